// Small replacement of daimajia's AndroidImageSlider (com.daimajia.slider), written from the app's callers: only the members they use.
package com.daimajia.slider.library.Transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transition of a SliderLayout: transformPage resets the page to its plain state and then
 * lets the subclass move it by its position (-1 left, 0 centred, 1 right).
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        onPreTransform(view, position);
        onTransform(view, position);
    }

    protected void onPreTransform(View view, float position) {
        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setTranslationY(0);
        view.setTranslationX(0);
        view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }
}
