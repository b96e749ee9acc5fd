/*
 * Binds the six row views of a reward-list ViewHolder by id and clears them again. The constructor
 * looks each id up under the row view and stores it in the matching holder field. unbind nulls the
 * same fields and drops the holder reference, so one binding can be released only once.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LiveShowRewardListActivity$NewShopCaseRecomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveShowRewardListActivity.NewShopCaseRecomAdapter.ViewHolder target;

  @UiThread
  public LiveShowRewardListActivity$NewShopCaseRecomAdapter$ViewHolder_ViewBinding(
      LiveShowRewardListActivity.NewShopCaseRecomAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type. The
    // quoted name is only a label for that error. Note that face and level map to iv_icon and
    // iv_class, not to ids of the same name.
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'face'", ImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'level'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.payNum = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'payNum'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowRewardListActivity.NewShopCaseRecomAdapter.ViewHolder target = this.target;
    // target was set to null by the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank = null;
    target.face = null;
    target.level = null;
    target.name = null;
    target.payNum = null;
    target.follow = null;
  }
}
