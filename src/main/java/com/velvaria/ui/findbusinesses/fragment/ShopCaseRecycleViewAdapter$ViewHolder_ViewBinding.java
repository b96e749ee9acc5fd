/*
 * Assigns the four views of a shop case row to the holder's fields at construction and nulls them
 * in unbind. Every lookup is required: a missing id, or a photo or text view of the wrong class,
 * throws IllegalStateException, while bottomLine is accepted as any View. Calling unbind twice
 * throws, since target is cleared on the first call.
 */
package com.velvaria.ui.findbusinesses.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ShopCaseRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShopCaseRecycleViewAdapter.ViewHolder target;

    @UiThread
    public ShopCaseRecycleViewAdapter$ViewHolder_ViewBinding(ShopCaseRecycleViewAdapter.ViewHolder target, View source) {
        this.target = target;
        target.recomCasePhoto = Utils.findRequiredViewAsType(source, R.id.recom_case_photo, "field 'recomCasePhoto'", ImageView.class);
        target.recomCaseName = Utils.findRequiredViewAsType(source, R.id.recom_case_name, "field 'recomCaseName'", TextView.class);
        target.recomCaseLike = Utils.findRequiredViewAsType(source, R.id.recom_case_like, "field 'recomCaseLike'", TextView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCaseRecycleViewAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recomCasePhoto = null;
            target.recomCaseName = null;
            target.recomCaseLike = null;
            target.bottomLine = null;
        }
    }
}
