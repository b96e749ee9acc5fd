/*
 * Fills the four view fields of a recommend-income row holder from a row view and clears them in
 * unbind. The holder's constructor triggers this through ButterKnife.bind, once for each newly
 * inflated row. Each lookup throws if its id is missing from the row or the view has a different
 * type, so the row layout must contain all four views.
 */
package com.velvaria.ui.personalcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MyAssetsRecommendIncomeActivity$NewRecomIncomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAssetsRecommendIncomeActivity.NewRecomIncomeAdapter.ViewHolder target;

  @UiThread
  public MyAssetsRecommendIncomeActivity$NewRecomIncomeAdapter$ViewHolder_ViewBinding(MyAssetsRecommendIncomeActivity.NewRecomIncomeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field named face is bound to the iv_icon id, so the field name and the id do not match
    // here.
    target.face = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'face'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetsRecommendIncomeActivity.NewRecomIncomeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.face = null;
    target.name = null;
    target.time = null;
    target.income = null;
  }
}
