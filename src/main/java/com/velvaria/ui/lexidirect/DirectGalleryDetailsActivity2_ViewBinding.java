/*
 * Connects DirectGalleryDetailsActivity2 to its layout through Butter Knife. The constructor looks
 * up the title bar, pager and indicator and stores them in the activity's fields. It also gives
 * the back, share and call views debouncing click listeners that all call onViewClicked. unbind
 * reverses every one of these steps.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

import uk.co.senab.photoview.sample.HackyViewPager;

public class DirectGalleryDetailsActivity2_ViewBinding implements Unbinder {
    private DirectGalleryDetailsActivity2 target;

    private View backView;
    private View shareView;
    private View callView;

    @UiThread
    public DirectGalleryDetailsActivity2_ViewBinding(DirectGalleryDetailsActivity2 target) {
        // Searches the activity's whole decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectGalleryDetailsActivity2_ViewBinding(final DirectGalleryDetailsActivity2 target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing or has the wrong type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        // Kept so that unbind can remove the listener later.
        backView = view;
        // The debouncing listener drops rapid repeat taps before forwarding the view to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
        callView = view;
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
        DirectGalleryDetailsActivity2 target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.pager = null;
        target.indicator = null;

        // Detaches the listeners so the views no longer reference the activity.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
