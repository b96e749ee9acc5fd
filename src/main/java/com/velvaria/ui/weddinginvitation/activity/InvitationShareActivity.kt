/*
 * initView turns the "shareBean" extra into a ShareBean with toShareBean, fills the three texts
 * from it and wires the four buttons. share and copyLink each need a non-empty share link, and
 * each shows the same no-share toast without one.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView

import com.velvaria.R
import com.velvaria.entity.ShareBean
import com.velvaria.ui.BaseNewActivity
import com.velvaria.utils.json.JsonParser
import app.core.util.StringUtils
import app.util.ShareHelper
import app.util.UserManager
import app.util.VerifyCodeTimer

import java.io.Serializable

/**
 * 请帖分享：shows the invitation's share title, text and link ("shareBean": the share as a JSON
 * String or a share bean) and shares it to WeChat, Moments or QQ, or copies the link.
 */
class InvitationShareActivity : BaseNewActivity() {
    private var shareBean: ShareBean? = null
    private var instId: String? = null

    override fun initLayout(): Int {
        return R.layout.invitation_share_activity
    }

    override fun initView() {
        val extras = intent?.extras
        if (extras != null) {
            // Null when the extra is missing or cannot be converted, and every text then shows
            // empty.
            shareBean = toShareBean(extras.getSerializable("shareBean"))
            instId = extras.getString("instId", "")
        }
        findViewById<TextView>(R.id.tv_share_title).text = shareBean?.share_title ?: ""
        findViewById<TextView>(R.id.tv_share_content).text = shareBean?.share_content ?: ""
        findViewById<TextView>(R.id.tv_share_link).text = shareBean?.share_link ?: ""
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_share_wechat).setOnClickListener { share(ShareHelper.WEIXIN) }
        findViewById<View>(R.id.btn_share_moments).setOnClickListener { share(ShareHelper.WEIXIN_MOMENTS) }
        findViewById<View>(R.id.btn_share_qq).setOnClickListener { share(ShareHelper.QQ_PLATFORM) }
        findViewById<View>(R.id.btn_copy_link).setOnClickListener { copyLink() }
    }

    override fun initData() {
    }

    /**
     * A bean passes through as it is, and a String is parsed as JSON. Any other Serializable goes
     * to JSON and back. Any exception gives null instead of a crash.
     */
    private fun toShareBean(value: Serializable?): ShareBean? {
        return try {
            when (value) {
                null -> null
                is ShareBean -> value
                is String -> JsonParser.getInstance().fromJson(value, ShareBean::class.java)
                else -> JsonParser.getInstance().fromJson(JsonParser.getInstance().toJson(value), ShareBean::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun share(platform: String) {
        val bean = shareBean
        // A missing bean or empty link stops the share, even when a title and text exist.
        if (bean == null || StringUtils.isEmpty(bean.share_link)) {
            VerifyCodeTimer.showToast(getString(R.string.invweb_no_share_info), 1)
            return
        }
        UserManager.shareToPlatform(this, platform, bean)
    }

    private fun copyLink() {
        val link = shareBean?.share_link
        if (StringUtils.isEmpty(link)) {
            VerifyCodeTimer.showToast(getString(R.string.invweb_no_share_info), 1)
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The link is put on the clipboard as plain text under the label "link".
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link))
        VerifyCodeTimer.showToast(getString(R.string.invweb_link_copied), 1)
    }
}
