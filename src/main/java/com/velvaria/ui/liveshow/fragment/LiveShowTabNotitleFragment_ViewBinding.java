/*
 * Binds views from a LiveShowTabNotitleFragment layout to the fragment's fields, sends clicks on
 * three of those views to the fragment's onClick, and undoes all of it in unbind. The constructor
 * looks up each id in the source view. The three clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners even after it has cleared the fragment's
 * fields. unbind may run only once, and only after the constructor has run.
 */
package com.velvaria.ui.liveshow.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.HorizontalRecyclerView;
import com.velvaria.widget.MyListView;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;

public class LiveShowTabNotitleFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private LiveShowTabNotitleFragment target;

    /**
     * These three fields keep the views that have click listeners. The txt_topic_more_arrow view
     * has no field in the fragment, so this is the only reference to it.
     */
    private View tvJingView;
    private View tvNewView;
    private View txtTopicMoreArrowView;

    /**
     * Must run on the UI thread. Each lookup's description string is used in the error Utils
     * raises when an id is missing from the layout or the view has another type.
     */
    @UiThread
    public LiveShowTabNotitleFragment_ViewBinding(final LiveShowTabNotitleFragment target, View source) {
        this.target = target;

        target.zhiboHeader = Utils.findRequiredView(source, R.id.zhibo_header, "field 'zhiboHeader'");
        target.hsviewHotActivity = Utils.findRequiredViewAsType(source, R.id.hstopic, "field 'hsviewHotActivity'", HorizontalRecyclerView.class);
        target.hsviewHotLiveshow = Utils.findRequiredViewAsType(source, R.id.hsview_hot_liveshow, "field 'hsviewHotLiveshow'", HorizontalRecyclerView.class);
        target.typeIndicator = Utils.findRequiredViewAsType(source, R.id.type_indicator, "field 'typeIndicator'", TextView.class);
        target.questionHeader = Utils.findRequiredView(source, R.id.question_header, "field 'questionHeader'");
        target.inviteQuestion = Utils.findRequiredViewAsType(source, R.id.invite_question, "field 'inviteQuestion'", DiscreteScrollView.class);
        target.questionHeadBanner = Utils.findRequiredViewAsType(source, R.id.question_head_banner, "field 'questionHeadBanner'", ImageView.class);
        target.top20 = Utils.findRequiredViewAsType(source, R.id.top20, "field 'top20'", ImageView.class);
        target.mustAsk = Utils.findRequiredViewAsType(source, R.id.must_ask, "field 'mustAsk'", ImageView.class);
        target.zenrelorHeader = Utils.findRequiredView(source, R.id.zenrelor_header, "field 'zenrelorHeader'");
        target.listRecommend = Utils.findRequiredViewAsType(source, R.id.list_recommend, "field 'listRecommend'", MyListView.class);
        target.rankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'rankList'", TextView.class);
        target.wedPersonRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_wed_person, "field 'wedPersonRecycle'", RecyclerView.class);
        target.topRefresh = Utils.findRequiredView(source, R.id.top_refresh, "field 'topRefresh'");
        // Reused for each clickable view. A single lookup serves both the typed fragment field and
        // the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_jing, "field 'tvJing' and method 'onClick'");
        // castView checks that the view already found is a TextView, so a second search of the
        // hierarchy is not needed.
        target.tvJing = Utils.castView(view, R.id.tv_jing, "field 'tvJing'", TextView.class);
        tvJingView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. All three listeners call the same target.onClick, so onClick must tell the
        // views apart by the View it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
        target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
        tvNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tempView = Utils.findRequiredView(source, R.id.temp_view, "field 'tempView'");
        // This view only gets a click listener and is not stored on the fragment, so its lookup
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.txt_topic_more_arrow, "method 'onClick'");
        txtTopicMoreArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and then nulled. The fields can still be cleared, and
        // any later call throws instead of clearing again.
        LiveShowTabNotitleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zhiboHeader = null;
        target.hsviewHotActivity = null;
        target.hsviewHotLiveshow = null;
        target.typeIndicator = null;
        target.questionHeader = null;
        target.inviteQuestion = null;
        target.questionHeadBanner = null;
        target.top20 = null;
        target.mustAsk = null;
        target.zenrelorHeader = null;
        target.listRecommend = null;
        target.rankList = null;
        target.wedPersonRecycle = null;
        target.topRefresh = null;
        target.tvJing = null;
        target.tvNew = null;
        target.tempView = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture the fragment.
        tvJingView.setOnClickListener(null);
        tvJingView = null;
        tvNewView.setOnClickListener(null);
        tvNewView = null;
        txtTopicMoreArrowView.setOnClickListener(null);
        txtTopicMoreArrowView = null;
    }
}
