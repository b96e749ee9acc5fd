package app.util;

public class DateFormatter {
}
