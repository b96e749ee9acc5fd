/*
 * Builds a RecyclerView over the articles list in createView, then fills it page by page through
 * loadPage. loadPage asks TalnoToModel for one block of PAGE_SIZE items, and its reply either
 * replaces or extends the list. The scroll listener, lazyLoad and refreshData all go through
 * loadPage. The loading and hasMore flags are shared between the listener and the reply: they stop
 * a second request while one is pending, and they stop paging once a short page arrives. The
 * arguments must be set, as newInstance does, before createView reads them.
 */
package com.velvaria.ui.homepage.weddingtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvaria.R
import com.velvaria.entity.article.ArticleBean
import com.velvaria.entity.article.ArticleListBean
import com.velvaria.ui.BaseFragment2
import com.mjhttplibrary.base.MJBaseHttpResult
import app.http.HttpCallback
import app.util.JumpRouter
import talnoto.model.TalnoToModel

/**
 * A paged list of encyclopedia articles: those of category catId under label typeId ("-1" and a
 * channel's type id on the channel page, a category and "" on the encyclopedia tabs). Twenty load
 * a page, the next page when the list reaches its end; a tap opens the article, tagged with
 * positionFrom.
 */
class ArticleListFragment : BaseFragment2() {

    private var catId: String? = null
    private var typeId: String? = null
    private var positionFrom: String? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Backing list of the adapter: page 1 replaces its contents, and later pages append to it.
     */
    private val articles = ArrayList<ArticleBean>()
    private val adapter = ArticleAdapter()
    /**
     * Last page that loaded successfully; the scroll listener asks for page + 1.
     */
    private var page = 1
    /**
     * True from sending a request until its reply, success or failure, so scrolling does not send
     * a second request in the meantime.
     */
    private var loading = false
    /**
     * Recomputed on every successful reply, so a page 1 reload can turn paging back on after it
     * has ended.
     */
    private var hasMore = true

    override fun createView(inflater: LayoutInflater): View {
        catId = arguments?.getString("catId")
        typeId = arguments?.getString("typeId")
        positionFrom = arguments?.getString("positionFrom")
        val list = RecyclerView(inflater.context)
        val layoutManager = LinearLayoutManager(inflater.context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires once the last visible row is the last loaded article; e.g. with 40
                // articles and page 2, reaching position 39 asks for page 3.
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= articles.size - 1) {
                    loadPage(page + 1)
                }
            }
        })
        recyclerView = list
        return list
    }

    override fun getScrollableView(): View? {
        return recyclerView
    }

    override fun lazyLoad() {
        loadPage(1)
    }

    override fun refreshData() {
        loadPage(1)
    }

    /**
     * The page counter moves only on success, so after a failed page the next scroll asks for the
     * same page again.
     */
    private fun loadPage(pageToLoad: Int) {
        loading = true
        val map = ArrayMap<String, Any>()
        map["cate_id"] = catId
        map["label_id"] = typeId
        map["page"] = pageToLoad
        map["limit"] = PAGE_SIZE
        TalnoToModel.obtain(activity).getEncyclopediaArticleBlockList(map,
            object : HttpCallback<MJBaseHttpResult<ArticleListBean>>() {
                override fun onSuccess(result: MJBaseHttpResult<ArticleListBean>?, url: String?) {
                    loading = false
                    // An error code or missing data leaves the list and page unchanged, with
                    // loading already cleared.
                    if (result == null || result.error != 0 || result.data == null) {
                        return
                    }
                    val list = result.data.list
                    // Page 1 comes from lazyLoad or refreshData and replaces what was shown
                    // instead of appending to it.
                    if (pageToLoad == 1) {
                        articles.clear()
                    }
                    if (list != null) {
                        articles.addAll(list)
                    }
                    // A full page of 20 means more may follow; 19 items or a null list ends
                    // paging.
                    hasMore = list != null && list.size >= PAGE_SIZE
                    page = pageToLoad
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(errorMsg: String?) {
                    loading = false
                }
            })
    }

    inner class ArticleAdapter : RecyclerView.Adapter<ArticleHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder {
            return ArticleHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_talnoto_ency_article, parent, false))
        }

        override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
            val article = articles[position]
            holder.title?.text = article.title
            holder.views?.text = article.views.toString()
            holder.itemView.setOnClickListener {
                // The row's article id and title go to the detail screen, together with
                // positionFrom from the arguments.
                JumpRouter.openArticleDetail(activity, article.id, "", null, article.title, positionFrom)
            }
        }

        override fun getItemCount(): Int {
            return articles.size
        }
    }

    class ArticleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView? = itemView.findViewById(R.id.tv_article_title)
        val views: TextView? = itemView.findViewById(R.id.tv_article_views)
    }

    companion object {

        private const val PAGE_SIZE = 20

        /**
         * Packs the values into the arguments under the same keys createView reads, so they are
         * kept when the fragment is recreated.
         */
        fun newInstance(catId: String?, typeId: String?, positionFrom: String?, positionType: String?,
                        title: String?): ArticleListFragment {
            val fragment = ArticleListFragment()
            val bundle = Bundle()
            bundle.putString("catId", catId)
            bundle.putString("typeId", typeId)
            bundle.putString("positionFrom", positionFrom)
            bundle.putString("positionType", positionType)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
