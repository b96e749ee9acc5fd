/*
 * Assigns the four views WeddingArticleActivity declares with @BindView from the given source. The
 * findRequired lookups throw if an id is absent or has an unexpected type. unbind nulls those
 * fields and throws IllegalStateException if called a second time.
 */
package com.velvaria.ui.homepage.weddingtools;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTitleView;

public class WeddingArticleActivity_ViewBinding implements Unbinder {
  private WeddingArticleActivity target;

  @UiThread
  public WeddingArticleActivity_ViewBinding(WeddingArticleActivity target) {
    // The decor view is used as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeddingArticleActivity_ViewBinding(WeddingArticleActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.data_load_error, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
    // emptyLayout is a plain View, so it is looked up without a cast.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.pflRoot = null;
    target.emptyLayout = null;
  }
}
