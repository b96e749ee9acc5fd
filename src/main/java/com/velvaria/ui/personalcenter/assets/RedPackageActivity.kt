/*
 * Shows the user's red-packet balance and lets them withdraw part of it to a bound WeChat account,
 * or bind and unbind that account. Every onResume calls fetchRedPackageInfo, and on success
 * showRedPackageInfo caches the balance and daily limits in yuan and sets the bind state. The text
 * watcher, the all button and checkWithdrawInput then read those cached fields. Binding runs
 * authorizeWechat, requestBind and handleBindResponse; unbinding runs requestUnbind and
 * handleUnbindResponse; on success both call updateBindState, which keeps openId, hadAuthSuccess
 * and the withdraw button in step. A withdraw click must pass checkWithdrawInput before
 * requestWithdraw sends the amount in fen.
 */
package com.velvaria.ui.personalcenter.assets

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.model.AccessTokenInfo
import cn.jiguang.share.android.model.BaseResponseInfo
import cn.jiguang.share.wechat.Wechat

import com.velvaria.R
import com.velvaria.entity.personal.RedPackgeBean
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView
import com.velvaria.widget.WhiteNormaleActionDialog
import com.mjhttplibrary.base.MJBaseHttpResult

import app.common.login.share.auth.ThirdLoginListener
import app.common.login.share.auth.ThirdLoginService
import app.http.HttpCallback

import androidx.collection.ArrayMap
import app.profile.ProfileRepository
import app.util.DecimalInputFilter
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import app.util.VerifyCodeTimer

import org.json.JSONException
import org.json.JSONObject

class RedPackageActivity : BaseActivity() {


    /**
     * Openid of the bound account, or null or empty when unbound. It is set only through
     * updateBindState and sent with both unbind and withdraw requests.
     */
    private var openId : String?= null
    private var hadAuthSuccess: Boolean = false    //是否已授权、绑定微信
    /**
     * These four amounts are in yuan, converted from the server's fen by showRedPackageInfo. They
     * stay 0 until the first fetch succeeds.
     */
    private var allBalance : Float = 0.0f //账户余额
    private var maxGet : Float = 0.0f //单日最高可提现
    private var minGet : Float = 0.0f //单日最低可提现
    private var hasGet : Float = 0.0f //当日已提现
    /**
     * A new instance is created on every bind attempt in authorizeWechat.
     */
    private var thirdLoginService: ThirdLoginService? = null
    /**
     * Refilled from the server on each successful fetch. The withdraw request reads the name field
     * instead, so edits the user makes there are what gets sent.
     */
    private var realName : String = ""

    override fun initLayout(): Int {
        return R.layout.my_redpackge_layout
    }

    override fun initData() {

    }


    /**
     * The loading dialog is shown only here. The fetch started by the first onResume dismisses it,
     * and later resumes fetch without showing it.
     */
    override fun initView() {
        initTitleBar()
        setListeners()
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only requests tagged for the balance fetch are cancelled here; bind, unbind and withdraw
        // requests are not.
        ProfileRepository.getInstance(this).cancelRequests("getMyBalance")
    }

    /**
     * Refetching on every resume means that returning from the success or history page shows the
     * updated balance and limits.
     */
    override fun onResume() {
        super.onResume()
        //请求相关数据
        fetchRedPackageInfo()
    }

    private fun initTitleBar() {
        val titleBar = findViewById<InvitationTitleView>(R.id.titlebar)
        titleBar?.setTitle("我的红包")
        titleBar?.setLeftListener{finish()}
        titleBar?.setRightText("红包明细")
        titleBar?.setRightListener{openActivity(RedPackageHistoryListActivity::class.java)}
    }

    private fun setListeners() {

        findViewById<TextView>(R.id.tvAll)?.setOnClickListener {
            //点击全部
            if (allBalance >= 200) {
                // When the balance is at least 200, the remaining daily quota, capped at the
                // balance, is filled in. Otherwise the whole balance is filled in.
                findViewById<EditText>(R.id.etInput)?.setText("${minOf(maxGet - hasGet, allBalance)}")
            } else {
                // Example: with a balance of 150, maxGet 100 and hasGet 30, this branch fills in
                // 150.0, and the text watcher then flags it as over the remaining 70.
                findViewById<EditText>(R.id.etInput)?.setText("$allBalance")
            }
        }

        findViewById<TextView>(R.id.tvRule)?.setOnClickListener {
            JumpRouter.openWebPageSimple(this, "https://m.shop-portal.example/zhibo-withdrawrule.html", "提现规则", null)      //提现规则
        }

        //立即提现
        findViewById<Button>(R.id.btnGetToWx)?.setOnClickListener {

            // checkWithdrawInput returns true when a check fails, and it has already shown the
            // toast, so the click just stops here.
            if (checkWithdrawInput()) {
                return@setOnClickListener
            }
            //如果没有问题发起提现请求
            val amount = findViewById<EditText>(R.id.etInput)?.text.toString()
            // By this point the text is known to parse as a float, because checkWithdrawInput
            // rejects any text that does not.
            requestWithdraw(amount)
        }


        // Runs after every edit, including the setText calls from the all button. It checks the
        // amount against the remaining daily quota, maxGet - hasGet, and sets the button and the
        // tip to match.
        findViewById<EditText>(R.id.etInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                if (StringUtils.isEmpty(s.toString())) {
                    findViewById<Button>(R.id.btnGetToWx)?.setEnabled(false)
                    findViewById<Button>(R.id.btnGetToWx)?.setClickable(false)
                    return
                }

                // Text that does not parse, such as a lone ".", keeps this 0.1, so it passes the
                // quota check whenever at least 0.1 remains.
                var input = 0.1f

                try {
                    input = s.toString().toFloat()
                } catch (e : NumberFormatException) {
                }

                // Example: maxGet 200 and hasGet 150 leave 50. An input of 60 disables the button,
                // turns the tip red and hides the all button, while 50 itself passes.
                if (input > maxGet - hasGet) {
                    findViewById<Button>(R.id.btnGetToWx)?.setClickable(false)
                    findViewById<Button>(R.id.btnGetToWx)?.setEnabled(false)
                    findViewById<TextView>(R.id.tvTip)?.setText("今日剩余提现金额为${maxGet - hasGet}元，可明天再来")
                    findViewById<TextView>(R.id.tvTip)?.setTextColor(Color.parseColor("#DC1414"))
                    findViewById<TextView>(R.id.tvAll)?.setVisibility(View.GONE)
                } else {
                    findViewById<Button>(R.id.btnGetToWx)?.setClickable(true)
                    findViewById<Button>(R.id.btnGetToWx)?.setEnabled(true)
                    findViewById<TextView>(R.id.tvTip)?.setText("每日提现金额最低${minGet.toString().removeSuffix(".0")}元，最高${maxGet.toString().removeSuffix(".0")}元，")
                    findViewById<TextView>(R.id.tvTip)?.setTextColor(Color.parseColor("#999999"))
                    findViewById<TextView>(R.id.tvAll)?.setVisibility(View.VISIBLE)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })


        //点击绑定微信
        findViewById<TextView>(R.id.hadAuth)?.setOnClickListener {
            // A bound user gets an unbind confirmation that uses the cached openId. An unbound
            // user gets a warning and then the authorization flow.
            if (hadAuthSuccess) {
                WhiteNormaleActionDialog(this@RedPackageActivity).builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setContent("您确定要解绑微信账号吗？")
                    .setNegativeButton("取消") {}
                    .setPositiveButton("确定", {
                        //解除绑定
                        requestUnbind(openId)
                    }).show()
            } else {
                WhiteNormaleActionDialog(this@RedPackageActivity).builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setContentTextGravity(Gravity.LEFT)
                    .setContent("请务必使用的下面“实名验证“的微信账号进行绑定，否则将会导致提现失败。")
                    .setNegativeButton("取消") {}
                    .setPositiveButton("确定", {
                        authorizeWechat()
                    })
                    .show()
            }
        }
    }

    /**
     * 展示页面内容
     */
    private fun showRedPackageInfo(redPackge: RedPackgeBean) {

        // An empty or missing openId from the server counts as unbound.
        updateBindState(redPackge.openId, StringUtils.isNotEmpty(redPackge.openId))

        realName = if (StringUtils.isNotEmpty(redPackge.realname)) redPackge.realname else ""

        findViewById<EditText>(R.id.etInputName)?.setText(realName)

        // The balance arrives in fen and is divided by 100.0 into a Double, so 1234 is shown as
        // 12.34.
        findViewById<TextView>(R.id.tvAllBalance)?.setText("${redPackge.balance / 100.0}")

        //缓存几个参数
        allBalance = (redPackge.balance / 100.0).toFloat()
        maxGet = (redPackge.maxAmountPerDay / 100.0).toFloat()
        minGet = (redPackge.minAmount / 100.0).toFloat()
        // When todayWithdrawAmount is 0, hasGet is 0, so the remaining quota equals maxGet.
        hasGet = (redPackge.todayWithdrawAmount / 100.0).toFloat()

        if (redPackge.todayWithdrawAmount == 0) {
            // The amounts keep the fen, so a minAmount of 150 is shown as "1.5" and 100 as "1".
            // The tip is set here only when nothing has been withdrawn today; otherwise the
            // earlier text stays.
            findViewById<TextView>(R.id.tvTip)?.setText("每日提现金额最低${minGet.toString().removeSuffix(".0")}元，最高${maxGet.toString().removeSuffix(".0")}元，")
            findViewById<TextView>(R.id.tvAll)?.setVisibility(View.VISIBLE)
        }

        //单日最高提现金额不为0时限制输入格式
        if (0 != redPackge.maxAmountPerDay) {
            // The filter is set only when maxAmountPerDay is nonzero; otherwise the field keeps
            // whatever filters it already had.
            findViewById<EditText>(R.id.etInput)?.setFilters(arrayOf<InputFilter>(DecimalInputFilter()))
        }
    }

    /**
     * 发起绑定微信的请求
     */
    private fun requestBind(openid : String?) {
        // The loading dialog was shown in authorizeWechat, and both outcomes dismiss it here. The
        // openid is passed through so that a successful bind can store it.
        ProfileRepository.getInstance(this).bindWx(
            openid,
            object : HttpCallback<String>() {
                override fun onSuccess(
                    response: String,
                    path: String
                ) {
                    LoadingDialogHelper.getInstance().dismiss();
                    handleBindResponse(response, openid)
                }

                override fun onFailure(errorResponse: String) {
                    LoadingDialogHelper.getInstance().dismiss();
                    VerifyCodeTimer.showToast("绑定失败", Toast.LENGTH_LONG)
                }
            })
    }

    /**
     * Starts WeChat authorization. Only an AccessTokenInfo result is read, and its openid is
     * handed to requestBind.
     */
    private fun authorizeWechat() {
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        thirdLoginService = ThirdLoginService()
        thirdLoginService?.setAuthListener(object :
            ThirdLoginListener {
            override fun onError(platform: Platform?, throwable: Throwable?) {
                VerifyCodeTimer.showToast(throwable?.message.toString(),Toast.LENGTH_LONG)
            }

            override fun onComplete(
                platform: Platform,
                requestCode: Int,
                accessTokenInfo: BaseResponseInfo
            ): Boolean {
                if (accessTokenInfo is AccessTokenInfo) {
                    //绑定请求
                    val openid = accessTokenInfo.openid
                    requestBind(openid)
                }
                return true
            }
        })
        thirdLoginService?.authorize(Wechat.Name)
    }

    /**
     * 解绑微信
     */
    private fun requestUnbind(openid : String?) {
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        ProfileRepository.getInstance(this).unbindWx(
            openid,
            object : HttpCallback<String>() {
                override fun onSuccess(
                    response: String,
                    path: String
                ) {
                    LoadingDialogHelper.getInstance().dismiss();
                    handleUnbindResponse(response)
                }

                override fun onFailure(errorResponse: String) {
                    LoadingDialogHelper.getInstance().dismiss();
                    VerifyCodeTimer.showToast("绑定失败", Toast.LENGTH_LONG)
                }
            })
    }

    /**
     * The body is parsed as raw JSON. A body that is not JSON is caught and only logged, and the
     * bind state stays as it was.
     */
    private fun handleUnbindResponse(response : String) {
        try {
            LoadingDialogHelper.getInstance().dismiss();
            val obj = JSONObject(response)
            VerifyCodeTimer.showToast(obj.optString("message"), Toast.LENGTH_LONG)
            // The bound state is cleared only when error is the string "0". The server message
            // is shown either way.
            if ("0".equals(obj.optString("error"))) {
                updateBindState("", false)
            }

        } catch (e:JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The message toast is shown before data is parsed, so it appears even when that parse fails.
     * A missing data field gives an empty string, JSONObject then throws, and the exception is
     * caught, leaving the state unchanged.
     */
    private fun handleBindResponse(response: String, openid : String?) {
        try {
            LoadingDialogHelper.getInstance().dismiss();
            val obj = JSONObject(response)
            val data = obj.optString("data")
            val error = obj.optString("error")
            VerifyCodeTimer.showToast(obj.optString("message"), Toast.LENGTH_LONG)
            val tempData = JSONObject(data)
            val isBind = tempData.opt("is_bind")
            // opt returns the raw value, so an is_bind sent as the string "1" does not count as
            // bound.
            if ("0".equals(error) && (isBind is Int) && (1 == isBind)) {
                //绑定成功
                updateBindState(openid, true)
            }
        } catch (e:JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Every change to the bind state goes through here: openId, the label and icon, hadAuthSuccess
     * and the withdraw button's enabled state. Unbinding disables the button.
     */
    private fun updateBindState(openid : String?, isBind : Boolean) {
        openId = openid
        if (isBind) {
            findViewById<TextView>(R.id.hadAuth).setText("已绑定")
            findViewById<ImageView>(R.id.hadAuthIcon)?.setVisibility(View.VISIBLE)
        } else {
            findViewById<TextView>(R.id.hadAuth).setText("去绑定")
            findViewById<ImageView>(R.id.hadAuthIcon)?.setVisibility(View.GONE)
        }
        hadAuthSuccess = isBind

        // The text watcher can enable the button again on any later edit, which is why
        // checkWithdrawInput also checks openId.
        findViewById<Button>(R.id.btnGetToWx)?.setEnabled(hadAuthSuccess)
    }

    /**
     * 请求提现到微信(单位为分)
     */
    private fun requestWithdraw(amount : String) {
        //发起提现请求
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        val params =  ArrayMap<String, String?>()
        // The server takes the amount in fen, so the yuan text is multiplied by 100 and rounded;
        // for example "12.5" is sent as "1250".
        params.put("amount", Math.round(amount.toFloat() * 100).toString())
        // checkWithdrawInput has already required this to be non-empty.
        params.put("openId", openId)
        // The trimmed field text is sent, not realName, so changes made after the fetch take
        // effect.
        params.put("realName", findViewById<EditText>(R.id.etInputName)?.text.toString().trim())
        ProfileRepository.getInstance(this).getBalanceToWx(params,object : HttpCallback<MJBaseHttpResult<String>>() {
            override fun onSuccess(
                response: MJBaseHttpResult<String>,
                path: String
            ) {
                LoadingDialogHelper.getInstance().dismiss();
                // Only error code 0 opens the success page. Any other result shows a failure
                // toast.
                if (response.getError() == 0) {
                    //提现成功 跳转提现成功页面
                    openActivity(RedPackageSuccessActivity::class.java)
                } else {
                    VerifyCodeTimer.showToast("提现失败", Toast.LENGTH_LONG)
                }
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss();
                VerifyCodeTimer.showToast("提现失败", Toast.LENGTH_LONG)
            }
        })
    }

    /**
     * Only error code 0 updates the page. Other codes and failures just dismiss the dialog and
     * keep the values shown before.
     */
    private fun fetchRedPackageInfo() {
        ProfileRepository.getInstance(this).getMyBalance(
            object : HttpCallback<MJBaseHttpResult<RedPackgeBean>>() {
                override fun onSuccess(
                    response: MJBaseHttpResult<RedPackgeBean>,
                    path: String
                ) {
                    LoadingDialogHelper.getInstance().dismiss();
                    if (response.getError() == 0) {
                        showRedPackageInfo(response.getData())
                    }
                }

                override fun onFailure(errorResponse: String) {
                    LoadingDialogHelper.getInstance().dismiss();
                }
            })
    }

    /**
     * return true 未通过
     */
    private fun checkWithdrawInput() : Boolean {
        // The checks run in order, and the first one that fails shows its toast and returns true.
        if (StringUtils.isEmpty(openId)) {
            VerifyCodeTimer.showToast("请先进行微信认证", Toast.LENGTH_LONG)
            return true
        }

        if (StringUtils.isEmpty(findViewById<EditText>(R.id.etInputName)?.text.toString().trim())) {
            VerifyCodeTimer.showToast("请填写您的真实姓名", Toast.LENGTH_LONG)
            return true
        }

        // Text that toFloatOrNull cannot parse, such as ".", is rejected here, so the toFloat
        // calls below cannot throw.
        if (StringUtils.isEmpty(findViewById<EditText>(R.id.etInput)?.text.toString()) || findViewById<EditText>(R.id.etInput)?.text.toString().toFloatOrNull() == null) {
            VerifyCodeTimer.showToast("请输入提现金额", Toast.LENGTH_LONG)
            return true
        }

        // Compared in yuan against the cached balance: for example, 12.5 against a balance of
        // 12.34 fails here.
        if (findViewById<EditText>(R.id.etInput)?.text.toString().toFloat() > allBalance) {
            VerifyCodeTimer.showToast("您的可提现金额不足", Toast.LENGTH_LONG)
            return true
        }

        // Example: with minGet 1.5, an input of 1 fails, and the toast gives the minimum as 1.5.
        if (findViewById<EditText>(R.id.etInput)?.text.toString().toFloat() < minGet) {
            VerifyCodeTimer.showToast("提现金额最低${minGet.toString().removeSuffix(".0")}元", Toast.LENGTH_LONG)
            return true
        }

        // false means every check passed and the withdraw request may go ahead.
        return false
    }
}
