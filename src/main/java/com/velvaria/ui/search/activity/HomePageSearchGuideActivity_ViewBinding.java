/*
 * Connects a HomePageSearchGuideActivity to its layout. The constructor looks up eleven views by
 * id and stores them in the activity's fields, and it routes clicks on clear, quxiao and
 * clear_history to the activity's onViewClicked through debouncing listeners, which drop a second
 * click that follows too soon. findRequiredView throws if an id is missing or has the wrong type,
 * and the string names the field in that error. unbind undoes the work once: it nulls every field,
 * detaches the three listeners and throws if called again. The one-argument constructor roots the
 * lookup at the window's decor view, so the content view must already be set.
 */
package com.velvaria.ui.search.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.MyGridView;

public class HomePageSearchGuideActivity_ViewBinding implements Unbinder {
  private HomePageSearchGuideActivity target;

  /**
   * These three views are kept only so unbind can remove the listeners attached to them.
   */
  private View clearView;

  private View cancelView;

  private View clearHistoryView;

  @UiThread
  public HomePageSearchGuideActivity_ViewBinding(HomePageSearchGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageSearchGuideActivity_ViewBinding(final HomePageSearchGuideActivity target,
      View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.hotSearchListview = Utils.findRequiredViewAsType(source, R.id.hot_search_listview, "field 'hotSearchListview'", MyGridView.class);
    target.recerentSearchListview = Utils.findRequiredViewAsType(source, R.id.recerent_search_listview, "field 'recerentSearchListview'", MyGridView.class);
    target.messageScrollLayout = Utils.findRequiredViewAsType(source, R.id.message_scroll_layout, "field 'messageScrollLayout'", ScrollView.class);
    target.recycleShop = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleShop'", RecyclerView.class);
    // emptyName is stored as a plain View, so no cast is needed.
    target.emptyName = Utils.findRequiredView(source, R.id.no_date_layout, "field 'emptyName'");
    // The view is looked up once and both cast into the field and given the listener; the same
    // pattern repeats for quxiao and clear_history.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.quxiao, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHository = Utils.findRequiredViewAsType(source, R.id.llhository, "field 'llHository'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onViewClicked'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", TextView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHot = Utils.findRequiredViewAsType(source, R.id.llhot, "field 'llHot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageSearchGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind fails at the check above
    // instead of touching cleared views.
    this.target = null;

    target.search = null;
    target.hotSearchListview = null;
    target.recerentSearchListview = null;
    target.messageScrollLayout = null;
    target.recycleShop = null;
    target.emptyName = null;
    target.clear = null;
    target.cancel = null;
    target.llHository = null;
    target.clearHistory = null;
    target.llHot = null;

    // The listeners are removed so the views no longer call into the activity after unbinding.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
