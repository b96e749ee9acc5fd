/*
 * Shows the marriage registry offices for the chosen city. It requests the office list by city id,
 * parses the JSON reply into entities, fills a list adapter and shows a static map image centred
 * on the first office. The city id starts at a default and is taken from AppCache in initView.
 * onResume checks it again, so coming back from the city chooser reloads the data when the cached
 * city has changed. Taps on list items come back through an OperationCallback and go to an in-app
 * map, an external navigation app or a tag-based page. An empty result swaps the scroll view for
 * the empty-state layout.
 */
package com.velvaria.ui.homepage.jiehungongju;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.adapter.MarriageRegistryAdapter;
import com.velvaria.entity.weddingtools.MarriageRegistryEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.city.LocationCityChooseActivity;
import com.velvaria.ui.weddinghotels.HotelDetailGaoDeMap;
import com.velvaria.widget.MyListView;

import app.callback.OperationCallback;
import app.callback2.BitmapCallback;
import app.wedding.network.RequestManager;
import app.util.ImageManager;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.core.util.StringUtils;
import app.util.AppCache;
import com.velvaria.utils.json.JsonParser;
import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarriageRegistryActivity extends BaseActivity {
    private MarriageRegistryAdapter adapter;
    /**
     * Holds the current city's offices. It is replaced on each successful parse, and its first
     * entry supplies the map centre.
     */
    private List<MarriageRegistryEntity.RetDataBean> registryList;
    @BindView(R.id.hunyindengjichu_listview)
    public MyListView dengJiChulistview;
    @BindView(R.id.bmapView)
    public ImageView bMap;
    /**
     * Coordinates of the first office, read in parseRegistryData and used by the presence check
     * before loadStaticMap and in its URL.
     */
    private String lng;
    private String lat;
    @BindView(R.id.city_text)
    public TextView cityText;
    @BindView(R.id.empty_content)
    public RelativeLayout noData;
    @BindView(R.id.data_scrollview)
    public ScrollView dataScrollview;

    /**
     * Values of the "registry_isdaohang" item parameter: disabledFlag opens the in-app map and
     * enabledFlag starts external navigation. Any other value falls through to tag handling.
     */
    private final String enabledFlag = "1";
    private final String disabledFlag = "0";

    /**
     * Default city id, kept when AppCache reports "0". Otherwise initView and onResume replace it
     * with the cached city id.
     */
    private String cityId = "13";
    /**
     * Last tag received from an item tap, passed to UserManager.openByTag when not empty.
     */
    private String tag = "";
    /**
     * Package name that isPackageInstalled looks for before navigation is launched.
     */
    private String amapPackageName = "com.autonavi.minimap";


    @Override
    public int initLayout() {
        return R.layout.marriageregistrylayout;
    }

    @Override
    public void initView() {
        if (!"0".equals(AppCache.getMarriaCity().getCity_id())) {
            cityId = AppCache.getMarriaCity().getCity_id();
        }
        loadRegistryData();
    }

    /**
     * Shows the cached city name; the null check covers a call made before the TextView is bound.
     */
    public void updateCityText() {
        if (cityText != null) {
            cityText.setText(AppCache.getMarriaCity().getCity_name());
        }
    }

    private void loadRegistryData() {
        androidx.collection.ArrayMap<String, Object> params = new androidx.collection.ArrayMap<>();
        params.put("city_id", cityId);
        // Both outcomes go through handleResponse. A failure passes an empty string, which the
        // first check in parseRegistryData returns on, leaving the current list and views as they
        // were.
        RequestManager.getInstance(this).requestMarryOffice(cityId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response, String requestId) {
                handleResponse(response);
            }

            @Override
            public void onFailure(String error) {
                handleResponse("");
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests filed under this tag when the screen is destroyed.
        RequestManager.getInstance(this).cancelRequests("getMarryOffice");
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCityText();
        // Reloads only when the cached city id is not "0" and differs from the one last loaded.
        // For example, with cityId "13" and a cached id "27", cityId becomes "27" and the data is
        // requested again; returning with the same city does nothing.
        if (!"0".equals(AppCache.getMarriaCity().getCity_id())
                && !AppCache.getMarriaCity().getCity_id().equals(cityId)) {
            cityId = AppCache.getMarriaCity().getCity_id();
            loadRegistryData();
        }
    }

    @OnClick({R.id.fanhui, R.id.city, R.id.bmapView})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                this.finish();
                break;
            case R.id.city:

                Bundle bundle = new Bundle();
                // cityActUseType 1 is passed to the chooser as is. The chosen city is picked up
                // when this screen resumes, because onResume rereads AppCache.
                bundle.putInt("cityActUseType", 1);
                openActivity(LocationCityChooseActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a list of every installed package name and then checks it for packageName. A null
     * result from getInstalledPackages yields false.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }

        return packageNames.contains(packageName);
    }

    private void handleResponse(String msgStr) {
        parseRegistryData(msgStr);
    }

    private void parseRegistryData(String msgStr) {
        if (StringUtils.isEmpty(msgStr)) {
            return;
        }
        MarriageRegistryEntity marryOfficeEntity = null;
        try {
            marryOfficeEntity = JsonParser.getInstance().fromJson(msgStr, MarriageRegistryEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (marryOfficeEntity == null) return;
        if (StringUtils.isNotEmptyList(registryList)) {
            registryList.clear();
        }
        registryList = marryOfficeEntity.getRet_data();
        // A non-empty list shows the data scroll view and hides the empty-state layout. The else
        // branch shows a toast and reverses both.
        if (StringUtils.isNotEmptyList(registryList)) {
            if (null != noData) noData.setVisibility(View.GONE);
            dataScrollview.setVisibility(View.VISIBLE);
            lng = registryList.get(0).getLng();
            lat = registryList.get(0).getLat();
            // A new adapter is built on every parse, bound to the new list and to the item
            // callback below.
            adapter = new MarriageRegistryAdapter(registryList, this, new OperationCallback() {
                @Override
                public void callBack(Map<String, Object> params) {
                    // The item puts a flag plus coordinates, an address or a tag into the params
                    // map. The flag decides which of those keys are read.
                    String registry_isdaohang = (String) params.get("registry_isdaohang");

                    // 不需要导航,打开地图页面
                    if (registry_isdaohang.equals(disabledFlag)) {
                        String dedailDataY = (String) params.get("registry_lng");
                        String dedailDataX = (String) params.get("registry_lat");

                        openHotelMap(dedailDataY, dedailDataX);
                        //需要导航 跳高德地图
                    } else if (registry_isdaohang.equals(enabledFlag)) {

                        String registry_daohang_lat = (String) params.get("registry_daohang_lat");
                        String registry_daohang_lng = (String) params.get("registry_daohang_lng");
                        String registry_address = (String) params.get("registry_address");

                        navigateToAmap(registry_daohang_lat, registry_daohang_lng, registry_address);
                    } else {
                        tag = (String) params.get("tag");

                        if (StringUtils.isNotEmpty(tag)) {
                            UserManager.openByTag(MarriageRegistryActivity.this, tag);
                        }
                    }
                }
            });

            // The map image is requested only when both coordinates of the first office are
            // present.
            if (StringUtils.isNotEmpty(lat) && StringUtils.isNotEmpty(lng)) {
                loadStaticMap();
            }
            dengJiChulistview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            VerifyCodeTimer.showToast("此城市暂无数据", 1);
            if (null != noData) noData.setVisibility(View.VISIBLE);
            dataScrollview.setVisibility(View.GONE);
        }
    }

    /**
     * Passes longitude under "dedailDataY" and latitude under "dedailDataX", matching the
     * callback, which reads them from registry_lng and registry_lat.
     */
    private void openHotelMap(String lng, String lnt) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dedailDataY", lng);
        bundle.putString("dedailDataX", lnt);
        openActivity(HotelDetailGaoDeMap.class, bundle);
    }

    /**
     * 高德地图导航，未安装时提示下载
     */
    private void navigateToAmap(String lat, String lng, String poiName) {

        // The argument order is lat then lng, matching the call site that passes
        // registry_daohang_lat first. The route-plan URI puts them into dlat and dlon, with
        // poiName as the destination name.
        if (isPackageInstalled(this, amapPackageName)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("amapuri://route/plan/?dlat=" + lat
                    + "&dlon=" + lng + "&dname=" + poiName + "&dev=0&t=0"));
            startActivity(intent);
        } else {
            Toast.makeText(this, "请您到应用市场下载高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadStaticMap() {
        // Requests an 800*480 image at scale 2 and zoom 17, centred on the first office with a
        // marker icon at the same point. Coordinates are written in lng,lat order.
        String url = "https://apis.map.qq.com/ws/staticmap/v2/?size=800*480&maptype=roadmap&center=" + lng + "," + lat + "&scale=2&zoom=17&markers=icon:https://files.example/default/map_icon.png|" + lng + "," + lat + "&key=YOUR_TENCENT_MAP_KEY";
        ImageManager.getInstance().loadBitmapDontAnimate(this, url, new BitmapCallback() {
            @Override
            public void callback(Bitmap bitmap) {
                // Sets the bitmap returned by the image loader on the bMap view.
                bMap.setImageBitmap(bitmap);
            }
        });
    }
}
