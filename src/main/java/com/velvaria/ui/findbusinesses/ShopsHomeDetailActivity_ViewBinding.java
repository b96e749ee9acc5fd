/*
 * Wires ShopsHomeDetailActivity's fields to views found by id and routes taps on seven of those
 * views to the activity's onViewClicked. The one-argument constructor binds against the window's
 * decor view, so the activity's content must already be set. The two-argument constructor throws
 * if a required view is missing or has the wrong type. It also keeps each clickable view in a
 * private field. unbind nulls every bound field, then detaches the seven listeners, and throws
 * IllegalStateException if called twice.
 */
package com.velvaria.ui.findbusinesses;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import magicindicator.MagicIndicator;

public class ShopsHomeDetailActivity_ViewBinding implements Unbinder {
  private ShopsHomeDetailActivity target;

  /**
   * Each of these seven fields keeps a clickable view so unbind can detach its listener after the
   * activity's own fields are already null.
   */
  private View homeClickView;

  private View taocanClickView;

  private View caseClickView;

  private View commentClickView;

  private View reservationClickView;

  private View backClickView;

  private View networkClickView;

  @UiThread
  public ShopsHomeDetailActivity_ViewBinding(ShopsHomeDetailActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopsHomeDetailActivity_ViewBinding(final ShopsHomeDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is looked up, cast into the activity field,
    // stored, and then given a listener.
    View view;
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'shopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.imgGrade = Utils.findRequiredViewAsType(source, R.id.img_grade, "field 'imgGrade'", ImageView.class);
    target.shopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shopType'", TextView.class);
    target.shopLikes = Utils.findRequiredViewAsType(source, R.id.shop_likes, "field 'shopLikes'", TextView.class);
    target.llTitleLog = Utils.findRequiredViewAsType(source, R.id.ll_title_log, "field 'llTitleLog'", LinearLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // Bound without a type check, so the field stays a plain View.
    target.tvHomeLine = Utils.findRequiredView(source, R.id.tv_home_line, "field 'tvHomeLine'");
    // The description names both the field and the method, so a missing view is reported with
    // both.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    // castView checks that the view found is a LinearLayout before it is stored.
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    homeClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views share onViewClicked, so the activity must tell them apart by the view
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTaocan = Utils.findRequiredViewAsType(source, R.id.tv_taocan, "field 'tvTaocan'", TextView.class);
    target.tvTaocanLine = Utils.findRequiredView(source, R.id.tv_taocan_line, "field 'tvTaocanLine'");
    view = Utils.findRequiredView(source, R.id.ll_taocan, "field 'llTaocan' and method 'onViewClicked'");
    target.llTaocan = Utils.castView(view, R.id.ll_taocan, "field 'llTaocan'", LinearLayout.class);
    taocanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tvCase'", TextView.class);
    target.tvCaseLine = Utils.findRequiredView(source, R.id.tv_case_line, "field 'tvCaseLine'");
    view = Utils.findRequiredView(source, R.id.ll_case, "field 'llCase' and method 'onViewClicked'");
    target.llCase = Utils.castView(view, R.id.ll_case, "field 'llCase'", LinearLayout.class);
    caseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentLine = Utils.findRequiredView(source, R.id.tv_comment_line, "field 'tvCommentLine'");
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
    // The viewPager field is bound to the id view_page.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
    target.shopComment = Utils.findRequiredViewAsType(source, R.id.shop_comment, "field 'shopComment'", TextView.class);
    // The reservation view is bound as a TextView and is also clickable.
    view = Utils.findRequiredView(source, R.id.shop_reservation, "field 'shopReservation' and method 'onViewClicked'");
    target.shopReservation = Utils.castView(view, R.id.shop_reservation, "field 'shopReservation'", TextView.class);
    reservationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView requires the view with id img_back to be a TextView.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.shopCollect = Utils.findRequiredViewAsType(source, R.id.shop_collect, "field 'shopCollect'", TextView.class);
    target.shopShare = Utils.findRequiredViewAsType(source, R.id.shop_share, "field 'shopShare'", TextView.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", LinearLayout.class);
    // headLayout and layoutBottom are bound untyped, as plain Views.
    target.headLayout = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    // Stored without a cast, so any view type is accepted for this layout.
    view = Utils.findRequiredView(source, R.id.network_unavalilbale_layout, "field 'networkUnavalilbaleLayout' and method 'onViewClicked'");
    target.networkUnavalilbaleLayout = view;
    networkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.llBottomPhone = Utils.findRequiredViewAsType(source, R.id.ll_bottom_phone, "field 'llBottomPhone'", LinearLayout.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
    target.llBottomChat = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chat, "field 'llBottomChat'", LinearLayout.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.llBottomComment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_comment, "field 'llBottomComment'", LinearLayout.class);
    // fakeStatusbar is likewise bound as a plain View.
    target.fakeStatusbar = Utils.findRequiredView(source, R.id.fake_statusbar, "field 'fakeStatusbar'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    // The last required lookup; a failure on any earlier lookup stops the constructor before later
    // fields are set.
    target.recyclerBottom = Utils.findRequiredViewAsType(source, R.id.recycler_bottom, "field 'recyclerBottom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsHomeDetailActivity target = this.target;
    // Guards against a second unbind, because target is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Every view reference set in the constructor is nulled so the activity stops holding views.
    target.imgBackground = null;
    target.shopIcon = null;
    target.tvShopName = null;
    target.imgGrade = null;
    target.shopType = null;
    target.shopLikes = null;
    target.llTitleLog = null;
    target.tvHome = null;
    target.tvHomeLine = null;
    target.llHome = null;
    target.tvTaocan = null;
    target.tvTaocanLine = null;
    target.llTaocan = null;
    target.tvCase = null;
    target.tvCaseLine = null;
    target.llCase = null;
    target.tvComment = null;
    target.tvCommentLine = null;
    target.llComment = null;
    target.tabsHead = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.pflRoot = null;
    target.shopPhone = null;
    target.shopComment = null;
    target.shopReservation = null;
    target.imgBack = null;
    target.tvHeadTitle = null;
    target.shopCollect = null;
    target.shopShare = null;
    target.navigationbar = null;
    target.headLayout = null;
    target.layoutBottom = null;
    target.networkUnavalilbaleLayout = null;
    target.ivPhone = null;
    target.llBottomPhone = null;
    target.ivChat = null;
    target.llBottomChat = null;
    target.ivComment = null;
    target.llBottomComment = null;
    target.fakeStatusbar = null;
    target.magicIndicator = null;
    target.imgSwitch = null;
    target.recyclerBottom = null;

    // Listeners are removed through the kept view references, because the matching activity fields
    // were nulled above.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    taocanClickView.setOnClickListener(null);
    taocanClickView = null;
    caseClickView.setOnClickListener(null);
    caseClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    reservationClickView.setOnClickListener(null);
    reservationClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    networkClickView.setOnClickListener(null);
    // After this, every reference this binding set has been cleared.
    networkClickView = null;
  }
}
