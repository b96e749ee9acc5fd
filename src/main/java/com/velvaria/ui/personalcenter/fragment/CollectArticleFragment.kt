/*
 * Shows the user's collected articles in a list paged 20 at a time, loaded when the fragment is
 * first shown. The first request comes from lazyLoad, and later pages come from the scroll
 * listener, which bumps currentPage and requests again. setData clears the list on page 1 and
 * appends each page. It then compares the item count with the server total to set the footer, and
 * switches between the list and an empty-state layout. currentPage and the footer state are shared
 * by the listener, the request callbacks and setData.
 */
package com.velvaria.ui.personalcenter.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.velvaria.R
import com.velvaria.entity.article.ArticleListBean
import com.velvaria.ui.BaseLazyInitFragment
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.personalcenter.adapter.ArticleListAdapter
import com.velvaria.ui.webview.api.ArticleApi
import com.velvaria.utils.CollectionUtils
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import com.velvaria.utils.ProductRouter
import com.mjhttplibrary.RequestCallback
import com.mjhttplibrary.base.MJBaseHttpResult

class CollectArticleFragment : BaseLazyInitFragment() {

    /**
     * Root view from initViews. Every later view lookup goes through it, so any lookup made before
     * initViews finds nothing.
     */
    private var layoutView: View? = null
    private var mLoadingFooter: LoadingFooter? = null
    /**
     * Total item count reported by the server with the latest page.
     */
    private var countDatas: Int = 0
    private var recyclerAdapter: ArticleListAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Page number sent with each request, starting at 1. Page 1 means a fresh load that replaces
     * the list.
     */
    private var currentPage: Int = 1


    override fun initViews(view: View?) {
        layoutView = view
        initRecycler()
        layoutView?.findViewById<Button>(R.id.btn_action)?.setOnClickListener {
            ProductRouter.openWebView(activity, "")
        }
    }

    override fun lazyLoad() {
        getRequest()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_common_refresh
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun initRecycler() {
        linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        layoutView?.findViewById<RecyclerView>(R.id.v_scroll)?.layoutManager = linearLayoutManager
        // Tapping an article opens its detail page with the article's id and title.
        recyclerAdapter = ArticleListAdapter(activity) { article, _ ->
            JumpRouter.openArticleDetail(activity, article.id, "", null, article.title, "我的收藏-文章")
        }
        layoutView?.findViewById<RecyclerView>(R.id.v_scroll)?.adapter = recyclerAdapter
        // mOnScrollListener is already set here, because property initializers run at
        // construction, before initViews.
        layoutView?.findViewById<RecyclerView>(R.id.v_scroll)?.addOnScrollListener(mOnScrollListener) //关键
        if (mLoadingFooter == null) {
            mLoadingFooter = LoadingFooter(context)
            recyclerAdapter?.addFooterView(mLoadingFooter)
        }
    }

    companion object {

        fun newInstance(): CollectArticleFragment {
            return CollectArticleFragment()
        }
    }

    //加载刷新
    private val mOnScrollListener = object : EndlessScrollListener(2) {
        override fun onLoadMore(view: View) {
            super.onLoadMore(view)
            // Loading and TheEnd both block a new request, so no page is requested while one is in
            // flight or after everything is loaded.
            if (mLoadingFooter?.state != LoadingFooter.State.Loading && mLoadingFooter?.state != LoadingFooter.State.TheEnd) {
                currentPage++
                getRequest()
                mLoadingFooter?.state = LoadingFooter.State.Loading
            }
        }
    }

    private fun getRequest() {
        val activity = activity
        if (activity != null) {
            ArticleApi.getInstance(activity).getCollectArticles(currentPage, 20, object : RequestCallback<MJBaseHttpResult<ArticleListBean>> {

                override fun onSuccess(result: MJBaseHttpResult<ArticleListBean>?, path: String?) {
                    setData(result?.data)
                    LoadingDialogHelper.getInstance().dismiss()
                }

                override fun onFailure(errorResponse: String?) {
                    LoadingDialogHelper.getInstance().dismiss()
                    // Undoes the page bump from onLoadMore so the same page is asked for next
                    // time. A failed first load keeps page 1.
                    if (currentPage > 1 && mLoadingFooter?.state == LoadingFooter.State.Loading) {
                        currentPage--
                        mLoadingFooter?.setState(LoadingFooter.State.Normal)
                    }

                }

            })
        }
    }

    private fun setData(bean: ArticleListBean?) {
        // A null body changes nothing and leaves the footer in its current state.
        if (bean == null ) return
        try {
            countDatas = bean.getTotalCount()
            //刷新清空数据
            if (currentPage == 1) {
                if (recyclerAdapter != null) {
                    recyclerAdapter?.clear()
                }
            }
            if (CollectionUtils.isNotEmpty(bean.getList())) {
                recyclerAdapter?.addData(bean.getList())
            }
            // Example: with a total of 45 and 20 per page, the list holds 20 and then 40 items
            // (footer Normal), then 45, where the footer turns TheEnd. The second argument differs
            // for lists of at most two items.
            if (recyclerAdapter!!.data.size >= countDatas) {
                if (recyclerAdapter!!.data.size <= 2) {
                    mLoadingFooter?.setState(LoadingFooter.State.TheEnd, false)
                } else {
                    mLoadingFooter?.setState(LoadingFooter.State.TheEnd, true)
                }
            } else {
                mLoadingFooter?.setState(LoadingFooter.State.Normal)
            }
            // The empty layout shows when no items are held after this page, including when the
            // total is 0.
            if (CollectionUtils.isNotEmpty(recyclerAdapter?.data)) {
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
}
