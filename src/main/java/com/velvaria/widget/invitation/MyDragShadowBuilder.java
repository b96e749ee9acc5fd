package com.velvaria.widget.invitation;

import android.view.View;

/**
 * The shadow shown under the finger while a photo is dragged onto another photo frame: the
 * dragged view itself, held at its centre.
 */
public class MyDragShadowBuilder extends View.DragShadowBuilder {

    public MyDragShadowBuilder(View view) {
        super(view);
    }
}
