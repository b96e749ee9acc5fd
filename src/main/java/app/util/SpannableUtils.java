package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Coloured text: the last count characters (up to length) of a text drawn in a colour, such as
 * the "《用户协议》" at the end of a notice.
 */
public class SpannableUtils {

    /** Shows content in the view with characters [length - count, length) in the colour. */
    public static void setColorSpan(int color, TextView view, String content, int length, int count) {
        if (view == null || content == null) {
            return;
        }
        SpannableString text = new SpannableString(content);
        int end = Math.max(0, Math.min(length, content.length()));
        int start = Math.max(0, end - count);
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    public static void setTextColorSpan(int color, TextView view, String content, int length, int count) {
        setColorSpan(color, view, content, length, count);
    }

    /** The text as a spannable, ready to be appended to a styled builder. */
    public static SpannableString toSpannable(String content) {
        return new SpannableString(content == null ? "" : content);
    }

    public static SpannableString formatContent(String content) {
        return toSpannable(content);
    }
}
