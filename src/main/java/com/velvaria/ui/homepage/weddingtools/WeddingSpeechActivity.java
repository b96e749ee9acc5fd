/*
 * Hosts a five-tab pager of listing fragments under a header image and a title bar, and requests a
 * list over the network when its data loads. The pager, the CategoryTabStrip and the
 * ScrollableLayout share the fragments list: the adapter serves pages from it, and on each page
 * change the list entry at that index becomes the layout's current scroll container. The server
 * reply comes back through an ActivityHandler as MSG_SPEECH_LIST and is passed to onSpeechLoaded.
 * initView has to run before initData, because initData uses the activity field that initView
 * sets.
 */
package com.velvaria.ui.homepage.weddingtools;

import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.cotegary.CategoryTabStrip;
import com.velvaria.ui.hotel.fragment.BussinessHomeListFragment;
import com.velvaria.ui.hotel.fragment.HotelHomeFourKimFragment;
import com.velvaria.ui.hotel.fragment.HotelHomeListFragment;
import com.velvaria.ui.hotel.fragment.WeddingHomeListFragment;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeddingSpeechActivity extends BaseNewActivity implements ViewPager.OnPageChangeListener {
    private WeddingSpeechActivity activity;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;

    @BindView(R.id.cotegary_tab_linear)
    LinearLayout cotegaryTabLinear;

    @BindView(R.id.tabs_head)
    LinearLayout tabsHead;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    @BindView(R.id.scrollable_layout)
    ScrollableLayout scrollableLayout;

    private CategoryTabStrip categoryTabStrip;
    private ActivityHandler handler;
    /**
     * Message code that loadSpeechList hands to ApiClient and that the handler matches to tell
     * this reply apart.
     */
    public static final int MSG_SPEECH_LIST = 0x100002;
    /**
     * Owned by the activity and read by the inner adapter. Index i is both the pager page and the
     * tab whose title is titles[i], so the two must stay in the same order.
     */
    private List<BaseNewFragment> fragments = new ArrayList<BaseNewFragment>();
    @BindView(R.id.head_img)
    ImageView headImg;

    @Override
    protected int initLayout() {
        return R.layout.tools_wedding_speech;
    }

    @Override
    protected void initView() {
        // Set first, because initHandler, initTabs and initData all use it as their Context or
        // owner.
        activity = this;
        ViewGroup.LayoutParams layoutParams = headImg.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Keeps a 750:360 aspect ratio. For a 1080 px screen, 1080 * 360 = 388800, and 388800 /
        // 750 gives 518 after integer division. Multiplying first avoids the truncation that 360 /
        // 750 would give, which is 0.
        layoutParams.height = ScreenUtils.getScreenWidth() * 360 / 750;
        headImg.setLayoutParams(layoutParams);
        initTitleBar();
        initHandler();
        initTabs();

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titlebar.setTitle("\u5a5a\u793c\u81f4\u8bcd");
        titlebar.setvisible(0, 0, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the VdsAgent instrumentation before finish() closes the
                // activity.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        titlebar.setShareIcon(R.drawable.tongzhi);
    }

    private void initHandler() {
        handler = new ActivityHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SPEECH_LIST:
                        // Calls toString() on msg.obj, so every MSG_SPEECH_LIST message has to
                        // carry a non-null obj.
                        onSpeechLoaded(msg.obj.toString());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void onSpeechLoaded(String data) {

    }

    private void initTabs() {
        // Builds the tabs only while the list is empty. A later call keeps the existing fragments,
        // jumps back to page 0 and refreshes it instead.
        if (fragments != null && fragments.size() == 0) {
            // Clears the container first so that building the tabs cannot stack a second tab
            // layout in it.
            cotegaryTabLinear.removeAllViews();
            View v = LayoutInflater.from(activity).inflate(R.layout.cotegary_tab, null);
            cotegaryTabLinear.addView(v);
            categoryTabStrip = (CategoryTabStrip) v.findViewById(R.id.category_strip);
            // Index-to-fragment map: 0 is HotelHomeListFragment, 1 is WeddingHomeListFragment, 2
            // and 3 are BussinessHomeListFragment with arguments 2 and 9, and 4 is
            // HotelHomeFourKimFragment. The else branch relies on index 0 being a
            // HotelHomeListFragment.
            for (int i = 0; i < 5; i++) {

                if (i == 4) {
                    fragments.add(HotelHomeFourKimFragment.newInstance(2));

                } else if (i == 1) {
                    fragments.add(WeddingHomeListFragment.newInstance());

                } else if (i == 2) {
                    fragments.add(BussinessHomeListFragment.newInstance(2));
                } else if (i == 3) {
                    fragments.add(BussinessHomeListFragment.newInstance(9));
                } else {
                    fragments.add(HotelHomeListFragment.newInstance());
                }
            }
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
            // ViewPager keeps up to 3 pages on each side of the current one. From page 0, pages 1
            // to 3 stay alive and page 4 may be destroyed.
            viewPager.setOffscreenPageLimit(3);
            // onPageSelected does not fire for the first page shown, so the scroll container for
            // page 0 is set here by hand.
            scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives each tab 15 dp on the left and 15 dp on the right, converted to pixels for
            // this screen's density.
            layoutParams.rightMargin = DensityUtils.dp2px(activity, 15.0F);
            layoutParams.leftMargin = DensityUtils.dp2px(activity, 15.0F);
            categoryTabStrip.setDefaultTabLayoutParams(layoutParams);
            categoryTabStrip.setTextChooseColor(R.color.text_color_common_head);
            categoryTabStrip.setTextunChoosedColor(R.color.color_333333);
            categoryTabStrip.setTextSize(14);
            // Called last, once the pager already has its adapter and this activity as its page
            // listener.
            categoryTabStrip.setViewPager(viewPager, null);

        } else {
            if (viewPager != null && scrollableLayout != null) {
                viewPager.setCurrentItem(0);
                scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
                ((HotelHomeListFragment) fragments.get(0)).refreshList();
            }
        }
    }

    @Override
    protected void initData() {
        // Shows the loading dialog before the request starts.
        LoadingDialogManager.getInstance().showLoading(activity, getString(R.string.tips_loadind));
        loadSpeechList();
    }

    private void loadSpeechList() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", UserUtils.getUid());
        // Sends only the current uid. The reply arrives on handler with what set to
        // MSG_SPEECH_LIST.
        ApiClient.requestData(map, "article/article-getCompanionList", 0, handler, MSG_SPEECH_LIST, "", false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Points the ScrollableLayout at the fragment now on screen. Position indexes fragments
        // directly, which works because the adapter's count is fragments.size().
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inner class, so it reads the activity's fragments list directly rather than keeping its own
     * copy.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Has five entries, matching the five fragments that initTabs adds. getPageTitle indexes
         * this array without a bounds check.
         */
        private String titles[] = new String[]{"酒店", "婚庆", "婚纱摄影", "婚纱礼服", "婚礼人"};


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position at or past the list size instead of indexing out of
            // range.
            if(getCount() > position) {                        
                return fragments.get(position);             
            }                      
            return null;       
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


        @Override
        public int getCount() {
            // Reports 0 pages when the list is null, so the pager shows nothing rather than
            // throwing.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
