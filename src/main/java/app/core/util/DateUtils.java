package app.core.util;

public class DateUtils {
}
