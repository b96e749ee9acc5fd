/*
 * Connects WeddingMusicActivity's four @BindView fields to their views by id when constructed, and
 * sets them back to null in unbind.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTitleView;

public class WeddingMusicActivity_ViewBinding implements Unbinder {
  private WeddingMusicActivity target;

  @UiThread
  public WeddingMusicActivity_ViewBinding(WeddingMusicActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeddingMusicActivity_ViewBinding(WeddingMusicActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has another view type. The quoted field name is used only in
    // that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.invitations_music_titlebar, "field 'titlebar'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_music, "field 'recyclerView'", RecyclerView.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pflRoot, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
    target.emptryLayout = Utils.findRequiredView(source, R.id.emptry_layout, "field 'emptryLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingMusicActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.pflRoot = null;
    target.emptryLayout = null;
  }
}
