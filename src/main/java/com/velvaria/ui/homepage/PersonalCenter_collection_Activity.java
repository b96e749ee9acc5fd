/*
 * Shows three collection pages in a ViewPager and keeps a row of three tab labels in step with the
 * page on screen. onCreate reads the starting tab from the "index" intent extra and builds the
 * views and pages. It then runs initData, which calls the empty onPreOnCreate hook and then
 * setNetwork. setNetwork shows either the pager or a network-unavailable layout, depending on
 * connectivity; tapping that layout runs initData again. Tab clicks and page swipes both end in
 * selection_tab, which repaints the labels.
 */
package com.velvaria.ui.homepage;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WineCollection;
import com.velvaria.ui.forum.TabPagerAdapter;
import com.velvaria.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenter_collection_Activity extends FragmentActivity {
    private ImageView imageback;
    /**
     * collection_0, collection_1 and collection_2 are the clickable tab labels; collection_00,
     * collection_01 and collection_02 are the matching marker views shown only under the selected
     * tab, so index 1 pairs collection_1 with collection_01.
     */
    private TextView collection_0, collection_1, collection_2, collection_00, collection_01, collection_02;
    private Personal_Center_hotel_fragment hotel_fragment;
    private Personal_Center_business_fragment business_fragment;
    private Personal_Center_wine_fragment wine_fragment;
    private PersonalCenterFragment personalcenter_fragment;
    private ViewPager vpager;

    private List<WineCollection> wine_collections = new ArrayList<>();
    private List<Fragment> allfragment;
    /**
     * One listener serves the back image and the three tab labels; each tab id maps to its page
     * position 0 to 2, and the page listener then repaints the tabs.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.collection_back:
                    finish();
                    break;
                case R.id.collection_hotel:
                    vpager.setCurrentItem(0);
                    break;
                case R.id.collection_business:
                    vpager.setCurrentItem(1);
                    break;
                case R.id.collection_wine:
                    vpager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Starting page taken from the intent; it is 0, the first tab, when the extra is absent.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.center_personal_collection);
        index = getIntent().getIntExtra("index", 0);
        initviews();
        initData(savedInstanceState,true);
    }

    private void initviews() {
        imageback = (ImageView) findViewById(R.id.collection_back);
        collection_0 = (TextView) findViewById(R.id.collection_hotel);
        collection_00 = (TextView) findViewById(R.id.collection_hotel_2);
        collection_1 = (TextView) findViewById(R.id.collection_business);
        collection_01 = (TextView) findViewById(R.id.collection_business_2);
        collection_2 = (TextView) findViewById(R.id.collection_wine);
        collection_02 = (TextView) findViewById(R.id.collection_wine_2);

        imageback.setOnClickListener(listener);
        collection_0.setOnClickListener(listener);
        collection_1.setOnClickListener(listener);
        collection_2.setOnClickListener(listener);

        vpager = (ViewPager) findViewById(R.id.collection_vPager);
        allfragment = new ArrayList<Fragment>();
        hotel_fragment = new Personal_Center_hotel_fragment();
        business_fragment = new Personal_Center_business_fragment();
        wine_fragment = new Personal_Center_wine_fragment();
        // The order of these adds fixes the page positions (hotel_fragment 0, business_fragment 1,
        // wine_fragment 2) that the click listener and selection_tab use.
        allfragment.add(hotel_fragment);
        allfragment.add(business_fragment);
        allfragment.add(wine_fragment);
        // With three pages the farthest page is two away, so a limit of 3 keeps every page alive
        // instead of destroying pages that scroll off.
        vpager.setOffscreenPageLimit(3);
        vpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), allfragment));
        // The page listener is attached only after this, so the starting position never reaches
        // onPageSelected and selection_tab is called directly to paint the first tab.
        vpager.setCurrentItem(index);
        selection_tab(index);
        vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clears any page transformer each time a page becomes selected.
                vpager.setPageTransformer(true, null);
                selection_tab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    /**
     * Resets all tabs, then highlights the label for index and shows its marker view; an index
     * outside 0 to 2 leaves every tab unhighlighted. It also moves the pager, so the same method
     * works for the click path and the swipe path.
     */
    private void selection_tab(int index) {
        clearSelection();
        switch (index) {
            case 0: {
                collection_0.setTextColor(Color.parseColor("#fe6e5d"));
                collection_00.setVisibility(View.VISIBLE);
                collection_01.setVisibility(View.GONE);
                collection_02.setVisibility(View.GONE);
                vpager.setCurrentItem(0);
            }
            break;
            case 1: {
                collection_1.setTextColor(Color.parseColor("#fe6e5d"));
                collection_01.setVisibility(View.VISIBLE);
                collection_00.setVisibility(View.GONE);
                collection_02.setVisibility(View.GONE);
                vpager.setCurrentItem(1);
            }
            break;
            case 2: {
                collection_2.setTextColor(Color.parseColor("#fe6e5d"));
                collection_00.setVisibility(View.GONE);
                collection_01.setVisibility(View.GONE);
                collection_02.setVisibility(View.VISIBLE);
                vpager.setCurrentItem(2);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Greys every label and hides all three markers, so selection_tab always starts from the same
     * blank state.
     */
    private void clearSelection() {
        collection_0.setTextColor(Color.parseColor("#666666"));
        collection_1.setTextColor(Color.parseColor("#666666"));
        collection_2.setTextColor(Color.parseColor("#666666"));
        collection_00.setVisibility(View.GONE);
        collection_01.setVisibility(View.GONE);
        collection_02.setVisibility(View.GONE);
    }


    private void initData(final Bundle savedInstanceState,boolean isShowLoadingPage) {
        // From onCreate isShowLoadingPage is true, so onPreOnCreate runs whatever the
        // connectivity; on a retry tap it runs only if the network is now available. setNetwork
        // runs in both cases.
        if (isShowLoadingPage || ValidateUtil.isNetworkAvailable(PersonalCenter_collection_Activity.this)) {
            onPreOnCreate(savedInstanceState);
        }
        setNetwork(savedInstanceState);

    }

    /**
     * Empty hook that initData calls before the network check.
     */
    public void onPreOnCreate(Bundle savedInstanceState) {

    }

    /**
     * setNetwork looks up both of these ids; a view missing from the inflated layout comes back
     * null and is skipped.
     */
    public int getNetworkUnavalilbaleId() {
        return R.id.networkUnavalilbaleLayout;
    }

    public int getCommonViewPageId() {
        return R.id.collection_vPager;
    }

    /**
     * With a connection, this hides the unavailable layout and shows the pager. Without one, it
     * does the reverse and turns the unavailable layout into a retry button. The null checks let
     * either view be absent.
     */
    public void setNetwork(final Bundle savedInstanceState) {
        View networkUnavalilbaleLayout = findViewById(getNetworkUnavalilbaleId());
        View commonViewPagelayout = findViewById(getCommonViewPageId());
        if (ValidateUtil.isNetworkAvailable(PersonalCenter_collection_Activity.this)) {
            if (networkUnavalilbaleLayout != null) {
                networkUnavalilbaleLayout.setVisibility(View.GONE);
            }
            if (commonViewPagelayout != null) {
                commonViewPagelayout.setVisibility(View.VISIBLE);
            }

        } else {
            if (networkUnavalilbaleLayout != null) {
                networkUnavalilbaleLayout.setVisibility(View.VISIBLE);
                networkUnavalilbaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry passes false, so onPreOnCreate runs only when the connection has
                        // come back, while setNetwork re-evaluates visibility every time.
                        initData(savedInstanceState,false);
                    }
                });
            }
            if (commonViewPagelayout != null) {
                commonViewPagelayout.setVisibility(View.GONE);
            }

        }
    }

}
