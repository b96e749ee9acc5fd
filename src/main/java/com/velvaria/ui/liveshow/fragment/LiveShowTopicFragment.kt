/*
 * Shows a paged list of items for one topic, fetched from the server. layout builds the view once,
 * reads the topic id and optional type from the arguments, sets up the RecyclerView with a loading
 * footer and requests the first page. Each successful response goes through setData, which
 * replaces or extends the adapter's items and sets the footer by comparing the item count with the
 * server's total. Scrolling near the bottom raises currentPage and requests the next page, and a
 * failed page load lowers it again. currentPage and the footer state are the shared state that
 * decide whether another load may start.
 */
package com.velvaria.ui.liveshow.fragment

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvaria.R
import com.velvaria.entity.LiveShowNewHotTopicEntity
import com.velvaria.ui.BaseNewFragment
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import app.liveshow.api.LiveShowRequestManager
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter
import com.velvaria.utils.CollectionUtils
import app.util.LoadingDialogHelper
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult

/**
 * 话题新的页面
 */

class LiveShowTopicFragment : BaseNewFragment() {
    private var layoutview: View? = null
    private var mLoadingFooter: LoadingFooter? = null
    /**
     * Total item count reported by the server; the list counts as complete once the adapter holds
     * at least this many.
     */
    private var countDatas = 0
    private var recyclerAdapter: LiveShowMainNotitleRecycleAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * 1-based page number sent with each request, raised before a load-more and lowered if that
     * load fails.
     */
    private var currentPage = 1
    private var topicId: String? = ""  //话题ID
    /**
     * Sent as "type" only when non-empty; otherwise the request omits it.
     */
    private var isJing: String? = ""  //精选

    override fun getScrollableView(): RecyclerView? = if (layoutview != null) layoutview!!.findViewById(R.id.v_scroll) else null

    override fun pullToRefresh() {

    }

    override fun refreshComplete() {

    }

    override fun releaseMemory() {

    }

    override fun layout(inflater: LayoutInflater): View {
        // The view is built and loaded only once, so returning to this fragment does not fetch the
        // data again.
        if (layoutview == null) {
            layoutview = inflater.inflate(R.layout.fragment_common_refresh, null)
            if (arguments != null) {
                topicId = arguments?.getString("topicId")
                isJing = arguments?.getString("isJing", "")
            }
            initRecycler()
            getRequest()
        } else {
            // A reused view may still be attached to its old parent; it is detached by clearing
            // that parent's children before it is returned.
            if (layoutview?.parent != null) {
                (layoutview?.parent as ViewGroup).removeAllViews()
            }
        }
        return layoutview as View
    }

    private fun initRecycler() {
        linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.layoutManager = linearLayoutManager
        recyclerAdapter = LiveShowMainNotitleRecycleAdapter(activity, "10", "1", false)
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.adapter = recyclerAdapter
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.addOnScrollListener(mOnScrollListener)
        // The guard keeps a second footer from being added if initRecycler runs again.
        if (mLoadingFooter == null) {
            mLoadingFooter = LoadingFooter(context)
            recyclerAdapter?.addFooterView(mLoadingFooter)
        }
    }

    private fun getRequest(){
    val activity = activity
    if (activity != null) {
        val parma = ArrayMap<String, Any?>()
        parma.put("page", currentPage)
        // Fixed page size of 20 items.
        parma.put("limit", 20)
        parma.put("topic_id", topicId)
        if (CollectionUtils.isNotEmpty(isJing)) {
            parma.put("type", isJing)
        }
        LiveShowRequestManager.getInstance(activity).getTopicDetails(parma, object : HttpCallback<MJBaseHttpResult<LiveShowNewHotTopicEntity>>() {
            override fun onSuccess(newHotTopicEntity: MJBaseHttpResult<LiveShowNewHotTopicEntity>?, s: String?) {
                setData(newHotTopicEntity?.data)
                LoadingDialogHelper.getInstance().dismiss()
            }

            override fun onFailure(s: String?) {
                // Only a failed load-more (footer in Loading) rolls the page back, so the next
                // scroll retries the same page; a failed first load leaves currentPage at 1.
                if (mLoadingFooter?.state == LoadingFooter.State.Loading) {
                    currentPage--
                    mLoadingFooter?.setState(LoadingFooter.State.Normal)
                }
                LoadingDialogHelper.getInstance().dismiss()
            }
        })
    }
}

    private fun setData(bean: LiveShowNewHotTopicEntity?) {
        if (bean == null) return
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.setVisibility(View.VISIBLE)
        countDatas = bean.total_count.toInt()
        // Page 1 replaces the current items and later pages append to them.
        if (currentPage == 1 && recyclerAdapter != null) {
            recyclerAdapter?.clear()
        }
        if (CollectionUtils.isNotEmpty(bean.details)) {
            recyclerAdapter?.addData(bean.details)
        }
        // Example: with total_count 45 and 20 items per page, after the third page the adapter
        // holds 45, which is at least 45, so the footer shows TheEnd. The second argument is true
        // only when more than two items are shown.
        if (recyclerAdapter?.data?.size!! >= countDatas) {
            if (recyclerAdapter?.data?.size!! > 2) {
                mLoadingFooter?.setState(LoadingFooter.State.TheEnd, true)
            } else {
                mLoadingFooter?.setState(LoadingFooter.State.TheEnd, false)
            }
        } else {
            mLoadingFooter?.setState(LoadingFooter.State.Normal)
        }
        // Shows the empty-state layout instead of the list when there are no items.
        if (CollectionUtils.isNotEmpty(recyclerAdapter?.data)) {
            layoutview?.findViewById<View>(R.id.new_emptry_img_layout)?.setVisibility(View.GONE)
            layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.setVisibility(View.VISIBLE)
        } else {
            layoutview?.findViewById<View>(R.id.new_emptry_img_layout)?.setVisibility(View.VISIBLE)
            layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.setVisibility(View.GONE)
        }
    }

    private val mOnScrollListener = object : EndlessScrollListener(2) {
        override fun onLoadMore(view: View) {
            super.onLoadMore(view)
            // Skips the request while a load is in flight or all items are loaded, so only one
            // page request runs at a time.
            if (mLoadingFooter?.state == LoadingFooter.State.Loading || mLoadingFooter?.state == LoadingFooter.State.TheEnd) {
                return
            } else {
                currentPage++
                mLoadingFooter?.state = LoadingFooter.State.Loading
                getRequest()
            }
        }
    }


    companion object {

        /**
         * The argument keys must match the ones read in layout.
         */
        fun newInstance(topicId: String, isJing: String): LiveShowTopicFragment {


            val args = Bundle()

            args.putString("topicId", topicId)
            args.putString("isJing", isJing)
            val fragment = LiveShowTopicFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
