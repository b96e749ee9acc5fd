/*
 * Reacts to the HTTP result of a reservation request: every path first dismisses the loading
 * dialog, and the host activity's reservation status is set to "是" only when the error code is 0.
 */
package com.velvaria.ui.zenrelor.activity

import app.shop.state.FlagState
import app.util.LoadingDialogHelper
import app.util.UserManager
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import com.velvaria.entity.ParamMap

class ReservationCallback(
    val activity: ZenreLorHostWorkDetailsActivity,
    val hostActivity: ZenreLorHostWorkDetailsActivity,
    val paramMap: ParamMap<String, Any>
) : HttpCallback<MJBaseHttpResult<FlagState>>() {

    override fun onSuccess(response: MJBaseHttpResult<FlagState>, path: String) {
        LoadingDialogHelper.getInstance().dismiss()
        // Only error code 0 counts as booked and shows a toast; any other code, such as 1, sets
        // "否" silently.
        if (response.error == 0) {
            hostActivity.updateReservationStatus("是")
            UserManager.showToast(activity, "预约成功")
        }
        else {
            hostActivity.updateReservationStatus("否")
        }
    }

    /**
     * A failed request is handled like a non-zero error code, with the status set to "否" and no
     * toast.
     */
    override fun onFailure(errorResponse: String) {
        LoadingDialogHelper.getInstance().dismiss()
        hostActivity.updateReservationStatus("否")
    }
}
