/*
 * Shows a full-screen, swipeable gallery of semi-custom photos for one of four categories, with a
 * header that describes the product behind the current photo. The start-up hooks read the
 * category, build the title bar, pager, tabs and listeners, and then load that category's photos.
 * Choosing a tab, or the "next gallery" link, changes `style`, restyles the tabs and reloads. A
 * successful load fills the pager and header, and swiping updates them. Field state is shared
 * between the load path, the page listener and tracking: `productPicture`, `pagerPosition`,
 * `pagerCount`, `productId`, `skuId`, `customName` and `baseParam`.
 */
package com.velvaria.ui.lexidirect

import android.graphics.Paint
import android.os.Build
import android.text.Html
import androidx.collection.ArrayMap
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.shop.adapter.PhotoPagerAdapter
import app.direct.api.DirectRequestManager
import app.util.AppCache
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import app.util.SlideAnimator
import app.core.util.StringUtils
import com.velvaria.utils.ToastUtils
import app.core.util.analytics.ShenceTracker
import app.http.HttpCallback
import com.velvaria.R
import com.velvaria.entity.DirectProductSkuPhotosEntity
import com.velvaria.entity.PhotosBean
import com.velvaria.entity.ShopProductsEntity
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.entity.shence.ShenceOwnerParam
import com.velvaria.entity.shence.ShenceWeddingPage
import com.velvaria.ui.BaseActivity
import com.mjhttplibrary.base.MJBaseHttpResult
import java.util.ArrayList
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvaria.widget.CommonDirectTitleView
import uk.co.senab.photoview.sample.HackyViewPager

/**
 * 商品库图库tab分页
 */
class DirectProductSemiCustomActivity : BaseActivity() {
    /**
     * Self-reference used as the context for the loading dialog, the request manager and the chat
     * jump.
     */
    private var activity: DirectProductSemiCustomActivity? = null
    /**
     * Index of the page to show after a load; `resetPagerAndLoad` sets it to 0 and
     * `onPageSelected` updates it while swiping.
     */
    private var pagerPosition = 0
    /**
     * Number of pages, set from the built photo list after a load and from the adapter count on
     * each page change; the last-page check in `onPageScrolled` compares against it.
     */
    private var pagerCount = 0
    private var imagePagerAdapter: PhotoPagerAdapter? = null
    /**
     * Product id of the photo currently shown; used by the detail link and to find the product
     * again in `trackOwnerPage`.
     */
    private var productId: String? = null
    // 1 吊顶, 2 背景墙, 3 色系, 4 户外
    private var style = 1
    /**
     * Sku id of the photo currently shown, passed to the detail screen.
     */
    private var skuId = ""
    /**
     * Read once when the activity is built, and used as the off-screen x position the next-gallery
     * panel slides out to.
     */
    private var screenWidth = AppCache.getScreenWidth()
    /**
     * Raw entries from the last non-null load, indexed by pager position in `onPageSelected`.
     */
    var productPicture: List<DirectProductSkuPhotosEntity.UpgradePhotosBean>? = null
    /**
     * Holds the last position that `onPageScrolled` reported, not a scroll state; the last-page
     * check compares the current position against it.
     */
    private var pageScrollState = 0
    /**
     * Guard that stops the next-gallery panel from opening again during the same scroll; page
     * selection and a style reset set it, and any scroll-state change clears it.
     */
    private var isPageSelected = false

    //神策
    val baseParam = ShenceBaseParam("", "半定制图库列表")
    val page = ShenceWeddingPage("CustomPictureListPage")
    /**
     * Category label sent with tracking, set by `refreshTabStyles`.
     */
    var customName = ""

    override fun initLayout(): Int {
        return R.layout.activity_direct_product_semi_custom
    }


    /**
     * The style must be read before `refreshTabStyles`, so the highlighted tab matches the
     * requested category. The pager must exist before `initListener` attaches its page listener.
     */
    override fun initView() {
        activity = this
        readStyleFromIntent()
        initTitleBar()
        initViewPager()
        initListener()
        refreshTabStyles()
    }

    /**
     * Loads photos for the style read in `initView`.
     */
    override fun initData() {
        loadPhotos()
    }

    /**
     * Falls back to style 1 (the first category) when the extra is missing.
     */
    private fun readStyleFromIntent() {
        if (intent != null) {
            style = intent.getIntExtra("style", 1)
        }
    }

    private fun initTitleBar() {
        findViewById<CommonDirectTitleView>(R.id.titleBar).setActionCenterTxtText("主题半定制")
        findViewById<CommonDirectTitleView>(R.id.titleBar).setActionLeftTxtBackText("返回")
        findViewById<CommonDirectTitleView>(R.id.titleBar).setActionLeftTxtBackVisibility(View.VISIBLE)
        findViewById<CommonDirectTitleView>(R.id.titleBar).setActionLeftTxtBackListener(View.OnClickListener { finish() })
        // The consult button sets the tracked button name to this label, sends a page event, then
        // opens a chat. The name stays until `refreshTabStyles` next overwrites it.
        findViewById<CommonDirectTitleView>(R.id.titleBar).setActionRightTxtNewText("咨询")
        findViewById<CommonDirectTitleView>(R.id.titleBar).setActionRightTxtNewVisibility(View.VISIBLE)
        findViewById<CommonDirectTitleView>(R.id.titleBar).setActionRightTxtNewIcon(R.drawable.ic_direct_product_gallery_advisory)
        findViewById<CommonDirectTitleView>(R.id.titleBar).setActionRightTxtNewListener(
            View.OnClickListener {
                baseParam.setButtonName("咨询")
                trackOwnerPage()
                JumpRouter.startVisitChat(activity, "790", "", "ziying", "product")
            })
    }

    /**
     * The panel is set GONE and then slid out to `screenWidth`, so it starts hidden and
     * off-screen, and a later slide-in has somewhere to come from.
     */
    private fun initViewPager() {
        val fragmentManager = supportFragmentManager
        imagePagerAdapter = PhotoPagerAdapter(fragmentManager)
        findViewById<HackyViewPager>(R.id.hvp_image).setAdapter(imagePagerAdapter)
        findViewById<LinearLayout>(R.id.cl_atlas_select).setVisibility(View.GONE)
        animateAtlasSelect(false)
    }

    /**
     * Tapping the tab that is already selected does not reload; it only sends the page event
     * again.
     */
    private fun setStyleAndReload(newStyle: Int) {
        if (style != newStyle) {
            style = newStyle
            refreshTabStyles()
            resetPagerAndLoad()
        } else {
            trackOwnerPage()
        }
    }

    /**
     * Setting `isPageSelected` here stops the panel from popping up again before the user starts a
     * new scroll. `pagerPosition` 0 makes `bindPhotos` open the new gallery on its first page.
     */
    private fun resetPagerAndLoad() {
        pagerPosition = 0
        isPageSelected = true
        animateAtlasSelect(false)
        loadPhotos()
    }

    /**
     * Showing makes the panel visible before it slides in to x 0. Hiding only slides it to
     * `screenWidth` and leaves it visible, just off-screen.
     */
    private fun animateAtlasSelect(show: Boolean) {
        if (show) {
            findViewById<LinearLayout>(R.id.cl_atlas_select).setVisibility(View.VISIBLE)
            SlideAnimator.getInstance()
                .slideIn(findViewById<LinearLayout>(R.id.cl_atlas_select), 500, 0f)
        } else {
            SlideAnimator.getInstance()
                .slideOut(findViewById<LinearLayout>(R.id.cl_atlas_select), 500, screenWidth.toFloat())
        }
    }

    /**
     * Every tab is first reset to the inactive look, and then only the tab for `style` is
     * highlighted. A style outside 1–4 leaves all four inactive and keeps the earlier tracking
     * values and `customName`.
     */
    private fun refreshTabStyles() {
        findViewById<TextView>(R.id.tv_next_atlas).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<LinearLayout>(R.id.cl_product_gallery_ceiling).setBackgroundResource(R.drawable.shape_4radius_1c1c1c_to_222222)
        findViewById<LinearLayout>(R.id.cl_product_gallery_bg_wall).setBackgroundResource(R.drawable.shape_4radius_1c1c1c_to_222222)
        findViewById<LinearLayout>(R.id.cl_product_gallery_colour).setBackgroundResource(R.drawable.shape_4radius_1c1c1c_to_222222)
        findViewById<LinearLayout>(R.id.cl_product_gallery_outdoor).setBackgroundResource(R.drawable.shape_4radius_1c1c1c_to_222222)
        findViewById<ImageView>(R.id.iv_icon_ceiling).setImageResource(R.drawable.ic_direct_product_gallery_semi_ceiling_gray)
        findViewById<ImageView>(R.id.iv_icon_bg_wall).setImageResource(R.drawable.ic_direct_product_gallery_semi_background_wall_gray)
        findViewById<ImageView>(R.id.iv_icon_colour).setImageResource(R.drawable.ic_direct_product_gallery_semi_color_gray)
        findViewById<ImageView>(R.id.iv_icon_outdoor).setImageResource(R.drawable.ic_direct_product_gallery_semi_outdoor_gray)
        resources?.let { findViewById<TextView>(R.id.tv_ceiling).setTextColor(it.getColor(R.color.color_ffdfc6)) }
        resources?.let { findViewById<TextView>(R.id.tv_bg_wall).setTextColor(it.getColor(R.color.color_ffdfc6)) }
        resources?.let { findViewById<TextView>(R.id.tv_colour).setTextColor(it.getColor(R.color.color_ffdfc6)) }
        resources?.let { findViewById<TextView>(R.id.tv_outdoor).setTextColor(it.getColor(R.color.color_ffdfc6)) }
        resources?.let { findViewById<TextView>(R.id.tv_ceiling2).setTextColor(it.getColor(R.color.color_999999)) }
        resources?.let { findViewById<TextView>(R.id.tv_bg_wall2).setTextColor(it.getColor(R.color.color_999999)) }
        resources?.let { findViewById<TextView>(R.id.tv_colour2).setTextColor(it.getColor(R.color.color_999999)) }
        resources?.let { findViewById<TextView>(R.id.tv_outdoor2).setTextColor(it.getColor(R.color.color_999999)) }
        // Each branch also labels the link with the next category in the 1→2→3→4→1 cycle that the
        // click handler on `tv_next_atlas` follows, and sets the tracking source and `customName`.
        when (style) {
            1 -> {
                findViewById<ImageView>(R.id.iv_icon_ceiling).setImageResource(R.drawable.ic_direct_product_gallery_semi_ceiling_red)
                findViewById<LinearLayout>(R.id.cl_product_gallery_ceiling).setBackgroundResource(R.drawable.shape_4radius_d8a47b_stroke)
                resources?.let { findViewById<TextView>(R.id.tv_ceiling).setTextColor(it.getColor(R.color.color_daa77d)) }
                resources?.let { findViewById<TextView>(R.id.tv_ceiling2).setTextColor(it.getColor(R.color.color_e5b086)) }
                findViewById<TextView>(R.id.tv_next_atlas).setText("查看下一图集“背景墙”")
                baseParam.setPositionFrom("产品列表-产品图库-吊顶")
                baseParam.setButtonName("吊顶")
                customName = "吊顶"
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_icon_bg_wall).setImageResource(R.drawable.ic_direct_product_gallery_semi_background_wall_red)
                findViewById<LinearLayout>(R.id.cl_product_gallery_bg_wall).setBackgroundResource(R.drawable.shape_4radius_d8a47b_stroke)
                resources?.let { findViewById<TextView>(R.id.tv_bg_wall).setTextColor(it.getColor(R.color.color_daa77d)) }
                resources?.let { findViewById<TextView>(R.id.tv_bg_wall2).setTextColor(it.getColor(R.color.color_e5b086)) }
                findViewById<TextView>(R.id.tv_next_atlas).setText("查看下一图集“色系”")
                baseParam.setPositionFrom("产品列表-产品图库-背景墙")
                baseParam.setButtonName("背景墙")
                customName = "背景墙"
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_icon_colour).setImageResource(R.drawable.ic_direct_product_gallery_semi_color_red)
                findViewById<LinearLayout>(R.id.cl_product_gallery_colour).setBackgroundResource(R.drawable.shape_4radius_d8a47b_stroke)
                resources?.let { findViewById<TextView>(R.id.tv_colour).setTextColor(it.getColor(R.color.color_daa77d)) }
                resources?.let { findViewById<TextView>(R.id.tv_colour2).setTextColor(it.getColor(R.color.color_e5b086)) }
                findViewById<TextView>(R.id.tv_next_atlas).setText("查看下一图集“户外”")
                baseParam.setPositionFrom("产品列表-产品图库-色系")
                baseParam.setButtonName("色系")
                customName = "色系"
            }
            4 -> {
                findViewById<ImageView>(R.id.iv_icon_outdoor).setImageResource(R.drawable.ic_direct_product_gallery_semi_outdoor_red)
                findViewById<LinearLayout>(R.id.cl_product_gallery_outdoor).setBackgroundResource(R.drawable.shape_4radius_d8a47b_stroke)
                resources?.let { findViewById<TextView>(R.id.tv_outdoor).setTextColor(it.getColor(R.color.color_daa77d)) }
                resources?.let { findViewById<TextView>(R.id.tv_outdoor2).setTextColor(it.getColor(R.color.color_e5b086)) }
                findViewById<TextView>(R.id.tv_next_atlas).setText("查看下一图集“吊顶”")
                baseParam.setPositionFrom("产品列表-产品图库-户外")
                baseParam.setButtonName("户外")
                customName = "户外"
            }
            else -> {
            }
        }
    }

    /**
     * Requests the photo list for the current style as `skuGroupType`. The loading dialog is
     * closed on both success and failure, and a failure only shows the error text in a toast,
     * leaving the current pages in place.
     */
    private fun loadPhotos() {
        val params = ArrayMap<String, Any>()
        params.put("skuGroupType", style)
        LoadingDialogHelper.getInstance()
            .showLoading(activity, getString(R.string.tips_loadind))
        DirectRequestManager.getInstance(activity).getSkuUpgradeList(params, object :
            HttpCallback<MJBaseHttpResult<DirectProductSkuPhotosEntity>>() {
            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismissLoading()
                ToastUtils.showToast(errorResponse, Toast.LENGTH_LONG)
            }

            override fun onSuccess(
                result: MJBaseHttpResult<DirectProductSkuPhotosEntity>,
                cacheResult: String
            ) {
                LoadingDialogHelper.getInstance().dismissLoading()
                bindPhotos(result.data)
            }
        })
    }

    /**
     * A null entity or null list changes nothing, so the previous gallery stays.
     */
    private fun bindPhotos(entity: DirectProductSkuPhotosEntity?) {
        if (entity == null) {
            return
        }
        val list = entity.getUpgradePhotos()
        if (list != null) {
            productPicture = list
            // Entries with no photo are skipped, so with 5 entries of which 1 has no photo, the
            // pager gets 4 pages and `pagerCount` becomes 4.
            val photoList = ArrayList<PhotosBean>()
            for (bean in productPicture!!) {
                val skuGroupPhoto = bean.skuGroupPhoto
                skuGroupPhoto?.let { photoList.add(it) }
            }
            imagePagerAdapter?.setPhotos(photoList)
            // Setting the adapter again makes the pager rebuild with the new photos before it
            // moves to `pagerPosition`.
            findViewById<HackyViewPager>(R.id.hvp_image).setAdapter(imagePagerAdapter)
            findViewById<HackyViewPager>(R.id.hvp_image).setCurrentItem(pagerPosition)
            pagerCount = photoList.size
            // An empty result clears the pager but returns before the header and tracking are
            // updated, so those keep the previous gallery's values.
            if (list.isEmpty()) {
                return
            }
            val indicator =
                getString(R.string.viewpager_indicator, 1, pagerCount)
            findViewById<TextView>(R.id.tv_indicator).text = indicator
            // The header is always filled from the first entry, matching the indicator "1 of n"
            // set just above.
            val currentItemEntity = productPicture!![0]
            val productsBean = currentItemEntity.productInfo
            findViewById<TextView>(R.id.tv_theme_name).text = productsBean?.name.toString()
            if (StringUtils.isNotEmpty(productsBean?.tags)) {
                findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                val tags = productsBean?.tags
                // Joins tag names with "/" and no trailing separator; tags A, B and C display as
                // "A/B/C".
                val tagNames = StringBuilder()
                if (tags != null) {
                    for (i in tags.indices) {
                        val tagsBean = tags[i]
                        tagNames.append(tagsBean.tag_name)
                        if (i != tags.size - 1) {
                            tagNames.append("/")
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_tag).text = tagNames.toString()
            } else {
                findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
            }
            productId = productsBean?.id
            skuId = currentItemEntity.skuId
            // On API 24 and up, legacy HTML mode is passed explicitly; older releases use the
            // one-argument call. Both render the content's markup into the description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                findViewById<TextView>(R.id.tv_desc).setText(Html.fromHtml(currentItemEntity.content.toString(),
                    Html.FROM_HTML_MODE_LEGACY))
            } else {
                findViewById<TextView>(R.id.tv_desc).setText(Html.fromHtml(currentItemEntity.content.toString()))
            }
            // The product-detail link is shown only when `cityOnSale` is exactly 1.
            if (currentItemEntity.cityOnSale == 1) {
                findViewById<TextView>(R.id.tv_goto_detail).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_goto_detail).visibility = View.GONE
            }
            trackOwnerPage()
        }
    }

    /**
     * Looks up the product whose id equals `productId` among the loaded entries. If none matches,
     * for example before any load, an empty `ProductsBean` is sent instead.
     */
    private fun trackOwnerPage() {
        var item: ShopProductsEntity.ProductsBean = ShopProductsEntity.ProductsBean()
        if (StringUtils.isNotEmpty(productPicture)) {
            for (bean in productPicture!!) {
                if (bean.productInfo?.id == productId) {
                    item = bean.productInfo!!
                    break
                }
            }
        }
        val param = ShenceOwnerParam()
        if (StringUtils.isNotEmpty(item.tags)) {
            val tags = item.tags
            val tagNames = StringBuilder()
            for (i in tags.indices) {
                val tagsBean = tags[i]
                // Unlike the on-screen tags, each name here gets a trailing comma, so A and B
                // become "A,B,".
                tagNames.append(tagsBean.tag_name).append(",")
            }
            param.owner_style = tagNames.toString()
        }
        param.owner_id = item.id
        param.owner_name = item.name
        param.custom_name = customName
        // The owner fields are attached to the shared page object, then sent together with
        // `baseParam`, whose position and button name come from the last `refreshTabStyles` or
        // consult click.
        page.setOwnerParam(param)
        ShenceTracker.trackPage(baseParam, page)
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.cl_product_gallery_ceiling).setOnClickListener(
            View.OnClickListener { setStyleAndReload(1) })
        findViewById<LinearLayout>(R.id.cl_product_gallery_bg_wall).setOnClickListener(
            View.OnClickListener { setStyleAndReload(2) })
        findViewById<LinearLayout>(R.id.cl_product_gallery_colour).setOnClickListener(
            View.OnClickListener { setStyleAndReload(3) })
        findViewById<LinearLayout>(R.id.cl_product_gallery_outdoor).setOnClickListener(
            View.OnClickListener { setStyleAndReload(4) })
        // Opens the detail screen for the product and sku of the page last bound or selected.
        findViewById<TextView>(R.id.tv_goto_detail).setOnClickListener(
            View.OnClickListener {
                JumpRouter.openDirectThemeSemiCustom(this@DirectProductSemiCustomActivity,
                    productId,
                    skuId,
                    "半定制图库列表-查看产品详情")
            })
        // Tapping the panel itself dismisses it without changing gallery.
        findViewById<LinearLayout>(R.id.cl_atlas_select).setOnClickListener(
            View.OnClickListener {
                animateAtlasSelect(false)
            })
        findViewById<TextView>(R.id.tv_next_atlas).setOnClickListener(View.OnClickListener {
            // Wraps after the fourth category: style 4 goes to 1, and otherwise the style
            // increases by one.
            val nextStyle = if (style < 4) style + 1 else 1
            setStyleAndReload(nextStyle)
        })
        findViewById<HackyViewPager>(R.id.hvp_image).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // `pageScrollState` stores each position reported here. The panel opens only when, on
            // a gallery of two or more pages, the same last position is reported twice while the
            // guard is clear. With 5 pages, settling on page 4 stores 4; a further drag starts a
            // scroll-state change that clears the guard, the next callback reports 4 again, and
            // the panel slides in. Positions of 0 are excluded, so a one-page gallery never
            // triggers it.
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                // 在最后一页继续滑动时弹出下一图集选择
                if (!isPageSelected && i == pagerCount - 1 && i == pageScrollState && i != 0 && pagerCount != 0 && pageScrollState != 0) {
                    isPageSelected = true
                    animateAtlasSelect(true)
                } else {
                    pageScrollState = i
                }
            }

            override fun onPageScrollStateChanged(i: Int) {
                // Any change of scroll state, including the start of a new drag, allows the panel
                // to be triggered again.
                isPageSelected = false
            }

            // Marks the page as selected, so the swipe that brought it here cannot open the panel.
            // It then refreshes the indicator, for example "3 of 5" for index 2, and rebuilds the
            // header from the matching entry, as `bindPhotos` does for the first entry. No
            // tracking event is sent here.
            override fun onPageSelected(i: Int) {
                isPageSelected = true
                // Takes the count from the adapter, which holds the filtered photo list, rather
                // than from `productPicture`.
                pagerCount = imagePagerAdapter!!.count
                val indicator = getString(R.string.viewpager_indicator, i + 1, pagerCount)
                findViewById<TextView>(R.id.tv_indicator).text = indicator
                pagerPosition = i
                val currentItemEntity = productPicture?.get(i)
                val productsBean = currentItemEntity?.productInfo
                if (StringUtils.isNotEmpty(productsBean?.tags)) {
                    findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                    val tags = productsBean?.tags
                    val tagNames = StringBuilder()
                    if (tags != null) {
                        for (j in tags.indices) {
                            val tagsBean = tags[j]
                            tagNames.append(tagsBean.tag_name)
                            if (j != tags.size - 1) {
                                tagNames.append("/")
                            }
                        }
                    }
                    findViewById<TextView>(R.id.tv_tag).text = tagNames.toString()
                } else {
                    findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
                }
                findViewById<TextView>(R.id.tv_theme_name).text = productsBean?.name.toString()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    findViewById<TextView>(R.id.tv_desc).setText(Html.fromHtml(currentItemEntity?.content.toString(),
                        Html.FROM_HTML_MODE_LEGACY))
                } else {
                    findViewById<TextView>(R.id.tv_desc).setText(Html.fromHtml(currentItemEntity?.content.toString()))
                }
                // A missing entry hides the detail link, as an entry that is not on sale does.
                if (currentItemEntity != null && currentItemEntity.cityOnSale == 1) {
                    findViewById<TextView>(R.id.tv_goto_detail).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_goto_detail).visibility = View.GONE
                }
                // Keeps the ids in step with the visible page, so that the detail link and the
                // next tracking lookup use this product.
                productId = productsBean?.id
                skuId = currentItemEntity?.skuId.toString()
            }
        })
    }
}
