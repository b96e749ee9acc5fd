package com.velvaria.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * The app's pull-to-refresh container: the classic ultra-pull-to-refresh layout (a header with
 * an arrow, a status text and the last refresh time) used by the lists.
 */
public class LexiPtrClassicFrameLayout extends PtrClassicFrameLayout {

    private boolean handled;

    public LexiPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public LexiPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LexiPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        super.setPtrHandler(ptrHandler);
        handled = ptrHandler != null;
    }

    /**
     * The list fragments share layouts whose refresh layouts are nested, each fragment handling its own
     * (fragment_common_recycler_refresh.xml): one that no screen gave a handler leaves the finger to the one
     * inside it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return handled ? super.dispatchTouchEvent(e) : dispatchTouchEventSupper(e);
    }
}
