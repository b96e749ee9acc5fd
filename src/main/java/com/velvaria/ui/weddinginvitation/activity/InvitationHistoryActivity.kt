/*
 * Shows the notes left on one invitation, whose id comes from the intent extra "xitieId", in a
 * pull-to-refresh RecyclerView. initView reads the id and builds the title bar, pull header and
 * list; initData shows a loading dialog and sends the first request, and each pull sends it again
 * through onRefreshBegin. The callback closes the dialog and the pull header on both outcomes.
 * Only a response with error 0 reaches showHistoryList, which either fills the list or hides it
 * behind empty state 6.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.invitation.service.InvitationModel
import app.base.ui.invitation.adapter.HistoryListAdapter
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import app.util.VerifyCodeTimer
import com.velvaria.R
import com.velvaria.entity.invitation.XitieHistoryListBean
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.IstPtrHeader
import com.mjhttplibrary.base.MJBaseHttpResult
import app.http.HttpCallback
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

/**
 * 喜帖留言列表
 */
class InvitationHistoryActivity : BaseActivity(), PtrHandler {

    // Views of the layout, looked up once on first use.
    private val empty_view: com.velvaria.widget.EmptyNoticeWidget by lazy { findViewById<com.velvaria.widget.EmptyNoticeWidget>(R.id.empty_view) }
    private val v_scroll: androidx.recyclerview.widget.RecyclerView by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.v_scroll) }
    private val titlebar: com.velvaria.widget.InvitationTitleView by lazy { findViewById<com.velvaria.widget.InvitationTitleView>(R.id.titlebar) }
    private var adapter: HistoryListAdapter? = null
    /**
     * Filled by getIntentData; every fetchXitieNote call sends whatever value it holds at that
     * moment.
     */
    private var xitieId = ""
    override fun initLayout(): Int {
        return R.layout.messagecenter_activity_comment_list
    }

    override fun initData() {
        // Only this first load shows a dialog; later pulls rely on the header.
        LoadingDialogHelper.getInstance().show(this@InvitationHistoryActivity, getString(R.string.tips_loadind))
        getRequest()
    }

    private fun getIntentData() {
        val intent = intent
        xitieId = intent?.getStringExtra("xitieId").toString()
    }

    private fun getRequest() {
        InvitationModel.getInstance(this).fetchXitieNote(
            xitieId,
            object : HttpCallback<MJBaseHttpResult<XitieHistoryListBean>>() {
                // A failure keeps the current list and shows the error text as a toast.
                override fun onFailure(errorResponse: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete()
                    VerifyCodeTimer.showToast(errorResponse, 1)
                }

                override fun onSuccess(
                    response: MJBaseHttpResult<XitieHistoryListBean>,
                    path: String
                ) {
                    LoadingDialogHelper.getInstance().dismiss()
                    findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete()
                    // A response with any other error code changes nothing on screen and shows no
                    // message.
                    if (response.error == 0)
                        showHistoryList(response.data)
                }
            })
    }

    private fun showHistoryList(bean: XitieHistoryListBean?) {
        // Made visible first so an earlier empty state is undone when rows arrive.
        v_scroll?.visibility = View.VISIBLE
        if (bean == null) {
            empty_view?.showEmptyView(6)
            v_scroll?.visibility = View.GONE
            return
        }
        // The adapter is cleared only when new rows exist; for an empty list its old rows stay,
        // but the RecyclerView is hidden.
        if (StringUtils.isNotEmpty(bean?.list)) {
            adapter?.clear()
            adapter?.addData(bean?.list)
        } else {
            empty_view?.showEmptyView(6)
            v_scroll?.visibility = View.GONE
        }
    }

    override fun initView() {
        getIntentData()
        initTitleBar()
        setupRefresh()
        setupRecyclerView()
    }

    override fun checkCanDoRefresh(
        frame: PtrFrameLayout,
        content: View,
        header: View
    ): Boolean {
        // A pull only starts when the list can be pulled down, that is, when it is not scrolled
        // away from its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(
            frame,
            content,
            header
        )
    }

    override fun onRefreshBegin(frame: PtrFrameLayout) {

        getRequest()
    }


    private fun initTitleBar() {
        // the layout's bar of the message centre's lists gives way to this screen's own
        findViewById<View>(R.id.title_view).visibility = View.GONE
        titlebar.visibility = View.VISIBLE
        titlebar.setTitle(resources.getString(R.string.str_invitation_note))
        titlebar.setLeftListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * The header follows the pull state, stays open until refreshComplete, and a new pull may
     * start as soon as one ends.
     */
    private fun setupRefresh() {
        val header: IstPtrHeader = IstPtrHeader(this)

        val pflRoot = findViewById<PtrFrameLayout>(R.id.pflRoot)
        pflRoot?.headerView = header
        pflRoot?.addPtrUIHandler(header)
        pflRoot?.setPtrHandler(this)
        pflRoot?.setKeepHeaderWhenRefresh(true)
        pflRoot?.setEnabledNextPtrAtOnce(true)
        pflRoot?.setBackgroundResource(R.color.color_f8f8f8)
    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(this)
        v_scroll?.layoutManager = manager
        v_scroll?.overScrollMode = View.OVER_SCROLL_NEVER
        v_scroll?.setHasFixedSize(true)
        adapter = HistoryListAdapter(this)
        v_scroll?.adapter = adapter
    }
}
