/*
 * Static confirmation screen with no data load, since initData is empty. The title-bar back arrow
 * and the OK button both just finish the activity. Tapping the phone number passes its displayed
 * text to UserManager.callPhone.
 */
package com.velvaria.ui.personalcenter.assets

import android.view.View
import android.widget.TextView
import app.util.UserManager
import com.velvaria.R
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView

class RedPackageSuccessActivity : BaseActivity() {


    private fun initTitleBar() {

        (findViewById(R.id.titlebar) as InvitationTitleView?)?.setTitle("提现审核")
        (findViewById(R.id.titlebar) as InvitationTitleView?)?.setLeftListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initView() {
        initTitleBar()
        (findViewById(R.id.tvOK) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        (findViewById(R.id.tv_phone) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The number is read from the view's text at tap time, so whatever the layout
                // displays is what gets passed on; trim drops whitespace and control characters at
                // both ends.
                var  phone = (findViewById(R.id.tv_phone) as TextView?)?.text.toString().trim { it <= ' ' }
                UserManager.callPhone(this@RedPackageSuccessActivity, phone)
            }
        })
    }

    override fun initData() {

    }

    override fun initLayout(): Int {
        return R.layout.my_redpackge_success_layout
    }

}
