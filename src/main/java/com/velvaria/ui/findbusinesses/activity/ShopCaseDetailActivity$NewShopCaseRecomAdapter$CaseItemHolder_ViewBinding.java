/*
 * Binds a recommended-case row holder to its row view. The constructor looks up four required
 * child views in the inflated row and stores them in the holder's fields. unbind hands the holder
 * back once and nulls those fields, and a second call throws.
 */
package com.velvaria.ui.findbusinesses.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ShopCaseDetailActivity$NewShopCaseRecomAdapter$CaseItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind nulls it, so null means the
   * bindings were already cleared.
   */
  private ShopCaseDetailActivity.NewShopCaseRecomAdapter.CaseItemHolder target;

  @UiThread
  public ShopCaseDetailActivity$NewShopCaseRecomAdapter$CaseItemHolder_ViewBinding(ShopCaseDetailActivity.NewShopCaseRecomAdapter.CaseItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different type. The
    // string only labels the field in that error.
    target.casePhotoImageView = Utils.findRequiredViewAsType(source, R.id.recom_case_photo, "field 'casePhotoImageView'", ImageView.class);
    target.caseNameView = Utils.findRequiredViewAsType(source, R.id.recom_case_name, "field 'caseNameView'", TextView.class);
    target.caseLikeNumView = Utils.findRequiredViewAsType(source, R.id.recom_case_like, "field 'caseLikeNumView'", TextView.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCaseDetailActivity.NewShopCaseRecomAdapter.CaseItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind hits the check above instead of
    // running twice.
    this.target = null;

    target.casePhotoImageView = null;
    target.caseNameView = null;
    target.caseLikeNumView = null;
    target.bottom_line = null;
  }
}
