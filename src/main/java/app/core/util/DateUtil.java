package app.core.util;

public class DateUtil {
}
