/*
 * User center menu. onPreOnCreate initializes ShareSDK and decides, from AnalyticsUtil data,
 * whether to show the share-points label. onResume reloads the avatar and name from UserManager
 * and UserUtil on every return to the screen. Clicks open the password change screen, log out,
 * place a call, show a fixed update message, fetch the "about us" text or share the app. Fetching
 * "about us" shows a loading dialog that the reply handler dismisses before it opens
 * HotelDetailBook with the text. A completed share records an "appShare" event and hides the
 * points label.
 */
package com.velvaria.ui.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.weddinghotels.HotelDetailBook;
import app.util.AnalyticsUtil;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.UserManager;
import com.velvaria.utils.ImageLoader2;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.Map;

@ContentView(R.layout.user_center_view)
public class PersonalCenterActivity extends BaseActivity {

    //头像
    @ViewInject(R.id.user_center_image)
    ImageView avatarView;
    //名字
    @ViewInject(R.id.user_center_title_name)
    TextView titleNameView;
    //电话
    @ViewInject(R.id.user_center_phone)
    TextView phoneView;
    //版本更新
    @ViewInject(R.id.user_center_update)
    TextView updateView;
    //关于我们
    @ViewInject(R.id.user_center_aboat)
    TextView aboutView;
    //分享的积分
    @ViewInject(R.id.share_get_point)
    TextView sharePointView;

    @OnClick({R.id.my_back, R.id.xg_password, R.id.exit_user, R.id.user_center_phone, R.id.user_center_update, R.id.user_center_aboat, R.id.user_center_share})
    public void onclik(View view) {
        switch (view.getId()) {
            case R.id.my_back://返回
                finish();
                break;
            case R.id.xg_password://修改密码
                openActivity(EditPassWord.class);
                break;
            case R.id.exit_user: //退出
                // Logout runs before finish, so the user state is cleared before this screen
                // closes.
                GaudetenetApplication.getInstance().logout();
                finish();
                break;
            case R.id.user_center_phone://联系我们
                UserUtil.call(PersonalCenterActivity.this, "4000000000");
                break;
            case R.id.user_center_update://版本更新
                // Only shows a toast; no version check is made.
                ToastUtil.show("目前已经是最新版本了！", 1);
                break;
            case R.id.user_center_aboat: //关于我们
                LoadingDialogManager.getInstance().show(this, "加载中");
                loadAboutUs();
                break;
            case R.id.user_center_share://推荐给好友
                shareApp();
                break;
        }
    }


    private void shareApp() {
        ShareSDKState state = new ShareSDKState();
        state.setTitle("美满良缘-这个APP筹备婚礼真心不错，婚礼至少省5000！");
        state.setContent("奔！走！相！告！，这个备婚APP不错，选酒店，订婚庆、婚车，购婚品一站备齐，还有一大波备婚干货，准备结婚的小伙伴们强力推荐！");

        // The share link and the ShareSDKState title and content are passed to UserUtil.share.
        UserUtil.share(PersonalCenterActivity.this, "http://a.app.qq.com/o/simple.jsp?pkgname=com.velvaria", state, new ShareCallback() {
            @Override
            public void callBack(Map<String, Object> data) {
                // Only an oper_key of "complete" counts as a share. Other results leave the points
                // label shown and record nothing.
                if ("complete".equals(data.get("oper_key"))) {
                    AnalyticsUtil.recordEvent("appShare");
                    sharePointView.setVisibility(View.GONE);
                }
            }
        });
    }


    // 关于我们
    public void loadAboutUs() {

        // Handled on the main looper. Code 0 opens HotelDetailBook with the "about" text under
        // "connet", 2 under "connetState" and a title; -1 toasts "no data"; any other code toasts
        // a network error.
        ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                ApiRequest request = (ApiRequest) msg.obj;
                switch (request.isDataExist()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        String about = request.getResultValue("about");
                        bundle.putString("connet", about);
                        bundle.putInt("connetState", 2);
                        bundle.putString("titleText", "关于我们");
                        openActivity(HotelDetailBook.class, bundle);//打开HotelDetailBook
                        break;
                    case -1:
                        ToastUtil.show("暂无数据！", 1);
                        break;
                    default:
                        ToastUtil.show("网络异常！", 1);
                        break;
                }


            }

        }, 1);
        try {
            // The "about" key must be registered before sendRequest, so the handler can read it
            // with getResultValue.
            request.addResultKey("about");
            request.sendRequest("data-about.html", 1,
                    new String[]{},
                    new Object[]{}, null);
        } catch (HttpException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常！", 1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常！", 1);
        } catch (BaseException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.show("网络异常！", 1);
        }

    }

    //刷新头像和名字
    public void refreshUserInfo() {
        // The avatar is loaded at 100 dp when a user exists and the uid is non-empty; otherwise
        // the image is cleared so a logged-out state shows no face.
        if (UserManager.getCurrentUser() != null && !Utils.isEmpty(UserUtil.getUid())) {
            ImageLoader2.load(ToastUtil.dp(100), avatarView, UserManager.getCurrentUser().getFace_80(), null);
        } else {
            avatarView.setImageBitmap(null);
        }
        // The nickname is set first and the real name second, so the name wins when both exist.
        // For example, nickname "A" with name "B" shows "B". If neither exists, the old text is
        // kept.
        if (UserManager.getCurrentUser() != null && !Utils.isEmpty(UserUtil.getNickName())) {
            titleNameView.setText(UserUtil.getNickName());
        }
        if (UserManager.getCurrentUser() != null && !Utils.isEmpty(UserUtil.getName())) {
            titleNameView.setText(UserUtil.getName());
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // ShareSDK is initialized here so that shareApp can use it later from this screen.
        ShareSDK.initSDK(this);

        Map<String, String> map = AnalyticsUtil.getAll();

        // An "appShare" entry that is not "0" hides the label. A value of "0" shows "+value分",
        // such as "+10分" for a value of "10", but only when getValue returns non-null. With no map
        // or no entry, the layout's own visibility is kept.
        if (StringUtil.isNotEmpty(map) && map.containsKey("appShare") && !"0".equals(map.get("appShare"))) {
            sharePointView.setVisibility(View.GONE);
        } else if (StringUtil.isNotEmpty(map) && map.containsKey("appShare") && "0".equals(map.get("appShare"))) {
            String vaule = AnalyticsUtil.getValue("appShare");
            if (vaule != null) {
                String tasks = "+" + vaule + "分";
                sharePointView.setText(tasks);
                sharePointView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }


}
