/*
 * Binds the details screen's views to the fields of a LiveShowDetailsActivity and wires its
 * clickable views to that activity's onClick(View). The constructor does all lookups at once, from
 * the window's decor view or from a root the caller supplies. Four clickable views are kept in
 * this binder's own fields. unbind() can then detach their listeners and clear every bound field
 * on the activity. unbind() must run at most once per binder.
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
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import magicindicator.MagicIndicator;

public class LiveShowDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is cleared by unbind(), which is how a second unbind() call is
     * detected.
     */
    private LiveShowDetailsActivity target;
    /**
     * Holds the tv_detail view only so unbind() can remove its click listener. The other three
     * View fields below serve the same purpose for their views.
     */
    private View detailView;
    private View sendView;
    private View newsView;
    private View newserView;

    @UiThread
    public LiveShowDetailsActivity_ViewBinding(LiveShowDetailsActivity liveShowDetailsActivity) {
        // The activity's whole window content is the root, so every id below must be found
        // somewhere under the decor view.
        this(liveShowDetailsActivity, liveShowDetailsActivity.getWindow().getDecorView());
    }

    @UiThread
    public LiveShowDetailsActivity_ViewBinding(final LiveShowDetailsActivity liveShowDetailsActivity, View view) {
        this.target = liveShowDetailsActivity;
        // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent or
        // the view is not of the given class. The quoted description only feeds that error
        // message, so a layout change that drops any of these ids fails here at bind time.
        liveShowDetailsActivity.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
        liveShowDetailsActivity.ivUserIcon = Utils.findRequiredViewAsType(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        liveShowDetailsActivity.tvToptabTitle1 = Utils.findRequiredViewAsType(view, R.id.tv_toptab_title1, "field 'tvToptabTitle1'", TextView.class);
        liveShowDetailsActivity.tvToptabNum1 = Utils.findRequiredViewAsType(view, R.id.tv_toptab_num1, "field 'tvToptabNum1'", TextView.class);
        liveShowDetailsActivity.tvToptabTitle2 = Utils.findRequiredViewAsType(view, R.id.tv_toptab_title2, "field 'tvToptabTitle2'", TextView.class);
        liveShowDetailsActivity.tvToptabNum2 = Utils.findRequiredViewAsType(view, R.id.tv_toptab_num2, "field 'tvToptabNum2'", TextView.class);
        liveShowDetailsActivity.tvToptabTitle3 = Utils.findRequiredViewAsType(view, R.id.tv_toptab_title3, "field 'tvToptabTitle3'", TextView.class);
        liveShowDetailsActivity.tvToptabNum3 = Utils.findRequiredViewAsType(view, R.id.tv_toptab_num3, "field 'tvToptabNum3'", TextView.class);
        liveShowDetailsActivity.tvToptabTitle4 = Utils.findRequiredViewAsType(view, R.id.tv_toptab_title4, "field 'tvToptabTitle4'", TextView.class);
        liveShowDetailsActivity.tvToptabNum4 = Utils.findRequiredViewAsType(view, R.id.tv_toptab_num4, "field 'tvToptabNum4'", TextView.class);
        liveShowDetailsActivity.tvStage = Utils.findRequiredViewAsType(view, R.id.tv_stage, "field 'tvStage'", TextView.class);
        liveShowDetailsActivity.tvUserType = Utils.findRequiredViewAsType(view, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
        liveShowDetailsActivity.tv_people_tag = Utils.findRequiredViewAsType(view, R.id.tv_people_tag, "field 'tv_people_tag'", TextView.class);
        liveShowDetailsActivity.vip = Utils.findRequiredViewAsType(view, R.id.vip, "field 'vip'", ImageView.class);
        liveShowDetailsActivity.ivIDTag = Utils.findRequiredViewAsType(view, R.id.iv_id_tag, "field 'ivIDTag'", ImageView.class);
        liveShowDetailsActivity.tvWedTag = Utils.findRequiredViewAsType(view, R.id.tv_wed_tag, "field 'tvWedTag'", TextView.class);
        // One lookup serves both the field and the click listener. castView then checks the type
        // separately, so a non-TextView under tv_detail fails with the field named in the message.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
        liveShowDetailsActivity.tvDetail = Utils.castView(findRequiredView, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        this.detailView = findRequiredView;
        // Each of the four listeners forwards the clicked view to the same activity onClick(View),
        // which tells them apart by the view it receives. DebouncingOnClickListener filters rapid
        // repeated taps before doClick runs.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsActivity.onClick(view2);
            }
        });
        liveShowDetailsActivity.headLayout = Utils.findRequiredViewAsType(view, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        liveShowDetailsActivity.tabsHead = Utils.findRequiredViewAsType(view, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
        liveShowDetailsActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        liveShowDetailsActivity.scrollableLayout = Utils.findRequiredViewAsType(view, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
        liveShowDetailsActivity.pflRoot = Utils.findRequiredViewAsType(view, R.id.pfl_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.view_send, "field 'viewSend' and method 'onClick'");
        // viewSend is stored as a plain View with no cast, so any view type under view_send is
        // accepted.
        liveShowDetailsActivity.viewSend = findRequiredView2;
        this.sendView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsActivity.onClick(view2);
            }
        });
        liveShowDetailsActivity.rlDetails = Utils.findRequiredViewAsType(view, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
        liveShowDetailsActivity.magicIndicator = Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // tv_news, and tv_newser below, get only a click listener and no activity field. Their
        // View references live only in this binder.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_news, "method 'onClick'");
        this.newsView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_newser, "method 'onClick'");
        this.newserView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveShowDetailsActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and then nulling it makes a repeated unbind() throw instead
        // of nulling fields twice.
        LiveShowDetailsActivity liveShowDetailsActivity = this.target;
        if (liveShowDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field assigned in the constructor is reset here, in the same order. A field added
        // to the constructor needs a matching null here.
        liveShowDetailsActivity.titlebar = null;
        liveShowDetailsActivity.ivUserIcon = null;
        liveShowDetailsActivity.tvToptabTitle1 = null;
        liveShowDetailsActivity.tvToptabNum1 = null;
        liveShowDetailsActivity.tvToptabTitle2 = null;
        liveShowDetailsActivity.tvToptabNum2 = null;
        liveShowDetailsActivity.tvToptabTitle3 = null;
        liveShowDetailsActivity.tvToptabNum3 = null;
        liveShowDetailsActivity.tvToptabTitle4 = null;
        liveShowDetailsActivity.tvToptabNum4 = null;
        liveShowDetailsActivity.tvStage = null;
        liveShowDetailsActivity.tvUserType = null;
        liveShowDetailsActivity.tv_people_tag = null;
        liveShowDetailsActivity.vip = null;
        liveShowDetailsActivity.ivIDTag = null;
        liveShowDetailsActivity.tvWedTag = null;
        liveShowDetailsActivity.tvDetail = null;
        liveShowDetailsActivity.headLayout = null;
        liveShowDetailsActivity.tabsHead = null;
        liveShowDetailsActivity.viewPager = null;
        liveShowDetailsActivity.scrollableLayout = null;
        liveShowDetailsActivity.pflRoot = null;
        liveShowDetailsActivity.viewSend = null;
        liveShowDetailsActivity.rlDetails = null;
        liveShowDetailsActivity.magicIndicator = null;
        // Removing the listeners drops the anonymous DebouncingOnClickListener instances, which
        // hold the activity. This runs after the activity fields are cleared and relies on the
        // four view fields being set, which the constructor guarantees.
        this.detailView.setOnClickListener(null);
        this.detailView = null;
        this.sendView.setOnClickListener(null);
        this.sendView = null;
        this.newsView.setOnClickListener(null);
        this.newsView = null;
        this.newserView.setOnClickListener(null);
        this.newserView = null;
    }
}
