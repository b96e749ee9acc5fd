/*
 * The constructor finds each required view in source and assigns it to a field of the target. It
 * keeps the ll_bottom and iv_retry views so that unbind can detach their click listeners. Both
 * clicks go to target.onViewClicked with the clicked view. unbind clears the fields and listeners
 * and may run only once.
 */
package com.velvaria.ui.liveshow.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

/**
 * Generated binder of the question detail screen: its @BindView fields and the @OnClick of
 * iv_retry and ll_bottom (onViewClicked).
 */
public class LiveShowQuestionDetailActivity_ViewBinding implements Unbinder {
  private LiveShowQuestionDetailActivity target;

  private View view_iv_retry;

  private View view_ll_bottom;

  @UiThread
  public LiveShowQuestionDetailActivity_ViewBinding(LiveShowQuestionDetailActivity target) {
    // The window's decor view is the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowQuestionDetailActivity_ViewBinding(final LiveShowQuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    // ll_bottom is found once and serves as both the llBottom field and a click source. The
    // description names both, and it appears in the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view_ll_bottom = view;
    // Butter Knife's debouncing listener ignores further clicks until a posted reset runs on the
    // main thread, so a double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    // emptryLayout is kept as a plain View, so no cast is needed.
    target.emptryLayout = Utils.findRequiredView(source, R.id.emptry_layout, "field 'emptryLayout'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // iv_retry has no field on the target; view_iv_retry is the only reference that unbind can use
    // to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_retry, "method 'onViewClicked'");
    view_iv_retry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowQuestionDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.llBottom = null;
    target.tvReplyContent = null;
    target.emptryLayout = null;
    target.recyclerview = null;

    // The stored views lose their listeners so that the anonymous listeners, which hold the
    // target, no longer keep it reachable.
    view_ll_bottom.setOnClickListener(null);
    view_ll_bottom = null;
    view_iv_retry.setOnClickListener(null);
    view_iv_retry = null;
  }
}
