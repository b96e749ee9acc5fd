/*
 * Turns touches on spanned text into clicks on its ClickableSpans, with a pressed highlight. On
 * ACTION_DOWN the span under the finger is found, covered with a background colour span and
 * selected. ACTION_UP then clicks it and ACTION_CANCEL drops it; both go through clear(), which
 * removes the highlight and the selection. The span, the highlight and isPassToTv carry state from
 * DOWN to the later events of the same gesture, so a click needs DOWN to land on a span first.
 */
package com.velvaria.widget.spannable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for comment rows: a touch on a clickable name highlights it and clicks it on
 * release; a touch elsewhere is left to the TextView's own click (isPassToTv()).
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private static final int DEFAULT_COLOR_ID = 0x00000000;

    private final int clickableSpanBgClor;
    private final int clickableSpanTextColor;
    /**
     * Span found by the last ACTION_DOWN; null when that touch missed every span, or after
     * clear().
     */
    private ClickableSpan mClickLinks;
    private BackgroundColorSpan mBgSpan;
    private boolean isPassToTv = true;

    public CircleMovementMethod(int clickableSpanBgClor) {
        this(clickableSpanBgClor, DEFAULT_COLOR_ID);
    }

    public CircleMovementMethod(int clickableSpanBgClor, int clickableSpanTextColor) {
        this.clickableSpanBgClor = clickableSpanBgClor;
        this.clickableSpanTextColor = clickableSpanTextColor;
    }

    /** True when the last touch was not on a clickable span, so the row itself handles it. */
    public boolean isPassToTv() {
        return isPassToTv;
    }

    public void setPassToTv(boolean isPassToTv) {
        this.isPassToTv = isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Event coordinates are relative to the view, so the padding is removed and the scroll
            // offset added to reach layout space, e.g. a tap at y=40 with 10 px top padding and
            // 100 px scrolled is layout y=130.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // Without a layout nothing can be hit, so the touch counts as outside any span.
            ClickableSpan[] links = new ClickableSpan[0];
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                links = buffer.getSpans(off, off, ClickableSpan.class);
            }
            if (links.length > 0) {
                // Where spans overlap, the first one returned is the one highlighted and clicked.
                mClickLinks = links[0];
                setPassToTv(false);
                mBgSpan = new BackgroundColorSpan(clickableSpanBgClor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mClickLinks), buffer.getSpanEnd(mClickLinks),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(mClickLinks), buffer.getSpanEnd(mClickLinks));
            } else {
                setPassToTv(true);
                mClickLinks = null;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (mClickLinks != null) {
                mClickLinks.onClick(widget);
            }
            clear(buffer);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clear(buffer);
        }
        // isPassToTv keeps its DOWN value until the next DOWN, so a gesture that started on a span
        // is consumed through its UP; any other gesture goes to the base movement.
        return !isPassToTv || super.onTouchEvent(widget, buffer, event);
    }

    private void clear(Spannable buffer) {
        if (mBgSpan != null) {
            buffer.removeSpan(mBgSpan);
            mBgSpan = null;
        }
        mClickLinks = null;
        Selection.removeSelection(buffer);
    }
}
