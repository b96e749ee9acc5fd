package app.core.util;

public class ValidateUtils {
}
