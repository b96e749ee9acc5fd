/*
 * Binds CaseSearchActivity's views in a given tree: it assigns the search box, refresh layout,
 * list, empty view and clear button to the activity's fields. Taps on the clear and quxiao views
 * are routed through debouncing listeners to onViewClicked. unbind nulls the fields and detaches
 * both listeners, and a second call throws.
 */
package com.velvaria.ui.search.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CaseSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private CaseSearchActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View viewClear;
    private View viewQuxiao;

    @UiThread
    public CaseSearchActivity_ViewBinding(CaseSearchActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaseSearchActivity_ViewBinding(final CaseSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", PtrFrameLayout.class);
        target.recycleCase = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleCase'", RecyclerView.class);
        // Bound as a plain View, because the activity only toggles its visibility.
        target.emptyName = Utils.findRequiredView(source, R.id.no_date_layout, "field 'emptyName'");
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
        viewClear = view;
        // Passes the tapped view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // quxiao has no field and is looked up only to receive the click handler.
        view = Utils.findRequiredView(source, R.id.quxiao, "method 'onViewClicked'");
        viewQuxiao = view;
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
        CaseSearchActivity target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.search = null;
        target.pflRoot = null;
        target.recycleCase = null;
        target.emptyName = null;
        target.clear = null;

        // Removing the listeners drops the views' references to the activity.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewQuxiao.setOnClickListener(null);
        viewQuxiao = null;
    }
}
