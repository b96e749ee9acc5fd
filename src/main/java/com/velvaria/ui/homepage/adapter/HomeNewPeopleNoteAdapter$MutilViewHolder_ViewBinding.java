/*
 * Connects the views of one grid-style note row to the fields of
 * HomeNewPeopleNoteAdapter.MutilViewHolder, and later disconnects them. ButterKnife.bind in the
 * holder's constructor creates it by name. The constructor copies thirteen views out of the
 * inflated row into the holder, and unbind releases them again. The target field is the only
 * state, and it also records whether unbinding has already happened.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomeNewPeopleNoteAdapter$MutilViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeNewPeopleNoteAdapter.MutilViewHolder target;

  @UiThread
  public HomeNewPeopleNoteAdapter$MutilViewHolder_ViewBinding(HomeNewPeopleNoteAdapter.MutilViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks the id, or holds a view of another
    // class, fails here when the holder is created rather than later during binding. The quoted
    // string names the field in that failure message.
    target.ivleft = Utils.findRequiredViewAsType(source, R.id.ivleft, "field 'ivleft'", ImageView.class);
    target.ivRightTop = Utils.findRequiredViewAsType(source, R.id.iv_right_top, "field 'ivRightTop'", ImageView.class);
    target.ivRightBottom = Utils.findRequiredViewAsType(source, R.id.iv_right_bottom, "field 'ivRightBottom'", ImageView.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
    target.txtNoteTitle = Utils.findRequiredViewAsType(source, R.id.txt_note_title, "field 'txtNoteTitle'", TextView.class);
    target.ivNotePublish = Utils.findRequiredViewAsType(source, R.id.iv_note_publish, "field 'ivNotePublish'", ImageView.class);
    target.txtNotePublish = Utils.findRequiredViewAsType(source, R.id.txt_note_publish, "field 'txtNotePublish'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'viewNum'", TextView.class);
    target.useNum = Utils.findRequiredViewAsType(source, R.id.use_num, "field 'useNum'", TextView.class);
    target.ivNoteFlag = Utils.findRequiredViewAsType(source, R.id.iv_note_flag, "field 'ivNoteFlag'", ImageView.class);
    target.frameTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'frameTop'", FrameLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llright, "field 'llRight'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewPeopleNoteAdapter.MutilViewHolder target = this.target;
    // Reading and clearing target before touching the fields makes unbind one-shot: a second call
    // throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views reachable
    // after unbinding.
    target.ivleft = null;
    target.ivRightTop = null;
    target.ivRightBottom = null;
    target.tvPicCount = null;
    target.txtNoteTitle = null;
    target.ivNotePublish = null;
    target.txtNotePublish = null;
    target.viewNum = null;
    target.useNum = null;
    target.ivNoteFlag = null;
    target.frameTop = null;
    target.llRight = null;
    target.llRoot = null;
  }
}
