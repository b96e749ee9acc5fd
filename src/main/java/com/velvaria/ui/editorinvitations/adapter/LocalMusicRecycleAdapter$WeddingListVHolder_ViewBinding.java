/*
 * Butter Knife view binding for a local music row holder: it looks up the name, size, time and
 * check views plus a divider in the item view, stores them in the holder, and clears them in
 * unbind().
 */
package com.velvaria.ui.editorinvitations.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LocalMusicRecycleAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
  private LocalMusicRecycleAdapter.WeddingListVHolder target;

  @UiThread
  public LocalMusicRecycleAdapter$WeddingListVHolder_ViewBinding(LocalMusicRecycleAdapter.WeddingListVHolder target,
      View source) {
    this.target = target;

    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txtSize'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.musicIsChoose = Utils.findRequiredViewAsType(source, R.id.music_is_choose, "field 'musicIsChoose'", ImageView.class);
    // The divider is looked up as a plain View, so no type cast is made.
    target.line = Utils.findRequiredView(source, com.velvaria.R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicRecycleAdapter.WeddingListVHolder target = this.target;
    // A second unbind() throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMusic = null;
    target.txtSize = null;
    target.txtTime = null;
    target.musicIsChoose = null;
    target.line = null;
  }
}
