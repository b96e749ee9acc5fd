/*
 * Binds a CaseViewHolder's two image views and two text views from a case row layout, and releases
 * them on unbind. A repeated unbind throws IllegalStateException.
 */
package com.velvaria.ui.search.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MutilSearchRecycleAdapter$CaseViewHolder_ViewBinding implements Unbinder {
    private MutilSearchRecycleAdapter.CaseViewHolder holder;

    @UiThread
    public MutilSearchRecycleAdapter$CaseViewHolder_ViewBinding(MutilSearchRecycleAdapter.CaseViewHolder holder, View view) {
        this.holder = holder;
        // com.velvaria.R and the imported R are the same class. The mix of qualified and short
        // references here resolves to the same generated ids.
        holder.img = Utils.findRequiredViewAsType(view, com.velvaria.R.id.img, "field 'img'", ImageView.class);
        // The field img_srcee is bound to the id of the same name. Renaming the id in the layout
        // stops this line from compiling until it is updated too.
        holder.img_srcee = Utils.findRequiredViewAsType(view, com.velvaria.R.id.img_srcee, "field 'img_srcee'", ImageView.class);
        holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        holder.tvTag = Utils.findRequiredViewAsType(view, com.velvaria.R.id.tv_tag, "field 'tvTag'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MutilSearchRecycleAdapter.CaseViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        // Clearing starts only after the guard has passed and the holder reference is nulled, so
        // the views are released once and a second call throws instead.
        holder.img = null;
        holder.img_srcee = null;
        holder.title = null;
        holder.tvTag = null;
    }
}
