package app.util;

public class SpannableUtils {
}
