/*
 * Hosts a two-page ViewPager that switches between a map gallery page and a single-picture page,
 * with a tab strip of two labels and two underline views kept in step with the pager. createView
 * inflates and binds the layout once and reuses it, and initViews wires the tab clicks, the search
 * button and the pager adapter. onResume shows a no-network overlay when offline and repaints the
 * tab strip. Tab clicks and page swipes both write currentTab and currentType, the search button
 * reads currentType, and initViews and onResume read currentTab to restore the selection.
 */
package com.velvaria.ui.forum;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.lexidirect.DirectGalleyMapFragment;
import com.velvaria.ui.lexidirect.DirectGalleySlingleFragment;
import com.velvaria.ui.lexidirect.DirectMapSearchActivity;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryMapFragment extends BaseFragment {

    @BindView(R.id.setmap)
    TextView setmap;
    @BindView(R.id.slingle)
    TextView slingle;
    @BindView(R.id.setmap_line)
    View setmapLine;
    @BindView(R.id.slingle_line)
    View slingleLine;
    @BindView(R.id.gallery_search)
    ImageView gallery_search;
    @BindView(R.id.setmap_layout)
    LinearLayout setmap_layout;
    @BindView(R.id.slingle_layout)
    LinearLayout slingle_layout;

    @BindView(R.id.networkUnavalilbaleLayout)
    View networkUnavalilbaleLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Page indices of the two tabs; they must match the order in which initViews adds pages (map
     * page first, single page second).
     */
    private final int mapTabIndex = 0;
    private final int slingleTabIndex = 1;

    /**
     * Selected page index, written by tab clicks and onPageSelected and read when the pager is
     * rebuilt and on resume.
     */
    private int currentTab = 0;
    /**
     * Sent as the "type" extra to the search activity: "map" while page 0 is selected, "sling"
     * while page 1 is.
     */
    private String currentType = "map";

    /**
     * Decides in initViews whether the search button gets its listener, and is passed with filter
     * to the map page's factory method.
     */
    private String mode = "map";

    private String filter = "";

    private GalleryPagerAdapter pagerAdapter;

    private View rootView;

    /**
     * Pages in display order; initViews empties and refills it on every call, so a retry does not
     * append duplicate pages.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated view is cached on the fragment, so binding, status bar setup and initViews
        // run only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_direct_gallery_map, null);
            StatusBarUtils.setStatusBar((Activity) getActivity(), null);
            ButterKnife.bind(this, rootView);
            initViews();
        } else {
            // A cached view may still be attached to its old container, and a view can have only
            // one parent, so that container is emptied before the view is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        return rootView;
    }

    @Override
    public void onInvisible() {
    }

    public void initViews() {
        // Only in map mode is the search button made visible and given a listener; otherwise it
        // keeps its layout state.
        if (mode.equals("map")) {
            gallery_search.setVisibility(View.VISIBLE);
            gallery_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnalyticsUtils.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "mij_case_inspiration_search");
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        view.clearFocus();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", currentType);
                    openActivity(DirectMapSearchActivity.class, bundle);
                }
            });
        }
        // A tab click sets colors and underlines itself and then moves the pager; when the page
        // actually changes, onPageSelected applies the same state again, so both paths must stay
        // identical.
        setmap_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "mij_case_inspiration_tab_setpic");
                setmap.setTextColor(Color.parseColor("#e94653"));
                slingle.setTextColor(Color.parseColor("#666666"));
                setmapLine.setVisibility(View.VISIBLE);
                slingleLine.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(0);
                currentTab = 0;
                currentType = "map";
            }
        });
        slingle_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "mij_case_inspiration_tab_singlepic");
                setmap.setTextColor(Color.parseColor("#666666"));
                slingle.setTextColor(Color.parseColor("#e94653"));
                setmapLine.setVisibility(View.INVISIBLE);
                slingleLine.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                currentTab = 1;
                currentType = "sling";
            }
        });
        if (fragments.size() != 0) {
            fragments.clear();
        }
        // Each call creates new page instances, so a rebuild discards any state held by the
        // previous pages.
        fragments.add(DirectGalleyMapFragment.newInstance(mode, filter));
        fragments.add(new DirectGalleySlingleFragment());

        // The adapter keeps the same list instance as this fragment rather than a copy of it.
        pagerAdapter = new GalleryPagerAdapter(getChildFragmentManager(), fragments);
        // With the limit equal to the page count (2), both pages stay alive instead of being
        // destroyed when scrolled off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Restores the previous selection after a rebuild; for example, a retry with currentTab 1
        // reopens the single-picture page.
        viewPager.setCurrentItem(currentTab);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setPageTransformer(true, null);
                // Positions other than 0 and 1 leave the tab strip and state unchanged.
                if (position == mapTabIndex) {
                    setmap.setTextColor(Color.parseColor("#e94653"));
                    slingle.setTextColor(Color.parseColor("#666666"));
                    setmapLine.setVisibility(View.VISIBLE);
                    slingleLine.setVisibility(View.INVISIBLE);
                    currentTab = position;
                    currentType = "map";
                } else if (position == slingleTabIndex) {
                    setmap.setTextColor(Color.parseColor("#666666"));
                    slingle.setTextColor(Color.parseColor("#e94653"));
                    setmapLine.setVisibility(View.INVISIBLE);
                    slingleLine.setVisibility(View.VISIBLE);
                    currentTab = position;
                    currentType = "sling";
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the overlay follows the connection state each time the
        // fragment returns to the foreground.
        if (StringUtils2.isNetworkAvailable(getActivity())) {
            networkUnavalilbaleLayout.setVisibility(View.GONE);
        } else {
            networkUnavalilbaleLayout.setVisibility(View.VISIBLE);
            // The retry rebuilds the pages and hides this overlay when a network is available.
            networkUnavalilbaleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (StringUtils2.isNetworkAvailable(getActivity())) {
                        networkUnavalilbaleLayout.setVisibility(View.GONE);
                    }
                    // Runs even when still offline, so every tap rebuilds both pages.
                    initViews();
                }
            });
        }
        // Repaints the tab strip from currentTab because the pager and the strip are updated
        // separately.
        if (currentTab == mapTabIndex) {
            setmap.setTextColor(Color.parseColor("#e94653"));
            slingle.setTextColor(Color.parseColor("#666666"));
            setmapLine.setVisibility(View.VISIBLE);
            slingleLine.setVisibility(View.INVISIBLE);
        } else if (currentTab == slingleTabIndex) {
            setmap.setTextColor(Color.parseColor("#666666"));
            slingle.setTextColor(Color.parseColor("#e94653"));
            setmapLine.setVisibility(View.INVISIBLE);
            slingleLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves pages from the fragment's list; returning POSITION_NONE makes the pager treat every
     * page as removed on a data-set change and fetch it again through getItem.
     */
    public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public GalleryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }
}
