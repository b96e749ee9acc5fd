/*
 * Binds the search activity's fields to views in its window and routes four clickable views to its
 * click method. Construction finds every required view, casts it and stores it on the activity,
 * throwing if any id is missing or has the wrong type. unbind reverses that: it clears all the
 * activity's fields, removes the four listeners and leaves the binding marked as cleared, so it
 * can be called only once.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.FlowLayout;
import com.velvaria.widget.MyListView;

public class HomePageNewSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value is how a repeated unbind is
   * caught.
   */
  private HomePageNewSearchActivity target;

  /**
   * Kept only so unbind can remove the listeners. toSendQsView has no matching activity field.
   */
  private View clearView;

  private View clearHistoryView;

  private View quXiaoView;

  private View toSendQsView;

  /**
   * Uses the window's decor view as the root. The views are found only if the content view is
   * already set; otherwise the first required lookup throws.
   */
  @UiThread
  public HomePageNewSearchActivity_ViewBinding(HomePageNewSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final target is captured by each click listener created below.
   */
  @UiThread
  public HomePageNewSearchActivity_ViewBinding(final HomePageNewSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // The description names both the field and the method, so an error message covers both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'click'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    // All four listeners call click, so the activity must branch on which view v is.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'click'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", TextView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // A mismatch between the layout's view type and the requested class fails here with the field
    // name in the message.
    target.noMessageLayout = Utils.findRequiredViewAsType(source, R.id.none_message_layout, "field 'noMessageLayout'", LinearLayout.class);
    target.messageScrollView = Utils.findRequiredViewAsType(source, R.id.message_scroll_layout, "field 'messageScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'quXiao' and method 'click'");
    target.quXiao = Utils.castView(view, R.id.quxiao, "field 'quXiao'", TextView.class);
    quXiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.currentSearch = Utils.findRequiredViewAsType(source, R.id.current_search, "field 'currentSearch'", FlowLayout.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'hotSearch'", FlowLayout.class);
    target.noDateLayout = Utils.findRequiredViewAsType(source, R.id.none_date_layout, "field 'noDateLayout'", RelativeLayout.class);
    target.searchScrollView = Utils.findRequiredViewAsType(source, R.id.search_scroll_layout, "field 'searchScrollView'", ScrollView.class);
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
    target.userListview = Utils.findRequiredViewAsType(source, R.id.user_listview, "field 'userListview'", MyListView.class);
    target.userSearchMore = Utils.findRequiredViewAsType(source, R.id.user_search_more, "field 'userSearchMore'", RelativeLayout.class);
    target.livingshowLayout = Utils.findRequiredViewAsType(source, R.id.livingshow_layout, "field 'livingshowLayout'", LinearLayout.class);
    target.livingshowListView = Utils.findRequiredViewAsType(source, R.id.livingshow_listview, "field 'livingshowListView'", MyListView.class);
    target.livingshowSearchMore = Utils.findRequiredViewAsType(source, R.id.livingshow_search_more, "field 'livingshowSearchMore'", RelativeLayout.class);
    target.askLayout = Utils.findRequiredViewAsType(source, R.id.ask_layout, "field 'askLayout'", LinearLayout.class);
    target.askListView = Utils.findRequiredViewAsType(source, R.id.ask_listview, "field 'askListView'", MyListView.class);
    target.askSearchMore = Utils.findRequiredViewAsType(source, R.id.ask_search_more, "field 'askSearchMore'", RelativeLayout.class);
    // This layout field is separate from the clickable to_send_qs view bound at the end; only the
    // latter gets a listener.
    target.toSendQsLayout = Utils.findRequiredViewAsType(source, R.id.to_send_qs_layout, "field 'toSendQsLayout'", RelativeLayout.class);
    target.articleLayout = Utils.findRequiredViewAsType(source, R.id.article_layout, "field 'articleLayout'", LinearLayout.class);
    target.articleListview = Utils.findRequiredViewAsType(source, R.id.article_listview, "field 'articleListview'", MyListView.class);
    target.articleSearchMore = Utils.findRequiredViewAsType(source, R.id.article_search_more, "field 'articleSearchMore'", RelativeLayout.class);
    // Wired for clicks only: the view is stored here for unbind, and nothing is assigned on the
    // activity.
    view = Utils.findRequiredView(source, R.id.to_send_qs, "method 'click'");
    toSendQsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewSearchActivity target = this.target;
    // A second unbind fails here, because the first already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are cleared; any other state on the activity is left
    // as it is.
    target.search = null;
    target.clear = null;
    target.clearHistory = null;
    target.noMessageLayout = null;
    target.messageScrollView = null;
    target.quXiao = null;
    target.currentSearch = null;
    target.hotSearch = null;
    target.noDateLayout = null;
    target.searchScrollView = null;
    target.tvSearchHistory = null;
    target.userLayout = null;
    target.userListview = null;
    target.userSearchMore = null;
    target.livingshowLayout = null;
    target.livingshowListView = null;
    target.livingshowSearchMore = null;
    target.askLayout = null;
    target.askListView = null;
    target.askSearchMore = null;
    target.toSendQsLayout = null;
    target.articleLayout = null;
    target.articleListview = null;
    target.articleSearchMore = null;

    // Removing each listener drops the view's reference to the activity through the captured
    // target. The field is then nulled so this binding holds no views.
    clearView.setOnClickListener(null);
    clearView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    quXiaoView.setOnClickListener(null);
    quXiaoView = null;
    toSendQsView.setOnClickListener(null);
    toSendQsView = null;
  }
}
