/*
 * Binds WeddingLocationActivity's search box, map view, result list and the scroll view around it
 * from the layout, and sends clicks on the back button and the submit button to the activity's
 * onclick. The two clickable views are kept here so unbind can remove their listeners. unbind
 * clears the four fields and may run only once.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.velvaria.R;
import com.velvaria.widget.MyListView;

/**
 * WeddingLocationActivity视图绑定类
 */
public class WeddingLocationActivity_ViewBinding implements Unbinder {
    private WeddingLocationActivity target;

    private View backBtnView;
    private View submitView;

    @UiThread
    public WeddingLocationActivity_ViewBinding(WeddingLocationActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeddingLocationActivity_ViewBinding(final WeddingLocationActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has a different
        // type.
        target.keyWorldsView = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'keyWorldsView'", AutoCompleteTextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bus_bmapView, "field 'mMapView'", MapView.class);
        target.mapSearchResultView = Utils.findRequiredViewAsType(source, R.id.map_search_result, "field 'mapSearchResultView'", MyListView.class);
        target.mapSearchScrollView = Utils.findRequiredViewAsType(source, R.id.map_search_scroll, "field 'mapSearchScrollView'", ScrollView.class);

        // The back button and the submit view have no fields in the activity and share one
        // handler, which receives the tapped view and can tell them apart by its id.
        View view = Utils.findRequiredView(source, R.id.backBtn, "method 'onclick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.wedding_info_location_submit, "method 'onclick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeddingLocationActivity target = this.target;
        // Throws on a second call instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.keyWorldsView = null;
        target.mMapView = null;
        target.mapSearchResultView = null;
        target.mapSearchScrollView = null;

        // Detaching both listeners keeps the views from calling into the activity after unbinding.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
