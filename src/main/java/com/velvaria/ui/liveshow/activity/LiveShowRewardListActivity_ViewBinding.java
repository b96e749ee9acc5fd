/*
 * Fills the activity's five bound fields from its views and clears them on unbind.
 * Utils.findRequiredViewAsType throws if an id is missing or has another type. unbind nulls the
 * fields and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.MyListView;
import com.velvaria.widget.CommonTitleView;

public class LiveShowRewardListActivity_ViewBinding implements Unbinder {
  private LiveShowRewardListActivity target;

  @UiThread
  public LiveShowRewardListActivity_ViewBinding(LiveShowRewardListActivity target) {
    // Searches the whole window from its decor view, so the layout must already be in place when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowRewardListActivity_ViewBinding(LiveShowRewardListActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.rewardListView = Utils.findRequiredViewAsType(source, R.id.reward_list, "field 'rewardListView'", MyListView.class);
    target.rewardNum = Utils.findRequiredViewAsType(source, R.id.reward_num, "field 'rewardNum'", TextView.class);
    target.rewardMoney = Utils.findRequiredViewAsType(source, R.id.reward_money, "field 'rewardMoney'", TextView.class);
    target.toReward = Utils.findRequiredViewAsType(source, R.id.to_reward, "field 'toReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowRewardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rewardListView = null;
    target.rewardNum = null;
    target.rewardMoney = null;
    target.toReward = null;
  }
}
