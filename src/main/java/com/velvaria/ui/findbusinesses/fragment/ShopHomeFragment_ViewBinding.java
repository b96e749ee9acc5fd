/*
 * Binds the header views of ShopHomeFragment into its public fields and clears them again. The
 * constructor looks up each id in the given source view through ButterKnife's Utils and casts it
 * where a type is given. unbind sets the same fields to null and throws if it is called a second
 * time.
 */
package com.velvaria.ui.findbusinesses.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyListView;

public class ShopHomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private ShopHomeFragment target;

  @UiThread
  public ShopHomeFragment_ViewBinding(ShopHomeFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name when the id is missing from source or the view is not of
    // the given class.
    target.recycleviewShopGift = Utils.findRequiredViewAsType(source, R.id.recycleview_shop_gift, "field 'recycleviewShopGift'", RecyclerView.class);
    target.liText = Utils.findRequiredViewAsType(source, R.id.li_text, "field 'liText'", TextView.class);
    target.liLayout = Utils.findRequiredViewAsType(source, R.id.li_layout, "field 'liLayout'", LinearLayout.class);
    target.huiText = Utils.findRequiredViewAsType(source, R.id.hui_text, "field 'huiText'", TextView.class);
    target.huiLayout = Utils.findRequiredViewAsType(source, R.id.hui_layout, "field 'huiLayout'", LinearLayout.class);
    target.mianText = Utils.findRequiredViewAsType(source, R.id.mian_text, "field 'mianText'", TextView.class);
    target.mianLayout = Utils.findRequiredViewAsType(source, R.id.mian_layout, "field 'mianLayout'", LinearLayout.class);
    target.listviewShoprecommend = Utils.findRequiredViewAsType(source, R.id.listview_shoprecommend, "field 'listviewShoprecommend'", MyListView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", ExpandTextView.class);
    target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
    target.tvDibiao = Utils.findRequiredViewAsType(source, R.id.tv_dibiao, "field 'tvDibiao'", TextView.class);
    target.llLiveshowDetails = Utils.findRequiredViewAsType(source, R.id.ll_liveshow_details, "field 'llLiveshowDetails'", LinearLayout.class);
    // Fields declared as View need no cast, so the plain lookup is used.
    target.recycleviewLine = Utils.findRequiredView(source, R.id.recycleview_line, "field 'recycleviewLine'");
    target.acctivityLine = Utils.findRequiredView(source, R.id.acctivity_line, "field 'acctivityLine'");
    target.acctivityLayout = Utils.findRequiredView(source, R.id.acctivity_layout, "field 'acctivityLayout'");
    target.recommendLayout = Utils.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout'");
    target.dibiaoLayout = Utils.findRequiredView(source, R.id.dibiao_layout, "field 'dibiaoLayout'");
    target.ivZixun = Utils.findRequiredViewAsType(source, R.id.ivZixun, "field 'ivZixun'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeFragment target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to the header views.
    target.recycleviewShopGift = null;
    target.liText = null;
    target.liLayout = null;
    target.huiText = null;
    target.huiLayout = null;
    target.mianText = null;
    target.mianLayout = null;
    target.listviewShoprecommend = null;
    target.textView6 = null;
    target.tvIntro = null;
    target.llIntro = null;
    target.tvDibiao = null;
    target.llLiveshowDetails = null;
    target.recycleviewLine = null;
    target.acctivityLine = null;
    target.acctivityLayout = null;
    target.recommendLayout = null;
    target.dibiaoLayout = null;
    target.ivZixun = null;
  }
}
