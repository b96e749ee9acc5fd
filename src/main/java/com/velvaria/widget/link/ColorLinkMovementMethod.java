/*
 * Highlights a clickable span while it is pressed. On touch down, the first ClickableSpan under
 * the finger gets a BackgroundColorSpan over the same range, and on up or cancel that span and the
 * text selection are removed. Every event then goes on to LinkMovementMethod, which performs the
 * click.
 */
package com.velvaria.widget.link;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that marks the pressed link with a background colour until the finger
 * leaves it.
 */
public class ColorLinkMovementMethod extends LinkMovementMethod {

    private final int linkBgColor;
    private BackgroundColorSpan pressedSpan;

    public ColorLinkMovementMethod(int linkBgColor) {
        this.linkBgColor = linkBgColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan[] links = findLinks(widget, buffer, event);
            if (links.length != 0) {
                pressedSpan = new BackgroundColorSpan(linkBgColor);
                // The span is exclusive-exclusive so text inserted at either edge of the link does
                // not extend the highlight.
                buffer.setSpan(pressedSpan, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedSpan != null) {
                buffer.removeSpan(pressedSpan);
                pressedSpan = null;
            }
            // LinkMovementMethod selects the link's range while it is pressed, and clearing the
            // selection here keeps that range from staying marked after the touch.
            Selection.removeSelection(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private ClickableSpan[] findLinks(TextView widget, Spannable buffer, MotionEvent event) {
        // Padding is removed and scroll added to turn the touch point into layout coordinates,
        // which the layout maps to a line and a character offset. The spans covering that offset
        // are returned. Before the text has a layout, none are found.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (widget.getLayout() == null) {
            return new ClickableSpan[0];
        }
        int line = widget.getLayout().getLineForVertical(y);
        int off = widget.getLayout().getOffsetForHorizontal(line, x);
        return buffer.getSpans(off, off, ClickableSpan.class);
    }
}
