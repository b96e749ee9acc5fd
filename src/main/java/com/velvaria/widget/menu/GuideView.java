/*
 * Draws a guide overlay over the whole window. show adds this view to the activity's decor view
 * with the guide picture as its child, then on the next frame places the picture beside the target
 * and redraws. onDraw paints the tint and clears a circle, oval or rectangle over the target,
 * found from the target's window position relative to this view. The Builder writes its fields
 * straight into one GuideView, and hide detaches the overlay and its picture so that show can add
 * them again.
 */
package com.velvaria.widget.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One-time guide laid over the whole activity: a tinted cover with a hole (circle or rectangle)
 * around the target view and a guide picture beside it; a tap anywhere calls the callback.
 */
public class GuideView extends RelativeLayout {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR, ELLIPSE, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Context mContext;
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape myShape = MyShape.CIRCULAR;
    private int radius;
    private int offsetX, offsetY;
    private int upY, downY;
    private int backgroundColor = 0xb0000000;
    private OnClickCallback onclickListener;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(Context context) {
        super(context);
        mContext = context;
        // ViewGroups skip onDraw by default. The software layer gives the view its own bitmap, so
        // the CLEAR paint erases only the tint it has just drawn.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The overlay takes every tap, so the screen below does not react. It stays until hide is
        // called, for example from the callback.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.onClickedGuideView();
                }
            }
        });
    }

    /**
     * Both locations are window coordinates, so their difference places the target in this view's
     * space. It is only meaningful once both views are laid out.
     */
    private RectF targetRect() {
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        int[] self = new int[2];
        getLocationInWindow(self);
        float left = location[0] - self[0], top = location[1] - self[1];
        return new RectF(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        if (targetView == null) {
            return;
        }
        RectF rect = targetRect();
        if (myShape == MyShape.RECTANGULAR) {
            canvas.drawRect(rect, clearPaint);
        } else if (myShape == MyShape.ELLIPSE) {
            canvas.drawOval(rect, clearPaint);
        } else {
            // With no radius set, the circle spans the target's longer side: a 200 × 80 target
            // gets radius 100 around its centre.
            float r = radius > 0 ? radius : Math.max(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), r, clearPaint);
        }
    }

    private void placeGuide() {
        if (customGuideView == null || targetView == null) {
            return;
        }
        RectF rect = targetRect();
        // UNSPECIFIED has the value 0, so both specs let the picture take its natural size.
        customGuideView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int w = customGuideView.getMeasuredWidth(), h = customGuideView.getMeasuredHeight();
        float x = rect.left, y;
        // The top directions put the picture above the target's left edge, raised by its own
        // height and shifted by upY. A target top of 300, a picture height of 120 and upY 20 give
        // y 200. LEFT and RIGHT align with the target's top, and every other direction goes below
        // it, shifted by downY.
        switch (direction) {
            case TOP:
            case LEFT_TOP:
            case RIGHT_TOP:
                y = rect.top - h + upY;
                break;
            case LEFT:
                x = rect.left - w;
                y = rect.top;
                break;
            case RIGHT:
                x = rect.right;
                y = rect.top;
                break;
            default:
                y = rect.bottom + downY;
                break;
        }
        customGuideView.setX(x + offsetX);
        customGuideView.setY(y + offsetY);
    }

    public void show() {
        // Needs an Activity context. It does nothing when already attached, which also keeps the
        // picture from being added twice.
        if (!(mContext instanceof Activity) || getParent() != null) {
            return;
        }
        FrameLayout decor = (FrameLayout) ((Activity) mContext).getWindow().getDecorView();
        if (customGuideView != null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Placing the picture and drawing the hole wait a frame, until the target and the overlay
        // have their window positions.
        post(new Runnable() {
            @Override
            public void run() {
                placeGuide();
                invalidate();
            }
        });
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Dropping the picture lets a later show add it back without it still having a parent.
        removeAllViews();
    }

    public static class Builder {

        /**
         * newInstance must run before any setter, because every setter writes into this instance.
         * build returns that same instance.
         */
        private GuideView guiderView;

        public Builder() {
        }

        public Builder newInstance(Context ctx) {
            guiderView = new GuideView(ctx);
            return this;
        }

        public Builder setTargetView(View target) {
            guiderView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(Context context, int drawableRes) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(drawableRes);
            guiderView.customGuideView = iv;
            return this;
        }

        public Builder setDirction(Direction dir) {
            guiderView.direction = dir;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guiderView.myShape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            guiderView.radius = radius;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guiderView.offsetX = x;
            guiderView.offsetY = y;
            return this;
        }

        /** Extra shift of the guide picture when above (up) or below (down) the target. */
        public Builder needUpDownY(int up, int down) {
            guiderView.upY = up;
            guiderView.downY = down;
            return this;
        }

        public Builder setBgColor(int color) {
            guiderView.backgroundColor = color;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guiderView.onclickListener = callback;
            return this;
        }

        public GuideView build() {
            return guiderView;
        }
    }
}
