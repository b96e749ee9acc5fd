/*
 * Reads the current invitation id from AppCache, asks the server for the payment order of that
 * invitation, and shows the returned currentAmount divided by 100 in the amount text. The WeChat
 * button builds a PayReq that carries the app id and the invitation id as extData, and sends it
 * through the WeChat API. If WeChat is not installed, or the request is not sent, a toast reports
 * the invitation as unpaid.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap

import com.velvaria.R
import com.velvaria.constants.CommonConstants
import com.velvaria.entity.invitation.XitiePayBean
import com.velvaria.ui.BaseNewActivity
import com.mjhttplibrary.base.MJBaseHttpResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.core.util.StringUtils
import app.http.HttpCallback
import app.invitation.service.InvitationModel
import app.util.AppCache
import app.util.VerifyCodeTimer

/**
 * 视频请帖支付：shows the price of composing the current video invitation and pays it by WeChat.
 * Until WeChat reports a payment the invitation stays unpaid and this screen stays open.
 */
class InvitationVideoWXPayActivity : BaseNewActivity() {
    private var xitieId: String? = null

    override fun initLayout(): Int {
        return R.layout.invitation_video_wxpay_activity
    }

    override fun initView() {
        xitieId = AppCache.getXitieBean()?.xitieId
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_pay_wechat).setOnClickListener { payByWechat() }
    }

    override fun initData() {
        val id = xitieId
        // Without an invitation id no order is requested, and the amount text stays as the layout
        // sets it.
        if (StringUtils.isEmpty(id)) return
        val params = ArrayMap<String, Any>()
        params["xitieId"] = id!!
        InvitationModel.getInstance(this).payOrder(params, object : HttpCallback<MJBaseHttpResult<XitiePayBean>>() {
            override fun onSuccess(result: MJBaseHttpResult<XitiePayBean>, url: String?) {
                // A success that carries no data leaves the amount text unchanged.
                val pay = result.data ?: return
                // The amount is divided by 100.0 before formatting, so a currentAmount of 1990
                // reaches the format string as 19.9.
                findViewById<TextView>(R.id.tv_pay_amount).text =
                    getString(R.string.invweb_pay_amount, pay.currentAmount / 100.0)
            }

            override fun onFailure(errorMsg: String?) {
                // Failures with an empty message show no toast.
                if (StringUtils.isNotEmpty(errorMsg)) VerifyCodeTimer.showToast(errorMsg, 1)
            }
        })
    }

    private fun payByWechat() {
        val api = WXAPIFactory.createWXAPI(this, CommonConstants.APP_ID)
        var sent = false
        // sendReq is tried only when the WeChat app is installed. A missing app and a false return
        // both leave sent false and lead to the unpaid toast.
        if (api.isWXAppInstalled) {
            api.registerApp(CommonConstants.APP_ID)
            val req = PayReq()
            req.appId = CommonConstants.APP_ID
            // extData carries the invitation id with the payment request.
            req.extData = xitieId
            sent = api.sendReq(req)
        }
        if (!sent) {
            VerifyCodeTimer.showToast(getString(R.string.invweb_pay_unpaid), 1)
        }
    }
}
