/*
 * Walks the user through cropping one picked image per invitation shape, page by page, then
 * compresses, uploads and submits the cropped pictures. initData reads the picked items, the shape
 * entries and the page list from the intent and shows page 0. Each tap on the next/save button
 * asks the current UCropFragment to crop, and onCropFinish either compresses that page in the
 * background and moves on, or, on the last page, starts the uploads. upLoadPicToken sends a local
 * file to object storage and passes the returned address to upLoadPic, which submits it to the
 * invitation service and, once enough submits succeed, leaves this screen. pageIndex, each entry's
 * cropUrl and uploadSuccessNum are the state these steps share.
 */
package com.yalantis.ucrop

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvaria.R
import com.velvaria.entity.invitation.SingleXitieBean
import com.velvaria.entity.invitation.XitieBean
import com.velvaria.entity.invitation.XitiePageBean
import com.velvaria.entity.invitation.XitieShapeBeanH5Respons
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.entity.shence.ShenceXitieParam
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity
import com.mjhttplibrary.base.MJBaseHttpResult
import app.core.ActivityTracker
import app.invitation.service.InvitationModel
import app.util.AppCache
import app.util.LoadingDialogHelper
import com.app.utils.Loger
import com.velvaria.utils.ScreenUtils
import app.core.util.StringUtils
import app.util.VerifyCodeTimer
import app.core.util.analytics.ShenceTracker
import common.compress.image.ImageCompressor
import common.compress.image.ImageCompressor.CompressCallback
import app.http.HttpCallback
import com.ralrafen.Matisse
import com.ralrafen.MimeType
import com.ralrafen.engine.impl.GlideEngine
import com.ralrafen.filter.MaxSizeFilter
import com.ralrafen.internal.entity.CaptureStrategy
import com.ralrafen.internal.entity.Item
import com.ralrafen.internal.entity.SelectionSpec
import app.upload.CosUploader
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import java.io.File

/**
 * Receives the crop fragment's callbacks (onCropFinish, loadingProgress) because each page's
 * UCropFragment is hosted here instead of in a separate crop activity.
 */
class UCropPictureListActivity : UCropFragmentCallback,BaseActivity() {


    // Views of the layout, looked up once on first use.
    private val actionLeft: android.widget.ImageView by lazy { findViewById<android.widget.ImageView>(R.id.actionLeft) }
    /**
     * Shows the example page with numbered markers for the shapes the user fills; imgPreview
     * itself is only hidden by setPage.
     */
    private val imgPreview: android.widget.ImageView by lazy { findViewById<android.widget.ImageView>(R.id.imgPreview) }
    private val imgXitiePreview: android.widget.FrameLayout by lazy { findViewById<android.widget.FrameLayout>(R.id.imgXitiePreview) }
    private val tvCamera: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvCamera) }
    private val tvDownPage: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvDownPage) }
    private val tvIndex: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvIndex) }
    private val tvUpPage: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvUpPage) }
    /**
     * Assigned in initData before the first setPage. It is indexed with the same pageIndex as the
     * shape list, so item i is the picture cropped into shape entry i.
     */
    private lateinit var selected: ArrayList<Item>

    /**
     * Zero-based. tvIndex shows pageIndex + 1, so page 0 displays "1".
     */
    private var pageIndex: Int = 0//当前图片剪切位置
    /**
     * Replaced with null after the final successful submit. Each entry's cropUrl moves from null
     * to a local compressed file path, and then to the uploaded address.
     */
    private var xitieShapeBeanH5ResponseList: ArrayList<XitieShapeBeanH5Respons>? = null

    /**
     * The fragment currently in R.id.fragment_container; setPage replaces it on every page change,
     * and the next/save button calls cropAndSaveImage on it.
     */
    private var fragment: UCropFragment? = null
    /**
     * Read as a string from the intent and turned into an analytics label in setPage with toInt().
     * For example, "3" gives the long-image label, and any number other than 1, 2 or 3 falls back
     * to the H5 label.
     */
    private var xitieType: String = "2"//请帖类型，2 视频  3 长图  其他 H5

    /**
     * Set in initView, before setClick, because the picker launch and the later dialog, Glide and
     * layout calls take this reference.
     */
    private var mContext: UCropPictureListActivity? = null
    /**
     * Counts successful non-MV submits in upLoadPic. It is reset to 0 when the last page starts
     * the uploads, and the finishing step runs when it equals the shape list size; for example,
     * with 3 entries, the third success navigates.
     */
    private var uploadSuccessNum = 0

    /**
     * Set once the last page's save has started the uploads; a page whose compression ends after
     * that is uploaded from its own callback.
     */
    private var uploadStarted = false
    /**
     * The picker's shared SelectionSpec; only its cropDirectory is read, to choose where cropped
     * files are written.
     */
    private var mSpec: SelectionSpec = SelectionSpec.getInstance()
    /**
     * Read from the intent. It picks the MV or non-MV branch in onCropFinish, the preview frame
     * size, the storage folder, and whether analytics events are sent (only when false).
     */
    private var isMV: Boolean = true  //是否是作品（婚礼影藏）

    /**
     * 神策数据
     */
    private var pageList: ArrayList<XitiePageBean> = arrayListOf()
    /**
     * Analytics page parameters; buttonName is set to the tapped button's label just before each
     * track call.
     */
    private var baseParam = ShenceBaseParam("请帖照片批量上传", "请帖照片裁剪")
    /**
     * Filled per page in setPage from the current shape entry, so an event sent from the buttons
     * describes the page on screen.
     */
    private val xitieParam = ShenceXitieParam("XitieCutPage")

    /**
     * The layout must contain every id looked up by the lazy view fields and
     * R.id.fragment_container.
     */
    override fun initLayout(): Int {
        return R.layout.ucrop_list_activity
    }

    /**
     * Only wires listeners; the first page is built later in initData, after the intent extras are
     * read.
     */
    override fun initView() {
        setRightSlipdingClose()
        mContext = this
        setClick()

    }

    /**
     * Back sends an analytics event (non-MV only) and closes. Next/save crops the current page.
     * Previous steps back one page. The camera/picker button replaces the current page's picture.
     */
    private fun setClick() {
        // The listeners are attached to non-null lazy views, so the ?. calls always run.
        actionLeft?.setOnClickListener {
            if (!isMV) {
                baseParam.buttonName = "返回"
                ShenceTracker.track(baseParam, xitieParam)
            }
            finish()
        }
        // The crop result arrives asynchronously in onCropFinish, which decides from pageIndex
        // whether this tap was "next" or "save".
        tvDownPage?.setOnClickListener {
            // Taps less than 1000 ms apart only show a toast and do not crop.
            if (StringUtils.isFastDoubleClick(1000)) {//快速点击屏蔽
                VerifyCodeTimer.showToast("点击太频繁，稍后再试", 1)
                return@setOnClickListener
            }
            // When the label is the save text, the button is made unclickable so the final upload
            // cannot be started twice. Failure paths in onCropFinish, upLoadPic and upLoadPicToken
            // make it clickable again, as do the previous and picker buttons.
            if (tvDownPage.text != null && StringUtils.isNotEmpty(tvDownPage.text.toString())) {
                if (!isMV && "保存" == tvDownPage.text.toString()) {
                    baseParam.buttonName = "保存"
                    ShenceTracker.track(baseParam, xitieParam)
                }
                tvDownPage.isClickable = "保存" != tvDownPage.text.toString()//保存之后不能重复点击
            }
            fragment?.cropAndSaveImage()
        }
        // Moving back rebuilds the previous page's crop fragment from its original picked item, so
        // that page is cropped again from scratch. Its earlier cropUrl is kept until the next crop
        // replaces it.
        tvUpPage?.setOnClickListener {
            pageIndex -= 1
            tvDownPage.isClickable = true
            setPage(true, selected[pageIndex])
        }
        // Opens the picker for a single replacement; the result returns to onActivityResult with
        // request code 1004.
        tvCamera?.setOnClickListener {
            tvDownPage.isClickable = true
            // The MaxSizeFilter limits picks by its constructor values, with 5 * 1024 * 1024 =
            // 5242880 bytes as the size argument.
            Matisse.from(mContext)
                    .choose(MimeType.ofAll())
                    .countable(true)
                    .capture(false)//是否能拍照
                    .captureStrategy(CaptureStrategy(true, "com.mj.fileprovider"))
                    .maxSelectable(1)
                    .addFilter(MaxSizeFilter(480, 480, 5 * 1024 * 1024))//加载大小限制规则
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .spanCount(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .forResult(1004)
        }
    }

    /**
     * 创建请贴提交行为数据
     *
     * @param xitieBean
     * @param event
     * @return
     */
    private fun setNextPageEvent(xitieBean: XitieBean?, event: String): ShenceXitieParam {
        // Builds the analytics parameters for the page opened after a successful upload. A null
        // bean leaves every field null, gives the H5 label and sets the three flags to false,
        // because null == 1 is false.
        var xitieParam = ShenceXitieParam(event)
        xitieParam.templateId = xitieBean?.sampleId
        xitieParam.templateName = xitieBean?.xitieName
        xitieParam.templateType = AppCache.getTagName(xitieBean?.tagId)
        // Type 1 and any unlisted value both give the H5 label; for example, 2 gives the video
        // label.
        xitieParam.xitieType = when (xitieBean?.xitieType) {
            1 -> "H5请帖"
            2 -> "视频请帖"
            3 -> "H5长图请帖"
            else -> "H5请帖"
        }
        xitieParam.xitieId = xitieBean?.xitieId
        xitieParam.pageNum = xitieBean?.pages?.size
        xitieParam.musicUrl = xitieBean?.music?.name
        // Each switch is on only when its flag is exactly 1; a 0, 2 or null flag gives false.
        xitieParam.giftOpen = xitieBean?.giftFlag == 1
        xitieParam.blessingOpen = xitieBean?.showWishWall == 1
        xitieParam.dammuOpen = xitieBean?.rollingBarrage == 1
        return xitieParam
    }


    /**
     * Handles the single-item picker result started from tvCamera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick (any result code other than RESULT_OK) leaves the current page
        // unchanged.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            val selectedList = Matisse.obtainResult(data)
            // maxSelectable(1) means only index 0 is read. The new item replaces the one at
            // pageIndex, and that page's crop fragment is rebuilt with it.
            if (selectedList[0] != null) {
                selected[pageIndex] = selectedList[0]
                setPage(true, selected[pageIndex])
            }
        }
    }

    /**
     * Fills the state the whole flow depends on and shows the first page. The two lists and the
     * page list must be present in the intent, because the casts and the later !! accesses depend
     * on them.
     */
    override fun initData() {
        if (intent.hasExtra("isMV")) {
            isMV = intent.getBooleanExtra("isMV", true)
        }
        if (intent.hasExtra("xitieType")) {
            xitieType = intent.getStringExtra("xitieType").toString()
        }
        // The picked items and the shape entries come in separate extras but are read at the same
        // index everywhere, so entry i belongs to picked item i.
        selected = intent?.getParcelableArrayListExtra<Item>("com.velvaria.imageList2") as ArrayList<Item>
        xitieShapeBeanH5ResponseList = intent?.getSerializableExtra("com.velvaria.imageList") as ArrayList<XitieShapeBeanH5Respons>
        pageList = intent?.getSerializableExtra("pageList") as ArrayList<XitiePageBean>
        // pageIndex is 0 here, so the first picked item is shown with the first shape's aspect
        // ratio.
        setPage(false, selected[pageIndex])
    }

    /**
     * 跳转剪切
     *
     * @param item
     */
    private fun setPage(isReplace: Boolean, item: Item) {
        //开始剪切页
        val shapeBean = xitieShapeBeanH5ResponseList!!.get(pageIndex)
        // Analytics fields are only filled when events are sent (non-MV), so in MV mode xitieParam
        // keeps its constructor values.
        if (!isMV) {
            xitieParam.xitieType = when (xitieType.toInt()) {
                1 -> "H5请帖"
                2 -> "视频请帖"
                3 -> "H5长图请帖"
                else -> "H5请帖"
            }
            xitieParam.templateId = shapeBean.sampleId
            xitieParam.templateName = shapeBean.sampleName
            xitieParam.templateType = shapeBean.sampleType
            xitieParam.xitieId = shapeBean.xitieId
            xitieParam.pageNum = xitieShapeBeanH5ResponseList?.size
        }

        // The crop frame uses the shape's width:height ratio, so the cropped image matches the
        // slot it fills.
        fragment = startUCropOverlayActivity(item, shapeBean.width.toFloat(),
                shapeBean.height.toFloat())
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fragment_container, fragment!!, "UCropFragment")
                .commit()
        // Everything below only updates chrome around the crop fragment: the page number, the
        // example preview and the button labels.
        tvIndex.text = (pageIndex + 1).toString()
        imgXitiePreview.visibility = View.VISIBLE
        imgPreview.visibility = View.GONE
        // Finds the page whose pageId equals the current shape's pageId; only the first match is
        // previewed. With no match, the preview frame keeps whatever it showed before.
        for (isPageId in pageList) {
            if (xitieShapeBeanH5ResponseList?.get(pageIndex)?.pageId == isPageId.pageId) {
                setPreviewImage(isPageId)
                break
            }
        }
        // The 0 branch is checked before selected.size - 1, so with a single item, index 0 matches
        // the first branch, which itself picks the save label. With 3 items: index 0 shows next
        // only, index 1 shows previous and next, and index 2 shows previous and save.
        when (pageIndex) {
            0 -> {
                tvUpPage.visibility = View.GONE
                tvDownPage.text = if (selected.size == 1) "保存" else "下一页"
            }
            selected.size - 1 -> {
                tvUpPage.visibility = View.VISIBLE
                tvUpPage.text = "上一页"
                tvDownPage.text = "保存"
            }
            else -> {
                tvUpPage.visibility = View.VISIBLE
                tvUpPage.text = "上一页"
                tvDownPage.text = "下一页"
            }
        }
    }

    /**
     * 设置预览图
     */
    private fun setPreviewImage(pageBean: XitiePageBean) {
        // Shadows the field with a non-null local; if the field is still null, no preview is
        // drawn.
        val mContext = mContext ?: return
        var layoutWidth = 0
        var layoutHeifht = 0
        // MV pages preview in a landscape 118×66 dp frame, and others in a portrait 71×114 dp
        // frame. Both values are converted to pixels once and reused for the image, the markers
        // and the Glide override.
        if (isMV) {
            layoutWidth = ScreenUtils.dp2px(mContext, 118f)
            layoutHeifht = ScreenUtils.dp2px(mContext, 66f)
        } else {
            layoutWidth = ScreenUtils.dp2px(mContext, 71f)
            layoutHeifht = ScreenUtils.dp2px(mContext, 114f)
        }
        val layoutParams = imgXitiePreview.layoutParams
        layoutParams.width = layoutWidth
        layoutParams.height = layoutHeifht
        imgXitiePreview.layoutParams = layoutParams
        val preview = ImageView(mContext);
        imgXitiePreview.removeAllViews()
        imgXitiePreview.addView(preview)
        Glide.with(mContext)
                .load(pageBean.examplePhoto)
                .apply(RequestOptions()
                        .placeholder(R.drawable.holder_mj_normal)
                        .override(layoutWidth, layoutHeifht)
                        .centerCrop())
                .into(preview)
        // Only shapes with shapeType 2 and isCustomer 1 get a marker. Shapes without locationInfo
        // are skipped by neither check, so past is expected to be present for these shapes.
        pageBean.shapes?.forEach {
            if (it.shapeType == 2 && it.isCustomer == 1) {
                val shapeId = it.shapeId

                val past = it.locationInfo
                // Location values are strings; an empty one counts as "0", so a missing width or
                // height gives a zero-sized marker placed at the frame's top-left.
                val pointX = (if (StringUtils.isNotEmpty(past.pointX)) past.pointX else "0").toFloat()  //缩放
                val pointY = (if (StringUtils.isNotEmpty(past.pointY)) past.pointY else "0").toFloat()
                val width = (if (StringUtils.isNotEmpty(past.width)) past.width else "0").toFloat()
                val height = (if (StringUtils.isNotEmpty(past.height)) past.height else "0").toFloat()
                val rate = (if (StringUtils.isNotEmpty(past.rate)) past.rate else "0").toFloat()
                val container = FrameLayout(mContext)
                container.removeAllViews()
                container.setTag("content_$shapeId")
                val parentWidth = layoutWidth
                val parentHeight = layoutHeifht

                val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP)
                // Position and size are fractions of the frame. For example, in a 354 px wide
                // frame, width 0.5 gives 177 px and pointX 0.25 gives a left margin of 88 px,
                // because toInt() truncates 88.5.
                layoutParams.width = (width * parentWidth).toInt()
                layoutParams.height = (height * parentHeight).toInt()
                layoutParams.setMargins((pointX * parentWidth).toInt(), (pointY * parentHeight).toInt(), 0, 0)
                container.layoutParams = layoutParams

                // Pivoting at the top-left corner makes rate, in degrees, rotate the marker around
                // the same point its margins place.
                container.setPivotX(0f)
                container.setPivotY(0f)
                container.setRotation(rate)

                val badgeParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER)
                badgeParams.width = ScreenUtils.dp2px(mContext, 15f)
                badgeParams.height = ScreenUtils.dp2px(mContext, 15f)
                var textView = TextView(mContext)
                textView.setLayoutParams(badgeParams)
                textView.gravity = Gravity.CENTER
                // The badge shows the 1-based position of the shape with the same shapeId in the
                // shape list, matching the page numbers in tvIndex. If no entry matches, the badge
                // has no text.
                for (index in xitieShapeBeanH5ResponseList!!.indices) {
                    if (it.shapeId == xitieShapeBeanH5ResponseList!![index].shapeId) {
                        textView.text = (index + 1).toString()
                        break
                    }
                }
                textView.setTextSize(12f)
                textView.setTextColor(Color.parseColor("#ffffff"))
                textView.setBackgroundResource(R.drawable.shape_oval_c70a0a)
                container.addView(textView)

                imgXitiePreview.addView(container)
            }

        }
    }

    /**
     * 配置UCrop
     */
    @SuppressLint("WrongConstant")
    private fun startUCropOverlayActivity(item: Item, width: Float, heigth: Float): UCropFragment {
        // The timestamp in the file name gives each crop of the same item a new destination file,
        // so re-cropping a page does not overwrite an earlier output.
        val currentTime = System.currentTimeMillis()
        // An empty cropDirectory falls back to a crop folder under the app's external cache, which
        // is created if missing.
        val cropFile = if (TextUtils.isEmpty(mSpec.cropDirectory))
            File(mContext!!.externalCacheDir!!.absoluteFile.toString() + File.separator + "/sampleapp/crop/")
        else
            File(mSpec.cropDirectory)
        if (!cropFile.exists()) {
            cropFile.mkdirs()
        }
        // File name pattern: <item id>_<current millis>.jpg.
        val cropFile2 = File(cropFile, "${item.id}_${currentTime}.jpg")
        val sourceUri = item.uri
        val destinationUri = Uri.fromFile(cropFile2)
        val uCrop = UCrop.of(sourceUri, destinationUri)
        val options = UCrop.Options()
        options.setShowCropGrid(false)//是否显示网格
        options.setFreeStyleCropEnabled(false)//是否可以自由截图
        options.setHideBottomControls(false)//底部的操作控件是否隐藏
        options.setAllowedGestures(1, 2, 3)//手势操作
        // Set on the UCrop builder and not on options, so withOptions below does not replace it.
        uCrop.withAspectRatio(width, heigth)//裁剪比例
        options.setCropFrameStrokeWidth(2)//剪切框的边框宽度
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)//设置截图的格式类型
        options.setCompressionQuality(90)//越低文件越小 0~100
        uCrop.withOptions(options)
        // The intent is only used to carry the configured extras; no activity is started, and the
        // returned fragment is hosted by setPage instead.
        val intent = uCrop.getIntent(this)
        val fragment = uCrop.getFragment(intent.extras)
        return fragment
    }

    /**
     * Called by the crop fragment to show or hide the shared loading dialog while it works.
     */
    override fun loadingProgress(showLoader: Boolean) {
        if (showLoader) {
            LoadingDialogHelper.getInstance().show(this, "加载中", false)
        } else {
            LoadingDialogHelper.getInstance().dismiss()
        }
    }


    /**
     * Called after cropAndSaveImage. A save on any page but the last compresses that page in the
     * background and moves on at once; a save on the last page compresses it and then starts the
     * uploads.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult?) {

        // A null result, a missing output URI or an empty shape list ends the call with nothing
        // changed.
        if (result != null && result.mResultData != null) {
            val resultUri = result.mResultData!!.getParcelableExtra<Uri>("com.velvaria.OutputUri")
            if (resultUri != null && StringUtils.isListNotEmpty(xitieShapeBeanH5ResponseList)) {
                // The last page is detected from the shape list's size, not from selected.
                if (pageIndex == xitieShapeBeanH5ResponseList!!.size - 1) {
                    // Closes the picker screen, if it is still open, by its class name.
                    if (ActivityTracker.getInstance().containsActivity("com.ralrafen.ui.MatisseActivity")) {
                        ActivityTracker.getInstance().finishActivityByName("com.ralrafen.ui.MatisseActivity")
                    }
                    // Quality 100 with a 1000 KB cap. The target size is the shape's size times
                    // zoomIn, truncated; for example, 640 × 1.5 gives a width of 960.
                    val Options = ImageCompressor.CompressOptions()
                    Options.quality = 100
                    Options.maxSizeKb = 1000
                    // In MV mode, only the last page's compressed file is uploaded here; earlier
                    // pages' callbacks upload only when uploadStarted is true, which this branch
                    // does not set.
                    if (isMV) {
                        // Because pageIndex is the last index here, this is the same entry that
                        // the callback below updates.
                        val imageWidth = xitieShapeBeanH5ResponseList?.get(xitieShapeBeanH5ResponseList!!.size - 1)
                        if (imageWidth != null) {
                            Options.width = (imageWidth.width.toDouble() * imageWidth.zoomIn).toInt()
                            Options.height = (imageWidth.height.toDouble() * imageWidth.zoomIn).toInt()
                            LoadingDialogHelper.getInstance().show(mContext, "正在上传..", false)
                            ImageCompressor.getInstance()
                                    .from(resultUri)
                                    .withDefaults()
                                    .setOptions(Options)
                                    .compress(object : CompressCallback {
                                        // The callback runs off the main thread, so UI work on
                                        // failure is posted with runOnUiThread. On success,
                                        // upLoadPicToken is called directly from this thread.
                                        override fun callback(result: Boolean, des: String?, e: Throwable?) {
                                            if (result && StringUtils.isNotEmpty(des)) {
                                                val index = xitieShapeBeanH5ResponseList!![pageIndex]
                                                index.apply {
                                                    cropUrl = des
                                                    originalUrl = des
                                                }

                                                upLoadPicToken(des!!, imageWidth)
                                            } else {
                                                runOnUiThread {
                                                    LoadingDialogHelper.getInstance().dismiss()
                                                    tvDownPage.isClickable = true
                                                    VerifyCodeTimer.showToast("上传失败", 1)
                                                }
                                            }
                                        }
                                    })
                        }
                    } else {
                        // Non-MV: the loading dialog is only shown once compression succeeds, and
                        // the loop below then uploads every entry.
                        val imageWidth = xitieShapeBeanH5ResponseList?.get(pageIndex)
                        if (imageWidth != null) {
                            Options.width = (imageWidth.width.toDouble() * imageWidth.zoomIn).toInt()
                            Options.height = (imageWidth.height.toDouble() * imageWidth.zoomIn).toInt()
                            ImageCompressor.getInstance()
                                    .from(resultUri)
                                    .withDefaults()
                                    .setOptions(Options)
                                    .compress(object : CompressCallback {
                                        override fun callback(result: Boolean, des: String?, e: Throwable?) {
                                            if (result && StringUtils.isNotEmpty(des)) {
                                                val index = xitieShapeBeanH5ResponseList!![pageIndex]
                                                index.apply {
                                                    cropUrl = des
                                                    originalUrl = des
                                                }

                                                // The loop's sends are issued one after another
                                                // without waiting, so their submits can finish in
                                                // any order; only the count in uploadSuccessNum
                                                // decides when to leave.
                                                LoadingDialogHelper.getInstance().show(mContext, "正在上传..", false)
                                                if (StringUtils.isListNotEmpty(xitieShapeBeanH5ResponseList)) {
                                                    // Reset before any send, so a second save after a
                                                    // failure counts from 0 again. uploadStarted lets a
                                                    // page whose compression is still running upload
                                                    // itself when it finishes.
                                                    uploadSuccessNum = 0
                                                    uploadStarted = true
                                                    // Every entry that already holds a cropUrl is
                                                    // uploaded here, or submitted directly when it already
                                                    // holds an uploaded address; an entry whose compression has not
                                                    // yet stored a cropUrl is sent by its own callback once it does.
                                                    for (index in 0..xitieShapeBeanH5ResponseList!!.size - 1) {
                                                        // An entry with no cropUrl is skipped here; its
                                                        // pending compression callback sends it because
                                                        // uploadStarted is now true.
                                                        if (StringUtils.isNotEmpty(xitieShapeBeanH5ResponseList!![index].cropUrl)) {
                                                            // A cropUrl that is an existing file still needs the
                                                            // storage upload. Otherwise it is taken as an
                                                            // address already returned by upLoadPicToken and is
                                                            // only submitted again.
                                                            if (File(xitieShapeBeanH5ResponseList!![index].cropUrl!!).exists()) {
                                                                upLoadPicToken(xitieShapeBeanH5ResponseList!![index].cropUrl!!, xitieShapeBeanH5ResponseList!![index])
                                                            } else {
                                                                upLoadPic(xitieShapeBeanH5ResponseList!![index].cropUrl!!, xitieShapeBeanH5ResponseList!![index])
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    })
                        }
                    }

                } else {
                    val Options = ImageCompressor.CompressOptions()
                    Options.quality = 100
                    Options.maxSizeKb = 1000
                    // Intermediate page: the compression target is the current entry's size times
                    // zoomIn, as on the last page.
                    val imageWidth = xitieShapeBeanH5ResponseList?.get(pageIndex)
                    if (imageWidth != null) {
                        Options.width = (imageWidth.width.toDouble() * imageWidth.zoomIn).toInt()
                        Options.height = (imageWidth.height.toDouble() * imageWidth.zoomIn).toInt()
                        // pageIndex is advanced before compression ends, so the callback must
                        // write to the index captured here and not to the current pageIndex.
                        val indexTemp = pageIndex
                        // Until its compression ends the entry holds no cropUrl, so a save started
                        // meanwhile does not send the page's earlier address in its place.
                        xitieShapeBeanH5ResponseList!![indexTemp].cropUrl = null
                        // Showing the next page right away lets the user keep cropping while this
                        // page compresses.
                        pageIndex += 1;
                        setPage(true, selected[pageIndex])
                        // On failure this callback does nothing, so the entry keeps a null cropUrl
                        // and the save loop skips it.
                        ImageCompressor.getInstance()
                                .from(resultUri)
                                .withDefaults()
                                .setOptions(Options)
                                .compress(object : CompressCallback {
                                    override fun callback(result: Boolean, des: String?, e: Throwable?) {
                                        if (result && StringUtils.isNotEmpty(des)) {
                                            val index = xitieShapeBeanH5ResponseList!![indexTemp]
                                            index.apply {
                                                cropUrl = des
                                                originalUrl = des
                                            }
                                            // Before the last page's save, the callback only
                                            // stores the path. After it, the path is uploaded
                                            // immediately, because the save loop has already
                                            // passed over this entry.
                                            if (uploadStarted) {
                                                upLoadPicToken(des!!, index)
                                            }
                                        }
                                    }
                                })
                    }
                }
            }
        }
    }

    /**
     * 提交裁剪后的图片地址
     */
    internal fun upLoadPic(cropUrl: String, xitieShapeBeanH5Respons: XitieShapeBeanH5Respons) {

        // Runs when the invitation service answers a submit for one entry; its success path, not
        // the storage upload, advances uploadSuccessNum.
        val httpCallback = object : HttpCallback<MJBaseHttpResult<SingleXitieBean>>() {
            override fun onFailure(errorResponse: String) {
                if (LoadingDialogHelper.getInstance() != null) {
                    LoadingDialogHelper.getInstance().dismiss()
                }
                if (StringUtils.isNotEmpty(errorResponse)) {
                    runOnUiThread { VerifyCodeTimer.showToast(errorResponse, 1) }//切换主线程
                }
                tvDownPage.isClickable = true
            }

            // The entry's own isMV flag, not the activity's, chooses whether the response's wedmv
            // or xitie bean is cached.
            override fun onSuccess(response: MJBaseHttpResult<SingleXitieBean>, path: String) {
                val singleXitieBean: SingleXitieBean = response.data
                val xitieBean: XitieBean
                // The bean is cached with AppCache before any navigation, so screens opened next
                // can read it.
                if (xitieShapeBeanH5Respons.isMV) {
                    xitieBean = singleXitieBean.wedmv
                } else {
                    xitieBean = singleXitieBean.xitie
                }
                AppCache.saveXitieBean(xitieBean)

                LoadingDialogHelper.getInstance().dismiss()


                // For MV entries, the first successful submit broadcasts the updated list and
                // closes this screen without counting.
                if (xitieShapeBeanH5Respons.isMV) {
                    val intent = Intent("com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity")
                    intent.putExtra("imageList", xitieShapeBeanH5ResponseList)
                    intent.putExtra("update_change_notification", 1019)
                    sendBroadcast(intent)
                    finish()
                } else {
                    // Each non-MV success adds one. The finishing step needs as many successes as
                    // there are entries.
                    uploadSuccessNum++
                    Loger.logDebug("uploadSuccessNum", uploadSuccessNum.toString() + "")
                    for (xitie in xitieShapeBeanH5ResponseList!!) {
                        Loger.logDebug("originalUrl", xitie.originalUrl)
                    }
                    // Closes the picture-select and invitation pages, if still open, and then
                    // opens a fresh invitation page for the returned bean.
                    if (uploadSuccessNum == xitieShapeBeanH5ResponseList!!.size) {
                        if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.weddinginvitation.activity.XitiePicturesSelectActivity")) {
                            ActivityTracker.getInstance().finishActivityByName("com.velvaria.ui.weddinginvitation.activity.XitiePicturesSelectActivity")
                        }
                        if (ActivityTracker.getInstance().containsActivity("com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity")) {
                            ActivityTracker.getInstance().finishActivityByName("com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity")
                        }
                        // The broadcast action string names the home screen; a receiver registered
                        // for it is told the invitation changed.
                        sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity"))
                        val bundle = Bundle()
                        val baseParam = ShenceBaseParam("请帖列表-我的请帖", "制作电子请帖")
                        val xitieParam = setNextPageEvent(xitieBean, "MakeXitiePage")
                        bundle.putSerializable("baseParam", baseParam)
                        bundle.putSerializable("xitieParam", xitieParam)

                        bundle.putString("editUrl", xitieBean.editUrl)
                        bundle.putBoolean("isVideo", xitieBean.xitieType == 2)
                        bundle.putInt("xitieStatus", xitieBean.xitieStatus)
                        VerifyCodeTimer.showToast("上传成功", 1)
                        bundle.putBoolean("isLongPic", xitieBean.xitieType == 3)
                        // isVideo and isLongPic come from the returned bean's type: 2 is video and
                        // 3 is long image.
                        openActivity(InvitationWebPagesActivity::class.java,
                                bundle)
                        // Clears the shared lists and tears down the fragment view before
                        // finishing, so this screen holds none of the uploaded entries.
                        xitieShapeBeanH5ResponseList = null
                        pageList.clear()
                        selected.clear()
                        if (fragment != null) {
                            fragment!!.onDestroyView()
                        }
                        finish()
                    }
                }

            }
        }
        // The same address is sent as both originalUrl and cropUrl, and matrix is sent empty.
        val paramMap = ArrayMap<String, String>()
        paramMap.put("originalUrl", cropUrl)
        paramMap.put("cropUrl", cropUrl)
        paramMap.put("matrix", "")
        // MV entries with a wedMVId update an existing item by wedmvId/pageId/shapeId. Entries
        // without one are identified by sampleId and the sample page and shape ids instead.
        if (xitieShapeBeanH5Respons.isMV) {
            if (StringUtils.isNotEmpty(xitieShapeBeanH5Respons.wedMVId)) {
                paramMap.put("wedmvId", xitieShapeBeanH5Respons.wedMVId)
                paramMap.put("pageId", xitieShapeBeanH5Respons.pageId)
                paramMap.put("shapeId", xitieShapeBeanH5Respons.shapeId)
            } else {
                paramMap.put("sampleId", xitieShapeBeanH5Respons.sampleId)
                paramMap.put("samplePageId", xitieShapeBeanH5Respons.pageId)
                paramMap.put("sampleShapeId", xitieShapeBeanH5Respons.shapeId)
            }
            // The result returns through httpCallback above in both branches.
            InvitationModel.getInstance(mContext).changeMvShape(paramMap, httpCallback)
        } else {
            // Non-MV entries are identified by page, shape and invitation ids.
            paramMap.put("pageId", xitieShapeBeanH5Respons.pageId)
            paramMap.put("shapeId", xitieShapeBeanH5Respons.shapeId)
            paramMap.put("xitieId", xitieShapeBeanH5Respons.xitieId)
            InvitationModel.getInstance(mContext).changeXitieShape(paramMap, httpCallback)
        }

    }

    /**
     * 上传图片：
     * 上传到存储（CosUploader），成功后提交图片地址
     *
     * @param
     */
    private fun upLoadPicToken(originalUrl: String, xitieShapeBeanH5Respons: XitieShapeBeanH5Respons) {
        // The storage folder follows the activity's isMV flag, for example app/xitie/ for a non-MV
        // invitation.
        val from = if (isMV) "app/wedmv/" else "app/xitie/"
        // Upload progress is ignored; only the final success or failure is handled.
        CosUploader.getInstance().uploadFromPath(originalUrl, from, CosXmlProgressListener { _, _ -> },
                object : CosXmlResultListener {
                    // A failed upload shows a toast, closes the dialog and enables the button again;
                    // no submit follows for this entry, so uploadSuccessNum is not incremented for it.
                    override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                        runOnUiThread {
                            LoadingDialogHelper.getInstance().dismiss()
                            tvDownPage.isClickable = true
                            VerifyCodeTimer.showToast("上传失败", 1)
                        }
                    }

                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        // The address is read only when the result is an upload task result. Any
                        // other result type, or an empty address, is handled as a failed upload.
                        val uploadedUrl = (result as? COSXMLUploadTask.COSXMLUploadTaskResult)?.accessUrl
                        if (StringUtils.isNotEmpty(uploadedUrl)) {
                            Loger.logDebug("Upload Success", uploadedUrl)
                            // Storing the uploaded address in cropUrl means that a later save
                            // finds no local file at that path and only submits it again.
                            runOnUiThread {
                                xitieShapeBeanH5Respons.cropUrl = uploadedUrl
                                upLoadPic(uploadedUrl!!, xitieShapeBeanH5Respons)
                            }
                        } else {
                            runOnUiThread {
                                LoadingDialogHelper.getInstance().dismiss()
                                tvDownPage.isClickable = true
                                VerifyCodeTimer.showToast("上传失败", 1)
                            }
                        }
                    }
                })
    }


}
