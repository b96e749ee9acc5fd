/*
 * Confirmation screen shown after feedback is sent, where both clickable texts run backToHome.
 * That method broadcasts an intent to the invitation home page with currentItem and positionFrom
 * extras. It then finishes every tracked activity whose class is not the home page activity, which
 * includes this screen.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.content.Intent
import app.core.ActivityTracker as ActivityLifecycleCallbacksImpl
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.ui.BaseActivity

class InvitationFeedbackSuccessActivity : BaseActivity() {

    // Views of the layout, looked up once on first use.
    private val tvXitie: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvXitie) }
    private val txtLeft: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.txtLeft) }
    override fun initData() {
    }

    override fun initView() {
        txtLeft.setOnClickListener { backToHome() }
        tvXitie.setOnClickListener { backToHome() }
    }

    override fun initLayout() = R.layout.xitie_feedback_success

    private fun backToHome() {
        val intent = Intent("com.velvaria.ui.homepage.weddingtools.InvitationHomeFragment")
        intent.putExtra("currentItem", 1)
        intent.putExtra("positionFrom", "反馈成功")
        // Sent before the activities are finished, so the home page receiver gets the extras while
        // the stack is closed.
        sendBroadcast(intent)
        // Close every open activity except the home page
        val bracketList = ActivityLifecycleCallbacksImpl.getInstance().activityStack
        if (StringUtils.isNotEmpty(bracketList)) {
            for (activity in bracketList) {
                // The match uses the full class name as text, so moving or renaming the home page
                // class would make it close too.
                if (activity.javaClass.name != "com.velvaria.ui.homepage.HomePageFragmentActivity") {
                    activity.finish()
                }
            }
        }
    }
}
