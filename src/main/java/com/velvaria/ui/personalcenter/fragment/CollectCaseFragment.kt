/*
 * Shows a paged, lazily loaded list of case records fetched through PersonalCenterApi, in a
 * RecyclerView that ends with a LoadingFooter. initViews builds the list and wires the action
 * button, and lazyLoad sends the first request for page 1. Scrolling near the end calls
 * onLoadMore, which moves currentPage forward and requests the next page of 20. setData clears the
 * list on page 1, appends each page and sets the footer to Normal or TheEnd by comparing the
 * loaded count with total_count. On failure the page counter is moved back so the same page is
 * fetched again.
 */
package com.velvaria.ui.personalcenter.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.velvaria.R
import com.velvaria.entity.DirectCaseListEntity
import com.velvaria.ui.BaseLazyInitFragment
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.lexidirect.adapter.directcase.CaseListAdapter
import com.velvaria.ui.personalcenter.api.PersonalCenterApi
import com.velvaria.utils.ActivityRouter
import com.velvaria.utils.CheckUtils
import app.util.LoadingDialogHelper
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult

/**
 * 我的收藏-已收藏
 */
class CollectCaseFragment : BaseLazyInitFragment() {

    private var layoutview: View? = null
    private var mLoadingFooter: LoadingFooter? = null
    //数据集总数
    private var countDatas = 0
    //当前页码
    private var currentPage = 1
    private val mOnScrollListener = object : EndlessScrollListener(2) {
        override fun onLoadMore(view: View) {
            super.onLoadMore(view)
            // The footer state works as a guard: while a page is loading or every item is already
            // loaded, scroll events are ignored, so only one page request runs at a time.
            if (mLoadingFooter?.state == LoadingFooter.State.Loading || mLoadingFooter?.state == LoadingFooter.State.TheEnd) {
                return
            } else {
                // The page is incremented before the request because getRequest reads currentPage
                // when it builds the call, and onFailure undoes this step.
                currentPage++
                getRequest()
                mLoadingFooter?.state = LoadingFooter.State.Loading
            }
        }
    }

    private var recyclerAdapter: CaseListAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_common_refresh
    }

    override fun initViews(view: View?) {
        layoutview = view
        initRecycler()
        val btn = layoutview?.findViewById<Button>(R.id.btn_action)
        btn?.setOnClickListener { ActivityRouter.navigate(activity) }
    }

    override fun lazyLoad() {
        getRequest()
    }



    private fun initRecycler() {
        linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.layoutManager = linearLayoutManager
        recyclerAdapter = CaseListAdapter(activity)
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.adapter = recyclerAdapter
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.addOnScrollListener(mOnScrollListener)
        // The null check keeps the footer from being added to the adapter a second time if
        // initViews runs again.
        if (mLoadingFooter == null) {
            mLoadingFooter = LoadingFooter(context)
            recyclerAdapter?.addFooterView(mLoadingFooter)
        }
    }

    /**
     * 获取我的案例收藏
     */
    private fun getRequest() {
        // The page size is fixed at 20, and both callbacks dismiss the loading dialog, so it
        // closes whether the request succeeds or fails.
        PersonalCenterApi.getInstance(activity).loadCases(currentPage, 20, object : HttpCallback<MJBaseHttpResult<DirectCaseListEntity>>() {
            override fun onSuccess(response: MJBaseHttpResult<DirectCaseListEntity>, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                setData(response.data)
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                // Rolls back only when a load-more was in flight: a failed page 3 sets currentPage
                // back to 2, so the next scroll asks for page 3 again. A failed first request
                // leaves the footer as it was.
                if (mLoadingFooter?.state == LoadingFooter.State.Loading) {
                    if (currentPage > 1) currentPage--
                    mLoadingFooter?.state = LoadingFooter.State.Normal
                }
            }
        })
    }

    /**
     * 加载数据
     *
     * @param bean
     */
    private fun setData(bean: DirectCaseListEntity?) {
        try {
            if (bean != null) {
                // If total_count is not numeric or does not parse, countDatas keeps its previous
                // value.
                if (CheckUtils.isNumeric(bean.total_count)) {
                    try {
                        countDatas = bean.total_count.toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                //第一页的时候清空数据
                if (currentPage == 1 && recyclerAdapter != null) {
                    recyclerAdapter?.clear()
                }
                if (CheckUtils.isNotEmpty(bean.cases))
                    recyclerAdapter?.addData(bean.cases)

                // With a total of 45 and pages of 20, the adapter holds 45 items after page 3, so
                // the footer becomes TheEnd and onLoadMore stops requesting.
                if (recyclerAdapter?.data?.size!! >= countDatas) {

                    if (recyclerAdapter?.data?.size!! <= 2)
                        mLoadingFooter?.setState(LoadingFooter.State.TheEnd, false)
                    else
                        mLoadingFooter?.setState(LoadingFooter.State.TheEnd, true)
                } else {
                    mLoadingFooter?.setState(LoadingFooter.State.Normal)
                }
                // Shows the empty placeholder or the list, depending on whether the adapter holds
                // any items after this page is applied.
                if (CheckUtils.isNotEmpty(recyclerAdapter?.data)) {
                    layoutview?.findViewById<View>(R.id.emptry_img_layout)?.setVisibility(View.GONE)
                    layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.setVisibility(View.VISIBLE)
                } else {
                    layoutview?.findViewById<View>(R.id.emptry_img_layout)?.setVisibility(View.VISIBLE)
                    layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.setVisibility(View.GONE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Takes no arguments, so a new fragment starts on page 1 with an empty list.
         */
        fun newInstance():CollectCaseFragment{
            val fragment = CollectCaseFragment()
            return fragment
        }
    }
}
