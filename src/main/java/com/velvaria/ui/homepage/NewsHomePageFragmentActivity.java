package com.velvaria.ui.homepage;
import app.util.AnalyticsUtil;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.homepage.fragment.HomePageActivityFragment;
import com.velvaria.ui.homepage.fragment.HomePageBaoKuanFragment;
import com.velvaria.ui.homepage.fragment.HomePageSelectFragment;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * function：等合要闻首页碎片
 */
public class NewsHomePageFragmentActivity extends BaseFragment {
    /**
     * Tab bar: each page has a title and an underline. The selected page's title is #fe6e5d and
     * its underline VISIBLE. The others are #333333 and INVISIBLE, which keeps their layout space.
     */
    @ViewInject(R.id.business_city)
    TextView city;
    @ViewInject(R.id.baokuan)
    TextView baokuanText;
    @ViewInject(R.id.huodong)
    TextView huodongText;
    @ViewInject(R.id.jingxuan)
    TextView jingxuanText;
    @ViewInject(R.id.countView)
    TextView countView;
    @ViewInject(R.id.networkUnavalilbaleLayout)
    View networkUnavalilbaleLayout;
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.baokuan_line)
    View baokuanLine;
    @ViewInject(R.id.huodong_line)
    View huodongLine;
    @ViewInject(R.id.jingxuan_line)
    View jingxuanLine;


    private HomePageSelectFragment mSelectFragment;//精选
    private HomePageBaoKuanFragment mBaoKuanFragment;//爆款排行
    private HomePageActivityFragment mActivityFragment;//有偶活动
    private ArrayList<Fragment> mFragments;
    /**
     * Page positions. These must match the order pages are added to mFragments in initDatas
     * (select, hot, activity).
     */
    private final int First = 0, Second = 1, Third = 2;//记录Pager的顺序 位置 0=精选  1 =爆款  2=活动
    /**
     * Static so the static init() can refresh it. It holds the adapter from the latest initDatas
     * call.
     */
    private static MyPagerAdapter adapter;
    /**
     * Last page shown. onPageSelected and the tab clicks update it, and onResume uses it to
     * restore the tab highlight.
     */
    private int CurrentIndex = 0;//记录当前页面

    private MessageUpdateReceiver newMsgReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View layout(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.news_home_fragment, null);
        ViewUtils.inject(this, view);

        // Shows the current unread tip before the receiver starts updating countView.
        CommonUtils.showNotifyTip(getContext(),countView) ;
        if (newMsgReceiver != null) {
            getContext().unregisterReceiver(newMsgReceiver);
        }
        newMsgReceiver = new MessageUpdateReceiver(countView) ;
        // The receiver refreshes countView on every "ChatNewMsg" broadcast, including the one sent
        // from onclick. A new view's layout unregisters the previous view's receiver, and
        // onDestroy unregisters the last one.
        getContext().registerReceiver(newMsgReceiver, new IntentFilter("ChatNewMsg"));

        return view;
    }

    /**
     * City id the pages were built for. updateCity compares it with the current city.
     */
    private String cityId;

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume. When offline, tapping the overlay rebuilds the pages; the
        // overlay stays visible until a later resume finds the network.
        if (ValidateUtil.isNetworkAvailable(getActivity())) {
            networkUnavalilbaleLayout.setVisibility(View.GONE);
        } else {
            //无网显示查看屏幕
            networkUnavalilbaleLayout.setVisibility(View.VISIBLE);
            networkUnavalilbaleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initDatas();
                }
            });
        }

        // Runs on every resume, so a city picked in CityActivity shows up on return.
        updateCity();

        //按当前页面设置顶部栏颜色
        if (CurrentIndex == First) {
            jingxuanText.setTextColor(Color.parseColor("#fe6e5d"));
            baokuanText.setTextColor(Color.parseColor("#333333"));
            huodongText.setTextColor(Color.parseColor("#333333"));

            jingxuanLine.setVisibility(View.VISIBLE);
            baokuanLine.setVisibility(View.INVISIBLE);
            huodongLine.setVisibility(View.INVISIBLE);

        } else if (CurrentIndex == Second) {
            jingxuanText.setTextColor(Color.parseColor("#333333"));
            baokuanText.setTextColor(Color.parseColor("#fe6e5d"));
            huodongText.setTextColor(Color.parseColor("#333333"));

            jingxuanLine.setVisibility(View.INVISIBLE);
            baokuanLine.setVisibility(View.VISIBLE);
            huodongLine.setVisibility(View.INVISIBLE);

        } else {
            jingxuanText.setTextColor(Color.parseColor("#333333"));
            baokuanText.setTextColor(Color.parseColor("#333333"));
            huodongText.setTextColor(Color.parseColor("#fe6e5d"));

            jingxuanLine.setVisibility(View.INVISIBLE);
            baokuanLine.setVisibility(View.INVISIBLE);
            huodongLine.setVisibility(View.VISIBLE);

        }


    }

    //初始化viewpager，和fragment
    private void initDatas() {
        // Records the city these pages belong to, so updateCity can later detect a change.
        cityId = FileManagement.getCurrCity().getCityid();
        mSelectFragment = new HomePageSelectFragment();
        mBaoKuanFragment = new HomePageBaoKuanFragment();
        mActivityFragment = new HomePageActivityFragment();

        // Every call builds three new page fragments, always in First, Second, Third order.
        if (mFragments == null) {
            mFragments = new ArrayList<Fragment>();
            mFragments.add(mSelectFragment);
            mFragments.add(mBaoKuanFragment);
            mFragments.add(mActivityFragment);
        } else {
            mFragments.clear();
            mFragments = new ArrayList<Fragment>();
            mFragments.add(mSelectFragment);
            mFragments.add(mBaoKuanFragment);
            mFragments.add(mActivityFragment);
        }


        // Keeps one page alive on each side. With three pages, the middle one keeps all three in
        // memory.
        viewPager.setOffscreenPageLimit(1);
        // A new adapter on the child fragment manager replaces the static one, so init() refreshes
        // the current adapter.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // setOnPageChangeListener replaces any earlier listener, so repeated initDatas calls don't
        // stack listeners.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                viewPager.setPageTransformer(true, null);

                if (position == First) {
                    jingxuanText.setTextColor(Color.parseColor("#fe6e5d"));
                    baokuanText.setTextColor(Color.parseColor("#333333"));
                    huodongText.setTextColor(Color.parseColor("#333333"));

                    jingxuanLine.setVisibility(View.VISIBLE);
                    baokuanLine.setVisibility(View.INVISIBLE);
                    huodongLine.setVisibility(View.INVISIBLE);

                    // Stored so onResume can restore this highlight.
                    CurrentIndex = position;

                } else if (position == Second) {
                    // Analytics event fires for the hot and activity pages only, not for the
                    // select page.
                    AnalyticsUtil.onEvent(getActivity(), "home_top_page_hotset");
                    jingxuanText.setTextColor(Color.parseColor("#333333"));
                    baokuanText.setTextColor(Color.parseColor("#fe6e5d"));
                    huodongText.setTextColor(Color.parseColor("#333333"));

                    jingxuanLine.setVisibility(View.INVISIBLE);
                    baokuanLine.setVisibility(View.VISIBLE);
                    huodongLine.setVisibility(View.INVISIBLE);

                    CurrentIndex = position;
                } else {
                    AnalyticsUtil.onEvent(getActivity(), "home_top_page_activity");
                    jingxuanText.setTextColor(Color.parseColor("#333333"));
                    baokuanText.setTextColor(Color.parseColor("#333333"));
                    huodongText.setTextColor(Color.parseColor("#fe6e5d"));

                    jingxuanLine.setVisibility(View.INVISIBLE);
                    baokuanLine.setVisibility(View.INVISIBLE);
                    huodongLine.setVisibility(View.VISIBLE);

                    CurrentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void eventDispose() {
        super.eventDispose();
        // Pages and adapter are built here, not in layout(). Until this runs, adapter is null and
        // cityId is unset.
        initDatas();
    }


    /**
     * countView and tongzhi lead to the same message center.
     */
    @OnClick({R.id.jingxuan_layout, R.id.baokuan_layout, R.id.huodong_layout, R.id.search, R.id.business_city,R.id.countView,R.id.tongzhi})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.countView:
            case R.id.tongzhi:
                // Only for logged-in users; otherwise the tap does nothing. The broadcast
                // refreshes the badge through newMsgReceiver.
                if(ValidateUtil.checkUserLogin()){
                    //广播更新未读消息
                    GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
                    //跳转到消息详情页面
                    openActivity(MessageCenterActivity.class);
                }
                break;
            //精选
            case R.id.jingxuan_layout:

                // Colors are set directly because setCurrentItem fires onPageSelected only when
                // the page actually changes.
                jingxuanText.setTextColor(Color.parseColor("#fe6e5d"));
                baokuanText.setTextColor(Color.parseColor("#333333"));
                huodongText.setTextColor(Color.parseColor("#333333"));

                jingxuanLine.setVisibility(View.VISIBLE);
                baokuanLine.setVisibility(View.INVISIBLE);
                huodongLine.setVisibility(View.INVISIBLE);

                viewPager.setCurrentItem(First);

                // adapter is null until initDatas has run.
                if (null != adapter)
                    adapter.notifyDataSetChanged();

                CurrentIndex = First;
                break;
            //爆款
            case R.id.baokuan_layout:
                AnalyticsUtil.onEvent(getActivity(), "home_top_page_hotset");
                jingxuanText.setTextColor(Color.parseColor("#333333"));
                baokuanText.setTextColor(Color.parseColor("#fe6e5d"));
                huodongText.setTextColor(Color.parseColor("#333333"));

                jingxuanLine.setVisibility(View.INVISIBLE);
                baokuanLine.setVisibility(View.VISIBLE);
                huodongLine.setVisibility(View.INVISIBLE);

                viewPager.setCurrentItem(Second);

                if (null != adapter)
                    adapter.notifyDataSetChanged();

                CurrentIndex = Second;
                break;
            //活动
            case R.id.huodong_layout:
                AnalyticsUtil.onEvent(getActivity(), "home_top_page_activity");
                jingxuanText.setTextColor(Color.parseColor("#333333"));
                baokuanText.setTextColor(Color.parseColor("#333333"));
                huodongText.setTextColor(Color.parseColor("#fe6e5d"));

                jingxuanLine.setVisibility(View.INVISIBLE);
                baokuanLine.setVisibility(View.INVISIBLE);
                huodongLine.setVisibility(View.VISIBLE);


                viewPager.setCurrentItem(Third);
                //刷新适配器
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                CurrentIndex = Third;
                break;

            case R.id.search:
                // Drops focus from the focused view, such as an input, before leaving for search.
                View v = getActivity().getCurrentFocus();
                if (v != null) {
                    v.clearFocus();
                }
                AnalyticsUtil.onEvent(getActivity(), "home_search");
                openActivity(HomePgaeDirectSearchActivity.class);
                break;
            case R.id.business_city:
                AnalyticsUtil.onEvent(getActivity(), "business_home_city_switch");
                openActivity(CityActivity.class);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the catch together let unregister run at most once. A second
        // unregisterReceiver would throw IllegalArgumentException.
        try {
            if (newMsgReceiver!=null){
                getContext().unregisterReceiver(newMsgReceiver);
                newMsgReceiver = null ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {

    }

    //更新城市
    public void updateCity() {
        city.setText(CommonUtils.getCurrenCityName());
        // Before initDatas sets cityId, it is null, so equals is false and this branch runs. When
        // the ids differ, the home view is updated and the new id is stored.
        if (!FileManagement.getCurrCity().getCityid().equals(cityId)) {
            HomePageFragmentActivity.updateViewHome();
            if (city != null) {
                cityId = FileManagement.getCurrCity().getCityid();
            }
        }
    }


    /**
     * Serves pages straight from mFragments. FragmentPagerAdapter calls getItem only for positions
     * its fragment manager doesn't already hold.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Static refresh hook. Does nothing until an adapter has been created.
     */
    public static void init() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
