/*
 * Lets the user edit the photo slots of one invitation page, then uploads the changed photos and
 * saves them to the server. parseIntent loads the page bean and assigns any gallery items passed
 * in to photo shapes. initData rebuilds the page inside flMain from each shape's fractional
 * position. The toolbar buttons, drag listeners and image callbacks then flip, rotate, replace or
 * swap photos; each change is written into xitiePicMap and its shape id is recorded in
 * modifPicIdList. Saving runs requestUploadToken, uploadAllPics, submitShapeInfo and
 * applyXitieResponse in that order, and the screen finishes only after one successful response per
 * recorded shape id.
 */
package com.velvaria.ui.weddinginvitation.activity

import com.ralrafen.Matisse
import com.ralrafen.MimeType
import com.ralrafen.engine.impl.GlideEngine
import com.ralrafen.internal.entity.CaptureStrategy
import com.ralrafen.filter.MaxSizeFilter
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.collection.ArrayMap
import android.view.DragEvent
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.velvaria.R
import com.velvaria.callback.VelvariaCommonCallBack
import com.velvaria.permission.PermissionHelper
import com.velvaria.permission.PermissionListener
import com.velvaria.entity.invitation.SingleXitieBean
import com.velvaria.entity.invitation.XitieBean
import com.velvaria.entity.invitation.XitiePageBean
import com.velvaria.entity.invitation.XitieShapePhotoBean
import com.velvaria.entity.invitation.XitieUploadTokenBean
import app.callback2.BitmapCallback
import com.velvaria.ui.BaseNewActivity
import app.invitation.service.InvitationModel
import com.velvaria.utils.CheckUtils
import com.velvaria.utils.FileUtils
import com.velvaria.utils.ImageLoader
import com.velvaria.utils.LogUtils
import com.velvaria.utils.ScreenUtils
import com.velvaria.utils.TextureVideoView
import com.velvaria.utils.ToastUtils
import com.velvaria.utils.UserUtils
import com.velvaria.widget.WhiteNormaleActionDialog as IstActionDialog
import com.velvaria.comp.image.MatrixImageView
import com.velvaria.widget.invitation.MyDragShadowBuilder
import com.ralrafen.internal.entity.InvitationImageUploadBean
import com.ralrafen.internal.entity.Item
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileCallback
import java.io.File
import java.util.Arrays
import net.sf.json.JSONArray

//TODO 1.关闭,2.对勾(保存图片,逐图保存),3.左右翻转，4，旋转90，5.更换图片,6.图片移动
class InvitationEditActivity : BaseNewActivity() {
    // Views of the layout, looked up once on first use.
    private val imgBg: android.widget.ImageView by lazy { findViewById<android.widget.ImageView>(R.id.imgBg) }
    private val flBack: android.widget.FrameLayout by lazy { findViewById<android.widget.FrameLayout>(R.id.flBack) }
    private val flChagePic: android.widget.FrameLayout by lazy { findViewById<android.widget.FrameLayout>(R.id.flChagePic) }
    private val flHorizontal: android.widget.FrameLayout by lazy { findViewById<android.widget.FrameLayout>(R.id.flHorizontal) }
    private val flMain: android.widget.FrameLayout by lazy { findViewById<android.widget.FrameLayout>(R.id.flMain) }
    private val flRotation: android.widget.FrameLayout by lazy { findViewById<android.widget.FrameLayout>(R.id.flRotation) }
    private val flTrue: android.widget.FrameLayout by lazy { findViewById<android.widget.FrameLayout>(R.id.flTrue) }
    private val txtTrue: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.txtTrue) }
    /**
     * Chooses between the two picker setups in openMatisse.
     */
    private var isCropMode = false

    /**
     * Used for two things: to test whether a photo URL lies under "xitie/<xitieId>/", and to build
     * every upload key in uploadAllPics.
     */
    private lateinit var xitieId: String
    private lateinit var musicUrl: String
    private lateinit var pageBean: XitiePageBean
    private lateinit var mContext: InvitationEditActivity
    /**
     * Shape id that the flip, rotate and replace actions and the picker result act on. The
     * matching photo view is found by the tag "photo_" + this id.
     */
    private lateinit var selectedPicId: String
    /**
     * Photo view most recently looked up by tag. It is reassigned before each use, so it only
     * holds the view of the shape being acted on at that moment.
     */
    private lateinit var fromImg: MatrixImageView
    private lateinit var uploadBean: InvitationImageUploadBean
    /**
     * Gallery items passed in by the intent. resetShapePhoto removes them from the front, one per
     * photo shape it fills.
     */
    private var selectedItems: ArrayList<Item>? = null
    /**
     * Every photo view created by initData. The list is used to make all photos visible again
     * after a drag, and its size decides whether a drag may start at all.
     */
    private var imgList: ArrayList<View> = ArrayList()
    /**
     * Shape containers grouped by type. initData adds all photos, then all videos, then the
     * foreground image, then all texts to flMain, so text always draws on top.
     */
    private val textViews: ArrayList<FrameLayout> = ArrayList()
    private val picViews: ArrayList<FrameLayout> = ArrayList()
    private val videoViews: ArrayList<FrameLayout> = ArrayList()
    /**
     * Maps a shape id to the photo bean of that shape. Flips, rotations, swaps and picker results
     * write url, matrix and isCanChange here, and uploadAllPics reads them back.
     */
    private val xitiePicMap: ArrayMap<String, XitieShapePhotoBean> = androidx.collection.ArrayMap()
    /**
     * Shape ids to upload on save. Every add is guarded by contains, so each id appears once, and
     * the list size is the success count that applyXitieResponse waits for.
     */
    private val modifPicIdList: ArrayList<String> = ArrayList()
    private var musicIsPlay = true
    private var picWidth = 0f
    private var picHeight = 0f
    /**
     * Set together with turning txtTrue white on the red-stroked background. Only when it is set
     * does flTrue save and back() prompt before leaving.
     */
    private var hasChanges = false
    /**
     * Successful saveShape responses in the current save. Reset to 0 before each save chain
     * starts.
     */
    private var uploadSuccessNum = 0
    private var progressDialog: Dialog? = null


    /**
     * Layout that provides imgBg, flMain, the toolbar frames and txtTrue.
     */
    override fun initLayout(): Int {
        return R.layout.invitation_page_edit_activity
    }

    /**
     * mContext must be set before initClick and createProgressDialog, because both create views
     * and dialogs with it.
     */
    override fun initView() {
        this.setRightSlipdingClose()
        mContext = this
        parseIntent(intent)
        initClick()
        createProgressDialog()
        initGuideDialog()
    }

    /**
     * Reads the page bean and the editor state from the extras. pageBean is assigned only when
     * extras exist.
     */
    private fun parseIntent(intent: Intent?) {
        if ((intent != null) && (intent.extras != null)) {
            val bundle = intent.extras!!
            pageBean = bundle.getSerializable("xitiePageBean") as XitiePageBean
            if (bundle.getSerializable("selectedItems") != null) {
                selectedItems = bundle.getSerializable("selectedItems") as ArrayList<Item>
            }

            musicUrl = bundle.getString("musicUrl", "")
            xitieId = bundle.getString("xitieId", "")
            selectedPicId = bundle.getString("selectedPicId", "")
            musicIsPlay = bundle.getBoolean("musicIsPlay", true)

            // Preselected items are applied only when there is at least one item and the page has
            // shapes. Applying them already counts as an unsaved change.
            if (CheckUtils.isListNotEmpty(selectedItems)) {
                if (CheckUtils.isListNotEmpty(pageBean.shapes)) {
                    hasChanges = true
                    txtTrue.setTextColor(Color.parseColor("#FFFFFF"))
                    txtTrue.setBackgroundResource(R.drawable.shape_stroke_ff3344)
                    // The item count is compared with the count of all shapes, text and video
                    // included. When the counts are equal, photo shapes take items in shape order.
                    // Example: 3 shapes (1 text, 2 photos) and 3 items fill both photos and leave
                    // one item unused.
                    if (pageBean.shapes.size == selectedItems?.size) {
                        for (i in 0 until pageBean.shapes.size) {
                            if ((pageBean.shapes[i]!!.shapeType == 2) && CheckUtils.isListNotEmpty(selectedItems)) {
                                resetShapePhoto(i)
                            }
                        }
                    } else {
                        // When the counts differ, the selected photo takes the first item, and the
                        // other photos take the rest in shape order until the items run out.
                        // Example: shapes [text, A, B, C], selected B, 2 items: B gets item 0, A
                        // gets item 1, and C keeps its photo.
                        for (i in 0 until pageBean.shapes.size) {
                            if ((pageBean.shapes[i]!!.shapeType == 2) && CheckUtils.isListNotEmpty(selectedItems)) {
                                if (pageBean.shapes[i]!!.shapeId == selectedPicId) {
                                    resetShapePhoto(i)
                                }
                            }
                        }
                        if (CheckUtils.isListNotEmpty(selectedItems)) {
                            for (i in 0 until pageBean.shapes.size) {
                                if ((pageBean.shapes[i]!!.shapeType == 2) && CheckUtils.isListNotEmpty(selectedItems)) {
                                    if (pageBean.shapes[i]!!.shapeId != selectedPicId) {
                                        resetShapePhoto(i)
                                    }
                                }
                            }

                        }
                    }


                }
            }


        }
    }

    /**
     * Precondition: selectedItems is not empty (every caller checks this). Clearing the matrix
     * makes initData show the new photo with CENTER_CROP, and isCanChange lets the user move it.
     */
    private fun resetShapePhoto(index: Int) {
        pageBean.shapes[index]?.photoInfo?.originalUrl = "${selectedItems?.get(0)?.contentUri}"
        pageBean.shapes[index]?.photoInfo?.matrix = ""
        pageBean.shapes[index]?.photoInfo?.isCanChange = true
        // Removing the consumed item is what moves the next call on to the next item and
        // eventually stops the callers' emptiness checks.
        selectedItems?.removeAt(0)
        // Records the shape for upload, because its photo is now a local item.
        if (!modifPicIdList.contains(pageBean.shapes[index]!!.shapeId)) {
            modifPicIdList.add(pageBean.shapes[index]!!.shapeId)
        }
    }

    private fun initClick() {
        // Placeholder so the lateinit field is set before any handler reads it. Every handler
        // replaces it by a tag lookup.
        fromImg = MatrixImageView(mContext)
        flBack.setOnClickListener { back() }
        // Saving starts only after an edit. The counter is zeroed so applyXitieResponse counts
        // this save alone.
        flTrue.setOnClickListener {
            if (hasChanges) {
                showProgressDialog()
                uploadSuccessNum = 0
                requestUploadToken()
            }
        }

        flHorizontal.setOnClickListener {
            fromImg = flMain.findViewWithTag("photo_$selectedPicId")
            // A photo that cannot move (see isCanChange in initData) cannot be edited here, so the
            // button opens the picker to replace it instead.
            if (fromImg.isCanMove.not()) {
                openMatisse()
            } else {
                hasChanges = true
                txtTrue.setTextColor(Color.parseColor("#FFFFFF"))
                txtTrue.setBackgroundResource(R.drawable.shape_stroke_ff3344)

                if (!modifPicIdList.contains(selectedPicId)) {
                    modifPicIdList.add(selectedPicId)
                }
                val imgMatrix = fromImg.imageMatrix
                // Mirrors the image left to right about the view's centre. Example: for a view 400
                // px wide the pivot is x = 200, so an image point at x = 50 moves to x = 350.
                imgMatrix.postScale(-1f, 1f, fromImg.width / 2f, fromImg.height / 2f)
                fromImg.imageMatrix = imgMatrix
                fromImg.refreshView()

                // Stores the nine matrix values as text such as "[-1.0, 0.0, 400.0, ...]".
                // initData parses that text back with JSONArray, so the flip survives a rebuild
                // and is sent with the upload.
                val myMatrix = FloatArray(9)
                imgMatrix.getValues(myMatrix)
                // Only the entry whose key equals selectedPicId is updated.
                for ((vId, vPhotoBean) in xitiePicMap) {
                    if (vId == selectedPicId) {
                        vPhotoBean.matrix = Arrays.toString(myMatrix)
                    }
                }
            }
        }

        flRotation.setOnClickListener {
            fromImg = flMain.findViewWithTag("photo_$selectedPicId")
            if (fromImg.isCanMove.not()) {
                openMatisse()
            } else {
                hasChanges = true
                txtTrue.setTextColor(Color.parseColor("#FFFFFF"))
                txtTrue.setBackgroundResource(R.drawable.shape_stroke_ff3344)
                if (!modifPicIdList.contains(selectedPicId)) {
                    modifPicIdList.add(selectedPicId)
                }
                val imgMatrix = fromImg.imageMatrix
                // Turns the image 90 degrees about the view's centre. Each tap adds 90 degrees, so
                // four taps bring the matrix back to its start, up to float rounding.
                imgMatrix.postRotate(90f, fromImg.width / 2f, fromImg.height / 2f)
                fromImg.imageMatrix = imgMatrix
                fromImg.refreshView()

                val myMatrix = FloatArray(9)
                imgMatrix.getValues(myMatrix)
                for ((vId, vPhotoBean) in xitiePicMap) {
                    if (vId == selectedPicId) {
                        vPhotoBean.matrix = Arrays.toString(myMatrix)
                    }
                }
            }

        }

        flChagePic.setOnClickListener {
            // Unlike flip and rotate, this opens the picker whether or not the photo can move.
            openMatisse()
        }

    }


    /**
     * Called after the intent has been parsed. It reads pageBean and rebuilds every shape view, so
     * edits stored in the beans are shown again.
     */
    override fun initData() {
        var screenWidth = ScreenUtils.getScreenWidth().toFloat()
        // Fixes the page height from the width. Example: a width of 1080 gives 1080 × 1.6097561 ≈
        // 1738.5, stored as 1738 px.
        var screenHeight = screenWidth * 1.6097561f
        var lp = flMain.layoutParams
        lp.width = screenWidth.toInt()
        lp.height = screenHeight.toInt()
        flMain.layoutParams = lp

        if (CheckUtils.isStrNotEmpty(pageBean.getPageBgPhoto())) {
            ImageLoader.getInstance().displayImage(mContext, pageBean.getPageBgPhoto(), imgBg)
        }

        // Emptying the lists and flMain keeps a rebuild from adding each shape twice.
        if (CheckUtils.isListNotEmpty(textViews)) {
            textViews.clear()
        }
        if (CheckUtils.isListNotEmpty(videoViews)) {
            videoViews.clear()
        }
        if (CheckUtils.isListNotEmpty(picViews)) {
            picViews.clear()
        }
        flMain.removeAllViews()
        if (CheckUtils.isListNotEmpty(pageBean.getShapes())) {
            for (vShapeBean in pageBean.getShapes()) {
                val viewId = vShapeBean.shapeId
                val locationBean = vShapeBean.locationInfo
                // Location strings are fractions of the page width or height, and a blank string
                // counts as 0. rate is the rotation in degrees. Example on a 1080 × 1738 page:
                // pointX "0.1" and width "0.5" give a left margin of 108 px and a width of 540 px.
                var pointX = (if (CheckUtils.isStrNotEmpty(locationBean.pointX)) locationBean.pointX else "0").toFloat()
                var pointY = (if (CheckUtils.isStrNotEmpty(locationBean.pointY)) locationBean.pointY else "0").toFloat()
                var width = (if (CheckUtils.isStrNotEmpty(locationBean.width)) locationBean.width else "0").toFloat()
                var height = (if (CheckUtils.isStrNotEmpty(locationBean.height)) locationBean.height else "0").toFloat()
                var locate = (if (CheckUtils.isStrNotEmpty(locationBean.rate)) locationBean.rate else "0").toFloat()

                val rootLayout = FrameLayout(mContext)
                // The tag "content_<shapeId>" is how picViews entries are matched when selecting
                // and uploading.
                rootLayout.tag = "content_$viewId"
                val lpRoot = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lpRoot.width = (width * screenWidth).toInt()
                lpRoot.height = (height * screenHeight).toInt()
                lpRoot.gravity = Gravity.TOP
                lpRoot.setMargins((pointX * screenWidth).toInt(), (pointY * screenHeight).toInt(), 0, 0)
                rootLayout.layoutParams = lpRoot
                rootLayout.setBackgroundColor(Color.WHITE)
                // Pivot at the top-left corner, so the shape turns about its margin point rather
                // than its centre.
                rootLayout.pivotX = 0f
                rootLayout.pivotY = 0f
                rootLayout.rotation = locate
                // transparent2 marks an unselected shape and transparent marks the selected one.
                // Every selection handler below switches between these two drawables.
                rootLayout.foreground = resources.getDrawable(R.color.transparent2)

                when (vShapeBean.shapeType) {
                    //TODO 文本
                    1 -> {
                        val textBean = vShapeBean.textInfo

                        val txt = TextView(mContext)
                        // Text shapes get no white backing and no selection overlay.
                        rootLayout.setBackgroundColor(mContext.resources.getColor(R.color.transparent))
                        rootLayout.foreground = resources.getDrawable(R.color.transparent)
                        txt.setBackgroundColor(mContext.resources.getColor(R.color.transparent))
                        txt.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        txt.tag = "userinfo_$viewId"
                        txt.text = textBean.textContent
                        txt.textSize = textBean.textSize
                        txt.includeFontPadding = false
                        // Only 7-character values such as "#RRGGBB" are parsed. Any other value
                        // keeps the TextView's default colour, which avoids the exception
                        // Color.parseColor throws on bad input.
                        if (CheckUtils.isStrNotEmpty(textBean.textColor) && (textBean.textColor.length == 7)) {
                            txt.setTextColor(Color.parseColor(textBean.textColor))
                        }
                        // textAlign 1, 2 and 3 map to start, centre and end. Any other value falls
                        // back to start.
                        when (textBean.textAlign) {
                            1 -> txt.gravity = Gravity.START
                            2 -> txt.gravity = Gravity.CENTER
                            3 -> txt.gravity = Gravity.END
                            else -> txt.gravity = Gravity.START
                        }
                        rootLayout.addView(txt)
                        textViews.add(rootLayout)
                    }

                    //TODO 图片
                    2 -> {
                        val photoBean = vShapeBean.photoInfo
                        // A photo is editable when its URL lies under this invitation's
                        // "xitie/<xitieId>/" path or is a content URI. Any other URL stays locked,
                        // and a tap on it opens the picker.
                        photoBean.isCanChange = ("${photoBean.originalUrl}".contains("xitie/" + xitieId + "/")) || ("${photoBean.originalUrl}".contains("content://"))
                        xitiePicMap[viewId] = photoBean

                        // The shape selected on entry starts with the selected overlay.
                        if (selectedPicId == viewId) {
                            rootLayout.foreground = resources.getDrawable(R.color.transparent)
                        }

                        // Local view that shadows the field. The closures below capture this view,
                        // not the field.
                        var fromImg = MatrixImageView(mContext)
                        fromImg.isCanMove = photoBean.isCanChange
                        val lpImg = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                        lpImg.width = (width * screenWidth).toInt()
                        lpImg.height = (height * screenHeight).toInt()
                        lpImg.gravity = Gravity.CENTER
                        lpImg.setMargins(0, 0, 0, 0)
                        fromImg.layoutParams = lpImg
                        imgList.add(fromImg)
                        val imgTagId = viewId
                        // The tag "photo_<shapeId>" is what every findViewWithTag lookup in this
                        // class searches for.
                        fromImg.tag = "photo_$imgTagId"
                        // A stored matrix is restored with MATRIX scaling. If parsing fails, the
                        // exception is swallowed and the view keeps MATRIX scaling without the
                        // stored values. With no stored matrix the photo is centre-cropped.
                        if (CheckUtils.isStrNotEmpty(photoBean.matrix)) {
                            try {
                                var mm = Matrix()
                                fromImg.scaleType = ImageView.ScaleType.MATRIX
                                val myJsonArray = JSONArray.fromObject(photoBean.matrix)
                                val myArray = myJsonArray.toTypedArray()
                                val mtxValues = FloatArray(9)
                                var i = 0
                                val len = myArray.size
                                while (i < len) {
                                    // Each JSON element is turned to text and then to a float, so
                                    // number and numeric-string elements both parse.
                                    mtxValues[i] = "${myArray[i]}".toFloat()
                                    i++
                                }
                                mm.setValues(mtxValues)
                                fromImg.imageMatrix = mm
                            } catch (e: Exception) {
                            }
                        } else {
                            fromImg.scaleType = ImageView.ScaleType.CENTER_CROP
                        }

                        // A tap selects this shape and moves the selected overlay to its
                        // container. A tap on a locked photo (see isCanChange) also opens the
                        // picker.
                        fromImg!!.setOnClickListener {
                            selectedPicId = imgTagId
                            for (v in picViews) {
                                if (v.tag == rootLayout.tag) {
                                    v.foreground = resources.getDrawable(R.color.transparent)
                                } else {
                                    v.foreground = resources.getDrawable(R.color.transparent2)
                                }
                            }
                            if (("${photoBean.originalUrl}".contains("xitie/" + xitieId + "/")).not()) {
                                if ("${photoBean.originalUrl}".contains("content://").not()) {
                                    selectedPicId = imgTagId
                                    openMatisse()
                                }
                            }
                        }
                        // Touch events on the photo come back through this callback as
                        // setPicChange, actionDown and actionUp operations.
                        fromImg!!.setCommonListener(createPicCallback(photoBean.originalUrl, rootLayout, imgTagId, fromImg))
                        // Every photo container is a drop target, so one photo can be dragged onto
                        // another to swap them.
                        rootLayout.setOnDragListener(createDragListener(rootLayout))

                        val url = photoBean.originalUrl

                        // Any URL that contains "http" is loaded as remote. Any other string is
                        // parsed as a Uri, compressed by Tiny to size 200, and then loaded from
                        // the compressed file.
                        if (url.contains("http")) {
                            ImageLoader.getInstance().loadBitmap(mContext, url, object : BitmapCallback {
                                override fun callback(bitmap: Bitmap) {
                                    fromImg.setImageBitmap(bitmap)
                                }
                            })
                        } else {
                            val mUri = Uri.parse(url)
                            val mTinyOptions = Tiny.FileCompressOptions()
                            mTinyOptions.size = 200f
                            Tiny.getInstance()
                                .source(mUri)
                                .asFile()
                                .withOptions(mTinyOptions)
                                .compress(object : FileCallback {
                                    override fun callback(success: Boolean, path: String?, throwable: Throwable?) {
                                        if (success) {
                                            ImageLoader.getInstance().loadLocalBitmap(mContext, path, object : BitmapCallback {
                                                override fun callback(bitmap: Bitmap) {
                                                    fromImg.setImageBitmap(bitmap)
                                                }
                                            })
                                        }
                                    }
                                })
                            // A photo shown from a local source always needs uploading, so its
                            // shape is recorded even when the user never touches it.
                            if (!modifPicIdList.contains(viewId)) {
                                modifPicIdList.add(viewId)
                            }
                        }
                        rootLayout.addView(fromImg)
                        picViews.add(rootLayout)
                    }

                    //TODO 视频
                    3 -> {
                        // Video shapes are built from a separate layout, set to loop and started
                        // at once. Their container takes the same margins and rotation as the
                        // other shapes.
                        val videoBean = vShapeBean.videoInfo
                        val lpVv: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                        lpVv.width = (width * screenWidth).toInt()
                        lpVv.height = (height * screenHeight).toInt()
                        lpVv.setMargins((pointX * screenWidth).toInt(), (pointY * screenHeight).toInt(), 0, 0)
                        val vvRootView = LayoutInflater.from(mContext).inflate(R.layout.invitation_video, rootLayout, false)
                        val vsplay = vvRootView?.findViewById<TextureVideoView>(R.id.video)
                        val imgPlay = vvRootView?.findViewById<ImageView>(R.id.imgPlay)
                        val vvRoot = FrameLayout(mContext)
                        vvRoot.layoutParams = lpVv
                        vvRoot.setBackgroundColor(Color.WHITE)
                        vvRoot.rotation = locate

                        vsplay?.tag = "video_$viewId"
                        vsplay?.pivotX = 0f
                        vsplay?.pivotY = 0f
                        vsplay?.init()
                        vsplay?.setScaleType(TextureVideoView.VideoScaleType.FILLHEIGHT)
                        vsplay?.setDataSource(videoBean.videoUrl)
                        vsplay?.setLooping(true)
                        vsplay?.prepare()
                        vsplay?.start()
                        rootLayout.addView(vvRootView)
                        videoViews.add(rootLayout)
                    }
                }
            }
        }

        // Adding order sets the drawing order: photos, then videos, then the foreground image,
        // then texts on top.
        if (CheckUtils.isListNotEmpty(picViews)) {
            for (v in picViews) {
                flMain.addView(v)
            }
        }
        if (CheckUtils.isListNotEmpty(videoViews)) {
            for (v in videoViews) {
                flMain.addView(v)
            }
        }
        // The foreground image covers the whole page and is stretched with FIT_XY. The view is
        // added at once and its bitmap arrives later through the loader callback.
        if (CheckUtils.isStrNotEmpty(pageBean.getPageFgPhoto())) {
            val fgImg = ImageView(mContext)
            fgImg.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            fgImg.scaleType = ImageView.ScaleType.FIT_XY
            flMain.addView(fgImg)
            ImageLoader.getInstance().loadBitmap(mContext, pageBean.getPageFgPhoto(),
                object : BitmapCallback {
                    override fun callback(bitmap: Bitmap) {
                        fgImg.setImageBitmap(bitmap)
                    }
                })
        }
        if (CheckUtils.isListNotEmpty(textViews)) {
            for (v in textViews) {
                flMain.addView(v)
            }
        }

    }

    /**
     * Built once per photo container. Drag events go through these steps: STARTED is accepted so
     * later events arrive, ENTERED moves the selected overlay to this container, DROP swaps
     * photos, and ENDED shows every photo again.
     */
    private fun createDragListener(targetLayout: FrameLayout): View.OnDragListener {
        return object : View.OnDragListener {
            override fun onDrag(v: View, event: DragEvent): Boolean {
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> return true
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        for (v in picViews) {
                            v.foreground = resources.getDrawable(R.color.transparent2)
                        }
                        targetLayout.foreground = resources.getDrawable(R.color.transparent)
                        return true
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> return true
                    DragEvent.ACTION_DRAG_EXITED -> {
                        return true
                    }
                    DragEvent.ACTION_DROP -> {
                        // Child 0 is the MatrixImageView that initData added, so the cast below
                        // depends on that child order.
                        if (targetLayout.getChildAt(0) != null) {
                            val item = event.clipData?.getItemAt(0)
                            // The dragged shape id comes from the Intent that createPicCallback
                            // put into the ClipData.
                            val imgTagId = item?.intent?.getStringExtra("imgTagId")
                            var sourceImgView = flMain?.findViewWithTag<MatrixImageView>("photo_$imgTagId")
                            val targetImgView: MatrixImageView = targetLayout.getChildAt(0) as MatrixImageView
                            // Dropping a photo onto its own container changes nothing.
                            if (targetImgView.tag != "photo_$imgTagId") {
                                // 去掉 "photo_" 前缀
                                selectedPicId = "${targetImgView.tag}".substring(6)
                                for (v in picViews) {
                                    v.foreground = resources.getDrawable(R.color.transparent2)
                                }
                                targetLayout.foreground = resources.getDrawable(R.color.transparent)

                                // The names are crossed: sourceDraw holds the target's drawable
                                // and targetDraw holds the dragged photo's drawable, so each view
                                // ends up showing the other's image.
                                val sourceDraw = targetImgView?.drawable
                                val targetDraw = sourceImgView?.drawable
                                val sourceUrl = xitiePicMap[imgTagId]?.originalUrl
                                val sourceChange = xitiePicMap[imgTagId]?.isCanChange

                                // The beans swap url and isCanChange. Both matrices are cleared,
                                // because each old matrix was fitted to the other image.
                                xitiePicMap[imgTagId]?.originalUrl = xitiePicMap[selectedPicId]?.originalUrl
                                xitiePicMap[imgTagId]?.matrix = ""
                                xitiePicMap[imgTagId]?.isCanChange = xitiePicMap[selectedPicId]!!.isCanChange

                                xitiePicMap[selectedPicId]?.originalUrl = sourceUrl
                                xitiePicMap[selectedPicId]?.matrix = ""
                                xitiePicMap[selectedPicId]?.isCanChange = sourceChange!!


                                targetImgView.setImageDrawable(targetDraw)
                                targetImgView.isCanMove = xitiePicMap[selectedPicId]!!.isCanChange

                                // Both views are reset to unscaled CENTER_CROP, to match the
                                // cleared matrices.
                                targetImgView.scaleX = 1f
                                targetImgView.scaleY = 1f
                                targetImgView.scaleType = ImageView.ScaleType.CENTER_CROP
                                sourceImgView?.setImageDrawable(sourceDraw)
                                sourceImgView?.isCanMove = xitiePicMap[imgTagId]!!.isCanChange
                                sourceImgView?.scaleType = ImageView.ScaleType.CENTER_CROP
                                sourceImgView?.scaleX = 1f
                                sourceImgView?.scaleY = 1f

                                // Both shapes now hold different photos, so both are recorded for
                                // upload.
                                if (!modifPicIdList.contains(selectedPicId)) {
                                    modifPicIdList.add(selectedPicId)
                                }

                                if (!modifPicIdList.contains(imgTagId)) {
                                    modifPicIdList.add("$imgTagId")
                                }
                            }
                        }
                        return true
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        LogUtils.debug("DragEvent", "===========>ACTION_DRAG_ENDED")
                        // The dragged photo was hidden when the drag began. This puts it back
                        // whether or not the drop landed.
                        for (v in imgList) {
                            v.visibility = View.VISIBLE
                        }
                        return true
                    }
                }
                // Actions not handled above return false.
                return false
            }
        }
    }

    /**
     * Handles touch reports from one photo view. originalUrl is passed in but the shown body does
     * not read it. container and img are that photo's container and view.
     */
    private fun createPicCallback(originalUrl: String, container: FrameLayout?, shapeId: String, img: MatrixImageView?): VelvariaCommonCallBack {
        return object : VelvariaCommonCallBack {
            override fun callBack(params: MutableMap<String, Any>) {
                val operation = "${params["callback_operation_key"]}"
                when (operation) {
                    "setPicChange" -> {
                        hasChanges = true
                        txtTrue.setTextColor(Color.parseColor("#FFFFFF"))
                        txtTrue.setBackgroundResource(R.drawable.shape_stroke_ff3344)
                        selectedPicId = shapeId
                        if (!modifPicIdList.contains(selectedPicId)) {
                            modifPicIdList.add(selectedPicId)
                        }
                        for (v in picViews) {
                            if (v.tag == container?.tag) {
                                v.foreground = resources.getDrawable(R.color.transparent)
                            } else {
                                v.foreground = resources.getDrawable(R.color.transparent2)
                            }
                        }
                        var myMatrix: FloatArray
                        var myMatrixString: String
                        var x = 0f
                        var y = 0f
                        // Missing values default to a matrix of nine zeros and a pointer position
                        // of (0, 0). A position of (0, 0) never starts a drag.
                        myMatrix = if (params["matrix"] != null) {
                            params["matrix"] as FloatArray
                        } else {
                            FloatArray(9)
                        }
                        x = if (params["x"] != null) {
                            params["x"] as Float
                        } else 0f
                        y = if (params["y"] != null) {
                            params["y"] as Float
                        } else 0f
                        myMatrixString = ""
                        // Converts the matrix to JSON text, for example "[1,0,0,0,1,0,0,0,1]". If
                        // conversion fails the text stays empty, and initData then centre-crops
                        // the photo instead of restoring a matrix.
                        try {
                            val myJsonArray = JSONArray.fromObject(myMatrix)
                            if ((myJsonArray != null) && (myJsonArray.size > 0)) {
                                myMatrixString = myJsonArray.toString()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        val location = IntArray(2)
                        container?.getLocationInWindow(location)

                        for ((vId, vPhotoBean) in xitiePicMap) {
                            if (vId == selectedPicId) {
                                vPhotoBean.matrix = myMatrixString
                            }
                        }
                        // A drag starts only when there are at least two photos, the pointer has a
                        // positive coordinate, the photo has a drawable, and the pointer lies
                        // outside the container's left, right, top or bottom edge. Example: with
                        // left 100 and right 500, x = 520 starts a drag.
                        if ((imgList.size > 1) && ((x > 0) || (y > 0))) {
                            if (img?.drawable != null) {
                                if ((x < container!!.left) || (x > container.right) || (y < container.top) || (y > container.bottom)) {
                                    // The Intent in the ClipData carries the shape id under
                                    // "imgTagId", which the drop handler reads.
                                    val intent = Intent()
                                    intent.putExtra("imgTagId", shapeId)
                                    val data = ClipData.newIntent("chagePic", intent)
                                    val shadow = MyDragShadowBuilder(img)
                                    img?.startDrag(data, shadow, null, 0)
                                    img?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                                    // The photo is hidden while it is dragged. actionUp or
                                    // ACTION_DRAG_ENDED shows it again.
                                    img?.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                    "actionUp" -> {
                        // Lifting the finger shows every photo again, covering a drag that was
                        // cancelled before any drop.
                        LogUtils.info("action", "===>actionUp")
                        for (v in imgList) {
                            v.visibility = View.VISIBLE
                        }
                    }
                    "actionDown" -> {
                        LogUtils.info("action", "===>actionDown")
                    }
                }
            }
        }
    }

    /**
     * Request code 800 links this result to the picker. A grant opens the picker. A denial opens
     * the settings dialog only when PermissionHelper.shouldShowRationale is true; otherwise
     * nothing happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.handleResult(requestCode, permissions, grantResults, object : PermissionListener {
            override fun onPermissionSucceed(requestPermissionCode: Int, grantPermissions: MutableList<String>) {
                if (requestPermissionCode == 800) {
                    openMatisse()
                }
            }

            override fun onPermissionFailed(requestPermissionCode: Int, deniedPermissions: MutableList<String>) {
                if (requestPermissionCode == 800) {
                    if (PermissionHelper.shouldShowRationale(mContext, deniedPermissions)) {
                        PermissionHelper.showSettingsDialog(mContext, 800)
                            .setTitle(getString(R.string.permission_title))
                            .setMessage(getString(R.string.permission_read_msg))
                            .setPositiveText(getString(R.string.permission_open))
                            .show()
                    }
                }
            }
        })
    }

    /**
     * Both picker setups return through onActivityResult with request code 1004. Nothing opens
     * when CheckUtils.isFastClick(1000) is true.
     */
    private fun openMatisse() {
        if (CheckUtils.isFastClick(1000).not()) {
            if (isCropMode) {
                Matisse.from(mContext)
                    .choose(MimeType.ofVideo())
                    .countable(true)
                    .selectionMode(2)
                    .enableCrop(true)
                    .uploadBean(uploadBean)
                    .cropWidth(picWidth)
                    .cropHeight(picHeight)
                    .maxSelectable(1)
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .spanCount(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .forResult(1004)
            } else {
                // Single-image pick. MaxSizeFilter is given 480, 480 and 5 × 1024 × 1024 =
                // 5,242,880 bytes.
                Matisse.from(mContext)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(false)
                    .captureStrategy(CaptureStrategy(true, "com.mj.fileprovider"))
                    .maxSelectable(1)
                    .addFilter(MaxSizeFilter(480, 480, 5 * 1024 * 1024))
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .spanCount(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .forResult(1004)
            }

        }
    }

    /**
     * For 1004 with RESULT_OK, the chosen image replaces the selected photo. Any other result code
     * leaves the page unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1004 -> {
                if (Activity.RESULT_OK == resultCode) {
                    hasChanges = true
                    txtTrue.setTextColor(Color.parseColor("#FFFFFF"))
                    txtTrue.setBackgroundResource(R.drawable.shape_stroke_ff3344)
                    if (!modifPicIdList.contains(selectedPicId)) {
                        modifPicIdList.add(selectedPicId)
                    }
                    // Only the first returned item is used.
                    val mSelected = data?.getParcelableArrayListExtra<Item>("extra_result_selection")
                    fromImg = flMain!!.findViewWithTag("photo_$selectedPicId")
                    // The image is compressed to size 500 and shown when the bitmap arrives. The
                    // bean is updated at once, without waiting for the bitmap.
                    val mUri = mSelected?.get(0)?.contentUri
                    val mTinyOptions = Tiny.FileCompressOptions()
                    mTinyOptions.size = 500f
                    Tiny.getInstance().source(mUri)
                        .asFile()
                        .withOptions(mTinyOptions)
                        .compress(object : FileCallback {
                            override fun callback(success: Boolean, path: String?, throwable: Throwable?) {
                                if (success) {
                                    ImageLoader.getInstance().loadLocalBitmap(mContext, path, object : BitmapCallback {
                                        override fun callback(bitmap: Bitmap) {
                                            fromImg.setImageBitmap(bitmap)
                                        }
                                    })
                                }
                            }
                        })

                    // Stores the content URI as the new url, with no matrix, and marks the photo
                    // editable. The upload later compresses from this URI.
                    xitiePicMap[selectedPicId]?.originalUrl = "$mUri"
                    xitiePicMap[selectedPicId]?.matrix = ""
                    xitiePicMap[selectedPicId]?.isCanChange = true

                    fromImg.isCanMove = true
                    fromImg.scaleType = ImageView.ScaleType.CENTER_CROP
                    // Resets the view's matrix to match the cleared bean matrix.
                    fromImg.imageMatrix.reset()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The back key follows the same path as the back button.
     */
    override fun onBackPressed() {
        back()
    }

    /**
     * With unsaved edits, a two-button dialog appears: the negative button leaves without saving,
     * and the positive button runs the same save chain as flTrue. With no edits the screen closes
     * at once.
     */
    private fun back() {
        if (hasChanges) {
            IstActionDialog(this)
                .builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setContent("是否保存当前编辑内容？")
                .setNegativeButton("直接退出", View.OnClickListener {
                    finish()
                })
                .setPositiveButton("保存退出", View.OnClickListener {
                    showProgressDialog()
                    uploadSuccessNum = 0
                    requestUploadToken()
                })
                .show()
        } else {
            finish()
        }
    }


    /**
     * First step of a save. It fetches a token for "png" uploads, and a failure ends the save
     * through showSaveFailed.
     */
    private fun requestUploadToken() {

        InvitationModel.getInstance(mContext)
            .getUploadToken("png",
                object : HttpCallback<MJBaseHttpResult<XitieUploadTokenBean>>() {
                    override fun onSuccess(response: MJBaseHttpResult<XitieUploadTokenBean>, path: String) {
                        uploadAllPics(response.data)
                    }

                    override fun onFailure(errorResponse: String) {
                        showSaveFailed()
                    }
                })
    }

    /**
     * For each recorded shape, the container's photo is rendered to a JPEG, and the uploads then
     * run asynchronously. A remote original sends only the rendered frame (key suffix "-1") and
     * submits the original URL. A local original also uploads its compressed file (suffix "-0")
     * and submits only after both uploads finish.
     */
    private fun uploadAllPics(tokenBean: XitieUploadTokenBean?) {
        val uploadManager = com.qiniu.android.storage.UploadManager()
        for (shapeId in modifPicIdList) {
            LogUtils.debug("qiniu", "shapeId=" + shapeId + ",\r\n ")

            for ((vKey, vPhotoBean) in xitiePicMap) {
                if (vKey == shapeId) {
                    LogUtils.debug("qiniu", "vPhotoBean.cropUrl=" + vPhotoBean.cropUrl +
                        ",\r\n vPhotoBean.matrix=" + vPhotoBean.matrix +
                        ",\r\n vPhotoBean.originalUrl=" + vPhotoBean.originalUrl + ",")
                    // Filled in by cropLayoutToBitmap with the path of the rendered JPEG.
                    var croppedPath = ""
                    // One timestamp is shared by both uploads of a shape, so its "-0" and "-1"
                    // keys end alike.
                    var reallyTime = System.currentTimeMillis()
                    for (v in picViews) {
                        // Matches the "content_<shapeId>" tag set in initData.
                        if ((v.tag as String) == "content_$vKey") {
                            val matrixStr = vPhotoBean.matrix
                            // Renders the frame at once on the calling thread, before any
                            // compression starts, so the image sent is the one on screen now.
                            val (bitmap, pPath) = cropLayoutToBitmap(croppedPath, v)
                            croppedPath = pPath
                            if (vPhotoBean.originalUrl.startsWith("http")) {
                                var originalSuccess = false
                                var targetSuccess = false

                                // Nothing is uploaded for this shape unless rendering produced a
                                // bitmap.
                                if (bitmap != null) {
                                    val mTinyOptions = Tiny.FileCompressOptions()
                                    mTinyOptions.size = 200f
                                    Tiny.getInstance().source(croppedPath)
                                        .asFile()
                                        .withOptions(mTinyOptions)
                                        .compress(object : FileCallback {
                                            override fun callback(success: Boolean, path: String?, throwable: Throwable?) {
                                                if (success) {
                                                    // Only one upload happens here, so targetSuccess is
                                                    // set before it and originalSuccess on its success.
                                                    // The check at the completion then always passes
                                                    // when info.isOK.
                                                    originalSuccess = false
                                                    targetSuccess = true
                                                    // Example key: xitieId "88" and shape "12" give
                                                    // "xitie/88/12-1-<millis>". This is the same
                                                    // "xitie/<xitieId>/" prefix that initData treats as
                                                    // editable.
                                                    val uploadKey = "xitie/" + xitieId + "/" + shapeId + "-1" + "-" + reallyTime
                                                    uploadManager.put(path, uploadKey, tokenBean?.token,
                                                        object : com.qiniu.android.storage.UpCompletionHandler {
                                                            override fun complete(key: String, info: com.qiniu.android.http.ResponseInfo, response: org.json.JSONObject?) {
                                                                if (info.isOK) {
                                                                    originalSuccess = true
                                                                    if (originalSuccess && targetSuccess) {
                                                                        val pageId = pageBean.pageId
                                                                        // Submits the unchanged remote URL as the original
                                                                        // and the uploaded key as the crop.
                                                                        submitShapeInfo(xitieId, pageId, shapeId, vPhotoBean.originalUrl, key, matrixStr)
                                                                    }
                                                                } else {
                                                                    showSaveFailed()
                                                                }
                                                                LogUtils.debug("qiniu", key + ",\r\n " + info + ",\r\n " + response)

                                                            }

                                                        }, null)
                                                } else {
                                                    showSaveFailed()
                                                }
                                            }
                                        })
                                }

                            } else {
                                var originalFile: File? = null

                                var originalSuccess = false
                                var targetSuccess = false
                                var upTargetKey = ""
                                var upOriginalKey = ""

                                // The local original is compressed to size 500, and that file
                                // becomes the "-0" upload.
                                val mTinyOptions = Tiny.FileCompressOptions()
                                mTinyOptions.size = 500f
                                val mUri = Uri.parse(vPhotoBean.originalUrl)
                                Tiny.getInstance()
                                    .source(mUri)
                                    .asFile()
                                    .withOptions(mTinyOptions)
                                    .compress(object : FileCallback {
                                        override fun callback(success: Boolean, path: String?, throwable: Throwable?) {
                                            if (success) {
                                                originalFile = File(path)

                                                // Flags and keys are cleared only when compression
                                                // returns, before either upload starts.
                                                originalSuccess = false
                                                upTargetKey = ""
                                                targetSuccess = false
                                                upOriginalKey = ""

                                                // A missing or empty compressed file ends this shape
                                                // quietly, with no upload and no failure message.
                                                if (originalFile?.exists() == false) {
                                                    return
                                                }
                                                if (originalFile?.length() == 0L) {
                                                    return
                                                }

                                                // Both uploads depend on the rendered bitmap.
                                                // Without it, neither starts.
                                                if (bitmap != null) {
                                                    val mTinyOptions = Tiny.FileCompressOptions()
                                                    mTinyOptions.size = 200f
                                                    Tiny.getInstance().source(croppedPath)
                                                        .asFile()
                                                        .withOptions(mTinyOptions)
                                                        .compress(object : FileCallback {
                                                            override fun callback(success: Boolean, path: String?, throwable: Throwable?) {
                                                                if (success) {
                                                                    val uploadKey = "xitie/" + xitieId + "/" + shapeId + "-1" + "-" + reallyTime
                                                                    uploadManager.put(path, uploadKey, tokenBean?.token,
                                                                        object : com.qiniu.android.storage.UpCompletionHandler {
                                                                            override fun complete(key: String, info: com.qiniu.android.http.ResponseInfo, response: org.json.JSONObject?) {
                                                                                if (info.isOK) {
                                                                                    // The rendered-frame upload sets upTargetKey and
                                                                                    // originalSuccess. The original-file upload sets
                                                                                    // upOriginalKey and targetSuccess. Submission needs
                                                                                    // both flags, whatever their names suggest.
                                                                                    upTargetKey = key
                                                                                    originalSuccess = true
                                                                                    if (originalSuccess && targetSuccess) {
                                                                                        val pageId = pageBean.pageId
                                                                                        submitShapeInfo(xitieId, pageId, shapeId, upOriginalKey, upTargetKey, matrixStr)
                                                                                    }
                                                                                } else {
                                                                                    showSaveFailed()
                                                                                }
                                                                                LogUtils.debug("qiniu", key + ",\r\n " + info + ",\r\n " + response)

                                                                            }

                                                                        }, null)

                                                                } else {
                                                                    showSaveFailed()
                                                                }

                                                            }
                                                        })
                                                    // This upload starts while the rendered-frame
                                                    // pipeline is still running, so the two finish in
                                                    // either order. Both callbacks test both flags, so
                                                    // whichever completes second submits the shape. If
                                                    // either fails, the shape is not submitted and the
                                                    // saving dialog closes with "保存失败".
                                                    val uploadKey = "xitie/" + xitieId + "/" + shapeId + "-0" + "-" + reallyTime
                                                    uploadManager.put(originalFile, uploadKey, tokenBean?.token,
                                                        object : com.qiniu.android.storage.UpCompletionHandler {
                                                            override fun complete(key: String, info: com.qiniu.android.http.ResponseInfo, response: org.json.JSONObject?) {
                                                                if (info.isOK) {
                                                                    // Records the "-0" key that submitShapeInfo sends as
                                                                    // originalUrl.
                                                                    upOriginalKey = key
                                                                    targetSuccess = true
                                                                    if (originalSuccess && targetSuccess) {
                                                                        val pageId = pageBean.pageId
                                                                        submitShapeInfo(xitieId, pageId, shapeId, upOriginalKey, upTargetKey, matrixStr)
                                                                    }
                                                                } else {
                                                                    showSaveFailed()
                                                                }
                                                                LogUtils.debug("qiniu", key + ",\r\n " + info + ",\r\n " + response)

                                                            }

                                                        }, null)
                                                }
                                            } else {
                                                showSaveFailed()
                                            }
                                        }
                                    })


                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Draws the container's first child, the photo view, into an ARGB_8888 bitmap of the
     * container's measured size, then saves it as a JPEG in the cache directory. The path is
     * returned even if saving failed. The bitmap is null if createBitmap threw, for example when
     * the measured size is 0.
     */
    private fun cropLayoutToBitmap(cropPath: String, v: FrameLayout): Pair<Bitmap?, String> {
        val targetName = UserUtils.createFileName("")
        val path = ScreenUtils.cacheDir + targetName
        var bm: Bitmap? = null
        try {
            bm = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            v.getChildAt(0).draw(canvas)
            UserUtils.saveBitmap(bm, ScreenUtils.cacheDir, targetName, Bitmap.CompressFormat.JPEG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair(bm, path)
    }

    /**
     * Sends one shape's new photo keys and matrix. Empty originalUrl or cropUrl values are left
     * out, but matrix is always included, as an empty string when there is none.
     */
    private fun submitShapeInfo(xitieId: String, pageId: String, shapeId: String, originalUrl: String, cropUrl: String, matrix: String) {
        val paramsMap = ArrayMap<String, String>()
        paramsMap["xitieId"] = xitieId
        paramsMap["pageId"] = pageId
        paramsMap["shapeId"] = shapeId
        if (CheckUtils.isStrNotEmpty(originalUrl)) {
            paramsMap["originalUrl"] = originalUrl
        }
        if (CheckUtils.isStrNotEmpty(cropUrl)) {
            paramsMap["cropUrl"] = cropUrl
        }
        if (CheckUtils.isStrNotEmpty(matrix)) {
            paramsMap["matrix"] = matrix
        } else {
            paramsMap["matrix"] = matrix
        }
        InvitationModel.getInstance(mContext)
            .changeXitieShape(paramsMap,
                object : HttpCallback<MJBaseHttpResult<SingleXitieBean>>() {
                    // Each accepted response is counted by applyXitieResponse. Once the count
                    // reaches modifPicIdList.size the screen finishes.
                    override fun onSuccess(response: MJBaseHttpResult<SingleXitieBean>, path: String) {
                        // A non-zero error is a refused save, ended as in onFailure.
                        if (response.error != 0) {
                            showSaveFailed()
                            return
                        }
                        applyXitieResponse(response.data)
                    }

                    override fun onFailure(errorResponse: String) {
                        showSaveFailed()
                    }
                })
    }

    /** Ends a save that failed or was refused: the saving dialog closes and "保存失败" shows. */
    private fun showSaveFailed() {
        // Unlike dismissProgressDialog, this keeps the dialog object, so a retry can show it
        // again.
        progressDialog?.dismiss()
        ToastUtils.showToast("保存失败", Toast.LENGTH_LONG)
    }

    private fun applyXitieResponse(dataBean: SingleXitieBean?) {
        // Counts successful saveShape responses. The screen finishes only when this reaches
        // modifPicIdList.size. A failed or refused save, and a failed upload or compression, closes
        // the progress dialog with "保存失败"; a skipped shape leaves the count short and the dialog
        // showing.
        uploadSuccessNum++
        val xitieBean: XitieBean? = dataBean?.getXitie()
        LogUtils.debug("qiniu", "xitieBean.xitieId " + xitieBean?.xitieId)
        // Every accepted response stores the invitation returned by the server, so the last
        // response to arrive wins.
        ScreenUtils.saveXitie(xitieBean)
        if (uploadSuccessNum == modifPicIdList.size) {
            // The broadcast's action is the home screen's class name. Receivers registered for
            // that action are told the invitation changed.
            sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity"))
            dismissProgressDialog()
            // Compressed and rendered files are deleted only after the last response, when no
            // upload still reads them.
            Tiny.getInstance().clearCompressDirectory()
            try {
                FileUtils.deleteFile(File(ScreenUtils.cacheDir))
                FileUtils.deleteFile(File(ScreenUtils.tempDir))

            } catch (e: Exception) {
                e.printStackTrace()
            }
            ToastUtils.showToast("保存成功", Toast.LENGTH_LONG)
            finish()
        }
    }

    /**
     * 加载进度条
     */
    fun showProgressDialog() {
        // Does nothing when the field is null, which is the case after dismissProgressDialog has
        // run.
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    /**
     * 关闭进度条
     */
    fun dismissProgressDialog() {
        // The field is cleared only when the dialog was showing, so a dialog that was never shown
        // stays reusable.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
                progressDialog = null
            }
        }
    }

    /**
     * Builds the saving dialog once, in initView. Its message is set here, and showProgressDialog
     * only shows this instance.
     */
    fun createProgressDialog() {
        if (progressDialog != null) {
            progressDialog = null
        }
        progressDialog = Dialog(mContext, R.style.NobackDialog)
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.common_ist_progress_loading_dialog, null)
        progressDialog!!.setContentView(inflate)
        val common_hint_middle_content = inflate.findViewById<TextView>(R.id.common_hint_middle_content)
        common_hint_middle_content.text = "正在保存，请稍后..."
    }


    /**
     * Shows the three-step guide only once. The flag is saved before the dialog opens, so closing
     * it at once still counts as seen.
     */
    private fun initGuideDialog() {
        if (ScreenUtils.hasShownGuide().not()) {
            ScreenUtils.setShownGuide(true)
            val dialogGuide = Dialog(mContext, R.style.NobackDialog)
            val inflate = LayoutInflater.from(mContext).inflate(R.layout.common_ist_guide_dialog, null)
            dialogGuide.setContentView(inflate)
            dialogGuide.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogGuide.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val fl1 = inflate.findViewById<FrameLayout>(R.id.fl1)
            val fl2 = inflate.findViewById<FrameLayout>(R.id.fl2)
            val fl3 = inflate.findViewById<FrameLayout>(R.id.fl3)
            val txtClose = inflate.findViewById<TextView>(R.id.txtClose)
            val txtNext = inflate.findViewById<TextView>(R.id.txtNext)

            dialogGuide.show()

            txtClose.setOnClickListener { dialogGuide.dismiss() }
            // Next moves from fl1 to fl2 to fl3. When neither fl1 nor fl2 is visible, Next closes
            // the guide.
            txtNext.setOnClickListener {
                when {
                    fl1.visibility == View.VISIBLE -> {
                        fl1.visibility = View.GONE
                        fl2.visibility = View.VISIBLE
                    }
                    fl2.visibility == View.VISIBLE -> {
                        fl2.visibility = View.GONE
                        fl3.visibility = View.VISIBLE
                    }
                    else -> dialogGuide.dismiss()
                }
            }
        }
    }





}
