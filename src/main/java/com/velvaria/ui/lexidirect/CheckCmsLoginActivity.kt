/*
 * Collects an account name and password, sends them through DirectRequestManager.adminLogin while
 * a loading dialog is shown, and reports the outcome to the caller through an activity result. A
 * success response with error 0 stores an expiry time and a show flag in FileManagement, then
 * finishes with isSuccess true. A request failure finishes with isSuccess false. A response with a
 * nonzero error only dismisses the dialog and shows the server message, leaving the screen open
 * for another try.
 */
package com.velvaria.ui.lexidirect

import androidx.collection.ArrayMap
import android.app.Activity
import android.content.Intent
import app.direct.api.DirectRequestManager
import com.velvaria.utils.FileManagement
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import app.util.VerifyCodeTimer
import app.http.HttpCallback
import com.velvaria.R
import com.velvaria.entity.CheckCMSLoginBean
import com.velvaria.ui.BaseActivity
import com.mjhttplibrary.base.MJBaseHttpResult
import android.widget.Button
import android.widget.EditText
import com.velvaria.widget.InvitationTitleView

class CheckCmsLoginActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.case_activity_check_login
    }

    override fun initView() {
        findViewById<InvitationTitleView>(R.id.titleBar)?.setTitle("CRM账号登录")
        findViewById<InvitationTitleView>(R.id.titleBar)?.setLeftListener {
            // Back returns RESULT_OK with no intent, so a caller reading isSuccess gets no extra
            // from this path.
            setResult(Activity.RESULT_OK)
            finish()
        }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            login()
        }
    }

    private fun login() {
        // The checks run on the raw field text, account first and then password, and stop at the
        // first empty one without sending a request.
        if (StringUtils.isEmpty(findViewById<EditText>(R.id.editName)?.text.toString())) {
            VerifyCodeTimer.showToast("请输入账号", 1)
            return
        }
        if (StringUtils.isEmpty(findViewById<EditText>(R.id.editPassword)?.text.toString())) {
            VerifyCodeTimer.showToast("请输入密码", 1)
            return
        }
        val map = ArrayMap<String, Any>()
        // Both values are trimmed before they go into the request map under the keys admin_name
        // and admin_pwd.
        map.put("admin_name", findViewById<EditText>(R.id.editName)?.text.toString().trim())
        map.put("admin_pwd", findViewById<EditText>(R.id.editPassword)?.text.toString().trim())
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind))
        DirectRequestManager.getInstance(this)
            .adminLogin(map, object : HttpCallback<MJBaseHttpResult<CheckCMSLoginBean>>() {
                override fun onSuccess(response: MJBaseHttpResult<CheckCMSLoginBean>, path: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    if (StringUtils.isNotEmpty(response.getMessage())) {
                        VerifyCodeTimer.showToast(response.getMessage(), 1)
                    }
                    if (response.getError() == 0) {
                        // Login stays valid for 20 days
                        FileManagement.saveLoginTimeCms(System.currentTimeMillis() + 1728000000L)
                        FileManagement.saveLoginTimeCmsShow(true)
                        val intent = Intent()
                        intent.putExtra("isSuccess", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }

                override fun onFailure(errorResponse: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    val intent = Intent()
                    intent.putExtra("isSuccess", false)
                    // Failure still uses RESULT_OK, so the caller must tell the outcomes apart by
                    // the isSuccess extra.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            })

    }

    override fun initData() {
    }

}
