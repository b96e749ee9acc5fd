/*
 * Lets the user pick the wedding banquet location on a map and returns its latitude, longitude and
 * name to the calling screen with result code 1. initView runs the steps in order: an asynchronous
 * location request that only records the current city, reading the starting coordinates and
 * address, filling the search box, drawing the map with one marker, and wiring the result list.
 * After that, three paths change the shared addrLat/addrLng: a map tap, a picked suggestion, or
 * the starting values. isExpand decides how updateResultPanel shows the result panel, and
 * searchSeq discards suggestion responses that arrive out of date.
 */
package com.velvaria.ui.editorinvitations.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvaria.R
import com.velvaria.adapter.LocationResultAdapter
import com.velvaria.app.GaudetenetApplication
import app.list.base.BaseRecyclerAdapter
import app.location.LocationHelper
import com.velvaria.entity.invitation.XitieBaseInfoBean
import com.velvaria.ui.BaseActivity
import app.util.AppCache
import com.velvaria.utils.LogUtils
import com.velvaria.utils.ScreenUtils
import app.core.util.StringUtils
import com.velvaria.utils.TextSpanUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import java.util.ArrayList

/**
 * 请柬行程设置婚宴地址
 */
class WeddingLocationActivity : BaseActivity() {

    /**
     * Obtained from mMapView in initMap; every later use dereferences it with !!, so initMap must
     * run before any map or result-click handler can fire.
     */
    private var tencentMap: TencentMap? = null
    /**
     * Read from the "isSearch" extra; only the value "1" starts a search for the prefilled address
     * when the map opens.
     */
    private var isSearch: String? = null
    /**
     * True shows the list and tip and hides the submit button; false collapses the list. A search
     * response sets it true, a map tap or picked result sets it false, and resultClose toggles it.
     */
    private var isExpand: Boolean = false
    /**
     * Once markTip has been tapped this stays true, so collapsing the panel never shows the tip
     * again on this screen.
     */
    private var isClickTip: Boolean = false
    /**
     * Set just before the chosen title is written into the search box, so onTextChanged skips that
     * one change instead of starting a new search.
     */
    private var isClickItem: Boolean = false
    /**
     * Created in initMap; the activity lifecycle callbacks at the bottom are forwarded to it.
     */
    private var mMapView: MapView? = null
    /**
     * 腾讯位置服务
     */
    private var tencentSearch: TencentSearch? = null

    /**
     * Coordinates are kept as decimal-degree strings and returned unchanged as result extras.
     */
    private var addrLng = ""
    private var addrLat = ""
    private var address = ""

    /**
     * Empty until the user types or picks a result, so submit falls back to address in that case.
     */
    private var textContent = ""
    /**
     * Suggestions in display order; item clicks index it by adapter position, which matches
     * because the adapter is filled from its first entries.
     */
    private var results: MutableList<SuggestionResultObject.SuggestionData?> = ArrayList()
    private var adapter: LocationResultAdapter? = null

    /**
     * Region passed to the suggestion search. It is filled by the location callback, replaced by
     * the cached current city unless that is "全国", and falls back to a fixed default city when
     * still empty.
     */
    private var locationCity = ""
    /**
     * Cap on rows handed to the adapter; the subList call in searchSuggestion uses the literal 10,
     * so both must change together.
     */
    private val sizeSearch = 10
    /**
     * Bumped on every searchSuggestion call, including blank keywords; each response compares its
     * captured value to this and is dropped if a newer call happened.
     */
    private var searchSeq = 0

    /**
     * readIntentData must run before initSearchBox and initMap, because both read address,
     * isSearch and the coordinates it sets.
     */
    override fun initView() {
        setRightSlipdingClose()

        // Returns at once; the city may arrive after the first search, which then uses the cached
        // city or the default.
        requestLocation()
        //获取传过来的 经纬度
        readIntentData()
        //初始化搜索框
        initSearchBox()
        //初始化地图
        initMap()
        //初始化搜索列表
        initResultList()

        findViewById<View?>(R.id.backBtn)?.setOnClickListener {
            finish()
        }
        findViewById<TextView?>(R.id.resultClose)?.setOnClickListener {
            isExpand = !isExpand
            updateResultPanel()
        }
        // Clearing the text does not search: onTextChanged returns on empty input and
        // afterTextChanged empties results.
        findViewById<View?>(R.id.imgClear)?.setOnClickListener {
            findViewById<AutoCompleteTextView>(R.id.searchkey).setText("")
        }
        findViewById<TextView?>(R.id.markTip)?.setOnClickListener {
            isClickTip = true
            val tv = findViewById<TextView>(R.id.markTip)
            tv.visibility = View.GONE
        }
        // The coordinates returned are whichever were set last: starting values, a map tap or a
        // picked suggestion.
        findViewById<TextView?>(R.id.wedding_info_location_submit)?.setOnClickListener {
            val intent = Intent()
            intent.putExtra("addrLat", addrLat)
            intent.putExtra("addrLng", addrLng)
            // textContent changes only through typing or picking a result. The prefilled address
            // is set before the watcher is attached, so it is returned while textContent is empty.
            intent.putExtra("addrName", if (StringUtils.isEmpty(textContent)) address else textContent)
            // The result code is 1, not RESULT_OK (which is -1), so callers must check for 1.
            setResult(1, intent)
            finish()
        }
    }

    /**
     * Asks only for coarse location. If it is denied, nothing happens and locationCity stays
     * empty. If it is granted, a single fix is requested and only the city name is kept.
     */
    private fun requestLocation() {
        PermissionX.init(this)
            .permissions("android.permission.ACCESS_COARSE_LOCATION")
            .request(object : RequestCallback {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: MutableList<String>,
                    deniedList: MutableList<String>
                ) {
                    if (allGranted) {
                        val mLocationHelper = LocationHelper(applicationContext)
                        mLocationHelper.setListener(object : TencentLocationListener {
                            override fun onLocationChanged(
                                tencentLocation: TencentLocation?,
                                error: Int,
                                reason: String
                            ) {
                                LogUtils.debug(
                                    "TencentLocation",
                                    "location=" + tencentLocation + ",error=" + error + ",reason=" + reason
                                )
                                // A null fix or a fix without a city is ignored, and the helper
                                // keeps listening for the next update.
                                if (tencentLocation == null) {
                                    return
                                }
                                if (StringUtils.isEmpty(tencentLocation.city)) {
                                    return
                                }
                                locationCity = tencentLocation.city
                                // Updates stop after the first usable city, so later fixes cannot
                                // overwrite it.
                                mLocationHelper.stopLocating()
                                mLocationHelper.stopUpdates()
                            }

                            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
                        })
                        mLocationHelper.requestSingleLocation()
                    }
                }
            })
    }

    /**
     * Builds the map view in code, places a single marker at the starting coordinates and sets the
     * tap handler that lets the user mark a spot by hand.
     */
    private fun initMap() {
        mMapView = MapView(this)
        findViewById<FrameLayout>(R.id.bus_bmapView).addView(mMapView)
        if (tencentMap == null) tencentMap = mMapView?.map
        //腾讯位置服务
        tencentSearch = TencentSearch(this)

        // A tap collapses the panel, stores the tapped point, replaces all markers with one at
        // that point and animates there. It keeps the current zoom and uses the same 30/0 camera
        // values as the initial view.
        tencentMap!!.setOnMapClickListener { point ->
            isExpand = false
            updateResultPanel()
            addrLat = "" + point.latitude
            addrLng = "" + point.longitude
            // clear() removes the previous marker so only the chosen point is shown.
            tencentMap!!.clear()
            tencentMap!!.addMarker(
                MarkerOptions().position(point)
                    .icon(
                        BitmapDescriptorFactory
                            .fromBitmap(
                                BitmapFactory
                                    .decodeResource(resources, R.drawable.map_icon)
                            )
                    )
            )
            tencentMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        point,
                        tencentMap!!.cameraPosition.zoom,
                        30F,
                        0F
                    )
                )
            )
        }

        // The search runs asynchronously; its response expands the panel after the map below has
        // been set up.
        if (StringUtils.isNotEmpty(isSearch)) {
            if (isSearch == "1") {
                searchSuggestion(address)
            }
        }

        var latLng: LatLng? = null
        if (!StringUtils.isEmpty(addrLat) && !StringUtils.isEmpty(addrLng)) {
            latLng = LatLng(addrLat.toDouble(), addrLng.toDouble())
        } else {
            latLng = LatLng(GaudetenetApplication.latitude, GaudetenetApplication.longitude)
        }
        tencentMap!!.clear()
        tencentMap!!.addMarker(
            MarkerOptions().position(latLng)
                .icon(
                    BitmapDescriptorFactory
                        .fromBitmap(
                            BitmapFactory
                                .decodeResource(resources, R.drawable.map_icon)
                        )
                )
        )
        //调整目标位置
        val cameraUpdate =
            CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 16f, 30f, 0f))
        // moveCamera jumps without animation, always at zoom 16 for the starting view.
        tencentMap!!.moveCamera(cameraUpdate)
    }

    /**
     * The prefilled address is written before the watcher is attached, so it neither starts a
     * search nor sets textContent.
     */
    private fun initSearchBox() {
        findViewById<AutoCompleteTextView?>(R.id.searchkey)?.setText(address)
        findViewById<AutoCompleteTextView?>(R.id.searchkey)?.setSelection(if (StringUtils.isEmpty(address)) 0 else address.length)
        findViewById<AutoCompleteTextView?>(R.id.searchkey)?.setWidth(200)
        findViewById<AutoCompleteTextView?>(R.id.searchkey)?.threshold = 1
        findViewById<AutoCompleteTextView?>(R.id.searchkey)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                // Empties only the backing list; rows already in the adapter stay until the next
                // search or empty result.
                if (StringUtils.isEmpty(findViewById<AutoCompleteTextView?>(R.id.searchkey)?.text.toString())) {
                    results.clear()
                }
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text never searches.
                if (cs.isEmpty()) return
                // Consumes the flag set by a result click, so only that one programmatic change is
                // skipped.
                if (isClickItem) {
                    isClickItem = false
                    return
                }
                // A search starts only when the text differs from the last searched text. Typing
                // "a" then "ab" searches twice, but a change that leaves the text equal to
                // textContent does not search again.
                if (textContent != findViewById<AutoCompleteTextView?>(R.id.searchkey)?.text.toString()) {
                    textContent = findViewById<AutoCompleteTextView?>(R.id.searchkey)?.text.toString()
                    searchSuggestion(textContent)
                }
            }

        })
    }

    /**
     * Coordinates come from the first source that applies. The first is the extras, when the
     * longitude extra is non-empty. The second is the cached invitation's base info, copying each
     * field only if it is non-empty. The third is the app-wide location, used only when no
     * invitation is cached. The address and isSearch are then read from the extras.
     */
    private fun readIntentData() {
        if (intent.hasExtra(STR_LNG) && StringUtils.isNotEmpty(intent.getStringExtra(STR_LNG))) {
            //取出请柬行程 经纬度
            addrLng = intent.getStringExtra(STR_LNG).toString()
            addrLat = intent.getStringExtra(STR_LAT).toString()
        } else {
            if (StringUtils.isNotNull(AppCache.getXitieBean())) {
                val xitieBaseInfoBean: XitieBaseInfoBean? = AppCache.getXitieBean().baseInfo
                if (StringUtils.isNotNull(xitieBaseInfoBean)) {
                    if (StringUtils.isNotEmpty(xitieBaseInfoBean!!.addrLng)) {
                        addrLng = xitieBaseInfoBean.addrLng
                    }
                    if (StringUtils.isNotEmpty(xitieBaseInfoBean.addrLat)) {
                        addrLat = xitieBaseInfoBean.addrLat
                    }
                }
            } else {
                addrLng = GaudetenetApplication.longitude.toString()
                addrLat = GaudetenetApplication.latitude.toString()
            }
        }

        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            address = bundle?.getString("address").toString()
            isSearch = bundle?.getString("isSearch")
        }
    }

    /**
     *初始化查询列表
     */
    private fun initResultList() {
        // Item prefetch is turned off for the result list. The click handler bounds-checks the
        // position against results before using it.
        adapter = LocationResultAdapter(this)
        val manager = LinearLayoutManager(this)
        manager.setItemPrefetchEnabled(false)
        findViewById<RecyclerView?>(R.id.map_search_result)?.layoutManager = manager
        findViewById<RecyclerView?>(R.id.map_search_result)?.setAdapter(adapter)
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                if (StringUtils.isNotEmptyList(results)) {
                    if (results.size > position) {
                        if (results[position] != null) {
                            val data: SuggestionResultObject.SuggestionData? = results[position]
                            if (StringUtils.isNotNull(data)) {
                                // Coordinates update only when the suggestion has a position;
                                // otherwise the previous point is kept for submit.
                                if (data!!.latLng != null) {
                                    addrLat = "" + data.latLng.latitude
                                    addrLng = "" + data.latLng.longitude
                                }
                            }
                            if (StringUtils.isNotEmpty(data!!.title)) {
                                isClickItem = true
                                findViewById<AutoCompleteTextView?>(R.id.searchkey)?.setText(
                                    data.title
                                )
                                // Needed because onTextChanged returned early on the flagged
                                // change, so textContent would otherwise keep the typed keyword
                                // and submit would return it instead of the title.
                                textContent = data.title
                            }

                            // Without a position, the marker and camera stay where they were, but
                            // the keyboard is still hidden and the panel still collapses.
                            val latLng = data.latLng
                            if (latLng != null) {
                            val position = LatLng(
                                latLng.latitude,
                                latLng.longitude
                            )
                            tencentMap!!.clear()
                            tencentMap!!.addMarker(
                                MarkerOptions().position(position)
                                    .icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            BitmapFactory.decodeResource(
                                                resources,
                                                R.drawable.map_icon
                                            )
                                        )
                                    )
                            )
                            //调整目标位置
                            val cameraUpdate =
                                CameraUpdateFactory.newCameraPosition(
                                    CameraPosition(
                                        position,
                                        16f,
                                        30f,
                                        0f
                                    )
                                )
                            tencentMap!!.moveCamera(cameraUpdate)
                            }
                            // Hides the keyboard using the decor view's window token, so it closes
                            // whichever field has focus.
                            val inputManager: InputMethodManager =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputManager.hideSoftInputFromWindow(
                                window.decorView.windowToken,
                                0
                            )
                            // Collapsing shows the submit button again so the pick can be
                            // confirmed.
                            isExpand = false
                            updateResultPanel()
                        }
                    }
                }
            }
        })
    }

    /**
     * 空页面
     * @param textContent 搜索内容
     */
    private fun showEmptyResult(textContent: String) {
        // Reached from a search response after isExpand was set true, so the panel shows expanded
        // with the red-highlighted tip. The span offsets depend on the fixed message wording and
        // the keyword length, so they must change if either message changes.
        Toast.makeText(this, "请输入正确的婚宴地址", Toast.LENGTH_SHORT).show()
        findViewById<TextView>(R.id.tvSearchTip).text =
            "未找到“" + textContent + "”的地址信息\n您可以先搜索相近的标志性地址后，再拖动地图进行精准标记。"
        val tipColor = resources.getColor(R.color.color_dc1414)
        TextSpanUtils.setColorSpan(
            tipColor,
            findViewById<TextView?>(R.id.tvSearchTip),
            findViewById<TextView>(R.id.tvSearchTip).text.toString().trim(),
            textContent.length + 5,
            3
        )

        findViewById<TextView>(R.id.resultNum).text = "找到0条相近地址"
        val resultNumColor = resources.getColor(R.color.color_dc1414)
        TextSpanUtils.setColorSpan(
            resultNumColor,
            findViewById<TextView?>(R.id.resultNum),
            findViewById<TextView>(R.id.resultNum).text.toString().trim(),
            4,
            2
        )

        // Rows from the previous search are removed, so the list is empty while the count reads
        // zero.
        adapter?.clear()
        val parameter = findViewById<RecyclerView>(R.id.map_search_result).layoutParams
        parameter.height = 0
        findViewById<RecyclerView>(R.id.map_search_result).layoutParams = parameter
        updateResultPanel()
    }

    /**
     * 根据展开状态刷新结果面板
     */
    private fun updateResultPanel() {
        // Always makes the panel visible. Only the list height, the child visibilities and the
        // toggle label depend on isExpand.
        val panel = findViewById<LinearLayout>(R.id.resultLayout)
        panel.visibility = View.VISIBLE
        val drawable: Int
        val text: String
        if (isExpand) {
            drawable = R.drawable.icon_arrow_up_bold
            text = "收起"
            val parameter = findViewById<RecyclerView>(R.id.map_search_result).layoutParams
            // More than 6 results caps the list at a fraction of screen height; for example, a
            // 1920 px screen gives (1920 × 0.5622189).toInt() = 1079 px. With 6 or fewer results
            // the list wraps its content.
            if (results.size > 6) {
                parameter.height = (ScreenUtils.getScreenHeight(this@WeddingLocationActivity) * 0.5622189f).toInt()
            } else {
                parameter.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            findViewById<RecyclerView>(R.id.map_search_result).layoutParams = parameter
            // While expanded, markTip and submit are hidden so the list and tip have the space.
            findViewById<TextView>(R.id.markTip).visibility = View.GONE
            findViewById<RecyclerView?>(R.id.map_search_result)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.tvSearchTip)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.wedding_info_location_submit)?.visibility = View.GONE
        } else {
            drawable = R.drawable.icon_arrow_down_bold
            text = "展开"
            val parameter = findViewById<RecyclerView>(R.id.map_search_result).layoutParams
            // Height 0 together with GONE collapses the list fully.
            parameter.height = 0
            findViewById<RecyclerView>(R.id.map_search_result).layoutParams = parameter
            findViewById<RecyclerView?>(R.id.map_search_result)?.visibility = View.GONE
            findViewById<TextView?>(R.id.tvSearchTip)?.visibility = View.GONE
            findViewById<TextView?>(R.id.wedding_info_location_submit)?.visibility = View.VISIBLE
            if (!isClickTip) {
                findViewById<TextView>(R.id.markTip).visibility = View.VISIBLE
            }
        }
        val res = resources
        val resultClose = R.id.resultClose
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
        // drawable's minimum size. The icon goes in the first, left-hand slot.
        val right = res?.getDrawable(drawable)
        right?.setBounds(
            0, 0,
            right?.minimumWidth!!, right.minimumHeight
        )
        findViewById<TextView>(resultClose).setCompoundDrawables(right, null, null, null)
        findViewById<TextView>(resultClose).text = text
    }

    /**
     * 模糊搜索地址
     * @param keyword 搜索内容
     */
    private fun searchSuggestion(keyword: String) {
        // Incremented before the blank check, so even an ignored keyword makes any pending
        // response stale. For example, "a" gets seq 1 and "ab" gets seq 2; if the "a" reply
        // arrives last, 1 ≠ 2 and it is dropped.
        val seq = ++searchSeq
        //去除空格字符
        if (keyword.trim().isEmpty()) {
            return
        }
        // A new local search client is created for each call; it shadows the field set in initMap.
        val tencentSearch = TencentSearch(this)
        val suggestionParam = SuggestionParam()
        suggestionParam.keyword(keyword)
        // A cached city other than "全国" always wins over the located city and is stored in
        // locationCity for later searches.
        if (StringUtils.isNotEmpty(AppCache.getNewCurrCity().city_name)) {
            if ("全国" != AppCache.getNewCurrCity().city_name) {
                locationCity = AppCache.getNewCurrCity().city_name
            }
        }
        if (StringUtils.isEmpty(locationCity)) {
            locationCity = "长沙"
        }
        suggestionParam.region(locationCity)
        tencentSearch.suggestion(suggestionParam, object : HttpResponseListener<BaseObject?> {
            override fun onSuccess(i: Int, baseObject: BaseObject?) {
                // Out-of-date replies change nothing: no toast, no list update.
                if (seq != searchSeq) return
                if (baseObject == null) {
                    Toast.makeText(this@WeddingLocationActivity, "查询失败，请检查网络是否通畅", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // The response is assumed to be suggestion data; any other type would throw
                // ClassCastException.
                val resultObject = baseObject as SuggestionResultObject
                results.clear()
                // results now refers to the response's own list; the reordering below clears and
                // refills that same list.
                results = resultObject.data
                // Set before the emptiness check, so both the results view and the empty view open
                // expanded.
                isExpand = true
                if (StringUtils.isNotEmptyList(results)) {
                    if (StringUtils.isNotEmptyList(results)) {
                        val localCity = AppCache.getNewCurrCity().city_name
                        // Suggestions whose district contains the cached city move to the front,
                        // and each group keeps its original order. An empty city name matches
                        // every district, so the order stays the same. Entries are dereferenced
                        // with !!, so a null entry would throw.
                        if ("全国" != localCity) {
                            val localResultData =
                                ArrayList<SuggestionResultObject.SuggestionData?>()
                            val otherRestltData =
                                ArrayList<SuggestionResultObject.SuggestionData?>()
                            for (index in 0 until results.size) {
                                if (results[index]!!.district.contains(localCity)) {
                                    localResultData.add(results[index])
                                } else {
                                    otherRestltData.add(results[index])
                                }
                            }
                            results.clear()
                            results.addAll(localResultData)
                            results.addAll(otherRestltData)
                        }
                        adapter?.clear()
                        // At most 10 rows are shown, but the counts in the texts below use
                        // results.size; for example, 15 suggestions show 10 rows and report 15.
                        adapter?.addData(if (results.size > sizeSearch) results.subList(0, 10) else results)
                        val parameter = findViewById<RecyclerView>(R.id.map_search_result).layoutParams
                        if (results.size > 6) {
                            parameter.height =
                                (AppCache.getScreenHeight() * 0.5622189f).toInt()
                        } else {
                            parameter.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        findViewById<RecyclerView>(R.id.map_search_result).layoutParams = parameter
                        findViewById<TextView>(R.id.tvSearchTip).text =
                            "找到" + results.size + "条相近地址\n" + "您可以先选择相近地址后，再进行精准标记"
                        val tipColor = resources.getColor(R.color.color_dc1414)
                        // The span start grows with the number of digits in the count, so the
                        // highlight stays on the number in the fixed message.
                        TextSpanUtils.setColorSpan(
                            tipColor,
                            findViewById<TextView?>(R.id.tvSearchTip),
                            findViewById<TextView>(R.id.tvSearchTip).text.toString().trim(),
                            (results.size.toString()).length + 3,
                            2
                        )

                        findViewById<TextView>(R.id.resultNum).text =
                            "找到" + results.size + "条相近地址"
                        val resultNumColor = resources.getColor(R.color.color_dc1414)
                        TextSpanUtils.setColorSpan(
                            resultNumColor,
                            findViewById<TextView?>(R.id.resultNum),
                            findViewById<TextView>(R.id.resultNum).text.toString().trim(),
                            (results.size.toString()).length + 3,
                            2
                        )
                        // Returning here keeps the empty-result view for responses with no
                        // suggestions.
                        updateResultPanel()
                        return
                    }
                }
                // The empty state quotes the keyword that was searched.
                showEmptyResult(keyword)
            }

            // A failed request is only logged; the list, panel and texts keep their previous state
            // and the user sees no message.
            override fun onFailure(error: Int, message: String?, throwable: Throwable?) {
                LogUtils.error("test", "error code:$error, msg:$message")
            }
        })
    }

    /**
     * The map view needs the activity's resume, pause and destroy calls forwarded to it to start
     * and stop rendering.
     */
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData() {

    }

    override fun initLayout(): Int {
        return R.layout.activity_wedding_poisearch
    }

    /**
     * Extra names for the incoming coordinates; the result intent uses the same literal strings,
     * so callers read and write the same keys.
     */
    companion object {
        private const val STR_LAT = "addrLat"
        private const val STR_LNG = "addrLng"
    }

}
