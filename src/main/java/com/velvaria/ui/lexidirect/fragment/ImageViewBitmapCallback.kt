/*
 * Shows each delivered bitmap, null included, in the held ImageView; a null view skips it.
 */
package com.velvaria.ui.lexidirect.fragment

import android.graphics.Bitmap
import android.widget.ImageView
import app.callback2.BitmapCallback

class ImageViewBitmapCallback(private val  view:ImageView?):BitmapCallback {
    override fun callback(bitmap: Bitmap?) {
        view?.setImageBitmap(bitmap)
    }
}
