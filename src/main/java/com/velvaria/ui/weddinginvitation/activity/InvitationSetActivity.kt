/*
 * initView reads the cached invitation from AppCache and sets each switch from it. save turns each
 * switch into "1" or "0" with flag and posts them together with the id. On success it announces
 * the change without a bean and with home off, so the cache is not written here and only the web
 * editor is told.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Switch

import androidx.collection.ArrayMap

import com.velvaria.R
import com.velvaria.ui.BaseNewActivity
import com.mjhttplibrary.base.MJBaseHttpResult
import app.core.util.StringUtils
import app.http.HttpCallback
import app.invitation.service.InvitationModel
import app.util.AppCache
import app.util.LoadingDialogHelper
import app.util.VerifyCodeTimer

/**
 * 请帖设置：switches for the current invitation's gift, wish wall, barrage, red packet and banquet
 * reply. Saving stores them, tells the edit screen to reload (1015) and returns RESULT_OK.
 */
class InvitationSetActivity : BaseNewActivity() {
    private var xitieId: String? = null

    override fun initLayout(): Int {
        return R.layout.invitation_set_activity
    }

    override fun initView() {
        val xitie = AppCache.getXitieBean()
        xitieId = xitie?.xitieId
        // Numeric flags are compared to 1 and string flags to "1". A null cached invitation leaves
        // every switch off.
        findViewById<Switch>(R.id.sw_gift).isChecked = xitie?.giftFlag == 1
        findViewById<Switch>(R.id.sw_wish_wall).isChecked = xitie?.showWishWall == 1
        findViewById<Switch>(R.id.sw_barrage).isChecked = xitie?.rollingBarrage == 1
        findViewById<Switch>(R.id.sw_red_packet).isChecked = "1" == xitie?.redPacket
        findViewById<Switch>(R.id.sw_banquet_reply).isChecked = "1" == xitie?.banquetReply
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_save).setOnClickListener { save() }
    }

    override fun initData() {
    }

    /**
     * Uses the same "1" and "0" form that initView reads for the string flags.
     */
    private fun flag(id: Int): String = if (findViewById<Switch>(id).isChecked) "1" else "0"

    private fun save() {
        val id = xitieId
        // Without an id no request is sent, and the save-failed text is shown.
        if (StringUtils.isEmpty(id)) {
            VerifyCodeTimer.showToast(getString(R.string.invweb_save_failed), 1)
            return
        }
        val params = ArrayMap<String, Any>()
        params["xitieId"] = id!!
        params["giftFlag"] = flag(R.id.sw_gift)
        params["showWishWall"] = flag(R.id.sw_wish_wall)
        params["rollingBarrage"] = flag(R.id.sw_barrage)
        params["redPacket"] = flag(R.id.sw_red_packet)
        params["banquetReply"] = flag(R.id.sw_banquet_reply)
        LoadingDialogHelper.getInstance().show(this, "")
        InvitationModel.getInstance(this).saveXitieDate(params, object : HttpCallback<MJBaseHttpResult<String>>() {
            override fun onSuccess(result: MJBaseHttpResult<String>, url: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                if (result.error != 0) {
                    showSaveFailed(result.message)
                    return
                }
                // Passing null means AppCache keeps its earlier invitation, and home false skips
                // the home broadcast.
                announceXitieChange(1015, null, home = false)
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailure(errorMsg: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                showSaveFailed(errorMsg)
            }
        })
    }
}
