/*
 * Builds and runs the home screen for one direct shop. The first createView inflates a collapsing
 * layout, wires the click handlers and pull-to-refresh, sets up the list adapters and requests the
 * home payload. requestHomeData fetches the page entity, and loadHomeData fills each section from
 * it: tips, shop info, banner slider, ad strips, products, cases with tag filters, stories and
 * footer ads. Sections with no data are hidden. A Timer posts message 1001 to a handler that
 * slides a tip card in and out; onResume restarts that timer and registers a message-count
 * receiver, and onPause stops both. The root view is cached, so setup runs once, and later calls
 * reload only when the current city has changed.
 */
package com.velvaria.ui.lexidirect.fragment

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.google.android.material.appbar.AppBarLayout
import androidx.collection.ArrayMap
import androidx.core.widget.NestedScrollView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.growingio.android.sdk.collection.GrowingIO
import com.velvaria.R
import com.velvaria.utils.AppConfig
import com.velvaria.entity.AdsBean
import com.velvaria.entity.DirectBean
import com.velvaria.entity.DirectCaseListEntity
import com.velvaria.entity.DirectHomeEntity
import com.velvaria.entity.DirectMainBottomBean
import com.velvaria.entity.HeadlinesBean
import com.velvaria.entity.ShopProductsEntity
import com.velvaria.ui.BaseFragment
import app.shop.state.FlagState
import app.shop.api.ShopRepository
import com.velvaria.ui.homepage.city.LocationCityChooseActivity
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver
import com.velvaria.ui.lexidirect.DirectCaseListActivity
import com.velvaria.ui.lexidirect.DirectCommentListActivity
import com.velvaria.ui.lexidirect.DirectProductListActivity
import com.velvaria.ui.lexidirect.DirectStoryActivity
import app.direct.api.DirectRequestManager
import com.velvaria.ui.lexidirect.adapter.CaseListRecycleAdapter
import com.velvaria.ui.lexidirect.adapter.DirectHomeBottomAdsRecyclerAdapter
import com.velvaria.ui.lexidirect.adapter.DirectIconsRecyclerAdapter
import com.velvaria.ui.lexidirect.adapter.DirectProductListAdapter
import com.velvaria.ui.lexidirect.adapter.DongTaiListRecycleAdapter
import com.velvaria.ui.lexidirect.adapter.OXListRecycleAdapter
import com.velvaria.ui.lexidirect.adapter.StoryListRecycleAdapter
import com.velvaria.ui.lexidirect.adapter.product.DirectBottomAdapter
import app.callback2.BitmapCallback
import com.velvaria.utils.AnalyticsUtils
import com.velvaria.utils.AnimUtils
import com.velvaria.utils.ActivityRouter
import com.velvaria.utils.CheckUtils
import com.velvaria.utils.ChatUtils
import com.velvaria.utils.DensityUtils
import com.velvaria.widget.HorizontalRecyclerView
import com.velvaria.utils.ImageLoader
import app.util.LoadingDialogHelper
import com.velvaria.utils.MessageCountManager
import com.velvaria.utils.ScreenUtils
import com.velvaria.utils.UiHandler
import com.velvaria.utils.UserUtils
import com.velvaria.widget.FlowLayout
import com.velvaria.widget.IstPtrHeader
import com.velvaria.ui.lexidirect.fragment.ImageViewBitmapCallback
import com.velvaria.ui.lexidirect.fragment.AdsPageTransformer
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import org.json.JSONException
import org.json.JSONObject

/**
 * As the app-bar offset listener, the fragment fades in the toolbar title and records whether the
 * bar is fully expanded. checkCanDoRefresh reads that flag to decide whether pull-to-refresh may
 * start. As the PtrHandler, it reloads the home data when a refresh begins.
 */
class DirectHomeFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener, BaseSliderView.OnSliderClickListener, PtrHandler {

    /**
     * Adapter for the horizontal bottom action bar (chat, call, reserve, store). The
     * img_show_switch branch of onClick also reads its item count.
     */
    private var directBottomAdapter: DirectBottomAdapter? = null
    /**
     * Tip timing config from the last home payload. Its interval_time, display_time and
     * first_delay_time are seconds, and the code multiplies them by 1000 for the Timer.
     */
    private var cfgBean: DirectHomeEntity.TipsEntity.TipsCfgBean? = null
    /**
     * Copied from tips_cfg.is_loop in loadHomeData. In the 1001 handler, 0 stops the tips after
     * the last one; any other value wraps back to the first.
     */
    private var isLoop = 0
    /**
     * Index of the next tip to show. It advances right after each slide-in, so the tip on screen
     * is msgIndex - 1. The tip card click listener relies on this offset.
     */
    private var msgIndex = 0
    /**
     * Pull-to-refresh is allowed only while onOffsetChanged last saw offset 0, meaning the app bar
     * is fully expanded. Otherwise a downward drag scrolls the content instead.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        return mIsExpand
    }

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        requestHomeData()
    }

    /**
     * Receives the 1001 messages that the TimerTask thread sends. The view work for the tip card
     * therefore happens here, not inside the timer task. Each message, whatever its what value,
     * first dismisses the shared loading dialog.
     */
    private val myHandler = object : UiHandler(activity) {
        override fun handleMessage(msg: Message) {
            LoadingDialogHelper.getInstance().dismiss()
            when (msg.what) {
                1001 -> {
                    val ll_msg = rootView?.findViewById(R.id.ll_msg) as? LinearLayout
                    // The card's tag records whether a tip is currently shown; a missing or
                    // non-Boolean tag counts as hidden. Ticks therefore alternate: one shows the
                    // next tip, the following one slides the card out. With interval 3 and display
                    // 5, the first tip appears at 3 s, leaves at 8 s, and the next appears at 13
                    // s.
                    val type = ll_msg?.tag as? Boolean ?: false
                    if (!type) {
                        ll_msg?.tag = true
                        // Once every tip has been shown, is_loop 0 cancels the task and no further
                        // tips appear. Any other value wraps back to the first tip, unless there are none.
                        if (msgIndex >= tipsBeans!!.size) {
                            if (isLoop == 0 || tipsBeans!!.isEmpty()) {
                                mCycleTask?.cancel()
                                return
                            } else {
                                msgIndex = 0
                            }
                        }
                        val tipsBean = tipsBeans!![msgIndex]
                        // Without a title, the title row is hidden and the content may use two
                        // lines. With a title, the content is cut to one line under it.
                        if(CheckUtils.isEmpty(tipsBean.title)){
                            rootView?.findViewById<TextView>(R.id.tv_msg_title)?.visibility = View.GONE
                            rootView?.findViewById<TextView>(R.id.tv_msg)?.maxLines = 2
                        }else{
                            rootView?.findViewById<TextView>(R.id.tv_msg_title)?.visibility = View.VISIBLE
                            rootView?.findViewById<TextView>(R.id.tv_msg)?.maxLines = 1
                            rootView?.findViewById<TextView>(R.id.tv_msg_title)?.text = tipsBean.title
                        }
                        rootView?.findViewById<TextView>(R.id.tv_msg)?.text = tipsBean.content
                        ImageLoader.getInstance().display(activity,tipsBean.icon,rootView?.findViewById<ImageView>(R.id.img_msg))
                        // The index advances only after the tip is bound, so the click listener
                        // finds the visible tip at msgIndex - 1. For example, after tips 0 and 1
                        // were shown, msgIndex is 2 and a click opens tip 1.
                        msgIndex++
                        AnimUtils.getInstance().slideIn(rootView?.findViewById<LinearLayout>(R.id.ll_msg), 500, DensityUtils.dip2px(activity,248f).toFloat())
                    } else {
                        // Hiding resets the tag to false, so the next tick runs the show branch
                        // with the next tip.
                        rootView?.findViewById<LinearLayout>(R.id.ll_msg)?.tag = false
                        AnimUtils.getInstance().slideOut(rootView?.findViewById<LinearLayout>(R.id.ll_msg), 500, 0f)
                    }
                }
            }
        }
    }

    /**
     * i is 0 when the bar is fully expanded and -totalScrollRange when fully collapsed. The alpha
     * grows linearly with the offset. For example, with a range of 400 and i = -200, alpha is 200
     * * 255 / 400 = 127, so the title is half visible. The title keeps the RGB of titleColor.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        val percentage = Math.abs(i) * 255 / maxScroll
        val range = rootView?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.canScrollVertically(-1)
        val color = Color.argb(percentage, Color.red(titleColor), Color.green(titleColor),
                Color.blue(titleColor))
        rootView?.findViewById<View>(R.id.toolbarTitle)?.findViewById<TextView>(R.id.tvTitle)?.visibility = View.VISIBLE
        rootView?.findViewById<View>(R.id.toolbarTitle)?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(color)
        // lltop stays visible while the bar is at most half collapsed. With a range of 400, that
        // means |i| up to 200.
        if (Math.abs(i) <= maxScroll / 2) {
            rootView?.findViewById<LinearLayout>(R.id.lltop)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<LinearLayout>(R.id.lltop)?.visibility = View.INVISIBLE
        }

        // mIsExpand is read by checkCanDoRefresh, so pull-to-refresh works only at offset 0.
        if (i == 0) {
            mIsExpand = true
        } else {
            mIsExpand = false
        }
    }

    /**
     * Only the first call builds the view. Later calls reuse the cached rootView and first detach
     * it from any previous parent by clearing that parent. After either path, the city check below
     * runs.
     */
    override fun createView(inflater: LayoutInflater): View {
        if (rootView == null) {
            // The city id is cached before the first load. refreshCity later compares against it
            // to decide whether a reload is needed.
            cityId = ScreenUtils.getCurrCity().city_id
            rootView = inflater.inflate(R.layout.fragment_direct_home_one, null)
            rootView?.findViewById<TextView>(R.id.cityName)?.text = ScreenUtils.getCurrCity()?.city_name
            rootView?.findViewById<AppBarLayout>(R.id.appbar)?.addOnOffsetChangedListener(this)
            // Only RGB is taken from this color. onOffsetChanged supplies the alpha from the
            // scroll offset.
            titleColor = resources.getColor(R.color.color_1a1a1a)
            // initData shows the loading dialog and starts the async home request. The response is
            // handled later in loadHomeData.
            initData()
            initRecyclerViews()
            rootView?.findViewById<TextView>(R.id.txtAllProduct)?.setOnClickListener(this)
            rootView?.findViewById<ImageView>(R.id.imgGift)?.setOnClickListener(this)
            rootView?.findViewById<TextView>(R.id.txtAllCase)?.setOnClickListener(this)
            rootView?.findViewById<ImageView>(R.id.imgPromise)?.setOnClickListener(this)
            rootView?.findViewById<TextView>(R.id.tvMijStory)?.setOnClickListener(this)
            rootView?.findViewById<TextView>(R.id.tvMijShop)?.setOnClickListener(this)
            rootView?.findViewById<ImageView>(R.id.img_show_switch)?.setOnClickListener(this)
            rootView?.findViewById<TextView>(R.id.tvMijDTai)?.setOnClickListener(this)
            rootView?.findViewById<LinearLayout>(R.id.llCity)?.setOnClickListener(this)
            rootView?.findViewById<FrameLayout>(R.id.fl_tongzhi)?.setOnClickListener(this)
            rootView?.findViewById<ImageView>(R.id.headerBack)?.setOnClickListener(this)
            // A tip card click sets isClickTip, so onResume will not restart the tip timer. A tip
            // that has a product_id opens that product's detail. Otherwise the comment list opens,
            // with comID set when the tip has a comment_id, or with no comID when no tip matches.
            // Either way the card slides out.
            rootView?.findViewById<LinearLayout>(R.id.ll_msg)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    isClickTip = true
                    // This local hides the field. It points at the tip currently on screen: with
                    // field msgIndex 3, it opens tip 2. A value of -1, before any tip was shown,
                    // fails the bounds check and falls through to the plain comment list.
                    var msgIndex = msgIndex-1
                    if(CheckUtils.isNotEmptyList(tipsBeans) &&  msgIndex < tipsBeans?.size!! && msgIndex>=0 ){
                        val product_id = tipsBeans?.get(msgIndex)?.product_id
                        if(CheckUtils.isNotEmpty(product_id)){
                            ActivityRouter.toProductDetail(activity, tipsBeans?.get(msgIndex)?.product_id)
                            AnimUtils.getInstance().slideOut(rootView?.findViewById<LinearLayout>(R.id.ll_msg), 500, 0f)
                            return
                        }
                    }
                    val bundle = Bundle()
                    // The same bounds check guards the comment lookup, so an index out of range
                    // just opens the list without a comID.
                    if(CheckUtils.isNotEmptyList(tipsBeans) &&  msgIndex < tipsBeans?.size!! && msgIndex>=0 ){
                        val comment_id = tipsBeans?.get(msgIndex)?.comment_id
                        if(CheckUtils.isNotEmpty(comment_id)){
                            bundle.putString("comID", comment_id)
                        }
                    }
                    openActivity(DirectCommentListActivity::class.java,bundle)
                    AnimUtils.getInstance().slideOut(rootView?.findViewById<LinearLayout>(R.id.ll_msg), 500, 0f)
                }
            })

            // initHeaderVisibility reads the type argument set by newInstance. This has to run
            // after rootView exists, since it changes views inside it.
            initHeaderVisibility()
            initPtrFrame()
            // lllisttop becomes focusable and takes focus when the view is first built.
            rootView?.findViewById<LinearLayout>(R.id.lllisttop)?.setFocusable(true)
            rootView?.findViewById<LinearLayout>(R.id.lllisttop)?.setFocusableInTouchMode(true)
            rootView?.findViewById<LinearLayout>(R.id.lllisttop)?.requestFocus()
        } else {
            // On reuse, the cached view may still be attached to its previous container. The
            // fragment clears that container before returning the view.
            if (rootView?.parent != null) {
                (rootView?.parent as? ViewGroup)?.removeAllViews()
            }
        }

        // 城市切换后重新加载数据
        if (rootView?.findViewById<TextView>(R.id.cityName)?.text != null && CheckUtils.isNotEmpty(rootView?.findViewById<TextView>(R.id.cityName)?.text.toString())) {
            // Runs only when the city label is non-empty. If the current city name differs from
            // the label, the label is updated, the loading dialog is shown and the home data is
            // requested again. On the first build, the label was just set from the same source, so
            // nothing reloads here.
            if (ScreenUtils.getCurrCity()?.city_name != rootView?.findViewById<TextView>(R.id.cityName)?.text.toString()) {
                rootView?.findViewById<TextView>(R.id.cityName)?.text = ScreenUtils.getCurrCity()?.city_name
                LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind))
                requestHomeData()
            }
        }
        return rootView!!
    }

    /**
     * The custom IstPtrHeader acts as both the header view and a UI handler of the pull frame. The
     * fragment is the PtrHandler, so checkCanDoRefresh and onRefreshBegin control when and what
     * refreshes.
     */
    private fun initPtrFrame() {
        // 下拉刷新
        val frameLayout = IstPtrHeader(context!!)
        rootView?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.run {
            headerView = frameLayout
            addPtrUIHandler(frameLayout)
            setPtrHandler(this@DirectHomeFragment)
            disableWhenHorizontalMove(true) //解决横向滑动和竖直滑动的冲突
            // The header stays visible during a refresh. Both callbacks of requestHomeData call
            // refreshComplete to end it.
            isKeepHeaderWhenRefresh = true
            isEnabledNextPtrAtOnce = true
            setBackgroundResource(R.color.color_f8f8f8)
        }
    }

    private var iconsRecyclerAdapter: DirectIconsRecyclerAdapter? = null

    private var mProductListRecycleAdapter: DirectProductListAdapter? = null

    private var mCaseListRecycleAdapter: CaseListRecycleAdapter? = null

    private var oxListRecycleAdapter: OXListRecycleAdapter? = null

    private var dtListRecycleAdapter: DongTaiListRecycleAdapter? = null

    private var storyListRecycleAdapter: StoryListRecycleAdapter? = null

    /**
     * Creates an adapter for each section list. The data lists are filled later in loadHomeData,
     * except the icon grid and bottom bar, which are filled here with fixed entries.
     */
    private fun initRecyclerViews() {
        //1.初始化TopRV
        iconsRecyclerAdapter = DirectIconsRecyclerAdapter(activity)
        // The top icons use a three-column grid, matching the three entries added below.
        rootView?.findViewById<RecyclerView>(R.id.recyclerViewTopTag)?.run {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = iconsRecyclerAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
        }
        //2.初始化ad
        if (headView == null) {
            headView = LayoutInflater.from(activity).inflate(R.layout.direct_fragment_home_head, null)
            sliderLayout = headView?.findViewById<SliderLayout>(R.id.sliderLayout)!!
            iconsRecyclerAdapter?.addHeaderView(headView)
        }
        rootView?.findViewById<RecyclerView>(R.id.recyclerViewTopTag)?.visibility = View.VISIBLE
        // The three entries carry ids 1 to 3. The list and the adapter are cleared first, so
        // running this again does not duplicate them.
        iconLists.clear()
        iconLists.add(DirectBean("选产品", R.drawable.icon_direct_home_product, 1))
        iconLists.add(DirectBean("找案例", R.drawable.icon_direct_home_case, 2))
        iconLists.add(DirectBean("看客评", R.drawable.icon_direct_home_comment, 3))
        iconsRecyclerAdapter?.clear()
        // The adapter gets a new ArrayList<Any> copy of iconLists, not the field itself.
        iconsRecyclerAdapter?.addData(ArrayList<Any>(iconLists))


        //3.初始化产品
        mProductListRecycleAdapter = DirectProductListAdapter(activity)
        val pmanager = LinearLayoutManager(activity)
        pmanager.orientation = LinearLayoutManager.VERTICAL
        rootView?.findViewById<RecyclerView>(R.id.recyclerViewMijProduct)?.run {
            layoutManager = pmanager
            adapter = mProductListRecycleAdapter
            // Nested scrolling is off, so this vertical list moves with the outer NestedScrollView
            // instead of scrolling on its own.
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
        }
        //5.初始化案例
        mCaseListRecycleAdapter = CaseListRecycleAdapter(activity)
        val cmanager = LinearLayoutManager(activity)
        cmanager.orientation = LinearLayoutManager.HORIZONTAL
        rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerCase)?.run {
            layoutManager = cmanager
            adapter = mCaseListRecycleAdapter
        }

        //6.初始化OX广告
        oxListRecycleAdapter = OXListRecycleAdapter(activity)
        val omanager = LinearLayoutManager(activity)
        omanager.orientation = LinearLayoutManager.HORIZONTAL
        rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerViewMijOX)?.run {
            layoutManager = omanager
            adapter = oxListRecycleAdapter
        }
        //7.初始化动态广告
        dtListRecycleAdapter = DongTaiListRecycleAdapter(activity)
        val dmanager = LinearLayoutManager(activity)
        dmanager.orientation = LinearLayoutManager.HORIZONTAL
        rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerViewMijDTai)?.run {
            layoutManager = dmanager
            adapter = dtListRecycleAdapter
        }
        //8.初始化新娘故事
        storyListRecycleAdapter = StoryListRecycleAdapter(activity, 1)
        val smanager = LinearLayoutManager(activity)
        smanager.orientation = LinearLayoutManager.HORIZONTAL
        rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerViewMijStory)?.run {
            layoutManager = smanager
            adapter = storyListRecycleAdapter
        }

        // 初始化底部操作栏
        val chatList = ArrayList<DirectMainBottomBean>()
        chatList.add(DirectMainBottomBean("咨询", R.drawable.ic_direct_ask))
        chatList.add(DirectMainBottomBean("电话", R.drawable.ic_direct_call))
        chatList.add(DirectMainBottomBean("预约", R.drawable.ic_direct_register))
        chatList.add(DirectMainBottomBean("体验店", R.drawable.ic_direct_shop))
        directBottomAdapter = DirectBottomAdapter()

        // Item positions follow the order of chatList above: 0 chat, 1 call, 2 reservation, 3
        // store page. Each action first tracks an analytics event with the same position label.
        directBottomAdapter?.setItemClickListener(object : DirectBottomAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                when (position) {
                    0 -> {//咨询
                        val json3 = JSONObject()
                        try {
                            json3.put("app_event_position", "直营首页")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        AnalyticsUtils.track("app_private_msg", json3)
                        // shopId comes from the shop_info in loadHomeData. Before any load
                        // succeeds, it is an empty string.
                        ChatUtils.getInstance().startChat(activity, "ziying", shopId, "", "")
                    }
                    // Calling needs a non-empty phoneNum. The call is recorded with the shop id
                    // before the dialer opens.
                    1 -> if (CheckUtils.isNotEmpty(phoneNum)) {
                        val json1 = JSONObject()
                        try {
                            json1.put("app_event_position", "直营首页")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        AnalyticsUtils.track("app_call", json1)
                        UserUtils.recordCall(phoneNum, "ziying", shopId, "", "")
                        UserUtils.callPhone(activity, phoneNum)
                    }
                    // Reservation needs a logged-in user. The loading dialog shown here is
                    // dismissed in requestReservationApi on every result.
                    2 -> if (CheckUtils.checkLogin()) {
                        val json2 = JSONObject()
                        try {
                            json2.put("app_event_position", "直营首页")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        AnalyticsUtils.track("app_order", json2)
                        LoadingDialogHelper.getInstance().show(activity, "正在预约，请稍后...")
                        requestReservationApi()
                    }
                    3 -> {//体验店

                        val json33 = JSONObject()
                        try {
                            json33.put("app_event_position", "直营首页")
                            json33.put("app_event_name", "体验店")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        AnalyticsUtils.track("app_web", json33)

                        // When the payload had no more_store_url, a fixed web page opens instead.
                        if (CheckUtils.isEmpty(moreStoreUrl)) {
                            ActivityRouter.toWebView(activity, "https://m.wedding-shop.example/mobile/activity/tyd-index", "", null)
                        } else {
                            ActivityRouter.toWebView(activity, moreStoreUrl, "", null)
                        }
                    }
                }
            }

        })


        val cchart = LinearLayoutManager(activity)
        cchart.orientation = LinearLayoutManager.HORIZONTAL
        rootView?.findViewById<RecyclerView>(R.id.recycler_bottom)?.run {
            layoutManager = cchart
            adapter = directBottomAdapter
        }
        // The four fixed actions are added after the adapter is attached to recycler_bottom.
        directBottomAdapter?.addData(chatList)

        //10.初始化①②③④等底部
        val recommendmanager = LinearLayoutManager(activity)
        recommendmanager.orientation = LinearLayoutManager.VERTICAL
        rootView?.findViewById<RecyclerView>(R.id.recyclerViewBottom)?.run {
            layoutManager = recommendmanager
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
        }
        directHomeBottomAdsRecyclerAdapter = DirectHomeBottomAdsRecyclerAdapter(activity)
        rootView?.findViewById<RecyclerView>(R.id.recyclerViewBottom)?.adapter = directHomeBottomAdsRecyclerAdapter
    }

    /**
     * The loading dialog shown here is dismissed in both callbacks of requestHomeData, and also by
     * any 1001 tip message.
     */
    override fun initData() {
        // 加载数据
        LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind))
        requestHomeData()
    }

    /**
     * 初始化Header左侧样式
     */
    private fun initHeaderVisibility() {
        // Without arguments, the layout's default visibilities stay as they are. The type value
        // sent by newInstance picks the header: "显示返回键" shows the back button and hides the city
        // picker. Any other value shows the city picker and hides the back button.
        val bundle = arguments
        if (bundle != null) {
            val type = bundle.getString("type")
            if (CheckUtils.isNotEmpty(type) && type == "显示返回键") {
                rootView?.findViewById<ImageView>(R.id.headerBack)?.visibility = View.VISIBLE
                rootView?.findViewById<LinearLayout>(R.id.llCity)?.visibility = View.GONE
            } else if (CheckUtils.isNotEmpty(type) && type == "婚庆服务") {
                rootView?.findViewById<ImageView>(R.id.headerBack)?.visibility = View.GONE
                rootView?.findViewById<LinearLayout>(R.id.llCity)?.visibility = View.VISIBLE
            } else {
                rootView?.findViewById<ImageView>(R.id.headerBack)?.visibility = View.GONE
                rootView?.findViewById<LinearLayout>(R.id.llCity)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 接收消息数量更新广播
     */
    override fun onResume() {
        super.onResume()
        // 消息红点
        registerMsgReceiver()
        MessageCountManager.getInstance().updateCount(rootView?.findViewById<TextView>(R.id.countView))
        // Autoplay resumes here and stops in onPause, so the banner does not cycle while the
        // fragment is in the background.
        sliderLayout?.startAutoCycle()
        refreshCity()
        //重启启动定时器
        if (!isClickTip) {
            // The tip timer restarts only when tips were loaded and the user has not clicked a tip
            // since. The config is in seconds: with interval 3 and display 5, the first tick comes
            // after 3000 ms and later ticks every 5000 ms. msgIndex is kept, so tips continue
            // where they stopped.
            if (cfgBean != null && tipsBeans != null) {
                if (msgIndex <= tipsBeans!!.size) {
                    var l1 = (cfgBean!!.interval_time!! * 1000).toLong()
                    var l2 = (cfgBean!!.display_time!! * 1000).toLong()
                    startCycleTimer(l1, l2)
                }
            }
        }
    }

    /**
     * Any earlier timer and task are cancelled first, so only one cycle runs at a time. A new
     * Timer is created each time because a cancelled java.util.Timer cannot schedule again. l1 is
     * the first delay and l2 the repeat period, both in milliseconds. Each run only sends message
     * 1001 to the handler.
     */
    private fun startCycleTimer(l1: Long, l2: Long) {
        mCycleTimer?.cancel()
        mCycleTask?.cancel()
        mCycleTimer = Timer()
        mCycleTask = object : TimerTask() {
            override fun run() {
                myHandler.sendEmptyMessage(1001)
            }
        }
        mCycleTimer?.schedule(mCycleTask, l1, l2)
    }

    fun refreshCity() {
        // The label is set from UserUtils on every call. A reload happens only when the current
        // city id differs from the cached cityId. The cache is updated after the request starts,
        // so one city change triggers exactly one reload.
        rootView?.findViewById<TextView>(R.id.cityName)?.text = UserUtils.getCurrentCityName()
        val cityId = ScreenUtils.getCurrCity().city_id
        if (cityId != this.cityId) {
            requestHomeData()
            this.cityId = ScreenUtils.getCurrCity().city_id
        }
        ("1".equals(ScreenUtils.getCurrCity().is_jm))
    }

    /**
     * Stops banner autoplay and the tip timer. The receiver is unregistered only while it exists
     * and isReceiver is true. Any exception from unregistering is caught and printed, and the flag
     * is cleared either way.
     */
    override fun onPause() {
        super.onPause()
        sliderLayout?.stopAutoCycle()
        mCycleTimer?.cancel()
        mCycleTask?.cancel()
        try {
            if (newMsgReceiver != null && isReceiver) {
                activity?.unregisterReceiver(newMsgReceiver)
                newMsgReceiver = null
            }
            isReceiver = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The request carries only the user id. Both callbacks dismiss the loading dialog, end
     * pull-to-refresh and show the scroll view. Only a result with error 0 is passed to
     * loadHomeData. A failure, or a non-zero error, leaves the previous content in place.
     */
    private fun requestHomeData() {
        DirectRequestManager.getInstance(activity).getZhiyinHomepage(UserUtils.getUid(), object : HttpCallback<MJBaseHttpResult<DirectHomeEntity>>() {
            override fun onSuccess(response: MJBaseHttpResult<DirectHomeEntity>, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                rootView?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete()
                rootView?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.visibility = View.VISIBLE
                if (response.getError() == 0) {
                    loadHomeData(response.data)
                }
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                rootView?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete()
                rootView?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * The last entity loaded. The case tag click listeners read case_tag from here when tapped,
     * not from the list that existed when they were built.
     */
    private var entity: DirectHomeEntity? = null
    /**
     * The ads behind the imgGift and imgPromise clicks. Until a payload sets them, they are empty
     * AdsBean instances.
     */
    private var mjGiftAdsBean = AdsBean()
    private var mjServiceAdsBean = AdsBean()

    /**
     * A null entity leaves the screen unchanged. Otherwise each section is filled or hidden on its
     * own. A section whose list is empty is hidden, apart from the slider, which then keeps its
     * old slides.
     */
    private fun loadHomeData(entity: DirectHomeEntity?) {
        if (entity == null) {
            return
        } else {
            this.entity = entity
        }

        // New tips reset the index and clear isClickTip, so the cycle starts again from the first
        // tip. tips_cfg and its is_loop and time fields are asserted non-null.
        if (entity?.tips != null) {
            isClickTip = false
            msgIndex = 0
            rootView?.findViewById<LinearLayout>(R.id.ll_msg)?.visibility = View.VISIBLE
            this.tipsBeans = entity?.tips!!.tips
            this.cfgBean = entity?.tips!!.tips_cfg
            val handler = Handler()
            isLoop = cfgBean!!.is_loop!!
            // 开启定时器
            handler.postDelayed({
                var l1 = (cfgBean!!.interval_time!! * 1000).toLong()
                var l2 = (cfgBean!!.display_time!! * 1000).toLong()
                if (isResumed) startCycleTimer(l1, l2)
            }, (cfgBean!!.first_delay_time!! * 1000).toLong()) // 延时cfgBean.first_delay_time 再  新开线程
        } else {
            rootView?.findViewById<LinearLayout>(R.id.ll_msg)?.visibility = View.GONE
        }

        if (entity?.shop_info != null) {
            // 设置店铺信息
            this.phoneNum = entity.shop_info?.phone!!
            this.shopId = entity.shop_info?.shop_id!!
            this.shopName = entity.shop_info?.name!!
            this.shopType = entity.shop_info?.join_type!!
            this.shopLikeNum = entity.shop_info?.num!!
            rootView?.findViewById<TextView>(R.id.tvShopName)?.text = shopName
            rootView?.findViewById<TextView>(R.id.tvMijNum)?.text = shopLikeNum
            rootView?.findViewById<TextView>(R.id.tvTitle)?.text = shopName
            if (CheckUtils.isNotEmpty(entity.shop_info?.join_type_ico)) {
                // The remote join-type icon is drawn 15dp high and keeps its aspect ratio. At 3x
                // density, 15dp is 45px, so a 60x20 bitmap becomes 45 * 60 / 20 = 135px wide. With
                // no icon URL, shopType values 1 to 3 pick a local drawable, and other values
                // leave the image unchanged.
                ImageLoader.getInstance().loadBitmap(activity, entity.shop_info?.join_type_ico, object : BitmapCallback {

                    override fun callback(bitmap: Bitmap) {
                        //获取宽高
                        val width = bitmap.width
                        val height = bitmap.height
                        val layoutParams = rootView?.findViewById<ImageView>(R.id.imgShopType)?.layoutParams
                        if (layoutParams != null) {
                            layoutParams.width = DensityUtils.dip2px(activity, 15f) * width / height
                            layoutParams.height = DensityUtils.dip2px(activity, 15f)
                        }
                        rootView?.findViewById<ImageView>(R.id.imgShopType)?.layoutParams = layoutParams
                        rootView?.findViewById<ImageView>(R.id.imgShopType)?.setImageBitmap(bitmap)
                    }
                })
            } else
                when (shopType) {
                    "1" -> rootView?.findViewById<ImageView>(R.id.imgShopType)?.setImageResource(R.drawable.icon_direct_jiameng_t3)
                    "2" -> rootView?.findViewById<ImageView>(R.id.imgShopType)?.setImageResource(R.drawable.icon_direct_jiameng_t2)
                    "3" -> rootView?.findViewById<ImageView>(R.id.imgShopType)?.setImageResource(R.drawable.icon_direct_jiameng_t1)
                    else -> {
                    }
                }
            rootView?.findViewById<TextView>(R.id.tvMijNum)?.text = shopLikeNum
            ScreenUtils.saveDirectShopId(shopId)
            ScreenUtils.saveDirectShopPhone(phoneNum)
        }

        // The slider is rebuilt only when ads are present. An empty list leaves the previous
        // slides in place.
        if (CheckUtils.isNotEmptyList(entity.ads)) {
            setupSlider(entity.ads!!)
        }

        if (CheckUtils.isNotEmptyList(entity.mij_ox_ads)) {
            rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerViewMijOX)?.visibility = View.VISIBLE
            rootView?.findViewById<LinearLayout>(R.id.llMjOX)?.visibility = View.VISIBLE
            setOxList(entity.mij_ox_ads)
        } else {
            rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerViewMijOX)?.visibility = View.GONE
            rootView?.findViewById<LinearLayout>(R.id.llMjOX)?.visibility = View.GONE
        }

        if (CheckUtils.isNotEmptyList(entity.headlines)) {
            rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerViewMijDTai)?.visibility = View.VISIBLE
            rootView?.findViewById<LinearLayout>(R.id.llMjDTai)?.visibility = View.VISIBLE
            setHeadlines(entity.headlines)
        } else {
            rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerViewMijDTai)?.visibility = View.GONE
            rootView?.findViewById<LinearLayout>(R.id.llMjDTai)?.visibility = View.GONE
        }

        //配置新人中心广告栏
        if (CheckUtils.isNotEmptyList(entity.active_area)) {
            // Only the first active_area item is used. The image spans the screen width minus
            // 30dp, and its height keeps the photo's ratio. For example, on a 1080px screen at 3x,
            // the width is 1080 - 90 = 990 and a 690x200 photo gets height 200 * 990 / 690 = 286.
            // If parsing fails, the layout size stays as it was, but the image still loads.
            rootView?.findViewById<CardView>(R.id.cardGift)?.visibility = View.VISIBLE
            mjGiftAdsBean = entity.active_area!![0]
            val photosBean = mjGiftAdsBean.photo
            val adTitle = mjGiftAdsBean.title
            val layoutParams = rootView?.findViewById<ImageView>(R.id.imgGift)?.layoutParams
            //获取宽高
            try {
                val width = Integer.parseInt(photosBean!!.width)
                val height = Integer.parseInt(photosBean.height)

                val sw = ScreenUtils.getScreenWidth()
                val swMenu = sw - DensityUtils.dip2px(activity, 30f)
                if (layoutParams != null) {
                    layoutParams.height = height * swMenu / width
                    layoutParams.width = swMenu
                }
                rootView?.findViewById<ImageView>(R.id.imgGift)?.layoutParams = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The photo is asserted non-null here, outside the try block above. A missing photo
            // therefore fails here and is not caught.
            val url = photosBean!!.thumbnail
            loadImage(activity, url, adTitle, rootView?.findViewById<ImageView>(R.id.imgGift))
        } else {
            rootView?.findViewById<CardView>(R.id.cardGift)?.visibility = View.GONE
        }

        //配置服务广告
        if (CheckUtils.isNotEmptyList(entity.promise_advs)) {
            // This uses the same sizing as the gift card, taken from the first promise_advs item.
            // The clicked ad is kept in mjServiceAdsBean.
            rootView?.findViewById<LinearLayout>(R.id.llPromise)?.visibility = View.VISIBLE
            rootView?.findViewById<ImageView>(R.id.imgPromise)?.visibility = View.VISIBLE
            mjServiceAdsBean = entity.promise_advs!![0]
            val photosBean = mjServiceAdsBean.photo
            val adTitle = mjServiceAdsBean.title
            val layoutParams = rootView?.findViewById<ImageView>(R.id.imgPromise)?.layoutParams
            //获取宽高
            try {
                val width = Integer.parseInt(photosBean!!.width)
                val height = Integer.parseInt(photosBean.height)
                val sw = ScreenUtils.getScreenWidth()
                val swMenu = sw - DensityUtils.dip2px(activity, 30f)
                if (layoutParams != null) {
                    layoutParams.height = height * swMenu / width
                    layoutParams.width = swMenu
                }
                rootView?.findViewById<ImageView>(R.id.imgPromise)?.layoutParams = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val url = photosBean!!.thumbnail
            loadImage(activity, url, adTitle, rootView?.findViewById<ImageView>(R.id.imgPromise))
        } else {
            rootView?.findViewById<LinearLayout>(R.id.llPromise)?.visibility = View.GONE
            rootView?.findViewById<ImageView>(R.id.imgPromise)?.visibility = View.GONE
        }

        // 配置热门产品
        if (CheckUtils.isNotEmptyList(entity.hot_prods)) {
            rootView?.findViewById<TextView>(R.id.tvProductTitle)?.visibility = View.VISIBLE
            rootView?.findViewById<RecyclerView>(R.id.recyclerViewMijProduct)?.visibility = View.VISIBLE
            rootView?.findViewById<TextView>(R.id.txtAllProduct)?.visibility = View.VISIBLE
            // The product adapter is cleared before adding, so each load replaces the list instead
            // of appending to it.
            productsBeanlist = entity.hot_prods
            mProductListRecycleAdapter?.clear()
            mProductListRecycleAdapter?.addData(productsBeanlist!!)
        } else {
            rootView?.findViewById<TextView>(R.id.tvProductTitle)?.visibility = View.GONE
            rootView?.findViewById<RecyclerView>(R.id.recyclerViewMijProduct)?.visibility = View.GONE
            rootView?.findViewById<TextView>(R.id.txtAllProduct)?.visibility = View.GONE
        }

        //配置案例
        if (CheckUtils.isNotEmptyList(entity.cases)) {
            rootView?.findViewById<TextView>(R.id.tvCaseTitle)?.visibility = View.VISIBLE
            rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerCase)?.visibility = View.VISIBLE
            rootView?.findViewById<TextView>(R.id.txtAllCase)?.visibility = View.VISIBLE
            mCasesBeanList = entity.cases
            mCaseListRecycleAdapter?.clear()
            mCaseListRecycleAdapter?.addData(mCasesBeanList!!)
            // Tag chips are rebuilt from case_tag after clearing the flow layout. The loop stops
            // if the fragment is no longer added, since layoutInflater needs an attached host.
            if (CheckUtils.isNotEmptyList(entity?.case_tag)) {
                rootView?.findViewById<FlowLayout>(R.id.flCase)?.visibility = View.VISIBLE
                rootView?.findViewById<FlowLayout>(R.id.flCase)?.removeAllViews()
                val size = entity?.case_tag!!.size

                for (i in 0 until size) {
                    if (!isAdded) return
                    //动态添加textView
                    val tv = layoutInflater.inflate(R.layout.flow_textview_case, rootView?.findViewById<FlowLayout>(R.id.flCase), false) as TextView
                    val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.rightMargin = DensityUtils.dip2px(activity, 10f)
                    layoutParams.bottomMargin = DensityUtils.dip2px(activity, 10f)
                    tv.layoutParams = layoutParams
                    tv.text = entity.case_tag!![i].tag_name
                    rootView?.findViewById<FlowLayout>(R.id.flCase)?.addView(tv)

                    // The loop index is copied into tagIndex so each chip's listener keeps its own
                    // position.
                    val tagIndex = i
                    tv.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // A tap clears the selected and pressed state on every chip, marks
                            // this chip, and then reloads the case list for this chip's tag_id.
                            // The tag_id is asserted non-null.
                            val count = rootView?.findViewById<FlowLayout>(R.id.flCase)?.childCount!!
                            for (i in 0 until count) {
                                rootView?.findViewById<FlowLayout>(R.id.flCase)?.getChildAt(i)?.isSelected = false
                                rootView?.findViewById<FlowLayout>(R.id.flCase)?.getChildAt(i)?.isPressed = false
                            }
                            tv.isSelected = true
                            tv.isPressed = true
                            val tagId = this@DirectHomeFragment.entity?.case_tag?.get(tagIndex)?.tag_id
                            // 案例联动，进行案例加载
                            loadCaseList(tagId!!)
                        }
                    })
                }
            } else {
                rootView?.findViewById<FlowLayout>(R.id.flCase)?.visibility = View.GONE
            }
        } else {
            rootView?.findViewById<TextView>(R.id.tvCaseTitle)?.visibility = View.GONE
            rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerCase)?.visibility = View.GONE
            rootView?.findViewById<TextView>(R.id.txtAllCase)?.visibility = View.GONE
        }

        // Stories follow the same clear-then-add pattern. The header row and the list are shown or
        // hidden together.
        if (CheckUtils.isNotEmptyList(entity.story)) {
            rootView?.findViewById<LinearLayout>(R.id.llStory)?.visibility = View.VISIBLE
            rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerViewMijStory)?.visibility = View.VISIBLE
            storyListRecycleAdapter?.clear()
            storyListRecycleAdapter?.addData(entity.story!!)
        } else {
            rootView?.findViewById<LinearLayout>(R.id.llStory)?.visibility = View.GONE
            rootView?.findViewById<HorizontalRecyclerView>(R.id.recyclerViewMijStory)?.visibility = View.GONE
        }

        // moreStoreUrl is replaced only by a non-empty value. An empty one hides the store link
        // but keeps the previous URL for the bottom bar's store action.
        if (CheckUtils.isNotEmpty(entity.more_store_url)) {
            rootView?.findViewById<TextView>(R.id.tvMijShop)?.visibility = View.VISIBLE
            moreStoreUrl = entity.more_store_url.toString()
        } else {
            rootView?.findViewById<TextView>(R.id.tvMijShop)?.visibility = View.GONE
        }


        // The footer ad adapter is replaced from foot_area. An empty list hides the footer.
        if (CheckUtils.isNotEmptyList(entity.foot_area)) {
            rootView?.findViewById<RecyclerView>(R.id.recyclerViewBottom)?.visibility = View.VISIBLE
            directHomeBottomAdsRecyclerAdapter?.clear()
            directHomeBottomAdsRecyclerAdapter?.addData(entity.foot_area!!)
        } else {
            rootView?.findViewById<RecyclerView>(R.id.recyclerViewBottom)?.visibility = View.GONE
        }
    }

    /**
     * A null context loads nothing. The bitmap goes to the view through ImageViewBitmapCallback.
     * When tracking is enabled and the title is non-empty, the title is also attached to the view
     * for the GrowingIO SDK.
     */
    private fun loadImage(context: Context?, url: String, title: String, view: ImageView?) {
        if (context != null) {
            ImageLoader.getInstance().loadBitmap(context, url, ImageViewBitmapCallback(view))
            if (AppConfig.trackEnabled && CheckUtils.isNotEmpty(title)) {
                GrowingIO.setViewContent(view, title)
            }
        }
    }

    private var sliderLayout: SliderLayout? = null
    private var directHomeBottomAdsRecyclerAdapter: DirectHomeBottomAdsRecyclerAdapter? = null

    /**
     * Slider size comes from the first ad's photo and spans the screen width. For a 750x375 photo
     * on a 1080px screen the height is 375 * 1080 / 750 = 540. If the first ad has no photo or
     * parsing fails, width stays 0 and the height is left unchanged.
     */
    private fun setupSlider(ads: MutableList<AdsBean>) {
        // Old slides are removed first, so repeated loads do not stack banners.
        sliderLayout?.removeAllSliders()
        val sw = ScreenUtils.getScreenWidth()
        var height = 0
        var width = 0
        try {
            height = Integer.parseInt(ads[0].photo?.height ?: "")
            width = Integer.parseInt(ads[0].photo?.width ?: "")
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        val layoutParams = sliderLayout?.layoutParams
        if (layoutParams != null) {
            // 宽度解析失败时不按比例计算高度
            if (width != 0) {
                layoutParams.height = height * sw / width
            }
            layoutParams.width = sw
        }
        sliderLayout?.layoutParams = layoutParams
        sliderLayout?.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom)
        for (i in ads.indices) {
            val adsBean = ads[i]
            // Ads with no photo are skipped and get no slide.
            if (adsBean.photo == null) {
                continue
            }
            //初始化轮播图 view
            val textSliderView = TextSliderView(activity)
            // The Ads page is attached in a bundle under "jump", and the fragment is the click
            // listener. onSliderClick reads the ad back from that bundle.
            textSliderView.image(adsBean.photo.path).empty(R.drawable.holder_mj_small).image(adsBean.photo.thumbnail).setScaleType(BaseSliderView.ScaleType.CenterCrop).
                    setOnSliderClickListener(this@DirectHomeFragment)
            //添加额外的参数
            textSliderView.bundle(Bundle())
            textSliderView.getBundle().putSerializable("jump", adsBean)

            //添加到轮播
            sliderLayout?.addSlider(textSliderView)

        }
        // 自动循环 时间间隔 4 秒
        sliderLayout?.startAutoCycle(6000, 4000, true)

        // isOne is true only until the first slider setup, so only the first load jumps back to
        // slide 0.
        if (isOne) {
            sliderLayout?.setCurrentPosition(0)
            isOne = false
        }

        // With fewer than two ads, the indicator is hidden, autoplay stops and AdsPageTransformer
        // is used. With two or more, the indicator is shown and autoplay continues.
        if (ads.size < 2) {
            //设置不显示指示器  自定义indiactor
            sliderLayout?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)
            //取消自动切换
            sliderLayout?.stopAutoCycle()
            sliderLayout?.setPagerTransformer(false, AdsPageTransformer())
        } else {
            //显示指示器
            sliderLayout?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible)
        }

    }

    /**
     * A null list leaves the OX strip's adapter unchanged. Otherwise its contents are replaced.
     */
    private fun setOxList(list: MutableList<AdsBean>?) {
        if (list != null) {
            oxListRecycleAdapter?.clear()
            oxListRecycleAdapter?.addData(list)
        }
    }

    /**
     * A null list leaves the headline adapter unchanged. Otherwise its contents are replaced.
     */
    private fun setHeadlines(list: MutableList<HeadlinesBean>?) {
        if (list != null) {
            dtListRecycleAdapter?.clear()
            dtListRecycleAdapter?.addData(list)
        }
    }

    /**
     * Cancels requests by tag: the booking call in ShopRepository and the home page call in
     * DirectRequestManager. It starts no new request.
     */
    override fun reloadData() {
        ShopRepository.getInstance(activity).cancelRequests("toShopOrCaseOrTancanBook")
        DirectRequestManager.getInstance(activity).cancelRequests("getZhiyinHomepage")
    }

    /**
     * Reads back the AdsBean that setupSlider stored under "jump". The banner analytics event is
     * sent only when tracking is enabled and the ad has a title. The jump happens in every case.
     */
    override fun onSliderClick(slider: BaseSliderView) {
        val adsBean = slider.getBundle().getSerializable("jump") as AdsBean
        if (AppConfig.trackEnabled && CheckUtils.isNotEmpty(adsBean.title)) {
            val json1 = JSONObject()
            try {
                json1.put("app_event_position", "直营首页")
                json1.put("app_event_name", adsBean.title)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AnalyticsUtils.track("app_banner", json1)
        }
        ActivityRouter.toAdsJump(activity, adsBean)
    }

    /**
     * 根据类型ID 加载案例
     *
     * @param tagId
     */
    private fun loadCaseList(tagId: String) {
        // Asks for the first page of up to 10 cases for the current city and the saved direct
        // shop. tag_id is sent only when it is non-empty. On success, the case list is replaced
        // only if the result has cases. A failure or an empty result leaves the current cases
        // shown.
        val params = HashMap<String, Any>()
        params.put("city_id", UserUtils.getCurrentCityId())
        params.put("shop_id", ScreenUtils.getDirectCityShopID())
        params.put("page", 1)
        params.put("limit", 10)
        if (CheckUtils.isNotEmpty(tagId)) {
            params.put("tag_id", tagId)
        }
        DirectRequestManager.getInstance(activity).getCustomCaseList(params, object : HttpCallback<MJBaseHttpResult<DirectCaseListEntity>>() {
            override fun onSuccess(result: MJBaseHttpResult<DirectCaseListEntity>, path: String) {
                val data = result.data
                // 设置案例
                if (CheckUtils.isNotEmptyList(data?.cases)) {
                    mCaseListRecycleAdapter?.clear()
                    mCaseListRecycleAdapter?.addData(data?.cases!!)
                }
            }

            override fun onFailure(errorResponse: String) {}
        })
    }

    /**
     * These shop fields start empty and are filled from shop_info, or from more_store_url for
     * moreStoreUrl. The bottom bar actions and onClick read them.
     */
    private var moreStoreUrl = ""
    private var phoneNum = ""
    private var shopName = ""
    private var shopType = ""
    private var shopLikeNum = ""
    private var shopId = ""
    /**
     * The city id the current data was loaded for. createView and refreshCity compare against it
     * to decide whether to reload.
     */
    private var cityId = ""
    /**
     * Cleared after the first setupSlider call, so the reset to slide 0 happens once.
     */
    private var isOne = true
    /**
     * Starts true, so pull-to-refresh works before the first offset callback.
     */
    private var mIsExpand = true
    /**
     * Tips from the last payload. The 1001 handler and the tip click listener both index into it,
     * using msgIndex.
     */
    private var tipsBeans: List<DirectHomeEntity.TipsEntity.TipsBean>? = ArrayList()
    //热门产品
    private var productsBeanlist: List<ShopProductsEntity.ProductsBean>? = ArrayList<ShopProductsEntity.ProductsBean>()
    private var mCasesBeanList: List<DirectCaseListEntity.CasesBean>? = ArrayList<DirectCaseListEntity.CasesBean>()
    private var titleColor: Int = 0
    /**
     * The task and the timer it runs on are always cancelled together, before a new pair is
     * created and in onPause.
     */
    private var mCycleTask: TimerTask? = null

    private var mCycleTimer: Timer? = null

    private var iconLists: MutableList<DirectBean> = ArrayList()

    /**
     * Inflated once in initRecyclerViews; it holds the slider.
     */
    private var headView: View? = null
    /**
     * Built once in createView and reused on later calls. Every view lookup in the fragment goes
     * through it with safe calls.
     */
    private var rootView: View? = null

    /**
     * The dialog is always dismissed; the success tip is shown only when error is 0.
     */
    private fun requestReservationApi() {
        // The booking sends only shop_id, which is empty if no shop_info has loaded yet. Both
        // callbacks dismiss the dialog shown by the reservation action and show a result tip.
        val textParams = ArrayMap<String, Any>()
        textParams["shop_id"] = shopId
        ShopRepository.getInstance(activity).bookUnified(textParams, object : HttpCallback<MJBaseHttpResult<FlagState>>() {

            override fun onSuccess(response: MJBaseHttpResult<FlagState>, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                if (response.getError() == 0) {
                    UserUtils.showTipDialog(activity, "预约成功\n请注意查收预约短信")

                } else {
                    UserUtils.showTipDialog(activity, "预约失败，请稍后重试")
                }
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                UserUtils.showTipDialog(activity, "预约失败，请稍后重试")
            }
        })
    }

    private var newMsgReceiver: MessageUpdateReceiver? = null
    /**
     * onPause unregisters the receiver only while this is true. registerMsgReceiver sets it to
     * true each time.
     */
    private var isReceiver = true

    /**
     * A new receiver bound to the countView badge is created on each call and listens for the
     * "ChatNewMsg" action.
     */
    fun registerMsgReceiver() {
        isReceiver = true
        newMsgReceiver = MessageUpdateReceiver(rootView?.findViewById<TextView>(R.id.countView))
        val filter = IntentFilter("ChatNewMsg")
        activity?.registerReceiver(newMsgReceiver, filter)
    }

    /**
     * Set by a tip click and cleared when new tips load. While it is true, onResume does not
     * restart the tip timer.
     */
    private var isClickTip = false
    /**
     * Handles the views registered in createView. The ad images use the AdsBean saved by
     * loadHomeData, which is empty until data has loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgGift -> // 广告栏2
                ActivityRouter.toAdsJump(activity, mjGiftAdsBean)
            R.id.imgPromise -> // 服务广告
                ActivityRouter.toAdsJump(activity, mjServiceAdsBean)
            R.id.txtAllProduct -> // 更多产品

                ActivityRouter.toProductList(activity, "")
            R.id.tvMijDTai ->
                openActivity(DirectProductListActivity::class.java)
            R.id.txtAllCase -> // 更多案例
                openActivity(DirectCaseListActivity::class.java)
            R.id.tvMijStory -> // 婚礼故事
                openActivity(DirectStoryActivity::class.java)
            R.id.tvMijShop -> {//体验店
                ActivityRouter.toWebView(activity, moreStoreUrl, "", null)
            }
            R.id.llCity -> {
                val bundle = Bundle()
                // cityActUseType 0 is passed to the city chooser. On return, onResume calls
                // refreshCity, which reloads if the city changed.
                bundle.putInt("cityActUseType", 0)
                openActivity(LocationCityChooseActivity::class.java, bundle)
            }
            R.id.headerBack -> activity?.finish()

            R.id.header_back -> if (activity != null) {
                activity?.finish()
            }
            // Needs a logged-in user. The unread badge is hidden before the message center opens.
            R.id.fl_tongzhi -> if (CheckUtils.checkLogin()) {
                rootView?.findViewById<TextView>(R.id.countView)?.visibility = View.GONE
                openActivity(MessageCenterActivity::class.java)
            }

            R.id.img_show_switch -> {
                // The button's tag holds the collapsed state; a missing tag counts as expanded.
                // Each tap flips the tag and the arrow icon, then moves the bottom bar items.
                var isClosed = rootView?.findViewById<ImageView>(R.id.img_show_switch)?.tag as? Boolean ?: false
                if (!isClosed) {
                    // 收起底部栏
                    rootView?.findViewById<ImageView>(R.id.img_show_switch)?.tag = true
                    rootView?.findViewById<ImageView>(R.id.img_show_switch)?.setImageResource(R.drawable.ic_arrow_close)
                    // Each attached child moves right by swMenu minus its x, so it ends at the
                    // screen width minus 24dp. For example, with a 1080px screen at 3x, swMenu is
                    // 1008 and a child at x 270 moves 738px. If a child already lies past swMenu,
                    // the method returns and later children stay in place.
                    val sw = ScreenUtils.getScreenWidth()
                    val swMenu = sw - DensityUtils.dip2px(activity, 24f)
                    if (directBottomAdapter != null) {
                        val size = directBottomAdapter!!.itemCount
                        for (i in 0 until size) {
                            val view = rootView?.findViewById<RecyclerView>(R.id.recycler_bottom)?.getChildAt(i)
                            if (view != null) {
                                var v: Float = swMenu.toFloat() - rootView?.findViewById<RecyclerView>(R.id.recycler_bottom)?.getChildAt(i)?.x!!.toFloat()
                                if (v < 0) {
                                    return
                                } else {
                                    var childAt = rootView?.findViewById<RecyclerView>(R.id.recycler_bottom)?.getChildAt(i)
                                    AnimUtils.getInstance().translateBy(childAt, 500, v)
                                }
                            }
                        }
                    }
                } else {
                    // 展开底部栏
                    rootView?.findViewById<ImageView>(R.id.img_show_switch)?.tag = false
                    rootView?.findViewById<ImageView>(R.id.img_show_switch)?.setImageResource(R.drawable.ic_arrow_open)
                    if (directBottomAdapter != null) {
                        val size = directBottomAdapter!!.itemCount
                        for (i in 0 until size) {
                            val view = rootView?.findViewById<RecyclerView>(R.id.recycler_bottom)?.getChildAt(i)
                            if (view != null) {
                                AnimUtils.getInstance().resetPosition(view, 500)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The chat helper is released when the fragment is destroyed.
        ChatUtils.getInstance().release()
    }

    companion object {
        /**
         * The type string is stored under "type", which initHeaderVisibility reads to choose
         * between the back button and the city picker.
         */
        fun newInstance(type: String): DirectHomeFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = DirectHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
