/*
 * Callback interface whose single method hands a Bitmap to its implementer.
 */
package app.callback2;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void callback(Bitmap bitmap);
}
