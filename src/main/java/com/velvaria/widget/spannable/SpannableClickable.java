package com.velvaria.widget.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span (a name in a comment) in the given colour, without underline, bold when asked.
 */
public abstract class SpannableClickable extends ClickableSpan {

    private final int textColor;
    private final boolean bold;

    public SpannableClickable(int textColor) {
        this(textColor, false);
    }

    public SpannableClickable(int textColor, boolean bold) {
        this.textColor = textColor;
        this.bold = bold;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(bold);
    }
}
