/*
 * Shows article categories as swipeable pages with a tab strip. onCreate binds the back button,
 * the tab container and the ViewPager, requests the category list, and then sets the offline or
 * content visibility. The response arrives on the main looper. A result code of 0 with a non-empty
 * list stores the list in categories, inflates the tab layout into tabContainer, builds the pager
 * adapter from that list and binds the strip to the pager. The adapter copies titles in its
 * constructor, so it must be created only after categories holds the response. While offline,
 * tapping the offline layout checks connectivity again.
 */
package com.velvaria.ui.cotegary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.CategoryActivityEntity;
import com.velvaria.entity.task.HttpCategoryActivityTask;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends FragmentActivity {

    private ViewPager viewPager;
    private CategoryTabStrip tabStrip;
    private CategoryPagerAdapter pagerAdapter;
    private ImageView backButton;
    /**
     * Replaced by the response list in loadCategories and read by CategoryPagerAdapter and
     * NewsFragment.newInstance. It starts empty, so an adapter built before a response would
     * report zero pages.
     */
    private ArrayList<CategoryActivityEntity> categories = new ArrayList<>();
    /**
     * Receives the tab layout inflated in the response handler; categoryView and tabParams are
     * that inflated view and its layout params.
     */
    LinearLayout tabContainer;
    View categoryView;
    LinearLayout.LayoutParams tabParams;

    /**
     * 点击重新加载数据
     */
    private void setupNetworkState(Bundle savedInstanceState, boolean forceLoad) {
        // With forceLoad true, onNetworkConnected runs whatever the connectivity; otherwise it
        // runs only when StringUtil reports a network. The visibility update follows in both
        // cases.
        if (forceLoad) {
            onNetworkConnected(savedInstanceState);
        } else if (StringUtil.isNetworkAvailable(this)) {
            onNetworkConnected(savedInstanceState);
        }
        updateNetworkViews(savedInstanceState);
    }

    /**
     * 获取数据源
     */
    public void loadCategories() {
        // The handler is bound to the main looper, so the view work in handleMessage runs on the
        // UI thread. The task object itself comes back in msg.obj, and the same value 2 is given
        // here and to sendRequest.
        HttpCategoryActivityTask httpCategoryActivityTask = new HttpCategoryActivityTask(
                new Handler(Looper.getMainLooper()) {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Dismissed before the code is inspected, so it closes for every result,
                        // including codes the switch ignores.
                        LoadingDialogManager.getInstance().dismiss();
                        HttpCategoryActivityTask httpCategoryActivityTask = (HttpCategoryActivityTask) msg.obj;
                        // A code of -1 shows a no-data toast, 0 means a list came back, and any
                        // other code leaves the screen unchanged.
                        switch (httpCategoryActivityTask.isDataExist()) {
                            case -1:
                                ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getContext(), R.string.tips_no_data), 1);
                                break;
                            case 0:
                                categories = httpCategoryActivityTask.getCategoryEn();
                                // An empty list adds no tabs and no adapter, so the pager stays
                                // blank.
                                if (categories.size()!=0) {
                                    tabParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tabParams.topMargin = 0;
                                    // Inflated with a null parent, so the layout params are set by
                                    // hand on the next line before the view is added to
                                    // tabContainer.
                                    categoryView = LayoutInflater.from(CategoryActivity.this).inflate(R.layout.cotegary_tab, null);
                                    categoryView.setLayoutParams(tabParams);
                                    tabContainer.addView(categoryView);
                                    tabStrip = (CategoryTabStrip) categoryView.findViewById(R.id.category_strip);
                                    // Created only after categories is assigned, because the
                                    // constructor copies the titles once. For example, three
                                    // categories give a count of 3 with titles in list order.
                                    pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
                                    viewPager.setAdapter(pagerAdapter);
                                    tabStrip.setViewPager(viewPager, null);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, 2);
        try {
            // An exception while sending is printed and not rethrown, so onCreate still goes on to
            // the network check.
            httpCategoryActivityTask.sendRequest("data-getArticleCate.html",
                    2, new String[]{},
                    new Object[]{},
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches between the offline layout and the content view by the current connectivity, and
     * skips either view if findViewById returns null. While offline, a tap on the offline layout
     * calls setupNetworkState without forcing, which checks again and comes back here.
     */
    public void updateNetworkViews(final Bundle savedInstanceState) {
        View layout = findViewById(getNetworkLayoutId());
        View content = findViewById(getContentLayoutId());
        if (StringUtil.isNetworkAvailable(this)) {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            if (content != null) {
                content.setVisibility(View.VISIBLE);
            }
        } else {
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setupNetworkState(savedInstanceState, false);
                    }
                });
            }
            if (content != null) {
                content.setVisibility(View.GONE);
            }
        }

    }

    public int getNetworkLayoutId() {
        return R.id.networkUnavalilbaleLayout;
    }

    public void onNetworkConnected(Bundle savedInstanceState) {
    }
    public int getContentLayoutId() {
        return R.id.collection_vPager;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catefory_activity_main);
        backButton = (ImageView) findViewById(R.id.category_back);
        tabContainer = (LinearLayout) this.findViewById(R.id.cotegary_tab_linear);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The categories are requested before the network check. The forced setupNetworkState then
        // calls onNetworkConnected unconditionally and sets the visibility.
        loadCategories();
        setupNetworkState(savedInstanceState, true);
    }

    /**
     * Page titles are copied from categories at construction. getItem hands
     * NewsFragment.newInstance the position together with the whole list.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        private final List<String> titles = new ArrayList<String>();

        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            for (int i = 0; i < categories.size();i++){
                titles.add(categories.get(i).getTitle());
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return NewsFragment.newInstance(position, categories);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
