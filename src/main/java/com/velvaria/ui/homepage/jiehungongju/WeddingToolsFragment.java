/*
 * Shows a wedding-tools home with an auto-scrolling banner carousel, fixed tool entries, a share
 * dialog and a message-box dialog. On each layout() call the carousel is first filled from JSON
 * cached in SharedPreferences under TAG + getId(). A network request for the current city is then
 * sent with the same key, and its reply reaches setResponseData() through myHandler.
 * setResponseData() parses the JSON into advItem, and loadhomeGalleryHelper() rebuilds the
 * carousel's slides from it. Auto-scroll is started in onResume() and after each rebuild, and
 * stopped in onPause() and onStop().
 */
package com.velvaria.ui.homepage.jiehungongju;
import app.util.AnalyticsUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;
import cn.sharesdk.framework.ShareSDK;

import com.velvaria.R;
import com.velvaria.entity.HomeWeddingToolsEntity;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;
import com.velvaria.ui.homepage.MarriageActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.homepage.findbusinesser.WeddingPlannerMainActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.ui.weddingplanner.WeddingPlannerActivity;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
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
 * 结婚工具界面
 */
public class WeddingToolsFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener {
    /**
     * TAG plus the fragment id forms the cache key used by getCache() and by the banner request.
     */
    private static final String TAG = WeddingToolsFragment.class.getCanonicalName();
    private View view;

    @ViewInject(R.id.marquee_relayout)
    InfiniteIndicatorLayout marqueeRelayout;

    @ViewInject(R.id.wedding_assistant)
    LinearLayout weddingAssistantLayout;

    @ViewInject(R.id.hot_tools)
    LinearLayout hotToolsLayout;

    @ViewInject(R.id.countView)
    TextView countView;

    /**
     * The initial capacity of 4 is only a sizing hint; each parsed response replaces the whole
     * list.
     */
    private List<HomeWeddingToolsEntity.AdvItemsBean> advItem = new ArrayList<>(4);

    @Override
    public View layout(LayoutInflater inflater) {
        // The inflated view is kept across layout() calls, so inflation and view injection happen
        // once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.wedding_tools_home_new_view, null);
            ViewUtils.inject(this, view);
            ShareSDK.initSDK(getActivity());
        } else {
            // A View can have only one parent, so a reused view is detached from its old container
            // before being returned; removeAllViews() removes every child of that container, not
            // just this view.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
        }
        // The cached JSON is shown first so the carousel has content before the network reply
        // arrives; the reply then rebuilds the carousel.
        getCache();
        getWeddingToolsBanerRequest();
        return view;
    }

    /**
     * 获取缓存json数据
     */
    public void getCache() {
        // Reads from the json_data_Cache store with an empty default, so a missing entry skips
        // parsing.
        String json = SharedPreferencesSava.getInstance().getStringValue(getActivity(), "json_data_Cache", TAG + getId(), "");
        if (!ValidateUtil.isEmptyString(json)) {
            setResponseData(json);
        }
    }

    /**
     * Only messages with what == 0 are handled; String.valueOf turns a null obj into the text
     * "null" before parsing.
     */
    private BaseHandler myHandler = new BaseHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setResponseData(String.valueOf(msg.obj));
                    break;
            }
        }
    };

    /**
     * 获取婚礼工具顶部轮播请求
     */
    private void getWeddingToolsBanerRequest() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("city_id", FileManagement.getCurrCity().getCityid());
        // Passes the same TAG + getId() key that getCache() reads under.
        BaseRequest.requestData(data, "data-tooltop.html", 0, myHandler, 0, TAG + getId(), true);
    }

    /**
     * 聊天未读消息数更新显示
     */
    public void updateChatCount() {
        // Hands countView to CommonUtils.showNotifyTip to show the unread chat count.
        CommonUtils.showNotifyTip(getContext(), countView);
    }


    /**
     * 页面点击事件
     *
     * @param view
     */
    @OnClick({R.id.wedding_invitation, R.id.wedding_task, R.id.wedding_ready_list, R.id.wedding_planer, R.id.wedding_jiri, R.id.wedding_gonglue, R.id.wedding_music, R.id.wedding_dengji, R.id.rl_wed_counts, R.id.wedding_tools_share})
    public void onclick(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ValidateUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.wedding_invitation:
                // 请帖
                AnalyticsUtil.onEvent(getActivity(), "tools_home_invitation");
                openActivity(InvitationListActivity.class);
                break;
            // The task and planner entries open only when checkUserLogin() succeeds; otherwise the
            // tap does nothing here.
            case R.id.wedding_task:
                // 结婚任务
                if (ValidateUtil.checkUserLogin()) {
                    AnalyticsUtil.onEvent(getActivity(), "tools_home_wedding_task");
                    openActivity(WeddingPlannerActivity.class);
                }
                break;
            case R.id.wedding_ready_list:
                // 备婚清单
                AnalyticsUtil.onEvent(getActivity(), "tools_home_prepare_list");
                openActivity(MarriageActivity.class);
                break;
            case R.id.wedding_planer:
                // 婚礼策划
                if (ValidateUtil.checkUserLogin()) {
                    AnalyticsUtil.onEvent(getActivity(), "tools_home_weddingPlaner_enter");
                    openActivity(WeddingPlannerMainActivity.class);
                }
                break;
            case R.id.wedding_jiri:
                // 吉日查询
                AnalyticsUtil.onEvent(getActivity(), "tools_home_jiri");
                Bundle data = new Bundle();
                // Sends "0" as hotelId, the same value the other tools screen passes to the date
                // search.
                data.putSerializable("hotelId", "0");
                openActivity(ScheduleSearchActivity.class, data);
                break;
            case R.id.wedding_gonglue:
                // 婚礼攻略
                AnalyticsUtil.onEvent(getActivity(), "tools_home_wedding_strategy");
                openActivity(WeddingToolsStrategyArticleActivity.class);
                break;
            case R.id.wedding_music:
                // 婚礼音乐
                AnalyticsUtil.onEvent(getActivity(), "tools_home_wedding_music");
                openActivity(WeddingToolsMusicActivity.class);
                break;
            case R.id.wedding_dengji:
                // 婚礼登记
                AnalyticsUtil.onEvent(getActivity(), "tools_home_dengji");
                openActivity(MarriageRegistryActivity.class);
                break;
            case R.id.wedding_tools_share:
                showShare();
                break;
            case R.id.rl_wed_counts://消息盒子

                // The message-box entry shows the warning dialog built in dialogWarn().
                dialogWarn();

                break;
        }
    }

    /**
     * 弹出分享对话框
     */
    private void showShare() {

        String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.velvaria";
        ShareSDKState shareInfo = new ShareSDKState();
        shareInfo.setTitle("乐喜婚礼-这个APP筹备婚礼真心不错，婚礼至少省5000！");
        shareInfo.setContent("奔！走！相！告！，这个备婚APP不错，选酒店，订婚庆、婚车，购婚品一站备齐，还有一大波备婚干货，准备结婚的小伙伴们强力推荐！");
        // The share dialog gets a fixed link, title and text built in this method.
        CommonUtils.initShareDialog(getActivity(), url, shareInfo);
    }

    /**
     * 设置请求数据
     */
    private void setResponseData(String msgStr) {
        try {
            // A parse failure, or a null entity when getAdvItems() is called, goes to the catch
            // below; advItem and the carousel then keep their previous state.
            HomeWeddingToolsEntity allDataEntity = GsonImpl.get().toObject(msgStr, HomeWeddingToolsEntity.class);
            advItem = allDataEntity.getAdvItems();
            loadhomeGalleryHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before layout() has injected the carousel.
        if (marqueeRelayout != null) {
            marqueeRelayout.startAutoScroll();
        }
    }

    /**
     * 配置滚动适配器
     */
    public void loadhomeGalleryHelper() {

        // An empty or null list hides the carousel and returns before the rebuild, so the old
        // slides stay attached but are not shown.
        if (ValidateUtil.isNotEmptyCollection(advItem)) {
            marqueeRelayout.setVisibility(View.VISIBLE);
        } else {
            marqueeRelayout.setVisibility(View.GONE);
            return;
        }

        // Old slides are removed before new ones are added, so the cached reply and the network
        // reply do not stack duplicate slides.
        if (marqueeRelayout != null) {
            // 清除原有内容
            marqueeRelayout.removeRecyleAdapter();
            // 填充图片数据源
            if (ValidateUtil.isNotEmptyCollection(advItem)) {
                for (HomeWeddingToolsEntity.AdvItemsBean item : advItem) {
                    DefaultSliderView textSliderView = new DefaultSliderView(getContext());
                    // Each slide's image URL is the thumb path appended to a fixed host. Its
                    // bundle carries the thumb, link and title, and onSliderClick() reads the link
                    // and title back.
                    textSliderView
                            .image("http://files.wedding-media.example/" + item.getThumb())
                            .setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
                    textSliderView.getBundle().putString("extra", item.getThumb());
                    textSliderView.getBundle().putString("html", item.getLink());
                    textSliderView.getBundle().putString("titleText", item.getTitle());
                    marqueeRelayout.addSlider(textSliderView);
                }
            }
            // 设置指示器位置并开始轮播
            marqueeRelayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
            // Touching the carousel stops its auto-scroll.
            marqueeRelayout.setStopScrollWhenTouch(true);
            marqueeRelayout.startAutoScroll();
        }
    }


    @Override
    public void onPause() {
        if (marqueeRelayout != null) {
            // Auto-scroll is stopped in both onPause() and onStop(), so the carousel does not keep
            // scrolling while the fragment is not in the foreground.
            marqueeRelayout.stopAutoScroll();
        }
        super.onPause();
    }

    /**
     * 滚动图片点击事件回调函数
     *
     * @param slider
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Ignores clicks that arrive before the carousel exists or from a slide without a bundle.
        if (marqueeRelayout == null || slider == null || slider.getBundle() == null) {
            return;
        }
        // Only slides with a non-empty link open HotelDetailBookCommon; the link and title go
        // along with connetState set to 2.
        if (ValidateUtil.isNotEmptyString(slider.getBundle().getString("html"))) {
            AnalyticsUtil.onEvent(getActivity(), "tools_home_adv_enter");
            Bundle data = new Bundle();
            data.putInt("connetState", 2);
            data.putString("titleText", slider.getBundle().getString("titleText"));
            data.putString("connet", slider.getBundle().getString("html"));
            openActivity(HotelDetailBookCommon.class, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (marqueeRelayout != null) {
            marqueeRelayout.stopAutoScroll();
        }
    }

    /**
     * 警告对话框
     */
    private void dialogWarn() {
        // A new dialog is created on each tap; its confirm button dismisses it.
        Dialog dialog = new Dialog(getContext(),R.style.NobackDialog);
        dialog.setContentView(R.layout.personal_center_red_bag_warn_dialog);
        TextView queren=(TextView) dialog.findViewById(R.id.queren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is resized after show() to 80% of the display width; a 1080-pixel-wide
        // display gives (int)(1080 * 0.8) = 864 pixels. The height keeps whatever the dialog's
        // layout sets.
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p =dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕宽度的0.8
        dialog.getWindow().setAttributes(p);     //设置生效

    }
}
