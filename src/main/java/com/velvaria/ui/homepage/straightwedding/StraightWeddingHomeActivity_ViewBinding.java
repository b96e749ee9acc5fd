/*
 * Binds the activity's fLayout field to the FrameLayout with id f_layout when constructed, and
 * clears it on unbind. Because target is nulled first, a second unbind throws
 * IllegalStateException.
 */
package com.velvaria.ui.homepage.straightwedding;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;


public class StraightWeddingHomeActivity_ViewBinding implements Unbinder {
  private StraightWeddingHomeActivity target;

  @UiThread
  public StraightWeddingHomeActivity_ViewBinding(StraightWeddingHomeActivity target) {
    // With no explicit source, the lookup starts from the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StraightWeddingHomeActivity_ViewBinding(StraightWeddingHomeActivity target, View source) {
    this.target = target;

    target.fLayout = Utils.findRequiredViewAsType(source, R.id.f_layout, "field 'fLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StraightWeddingHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fLayout = null;
  }
}
