/*
 * Image span that centres its drawable vertically in the line. getSize reshapes the line's font
 * metrics around the drawable's height, and draw translates the canvas so the drawable sits midway
 * between the line's top and bottom.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image in a line of text (a gift icon in a comment), centred on the text's height instead of
 * sitting on its baseline.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;
            // The line becomes exactly as tall as the drawable, with its centre a quarter font
            // height above the baseline. For example, a drawable 40 tall and a font 20 tall give
            // top 15 and bottom 25, so ascent is -25 and descent is 15.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The advance width is the bounds' right edge, which equals the drawable's width when its
        // bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // The image top is the line top plus half the free space. For example, a line from 10 to
        // 60 with an image 40 tall gives (50 - 40) / 2 + 10 = 15.
        int transY = (bottom - top - d.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
