package app.core.util;

public class TimeFormatUtils {
}
