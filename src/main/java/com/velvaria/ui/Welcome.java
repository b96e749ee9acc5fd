/*
 * Splash screen that prepares shared data and then picks the next screen. onPreOnCreate requests
 * the city list. Whether that request succeeds, fails or throws, locateCity runs next. The
 * location callback stores the coordinates, matches the located city against the list, and calls
 * startLaunchFlow. navigateOnLaunch reads the guide flag and the first-enter flag and posts a
 * delayed message. The handler then opens the home, wedding-date or login screen unless
 * UserManager blocks navigation. The skip button bypasses the wait, and onDestroy cancels pending
 * messages.
 */
package com.velvaria.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.baidu.location.BDLocation;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.City;
import com.velvaria.entity.task.HttpGetCityTask;
import com.velvaria.location.LocationHelper;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.LogoActivity;
import com.velvaria.ui.login.SetWeddingDateNewActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.CacheManager;
import com.velvaria.utils.DateFormatUtils;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;

@ContentView(R.layout.welcomepage)
public class Welcome extends BaseActivity {
    private static final String PREFS_NAME = "my_pref";

    private static final String GUIDE_ACTIVITY_KEY = "guide_activity";
    private LocationHelper locationHelper;
    private boolean needGuide;
    /**
     * The two message codes are consecutive (1000 and 1001); the handler tells the main and login
     * paths apart only by these values.
     */
    private static final int MSG_ENTER_MAIN = 1000;
    private static final int MSG_ENTER_LOGIN = MSG_ENTER_MAIN + 1;

    public Handler handler = new ActivityHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            // Each branch finishes this screen after opening the next one, so the splash never
            // stays under it. When UserManager.isNavigationBlocked() is true, the message is
            // consumed and nothing opens.
            switch (msg.what) {
                case MSG_ENTER_MAIN:
                    if (!UserManager.isNavigationBlocked()) {
                        // needGuide is the value navigateOnLaunch stored before posting this
                        // message.
                        if (needGuide) {
                            openActivity(SetWeddingDateNewActivity.class);
                            finish();
                        } else {
                            openActivity(HomePageFragmentActivity.class);
                            finish();
                        }
                    }
                    break;
                case MSG_ENTER_LOGIN:
                    if (!UserManager.isNavigationBlocked()) {
                        intent = new Intent();
                        intent.setClass(Welcome.this, LogoActivity.class);
                        startActivity(intent);
                        Welcome.this.finish();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns true for a non-null context and a non-empty name, unless the "guide_activity"
     * preference holds "false" in any letter case. For example, a missing key reads as "", which
     * leaves the result true.
     */
    private boolean shouldShowGuide(Context context, String categoryName) {
        boolean ret = false;
        if (context != null && !StringUtil.isEmpty(categoryName)) {
            ret = true;
        }

        SharedPreferences setting = context.getSharedPreferences(PREFS_NAME,
                MODE_PRIVATE);
        String showGuideFlag = setting.getString(GUIDE_ACTIVITY_KEY, "");
        if (showGuideFlag.equalsIgnoreCase("false")) {
            ret = false;
        }

        return ret;
    }

    private void startLaunchFlow() {
        navigateOnLaunch();
    }

    private void navigateOnLaunch() {
        UserManager.setLaunchFlag(false);
        // The guide decision is computed once here and kept in a field because the delayed handler
        // reads it 3000 ms later.
        this.needGuide = shouldShowGuide(this, getClass().getName());
        String versionCode = Utils.getCurrentVersion(getApplicationContext());
        // The cache key is "isFirstEnter", paired with the app's version string, or with the fixed
        // fallback when the version string is empty.
        boolean isFirstEnter = CacheManager.getInstance().getBoolean(getApplicationContext(), "isFirstEnter",
                Utils.isEmpty(versionCode) ? "wkxUserId" : versionCode);
        // A guide run marks the user as new and first-launched and always goes to login. A normal
        // run goes to the main path only when isFirstEnter is true, otherwise to login.
        if (this.needGuide) {
            UserManager.setFirstLaunch(true);
            UserManager.setNewUser(true);
            // formatNow is called a second time when its first result is non-null; a null result
            // stores "" instead.
            UserManager.setCurrentDate(DateFormatUtils.formatNow(DateFormatUtils.DEFAULT_PATTERN) == null ? ""
                    : DateFormatUtils.formatNow(DateFormatUtils.DEFAULT_PATTERN));
            // handler is null after onDestroy, so a location result that arrives late schedules
            // nothing.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_ENTER_LOGIN, 3000);
            }
        } else {
            UserManager.setFirstLaunch(false);
            // The current date is set only when none is stored, so an earlier value survives
            // normal launches.
            if (StringUtil.isEmpty(UserManager.getCurrentDate())) {
                UserManager.setCurrentDate(DateFormatUtils.formatNow(DateFormatUtils.DEFAULT_PATTERN));
            }
            if (isFirstEnter) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ENTER_MAIN, 3000);
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ENTER_LOGIN, 3000);
                }
            }
        }
    }

    /**
     * 获取城市列表及热门城市
     */
    public void fetchCityList() {
        // The response handler runs on the main looper, so it can dismiss the dialog and show
        // toasts directly.
        HttpGetCityTask task = new HttpGetCityTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                HttpGetCityTask task = (HttpGetCityTask) msg.obj;
                // isDataExist() returns 0 for data, -1 for empty results (toast "暂无数据!"), and any
                // other code shows a network-error toast.
                switch (task.isDataExist()) {
                    case 0:
                        if (!Utils.isEmpty(task.getError())) {
                            UserManager.setCityList(task.getCityData());
                            UserManager.setHotCityList(task.getHotCityData());
                        }
                        break;
                    case -1:
                        ToastUtil.show("暂无数据!", 1);
                        break;
                    default:
                        ToastUtil.show("网络异常!", 1);
                        break;
                }
                // Every response path continues to location, so the launch flow goes on even when
                // the city request fails.
                locateCity(Welcome.this, true);
            }
        }, 1);
        // Each failure thrown by sendRequest also calls locateCity. Without this, no navigation
        // message would ever be posted.
        try {
            task.sendRequest("data-citys.html", 1, new String[0], new Object[0], null);
        } catch (HttpException e) {
            e.printStackTrace();
            locateCity(Welcome.this, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            locateCity(Welcome.this, true);
        } catch (BaseException e) {
            e.printStackTrace();
            locateCity(Welcome.this, true);
        }
    }

    /**
     * 定位所在城市
     *
     * @param initCityList 定位成功后是否据此设置当前城市
     */
    public void locateCity(Context context, final boolean initCityList) {
        // The helper is built once and reused. initCityList is captured by the first call only,
        // and later calls just restart it.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(context) {
                @Override
                public void onLocationResult(BDLocation location) {
                    LoadingDialogManager.getInstance().dismiss();
                    // A null location skips all updates but still reaches startLaunchFlow.
                    if (location != null) {
                        if (!Utils.isEmpty(location.getAddress().city)) {
                            // The coordinates go into static application fields for other screens
                            // to read.
                            if (GaudetenetApplication.latitude != location.getLatitude()) {
                                GaudetenetApplication.latitude = location.getLatitude();
                            }
                            if (GaudetenetApplication.longitude != location
                                    .getLongitude()) {
                                GaudetenetApplication.longitude = location.getLongitude();
                            }
                            if (initCityList) {
                                // Every "市" is stripped so that a name like "X市" matches a list
                                // entry named "X".
                                String cityname = (Utils.isEmpty(location
                                        .getAddress().city) ? "长沙" : location
                                        .getAddress().city.replaceAll("市", ""));
                                if (UserManager.getCityList() != null && UserManager.getCityList().size() > 0) {
                                    // Only the first city whose name matches is used. It always
                                    // becomes the located city, and it becomes the selected city
                                    // only if shouldApplyLocatedCity() allows it.
                                    for (int i = 0; i < UserManager.getCityList().size(); i++) {
                                        City citydata = (City) UserManager.getCityList().get(i);
                                        if (cityname.equals(citydata.getName())) {
                                            if (UserManager.shouldApplyLocatedCity()) {
                                                UserManager.setSelectedCity(citydata);
                                            }
                                            UserManager.setLocatedCity(citydata);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // The return keeps startLaunchFlow from running a second time below.
                            startLaunchFlow();
                            return;
                        }
                    }
                    startLaunchFlow();
                }
            };
        }
        locationHelper.start(context);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued messages stops a pending delayed navigation from firing after destroy.
        // Nulling the field makes the checks in navigateOnLaunch skip scheduling.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        setRightSlipdingClose();
        fetchCityList();
    }

    @OnClick(R.id.jumpBtnToLogin)
    public void onclick(View view) {
        switch (view.getId()) {
            // The skip button ignores the timed flow and routes on whether a wedding date is
            // stored. Any exception is only printed, and this screen stays open.
            case R.id.jumpBtnToLogin:
                try {
                    StringUtil.reset();
                    if (StringUtil.isEmpty(UserManager.getWeddingDate())) {
                        openActivity(SetWeddingDateNewActivity.class);
                    } else {
                        openActivity(HomePageFragmentActivity.class);
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void releaseMemory() {
        // Stopping and dropping the helper means the next locateCity call builds a fresh one with
        // its own initCityList.
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper = null;
        }
    }
}
