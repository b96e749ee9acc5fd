/*
 * Shows a static success screen whose title comes from a string resource, with a back icon and the
 * title bar's left action both closing it. initView colors part of the service prompt text and
 * makes tapping that text place a call to the number in the str_phone resource; initData does
 * nothing.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.view.View
import app.util.SpannableUtils
import app.util.UserManager
import com.velvaria.R
import com.velvaria.ui.BaseActivity

class InvitationMoneySuccessActivity : BaseActivity() {
    // Views of the layout, looked up once on first use.
    private val back: android.widget.ImageView by lazy { findViewById<android.widget.ImageView>(R.id.back) }
    private val titlebar: com.velvaria.widget.InvitationTitleView by lazy { findViewById<com.velvaria.widget.InvitationTitleView>(R.id.titlebar) }
    private val tvAskService: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.tvAskService) }
    override fun initLayout(): Int {
        return R.layout.gift_get_cash_success
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        titlebar.setTitle(resources.getString(R.string.str_invitation_get_money))
        titlebar.setLeftListener(View.OnClickListener { finish() })
    }

    override fun initData() {
    }

    override fun initView() {
        initTitleBar()
        val endrThing = resources.getColor(R.color.color_6190F2)
        // The text is read after trimming for the span, but the untrimmed length is passed as the
        // second numeric argument.
        SpannableUtils.setColorSpan(endrThing, tvAskService, tvAskService.text.toString().trim { it <= ' ' }, tvAskService.text.length, 8)
        back?.setOnClickListener {
           finish()
        }
        tvAskService?.setOnClickListener {
            // The phone number comes from string resources, not from any response data.
            UserManager.callPhone(
                    this,
                    getString(R.string.str_phone)
            )
        }

    }

}
