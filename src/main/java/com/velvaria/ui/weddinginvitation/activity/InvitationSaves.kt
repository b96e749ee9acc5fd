package com.velvaria.ui.weddinginvitation.activity

import android.app.Activity
import android.content.Intent
import app.core.util.StringUtils
import app.util.AppCache
import app.util.VerifyCodeTimer
import com.velvaria.R
import com.velvaria.entity.invitation.XitieBean

/** Shows why a save of the invitation failed: the server's message, else the default text. */
internal fun Activity.showSaveFailed(message: String?) {
    VerifyCodeTimer.showToast(if (StringUtils.isNotEmpty(message)) message else getString(R.string.invweb_save_failed), 1)
}

/**
 * After a saved change: keeps the invitation that the server handed back (when it did), tells the web editor to
 * reload with the change's code and, unless told otherwise, the invitation home.
 */
internal fun Activity.announceXitieChange(code: Int, xitie: XitieBean?, home: Boolean = true) {
    if (xitie != null) {
        AppCache.saveXitieBean(xitie)
    }
    val update = Intent("com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity")
    update.putExtra("update_change_notification", code)
    sendBroadcast(update)
    if (home) {
        sendBroadcast(Intent("com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity"))
    }
}
