/*
 * Links the user's WeChat account before a first withdrawal. Tapping the bind button shows a
 * loading dialog, registers a sign-in listener on ThirdLoginService and then authorizes WeChat.
 * The listener passes the platform user id to PersonalCenterApi.bindWx, and the server's reply
 * decides whether the screen closes. The loading dialog is dismissed only in that request's
 * success or failure callback.
 */
package com.velvaria.ui.personalcenter.assets

import android.content.Context
import android.view.View
import android.widget.Button
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.velvaria.R
import com.velvaria.sevices.login.third.OnLoginListener
import com.velvaria.sevices.login.third.ThirdLoginService
import com.velvaria.sevices.login.third.UserInfo
import com.velvaria.ui.BaseNewActivity
import com.velvaria.ui.personalcenter.api.PersonalCenterApi
import app.util.LoadingDialogHelper
import com.velvaria.utils.ToastUtils
import com.velvaria.widget.InvitationTitleView
import com.mjhttplibrary.RequestCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * Describ:绑定微信
 */
class RedPackageBindWXActivity : BaseNewActivity() {

    /**
     * Set in initView and used as the context for the loading dialog.
     */
    private var mContext: Context? = null
    private var presenter = ThirdLoginService()
    /**
     * Both views are looked up again on every access rather than cached.
     */
    private val titlebar: InvitationTitleView? get() = findViewById(R.id.titlebar)
    private val btn_bind: Button? get() = findViewById(R.id.btn_bind)

    override fun initData() {

    }


    override fun initView() {
        mContext = this
        titlebar?.setTitle("首次提现绑定账号")
        titlebar?.setLeftListener(View.OnClickListener {
            finish()
        })
        btn_bind?.setOnClickListener {
            LoadingDialogHelper.getInstance().show(mContext, getString(R.string.tips_loadind))
            val wechat = ShareSDK.getPlatform(Wechat.NAME)
            // The listener is set before authorize so that the sign-in result reaches it.
            presenter.setOnLoginListener(object : OnLoginListener {
                override fun onSignin(platform: Platform, res: HashMap<String, Any>): Boolean {
                    val db = platform.db
                    // Sends the id for binding first, then clears the local WeChat authorization.
                    bindWXchatRequset(db.userId)
                    //移除授权
                    platform.removeAccount(true)
                    return true
                }

                // Sign-up callbacks are accepted without sending any binding request.
                override fun onSignUp(info: UserInfo): Boolean {
                    return true
                }
            })
            presenter.authorize(wechat)

        }
    }

    /**
     * 获取页面layout
     */
    override fun initLayout(): Int {
        return R.layout.activity_bind_wx
    }

    /**
     * 绑定微信openid
     */
    private fun bindWXchatRequset(openid: String?) {
        PersonalCenterApi.getInstance(this).bindWx(openid, object : RequestCallback<String> {
            override fun onSuccess(response: String, path: String) {
                setBindWXchaData(response)
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.showToast("绑定失败", 1)
            }
        })
    }
    /**
     * Parses the reply string separately for each field, and toasts the message field whatever the
     * outcome. A data field that is not a JSON object throws JSONException, which is caught after
     * the toast has already been shown.
     */
    private fun setBindWXchaData(msgStr: String) {
        try {
            LoadingDialogHelper.getInstance().dismiss()
            val message = JSONObject(msgStr).optString("data")
            val msg = JSONObject(msgStr).optString("error")
            ToastUtils.showToast(JSONObject(msgStr).optString("message"), 1)
            val isBind = JSONObject(message).opt("is_bind")
            // Closes only when error is "0" and data.is_bind equals the string "1". Any other
            // reply leaves the screen open for another try.
            if ("0" == msg && "1" == isBind) {
                finish()
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
