package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.HorizontalRecyclerView;
import com.velvaria.widget.InvitationTitleView;
import com.youth.banner.Banner;

/**
 * Binds the case list screen's views into the activity's fields. Every lookup is required, so a
 * missing id or a mismatched type throws at bind time.
 */
public class DirectCaseListActivity_ViewBinding implements Unbinder {
  private DirectCaseListActivity target;

  @UiThread
  public DirectCaseListActivity_ViewBinding(DirectCaseListActivity target) {
    // Ids are resolved under the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectCaseListActivity_ViewBinding(DirectCaseListActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.case_listview, "field 'recyclerView'", RecyclerView.class);
    target.styleRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_style_recycleView, "field 'styleRecyclerView'", HorizontalRecyclerView.class);
    // bottomExpand and bottomClose are plain Views, so their lookups do no cast.
    target.bottomExpand = Utils.findRequiredView(source, R.id.bottomExpand, "field 'bottomExpand'");
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tvChatTitle, "field 'tvChatTitle'", TextView.class);
    target.tvChatTip = Utils.findRequiredViewAsType(source, R.id.tvChatTip, "field 'tvChatTip'", TextView.class);
    target.imgChatDelete = Utils.findRequiredViewAsType(source, R.id.img_chat_delete, "field 'imgChatDelete'", TextView.class);
    target.bottomClose = Utils.findRequiredView(source, R.id.bottomClose, "field 'bottomClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectCaseListActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.banner = null;
    target.recyclerView = null;
    target.styleRecyclerView = null;
    target.bottomExpand = null;
    target.tvChatTitle = null;
    target.tvChatTip = null;
    target.imgChatDelete = null;
    target.bottomClose = null;
  }
}
