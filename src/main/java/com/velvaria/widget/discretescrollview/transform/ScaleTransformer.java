/*
 * Scales each item between a minimum and a maximum scale by how close its position is to the
 * centre. The Builder sets both ends and stores their difference.
 */
package com.velvaria.widget.discretescrollview.transform;

import android.view.View;

/**
 * Shows the centred item at the max scale and its neighbours at the min scale.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        // Positions beyond one item away are clamped, so closeness runs from 1 down to 0. With the
        // defaults, position 0.5 gives 0.8 + 0.2 × 0.5 = 0.9.
        float closenessToCenter = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + maxMinDiff * closenessToCenter;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();
        private float maxScale = 1f;

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            maxScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            // The difference is taken only here, so setMinScale and setMaxScale may be called in
            // either order. The max defaults to 1.
            transformer.maxMinDiff = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
