package app.core.util;

public class StringUtils {
}
