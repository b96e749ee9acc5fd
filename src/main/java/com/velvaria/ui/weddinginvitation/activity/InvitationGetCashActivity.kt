/*
 * Runs the cash-withdrawal screen for one xitie: it shows the available balance, binds or unbinds
 * a WeChat account, and sends a withdrawal request in two steps. getIntentData must run first,
 * because it fills xitieId and xitie, which every later request reads. onResume calls
 * loadAccountInfo, which resets the bind state through updateBindState. hadAuthSuccess and openid
 * decide whether the bind link offers to bind or to unbind. A withdrawal goes through
 * validateAmount, then submitWithdraw (fetchCashConfirm), then WithdrawConfirmCallback, then
 * requestWithdraw (fetchCash). The clickable flag of btnGetToWx serves as a guard against repeat
 * taps, and every ending path sets it back to true.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.collection.ArrayMap
import app.common.login.share.auth.ThirdLoginListener
import app.common.login.share.auth.ThirdLoginService
import app.invitation.service.InvitationModel
import app.profile.ProfileRepository
import app.util.AppCache
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import app.util.VerifyCodeTimer
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.model.AccessTokenInfo
import cn.jiguang.share.android.model.BaseResponseInfo
import cn.jiguang.share.wechat.Wechat
import com.velvaria.R
import com.velvaria.entity.invitation.MyAssetsBean
import com.velvaria.entity.invitation.XitieCashConfirmBean
import com.velvaria.entity.invitation.XitieBean
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.entity.shence.ShenceXitieParam
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView
import com.velvaria.widget.WhiteNormaleActionDialog as WhiteNormaleActionDialog
import com.mjhttplibrary.base.MJBaseHttpResult
import app.http.HttpCallback
import org.json.JSONException
import org.json.JSONObject

class InvitationGetCashActivity: BaseActivity() {
    /**
     * True only when xitie.sceneType is 8. It picks which layouts are visible, which bind warning
     * is shown, and whether a real name is required before withdrawing.
     */
    private var isBirth: Boolean = false
    /**
     * Holds the last value passed to updateBindState. The hadAuth click handler reads it to choose
     * between the unbind prompt and the bind prompt.
     */
    private var hadAuthSuccess: Boolean = false
    /**
     * Set only by updateBindState, and cleared to "" after an unbind. unbindWechatAccount sends
     * this value.
     */
    private var openid: String? = ""
    /**
     * Read from the intent under the "xitie" key and also stored in AppCache. Its balance, names
     * and flags feed the display, the name-edit jump and the analytics parameters.
     */
    private var xitie: XitieBean? = null
    private var xitieId: String = ""
    private var xitieTitle: String = ""
    /**
     * Empty until loadAccountInfo succeeds. Until then, the two rule links open the page with an
     * empty address.
     */
    private var withdrawRule: String = ""
    /**
     * Progress dialog for WeChat authorization. It is shown before authorizeWechat and closed on
     * an authorization error, on a bindWx failure, or after parseBindResponse finishes.
     */
    private var dialogWX: Dialog? = null

    private var thirdLoginService: ThirdLoginService?= null
    /**
     * One dialog instance reused for every prompt on this screen, so each use sets its title,
     * content, buttons and cancel behaviour again.
     */
    private var dialogNormal: WhiteNormaleActionDialog? = null
    private var dialogConfirm: WhiteNormaleActionDialog? = null
    private var xitieTag: String = ""

    override fun initData() {

    }

    override fun initLayout(): Int {
        return R.layout.gift_get_cash_layout
    }

    /**
     * getIntentData runs before the listeners are bound, so the click handlers already see xitie,
     * xitieId and isBirth.
     */
    override fun initView() {
        setRightSlipdingClose()
        getIntentData()
        initTitleBar()
        bindClickListeners()
        dialogWX = Dialog(this@InvitationGetCashActivity, R.style.NobackDialog)
        dialogWX?.setContentView(R.layout.common_ist_progress_loading_dialog)
        dialogWX?.findViewById<TextView>(R.id.common_hint_middle_content)?.text="微信授权中..."
        dialogNormal = WhiteNormaleActionDialog(this)
        // The instance returned by builder() replaces the reference, so all later
        // setTitle/setContent calls go to that returned object.
        dialogNormal =  dialogNormal!!.builder()
        dialogConfirm = WhiteNormaleActionDialog(this)
        dialogConfirm =  dialogConfirm!!.builder()
    }

    /**
     * Runs on every return to the screen, for example after the name-edit screen, so the bind
     * state, real name and titles are reloaded.
     */
    override fun onResume() {
        super.onResume()
        loadAccountInfo()
    }

    private fun getIntentData() {
        // The serializable extra is cast without a null fallback. The bean is cached before its id
        // and tag are turned into strings.
        xitie = intent?.getSerializableExtra("xitie") as XitieBean
        AppCache.saveXitieBean(xitie)
        xitieId = xitie?.xitieId.toString()
        xitieTitle = intent?.getStringExtra("xitieTitle").toString()
        findViewById<TextView>(R.id.tvTitleComment).setText(xitieTitle)
        xitieTag = xitie?.tagId.toString()
        // sceneType 8 shows layoutBirth and llBirth and hides llWedding. Any other value shows the
        // reverse.
        isBirth = xitie?.sceneType == 8
        if (isBirth) {
            findViewById<RelativeLayout>(R.id.layoutBirth)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llBirth)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llWedding)?.visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.layoutBirth)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llBirth)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llWedding)?.visibility = View.VISIBLE
        }
    }

    private fun initTitleBar() {
        findViewById<InvitationTitleView>(R.id.titlebar).setTitle(resources.getString(R.string.str_invitation_get_money))
        findViewById<InvitationTitleView>(R.id.titlebar).setLeftListener { finish() }
    }
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.hadAuth)?.setOnClickListener {
            // If an account is bound, the tap asks to confirm unbinding. Otherwise it shows a
            // warning first, and only the positive button starts authorization.
            if (hadAuthSuccess) {
                dialogNormal?.setTitle("温馨提示")
                    ?.setCanceledOnTouchOutside(true)
                    ?.setCancelable(true)
                    ?.setContent("您确定要解绑微信账号吗？")
                    ?.setNegativeButton("取消") { }
                    ?.setPositiveButton(
                        "确定"
                    ) { unbindWechatAccount(openid) }?.show()
            } else {
                // The warning text names which WeChat account must be used: the verified one when
                // isBirth is true, and the groom's or bride's account otherwise.
                val mContent = if (isBirth) {
                    "请务必使用的下面“实名验证“的微信账号进行绑定，否则将会导致提现失败。"
                } else {
                    "请务必使用请帖中“新郎”或“新娘”的微信账号进行绑定，否则将会导致提现失败。"
                }
                dialogNormal?.setTitle("温馨提示")
                    ?.setCanceledOnTouchOutside(true)
                    ?.setCancelable(true)
                    ?.setContentTextGravity(Gravity.LEFT)
                    ?.setContent(mContent)
                    ?.setNegativeButton("取消") { }
                    ?.setPositiveButton(
                        "确定"
                    ) {
                        // The progress dialog appears before the asynchronous authorize call, so
                        // it covers the whole authorization and bind round trip.
                        dialogWX?.show()
                        authorizeWechat()
                    }?.show()
            }
        }
        findViewById<TextView>(R.id.tvModifyName)?.setOnClickListener {
            if (xitie != null) {
                // Only xitieType 2 counts as isXt. A missing sceneType falls back to 1. The "" +
                // prefix turns each flag into text, so a null flag is passed as "null".
                val isXt = xitie?.xitieType == 2
                val tplId = xitie?.sampleId
                val tagId = xitie?.tagId
                val sceneType = xitie?.sceneType ?: 1
                val giftFlag = "" + xitie?.giftFlag
                val showWishWall = "" + xitie?.showWishWall
                val rollingBarrage = "" + xitie?.rollingBarrage
                val redPacket = "" + xitie?.redPacket
                val announce = "" + xitie?.banquetReply
                JumpRouter.openInvitationUserInfo(this@InvitationGetCashActivity, false, isXt, "请帖提现-修改姓名", tplId, tagId, sceneType, giftFlag, showWishWall, rollingBarrage, redPacket, announce)
            }
        }
        // Both service links open the same chat with identical arguments.
        findViewById<TextView>(R.id.tvAskService)?.setOnClickListener {
            JumpRouter.startVisitChat(this@InvitationGetCashActivity, xitieId, "", "xitie", "withdraw")
        }
        findViewById<TextView>(R.id.tvAskService2)?.setOnClickListener {
            JumpRouter.startVisitChat(this@InvitationGetCashActivity, xitieId, "", "xitie", "withdraw")
        }
        // Both rule links open withdrawRule. Which one is visible depends on the isBirth layout.
        findViewById<TextView>(R.id.tvWeixinService)?.setOnClickListener {
            JumpRouter.openWebPageSimple(this@InvitationGetCashActivity, withdrawRule, "微信提现规则",null)
        }
        findViewById<TextView>(R.id.tvWeixinBirthService)?.setOnClickListener {
            JumpRouter.openWebPageSimple(this@InvitationGetCashActivity, withdrawRule, "微信提现规则",null)
        }
        findViewById<Button>(R.id.btnGetToWx)?.setOnClickListener {
            // isFastClick drops taps that come too close together. After that, clickable=false
            // blocks new taps until a failure or the fetchCash reply sets it back.
            if (StringUtils.isFastClick()) {
                return@setOnClickListener
            }
            findViewById<Button>(R.id.btnGetToWx).isClickable = false

            // validateAmount runs before the name check, so an invalid amount is reported first.
            // Each early return sets clickable back to true.
            val etInputStr = findViewById<EditText>(R.id.etInput)?.text.toString()
            if (!validateAmount( etInputStr)) {
                findViewById<Button>(R.id.btnGetToWx).isClickable = true
                return@setOnClickListener
            }
            if (isBirth) {
                // The name is trimmed before the emptiness check, so input made only of spaces is
                // rejected as well.
                val realName = findViewById<EditText>(R.id.etInputName)?.text.toString().trim()
                if (StringUtils.isEmpty(realName)) {
                    VerifyCodeTimer.showToast("请先输入您的真实姓名", Toast.LENGTH_LONG)
                    findViewById<Button>(R.id.btnGetToWx).isClickable = true
                    return@setOnClickListener
                }
            }
            submitWithdraw(etInputStr.toDouble())
        }
    }

    /**
     * Sends the openid from authorization to bindWx. A reply goes to parseBindResponse. A failure
     * closes the progress dialog and shows a toast.
     */
    private fun verifyWechatAccount(openid: String?) {
        ProfileRepository.getInstance(this@InvitationGetCashActivity)
            .bindWx(openid, object : HttpCallback<String>() {
                override fun onSuccess(t: String, path: String) {
                    parseBindResponse(t,openid)
                }

                override fun onFailure(errorResponse: String) {
                    dialogWX?.dismiss()
                    VerifyCodeTimer.showToast("绑定失败", Toast.LENGTH_LONG)
                }
            })
    }

    /**
     * The server message is shown on every reply. The screen becomes bound only when error is "0"
     * and is_bind is the integer 1. optString turns a numeric 0 into "0", so either form matches.
     * The "data" field is read as text and parsed again. If it is missing, optString returns "",
     * JSONObject("") throws, and the catch still closes the dialog.
     */
    private fun parseBindResponse(t: String, openid: String?) {
        try {
            val jsonObject = JSONObject(t)
            val data = jsonObject.optString("data")
            val error = jsonObject.optString("error")
            val message = jsonObject.optString("message")
            VerifyCodeTimer.showToast(message, Toast.LENGTH_LONG)
            val obj = JSONObject(data).opt("is_bind")
            if ("0" == error) {
                // is_bind must arrive as an Int. A string "1" leaves the state unchanged.
                if (obj is Int) {
                    val isBind = obj
                    if (isBind == 1) {
                        updateBindState(openid, true)
                    }
                }
            }
            dialogWX?.dismiss()
        }  catch (e: JSONException) {
            e.printStackTrace()
            dialogWX?.dismiss()
        }
    }
    /**
     * 微信认证
     */
    private fun authorizeWechat() {
        // The service is created on first use and reused by later bind attempts.
        if (thirdLoginService == null) {
            thirdLoginService = ThirdLoginService()
        }
        val authListener = object : ThirdLoginListener {
            override fun onError(platform: Platform?, throwable: Throwable?) {
                VerifyCodeTimer.showToast(throwable?.message.toString(), Toast.LENGTH_LONG)
                dialogNormal?.setClose()
                dialogWX?.dismiss()
            }

            // Only an AccessTokenInfo reply carries the openid. Other reply types are ignored, and
            // the progress dialog stays open.
            override fun onComplete(platform: Platform, oper: Int, data: BaseResponseInfo): Boolean {
                when (data) {
                    is AccessTokenInfo -> {
                        // 获取openid
                        val openid = data.openid
                        verifyWechatAccount(openid)
                    }
                }
                return true
            }
        }
        // 设置授权回调监听
        thirdLoginService?.setAuthListener(authListener)
        thirdLoginService?.authorize(Wechat.Name)
    }
    /**
     * 更新绑定状态
     * @param isBind
     */
    private fun updateBindState(openid:String?,isBind: Boolean) {
        this.openid = openid
        if (isBind) {
            findViewById<TextView>(R.id.hadAuth).text ="已绑定"
            findViewById<ImageView>(R.id.hadAuthIcon)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.hadAuth).text ="去绑定"
            findViewById<ImageView>(R.id.hadAuthIcon)?.visibility = View.GONE
        }
        hadAuthSuccess = isBind
        // Withdrawal can only start while an account is bound. Binding also sets clickable back to
        // true, which releases the repeat-tap guard.
        findViewById<Button>(R.id.btnGetToWx)?.isEnabled=isBind
        findViewById<Button>(R.id.btnGetToWx)?.isClickable=isBind
    }


    /**
     * 解绑微信账号
     */
    private fun unbindWechatAccount(openid: String?) {
        LoadingDialogHelper.getInstance().show(this@InvitationGetCashActivity, getString(R.string.tips_loadind))
        ProfileRepository.getInstance(this@InvitationGetCashActivity)
            .unbindWx(openid, object : HttpCallback<String>() {
                override fun onSuccess(t: String, path: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    handleUnbindResponse(t)
                }

                override fun onFailure(errorResponse: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    VerifyCodeTimer.showToast("绑定失败", Toast.LENGTH_LONG)
                }
            })
    }

    /**
     * The server message is shown, and the screen is marked unbound whatever the error field says.
     * Only a JSON parse failure leaves the state as it was.
     */
    private fun handleUnbindResponse(msgStr: String) {
        try {
            LoadingDialogHelper.getInstance().dismiss()
            val jsonObject = JSONObject(msgStr)
            val message = jsonObject.optString("message")
            VerifyCodeTimer.showToast(message, Toast.LENGTH_LONG)
            updateBindState("",false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Reloads account data for xitieId. A reply with error 0 yields the data. Any other error
     * shows its message if one is present and yields null, so nothing on screen changes.
     */
    private fun loadAccountInfo() {
        LoadingDialogHelper.getInstance().show(this@InvitationGetCashActivity, getString(R.string.tips_loadind))
        InvitationModel.getInstance(this@InvitationGetCashActivity)
            .checkAssets(
                xitieId,
                object : HttpCallback<MJBaseHttpResult<MyAssetsBean>>() {
                    override fun onFailure(errorResponse: String) {
                        LoadingDialogHelper.getInstance().dismiss()
                        VerifyCodeTimer.showToast(errorResponse, Toast.LENGTH_LONG)
                    }

                    override fun onSuccess(t: MJBaseHttpResult<MyAssetsBean>, path: String) {
                        LoadingDialogHelper.getInstance().dismiss()
                        val assetsBean: MyAssetsBean? = when (t.error) {
                            0 -> {
                                t.data
                            }
                            else -> {
                                if (StringUtils.isNotEmpty(t.message)) {
                                    VerifyCodeTimer.showToast(t.message, Toast.LENGTH_LONG)
                                }
                                null
                            }
                        }
                        // Inside apply, withdrawRule and realname refer to the bean's members.
                        // That is why the activity field has to be written through
                        // this@InvitationGetCashActivity.
                        assetsBean?.apply {
                            if(StringUtils.isNotEmpty(openid)) {
                                updateBindState(openid, true)
                            } else {
                                updateBindState(openid, false)
                            }
                            if (xitie != null) {
                                // The balance comes from the intent's xitie, not from the assets
                                // reply. enableAmount is divided by 100.0, so 12345 is shown as
                                // 123.45. validateAmount later parses this text back.
                                findViewById<TextView>(R.id.tvAllBalance)?.text = "" + xitie!!.enableAmount / 100.toDouble()
                                this@InvitationGetCashActivity.withdrawRule = withdrawRule
                                findViewById<EditText>(R.id.etInputName)?.setText(realname)
                                xitie!!.baseInfo?.apply {
                                    // sceneType 8 builds the title from sxName. Other scene types
                                    // join xlName and xnName with "&", so "A" and "B" give "A&B"
                                    // followed by the invitation suffix.
                                    if (xitie!!.sceneType == 8) {
                                        findViewById<TextView>(R.id.tvTitleComment).text = "${sxName}的宴会"
                                    } else {
                                        findViewById<TextView>(R.id.tvTitleComment).text = xlName + "&".plus(xnName) +"的请帖"
                                    }
                                }
                            }
                        }
                    }
                })
    }

    /**
     * The checks run in order: empty, below 2, above balance. With a balance of "123.45", input
     * "1.5" fails the minimum, "150" exceeds the balance, and "50" passes.
     */
    private fun validateAmount( amount: String) :Boolean {
        if (StringUtils.isEmpty(amount)) {
            VerifyCodeTimer.showToast("请输入提现金额", Toast.LENGTH_LONG)
            return false
        }
        if((amount.toDoubleOrNull() ?: 0.0)<2){
            VerifyCodeTimer.showToast("最小提现金额为2元", Toast.LENGTH_LONG)
            return false
        }
        if(amount.toDouble()> findViewById<TextView>(R.id.tvAllBalance).text.toString().toDouble()){
            VerifyCodeTimer.showToast("提现金额不能超过可用余额", Toast.LENGTH_LONG)
            return false
        }
        return true
    }


    /**
     * Step one of the withdrawal. Only the amount is sent for confirmation. The loading dialog
     * stays open into requestWithdraw unless the confirmation fails.
     */
    private fun submitWithdraw(moneyNum: Double?) {
        LoadingDialogHelper.getInstance().show(
            this,
            "金额确认中..."
        )
        val params: ArrayMap<String, Any> = ArrayMap()
        params["amount"] = moneyNum!!
        InvitationModel.getInstance(this).fetchCashConfirm(
            params, WithdrawConfirmCallback(this, moneyNum)
        )
    }

    /**
     * Step two. It sends xitieId, the amount as text, and the trimmed real-name field. The name
     * field is sent even when not in isBirth mode, and it holds whatever loadAccountInfo filled
     * in.
     */
    private fun requestWithdraw(moneyNum: Double?) {
        LoadingDialogHelper.getInstance().show(
            this,getString(R.string.tips_loadind)
        )
        val params: ArrayMap<String, Any> = ArrayMap()
        params["xitieId"] = xitieId
        // Double.toString is used here, so an input of 2 is sent as "2.0".
        params["amount"] = moneyNum?.toString()?.trim().toString()
        params["realName"] = findViewById<EditText>(R.id.etInputName)?.text.toString().trim()
        InvitationModel.getInstance(this).fetchCash(
            params,
            object : HttpCallback<String>() {
                override fun onSuccess(response: String, path: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    findViewById<Button>(R.id.btnGetToWx).isClickable = true
                    val jsonObject =
                        JSONObject(response)
                    val errCode = jsonObject.opt("error")
                    val message = jsonObject.optString("message")
                    jsonObject.optString("request_id")
                    // error is compared as an object with the integer 0. A reply whose error is
                    // the string "0" falls through to the last branch. 0 opens the success screen,
                    // -5 offers to transfer the xitie, and any other value offers customer
                    // service.
                    if (errCode == 0) {
                        VerifyCodeTimer.showToast(message, Toast.LENGTH_LONG)
                        openActivity(InvitationMoneySuccessActivity::class.java)
                    } else if (errCode == -5) {
                        dialogNormal?.apply {
                            setCanceledOnTouchOutside(false)
                                ?.setCancelable(false)
                                ?.setContent(message)
                                ?.setTitle("提现失败")
                                ?.setContentTextGravity(Gravity.LEFT)
                                ?.setNegativeButton("转移请帖", {
                                    // The transfer screen receives the xitieId, a type label (2
                                    // means video, anything else H5), and both analytics parameter
                                    // objects.
                                    val param = Bundle()
                                    param.putString("xitieId", xitieId)
                                    if (xitie!!.xitieType == 2) {
                                        param.putString("xitieType", "视频请帖")
                                    } else {
                                        param.putString("xitieType", "H5请帖")
                                    }
                                    val event = ShenceBaseParam("提现-转移请帖", "请帖转移")
                                    val shenceEvent = setNextPageEvent(xitie, "XitieMovePage")
                                    param.putSerializable("baseParam", event)
                                    param.putSerializable("xitieParam", shenceEvent)
                                    openActivity(InvitationMoveActivity::class.java, param)
                                })
                                ?.setPositiveButton("我知道了") { }?.show()?:Unit
                        }

                    } else {
                        dialogNormal?.apply {
                            setCanceledOnTouchOutside(false)
                                ?.setCancelable(false)
                                ?.setContent(message)
                                ?.setTitle("提现失败")
                                ?.setContentTextGravity(Gravity.LEFT)
                                ?.setNegativeButton("咨询客服") {
                                    JumpRouter.startVisitChat(this@InvitationGetCashActivity, xitieId, "", "xitie", "withdraw")
                                }
                                ?.setPositiveButton("我知道了") { }?.show()?:Unit
                        }

                    }
                }

                // A network failure closes the loading dialog and sets clickable back to true, so
                // the user can retry.
                override fun onFailure(errorResponse: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    findViewById<Button>(R.id.btnGetToWx).isClickable = true
                    VerifyCodeTimer.showToast(errorResponse, Toast.LENGTH_LONG)
                }
            })
    }

    /**
     * This holds the activity so the confirm result can continue into requestWithdraw. A confirm
     * failure shows the error text and makes the withdraw button clickable again.
     */
    class WithdrawConfirmCallback(private val activity: InvitationGetCashActivity, private val moneyNum: Double?) : HttpCallback<MJBaseHttpResult<XitieCashConfirmBean>>() {
        /**
         * On success, the loading dialog is left open, because requestWithdraw shows its own. The
         * nested class can call the private requestWithdraw because it is declared inside the
         * activity.
         */
        override fun onSuccess(response: MJBaseHttpResult<XitieCashConfirmBean>, path: String) {
            if (response.error != 0) {
                LoadingDialogHelper.getInstance().dismiss()
                activity.findViewById<Button>(R.id.btnGetToWx).isClickable = true
                if (StringUtils.isNotEmpty(response.message)) {
                    VerifyCodeTimer.showToast(response.message, Toast.LENGTH_LONG)
                }
                return
            }
            activity.requestWithdraw(moneyNum)
        }

        override fun onFailure(errorResponse: String) {
            LoadingDialogHelper.getInstance().dismiss()
            activity.findViewById<Button>(R.id.btnGetToWx).isClickable = true
            VerifyCodeTimer.showToast(errorResponse, Toast.LENGTH_LONG)
        }
    }

    /**
     * Builds the analytics parameter for the transfer page. xitieType 2 maps to video, 3 to H5
     * long image, and anything else (including null) to H5. Each flag is true only when its field
     * equals 1, and pageNum is null when pages is null.
     */
    private fun setNextPageEvent(xitieBean: XitieBean?, xitieMovePage: String): ShenceXitieParam {
        val shenceEvent = ShenceXitieParam(xitieMovePage)
        shenceEvent.templateId = xitieBean?.sampleId
        shenceEvent.templateName = xitieBean?.xitieName
        shenceEvent.templateType = AppCache.getTagName(xitieBean?.tagId)
        shenceEvent.xitieType = when (xitieBean?.xitieType) {
            2 -> "视频请帖"
            3 -> "H5长图请帖"
            else -> "H5请帖"
        }
        shenceEvent.xitieId = xitieBean?.xitieId
        shenceEvent.pageNum = xitieBean?.pages?.size
        shenceEvent.musicUrl = xitieBean?.music?.name
        shenceEvent.isGiftOpen = xitieBean?.giftFlag == 1
        shenceEvent.isBlessingOpen = xitieBean?.showWishWall == 1
        shenceEvent.isDammuOpen = xitieBean?.rollingBarrage == 1
        return shenceEvent
    }
}
