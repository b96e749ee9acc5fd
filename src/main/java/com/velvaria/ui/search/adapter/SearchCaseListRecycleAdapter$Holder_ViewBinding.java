/*
 * Looks up the four row views of a case search result by id and stores them on the holder, then
 * clears those references on unbind; the binding is live from the constructor until one unbind
 * call.
 */
package com.velvaria.ui.search.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class SearchCaseListRecycleAdapter$Holder_ViewBinding implements Unbinder {
    private SearchCaseListRecycleAdapter.Holder target;

    @UiThread
    public SearchCaseListRecycleAdapter$Holder_ViewBinding(SearchCaseListRecycleAdapter.Holder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if source lacks the id or the view
        // found has a different type.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
        target.txtBirth = Utils.findRequiredViewAsType(source, R.id.txtBirth, "field 'txtBirth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCaseListRecycleAdapter.Holder target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.txtName = null;
        target.txtLocation = null;
        target.txtBirth = null;
    }
}
