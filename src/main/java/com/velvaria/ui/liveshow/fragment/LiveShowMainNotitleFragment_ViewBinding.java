/*
 * Fills LiveShowMainNotitleFragment's annotated fields with views looked up in the inflated root,
 * and routes clicks on the search icon, both tab titles and the message icon to its onViewClicked.
 * The constructor performs every lookup and listener hookup in one pass, and unbind reverses it by
 * nulling each field and detaching the four listeners.
 */
package com.velvaria.ui.liveshow.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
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

import magicindicator.MagicIndicator;

// 无标题的直播间页面
public class LiveShowMainNotitleFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind; a null value marks the bindings as already cleared.
     */
    private LiveShowMainNotitleFragment target;

    /**
     * Click views are kept so unbind can remove their listeners; the message icon has no field on
     * the fragment, so viewMessage is the only reference to it.
     */
    private View viewSearch;
    private View viewTabOne;
    private View viewTabTwo;
    private View viewMessage;
    @UiThread
    public LiveShowMainNotitleFragment_ViewBinding(final LiveShowMainNotitleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has a different type; the quoted text names the member in that error.
        target.tongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi, "field 'tongzhi'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.live_view_pager, "field 'viewPager'", ViewPager.class);
        target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appbar'", FrameLayout.class);
        // The search view is looked up once as a plain View so the same instance serves both the
        // typed field and the click listener.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'topSearch' and method 'onViewClicked'");
        target.topSearch = Utils.castView(view, R.id.ll_search, "field 'topSearch'", ImageView.class);
        viewSearch = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.countView = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_one_title, "field 'tabOne' and method 'onViewClicked'");
        target.tabOne = Utils.castView(view, R.id.tab_one_title, "field 'tabOne'", TextView.class);
        viewTabOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabOneLine = Utils.findRequiredViewAsType(source, R.id.tab_one_title_line, "field 'tabOneLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_two_title, "field 'tabTwo' and method 'onViewClicked'");
        target.tabTwo = Utils.castView(view, R.id.tab_two_title, "field 'tabTwo'", TextView.class);
        viewTabTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabTwoLine = Utils.findRequiredViewAsType(source, R.id.tab_two_title_line, "field 'tabTwoLine'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // The message icon is bound only for its click method.
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowMainNotitleFragment target = this.target;
        // A second unbind throws here, because target is nulled before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tongzhi = null;
        target.viewPager = null;
        target.tabsHead = null;
        target.appbar = null;
        target.topSearch = null;
        target.countView = null;
        target.tabOne = null;
        target.tabOneLine = null;
        target.tabTwo = null;
        target.tabTwoLine = null;
        target.searchLayout = null;
        target.magicIndicator = null;

        // Removing the listeners ends the views' hold on the anonymous classes, each of which
        // captures the fragment.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewTabOne.setOnClickListener(null);
        viewTabOne = null;
        viewTabTwo.setOnClickListener(null);
        viewTabTwo = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
    }
}
