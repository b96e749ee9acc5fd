/*
 * Looks up each of the activity's bound views by id in a root view and stores it in the matching
 * field. It wires the send and back views to the activity's onClick through debouncing listeners.
 * unbind then reverses this: it nulls every field and detaches both listeners, and a second call
 * fails.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import magicindicator.MagicIndicator;

public class LiveShowChannelActivity_ViewBinding implements Unbinder {
  private LiveShowChannelActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's viewSend field is
   * nulled.
   */
  private View viewSendView;

  private View imgTitleBackView;

  @UiThread
  public LiveShowChannelActivity_ViewBinding(LiveShowChannelActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowChannelActivity_ViewBinding(final LiveShowChannelActivity target, View source) {
    this.target = target;

    View view;
    target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", FrameLayout.class);
    target.imgChannelBg = Utils.findRequiredViewAsType(source, R.id.img_channel_bg, "field 'imgChannelBg'", ImageView.class);
    target.imgChannel = Utils.findRequiredViewAsType(source, R.id.img_channel, "field 'imgChannel'", ImageView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
    // Found once as a plain View, then cast for the field and kept for the listener, because it
    // carries both a field and the onClick method.
    view = Utils.findRequiredView(source, R.id.view_send, "field 'viewSend' and method 'onClick'");
    target.viewSend = Utils.castView(view, R.id.view_send, "field 'viewSend'", TextView.class);
    viewSendView = view;
    // Rapid repeat clicks are filtered here first; onClick then applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relayputTitle = Utils.findRequiredViewAsType(source, R.id.relayput_title, "field 'relayputTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack' and method 'onClick'");
    target.imgTitleBack = Utils.castView(view, R.id.img_title_back, "field 'imgTitleBack'", TextView.class);
    imgTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // Stored as a plain View, so no cast is needed.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fl_live_show_channel, "field 'fakeStatusBar'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowChannelActivity target = this.target;
    // target is nulled right away, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flayout = null;
    target.imgChannelBg = null;
    target.imgChannel = null;
    target.tvIntroduction = null;
    target.tvHot = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.viewSend = null;
    target.relayputTitle = null;
    target.imgTitleBack = null;
    target.tvTitleName = null;
    target.fakeStatusBar = null;
    target.magicIndicator = null;

    // Listeners are removed through the retained views, since the activity's fields were already
    // nulled above.
    viewSendView.setOnClickListener(null);
    viewSendView = null;
    imgTitleBackView.setOnClickListener(null);
    imgTitleBackView = null;
  }
}
