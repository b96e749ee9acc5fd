/*
 * Connects LiveshowBindWXChatActivity's fields and click handler to views in its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up btn_bind and titlebar, failing if either is absent, and sends button clicks through a
 * debouncing listener to target.onClick(). unbind clears the fields and the listener, and it works
 * only once.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class LiveshowBindWXChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there turns a second call into an IllegalStateException.
   */
  private LiveshowBindWXChatActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View btnBindView;

  @UiThread
  public LiveshowBindWXChatActivity_ViewBinding(LiveshowBindWXChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveshowBindWXChatActivity_ViewBinding(final LiveshowBindWXChatActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when the view is not found.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps do not
    // start several authorisations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveshowBindWXChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.btnBind = null;
    target.titlebar = null;

    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
