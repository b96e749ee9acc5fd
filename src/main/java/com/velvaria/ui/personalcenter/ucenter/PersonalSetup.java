/*
 * Settings screen that routes row taps to an about page, a version check, a cache wipe, two logout
 * flows and a phone call. The version check sends the installed versionName to the app/version
 * endpoint under the tag JAVA_CHECK_VERSION. The reply comes back on messageHandler, which hands
 * it to handleVersionResponse; that method parses it and shows either the update dialog or a
 * toast. showUpdateDialog builds its dialog once and reuses it, and starts the download through
 * EventUtils. onDestroy cancels a pending check by the same tag.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatHelper;
import com.velvaria.R;
import com.velvaria.listener.CommonListener;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.network.ApiClient;
import com.velvaria.network.CareApiRequest;
import com.velvaria.entity.home.AppVersionEntity;
import com.velvaria.entity.invitition.InvitationInfoBean;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.CacheUtils;
import com.velvaria.utils.update.EventUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.CommonTitleView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.person_setup)
public class PersonalSetup extends BaseActivity {
    @ViewInject(R.id.user_center_image)
    ImageView user_center_image;
    @ViewInject(R.id.user_center_title_name)
    TextView user_center_title_name;
    @ViewInject(R.id.user_center_phone)
    TextView user_center_phone;
    @ViewInject(R.id.user_center_update)
    TextView user_center_update;
    @ViewInject(R.id.user_center_aboat)
    TextView user_center_aboat;
    @ViewInject(R.id.personal_setup_account_relat)
    RelativeLayout exit_user;

    @ViewInject(R.id.titlebar)
    CommonTitleView titleView;

    @ViewInject(R.id.personal_exit_btn)
    TextView exitbtn;
    private ProgressBar progressBar;
    private TextView txtPercent, txtTitle, txtContent, commin_hint_btn_yes, commin_hint_btn_no;
    private RelativeLayout rlProgress;

    /**
     * Message what value that ties the version request to its branch in messageHandler;
     * checkVersion passes it and the handler switches on it.
     */
    public static final int VERSION_CHECK_CODE = 1677719;


    /**
     * Messages with any other what value are ignored; for this one, msg.obj must be the response
     * String.
     */
    private ActivityHandler messageHandler = new ActivityHandler(
            PersonalSetup.this) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case VERSION_CHECK_CODE:
                    handleVersionResponse((String) msg.obj);
                    break;
            }
        }
    };

    @OnClick({R.id.personal_setup_my_relat, R.id.personal_setup_version_check, R.id.personal_setup_cache_relat,
            R.id.personal_exit_btn, R.id.exit_user, R.id.user_center_phone, R.id.user_center_update, R.id.user_center_aboat})
    public void onclik(View v) {
        switch (v.getId()) {
            case R.id.personal_setup_my_relat:
                openActivity(PersonalAboutUs.class);
                break;
//            检查更新
            case R.id.personal_setup_version_check:
                checkVersion();
                break;
//            清除缓存
            case R.id.personal_setup_cache_relat:
                // Wipes several stores in turn: the general cache, the image cache, invitation
                // info (replaced by an empty bean), stored user data and other cached data.
                CacheUtils.clearCache();
                ImageLoader.getInstance().clearCache(this);
                ScreenUtils.saveInvitationInfo(new InvitationInfoBean());
                ScreenUtils.clearUserData(this);
                ScreenUtils.clearCachedData();
                ToastUtils.show("缓存已清除！", 1);
                break;
            case R.id.personal_exit_btn:
                // Logout asks for confirmation first; only a yes under operationResultKey clears
                // user info, sends a broadcast with the PersonalCenterFragment action, logs out of
                // chat and closes this screen.
                UserUtils.showOperationDialog(new CommonListener() {
                    @Override
                    public void onResult(Map<String, Object> param) {
                        if ("yes".equals(param.get("operationResultKey").toString())) {
                            // 清空用户信息
                            GaudetenetApplication.getInstance().clearUserInfo();
                            sendBroadcast(new Intent("com.velvaria.ui.homepage.PersonalCenterFragment"));
                            // 下线环信
                            ChatHelper.getInstance().logout(true, null);
                            finish();
                        }
                    }
                }, PersonalSetup.this, 3);
                break;
            case R.id.exit_user:
                // Logs out without confirmation and needs HomePageFragmentActivity.instance to be
                // set in order to switch to tab 0.
                GaudetenetApplication.getInstance().clearUserInfo();
                finish();
                HomePageFragmentActivity.instance.selectTab(0);
                break;
            case R.id.user_center_phone:
                // Starts a call to a fixed service number through UserUtils.
                UserUtils.callPhone(PersonalSetup.this, "4001234567");
                break;
            case R.id.user_center_update:
                ToastUtils.show("目前已经是最新版本了！", 1);
                break;
            case R.id.user_center_aboat:
                openActivity(PersonalAboutUs.class);
                break;
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        initTitleBar();
        StatusBarUtils.setStatusBar(this, 40);
    }

    private void initTitleBar() {
        titleView.setTitle("设置");
        titleView.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleView.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void checkVersion() {
        PackageInfo packageInfo = null;
        try {
//            获取当前应用的包信息,用于上报版本号
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The request carries the OS name and the installed versionName; the reply arrives on
        // messageHandler with what set to VERSION_CHECK_CODE.
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("phone_os", "android");
        requestParams.put("app_version", packageInfo.versionName);
        CareApiRequest.sendRequest(requestParams, "app/version", 0,
                messageHandler, VERSION_CHECK_CODE, "JAVA_CHECK_VERSION", false);
    }

    /**
     * 检查升级
     *
     * @param response
     */
    public void handleVersionResponse(String response) {
        // An empty response or a null entity does nothing, and any exception from parsing or from
        // showing the dialog is only printed.
        try {
            if (StringUtils2.isNotEmpty((Object) response)) {
                AppVersionEntity versionEntity = JsonParser
                        .getInstance().fromJson(response, AppVersionEntity.class);
                if (null != versionEntity) {
                    // Force_update 2 is the only value treated as up to date; any other value,
                    // including 0, opens the update dialog, and 1 makes it a forced update.
                    if (!(2 == versionEntity.getForce_update())) {
                        showUpdateDialog(versionEntity);
                    } else {
                        ToastUtils.show("目前已经是最新版本了！", 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the first showUpdateDialog call and kept for the activity's lifetime.
     */
    private Dialog updateDialog;

    /**
     * 显示 下载对话框
     *
     * @param versionEntity
     */
    public void showUpdateDialog(final AppVersionEntity versionEntity) {
        // Everything in this block, including cancel mode, title, text and the listeners that
        // capture versionEntity, is set only on the first call; later calls re-show the dialog
        // with those first values.
        if (null == updateDialog) {
            updateDialog = new Dialog(PersonalSetup.this, R.style.NobackDialog);
            updateDialog.setContentView(R.layout.layout_check_version_dialog);
            progressBar = (ProgressBar) updateDialog
                    .findViewById(R.id.progressBar);
            txtPercent = (TextView) updateDialog
                    .findViewById(R.id.txt_percent);
            txtTitle = (TextView) updateDialog.findViewById(R.id.txtTitle);
            txtContent = (TextView) updateDialog.findViewById(R.id.txtContent);
            rlProgress = (RelativeLayout) updateDialog.findViewById(R.id.rlProgress);
            commin_hint_btn_no = (TextView) updateDialog.findViewById(R.id.commin_hint_btn_no);
            commin_hint_btn_yes = (TextView) updateDialog.findViewById(R.id.commin_hint_btn_yes);
            commin_hint_btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
//            强制更新时不允许取消
            if (1 == versionEntity.getForce_update()) {
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
                commin_hint_btn_no.setVisibility(View.GONE);
            } else {
//                非强制更新时允许取消
                updateDialog.setCancelable(true);
                updateDialog.setCanceledOnTouchOutside(true);
                commin_hint_btn_no.setVisibility(View.VISIBLE);
            }

            txtTitle.setText("示例应用 " + versionEntity.getUpdate_version());
            txtContent.setText(versionEntity.getUpdate_desc());
            commin_hint_btn_yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // On a forced update the button is greyed, relabelled and disabled while the
                    // download runs, and the dialog stays open; otherwise the download starts and
                    // the dialog closes.
                    if (1 == versionEntity.getForce_update()) {
                        commin_hint_btn_yes.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
                        commin_hint_btn_yes.setText("后台更新中");
                        commin_hint_btn_yes.setTextColor(getResources().getColor(R.color.color_999999));
                        EventUtils.startUpdate(PersonalSetup.this, AppConfig.UPDATE_URL,
                                "示例应用");
                        commin_hint_btn_yes.setClickable(false);
                    } else {
                        EventUtils.startUpdate(PersonalSetup.this, AppConfig.UPDATE_URL,
                                "示例应用");
                        updateDialog.dismiss();
                    }
                }
            });

        }
        updateDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag must match the one passed in checkVersion for the cancel to find the request.
        ApiClient.cancelRequest("JAVA_CHECK_VERSION");// 取消版本检查的请求
    }

    @Override
    public void releaseMemory() {

    }
}
