package com.velvaria.widget.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span drawn in the given colour without underline; the subclass says what a click does.
 */
public abstract class ClickableLinkSpan extends ClickableSpan {

    private final int textColor;

    public ClickableLinkSpan(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
