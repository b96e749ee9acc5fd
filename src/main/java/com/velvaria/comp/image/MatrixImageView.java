package com.velvaria.comp.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velvaria.callback.ShareCallback;
import com.velvaria.callback.VelvariaCommonCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Photo in an invitation page that the user can move with one finger and zoom with two. Each
 * touch is reported to the listener: "actionDown" when it starts, "setPicChange" with the new
 * matrix, scaling and offset while it moves, "actionUp" when it ends.
 */
public class MatrixImageView extends ImageView {

    public static final String OPERATION_KEY = "callback_operation_key";

    private final Matrix savedMatrix = new Matrix();
    private final Matrix currentMatrix = new Matrix();
    private float startX, startY;
    private float startDistance;
    private boolean zooming;
    private boolean canMove = true;
    private ShareCallback commonListener;
    private VelvariaCommonCallBack commonCallBack;

    public MatrixImageView(Context context) {
        super(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommonListener(ShareCallback listener) {
        this.commonListener = listener;
    }

    public void setCommonListener(VelvariaCommonCallBack listener) {
        this.commonCallBack = listener;
    }

    public boolean isCanMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    /** Redraws with the image matrix set from outside (flip, rotate) and reports it. */
    public void refreshView() {
        currentMatrix.set(getImageMatrix());
        setImageMatrix(currentMatrix);
        invalidate();
        report("setPicChange");
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canMove) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setScaleType(ScaleType.MATRIX);
                savedMatrix.set(getImageMatrix());
                startX = event.getX();
                startY = event.getY();
                zooming = false;
                report("actionDown");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = distance(event);
                    savedMatrix.set(getImageMatrix());
                    zooming = startDistance > 10f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentMatrix.set(savedMatrix);
                if (zooming && event.getPointerCount() >= 2) {
                    float scale = distance(event) / startDistance;
                    currentMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
                } else {
                    currentMatrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                setImageMatrix(currentMatrix);
                report("setPicChange");
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zooming = false;
                savedMatrix.set(getImageMatrix());
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                startX = event.getX(remaining);
                startY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                report("actionUp");
                break;
            default:
                break;
        }
        return true;
    }

    private void report(String operation) {
        if (commonListener == null && commonCallBack == null) {
            return;
        }
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put(OPERATION_KEY, operation);
        data.put("matrix", values);
        data.put("scaling", values[Matrix.MSCALE_X]);
        data.put("picX", values[Matrix.MTRANS_X]);
        data.put("picY", values[Matrix.MTRANS_Y]);
        data.put("x", values[Matrix.MTRANS_X]);
        data.put("y", values[Matrix.MTRANS_Y]);
        if (commonListener != null) {
            commonListener.callBack(data);
        }
        if (commonCallBack != null) {
            commonCallBack.callBack(data);
        }
    }
}
