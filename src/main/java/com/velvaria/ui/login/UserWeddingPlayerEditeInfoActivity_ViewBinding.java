/*
 * Connects UserWeddingPlayerEditeInfoActivity to its layout: it looks up each annotated view,
 * casts it to the field's type and stores it on the activity, then routes taps on the role field
 * and submit button to onViewClicked. Clicks go through a debouncing listener. unbind clears the
 * stored views and click listeners, and a second call throws.
 */
package com.velvaria.ui.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class UserWeddingPlayerEditeInfoActivity_ViewBinding implements Unbinder {
  private UserWeddingPlayerEditeInfoActivity target;

  /**
   * Kept so unbind can detach the click listener from this view after the target's fields are
   * cleared.
   */
  private View viewTvRole;

  private View viewBtnOpen;

  @UiThread
  public UserWeddingPlayerEditeInfoActivity_ViewBinding(UserWeddingPlayerEditeInfoActivity target) {
    // Uses the window's decor view as the root to search, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWeddingPlayerEditeInfoActivity_ViewBinding(final UserWeddingPlayerEditeInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etRelaName = Utils.findRequiredViewAsType(source, R.id.et_rela_name, "field 'etRelaName'", EditText.class);
    // One lookup serves both the tvRole field and the click handler; the description names both
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tvRole' and method 'onViewClicked'");
    target.tvRole = Utils.castView(view, R.id.tv_role, "field 'tvRole'", TextView.class);
    viewTvRole = view;
    // Both clickable views share onViewClicked, which uses the view id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etServiceSign = Utils.findRequiredViewAsType(source, R.id.et_service_sign, "field 'etServiceSign'", EditText.class);
    target.etServiceIdea = Utils.findRequiredViewAsType(source, R.id.et_service_idea, "field 'etServiceIdea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    viewBtnOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWeddingPlayerEditeInfoActivity target = this.target;
    // Tells a second unbind apart from the first, because the target is nulled right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etNickname = null;
    target.etRelaName = null;
    target.tvRole = null;
    target.etServiceSign = null;
    target.etServiceIdea = null;
    target.btnOpen = null;

    // Removing the listeners drops their reference to the activity along with the view references.
    viewTvRole.setOnClickListener(null);
    viewTvRole = null;
    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
  }
}
