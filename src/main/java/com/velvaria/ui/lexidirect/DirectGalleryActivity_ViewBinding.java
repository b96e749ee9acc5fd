/*
 * Looks up the views of the DirectGalleryActivity layout, stores the search TextView in the
 * activity and routes clicks on two other views to the activity's single onViewClicked, which must
 * tell them apart by the view it gets. unbind undoes both steps. The target reference doubles as
 * the bound flag, so unbind may run only once.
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

public class DirectGalleryActivity_ViewBinding implements Unbinder {
    private DirectGalleryActivity target;
    /**
     * Kept only so unbind can detach the listener, since the activity has no field for this view.
     */
    private View clickView;
    private View llSearchView;

    @UiThread
    public DirectGalleryActivity_ViewBinding(DirectGalleryActivity target) {
        // Searching from the window's decor view means the content view must already be set, or
        // each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectGalleryActivity_ViewBinding(final DirectGalleryActivity target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
        clickView =
                Utils.findRequiredView(source, R.id.click, "method 'onViewClicked'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        llSearchView =
                Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        llSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectGalleryActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;

        clickView.setOnClickListener(null);
        clickView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
