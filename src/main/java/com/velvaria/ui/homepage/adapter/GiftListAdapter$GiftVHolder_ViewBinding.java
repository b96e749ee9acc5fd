/*
 * Binds the eight views of one gift list row into a GiftVHolder's public fields and nulls them
 * again on unbind. GiftVHolder's constructor reaches this class through ButterKnife.bind on the
 * row's item view.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class GiftListAdapter$GiftVHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which makes a repeated unbind throw.
   */
  private GiftListAdapter.GiftVHolder holder;

  @UiThread
  public GiftListAdapter$GiftVHolder_ViewBinding(GiftListAdapter.GiftVHolder target, View source) {
    holder = target;

    // Lookups are relative to the row view passed as source. A missing id or a view of the wrong
    // type fails here, at holder creation, rather than later in bindItem.
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.imgUserIcon, "field 'imgUserIcon'", ImageView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txtDes, "field 'txtDes'", TextView.class);
    target.txttime = Utils.findRequiredViewAsType(source, R.id.txttime, "field 'txttime'", TextView.class);
    target.blessWord = Utils.findRequiredViewAsType(source, R.id.blessWord, "field 'blessWord'", TextView.class);
    // tempView is bound as a plain View; the adapter only changes its visibility.
    target.tempView = Utils.findRequiredView(source, R.id.temp_view, "field 'tempView'");
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.giftIcon, "field 'giftIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListAdapter.GiftVHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.imgUserIcon = null;
    target.imgLevel = null;
    target.title = null;
    target.txtDes = null;
    target.txttime = null;
    target.blessWord = null;
    target.tempView = null;
    target.giftIcon = null;
  }
}
