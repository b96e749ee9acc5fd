package app.core.util;

public class TimeUtils {
}
