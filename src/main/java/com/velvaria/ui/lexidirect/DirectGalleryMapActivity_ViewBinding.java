/*
 * Connects each view field of DirectGalleryMapActivity to its view by id, and clears those fields
 * again in unbind. The one-argument constructor searches the window's decor view. A findRequired
 * lookup fails when its id is absent, and the message names the field. unbind may run only once: a
 * second call throws because target is already null.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectGalleryMapActivity_ViewBinding implements Unbinder {
    private DirectGalleryMapActivity target;

    @UiThread
    public DirectGalleryMapActivity_ViewBinding(DirectGalleryMapActivity target) {
        // Looks views up under the decor view, so the activity's content layout must already be
        // set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectGalleryMapActivity_ViewBinding(DirectGalleryMapActivity target, View source) {
        this.target = target;

        target.llConsultation = Utils.findRequiredViewAsType(source, R.id.ll_consultation, "field 'llConsultation'", LinearLayout.class);
        target.phoneConsultation = Utils.findRequiredViewAsType(source, R.id.phone_consultation, "field 'phoneConsultation'", TextView.class);
        target.mianfeiYuyue = Utils.findRequiredViewAsType(source, R.id.mianfei_yuyue, "field 'mianfeiYuyue'", TextView.class);
        target.setmap = Utils.findRequiredViewAsType(source, R.id.setmap, "field 'setmap'", TextView.class);
        target.slingle = Utils.findRequiredViewAsType(source, R.id.slingle, "field 'slingle'", TextView.class);
        // The two underline views and the offline layout are kept as plain View, so no type check
        // is made for them.
        target.setmapLine = Utils.findRequiredView(source, R.id.setmap_line, "field 'setmapLine'");
        target.slingleLine = Utils.findRequiredView(source, R.id.slingle_line, "field 'slingleLine'");
        target.header_back = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'header_back'", TextView.class);
        target.gallery_search = Utils.findRequiredViewAsType(source, R.id.gallery_search, "field 'gallery_search'", TextView.class);
        target.setmap_layout = Utils.findRequiredViewAsType(source, R.id.setmap_layout, "field 'setmap_layout'", LinearLayout.class);
        target.slingle_layout = Utils.findRequiredViewAsType(source, R.id.slingle_layout, "field 'slingle_layout'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.networkUnavalilbaleLayout = Utils.findRequiredView(source, R.id.networkUnavalilbaleLayout, "field 'networkUnavalilbaleLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectGalleryMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind throw instead of running
        // again.
        this.target = null;

        // Nulling every field drops the activity's references to its views even if the activity
        // object is still held.
        target.llConsultation = null;
        target.phoneConsultation = null;
        target.mianfeiYuyue = null;
        target.setmap = null;
        target.slingle = null;
        target.setmapLine = null;
        target.slingleLine = null;
        target.header_back = null;
        target.gallery_search = null;
        target.setmap_layout = null;
        target.slingle_layout = null;
        target.viewPager = null;
        target.networkUnavalilbaleLayout = null;
    }
}
