/*
 * Binds the views of LexiRecommendActivity and connects its three tab labels to onViewClicked. The
 * constructor looks up each required view by id in source, casts it and writes it into the
 * activity's fields. It keeps the three tab views so their click listeners can be removed later.
 * unbind clears those fields and listeners, and it may run only once.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class LexiRecommendActivity_ViewBinding implements Unbinder {
    private LexiRecommendActivity target;

    private View zhiboView;
    private View activityView;
    private View articleView;

    @UiThread
    public LexiRecommendActivity_ViewBinding(LexiRecommendActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LexiRecommendActivity_ViewBinding(final LexiRecommendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description when the id is missing or
        // the view has a different type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        view = Utils.findRequiredView(source, R.id.tv_zhibo, "field 'tvZhibo' and method 'onViewClicked'");
        target.tvZhibo = Utils.castView(view, R.id.tv_zhibo, "field 'tvZhibo'", TextView.class);
        zhiboView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvActivity' and method 'onViewClicked'");
        target.tvActivity = Utils.castView(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        activityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onViewClicked'");
        target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
        articleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_reddot_zhibo = Utils.findRequiredViewAsType(source, R.id.tv_reddot_zhibo, "field 'tv_reddot_zhibo'", TextView.class);
        target.tv_reddot_activity = Utils.findRequiredViewAsType(source, R.id.tv_reddot_activity, "field 'tv_reddot_activity'", TextView.class);
        target.tv_reddot_article = Utils.findRequiredViewAsType(source, R.id.tv_reddot_article, "field 'tv_reddot_article'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LexiRecommendActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvZhibo = null;
        target.tvActivity = null;
        target.tvArticle = null;
        target.tv_reddot_zhibo = null;
        target.tv_reddot_activity = null;
        target.tv_reddot_article = null;
        target.viewPager = null;

        // The tab views' listeners are removed so they no longer hold the activity through the
        // captured target.
        zhiboView.setOnClickListener(null);
        zhiboView = null;
        activityView.setOnClickListener(null);
        activityView = null;
        articleView.setOnClickListener(null);
        articleView = null;
    }
}
