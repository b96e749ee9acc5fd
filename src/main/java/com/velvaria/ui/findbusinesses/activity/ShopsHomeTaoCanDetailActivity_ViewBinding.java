/*
 * Connects a ShopsHomeTaoCanDetailActivity to its layout. The constructor looks up each view by
 * resource id and assigns it to the activity's matching field. It also hooks five of those views
 * to the activity's single onClick method. unbind undoes all of this: it nulls every view field on
 * the activity and detaches the five listeners. The object keeps the activity and the five
 * clickable views as state between the two calls, so unbind must run once after construction, on
 * the UI thread.
 */
package com.velvaria.ui.findbusinesses.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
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
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import magicindicator.MagicIndicator;

public class ShopsHomeTaoCanDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. It is non-null from construction until unbind, and unbind's
     * null check uses it to detect a second call.
     */
    private ShopsHomeTaoCanDetailActivity target;
    /**
     * The raw clickable views are kept apart from the activity's typed fields. This lets unbind
     * remove their listeners after those fields have been cleared.
     */
    private View rlEnterView;
    private View llYouhuiAlllayoutView;
    private View shopReservationView;
    private View businessesDetailBackView;
    private View myBusinessShareView;

    /**
     * Uses the activity's window decor view as the lookup root, so the activity's content view
     * must already be set or the required lookups fail.
     */
    @UiThread
    public ShopsHomeTaoCanDetailActivity_ViewBinding(ShopsHomeTaoCanDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopsHomeTaoCanDetailActivity_ViewBinding(final ShopsHomeTaoCanDetailActivity target, View source) {
        this.target = target;
        // Each findRequiredView call throws IllegalStateException naming the quoted field when the
        // id is absent from source. The AsType variant also throws when the view is not of the
        // given class, so one missing or mistyped view aborts the whole binding.
        target.navigationbar = Utils.findRequiredView(source, R.id.navigationbar, "field 'navigationbar'");
        target.ivBackInpug = Utils.findRequiredViewAsType(source, R.id.iv_back_inpug, "field 'ivBackInpug'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvPriceFuhao = Utils.findRequiredViewAsType(source, R.id.tv_price_fuhao, "field 'tvPriceFuhao'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceQi = Utils.findRequiredViewAsType(source, R.id.tv_price_qi, "field 'tvPriceQi'", TextView.class);
        target.recomOriginTag = Utils.findRequiredViewAsType(source, R.id.recom_origin_tag, "field 'recomOriginTag'", TextView.class);
        target.recomOriginPrice = Utils.findRequiredViewAsType(source, R.id.recom_origin_price, "field 'recomOriginPrice'", TextView.class);
        target.llPriceLayout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'llPriceLayout'", LinearLayout.class);
        target.shopTag = Utils.findRequiredViewAsType(source, R.id.shop_tag, "field 'shopTag'", TextView.class);
        target.counts = Utils.findRequiredViewAsType(source, R.id.counts, "field 'counts'", TextView.class);
        target.llTitleLog = Utils.findRequiredViewAsType(source, R.id.ll_title_log, "field 'llTitleLog'", LinearLayout.class);
        target.recycleviewShopGift = Utils.findRequiredViewAsType(source, R.id.recycleview_shop_gift, "field 'recycleviewShopGift'", RecyclerView.class);
        target.viewShopGiftLine = Utils.findRequiredView(source, R.id.view_shop_gift_line, "field 'viewShopGiftLine'");
        target.shopIcon = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'shopIcon'", ImageView.class);
        target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        // Clickable views are first fetched as plain View. The same object is then cast for the
        // activity field and kept in rlEnterView; castView throws if it is not a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.rl_enter, "field 'rlEnter' and method 'onClick'");
        target.rlEnter = Utils.castView(view, R.id.rl_enter, "field 'rlEnter'", LinearLayout.class);
        this.rlEnterView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap calls onClick once. The listener captures the final
        // target parameter, so it reaches the activity independently of the target field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views forward to this same onClick, which must tell them
                // apart by the view passed in, for example by its id.
                target.onClick(p0);
            }
        });
        target.liText = Utils.findRequiredViewAsType(source, R.id.li_text, "field 'liText'", TextView.class);
        target.liLayout = Utils.findRequiredViewAsType(source, R.id.li_layout, "field 'liLayout'", LinearLayout.class);
        target.huiText = Utils.findRequiredViewAsType(source, R.id.hui_text, "field 'huiText'", TextView.class);
        target.huiLayout = Utils.findRequiredViewAsType(source, R.id.hui_layout, "field 'huiLayout'", LinearLayout.class);
        target.mianText = Utils.findRequiredViewAsType(source, R.id.mian_text, "field 'mianText'", TextView.class);
        target.mianLayout = Utils.findRequiredViewAsType(source, R.id.mian_layout, "field 'mianLayout'", LinearLayout.class);
        // Same pattern as rlEnter: one lookup serves both the activity field and the kept view,
        // then a debounced listener forwards to onClick.
        View view1 = Utils.findRequiredView(source, R.id.ll_youhui_alllayout, "field 'llYouhuiAlllayout' and method 'onClick'");
        target.llYouhuiAlllayout = Utils.castView(view1, R.id.ll_youhui_alllayout, "field 'llYouhuiAlllayout'", LinearLayout.class);
        this.llYouhuiAlllayoutView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
        target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
        target.shopComment = Utils.findRequiredViewAsType(source, R.id.shop_comment, "field 'shopComment'", TextView.class);
        // Reservation control, wired like the other clickable views; castView requires a TextView
        // here.
        View view2 = Utils.findRequiredView(source, R.id.shop_reservation, "field 'shopReservation' and method 'onClick'");
        target.shopReservation = Utils.castView(view2, R.id.shop_reservation, "field 'shopReservation'", TextView.class);
        this.shopReservationView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
        target.llBottomPhone = Utils.findRequiredViewAsType(source, R.id.ll_bottom_phone, "field 'llBottomPhone'", LinearLayout.class);
        target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
        target.llBottomChat = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chat, "field 'llBottomChat'", LinearLayout.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
        target.llBottomComment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_comment, "field 'llBottomComment'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // The back control is routed through the shared onClick as well, not a method of its own.
        View view3 = Utils.findRequiredView(source, R.id.businesses_detail_back, "field 'businessesDetailBack' and method 'onClick'");
        target.businessesDetailBack = Utils.castView(view3, R.id.businesses_detail_back, "field 'businessesDetailBack'", TextView.class);
        this.businessesDetailBackView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        // Share control, the last of the five views whose listeners unbind removes.
        View view4 = Utils.findRequiredView(source, R.id.my_business_share, "field 'myBusinessShare' and method 'onClick'");
        target.myBusinessShare = Utils.castView(view4, R.id.my_business_share, "field 'myBusinessShare'", TextView.class);
        this.myBusinessShareView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.businessDedailTitle = Utils.findRequiredViewAsType(source, R.id.business_dedail_title, "field 'businessDedailTitle'", RelativeLayout.class);
        // line and fakeStatusbar are fetched without a type check, so any view class carrying
        // these ids is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.fakeStatusbar = Utils.findRequiredView(source, R.id.fake_statusbar, "field 'fakeStatusbar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so this.target can be cleared before the fields are nulled. A second
        // call then finds null and throws instead of working on an already released activity.
        ShopsHomeTaoCanDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling every view field drops the activity's references to the view tree. Any use
            // of these fields after unbind throws NullPointerException.
            target.navigationbar = null;
            target.ivBackInpug = null;
            target.tvShopName = null;
            target.tvPriceFuhao = null;
            target.tvPrice = null;
            target.tvPriceQi = null;
            target.recomOriginTag = null;
            target.recomOriginPrice = null;
            target.llPriceLayout = null;
            target.shopTag = null;
            target.counts = null;
            target.llTitleLog = null;
            target.recycleviewShopGift = null;
            target.viewShopGiftLine = null;
            target.shopIcon = null;
            target.tvShopTitle = null;
            target.tvShopAddress = null;
            target.rlEnter = null;
            target.liText = null;
            target.liLayout = null;
            target.huiText = null;
            target.huiLayout = null;
            target.mianText = null;
            target.mianLayout = null;
            target.llYouhuiAlllayout = null;
            target.headLayout = null;
            target.tabsHead = null;
            target.viewPager = null;
            target.scrollableLayout = null;
            target.pflRoot = null;
            target.shopPhone = null;
            target.shopComment = null;
            target.shopReservation = null;
            target.ivPhone = null;
            target.llBottomPhone = null;
            target.ivChat = null;
            target.llBottomChat = null;
            target.ivComment = null;
            target.llBottomComment = null;
            target.magicIndicator = null;
            target.businessesDetailBack = null;
            target.headTitle = null;
            target.myBusinessShare = null;
            target.businessDedailTitle = null;
            target.line = null;
            target.fakeStatusbar = null;
            // Listeners are removed through the kept views because the activity's matching fields
            // are already null here. Without this the views would keep the listeners, and through
            // them the activity, reachable.
            this.rlEnterView.setOnClickListener(null);
            this.rlEnterView = null;
            this.llYouhuiAlllayoutView.setOnClickListener(null);
            this.llYouhuiAlllayoutView = null;
            this.shopReservationView.setOnClickListener(null);
            this.shopReservationView = null;
            this.businessesDetailBackView.setOnClickListener(null);
            this.businessesDetailBackView = null;
            this.myBusinessShareView.setOnClickListener(null);
            this.myBusinessShareView = null;
        }
    }
}
