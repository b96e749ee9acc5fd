/*
 * Binds the product-detail activity's views by id. The constructor looks up each required view in
 * the source tree, casts it to the field's type and stores it on the activity, and wires three of
 * them to the activity's onViewClicked through debounced listeners. unbind reverses this: it nulls
 * each field the constructor set and detaches the three listeners, and it may run only once per
 * binding. The binding keeps its own references to the three clickable views so their listeners
 * can still be removed after the activity's fields are cleared.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTranHeaderView;
import com.velvaria.widget.ZiyingBottomBarView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;
import com.youth.banner.Banner;

import magicindicator.MagicIndicator;

public class DirectProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that the bindings were
   * already cleared.
   */
  private DirectProductDetailActivity target;

  /**
   * Held here, apart from the activity field, so unbind can detach its listener after that field
   * is nulled; the next two fields serve the same purpose.
   */
  private View networkUnavailableView;

  private View headerDiscountView;

  private View themeSemiCustomView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public DirectProductDetailActivity_ViewBinding(DirectProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each findRequired call throws when its id is
   * missing, so a bad layout aborts binding partway, with the earlier fields already set on
   * target.
   */
  @UiThread
  public DirectProductDetailActivity_ViewBinding(final DirectProductDetailActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for the three views that also receive click listeners.
    View view;
    // Looks up and casts in one step; the quoted text only names the field in the error message if
    // the lookup or cast fails.
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", LinearLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTranHeaderView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", ZiyingBottomBarView.class);
    // This field is a plain View, so no cast is needed; the same view is stored on the activity
    // and in this binding.
    view = Utils.findRequiredView(source, R.id.network_unavailable_layout, "field 'networkUnavalilbaleLayout' and method 'onViewClicked'");
    target.networkUnavalilbaleLayout = view;
    networkUnavailableView = view;
    // The debouncing listener filters out quick repeat clicks. All three clickable views forward
    // to the same onViewClicked, which has to tell them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewHeaderMask = Utils.findRequiredView(source, R.id.view_header_mask, "field 'viewHeaderMask'");
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderEnglishName = Utils.findRequiredViewAsType(source, R.id.tv_header_english_name, "field 'tvHeaderEnglishName'", TextView.class);
    target.tvHeaderPrice = Utils.findRequiredViewAsType(source, R.id.tv_header_price, "field 'tvHeaderPrice'", TextView.class);
    target.tvHeaderMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_header_market_price, "field 'tvHeaderMarketPrice'", TextView.class);
    // Looked up untyped first so the raw view can be kept for unbind, then cast for the activity's
    // ImageView field.
    view = Utils.findRequiredView(source, R.id.img_header_discount, "field 'imgHeaderDiscount' and method 'onViewClicked'");
    target.imgHeaderDiscount = Utils.castView(view, R.id.img_header_discount, "field 'imgHeaderDiscount'", ImageView.class);
    headerDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderDescTag = Utils.findRequiredViewAsType(source, R.id.tv_header_desc_tag, "field 'tvHeaderDescTag'", TextView.class);
    target.tvHeaderDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_desc_title, "field 'tvHeaderDescTitle'", TextView.class);
    target.tvHeaderDesc = Utils.findRequiredViewAsType(source, R.id.tv_header_desc, "field 'tvHeaderDesc'", TextView.class);
    target.viewHeaderLine = Utils.findRequiredView(source, R.id.view_header_line, "field 'viewHeaderLine'");
    // The tv_header_service_tag view is bound as a RecyclerView, so the layout must declare it as
    // one or the cast throws.
    target.tvHeaderServiceTag = Utils.findRequiredViewAsType(source, R.id.tv_header_service_tag, "field 'tvHeaderServiceTag'", RecyclerView.class);
    target.viewHeaderLine2 = Utils.findRequiredView(source, R.id.view_header_line2, "field 'viewHeaderLine2'");
    target.tvHeaderDesigner = Utils.findRequiredViewAsType(source, R.id.tv_header_designer, "field 'tvHeaderDesigner'", TextView.class);
    target.tvHeaderDesignerEng = Utils.findRequiredViewAsType(source, R.id.tv_header_designer_eng, "field 'tvHeaderDesignerEng'", TextView.class);
    target.ivHeaderDesignerIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_designer_icon, "field 'ivHeaderDesignerIcon'", ImageView.class);
    target.tvHeaderDesignerName = Utils.findRequiredViewAsType(source, R.id.tv_header_designer_name, "field 'tvHeaderDesignerName'", TextView.class);
    target.tvHeaderDesignerTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_designer_title, "field 'tvHeaderDesignerTitle'", TextView.class);
    target.tvHeaderDesignerDesc = Utils.findRequiredViewAsType(source, R.id.tv_header_designer_desc, "field 'tvHeaderDesignerDesc'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvVideoEng = Utils.findRequiredViewAsType(source, R.id.tv_video_eng, "field 'tvVideoEng'", TextView.class);
    target.recycleVideo = Utils.findRequiredViewAsType(source, R.id.recycle_video, "field 'recycleVideo'", RecyclerView.class);
    target.viewHeaderLine3 = Utils.findRequiredView(source, R.id.view_header_line3, "field 'viewHeaderLine3'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.flayoutMain = Utils.findRequiredViewAsType(source, R.id.flayoutMain, "field 'flayoutMain'", FrameLayout.class);
    target.llDesignerTitle = Utils.findRequiredViewAsType(source, R.id.ll_designer_title, "field 'llDesignerTitle'", LinearLayout.class);
    target.llDesignerContext = Utils.findRequiredViewAsType(source, R.id.ll_designer_context, "field 'llDesignerContext'", LinearLayout.class);
    target.llFashion = Utils.findRequiredViewAsType(source, R.id.ll_fashion, "field 'llFashion'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.bottomChat = Utils.findRequiredView(source, R.id.bottomChat, "field 'bottomChat'");
    target.tvChatTip = Utils.findRequiredViewAsType(source, R.id.tvChatTip, "field 'tvChatTip'", TextView.class);
    target.tvChatTip2 = Utils.findRequiredViewAsType(source, R.id.tvChatTip2, "field 'tvChatTip2'", TextView.class);
    target.pointCity = Utils.findRequiredView(source, R.id.point_city, "field 'pointCity'");
    target.recyclerCity = Utils.findRequiredViewAsType(source, R.id.recycle_city, "field 'recyclerCity'", RecyclerView.class);
    target.lineCard = Utils.findRequiredView(source, R.id.line_card, "field 'lineCard'");
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'llAsk'", LinearLayout.class);
    target.tvCityAsk = Utils.findRequiredViewAsType(source, R.id.tv_city_ask, "field 'tvCityAsk'", TextView.class);
    target.lineAsk = Utils.findRequiredView(source, R.id.line_ask, "field 'lineAsk'");
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.tvCityShop = Utils.findRequiredViewAsType(source, R.id.tv_city_shop, "field 'tvCityShop'", TextView.class);
    target.lineAdv = Utils.findRequiredView(source, R.id.line_adv, "field 'lineAdv'");
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    target.tvCityAdv = Utils.findRequiredViewAsType(source, R.id.tv_city_adv, "field 'tvCityAdv'", TextView.class);
    target.tv_goto_detail = Utils.findRequiredViewAsType(source, R.id.tv_goto_detail, "field 'tv_goto_detail'", TextView.class);
    // Third clickable view, handled like the discount image but cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_theme_semi_custom, "field 'rl_theme_semi_custom' and method 'onViewClicked'");
    target.rl_theme_semi_custom = Utils.castView(view, R.id.rl_theme_semi_custom, "field 'rl_theme_semi_custom'", RelativeLayout.class);
    themeSemiCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_theme_semi_data = Utils.findRequiredViewAsType(source, R.id.tv_theme_semi_data, "field 'tv_theme_semi_data'", TextView.class);
  }

  /**
   * A subclass that overrides this must call it, or the fields and listeners are not released.
   */
  @Override
  @CallSuper
  public void unbind() {
    DirectProductDetailActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from this point the binding no longer refers to the activity.
    this.target = null;

    // Nulling the activity's references lets the view tree be collected even while the activity
    // object itself stays alive.
    target.navigationbar = null;
    target.titlebar = null;
    target.bottomBar = null;
    target.networkUnavalilbaleLayout = null;
    target.banner = null;
    target.viewHeaderMask = null;
    target.tvHeaderTitle = null;
    target.tvHeaderEnglishName = null;
    target.tvHeaderPrice = null;
    target.tvHeaderMarketPrice = null;
    target.imgHeaderDiscount = null;
    target.tvHeaderDescTag = null;
    target.tvHeaderDescTitle = null;
    target.tvHeaderDesc = null;
    target.viewHeaderLine = null;
    target.tvHeaderServiceTag = null;
    target.viewHeaderLine2 = null;
    target.tvHeaderDesigner = null;
    target.tvHeaderDesignerEng = null;
    target.ivHeaderDesignerIcon = null;
    target.tvHeaderDesignerName = null;
    target.tvHeaderDesignerTitle = null;
    target.tvHeaderDesignerDesc = null;
    target.tvVideo = null;
    target.tvVideoEng = null;
    target.recycleVideo = null;
    target.viewHeaderLine3 = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.flayoutMain = null;
    target.llDesignerTitle = null;
    target.llDesignerContext = null;
    target.llFashion = null;
    target.llVideo = null;
    target.bottomChat = null;
    target.tvChatTip = null;
    target.tvChatTip2 = null;
    target.pointCity = null;
    target.recyclerCity = null;
    target.lineCard = null;
    target.llCard = null;
    target.llAsk = null;
    target.tvCityAsk = null;
    target.lineAsk = null;
    target.llShop = null;
    target.tvCityShop = null;
    target.lineAdv = null;
    target.llAdv = null;
    target.tvCityAdv = null;
    target.tv_goto_detail = null;
    target.rl_theme_semi_custom = null;
    target.tv_theme_semi_data = null;

    // Listeners are removed through the views kept here, since the activity's fields were just
    // nulled. Each anonymous listener captures the activity, so leaving one attached would keep
    // the activity reachable from its view.
    networkUnavailableView.setOnClickListener(null);
    networkUnavailableView = null;
    headerDiscountView.setOnClickListener(null);
    headerDiscountView = null;
    themeSemiCustomView.setOnClickListener(null);
    themeSemiCustomView = null;
  }
}
