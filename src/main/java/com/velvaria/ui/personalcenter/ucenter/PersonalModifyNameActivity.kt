/*
 * Lets the user edit either a nickname or a real name, chosen by the "personal_key" extra, and
 * saves it to the server. initView reads the extras, pre-fills the field and title, and wires the
 * save button. Save checks the trimmed text and calls updateName, which sends one parameter
 * through ProfileRepository. On success the text is returned to the caller under the same key.
 */
package com.velvaria.ui.personalcenter.ucenter

import android.content.Intent
import android.widget.EditText
import androidx.collection.ArrayMap
import com.velvaria.R
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView
import com.mjhttplibrary.base.MJBaseHttpResult
import app.profile.ProfileRepository
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import app.util.VerifyCodeTimer
import app.http.HttpCallback

class PersonalModifyNameActivity : BaseActivity() {
    private var name: String? = ""
    private var nickname: String? = ""
    private var key: String? = ""
    /**
     * Passed straight to setResult, so the caller chooses the code it gets back instead of a fixed
     * OK.
     */
    private var resultCode = 0
    private val titlebar: InvitationTitleView? get() = findViewById(R.id.titlebar)
    private val personal_modify_edit: EditText? get() = findViewById(R.id.personal_modify_edit)

    override fun initData() {

    }

    override fun initLayout():Int {
        return R.layout.personal_modify_name
    }

    override fun initView() {
        val intent = intent
        if (intent.extras != null) {
            nickname = intent.extras?.getString("nickname")
            name = intent.extras?.getString("name")
            key = intent.extras?.getString("personal_key")
            resultCode = intent.extras?.getInt("resultCode")!!
        }

        // With any other key, the field starts empty and the title is left unset.
        if ("nickname" == key) {
            personal_modify_edit?.setText(nickname)
            titlebar?.setTitle("昵称")
        } else if ("name" == key) {
            personal_modify_edit?.setText(name)
            titlebar?.setTitle("真实姓名")
        }
        // Puts the cursor after the pre-filled text.
        personal_modify_edit?.text?.length?.let { personal_modify_edit?.setSelection(it) }
        titlebar?.setRightText("保存")
        titlebar?.setRightTextColor(resources.getColor(R.color.color_ff3344))
        titlebar?.setLeftListener { finish() }
        titlebar?.setRightListener {
            // 修改个人信息
            val name = personal_modify_edit?.text.toString().trim ()
            if (StringUtils.isEmpty(name)) {
                VerifyCodeTimer.showToast("内容不能为空", 1)
            } else if (name.length <= 10 && name.length >= 0) {
                updateName()
            } else {
                VerifyCodeTimer.showToast("内容长度1-10位", 1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ProfileRepository.getInstance(this).cancelRequests("updateUserInfo")
    }

    private fun updateName() {
        LoadingDialogHelper.getInstance().show(this@PersonalModifyNameActivity, "正在修改...")
        val params = ArrayMap<String, String>()
        if(StringUtils.isEmpty(key)){
            return
        }
        val name = personal_modify_edit?.text.toString().trim()
        if ("nickname" == key) {
            params.put("nickname", name)
        } else {
            params.put("realname", name)
        }
        ProfileRepository.getInstance(this).updateUserInfo(params, object : HttpCallback<MJBaseHttpResult<String>>() {
            override fun onSuccess(response: MJBaseHttpResult<String>, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                // A non-zero error only closes the dialog, so the screen stays open with no
                // message.
                if (response.error==0) {
                    VerifyCodeTimer.showToast("修改成功！", 1)
                    val intent = Intent()
                    // The result uses the untrimmed field text, while the server got the trimmed
                    // value.
                    intent.putExtra(key, personal_modify_edit?.text.toString())
                    setResult(resultCode, intent)
                    finish()
                }
            }

            // On failure the screen stays open, so the user can retry.
            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                VerifyCodeTimer.showToast("修改失败", 1)
            }
        })
    }
}
