/*
 * Hook for customizing the ObjectAnimator that a close-up animation uses.
 */
package com.velvaria.widget.scrollableWidget;

import android.animation.ObjectAnimator;

public interface CloseUpAnimatorConfigurator {
    void configure(ObjectAnimator animator);
}
