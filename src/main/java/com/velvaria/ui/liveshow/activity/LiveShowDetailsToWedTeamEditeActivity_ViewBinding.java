/*
 * Connects a LiveShowDetailsToWedTeamEditeActivity to its views. The constructor finds each view
 * under source by ID, stores it in the target's field, and routes clicks on the role text and role
 * icon to target.onClick. unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class LiveShowDetailsToWedTeamEditeActivity_ViewBinding<T extends LiveShowDetailsToWedTeamEditeActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are also held here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View viewTvRole;

  private View viewIvChoiceRole;

  @UiThread
  public LiveShowDetailsToWedTeamEditeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the ID is absent or the view has another type; the quoted text
    // names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tvRole' and method 'onClick'");
    target.tvRole = Utils.castView(view, R.id.tv_role, "field 'tvRole'", TextView.class);
    viewTvRole = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice_role, "field 'ivChoiceRole' and method 'onClick'");
    target.ivChoiceRole = Utils.castView(view, R.id.iv_choice_role, "field 'ivChoiceRole'", ImageView.class);
    viewIvChoiceRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etResumeName = Utils.findRequiredViewAsType(source, R.id.et_resume_name, "field 'etResumeName'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.etRealName = null;
    target.tvRole = null;
    target.ivChoiceRole = null;
    target.etCompanyName = null;
    target.etResumeName = null;
    target.etNickName = null;

    viewTvRole.setOnClickListener(null);
    viewTvRole = null;
    viewIvChoiceRole.setOnClickListener(null);
    viewIvChoiceRole = null;

    this.target = null;
  }
}
