/*
 * Shows the wedding-invitation home screen: a two-tab pager holding a template list and the user's
 * own invitations, plus a guide link. initView reads the launch extras, sets up the guide button
 * and finishes tracked activities other than this screen and the home page; initData then shows a
 * loading dialog and requests the homepage data. On success the response is written into AppCache,
 * the pager and tab indicator are built, and the first page is chosen from isFirst and
 * positionFrom. baseParam is a single shared analytics object whose fields are overwritten before
 * each ShenceTracker.track call.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.core.ActivityTracker as ActivityLifecycleCallbacksImpl
import app.picker.ui.InvitationPagerAdapter
import app.common.module.invitation.fragment.InvitationFragmentFactory
import app.invitation.service.InvitationModel
import app.util.AppCache
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import com.velvaria.utils.StatusBarUtils
import app.core.util.StringUtils
import app.core.util.analytics.ShenceTracker
import app.http.HttpCallback
import com.velvaria.R
import com.velvaria.entity.UserBaseBean
import com.velvaria.entity.invitation.XitieBaseInfoBean
import com.velvaria.entity.invitation.XitieWedingInfoBean
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.entity.shence.ShenceXitieParam
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.weddinginvitation.fragment.InvitationFragment
import com.mjhttplibrary.base.MJBaseHttpResult
import indicator.IndicatorBinder

/**
 * @Description: 请柬首页
 */
class InvitationHomeActivity : BaseActivity() {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var guideUrl = ""
    private var isPageScrolling = false
    private lateinit var tabBar: IndicatorBinder
    /**
     * Assigned in initView; showLoading and getRequest read it, so initView must run before
     * initData.
     */
    private lateinit var mContext: InvitationHomeActivity
    private var oldInvitationNum = ""

    /**
     * Shared, mutable analytics parameter: the guide click sets buttonName and page changes set
     * plateName on this same object before tracking.
     */
    var baseParam = ShenceBaseParam("", "请帖列表-请帖模板")
    val xitieParam = ShenceXitieParam("XitieListPage")

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        val tvGuide = findViewById<TextView>(R.id.tvGuide)
        // The click does nothing until a successful response has set a non-empty guideUrl.
        tvGuide?.setOnClickListener {
            if (StringUtils.isNotEmpty(guideUrl)) {
                baseParam.buttonName = "教程"
                ShenceTracker.track(baseParam, xitieParam)
                JumpRouter.openWebPageSimple(mContext, guideUrl, "请帖教程", null)
            }
        }
    }

    /**
     * Starts as true, is replaced by the launch extra and becomes false on the first onPause,
     * which changes the page selectInitialPage picks.
     */
    private var isFirst = true

    private fun getRequest() {
        InvitationModel.getInstance(mContext).fetchWeddingHomepage(object : HttpCallback<MJBaseHttpResult<XitieWedingInfoBean>>() {
            override fun onSuccess(baseHttpResult: MJBaseHttpResult<XitieWedingInfoBean>, type: String) {
                hideLoading()
                // 缓存个人信息
                val bean = baseHttpResult.data
                // A missing body or guide value gives an empty string, so guideUrl is
                // always reassigned on a successful response.
                guideUrl = bean?.userGuide?.toString() ?: ""
                oldInvitationNum = bean?.oldInvatationNum.toString()
                // The admin id is copied into the cached user bean only when it is non-empty,
                // leaving any stored id untouched otherwise.
                if (bean?.userInfo != null) {
                    if (StringUtils.isNotEmpty(bean.userInfo!!.adminId)) {
                        val info: UserBaseBean = AppCache.getUserBean()
                        info.adminId = bean.userInfo!!.adminId
                        AppCache.saveUserBean(info)
                    }
                }
                // The VIP value is stored twice: under its own invitation cache key and inside the
                // cached user bean.
                if (StringUtils.isNotEmpty(bean?.isVip?.toString())) {
                    AppCache.saveInvitationCacheValue("invitation_cache_vip", bean?.isVip.toString())
                    val info: UserBaseBean = AppCache.getUserBean()
                    info.vip = bean?.isVip.toString()
                    AppCache.saveUserBean(info)
                }
                // When the response has no invitation info, the cache is overwritten with
                // all-blank fields instead of keeping earlier data.
                if (bean?.invitationInfo !== null) {
                    AppCache.saveXitieBaseInfo("invitation_cache_weddinginfo", bean.invitationInfo)
                } else {
                    val invitationInfo = XitieBaseInfoBean()
                    invitationInfo.xlName = ""
                    invitationInfo.xnName = ""
                    invitationInfo.sxName = ""
                    invitationInfo.wedDate = ""
                    invitationInfo.wedNL = ""
                    invitationInfo.address = ""
                    invitationInfo.addrLat = ""
                    invitationInfo.addrLng = ""
                    AppCache.saveXitieBaseInfo("invitation_cache_weddinginfo", invitationInfo)
                }
                // Tag lists are cached only when non-empty, so an empty list keeps any previously
                // cached tags.
                if (StringUtils.isNotEmptyList(bean?.templateTags)) {
                    AppCache.saveInvitationTags("invitation_cache_tag", bean?.templateTags)
                }
                // 缓存请帖音乐标签组装
                if (StringUtils.isNotEmptyList(bean?.musicTags)) {
                    AppCache.saveTemplateTags("invitation_cache_music_tag", bean?.musicTags)
                }
                // 初始化viewpager
                fragments.clear()
                if (fragments.size == 0) {
                    // The order here must match titles below: index 0 is the template list, index
                    // 1 is the user's invitations.
                    fragments.add(InvitationFragmentFactory.newInstance(baseParam))
                    fragments.add(InvitationFragment.newInstance(positionFrom))
                }
                titles.clear()
                titles.add("请帖模板")
                titles.add("我的请帖")
                // The adapter is created only after data arrives, so until then the pager has no
                // pages.
                findViewById<ViewPager>(R.id.viewPager)?.adapter = InvitationPagerAdapter(supportFragmentManager, titles, fragments)
                // 切换页面时上报埋点
                findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                        isPageScrolling = false
                    }

                    override fun onPageScrolled(position: Int, v: Float, i2: Int) {
                        isPageScrolling = false
                    }

                    // The page title becomes part of the plate name, e.g. selecting index 1
                    // reports "请帖列表-我的请帖".
                    override fun onPageSelected(position: Int) {
                        if (isPageScrolling) {
                            return
                        }
                        baseParam.plateName = "请帖列表-" + titles.get(position)
                        ShenceTracker.track(baseParam, xitieParam)
                    }
                })
                // 绑定ViewPager与MagicIndicator
                tabBar = IndicatorBinder(this@InvitationHomeActivity)
                // Binds the indicator to the same ViewPager and titles list, so it has to follow
                // setting the adapter.
                tabBar.setMagicIndicator(findViewById(R.id.magicIndicator)).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transcolor)).setTitleColor(R.color.white).setSelectedTitleColor(R.color.color_f7c0b7).setTextSize(17)
                        .setViewPager(findViewById(R.id.viewPager)).setTitles(titles)
                // Runs last so setCurrentItem acts on a pager that already has both pages.
                selectInitialPage()
            }

            // A failure only closes the dialog; the pager gets no adapter and the indicator is not
            // bound.
            override fun onFailure(errorResponse: String) {
                hideLoading()
            }
        })
    }

    private var positionFrom = ""
    override fun initView() {
        mContext = this
        StatusBarUtils.setStatusBarColor(this, R.color.transcolor)
        StatusBarUtils.setStatusBarLightMode(mContext, false)
        // Missing extra defaults to true, so a plain launch opens on the template tab.
        isFirst = intent.getBooleanExtra("isFirst", true)
        positionFrom = intent.getStringExtra("positionFrom") ?: ""
        if (StringUtils.isNotEmpty(positionFrom)) {
            baseParam.setPositionFrom(positionFrom)
        }
        initTitleBar()

        // 关闭除本页与首页以外的其他页面
        val stack = ActivityLifecycleCallbacksImpl.getInstance().activityStack
        if (StringUtils.isNotEmptyList(stack)) {
            for (activity in stack) {
                var className = activity.javaClass.name
                // Matching is by class name, so every instance of these two classes stays open
                // while all other tracked activities are finished.
                if (className != "com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity" && className != "com.velvaria.ui.homepage.HomePageFragmentActivity") {
                    activity.finish()
                }
            }
        }
    }

    // 首次进入且不是从“我-电子请帖”进入时显示请帖模板，否则显示我的请帖
    fun selectInitialPage() {
        // Example: isFirst true and positionFrom empty gives page 0; positionFrom "我-电子请帖" or a
        // prior pause gives page 1.
        findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(if (isFirst && positionFrom != "我-电子请帖") 0 else 1)
    }

    override fun onPause() {
        super.onPause()
        isFirst = false
    }

    override fun initLayout(): Int {
        return R.layout.invitation_home_activity
    }

    override fun initData() {
        showLoading()
        getRequest()
    }

    fun showLoading() {
        LoadingDialogHelper.getInstance().show(mContext, getString(R.string.tips_loadind))
    }

    fun hideLoading() {
        LoadingDialogHelper.getInstance().dismiss()
    }

}
