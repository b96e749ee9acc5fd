/*
 * Connects a LiveshowPublishSuccessActivity to its layout and its click handling. The constructor
 * assigns ten view fields by id and attaches listeners to the come_back and go_detail views, both
 * forwarding to the activity's onClick. unbind nulls the fields and removes both listeners. The
 * clicked views are kept in fields of this object because go_detail has no activity field, so
 * unbind could not reach it otherwise.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.HorizontalRecyclerView;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;

public class LiveshowPublishSuccessActivity_ViewBinding implements Unbinder {
    private LiveshowPublishSuccessActivity target;

    /**
     * Held only so that unbind can detach the click listeners it set.
     */
    private View comeBackView;
    private View goDetailView;

    @UiThread
    public LiveshowPublishSuccessActivity_ViewBinding(LiveshowPublishSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveshowPublishSuccessActivity_ViewBinding(final LiveshowPublishSuccessActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebar'", InvitationTitleView.class);
        target.tuijianLayout = Utils.findRequiredViewAsType(source, R.id.tuijian_layout, "field 'tuijianLayout'", LinearLayout.class);
        target.showText = Utils.findRequiredViewAsType(source, R.id.show_text, "field 'showText'", TextView.class);
        target.introduceLayout = Utils.findRequiredViewAsType(source, R.id.introduce_layout, "field 'introduceLayout'", RelativeLayout.class);
        target.introduceBanner = Utils.findRequiredViewAsType(source, R.id.introduce_banner, "field 'introduceBanner'", DiscreteScrollView.class);
        target.topicsLayout = Utils.findRequiredViewAsType(source, R.id.topicsLayout, "field 'topicsLayout'", LinearLayout.class);
        // The field name and the hstopic id differ; the id decides which view is bound.
        target.hsviewHotActivity = Utils.findRequiredViewAsType(source, R.id.hstopic, "field 'hsviewHotActivity'", HorizontalRecyclerView.class);
        target.txtQuestionRecommend = Utils.findRequiredViewAsType(source, R.id.txt_question_recommend, "field 'txtQuestionRecommend'", TextView.class);
        target.txtTopicMoreArrow = Utils.findRequiredViewAsType(source, R.id.txt_topic_more_arrow, "field 'txtTopicMoreArrow'", TextView.class);
        // Looked up once as a plain View, so the same reference serves both the comeBack field and
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.come_back, "field 'comeBack' and method 'onClick'");
        target.comeBack = Utils.castView(view, R.id.come_back, "field 'comeBack'", TextView.class);
        comeBackView = view;
        // DebouncingOnClickListener swallows repeat clicks that arrive right after one another, so
        // a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reuses the same local variable; go_detail is needed only for its click, so no activity
        // field is set.
        view = Utils.findRequiredView(source, R.id.go_detail, "method 'onClick'");
        goDetailView = view;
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
        LiveshowPublishSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tuijianLayout = null;
        target.showText = null;
        target.introduceLayout = null;
        target.introduceBanner = null;
        target.topicsLayout = null;
        target.hsviewHotActivity = null;
        target.txtQuestionRecommend = null;
        target.txtTopicMoreArrow = null;
        target.comeBack = null;

        // Listeners are removed before the references are dropped, so a later click cannot call
        // onClick on an unbound activity.
        comeBackView.setOnClickListener(null);
        comeBackView = null;
        goDetailView.setOnClickListener(null);
        goDetailView = null;
    }
}
