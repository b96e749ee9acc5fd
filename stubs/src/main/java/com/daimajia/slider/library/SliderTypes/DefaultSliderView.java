// Small replacement of daimajia's AndroidImageSlider (com.daimajia.slider), written from the app's callers: only the members they use.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A slide with only its picture.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(getContext());
        bindEventAndShow(image, image);
        return image;
    }
}
