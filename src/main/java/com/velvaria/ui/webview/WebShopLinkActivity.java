/*
 * Shows one shop as two swipeable tabs, a web page and a live-show details page, with buttons to
 * call the shop or book it. On start it reads shop_id and shop_type from the intent and asks the
 * server for shop info. The reply reaches messageHandler, and handleShopInfo stores the name,
 * phone and live id, retitles the bar and rebuilds the pager through initData. Tab headers and
 * pager stay in step because both header taps and swipes go through selectTab. A booking request
 * also replies through messageHandler, which then closes the loading dialog and shows a toast.
 */
package com.velvaria.ui.webview;

import android.graphics.Color;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.H5ShopEntity;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.forum.TabPagerAdapter;
import com.velvaria.ui.liveshow.fragment.LiveShowDetailsTabFragment;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.CommonTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 淘店铺入口
 */
public class WebShopLinkActivity extends BaseNewActivity {

    @BindView(R.id.notify_title)
    TextView notifyTitleView;
    @BindView(R.id.notify_title_line)
    TextView notifyTitleLineView;
    @BindView(R.id.message_title)
    TextView msgTitleView;
    @BindView(R.id.message_title_line)
    TextView msgTitleLineView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;

    /**
     * Holds this activity so anonymous listeners and the handler can pass it as a Context.
     */
    private WebShopLinkActivity activity;
    private List<Fragment> fragments;
    /**
     * Kept, with liveShowFragment, so initData can remove the previous pages before it builds new
     * ones.
     */
    private WebShopLinkFragment fragment;
    private LiveShowDetailsTabFragment liveShowFragment;
    /**
     * Index of the selected page, 0 or 1; initData restores it after a rebuild.
     */
    private int currentTab = 0;
    private String shopId = "";
    private String shopType = "";
    private String shopName = "";
    private String shopPhone = "";
    /**
     * Filled from the shop info reply and passed to the live-show tab; it stays "" until that
     * reply arrives.
     */
    private String zhiboId = "";

    /**
     * The two message codes must differ because handleMessage tells the replies apart by them;
     * shopInfoWhat is one more than this one.
     */
    private final int reserveSuccessWhat = 4456450;
    private final int shopInfoWhat = reserveSuccessWhat + 1;

    @Override
    protected int initLayout() {
        return R.layout.webview_new_shop;
    }

    @Override
    protected void initView() {
        activity = this;

        fragments = new ArrayList<>();

        // Must come before loadShopInfo, because the request sends shopId and shopType.
        readIntentExtras();
        loadShopInfo();
        titlebar.setvisible(CommonTitleView.VISIBLE, CommonTitleView.VISIBLE, CommonTitleView.GONE, CommonTitleView.GONE);
        // shopName is still "" at this point; handleShopInfo sets the real title when the reply
        // arrives.
        titlebar.setTitle(shopName);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The pager adapter finds earlier pages by their tag, so they go before the pages are built again.
        if (liveShowFragment != null) {
            // The adapter is detached first so the pager lets go of its pages;
            // commitNowAllowingStateLoss removes them at once, before the new adapter looks them
            // up.
            viewPager.setAdapter(null);
            getSupportFragmentManager().beginTransaction().remove(fragment).remove(liveShowFragment).commitNowAllowingStateLoss();
        }
        if (CheckUtils.hasItems(fragments)) {
            fragments.clear();
        }
        fragments = new ArrayList<>();
        fragment = new WebShopLinkFragment();
        // zhiboId is "" if this runs before the shop info reply, and the live id from the reply
        // when handleShopInfo runs it.
        liveShowFragment = LiveShowDetailsTabFragment.newInstance("2", zhiboId, "1");
        fragments.add(fragment);
        fragments.add(liveShowFragment);

        fragments.set(0, fragment);
        fragments.set(1, liveShowFragment);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));//设置适配器
        // Reselects the tab that was open before the rebuild; it is 0 on the first build.
        viewPager.setCurrentItem(currentTab);

        //页面改变
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    /**
     * 读取Intent参数
     */
    private void readIntentExtras() {
        // The launching intent must carry extras; a missing key leaves the field null, and null is
        // then sent in the shop info request.
        shopId = getIntent().getExtras().getString("shop_id");
        shopType = getIntent().getExtras().getString("shop_type");
    }

    /**
     * 标签
     */
    private void selectTab(int position) {
        // Clearing both tabs first leaves only the chosen one highlighted; a position other than 0
        // or 1 leaves both grey and does not move the pager.
        resetTabStyles();
        switch (position) {
            case 0:
                notifyTitleView.setTextColor(Color.parseColor("#e94653"));
                notifyTitleLineView.setVisibility(View.VISIBLE);
                msgTitleLineView.setVisibility(View.GONE);
                currentTab = 0;
                viewPager.setCurrentItem(currentTab);
                break;
            case 1:
                msgTitleView.setTextColor(Color.parseColor("#e94653"));
                msgTitleLineView.setVisibility(View.VISIBLE);
                notifyTitleLineView.setVisibility(View.GONE);
                currentTab = 1;
                viewPager.setCurrentItem(currentTab);
                break;
            default:
                break;
        }
    }

    /**
     * 重置标签样式
     */
    private void resetTabStyles() {
        notifyTitleView.setTextColor(Color.parseColor("#666666"));
        msgTitleView.setTextColor(Color.parseColor("#666666"));
        notifyTitleLineView.setVisibility(View.GONE);
        msgTitleLineView.setVisibility(View.GONE);
    }

    /**
     * One handler serves both tab headers and both action buttons.
     */
    @OnClick({R.id.notify_title, R.id.message_title, R.id.businesses_phone, R.id.businesses_reservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.notify_title:
                selectTab(0);
                break;
            case R.id.message_title:
                selectTab(1);
                break;
            case R.id.businesses_phone:
                // shopPhone is known only after the shop info reply, so a tap before then does
                // nothing.
                if (CheckUtils.isNotEmpty(shopPhone)) {
                    //电话
                    UserUtils.callPhone(activity, shopPhone);
                }
                break;
            case R.id.businesses_reservation:
                // Booking runs only when CheckUtils.checkLogin returns true; the dialog shown here
                // is closed in messageHandler under reserveSuccessWhat.
                if (CheckUtils.checkLogin()) {
                    LoadingDialogHelper.getInstance().show(activity, "正在预约，请稍后...");
                    submitReservation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交预约
     */
    private void submitReservation() {
        // The booking request carries the user's contact, id and mobile from UserUtils, plus the
        // shop id from the intent.
        Map<String, String> params = new HashMap<>(16);

        params.put("contact", UserUtils.getContact());
        params.put("uid", UserUtils.getUid());
        params.put("mobile", UserUtils.getMobile());
        params.put("shop_id", shopId);

        // The reply is delivered to messageHandler with what set to reserveSuccessWhat.
        ApiClient.sendRequest(params, "shop-book.html", 0,
                messageHandler, reserveSuccessWhat, "", false);
    }

    /**
     * 加载小店信息
     */
    private void loadShopInfo() {
        Map<String, String> params = new HashMap<>(16);

        params.put("shop_type", shopType);
        params.put("shop_id", shopId);

        // The reply is delivered to messageHandler with what set to shopInfoWhat, which leads to
        // handleShopInfo.
        ApiClient.sendZhiboRequest(params, "zhibo/zhibo-getShopInfo", 0,
                messageHandler, shopInfoWhat, "", false);
    }

    /**
     * 处理店铺信息
     */
    private void handleShopInfo(String result) {
        //将JSON字符串解析为H5ShopEntity对象
        H5ShopEntity bean = JsonParser.getInstance().fromJson(result, H5ShopEntity.class);
        // If parsing gives null, nothing changes and the pager is not rebuilt here. If only the
        // shop part is missing, the pages are still rebuilt, keeping the old name, phone and live
        // id.
        if (null != bean) {
            H5ShopEntity.ShopBean bean1 = bean.getShop();
            if (null != bean1) {
                shopName = bean1.getName();
                shopPhone = bean1.getPhone();
                zhiboId = bean1.getZhibo_id();
            }

            titlebar.setTitle(shopName);
            // Rebuilds the pages so the live-show tab gets the live id that just arrived.
            initData(); // 显示页面
        }
    }

    /**
     * 页面逻辑Handler
     */
    private UiHandler messageHandler = new UiHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            // Codes other than the two declared above are ignored.
            switch (msg.what) {
                case reserveSuccessWhat:
                    LoadingDialogHelper.getInstance().dismiss();
                    UserUtils.showToast(activity, "预约成功");
                    break;
                case shopInfoWhat:
                    // msg.obj must be non-null here, since toString is called on it directly.
                    handleShopInfo(msg.obj.toString()); //处理店铺信息Handler
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ApiClient requests are cancelled after the base class teardown.
        ApiClient.cancelRequests("");
    }
}
