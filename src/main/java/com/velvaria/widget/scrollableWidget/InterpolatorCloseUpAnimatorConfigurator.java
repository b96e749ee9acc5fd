/*
 * Configures close-up animators by setting, on each animator passed to configure, the single
 * Interpolator given at construction.
 */
package com.velvaria.widget.scrollableWidget;

import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

public class InterpolatorCloseUpAnimatorConfigurator implements CloseUpAnimatorConfigurator {

    private final Interpolator mInterpolator;

    public InterpolatorCloseUpAnimatorConfigurator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public void configure(ObjectAnimator animator) {
        // Every configured animator shares this one Interpolator instance.
        animator.setInterpolator(mInterpolator);
    }

}
