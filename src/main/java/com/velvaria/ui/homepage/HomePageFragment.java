/*
 * Drives the app's home tab: it inflates a cached root view holding a pull-to-refresh list of user
 * notes, whose header carries the banner slider, icon menu, ad grid, headlines, topics, products,
 * cases and a question pager. loadHomeData fetches one page, renderHome fills every header block
 * and appends notes, and pageIndex and isFirstPage decide whether notes replace or extend the
 * list. On first creation it checks runtime permissions, which start a one-shot location lookup
 * and a patch download and install. The location result can change the stored current city, and
 * refreshCity reloads page one when the city id differs from clickcityId.
 */
package com.velvaria.ui.homepage;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.growingio.android.sdk.collection.GrowingIO;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.utils.AppConfig;
import com.velvaria.permission.PermissionHelper;
import com.velvaria.permission.PermissionListener;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.AdsListEntity;
import com.velvaria.entity.CityEntity;
import com.velvaria.entity.DataSyncEntity;
import com.velvaria.entity.HeadlinesBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowMainHomeHeaderEntity;
import com.velvaria.entity.NewReplyBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.home.AppVersionEntity;
import com.velvaria.entity.home.HomeEntity;
import com.velvaria.entity.home.HomeQuestionEntity;
import app.callback2.BitmapCallback;
import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import app.wedding.network.RequestManager;
import com.velvaria.ui.homepage.adapter.HomeMenuItemAdapter;
import com.velvaria.ui.homepage.adapter.HomeNewPeopleNoteAdapter;
import com.velvaria.ui.homepage.city.LocationCityChooseActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.ui.lexidirect.adapter.CaseListRecycleAdapter;
import com.velvaria.ui.lexidirect.adapter.DirectProductListAdapter;
import com.velvaria.ui.lexidirect.adapter.DongTaiListRecycleAdapter;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.ui.liveshow.activity.LiveShowTopicListActivity;
import com.velvaria.ui.liveshow.adapter.HotpicRecycleViewAdapater;
import com.velvaria.ui.liveshow.adapter.QuestionPagerAdapter;
import com.velvaria.ui.search.activity.HomePageSearchGuideActivity;
import com.velvaria.ui.weddinginvitation.location.LocationHelper;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.AnalyticsUtils;
import com.velvaria.utils.CheckUtils;
import app.core.util.DateUtils;
import com.velvaria.utils.DensityUtils;
import app.analytics.EventTracker;
import com.velvaria.utils.FeatureSwitch;
import app.util.FileDownloader;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.MessageCountManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.HorizontalRecyclerView;
import com.velvaria.widget.IstPtrHeader;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.UpdataDialog;
import com.velvaria.widget.WhiteNormaleActionDialog;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives banner taps through OnSliderClickListener and pull-to-refresh events through
 * PtrHandler. All state lives in instance fields shared by the network, location and permission
 * callbacks.
 */
public class HomePageFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener, PtrHandler {

    /**
     * Set to true just before asking the host activity to switch tabs from the two "more" arrows.
     * Nothing in this class resets it.
     */
    public static boolean tabJumpRequested = false;

    /**
     * Taken from getActivity() on each createView. The permission, location, question and patch
     * code all use it.
     */
    private Context context;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Loaded once when the root view is first built. Left null when no version data exists, in
     * which case neither the update dialog nor the patch check does anything.
     */
    private AppVersionEntity versionInfo;
    private HomeNewPeopleNoteAdapter peopleNoteAdapter;
    RecyclerView notesRecyclerView;
    LinearLayout reLayout;
    View topBarView;
    TextView cityText;
    TextView notifyIcon;
    LinearLayout navigationBar;
    TextView messageBadgeText;
    LinearLayout messageLayout;
    View statusBarView;
    TextView messageContentText;
    TextView messageGetText;
    ImageView messageDeleteIcon;
    TextView messageSeeText;
    View searchLayout;
    View dividerLine;
    /**
     * Created once in initViews and appended as the notes adapter footer. Its state (Normal,
     * Loading, TheEnd) gates load-more requests and shows the end of the list.
     */
    private LoadingFooter loadingFooter;
    @BindView(R.id.hstopic)
    HorizontalRecyclerView discreteScrollView;
    @BindView(R.id.sliderLayout)
    SliderLayout sliderLayout;
    @BindView(R.id.gv_tags)
    MyGridView gvTags;
    @BindView(R.id.ll_type2)
    LinearLayout llAds;
    @BindView(R.id.points)
    ViewGroup points;
    @BindView(R.id.recycle_question)
    ViewPager recyclerQuestion;
    @BindView(R.id.txt_question_count)
    TextView txtQuestionCount;

    /**
     * One dot per question page, rebuilt by showQuestions and recolored by selectDot. It must
     * match the pager's page count, or selectDot would index past it.
     */
    private ImageView[] pageDots;

    /**
     * Built once with the root view, then filled and shown from checkHotfixUpdate and from the
     * storage-denied permission path.
     */
    private UpdataDialog updateDialog;
    private HotpicRecycleViewAdapater hotTopicAdapter; // 专题
    private DongTaiListRecycleAdapter dynamicAdapter;
    private DirectProductListAdapter productAdapter;
    private CaseListRecycleAdapter caseAdapter; // 案例
    /**
     * Holds the ad list from the last successful render; openAd indexes into it. It is replaced
     * only when the response carries a non-empty ad list, so a response without ads keeps the old
     * entries.
     */
    private List<AdsBean> adsList = new ArrayList<>();

    @BindView(R.id.iv_ads_top_left)
    ImageView ivAdsTopLeft;
    @BindView(R.id.iv_ads_top_right)
    ImageView ivAdsTopRight;
    @BindView(R.id.iv_ads_bottom_left)
    ImageView ivAdsBottomLeft;
    @BindView(R.id.iv_ads_bottom_middle)
    ImageView ivAdsBottomMiddle;
    @BindView(R.id.iv_ads_bottom_right)
    ImageView ivAdsBottomRight;
    @BindView(R.id.layout_topic)
    View layoutTopic;
    @BindView(R.id.include_zone)
    View llActZone;
    @BindView(R.id.layout_question)
    View layoutQuestion;
    @BindView(R.id.layout_case)
    View layoutCase;
    @BindView(R.id.layout_weddinggood)
    View layoutWeddingGood;
    @BindView(R.id.rlNewNote)
    View layoutNewNoteTop;
    @BindView(R.id.recycler_weddinggood)
    RecyclerView recyclerWeddingGood;
    @BindView(R.id.recycler_jing_case)
    RecyclerView recyclerJingCase;


    @BindView(R.id.recyclerViewMijDTai)
    HorizontalRecyclerView recyclerViewMijDTai;
    @BindView(R.id.llMjDTai)
    RelativeLayout llMjDTai;
    @BindView(R.id.lladsbottom)
    LinearLayout lladsbottom;
    @BindView(R.id.lladstop)
    LinearLayout lladstop;
    /**
     * Page views for the question pager, rebuilt from scratch on every showQuestions call.
     */
    private List<View> questionViews;
    /**
     * Kept across view re-creation so that createView only does the expensive build and first
     * request once per fragment instance.
     */
    View rootView = null;//缓存Fragment view
    /**
     * True only until the first setupSlider call, which moves the slider to position 0 once. Later
     * renders keep whatever page the slider is on.
     */
    private boolean swiching = true;

    /**
     * Lazily created in startLocation and set back to null inside its own callback after one
     * result. Each lookup therefore gets one fix, and the next startLocation builds a new client.
     */
    private LocationHelper locationClient;
    @BindView(R.id.llroot)
    LinearLayout llroot;
    /**
     * Registered in registerMessageReceiver and unregistered in release. canReceiver records
     * whether an unregister is still due, so release never unregisters twice.
     */
    private MessageUpdateReceiver messageReceiver;
    private boolean canReceiver = true;
    /**
     * Id of the city whose data was last requested. refreshCity compares it with the stored
     * current city and reloads page one only when they differ.
     */
    private String clickcityId = "";

    /**
     * Returns a fragment with an empty arguments bundle; no state is passed in.
     */
    public static HomePageFragment newInstance() {
        Bundle args = new Bundle();
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        context = getActivity();
        if (rootView == null) {
            versionInfo = ScreenUtils.getAppVersion();
            updateDialog = new UpdataDialog(context, R.style.NobackDialog);
            // Seeds clickcityId before any request, so the refreshCity call in the first onResume
            // sees no change and does not send a second page-one request.
            clickcityId = ScreenUtils.getCurrentCity().getCity_id();
            rootView = inflater.inflate(R.layout.fragment_home_new_layout
                    , null);
            initViews(rootView);
            // The paging flags are reset before loadHomeData, because the request reads pageIndex
            // and renderHome reads isFirstPage to decide whether to clear the notes list.
            pageIndex = 1;
            isFirstPage = true;
            checkPermissions();
            loadHomeData();
            // The header content stays hidden until the first response; renderHome and
            // endFailedLoad both make it visible again.
            llroot.setVisibility(View.GONE);
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // removeAllViews clears every child of the old parent, which detaches rootView so
                // it can be attached to a new container without an already-has-a-parent error.
                parent.removeAllViews();
            }
        }
        // Runs on every createView. registerMessageReceiver returns at once if a receiver already
        // exists, so repeated calls register it only once.
        registerMessageReceiver();
        return rootView;
    }

    /**
     * Builds one request for every missing permission. Permissions already held act at once:
     * storage starts the patch check and location starts a lookup. Phone state is only requested,
     * and nothing here reacts to it.
     */
    private void checkPermissions() {
        List<String> strings = new ArrayList<>();
        if (PermissionHelper.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkHotfixUpdate();
        } else {
            strings.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!PermissionHelper.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            strings.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (PermissionHelper.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            strings.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            strings.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Request code 800 marks this batch. onRequestPermissionsResult only acts on that code,
        // and the request is skipped when nothing is missing.
        if (CheckUtils.isNotEmpty(strings)) {
            PermissionHelper.request(this).requestCode(800)
                    .permissions(strings.toArray(new String[strings.size()])).start();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleResult(requestCode, permissions, grantResults, new PermissionListener() {
            @Override
            public void onPermissionSucceed(int requestCode, List<String> perms) {
                if (requestCode == 800) {
                    // Each granted entry is handled on its own. When both storage permissions are
                    // granted together, checkHotfixUpdate runs once per entry, and likewise
                    // startLocation runs once for each location entry.
                    for (int i = 0; i < perms.size(); i++) {
                        if (perms.get(i).equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                perms.get(i).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            checkHotfixUpdate();
                        } else if (perms.get(i).equals(Manifest.permission.READ_PHONE_STATE)) {
                        } else if (perms.get(i).equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                                perms.get(i).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            startLocation();
                        }
                    }

                }
            }

            @Override
            public void onPermissionFailed(int requestCode, List<String> perms) {
                if (requestCode == 800) {
                    StringBuilder builder = new StringBuilder();

                    int count = 0;
                    for (int i = 0; i < perms.size(); i++) {
                        if (perms.get(i).equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // A storage denial still shows the update dialog unless force_update
                            // is 2. Only the patch download depends on storage access.
                            if (versionInfo != null) {
                                //判断强制更新
                                if (2 == versionInfo.getForce_update()) {
                                } else {
                                    updateDialog.setViewData(versionInfo);
                                    updateDialog.show();
                                }

                            }

                            // isPermanentlyDenied is asked about the whole denied list, not the
                            // single entry. When it is true, every matched entry in the list adds
                            // its label.
                            if (PermissionHelper.isPermanentlyDenied(HomePageFragment.this, perms)) {
                                builder.append("图片存储、");
                                count++;
                            }
                        } else if (perms.get(i).equals(Manifest.permission.READ_PHONE_STATE)) {
                            if (PermissionHelper.isPermanentlyDenied(HomePageFragment.this, perms)) {
                                builder.append("号码识别、");
                                count++;

                            }
                        } else if (perms.get(i).equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            if (PermissionHelper.isPermanentlyDenied(HomePageFragment.this, perms)) {
                                builder.append("定位、");
                                count++;
                            } else {
                                // A location denial that can still be asked again still triggers a
                                // lookup attempt.
                                startLocation();
                            }
                        }
                    }

                    // Same whole-list check as above. It decides between sending the user to
                    // settings and simply trying location.
                    if (PermissionHelper.isPermanentlyDenied(HomePageFragment.this, perms)) {

                        if (builder.length() > 0) {
                            // Drops the trailing separator left by the last append. For example,
                            // two labels give "A、B、", which becomes "A、B" while count is 2, and
                            // the message shows the count and the joined labels in red.
                            builder.deleteCharAt(builder.length() - 1);
                            Spanned desc;
                            // Html.fromHtml with a flag needs API 24 (N). Older devices use the
                            // deprecated one-argument form, which renders the same markup.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                desc = Html.fromHtml("当前有<font color=#ff0000>" + count + "</font>个权限未开启，<font color=#ff0000>" + builder.toString() + "</font>功能无法正常使用。", Html.FROM_HTML_MODE_LEGACY);
                            } else {
                                desc = Html.fromHtml("当前有<font color=#ff0000>" + count + "</font>个权限未开启，<font color=#ff0000>" + builder.toString() + "</font>功能无法正常使用。");
                            }

                            // Request code 700 brings the user back through onActivityResult,
                            // which checks the permissions again.
                            PermissionHelper.settingDialog(HomePageFragment.this, 700).setTitle(getString(R.string.permission_title)).setMessage(desc)
                                    .setPositiveButton(getString(R.string.permission_open))
                                    .show();
                        }
                    } else {
                        startLocation();
                    }

                }
            }
        });
    }

    /**
     * The patch URL already downloaded, read from preferences in checkHotfixUpdate, and the URL
     * offered by the server. downloadHotfix persists the second only after a successful download.
     */
    private String storedFixPath = "";
    private String hotfixUrl = "";

    /**
     * 检查热修复更新
     */
    private void checkHotfixUpdate() {
        if (versionInfo != null) {
            //判断强制更新
            if (2 == versionInfo.getForce_update()) {
            } else {
                updateDialog.setViewData(versionInfo);
                updateDialog.show();
            }
            if (CheckUtils.hasText(versionInfo.getHotfix_apk())) {
                storedFixPath = ScreenUtils.getString("NewFixPath", "");
                hotfixUrl = versionInfo.getHotfix_apk();
                if (!hotfixUrl.equals(storedFixPath)) {
                    downloadHotfix();
                    Log.i("TAG", "发现新的补丁包");
                } else {
                    installHotfix();
                    Log.i("TAG", "已下载最新补丁包");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //设置页返回之后再次检查权限
        if (requestCode == 700) {
            if(PermissionHelper.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)){
                startLocation();
            }
            if (PermissionHelper.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                checkHotfixUpdate();
            }
        }

    }

    /**
     * Creates a client on the first call (or after the last one was torn down), wires a one-shot
     * callback and starts it. Calling again while a client exists simply starts it again without a
     * second callback.
     */
    public void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationHelper(context.getApplicationContext());
            locationClient.setCallback(amapLocation -> {
                        // Hides the loading dialog on every result, since a lookup can finish
                        // before or after the home request.
                        LoadingDialogHelper.getInstance().hide();
                        if (amapLocation != null) {
                            // Copies the coordinates into the application-wide static fields. The
                            // comparison only skips writes of equal values.
                            if (GaudetenetApplication.lat != amapLocation.getLatitude()) {
                                GaudetenetApplication.lat = amapLocation.getLatitude();
                            }
                            if (GaudetenetApplication.lon != amapLocation.getLongitude()) {
                                GaudetenetApplication.lon = amapLocation.getLongitude();
                            }

                            // A result lacking an address, city or district stores the fallback
                            // from UserUtils as the location city. Matching below still runs with
                            // whatever names exist.
                            if (null == amapLocation.getAddress() || CheckUtils.isEmpty(amapLocation.getCity())
                                    || CheckUtils.isEmpty(amapLocation.getDistrict())) {
                                ScreenUtils.setLocationCity(UserUtils.getLocationFallback());
                            }

                            String city = "";
                            String addcode = "";
                            // Only when both city and district are empty does the nationwide label
                            // stand in for both. If just one is empty, the else branch runs.
                            if (CheckUtils.isEmpty(amapLocation.getCity()) && CheckUtils.isEmpty(amapLocation.getDistrict())) {
                                city = "全国";
                                addcode = "全国";
                            } else {
                                // Every occurrence of the character 市 is removed so the city name
                                // can match entries in the stored city list. The district name is
                                // used unchanged.
                                city = amapLocation.getCity().replaceAll("市", "");
                                addcode = amapLocation.getDistrict();
                            }

                            // The district is tried before the city, so a district entry in the
                            // city list wins. Each findCityByName call scans the whole list again.
                            if (findCityByName(addcode) != null) {
                                //区
                                ScreenUtils.setLocationCity(findCityByName(addcode));
                                ScreenUtils.saveCurrentCity(findCityByName(addcode));
                            } else if (findCityByName(city) != null) {
                                //市
                                ScreenUtils.setLocationCity(findCityByName(city));
                                ScreenUtils.saveCurrentCity(findCityByName(city));
                                // addcode is set to the matched city name, because the comparison
                                // below checks it against the current city's name.
                                addcode = city;
                            } else {
                                //全国
                                addcode = "全国";
                            }


                            // Three outcomes: the lookup matches the current city (only refresh
                            // the label and ads), it names an opened city (offer a switch), or it
                            // names an unopened one (offer nationwide). A prompt appears only
                            // while its stored marker is empty; otherwise the city view just
                            // refreshes.
                            if (ScreenUtils.getCurrentCity() != null) {
                                if (ScreenUtils.getCurrentCity().getCity_name().equals(addcode)) {
                                    //与当前定位城市相同
                                    if (cityText != null) {
                                        cityText.setText(UserUtils.getCityDisplayName());
                                    }
                                    refreshPopupAds();
                                } else {

                                    // isCityOpen is asked with addcode, which by now is the
                                    // district, the city, or the nationwide label.
                                    if (UserUtils.isCityOpen(addcode)) {
                                        //开通了,未完成切换时，弹窗提示用户需要切换，否则刷新城市
                                        if (CheckUtils.isEmpty(ScreenUtils.getSystemLocatedCity())) {
                                            new WhiteNormaleActionDialog(getActivity())
                                                    .builder().setTitle("定位提示")
                                                    .setContent("系统定位您在" + addcode + "，是否切换？")
                                                    .setPositiveButton("切换", new CitySwitchListener(this, addcode))
                                                    .setNegativeButton("取消", new CityCancelListener(this))
                                                    .setOnDismissListener(v -> refreshPopupAds()).show();
                                        } else {
                                            refreshCity();
                                            refreshPopupAds();
                                        }


                                    } else {
                                        //未开通弹窗提示用户用全国
                                        if (CheckUtils.isEmpty(ScreenUtils.getUnopenedCity())) {
                                            new WhiteNormaleActionDialog(getActivity())
                                                    .builder().setTitle("定位提示")
                                                    .setContent("抱歉您当前定位的城市暂未开放,系统将为你切换到\"全国\"")
                                                    .setPositiveButton("切换", new NationwideSwitchListener(this))
                                                    .setNegativeButton("取消", new NationwideCancelListener(this))
                                                    .setOnDismissListener(v -> refreshPopupAds()).show();
                                        } else {
                                            refreshCity();
                                            refreshPopupAds();
                                        }

                                        // The locate time is stored only on this unopened-city
                                        // path.
                                        ScreenUtils.setLocateTime(DateUtils.format("yyyy-MM-dd HH:mm:ss"));
                                    }
                                }
                            } else {
                                // With no current city stored, nationwide becomes the current city
                                // name before the city view refreshes.
                                ScreenUtils.setCurrentCityName(UserUtils.getNationwideName());
                                refreshCity();
                                refreshPopupAds();
                            }

                        } else {
                            // A null result falls back to the stored fallback location city, and
                            // the usual popup-ad request still follows.
                            ScreenUtils.setLocationCity(UserUtils.getLocationFallback());
                            refreshPopupAds();
                        }

                        // Stops and destroys the client after one result and drops the reference.
                        // The next startLocation then builds a new client with a fresh callback.
                        if (locationClient != null) {
                            locationClient.stop();
                            locationClient.destroy();
                            locationClient = null;
                        }
                    }
            );
        }

        // Runs for both a new and an existing client. Each result arrives through the callback set
        // when the client was built.
        locationClient.start();
    }

    /**
     * Stores the city name UserUtils resolves for cityToSet and then refreshes. The View argument
     * is not read.
     */
    final void onCitySelected(String cityToSet, View dismiss) {
        ScreenUtils.setCurrentCityName(UserUtils.resolveCityName(cityToSet));
        refreshCity();
    }

    /**
     * Keeps the current city but still refreshes the view and stores the switch time.
     */
    final void onKeepLocationClicked(View v) {
        //停留在定位城市
        refreshCity();
        ScreenUtils.setSwitchTime(DateUtils.format("yyyy-MM-dd HH:mm:ss"));

    }

    /**
     * Stores the nationwide name as the current city. refreshCity then reloads page one when the
     * resulting city id differs from clickcityId.
     */
    final void onSwitchToNationwideClicked(View v) {
        //切换到全国
        ScreenUtils.setCurrentCityName(UserUtils.getNationwideName());
        refreshCity();
    }

    /**
     * Only refreshes the city label and data; no stored city changes here.
     */
    final void onDismissClicked(View v) {
        refreshCity();

    }

    /**
     * Exact, case-sensitive match on city_name, returning the first hit. A null or empty list or
     * an empty name returns null, and so does a name with no match.
     */
    private CityEntity findCityByName(String name) {
        ArrayList<CityEntity> cityEntityList = ScreenUtils.getCityList();
        if (cityEntityList == null || cityEntityList.size() == 0 || CheckUtils.isEmpty(name)) {
            return null;
        }
        for (int i = 0; i < cityEntityList.size(); i++) {
            CityEntity cityEntity = cityEntityList.get(i);
            if (name.equals(cityEntity.getCity_name())) {
                return cityEntity;
            }
        }
        return null;
    }


    /**
     * Order matters here: the root views are found first, then the header is inflated and bound
     * before initMenu and initRecyclers, which use the bound gvTags and recycler fields. The
     * footer and pull-to-refresh frame are set up last. The loading dialog shown first is hidden
     * by renderHome, endFailedLoad or a location result.
     */
    private void initViews(View view) {
        LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));

        reLayout = (LinearLayout) view.findViewById(R.id.re_layout);
        notesRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        topBarView = view.findViewById(R.id.topbar);
        cityText = (TextView) view.findViewById(R.id.tv_city);
        messageBadgeText = (TextView) view.findViewById(R.id.badge);
        notifyIcon = (TextView) view.findViewById(R.id.tongzhi);
        navigationBar = (LinearLayout) view.findViewById(R.id.navigationbar);
        navigationBar.setBackgroundColor(getResources().getColor(R.color.white));
        messageLayout = (LinearLayout) view.findViewById(R.id.llMsg);
        messageContentText = (TextView) view.findViewById(R.id.tvMsgContent);
        messageGetText = (TextView) view.findViewById(R.id.tvMsgGet);
        messageSeeText = (TextView) view.findViewById(R.id.tvMsgSee);
        messageDeleteIcon = (ImageView) view.findViewById(R.id.imgMsgDelete);
        messageSeeText.setVisibility(View.VISIBLE);
        messageGetText.setVisibility(View.GONE);
        messageSeeText.setOnClickListener(new MessageSeeListener(this));
        messageDeleteIcon.setOnClickListener(new MessageDeleteListener(this));
        statusBarView = view.findViewById(R.id.fake_status_bar);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
        dividerLine = view.findViewById(R.id.line);
        searchLayout = view.findViewById(R.id.ll_search);
        reLayout.setBackgroundResource(R.color.color_f7f7f7);

        notesRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Prefetch is off for the notes list; the long header holds many nested views.
        layoutManager.setItemPrefetchEnabled(false);
        notesRecyclerView.setLayoutManager(layoutManager);
        peopleNoteAdapter = new HomeNewPeopleNoteAdapter(getActivity());
        notesRecyclerView.setAdapter(peopleNoteAdapter);
        // loadMoreListener is a field initializer, so it already exists when initViews runs.
        notesRecyclerView.addOnScrollListener(loadMoreListener);

        // Only taps on a RelativeLayout item open a note. The position is used directly as an
        // index into the adapter's data list.
        peopleNoteAdapter.setOnItemClickListener((v, position) -> {
            if (peopleNoteAdapter != null && peopleNoteAdapter.getDataList() != null) {

                if (v instanceof RelativeLayout) {
                    LiveShowDetailsBean liveShowShuoDetails = peopleNoteAdapter.getDataList().get(position);
                    if (liveShowShuoDetails != null) {
                        Bundle b = new Bundle();
                        b.putString("detail_id", liveShowShuoDetails.getDetail_id());
                        b.putString("detail_username", liveShowShuoDetails.getUser().getNickname());
                        openActivity(LiveShowNotifyDetailNewActivity.class, b);
                    }
                }

            }
        });

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View headerView = mInflater.inflate(R.layout.fragment_home_headerview, null);
        // Binding to the header view is what fills every @BindView field; the root layout is only
        // searched by findViewById.
        ButterKnife.bind(this, headerView);
        peopleNoteAdapter.addHeaderView(headerView);
        initMenu();
        initRecyclers();
        // Guarded so the footer is added once; initViews itself only runs while rootView is null.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            peopleNoteAdapter.addFooterView(loadingFooter);
        }
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame_layout);


        // The custom header is both the drawn header and a UI handler, so it receives pull
        // progress. This fragment is the handler that decides and starts refreshes.
        IstPtrHeader ptrHeader = new IstPtrHeader(getActivity());

        ptrFrameLayout.setHeaderView(ptrHeader);
        ptrFrameLayout.addPtrUIHandler(ptrHeader);
        ptrFrameLayout.setPtrHandler(this);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        // Horizontal drags do not start a pull, which keeps slider and horizontal list swipes from
        // triggering a refresh.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrFrameLayout.setBackgroundResource(R.color.color_f8f8f8);

        notifyIcon.setOnClickListener(new NotifyClickListener(this));
        searchLayout.setOnClickListener(new SearchClickListener(this));
        cityText.setOnClickListener(new CityClickListener(this));
    }

    /**
     * Opens the message center with tab index 1 preselected through the tabselect extra.
     */
    final void onMessageCenterClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra("tabselect", 1);
        intent.setClass(getActivity(), MessageCenterActivity.class);
        getActivity().startActivity(intent);
    }

    final void onMessageCloseClicked(View v) {
        messageLayout.setVisibility(View.GONE);
    }

    final void onTopMessageClicked(View v) {
        EventTracker.trackEvent(getActivity(), "home_top_message");
        // Only a logged-in user opens the message center, and only then is the badge hidden. Other
        // users still get the click tracked.
        if (CheckUtils.isLoggedIn()) {
            messageBadgeText.setVisibility(View.GONE);
            openActivity(MessageCenterActivity.class);
        }
    }

    final void onSearchClicked(View v) {
        EventTracker.trackEvent(getActivity(), "home_top_search");
        openActivity(HomePageSearchGuideActivity.class);
    }

    /**
     * cityActUseType 0 is passed to the city chooser; its meaning is defined in that activity.
     */
    final void onCityClicked(View v) {
        Bundle b = new Bundle();
        b.putInt("cityActUseType", 0);
        openActivity(LocationCityChooseActivity.class, b);
    }

    /**
     * Requests page pageIndex with page size 10. A response with error 0 is rendered; any other
     * error code or a transport failure goes to endFailedLoad.
     */
    private void loadHomeData() {
        RequestManager.getInstance(getActivity()).requestHomeIndex(pageIndex, 10,
                new HttpCallback<MJBaseHttpResult<HomeEntity>>() {

                    @Override
                    public void onSuccess(MJBaseHttpResult<HomeEntity> response, String inError) {
                        if (response.getError() == 0) {
                            renderHome(response);
                        } else {
                            endFailedLoad();
                        }
                    }

                    @Override
                    public void onFailure(String mes) {
                        endFailedLoad();
                    }
                }
        );
    }

    /** A failed or refused page: a later page is asked for again on the next pull, and the list shows what it has. */
    private void endFailedLoad() {
        // onLoadMore raises pageIndex before the request, so a failed later page rolls it back.
        // For example, a failed page 3 leaves pageIndex at 2, and the next scroll asks for 3
        // again. A failed first page leaves the index at 1.
        if (!isFirstPage) {
            pageIndex--;
            loadingFooter.setState(LoadingFooter.State.Normal);
        }
        llroot.setVisibility(View.VISIBLE);
        ptrFrameLayout.refreshComplete();
        LoadingDialogHelper.getInstance().hide();
    }

    /**
     * Every successful response, including later note pages, re-renders all header blocks. Each
     * block is shown only when its list is non-empty and hidden otherwise, and notes are replaced
     * on the first page and appended on later ones.
     */
    private void renderHome(MJBaseHttpResult<HomeEntity> response) {
        llroot.setVisibility(View.VISIBLE);
        HomeEntity homeEntity = response.getData();
        ptrFrameLayout.refreshComplete();

        if (CheckUtils.isNotEmpty(homeEntity.getBanners())) {
            sliderLayout.setVisibility(View.VISIBLE);
            showBanners(homeEntity.getBanners());
        } else {
            sliderLayout.setVisibility(View.GONE);
        }

        if (CheckUtils.isNotEmpty(homeEntity.getIcons())) {
            gvTags.setVisibility(View.VISIBLE);
            // The old list object, which the menu adapter also holds, is emptied before the field
            // points at the new icon list handed to the adapter.
            adsListTags.clear();
            adsListTags = homeEntity.getIcons();
            homeMenuItemAapter.setAds(adsListTags);
        } else {
            gvTags.setVisibility(View.GONE);
        }

        if (homeEntity.getAdvs() != null && CheckUtils.isNotEmpty(homeEntity.getAdvs())) {
            showAdBlocks(homeEntity.getAdvs());
            // The list is stored after drawing. onViewClicked maps taps to indexes in it, which
            // follow the 5, 3 or 2 layout chosen in showAdBlocks.
            adsList = homeEntity.getAdvs();
        } else {
            llAds.setVisibility(View.GONE);
            llActZone.setVisibility(View.GONE);
        }

        if (CheckUtils.isNotEmpty(homeEntity.getHeadlines())) {
            llMjDTai.setVisibility(View.VISIBLE);
            recyclerViewMijDTai.setVisibility(View.VISIBLE);
            showHeadlines(homeEntity.getHeadlines());
        } else {
            llMjDTai.setVisibility(View.GONE);
            recyclerViewMijDTai.setVisibility(View.GONE);
        }

        if (CheckUtils.isNotEmpty(homeEntity.getTopic_block())) {
            layoutTopic.setVisibility(View.VISIBLE);
            showTopics(homeEntity.getTopic_block());
        } else {
            layoutTopic.setVisibility(View.GONE);
        }


        if (CheckUtils.isNotEmpty(homeEntity.getProducts())) {
            layoutWeddingGood.setVisibility(View.VISIBLE);
            productAdapter.clear();
            productAdapter.setData(homeEntity.getProducts());
        } else {
            layoutWeddingGood.setVisibility(View.GONE);
        }

        if (CheckUtils.isNotEmpty(homeEntity.getCases())) {
            layoutCase.setVisibility(View.VISIBLE);
            caseAdapter.clear();
            caseAdapter.setData(homeEntity.getCases());
        } else {
            layoutCase.setVisibility(View.GONE);
        }

        if (homeEntity.getQuestion_block() != null && homeEntity.getQuestion_block().getQuestions() != null && CheckUtils.isNotEmpty(homeEntity.getQuestion_block().getQuestions())) {
            layoutQuestion.setVisibility(View.VISIBLE);
            showQuestions(homeEntity.getQuestion_block());
        } else {
            layoutQuestion.setVisibility(View.GONE);
        }

        if (homeEntity.getShuo_block() != null && CheckUtils.isNotEmpty(homeEntity.getShuo_block().getShuos())) {
            // The notes block drives paging: the server total sets when the footer shows the end,
            // and noteList mirrors what the adapter holds.
            layoutNewNoteTop.setVisibility(View.VISIBLE);

            noteTotalCount = homeEntity.getShuo_block().getShuo_count();
            // Only page one clears the adapter and noteList, so a pull-to-refresh or city change
            // replaces the notes instead of adding to them.
            if (isFirstPage) {
                if (null != peopleNoteAdapter) {
                    peopleNoteAdapter.clear();
                }
                if (CheckUtils.isNotEmpty(noteList)) {
                    noteList.clear();
                }
            }

            if (CheckUtils.isNotEmpty(homeEntity.getShuo_block().getShuos())) {
                noteList.addAll(homeEntity.getShuo_block().getShuos());
                peopleNoteAdapter.addAll(homeEntity.getShuo_block().getShuos());
            }
            // The end is reached once the adapter holds at least the server count. For example, a
            // total of 25 with pages of 10 gives 10, 20, then 25, and the third page sets TheEnd.
            if (peopleNoteAdapter.getDataList().size() >= noteTotalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        } else {
            layoutNewNoteTop.setVisibility(View.GONE);
            // With no notes block, the footer is set to the end state so scrolling stops
            // requesting pages.
            loadingFooter.setState(LoadingFooter.State.TheEnd, true);
        }

        LoadingDialogHelper.getInstance().hide();
        notesRecyclerView.setVisibility(View.VISIBLE);

    }

    private void showBanners(List<AdsBean> adsBeanList) {
        sliderLayout.setFocusable(true);
        sliderLayout.setFocusableInTouchMode(true);
        sliderLayout.requestFocus();
        setupSlider(adsBeanList);
    }

    /**
     * Rebuilds all slides and sizes the slider to the screen width, using the first banner's
     * aspect ratio. For example, a 1080 px screen and a 750x300 photo give 300*1080/750 = 432 px.
     * When the width cannot be parsed or is 0, the existing height stays.
     */
    private void setupSlider(List<AdsBean> adsBeanList) {
        sliderLayout.removeAllSliders();
        int width = ScreenUtils.getScreenWidth();

        int imgWidth = 0;
        int imgHeight = 0;
        try {
            imgHeight = Integer.parseInt(adsBeanList.get(0).getPhoto().getHeight());
            imgWidth = Integer.parseInt(adsBeanList.get(0).getPhoto().getWidth());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ViewGroup.LayoutParams layoutParams = sliderLayout.getLayoutParams();
        if (imgWidth > 0) {
            // Multiplying before dividing keeps integer precision; dividing first would truncate
            // 300/750 to 0.
            layoutParams.height = imgHeight * width / imgWidth;
        }
        layoutParams.width = width;
        sliderLayout.setLayoutParams(layoutParams);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        for (int i = 0; i < adsBeanList.size(); i++) {
            com.daimajia.slider.library.SliderTypes.DefaultSliderView defaultSliderView = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(
                    getActivity());
            defaultSliderView.image(adsBeanList.get(i).getPhoto().getThumbnail()).setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);
            defaultSliderView.bundle(new Bundle());
            // Each slide carries its AdsBean in its bundle under "jump", which onSliderClick reads
            // back.
            defaultSliderView.getBundle().putSerializable("jump", adsBeanList.get(i));
            sliderLayout.addSlider(defaultSliderView);
        }
        sliderLayout.startAutoCycle(6000L, 4000L, true);
        if (swiching) {
            sliderLayout.setCurrentPosition(0);
            swiching = false;
        }
        // A single banner gets no indicator and no auto-cycling, since auto-cycling starts for
        // every list just above.
        if(adsBeanList.size() < 2) {
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            sliderLayout.stopAutoCycle();
        }else {
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        }

    }

    /**
     * 首页的banner广告跳
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads the ad stored under "jump" by setupSlider. Analytics are sent only when the
        // analytics switch is on and the ad has a title. The ad detail is opened either way, with
        // whatever bean was found.
        AdsBean adsBean = (AdsBean) slider.getBundle().getSerializable("jump");
        if (AppConfig.growingEnabled && CheckUtils.hasText(adsBean!=null?adsBean.getTitle():null)) {
            JSONObject json = new JSONObject();
            try {
                json.put("app_banner_position", "APP首页");
                json.put("app_banner_title", adsBean.getTitle());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsUtils.track("app_banner", json);
        }

        ActivityRouter.openAdDetail(getActivity(),adsBean);
    }

    //精品案例
    private void initRecyclers() {
        productAdapter = new DirectProductListAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWeddingGood.setLayoutManager(linearLayoutManager);
        recyclerWeddingGood.setAdapter(productAdapter);
        recyclerWeddingGood.setNestedScrollingEnabled(false);
        recyclerWeddingGood.setHasFixedSize(false);

        caseAdapter = new CaseListRecycleAdapter(getActivity());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerJingCase.setLayoutManager(linearLayoutManager1);
        recyclerJingCase.setAdapter(caseAdapter);


    }

    /**
     * Filled alongside the notes adapter in renderHome and cleared with it on page one.
     */
    List<LiveShowDetailsBean> noteList = new ArrayList<>();
    /**
     * Total note count reported by the server. renderHome compares it with the adapter's size to
     * stop paging.
     */
    private int noteTotalCount = 0;
    /**
     * Current notes page, starting at 1. onLoadMore raises it, endFailedLoad lowers it after a
     * failed later page, and a refresh or city change resets it.
     */
    private int pageIndex = 1;
    HomeMenuItemAdapter homeMenuItemAapter = null;
    private List<AdsBean> adsListTags = new ArrayList<>();

    /**
     * The menu adapter gets this fragment and the shared icon list, which renderHome later
     * replaces through setAds.
     */
    private void initMenu() {
        homeMenuItemAapter = new HomeMenuItemAdapter(this);
        homeMenuItemAapter.setAds(adsListTags);
        gvTags.setAdapter(homeMenuItemAapter);
    }

    /**
     * Fills the ad grid for 5 ads (two on top, three below), 3 (bottom row only) or 2 (top row
     * only). Any other count shows the zone but leaves the grid's visibility and images as they
     * were. Row heights scale to the first photo of each row.
     */
    private void showAdBlocks(List<AdsBean> adsList) {

        llActZone.setVisibility(View.VISIBLE);
        // Usable width is the screen minus 30 dp, and both rows are laid out to this width.
        int w = ScreenUtils.getScreenWidth()
                - DensityUtils.dpToPx(getActivity(), 30);

        if (5 == adsList.size()) {
            llAds.setVisibility(View.VISIBLE);
            lladstop.setVisibility(View.VISIBLE);
            lladsbottom.setVisibility(View.VISIBLE);
            PhotosBean photoTopLeft = null;
            String titleTopLeft = "";
            PhotosBean photoTopRight = null;
            String titleTopRight = "";
            PhotosBean photoBottomLeft = null;
            String titleBottomLeft = "";
            PhotosBean photoBottomMiddle = null;
            String titleBottomMiddle = "";
            PhotosBean photoBottomRight = null;
            String titleBottomRight = "";

            photoTopLeft = adsList.get(0).getPhoto();
            titleTopLeft = adsList.get(0).getTitle();
            photoTopRight = adsList.get(1).getPhoto();
            titleTopRight = adsList.get(1).getTitle();
            photoBottomLeft = adsList.get(2).getPhoto();
            titleBottomLeft = adsList.get(2).getTitle();
            photoBottomMiddle = adsList.get(3).getPhoto();
            titleBottomMiddle = adsList.get(3).getTitle();
            photoBottomRight = adsList.get(4).getPhoto();
            titleBottomRight = adsList.get(4).getTitle();
            if (null == photoTopLeft || null == photoTopRight
                    || null == photoBottomLeft
                    || null == photoBottomMiddle
                    || null == photoBottomRight) {
                // A missing photo leaves the rows visible but unsized and without new images.
                return;
            }
            int widthBottom = 0;
            int heightBottom = 0;

            try {
                widthBottom = Integer.parseInt(photoBottomLeft
                        .getWidth());
                heightBottom = Integer.parseInt(photoBottomLeft
                        .getHeight());

            } catch (NumberFormatException e) {

                e.printStackTrace();
            }
            ViewGroup.LayoutParams layoutParamsBottom= lladsbottom.getLayoutParams();
            if (layoutParamsBottom != null) {
                layoutParamsBottom.width = w;
                //计算底部高度
                layoutParamsBottom.height = heightBottom * ((w - DensityUtils.dpToPx(getActivity(), 12)) / 3) / widthBottom;
                lladsbottom.setLayoutParams(layoutParamsBottom);
            }
            int widthTop = 0;
            int heightTop = 0;
            try {
                widthTop = Integer.parseInt(photoTopLeft
                        .getWidth());
                heightTop = Integer.parseInt(photoTopLeft
                        .getHeight());
            } catch (NumberFormatException e) {

                e.printStackTrace();
            }
            ViewGroup.LayoutParams layoutParamsTop = lladstop.getLayoutParams();
            if (layoutParamsTop != null) {
                layoutParamsTop.width = w;
                //计算上面高度
                layoutParamsTop.height = heightTop * ((w - DensityUtils.dpToPx(getActivity(), 6)) / 2) / widthTop;
                lladstop.setLayoutParams(layoutParamsTop);
            }
            loadAdImage(photoTopLeft.getThumbnail(), titleTopLeft, ivAdsTopLeft);
            loadAdImage(photoTopRight.getThumbnail(), titleTopRight, ivAdsTopRight);
            loadAdImage(photoBottomLeft.getThumbnail(), titleBottomLeft, ivAdsBottomLeft);
            loadAdImage(photoBottomMiddle.getThumbnail(), titleBottomMiddle, ivAdsBottomMiddle);
            loadAdImage(photoBottomRight.getThumbnail(), titleBottomRight, ivAdsBottomRight);

        } else if (3 == adsList.size()) {
            llAds.setVisibility(View.VISIBLE);
            lladstop.setVisibility(View.GONE);
            lladsbottom.setVisibility(View.VISIBLE);
            PhotosBean photoBottomLeft = null;
            String titleBottomLeft = "";
            PhotosBean photoBottomMiddle = null;
            String titleBottomMiddle = "";
            PhotosBean photoBottomRight = null;
            String titleBottomRight = "";

            // With three ads, indexes 0 to 2 fill the bottom row. onViewClicked uses the same
            // mapping when size is 3.
            photoBottomLeft = adsList.get(0).getPhoto();
            titleBottomLeft = adsList.get(0).getTitle();
            photoBottomMiddle = adsList.get(1).getPhoto();
            titleBottomMiddle = adsList.get(1).getTitle();
            photoBottomRight = adsList.get(2).getPhoto();
            titleBottomRight = adsList.get(2).getTitle();
            if (null == photoBottomLeft
                    || null == photoBottomMiddle
                    || null == photoBottomRight) {
                return;
            }
            int width = 0;
            int height = 0;
            try {
                width = Integer.parseInt(photoBottomLeft.getWidth());
                height = Integer.parseInt(photoBottomLeft.getHeight());

            } catch (NumberFormatException e) {

                e.printStackTrace();
            }
            ViewGroup.LayoutParams layoutParams = lladsbottom.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = w;
                //计算底部高度
                layoutParams.height = height * ((w - DensityUtils.dpToPx(getActivity(), 12)) / 3) / width;
                lladsbottom.setLayoutParams(layoutParams);
            }
            loadAdImage(photoBottomLeft.getThumbnail(), titleBottomLeft, ivAdsBottomLeft);
            loadAdImage(photoBottomMiddle.getThumbnail(), titleBottomMiddle, ivAdsBottomMiddle);
            loadAdImage(photoBottomRight.getThumbnail(), titleBottomRight, ivAdsBottomRight);
        } else if (2 == adsList.size()) {

            llAds.setVisibility(View.VISIBLE);
            lladstop.setVisibility(View.VISIBLE);
            lladsbottom.setVisibility(View.GONE);

            PhotosBean photoTopLeft = null;
            String titleTopLeft = "";
            PhotosBean photoTopRight = null;
            String titleTopRight = "";

            photoTopLeft = adsList.get(0).getPhoto();
            titleTopLeft = adsList.get(0).getTitle();
            photoTopRight = adsList.get(1).getPhoto();
            titleTopRight = adsList.get(1).getTitle();

            if (null == photoTopLeft || null == photoTopRight) {
                return;
            }
            int width = 0;
            int height = 0;
            try {
                width = Integer
                        .parseInt(photoTopLeft.getWidth());
                height = Integer
                        .parseInt(photoTopLeft.getHeight());
            } catch (NumberFormatException e) {

                e.printStackTrace();
            }
            ViewGroup.LayoutParams layoutParams = lladstop.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = w;
                //计算上面高度
                layoutParams.height = height * ((w - DensityUtils.dpToPx(getActivity(), 6)) / 2) / width;
                lladstop.setLayoutParams(layoutParams);
            }
            loadAdImage(photoTopLeft.getThumbnail(), titleTopLeft, ivAdsTopLeft);
            loadAdImage(photoTopRight.getThumbnail(), titleTopRight, ivAdsTopRight);

        }
    }

    /**
     * The image is set asynchronously when the bitmap arrives, stretched with FIT_XY to the cell
     * the caller sized. The title is attached to the view for analytics only when the switch is on
     * and a title exists.
     */
    private void loadAdImage(String thumbnail, String title, ImageView imageView) {
        ImageLoader.getInstance().load(this, thumbnail, (bitmap) -> {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);

        });
        if (AppConfig.growingEnabled&&CheckUtils.hasText(title)){
            GrowingIO.setViewContent(imageView,title);
        }
    }

    /**
     * 热门专题
     */
    private void showTopics(List<LiveShowMainHomeHeaderEntity.TopicsBean> hotTopics) {
        // Builds a new layout manager and adapter on every render rather than reusing the previous
        // ones.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        discreteScrollView.setLayoutManager(linearLayoutManager1);
        // The adapter gets the source page value that the host activity keeps statically.
        hotTopicAdapter = new HotpicRecycleViewAdapater(getActivity(), null, HomePageFragmentActivity.sourcePage);
        discreteScrollView.setAdapter(hotTopicAdapter);
        discreteScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        hotTopicAdapter.setTopics(hotTopics);

    }

    /**
     * Like showTopics, each render replaces the horizontal headline list's layout manager and
     * adapter.
     */
    private void showHeadlines(List<HeadlinesBean> headlines) {
        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewMijDTai.setLayoutManager(ms);
        dynamicAdapter = new DongTaiListRecycleAdapter(getActivity());
        recyclerViewMijDTai.setAdapter(dynamicAdapter);
        recyclerViewMijDTai.setOverScrollMode(View.OVER_SCROLL_NEVER);

        dynamicAdapter.setData(headlines);


    }


    /**
     * Colors content from start up to but not including end. SPAN_EXCLUSIVE_INCLUSIVE also extends
     * the color to text later inserted at end. The indexes must lie within content, or setSpan
     * throws.
     */
    public static void setColorSpan(int color, final TextView mTextView, String content, int start, int end){
        //设置文本内容
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start,
                end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTextView.setText(spannableStringBuilder);
    }
    /**
     * Builds one inflated page per question, then sizes the pager to the screen width and to the
     * height measured for the last page. It also rebuilds the dot indicator to the same count.
     */
    private void showQuestions(HomeQuestionEntity question_block) {
        recyclerQuestion.setVisibility(View.VISIBLE);
        if (CheckUtils.isNotEmpty((Object) question_block.getQuestion_count())) {
            txtQuestionCount.setVisibility(View.VISIBLE);
            String questionCountDesc = "/ 已有" + question_block.getQuestion_count() + "用户问题得到解答";
            // The prefix "/ 已有" is 4 characters long, so the count starts at index 4. For example,
            // a count of "128" gives a span from 4 to 7.
            setColorSpan(context.getResources().getColor(R.color.color_e94653), txtQuestionCount, questionCountDesc, 4, question_block.getQuestion_count().length() + 4);
        } else {
            txtQuestionCount.setVisibility(View.GONE);
        }
        List<LiveShowDetailsBean> questions = question_block.getQuestions();
        final LayoutInflater inflater = LayoutInflater.from(context);

        int length = questions.size();
        questionViews = new ArrayList<>();
        // 107 is the pager height used only when the list is empty. Otherwise each measured item
        // overwrites it, so the last item's height wins.
        int height = 107;
        for (int i = 0; i < length; i++) {
            View itemLayout = inflater
                    .inflate(R.layout.item_recycle_home_question, recyclerQuestion, false);
            TextView txtQuestionTitle = (TextView) itemLayout
                    .findViewById(R.id.txt_ask_title);
            ImageView imgIcpn = (ImageView) itemLayout
                    .findViewById(R.id.imgIcpn);
            TextView txtNickname = (TextView) itemLayout
                    .findViewById(R.id.txtNickname);
            ImageView imgQuestionIcon = (ImageView) itemLayout.findViewById(R.id.imgQuestionIcon);

            // Inflating with the pager as parent but not attaching gives the item layout params,
            // so this is not null.
            ViewGroup.LayoutParams lp1 = itemLayout.getLayoutParams();
            lp1.width = ScreenUtils.getScreenWidth()
                    - DensityUtils.dpToPx(getActivity(), 30);
            lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemLayout.setLayoutParams(lp1);

            LiveShowDetailsBean liveShowDetailsBean = questions.get(i);
            if (null == liveShowDetailsBean) {
                // A null entry ends the whole method, leaving the pager without an adapter and the
                // dots not rebuilt.
                return;
            }
            if (CheckUtils.hasText(liveShowDetailsBean.getTitle())) {
                SpannableString title;
                // The title starts with a two-character placeholder, replaced below by an icon
                // span. Operation accounts get two extra characters when the feature switch is on.
                // The question's user object is read without a null check.
                if (liveShowDetailsBean.getUser().getIs_operation()>0&&FeatureSwitch.operationEnabled){
                    title = new SpannableString("图片** " + liveShowDetailsBean.getTitle());
                }else {
                    title = new SpannableString("图片 " + liveShowDetailsBean.getTitle());
                }

                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ask);
                if (drawable != null) {
                    drawable.setBounds(0, 0, UserUtils.toPx(context, 16), UserUtils.toPx(context, 16));
                }
                // The icon span covers exactly the placeholder's characters, so the visible title
                // begins with the 16 dp icon followed by a space.
                title.setSpan(new LiveShowQuestionDetailActivity.CenteredImageSpan(drawable), 0,
                        "图片".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtQuestionTitle.setText(title);
            }
            NewReplyBean newReplyBean = liveShowDetailsBean.getNew_reply();
            if (newReplyBean != null) {
                UserBaseBean user = newReplyBean.getUser();
                if (null != user) {
                    txtNickname.setText(user.getNickname());
                    ImageLoader.getInstance().load(context, user.getFace(), (bitmap) -> {
                        imgIcpn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imgIcpn.setImageBitmap(bitmap);
                    });
                    // Member repliers get a tag for classify "1" or "2" and none otherwise. Any
                    // other source always gets the shop tag.
                    if ("member".equals(user.getFrom())) {
                        if ("1".equals(user.getClassify())) {
                            imgQuestionIcon.setVisibility(View.VISIBLE);
                            imgQuestionIcon.setImageResource(R.drawable.shuo_tag_daren);
                        } else if ("2".equals(user.getClassify())) {
                            imgQuestionIcon.setVisibility(View.VISIBLE);
                            imgQuestionIcon.setImageResource(R.drawable.shuo_tag_geren);
                        } else {
                            imgQuestionIcon.setVisibility(View.GONE);
                        }
                    } else {
                        imgQuestionIcon.setVisibility(View.VISIBLE);
                        imgQuestionIcon.setImageResource(R.drawable.shuo_tag_shop);
                    }
                }
            }
            itemLayout.setOnClickListener(new QuestionClickListener(this, liveShowDetailsBean));

            // Passing 0 for both measure specs means UNSPECIFIED, so the item reports its natural
            // height for the pager.
            itemLayout.measure(0, 0);
            height = itemLayout.getMeasuredHeight();

            questionViews.add(itemLayout);
        }
        recyclerQuestion.setAdapter(new QuestionPagerAdapter(questionViews));
        ViewGroup.LayoutParams lp = recyclerQuestion.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = height;
        recyclerQuestion.setLayoutParams(lp);
        // Dots are 10 by 10 px with 6 px side margins, and the first starts selected. Their count
        // equals the number of questions.
        pageDots = new ImageView[length];
        ImageView pageDot;
        points.removeAllViews();
        for (int i = 0; i < pageDots.length; i++) {
            pageDot = new ImageView(context);
            pageDot.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            if (i == 0) {
                pageDot.setBackgroundResource(R.drawable.shape_selected_999999_dot);
            } else {// /如果是灰色
                pageDot.setBackgroundResource(R.drawable.shape_selected_cccccc_dot);
            }
            pageDots[i] = pageDot;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 6;
            layoutParams.rightMargin = 6;
            points.addView(pageDot, layoutParams);
        }
        // Each render adds another listener to the pager. Every listener calls selectDot, which
        // reads the current pageDots array.
        recyclerQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                selectDot(index);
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
     * Opens the question detail with only its detail_id, started from the stored context.
     */
    final void onQuestionClicked(LiveShowDetailsBean liveShowDetailsBean, View v) {
        Bundle b = new Bundle();
        b.putString("detail_id", liveShowDetailsBean.getDetail_id());
        Intent it = new Intent(context,
                LiveShowQuestionDetailActivity.class);
        it.putExtras(b);
        context.startActivity(it);
    }

    /**
     * Highlights the dot at index and greys all others. An index outside the array highlights
     * none.
     */
    private void selectDot(int index) {
        for (int i = 0; i < pageDots.length; i++) {
            if (i == index) {
                pageDots[i].setBackgroundResource(R.drawable.shape_selected_999999_dot);
            } else {
                pageDots[i].setBackgroundResource(R.drawable.shape_selected_cccccc_dot);
            }
        }

    }

    @Override
    public void release() {
        try {
            if (messageReceiver != null && canReceiver) {
                getContext().unregisterReceiver(messageReceiver);
                messageReceiver = null;
            }
            canReceiver = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() != null) {
            RequestManager.getInstance(getActivity()).cancelRequests("getHomeIndexData");
            RequestManager.getInstance(getActivity()).cancelRequests("getHomeLancherAds");
        }

        MessageCountManager.getInstance().unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageCountManager.getInstance().register(messageBadgeText, messageContentText, messageLayout);
        sliderLayout.startAutoCycle();
        refreshCity();
    }

    @Override
    public void onPause() {
        super.onPause();
        sliderLayout.stopAutoCycle();
    }

    /**
     * Registers a receiver for the "ChatNewMsg" broadcast that updates the badge and message
     * strip. An existing receiver makes this a no-op. With no context the receiver object is still
     * kept but not registered.
     */
    public void registerMessageReceiver() {
        if (messageReceiver != null) {
            return;
        }
        canReceiver = true;
        messageReceiver = new MessageUpdateReceiver(messageBadgeText, messageContentText, messageLayout);
        if (getContext() != null) {
            getContext().registerReceiver(messageReceiver,
                    new IntentFilter("ChatNewMsg"));
        }


    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageIndex = 1;
        isFirstPage = true;
        loadHomeData();

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canRefresh;
    }

    /**
     * Always updates the city label, reloading page one only when the current city's id differs
     * from clickcityId. For example, with clickcityId "10" and current id "12", the field becomes
     * "12" and page one is requested. It then asks the host activity to refresh its guide label
     * and reports analytics variables.
     */
    public void refreshCity() {
        cityText.setText(UserUtils.getCityDisplayName());
        if (!ScreenUtils.getCurrentCity().getCity_id().equals(clickcityId)) {
            clickcityId = ScreenUtils.getCurrentCity().getCity_id();
            pageIndex = 1;
            isFirstPage = true;
            loadHomeData();
        }
        if (getActivity() instanceof HomePageFragmentActivity) {
            HomePageFragmentActivity activity = (HomePageFragmentActivity) getActivity();
            activity.refreshGuideLabel();
        }
        reportUserVariables();
    }

    private void reportUserVariables() {
        // Maps the city to an analytics label: is_jm "1" gives one value, is_zy "1" overrides it,
        // and anything else gives the fallback value. The customer variables are added only when
        // sync data exists.
        if (AppConfig.growingEnabled && CheckUtils.hasText(ScreenUtils.getCurrentCity().getCity_id())) {
            CityEntity cityEntity = ScreenUtils.getCurrentCity();
            String loginUserCity = "1".equals(cityEntity.getIs_jm()) ? "加盟" : "无法服务";
            if ("1".equals(cityEntity.getIs_zy())) {
                loginUserCity = "直营";
            }
            GrowingIO.getInstance().setPeopleVariable("loginUserCity", loginUserCity);

            if (null != ScreenUtils.getGrowingIOBean()) {
                DataSyncEntity.GrowingIOBean growingIOBean = ScreenUtils.getGrowingIOBean();
                GrowingIO.getInstance().setPeopleVariable("loginUserCustomer", growingIOBean.getLoginUserCustomer());
                GrowingIO.getInstance().setPeopleVariable("loginUserCustomerStatus", growingIOBean.getLoginUserCustomerStatus());
            }
        }
    }

    private boolean canRefresh = true;
    private boolean isFirstPage = true;

    /**
     * Triggers the next notes page when the list scrolls near its end, and reports whether pulling
     * is allowed. The 2 is passed to EndlessScrollListener unchanged.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // A request already in flight or a list already at its end ignores the trigger, so at
            // most one page request is pending from scrolling.
            if (loadingFooter.getState() == LoadingFooter.State.Loading
                    || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);
            // Raised before the request. A failure rolls it back in endFailedLoad, and renderHome
            // appends because isFirstPage is now false.
            pageIndex++;
            isFirstPage = false;
            loadHomeData();

        }

        @Override
        public void setCanRefresh(boolean canRefresh) {
            HomePageFragment.this.canRefresh = canRefresh;
        }
    };


    /**
     * Asks for popup ads only when a located-city key and a current city both exist. Failures are
     * ignored, so no popup appears.
     */
    private void loadPopupAds() {
        if (!CheckUtils.isNull((Object) UserUtils.getLocatedCityKey()) && ScreenUtils.getCurrentCity() != null) {
            RequestManager.getInstance(getActivity()).requestHomeAds(new HttpCallback<MJBaseHttpResult<AdsListEntity>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<AdsListEntity> response, String mes) {
                    showPopupAds(response.getData());
                }

                @Override
                public void onFailure(String mes) {
                }
            });
        }
    }

    /**
     * Takes only the first ad. It shows the ad only when its id differs from the last shown id,
     * which it then stores, so each ad pops up once until a different one arrives. Any exception
     * is swallowed.
     */
    public void showPopupAds(AdsListEntity data) {
        if (null != data) {
            try {
                if (CheckUtils.isNotEmpty(data.getAds()) && null != data.getAds().get(0)) {
                    final AdsBean detailBean = data.getAds().get(0);
                    String adId = detailBean.getId();

                    if (CheckUtils.isEmpty(ScreenUtils.getLastAdId()) || !adId.equals(ScreenUtils.getLastAdId())) {
                        showAdDialog(detailBean);
                        ScreenUtils.setLastAdId(detailBean.getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The ad image is sized to the screen width minus 60 dp, with height scaled by the photo
     * ratio. For example, 1080 px minus 180 px gives 900 px, and a 600x800 photo gives 800*900/600
     * = 1200 px. When no photo path exists, the dialog shows without an image.
     */
    private void showAdDialog(final AdsBean detailBean) {
        int height;
        int width = 0;
        final Dialog dialog = new Dialog(getActivity(), R.style.NobackDialog);
        dialog.setContentView(R.layout.dialog_give_xibi);
        ImageView close = (ImageView) dialog.findViewById(R.id.iv_close);
        ImageView adImg = (ImageView) dialog.findViewById(R.id.iv_ads);
        if (detailBean.getPhoto() != null && CheckUtils.isNotEmpty((Object) detailBean.getPhoto().getPath())) {
            ViewGroup.LayoutParams layoutParams = adImg.getLayoutParams();
            height = 0;
            try {
                height = Integer.parseInt(detailBean.getPhoto().getHeight());
                width = Integer.parseInt(detailBean.getPhoto().getWidth());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            layoutParams.width = DensityUtils.getScreenWidthPx(getActivity()) - DensityUtils.dpToPx(getActivity(), 60);
            if (width > 0) {
                layoutParams.height = height * layoutParams.width / width;
            }
            adImg.setLayoutParams(layoutParams);
            ImageLoader.getInstance().load(getActivity(), detailBean.getPhoto().getPath(), new BitmapCallback() {
                @Override
                public void callback(Bitmap bm) {
                    adImg.setImageBitmap(bm);
                }
            });
        }
        adImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean != null) {
                    ActivityRouter.openAdDetail(getActivity(), detailBean);
                    dialog.dismiss();
                }

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The location callback and its dialog dismiss listeners all request popup ads through this
     * method.
     */
    private void refreshPopupAds() {
        loadPopupAds();
    }

    @OnClick({R.id.txt_topic_more_arrow, R.id.txt_more_arrow, R.id.iv_ads_top_left, R.id.iv_ads_top_right,
            R.id.iv_ads_bottom_left, R.id.iv_ads_bottom_middle, R.id.iv_ads_bottom_right, R.id.txt_case_more_arrow,
            R.id.txt_question_more_arrow, R.id.txt_weddinggood_more_arrow,R.id.tv_mj_dtai_more})
    public void onViewClicked(View view) {
        // The three bottom cells map to ad indexes 0 to 2 when the stored list has 3 ads and to 2
        // to 4 otherwise, mirroring showAdBlocks. Both arrow tabs go to host tab 2 with sub-tab 0
        // or 1.
        switch (view.getId()) {
            case R.id.txt_topic_more_arrow:
                openActivity(LiveShowTopicListActivity.class);
                break;
            case R.id.tv_mj_dtai_more:
                ActivityRouter.openFeed(getActivity(),"");
                break;
            case R.id.txt_more_arrow:
                tabJumpRequested = true;
                if (getActivity() instanceof HomePageFragmentActivity) {
                    ((HomePageFragmentActivity) getActivity()).navigateToTab(2, 0, "");
                }
                break;
            case R.id.iv_ads_top_left:
                if (CheckUtils.isNotEmpty(adsList)) {
                    openAd(0);
                }
                break;
            case R.id.iv_ads_top_right:
                if (CheckUtils.isNotEmpty(adsList)) {
                    openAd(1);
                }
                break;
            case R.id.iv_ads_bottom_left:
                if (CheckUtils.isNotEmpty(adsList)) {
                    openAd(adsList.size() == 3 ? 0 : 2);

                }
                break;
            case R.id.iv_ads_bottom_middle:
                if (CheckUtils.isNotEmpty(adsList)) {
                    openAd(adsList.size() == 3 ? 1 : 3);

                }
                break;
            case R.id.iv_ads_bottom_right:
                if (CheckUtils.isNotEmpty(adsList)) {
                    openAd(adsList.size() == 3 ? 2 : 4);

                }
                break;
            case R.id.txt_case_more_arrow:
                ActivityRouter.openCaseList(getActivity());
                break;
            case R.id.txt_question_more_arrow:
                tabJumpRequested = true;
                if (getActivity() instanceof HomePageFragmentActivity) {
                    ((HomePageFragmentActivity) getActivity()).navigateToTab(2, 1, "");
                }
                break;
            case R.id.txt_weddinggood_more_arrow:
                ActivityRouter.openProductList(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the ad at index i of the last rendered ad list. Callers check only that the list is
     * non-empty.
     */
    private void openAd(int i) {
        //i 代表第i个广告图
        AdsBean adsBean = adsList.get(i);
        ActivityRouter.openAdDetail(getActivity(),adsBean);
    }


    /**
     * 热修复下载
     */
    private void downloadHotfix() {
        if (context != null && context.getExternalFilesDir("fixbug") != null) {
            String fixFile = context.getExternalFilesDir("fixbug").getAbsolutePath();
            FileDownloader.getInstance().download(hotfixUrl, fixFile, new FileDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String cachePath) {
                    ScreenUtils.putString("NewFixPath", hotfixUrl);
                    Log.i("TAG", "补丁下载成功");
                    int lastIndex = cachePath.lastIndexOf("/");
                    // Keeps the text after the last slash. For example, "/x/dir/p.apk" gives
                    // "p.apk", which installHotfix joins back onto the same directory.
                    patchFileName = cachePath.substring(lastIndex + 1, cachePath.length());
                    installHotfix();
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFailure() {
                    Log.i("TAG", "补丁下载失败");
                }
            });
        }
    }

    /**
     * Set only by a successful download in this fragment instance, and read by installHotfix to
     * build the patch path.
     */
    private String patchFileName = "";

    /**
     * 加载补丁
     */
    private void installHotfix() {
        if (context != null && context.getExternalFilesDir("fixbug") != null) {
            String path = context.getExternalFilesDir("fixbug").getAbsolutePath() + "/" + patchFileName;
            File patchFile = new File(path);
            if (patchFile.exists()) {
                Log.i("TAG", "补丁存在，即将开始热修复");
                TinkerInstaller.onReceiveUpgradePatch(GaudetenetApplication.getInstance().getApplicationContext(), path);
            }
        }
    }


}
