package com.velvaria.widget.discretescrollview.transform;

import android.view.View;

/**
 * Changes an item's look by its position: 0 in the centre, -1 and 1 one item away.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
