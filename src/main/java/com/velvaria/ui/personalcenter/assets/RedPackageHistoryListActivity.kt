package com.velvaria.ui.personalcenter.assets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.invitation.adapter.HistoryListAdapter
import app.http.HttpCallback
import app.profile.ProfileRepository
import app.util.LoadingDialogHelper
import com.mjhttplibrary.base.MJBaseHttpResult
import com.velvaria.R
import com.velvaria.entity.personal.RedPackageListBean
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView

/**
 * 红包明细, opened from RedPackageActivity: the withdrawal records, 20 a page, the next page when
 * the list is scrolled to its end.
 */
class RedPackageHistoryListActivity : BaseActivity() {

    private val titlebar by lazy { findViewById<InvitationTitleView>(R.id.titlebar) }
    private val listView by lazy { findViewById<RecyclerView>(R.id.red_package_history_list) }
    private val adapter by lazy { HistoryListAdapter(this) }
    private var page = 1
    private var loading = false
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
                hasMore = list != null && list.size >= PAGE_SIZE
                adapter.addData(list)
            }

            override fun onFailure(errorMsg: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                loading = false
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
