/*
 * Shows the gift list of an invitation in a pull-to-refresh RecyclerView. Every onResume reloads
 * it behind a loading dialog, and a pull on pflRoot reloads it through onRefreshBegin without one.
 * Both paths go through requestGiftList, whose callback dismisses the dialog and ends the refresh
 * before showGiftList rewrites the list. The adapter exists only after initView has run
 * setupRecyclerView, and the null-safe calls on it do nothing before then.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.invitation.service.InvitationModel
import app.base.ui.invitation.adapter.GiftListAdapter
import app.util.LoadingDialogHelper
import app.util.ResourceUtils
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.entity.invitation.XitieListBean
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.EmptyNoticeWidget
import com.velvaria.widget.IstPtrHeader
import com.mjhttplibrary.base.MJBaseHttpResult
import app.http.HttpCallback
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

/**
 * 喜帖礼品列表
 */
class InvitationGiftActivity : BaseActivity(), PtrHandler {
    // Views of the layout, looked up once on first use.
    private val empty_view: com.velvaria.widget.EmptyNoticeWidget by lazy { findViewById<com.velvaria.widget.EmptyNoticeWidget>(R.id.empty_view) }
    private val v_scroll: androidx.recyclerview.widget.RecyclerView by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.v_scroll) }
    private val titlebar: com.velvaria.widget.InvitationTitleView by lazy { findViewById<com.velvaria.widget.InvitationTitleView>(R.id.titlebar) }
    private var adapter: GiftListAdapter? = null
    override fun initLayout(): Int {
        return R.layout.messagecenter_activity_comment_list
    }

    override fun initData() {
    }

    override fun initView() {
        initTitleBar()
        setupRecyclerView()
        setupRefresh()
    }

    /**
     * Lets the pull start only when the library's check says the list content can be pulled down,
     * so a pull on a scrolled list scrolls it instead of refreshing.
     */
    override fun checkCanDoRefresh(
        frame: PtrFrameLayout,
        content: View,
        header: View
    ): Boolean {
        return PtrDefaultHandler.checkContentCanBePulledDown(
            frame,
            content,
            header
        )
    }

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        // Passes false so no loading dialog opens; the pull header already shows progress.
        requestGiftList(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only the first, so the list is fetched again
        // each time the activity resumes.
        requestGiftList(true)
    }

    /**
     * 添加礼物列表
     */
    private fun showGiftList(bean: XitieListBean?) {
        val pflRoot = findViewById<PtrFrameLayout>(R.id.pflRoot)
        // The pull header is ended first so it closes on every path below, including a null bean.
        pflRoot.refreshComplete()
        // A null bean shows empty state 1 and returns before the clear, so the rows already in the
        // adapter stay.
        if (bean == null) {
            val emptyNoticeWidget: EmptyNoticeWidget? = findViewById<EmptyNoticeWidget>(R.id.empty_view)
            emptyNoticeWidget?.showEmptyView(1)
            return
        }
        // Old rows are dropped before new ones are added, so a reload replaces rather than
        // appends; with an empty list the adapter stays empty and empty state 0 is shown.
        adapter?.clear()
        if (StringUtils.isNotEmpty(bean?.list)) {
            empty_view?.visibility = View.GONE
            adapter?.addData(bean?.list)
        } else {
            val emptyNoticeWidget: EmptyNoticeWidget? = findViewById<EmptyNoticeWidget>(R.id.empty_view)
            emptyNoticeWidget?.showEmptyView(0)
        }
    }

    /*
     * 请求礼品列表
     * */
    private fun requestGiftList(show: Boolean) {
        if (show) {
            LoadingDialogHelper.getInstance()
                .show(this, ResourceUtils.getString2(R.string.tips_loadind))
        }
        // One request path serves both the resume load and the pull refresh, so both closing steps
        // in the callbacks run whichever way the request started.
        InvitationModel.getInstance(this).fetchXitieList(object :
            HttpCallback<MJBaseHttpResult<XitieListBean>>() {
            override fun onSuccess(
                response: MJBaseHttpResult<XitieListBean>,
                path: String
            ) {
                LoadingDialogHelper.getInstance().dismiss()
                showGiftList(response.data)
            }

            // The dialog and pull header are closed; the list and empty view keep their last state.
            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                findViewById<PtrFrameLayout>(R.id.pflRoot).refreshComplete()
            }
        })
    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(this)
        v_scroll?.layoutManager = manager
        v_scroll?.overScrollMode = View.OVER_SCROLL_NEVER
        v_scroll?.setHasFixedSize(true)
        adapter = GiftListAdapter()
        v_scroll?.adapter = adapter
    }

    /**
     * 配置titleBar
     */
    private fun initTitleBar() {
        // the layout's bar of the message centre's lists gives way to this screen's own
        findViewById<View>(R.id.title_view).visibility = View.GONE
        titlebar.visibility = View.VISIBLE
        titlebar.setTitle(resources.getString(R.string.str_invitation_gift_list))
        titlebar.setLeftListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * The header is both the pull view and a UI handler so it tracks the pull state; keeping it
     * during refresh holds it open until refreshComplete, and enabling the next pull at once lets
     * a new pull start right after one finishes.
     */
    private fun setupRefresh() {
        val header: IstPtrHeader = IstPtrHeader(this)
        val pflRoot = findViewById<PtrFrameLayout>(R.id.pflRoot)
        pflRoot.headerView = header
        pflRoot.addPtrUIHandler(header)
        pflRoot.setPtrHandler(this)
        pflRoot.setKeepHeaderWhenRefresh(true)
        pflRoot.setEnabledNextPtrAtOnce(true)
        pflRoot.setBackgroundResource(R.color.color_f8f8f8)
    }
}
