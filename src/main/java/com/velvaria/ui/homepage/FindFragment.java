/*
 * Shows the discovery page: a row of category tabs above a pager, one article-list page per tag.
 * When events are set up, it reads the tag list from a cache entry, or asks the server for it if
 * that entry is empty. The server answer comes back through myHandler, and both sources are parsed
 * by setFindItemData. That method fills kinds, which MyPagerAdapter reads for its page count,
 * titles and one FindItemFragment per tag, and then binds the tab strip to the pager. A broadcast
 * receiver keeps the unread count badge current, and taps on the badge or icon open the message
 * center.
 */
package com.velvaria.ui.homepage;

import android.content.IntentFilter;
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
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HomeFindTagsEntity;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.cotegary.CategoryTabStrip;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.DateTimeHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.SharedPreferencesSava;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.GsonImpl;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现主页fragment
 */
public class FindFragment extends BaseFragment {
    protected static final String TAG = FindFragment.class.getName();
    /**
     * Message code passed with myHandler to BaseRequest.requestData; myHandler parses only
     * messages with this what value and ignores all others.
     */
    public static final int DATA_FIND_TAGS_SUCCEED = 6291459;


    @ViewInject(R.id.cotegary_tab_linear)
    LinearLayout cotegary_tab_linear;

    /**
     * Root view kept after the first inflation and returned again by later layout calls, so the
     * tabs and pager are built only once per fragment instance.
     */
    private View newsLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager homepagePager;
    private MyPagerAdapter adapter;
    private ImageView category_back;

    private CategoryTabStrip tabs;
    @ViewInject(R.id.countView)
    TextView countView;

    private MessageUpdateReceiver newMsgReceiver;
    private String currentDateTime;

    private String limit = String.valueOf(20);

    /**
     * Tag definitions shown as tabs, shared with MyPagerAdapter for its count, titles and pages;
     * setFindItemData is the only code that replaces their contents.
     */
    private List<HomeFindTagsEntity.ArticleDefsBean> kinds = new ArrayList<HomeFindTagsEntity.ArticleDefsBean>();

    private int currentIndex = 0;

    /**
     * msg.obj is turned into a string and parsed as the tag list JSON.
     */
    private BaseHandler myHandler = new BaseHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_FIND_TAGS_SUCCEED:
                    setFindItemData(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public View layout(LayoutInflater inflater) {
        // Only the first call inflates, injects views, sets the badge and builds tabs and pager;
        // later calls hand back the same view tree.
        if (newsLayout == null) {
            newsLayout = inflater.inflate(R.layout.find_fragment_layout, null);
            ViewUtils.inject(this, newsLayout);

            CommonUtils.showNotifyTip(getContext(), countView);
            initView();
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            if (newsLayout.getParent() != null) {
                ((ViewGroup) newsLayout.getParent()).removeAllViews();
            }
        }

        return newsLayout;
    }

    private void initView() {
            // The tab strip comes from its own layout, added at full width and wrapped height into
            // the injected container; tabs keeps a reference so setFindItemData can bind it later.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 0;
            View viewItem = LayoutInflater.from(getActivity()).inflate(R.layout.cotegary_tab, null);
            viewItem.setLayoutParams(lp);
            cotegary_tab_linear.addView(viewItem);
            tabs = (CategoryTabStrip) viewItem.findViewById(R.id.category_strip);

        // The child fragment manager holds the pages because they are fragments nested in this
        // one; the adapter reports zero pages until kinds is filled.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        homepagePager.setAdapter(adapter);
        // 注册OnPageChangeListener、作用是更新ui
        homepagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Passing a null transformer clears any custom page animation each time a page is
            // selected.
            @Override
            public void onPageSelected(int arg0) {
                // 设置切换fragment动画视图
                homepagePager.setPageTransformer(true, null);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void eventDispose() {
        super.eventDispose();
        // Date string refreshed on each event setup; getCache can send a request from here, and
        // that request sends this value as day_time, so it must be set first.
        currentDateTime = DateTimeHelper.getCurrentDate(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
        // The receiver is given countView. The root view, and so countView, is reused when the
        // view is created again, so it is registered once and unregistered in onDestroy.
        if (newMsgReceiver == null) {
            newMsgReceiver = new MessageUpdateReceiver(countView);
            getContext().registerReceiver(newMsgReceiver, new IntentFilter("ChatNewMsg"));
        }
        getCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered; the exception is only
        // printed, and the field is cleared only after a successful unregister.
        try {
            if (newMsgReceiver != null) {
                getContext().unregisterReceiver(newMsgReceiver);
                newMsgReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @OnClick({R.id.countView, R.id.tongzhi})
    public void onclick(View view) {
        // Rapid repeated taps are dropped; the icon and the count badge both open the message
        // center, and only for a logged-in user.
        if (!ValidateUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tongzhi:
                    if (ValidateUtil.checkUserLogin()) {// 检测是否登录
                        // 跳转至通知中心
                        openActivity(MessageCenterActivity.class);
                    }
                    break;
                case R.id.countView:
                    if (ValidateUtil.checkUserLogin()) {// 检测是否登录
                        // 跳转至通知中心
                        openActivity(MessageCenterActivity.class);
                    }
                    break;
            }
        }
    }

    /**
     * Pages are built from kinds when first needed; each gets its position plus the tag's id and
     * name.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<String> catalogs = new ArrayList<String>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes position is below kinds.size(), as the pager asks only for positions under
            // getCount.
            return kinds.get(position).getTag_name();
        }

        @Override
        public int getCount() {
            return kinds.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position already
            // exists in the fragment manager.
            return FindItemFragment.newInstance(position,
                    kinds.get(position).getTag_id(),
                    kinds.get(position).getTag_name());
        }
    }

    public void getCache() {
        // The key is this class name plus "_tags", the same string passed as a key to
        // BaseRequest.requestData below.
        String cacheStr = SharedPreferencesSava.getInstance().getStringValue(getActivity(), "json_data_Cache", FindFragment.class.getName() + "_tags", "");
        if (!ValidateUtil.isEmptyString(cacheStr)) {
            setFindItemData(cacheStr);
        } else {
            // The server is asked only when the cache entry is empty; on a cache hit the tags are
            // not requested here.
            getHomeFindItemDataRequest();
        }
    }

    /**
     * 获取分类标签
     */
    private void getHomeFindItemDataRequest() {
        // Sends user id, the date from eventDispose, city id and wedding date, asking page 1 with
        // a limit of 1.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", CommonUtils.getUserId());
        map.put("day_time", currentDateTime);
        map.put("city_id", CommonUtils.getCurrentCityId());
        map.put("wed_time", FileManagement.getWeddingDate());
        map.put("page", "1");
        map.put("limit", "1");
        BaseRequest.requestData(map, "article-discover.html", 0, myHandler, DATA_FIND_TAGS_SUCCEED, FindFragment.class.getName() + "_tags", true);
    }

    /**
     * kinds is replaced by the parsed list only when that list is non-empty; otherwise the tabs
     * stay as they were. A parse failure is only logged and leaves the tabs as
     * they were. The adapter refresh and tab binding run only for a non-empty list.
     */
    private void setFindItemData(String msg) {
        try {
            HomeFindTagsEntity entity = GsonImpl.get().toObject(msg, HomeFindTagsEntity.class);
            List<HomeFindTagsEntity.ArticleDefsBean> defs = entity.getArticle_defs();

            if (ValidateUtil.isNotEmptyCollection(defs)) {
                kinds.clear();
                kinds.addAll(defs);
                // The adapter is refreshed before the strip is bound, so the pager already holds
                // the new page count when binding happens.
                adapter.notifyDataSetChanged();
                tabs.setViewPager(homepagePager, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
