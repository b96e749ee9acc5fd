/*
 * Packs the extras that InvitationSimplePreviewActivity reads into a Bundle and starts that
 * screen. openDetail takes a template sample and starts the screen without waiting for a result.
 * start takes loose strings, turns the vip text into an int and the share JSON into an
 * XitieShareBean, and starts the screen for a result. Both write connet, tempId, type and instId,
 * and add shareBean only when there is one.
 */
package com.velvaria.ui.weddinginvitation.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.core.util.StringUtils
import com.velvaria.entity.invitation.XitieSampleBean
import com.velvaria.entity.invitation.XitieShareBean
import com.velvaria.ui.weddinginvitation.activity.InvitationSimplePreviewActivity
import com.velvaria.utils.json.JsonParser

/**
 * Opens the simple preview (InvitationSimplePreviewActivity) of a template or of the user's
 * invitation, with the extras that screen reads. Type 0 shows the use bar, any other the share bar.
 */
object InvitationDetailLauncher {

    /**
     * 模板详情：预览模板样例，底部为“使用”栏
     */
    @JvmStatic
    fun openDetail(activity: Activity?, sample: XitieSampleBean, type: Int, shareBean: XitieShareBean?,
                   instId: String, vipUrl: String) {
        if (activity == null) return
        val bundle = Bundle()
        // A null viewUrl is stored as an empty string.
        bundle.putString("connet", sample.viewUrl ?: "")
        bundle.putString("tempId", sample.sampleId)
        bundle.putInt("type", type)
        bundle.putString("instId", instId)
        if (shareBean != null) bundle.putSerializable("shareBean", shareBean)
        // openDetail writes vipUrl as a string, while start writes vip as an int plus
        // choosePageNum, so the two methods fill different keys.
        bundle.putString("vipUrl", vipUrl)
        val intent = Intent(activity, InvitationSimplePreviewActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * 请帖预览：share 为请帖分享信息的 JSON，vip 为数字字符串
     */
    @JvmStatic
    fun start(activity: Activity, viewUrl: String?, templateId: String?, type: Int, share: String?,
              xitieId: String?, vip: String?, choosePageNum: Int, requestCode: Int) {
        val bundle = Bundle()
        bundle.putString("connet", viewUrl ?: "")
        bundle.putString("tempId", templateId)
        bundle.putInt("type", type)
        // A null xitieId is stored as an empty string.
        bundle.putString("instId", xitieId ?: "")
        bundle.putInt("choosePageNum", choosePageNum)
        // Example: "2" gives 2, while null or "abc" gives 0.
        bundle.putInt("vip", vip?.toIntOrNull() ?: 0)
        if (StringUtils.isNotEmpty(share)) {
            val shareBean = JsonParser.getInstance().fromJson(share, XitieShareBean::class.java)
            // A parse that yields null adds no shareBean extra.
            if (shareBean != null) bundle.putSerializable("shareBean", shareBean)
        }
        val intent = Intent(activity, InvitationSimplePreviewActivity::class.java)
        intent.putExtras(bundle)
        // The requestCode comes back with the result in the caller's onActivityResult.
        activity.startActivityForResult(intent, requestCode)
    }
}
