/*
 * Fills the search screen's view fields on the activity and clears them again. The one-argument
 * constructor uses the window's decor view as the root and delegates to the two-argument one. That
 * one looks up each required view by id, casts it to the field's type and assigns it. unbind nulls
 * the same fields once.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.utils.LexiPtrClassicFrameLayout;

public class SearchMoreUserActivity_ViewBinding implements Unbinder {
  private SearchMoreUserActivity target;

  @UiThread
  public SearchMoreUserActivity_ViewBinding(SearchMoreUserActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMoreUserActivity_ViewBinding(SearchMoreUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_more_user, "field 'recyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'back'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.quXiao = Utils.findRequiredViewAsType(source, R.id.quxiao, "field 'quXiao'", TextView.class);
    target.noDateLayout = Utils.findRequiredViewAsType(source, R.id.no_date_layout, "field 'noDateLayout'", LinearLayout.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreUserActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.search = null;
    target.clear = null;
    target.quXiao = null;
    target.noDateLayout = null;
    target.pflRoot = null;
  }
}
