/*
 * Binds the activity's eight view fields by id: the constructor looks up each required view under
 * a root view (by default the window's decor view) and assigns it, and unbind sets every field
 * back to null. A binding can be cleared only once.
 */
package com.velvaria.ui.homepage.city;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.ui.homepage.city.IndexBar.widget.IndexBar;
import com.velvaria.widget.CommonTitleView;

public class LocationCityChooseActivity_ViewBinding implements Unbinder {
  private LocationCityChooseActivity target;

  @UiThread
  public LocationCityChooseActivity_ViewBinding(LocationCityChooseActivity target) {
    // Uses the decor view as the search root, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationCityChooseActivity_ViewBinding(LocationCityChooseActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws with the quoted field description when the id
    // is missing or the view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.searchcity = Utils.findRequiredViewAsType(source, R.id.city_search_edit, "field 'searchcity'", EditText.class);
    target.citylayout = Utils.findRequiredViewAsType(source, R.id.flcity, "field 'citylayout'", FrameLayout.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListView'", ListView.class);
    target.tvNoDate = Utils.findRequiredViewAsType(source, R.id.tvNoDate, "field 'tvNoDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationCityChooseActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.dialog = null;
    target.rv = null;
    target.indexBar = null;
    target.searchcity = null;
    target.citylayout = null;
    target.searchListView = null;
    target.tvNoDate = null;
  }
}
