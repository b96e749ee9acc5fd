/*
 * Does the same connect-and-release work for HomeNewPeopleNoteAdapter.SingleViewHolder, filling
 * its seven view fields from the single-picture row and clearing them again in unbind.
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

public class HomeNewPeopleNoteAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private HomeNewPeopleNoteAdapter.SingleViewHolder target;

  @UiThread
  public HomeNewPeopleNoteAdapter$SingleViewHolder_ViewBinding(HomeNewPeopleNoteAdapter.SingleViewHolder target,
      View source) {
    this.target = target;

    // Several ids here also appear in the grid row (iv_note_flag, iv_note_publish,
    // txt_note_publish, view_num, use_num), so both holders expose the shared footer views under
    // the same field names.
    target.ivNoteIco = Utils.findRequiredViewAsType(source, R.id.iv_note_ico, "field 'ivNoteIco'", ImageView.class);
    target.ivNoteFlag = Utils.findRequiredViewAsType(source, R.id.iv_note_flag, "field 'ivNoteFlag'", ImageView.class);
    target.txtArticalTitle = Utils.findRequiredViewAsType(source, R.id.txt_artical_title, "field 'txtArticalTitle'", TextView.class);
    target.ivNotePublish = Utils.findRequiredViewAsType(source, R.id.iv_note_publish, "field 'ivNotePublish'", ImageView.class);
    target.txtNotePublish = Utils.findRequiredViewAsType(source, R.id.txt_note_publish, "field 'txtNotePublish'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'viewNum'", TextView.class);
    target.useNum = Utils.findRequiredViewAsType(source, R.id.use_num, "field 'useNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewPeopleNoteAdapter.SingleViewHolder target = this.target;
    // Same one-shot rule: target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoteIco = null;
    target.ivNoteFlag = null;
    target.txtArticalTitle = null;
    target.ivNotePublish = null;
    target.txtNotePublish = null;
    target.viewNum = null;
    target.useNum = null;
  }
}
