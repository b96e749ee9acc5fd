// Small replacement of Yalantis's uCrop (com.yalantis.ucrop), written from the app's callers: only the members they use.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws over the picture: the dimmed layer outside the crop area (or outside a circle), the crop
 * frame and the crop grid. The crop area is the largest centred rectangle of the target ratio.
 */
public class OverlayView extends View {
    private final RectF mCropViewRect = new RectF();
    private final Paint mDimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCirclePath = new Path();
    private float mTargetAspectRatio;
    private boolean mFreestyleCropEnabled;
    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    private int mCropGridRowCount = 2;
    private int mCropGridColumnCount = 2;
    private int mDimmedColor = 0x8c000000;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCropFramePaint.setStyle(Paint.Style.STROKE);
        mCropFramePaint.setColor(0xffffffff);
        // Stroke widths here are raw pixels, where uCrop takes its default frame and grid widths
        // from dp dimension resources, so its lines scale with screen density and these do not.
        mCropFramePaint.setStrokeWidth(2);
        mCropGridPaint.setStyle(Paint.Style.STROKE);
        mCropGridPaint.setColor(0x80ffffff);
        mCropGridPaint.setStrokeWidth(1);
    }

    /** The largest rectangle of the given ratio (width / height) centred in the given box. */
    static RectF cropBounds(float left, float top, float width, float height, float ratio) {
        if (width <= 0 || height <= 0 || ratio <= 0) {
            return new RectF(left, top, left + Math.max(width, 0), top + Math.max(height, 0));
        }
        float w = width;
        float h = width / ratio;
        if (h > height) {
            h = height;
            w = height * ratio;
        }
        float l = left + (width - w) / 2f;
        float t = top + (height - h) / 2f;
        return new RectF(l, t, l + w, t + h);
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        updateCropRect();
    }

    private void updateCropRect() {
        mCropViewRect.set(cropBounds(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), mTargetAspectRatio));
        mCirclePath.reset();
        mCirclePath.addCircle(mCropViewRect.centerX(), mCropViewRect.centerY(),
                Math.min(mCropViewRect.width(), mCropViewRect.height()) / 2f, Path.Direction.CW);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    /** Stored; the crop area keeps its ratio (no corner dragging). */
    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        mFreestyleCropEnabled = freestyleCropEnabled;
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedColor = dimmedColor;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        mCropFramePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        mCropFramePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        mCropGridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        mCropGridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        mCropGridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        mCropGridPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (mCircleDimmedLayer) {
            canvas.clipPath(mCirclePath, Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(mCropViewRect, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        if (mShowCropGrid) {
            for (int i = 1; i <= mCropGridRowCount; i++) {
                float y = mCropViewRect.top + mCropViewRect.height() * i / (mCropGridRowCount + 1);
                canvas.drawLine(mCropViewRect.left, y, mCropViewRect.right, y, mCropGridPaint);
            }
            for (int i = 1; i <= mCropGridColumnCount; i++) {
                float x = mCropViewRect.left + mCropViewRect.width() * i / (mCropGridColumnCount + 1);
                canvas.drawLine(x, mCropViewRect.top, x, mCropViewRect.bottom, mCropGridPaint);
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(mCropViewRect, mCropFramePaint);
        }
    }
}
