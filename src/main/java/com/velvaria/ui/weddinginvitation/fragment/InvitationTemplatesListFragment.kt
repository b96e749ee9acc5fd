/*
 * Shows a two-column grid of invitation templates for one tag id. It loads the grid one page at a
 * time from InvitationModel, with pull-to-refresh and load-more. layout() builds the view once and
 * requests page 1. Each response goes to setItemRespose on success, or is handled in onFailure.
 * Both update the adapter, the LoadingFooter state and the empty layout. The scroll listener and
 * onRefreshBegin change currentPage before they call getRequest. A broadcast receiver is
 * registered in layout() and removed in onDestroyView; it redraws the grid when its action
 * arrives. Both request callbacks cast the host to ChooseInvitationTemplatesActivity, so the
 * fragment must live in that activity.
 */
package com.velvaria.ui.weddinginvitation.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.velvaria.R
import com.velvaria.entity.invitation.XitieSampleBean
import com.velvaria.entity.invitation.XitieSampleListBean
import com.velvaria.ui.BaseFragment
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter.State
import com.velvaria.ui.weddinginvitation.activity.ChooseInvitationTemplatesActivity
import com.velvaria.ui.weddinginvitation.adapter.InvitationTemplatesChooseAdapter
import app.invitation.service.InvitationModel
import com.velvaria.ui.weddinginvitation.helper.InvitationDetailLauncher
import com.velvaria.utils.CheckUtils
import com.velvaria.utils.DensityUtils
import com.velvaria.widget.IstPtrHeader
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class InvitationTemplatesListFragment : BaseFragment(), PtrHandler {
    private lateinit var recyclerView: RecyclerView
    private lateinit var pflRoot: PtrFrameLayout
    private lateinit var emptyLayout: View
    private var recyclerAdapter: InvitationTemplatesChooseAdapter? = null
    private var mLoadingFooter: LoadingFooter? = null
    private val mOnScrollListener: EndlessScrollListener = object : EndlessScrollListener(2) {
        // The footer state guards this call. Loading blocks a second request while one is running,
        // and TheEnd stops paging once every row has loaded. currentPage is raised before the
        // request, and onFailure lowers it again.
        override fun onLoadMore(view: View) {
            super.onLoadMore(view)
            // 设置正在加载更多
            if (mLoadingFooter!!.getState() !== State.Loading) {
                if (mLoadingFooter!!.getState() !== State.TheEnd) {
                    mLoadingFooter!!.setState(State.Loading)
                    ++currentPage
                    getRequest()
                }
            }
        }
    }
    /**
     * Total row count taken from total_count on page 1. If parsing fails, the previous value (0 at
     * first) stays, and setItemRespose uses it to decide TheEnd.
     */
    private var countDatas = 0
    private val pageSize = 20
    /**
     * One-based page index sent with pageSize to fetchSampleList.
     */
    private var currentPage = 1
    private var rootView: View? = null

    /**
     * Stays "" when there are no arguments; the "0" default applies only when the bundle lacks the
     * "id" key.
     */
    private var tagId = ""
    /**
     * Replaced by each non-null successful response and passed to the detail screen on item click.
     */
    private var vipUrl = ""

    override fun layout(inflater: LayoutInflater): View {
        // rootView is kept across view recreation. The first call reads arguments, builds the grid
        // and loads page 1. Later calls only detach the cached view from its old parent so it can
        // be attached again, so loaded data is kept and nothing is refetched.
        if (null == rootView) {
            val bundle: Bundle? = getArguments()
            if (null != bundle) {
                tagId = bundle.getString("id", "0")
            }
            rootView = inflater.inflate(R.layout.fragment_ist_common_refresh_base, null)
            initRecyclerView(rootView!!)
            currentPage = 1
            getRequest()
        } else {
            val parent: ViewParent? = rootView?.getParent()
            if (null != parent) {
                (parent as ViewGroup).removeView(rootView)
            }
        }
        // Registered on every layout() call; onDestroyView pairs each with an unregister.
        initReceiverMsg()
        return rootView!!
    }

    override fun releaseMemory() {}

    fun initRecyclerView(v: View) {
        recyclerView = v.findViewById(R.id.v_scroll)
        pflRoot = v.findViewById(R.id.pflRoot)
        emptyLayout = v.findViewById(R.id.empty_img_layout)
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // Two columns, scrolling vertically.
        val manager = GridLayoutManager(getActivity(), 2,
                GridLayoutManager.VERTICAL, false)
        recyclerView.setLayoutManager(manager)
        recyclerView.setHasFixedSize(true)
        recyclerView.setPadding(DensityUtils.dip2px(getActivity(), 15f),
                0, DensityUtils.dip2px(getActivity(), 5f), 0)
        recyclerView.setBackgroundResource(R.color.transcolor)
        recyclerAdapter = InvitationTemplatesChooseAdapter()
        recyclerAdapter!!.setOnItemClickListener(object : LoadMoreAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (recyclerAdapter != null) {
                    // Positions at or past the data size, such as the footer row, are ignored.
                    if (recyclerAdapter!!.getDataList().size > position) {
                        val item: XitieSampleBean? = recyclerAdapter!!.getDataList().get(position)
                        if (item != null) {
                            InvitationDetailLauncher.openDetail(getActivity(), item,
                                    0, null, "", vipUrl)
                        }
                    }
                }
            }
        })
        recyclerView.setAdapter(recyclerAdapter)
        recyclerView.addOnScrollListener(mOnScrollListener)
        // The footer is created and added only once, so the adapter never holds two footers.
        if (mLoadingFooter == null) {
            mLoadingFooter = LoadingFooter(getContext())
            recyclerAdapter!!.addFooterView(mLoadingFooter)
        }

        pflRoot.setEnabledNextPtrAtOnce(true)
        // The header is both the visible view and a UI handler, so it follows pull progress; the
        // fragment itself receives the refresh callbacks.
        val header = IstPtrHeader(getContext()!!)
        pflRoot.setHeaderView(header)
        pflRoot.addPtrUIHandler(header)
        pflRoot.setPtrHandler(this)
        pflRoot.setKeepHeaderWhenRefresh(true)
        pflRoot.setBackgroundResource(R.color.color_f8f8f8)
    }

    /**
     * 实例化Fragment
     */
    companion object {
        fun newInstance(id: String): InvitationTemplatesListFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            val fragment = InvitationTemplatesListFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * 获取列表数据
     */
    private fun getRequest() {
        // Skips the request when the fragment is not attached to an activity.
        if (getActivity() != null && isAdded()) {
            InvitationModel.getInstance(getActivity())
                    .fetchSampleList(tagId, currentPage, pageSize, object : HttpCallback<MJBaseHttpResult<XitieSampleListBean>>() {
                        override fun onSuccess(response: MJBaseHttpResult<XitieSampleListBean>, path: String) {
                            if (getActivity() != null) {
                                (getActivity() as ChooseInvitationTemplatesActivity).stopLoad()
                            }
                            setItemRespose(response.data)
                        }

                        override fun onFailure(errorResponse: String) {
                            if (getActivity() != null) {
                                (getActivity() as ChooseInvitationTemplatesActivity).stopLoad()
                            }
                            // The refresh spinner must be stopped here too, or it would keep
                            // spinning after a failed pull.
                            pflRoot.refreshComplete()
                            // Rolls back a failed load-more so the next scroll asks for the same
                            // page. For example, if page 3 fails, currentPage returns to 2 and the
                            // next scroll asks for 3 again. Setting the footer back to Normal lets
                            // the scroll listener try once more.
                            if (currentPage > 1) {
                                --currentPage
                                mLoadingFooter?.setState(State.Normal)
                            }
                            emptyLayout.setVisibility(View.VISIBLE)
                        }
                    })
        }
    }

    /**
     * 获取列表数据成功后设置数据到adapter
     */
    private fun setItemRespose(itemResposeBeen: XitieSampleListBean?) {
        // Ends the pull-to-refresh animation before any early return.
        pflRoot.refreshComplete()
        recyclerView.setVisibility(View.VISIBLE)
        if (null == itemResposeBeen) {
            emptyLayout.setVisibility(View.VISIBLE)
            return
        }
        vipUrl = itemResposeBeen.vip_url
        // Page 1 means a first load or a refresh, so the total is read again and the old rows are
        // cleared; the new rows replace them instead of being appended.
        if (currentPage == 1) {
            try {
                countDatas = itemResposeBeen.total_count.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            recyclerAdapter!!.clearData()
        }
        if (CheckUtils.isNotEmpty(itemResposeBeen.getList())) {
            recyclerAdapter!!.addData(itemResposeBeen.getList())
        }
        // Example: with total_count 45 and pageSize 20, the list holds 20, then 40, then 45 rows.
        // Only after page 3 is 45 >= 45, so the footer becomes TheEnd. If countDatas is still 0,
        // the first page already ends paging.
        if (recyclerAdapter!!.getDataList().size >= countDatas) {
            mLoadingFooter!!.setState(State.TheEnd, false)
        } else {
            mLoadingFooter!!.setState(State.Normal)
        }
        // Whether the empty layout shows depends on the whole accumulated list, not just this
        // page.
        if (CheckUtils.isNotEmpty(recyclerAdapter!!.getDataList())) {
            emptyLayout.setVisibility(View.GONE)
            recyclerView.setVisibility(View.VISIBLE)
        } else {
            emptyLayout.setVisibility(View.VISIBLE)
            recyclerView.setVisibility(View.GONE)
        }
    }

    /**
     * A refresh may start only when the content is scrolled to its top.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
    }

    /**
     * Restarts from page 1. setItemRespose then clears the list and resets the footer from the new
     * total.
     */
    override fun onRefreshBegin(frame: PtrFrameLayout) {
        currentPage = 1
        getRequest()
    }

    var receiverMSG: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Redraws the current items without fetching again, for example so their rows reflect
            // changes made elsewhere.
            if (intent.getAction() == "com.velvaria.ui.editorinvitations.fragment.WeddingInvitationTemplistFragment") {
                recyclerAdapter!!.notifyDataSetChanged()
            }
        }
    }
    /**
     * True while receiverMSG is registered, so that onDestroyView unregisters it at most once per
     * registration.
     */
    private var isReceiver = true

    /**
     * 请求刷新列表页fragment
     */
    private fun initReceiverMsg() {
        val receiverFilter = IntentFilter()
        receiverFilter.addAction("com.velvaria.ui.editorinvitations.fragment.WeddingInvitationTemplistFragment")
        getActivity()!!.registerReceiver(receiverMSG, receiverFilter)
        isReceiver = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Exceptions thrown while unregistering are caught and printed, so they do not stop
            // view teardown.
            if (null != receiverMSG && isReceiver) {
                getActivity()!!.unregisterReceiver(receiverMSG)
            }
            isReceiver = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
