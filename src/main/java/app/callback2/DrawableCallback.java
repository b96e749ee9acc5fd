/*
 * Callback interface whose single method hands a Drawable to its implementer.
 */
package app.callback2;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableReady(Drawable drawable);
}
