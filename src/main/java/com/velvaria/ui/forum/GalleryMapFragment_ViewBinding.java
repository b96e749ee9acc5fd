/*
 * Connects GalleryMapFragment to its layout: the constructor finds each view by id in the given
 * root and assigns it to the fragment's matching field, failing with an exception that names the
 * field if a view is absent or of the wrong type. unbind clears those fields again.
 */
package com.velvaria.ui.forum;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class GalleryMapFragment_ViewBinding implements Unbinder {
    private GalleryMapFragment target;

    @UiThread
    public GalleryMapFragment_ViewBinding(GalleryMapFragment target, View source) {
        this.target = target;

        target.setmap = Utils.findRequiredViewAsType(source, R.id.setmap, "field 'setmap'", TextView.class);
        target.slingle = Utils.findRequiredViewAsType(source, R.id.slingle, "field 'slingle'", TextView.class);
        target.setmapLine = Utils.findRequiredView(source, R.id.setmap_line, "field 'setmapLine'");
        target.slingleLine = Utils.findRequiredView(source, R.id.slingle_line, "field 'slingleLine'");
        target.gallery_search = Utils.findRequiredViewAsType(source, R.id.gallery_search, "field 'gallery_search'", ImageView.class);
        target.setmap_layout = Utils.findRequiredViewAsType(source, R.id.setmap_layout, "field 'setmap_layout'", LinearLayout.class);
        target.slingle_layout = Utils.findRequiredViewAsType(source, R.id.slingle_layout, "field 'slingle_layout'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.networkUnavalilbaleLayout = Utils.findRequiredView(source, R.id.networkUnavalilbaleLayout, "field 'networkUnavalilbaleLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryMapFragment target = this.target;
        // A binding can be cleared once; target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the fragment's references to the old view hierarchy.
        target.setmap = null;
        target.slingle = null;
        target.setmapLine = null;
        target.slingleLine = null;
        target.gallery_search = null;
        target.setmap_layout = null;
        target.slingle_layout = null;
        target.viewPager = null;
        target.networkUnavalilbaleLayout = null;
    }
}
