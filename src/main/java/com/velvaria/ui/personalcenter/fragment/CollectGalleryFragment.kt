/*
 * Shows the user's collected gallery items in a two-column staggered grid, fetched 20 per page.
 * lazyLoad requests the current page, which is page 1 on first load. After that, the scroll
 * listener advances currentPage and requests the next page. Every response goes through setData.
 * On page 1 it replaces the list; on later pages it appends. It then sets the footer state by
 * comparing the loaded count with the server's total, and switches between the grid and the empty
 * layout. A failed request moves the page back, so the next scroll asks for the same page again.
 */
package com.velvaria.ui.personalcenter.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.Button
import com.velvaria.R
import com.velvaria.entity.DirectGalleryEntity
import com.velvaria.ui.BaseLazyInitFragment
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.lexidirect.adapter.gallery.DirectGalleryAdapter
import com.velvaria.ui.personalcenter.api.PersonalCenterApi
import com.velvaria.ui.weddinginvitation.decoration.GridSpaceItemDecoration
import com.velvaria.utils.ActivityRouter
import com.velvaria.utils.CheckUtils
import com.velvaria.utils.DensityUtils
import app.util.LoadingDialogHelper
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult

/**
 * desc 我的收藏  视点
 */
class CollectGalleryFragment : BaseLazyInitFragment() {
    private var layoutView: View? = null
    private var recyclerAdapter: DirectGalleryAdapter? = null
    private var linearLayoutManager: StaggeredGridLayoutManager? = null
    private var mLoadingFooter: LoadingFooter? = null
    private val mOnScrollListener = object : EndlessScrollListener(2) {
        override fun onLoadNextPage(view: View) {
            super.onLoadNextPage(view)
            // Loading blocks a second request while one is already running, and TheEnd stops
            // paging once everything is loaded; in either state this callback does nothing.
            if (mLoadingFooter?.getState() == LoadingFooter.State.Loading || mLoadingFooter?.getState() == LoadingFooter.State.TheEnd) {
                //正在加载  或加载完成之后
            } else {
                // The page is raised before the request because getRequest reads currentPage.
                // onFailure lowers it again if the request fails.
                currentPage++
                getRequest()
                mLoadingFooter?.setState(LoadingFooter.State.Loading)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_refresh
    }

    override fun initViews(view: View?) {
        layoutView = view
        initRecycler()

        layoutView?.apply {
            findViewById<Button>(R.id.btn_action)?.apply {
                setOnClickListener {
                    ActivityRouter.navigate(activity)
                }
            }
        }
    }

    override fun lazyLoad() {
        getRequest()
    }

    private fun initRecycler() {
        linearLayoutManager = StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL)
        linearLayoutManager!!.isItemPrefetchEnabled = false
        layoutView?.let {
            it.findViewById<RecyclerView>(R.id.v_scroll)?.setHasFixedSize(true)
            it.findViewById<RecyclerView>(R.id.v_scroll)?.itemAnimator = null
            it.findViewById<RecyclerView>(R.id.v_scroll)?.layoutManager = linearLayoutManager
            // Spacing is 15dp converted to pixels, with the column count matching the layout
            // manager's 2 spans.
            it.findViewById<RecyclerView>(R.id.v_scroll)?.addItemDecoration(GridSpaceItemDecoration(DensityUtils.dp2px(activity, 15f), 2, false))
        }
        recyclerAdapter = DirectGalleryAdapter()
        layoutView?.let {
            it.findViewById<RecyclerView>(R.id.v_scroll)?.adapter = recyclerAdapter
            it.findViewById<RecyclerView>(R.id.v_scroll)?.addOnScrollListener(mOnScrollListener)
        }
        // The footer sits after the items, and its state is what the scroll listener checks before
        // paging.
        if (mLoadingFooter == null) {
            mLoadingFooter = LoadingFooter(context)
            recyclerAdapter?.addFooterView(mLoadingFooter)
        }
    }

    /**
     * This is the server's total count. It stays 0 until a response carries a parseable total.
     * While it is 0, any loaded size counts as complete and the footer goes to TheEnd.
     */
    private var countDatas: Int = 0
    private var currentPage = 1
    private fun getRequest() {
        // The second argument is the page size, so page 3 asks for items 41 to 60.
        PersonalCenterApi.getInstance(activity).getCollectGalleryList(currentPage, 20, object : HttpCallback<MJBaseHttpResult<DirectGalleryEntity>>() {
            override fun onSuccess(response: MJBaseHttpResult<DirectGalleryEntity>, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                setData(response.getData())
            }

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                // If page 3 fails, currentPage goes back to 2 and the footer returns to Normal, so
                // the next scroll retries page 3. Page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--
                }
                mLoadingFooter?.setState(LoadingFooter.State.Normal)
            }
        })
    }

    private fun setData(galleryList: DirectGalleryEntity?) {
        if (galleryList == null) {
            return
        }
        try {
            // If the total can't be parsed, the value from an earlier response is kept.
            if (CheckUtils.isNotEmpty(galleryList.getTotal_count())) {
                try {
                    countDatas = Integer.parseInt(galleryList.getTotal_count())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            // A page-1 response replaces the whole list instead of adding to it.
            if (currentPage == 1 && recyclerAdapter != null) {
                recyclerAdapter?.clear()
            }
            if (CheckUtils.hasItems(galleryList.getGallery_list())) {
                recyclerAdapter?.addData(galleryList.getGallery_list())
            }
            // all items loaded: show the end footer, visible only when the list has more than 2 items
            if (recyclerAdapter?.data?.size!! >= countDatas) {
                // Example: with a total of 45, pages of 20, 20 and 5 give 45 loaded, so the footer
                // goes to TheEnd and is shown. With 30 of 45 loaded, it goes to Normal and paging
                // continues.
                if (recyclerAdapter?.data?.size!! <= 2) {
                    mLoadingFooter?.setState(LoadingFooter.State.TheEnd, false)
                } else {
                    mLoadingFooter?.setState(LoadingFooter.State.TheEnd, true)
                }
            } else {
                mLoadingFooter?.setState(LoadingFooter.State.Normal)
            }

            // The empty layout appears whenever the adapter holds no items, including after a
            // page-1 response with an empty gallery list.
            if (CheckUtils.hasItems(recyclerAdapter?.data)) {
                layoutView?.findViewById<View>(R.id.emptry_img_layout)?.visibility = View.GONE
                layoutView?.findViewById<RecyclerView>(R.id.v_scroll)?.visibility = View.VISIBLE
            } else {
                layoutView?.findViewById<View>(R.id.emptry_img_layout)?.visibility = View.VISIBLE
                layoutView?.findViewById<RecyclerView>(R.id.v_scroll)?.visibility = View.GONE

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): CollectGalleryFragment {
            return CollectGalleryFragment()
        }
    }

}
