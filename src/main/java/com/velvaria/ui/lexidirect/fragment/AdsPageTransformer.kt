/*
 * Slider page transformer whose onTransform changes nothing on the page view.
 */
package com.velvaria.ui.lexidirect.fragment

import android.view.View
import com.daimajia.slider.library.Transformers.BaseTransformer

class AdsPageTransformer : BaseTransformer() {

    public override fun onTransform(view: View, position: Float) {

    }
}
