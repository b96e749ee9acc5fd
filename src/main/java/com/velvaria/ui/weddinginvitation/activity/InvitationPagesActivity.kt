/*
 * Shows the pages of the invitation held in AppCache as a vertical, snapping list. From it the
 * user can edit text, replace photos or video, add, reorder and preview pages, pick music and open
 * settings. populatePages reloads the pages and music state from AppCache at start-up, on a
 * refresh broadcast and when the add-page screen returns OK, so AppCache is the shared source of
 * page data. Background music goes through MusicService commands sent from the music checkbox
 * listener and the lifecycle callbacks, while PlaybackController pauses and resumes the video
 * page. Replacing media first requests storage permission with code 800; openMediaPicker then uses
 * the fields that onPicClick set earlier.
 */
package com.velvaria.ui.weddinginvitation.activity

import com.ralrafen.Matisse
import com.ralrafen.MimeType
import com.ralrafen.engine.impl.GlideEngine
import com.ralrafen.internal.entity.CaptureStrategy
import com.ralrafen.filter.MaxSizeFilter
import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.collection.ArrayMap
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.velvaria.R
import com.velvaria.permission.PermissionListener
import com.velvaria.permission.PermissionHelper
import com.velvaria.entity.invitation.SingleXitieBean
import com.velvaria.entity.invitation.XitieBean
import com.velvaria.entity.invitation.XitiePageBean
import com.velvaria.ui.BaseNewActivity
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationUserInfoActivity
import com.velvaria.ui.editorinvitations.service.MusicService
import com.velvaria.ui.weddinginvitation.listener.InvitationPageListener
import com.velvaria.ui.weddinginvitation.adapter.InvitationPagesAdapter
import app.invitation.service.InvitationModel
import com.velvaria.ui.weddinginvitation.helper.InvitationDetailLauncher
import com.velvaria.utils.CheckUtils
import app.util.AppCache
import app.util.LoadingDialogHelper
import com.velvaria.utils.PlaybackController
import com.velvaria.utils.FileUtils
import com.velvaria.utils.ResourceHelper
import com.velvaria.utils.ToastUtils
import com.velvaria.widget.discretescrollview.DSVOrientation
import com.velvaria.widget.discretescrollview.transform.DiscreteScrollItemTransformer
import com.velvaria.widget.discretescrollview.transform.ScaleTransformer
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import java.io.File
import java.io.Serializable

/**
 * Listens to its own bottom-bar buttons and, through receiverMSG, to broadcasts that either reload
 * the pages or close this screen.
 */
class InvitationPagesActivity : BaseNewActivity(), View.OnClickListener {

    // Views of the layout, looked up once on first use.
    private val img_up: android.widget.ImageView by lazy { findViewById<android.widget.ImageView>(R.id.img_up) }
    /**
     * The checkbox both shows and drives music: its change listener sends MusicService commands,
     * so every programmatic isChecked assignment below also starts or stops playback.
     */
    private val cb_music: android.widget.CheckBox by lazy { findViewById<android.widget.CheckBox>(R.id.cb_music) }
    private val img_back: android.widget.ImageView by lazy { findViewById<android.widget.ImageView>(R.id.img_back) }
    /**
     * Its currentItem is the page index used when adding a page and when opening the preview.
     */
    private val recycler: com.velvaria.widget.discretescrollview.DiscreteScrollView by lazy { findViewById<com.velvaria.widget.discretescrollview.DiscreteScrollView>(R.id.recycler) }
    private val tvPageNum: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvPageNum) }
    private val tv_add: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tv_add) }
    private val tv_look: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tv_look) }
    private val tv_music: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tv_music) }
    private val tv_order: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tv_order) }
    private val tv_set: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tv_set) }
    /**
     * Created in initRecyclerView, which initView runs before populatePages pushes items into it.
     */
    private var pagesAdapter: InvitationPagesAdapter? = null
    /**
     * Assigned only in populatePages, and the same list is handed to the adapter, so the page
     * counter and the add and order actions read what the adapter shows.
     */
    private lateinit var pageBeans: MutableList<XitiePageBean>
    private lateinit var xitieBean: XitieBean                                          //喜帖信息
    /**
     * Built in onPicClick and read later by openMediaPicker after the permission result, so it
     * always holds the page that was tapped last.
     */
    private lateinit var bundleArgs: Bundle                                            //页面跳转传参

    private lateinit var translationAnim: ObjectAnimator   //箭头上下浮动动画
    private lateinit var inputDialog: Dialog //创建文本Dialog

    /**
     * True between onPause and onResume; the checkbox and page-change listeners check it so they
     * do not restart music while the screen is hidden.
     */
    var isPause = false

    private lateinit var selfContext: InvitationPagesActivity//本类上下文

    override fun initLayout(): Int {
        return R.layout.invitation_viewpager_activity
    }

    /**
     * An empty musicUrl means the invitation has no music, and every MusicService call except
     * those in onResume and onDestroy is skipped in that case.
     */
    private var musicUrl = ""
    private var musicId = ""
    private var musicFrom: String = ""
    private var templateId = ""
    /**
     * Stays -1 until populatePages finds a page with a type-3 shape.
     */
    private var videoPagePos = -1
    /**
     * Set from the tapped page's photoCount and passed to the image picker as its selection limit.
     */
    private var maxSelectable: Int = 1//当前页可选择的最大照片数目
    /**
     * Rotates a full turn about the view's own centre (0.5 of its width and height).
     */
    private val musicRotateAnim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    private var hasVideo = false//当前喜帖是否有视频
    /**
     * Remembers whether music was on when the user scrolled onto the video page, so that leaving
     * that page can switch the music back on.
     */
    private var musicTagBeforeVideo = true

    /**
     * Order matters here: the adapter must exist and the checkbox listener must be attached before
     * populatePages, so the pages reach the adapter and the initial isChecked value already sends
     * a music command.
     */
    override fun initView() {
        selfContext = this
        initRecyclerView()
        initMusicListener()
        bindClickListeners()
        initArrowAnim()
        xitieBean = AppCache.getXitieBean()
        populatePages(xitieBean)
        initReceiverMsg()
    }

    private fun bindClickListeners() {
        img_back.setOnClickListener(this)
        tv_add.setOnClickListener(this)
        tv_music.setOnClickListener(this)
        tv_set.setOnClickListener(this)
        tv_look.setOnClickListener(this)
        tv_order.setOnClickListener(this)
    }

    private fun initRecyclerView() {
        val listener = object : InvitationPageListener {

            // Opens the bottom text dialog prefilled with the shape's current text.
            override fun onTextEdit(xitiePageBean: XitiePageBean, shapesId: String, text: String) {
                showTextDialog(xitiePageBean, shapesId, text)
            }

            // Opens the user-info screen in edit mode (isCreate false); the gift flag is passed as
            // a string and the flag argument is not used.
            override fun onUserInfo(flag: Boolean) {
                val b = Bundle()
                b.putBoolean("isCreate", false)
                b.putString("giftTag", "" + xitieBean.giftFlag)
                openActivity(WeddingInvitationUserInfoActivity::class.java, b)
            }

            // The bundle is built first because both branches depend on it: the edit screen
            // receives it directly, and the media picker receives it after the permission step.
            override fun onPicClick(xitiePageBean: XitiePageBean, shapesId: String, isVideo: Boolean, videoWidth: Int, videoHeight: Int) {
                bundleArgs = createPageBundle(xitiePageBean, shapesId, xitieBean.xitieId)
                var isEdit = false
                // A page counts as edited when any type-2 shape has photoInfo whose crop URL
                // differs from its original URL; such a page opens in the editor instead of the
                // picker.
                if (CheckUtils.isNotEmpty(xitiePageBean.shapes)) {
                    xitiePageBean.shapes.forEach {
                        if (it.shapeType == 2 && it.photoInfo != null && !it.photoInfo?.originalUrl.equals(it.photoInfo?.cropUrl)) {
                            isEdit = true
                        }
                    }
                }
                if (isEdit == true) {
                    var options = ActivityOptionsCompat.makeCustomAnimation(selfContext, R.anim.fade_in, R.anim.fade_out)
                    var intent = Intent()
                    intent.putExtras(bundleArgs)
                    intent.setClass(selfContext, InvitationEditActivity::class.java)
                    ActivityCompat.startActivity(selfContext, intent, options.toBundle())
                } else {
                    // Not edited: remember the picker limits and media type, then request storage
                    // permission; openMediaPicker runs only once onRequestPermissionsResult
                    // reports code 800 as granted.
                    maxSelectable = xitiePageBean.photoCount //当前页可选照片数

                    isUploadVideo = isVideo//标记当前上传的是视频还是图片
                    if (isUploadVideo) {
                        this@InvitationPagesActivity.videoWidth = videoWidth.toFloat()//获取此喜帖视频的宽高
                        this@InvitationPagesActivity.videoHeight = videoHeight.toFloat()
                    }
                    PermissionHelper.with(selfContext).requestCode(800).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).send()
                }
            }

            override fun onXitieChanged(xitieBean: XitieBean) {

            }
        }
        pagesAdapter = InvitationPagesAdapter()
        pagesAdapter?.setListener(listener)
        recycler.adapter = pagesAdapter
        // Uses 150 ms page transitions; min and max scale are both 1, so pages snap without being
        // resized.
        recycler.setItemTransitionTimeMillis(150)
        recycler.setHasFixedSize(true)
        recycler.setOrientation(DSVOrientation.VERTICAL)
        recycler.setNestedScrollingEnabled(false)
        recycler.setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(1f)
                .setMaxScale(1f)
                .build() as DiscreteScrollItemTransformer)
        // Updates the counter, for example position 2 of 5 pages shows "3/5", and then swaps music
        // for video when the page holds the video.
        recycler.addOnItemChangedListener { viewHolder,adapterPosition->
            tvPageNum.text = (adapterPosition + 1).toString() + "/" + pageBeans.size

            //播放视频的时候音频暂停，停止播放视频的时候音频继续播放
            if (!hasVideo || isPause) return@addOnItemChangedListener

            // Entering the video page: if music was on, record that and uncheck the box, which
            // stops the music through the listener; then resume the video. Leaving it: re-check
            // the box once and pause the video. Trace with music on: scroll onto the video page
            // sets the flag to true and unchecks the box; scroll off sets the flag to false and
            // re-checks it; further scrolls change nothing.
            if (adapterPosition == videoPagePos) {
                if (cb_music.isChecked) {
                    musicTagBeforeVideo = true
                    cb_music.isChecked = false
                } else {
                    musicTagBeforeVideo = false
                }
                PlaybackController.resume()
            } else {
                if (musicTagBeforeVideo) {
                    musicTagBeforeVideo = false
                    cb_music.isChecked = true
                }
                PlaybackController.pause()
            }
        }
    }

    /**
     * Carries the page, the selected shape, the invitation id and the current music state to the
     * edit screen and the picker.
     */
    private fun createPageBundle(xitiePageBean: XitiePageBean, shapesId: String, xitieId: String): Bundle {
        val b = Bundle()
        b.clear()
        b.putSerializable("xitiePageBean", xitiePageBean)
        b.putString("selectedPicId", shapesId)
        b.putString("xitieId", xitieId)
        b.putString("musicUrl",musicUrl)
        b.putBoolean("musicIsPlay",cb_music.isChecked)
        return b
    }

    /**
     * Moves the arrow between -10 and +10 pixels on the Y axis every 1.5 s, repeating forever;
     * onResume starts it and onPause cancels it.
     */
    private fun initArrowAnim() {
        translationAnim = ObjectAnimator.ofFloat(img_up, "translationY", -10f, 10f, -10f)
        translationAnim.duration = 1500
        translationAnim.repeatCount = ValueAnimator.INFINITE
    }

    /**
     * One linear turn every 2 s, repeated forever. Assigning the animation and then clearing it
     * attaches it without running it until music starts.
     */
    private fun initMusicListener() {
        val interpolator = LinearInterpolator()
        musicRotateAnim.interpolator = interpolator
        musicRotateAnim.duration = 2000
        musicRotateAnim.repeatCount = Animation.INFINITE
        musicRotateAnim.fillAfter = true
        musicRotateAnim.startOffset = 10
        cb_music.animation = musicRotateAnim
        cb_music.clearAnimation()
        // Does nothing when there is no music. Otherwise a check while visible sends command 1 and
        // starts the spin; an uncheck, or a check while paused, sends command 2 and stops the
        // spin.
        cb_music.setOnCheckedChangeListener { buttonView, isChecked ->
            if (CheckUtils.hasText(musicUrl)) {
                if (isChecked && !isPause) {
                    MusicService.sendCommand(selfContext, 1, musicUrl, true)
                    buttonView.startAnimation(musicRotateAnim)
                } else {
                    MusicService.sendCommand(selfContext, 2, musicUrl, true)
                    buttonView.clearAnimation()
                }
            }
        }
    }

    /**
     * 显示文本Dialog
     */
    private fun showTextDialog(xitiePageBean: XitiePageBean, selectedPicId: String, text: String) {
        //修改正文
        inputDialog = Dialog(this@InvitationPagesActivity, R.style.transparentDialog)//创建Dialog
        //创建View
        val inputDialogView = LinearLayout.inflate(this, R.layout.invitation_viewpager_activity_edit_text, null)
        // The dialog is rebuilt on every call, so inputDialog always refers to the dialog for the
        // latest text tap.
        inputDialog.setContentView(inputDialogView)//与Dialog绑定
        //初始化控件
        val etTextPic = inputDialogView.findViewById(R.id.etTextPic) as EditText
        val tvSure = inputDialogView.findViewById(R.id.tvSure) as TextView
        etTextPic.setText(text)

        // Shows the loading dialog before the upload and closes the input dialog at once; the
        // upload callback dismisses the loading dialog on both success and failure.
        tvSure.setOnClickListener(View.OnClickListener {
            LoadingDialogHelper.getInstance().show(selfContext, ResourceHelper.getString(R.string.tips_loadind))
            uploadText(xitieBean.xitieId, xitiePageBean.pageId, selectedPicId, etTextPic.getText().toString())
            inputDialog.dismiss()//完成收起对话框
        })

        //设置dialog显示样式
        val window = inputDialog.getWindow()
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.dialogWindowAnim)//添加动画
            val lp = window.getAttributes()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setAttributes(lp)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        inputDialog.show()//显示对话框

        // Focus is requested after show() so the keyboard attaches to the visible field.
        etTextPic.setFocusable(true)
        etTextPic.setFocusableInTouchMode(true)
        etTextPic.requestFocus()
    }

    /**
     * 点击完成后将修改后的正文提交并同步到喜帖
     */
    private fun uploadText(xitieId: String, pageId: String, shapeId: String, content: String) {
        // The request sends four string fields: the invitation, page and shape ids plus the new
        // text.
        val params = ArrayMap<String, String>()
        params["xitieId"] = xitieId
        params["pageId"] = pageId
        params["shapeId"] = shapeId
        params["textContent"] = content

        InvitationModel.getInstance(selfContext).changeXitieShapeText(params, object : HttpCallback<MJBaseHttpResult<SingleXitieBean>>() {

            // On success the returned invitation is saved and the pages reload through the
            // broadcast; on failure only the loading dialog is dismissed, so the page keeps its
            // old text.
            override fun onSuccess(response: MJBaseHttpResult<SingleXitieBean>, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                saveXitie(response.data)
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
            }

        })
    }

    /**
     * 保存点击后的喜帖信息
     */
    private fun saveXitie(data: SingleXitieBean?) {
        // Stores the invitation returned by the server; the safe call passes null when the
        // response has no data.
        AppCache.saveXitieBean(data?.xitie)
        // This activity is also registered for this action, so it reloads its own pages from
        // AppCache as well as notifying other screens.
        sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity"))
        ToastUtils.show("保存成功", 1)
    }

    /**
     * Handles two actions: the refresh action reloads pages from AppCache, and the finish action
     * closes this screen only when the isFinshPage extra is true.
     */
    var receiverMSG: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(arg0: Context, intent: Intent) {
            val action = intent.action
            // The refresh reads the saved bean from AppCache, not from the intent.
            if ("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity" == action) {//刷新页面数据
                xitieBean = AppCache.getXitieBean()
                populatePages(xitieBean)
            } else if ("com.velvaria.ui.weddinginvitation.activity.finish" == action) {
                if (intent.hasExtra("isFinshPage")) {
                    val isFinish = intent.getBooleanExtra("isFinshPage", false)
                    if (isFinish) finish()
                }
            }
        }
    }
    private var isReceiver = true

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private fun initReceiverMsg() {
        //注册广播
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity")//刷新请求数据
        intentFilter.addAction("com.velvaria.ui.weddinginvitation.activity.finish")//关闭
        registerReceiver(receiverMSG, intentFilter)
        isReceiver = true
    }


    override fun initData() {

    }

    /**
     * Three cases: checked with music sends command 1 and spins the icon; unchecked with music
     * sends command 2; no music sends command 3. Because onPause unchecks the box, a return from
     * another screen normally hits the second case, so music stays off until the user taps it
     * again.
     */
    override fun onResume() {
        super.onResume()
        isPause = false
        if (cb_music.isChecked && CheckUtils.hasText(musicUrl)) {
            MusicService.sendCommand(selfContext, 1, musicUrl, true)
            cb_music.startAnimation(musicRotateAnim)
        } else if (!cb_music.isChecked && CheckUtils.hasText(musicUrl)) {
            MusicService.sendCommand(selfContext, 2, musicUrl, true)
            cb_music.clearAnimation()
        } else {
            MusicService.sendCommand(selfContext, 3, musicUrl, true)
        }
        translationAnim.start()
    }

    /**
     * isPause is set before the box is unchecked so the page-change listener ignores the screen
     * while it is hidden; the video is paused as well.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        if (CheckUtils.hasText(musicUrl)) {
            MusicService.sendCommand(selfContext, 2, musicUrl, true)
            cb_music.clearAnimation()
            cb_music.isChecked=false
        }
        translationAnim.cancel()
        PlaybackController.pause()
    }

    /**
     * Returns without changes when there is no invitation or page list, so the previous pages stay
     * on screen.
     */
    private fun populatePages(xitieBean: XitieBean?) {
        if (xitieBean == null || xitieBean.pages == null)
            return
        pagesAdapter?.clear()
        pageBeans = xitieBean.pages
        // 初始化音乐
        if (xitieBean.music != null) {
            musicUrl = xitieBean.music!!.url
            musicId = xitieBean.music!!.id
            musicFrom = xitieBean.music!!.from
        } else {
            // With no music, musicId becomes "0" and musicFrom keeps its previous value.
            musicUrl = ""
            musicId = "0"
        }
        templateId = xitieBean.sampleId
        // Setting the checkbox here fires its listener, so loading pages that have music starts
        // playback.
        cb_music.isChecked = CheckUtils.hasText(musicUrl)

        (pagesAdapter)?.setItems(pageBeans)

        // hasVideo is reset before each scan. The break leaves only the inner loop, so when
        // several pages hold a type-3 shape the last one becomes the video page.
        hasVideo = false
        for (i in pageBeans.indices) {
            if (CheckUtils.isNotEmpty(pageBeans[i].shapes)) {
                for (shape in pageBeans[i].shapes) {
                    if (shape.shapeType == 3) {
                        videoPagePos = i
                        (pagesAdapter)?.setVideoPosition(videoPagePos)
                        hasVideo = true
                        break
                    }
                }
            }
        }
    }

    /**
     * Each button either opens a child screen or closes this one; the screens opened for a result
     * are handled in onActivityResult.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back//返回
            -> finish()
            R.id.tv_add//添加页
            -> {
                // A new page goes after the current one, except on a video page (pageType 3),
                // where the previous page is the anchor. Example: with the video at index 2,
                // sort_after is page 1's id and choosePageNum is 1.
                if (!CheckUtils.isEmpty(pageBeans)) {
                    currentPagePos = recycler.currentItem//第几页
                    var b = Bundle()
                    b.putString("templateId", if (CheckUtils.hasText(templateId)) templateId else "")
                    val xitieId = if (CheckUtils.hasText(xitieBean.xitieId)) xitieBean.xitieId else ""
                    b.putString("instId", xitieId)
                    b.putBoolean("hasVideo", hasVideo)
                    if (3 == pageBeans[currentPagePos].pageType) {//视频
                        b.putString("sort_after", "" + pageBeans[currentPagePos - 1].pageId)
                        b.putInt("choosePageNum", currentPagePos - 1)
                    } else {
                        b.putString("sort_after", "" + pageBeans[currentPagePos].pageId)
                        b.putInt("choosePageNum", currentPagePos)
                    }
                    openActivityResult(InvitationAddPageActivity::class.java, b, ADD_PAGE_REQUESTCODE)
                }
            }
            // Passes the current music id and source so the music screen can mark the current
            // choice.
            R.id.tv_music //选择音乐
            -> {
                val b = Bundle()
                b.putString("musicId", musicId)
                b.putString("instId",xitieBean.xitieId)
                b.putString("music_from", musicFrom)
                openActivity(ChooseMusicActivity::class.java, b)
            }
            R.id.tv_set//设置
            -> openActivityResult(InvitationSetActivity::class.java, SET_REQUESTCODE)
            // Opens the preview only when a view URL exists and passes the current item so the
            // preview opens on the same page; the page chosen there comes back under
            // PREVIEW_PAGE_REQUESTCODE.
            R.id.tv_look//预览
            -> if (xitieBean.viewUrl != null) {
                InvitationDetailLauncher.start(selfContext, xitieBean.viewUrl, templateId, 1, xitieBean.share, xitieBean.xitieId, xitieBean.vip, recycler.getCurrentItem(),PREVIEW_PAGE_REQUESTCODE)
            }
            R.id.tv_order//页面排序
            -> {
                // Reordering needs both an invitation id and at least one page; the page list is
                // passed whole as a Serializable.
                if (CheckUtils.hasText(xitieBean.xitieId)) {
                    if (CheckUtils.isNotEmpty(pageBeans)) {
                        val b = Bundle()
                        b.putString("instId", xitieBean.xitieId)
                        b.putSerializable("inst_items", pageBeans as Serializable)
                        openActivity(InvitationOrderActivity::class.java, b)
                    }
                }
            }
        }
    }

    /**
     * Set in onPicClick; decides whether openMediaPicker opens in video or image mode.
     */
    private var isUploadVideo = false

    private var currentPagePos = 0

    /**
     * 视频宽
     */
    private var videoWidth = 0F

    /**
     * 视频高
     */
    private var videoHeight = 0F

    /**
     * A settings result broadcasts a refresh, for the home screen and this one, and then closes
     * this screen. An add-page result reloads from AppCache and scrolls to the returned page if it
     * is in range; for example, with 6 pages, 3 scrolls and 6 is ignored. A preview result holds
     * the page number as a string, which is parsed before scrolling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (SET_REQUESTCODE == requestCode && resultCode == Activity.RESULT_OK) {
            sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity"))
            finish()
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
        } else if (requestCode == ADD_PAGE_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            xitieBean = AppCache.getXitieBean()
            populatePages(xitieBean)
            if (data == null) return
            val chooserPagePos = data.getIntExtra("choosePageNum", -1)
            if (-1 != chooserPagePos && chooserPagePos < pagesAdapter!!.getItems().size) {
                recycler.scrollToPosition(chooserPagePos)
            }
        }else if (requestCode == PREVIEW_PAGE_REQUESTCODE && resultCode == Activity.RESULT_OK && data != null) {
            var current = data.getStringExtra("choosePageNum")
            recycler.scrollToPosition(Integer.parseInt(current))
        }
    }

    /**
     * Sends command 3 only when there is music, deletes the temp and crop folders (failures are
     * only logged), unregisters the receiver and releases the video player.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (CheckUtils.hasText(musicUrl)) {
            MusicService.sendCommand(selfContext, 3, musicUrl, true)
        }
        try {
            FileUtils.deleteFile(File(AppCache.tempDir))
            FileUtils.deleteFile(File(AppCache.cropDir))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (receiverMSG != null)
            unregisterReceiver(receiverMSG)
        PlaybackController.release()
    }

    /**
     * Results are routed through PermissionHelper. A grant for code 800 opens the picker; a denial
     * for 800 that the user chose never to be asked again shows a dialog leading to the settings
     * screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, object : PermissionListener {
            override fun onPermissionSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
                if (requestCode == 800) {//同意权限
                    openMediaPicker()
                }
            }

            override fun onPermissionFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
                if (requestCode == 800 && PermissionHelper.hasAlwaysDeniedPermission(selfContext, deniedPermissions)) {
                    PermissionHelper.defaultSettingDialog(selfContext, 800).setTitle(getString(R.string.permission_title)).setMessage(getString(R.string.permission_read_msg)).setPositiveButton(getString(R.string.permission_open)).show()
                }
            }
        })
    }

    /**
     * 打开图片或视频选择器
     */
    private fun openMediaPicker() {
        // Video mode picks exactly one video, cropped to the size of this invitation's video slot,
        // and returns with code 1004. Image mode allows up to the page's photoCount images, with
        // the camera off and a size filter. Both modes pass bundleArgs so the picker knows the
        // page and shape.
        if (isUploadVideo) {//上传视频
            val matisse = Matisse.from(selfContext as Activity)
                    .choose(MimeType.ofVideo())
                    .countable(true)
                    .selectionMode(3)
                    .enableCrop(true)
            matisse.trimExtras(bundleArgs)
                    .cropWidth(videoWidth)
                    .cropHeight(videoHeight)
                    .maxSelectable(1)
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .spanCount(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .forResult(1004)

        } else {//上传图片
            val matisse =  Matisse.from(selfContext as Activity)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(false)
                    .multiSelect(true)
                    .captureStrategy(CaptureStrategy(true, "com.mj.fileprovider"))
                    .maxSelectable(maxSelectable)
                    .addFilter(MaxSizeFilter(480, 480, 5 * 1048576))
            matisse
                    .gridExpectedSize(selfContext.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .spanCount(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .trimExtras(bundleArgs)
                    .start()
        }
    }

    /**
     * Request codes for the settings, add-page and preview screens, distinct from the 800
     * permission and 1004 picker codes.
     */
    companion object {
        private const val SET_REQUESTCODE = 203
        private const val ADD_PAGE_REQUESTCODE = 204
        private const val PREVIEW_PAGE_REQUESTCODE = 205
    }

}
