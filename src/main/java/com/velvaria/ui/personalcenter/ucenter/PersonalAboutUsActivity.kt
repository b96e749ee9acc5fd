/*
 * About screen. initView sets the title bar and writes the installed version name into
 * app_version_code. It shows the channel row only for a stored user whose is_operation is 1. It
 * also binds two text views that open agreement pages through JumpRouter. initData does nothing,
 * so all content comes from package info, stored user data and fixed strings.
 */
package com.velvaria.ui.personalcenter.ucenter

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import app.util.AnalyticsUtil
import com.velvaria.utils.FileManagement
import app.util.JumpRouter
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.app.GaudetenetApplication
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView

class PersonalAboutUsActivity : BaseActivity() {
    override fun initData() {
    }

    private fun initTitleBar() {
        findViewById<InvitationTitleView>(R.id.titlebar).setTitle("关于我们")
        findViewById<InvitationTitleView>(R.id.titlebar).setLeftListener { finish() }
    }

    override fun initView() {
        initTitleBar()
        var version_name = ""
        // Any exception in the version lookup or the channel block is only printed, leaving the
        // version text and channel row as the layout set them. The two click listeners below sit
        // outside the try and are bound regardless.
        try { //--获取版本号 BEGIN--
            val manager: PackageManager = packageManager
            val info = manager.getPackageInfo(packageName, 0)
            version_name = info.versionName

            findViewById<TextView>(R.id.app_version_code).setText("悦禾$version_name")
            // Without stored user data, the channel row is hidden, the same as for a user whose
            // is_operation is not 1.
            if (FileManagement.getUserData() != null){
                if (FileManagement.getUserData().is_operation == 1) {
                    findViewById<TextView>(R.id.tv_app_channel).setVisibility(View.VISIBLE)
                    val channel = AnalyticsUtil.getChannel(GaudetenetApplication.getAppContext())
                    // An empty analytics channel is shown as "android", so the row never appears
                    // blank when visible.
                    findViewById<TextView>(R.id.tv_app_channel).setText("渠道来源：" + (if (StringUtils.isEmpty(channel)) "android" else channel))
                }else{
                    findViewById<TextView>(R.id.tv_app_channel).setVisibility(View.GONE)
                }
            }else{
                findViewById<TextView>(R.id.tv_app_channel).setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each agreement opens as a web page with its fixed title, and the remaining three
        // arguments are passed as null.
        findViewById<TextView>(R.id.tvProtocol).setOnClickListener {
            JumpRouter.openWebPage(
                this@PersonalAboutUsActivity,
                "http://m.shop.example/passport-protocol", "用户协议", null, null, null
            )
        }

        findViewById<TextView>(R.id.tvPrivate).setOnClickListener {
            JumpRouter.openWebPage(
                this@PersonalAboutUsActivity,
                "https://m.shop.example/app-iosPayClause2.html", "隐私协议", null, null, null
            )
        }

    }

    override fun initLayout(): Int = R.layout.personal_about_us

}
