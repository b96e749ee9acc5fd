/*
 * Shows the user's past feedback entries in a pull-to-refresh list and opens the feedback form
 * from a button. initView wires the title bar, pull header, list and button, and initData shows a
 * loading dialog and starts the first fetch. The same getRequest runs for that first load, for
 * each pull-to-refresh, and when the feedback form returns RESULT_OK. Both request callbacks close
 * the dialog and end the refresh. On success, dispatchFeedback either fills the adapter or swaps
 * the list for the empty notice.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.module.invitation.adapter.FeedbackAdapter
import app.invitation.service.InvitationModel
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import app.util.VerifyCodeTimer
import app.http.HttpCallback
import com.velvaria.R
import com.velvaria.entity.invitation.XitieFeedBackEntity
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.IstPtrHeader
import com.mjhttplibrary.base.MJBaseHttpResult
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

/**
 * Acts as its own PtrHandler, so the pull-to-refresh frame asks this class whether a pull may
 * start and calls onRefreshBegin to reload.
 */
class InvitationFeedbackHistoryActivity : BaseActivity(), PtrHandler {

    // Views of the layout, looked up once on first use.
    private val btnSendQuestion: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.btnSendQuestion) }
    private val empty_view: com.velvaria.widget.EmptyNoticeWidget by lazy { findViewById<com.velvaria.widget.EmptyNoticeWidget>(R.id.empty_view) }
    private val pflRoot: `in`.srain.cube.views.ptr.PtrFrameLayout by lazy { findViewById<`in`.srain.cube.views.ptr.PtrFrameLayout>(R.id.pflRoot) }
    private val v_scroll: androidx.recyclerview.widget.RecyclerView by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.v_scroll) }
    private val titlebar: com.velvaria.widget.InvitationTitleView by lazy { findViewById<com.velvaria.widget.InvitationTitleView>(R.id.titlebar) }
    /**
     * Created in initRecyclerView; stays null until then, which is why calls on it use safe calls.
     */
    private var adapter: FeedbackAdapter? = null

    override fun initData() {
        // The dialog is dismissed in both the success and the failure callback of getRequest.
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind))
        getRequest()
    }

    override fun initView() {
        initTitleBar()
        initPtrHeader()
        initRecyclerView()
        btnSendQuestion.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("positionFrom", "请帖列表-教程")
            // Request code 1000 is the one onActivityResult matches to reload the list.
            openActivityResult(InvitationFeedbackActivity::class.java, bundle, 1000)
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        v_scroll?.setLayoutManager(layoutManager)
        v_scroll?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        v_scroll?.setHasFixedSize(true)
        adapter = FeedbackAdapter(this)
        v_scroll?.setAdapter(adapter)
    }

    private fun initPtrHeader() {
        val header = IstPtrHeader(this)
        pflRoot?.setHeaderView(header)
        pflRoot?.addPtrUIHandler(header)
        // The header is added as a UI handler so it follows the pull state; this activity supplies
        // checkCanDoRefresh and onRefreshBegin.
        pflRoot?.setPtrHandler(this)
    }

    private fun initTitleBar() {
        titlebar.setTitle("历史反馈")
        titlebar.setLeftListener {
            finish()
        }
    }

    override fun initLayout() = R.layout.xitie_feedback_history

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        getRequest()
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        // A pull only starts a refresh when the list content can be pulled down, that is, when it
        // is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
    }

    private fun getRequest() {
        InvitationModel.getInstance(this)
                .fetchIdeaHistory(object : HttpCallback<MJBaseHttpResult<XitieFeedBackEntity>>() {
                    override fun onSuccess(response: MJBaseHttpResult<XitieFeedBackEntity>, path: String) {
                        LoadingDialogHelper.getInstance().dismiss()
                        // Ends the refresh animation whatever the response code, so a pull never
                        // stays stuck in the refreshing state.
                        pflRoot.refreshComplete()
                        // Only error code 0 changes the list; any other code leaves the current
                        // entries and shows no message.
                        if (response.error == 0) {
                            this@InvitationFeedbackHistoryActivity.dispatchFeedback(response.data)
                        }
                    }

                    override fun onFailure(errorResponse: String) {
                        LoadingDialogHelper.getInstance().dismiss()
                        pflRoot.refreshComplete()
                        // The failure text from the callback is shown to the user as a toast.
                        VerifyCodeTimer.showToast(errorResponse, 1)
                    }
                })

    }

    private fun dispatchFeedback(feedList: XitieFeedBackEntity?) {
        // Made visible first, so a list hidden by an earlier empty result shows again when entries
        // arrive.
        v_scroll?.visibility = View.VISIBLE
        if (feedList == null) {
            empty_view?.showEmptyView(6)
            v_scroll?.visibility = View.GONE
            return
        }
        if (StringUtils.isNotEmpty(feedList.ideaList)) {
            // Cleared before adding, so each reload replaces the entries instead of appending
            // duplicates.
            adapter?.clear()
            adapter?.addData(feedList.ideaList!!)
        } else {
            empty_view?.showEmptyView(6)
            v_scroll?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the list after a new feedback was sent
        when (resultCode) {
            // A cancelled form, or any other request code, leaves the list unchanged.
            Activity.RESULT_OK -> when (requestCode) {
                1000 -> getRequest()
            }

        }
    }
}
