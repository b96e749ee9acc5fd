/*
 * Lets the user pick a location on a Baidu map and returns its coordinates and name to the caller.
 * The user picks either by tapping the map or by choosing from keyword suggestions. The starting
 * coordinates come from a private SharedPreferences cache, or else from the application's stored
 * position, and every map tap or list pick writes the new point back to that cache. Typing in the
 * search box sends a suggestion request, and its listener fills the result list and puts a marker
 * on the first hit. The fields lat, lng, suggestions and skipNextSearch are shared by the text
 * watcher, the map click, the search listener and the list click.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.adapter.SuggestionAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LogUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 婚礼信息地点选择
 * 
 */
@ContentView(R.layout.activity_poisearch)
@SuppressLint("NewApi")
public class LocationActivity extends BaseActivity {
	@ViewInject(R.id.map_search_result)
	MyListView resultList;// 搜索结果列表
	@ViewInject(R.id.map_search_scroll)
	ScrollView resultScroll;// 搜索结果滚动
	@ViewInject(R.id.searchkey)
	private AutoCompleteTextView searchInput;// 搜索关键字输入窗口
	@ViewInject(R.id.bus_bmapView)
	private MapView mapView;// 地图view
	private String address;// 婚礼地点
	/**
	 * Only the value "1" makes initSuggestionSearch search for address at once.
	 */
	private String isSearch;// 是否执行搜索动作
	private SuggestionSearch suggestionSearch;// 搜索
	private SharedPreferences prefs;// 缓存地点信息

	private SuggestionAdapter suggestAdapter = null;// 搜索结果适配器实例
	/**
	 * Holds up to five entries from the last result and is handed to the adapter; the list click
	 * looks up its entry here by position.
	 */
	List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();// 模糊查询的地址列表
	private BaiduMap baiduMap = null;// 地图实例
	/**
	 * Stored as strings, the same form that is written to the cache and returned as extras.
	 */
	private String lng = "";// 经度
	private String lat = ""; // 纬度
	// 显示图标层
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.djc_dibiao);
	private float zoomLevel = 16.5f; // 图层缩放级别
	private String city = "";// 设置查询范围的城市
	private String keyword = ""; // 搜索关键字
	/**
	 * Set by a list pick just before it writes the chosen name into the search box, so the text
	 * change that this causes is not sent as a new search; only a non-empty text change clears it.
	 */
	private boolean skipNextSearch = false;// 是否跳过下一次搜索

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// Order matters: the search box is filled before its watcher exists, so the initial
		// address sends no request. The map and the result adapter are built before
		// initSuggestionSearch because its listener, and its optional immediate search, use both.
		initData();
		initSearchBox();
		initMap();
		initResultList();
		initSuggestionSearch();
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
		prefs = getSharedPreferences("invitation_loc_cache", MODE_PRIVATE);// 缓存地点信息
		if(prefs.contains("addrLng")){
			this.lng = prefs.getString("addrLng", "");
		}else{
			this.lng = Double.toString(GaudetenetApplication.longitude);
		}
		if(prefs.contains("addrLat")){
			this.lat = prefs.getString("addrLat", "");
		}else{
			this.lat = Double.toString(GaudetenetApplication.latitude);
		}
		// Both keys are read from the launching intent's extras, so that intent must carry a
		// Bundle.
		address = getIntent().getExtras().getString("address");
		isSearch = getIntent().getExtras().getString("isSearch");
		// If either coordinate came back empty, both are reset together, so the pair never mixes a
		// cached value with the application's position.
		if (StringUtils2.isEmpty(lat) || StringUtils2.isEmpty(lng)) {
			lng = Double.toString(GaudetenetApplication.longitude);
			lat = Double.toString(GaudetenetApplication.latitude);
		}
	}

	/**
	 * 初始化搜索栏
	 */
	private void initSearchBox() {
		searchInput.setText(address);// 设置默认婚礼地点名
		// Puts the cursor after the prefilled name so that typing appends to it.
		searchInput.setSelection(StringUtils2.isEmpty(address) ? 0 : address.length());
		searchInput.setWidth(200);
		searchInput.setThreshold(1);// 设置从第1个字符开始自动匹配
		searchInput.addTextChangedListener(new TextWatcher() {// 添加文本变化监听事件
					@Override
					public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
						// Empty text sends no request; afterTextChanged hides and clears the list
						// in that case.
						if (cs.length() > 0) {
							// A list pick's own setText lands here: the flag is consumed, the list
							// is hidden and emptied, and no request is sent.
							if (skipNextSearch) {
								skipNextSearch = false;
								resultScroll.setVisibility(View.GONE);// 隐藏搜索结果
								suggestions.clear();
								city = "";
							} else {
								// keyword is the last typed text used for the search.
								keyword = searchInput.getText().toString();
								// The result arrives later in the OnGetSuggestionResultListener
								// set up in initSuggestionSearch.
								suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(keyword).city(city));
							}
						}
					}

					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					}

					@Override
					public void afterTextChanged(Editable arg0) {
						if (StringUtils2.isEmpty(searchInput.getText().toString())) {
							resultScroll.setVisibility(View.GONE);// 隐藏搜索结果
							suggestions.clear();// 清空搜索列表
						}
					}
				});
	}

	/**
	 * 初始化地图视图
	 */
	private void initMap() {
		mapView = (MapView) findViewById(R.id.bus_bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Falls back to the application's position if a coordinate string is empty.
		double latitude = StringUtils2.isEmpty(lat) ? GaudetenetApplication.latitude
				: Double.parseDouble(lat); // 纬度
		double longitude = StringUtils2.isEmpty(lng) ? GaudetenetApplication.longitude
				: Double.parseDouble(lng); // 经度
		// 定义Maker坐标点
		LatLng point = new LatLng(latitude, longitude);
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions().position(point).icon(markerIcon).zIndex(9).draggable(true);
		baiduMap.addOverlay(option);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);// 地图移动到指定的坐标点中心位置
		baiduMap.animateMapStatus(u);
		// The animated move only changes the center; setMapStatus then also applies the 16.5 zoom
		// level.
		MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(zoomLevel).build());
		baiduMap.setMapStatus(msu);
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				resultScroll.setVisibility(View.GONE);// 隐藏搜索结果
				// Tapping anywhere on the map picks that point: it becomes the current lat and
				// lng, is cached, and replaces every overlay with a single marker.
				lat = latLng.latitude + "";
				lng = latLng.longitude + "";
				if(StringUtils2.isNotEmpty(lat)){
					prefs.edit().putString("addrLat", lat).apply();
				}
				if(StringUtils2.isNotEmpty(lng)){
					prefs.edit().putString("addrLng", lng).apply();
				}
				// 动态创建maker图标
				baiduMap.clear();
				LatLng point = new LatLng(latLng.latitude, latLng.longitude);
				// 构建MarkerOption，用于在地图上添加Marker
				MarkerOptions option = new MarkerOptions().position(point).icon(markerIcon).zIndex(9).draggable(true);
				baiduMap.addOverlay(option);
				// 更改地图中心点
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
				baiduMap.animateMapStatus(u);
			}

			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				// POI taps change no state here.
				return false;
			}
		});
	}

	/**
	 * 初始化地标搜索
	 */
	private void initSuggestionSearch() {
		// 创建搜索实例
		suggestionSearch = SuggestionSearch.newInstance();
		OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
			// 获取搜索结果事件监听
			public void onGetSuggestionResult(SuggestionResult res) {
				// No result, or an empty one, only shows a toast; the current list and marker stay
				// as they are.
				if (res == null || res.getAllSuggestions() == null || res.getAllSuggestions().isEmpty()) {
					Toast toast = Toast.makeText(LocationActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT);
					VdsAgent.showToast(toast);
					return;
				}
				// 获取在线建议检索结果
				LogUtils.log("SuggestionResult", res.toString());

				SuggestionResult.SuggestionInfo sg = res.getAllSuggestions().get(0);
				if (sg != null) {
					suggestions.clear();
					// Example: 8 suggestions give a list of the first 5, while 3 suggestions are
					// used as the returned list itself.
					if (res.getAllSuggestions().size() > 5) {// 结果多于5条显示前5个
						for (int i = 0; i < 5; i++) {
							suggestions.add(res.getAllSuggestions().get(i));
						}
					} else {
						suggestions = res.getAllSuggestions();
					}
					// 根据第一个建议地标定位到第一个建议地标地图中心点
					try {
						// The first suggestion's point, if it has one, gets a marker and becomes
						// the map center. The map is not cleared first, so markers from earlier
						// searches stay until a map tap or list pick clears it. lat and lng are
						// not changed here, so submitting still returns the last tapped or picked
						// point.
						if (sg.pt != null) {
							LatLng latLng = new LatLng(sg.pt.latitude, sg.pt.longitude);
							// 构建MarkerOption，用于在地图上添加Marker
							MarkerOptions option = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9).draggable(true);
							baiduMap.addOverlay(option);
							// 更改地图中心点
							MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
							baiduMap.animateMapStatus(u);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					resultScroll.setVisibility(View.VISIBLE);// 显示搜索结果
					suggestAdapter.setData(suggestions);// 显示搜索结果列表
				}
			}
		};
		// 设置建议检索结果监听器
		suggestionSearch.setOnGetSuggestionResultListener(listener);
		// With isSearch equal to "1" the incoming address is searched at once, so the list can
		// appear without any typing.
		if (StringUtils2.isNotEmpty(isSearch)) {// 拿到参数就搜索
			if (isSearch.equals("1")) {
				suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(address).city(city));
			}
		}
	}

	/**
	 * 初始化搜索结果列表
	 */
	private void initResultList() {
		suggestAdapter = new SuggestionAdapter(this, suggestions);
		resultList.setAdapter(suggestAdapter);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// The list is hidden on every tap, but only an entry whose index lies within the
				// list and whose point is non-null is applied.
				resultScroll.setVisibility(View.GONE);// 隐藏搜索结果
				// The flag is set before setText below so that change is swallowed. If the entry
				// has no point, the flag is not set.
				if (StringUtils2.isNotEmptyList(suggestions) && suggestions.size() > position
						&& suggestions.get(position) != null && suggestions.get(position).pt != null) {
					skipNextSearch = true;
					SuggestionResult.SuggestionInfo sg = suggestions.get(position);
					// The picked point becomes the current selection and is cached, just as a map
					// tap does.
					lat = sg.pt.latitude + "";
					lng = sg.pt.longitude + "";
					if(StringUtils2.isNotEmpty(lat)){
						prefs.edit().putString("addrLat", lat).apply();
					}
					if(StringUtils2.isNotEmpty(lng)){
						prefs.edit().putString("addrLng", lng).apply();
					}
					// 将需要的数据赋于EditText
					searchInput.setText(sg.key);
					// 动态创建maker图标
					baiduMap.clear();
					// The map was cleared just before, so only the picked marker remains; a
					// failure here is shown as a long toast with the exception message.
					try {
						LatLng latLng = new LatLng((sg != null && sg.pt != null) ? sg.pt.latitude : 0, (sg != null && sg.pt != null) ? sg.pt.longitude : 0);
						// 构建MarkerOption，用于在地图上添加Marker
						MarkerOptions option = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9).draggable(true);
						baiduMap.addOverlay(option);
						// 更改地图中心点
						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
						baiduMap.animateMapStatus(u);
					} catch (Exception e) {
						Toast toast = Toast.makeText(LocationActivity.this, e.getMessage(), Toast.LENGTH_LONG);
						VdsAgent.showToast(toast);
					}
				}
			}
		});
	}

	/**
	 * 释放资源
	 */
	@Override
	public void releaseMemory() {
		// Clears the overlays and destroys the MapView; the suggestion search is destroyed
		// separately in onDestroy.
		baiduMap.clear();
		mapView.onDestroy();
	}

	/**
	 * 销毁建议检索实例
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		suggestionSearch.destroy();
	}

	/**
	 * 按钮点击事件
	 */
	@OnClick({ R.id.backBtn, R.id.wedding_info_location_submit})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.wedding_info_location_submit:
			// 返回所选地点的经纬度和名称
			Intent intent = new Intent();
			// lat and lng hold the last tapped or picked point, or the initial coordinates if
			// neither happened. The name is whatever the search box shows, so it can differ from
			// that point.
			intent.putExtra("addrLat", lat);
			intent.putExtra("addrLng", lng);
			intent.putExtra("addrName", searchInput.getText().toString());
			// Result code 1 carries coordinates as strings and the search box text as the name.
			setResult(1, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPreOnCreate(Bundle bundle) {
	}
}
