/*
 * Shows the user's collected products as a vertical list that loads pages of 20 items. lazyLoad
 * fetches the first page. The scroll listener advances currentPage and calls getRequest. On
 * success the response goes to setData; on failure the page is rolled back. The LoadingFooter
 * state, shared by the listener and both callbacks, keeps requests from overlapping. setData
 * compares the adapter's item count with the server's total to choose between more pages and the
 * end, and switches between the list and the empty layout.
 */
package com.velvaria.ui.personalcenter.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.velvaria.R
import com.velvaria.entity.ShopProductsEntity
import com.velvaria.ui.BaseLazyInitFragment
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.lexidirect.adapter.DirectProductListAdapter
import com.velvaria.ui.personalcenter.api.PersonalCenterApi
import com.velvaria.utils.ActivityRouter
import com.velvaria.utils.CheckUtils
import app.util.LoadingDialogHelper
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult

import `in`.srain.cube.views.ptr.PtrFrameLayout

class CollectProductFragment : BaseLazyInitFragment() {

    private var layoutview: View? = null
    private var mLoadingFooter: LoadingFooter? = null
    /**
     * Total item count reported by the server. If the field is empty or fails to parse, it keeps
     * its previous value, which starts at 0, so the first page is then treated as the last.
     */
    private var countDatas: Int = 0
    private var recyclerAdapter: DirectProductListAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * The page number starts at 1. While it is 1, setData clears the adapter before adding items,
     * so a first-page result replaces the list instead of extending it.
     */
    private var currentPage: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_refresh
    }

    override fun initViews(view: View?) {
        layoutview = view
        initRecycler()

        layoutview?.findViewById<Button>(R.id.btn_action)?.setOnClickListener { ActivityRouter.navigate(activity) }
    }

    override fun lazyLoad() {
        getRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun initRecycler() {
        linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.layoutManager = linearLayoutManager
        recyclerAdapter = DirectProductListAdapter(activity)
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.adapter = recyclerAdapter

        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.addOnScrollListener(mOnScrollListener)
        // The null check keeps the footer from being created and added more than once while this
        // fragment instance lives.
        if (mLoadingFooter == null) {
            mLoadingFooter = LoadingFooter(context)
            recyclerAdapter?.addFooterView(mLoadingFooter)
        }
    }

    private fun getRequest() {
        // Both callbacks dismiss the loading dialog and end any pull-to-refresh before they handle
        // the result.
        PersonalCenterApi.getInstance(activity).getCollectProducts(currentPage, 20, object : HttpCallback<MJBaseHttpResult<ShopProductsEntity>>() {
            override fun onSuccess(response: MJBaseHttpResult<ShopProductsEntity>, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                layoutview?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete()
                setData(response.data)
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                layoutview?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete()
                // The footer is only in Loading when onLoadMore started the request. A failed
                // first load therefore leaves currentPage at 1, while a failed later page steps
                // back so the next scroll asks for the same page again.
                if (mLoadingFooter?.state == LoadingFooter.State.Loading) {
                    currentPage--
                    mLoadingFooter?.setState(LoadingFooter.State.Normal)
                }
            }
        })
    }

    // Requests the next page when the list reaches its end, unless a load is running or everything is loaded
    private val mOnScrollListener = object : EndlessScrollListener(2) {
        override fun onLoadMore(view: View) {
            super.onLoadMore(view)
            if (mLoadingFooter?.state == LoadingFooter.State.Loading || mLoadingFooter?.state == LoadingFooter.State.TheEnd) {
                return
            }
            // The page advances before the request and is rolled back in onFailure.
            currentPage++
            getRequest()
            // The Loading state makes the guard above drop further scroll triggers until setData
            // or onFailure sets Normal or TheEnd.
            mLoadingFooter?.setState(LoadingFooter.State.Loading)
        }
    }


    private fun setData(entity: ShopProductsEntity?) {
        try {
            if (entity != null) {
                if (CheckUtils.isNotEmpty(entity.totoal_count)) {
                    try {
                        // For example, a total of "45" sets countDatas to 45.
                        countDatas = Integer.parseInt(entity.totoal_count)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }

                }

                if (currentPage == 1 && recyclerAdapter != null) {
                    recyclerAdapter?.clear()
                }

                if (CheckUtils.isNotEmpty(entity.getProducts())) {
                    recyclerAdapter?.addData(entity.getProducts())
                }

                // With a total of 45, the list holds 40 items after page 2, which is fewer than
                // 45, so the state goes back to Normal. After page 3 it holds 45, so the state
                // becomes TheEnd. The second argument is false when the list has two items or
                // fewer, and true otherwise.
                if (recyclerAdapter?.getData()!!.size >= countDatas) {
                    if (recyclerAdapter?.getData()!!.size <= 2) {
                        mLoadingFooter?.setState(LoadingFooter.State.TheEnd, false)
                    } else {
                        mLoadingFooter?.setState(LoadingFooter.State.TheEnd, true)
                    }

                } else {
                    mLoadingFooter?.setState(LoadingFooter.State.Normal)
                }

                // When the adapter has no items, the empty layout is shown and the list is hidden;
                // otherwise the reverse.
                if (CheckUtils.isNotEmpty(recyclerAdapter?.getData())) {
                    layoutview?.findViewById<View>(R.id.emptry_img_layout)?.visibility = View.GONE
                    layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.visibility = View.VISIBLE
                } else {
                    layoutview?.findViewById<View>(R.id.emptry_img_layout)?.visibility = View.VISIBLE
                    layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Any exception, including one thrown by getData()!!, is only printed, so the steps
            // that had not yet run are skipped.
            e.printStackTrace()
        }

    }

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle. No arguments are read back in this
         * class.
         */
        fun newInstance(): CollectProductFragment {
            val args = Bundle()

            val fragment = CollectProductFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
