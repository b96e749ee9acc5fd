/*
 * Binds the layout views of PersonalCeterInviteActivity to its fields and sends clicks on three of
 * those views to the activity's single onclick method. The constructor looks up each view under
 * the given root, writes it into a field on the target and, for the clickable views, keeps a
 * reference here as well. unbind reverses that work: it nulls the target's fields and detaches the
 * three listeners. An instance can be unbound only once, because a second call finds the target
 * already cleared and throws.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyListView;

public class PersonalCeterInviteActivity_ViewBinding implements Unbinder {
  private PersonalCeterInviteActivity target;

  /**
   * Kept here only so unbind can remove the listener; the same view is also written to
   * target.quanyiLayout.
   */
  private View quanyiClickListenerView;

  private View inviteView;

  private View zichanLayoutView;

  @UiThread
  public PersonalCeterInviteActivity_ViewBinding(PersonalCeterInviteActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set, because a required id that is not found makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCeterInviteActivity_ViewBinding(final PersonalCeterInviteActivity target,
      View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", VelvariaScrollView.class);
    target.mMyListView = Utils.findRequiredViewAsType(source, R.id.mylistView, "field 'mMyListView'", MyListView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // The description names both a field and a method because this one view fills quanyiLayout and
    // also takes a click handler. The text only appears in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.quanyi_layout, "field 'quanyiLayout' and method 'onclick'");
    target.quanyiLayout = Utils.castView(view, R.id.quanyi_layout, "field 'quanyiLayout'", RelativeLayout.class);
    quanyiClickListenerView = view;
    // All three click listeners use ButterKnife's debouncing listener, which drops a click that
    // arrives right after another, and forward the clicked view to target.onclick so that method
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.zichanTitle = Utils.findRequiredViewAsType(source, R.id.zichan_title, "field 'zichanTitle'", TextView.class);
    target.zichanFuhao = Utils.findRequiredViewAsType(source, R.id.zichan_fuhao, "field 'zichanFuhao'", TextView.class);
    target.zichanCount = Utils.findRequiredViewAsType(source, R.id.zichan_count, "field 'zichanCount'", TextView.class);
    target.zichanInto = Utils.findRequiredViewAsType(source, R.id.zichan_into, "field 'zichanInto'", TextView.class);
    target.yaoqingCount = Utils.findRequiredViewAsType(source, R.id.yaoqing_count, "field 'yaoqingCount'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    // The invite view fills no field on the target; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.invite, "method 'onclick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zichan_layout, "method 'onclick'");
    zichanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCeterInviteActivity target = this.target;
    // A second unbind reaches this check with a null target and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mMyListView = null;
    target.phone = null;
    target.quanyiLayout = null;
    target.zichanTitle = null;
    target.zichanFuhao = null;
    target.zichanCount = null;
    target.zichanInto = null;
    target.yaoqingCount = null;
    target.titlebar = null;

    // Clearing the listeners releases the anonymous listeners, each of which holds a reference to
    // the target activity.
    quanyiClickListenerView.setOnClickListener(null);
    quanyiClickListenerView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    zichanLayoutView.setOnClickListener(null);
    zichanLayoutView = null;
  }
}
