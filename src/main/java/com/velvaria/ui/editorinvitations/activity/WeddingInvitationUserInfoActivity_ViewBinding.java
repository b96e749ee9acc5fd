/*
 * Finds each view named by the activity's @BindView fields in the given root, casts it to the
 * field's type and assigns it. It also wires tv_time, layout_location and location_button to the
 * activity's onViewClicked through debouncing click listeners. The single-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and listeners once, using the
 * kept view references to remove the listeners.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class WeddingInvitationUserInfoActivity_ViewBinding implements Unbinder {
    private WeddingInvitationUserInfoActivity target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View viewTvTime;
    private View viewLocationButton;
    private View viewLayoutLocation;

    @UiThread
    public WeddingInvitationUserInfoActivity_ViewBinding(WeddingInvitationUserInfoActivity target) {
        // Binding against the decor view lets the lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeddingInvitationUserInfoActivity_ViewBinding(final WeddingInvitationUserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        target.etGroomName = Utils.findRequiredViewAsType(source, R.id.et_groom_name, "field 'etGroomName'", EditText.class);
        target.etBrideName = Utils.findRequiredViewAsType(source, R.id.et_bride_name, "field 'etBrideName'", EditText.class);
        // findRequiredView throws if the id is absent, naming both the field and the method in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewTvTime = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onViewClicked'");
        target.layoutLocation = Utils.castView(view, R.id.layout_location, "field 'layoutLocation'", FrameLayout.class);
        viewLayoutLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // location_button has no field, so it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.location_button, "method 'onViewClicked'");
        viewLocationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeddingInvitationUserInfoActivity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.etGroomName = null;
        target.etBrideName = null;
        target.tvTime = null;
        target.etAddress = null;
        target.imgLocation = null;
        target.tvNone = null;
        target.layoutLocation = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewLayoutLocation.setOnClickListener(null);
        viewLayoutLocation = null;
        viewLocationButton.setOnClickListener(null);
        viewLocationButton = null;
    }
}
