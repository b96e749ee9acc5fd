/*
 * Shows a category screen with a title bar, an image banner carousel, a coupon ad image, a chat
 * bar and four tabbed WedPlayerFragment pages in a ViewPager linked to a MagicIndicator through
 * IndicatorBinder. initView builds the title bar, fragments, pager and click listeners, and sets
 * mContext. initData then loads header data from ZenreLorModel, and bindHeader sizes and fills the
 * banner and coupon image. When the user switches pages, the activity records an analytics event
 * and points the ScrollableLayout helper at the newly shown fragment. Banner auto-play follows
 * onStart and onStop.
 */
package com.velvaria.ui.zenrelor.activity

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.velvaria.R
import com.velvaria.entity.AdsBean
import com.velvaria.entity.shence.ShenceAdvParam
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.entity.shence.ShenceFourKongPage
import com.velvaria.entity.shence.ShenceFourKongParam
import com.velvaria.entity.zenrelor.ZenreLorHeadBean
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView
import com.velvaria.widget.banner.ImageAdsAdapter
import com.velvaria.widget.scrollablelayout.ScrollableLayout
import com.mjhttplibrary.base.MJBaseHttpResult
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.velvaria.ui.BaseFragment2
import app.shop.adapter.FragmentListAdapter
import app.common.module.wedplayer.fragment.WedPlayerFragment
import com.velvaria.ui.zenrelor.service.ZenreLorModel
import app.core.util.analytics.ShenceTracker
import app.util.ImageManager
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import com.velvaria.utils.ScreenUtils
import app.core.util.StringUtils
import androidx.collection.ArrayMap
import app.http.HttpCallback
import indicator.IndicatorBinder
import magicindicator.MagicIndicator

/**
 * 四大金刚-主页
 */
class ZenreLorHomeActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    /**
     * Stays null until initView assigns it, and initData skips its whole request while it is null.
     */
    private var mContext: ZenreLorHomeActivity? = null
    private var adapter: FragmentListAdapter? = null
    /**
     * Created together with the activity; it gets its indicator view, pager and titles in
     * initViewPager.
     */
    private val tabBar = IndicatorBinder(this)
    /**
     * Parallel to fragmentList: tabList[i] is the title of fragmentList[i], and onPageSelected
     * indexes both lists with the same position.
     */
    private val tabList = ArrayList<String>()
    private val fragmentList = ArrayList<BaseFragment2>()// 分类Fragment
    override fun initLayout(): Int {
        return R.layout.zenrelor_activity_home
    }

    /**
     * Shows a loading dialog and requests the header with an empty parameter map. Both callbacks
     * dismiss the dialog. On success the data, which may be null, goes to bindHeader, and
     * bindHeader returns early on null.
     */
    override fun initData() {
        mContext?.let {
            LoadingDialogHelper.getInstance().showLoading(mContext, getString(R.string.tips_loadind))
            val params= ArrayMap<String,Any>()
            ZenreLorModel.getInstance(it).getHeader(params,object : HttpCallback<MJBaseHttpResult<ZenreLorHeadBean>>(){
                override fun onFailure(msg: String?) {
                    LoadingDialogHelper.getInstance().dismissLoading()
                }

                override fun onSuccess(result: MJBaseHttpResult<ZenreLorHeadBean>?, msg: String?) {
                    // Binding runs before the dialog is dismissed, so the views are already sized
                    // when it disappears.
                    bindHeader(result?.data)
                    LoadingDialogHelper.getInstance().dismissLoading()
                }

            })
        }
    }

    override fun initView() {
        mContext = this
        initTitleBar()
        //初始化Fragment
        initFragments()
        //初始化viewPager
        initViewPager()
        //绑定监听
        bindClickListeners()
    }

    /**
     * Either view may be absent from the layout, so these lookups use safe calls.
     */
    private fun bindClickListeners() {
        findViewById<View>(R.id.chatLayout)?.setOnClickListener {
            JumpRouter.startVisitChat(mContext,"","","oblara",""
            )
        }
        findViewById<View>(R.id.imgChatDelete)?.setOnClickListener {
            // Slides the chat bar out over 300 ms and hides it. showChatLayout is the counterpart
            // that slides it back in over 1000 ms.
            var pushBottomOut: Animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out);
            pushBottomOut.duration = 300
            findViewById<View>(R.id.chatLayout).animation = pushBottomOut
            findViewById<View>(R.id.chatLayout).visibility = View.GONE
        }
    }

    /**
     * 初始化Fragment
     */
    private fun initFragments() {
        // Clearing both lists first means a repeat call rebuilds the four pages instead of
        // appending duplicates. The arguments 1 to 4 line up, in order, with the four titles
        // below.
        fragmentList.clear()
        fragmentList.add(WedPlayerFragment.newInstance(1))
        fragmentList.add(WedPlayerFragment.newInstance(2))
        fragmentList.add(WedPlayerFragment.newInstance(3))
        fragmentList.add(WedPlayerFragment.newInstance(4))
        tabList.clear()
        tabList.add("主持")
        tabList.add("跟妆")
        tabList.add("摄影")
        tabList.add("摄像")
    }

    /**
     * 初始化viewpager
     */
    private fun initViewPager() {
        // The adapter takes fragmentList, so initFragments must run before this; initView calls
        // them in that order.
        adapter = FragmentListAdapter(supportFragmentManager, fragmentList)
        findViewById<ViewPager>(R.id.viewPager)?.adapter = adapter
        findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(this)
        // With four pages, a limit of 4 keeps every page alive, so no fragment is torn down when
        // the user switches tabs.
        findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 4

        //初始化MagicIndicator
        tabBar.setMagicIndicator(findViewById<MagicIndicator>(R.id.magicIndicator)).apply {
            setViewPager(findViewById<ViewPager>(R.id.viewPager))
            setTextSize(15)
            setAdjustMode(true)
            setIndicatorColor(0)
            setTextColor(R.color.color_333333)
            setBold(true)
            setTitles(tabList)
        }

        // onPageSelected is not fired for the initial page, so the first fragment is set as the
        // scroll container here.
        findViewById<ScrollableLayout>(R.id.scrollable_layout).helper.setCurrentScrollableContainer(
            fragmentList[0]
        )

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // For example, position 2 tracks the plate "四大金刚-摄影" with index 2, then makes
        // fragmentList[2] the container that ScrollableLayout scrolls.
        trackPageView("四大金刚-" + tabList[position], position, null, null)
        findViewById<ScrollableLayout>(R.id.scrollable_layout).helper.setCurrentScrollableContainer(
            fragmentList[position]
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses image loads tied to this activity once it is destroyed.
        ImageManager.getInstance().pauseLoading(mContext)
    }

    private fun initTitleBar() {
        findViewById<InvitationTitleView>(R.id.titleBar).setTitle("四大金刚")
        findViewById<InvitationTitleView>(R.id.titleBar).setLeftListener(View.OnClickListener {
            finish()
        })
    }

    override fun onStart() {
        super.onStart()
        // Banner auto-play runs only while the activity is visible; onStop stops it.
        findViewById<Banner<*, *>>(R.id.banner)?.start()
    }

    override fun onStop() {
        super.onStop()
        findViewById<Banner<*, *>>(R.id.banner)?.stop()
    }

    private fun showBanners(bannersBeanList: List<AdsBean>) {
        // Needs a non-empty list; bindHeader hides the banner otherwise. The first banner's photo sets
        // the size for every slide.
        val bannerBean = bannersBeanList[0]
        val photo = bannerBean.photo
        if (photo != null) {
            val imgWidth: Int = ScreenUtils.getScreenWidth(mContext)
            // Integer math with 196 and 375 passed as fallbacks. A parsed width of zero is
            // replaced with 375 to avoid dividing by zero. For example, a 1080 px screen and a
            // 375×196 photo give 1080 * 196 / 375 = 564 px. If photo is null, nothing below is
            // configured.
            val imgHeight = imgWidth * StringUtils.parseInt(
                photo.height,
                196
            ) / StringUtils.parseInt(photo.width, 375).let { if (it == 0) 375 else it }
            //banner尺寸
            val layoutParams: ViewGroup.LayoutParams? =
                findViewById<Banner<AdsBean, ImageAdsAdapter>>(R.id.banner)?.layoutParams
            layoutParams?.width = imgWidth
            layoutParams?.height = imgHeight
            findViewById<Banner<AdsBean, ImageAdsAdapter>>(R.id.banner)?.layoutParams = layoutParams
            findViewById<Banner<AdsBean, ImageAdsAdapter>>(R.id.banner)?.setAdapter(
                mContext?.let { ImageAdsAdapter(it, bannersBeanList) })
            findViewById<Banner<AdsBean, ImageAdsAdapter>>(R.id.banner)?.setIndicator(CircleIndicator(mContext))

            // 设置指示器的方向 // 右
            findViewById<Banner<AdsBean, ImageAdsAdapter>>(R.id.banner)?.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            // A click records the ad's id, title and link, tracks the event, and then hands the ad
            // to JumpRouter along with a base param that carries the banner position.
            findViewById<Banner<AdsBean, ImageAdsAdapter>>(R.id.banner)?.setOnBannerListener(object : OnBannerListener<AdsBean> {
                override fun OnBannerClick(data: AdsBean?, position: Int) {
                    val advParam = ShenceAdvParam()
                    advParam.setAdv_id(data?.getAdv_id())
                    advParam.setAdv_title(data?.getTitle())
                    advParam.setAdv_url(data?.getLink())
                    val baseParam = ShenceBaseParam(
                        "四大金刚",
                        "四大金刚-" + "banner"
                    )
                    baseParam.setButtonName(null)
                    baseParam.setIndex(position)
                    // This event goes through trackPageView with index 0 and its own base param.
                    // The baseParam built above, which holds the real position, is only passed to
                    // the jump.
                    trackPageView( "四大金刚-" + "banner", 0, advParam,null)
                    JumpRouter.handleAdsJump(mContext, data, baseParam, advParam)
                }

                fun onBannerChanged(position: Int) {
                }
            })

            // 多于一张时自动轮播
            findViewById<Banner<AdsBean, ImageAdsAdapter>>(R.id.banner)?.isAutoLoop(if (bannersBeanList.size >= 2) true else false)
        }
    }

    /**
     * A null bean leaves the banner and coupon views in their layout state.
     */
    private fun bindHeader(bean: ZenreLorHeadBean?) {
        if (bean == null) return
        // A null or empty list hides the banner; only a non-empty list is passed to showBanners.
        if (bean.getBanners().isNullOrEmpty()){
            findViewById<Banner<*, *>>(R.id.banner)?.visibility = View.GONE
        } else{
            findViewById<Banner<*, *>>(R.id.banner)?.visibility = View.VISIBLE
            showBanners(bean.banners)
        }
        // With no coupon ad, the image is hidden. Otherwise it is sized from its photo ratio, made
        // clickable and loaded.
        if (bean.couponAdv == null) findViewById<ImageView>(R.id.imgAdv)?.visibility = View.GONE else {
            val adsBean = bean.couponAdv
            findViewById<ImageView>(R.id.imgAdv)?.visibility = View.VISIBLE
            var bannerImgWidth = adsBean?.photo?.width?.toDouble()
            var bannerImgHeight = adsBean?.photo?.height?.toDouble()
            // A missing or zero dimension falls back to a 345×64 ratio, e.g. 990 px wide gives 990 * 64 / 345
            // = 183 px high.
            if (bannerImgWidth == null || bannerImgWidth == 0.0) bannerImgWidth = 345.0
            if (bannerImgHeight == null || bannerImgHeight == 0.0) bannerImgHeight = 64.0
            // The image spans the screen width minus 30 dp.
            val imgWidth: Int = ScreenUtils.getScreenWidth(this.mContext) - ScreenUtils.dp2px(this.mContext, 30F)
            //banner尺寸
            val layoutParams = findViewById<ImageView>(R.id.imgAdv)?.layoutParams
            layoutParams?.width = imgWidth
            layoutParams?.height = (imgWidth * bannerImgHeight!! / bannerImgWidth!!).toInt()
            findViewById<ImageView>(R.id.imgAdv).layoutParams = layoutParams
            findViewById<ImageView>(R.id.imgAdv).setOnClickListener(View.OnClickListener {
                val advParam = ShenceAdvParam()
                advParam.setAdv_id(adsBean?.adv_id)
                advParam.setAdv_title(adsBean?.title)
                advParam.setAdv_url(adsBean?.link)
                trackPageView( "四大金刚-" + "banner下方", 0, advParam,null)
                // Type "191" claims coupons using the ids in the jump params under "coupon_ids",
                // with an action text built from the ad title. Every other type takes the default
                // ad jump.
                if ("191" == adsBean.type) {
                    val action = "我领取了四大金刚的" + adsBean.title
                    JumpRouter.claimCoupon(
                        mContext,
                        adsBean.jump.params["coupon_ids"],
                        action
                    )
                } else {
                    JumpRouter.handleAdsJumpDefault(mContext, adsBean)
                }
            })
            // Loads the photo fit-center into the image view that was just sized.
            ImageManager.getInstance().loadFitCenterImageChecked(
                mContext,
                adsBean.photo?.path,
                findViewById<ImageView>(R.id.imgAdv)
            )
        }
    }

    /**
     * Builds a base param from a fixed page name, the given plate and the index, plus a page
     * object named "FourGreatMainPage". The optional ad and category params are attached only when
     * non-null. Every call in this activity passes null for fourKongParam.
     */
    private fun trackPageView(plateName: String, index: Int, advParam: ShenceAdvParam?, fourKongParam:ShenceFourKongParam? ) {
        val baseParam = ShenceBaseParam(
            "首页-分类-四大金刚",
            plateName
        )
        baseParam.setIndex(index)

        val shenceFourKongPage = ShenceFourKongPage("FourGreatMainPage")
        if (advParam!=null) {
            shenceFourKongPage.setAdvParam(advParam)
        }
        if (fourKongParam!=null){
            shenceFourKongPage.setFourKongParam(fourKongParam)
        }
        ShenceTracker.track( baseParam,shenceFourKongPage)
    }


    /**
     * Public counterpart to the delete button: slides the chat bar in over 1000 ms and makes it
     * visible. Nothing in this activity calls it.
     */
    fun showChatLayout() {
        var pushBottomIn: Animation =
            AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in)
        pushBottomIn.duration = 1000
        findViewById<View>(R.id.chatLayout).animation = pushBottomIn
        findViewById<View>(R.id.chatLayout).visibility = View.VISIBLE
    }
}
