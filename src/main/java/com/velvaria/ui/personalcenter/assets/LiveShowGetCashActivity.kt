/*
 * Withdrawal screen that shows a cash balance and a gold balance passed in as intent extras and
 * lets the user request a withdrawal. Tapping the submit view checks the stored user's live-stream
 * id, then checks the typed amount against the balance shown in the all_money view, and only then
 * calls getCashRequest. getCashRequest sends the typed text through PersonalCenterApi.withdraw,
 * and setcashData turns the reply into toasts and closes the screen. A text watcher on the amount
 * field holds it to at most one decimal digit and fixes leading dots and zeros.
 */
package com.velvaria.ui.personalcenter.assets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.velvaria.R
import com.velvaria.entity.UserTiXianEntity
import com.velvaria.ui.BaseNewActivity
import com.velvaria.ui.personalcenter.api.PersonalCenterApi
import app.util.LoadingDialogHelper
import com.velvaria.utils.ToastUtils
import com.velvaria.utils.CheckUtils
import com.velvaria.utils.FileManagement
import com.velvaria.widget.InvitationTitleView
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult

class LiveShowGetCashActivity : BaseNewActivity() {
    /**
     * Set only when the extra is non-empty; the submit check reads the all_money view text, not
     * this field.
     */
    private var balance: String? = null
    private var balanceGold: String? = null

    override fun initLayout(): Int {
        return R.layout.get_cash_layout
    }

    override fun initView() {

        if (CheckUtils.isNotEmpty(intent.extras?.getString("balance"))) {
            balance = intent.extras?.getString("balance")
            findViewById<TextView>(R.id.money)?.text = balance

            findViewById<TextView>(R.id.all_money)?.text = balance
        } else {
            // With no balance extra, both views show "0.0", so any later submit fails the rule
            // that the available balance must be at least 1.
            findViewById<TextView>(R.id.money)?.text = "0.0"

            findViewById<TextView>(R.id.all_money)?.text = "0.0"
        }


        if (CheckUtils.isNotEmpty(intent.extras?.getString("balancebygold"))) {
            balanceGold = intent.extras?.getString("balancebygold")
            findViewById<TextView>(R.id.gold)?.text = balanceGold
        } else {
            findViewById<TextView>(R.id.gold)?.text = "0"
        }
        findViewById<InvitationTitleView>(R.id.titlebar)?.setLeftListener { finish() }
        findViewById<InvitationTitleView>(R.id.titlebar)?.setTitle("提现")
        findViewById<TextView>(R.id.tixian)?.setOnClickListener {
            val userData = FileManagement.getUserData()
            // With no stored user data, the live-stream id check is skipped and the amount checks
            // still run.
            if (userData != null) {
                if (CheckUtils.isEmpty(userData.zhibo_id)) {
                    ToastUtils.show("请先发布直播", 1);
                    return@setOnClickListener
                }
            }
            if (CheckUtils.isNotEmpty(findViewById<EditText>(R.id.reala_money)?.text.toString())) {
                if (CheckUtils.isNotEmpty(findViewById<TextView>(R.id.all_money)?.text.toString())) {
                    // A request goes out only when the amount is positive and not above the
                    // available balance, and that balance is at least 1. For example, with 5.0
                    // available, 3.5 is sent and 6 is refused.
                    if (findViewById<TextView>(R.id.all_money)?.text.toString().toDouble() >= findViewById<EditText>(R.id.reala_money)?.text.toString().toDouble() && findViewById<TextView>(R.id.all_money)?.text.toString().toDouble() >= 1 && findViewById<EditText>(R.id.reala_money)?.text.toString().toDouble() > 0) {

                        getCashRequest()
                    } else if (findViewById<TextView>(R.id.all_money)?.text.toString().toDouble() < findViewById<EditText>(R.id.reala_money)?.text.toString().toDouble()) {
                        ToastUtils.show("提现金额不能超过账户余额", 1);
                    } else if (findViewById<EditText>(R.id.reala_money)?.text.toString().toDouble() == 0.0) {
                        ToastUtils.show("提现金额不能为0", 1);
                    } else if (findViewById<EditText>(R.id.reala_money)?.text.toString().toDouble() < 0) {
                        ToastUtils.show("提现金额不能为负数", 1);
                    } else if (findViewById<TextView>(R.id.all_money)?.text.toString().toDouble() < 1) {
                        ToastUtils.show("可提现余额必须大于或等于1", 1);
                    }
                }
            } else {
                ToastUtils.show("请输入提现金额", 1);
            }


        }
        findViewById<EditText>(R.id.reala_money)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // the text is corrected step by step; later checks see the corrected value
                var s = s
                // Cuts the text to one digit after the dot: "12.34" has its dot at index 2, 5-1-2
                // = 2 > 1, so it becomes subSequence(0, 4) = "12.3".
                if (s.toString().contains(".")) {
                    if (s.length - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2)
                        // setText runs the watcher again, so the nested call sees the already
                        // corrected text.
                        findViewById<EditText>(R.id.reala_money)?.setText(s)
                        findViewById<EditText>(R.id.reala_money)?.setSelection(s.length)
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot at index 2.
                if (s.toString().trim { it <= ' ' }.substring(0) == ".") {
                    s = "0" + s
                    findViewById<EditText>(R.id.reala_money)?.setText(s)
                    findViewById<EditText>(R.id.reala_money)?.setSelection(2)
                }

                // A leading 0 followed by anything but a dot cuts the field to "0", so "05"
                // becomes "0"; the return then ends this call.
                if (s.toString().startsWith("0")
                    && s.toString().trim { it <= ' ' }.length > 1
                ) {
                    if ("." != s.toString().substring(1, 2)) {
                        findViewById<EditText>(R.id.reala_money)?.setText(s.subSequence(0, 1))
                        findViewById<EditText>(R.id.reala_money)?.setSelection(1)
                        return
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun initData() {


    }
    private fun getCashRequest() {
        // The loading dialog is shown before the call and is dismissed in both callbacks.
        LoadingDialogHelper.getInstance().show(this, "正在加载中...")
        // The amount is sent as the raw text of the input field, as already limited by the text
        // watcher.
        PersonalCenterApi.getInstance(this)
            .withdraw(findViewById<EditText>(R.id.reala_money)?.text.toString(), object : HttpCallback<MJBaseHttpResult<UserTiXianEntity>>() {
                override fun onSuccess(response: MJBaseHttpResult<UserTiXianEntity>, path: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    // If data is null, setcashData does nothing and the screen stays open.
                    setcashData(response.data)
                }

                override fun onFailure(errorResponse: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    ToastUtils.show("网络异常，请稍后再试", 1)
                }
            })
    }

    /**
     * Shows the server message when non-empty, then a success toast for flag 1 or a server-error
     * toast for any other flag. The screen closes in both cases, but only when data is non-null.
     */
    private fun setcashData(tixianData: UserTiXianEntity?) {
        try {

            if (tixianData != null) {
                val msg = tixianData.msg
                val flag = tixianData.flag
                if(CheckUtils.isNotEmpty(msg)){
                    ToastUtils.show(msg, 1);
                }
                if (1 == flag) {
                    ToastUtils.show("你的提现已经提交,客服审核后将会将款打入您的账户", 1);
                } else {
                    ToastUtils.show("服务器异常，请稍后重试", 1);
                }

                finish()

            }


        } catch (e: Exception) {
            // Exceptions are only printed, so the screen stays open with no toast.
            e.printStackTrace()
        }
    }
}
