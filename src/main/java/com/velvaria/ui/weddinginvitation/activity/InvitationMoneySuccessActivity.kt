package com.velvaria.ui.weddinginvitation.activity

import android.view.View
import app.util.SpannableUtils
import app.util.UserManager
import com.velvaria.R
import com.velvaria.ui.BaseActivity
import kotlinx.android.synthetic.main.gift_get_cash_success.*

class InvitationMoneySuccessActivity : BaseActivity() {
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
        // The span bounds come from the untrimmed text length and 8, while the trimmed text is
        // passed as content.
        SpannableUtils.setColorSpan(endrThing, tvAskService, tvAskService.text.toString().trim { it <= ' ' }, tvAskService.text.length, 8)
        back?.setOnClickListener {
           finish()
        }
        tvAskService?.setOnClickListener {
            // Tapping the service text dials the number in str_phone.
            UserManager.callPhone(
                    this,
                    getString(R.string.str_phone)
            )
        }

    }

}
