/*
 * Connects ShopCaseDetailActivity's fields to views found under a root view and wires six
 * clickable views to the activity's onViewClicked(View). The clicked view is passed along so the
 * activity can tell the targets apart by id. rl_enter is both a field and a click target, while
 * shop_reservation, qq, qzone, wechatmoments and wechat are click targets only. Those views are
 * held in the private fields here so unbind can detach their listeners. unbind may be called once;
 * it nulls every bound field on the activity and removes all six listeners.
 */
package com.velvaria.ui.findbusinesses.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.widget.MyListView;

public class ShopCaseDetailActivity_ViewBinding implements Unbinder {
    private ShopCaseDetailActivity target;

    /**
     * These references exist only for unbind; the activity gets no fields for the last five of
     * them.
     */
    private View rlEnterView;
    private View reservationView;
    private View qqView;
    private View qzoneView;
    private View shareOptionView1;
    private View shareOptionView2;

    @UiThread
    public ShopCaseDetailActivity_ViewBinding(ShopCaseDetailActivity target) {
        // Binds against the whole window by using its decor view as the root, which needs the
        // content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCaseDetailActivity_ViewBinding(final ShopCaseDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view is not of the given class,
        // and the quoted description is what the error message names.
        target.detailScrollview = Utils.findRequiredViewAsType(source, R.id.case_scroll_view, "field 'detailScrollview'", VelvariaScrollView.class);
        target.caseCoverLayout = Utils.findRequiredViewAsType(source, R.id.case_cover_layout, "field 'caseCoverLayout'", FrameLayout.class);
        // navigationbar, line and fakeStatusbar are bound as plain View with no cast, so any view
        // type at those ids is accepted.
        target.navigationbar = Utils.findRequiredView(source, R.id.navigationbar, "field 'navigationbar'");
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", TextView.class);
        target.shopShare = Utils.findRequiredViewAsType(source, R.id.shop_share, "field 'shopShare'", TextView.class);
        View view;
        // The description names both the field and the method because the same view serves both,
        // so a lookup failure reports both uses.
        view = Utils.findRequiredView(source, R.id.rl_enter, "field 'rl_enter' and method 'onViewClicked'");
        target.rl_enter = Utils.castView(view, R.id.rl_enter, "field 'rl_enter'", RelativeLayout.class);
        rlEnterView = view;
        // Every listener in this class forwards p0, the clicked view, so a single onViewClicked
        // handles all six targets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // enter_shop is bound as a field only and gets no click listener here, unlike rl_enter.
        target.enter_shop = Utils.findRequiredViewAsType(source, R.id.enter_shop, "field 'enter_shop'", RelativeLayout.class);
        target.caseCoverImageView = Utils.findRequiredViewAsType(source, R.id.case_cover, "field 'caseCoverImageView'", ImageView.class);
        target.caseNameView = Utils.findRequiredViewAsType(source, R.id.case_name, "field 'caseNameView'", TextView.class);
        target.shopIconImageView = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'shopIconImageView'", ImageView.class);
        target.shopNameView = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopNameView'", TextView.class);
        target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
        target.weddingTimeView = Utils.findRequiredViewAsType(source, R.id.wedding_time, "field 'weddingTimeView'", TextView.class);
        target.weddingHotelView = Utils.findRequiredViewAsType(source, R.id.wedding_hotel, "field 'weddingHotelView'", TextView.class);
        target.caseDescView = Utils.findRequiredViewAsType(source, R.id.case_desc, "field 'caseDescView'", TextView.class);
        target.iv_log = Utils.findRequiredViewAsType(source, R.id.iv_log, "field 'iv_log'", ImageView.class);
        target.cate_name = Utils.findRequiredViewAsType(source, R.id.cate_name, "field 'cate_name'", TextView.class);
        target.add_layout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'add_layout'", LinearLayout.class);
        target.casePhotosLayout = Utils.findRequiredViewAsType(source, R.id.case_photos, "field 'casePhotosLayout'", LinearLayout.class);
        // The cast requires the layout to use the app's MyListView widget at tuijian_cases, not
        // just any list view.
        target.recomCasesListView = Utils.findRequiredViewAsType(source, R.id.tuijian_cases, "field 'recomCasesListView'", MyListView.class);
        target.recomCasesTitleView = Utils.findRequiredViewAsType(source, R.id.tuijian_cases_title, "field 'recomCasesTitleView'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.fakeStatusbar = Utils.findRequiredView(source, R.id.fake_statusbar, "field 'fakeStatusbar'");
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
        target.llBottomPhone = Utils.findRequiredViewAsType(source, R.id.ll_bottom_phone, "field 'llBottomPhone'", LinearLayout.class);
        target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
        target.llBottomChat = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chat, "field 'llBottomChat'", LinearLayout.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
        target.llBottomComment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_comment, "field 'llBottomComment'", LinearLayout.class);
        // From here on the lookups bind no field on the activity; only the listener is attached
        // and the view is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.shop_reservation, "method 'onViewClicked'");
        reservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qzone, "method 'onViewClicked'");
        qzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for every lookup, so each view is saved to its field
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.wechatmoments, "method 'onViewClicked'");
        shareOptionView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
        shareOptionView2 = view;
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
        ShopCaseDetailActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind fails on this check
        // rather than part way through the nulling below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any access to these activity fields yields null.
        target.detailScrollview = null;
        target.caseCoverLayout = null;
        target.navigationbar = null;
        target.imgBack = null;
        target.shopShare = null;
        target.rl_enter = null;
        target.enter_shop = null;
        target.caseCoverImageView = null;
        target.caseNameView = null;
        target.shopIconImageView = null;
        target.shopNameView = null;
        target.likes = null;
        target.weddingTimeView = null;
        target.weddingHotelView = null;
        target.caseDescView = null;
        target.iv_log = null;
        target.cate_name = null;
        target.add_layout = null;
        target.casePhotosLayout = null;
        target.recomCasesListView = null;
        target.recomCasesTitleView = null;
        target.line = null;
        target.fakeStatusbar = null;
        target.ivPhone = null;
        target.llBottomPhone = null;
        target.ivChat = null;
        target.llBottomChat = null;
        target.ivComment = null;
        target.llBottomComment = null;

        // Each remembered view loses its listener before its reference is dropped, which breaks
        // the link from the view back to the activity through the anonymous listener.
        rlEnterView.setOnClickListener(null);
        rlEnterView = null;
        reservationView.setOnClickListener(null);
        reservationView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        shareOptionView1.setOnClickListener(null);
        shareOptionView1 = null;
        shareOptionView2.setOnClickListener(null);
        shareOptionView2 = null;
    }
}
