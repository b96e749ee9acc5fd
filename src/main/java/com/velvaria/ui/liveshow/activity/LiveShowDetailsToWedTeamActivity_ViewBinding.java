/*
 * Binds the wed-team variant of the details screen: finds each required view under a root, stores
 * it on a LiveShowDetailsToWedTeamActivity and routes six clickable views to that activity's
 * onClick(View). The one-argument constructor uses the activity window's decor view as the root.
 * Clickable views are remembered in this binder so that unbind(), called once, can clear both the
 * activity's fields and those listeners.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

public class LiveShowDetailsToWedTeamActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is nulled by unbind(), and a second unbind() then throws.
     */
    private LiveShowDetailsToWedTeamActivity target;
    /**
     * The six View fields from here down exist only so unbind() can detach each click listener.
     */
    private View detailView;
    private View newsView;
    private View newserView;
    private View sendView;
    private View mianfeiYuyueView;
    private View phoneConsultationView;

    @UiThread
    public LiveShowDetailsToWedTeamActivity_ViewBinding(LiveShowDetailsToWedTeamActivity liveShowDetailsToWedTeamActivity) {
        // Delegates with the decor view, so lookups search the entire window hierarchy.
        this(liveShowDetailsToWedTeamActivity, liveShowDetailsToWedTeamActivity.getWindow().getDecorView());
    }

    @UiThread
    public LiveShowDetailsToWedTeamActivity_ViewBinding(final LiveShowDetailsToWedTeamActivity liveShowDetailsToWedTeamActivity, View view) {
        this.target = liveShowDetailsToWedTeamActivity;
        // Here the title bar is expected to be a CommonTitleView. A layout that supplies another
        // title view type under the titlebar id makes this throw IllegalStateException at bind
        // time.
        liveShowDetailsToWedTeamActivity.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        // tv_detail is looked up once and used for both the typed field and the click listener.
        // castView enforces TextView and names the field in its error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
        liveShowDetailsToWedTeamActivity.tvDetail = Utils.castView(findRequiredView, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        this.detailView = findRequiredView;
        // All six listeners call the same onClick(View). The activity must branch on the passed
        // view to know which control fired. Debouncing drops rapid repeat taps.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsToWedTeamActivity.onClick(view2);
            }
        });
        liveShowDetailsToWedTeamActivity.ivUserIcon = Utils.findRequiredViewAsType(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        liveShowDetailsToWedTeamActivity.ivClass = Utils.findRequiredViewAsType(view, R.id.iv_class, "field 'ivClass'", ImageView.class);
        liveShowDetailsToWedTeamActivity.tvRealname = Utils.findRequiredViewAsType(view, R.id.tv_realname, "field 'tvRealname'", TextView.class);
        liveShowDetailsToWedTeamActivity.tvWorkTitle = Utils.findRequiredViewAsType(view, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
        liveShowDetailsToWedTeamActivity.headLayout = Utils.findRequiredViewAsType(view, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        // Unlike the other details binding, tv_news and tv_newser are also exposed as TextView
        // fields here, besides being clickable.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_news, "field 'tvNews' and method 'onClick'");
        liveShowDetailsToWedTeamActivity.tvNews = Utils.castView(findRequiredView2, R.id.tv_news, "field 'tvNews'", TextView.class);
        this.newsView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsToWedTeamActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_newser, "field 'tvNewser' and method 'onClick'");
        liveShowDetailsToWedTeamActivity.tvNewser = Utils.castView(findRequiredView3, R.id.tv_newser, "field 'tvNewser'", TextView.class);
        this.newserView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsToWedTeamActivity.onClick(view2);
            }
        });
        liveShowDetailsToWedTeamActivity.tabsHead = Utils.findRequiredViewAsType(view, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
        liveShowDetailsToWedTeamActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        liveShowDetailsToWedTeamActivity.scrollableLayout = Utils.findRequiredViewAsType(view, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
        liveShowDetailsToWedTeamActivity.pflRoot = Utils.findRequiredViewAsType(view, R.id.pfl_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
        // viewSend is kept as a plain View, with no type check.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.view_send, "field 'viewSend' and method 'onClick'");
        liveShowDetailsToWedTeamActivity.viewSend = findRequiredView4;
        this.sendView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsToWedTeamActivity.onClick(view2);
            }
        });
        liveShowDetailsToWedTeamActivity.rlDetails = Utils.findRequiredViewAsType(view, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
        // The two line views are bound with findRequiredView, not the typed variant, so any View
        // type is accepted. They must still be present.
        liveShowDetailsToWedTeamActivity.tvNewsLine = Utils.findRequiredView(view, R.id.tv_news_line, "field 'tvNewsLine'");
        liveShowDetailsToWedTeamActivity.tvNewserLine = Utils.findRequiredView(view, R.id.tv_newser_line, "field 'tvNewserLine'");
        liveShowDetailsToWedTeamActivity.zhiboCount = Utils.findRequiredViewAsType(view, R.id.zhibo_count, "field 'zhiboCount'", TextView.class);
        // The field and the id differ in name. The layout must define zans_count, and this field
        // holds whatever TextView carries that id.
        liveShowDetailsToWedTeamActivity.dianzanCount = Utils.findRequiredViewAsType(view, R.id.zans_count, "field 'dianzanCount'", TextView.class);
        liveShowDetailsToWedTeamActivity.bottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        // tvService and tvDesc likewise bind to ids named service and desc, not to ids matching
        // the field names.
        liveShowDetailsToWedTeamActivity.tvService = Utils.findRequiredViewAsType(view, R.id.service, "field 'tvService'", TextView.class);
        liveShowDetailsToWedTeamActivity.sexImg = Utils.findRequiredViewAsType(view, R.id.img_sex, "field 'sexImg'", ImageView.class);
        liveShowDetailsToWedTeamActivity.casesCount = Utils.findRequiredViewAsType(view, R.id.cases_count, "field 'casesCount'", TextView.class);
        liveShowDetailsToWedTeamActivity.tvDesc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'tvDesc'", TextView.class);
        // mianfei_yuyue and phone_consultation are click-only. No field on the activity refers to
        // them, only this binder.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.mianfei_yuyue, "method 'onClick'");
        this.mianfeiYuyueView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsToWedTeamActivity.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.phone_consultation, "method 'onClick'");
        this.phoneConsultationView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsToWedTeamActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy then null-out: a second unbind() sees null and throws "Bindings already
        // cleared."
        LiveShowDetailsToWedTeamActivity liveShowDetailsToWedTeamActivity = this.target;
        if (liveShowDetailsToWedTeamActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Resets each of the 24 activity fields set in the constructor. Adding a binding means
        // adding its reset here too.
        liveShowDetailsToWedTeamActivity.titlebar = null;
        liveShowDetailsToWedTeamActivity.tvDetail = null;
        liveShowDetailsToWedTeamActivity.ivUserIcon = null;
        liveShowDetailsToWedTeamActivity.ivClass = null;
        liveShowDetailsToWedTeamActivity.tvRealname = null;
        liveShowDetailsToWedTeamActivity.tvWorkTitle = null;
        liveShowDetailsToWedTeamActivity.headLayout = null;
        liveShowDetailsToWedTeamActivity.tvNews = null;
        liveShowDetailsToWedTeamActivity.tvNewser = null;
        liveShowDetailsToWedTeamActivity.tabsHead = null;
        liveShowDetailsToWedTeamActivity.viewPager = null;
        liveShowDetailsToWedTeamActivity.scrollableLayout = null;
        liveShowDetailsToWedTeamActivity.pflRoot = null;
        liveShowDetailsToWedTeamActivity.viewSend = null;
        liveShowDetailsToWedTeamActivity.rlDetails = null;
        liveShowDetailsToWedTeamActivity.tvNewsLine = null;
        liveShowDetailsToWedTeamActivity.tvNewserLine = null;
        liveShowDetailsToWedTeamActivity.zhiboCount = null;
        liveShowDetailsToWedTeamActivity.dianzanCount = null;
        liveShowDetailsToWedTeamActivity.bottomLayout = null;
        liveShowDetailsToWedTeamActivity.tvService = null;
        liveShowDetailsToWedTeamActivity.sexImg = null;
        liveShowDetailsToWedTeamActivity.casesCount = null;
        liveShowDetailsToWedTeamActivity.tvDesc = null;
        // Listeners are removed after the fields are cleared. Each of the six views was stored in
        // the constructor, so none of these calls sees a null field.
        this.detailView.setOnClickListener(null);
        this.detailView = null;
        this.newsView.setOnClickListener(null);
        this.newsView = null;
        this.newserView.setOnClickListener(null);
        this.newserView = null;
        this.sendView.setOnClickListener(null);
        this.sendView = null;
        this.mianfeiYuyueView.setOnClickListener(null);
        this.mianfeiYuyueView = null;
        this.phoneConsultationView.setOnClickListener(null);
        this.phoneConsultationView = null;
    }
}
