/*
 * Hosts an invitation editor or preview page in a WebView and lets native screens change it.
 * initView picks a URL and one of four bottom bars, then setWebView loads the page with WebBridge
 * exposed to its script as webtonative. The page calls sendXitieInfo with its data, which reveals
 * the bar, fills xitieBean and caches it through AppCache. Buttons open other activities, and
 * their results come back as broadcasts to receiverUpdateChange. That receiver reloads xitieBean
 * from AppCache and pushes the change into the page through javascript: URLs. Picture and text
 * edits look up the shape, then go through the crop picker or a text dialog and a server save, and
 * generating a video checks pay info before composing.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.gson.JsonObject
import com.velvaria.R
import com.velvaria.app.GaudetenetApplication
import com.velvaria.entity.invitation.SingleXitieBean
import com.velvaria.entity.invitation.XitieBean
import com.velvaria.entity.invitation.XitieMusicBean
import com.velvaria.entity.invitation.XitiePageBean
import com.velvaria.entity.invitation.XitiePayBean
import com.velvaria.entity.invitation.XitieShapeBean
import com.velvaria.entity.invitation.XitieShapeBeanH5Respons
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.entity.shence.ShenceXitieParam
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.WhiteNormaleActionDialog as WhiteNormaleActionDialog
import com.mjhttplibrary.base.MJBaseHttpResult

import f.g.dialog.WarmPromptDialogBuilder
import app.invitation.service.InvitationModel
import app.util.AppCache
import com.zenmerel.wkxannotationlib.utils.Utils
import com.velvaria.utils.FileUtils
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import app.util.Logger
import app.util.ResourceUtils
import app.core.util.StringUtils
import app.util.VerifyCodeTimer
import com.velvaria.utils.json.JsonParser
import app.core.util.analytics.ShenceTracker
import core.cache.manager.FileCacheManager
import app.http.HttpCallback
import core.permission.request.PermissionRequest
import core.permission.request.callback.PermissionCallback
import com.ralrafen.Matisse
import com.ralrafen.MimeType
import com.ralrafen.engine.impl.GlideEngine
import com.ralrafen.filter.MaxSizeFilter
import com.ralrafen.internal.entity.CaptureStrategy

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Serializable
import java.util.Objects

class InvitationWebPagesActivity : BaseActivity() {
    /**
     * Set to this in initView. Methods that show dialogs, ask for permissions or open the picker
     * read it and skip their work while it is null.
     */
    private var mContext: InvitationWebPagesActivity? = null
    private var progressDialog: Dialog? = null
    /**
     * Overwritten in initView from the isVideo extra, which defaults to false when missing. It
     * selects the video bars, the listNotReplace checks and the sample-size crop maths.
     */
    private var isVideo = true
    private var isLongPic = false
    private var editUrl: String? = null
    private var previewUrl: String? = null
    /**
     * 0 when the extra is absent. onVideoFinishClickListener treats 0 as the state where modifying
     * is blocked and shows the dialog_warm_invitation notice instead.
     */
    private var xitieStatus: Int? = null
    /**
     * 0 or 1, as last reported by musicActionCallBack. onResume uses it to choose between
     * stopMusic and playMusic.
     */
    private var musicTag = 0
    /**
     * Current invitation data. It is first parsed from the page in sendXitieInfo, then replaced
     * from AppCache by broadcasts or from a text-save response. Most buttons return early or send
     * empty values while it is null.
     */
    private var xitieBean: XitieBean? = null
    private var inputDialog: Dialog? = null
    /**
     * Reused holder that packCropBundle fills before the permission request and openPicCrop reads
     * after it, carrying the shape and crop parameters across the asynchronous callback.
     */
    val bd = Bundle()
    /**
     * Created on the first blocked modify click and kept, so later clicks only show it again.
     */
    var dialog: Dialog? = null

    private var cropFilePath = "" //支持裁剪返回的文件件路径
    /**
     * URL of the most recently replaced picture. shouldInterceptRequest answers any request whose
     * URL contains it with the local file at cropFilePath.
     */
    private var cropUrl = ""
    private var sampleWidth = 750 //样片宽
    private var sampleHeight = 1206 //样片高
    /**
     * Indices of pages whose pageAllReplace is 0. For video invitations it is rebuilt in
     * sendXitieInfo and on the picture-replaced broadcast. A non-empty list blocks generating, and
     * the confirm dialog jumps to its first entry.
     */
    private var listNotReplace: MutableList<Int> = ArrayList()

    override fun initLayout(): Int {
        return R.layout.invitation_web_activity
    }

    /**
     * Zero-based index of the page on screen, written by the page through azGetThisPageFn and by
     * goToPage. It is sent as the index of tracked clicks and is the anchor for preview, add and
     * reorder.
     */
    private var nowSelectPageNum = 0
    /**
     * Page remembered when add or reorder is opened, so the broadcast that follows (1012 or 1013)
     * knows where to insert or which page to return to.
     */
    private var choosePageNum = 0
    /**
     * Reads the extras, builds the URL, loads it and wires one of four bars: video preview
     * (videoFinish), video editing (videoCreate), long picture (commonCreateLong) or normal
     * (commonCreate). The chosen bar is set INVISIBLE rather than VISIBLE, so it keeps its space
     * but cannot be tapped until sendXitieInfo reveals it once the page has delivered its data.
     */
    override fun initView() {
        mContext = this
        if (intent != null && intent.extras != null) {
            val extras = intent.extras
            if (extras != null) {
                isVideo = extras.getBoolean("isVideo", false)
                isLongPic = extras.getBoolean("isLongPic", false)
                editUrl = extras.getString("editUrl")
                previewUrl = extras.getString("previewUrl")
                xitieStatus = extras.getInt("xitieStatus", 0)
                // Both analytics params come from the caller and replace the empty placeholders
                // declared further down. refreshShenceParams and the click handlers then mutate
                // these same objects.
                baseParam = extras.getSerializable("baseParam") as ShenceBaseParam
                xitieParam = extras.getSerializable("xitieParam") as ShenceXitieParam
            }
        }
        // A preview URL wins over an edit URL. The appended suffix begins with &, so the incoming
        // URL should already hold a query string: "...?id=7" becomes
        // "...?id=7&from_type=app&platform=android&ver_name=" followed by the app version.
        if (StringUtils.isNotEmpty(previewUrl)) {
            previewUrl = previewUrl + "&from_type=app&platform=android&ver_name=" + Utils.getCurrentVersion(
                GaudetenetApplication.getAppContext()
            )
            setWebView(previewUrl!!)
        } else {
            // With neither URL there is nothing to load, so the screen closes before any listener
            // is attached.
            if (StringUtils.isEmpty(editUrl)) {
                finish()
                return
            }
            if (StringUtils.isNotEmpty(editUrl)) {
                editUrl = editUrl + "&from_type=app&platform=android&ver_name=" + Utils.getCurrentVersion(
                    GaudetenetApplication.getAppContext()
                )
            }
            setWebView(editUrl!!)
        }
        findViewById<View>(R.id.img_back).setOnClickListener { v: View? ->
            finish()
        }
        // Video mode with a preview URL shows an already generated invitation, so only the
        // finished-video actions are wired. Without one the user is still editing page by page
        // with the previous and next buttons.
        if (isVideo) {
            if (StringUtils.isNotEmpty(previewUrl)) {
                findViewById<View>(R.id.videoFinish).visibility = View.INVISIBLE
                findViewById<View>(R.id.commonCreate).visibility = View.GONE
                findViewById<View>(R.id.commonCreateLong).visibility = View.GONE
                findViewById<View>(R.id.videoCreate).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_invitation_video_modify).setOnClickListener(
                    onVideoFinishClickListener
                )
                findViewById<ConstraintLayout>(R.id.cl_invitation_video_set).setOnClickListener(
                    onVideoFinishClickListener
                )
                findViewById<ConstraintLayout>(R.id.cl_invitation_video_music).setOnClickListener(
                    onVideoFinishClickListener
                )
                findViewById<ConstraintLayout>(R.id.cl_invitation_share).setOnClickListener(
                    onVideoFinishClickListener
                )
            } else {
                findViewById<View>(R.id.videoCreate).visibility = View.INVISIBLE
                findViewById<View>(R.id.commonCreate).visibility = View.GONE
                findViewById<View>(R.id.videoFinish).visibility = View.GONE
                findViewById<View>(R.id.commonCreateLong).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_invitation_set).setOnClickListener(
                    onVideoClickListener
                )
                findViewById<ConstraintLayout>(R.id.cl_invitation_preview).setOnClickListener(
                    onVideoClickListener
                )
                findViewById<ConstraintLayout>(R.id.cl_invitation_generate).setOnClickListener(
                    onVideoClickListener
                )
                findViewById<Button>(R.id.btn_previous).setOnClickListener(onVideoClickListener)
                findViewById<Button>(R.id.btn_next_page).setOnClickListener(onVideoClickListener)
            }
        } else {
            // Long-picture invitations get settings, preview and send only. The normal bar adds
            // page adding, music and ordering.
            if (isLongPic) {
                findViewById<View>(R.id.commonCreate).visibility = View.GONE
                findViewById<View>(R.id.videoCreate).visibility = View.GONE
                findViewById<View>(R.id.videoFinish).visibility = View.GONE
                findViewById<View>(R.id.commonCreateLong).visibility = View.INVISIBLE
                findViewById<FrameLayout>(R.id.tv_set_long).setOnClickListener(commonClickListener)
                findViewById<FrameLayout>(R.id.tv_look_long).setOnClickListener(commonClickListener)
                findViewById<FrameLayout>(R.id.tv_send_long).setOnClickListener(commonClickListener)
            } else {
                findViewById<View>(R.id.commonCreate).visibility = View.INVISIBLE
                findViewById<View>(R.id.videoCreate).visibility = View.GONE
                findViewById<View>(R.id.videoFinish).visibility = View.GONE
                findViewById<FrameLayout>(R.id.tv_add).setOnClickListener(commonClickListener)
                findViewById<FrameLayout>(R.id.tv_music).setOnClickListener(commonClickListener)
                findViewById<FrameLayout>(R.id.tv_set).setOnClickListener(commonClickListener)
                findViewById<FrameLayout>(R.id.tv_look).setOnClickListener(commonClickListener)
                findViewById<FrameLayout>(R.id.tv_order).setOnClickListener(commonClickListener)
                findViewById<FrameLayout>(R.id.tv_send).setOnClickListener(commonClickListener)
            }
        }
    }

    /**
     * Handles the two H5 bars. Most branches set baseParam.buttonName and call refreshShenceParams
     * before opening the next screen, so each click is tracked together with the current page
     * index.
     */
    private val commonClickListener = View.OnClickListener { v: View? ->
        when (v?.id) {
            // Sharing needs xitieBean.share. The share screen gets its own fresh ShenceBaseParam
            // and a ShenceXitieParam built the same way as setNextPageEvent: xitieType 2 and 3 map
            // to the video and long-picture labels, and any other value maps to the H5 label.
            com.netease.nim.uikit.R.id.tv_send, R.id.tv_send_long -> {
                if (StringUtils.isNotFastClick()) {
                    if (xitieBean == null || xitieBean!!.share == null) {
                        return@OnClickListener
                    }
                    baseParam.buttonName = "分享"
                    refreshShenceParams()
                    val bundle = Bundle()
                    bundle.putSerializable("shareBean", xitieBean?.share)
                    bundle.putString("instId", xitieBean?.xitieId)
                    bundle.putString("positionFrom", "我的请帖-分享")
                    val baseParam = ShenceBaseParam("制作电子请帖-分享", "请帖分享")
                    val xitieParam = ShenceXitieParam("XitieSharePage")
                    xitieParam.templateId = xitieBean?.sampleId
                    xitieParam.templateName = xitieBean?.xitieName
                    xitieParam.templateType = AppCache.getTagName(xitieBean?.tagId)
                    xitieParam.xitieId = xitieBean?.xitieId
                    xitieParam.xitieType = when (xitieBean?.xitieType) {
                        2 -> "视频请帖"
                        3 -> "H5长图请帖"
                        else -> "H5请帖"
                    }
                    xitieParam.pageNum = xitieBean?.pages?.size
                    xitieParam.musicUrl = xitieBean?.music?.name
                    xitieParam.giftOpen = xitieBean?.giftFlag == 1
                    xitieParam.blessingOpen = xitieBean?.showWishWall == 1
                    xitieParam.dammuOpen = xitieBean?.rollingBarrage == 1 || false
                    bundle.putSerializable("baseParam", baseParam)
                    bundle.putSerializable("xitieParam", xitieParam)
                    openActivity(InvitationShareActivity::class.java, bundle)
                }
            }
            // Preview opens the page's viewUrl with type 1 and the current page index, so the
            // preview can start on the page being edited.
            R.id.tv_look_long, R.id.tv_look -> {
                if (xitieBean == null || xitieBean!!.viewUrl == null) {
                    return@OnClickListener
                }
                baseParam.buttonName = "预览"
                refreshShenceParams()
                val previewUrl: String = xitieBean!!.viewUrl
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("connet", previewUrl)
                bundle.putInt("choosePageNum", nowSelectPageNum)
                bundle.putSerializable("baseParam", ShenceBaseParam("制作电子请帖-预览", "请帖预览"))
                openActivity(InvitationSimplePreviewActivity::class.java, bundle)
            }
            // Reordering needs an id and at least one page. choosePageNum is saved here because
            // the 1013 broadcast that follows navigates back to it.
            R.id.tv_order -> {
                if (StringUtils.isNotEmpty(
                        xitieBean?.xitieId
                    ) && StringUtils.isNotEmptyList(xitieBean?.pages)
                ) {
                    val bundle = Bundle()
                    choosePageNum = nowSelectPageNum
                    bundle.putString("instId", xitieBean?.xitieId)
                    bundle.putSerializable("inst_items", xitieBean?.pages as Serializable)
                    openActivity(InvitationOrderActivity::class.java, bundle)
                }
            }
            R.id.tv_set_long, R.id.tv_set -> {
                baseParam.buttonName = "设置"
                refreshShenceParams()
                val bundle = Bundle()
                bundle.putSerializable(
                    "baseParam",
                    ShenceBaseParam("制作电子请帖-设置", "请帖设置")
                )
                openActivity(InvitationSetActivity::class.java, bundle)
            }
            // Works out which page the new one goes after, sends that page's pageId as sort_after
            // and remembers the index in choosePageNum. The 1012 broadcast later inserts at
            // choosePageNum + 1 and navigates there. Missing ids are sent as empty strings.
            R.id.tv_add -> {
                baseParam.buttonName = "加页"
                refreshShenceParams()
                val bundle = Bundle()
                bundle.putString(
                    "templateId",
                    if (StringUtils.isNotEmpty(xitieBean?.sampleId)) xitieBean?.sampleId else ""
                )
                bundle.putString(
                    "instId",
                    if (StringUtils.isNotEmpty(xitieBean?.xitieId)) xitieBean?.xitieId else ""
                )
                // A current page of pageType 3 cannot have a page added after it, so the previous
                // page is used instead, wrapping to the last page when starting from the first.
                // Example: with 5 pages and current index 0 of type 3, the previous index is -1,
                // which wraps to 4, so the new page goes after page 4.
                if (StringUtils.isNotEmptyList(xitieBean?.pages) && xitieBean?.pages!!.size > nowSelectPageNum && 3 == (xitieBean?.pages?.get(
                        nowSelectPageNum
                    )?.pageType ?: 0)
                ) {
                    // 当前页不能在其后加页时，加在前一页之后
                    choosePageNum = nowSelectPageNum - 1
                    if (choosePageNum < 0) {
                        choosePageNum = xitieBean?.pages!!.size - 1
                    }
                    bundle.putString(
                        "sort_after", "" + xitieBean?.pages?.get(
                            choosePageNum
                        )?.pageId
                    )
                    bundle.putInt("choosePageNum", choosePageNum)
                } else if (StringUtils.isNotEmptyList(xitieBean?.pages) && xitieBean?.pages!!.size > nowSelectPageNum) {
                    choosePageNum = nowSelectPageNum
                    bundle.putString(
                        "sort_after", "" + xitieBean?.pages?.get(
                            choosePageNum
                        )?.pageId
                    )
                    bundle.putInt("choosePageNum", choosePageNum)
                } else if (StringUtils.isNotEmptyList(xitieBean?.pages)) {
                    choosePageNum = xitieBean?.pages!!.size - 1
                    bundle.putString(
                        "sort_after", "" + xitieBean?.pages?.get(
                            choosePageNum
                        )?.pageId
                    )
                }
                openActivity(InvitationAddPageActivity::class.java, bundle)
            }
        }
    }

    /**
     * Handles the video editing bar: page stepping, generating, settings and template preview.
     * Generate can be reached from its button and from the last-page prompt, and both paths first
     * require every page's default picture to be replaced.
     */
    private val onVideoClickListener = View.OnClickListener { v: View ->
        when (v.id) {
            // Advances while a later page exists and offers to generate on the last page. Example:
            // with 4 pages at index 3, the check 3 < 3 is false, so the prompt is shown.
            R.id.btn_next_page -> if (nowSelectPageNum < xitieBean?.pages?.size!! - 1) {
                nowSelectPageNum++
                WebBridge().goToPage(nowSelectPageNum)
            } else {
                mContext?.let {
                    WarmPromptDialogBuilder(it).build()
                        .setCancelable(true).setCanceledOnTouchOutside(true)
                        .setMessage("已经到最后一页了，点击生成请帖看看效果吧？")
                        .setPositiveButton("立即生成",
                            View.OnClickListener { v: View? ->
                                baseParam.buttonName = "立即生成"
                                baseParam.index = nowSelectPageNum
                                ShenceTracker.trackButtonClick(baseParam, xitieParam)
                                if (StringUtils.isNotEmptyList(listNotReplace)) {
                                    val msg =
                                        "还有" + listNotReplace.size + "页默认图片没有替换，请全部替换后，再生成视频请帖"
                                    showConfirmDialog(msg)
                                } else {
                                    requestPayInfo()
                                }
                            }).setNegativeButton(
                            "继续编辑",
                            View.OnClickListener { v: View? -> }
                        )
                        .show()
                }
            }
            // On the first page the index is pinned to 0 and a toast is shown instead of
            // navigating.
            R.id.btn_previous -> if (nowSelectPageNum > 0) {
                nowSelectPageNum--
                WebBridge().goToPage(nowSelectPageNum)
            } else {
                nowSelectPageNum = 0
                VerifyCodeTimer.showToast("已经是第一页了", 1)
            }
            R.id.cl_invitation_generate -> {
                //生成按钮
                if (StringUtils.isFastClick()) {
                    return@OnClickListener
                }
                baseParam.buttonName = "生成请帖"
                baseParam.index = nowSelectPageNum
                ShenceTracker.trackButtonClick(baseParam, xitieParam)
                // Example: pages with pageAllReplace values 1, 0, 0 leave listNotReplace as [1,
                // 2]. The message then reports 2 pages, and the confirm button jumps to page 1. An
                // empty list goes on to requestPayInfo.
                if (StringUtils.isNotEmptyList(listNotReplace)) {
                    val msg =
                        "还有" + listNotReplace.size + "页默认图片没有替换，请全部替换后，再生成视频请帖"
                    showConfirmDialog(msg)
                } else {
                    requestPayInfo()
                }
            }
            R.id.cl_invitation_set -> {
                baseParam.buttonName = "设置"
                baseParam.index = nowSelectPageNum
                ShenceTracker.trackButtonClick(baseParam, xitieParam)
                val bundle = Bundle()
                bundle.putBoolean("hasCreate", false)
                bundle.putSerializable(
                    "baseParam",
                    ShenceBaseParam("制作电子请帖-设置", "请帖设置")
                )
                openActivity(
                    InvitationSetActivity::class.java, bundle
                )
            }
            // Each source falls back to an empty string when any link in its chain is null.
            // mp4WithMusic is true only when the bean's flag is exactly 1.
            R.id.cl_invitation_preview -> {
                baseParam.buttonName = "预览模板"
                baseParam.index = nowSelectPageNum
                ShenceTracker.trackButtonClick(baseParam, xitieParam)
                val videoUrl =
                    if (xitieBean != null && xitieBean!!.videoTpl != null && xitieBean!!.videoTpl!!.templateLink != null) xitieBean!!.videoTpl!!.templateLink else ""
                val musicUrl =
                    if (xitieBean != null && xitieBean!!.music != null && xitieBean!!.music!!.url != null) xitieBean!!.music!!.url else ""
                val coverUrl =
                    if (xitieBean != null && xitieBean!!.cover != null) xitieBean!!.cover else ""
                val bundle = Bundle()
                bundle.putString("videoUrl", videoUrl)
                bundle.putString("musicUrl", musicUrl)
                bundle.putString("coverUrl", coverUrl)
                bundle.putBoolean(
                    "mp4WithMusic",
                    xitieBean != null && xitieBean!!.mp4WithMusic == 1 || false
                )
                openActivity(InvitationVideoMp4PreviewActivity::class.java, bundle)
            }
            else -> {
            }
        }
    }

    /**
     * Handles the bar of an already generated video invitation. Share reads its bean from AppCache
     * rather than xitieBean, but it still requires xitieBean.share to be set.
     */
    private val onVideoFinishClickListener = View.OnClickListener { v: View ->
        when (v.id) {
            R.id.videoFinish -> finish()
            R.id.cl_invitation_share -> if (StringUtils.isNotFastClick()) {
                baseParam.buttonName = "分享"
                ShenceTracker.trackButtonClick(baseParam, xitieParam)
                if (xitieBean?.share != null) {
                    val shareBean = AppCache.getXitieBean()
                    val bundle = Bundle()
                    bundle.putSerializable("shareBean", shareBean?.share!!)
                    bundle.putString("instId", shareBean.xitieId ?: "")
                    bundle.putString("positionFrom", "我的请帖-分享")
                    bundle.putString("xitieType", "视频请帖")
                    val baseParam = ShenceBaseParam("制作电子请帖-分享", "请帖分享")
                    val xitieParam = setNextPageEvent(shareBean, "XitieSharePage")
                    bundle.putSerializable("baseParam", baseParam)
                    bundle.putSerializable("xitieParam", xitieParam)
                    openActivity(
                        InvitationShareActivity::class.java,
                        bundle
                    )
                }
            }
            R.id.cl_invitation_video_modify -> {
                // While xitieStatus is 0, the modify click only shows the notice and returns
                // before any tracking.
                if (xitieStatus == 0) {
                    //审核中
                    val activity: Activity? = mContext
                    if (activity != null) {
                        if (dialog == null) {
                            val view = LinearLayout.inflate(
                                activity,
                                R.layout.dialog_warm_invitation, null
                            )
                            val btn_pos: Button = view.findViewById(R.id.btn_pos)
                            val cl_container: LinearLayout = view.findViewById(R.id.cl_container)
                            btn_pos.setOnClickListener(View.OnClickListener { v1: View? ->
                                if (dialog != null) {
                                    dialog!!.dismiss()
                                }
                            })
                            dialog = Dialog(
                                activity,
                                R.style.NobackDialog
                            )
                            dialog?.setCanceledOnTouchOutside(false)
                            dialog?.setCancelable(false)
                            dialog?.setContentView(view)

                            // 设置宽度
                            val windowManager =
                                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display = windowManager.defaultDisplay
                            val p = cl_container.layoutParams
                            // The container width is 80% of the display width, so 1080 px gives
                            // 864 px. The height wraps the content.
                            p.width = (display.width * 0.8).toInt()
                            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            cl_container.layoutParams = p
                        }
                        dialog?.show()
                    }
                    return@OnClickListener
                }
                // Modifying reopens this same activity in video edit mode on the bean's editUrl,
                // with tracking params naming the invitation list as the source. Without an
                // editUrl, only a toast is shown.
                baseParam.buttonName = "修改"
                ShenceTracker.trackButtonClick(baseParam, xitieParam)
                val bundleModify = Bundle()
                val baseParam = ShenceBaseParam("请帖列表-我的请帖", "制作电子请帖")
                val xitieParam = setNextPageEvent(xitieBean, "MakeXitiePage")
                bundleModify.putSerializable("baseParam", baseParam)
                bundleModify.putSerializable("xitieParam", xitieParam)
                if (StringUtils.isNotEmpty(xitieBean?.editUrl)) {
                    bundleModify.putString("editUrl", xitieBean?.editUrl)
                    bundleModify.putBoolean("isVideo", true)
                    bundleModify.putBoolean("isLongPic", false)
                    openActivity(InvitationWebPagesActivity::class.java, bundleModify)
                } else {
                    VerifyCodeTimer.showToast("editUrl为null", 1)
                }
            }
            // needMakeMP4 is always true from this bar. isVideo is true only for xitieType 2.
            R.id.cl_invitation_video_music -> {
                baseParam.buttonName = "更换音乐"
                ShenceTracker.trackButtonClick(baseParam, xitieParam)
                val bundleEditMusic = Bundle()
                bundleEditMusic.putString("musicId", xitieBean?.music?.id)
                bundleEditMusic.putString("instId", xitieBean?.xitieId)
                bundleEditMusic.putString("music_from", xitieBean?.music?.from)
                bundleEditMusic.putBoolean("needMakeMP4", true)
                bundleEditMusic.putBoolean(
                    "isVideo",
                    xitieBean != null && xitieBean!!.xitieType == 2 || false
                )
                openActivity(ChooseMusicActivity::class.java, bundleEditMusic)
            }
            R.id.cl_invitation_video_set -> {
                baseParam.buttonName = "设置"
                ShenceTracker.trackButtonClick(baseParam, xitieParam)
                val bundleSet = Bundle()
                // hasCreate true marks settings opened after generation; the editing bar passes
                // false.
                bundleSet.putBoolean("hasCreate", true)
                bundleSet.putSerializable(
                    "baseParam",
                    ShenceBaseParam("制作电子请帖-设置", "请帖设置")
                )
                openActivity(
                    InvitationSetActivity::class.java, bundleSet
                )
            }
            else -> {
            }
        }
    }
    /**
     * Tells onDestroy whether receiverUpdateChange is still registered, so unregisterReceiver runs
     * at most once.
     */
    private var isReceiver = true
    /**
     * Called from initData. The action string equals this class's full name, and other screens
     * broadcast it with an update_change_notification code to say what changed.
     */
    private fun registerUpdateReceiver() {
        //注册广播
        val dataUpdateFilter = IntentFilter()
        dataUpdateFilter.addAction("com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity")
        // From API 33 the receiver is registered as RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps are not delivered to it. Older versions have no flags overload.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiverUpdateChange, dataUpdateFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiverUpdateChange, dataUpdateFilter)
        }
        isReceiver = true
    }

    /**
     * 更换返回音乐，加页，换序，换图片
     * 继续/重新加载web 重新设置首页页面，刷新xitie信息
     */
    private val receiverUpdateChange: BroadcastReceiver = object : BroadcastReceiver() {
        // Dispatches on the update_change_notification code and ignores intents without it. It
        // runs on the main thread, so the WebView calls made through WebBridge are allowed here.
        // Codes 1011, 1012, 1013, 1016 and 1018 reload xitieBean from AppCache first, because the
        // sending screen saved its result there.
        override fun onReceive(arg0: Context, arg1: Intent) {
            if ("com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity" == arg1.action) {
                if (arg1.hasExtra("update_change_notification")) {
                    when (arg1.getIntExtra("update_change_notification", 0)) {
                        // 1011: the music changed, so the new music bean is serialized and handed
                        // to the page.
                        1011 -> {
                            xitieBean = AppCache.getXitieBean()
                            WebBridge().updateMusic2(xitieBean!!.music)
                        }
                        // 1012: a page was added after choosePageNum. The full page list is
                        // pushed, and the view moves to the inserted index; for example,
                        // choosePageNum 4 moves to index 5.
                        1012 -> {
                            xitieBean = AppCache.getXitieBean()
                            WebBridge().addPages(AppCache.getXitieBean(), choosePageNum + 1)
                        }
                        // 1013: the order changed. If the list is now too short for choosePageNum
                        // (3 pages and index 3, say), navigation falls back to the first page.
                        1013 -> {
                            xitieBean = AppCache.getXitieBean()
                            if (xitieBean?.pages!!.size <= choosePageNum) choosePageNum =
                                0
                            WebBridge().updateOrder2(AppCache.getXitieBean(), choosePageNum)
                        }
                        // 1014: navigates to the page index in the choosePageNum extra, and does
                        // nothing without it.
                        1014 -> {
                            if (arg1.hasExtra("choosePageNum")) {
                                val pageNum = arg1.getIntExtra("choosePageNum", 0)
                                WebBridge().goToPage(pageNum)
                            }
                        }
                        // 1015 reloads the whole page in the WebView.
                        1015 -> {
                            val newWebView = findViewById<WebView>(R.id.webview)
                            newWebView?.reload()
                        }
                        // 1016: a picture was replaced. For video the unreplaced-page list is
                        // rebuilt, and cropUrl and cropFilePath are stored so
                        // shouldInterceptRequest serves the local crop. The page then receives
                        // {eleId, cropUrl} through updatePicInfo. A replacement on the first page
                        // also broadcasts the InvitationHomeActivity action.
                        1016 -> {
                            xitieBean = AppCache.getXitieBean()
                            if (isVideo && StringUtils.isNotEmptyList(xitieBean?.pages)) {
                                listNotReplace.clear()
                                for (i in xitieBean?.pages!!.indices) {
                                    if (xitieBean?.pages!![i].pageAllReplace == 0) {
                                        listNotReplace.add(i)
                                    }
                                }
                            }
                            // A missing cropUrl extra is stored as the text "null", and a missing
                            // path becomes empty. Interception needs both, so it stays off without
                            // a path.
                            cropUrl = arg1.getStringExtra("cropUrl")
                                ?: "null"
                            val eleId = arg1.getStringExtra("eleId")
                            cropFilePath = arg1.getStringExtra("cropFilePath") ?: ""
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("eleId", eleId)
                            jsonObject.addProperty("cropUrl", cropUrl)
                            //埋点
                            baseParam.buttonName = "替换成功"
                            // is_finish is true only when the bean's firstAllReplace is 1.
                            xitieParam.is_finish = (xitieBean?.firstAllReplace == 1) || false
                            refreshShenceParams()
                            if (nowSelectPageNum == 0) {
                                sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity"))
                            }
                            WebBridge().updatePicInfo2(jsonObject.toString())
                        }
                        // 1017 closes this screen, while 1018 only refreshes xitieBean without
                        // touching the page.
                        1017 -> {
                            finish()
                        }
                        1018 -> {
                            xitieBean = AppCache.getXitieBean()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * 赋值给粒子的平台易变参数
     */
    private var baseParam = ShenceBaseParam("", "")
    /**
     * Shared tracking state for this screen. sendXitieInfo fills its invitation fields once the
     * page reports them.
     */
    private var xitieParam = ShenceXitieParam("")
    /**
     * Stamps the current page index into baseParam and tracks the click. Callers must set
     * buttonName first, because the same objects are reused for every click.
     */
    private fun refreshShenceParams() {
        baseParam.index = nowSelectPageNum
        ShenceTracker.trackButtonClick(baseParam, xitieParam)
    }

    /**
     * 赋值给粒子的请帖易变参数
     */
    private fun setNextPageEvent(
        xitie: XitieBean?,
        event: String
    ): ShenceXitieParam {
        // Builds a fresh param for the next screen's event instead of changing the shared
        // xitieParam. A null bean leaves the fields null, and its type falls through to the H5
        // label. dammuOpen is true only when rollingBarrage is 1.
        val xitieParam = ShenceXitieParam(event)
        xitieParam.templateId = xitie?.sampleId
        xitieParam.templateName = xitie?.xitieName
        xitieParam.templateType = AppCache.getTagName(xitie?.tagId)
        xitieParam.xitieId = xitie?.xitieId
        xitieParam.xitieType = when (xitie?.xitieType) {
            2 -> "视频请帖"
            3 -> "H5长图请帖"
            else -> "H5请帖"
        }
        xitieParam.pageNum = xitie?.pages?.size
        xitieParam.musicUrl = xitie?.music?.name
        xitieParam.giftOpen = xitie?.giftFlag == 1
        xitieParam.blessingOpen = xitie?.showWishWall == 1
        xitieParam.dammuOpen = xitie?.rollingBarrage == 1 || false
        return xitieParam
    }

    /**
     * Remaining compositions as last reported by payOrder. It is only read inside requestPayInfo's
     * callback.
     */
    private var composeCount = 2
    /**
     * Asks the server for pay info on this invitation and picks the next step. A count of 1 shows
     * a notice, then composes on confirm; any other positive count composes at once; zero or below
     * opens the pay screen. Example: composeCount 0 with currentAmount 0 becomes 2 and composes
     * directly, while composeCount 0 with currentAmount 5 opens InvitationVideoWXPayActivity. A
     * non-zero error or missing data only closes the loader.
     */
    private fun requestPayInfo() {
        val params = ArrayMap<String, Any?>()
        params["xitieId"] = xitieBean?.xitieId
        InvitationModel.getInstance(this).payOrder(params as ArrayMap<String, Any>, object : HttpCallback<MJBaseHttpResult<XitiePayBean>>() {
            override fun onSuccess(
                xitiePayBeanMJBaseHttpResult: MJBaseHttpResult<XitiePayBean>,
                path: String
            ) {
                LoadingDialogHelper.getInstance().dismiss()
                if (xitiePayBeanMJBaseHttpResult.error == 0) {
                    if (xitiePayBeanMJBaseHttpResult.data != null) {
                        composeCount = xitiePayBeanMJBaseHttpResult.data!!.composeCount
                        if (xitiePayBeanMJBaseHttpResult.data!!.currentAmount == 0) {
                            composeCount = 2
                        }
                        if (composeCount == 1) {
                            WhiteNormaleActionDialog(this@InvitationWebPagesActivity)
                                .builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setContentTextGravity(Gravity.LEFT)
                                .setContent(getString(R.string.str_video_xitie_make))
                                .setPositiveButton("我知道了",
                                    View.OnClickListener { v: View? ->
                                        submitPayResult()
                                    }).show()
                        } else if (composeCount > 0) {
                            submitPayResult()
                        } else {
                            openActivity(
                                InvitationVideoWXPayActivity::class.java
                            )
                        }
                    }
                }
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                VerifyCodeTimer.showToast(errorResponse, 1)
            }
        })
    }

    /**
     * 提交支付结果
     */
    private fun submitPayResult() {
        // Without an xitieId, nothing is sent.
        val xitieId = xitieBean?.xitieId
        if (xitieId != null) {
            InvitationModel.getInstance(this).composeVideo(xitieId, object : HttpCallback<MJBaseHttpResult<String>>() {
                override fun onSuccess(
                    xitieBeanMJBaseHttpResult: MJBaseHttpResult<String>,
                    path: String?
                ) {
                    // On success it broadcasts the InvitationHomeActivity action, opens the
                    // success screen with isMv false and closes this one. Otherwise it shows the
                    // server message, or a generic toast when that message is empty.
                    if (xitieBeanMJBaseHttpResult.error == 0) {
                        sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity"))
                        val intent = Intent()
                        intent.setClass(
                            this@InvitationWebPagesActivity,
                            InvitationWXPaySucceedActivity::class.java
                        )
                        intent.putExtra("isMv", false)
                        startActivity(intent)
                        finish()
                    } else if (StringUtils.isNotEmpty(xitieBeanMJBaseHttpResult.message)) {
                        VerifyCodeTimer.showToast(xitieBeanMJBaseHttpResult.message, 1)
                    } else {
                        VerifyCodeTimer.showToast("未知错误", 1)
                    }
                }

                override fun onFailure(errorResponse: String?) {
                    VerifyCodeTimer.showToast(errorResponse ?: "未知错误", 1)
                }
            })
        }
    }

    /**
     * Confirming jumps to the first page that still holds a default picture, in listNotReplace
     * order.
     */
    private fun showConfirmDialog(msg: String) {
        val activity: Activity? = mContext
        if (activity != null) {
            WarmPromptDialogBuilder(activity).build()
                .setMessage(msg)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .setPositiveButton("确定", View.OnClickListener { v: View? ->
                    if (listNotReplace.size > 0) {
                        val pageNum = listNotReplace[0]
                        WebBridge().goToPage(pageNum)
                    }
                }).show()
        }
    }

    /**
     * Builds the loading dialog once and shows it unless the activity is finishing. The
     * WebChromeClient set in setWebView dismisses it when progress reaches 100.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = if (mContext is Activity) {
                Dialog(
                    mContext as Activity,
                    R.style.NobackDialog
                )
            } else {
                null
            }
            progressDialog!!.setContentView(
                R.layout.common_ist_progress_loading_dialog
            )
        }
        if (!(mContext!!.isFinishing) && progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    /**
     * Configures the WebView, exposes WebBridge to page script as webtonative, installs the
     * progress and request hooks, then shows the loader and loads the URL. The interface is added
     * before loadUrl because an injected object only appears in script after the next page load.
     */
    @SuppressLint("AddJavascriptInterface", "JavascriptInterface", "SetJavaScriptEnabled")
    private fun setWebView(url: String) {
        //基本设置
        val settings: WebSettings = findViewById<WebView>(R.id.webview).getSettings()
        // JavaScript must be enabled for both the bridge and the javascript: calls that WebBridge
        // sends to work.
        settings.javaScriptEnabled = true
        //是否允许访问文件
        settings.allowFileAccess = true
        settings.builtInZoomControls = true //support zoom
        settings.setSupportZoom(true)
        settings.displayZoomControls = false
        settings.mediaPlaybackRequiresUserGesture = false
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = 0
        }
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        val myWebView: WebView? = findViewById<WebView>(R.id.webview)
        if (myWebView != null) {
            myWebView.isHorizontalScrollBarEnabled = false
            myWebView.isVerticalScrollBarEnabled = false
        }
        if (myWebView != null) {
            myWebView.addJavascriptInterface(WebBridge(), "webtonative")
        }
        if (myWebView != null) {
            myWebView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    if (newProgress >= 100) {
                        // 加载完成
                        if (progressDialog != null) {
                            progressDialog!!.dismiss()
                        }
                    }
                }
            }
        }
        if (myWebView != null) {
            myWebView.webViewClient = object : WebViewClient() {
                // Called off the main thread for every request. When the URL contains cropUrl and
                // a cropFilePath is known, the local cropped file is returned as the body, so the
                // page shows the new picture without fetching it. A missing file falls back to the
                // normal load.
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    var url: String? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && request.url != null) {
                        url = request.url.toString()
                    }
                    // 裁剪后的图片直接使用本地文件
                    if (StringUtils.isNotEmpty(cropUrl)
                        && StringUtils.isNotEmpty(cropFilePath)
                        && StringUtils.isNotEmpty(url)
                        && url!!.contains(
                            cropUrl
                        )
                    ) {
                        try {
                            return WebResourceResponse(
                                "image/jpg",
                                "UTF-8",
                                FileInputStream(File(cropFilePath))
                            )
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    return super.shouldInterceptRequest(view, request)
                }
            }
        }
        if (myWebView != null) {
            showProgressDialog()
            myWebView.loadUrl(url)
        }
    }

    /**
     * Stops music and tears down the WebView, then deletes AppCache.tempDir and cropDir and clears
     * FileCacheManager. Failures in cleanup or unregistering are only printed, so the remaining
     * steps still run.
     */
    override fun onDestroy() {
        super.onDestroy()
        WebBridge().stopMusic()
        findViewById<WebView>(R.id.webview)
            .removeAllViews()
        if (findViewById<WebView>(R.id.webview) != null) {
            findViewById<WebView>(R.id.webview).destroy()
        }
        try {
            FileUtils.deleteFile(File(AppCache.tempDir))
            FileUtils.deleteFile(File(AppCache.cropDir))
            FileCacheManager.getInstance().clear()
        } catch (sce: Exception) {
            sce.printStackTrace()
        }
        try {
            val receiver = receiverUpdateChange
            if (receiver != null && isReceiver) unregisterReceiver(receiver)
            isReceiver = false
        } catch (se: Exception) {
            se.printStackTrace()
        }
    }

    /**
     * Music stops whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        WebBridge().stopMusic()
    }

    override fun onResume() {
        super.onResume()
        // onResume restarts music only if the page last reported playing; musicTag 0 means it last
        // reported stopped.
        if (musicTag == 0) WebBridge().stopMusic() else WebBridge().playMusic()
    }

    /**
     * H5回调和网页方法交互
     */
    inner class WebBridge {
        @JavascriptInterface
        fun sendXitieInfo(xitieBaseInfo: String?) {
            Logger.logDebug("JavascriptInterface", "xitie=$xitieBaseInfo")
            // The bar is revealed even when the payload is empty, so the user can act as soon as
            // the page has reported.
            runOnUiThread {
                if (isVideo) {
                    if (StringUtils.isNotEmpty(previewUrl)) {
                        findViewById<View>(R.id.videoFinish).visibility = View.VISIBLE
                    } else {
                        findViewById<View>(R.id.videoCreate).visibility = View.VISIBLE
                    }
                } else {
                    if (isLongPic) {
                        findViewById<View>(R.id.commonCreateLong).visibility = View.VISIBLE
                    } else {
                        findViewById<View>(R.id.commonCreate).visibility = View.VISIBLE
                    }
                }
            }
            if (StringUtils.isEmpty(xitieBaseInfo)) return
            try {
                xitieBean = JsonParser.getInstance().fromJson(xitieBaseInfo, XitieBean::class.java)
                // Zero sizes fall back to 750 by 1206. openPicCrop multiplies relative shape sizes
                // by these values for video.
                sampleWidth = if (xitieBean!!.width == 0) 750 else xitieBean!!.width
                sampleHeight = if (xitieBean!!.height == 0) 1206 else xitieBean!!.height
                if (xitieBean == null) {
                    return
                }
                // Example: pageAllReplace values 0, 1, 0 give listNotReplace [0, 2].
                if (StringUtils.isNotEmptyList(xitieBean?.pages) && isVideo) {
                    listNotReplace.clear()
                    for (i in xitieBean?.pages!!.indices) {
                        if (xitieBean?.pages!![i].pageAllReplace == 0) {
                            listNotReplace.add(i)
                        }
                    }
                }
                //修改粒子埋点上报信息
                AppCache.saveXitieBean(xitieBean)
                xitieParam.templateId = xitieBean?.sampleId
                xitieParam.templateName = xitieBean?.xitieName
                xitieParam.templateType = AppCache.getTagName(xitieBean?.tagId)
                xitieParam.pageNum = xitieBean?.pages?.size
                xitieParam.musicUrl = xitieBean?.music?.name
                xitieParam.giftOpen = xitieBean?.giftFlag == 1
                xitieParam.blessingOpen = xitieBean?.showWishWall == 1
                xitieParam.dammuOpen = xitieBean?.rollingBarrage == 1 || false
                xitieParam.xitieId = if (xitieBean != null) xitieBean?.xitieId else null
            } catch (e: Exception) {
                // Any parse or field failure shows a toast on the UI thread, and fields already
                // set keep their new values.
                runOnUiThread(sendXitieErrorRunnable)
            }
        }

        /**
         * The page reports its current index here, and the value is only stored and logged.
         */
        @JavascriptInterface
        fun azGetThisPageFn(index: Int) {
            nowSelectPageNum = index
            Logger.logVerbose("JavascriptInterface", "nowSelectPageNum - > $nowSelectPageNum")
        }

        /**
         * The argument is unused; the modify-info screen is filled from xitieBean. Null values
         * become the text null through string concatenation, except sceneType, which defaults to
         * 1.
         */
        @JavascriptInterface
        fun editeBaseInfo(baseInfo: String) {
            runOnUiThread {
                JumpRouter.toModifyXitieInfo(
                    mContext,
                    false,
                    isVideo,
                    "请帖制作页-修改信息",
                    xitieBean?.sampleId + "",
                    xitieBean?.tagId + "",
                    xitieBean?.sceneType ?: 1,
                    "" + xitieBean?.giftFlag,
                    "" + xitieBean?.showWishWall,
                    "" + xitieBean?.rollingBarrage,
                    "" + xitieBean?.redPacket,
                    "" + xitieBean?.banquetReply
                )
            }
        }

        /**
         * Calls the page's backToTop script function. Like all WebView calls, it must run on the
         * main thread.
         */
        fun backToTop() {
            val newWebView = findViewById<WebView>(R.id.webview)
            if (newWebView != null) {
                newWebView.loadUrl("javascript:backToTop()")
            }
        }

        /**
         * Updates nowSelectPageNum before telling the page, so native state is already correct
         * before the page reports back through azGetThisPageFn.
         */
        fun goToPage(index: Int) {
            nowSelectPageNum = index
            val newWebView = findViewById<WebView>(R.id.webview)
            if (newWebView != null) {
                val load = "javascript:goToPageByIndex($index)"
                newWebView.loadUrl(load)
            }
        }

        /**
         * 回调开始结束播放音乐
         */
        @JavascriptInterface
        fun musicActionCallBack(isPalay: String?) {
            // Only the text "0" counts as stopped; anything else, null included, sets musicTag to
            // 1.
            musicTag = if (isPalay == "0") {
                0
            } else {
                1
            }
            Logger.logDebug("JavascriptInterface", "musicActionCallBack=$isPalay")
        }

        /**
         * Serializes the whole page list and passes it as a single-quoted script argument along
         * with the target index, then moves to that index. If serialization fails, the script
         * still runs with an empty string.
         */
        fun addPages(xitie: XitieBean, maxIndex: Int) {
            val xitiePageList: MutableList<XitiePageBean> = ArrayList()
            if (xitie.pages == null) return
            xitiePageList.addAll(xitie.pages)
            var jsonStr = ""
            try {
                jsonStr = JsonParser.getInstance().toJson(xitiePageList)
            } catch (e: Exception) {
            }
            Logger.logVerbose("JavascriptInterface", "add - > $jsonStr")
            VerifyCodeTimer.showToast("添加成功", 1)
            val newWebView = findViewById<WebView>(R.id.webview)
            if (newWebView != null) {
                val load = "javascript:updateAdd('$jsonStr', '$maxIndex')"
                newWebView.loadUrl(load)
            }
            goToPage(maxIndex)
        }

        /**
         * Same pattern as addPages, but it calls the page's updateOrder and shows a different
         * toast.
         */
        fun updateOrder2(xitie: XitieBean, maxIndex: Int) {
            val xitiePageList: MutableList<XitiePageBean> = ArrayList()
            if (xitie.pages == null) return
            xitiePageList.addAll(xitie.pages)
            var jsonStr = ""
            try {
                jsonStr = JsonParser.getInstance().toJson(xitiePageList)
            } catch (e: Exception) {
            }
            Logger.logVerbose("JavascriptInterface", "order - > $jsonStr")
            VerifyCodeTimer.showToast("修改成功", 1)
            val newWebView = findViewById<WebView>(R.id.webview)
            if (newWebView != null) {
                val load = "javascript:updateOrder('$jsonStr', '$maxIndex')"
                newWebView.loadUrl(load)
            }
            goToPage(maxIndex)
        }

        /**
         * Passes the music bean as JSON to the page's updateMusic.
         */
        fun updateMusic2(musicInfo: XitieMusicBean) {
            val jsonStr = JsonParser.getInstance().toJson(musicInfo)
            val newWebView = findViewById<WebView>(R.id.webview)
            if (newWebView != null) {
                val load = "javascript:updateMusic('$jsonStr')"
                newWebView.loadUrl(load)
            }
        }

        /**
         * Receives the {eleId, cropUrl} JSON built by the 1016 broadcast and hands it to the
         * page's updatePicInfo.
         */
        fun updatePicInfo2(newY: String) {
            Logger.logDebug("JavascriptInterface", "jb.toString()=$newY")
            val newWebView = findViewById<WebView>(R.id.webview)
            if (newWebView != null) {
                val load = "javascript:updatePicInfo('$newY')"
                newWebView.loadUrl(load)
            }
        }

        /**
         * Hands the {eleId, cropUrl} JSON from handleSaveResult to the page's updateTxtInfo.
         */
        fun updateTxtInfo2(newY: String) {
            Logger.logDebug("JavascriptInterface", "jb.toString()=$newY")
            val newWebView = findViewById<WebView>(R.id.webview)
            if (newWebView != null) {
                val load = "javascript:updateTxtInfo('$newY')"
                newWebView.loadUrl(load)
            }
        }

        /**
         * Starts the page's music through its playMusicFn script function.
         */
        fun playMusic() {
            val newWebView = findViewById<WebView>(R.id.webview)
            if (newWebView != null) {
                newWebView.loadUrl("javascript:playMusicFn()")
            }
        }

        /**
         * Called from onPause, onStop, onDestroy and onResume to silence the page's music through
         * stopMusicFn.
         */
        fun stopMusic() {
            val newWebView = findViewById<WebView>(R.id.webview)
            if (newWebView != null) {
                newWebView.loadUrl("javascript:stopMusicFn()")
            }
        }

        /**
         * Picture edit request from the page. On the UI thread it parses the shape reference,
         * finds the matching shape in xitieBean, stores both in bd and asks for storage read
         * permission; only a granted result opens the picker through openPicCrop. An unknown shape
         * stops the flow silently, while parse errors and a bean without pages show a toast.
         */
        @JavascriptInterface
        fun editePic(cropData: String) {
            runOnUiThread {
                var xitieShapeBean: XitieShapeBean? = null
                var original: XitieShapeBeanH5Respons? = XitieShapeBeanH5Respons()
                try {
                    // step1 解析图片抠图参数
                    original = JsonParser.getInstance().fromJson(
                        cropData,
                        XitieShapeBeanH5Respons::class.java
                    )
                    xitieShapeBean = findShapeBean(original!!)
                } catch (e: Exception) {
                    runOnUiThread(picParseErrorRunnable)
                }
                if (xitieShapeBean == null) {
                    return@runOnUiThread
                }
                // original is non-null here, since a shape is only found after a successful parse.
                packCropBundle(xitieShapeBean, original!!)
                // step2 裁剪
                val mContext1 = mContext
                if (mContext1 != null) {
                    PermissionRequest.with(mContext1).permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onDenied {
                            VerifyCodeTimer.showToast("申请失败，请打开手机设置，允许使用存储权限", 1)
                        }.request(object : PermissionCallback {
                            override fun onResult(
                                isGranted: Boolean,
                                permissions: List<String>,
                                deniedPermissions: List<String>
                            ) {
                                // A denied result is already handled by onDenied, so nothing else
                                // happens here.
                                if (isGranted) {
                                    openPicCrop()
                                }
                            }
                        })
                }
            }
        }

        /**
         * 文字编辑
         */
        @JavascriptInterface
        fun editeTxt(cropData: String) {
            // Text edit request. The dialog opens whenever the payload parses, even if no matching
            // shape is found; in that case the field starts empty.
            runOnUiThread {
                var xitieShapeBean: XitieShapeBean? = null
                var original: XitieShapeBeanH5Respons? = XitieShapeBeanH5Respons()
                try {
                    // step1 解析文字编辑参数
                    original = JsonParser.getInstance().fromJson(
                        cropData,
                        XitieShapeBeanH5Respons::class.java
                    )
                    xitieShapeBean = findShapeBean(original!!)
                } catch (e: Exception) {
                    runOnUiThread(textParseErrorRunnable)
                }
                // step2 文本Material赋值
                if (original != null) {
                    showTextEditDialog(
                        original,
                        xitieShapeBean?.textPhotoInfo?.textContent
                    )
                }
            }
        }
    }

    /**
     * Each read builds a new Runnable that shows the picture-parse toast.
     */
    private val picParseErrorRunnable: Runnable
        get() = Runnable { VerifyCodeTimer.showToast("图片数据解析异常", 1) }

    /**
     * 抠图参数
     */
    private fun packCropBundle(
        xitieShapeBean: XitieShapeBean,
        original: XitieShapeBeanH5Respons
    ): Bundle {
        // Clearing first drops values from an earlier edit, so openPicCrop cannot mix two shapes.
        bd.clear()
        bd.putSerializable("xitieShapeBeanH5Response", original)
        bd.putSerializable("xitieShapeBean", xitieShapeBean)
        return bd
    }

    /**
     * Reads the pair saved in bd, or empty beans if it is absent, and sizes the crop. It then
     * opens the Matisse picker for one image with cropping enabled, saving the result under the
     * external cache crop folder.
     */
    private fun openPicCrop() {
        val xitieShapeBean: XitieShapeBean
        xitieShapeBean = if (bd.getSerializable("xitieShapeBean") == null) {
            XitieShapeBean()
        } else {
            bd.getSerializable("xitieShapeBean") as XitieShapeBean
        }
        val original: XitieShapeBeanH5Respons
        original = if (bd.getSerializable("xitieShapeBeanH5Response") == null) {
            XitieShapeBeanH5Respons()
        } else {
            bd.getSerializable("xitieShapeBeanH5Response") as XitieShapeBeanH5Respons
        }
        val location = xitieShapeBean.getLocationInfo()

        // For video the shape location is relative to the sample. Example: width 0.5 and height
        // 0.25 on a 750 by 1206 sample give 375.0 and 301.5. zoomIn defaults to 2.0 when it is
        // empty or zero.
        if (isVideo) {
            // 相对坐标 * 样片宽高
            original.setWidth((location.getWidth().toFloat() * sampleWidth).toString())
            original.setHeight((location.getHeight().toFloat() * sampleHeight).toString())
            original.setZoomIn(
                if (StringUtils.isEmpty(xitieShapeBean.getZoomIn()) || xitieShapeBean.getZoomIn()
                        .toDouble() == 0.0
                ) 2.0 else xitieShapeBean.getZoomIn().toDouble()
            )
        } else {
            // H5 pages keep sizes the page already sent and only fill in missing ones, scaling by
            // 750 by 1334.
            if (StringUtils.isEmpty(original.getWidth())) original.setWidth((location.getWidth().toFloat() * 750).toString())
            if (StringUtils.isEmpty(original.getHeight())) original.setHeight((location.getHeight().toFloat() * 1334).toString())
        }
        original.setVideo(isVideo)
        // Mutable pictures are offered only for xitieType 1 H5 invitations where no page that has
        // photos is already fully replaced. Example: a single page with photoCount 2 and
        // pageAllReplace 1 sets the flag to false. Type 1 video, or an empty page list, leaves the
        // value as parsed.
        if (xitieBean?.xitieType != 1) {
            original.setShowMutablePic(false)
        } else if (!isVideo && xitieBean != null) {
            val pages = xitieBean!!.pages
            if (pages != null && pages.isNotEmpty()) {
                original.setShowMutablePic(xitieBean?.pages!!.none { pageBean: XitiePageBean ->
                    pageBean.photoCount > 0 && pageBean.pageAllReplace == 1
                })
            }
        }

        // Crop output goes under the external cache directory; requireNonNull throws if that
        // directory is unavailable.
        val camera =
            Objects.requireNonNull(mContext?.externalCacheDir)!!.absoluteFile.toString() + File.separator + "/appcache/crop/"
        val context = mContext
        if (context != null)
            Matisse.from(
                context
            )
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(false)
                .enableCrop(true)
                .shapeInfo(original)
                .cropWidth(original.getWidth().toFloat())
                .cropHeight(original.getHeight().toFloat())
                .captureStrategy(CaptureStrategy(true, "com.mj.fileprovider"))
                .maxSelectable(1)
                .addFilter(
                    MaxSizeFilter(
                        480,
                        480,
                        5242880
                    )
                )
                .gridExpectedSize(context.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .cropSavePath(camera)
                .forResult(1004)
    }

    /**
     * Each read builds a new Runnable that shows the invitation-parse toast.
     */
    private val sendXitieErrorRunnable: Runnable
        get() = Runnable { VerifyCodeTimer.showToast("请帖数据解析异常请重试", 1) }

    /**
     * Linear search: finds the first page whose pageId equals the response's, then the first shape
     * on it with the same shapeId, and returns null if either is missing. It throws if xitieBean
     * or its page list is null, and the parse paths in editePic and editeTxt catch that.
     */
    private fun findShapeBean(u: XitieShapeBeanH5Respons): XitieShapeBean? {
        for (baseEditSampleBean in xitieBean?.pages!!) {
            if (baseEditSampleBean.pageId == u.pageId) {
                for (shapeBean in baseEditSampleBean.shapes) {
                    if (shapeBean.shapeId == u.shapeId) {
                        return shapeBean
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds a new bottom-anchored, full-width dialog on each call, with the keyboard forced open.
     * Commit shows the loader, sends the text and closes the dialog; the loader is closed later in
     * submitTextEdit's callback.
     */
    private fun showTextEditDialog(u: XitieShapeBeanH5Respons, oldTxtInfo: String?) {
        inputDialog = Dialog(this, R.style.transparentDialog)
        var mWindow: Window? = null
        val view: View =
            LinearLayout.inflate(this, R.layout.invitation_viewpager_activity_edit_text, null)
        inputDialog?.setContentView(view)
        val et_txt: EditText = view.findViewById(R.id.etTextPic)
        val commit: TextView = view.findViewById(R.id.commit)
        // The field starts with the shape's current text, or empty when the shape was not found.
        et_txt.setText(oldTxtInfo ?: "")
        commit.setOnClickListener { v1: View? ->
            LoadingDialogHelper.getInstance().show(
                mContext,
                ResourceUtils.getString2(R.string.tips_loadind)
            )
            submitTextEdit(u, et_txt.text.toString())
            inputDialog?.dismiss()
        }
        if (inputDialog != null) {
            mWindow = inputDialog!!.window
        }
        if (mWindow != null) {
            mWindow.setGravity(Gravity.BOTTOM) // 对话框在底部显示
            mWindow.setWindowAnimations(R.style.dialogWindowAnim) // 添加动画
            val wl = mWindow.attributes
            wl.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度填充父窗口
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度包裹内容
            mWindow.attributes = wl
            mWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
        inputDialog?.show() // 显示对话框
        et_txt.isFocusable = true
        et_txt.isFocusableInTouchMode = true
        et_txt.requestFocus()
    }

    private val textParseErrorRunnable: Runnable
        get() = Runnable { VerifyCodeTimer.showToast("文字数据解析异常", 1) }

    /**
     * Saves the text of one shape, identified by xitieId, pageId and shapeId. Failure only closes
     * the loader; success goes on to handleSaveResult.
     */
    private fun submitTextEdit(u: XitieShapeBeanH5Respons, content: String) {
        val objectMap = ArrayMap<String, String>()
        objectMap["xitieId"] = u.xitieId
        objectMap["pageId"] = u.pageId
        objectMap["shapeId"] = u.shapeId
        objectMap["textContent"] = content
        InvitationModel.getInstance(
            mContext
        ).changeXitieShapeText(objectMap, object : HttpCallback<MJBaseHttpResult<SingleXitieBean>>() {

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
            }


            override fun onSuccess(
                singleXitieBeanMJBaseHttpResult: MJBaseHttpResult<SingleXitieBean>,
                path: String
            ) {
                LoadingDialogHelper.getInstance().dismiss()
                handleSaveResult(singleXitieBeanMJBaseHttpResult.data, u)
            }

        })
    }

    /**
     * Replaces xitieBean and its AppCache copy with the server's version and broadcasts the
     * InvitationHomeActivity action. It then looks the shape up again in the new bean, so the page
     * receives that element's textPhotoInfo.cropUrl, or an empty string if the shape is gone.
     */
    private fun handleSaveResult(xitie: SingleXitieBean?, u: XitieShapeBeanH5Respons) {
        if (xitie?.xitie == null) {
            VerifyCodeTimer.showToast("未知错误", 1)
            return
        }
        xitieBean = xitie?.xitie
        AppCache.saveXitieBean(xitieBean)
        sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity"))
        VerifyCodeTimer.showToast("保存成功", 1)

        //更新H5文字
        val xitieShapeBean = findShapeBean(u)
        val newTxtInfo: String =
            xitieShapeBean?.textPhotoInfo?.cropUrl ?: ""

        val jsonObject = JsonObject()
        jsonObject.addProperty("eleId", u.eleId)
        jsonObject.addProperty("cropUrl", newTxtInfo)
        WebBridge().updateTxtInfo2(jsonObject.toString())
    }

    /**
     * The receiver is registered here and unregistered in onDestroy.
     */
    override fun initData() {
        registerUpdateReceiver()
    }

    /**
     * Music also stops in onStop, so it stays silent while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        WebBridge().stopMusic()
    }
}
