/*
 * Shows customer follow-up responses in three tabbed pages: attending (feast), undecided and busy.
 * onCreate reads the starting tab from the intent, builds the three fragments in a ViewPager and
 * highlights the chosen tab, and then sends a request with the current user id. The main-looper
 * handler writes the server counts into the tab labels and hands each list in dataMap to its
 * fragment. Each fragment reports back through callBack, which recounts the labels from the list
 * sizes in dataMap. Tab clicks and page swipes both go through selectTab, so the highlight always
 * follows the page. While offline, tapping the retry layout reloads once the network is back.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.entity.invitition.InvitationCustomerRollback;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.forum.TabPagerAdapter;
import com.velvaria.ui.editorinvitations.request.HttpInvitationTask;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户回访列表
 */
public class CustomerRollbackActivity extends BaseFragmentActivity implements ShareCallback, VelvariaCommonCallBack {

    /**
     * 头部导航栏
     */
    private TextView backButton;  // 返回
    private TextView feastTab;  // 赴宴
    private TextView feastIndicator;  // 赴宴指示符
    private TextView undeterminedTab;  // 待定
    private TextView undeterminedIndicator; // 待定指示符
    private TextView busyTab;  // 有事
    private TextView busyIndicator; // 有事指示符
    private ViewPager viewPager;

    /**
     * 内容部分
     */
    private List<Fragment> fragments;  // Fragment列表

    /**
     * Read from the "index" extra (default 0) in onCreate before the views are built. It chooses
     * the first page and the highlighted tab.
     */
    private int initialIndex;  // 初始选择标签索引值, 通常默认为0 ，外部指定定位

    private FeastFragment feastFragment;  // 赴宴
    private UndeterminedFragment undeterminedFragment;  // 待定
    private BusyFragment busyFragment;  // 有事

    /**
     * Keyed "feast", "undetermined" and "busy". It is replaced by the response's customer map, and
     * callBack reads it for the label counts.
     */
    private Map<String, List<InvitationCustomerRollback>> dataMap = new HashMap<>();
    /**
     * Counts from the server under the same keys. They are shown in the labels on load, and
     * callBack later replaces them with the actual list sizes.
     */
    private Map<String, String> countMap = new HashMap<>();

    @Override
    public void onPreLoad(Bundle savedInstanceState) {

    }

    /**
     * 待定加载请求网络情况处理
     */
    private void refreshNetworkViews(Bundle savedInstanceState, boolean displayLoading) {
        // With displayLoading true, onPreLoad runs even while offline; otherwise it runs only with
        // a network. The visibility update happens in either case.
        if (displayLoading || StringUtil.isNetworkAvailable(this)) {
            onPreLoad(savedInstanceState);
        }
        updateNetworkViews(savedInstanceState);
    }

    @Override
    public void updateNetworkViews(final Bundle savedInstanceState) {
        // Uses the offline-layout id and the ViewPager id from the getters below. Either view is
        // skipped if it is not found.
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
                        refreshNetworkViews(savedInstanceState, false);
                        // refreshNetworkViews only toggles visibility here, so the data request is
                        // sent from this point. A tap while still offline leaves the retry layout
                        // showing and sends nothing.
                        if (StringUtil.isNetworkAvailable(CustomerRollbackActivity.this)) {
                            loadInvitations();
                        }
                    }
                });
            }
            if (content != null) {
                content.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void callBack(Map<String, Object> map) {
        feastTab.setText("赴宴(" + dataMap.get("feast").size() + "人)");
        undeterminedTab.setText("待定(" + dataMap.get("undetermined").size() + "人)");
        busyTab.setText("有事(" + dataMap.get("busy").size() + "人)");

    }

    @Override
    public void onRelease() {

    }

    /**
     * Maps the back view to finish and each tab view to page 0, 1 or 2. The page change then calls
     * selectTab through the page listener, which moves the highlight.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.collection_back:
                    finish();
                    break;
                case R.id.collection_hotel:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.collection_business:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.collection_wine:
                    viewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取回访客户数据
     */

    private void loadInvitations() {
        // The dialog is dismissed as soon as any response arrives.
        LoadingDialogManager.getInstance().show(this, ResourceUtils.getString(R.string.tips_loadind));
        // The handler is bound to the main looper so the label and fragment updates run on the UI
        // thread. The task object arrives in msg.obj.
        HttpInvitationTask detailTask = new HttpInvitationTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpInvitationTask object = (HttpInvitationTask) msg.obj;
                LoadingDialogManager.getInstance().dismiss();
                // A code of -1 shows a no-data toast, and 0 updates the labels and fragments. Any
                // other code leaves the screen unchanged.
                switch (object.isDataExist()) {
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        // Empty data keeps the previous counts and lists, so a reload that returns
                        // nothing does not clear the pages.
                        if (!Utils.isEmpty(object.getData())) {
                            countMap = object.getCountMap();
                            feastTab.setText("赴宴(" + countMap.get("feast") + "人)");
                            undeterminedTab.setText("待定(" + countMap.get("undetermined") + "人)");
                            busyTab.setText("有事(" + countMap.get("busy") + "人)");
                            dataMap = object.getCustomerMap();
                            // The fragments already exist, because initRollbackViews runs in
                            // onCreate before this request is sent.
                            feastFragment.setInvitationCustomerRollbacks(dataMap.get("feast"));
                            undeterminedFragment.setInvitationCustomerRollbacks(dataMap.get("undetermined"));
                            busyFragment.setInvitationCustomerRollbacks(dataMap.get("busy"));
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 1);

        try {
            // Sends the current user id as the only "uid" parameter. The same value 1 is passed
            // here and to the task constructor.
            detailTask.sendRequest("invitation-inst_yuyue.html", 1, new String[]{"uid"},
                    new Object[]{UserUtil.getUserId()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化布局
     */
    private void initRollbackViews() {
        backButton = (TextView) findViewById(R.id.collection_back);
        feastTab = (TextView) findViewById(R.id.collection_hotel);
        feastIndicator = (TextView) findViewById(R.id.collection_hotel_2);
        undeterminedTab = (TextView) findViewById(R.id.collection_business);
        undeterminedIndicator = (TextView) findViewById(R.id.collection_business_2);
        busyTab = (TextView) findViewById(R.id.collection_wine);
        busyIndicator = (TextView) findViewById(R.id.collection_wine_2);

        backButton.setOnClickListener(tabClickListener);
        feastTab.setOnClickListener(tabClickListener);
        undeterminedTab.setOnClickListener(tabClickListener);
        busyTab.setOnClickListener(tabClickListener);

        viewPager = (ViewPager) findViewById(R.id.collection_vPager);

        // The order of this list sets the page indices: 0 attending, 1 undecided, 2 busy.
        // tabClickListener and selectTab rely on that order.
        fragments = new ArrayList<Fragment>();
        feastFragment = new FeastFragment();
        // Each fragment reports back to callBack on this activity.
        feastFragment.setVelvariaCommonListener(this);
        undeterminedFragment = new UndeterminedFragment();
        undeterminedFragment.setVelvariaCommonListener(this);
        busyFragment = new BusyFragment();
        busyFragment.setVelvariaCommonListener(this);
        fragments.add(feastFragment);
        fragments.add(undeterminedFragment);
        fragments.add(busyFragment);
        // A limit of 3 keeps all three pages alive, so a page swiped away keeps its fragment and
        // its list.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(initialIndex);
        // The page listener is attached only after this point, so the first highlight is applied
        // directly here.
        selectTab(initialIndex);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears any page transformer on each selection and then highlights the matching
                // tab.
                viewPager.setPageTransformer(true, null);
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 恢复初始状态
     */

    private void resetTabColors() {
        // Greys all three labels and hides all three indicators. selectTab calls this first, so
        // only one tab ends up highlighted.
        feastTab.setTextColor(Color.parseColor("#666666"));
        undeterminedTab.setTextColor(Color.parseColor("#666666"));
        busyTab.setTextColor(Color.parseColor("#666666"));
        feastIndicator.setVisibility(View.GONE);
        undeterminedIndicator.setVisibility(View.GONE);
        busyIndicator.setVisibility(View.GONE);
    }

    /**
     * 选择标签
     *
     * @param i 索引值
     */
    private void selectTab(int i) {
        // An index outside 0 to 2 leaves every tab reset and none highlighted, and it does not
        // move the pager.
        resetTabColors();
        switch (i) {
            case 0:
                feastTab.setTextColor(Color.parseColor("#fe6e5d"));
                feastIndicator.setVisibility(View.VISIBLE);
                undeterminedIndicator.setVisibility(View.GONE);
                busyIndicator.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                undeterminedTab.setTextColor(Color.parseColor("#fe6e5d"));
                undeterminedIndicator.setVisibility(View.VISIBLE);
                feastIndicator.setVisibility(View.GONE);
                busyIndicator.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case 2:
                busyTab.setTextColor(Color.parseColor("#fe6e5d"));
                feastIndicator.setVisibility(View.GONE);
                undeterminedIndicator.setVisibility(View.GONE);
                busyIndicator.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * These ids feed updateNetworkViews. The content view is the ViewPager itself, so going
     * offline hides the whole paging area.
     */
    @Override
    public int getNetworkLayoutId() {
        return R.id.networkUnavalilbaleLayout;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.collection_vPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_customer_rollback);
        initialIndex = getIntent().getIntExtra("index", 0);
        // The views are built first, because refreshNetworkViews and loadInvitations both touch
        // the tabs and the pager.
        initRollbackViews();
        // The forced refresh runs onPreLoad even when offline. The request on the next line is
        // sent whatever the connectivity.
        refreshNetworkViews(savedInstanceState, true);
        loadInvitations();
    }
}
