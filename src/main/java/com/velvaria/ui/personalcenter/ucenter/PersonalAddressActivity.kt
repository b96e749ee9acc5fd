/*
 * Shows and edits a user's delivery contact: name, phone and address. The values arrive as intent
 * extras, and the screen opens in read-only or editable mode depending on whether all three are
 * filled. The title bar's right button either unlocks the fields or validates them and sends them
 * to ProfileRepository.updateUserInfo. On success the trimmed values are cached through AppCache,
 * returned to the caller with the received result code, and the activity finishes. The shared
 * isEdit flag decides which of the two right-button actions runs.
 */
package com.velvaria.ui.personalcenter.ucenter

import androidx.collection.ArrayMap
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.profile.ProfileRepository
import app.util.AppCache
import app.core.util.StringUtils
import app.util.VerifyCodeTimer
import app.http.HttpCallback
import com.velvaria.R
import com.velvaria.entity.PersonalDataEntity
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView
import com.mjhttplibrary.base.MJBaseHttpResult

class PersonalAddressActivity : BaseActivity() {

    /**
     * Read from the launching intent and passed unchanged to setResult, so the caller can tell
     * which request this result answers.
     */
    private var resultCode: Int = 0
    private var address: String? = ""
    private var phone: String? = ""
    private var name: String? = ""
    /**
     * Extra name, taken from "personal_key", under which the saved address is returned; the phone
     * and name use the fixed names "phone" and "name".
     */
    private var key: String? = ""
    /**
     * True while the screen is read-only, so the next right-button tap unlocks editing; false
     * while it is editable, so the next tap saves.
     */
    private var isEdit: Boolean = true
    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val titlebar: InvitationTitleView? get() = findViewById(R.id.titlebar)
    private val ed_name: EditText? get() = findViewById(R.id.ed_name)
    private val ed_phone: EditText? get() = findViewById(R.id.ed_phone)
    private val ed_remarks: EditText? get() = findViewById(R.id.ed_remarks)
    private val tv_name: TextView? get() = findViewById(R.id.tv_name)
    private val tv_phone: TextView? get() = findViewById(R.id.tv_phone)
    private val tv_add: TextView? get() = findViewById(R.id.tv_add)
    private val rl_add_address: RelativeLayout? get() = findViewById(R.id.rl_add_address)

    override fun initLayout(): Int {
        return R.layout.activity_address
    }

    override fun initData() {
    }

    private fun initTitle() {
        titlebar?.setTitle("收货地址")
        titlebar?.setRightTextColor(resources.getColor(R.color.color_ff3344))
        titlebar?.setLeftListener(View.OnClickListener { finish() })
        titlebar?.setRightListener(View.OnClickListener {
            // Switches to editable mode: the EditTexts replace the TextViews for name and phone,
            // and the address field is enabled.
            if (isEdit) {
                isEdit = false
                titlebar?.setRightText("保存")
                ed_phone?.visibility = View.VISIBLE
                ed_name?.visibility = View.VISIBLE
                tv_name?.visibility = View.GONE
                tv_phone?.visibility = View.GONE
                ed_remarks?.isEnabled = true
            } else {
                // Checks name, then phone, then address, and stops with a toast at the first empty
                // one, so a request is sent only when all three are non-blank. The trim predicate
                // removes spaces and control characters.
                val trim = ed_name?.text.toString().trim { it <= ' ' }
                if (StringUtils.isEmpty(trim!!)) {
                    VerifyCodeTimer.showToast("信息不完善哦，我是不会让你过去的", 1)
                } else {
                    val trim2 = ed_phone?.text.toString().trim { it <= ' ' }
                    if (StringUtils.isEmpty(trim2!!)) {
                        VerifyCodeTimer.showToast("信息不完善哦，我是不会让你过去的", 1)
                    } else {
                        val trim3 = ed_remarks?.text.toString().trim { it <= ' ' }
                        if (StringUtils.isEmpty(trim3!!)) {
                            VerifyCodeTimer.showToast("信息不完善哦，我是不会让你过去的", 1)
                        } else {
                            val params = ArrayMap<String, String>()
                            params.put("deliver_address", trim3)
                            params.put("deliver_mobile", trim2)
                            params.put("deliver_realname", trim)
                            // The API field names differ from the intent extra names, so both sets
                            // must be kept in step when either changes.
                            ProfileRepository.getInstance(this).updateUserInfo(params, object : HttpCallback<MJBaseHttpResult<String>>() {
                                override fun onSuccess(data: MJBaseHttpResult<String>, url: String) {
                                    // Only an error code of 0 counts as saved; any other code
                                    // shows the retry toast and keeps the screen open with the
                                    // user's input.
                                    if (data.error == 0) {
                                        VerifyCodeTimer.showToast("修改成功！", 1)
                                        val intent = Intent()
                                        // The fields are read again here rather than taken from
                                        // the values already checked, so this depends on the text
                                        // not changing while the request is in flight.
                                        intent.putExtra(key, ed_remarks?.text.toString().trim { it <= ' ' })
                                        intent.putExtra("phone", ed_phone?.text.toString().trim { it <= ' ' })
                                        intent.putExtra("name", ed_name?.text.toString().trim { it <= ' ' })
                                        val personalUser = PersonalDataEntity.PersonalUser()
                                        personalUser.deliver_realname = ed_name?.text.toString().trim { it <= ' ' }
                                        personalUser.deliver_mobile = ed_phone?.text.toString().trim { it <= ' ' }
                                        personalUser.deliver_address = ed_remarks?.text.toString().trim { it <= ' ' }
                                        AppCache.savePersonalUser(personalUser)
                                        setResult(resultCode, intent)
                                        finish()
                                    } else {
                                        VerifyCodeTimer.showToast("保存失败，请重试", 1)
                                    }
                                }

                                override fun onFailure(errorInfo: String) {
                                    VerifyCodeTimer.showToast("保存失败，请重试", 1)
                                }
                            })
                        }
                    }
                }
            }
        })

    }

    override fun initView() {
        if (intent != null) {
            if (intent.extras != null) {
                address = this.intent.extras?.getString("address")
                phone = this.intent.extras?.getString("phone")
                name = this.intent.extras?.getString("name")
                key = this.intent.extras?.getString("personal_key")
                // getInt returns 0 when "resultCode" is absent, so the caller then receives 0.
                resultCode = this.intent.extras?.getInt("resultCode")!!
            }
        }
        // Opens read-only only when all three extras are non-empty. For example, with a name and
        // phone but an empty address, the screen starts editable and shows the add-address panel.
        if (!StringUtils.isEmpty(address)
                && !StringUtils.isEmpty(phone)
                && !StringUtils.isEmpty(name)) {
            titlebar?.setRightText("编辑")
            isEdit = true
        } else {
            titlebar?.setRightText("保存")
            rl_add_address?.visibility = View.VISIBLE
            isEdit = false
        }
        if (isEdit) {
            ed_phone?.visibility = View.GONE
            ed_name?.visibility = View.GONE
            ed_remarks?.isEnabled = false

        } else {
            tv_name?.visibility = View.GONE
            tv_phone?.visibility = View.GONE
            ed_remarks?.isEnabled = true
        }
        // The title listeners are attached here, after isEdit has its starting value.
        initTitle()
        ed_name?.setText(StringUtils.safeText(name))
        ed_phone?.setText(StringUtils.safeText(phone))
        tv_name?.setText(StringUtils.safeText(name))
        tv_phone?.setText(StringUtils.safeText(phone))
        ed_remarks?.setText(StringUtils.safeText(address))
        // Places the cursor at the trimmed length; for "Ann " that is 3, just before the trailing
        // space.
        ed_name?.setSelection(ed_name?.text.toString().trim { it <= ' ' }.length)
        ed_phone?.setSelection(ed_phone?.text.toString().trim { it <= ' ' }.length)
        ed_remarks?.setSelection(ed_remarks?.text.toString().trim { it <= ' ' }.length)
        // Hiding the panel reveals the form underneath, which is already editable.
        tv_add?.setOnClickListener {
            rl_add_address?.visibility = View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any outstanding request registered under the "updateUserInfo" name once the
        // activity is destroyed.
        ProfileRepository.getInstance(this).cancelRequests("updateUserInfo")
    }

}
