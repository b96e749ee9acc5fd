package app.core.util;

public class JumpUtils {
}
