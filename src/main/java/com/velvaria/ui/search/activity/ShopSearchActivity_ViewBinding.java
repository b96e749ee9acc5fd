/*
 * Connects the search activity's fields and click handlers to views by id. The one-argument
 * constructor looks them up in the window's decor view; each required view must exist with the
 * expected type or the lookup fails. The clear and quxiao views get debounced listeners that call
 * onViewClicked. unbind reverses this, nulling every field and listener, and may run only once.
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

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View clearView;

  private View cancelView;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.hotSearchListview = Utils.findRequiredViewAsType(source, R.id.hot_search_listview, "field 'hotSearchListview'", MyGridView.class);
    target.recerentSearchListview = Utils.findRequiredViewAsType(source, R.id.recerent_search_listview, "field 'recerentSearchListview'", MyGridView.class);
    target.messageScrollLayout = Utils.findRequiredViewAsType(source, R.id.message_scroll_layout, "field 'messageScrollLayout'", ScrollView.class);
    target.recycleShop = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleShop'", RecyclerView.class);
    target.emptyName = Utils.findRequiredView(source, R.id.no_date_layout, "field 'emptyName'");
    // One lookup serves both the field and the click listener, so the error message names both.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.quxiao, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llHository = Utils.findRequiredViewAsType(source, R.id.llhository, "field 'llHository'", LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.llhot, "field 'llHot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.llHot = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
