/*
 * Hosts a two-tab invitation screen where a template tab and a my-invitations tab share one
 * ViewPager, with titles drawn by a MagicIndicator navigator. On the first onCreateView it
 * inflates and caches the root view, wires the guide button, shows the loading dialog, builds the
 * tabs and requests the wedding homepage data. Later calls reuse the cached view. The response is
 * written into AppCache, and the dialog is hidden whether the request succeeds or fails. A
 * broadcast whose action is this class's name lets other screens switch the tab, and each tab
 * change or guide click reports an analytics event through the shared baseParam.
 */
package com.velvaria.ui.homepage.weddingtools

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.core.ActivityTracker as ActivityLifecycleCallbacksImpl
import com.velvaria.ui.BaseFragment
import app.picker.ui.InvitationPagerAdapter
import app.invitation.service.InvitationModel
import app.util.AppCache
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import com.velvaria.utils.ScreenUtils
import com.velvaria.utils.StatusBarUtils
import app.core.util.StringUtils
import app.core.util.analytics.ShenceTracker
import app.http.HttpCallback
import com.velvaria.R
import com.velvaria.entity.invitation.XitieBaseInfoBean
import com.velvaria.entity.invitation.XitieWedingInfoBean
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.entity.shence.ShenceXitieParam
import com.velvaria.ui.homepage.HomePageFragmentActivity
import com.velvaria.ui.weddinginvitation.fragment.InvitationFragment
import com.velvaria.ui.weddinginvitation.fragment.InvitationSampleHomeFragment
import com.velvaria.widget.ColorFlipPagerTitleView
import com.mjhttplibrary.base.MJBaseHttpResult
import magicindicator.MagicIndicator
import magicindicator.ViewPagerHelper
import magicindicator.buildins.commonnavigator.CommonNavigator
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class InvitationHomeFragment : BaseFragment() {
    companion object {

        /**
         * Arguments are an empty Bundle, so the fragment reads nothing from them.
         */
        fun createInstance(): InvitationHomeFragment {
            val fragment = InvitationHomeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }


    private var rootView: View?=null
    private var activity: Activity?=null

    private var isFirst:Boolean = true

    /**
     * Copied from HomePageFragmentActivity.sourcePage when the view is created and on each
     * tab-switch broadcast; it decides the initial tab and is passed to the second tab's fragment.
     */
    private var positionFrom:String=""
    /**
     * Shared mutable analytics parameters: positionFrom, buttonName and plateName are overwritten
     * before tracked events, so an event carries whatever values were set last.
     */
    var baseParam = ShenceBaseParam("","请帖列表-请帖模板")
    val xitieParam = ShenceXitieParam("XitieListPage")

    /**
     * Stays empty until a successful response supplies a guide, so the guide button does nothing
     * before that.
     */
    private var guideUrl:String=""

    private val fragmentList = ArrayList<Fragment>()
    private  val tabList  = ArrayList<String>()

    private var isReceiverRegistered = true
    override fun onLazyLoad() {

    }

    override fun onCreateView(inflater: LayoutInflater?): View{
        activity = getActivity()
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.transcolor)
        StatusBarUtils.setStatusBarMode(getActivity(), false)
        positionFrom = HomePageFragmentActivity.sourcePage
        baseParam.positionFrom = positionFrom
        // The view is inflated and set up only once; when the view is recreated, the cached view
        // is reused and detached from its old parent by clearing that parent's children, since a
        // view can have only one parent.
        if(rootView==null){
            rootView = inflater?.inflate(R.layout.invitation_home_activity, null)

            setupGuideButton()
            showLoading()
            setupTabs()
            requestWeddingInfo()
        }else{
            if(rootView?.parent!=null){
                (rootView?.parent as ViewGroup).removeAllViews()
            }
        }
        // Runs on every onCreateView, including when the cached view is reused.
        registerReceiver()
        // Close every open activity except the home page
        val tracker = ActivityLifecycleCallbacksImpl.getInstance()
        val actList = tracker.activityStack
        if (StringUtils.isNotEmptyList(actList)){
            for (activity in actList){
                // The comparison is against the fully qualified class name string, so only that
                // exact class survives; any other class, subclasses included, is finished.
                if(activity.javaClass.name!="com.velvaria.ui.homepage.HomePageFragmentActivity"){
                    activity.finish()
                }
            }
        }
        return rootView as View
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The flag prevents a second unregister; any exception here, such as the
            // NullPointerException from getActivity()!! when no activity is attached, is caught
            // and printed.
            if(receiver!=null && isReceiverRegistered){
                getActivity()!!.unregisterReceiver(receiver)
            }
            isReceiverRegistered = false
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun requestWeddingInfo(){
        // The loading dialog is shown by the caller before this request; both callbacks dismiss
        // it, so it closes on success and on failure.
        InvitationModel.getInstance(activity).fetchWeddingHomepage(object:HttpCallback<MJBaseHttpResult<XitieWedingInfoBean>>(){
            override fun onSuccess(result: MJBaseHttpResult<XitieWedingInfoBean>, msg: String) {
                cacheWeddingInfo(result.data)
                hideLoading()
            }

            override fun onFailure(error: String) {
                hideLoading()
            }
        })
    }
    private fun cacheWeddingInfo(wedInfo:XitieWedingInfoBean?){
        // A null response or a missing guide leaves an empty URL.
        guideUrl = wedInfo?.userGuide?.toString() ?: ""
        val vip = wedInfo?.isVip?.toString() ?: ""
        // The VIP flag is stored twice: under its own invitation cache key and inside the cached
        // user bean, which is read, updated and saved back.
        if(StringUtils.isNotEmpty(vip)){
            AppCache.saveInvitationCacheValue("invitation_cache_vip",vip)
            val userBaseBean = AppCache.getUserBean()
            userBaseBean.setVip(vip)
            AppCache.saveUserBean(userBaseBean)
        }
        if(wedInfo?.userInfo!=null){
            var adminUserInfo = wedInfo.userInfo
            // Only a non-empty adminId overwrites the cached user's value; an empty one keeps the
            // previous id.
            if(StringUtils.isNotEmpty(adminUserInfo.adminId)){
                adminUserInfo = wedInfo.userInfo
                var userBeanInfo = AppCache.getUserBean()
                userBeanInfo.adminId = adminUserInfo.adminId
                AppCache.saveUserBean(userBeanInfo)
            }
        }
        if(wedInfo?.invitationInfo!=null){
            AppCache.saveXitieBaseInfo("invitation_cache_weddinginfo",wedInfo.invitationInfo)
        }else{
            // Without invitation info, a blank XitieBaseInfoBean is cached instead, so the key
            // holds an entry after every successful response, and earlier wedding details are
            // replaced with empty strings.
            var baseInfo = XitieBaseInfoBean()
            baseInfo.xlName = ""
            baseInfo.xnName = ""
            baseInfo.sxName = ""
            baseInfo.wedDate = ""
            baseInfo.wedNL = ""
            baseInfo.address = ""
            baseInfo.addrLat = ""
            baseInfo.addrLng = ""
            AppCache.saveXitieBaseInfo("invitation_cache_weddinginfo",baseInfo)
        }
        // After caching, the first page is told to redraw its tags if it is an
        // InvitationSampleHomeFragment; the tabs are built before the request, so that page
        // already exists when the response arrives.
        if(StringUtils.isNotEmptyList(wedInfo?.templateTags) ){
            AppCache.saveInvitationTags("invitation_cache_tag", wedInfo?.templateTags)
            (fragmentList.getOrNull(0) as? InvitationSampleHomeFragment)?.showStoredTags()
        }
        // Music tags go through saveTemplateTags, but under their own music key.
        if(StringUtils.isNotEmptyList(wedInfo?.musicTags) ){
            AppCache.saveTemplateTags("invitation_cache_music_tag", wedInfo?.musicTags)
        }
    }


    private fun registerReceiver() {
        val filter = IntentFilter()
        // The action is the fully qualified class name, matched again in onReceive, so senders
        // must use the same string.
        filter.addAction(InvitationHomeFragment::class.java.name)
        getActivity()!!.registerReceiver(receiver, filter)
        isReceiverRegistered = true
    }

    // Switches the pager to the tab requested by the broadcast
    private var receiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(arg0: Context, intent: Intent) {
            if (InvitationHomeFragment::class.java.name == intent.action) {
                positionFrom = HomePageFragmentActivity.sourcePage
                // A missing extra selects the first tab.
                val currentItem = intent.getIntExtra("currentItem",0)

                rootView?.findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(currentItem)
            }
        }
    }

    private fun setupGuideButton() {
        rootView?.findViewById<TextView?>(R.id.tvGuide)?.setOnClickListener {
            if(StringUtils.isNotEmpty(guideUrl)){
                baseParam.buttonName = "教程"
                ShenceTracker.trackXitieEvent(baseParam,xitieParam)
                JumpRouter.openWebPageSimple(activity,guideUrl,"请帖教程",null)
            }
        }
    }

    private fun setupTabs() {
        // Clearing first makes the size check always pass, so a fresh pair of page fragments is
        // created on each call; their order must match tabList, with templates at 0 and my
        // invitations at 1.
        fragmentList.clear()
        if(fragmentList.size==0){
            fragmentList.add(InvitationSampleHomeFragment.createInstance())
            // positionFrom is passed as it is at this moment; later broadcast updates do not reach
            // that fragment.
            fragmentList.add(InvitationFragment.createInstance(positionFrom))
        }
        tabList.clear()
        tabList.add("请帖模板")
        tabList.add("我的请帖")
        val commonNavigator = CommonNavigator(activity!!)
        commonNavigator.setScrollPivotX(0.65f)
        // Adjust mode spreads the two titles across the bar's width instead of making the bar
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount():Int {
                return tabList.size
            }

            override fun getTitleView(context:Context, c:Int):IPagerTitleView {
                val titleView = ColorFlipPagerTitleView(context)
                titleView.text = tabList[c]
                // activity!! throws if the fragment has no activity when the navigator builds its
                // titles.
                titleView.normalColor = ContextCompat.getColor(this@InvitationHomeFragment.activity!!,R.color.color_f7c0b7)
                titleView.selectedColor = ContextCompat.getColor(this@InvitationHomeFragment.activity!!,R.color.white)
                titleView.normalSize = 17
                titleView.selectedSize = 17
                titleView.setOnClickListener {
                    // Clicking a title moves the pager; ViewPagerHelper.bind below carries pager
                    // scrolling back to the indicator.
                    rootView?.findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(c)
                }
                return titleView
            }

            override fun getIndicator(context:Context):IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = ScreenUtils.dp2px(context, 2f).toFloat()
                indicator.lineWidth = ScreenUtils.dp2px(context, 20f).toFloat()
                indicator.roundRadius = ScreenUtils.dp2px(context, 3f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(ContextCompat.getColor(context,R.color.transcolor))
                return indicator
            }
        }
        rootView?.findViewById<MagicIndicator?>(R.id.magicIndicator)?.setNavigator(commonNavigator)
        rootView?.findViewById<ViewPager?>(R.id.viewPager)?.adapter = InvitationPagerAdapter(childFragmentManager, tabList, fragmentList)
        rootView?.findViewById<ViewPager?>(R.id.viewPager)?.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(i:Int) {

            }

            override fun onPageScrolled(i:Int, v:Float, i1:Int) {

            }

            override fun onPageSelected(i:Int) {
                // Example: selecting position 1 sets buttonName to the second tab title and
                // plateName to the list prefix joined with that title, then tracks the event.
                baseParam.buttonName = tabList[i]
                baseParam.plateName = "请帖列表-"+tabList[i]
                ShenceTracker.trackXitieEvent(baseParam,xitieParam)
            }
        })
        ViewPagerHelper.bind(rootView?.findViewById<MagicIndicator?>(R.id.magicIndicator), rootView?.findViewById<ViewPager?>(R.id.viewPager))
        // Runs after the adapter is set, so the pager has pages to select; this happens before the
        // wedding info request returns.
        selectInitialTab()
    }

    // Start on the template tab unless opened from the profile's invitation entry
    fun selectInitialTab()
    {
        // Example: an empty positionFrom gives page 0; a positionFrom equal to the profile entry
        // label gives page 1. With isFirst at its initial true, the label check alone decides.
        rootView?.findViewById<ViewPager?>(R.id.viewPager)?.currentItem = if (isFirst && positionFrom != "我-电子请帖") 0 else 1
    }

    override fun showLoading(){
        // The singleton helper holds the dialog, so hideLoading dismisses the one that showLoading
        // opened.
        LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind))
    }
    override fun hideLoading(){
        LoadingDialogHelper.getInstance().dismiss()
    }
}
