/*
 * Shows a two-page gallery screen, a "map" page and a "sling" page in a ViewPager, under a tab
 * header whose colours and underlines follow the selected page. The "GalleyType" intent extra
 * picks the mode: "map" shows the search button and the bottom consultation bar with its call and
 * booking actions, and "myMap" hides both. Tab taps and swipes both write currentTab and pageType.
 * onResume repaints the header from currentTab, and the search button passes pageType on. A
 * booking request goes out through ApiClient, and its reply comes back to handler under
 * bookRequestCode.
 */
package com.velvaria.ui.lexidirect;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.AnalyticsUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectGalleryMapActivity extends BaseNewActivity {
    @BindView(R.id.ll_consultation)
    LinearLayout llConsultation;
    @BindView(R.id.phone_consultation)
    TextView phoneConsultation;
    @BindView(R.id.mianfei_yuyue)
    TextView mianfeiYuyue;
    @BindView(R.id.setmap)
    TextView setmap;
    @BindView(R.id.slingle)
    TextView slingle;
    @BindView(R.id.setmap_line)
    View setmapLine;
    @BindView(R.id.slingle_line)
    View slingleLine;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.gallery_search)
    TextView gallery_search;
    @BindView(R.id.setmap_layout)
    LinearLayout setmap_layout;
    @BindView(R.id.slingle_layout)
    LinearLayout slingle_layout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.networkUnavalilbaleLayout)
    View networkUnavalilbaleLayout;
    /**
     * Page indexes inside the ViewPager; they match the order in which initView adds the
     * fragments.
     */
    private final int mapTab = 0;
    private final int slingleTab = 1;
    /**
     * Last selected page, kept so onResume can repaint the tab header when the screen comes back.
     */
    private int currentTab = 0;
    private GalleryPageAdapter pagerAdapter;
    /**
     * Sent as the "type" extra to DirectMapSearchActivity; it switches between "map" and "sling"
     * in step with currentTab.
     */
    private String pageType = "map";
    private String galleyType = "";
    /**
     * Stays empty unless a "map" launch carries "tag_id"; it is handed to the first page's
     * fragment.
     */
    private String tagId = "";
    /**
     * Message code under which the booking reply reaches handler; it is also a switch case label,
     * so it must stay a compile-time constant.
     */
    private final int bookRequestCode = 0x230002;
    private DirectGalleryMapActivity activity;

    /**
     * Receives the ApiClient reply for a booking; any message closes the loading dialog, and only
     * bookRequestCode shows the success toast.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingDialogManager.getInstance().dismiss();
            switch (msg.what) {
                case bookRequestCode:
                    LoadingDialogManager.getInstance().dismiss();
                    UserUtils.showToast(activity, "预约成功");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_direct_gallery_map;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        StatusBarUtils.setTranslucentStatus(this, 40);
        // Kept so the anonymous listeners and the handler can use the activity as a Context.
        activity = this;
        //===========获取跳转过来的页面标识
        galleyType = getIntent().getStringExtra("GalleyType");
        //=========判断当前页面类型，显示隐藏底部
        if (galleyType.equals("map")) {
            // In "map" mode the tag id is optional; without the extra, tagId keeps its empty
            // default.
            if (getIntent().hasExtra("tag_id")) {
                tagId = getIntent().getStringExtra("tag_id");
            }
            gallery_search.setVisibility(View.VISIBLE);
            llConsultation.setVisibility(View.VISIBLE);
            // Raises the consultation bar above its sibling views so the pager content does not
            // draw over it.
            llConsultation.bringToFront();
            gallery_search.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    AnalyticsUtils.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "mij_case_inspiration_search");
                    // Clears any focused view before opening search; pageType tells the search
                    // screen which page was showing.
                    View focusedView = getCurrentFocus();
                    if (null != focusedView) {
                        focusedView.clearFocus();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", pageType);
                    openActivity(DirectMapSearchActivity.class, bundle);
                }
            });
            phoneConsultation.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Dials only when a consultation number is set; with an empty number the tap
                    // does nothing.
                    String phone = ScreenUtils.getConsultPhone();
                    if (StringUtils2.isNotEmpty(phone)) {
                        UserUtils.callPhone(DirectGalleryMapActivity.this, phone);
                    }
                }
            });
            mianfeiYuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // isActionAllowed gates the tap; the loading dialog shown here is closed by
                    // handler when the reply arrives.
                    if (StringUtils2.isActionAllowed()) {
                        LoadingDialogManager.getInstance().show(activity, "正在预约，请稍后...");
                        submitShopBook();
                    }
                }
            });
        } else if (galleyType.equals("myMap")) {
            // "myMap" mode hides search and consultation; any other value leaves their visibility
            // as the layout set it.
            gallery_search.setVisibility(View.GONE);
            llConsultation.setVisibility(View.GONE);
        }
        header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        //切换套图界面
        setmap_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                AnalyticsUtils.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "mij_case_inspiration_tab_setpic");
                // The selected tab gets the red text and a visible underline, and the other tab
                // goes grey with its underline hidden; onPageSelected and onResume repeat the same
                // styling.
                setmap.setTextColor(Color.parseColor("#e94653"));
                slingle.setTextColor(Color.parseColor("#666666"));
                setmapLine.setVisibility(View.VISIBLE);
                slingleLine.setVisibility(View.INVISIBLE);
                // When the page actually changes, onPageSelected also runs and sets the same state
                // again.
                viewPager.setCurrentItem(mapTab);
                currentTab = mapTab;
                pageType = "map";
            }
        });
        //切换单图界面
        slingle_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                AnalyticsUtils.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "mij_case_inspiration_tab_singlepic");
                setmap.setTextColor(Color.parseColor("#666666"));
                slingle.setTextColor(Color.parseColor("#e94653"));
                setmapLine.setVisibility(View.INVISIBLE);
                slingleLine.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(slingleTab);
                currentTab = slingleTab;
                pageType = "sling";
            }
        });
        //=====监听页面滑动，改变顶部界面底部显示效果
        List<Fragment> fragments = new ArrayList<Fragment>();
        //创建fragment，把参数传进去
        fragments.add(DirectGalleyMapFragment.newInstance(galleyType, tagId));
        // Order matters: index 0 is the map page built from galleyType and tagId, and index 1 is
        // the single page, matching mapTab and slingleTab.
        fragments.add(new DirectGalleySlingleFragment());
        //设置适配器
        pagerAdapter = new GalleryPageAdapter(getSupportFragmentManager(), fragments);
        // With the limit equal to the page count (2), neither page is destroyed while the other
        // one is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Removes any page transformer whenever a page is selected.
                viewPager.setPageTransformer(true, null);
                // Swipes land here too, so currentTab and pageType stay in step whether the user
                // taps a tab or swipes; positions other than 0 and 1 change nothing.
                if (position == 0) {
                    setmap.setTextColor(Color.parseColor("#e94653"));
                    slingle.setTextColor(Color.parseColor("#666666"));
                    setmapLine.setVisibility(View.VISIBLE);
                    slingleLine.setVisibility(View.INVISIBLE);
                    currentTab = position;
                    pageType = "map";
                } else if (position == 1) {
                    setmap.setTextColor(Color.parseColor("#666666"));
                    slingle.setTextColor(Color.parseColor("#e94653"));
                    setmapLine.setVisibility(View.INVISIBLE);
                    slingleLine.setVisibility(View.VISIBLE);
                    currentTab = position;
                    pageType = "sling";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late booking reply is not handled after the screen is gone,
        // then releases the handler.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the offline layout when there is no network. Tapping it hides the layout once the
        // network is back, and always runs initView again, which rebuilds the pager and its
        // listeners.
        if (StringUtils2.isNetworkAvailable(this)) {
            networkUnavalilbaleLayout.setVisibility(View.GONE);
        } else {
            networkUnavalilbaleLayout.setVisibility(View.VISIBLE);
            networkUnavalilbaleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (StringUtils2.isNetworkAvailable(DirectGalleryMapActivity.this)) {
                        networkUnavalilbaleLayout.setVisibility(View.GONE);
                    }
                    initView();
                }
            });
        }
        //地图background亮，单图background暗
        if (currentTab == 0) {
            setmap.setTextColor(Color.parseColor("#e94653"));
            slingle.setTextColor(Color.parseColor("#666666"));
            setmapLine.setVisibility(View.VISIBLE);
            slingleLine.setVisibility(View.INVISIBLE);
            //单图background亮，地图background暗
        } else if (currentTab == 1) {
            setmap.setTextColor(Color.parseColor("#666666"));
            slingle.setTextColor(Color.parseColor("#e94653"));
            setmapLine.setVisibility(View.INVISIBLE);
            slingleLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 预约商家
     */
    private void submitShopBook() {
        // Sends the current user's uid and the shop id to "shop/shop-book"; the reply is routed to
        // handler with bookRequestCode.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", UserUtils.getUid());
        params.put("shop_id", ScreenUtils.getShopId());
        ApiClient.request(params, "shop/shop-book", 0, handler, bookRequestCode, "", false);
    }

    /**
     * Serves the fixed fragment list given at construction; the list is kept by reference, not
     * copied.
     */
    public class GalleryPageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public GalleryPageAdapter(FragmentManager fm, List<Fragment> fragments) {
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
            // Returning POSITION_NONE makes the ViewPager treat every page as gone whenever
            // notifyDataSetChanged runs, so all pages are rebuilt instead of reused.
            return POSITION_NONE;
        }
    }
}
