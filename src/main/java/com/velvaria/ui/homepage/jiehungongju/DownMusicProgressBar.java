/*
 * Draws a full grey ring and a coloured arc over it whose sweep is progress / max of a turn,
 * starting at twelve o'clock. The setters clamp their values and post a redraw, so they can be
 * called off the UI thread.
 */
package com.velvaria.ui.homepage.jiehungongju;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round download progress of a wedding-music row: a grey ring with the downloaded part drawn
 * over it as an arc from the top, clockwise.
 */
public class DownMusicProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    public DownMusicProgressBar(Context context) {
        this(context, null);
    }

    public DownMusicProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownMusicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#FF4A5F"));
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // Max is kept at 1 or above, so the division in onDraw never divides by zero.
        this.max = max > 0 ? max : 1;
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Safe to call from the download thread. */
    public synchronized void setProgress(int progress) {
        // Clamped to 0..max, using the max in force at the time of the call.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring's outer edge inside the view.
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // The sweep is 360 * progress / max: progress 25 of 100 gives 90 degrees, from twelve to
        // three o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, progressPaint);
    }
}
