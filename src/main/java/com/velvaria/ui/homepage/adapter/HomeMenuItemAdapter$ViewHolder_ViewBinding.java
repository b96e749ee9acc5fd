/*
 * Looks up the layout, image and title views of a menu grid cell by id, checks their types, and
 * stores them in the given holder. Unbind sets them to null and clears its own reference first, so
 * a second unbind throws.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomeMenuItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeMenuItemAdapter.ViewHolder holder;

  @UiThread
  public HomeMenuItemAdapter$ViewHolder_ViewBinding(HomeMenuItemAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or a view of the wrong type fails here, naming the quoted field.
    holder.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuItemAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first makes a repeated unbind detectable.
    this.holder = null;

    holder.layout = null;
    holder.image = null;
    holder.title = null;
  }
}
