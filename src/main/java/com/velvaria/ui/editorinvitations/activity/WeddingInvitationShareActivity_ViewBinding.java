/*
 * Binds the share activity's title bar, cover image, text fields, counter, channel buttons and
 * share layout into its fields by id. Debounced clicks on the cover frame, the four channel
 * buttons and the copy-link button go to onViewClicked(View), which switches on the clicked view's
 * id. Each clickable view is also kept in a field of its own so unbind can remove its listener.
 * unbind nulls every bound field and throws if the bindings were already cleared.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class WeddingInvitationShareActivity_ViewBinding implements Unbinder {
  private WeddingInvitationShareActivity target;

  private View flayoutView;

  private View weixinView;

  private View weixinmomentsView;

  private View qqView;

  private View qzoneView;

  private View copyLinkView;

  @UiThread
  public WeddingInvitationShareActivity_ViewBinding(WeddingInvitationShareActivity target) {
    // The decor view is used as the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeddingInvitationShareActivity_ViewBinding(final WeddingInvitationShareActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, with a message naming the
    // field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flayout, "field 'flayout' and method 'onViewClicked'");
    target.flayout = Utils.castView(view, R.id.flayout, "field 'flayout'", FrameLayout.class);
    flayoutView = view;
    // A debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap starts only one pick, upload or share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on because one handler serves all six clickable views.
        target.onViewClicked(v);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTxtNum = Utils.findRequiredViewAsType(source, R.id.tv_txt_num, "field 'tvTxtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", TextView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinmoments, "field 'weixinmoments' and method 'onViewClicked'");
    target.weixinmoments = Utils.castView(view, R.id.weixinmoments, "field 'weixinmoments'", TextView.class);
    weixinmomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qzone, "field 'qzone' and method 'onViewClicked'");
    target.qzone = Utils.castView(view, R.id.qzone, "field 'qzone'", TextView.class);
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_link, "field 'copyLink' and method 'onViewClicked'");
    target.copyLink = Utils.castView(view, R.id.copy_link, "field 'copyLink'", TextView.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share layout is bound without a listener; it is only read as a field.
    target.llayoutShare = Utils.findRequiredViewAsType(source, R.id.llayout_share, "field 'llayoutShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingInvitationShareActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.imgIcon = null;
    target.flayout = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvTxtNum = null;
    target.weixin = null;
    target.weixinmoments = null;
    target.qq = null;
    target.qzone = null;
    target.copyLink = null;
    target.llayoutShare = null;

    // The listeners are removed through the kept view references, because the activity's own
    // fields were nulled just above.
    flayoutView.setOnClickListener(null);
    flayoutView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    weixinmomentsView.setOnClickListener(null);
    weixinmomentsView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
  }
}
