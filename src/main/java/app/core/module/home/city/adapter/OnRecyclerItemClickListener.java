package app.core.module.home.city.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row taps of a CommonAdapter; position indexes the adapter's own data list.
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object o, int position);
}
