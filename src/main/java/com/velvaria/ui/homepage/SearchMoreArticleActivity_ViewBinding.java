/*
 * Binds the article search screen's views for ButterKnife. The constructors look up each view by
 * id, in the window's decor view or in a given root, and store it in the matching field of the
 * activity; unbind clears those fields again. A missing view, or one of the wrong type, fails
 * during binding, and the field name appears in the message.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.utils.LexiPtrClassicFrameLayout;

public class SearchMoreArticleActivity_ViewBinding implements Unbinder {
  private SearchMoreArticleActivity target;

  @UiThread
  public SearchMoreArticleActivity_ViewBinding(SearchMoreArticleActivity target) {
    // Without an explicit root, views are searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMoreArticleActivity_ViewBinding(SearchMoreArticleActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
    // emptyLayout is bound as a plain View, so no type check applies to it.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.back = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'back'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.quXiao = Utils.findRequiredViewAsType(source, R.id.quxiao, "field 'quXiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    this.target = null;

    target.recyclerView = null;
    target.pflRoot = null;
    target.emptyLayout = null;
    target.back = null;
    target.search = null;
    target.clear = null;
    target.quXiao = null;
  }
}
