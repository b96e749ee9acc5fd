/*
 * Binds the activity's views by id and routes clicks on six views to onViewClicked, in
 * ButterKnife's generated-binding form. Construction fills the activity's view fields and keeps
 * each clickable view, so unbind can clear both later; a second unbind call throws
 * IllegalStateException.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;

public class WeddingInvitationItemsActivity_ViewBinding implements Unbinder {
    private WeddingInvitationItemsActivity target;

    /**
     * Kept only so unbind can detach their listeners; img_add and rl_music have no matching field
     * on the activity.
     */
    private View viewImgBack;
    private View viewTvLook;
    private View viewTvOrder;
    private View viewImgAdd;
    private View viewRlMusic;
    private View viewTvShare;

    @UiThread
    public WeddingInvitationItemsActivity_ViewBinding(WeddingInvitationItemsActivity target) {
        // With no root given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeddingInvitationItemsActivity_ViewBinding(final WeddingInvitationItemsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, using the description string in its
        // message.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        viewImgBack = view;
        // DebouncingOnClickListener drops clicks that follow another one too quickly, so rapid
        // taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbMusic = Utils.findRequiredViewAsType(source, R.id.cb_music, "field 'cbMusic'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
        target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
        viewTvLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
        target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
        viewTvOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", DiscreteScrollView.class);
        // img_add and rl_music are bound for their clicks only.
        view = Utils.findRequiredView(source, R.id.img_add, "method 'onViewClicked'");
        viewImgAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_music, "method 'onViewClicked'");
        viewRlMusic = view;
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
        WeddingInvitationItemsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the cleanup is what makes a second unbind fail the check above.
        this.target = null;

        target.imgBack = null;
        target.cbMusic = null;
        target.tvShare = null;
        target.tvLook = null;
        target.tvOrder = null;
        target.recycler = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvLook.setOnClickListener(null);
        viewTvLook = null;
        viewTvOrder.setOnClickListener(null);
        viewTvOrder = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewImgAdd.setOnClickListener(null);
        viewImgAdd = null;
        viewRlMusic.setOnClickListener(null);
        viewRlMusic = null;
    }
}
