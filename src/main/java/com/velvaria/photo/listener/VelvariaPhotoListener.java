/*
 * Single-method callback that receives a Bitmap from whatever code invokes it.
 */
package com.velvaria.photo.listener;

import android.graphics.Bitmap;

public interface VelvariaPhotoListener {
	public void callback(Bitmap bitmap);
}
