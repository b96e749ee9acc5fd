/*
 * Pages through comments into one growing list. initData shows a loading dialog and loads page 1,
 * and the scroll listener loads the next page when the last row comes into view. page, totalCount
 * and loading are shared between that listener and loadPage's callback. loading blocks overlapping
 * requests, and the totalCount from each reply stops paging once everything is loaded.
 */
package com.velvaria.ui.zenrelor.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpCallback
import app.util.LoadingDialogHelper
import com.mjhttplibrary.base.MJBaseHttpResult
import com.velvaria.R
import com.velvaria.entity.CommentNewBean
import com.velvaria.entity.zenrelor.OblaraCommentListBean
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.zenrelor.service.ZenreLorModel
import com.velvaria.widget.CommonTitleView

/**
 * The comments of one wedding person ("oblaraId") or one work ("workId") under one tag
 * ("tagName"), opened from CommentTagAdapter; 20 a page, the next page when the list is scrolled
 * to its end.
 */
class ZenreLorCommentListActivity : BaseActivity() {

    private val titlebar by lazy { findViewById<CommonTitleView>(R.id.titlebar) }
    private val listView by lazy { findViewById<RecyclerView>(R.id.zenrelor_comment_list) }
    private val comments = ArrayList<CommentNewBean>()
    private var page = 1
    /**
     * Zero until the first reply, so no scroll can request more before page 1 arrives.
     */
    private var totalCount = 0
    private var loading = false

    override fun initLayout(): Int = R.layout.zenrelor_comment_list_activity

    override fun initView() {
        titlebar.setTitle(intent?.getStringExtra("tagName") ?: "评价")
        titlebar.setLeftOnclickListener { finish() }
        val layoutManager = LinearLayoutManager(this)
        listView.layoutManager = layoutManager
        listView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_designer_text, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val comment = comments[position]
                val text = holder.itemView.findViewById<TextView>(R.id.designer_item_text)
                val name = comment.fromUser?.nickname
                text.text = if (name.isNullOrEmpty()) comment.content else "$name\n${comment.content ?: ""}"
            }

            override fun getItemCount(): Int = comments.size
        }
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 20 of 45 comments loaded and row 19 visible, page 2 is requested.
                // Once all 45 are loaded, the size check stops further requests.
                if (!loading && comments.size < totalCount
                        && layoutManager.findLastVisibleItemPosition() >= comments.size - 1) {
                    page++
                    loadPage()
                }
            }
        })
    }

    override fun initData() {
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind))
        loadPage()
    }

    private fun loadPage() {
        // Set before the request, so the repeated onScrolled calls made while it runs do not fire
        // more pages.
        loading = true
        val params = ArrayMap<String, Any?>()
        // Both ids and the tag are sent as given; an extra that was not passed goes in as null.
        params["oblaraId"] = intent?.getStringExtra("oblaraId")
        params["workId"] = intent?.getStringExtra("workId")
        params["tagName"] = intent?.getStringExtra("tagName")
        params["page"] = page
        params["limit"] = PAGE_SIZE
        ZenreLorModel.getInstance(this).queryCommentList(params, object : HttpCallback<MJBaseHttpResult<OblaraCommentListBean>>() {
            override fun onSuccess(result: MJBaseHttpResult<OblaraCommentListBean>?, path: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                loading = false
                // A reply without data keeps the current list and total.
                val data = result?.data ?: return
                totalCount = data.total_count
                // Each page is appended to the list rather than replacing it.
                data.commentList?.let { comments.addAll(it) }
                listView.adapter?.notifyDataSetChanged()
            }

            override fun onFailure(errorMsg: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                loading = false
                // Steps the page back, so the next scroll retries the page that failed.
                if (page > 1) page--
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
