/*
 * Lists the user's red-packet withdrawal records and grows the list as it is scrolled. initData
 * shows the loading dialog and requests page 1 through ProfileRepository.getWithdrawList. The
 * scroll listener requests each later page once the last row is visible. Every response appends
 * its records to RecordAdapter and uses the page's size to decide whether more pages exist.
 */
package com.velvaria.ui.personalcenter.assets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpCallback
import app.profile.ProfileRepository
import app.util.LoadingDialogHelper
import com.mjhttplibrary.base.MJBaseHttpResult
import com.velvaria.R
import com.velvaria.entity.personal.RedPackageListBean
import com.velvaria.ui.BaseActivity
import com.velvaria.utils.DateUtils2
import com.velvaria.widget.InvitationTitleView

/**
 * 红包明细, opened from RedPackageActivity: the withdrawal records, 20 a page, the next page when
 * the list is scrolled to its end.
 */
class RedPackageHistoryListActivity : BaseActivity() {

    private val titlebar by lazy { findViewById<InvitationTitleView>(R.id.titlebar) }
    private val listView by lazy { findViewById<RecyclerView>(R.id.red_package_history_list) }
    private val adapter = RecordAdapter()
    /**
     * Number of the page last requested. It is raised before each scroll request and lowered again
     * when that request fails.
     */
    private var page = 1
    /**
     * True from the start of a request until its success or failure callback, so scrolling in that
     * time requests nothing.
     */
    private var loading = false
    /**
     * Cleared once a page comes back short, after which no more pages are requested.
     */
    private var hasMore = true

    override fun initLayout(): Int = R.layout.red_package_history_list_activity

    override fun initView() {
        titlebar.setTitle("红包明细")
        titlebar.setLeftListener { finish() }
        val layoutManager = LinearLayoutManager(this)
        listView.layoutManager = layoutManager
        listView.adapter = adapter
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll step, so the two flags are what stop repeat requests.
                // With 20 rows loaded, the condition holds once row 19 is visible.
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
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
        loading = true
        ProfileRepository.getInstance(this).getWithdrawList(page, PAGE_SIZE, object : HttpCallback<MJBaseHttpResult<RedPackageListBean>>() {
            override fun onSuccess(result: MJBaseHttpResult<RedPackageListBean>?, path: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                loading = false
                val list = result?.data?.list
                // A full page means there may be more: 20 records keep hasMore true, while 7
                // records or a null list set it false.
                hasMore = list != null && list.size >= PAGE_SIZE
                adapter.addData(list)
            }

            override fun onFailure(errorMsg: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                loading = false
                // Puts page back to the one before, so the next scroll to the end requests the
                // failed page again. Page 1 is never lowered.
                if (page > 1) page--
            }
        })
    }

    /** The records, each its amount over its date. */
    class RecordAdapter : RecyclerView.Adapter<RecordAdapter.RecordHolder>() {
        private val records = ArrayList<RedPackageListBean.RecordBean>()

        fun addData(list: List<RedPackageListBean.RecordBean>?) {
            // A null list adds nothing, but the list is still refreshed.
            list?.let { records.addAll(it) }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecordHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            holder.amount.text = records[position].amount
            holder.date.text = DateUtils2.formatDate(DateUtils2.parseTimestamp(records[position].dateline))
        }

        override fun getItemCount() = records.size

        class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val amount: TextView = itemView.findViewById(android.R.id.text1)
            val date: TextView = itemView.findViewById(android.R.id.text2)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
