/*
 * Returns one of two layouts depending on the category passed to setCategory: "1" gives the space
 * layout and any other value gives the search layout. setCategory must be called before
 * onCreateView, because the choice calls equals on the category.
 */
package com.velvaria.ui.homepage.searchsecond;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvaria.R;
import com.velvaria.ui.BaseFragment;

public class WenDaFragment extends BaseFragment {

    private final String defaultType = "1";

    private String category;
    private View spaceView;
    private View searchView;

    public void setCategory(String type) {
        this.category = type;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Returns null because the view is built in onCreateView instead.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        spaceView = inflater.inflate(R.layout.search_second_space_layout, container, false);
        searchView = inflater.inflate(R.layout.search_second_spacesearch_layout_, container, false);
        return category.equals(defaultType) ? spaceView : searchView;
    }

    @Override
    public void releaseResources() {

    }

}
