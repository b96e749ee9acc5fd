/*
 * Shows one coupon's details. initView stores the activity and the download_id extra and sets up
 * the title bar. initData then shows a loading dialog and requests the coupon by that id. On
 * success, the callback dismisses the dialog and fills the code, price, title, expiry and rule
 * views and a QR code image from the returned coupon. On failure, it only dismisses the dialog.
 */
package com.velvaria.ui.personalcenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.profile.ProfileRepository
import app.util.ImageManager
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import app.util.VerifyCodeTimer
import com.velvaria.R
import com.velvaria.entity.hotel.CouponsSingleEntity
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView
import com.mjhttplibrary.base.MJBaseHttpResult
import app.http.HttpCallback

class CouponCheckActivity : BaseActivity() {
    /**
     * Starts as an empty string and is replaced in initView by the intent extra, which is null if
     * the extra is absent; getRequest sends whatever value it holds when called.
     */
    private var downloadId: String? = ""
    /**
     * Set to this in initView and passed to the image loader as its context; it stays null until
     * initView runs.
     */
    private var mContext: CouponCheckActivity? = null
    override fun initData() {
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind))
        getRequest()
    }

    /**
     * Must run after initView has stored downloadId, or the request goes out with the initial
     * empty string; both callbacks dismiss the loading dialog shown in initData, so it closes on
     * failure as well as success.
     */
    private fun getRequest() {
        ProfileRepository.getInstance(this).getCouponsDetail(
            downloadId,
            object : HttpCallback<MJBaseHttpResult<CouponsSingleEntity>>() {
                override fun onFailure(errorResponse: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                }

                override fun onSuccess(
                    result: MJBaseHttpResult<CouponsSingleEntity>, path: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    // A null getData() payload skips the block below, after the dialog is
                    // already dismissed.
                    result.getData()?.let {
                        val coupon = it.coupon
                        if (coupon != null) {
                            // A non-zero error code with a non-empty message shows a toast, but
                            // the fields below are still filled; when coupon is null, neither the
                            // toast nor any field update happens.
                            if (result.getError() != 0 && StringUtils.isNotEmpty(result.getMessage())) {
                                VerifyCodeTimer.showToast(result.getMessage(), 1)
                            }
                            (findViewById(R.id.txtCode) as TextView?)?.text = coupon.exchangeCode
                            (findViewById(R.id.txtPrice) as TextView?)?.text = coupon.price
                            (findViewById(R.id.txtTitle) as TextView?)?.text = coupon.title
                            (findViewById(R.id.txtTime) as TextView?)?.text =
                                "有效期至：" + coupon.ltime
                            (findViewById(R.id.txtRule) as TextView?)?.text = coupon.rule?.toString()

                            // The QR image is fetched from a server endpoint that takes the
                            // exchange code as its data parameter, so the picture carries the same
                            // code shown in txtCode.
                            val url =
                                "https://api.shop.example:8080/shop/pub/qrCode?data=" + coupon.exchangeCode
                            ImageManager.getInstance().loadFitCenterImageChecked(
                                mContext,
                                url, findViewById<ImageView>(R.id.imgCode))
                        }
                    }
                }
            })
    }


    private fun initTitleBar() {
        (findViewById(R.id.titlebar) as InvitationTitleView?)?.setTitle("优惠券使用")
        (findViewById(R.id.titlebar) as InvitationTitleView).setLeftListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun initView() {
        mContext = this
        downloadId = intent?.getStringExtra("download_id")
        initTitleBar()
    }

    override fun initLayout(): Int = R.layout.coupon_activity_check

}
