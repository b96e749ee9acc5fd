/*
 * Shows the gift-money details of one invitation: a scaled preview of the invitation's first page,
 * gift and cash totals, and three tabbed record lists. When a "xitie" Serializable extra is
 * present it is bound at once. Each onResume then shows a loading dialog and fetches a MyGiftBean
 * by xitieId, and that bean's xitie is rebound over the same views. bindXitie rebuilds the preview
 * in flayout from the page's shapes, sorting their containers into four lists so they can be added
 * in a fixed stacking order. initView reads the intent before building fragments and the title
 * bar, because both use xitieId.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import app.shop.ui.ShopFragmentAdapter as FragmentListPagerAdapter
import app.common.module.invitation.fragment.InvitationFragmentFactory
import app.invitation.service.InvitationModel
import app.util.ImageManager
import app.util.LoadingDialogHelper
import com.velvaria.utils.ScreenUtils
import app.util.UserManager
import com.velvaria.utils.ValidateUtil
import app.util.VerifyCodeTimer
import app.http.HttpCallback
import app.callback2.BitmapCallback
import com.velvaria.R
import com.velvaria.entity.invitation.MyGiftBean
import com.velvaria.entity.invitation.XitieBean
import com.velvaria.entity.invitation.XitieShapeTextBean
import com.velvaria.ui.BaseActivity
import com.velvaria.utils.TextureVideoView
import com.mjhttplibrary.base.MJBaseHttpResult
import indicator.IndicatorBinder

/**
 * 礼金详情
 */
class InvitationGiftDetailsActivity : BaseActivity() {
    // Views of the layout, looked up once on first use.
    private val flayout: android.widget.FrameLayout by lazy { findViewById<android.widget.FrameLayout>(R.id.flayout) }
    private val tvGetMoney: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvGetMoney) }
    private val tvSeeDetails: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvSeeDetails) }
    private val titlebar: com.velvaria.widget.InvitationTitleView by lazy { findViewById<com.velvaria.widget.InvitationTitleView>(R.id.titlebar) }
    private val tvGiftTitle: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvGiftTitle) }
    private val tvGiftNum: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvGiftNum) }
    private val tvCashNum: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvCashNum) }
    private val tvAllCount: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvAllCount) }
    private val tvLeftCount: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvLeftCount) }
    private val magicIndicator: magicindicator.MagicIndicator by lazy { findViewById<magicindicator.MagicIndicator>(R.id.magicIndicator) }
    private val view_pager: androidx.viewpager.widget.ViewPager by lazy { findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager) }
    private var adapter: FragmentListPagerAdapter? = null
    /**
     * Per-kind shape containers built by bindXitie, cleared at the start of each non-video bind
     * and then added to flayout as pictures, videos, text-photos and texts.
     */
    private val userInfoViews = ArrayList<FrameLayout>()
    private val picViews = ArrayList<FrameLayout>()
    private val textPicViews = ArrayList<FrameLayout>()
    private val videoViews = ArrayList<FrameLayout>()
    /**
     * Wires the MagicIndicator tabs to view_pager in initView.
     */
    private val tabBar = IndicatorBinder(this)
    /**
     * Filled only while empty, so a second initView call does not add duplicate pages.
     */
    private val fragmentList = arrayListOf<Fragment>()
    private val tablist = ArrayList<String>()
    /**
     * Latest bound XitieBean, set from the intent extra or from the fetched gift data.
     */
    private var xitie: XitieBean? = null
    /**
     * Key for the gift request, the tab fragments and the history screen; replaced by
     * xitie.xitieId when a xitie extra is present.
     */
    private var xitieId:String =""
    /**
     * 设置数据
     */
    private fun bindGift(bean: MyGiftBean?) {
        // Only a response whose data and xitie are both non-null is bound; otherwise the views
        // keep what they showed before.
        var intent = bean?.xitie
        intent?.let {
            xitie =it
            bindXitie(intent)
        }
    }

    private fun bindXitie(xitie: XitieBean?) {
        // Hidden before the null check, so even a null bean leaves the link hidden.
        tvSeeDetails?.visibility = View.GONE
        if (null == xitie) {
            return
        }
        val baseInfo = xitie.baseInfo
        baseInfo?.let {
            // Scene type 8 is titled with sxName plus "的宴会"; every other type joins xlName and
            // xnName with "&" and adds "的请帖".
            if(xitie.sceneType== 8){
                this@InvitationGiftDetailsActivity.tvGiftTitle.text = it.sxName+"的宴会"
            }else{
                this@InvitationGiftDetailsActivity.tvGiftTitle.text = it.xlName+"&"+it.xnName.toString()+"的请帖"
            }
        }
        // Amounts are divided by 100.0 for display, e.g. totalAmount 52000 shows as ¥520.0.
        this@InvitationGiftDetailsActivity.tvGiftNum.text= "${xitie.giftTotalNum}个 / ¥${xitie.totalAmount / 100.0}"
        this@InvitationGiftDetailsActivity.tvCashNum.text= "${xitie.redPacketNum}人 / ¥${xitie.redPacketTotalAmount / 100.0}"
        // The two totals are summed before dividing, e.g. 30000 + 22000 shows as ￥520.0.
        this@InvitationGiftDetailsActivity.tvAllCount.text= "￥"+(xitie.totalAmount + xitie.redPacketTotalAmount) / 100.0
        this@InvitationGiftDetailsActivity.tvLeftCount.text= "￥"+xitie.enableAmount / 100.0
        // The preview box is 92 dp wide and its height follows from the fixed ratio, e.g. 276 px
        // wide gives 1.6097561 × 276 ≈ 444.3, stored as 444 px.
        var width: Int = UserManager.dp2px(this, 92f)
        // 页面宽高比
        var height: Float = 1.6097561f * width
        // flayout is resized to that box; the same params object is reused for the video cover
        // item.
        val params = flayout.layoutParams
        params.height = height.toInt()
        params.width = width
        flayout.setLayoutParams(params)
        // The listener is set again on every bind and hands the cash screen the bean passed to
        // this call plus the current title text.
        tvGetMoney.setOnClickListener {
            val intent = Intent()
            intent.setClass(this@InvitationGiftDetailsActivity, InvitationGetCashActivity::class.java)
            intent.putExtra("xitie", xitie)
            intent.putExtra("xitieTitle", this@InvitationGiftDetailsActivity.tvGiftTitle?.text?.toString())
            startActivity(intent)
        }
        // Type 2 shows only the cover picture inside the video tag layout; no shapes are drawn.
        if (xitie?.xitieType == 2) {
            flayout.removeAllViews()
            // Inflated without a parent, so its layout params are assigned explicitly on the next
            // line.
            val item = LayoutInflater.from(this).inflate(R.layout.invitation_gift_item_video_tag, null) as FrameLayout
            item.setLayoutParams(params)
            val ivVideo = item.findViewById<ImageView>(R.id.invitationVideo)
            // The bitmap arrives through the callback, so the cover may appear after the item is
            // already added.
            ImageManager.getInstance().loadBitmapDontAnimate(this, xitie?.cover, object : BitmapCallback {

                override fun callback(resource: Bitmap?) {
                    ivVideo.setImageBitmap(resource)
                }
            })
            flayout.addView(item)
        } else {
            // Clearing here keeps containers from an earlier bind (each onResume rebinds) from
            // being added again.
            if (ValidateUtil.isNotEmptyList(userInfoViews)) userInfoViews.clear()
            if (ValidateUtil.isNotEmptyList(picViews)) picViews.clear()
            if (ValidateUtil.isNotEmptyList(videoViews)) videoViews.clear()
            if (ValidateUtil.isNotEmptyList(textPicViews)) textPicViews.clear()
            // Returns before removeAllViews, so with no pages flayout keeps whatever it showed
            // before.
            if (ValidateUtil.isEmptyList(xitie?.pages)){
                return
            }
            // Only the first page is previewed.
            var mypage = xitie?.pages?.get(0)

            flayout.removeAllViews()

            // With null shapes the whole block, including the foreground image, is skipped and
            // flayout stays empty.
            mypage?.shapes?.let { shapes ->
                for (shapesBean in shapes) {
                    var shapeId = shapesBean.shapeId
                    var locationInfo = shapesBean.getLocationInfo()
                    // Location values are strings holding fractions of the preview box, with empty
                    // meaning 0; e.g. pointX "0.1" on a 276 px box gives a 27 px left margin. A
                    // non-numeric string makes toFloat throw.
                    var pointX = (if (ValidateUtil.isNotEmpty(locationInfo.pointX)) locationInfo.pointX else "0").toFloat()
                    var pointY = (if (ValidateUtil.isNotEmpty(locationInfo.pointY)) locationInfo.pointY else "0").toFloat()
                    var shapeWidth = (if (ValidateUtil.isNotEmpty(locationInfo.width)) locationInfo.width else "0").toFloat()
                    var shapeHeight = (if (ValidateUtil.isNotEmpty(locationInfo.height)) locationInfo.height else "0").toFloat()
                    var rate = (if (ValidateUtil.isNotEmpty(locationInfo.rate)) locationInfo.rate else "0").toFloat()
                    // Every shape gets its own container, sized and offset relative to the preview
                    // box and rotated by rate degrees about its top-left corner, since the pivot
                    // is set to 0,0.
                    var flayoutcontent = FrameLayout(this@InvitationGiftDetailsActivity)
                    flayoutcontent.removeAllViews()
                    flayoutcontent.setTag("content_" + shapeId)
                    var frameParam = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                    frameParam.width = (shapeWidth * width).toInt()
                    frameParam.height = (shapeHeight * height).toInt()
                    frameParam.setMargins((pointX * width).toInt(), (pointY * height).toInt(), 0, 0)
                    flayoutcontent.layoutParams = frameParam
                    flayoutcontent.setBackgroundColor(Color.WHITE)
                    flayoutcontent.pivotX = 0f
                    flayoutcontent.pivotY = 0f
                    flayoutcontent.rotation = rate
                    var shapeType = shapesBean.shapeType
                    // Types other than 1, 2, 3 and 6 still build a container, but it joins no list
                    // and is never shown.
                    when (shapeType) {
                        // Text shapes get a transparent container and are collected in
                        // userInfoViews, which is added last and so drawn on top.
                        1 -> {
                            //文字
                            var textInfo: XitieShapeTextBean? = shapesBean.textInfo
                            var textView = TextView(this@InvitationGiftDetailsActivity)
                            flayoutcontent.setBackgroundColor(resources.getColor(R.color.transparent))
                            textView.setBackgroundColor(resources.getColor(R.color.transparent))
                            textView.setLayoutParams(FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT))
                            textView.setTag("userinfo_" + shapeId)
                            // 设置旋转角度
                            textView.setRotation(0f)
                            // 文本内容
                            textView.setText(textInfo!!.getTextContent())
                            //字体大小字号
                            var screenWidth = ScreenUtils.getScreenWidth(this@InvitationGiftDetailsActivity)
                            var screenHeight = ScreenUtils.getScreenHeight(this@InvitationGiftDetailsActivity)
                            // The stored size is scaled from a 750-unit-wide design to the screen
                            // width and then by preview height over screen height, e.g. size 16 on
                            // a 1080 × 2160 screen with a 444 px box gives about 9.5 px.
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textInfo.getTextSize() * 2 * screenWidth / 750 * height / screenHeight)
                            // 文字颜色
                            if (ValidateUtil.isNotEmpty(textInfo.getTextColor()) && textInfo.getTextColor().length == 7) {
                                textView.setTextColor(Color.parseColor(textInfo.getTextColor()))
                            }
                            /**对齐方式*/

                            when (textInfo.getTextAlign()) {
                                1 -> textView.gravity = (Gravity.START)
                                2 -> textView.gravity = (Gravity.CENTER)
                                3 -> textView.gravity = (Gravity.END)
                                else -> textView.gravity = (Gravity.START)
                            }
                            flayoutcontent.addView(textView)
                            userInfoViews.add(flayoutcontent)
                        }
                        // Photo shapes fill their container with a centered, center-cropped bitmap
                        // loaded from the crop URL.
                        2 -> {
                            //图片
                            var photoInfo = shapesBean.photoInfo
                            var ivPhotoItem = ImageView(this@InvitationGiftDetailsActivity)
                            ivPhotoItem.setTag("photo_" + shapeId)
                            val frameParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                            frameParams.width = (shapeWidth * width).toInt()
                            frameParams.height = (shapeHeight * height).toInt()
                            frameParams.gravity = Gravity.CENTER
                            ivPhotoItem.layoutParams = frameParams
                            ivPhotoItem.scaleType = ImageView.ScaleType.CENTER_CROP
                            ivPhotoItem.rotation = 0f
                            ivPhotoItem.imageMatrix.reset()
                            var picUrl = photoInfo.getCropUrl()
                            ImageManager.getInstance().loadBitmapDontAnimate(this@InvitationGiftDetailsActivity, picUrl, object : BitmapCallback {

                                override fun callback(resource: Bitmap?) {
                                    ivPhotoItem.setImageBitmap(resource)

                                }
                            })
                            flayoutcontent.addView(ivPhotoItem)
                            picViews.add(flayoutcontent)
                        }
                        // Video shapes start looping playback of videoUrl as soon as the preview
                        // is built, and the !! throws when videoInfo is null.
                        3 -> {
                            var videoInfo = shapesBean.videoInfo
                            val vidoeLayout = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    Gravity.TOP)
                            vidoeLayout.width = (shapeWidth * width).toInt()
                            vidoeLayout.height = (shapeHeight * height).toInt()
                            vidoeLayout.setMargins(
                                    (pointX * width).toInt(), (pointY * height).toInt(), 0, 0)
                            var videoview = TextureVideoView(this@InvitationGiftDetailsActivity)
                            val mframe = FrameLayout(this@InvitationGiftDetailsActivity)
                            mframe.layoutParams = vidoeLayout
                            mframe.setBackgroundColor(Color.WHITE)
                            mframe.rotation = rate
                            videoview.setTag("video_" + shapeId)
                            videoview.pivotX = 0f
                            videoview.pivotY = 0f
                            videoview.rotation = 0f
                            videoview.init()
                            videoview.setScaleType(TextureVideoView.ScaleType.FILLHEIGHT)
                            videoview.setDataSource(videoInfo!!.videoUrl)
                            videoview.setLooping(true)
                            videoview.prepare()
                            videoview.start()
                            flayoutcontent.addView(videoview)
                            videoViews.add(flayoutcontent)

                        }
                        // Text-photo shapes show a center-cropped image with an edit icon centered
                        // over it.
                        6 -> {
                            flayoutcontent.setBackgroundColor(resources.getColor(R.color.transcolor))
                            var textPhotoInfo = shapesBean.getTextPhotoInfo()

                            var imageView = ImageView(this@InvitationGiftDetailsActivity)
                            // 设置标签
                            imageView.setTag("txt_photo_" + shapeId)
                            var frameParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)

                            frameParams.width = (shapeWidth * width).toInt()
                            frameParams.height = (shapeHeight * height).toInt()

                            frameParams.gravity = Gravity.CENTER
                            imageView.layoutParams = frameParams
                            var addIconView = ImageView(this@InvitationGiftDetailsActivity)

                            var addIconFrameLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                            addIconFrameLayoutParams.gravity = Gravity.CENTER
                            addIconView.layoutParams = addIconFrameLayoutParams

                            addIconView.setImageResource(R.drawable.icon_xitie_text_pic_edit)
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                            var picUrl = textPhotoInfo.getCropUrl()
                            ImageManager.getInstance().loadBitmapDontAnimate(this@InvitationGiftDetailsActivity, picUrl, object : BitmapCallback {

                                override fun callback(resource: Bitmap?) {
                                    imageView.setImageBitmap(resource)

                                }
                            })
                            flayoutcontent.addView(imageView)
                            // The icon is added after the image, so it draws above it.
                            flayoutcontent.addView(addIconView)
                            textPicViews.add(flayoutcontent)

                        }
                    }
                }
                // Later addView calls draw on top: pictures, then videos, then the foreground
                // image, then text-photos, then texts, so the foreground covers photos and videos
                // but not the two text kinds.
                if (ValidateUtil.isNotEmptyList(picViews)) {
                    for (moudleBtmapViews in picViews!!.iterator()) {
                        flayout.addView(moudleBtmapViews)
                    }
                }
                if (ValidateUtil.isNotEmptyList(videoViews)) {
                    for (videoviews in videoViews!!.iterator()) {
                        flayout.addView(videoviews)
                    }
                }

                //添加前景图
                if (ValidateUtil.isNotEmpty(mypage!!.pageFgPhoto)) {
                    var imageView = ImageView(this@InvitationGiftDetailsActivity)
                    imageView.setLayoutParams(FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT))
                    // FIT_XY stretches the foreground over the whole preview box, whatever the
                    // bitmap's proportions.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY)
                    // Added before the bitmap loads, so its place in the stacking order does not
                    // depend on load timing.
                    flayout.addView(imageView)

                    ImageManager.getInstance().loadBitmapDontAnimate(this@InvitationGiftDetailsActivity, mypage!!.pageFgPhoto, object : BitmapCallback {

                        override fun callback(resource: Bitmap?) {
                            imageView.setImageBitmap(resource)

                        }
                    })
                }

                if (ValidateUtil.isNotEmptyList(textPicViews)) {
                    for (moudleBtmapViews in textPicViews!!.iterator()) {
                        flayout.addView(moudleBtmapViews)
                    }
                }
                if (ValidateUtil.isNotEmptyList(userInfoViews)) {
                    for (moudleBtmapViews in userInfoViews!!.iterator()) {
                        flayout.addView(moudleBtmapViews)
                    }
                }
            }



        }



    }

    private fun getIntentData() {
        // With a xitie extra the id comes from the bean and the preview is bound at once, before
        // the network result arrives.
        xitie  = intent?.getSerializableExtra("xitie") as XitieBean?
        xitieId = intent?.getStringExtra("xitieId").toString()
        xitie?.let {
            xitieId = xitie?.xitieId.toString()
            bindXitie(xitie)
        }

    }
    /**
     * The loading dialog shown in onResume is dismissed in both callbacks.
     */
    private fun getRequest(){
        val params = ArrayMap<String, Any>()
        params.put("xitieId", xitieId)
        InvitationModel.getInstance(this).fetchMyGift(params, object : HttpCallback<MJBaseHttpResult<MyGiftBean>>() {
            // On failure the error text is shown and the screen stays open with its current
            // content.
            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                VerifyCodeTimer.showToast(errorResponse,1)
            }
            override fun onSuccess(response: MJBaseHttpResult<MyGiftBean>, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                // error 0 rebinds the preview and totals; a non-zero error with a message shows it
                // and closes the screen, while one with an empty message leaves the screen as it
                // is.
                if (response.error == 0) {
                    bindGift(response.data)
                }else  if(ValidateUtil.isNotEmpty(response.message)){
                    VerifyCodeTimer.showToast(response.message,1)
                    finish()
                }
            }
        })
    }
    /**
     * 初始化头部 titlebar
     */
    private fun initTitleBar() {
        // The right-side "请帖记录" text opens InvitationHistoryActivity with the current xitieId.
        titlebar.setTitle(resources.getString(R.string.str_invitation_gift_details))
        titlebar.setRightText("请帖记录")
        titlebar.setRightListener(View.OnClickListener {
            val bundle = Bundle()
            bundle.putString("xitieId", xitieId)
            openActivity(InvitationHistoryActivity::class.java, bundle)
        })
        titlebar.setLeftListener(View.OnClickListener { finish() })
    }
    /**
     * Left empty; this screen loads its data in initView and onResume.
     */
    override fun initData() {

    }

    override fun initView() {
        getIntentData()
        initTitleBar()
        // Fragment types 0, 2 and 1 line up with the tab titles 全部, 礼金 and 礼物 added below.
        if (fragmentList.size == 0) {
            fragmentList.add(InvitationFragmentFactory.newInstance(xitieId,0))//0,全部
            fragmentList.add(InvitationFragmentFactory.newInstance(xitieId,2))//2,礼金
            fragmentList.add(InvitationFragmentFactory.newInstance(xitieId,1))//1,礼物
        }
        // Titles are cleared before refilling, so the list stays at three entries.
        tablist.clear()
        tablist.add("全部")
        tablist.add("礼金")
        tablist.add("礼物")
        adapter = FragmentListPagerAdapter(supportFragmentManager, fragmentList)
        view_pager?.setAdapter(adapter)
        // A limit of 7 is above the three pages, so every fragment stays alive while the user
        // switches tabs.
        view_pager?.setOffscreenPageLimit(7)

        // Attaching the ViewPager makes tab taps and page swipes follow each other.
        val binder = tabBar.bindIndicator(magicIndicator)
        binder.setViewPager(view_pager)
        binder.setTextSize(14)
        binder.setAdjustMode(true)
        binder.setShowLine(false)
        binder.setBackgroundColor(Color.parseColor("#F8F8F8"))
        binder.setTitles(tablist)
    }
    /**
     * Runs on every return to the foreground, so after the cash screen closes the totals and
     * preview are fetched and rebuilt again.
     */
    override fun onResume() {
        super.onResume()
        LoadingDialogHelper.getInstance().show(this@InvitationGiftDetailsActivity, getString(R.string.tips_loadind))
        getRequest()
    }

    override fun initLayout(): Int {
        return R.layout.invitation_gift_details

    }

}
