/*
 * Runs the launch screen. It first requests storage and location permissions, then fetches the
 * city list, stores it in ScreenUtils and locates the device to pick a matching city. Once
 * location returns, a logged-in user with a current splash ad whose image is stored locally sees
 * that ad with a skip countdown; everyone else moves straight on. Each asynchronous step reports
 * back through the handler's message codes, and goToNextScreen chooses the guide page or the home
 * entry after a short delay. onDestroy cancels the city request, clears the handler and stops
 * location, which is why most posting code checks handler for null.
 */
package com.velvaria.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.AdsListEntity;
import com.velvaria.entity.CityEntity;
import com.velvaria.entity.CityListEntity;
import com.velvaria.entity.JumpBean;
import com.velvaria.location.LocationHelper;
import com.velvaria.permission.PermissionCallback;
import com.velvaria.permission.PermissionHelper;
import com.velvaria.permission.PermissionRationaleListener;
import com.velvaria.permission.PermissionRequest;
import com.velvaria.ui.login.GuideActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.ConfigUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.PrefsHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ShopNavigator;
import app.core.util.StringUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class WelcomeActivity extends BaseNewActivity {
    /**
     * Self-reference used as the Context for permissions, location, Glide and preferences; it is
     * set in initView.
     */
    private WelcomeActivity activity;

    private LocationHelper locationHelper;
    /**
     * Recomputed from shouldShowGuide on every goToNextScreen call.
     */
    private boolean isGuideNeeded; // 是否显示介绍页
    /**
     * Preference file and key read by shouldShowGuide; a stored value of "false", in any case,
     * turns the guide off.
     */
    private static final String prefName = "my_pref";
    private static final String guideActivityKey = "guide_activity";

    @BindView(R.id.welcome_page)
    ImageView welcomePage;
    @BindView(R.id.txtJump)
    TextView txtJump;
    /**
     * Message codes the handler dispatches on; the city request is given MSG_SHOW_CITIES and
     * MSG_SHOW_NEXT.
     */
    private static final int MSG_FIRST_ENTER = 1000;
    private static final int MSG_OPEN_GUIDE = 1001;
    private static final int MSG_SHOW_CITIES = 1002;
    private static final int MSG_SHOW_NEXT = 1003;
    private static final int MSG_COUNTDOWN = 1004;

    /**
     * Zero means no countdown is running, which onPause and onResume rely on.
     */
    private int jumpCountdown = 0;//启动页广告停留时间
    /**
     * Set only in the location callback when the first cached ad is inside its time window;
     * onViewClicked reads it for the ad jump.
     */
    private AdsBean splashAd = null;// 启动页广告

    @Override
    protected int initLayout() {
        return R.layout.welcomepage;
    }

    @Override
    protected void initView() {
        activity = this;
        setRightSlipdingClose();
        // 权限申请
        PermissionHelper.with(activity)
                .requestCode(700)
                .permission("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                )
                .rationale(new PermissionRationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(final int requestCode, PermissionRequest request) {
                        PermissionHelper.rationaleDialog(activity, request).show();
                    }
                })
                .request();

        // Caches the screen size in ScreenUtils for later screens.
        ScreenUtils.setScreenWidth(DensityUtils.getScreenWidth(this));
        ScreenUtils.setScreenHeight(DensityUtils.getScreenHeight(this));

    }

    @Override
    protected void initData() {
    }

    // 获取城市数据
    public void loadCities() {
        Map<String, String> params = new HashMap<>();
        // Sends the time saved from the last successful city response, or "0" when nothing is
        // cached yet.
        params.put("time", PrefsHelper.getInstance().getString(activity, "json_data_Cache", "allCitysTime", "0"));
        // The tag matches the one cancelled in onDestroy. The handler treats MSG_SHOW_CITIES as
        // carrying the response JSON in msg.obj, and MSG_SHOW_NEXT as moving on without city data.
        ApiClient.request(params, "config/config-getCitys", 0, handler, MSG_SHOW_CITIES, MSG_SHOW_NEXT, "home_get_citys", false);
    }

    /**
     * Receives every step of the launch flow. The delayed MSG_FIRST_ENTER and MSG_OPEN_GUIDE come
     * from goToNextScreen; MSG_COUNTDOWN comes from showAd, from onResume and from its own
     * reposting.
     */
    public Handler handler = new ActivityHandler(this){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_FIRST_ENTER://第一次进入
                    UserUtils.enterHome(WelcomeActivity.this, false);
                    break;
                case MSG_OPEN_GUIDE://打开导航页
                    openActivity(GuideActivity.class);
                    // Finishes this screen once the guide page is opened.
                    finish();
                    break;

                case MSG_SHOW_CITIES: {//展示城市数据
                    handleCityList((String) msg.obj);
                }
                break;
                case MSG_SHOW_NEXT: {//展示下一页
                    goToNextScreen();
                }
                break;
                case MSG_COUNTDOWN:
                    // One tick per second. With jump_time "5" the label reads 5s, then 4s down to
                    // 0s, and the tick that reaches 0 hides the label and moves on, so the ad
                    // stays about five seconds.
                    jumpCountdown--;
                    txtJump.setText("跳过 " + jumpCountdown + "s");

                    if (jumpCountdown > 0) {
                        Message message = new Message();
                        message.what = MSG_COUNTDOWN;
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        txtJump.setVisibility(View.GONE);
                        //判断是否能够进入主页
                        goToNextScreen();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    // 处理城市列表数据
    private void handleCityList(String data) {

        // Dismisses the loading dialog whether or not the data parses.
        LoadingDialogManager.getInstance().dismiss();
        CityListEntity cityListEntity;
        try {
            cityListEntity = JsonParser.getInstance().fromJson(data, CityListEntity.class);

            // A null or empty parse result keeps whatever city lists ScreenUtils already holds,
            // and location still runs below.
            if (cityListEntity != null && StringUtils.isNotEmpty(cityListEntity)) {
                ScreenUtils.setCities(cityListEntity.getCitys());
                ScreenUtils.setHotCities(cityListEntity.getHot());
                ScreenUtils.setZyCities(cityListEntity.getZy());

                //更新缓存时间
                if (StringUtils.isNotEmpty(cityListEntity.getTime())) {
                    // The time saved here is what loadCities sends on the next launch.
                    PrefsHelper.getInstance().putString(activity, "json_data_Cache", "allCitysTime", cityListEntity.getTime());
                }
            }
            // Matching the located city needs the city list stored above, so location starts only
            // after it.
            WelcomeActivity.this.locateCity(activity, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or storage failure skips location and the ad and goes straight to the next
            // screen.
            goToNextScreen();
        }
    }

    public void locateCity(Context context, final boolean matchCity) {
        // The helper and its callback are created once and reused. matchCity is captured by that
        // first callback, so later calls keep the first call's value.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(context) {
                @Override
                public void onLocationResult(BDLocation location) {
                    LoadingDialogManager.getInstance().dismiss();
                    if (location != null) {
                        // Stores the latest coordinates in the application-wide fields.
                        if (GaudetenetApplication.latitude != location.getLatitude()) {
                            GaudetenetApplication.latitude = location.getLatitude();
                        }
                        if (GaudetenetApplication.longitude != location.getLongitude()) {
                            GaudetenetApplication.longitude = location.getLongitude();
                        }
                        if (matchCity) {
                            // Uses a fixed default city when the address has none. Otherwise every
                            // 市 character is removed before the name is compared with each city's
                            // getCity_name.
                            String locatedCity = Utils.isEmpty(location.getAddress().city) ? "长沙" : location.getAddress().city.replaceAll("市", "");
                            ArrayList<CityEntity> citys = ScreenUtils.getCities();
                            if (citys != null && citys.size() > 0)
                                for (int i = 0; i < citys.size(); i++) {
                                    CityEntity cityEntity = citys.get(i);
                                    if (locatedCity.equals(cityEntity.getCity_name())) {
                                        // A match always becomes the located city but replaces the
                                        // selected city only when ScreenUtils allows it. The first
                                        // match ends the search.
                                        if (ScreenUtils.shouldSelectLocatedCity()) {
                                            ScreenUtils.setSelectedCity(cityEntity);// 将定位的城市加进去
                                        }
                                        ScreenUtils.setLocatedCity(cityEntity);
                                        break;
                                    }
                                }
                        }
                    }

                    // The ad path needs a logged-in user (non-empty uid) and a non-empty cached
                    // splash ad list, and only the first ad is checked.
                    if (!StringUtils.isEmpty((Object) ScreenUtils.getUser().getUid()) && ScreenUtils.getSplashAds() != null && !ScreenUtils.getSplashAds().getAds().isEmpty()) {//用户登录了，并且有广告启动页
                        if (ScreenUtils.getSplashAds().getAds().get(0) != null) {
                            // The ad is shown only strictly between its start and end seconds. For
                            // example, with stime 100 and ltime 200, a current time of 100 or 200
                            // skips the ad.
                            if (currentTimeSeconds() > ScreenUtils.getSplashAds().getAds().get(0).getStime() && currentTimeSeconds() < ScreenUtils.getSplashAds().getAds().get(0).getLtime()) {//当前时间在广告时间内
                                AdsListEntity adsListEntity = ScreenUtils.getSplashAds();
                                splashAd = adsListEntity.getAds().get(0);
                                if (StringUtils.isNotEmpty((Object) splashAd.getPhoto().getPath())) {
                                    // The ad image must already exist as a local file. Otherwise
                                    // the default launcher image is shown, taps are disabled and
                                    // the flow moves on without a countdown.
                                    if (!new File(splashAd.getPhoto().getPath()).exists()) {//没同步，还是原来的广告
                                        welcomePage.setClickable(false);
                                        Glide.with(activity).asBitmap().load(R.drawable.ico_lancher_img)
                                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                .into(welcomePage);
                                        goToNextScreen();
                                    } else {
                                        // Taps on the image open the ad's target through
                                        // onViewClicked.
                                        welcomePage.setClickable(true);
                                        showAd();
                                    }

                                } else {
                                    goToNextScreen();
                                }

                            } else {
                                goToNextScreen();
                            }

                        }
                    } else {
                        goToNextScreen();
                    }
                }
            };
        }

        locationHelper.start(context);
    }

    /**
     * 获取当前时间戳（秒）
     */
    private long currentTimeSeconds() {
        // Returned unchanged when parsing fails.
        long time = 1;
        Date dt = new Date();
        // 设置时间的格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats now in GMT+08 and parses it back with the same pattern and zone, so the result
        // is the current epoch time in whole seconds. For example, 1,700,000,000,750 ms gives
        // 1,700,000,000.
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String timestr = df.format(dt);
        try {
            time = df.parse(timestr).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 展示广告
     */
    private void showAd() {
        // Both guards return before a countdown starts, leaving the screen as it is.
        if (splashAd == null) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        Glide.with(activity)
                .asBitmap()
                .load(splashAd.getPhoto().getPath())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(welcomePage);

        // An empty jump_time leaves jumpCountdown unchanged (0 on a fresh screen); a non-numeric
        // one falls back to 3 seconds.
        if (StringUtils.isNotEmpty((Object) splashAd.getJump_time())) {
            try {
                jumpCountdown = Integer.parseInt(splashAd.getJump_time());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                jumpCountdown = 3;
            }
        }

        txtJump.setText("跳过 " + jumpCountdown + "s");
        txtJump.setVisibility(View.VISIBLE);
        // The first tick is posted one second out, and each tick reposts itself while time
        // remains.
        if (handler != null) {
            Message message = handler.obtainMessage(MSG_COUNTDOWN);
            handler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * 显示下一个页面
     */
    private void goToNextScreen() {
        ScreenUtils.setLaunchFlag(false);

        // Rechecked on every call, since this is reached from the countdown, the skip button, the
        // location callback and error paths.
        isGuideNeeded = shouldShowGuide(activity, activity.getClass().getName());
        String versionName = Utils.getCurrentVersion(getApplicationContext());
        // Keyed by the app's version name, or by a fixed key when the version is empty, so
        // first-enter state is tracked per version.
        boolean firstEntry = PrefsHelper.getInstance().isFirstEnter(
                getApplicationContext(),
                "isFirstEnter",
                Utils.isEmpty(versionName) ? "wkxUserId" : versionName);
        // Guide path: marks a first login, fills cookies from config (empty string if none) and
        // opens the guide after 500 ms.
        if (isGuideNeeded) {
            ScreenUtils.setFirstLogin(true);// 设置为第一次登录
            ScreenUtils.setCookies(ConfigUtils.getValue(ConfigUtils.COOKIE_KEY) != null ? ConfigUtils.getValue(ConfigUtils.COOKIE_KEY) : "");
            if (handler != null)
                handler.sendEmptyMessageDelayed(MSG_OPEN_GUIDE, 500);
        } else {
            // Config cookies are used here only when none are stored yet. A first entry then goes
            // home via MSG_FIRST_ENTER and any other entry goes to the guide page, both after 500
            // ms.
            String cookies = ScreenUtils.getCookies();
            if (StringUtils.isEmpty(cookies)) {
                ScreenUtils.setCookies(ConfigUtils.getValue(ConfigUtils.COOKIE_KEY));
            }

            if (firstEntry) {
                if (handler != null)
                    handler.sendEmptyMessageDelayed(MSG_FIRST_ENTER, 500);
            } else {
                if (handler != null)
                    handler.sendEmptyMessageDelayed(MSG_OPEN_GUIDE, 500);
            }
        }
    }

    private boolean shouldShowGuide(Context ctx, String activityName) {
        // True only for a non-null context and a non-empty name, unless the stored flag is
        // "false".
        boolean result = ctx != null && !StringUtils.isEmpty(activityName);
        // MODE_MULTI_PROCESS on SDK versions above 8 so values written by other processes are read
        // here; MODE_PRIVATE otherwise.
        SharedPreferences prefs = ctx.getSharedPreferences(prefName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        String activities = prefs.getString(guideActivityKey, "");
        if (activities.equalsIgnoreCase("false")) {
            result = false;
        }
        return result;
    }

    /**
     * Handles the result of the request-code-700 permission request. Granting and an ordinary
     * denial both continue the launch by loading cities; only a permanent denial stops here with a
     * settings dialog.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionSucceed(int requestCode, List<String> list) {
            switch (requestCode) {
                case 700:// 申请存储权限和定位权限
                    WelcomeActivity.this.loadCities();
                    // Logged-out users get the default launcher image and no ad taps.
                    if (StringUtils.isEmpty((Object) ScreenUtils.getUser().getUid())) {
                        welcomePage.setClickable(false);
                        Glide.with(activity).asBitmap().load(R.drawable.ico_lancher_img)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(welcomePage);
                    } else {
                        welcomePage.setClickable(true);
                    }
                    break;
            }
        }

        @Override
        public void onPermissionFailed(int requestCode, List<String> list) {
            switch (requestCode) {
                case 700:
                    // When a permission was permanently denied, the flow waits on the settings
                    // dialog instead of loading cities.
                    if (PermissionHelper.hasAlwaysDeniedPermission(activity, list)) {
                        PermissionHelper.settingDialog(activity, 700)
                                .setTitle("权限申请")
                                .setMessage(String.format(getString(R.string.permission_message_permission_failed_lexi), "获取位置"))
                                .setPositiveButton("去设置")
                                .show();
                    } else {
                        WelcomeActivity.this.loadCities();
                        if (StringUtils.isEmpty((Object) ScreenUtils.getUser().getUid())) {
                            welcomePage.setClickable(false);
                            Glide.with(activity).asBitmap().load(R.drawable.ico_lancher_img)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(welcomePage);
                        } else {
                            welcomePage.setClickable(true);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 访问权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission helper, which then calls permissionCallback.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by tag; "home_get_citys" is the tag loadCities uses.
        ApiClient.cancel("home_get_citys");
        ApiClient.cancel("SPALSH_ADS");

        if (handler != null){
            // Clearing pending messages and nulling the handler stops any delayed navigation or
            // countdown tick after destruction.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

        if (locationHelper != null) {
            // Stops location so the callback no longer runs for this screen.
            locationHelper.stop();
            locationHelper = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills welcomePage and txtJump and attaches onViewClicked through
        // WelcomeActivity_ViewBinding; these fields are null before this line.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.welcome_page, R.id.txtJump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.welcome_page:
                // Opens the ad's target only when its jump parameters hold a non-empty "link"
                // entry, then finishes this screen. Otherwise the tap does nothing.
                if (null != splashAd) {
                    JumpBean jumpBean = splashAd.getJump();
                    if (null != jumpBean) {
                        Map<String, String> map = jumpBean.getParams();
                        String link = "";

                        if (null != map) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                if (entry.getKey().equals("link")) {
                                    link = entry.getValue();
                                }
                            }
                        }

                        if (StringUtils.isNotEmpty((Object) link)) {
                            ShopNavigator.jump(activity, splashAd);
                            finish();
                        }
                    }
                }
                break;
            case R.id.txtJump:
                // Skip stops the countdown and zeroes it, so onResume will not restart it, then
                // moves on at once.
                if (handler != null) {
                    handler.removeMessages(MSG_COUNTDOWN);
                }
                jumpCountdown = 0;
                txtJump.setVisibility(View.GONE);
                goToNextScreen();
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses a running countdown. onResume posts a new tick so the remaining seconds continue.
        if (jumpCountdown != 0 && null != handler) {
            handler.removeMessages(MSG_COUNTDOWN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jumpCountdown != 0 && null != handler) {
            Message message = new Message();
            message.what = MSG_COUNTDOWN;
            handler.sendMessageDelayed(message, 1000);
        }
    }
}
