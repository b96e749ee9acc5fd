/*
 * Looks up the title, colour swatch, nested list and section container of a catalog section by
 * resource id and stores them in the holder's public fields, cast to their widget types; unbind()
 * nulls them again. A missing id or a mismatched type makes findRequiredViewAsType throw.
 */
package com.velvaria.ui.weddingplanner.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class RecentTaskAdapter$MyHoidView_ViewBinding implements Unbinder {
  private RecentTaskAdapter.MyHoidView holder;

  @UiThread
  public RecentTaskAdapter$MyHoidView_ViewBinding(RecentTaskAdapter.MyHoidView holder,
      View source) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    holder.color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'color'", TextView.class);
    holder.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    holder.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first call this.holder is null, so a second unbind throws instead of clearing the
    // fields twice.
    RecentTaskAdapter.MyHoidView holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.color = null;
    holder.rvList = null;
    holder.ll = null;
  }
}
