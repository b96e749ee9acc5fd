/*
 * Shows a paged list of records from PersonalCenterApi.getLiveShowRecords, with a header holding
 * the balance passed in the intent and a footer that tracks load-more state. initView reads the
 * balance, sets up the title, list and pull-to-refresh, then shows a loading dialog.
 * Pull-to-refresh sets currentPage to 1 and scrolling near the end raises it; both then call
 * initData, whose result goes to updateUI. updateUI replaces the list on page 1 and appends on
 * later pages. The footer state blocks overlapping loads and marks the end once the loaded row
 * count reaches the server's count.
 */
package com.velvaria.ui.personalcenter.assets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.velvaria.R
import com.velvaria.entity.LiveShowRecordEntity
import com.velvaria.ui.BaseNewActivity
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.personalcenter.adapter.GetWithdrawAdapter
import com.velvaria.ui.personalcenter.api.PersonalCenterApi
import com.velvaria.utils.ValidateUtil
import app.util.LoadingDialogHelper
import com.velvaria.widget.InvitationTitleView
import com.velvaria.widget.IstPtrHeader
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class GetWithdrawActivity : BaseNewActivity(), PtrHandler {
    private var footer: LoadingFooter? = null
    private var adapter: GetWithdrawAdapter?=null
    /**
     * Page index starting at 1; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private var currentPage = 1
    private var balance:String?=""
    private var headView:View?=null
    private var goldView:TextView?=null
    /**
     * The server's total row count, compared with the adapter's size to decide whether more pages
     * exist.
     */
    private var totalCount = 0

    override fun initLayout(): Int {
        return R.layout.activity_my_attention
    }

    override fun initView() {
        // Falls back to "0.0" when the "balance" extra is missing or fails
        // ValidateUtil.isValidString, so the header never shows null.
        balance = if(ValidateUtil.isValidString(intent.extras?.getString("balance"))){
             intent.extras?.getString("balance")
        }else{"0.0"}
        initTitle()
        initRecyclerView()
        initPtr()
        LoadingDialogHelper.getInstance().show(this, "努力加载中...")
    }

    private fun initTitle() {
        (findViewById<InvitationTitleView>(R.id.titlebar))?.setTitle("提现记录")
        (findViewById<InvitationTitleView>(R.id.titlebar))?.setLeftListener(View.OnClickListener {
            finish()
        })
    }

    private val loadMoreListener = object : EndlessScrollListener(2) {
        override fun onLoadMore(view: View) {
            // While one page is loading, or after the last page, further scroll events do nothing,
            // so a request is never duplicated and never made past the end.
            if (footer?.state == LoadingFooter.State.Loading ||
                    footer?.state == LoadingFooter.State.TheEnd) {
                return
            }
            footer?.state = LoadingFooter.State.Loading
            // The page is raised before initData, which always reads currentPage.
            currentPage++
            initData()
        }
    }
    private fun initRecyclerView() {
        adapter = GetWithdrawAdapter()
        (findViewById<RecyclerView>(R.id.rv_list))?.adapter = adapter
        (findViewById<RecyclerView>(R.id.rv_list))?.layoutManager = LinearLayoutManager(this@GetWithdrawActivity)
        (findViewById<RecyclerView>(R.id.rv_list))?.addOnScrollListener(loadMoreListener)
        // Both null checks ensure the header and footer are added to the adapter only once.
        if (headView == null) {
            headView = LayoutInflater.from(this).inflate(R.layout.header_cash_record, null)
            goldView= headView?.findViewById<View>(R.id.cash_number) as TextView
            goldView?.text = balance
            adapter?.addHeaderView(headView)
        }

       if (footer == null){
           footer = LoadingFooter(this@GetWithdrawActivity)
           footer?.let { adapter?.addFooterView(it) }
       }
    }



    private fun initPtr() {
        val ptrHeader = IstPtrHeader(this)
        (findViewById<PtrFrameLayout>(R.id.pflRoot))?.setHeaderView(ptrHeader)
        (findViewById<PtrFrameLayout>(R.id.pflRoot))?.addPtrUIHandler(ptrHeader)
        (findViewById<PtrFrameLayout>(R.id.pflRoot))?.setPtrHandler(this)
        (findViewById<PtrFrameLayout>(R.id.pflRoot))?.setKeepHeaderWhenRefresh(true)
        (findViewById<PtrFrameLayout>(R.id.pflRoot))?.setEnabledNextPtrAtOnce(true)
        (findViewById<PtrFrameLayout>(R.id.pflRoot))?.setBackgroundResource(R.color.color_f8f8f8)
    }

    override fun initData() {
        // Each request asks for 20 rows of page currentPage.
        PersonalCenterApi.getInstance(this).getLiveShowRecords(currentPage, 20, object : HttpCallback<MJBaseHttpResult<LiveShowRecordEntity>>() {
            override fun onSuccess(response: MJBaseHttpResult<LiveShowRecordEntity>, path: String) {
                LoadingDialogHelper.getInstance().dismiss()
                updateUI(response.data)
            }

            override fun onFailure(errorResponse: String) {
                (findViewById<PtrFrameLayout>(R.id.pflRoot))?.refreshComplete()
                LoadingDialogHelper.getInstance().dismiss()
                // A failed later page rolls currentPage back and resets the footer to Normal so
                // the next scroll retries the same page. A failed first page shows the
                // gone_content view instead.
                if (currentPage > 1) {
                    currentPage--
                    footer?.state = LoadingFooter.State.Normal
                } else {
                    findViewById<View>(R.id.gone_content)?.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun updateUI(data: LiveShowRecordEntity?) {
        (findViewById<PtrFrameLayout>(R.id.pflRoot))?.refreshComplete()
        if (data != null) {
            try {
                // With no records, page 1 empties the list and shows gone_content, while a later
                // page hides it and marks the footer as the end.
                if (ValidateUtil.isEmpty(data?.recordLists)) {
                    if (currentPage == 1) {
                        adapter?.clear()
                        findViewById<View>(R.id.gone_content)?.visibility = View.VISIBLE
                    } else {
                        findViewById<View>(R.id.gone_content)?.visibility = View.GONE
                        footer?.setState(LoadingFooter.State.TheEnd, true)
                    }
                } else {
                    findViewById<View>(R.id.gone_content)?.visibility = View.GONE
                    // Only page 1 clears old rows, so a refresh replaces the list and a load-more
                    // appends to it.
                    if (currentPage == 1) {
                        adapter?.clear()
                    }
                    adapter?.addAll(data.recordLists)
                    totalCount = Integer.valueOf(ValidateUtil.isCheckInt(data.count))
                    // For example, with count 23, page 1 leaves 20 rows, and 20 < 23 keeps the
                    // footer Normal. Page 2 adds 3 rows, and 23 ≥ 23 sets it to TheEnd.
                    if ((adapter?.getDataList()?.size)!! >= totalCount) {
                        // Under 5 loaded rows, TheEnd is set with false as the second argument,
                        // otherwise with true.
                        if ((adapter?.getDataList()?.size)!! < 5) {
                            footer?.setState(LoadingFooter.State.TheEnd, false)
                        } else {
                            footer?.setState(LoadingFooter.State.TheEnd, true)
                        }
                    } else {
                        footer?.state = LoadingFooter.State.Normal
                    }
                }
            } catch (e: Exception) {
                // Any exception while filling the list, such as from the count conversion, shows
                // gone_content.
                e.printStackTrace()
                findViewById<View>(R.id.gone_content)?.visibility = View.VISIBLE
            }
        } else {
            findViewById<View>(R.id.gone_content)?.visibility = View.VISIBLE
        }
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
    }

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        // Resetting to page 1 makes updateUI clear the list before adding the fresh rows.
        currentPage = 1
        initData()
    }

}
