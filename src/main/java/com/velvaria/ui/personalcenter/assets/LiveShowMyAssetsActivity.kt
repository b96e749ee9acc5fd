/*
 * Shows the user's asset balances and sends taps to the screens that act on them. initView sets up
 * the title bar and click listeners and shows a loading dialog. Each onResume fetches the asset
 * data, and bindAssetData stores it in mDataBean, fills the two balance views and reveals the main
 * layout. Click handlers read mDataBean, so before the first successful response they see an empty
 * DataBean. The recommend_layout tap checks the balance, login and user source, then asks the
 * server for a bind status and opens one of two screens depending on the returned JSON.
 */
package com.velvaria.ui.personalcenter.assets

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velvaria.R
import com.velvaria.entity.LiveShowMyAssetsEntity
import com.velvaria.entity.UserBaseBean
import com.velvaria.ui.BaseNewActivity
import com.velvaria.ui.liveshow.activity.LiveShowRewardActivity
import com.velvaria.ui.personalcenter.api.PersonalCenterApi
import com.velvaria.utils.ActivityRouter
import com.velvaria.utils.CheckUtils
import app.util.LoadingDialogHelper
import com.velvaria.utils.ScreenUtils
import com.velvaria.utils.ToastUtils
import com.velvaria.utils.UserUtils
import com.velvaria.widget.InvitationTitleView
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import org.json.JSONObject

/**
 * @property userData 用户信息
 */
class LiveShowMyAssetsActivity : BaseNewActivity(), View.OnClickListener {


    /**
     * Read once in initView. Its from field decides whether the recommend_layout branch may reach
     * the server check.
     */
    private var userData: UserBaseBean? = null
    /**
     * Starts as an empty DataBean and is replaced by each successful response. Every click handler
     * and the title bar's right action read from it.
     */
    internal var mDataBean = LiveShowMyAssetsEntity.DataBean()

    override fun initLayout(): Int {
        return R.layout.my_assets_layout
    }

    override fun initView() {
        userData = ScreenUtils.getUser()
        initTitleBar()
        initClick()
        // Shown only here, so it covers the first load. Later refetches from onResume run without
        // it, though the dismiss calls still run.
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind))
    }

    private fun  initClick() {
         findViewById<RelativeLayout>(R.id.tixianjilu_layout).setOnClickListener(this)
         findViewById<TextView>(R.id.tixian).setOnClickListener(this)
         findViewById<TextView>(R.id.chongzhi).setOnClickListener(this)
         findViewById<RelativeLayout>(R.id.dashan_layout).setOnClickListener(this)
         findViewById<TextView>(R.id.tv_phone).setOnClickListener(this)
         findViewById<RelativeLayout>(R.id.recommend_layout).setOnClickListener(this)
    }

    override fun initData() {
    }

    private fun initTitleBar() {
        findViewById<InvitationTitleView>(R.id.titlebar)?.setTitle("我的资产")
        findViewById<InvitationTitleView>(R.id.titlebar)?.setLeftListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        }
        )
        findViewById<InvitationTitleView>(R.id.titlebar)?.setRightText("提现规则")
        findViewById<InvitationTitleView>(R.id.titlebar)?.setRightListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Until the asset data arrives, ruleUrl comes from the empty DataBean, and the
                // page opens only when CheckUtils finds the value non-empty.
                if (CheckUtils.isNotEmpty(mDataBean.ruleUrl)) {
                    ActivityRouter.openWebPage(this@LiveShowMyAssetsActivity, mDataBean.ruleUrl, "花粉提现规则", null)
                }
            }
        }
        )
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume keeps the balances current after returning from the screens
        // this activity opens.
        requestAllData()
    }

    private fun  requestAllData() {
        PersonalCenterApi.getInstance(this).
                getMyAsset(object : HttpCallback<MJBaseHttpResult<LiveShowMyAssetsEntity.DataBean>>() {
            override fun onSuccess(response: MJBaseHttpResult<LiveShowMyAssetsEntity.DataBean>, path: String) {
                // A nonzero error only closes the dialog. mDataBean and the views keep their
                // previous values, and all_layout is not made visible by this path.
                if (response.error == 0) {
                    bindAssetData(response.data)
                } else {
                    LoadingDialogHelper.getInstance().dismiss()
                }
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
            }
        }
        )
    }

    private fun bindAssetData(data: LiveShowMyAssetsEntity.DataBean?) {
        LoadingDialogHelper.getInstance().dismiss()
        if (data != null) {
            mDataBean = data
            CheckUtils.isNotEmpty(mDataBean.balance)
            if (CheckUtils.isNotEmpty(mDataBean.balance)) {
                findViewById<TextView>(R.id.balance)?.setText(mDataBean.balance)
            } else {
                findViewById<TextView>(R.id.balance)?.setText("0.0")
            }
            if (CheckUtils.isNotEmpty(mDataBean.balancebygold)) {
                findViewById<TextView>(R.id.balancebygold)?.setText(
                        "" + mDataBean.balancebygold)
            } else {
                findViewById<TextView>(R.id.balancebygold)?.setText("0")
            }
        }
        // Runs even when data is null, so the layout becomes visible with whatever text it already
        // held.
        findViewById<LinearLayout>(R.id.all_layout)?.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        var id = v?.id
        if (id == R.id.tixian) {
            var bundle = Bundle()
            // Without a balance the extra is left out, and the opened screen gets a bundle without
            // it.
            if (CheckUtils.isNotEmpty(mDataBean.balance)) {
                bundle.putString("balance", mDataBean.balance)
            }
            if (!CheckUtils.isFastClick()) {
                openActivity(GetWithdrawActivity::class.java, bundle)
            }
        } else if (id == R.id.chongzhi) {
            var bundle = Bundle()
            // Stored even when null, unlike balance in the branch above.
            bundle.putSerializable("gold_num", mDataBean.balancebygold)
            if (!CheckUtils.isFastClick()) {
                openActivity(LiveShowChongzhiActivity::class.java, bundle)
            }
        } else if (id == R.id.dashan_layout) {
            if (!CheckUtils.isFastClick()) {
                openActivity(LiveShowRewardActivity::class.java)
            }
        } else if (id == R.id.recommend_layout) {
            // A null or non-numeric balance counts as 0.0. For example, "49.5" or "abc" shows the
            // toast, while "50" or "120.00" goes on.
            if ((mDataBean.balance?.toDoubleOrNull() ?: 0.0) < 50) {
                ToastUtils.show("花粉提现不得低于50元", 1)
            } else {
                // When isLoggedIn returns false, this branch does nothing else.
                if (CheckUtils.isLoggedIn()) {
                    // Only users whose from equals "member" get the server check. Any other value,
                    // or a null user, shows the toast.
                    if (CheckUtils.isNotEmpty(userData?.from) && "member" == userData?.from) {
                        requestBindStatus()
                    } else {
                        ToastUtils.show("暂未对商家开放该功能", 1)
                    }
                }
            }
        } else if (id == R.id.tixianjilu_layout) {
            if (!CheckUtils.isFastClick()) {
                openActivity(ShareIncomeActivity::class.java)
            }
        } else if (id == R.id.cash_layout) {
        } else if (id == R.id.tv_phone) {
            // Calling toString on a null view's text yields "null", which the check below treats
            // as missing.
            var phone: String = findViewById<TextView>(R.id.tv_phone)?.text.toString()
            if (phone.isEmpty() || phone == "null") {
                ToastUtils.show("暂未获取到客服电话！", 1)
                return
            }
            // Strips leading and trailing characters at or below a space before dialing.
            UserUtils.callPhone(this,findViewById<TextView>(R.id.tv_phone)?.text.toString().trim { it <= ' ' })
        }
    }



    private fun requestBindStatus() {
        // The dialog is dismissed in both callbacks before any screen opens.
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind))
        PersonalCenterApi.getInstance(this).requestWxBindStatus(object : HttpCallback<String>() {
            override fun onSuccess(response: String, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                // An empty body only closes the dialog and opens nothing.
                if (CheckUtils.isNotEmpty(response)) {
                    checkWxBinding(response)
                }
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
            }
        })
    }

    private fun checkWxBinding(body: String?) {
        try {
            if (!CheckUtils.isEmpty(body)) {
                val jsonObject = JSONObject(body)
                // getString throws when a key is missing, and JSONObject throws on malformed text.
                // The catch below prints the trace, and no screen opens.
                val result: String? = jsonObject.getString("data")
                val error: String? = jsonObject.getString("error")
                val `object` = JSONObject(result)
                val `is_bind`: String? = `object`.getString("is_bind")
                // Both values must match. Error "0" with is_bind "1" opens
                // LiveShowGetCashActivity, while error "0" with is_bind "0", or any other error
                // value, opens the bind screen.
                if ("0" == error && "1" == `is_bind`) {
                    startActivityWithBalance(LiveShowGetCashActivity::class.java)
                } else {
                    startActivityWithBalance(LiveshowBindWXChatActivity::class.java)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds each balance extra only when it is non-empty, and skips the launch if isFastClick
     * reports a repeated tap.
     */
    private fun startActivityWithBalance(activity1: Class<*>) {
        val bundle = Bundle()
        if (CheckUtils.isNotEmpty(mDataBean.balance)) {
            bundle.putString("balance", mDataBean.balance)
        }
        if (CheckUtils.isNotEmpty(mDataBean.balancebygold)) {
            bundle.putString("balancebygold", mDataBean.balancebygold)
        }
        if (!CheckUtils.isFastClick()) {
            openActivity(activity1, bundle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the API to cancel requests under these tags once the screen is destroyed.
        PersonalCenterApi.getInstance(this).cancelRequest("isBindWx")
        PersonalCenterApi.getInstance(this).cancelRequest("getMyAsset")

    }
}
