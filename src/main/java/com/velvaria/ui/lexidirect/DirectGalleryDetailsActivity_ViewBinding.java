/*
 * Binds the DirectGalleryDetailsActivity layout: nine views go into activity fields, and four of
 * them (ivBack, ivXiazai, designPlan, consultation) also send their clicks to the one
 * onViewClicked, which has to branch on the view it receives. Lookups run in order and stop at the
 * first missing or wrongly typed view with an exception naming the field. unbind reverses both
 * steps and clears the target so that a second call fails.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

import uk.co.senab.photoview.sample.HackyViewPager;

public class DirectGalleryDetailsActivity_ViewBinding implements Unbinder {
    private DirectGalleryDetailsActivity target;
    /**
     * Clickable views are held here as well as in the target so unbind can still remove their
     * listeners after the target's fields are nulled.
     */
    private View ivBackView;
    private View ivXiazaiView;
    private View designPlanView;
    private View consultationView;

    @UiThread
    public DirectGalleryDetailsActivity_ViewBinding(DirectGalleryDetailsActivity target) {
        // Searching from the decor view means setContentView must already have run, or every
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectGalleryDetailsActivity_ViewBinding(final DirectGalleryDetailsActivity target, View source) {
        this.target = target;

        // Requires the view to be a HackyViewPager; any other class makes the type check throw.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
        ivBackView =
                Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView only checks the type of the view already found, so one lookup serves both the
        // field and the click listener.
        target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The debouncing listener drops further clicks on any debounced view until the main thread
        // has run again after the first, so a fast double tap reaches onViewClicked once.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ivXiazaiView =
                Utils.findRequiredView(source, R.id.iv_xiazai, "field 'ivXiazai' and method 'onViewClicked'");
        target.ivXiazai = Utils.castView(ivXiazaiView, R.id.iv_xiazai, "field 'ivXiazai'", ImageView.class);
        ivXiazaiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
        target.tvMapTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_title, "field 'tvMapTitle'", TextView.class);
        target.llMapLayout = Utils.findRequiredViewAsType(source, R.id.ll_map_layout, "field 'llMapLayout'", LinearLayout.class);
        designPlanView =
                Utils.findRequiredView(source, R.id.design_plan, "field 'designPlan' and method 'onViewClicked'");
        target.designPlan = Utils.castView(designPlanView, R.id.design_plan, "field 'designPlan'", LinearLayout.class);
        designPlanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        consultationView =
                Utils.findRequiredView(source, R.id.consultation, "field 'consultation' and method 'onViewClicked'");
        target.consultation = Utils.castView(consultationView, R.id.consultation, "field 'consultation'", TextView.class);
        consultationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llConsultation = Utils.findRequiredViewAsType(source, R.id.ll_consultation, "field 'llConsultation'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectGalleryDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.ivBack = null;
        target.ivXiazai = null;
        target.indicator = null;
        target.tvMapTitle = null;
        target.llMapLayout = null;
        target.designPlan = null;
        target.consultation = null;
        target.llConsultation = null;

        // Listeners are removed through the held views, not the target's fields, which were nulled
        // just above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivXiazaiView.setOnClickListener(null);
        ivXiazaiView = null;
        designPlanView.setOnClickListener(null);
        designPlanView = null;
        consultationView.setOnClickListener(null);
        consultationView = null;
    }
}
