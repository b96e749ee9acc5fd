/*
 * Binds PersonalDataEditeActivity's titleBar to R.id.title_bar and its etModify to R.id.et_modify,
 * and clears both on unbind. The one-argument constructor looks the views up in the activity's
 * decor view. Each lookup fails if its view is missing or of the wrong type.
 */
package com.velvaria.ui.personalcenter.ucenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class PersonalDataEditeActivity_ViewBinding implements Unbinder {
  private PersonalDataEditeActivity target;

  @UiThread
  public PersonalDataEditeActivity_ViewBinding(PersonalDataEditeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataEditeActivity_ViewBinding(PersonalDataEditeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleView.class);
    target.etModify = Utils.findRequiredViewAsType(source, R.id.et_modify, "field 'etModify'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataEditeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    // Both views are released here, so after unbind the activity must not touch titleBar or
    // etModify.
    target.etModify = null;
  }
}
