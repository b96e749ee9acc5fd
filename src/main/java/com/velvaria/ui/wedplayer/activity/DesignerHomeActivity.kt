/*
 * Builds a screen with a title bar, an ad banner in a collapsible head, and two fragment tabs
 * under a ViewPager with a MagicIndicator tab strip, all inside a ScrollableLayout. initView sets
 * mContext and then builds the title bar, the tab lists and the pager in that order. initData does
 * nothing while mContext is null, so it depends on initView having run first. It fetches header
 * data, then either fills the banner or hides the head. onPageSelected keeps the ScrollableLayout
 * pointed at the visible fragment, and onStart and onStop start and stop the banner.
 */
package com.velvaria.ui.wedplayer.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.shop.adapter.FragmentListAdapter
import app.util.ImageManager
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import com.velvaria.utils.ScreenUtils
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.entity.AdsBean
import com.velvaria.entity.shence.ShenceAdvParam
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.entity.zenrelor.ZenreLorHeadBean
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.zenrelor.service.ZenreLorModel
import com.velvaria.widget.ColorFlipPagerTitleView
import com.velvaria.widget.banner.ImageAdsAdapter
import com.mjhttplibrary.base.MJBaseHttpResult
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.velvaria.ui.BaseFragment2
import app.common.ui.wedplayer.fragment.DesignerFragmentFactory
import app.http.HttpCallback
import com.velvaria.widget.BlackThemeTitleView
import com.velvaria.widget.scrollablelayout.ScrollableLayout
import com.youth.banner.Banner
import magicindicator.MagicIndicator
import magicindicator.ViewPagerHelper
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import magicindicator.buildins.commonnavigator.CommonNavigator
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DesignerHomeActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val magicIndicator by lazy { findViewById<MagicIndicator>(R.id.magicIndicator) }
    private val scrollable_layout by lazy { findViewById<ScrollableLayout>(R.id.scrollable_layout) }
    private val headLayout by lazy { findViewById<View>(R.id.headLayout) }
    private val banner by lazy { findViewById<Banner<AdsBean, ImageAdsAdapter>>(R.id.banner) }
    private val titleBar by lazy { findViewById<BlackThemeTitleView>(R.id.titleBar) }
    /**
     * Parallel to fragmentList: the title at index i labels the fragment at index i, so both lists
     * must be filled in the same order.
     */
    private val tabList = ArrayList<String>()
    /**
     * Null until initView runs; the null-checked and run blocks that use it skip their work before
     * then.
     */
    private var mContext: DesignerHomeActivity? = null
    private var fragmentList = ArrayList<BaseFragment2>()

    private var adapter: FragmentListAdapter?=null

    override fun initLayout(): Int = R.layout.designer_home_activity
    /**
     * The order of the add calls fixes each tab's position: the fragment from getFragment(2) is
     * tab 0 under the first title, and getFragment(1) is tab 1 under the second.
     */
    private fun initTabData() {
        fragmentList.clear()
        fragmentList.add(DesignerFragmentFactory.getFragment(2))
        fragmentList.add(DesignerFragmentFactory.getFragment(1))
        tabList.clear()
        tabList.add("策划师")
        tabList.add("设计师")
    }

    private fun initViewPager() {
        adapter= FragmentListAdapter(supportFragmentManager,fragmentList)
        viewPager?.adapter=adapter
        viewPager?.addOnPageChangeListener(this)
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // recreates either one.
        viewPager?.offscreenPageLimit=2
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.scrollPivotX=0.65f
        // Adjust mode spreads the titles across the full strip width instead of sizing them to
        // their text.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorFlipPagerTitleView = ColorFlipPagerTitleView(context)
                colorFlipPagerTitleView.text = tabList!![index]
                // The !! relies on initView setting mContext before initViewPager builds the
                // strip.
                colorFlipPagerTitleView.normalColor = ContextCompat.getColor(mContext!!, R.color.color_666666)
                colorFlipPagerTitleView.selectedColor = ContextCompat.getColor(mContext!!, R.color.color_333333)
                colorFlipPagerTitleView.setNormalSize(15)
                colorFlipPagerTitleView.setSelectedSize(18)
                // Tapping a title only changes the pager page; the indicator follows through the
                // ViewPagerHelper binding below.
                colorFlipPagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return colorFlipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // Gives a 2dp-high, 20dp-wide line with 3dp rounded corners, converted to pixels
                // for the current screen.
                indicator.lineHeight = ScreenUtils.dp2px(context, 2.0f).toFloat()
                indicator.lineWidth = ScreenUtils.dp2px(context, 20.0f).toFloat()
                indicator.roundRadius = ScreenUtils.dp2px(context, 3.0f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(ContextCompat.getColor(context, R.color.color_dd0401))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the tab strip so the title colors
        // and the line track the swipe.
        ViewPagerHelper.bind(magicIndicator, viewPager)
        // onPageSelected does not fire for the initial page, so the first fragment is set as the
        // scroll container here.
        scrollable_layout.helper.setCurrentScrollableContainer(fragmentList[0])
    }

    override fun initData() {
        // Inside run, this is the activity, which serves as the model's context and the source of
        // the loading text.
        mContext?.run {
            LoadingDialogHelper.getInstance().show(mContext, getString(R.string.tips_loadind))
            val params = androidx.collection.ArrayMap<String, Any?>()
            ZenreLorModel.getInstance(this).getPlanerHeader(params, object : HttpCallback<MJBaseHttpResult<ZenreLorHeadBean>>() {
                override fun onSuccess(result: MJBaseHttpResult<ZenreLorHeadBean>?, failMsg: String?) {
                    // Both callbacks dismiss the loading dialog, so it closes whether the request
                    // succeeds or fails.
                    bindHeadData(result?.data)
                    LoadingDialogHelper.getInstance().dismiss()
                }

                override fun onFailure(errorMsg: String?) {
                    LoadingDialogHelper.getInstance().dismiss()
                    // On failure only the tabs remain visible, because the banner head is hidden.
                    headLayout?.visibility = View.GONE
                }

            })

        }
    }

    private fun initBanner(mListBanner: List<AdsBean>) {
        // Only the first ad's photo sets the banner size; if that photo is null, the whole setup
        // block is skipped.
        mListBanner.get(0).photo?.run {
            // Scale the banner to the screen width, keeping the photo's aspect ratio
            val screenWidth = ScreenUtils.getScreenWidth(mContext)
            // The multiply happens before the integer divide; with a 1080px screen and the 196/375
            // defaults, 1080 * 196 / 375 = 564px.
            val height  = StringUtils.valueOrDefault(height, 196)
            val width = StringUtils.valueOrDefault(width, 375)
            val layoutParams: ViewGroup.LayoutParams? = banner?.layoutParams
            layoutParams?.width = screenWidth
            layoutParams?.height = screenWidth * height / width
            banner?.layoutParams = layoutParams
            banner?.setAdapter(mContext?.let { ImageAdsAdapter(it, mListBanner) })
            banner?.setIndicator(CircleIndicator(mContext))
            banner?.setIndicatorGravity(2)
            banner?.setOnBannerListener(object : OnBannerListener<AdsBean> {
                override fun OnBannerClick(data: AdsBean?, position: Int) {
                    val advParam = ShenceAdvParam()
                    advParam.adv_id = data?.getAdv_id()
                    advParam.adv_title = data?.getTitle()
                    advParam.adv_url = data?.getLink()
                    // The analytics payload combines the ad's id, title and link with the page and
                    // area names, plus the tapped position as index.
                    val baseParam = ShenceBaseParam("策划师", "策划师-banner")
                    baseParam.buttonName = null
                    baseParam.index = position

                    JumpRouter.handleAdsJump(mContext, data, baseParam, advParam)
                }

                fun onBannerChanged(position: Int) {

                }
            })
            // The banner auto-loops only when there are at least two ads; a single ad stays still.
            mListBanner?.size?.run {
                banner?.isAutoLoop(this >= 2)
            }
        }
    }

    override fun initView() {
        // mContext must be set first because the title views and the navigator read it while the
        // pager is being built.
        mContext = this
        initTitleBar()
        initTabData()
        initViewPager()
    }

    private fun initTitleBar() {
        titleBar.setTitle("婚礼人")
        titleBar.setLeftListener(View.OnClickListener {
            finish()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ImageManager from loading images for this activity once it is destroyed.
        ImageManager.getInstance().pauseLoading(mContext)
    }


    override fun onPageScrollStateChanged(position: Int) {

    }

    override fun onPageScrolled(positon: Int, arg1: Float, arg2: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The ScrollableLayout's scrolling is handed to whichever fragment is now showing, using
        // the same index as the pager.
        scrollable_layout.helper.setCurrentScrollableContainer(fragmentList[position])
    }

    /**
     * The head is shown only when the response carries a non-empty advList; null data or an empty
     * list hides it.
     */
    private fun bindHeadData(data:ZenreLorHeadBean?){
        if(data==null){
            headLayout?.visibility= View.GONE
        }else{
            if(data.advList==null||data.advList.isEmpty()){
                headLayout?.visibility= View.GONE
            }else{
                headLayout?.visibility= View.VISIBLE
                initBanner(data.advList)
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // The banner starts when the screen becomes visible and is stopped in onStop, so it does
        // not keep cycling in the background.
        banner?.start()
    }

    override fun onStop() {
        super.onStop()
        banner?.stop()
    }
}
