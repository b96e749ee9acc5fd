/*
 * Binds the comment creation screen. It finds the title bar, text input, rating bar, rating text,
 * picture list and counter, and sends clicks on the bottom text, the top text and the picture
 * picker to the activity's single OnClick method. Clicks pass through DebouncingOnClickListener,
 * which suppresses quick repeat clicks. The three clickable views are kept in fields of their own
 * so unbind can remove their listeners after the activity's fields are nulled.
 */
package com.velvaria.ui.weddinghotels;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.ratingbar.MijRatingBar;

public class ShopCommentCreateActivity_ViewBinding implements Unbinder {
  private ShopCommentCreateActivity target;

  /**
   * A reference of its own, so unbind can still reach the view after the activity's txtBottom
   * field is nulled.
   */
  private View txtBottomView;

  private View txtTopView;

  private View selectPicView;

  @UiThread
  public ShopCommentCreateActivity_ViewBinding(ShopCommentCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCommentCreateActivity_ViewBinding(final ShopCommentCreateActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.conText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'conText'", EditText.class);
    View view;
    // Each clickable view is found once as a plain View; the same object is then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_bottom, "field 'txtBottom' and method 'OnClick'");
    target.txtBottom = Utils.castView(view, R.id.txt_bottom, "field 'txtBottom'", TextView.class);
    txtBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the shared OnClick handler receives which of the three views
        // was tapped.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_top, "field 'txtTop' and method 'OnClick'");
    target.txtTop = Utils.castView(view, R.id.txt_top, "field 'txtTop'", TextView.class);
    txtTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txtTopNotice = Utils.findRequiredViewAsType(source, R.id.txt_topnitice, "field 'txtTopNotice'", TextView.class);
    target.room_ratingbar = Utils.findRequiredViewAsType(source, R.id.room_ratingbar, "field 'room_ratingbar'", MijRatingBar.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_pic, "field 'll_select_pic' and method 'OnClick'");
    target.ll_select_pic = Utils.castView(view, R.id.ll_select_pic, "field 'll_select_pic'", LinearLayout.class);
    selectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.titlebar = null;
    target.conText = null;
    target.txtBottom = null;
    target.txtTop = null;
    target.txtTopNotice = null;
    target.room_ratingbar = null;
    target.tv_rating = null;
    target.recyclerView = null;
    target.ll_select_pic = null;
    target.txtNum = null;

    // Removes each listener so that, after unbind, clicks no longer reach an activity whose view
    // fields are now null.
    txtBottomView.setOnClickListener(null);
    txtBottomView = null;
    txtTopView.setOnClickListener(null);
    txtTopView = null;
    selectPicView.setOnClickListener(null);
    selectPicView = null;
  }
}
