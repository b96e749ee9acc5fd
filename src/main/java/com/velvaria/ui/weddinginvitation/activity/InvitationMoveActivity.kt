/*
 * Moves one invitation, identified by the id passed in the launching intent, to the account of
 * another phone number and shows the outcome on the same screen. initView reads the intent extras
 * and wires the buttons; the move button checks the number and asks for confirmation through a
 * dialog, and startMove then hands the stored number to requestMove, which calls
 * InvitationModel.moveInst. The result callbacks switch the layout from the input panel to the
 * state panel, set moveSuccess and send an analytics event. handleExit then reads moveSuccess to
 * decide whether to leave for the home tab or only close or go back to input.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.collection.ArrayMap
import app.invitation.service.InvitationModel
import app.util.AppCache
import app.util.JumpRouter
import app.util.SpannableUtils
import app.core.util.StringUtils
import app.util.UserManager
import app.util.VerifyCodeTimer
import app.core.util.analytics.ShenceTracker
import app.http.HttpCallback
import com.velvaria.R
import com.velvaria.entity.invitation.XitieBean
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.entity.shence.ShenceXitieParam
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.WhiteNormaleActionDialog
import com.mjhttplibrary.base.MJBaseHttpResult
import java.io.File
import java.util.Objects

/**
 * The layout has two panels, llInput for entering the number and llState for the result, and
 * exactly one of them is made visible at a time once a request has finished.
 */
class InvitationMoveActivity : BaseActivity() {
    // Views of the layout, looked up once on first use.
    private val etPhone: android.widget.EditText by lazy { findViewById<android.widget.EditText>(R.id.etPhone) }
    private val imgState: android.widget.ImageView by lazy { findViewById<android.widget.ImageView>(R.id.imgState) }
    private val llInput: android.widget.LinearLayout by lazy { findViewById<android.widget.LinearLayout>(R.id.llInput) }
    private val llState: android.widget.LinearLayout by lazy { findViewById<android.widget.LinearLayout>(R.id.llState) }
    private val titlebar: com.velvaria.widget.InvitationTitleView by lazy { findViewById<com.velvaria.widget.InvitationTitleView>(R.id.titlebar) }
    private val tvBack: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvBack) }
    private val tvCancle: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvCancle) }
    private val tvMove: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvMove) }
    private val tvQuestion: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvQuestion) }
    private val tvState: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvState) }
    private val tvStateMsg: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvStateMsg) }
    private lateinit var mContext: InvitationMoveActivity
    /**
     * Set only by the request callbacks; handleExit relies on it, so a successful move makes every
     * exit path leave for the home tab.
     */
    private  var moveSuccess=false
    private var xitieBean: XitieBean? = null
    /**
     * Picks the status label for analytics: true reports the completed label, false the editing
     * label.
     */
    private var hasCreate = false
    //    是否编辑中 有已创建的 为已完成
    private var tel = ""

    /**
     * Left empty unless the intent carries the extra; requestMove fills in a default label when it
     * is empty.
     */
    private var xitieType = ""
    private var xitieId = ""
    /**
     * Defaults used when the intent has no analytics objects; initView replaces them when the
     * extras are present.
     */
    private var baseParam = ShenceBaseParam("请帖设置-请帖转移","请帖转移")
    private var xitieParam = ShenceXitieParam("")

    /**
     * 清除本地缓存
     */
    private fun clearLocalCache() {
        // Removes the first cached entry whose id equals this invitation's id, then saves the list
        // back, even when nothing matched or the cache was null.
        val assetUiXitieVideoEntity = AppCache.getAssetUiXitieVideo()
        if (assetUiXitieVideoEntity != null && assetUiXitieVideoEntity.assetUiXitieLList != null) {
            for (assetUiXitieEntity in assetUiXitieVideoEntity.assetUiXitieLList!!) {
                if (this.xitieId==assetUiXitieEntity.xitieId) {
                    assetUiXitieVideoEntity.assetUiXitieLList.remove(assetUiXitieEntity)
                    break
                }
            }
        }
        AppCache.saveAssetUiXitieVideo(assetUiXitieVideoEntity)
        // 请帖截屏
        val picSsDir = File("${Objects.requireNonNull(mContext.externalCacheDir)!!.absoluteFile.toString()}${File.separator}mijiang/xitiescreenshot")
        if (picSsDir.exists()){
            // The screenshot file is named after the invitation id, so only this invitation's
            // image is removed.
            var flag = picSsDir.absolutePath + File.separator + this.xitieId+".png"
            val file = File(flag)
            if(file.exists()){
                file.delete()
            }
        }

        // 请帖缓存
        val cacheDir = File("${Objects.requireNonNull(mContext.externalCacheDir)!!.absoluteFile.toString()}${File.separator}mijiang/xitiecache")
        if (cacheDir.exists()) {
            cacheDir.delete()
        }
        // 请帖下载
        val downloadDir =
            File("${Objects.requireNonNull(mContext.externalCacheDir)!!.absoluteFile.toString()}${File.separator}mijiang/xitiedownload")
        if (downloadDir.exists()) {
            downloadDir.delete()
        }
    }

    /**
     * 退出操作
     */
    private fun handleExit(isBack: Boolean) {
        if (moveSuccess) {
            // After a successful move, both broadcasts go out before the home tab is opened and
            // this screen finishes.
            sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.finish").apply {
                putExtra(
                    "isFinshPage",
                    true
                )
            })
            sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity"))
            JumpRouter.openHomeTab(mContext, true, "转移请帖-转移成功")
            finish()
        } else {
            // Without a successful move, back closes the screen, while the return button only
            // brings the input panel back so the number can be edited.
            if (isBack) {
                finish()
            } else {
                llInput.visibility = View.VISIBLE
                llState.visibility = View.GONE
            }
        }
    }

    /**
     * 转移请帖
     */
    private fun startMove() {
        requestMove(tel)
    }

    /**
     * 转移请帖请求
     */
    private fun requestMove(telNew : String) {
        // 未传入请帖类型时默认为H5请帖
        if (StringUtils.isEmpty(xitieType)) {
            xitieType = "H5请帖"
        }
        // The button name is stored on baseParam before the request, so both callbacks send it
        // with their event.
        baseParam.setButtonName("转移")

        val params = ArrayMap<String, Any>()
        // The request carries only the invitation id and the new phone number.
        params["xitieId"] = xitieId
        params["mobile"] = telNew
        InvitationModel.getInstance(mContext).moveInst(params, object : HttpCallback<MJBaseHttpResult<String>>() {
            // A failed call always shows the network-problem text and always records the status
            // label, whatever the invitation type is.
            override fun onFailure(errorResponse: String) {
                moveSuccess=false
                llInput.visibility = View.GONE
                llState.visibility = View.VISIBLE
                imgState.setImageResource(R.drawable.ico_move_faile)
                tvState.text = "转移失败！"
                tvStateMsg.text = "网络问题请重试"

                xitieParam.setXitieStatus(if (hasCreate) "已完成" else "编辑中")
                baseParam.setSuccess(moveSuccess)
                xitieParam.setReceiveMobile(telNew)
                baseParam.setLoseReason(errorResponse)
                ShenceTracker.trackXitieEvent(baseParam,xitieParam)
            }

            override fun onSuccess(response: MJBaseHttpResult<String>, path: String) {
                llInput.visibility = View.GONE
                llState.visibility = View.VISIBLE
                // An error code of 0 is the only value treated as success; any other code shows
                // the failure icon even though the HTTP call itself went through.
                if (response.error==0) {
                    imgState.setImageResource(R.drawable.ico_move_success)
                    tvState.text = ""
                    moveSuccess = true
                } else {
                    imgState.setImageResource(R.drawable.ico_move_faile)
                    tvState.text = "转移失败！"
                    moveSuccess = false
                }
                // The server message is shown in both cases but is kept as the failure reason only
                // when the move failed; on success the reason stays null.
                var loseReason:String?=null
                tvStateMsg.text = ""
                if (StringUtils.isNotEmpty(response.message)) {
                    tvStateMsg.text = response.message
                    if(!moveSuccess) loseReason=response.message
                }

                // Unlike the failure path, the status label is set here only when the analytics
                // type equals the video invitation label.
                if ((xitieParam.xitieType)=="视频请帖") xitieParam.setXitieStatus(if (hasCreate) "已完成" else "编辑中")
                xitieParam.setReceiveMobile(telNew)
                baseParam.setSuccess(moveSuccess)
                baseParam.setLoseReason(loseReason)
                ShenceTracker.trackXitieEvent(baseParam,xitieParam)
            }

        })
    }

    override fun initLayout(): Int {
        return R.layout.invitation_move_activity;
    }

    override fun initView() {
        mContext = this
        // A baseParam or xitieParam extra, when present, replaces the defaults so events keep the
        // caller's page and invitation details.
        if(intent.getSerializableExtra("baseParam")!=null) this.baseParam = intent.getSerializableExtra("baseParam") as ShenceBaseParam
        if(intent.getSerializableExtra("xitieParam")!=null) this.xitieParam = intent.getSerializableExtra("xitieParam") as ShenceXitieParam
        // The string template turns a missing extra into the text "null" instead of a Kotlin null.
        this.xitieId = "${intent.getStringExtra("xitieId")}"
        if (intent.hasExtra("xitieType")) {
            this.xitieType = "${intent.getStringExtra("xitieType")}"
        }
        this.hasCreate = intent.getBooleanExtra("hasCreate", false)
        // The cached bean is read here but nothing else in this screen reads it.
        this.xitieBean = AppCache.getXitieBean() // cache

        titlebar.setTitle("转移请帖")
        titlebar.setLeftListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                handleExit(true)
            }
        })

        tvCancle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        tvQuestion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UserManager.callPhone(mContext, getString(R.string.str_phone))
            }
        })

        tvMove.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The number is stored in tel so the confirm button can reach it later through
                // startMove.
                tel = "${etPhone?.text}"
                // Only the length is checked, so exactly 11 characters pass, whatever they are.
                if (tel.length != 11) {
                    VerifyCodeTimer.showToast("请输入正确的手机号码", 1)
                    return
                }

                val buffer = StringBuilder(tel)
                // A space is inserted after the third character for display only: "12345678901"
                // shows as "123 45678901" while tel keeps the plain digits.
                buffer.insert(3, "\u2000")
                val builder1 =  WhiteNormaleActionDialog(mContext).builder().setTitle("你即将把当前请帖转移到\n$buffer").setContent("转移成功后，现有账号将不再展示该请帖的信息、资产及祝福。")
                // Cancel does nothing, so the request is sent only after the user confirms.
                builder1.setNegativeButton("取消", View.OnClickListener {})
                    .setPositiveButton("确定", View.OnClickListener { startMove() })
                    .show()
            }
        })

        // 返回修改 按钮
        tvBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                handleExit(false)
            }
        })

        // 设置提示文字颜色
        SpannableUtils.setTextColorSpan(mContext.resources.getColor(R.color.color_6190F2),
            tvQuestion,tvQuestion.text.toString().trim(),tvQuestion.text.length,8)
    }

    override fun initData() {
    }

    /**
     * 屏蔽物理返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key goes through the same handleExit path as the title bar, and super is not
        // called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit(true)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
