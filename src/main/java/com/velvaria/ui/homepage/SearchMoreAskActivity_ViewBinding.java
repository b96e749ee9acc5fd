/*
 * Binds the four header views of the ask search screen for ButterKnife. Each view is looked up by
 * id, in the window's decor view or a given root, and stored in the activity's field; unbind sets
 * those fields back to null. A missing view or a wrong type fails during binding.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class SearchMoreAskActivity_ViewBinding implements Unbinder {
  private SearchMoreAskActivity target;

  @UiThread
  public SearchMoreAskActivity_ViewBinding(SearchMoreAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMoreAskActivity_ViewBinding(SearchMoreAskActivity target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.quXiao = Utils.findRequiredViewAsType(source, R.id.quxiao, "field 'quXiao'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'back'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.search = null;
    target.quXiao = null;
    target.back = null;
    target.clear = null;
  }
}
