/*
 * Looks up the detail screen's views inside a given root and writes them into the activity's
 * fields. It then attaches debounced click listeners to nine views, and all of them forward to the
 * activity's single onclick handler. The binder keeps its own reference to each of those nine
 * views, because five of them have no matching field on the activity and unbind still has to
 * detach their listeners. Construction has to run on the UI thread after the activity's content is
 * in place. unbind may be called only once; it nulls every field it filled and removes every
 * listener it set.
 */
package com.velvaria.ui.liveshow.activity;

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

public class LiveShowSelectWorkDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, and that null is how a second
     * unbind is detected.
     */
    private LiveShowSelectWorkDetailsActivity target;

    /**
     * Each of the nine clickable views is held here only so that unbind can clear its listener.
     * For the last five (phone consultation through wedding_zc_layout), this is the only reference
     * the binder keeps.
     */
    private View detailBackView;        //返回
    private View detailShareView;        //分享
    private View enterView;        //进入
    private View yuyueView;        //预约
    private View phoneConsultationView;        //电话咨询
    private View qzoneView;        //QQ空间
    private View qqView;        //QQ好友
    private View weddingSxLayoutView;
    private View weddingZcLayoutView;

    @UiThread
    public LiveShowSelectWorkDetailsActivity_ViewBinding(LiveShowSelectWorkDetailsActivity target) {
        // Uses the decor view as the root, so the search covers the whole window. The activity's
        // content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveShowSelectWorkDetailsActivity_ViewBinding(final LiveShowSelectWorkDetailsActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable lookup, since each such view is both cast
        // into a field and kept for unbind.
        View view;
        // A required lookup throws, naming the quoted field, when the id is absent from source or
        // the view is not of the given class. Layout ids and field types therefore have to stay in
        // step.
        target.detailScrollview = Utils.findRequiredViewAsType(source, R.id.case_scroll_view, "field 'detailScrollview'", VelvariaScrollView.class);
        target.caseCoverLayout = Utils.findRequiredViewAsType(source, R.id.case_cover_layout, "field 'caseCoverLayout'", FrameLayout.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerLayout'", LinearLayout.class);

        // The description names both the field and the method, so a missing detail_back view
        // reports every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBackImage' and method 'onclick'");
        target.detailBackImage = Utils.castView(view, R.id.detail_back, "field 'detailBackImage'", ImageView.class);
        detailBackView = view;
        // Every listener here forwards to the same onclick, so that method must tell the sources
        // apart by the view it receives. The debouncing wrapper ignores a click that arrives
        // before the main thread has caught up from the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.detail_share, "field 'detailShare' and method 'onclick'");
        target.detailShare = Utils.castView(view, R.id.detail_share, "field 'detailShare'", ImageView.class);
        detailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_enter, "field 'rl_enter' and method 'onclick'");
        target.rl_enter = Utils.castView(view, R.id.rl_enter, "field 'rl_enter'", RelativeLayout.class);
        enterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        // Plain display views: they are bound to fields with no listener, and unbind only nulls
        // them.
        target.caseCoverImageView = Utils.findRequiredViewAsType(source, R.id.case_cover, "field 'caseCoverImageView'", ImageView.class);
        target.caseNameView = Utils.findRequiredViewAsType(source, R.id.case_name, "field 'caseNameView'", TextView.class);
        target.caseTitleTagView = Utils.findRequiredViewAsType(source, R.id.case_title_tag, "field 'caseTitleTagView'", TextView.class);
        target.shopIconImageView = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'shopIconImageView'", ImageView.class);
        target.shopNameView = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopNameView'", TextView.class);
        target.typeTag = Utils.findRequiredViewAsType(source, R.id.type_tag, "field 'typeTag'", TextView.class);
        target.zhibosCount = Utils.findRequiredViewAsType(source, R.id.zhibo_count, "field 'zhibosCount'", TextView.class);
        target.dzansCount = Utils.findRequiredViewAsType(source, R.id.dzan_count, "field 'dzansCount'", TextView.class);
        target.caseDescLayout = Utils.findRequiredViewAsType(source, R.id.case_desc_layout, "field 'caseDescLayout'", LinearLayout.class);
        target.weddingTimeView = Utils.findRequiredViewAsType(source, R.id.wedding_time, "field 'weddingTimeView'", TextView.class);
        target.weddingHotelView = Utils.findRequiredViewAsType(source, R.id.wedding_hotel, "field 'weddingHotelView'", TextView.class);
        target.weddingSyView = Utils.findRequiredViewAsType(source, R.id.wedding_sy, "field 'weddingSyView'", TextView.class);
        target.weddingSxView = Utils.findRequiredViewAsType(source, R.id.wedding_sx, "field 'weddingSxView'", TextView.class);
        target.weddingHzView = Utils.findRequiredViewAsType(source, R.id.wedding_hz, "field 'weddingHzView'", TextView.class);
        target.weddingZcView = Utils.findRequiredViewAsType(source, R.id.wedding_zc, "field 'weddingZcView'", TextView.class);
        target.caseDescView = Utils.findRequiredViewAsType(source, R.id.case_desc, "field 'caseDescView'", TextView.class);
        target.casePhotosLayout = Utils.findRequiredViewAsType(source, R.id.case_photos, "field 'casePhotosLayout'", LinearLayout.class);
        // Bound as the project's MyListView class, so a view of any other class at this id fails
        // the type check.
        target.recomCasesListView = Utils.findRequiredViewAsType(source, R.id.tuijian_cases, "field 'recomCasesListView'", MyListView.class);
        target.recomCasesTitleView = Utils.findRequiredViewAsType(source, R.id.tuijian_cases_title, "field 'recomCasesTitleView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.mianfei_yuyue, "field 'yuyueText' and method 'onclick'");
        target.yuyueText = Utils.castView(view, R.id.mianfei_yuyue, "field 'yuyueText'", TextView.class);
        yuyueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.enterLiveShow = Utils.findRequiredViewAsType(source, R.id.enter_liveshow, "field 'enterLiveShow'", TextView.class);

        // Bound for its click only. No activity field receives this view, so phoneConsultationView
        // is the only handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.phone_consultation, "method 'onclick'");
        phoneConsultationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.qzone, "method 'onclick'");
        qzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.qq, "method 'onclick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        // The wedding_sx_layout view takes the clicks, while the wedding_sx text bound above has
        // no listener. The same split holds for wedding_zc below.
        view = Utils.findRequiredView(source, R.id.wedding_sx_layout, "method 'onclick'");
        weddingSxLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.wedding_zc_layout, "method 'onclick'");
        weddingZcLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the field nulling below still has
        // the activity to write to.
        LiveShowSelectWorkDetailsActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released with the window. Activity code that
        // reads these fields after unbind gets null.
        target.detailScrollview = null;
        target.caseCoverLayout = null;
        target.headerLayout = null;
        target.detailBackImage = null;
        target.detailShare = null;
        target.rl_enter = null;
        target.caseCoverImageView = null;
        target.caseNameView = null;
        target.caseTitleTagView = null;
        target.shopIconImageView = null;
        target.shopNameView = null;
        target.typeTag = null;
        target.zhibosCount = null;
        target.dzansCount = null;
        target.caseDescLayout = null;
        target.weddingTimeView = null;
        target.weddingHotelView = null;
        target.weddingSyView = null;
        target.weddingSxView = null;
        target.weddingHzView = null;
        target.weddingZcView = null;
        target.caseDescView = null;
        target.casePhotosLayout = null;
        target.recomCasesListView = null;
        target.recomCasesTitleView = null;
        target.yuyueText = null;
        target.bottomLayout = null;
        target.enterLiveShow = null;

        // None of these nine is null here, because the constructor sets each one or throws. Each
        // listener is removed before its reference is dropped, so the views no longer call back
        // into the activity.
        detailBackView.setOnClickListener(null);
        detailBackView = null;
        detailShareView.setOnClickListener(null);
        detailShareView = null;
        enterView.setOnClickListener(null);
        enterView = null;
        yuyueView.setOnClickListener(null);
        yuyueView = null;
        phoneConsultationView.setOnClickListener(null);
        phoneConsultationView = null;
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        weddingSxLayoutView.setOnClickListener(null);
        weddingSxLayoutView = null;
        weddingZcLayoutView.setOnClickListener(null);
        weddingZcLayoutView = null;
    }
}
