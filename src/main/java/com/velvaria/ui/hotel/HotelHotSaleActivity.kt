/*
 * Shows a paged list of hotels from the hotel hot-list request, with pull-to-refresh and loading
 * more at the bottom. initView builds the title bar, list and pull frame, and then initData shows
 * a loading dialog and asks for page 1. Every response goes through the callback in getRequest. On
 * success it reaches updateList, which clears the list on page 1, appends hotels, and sets the
 * footer by comparing the row count with the server total. currentPage is shared state: the scroll
 * listener raises it, a refresh resets it to 1, and a failed load-more lowers it again.
 */
package com.velvaria.ui.hotel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hotel.api.HotelApiManager
import app.http.HttpCallback
import app.list.base.EndlessScrollListener
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.entity.hotel.HotelHotListEntity
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.hotel.adapter.HotelRecommendAdapter
import com.velvaria.widget.InvitationTitleView
import com.velvaria.widget.IstPtrHeader
import com.mjhttplibrary.base.MJBaseHttpResult
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class HotelHotSaleActivity : BaseActivity(), PtrHandler {

    /**
     * Server-reported total of hotels. It is re-read only on page 1 and keeps its old value when
     * total_count does not parse.
     */
    private var countDatas = 0
    private var currentPage = 1
    private lateinit var mContext: HotelHotSaleActivity
    private var hotelRecommendAdapter: HotelRecommendAdapter? = null
    private lateinit var mLoadingFooter: LoadingFooter

    private val mOnScrollListener = LoadMoreScrollListener()

    private inner class LoadMoreScrollListener : EndlessScrollListener(2) {
        override fun onScrolledToBottom(view: View) {
            super.onScrolledToBottom(view)

            // Ignores the bottom reach while a page is in flight or everything is loaded, so
            // repeated scroll events neither send duplicate requests nor fetch past the end.
            if (mLoadingFooter.getState() == LoadingFooter.State.Loading || mLoadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return
            }

            // The page advances before the request. onFailure steps it back if the footer is still
            // Loading.
            currentPage++
            mLoadingFooter.state = LoadingFooter.State.Loading
            getRequest()
        }
    }

    private fun updateList(tempBean: HotelHotListEntity?) {
        if (tempBean == null) return

        // Page 1 means the first load or a pull-to-refresh, so the total is re-read and old rows
        // are dropped before the new ones are added.
        if (currentPage == 1) {
            try {
                countDatas = StringUtils.safeString(tempBean.total_count).toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            hotelRecommendAdapter?.clear()
        }

        if (StringUtils.isNotEmpty(tempBean.hotels)) {
            hotelRecommendAdapter?.addData(tempBean.hotels)
        }

        // Example: with total_count 45 and pages of 20, sizes 20 and 40 leave the footer Normal,
        // while 45 gives TheEnd. The second argument is true only above 10 rows. If the total
        // never parsed, countDatas stays 0 and the first page already ends.
        if (hotelRecommendAdapter!!.data.size >= countDatas) {
            mLoadingFooter.setState(LoadingFooter.State.TheEnd, hotelRecommendAdapter!!.data.size > 10)
        } else {
            mLoadingFooter.state = LoadingFooter.State.Normal
        }
    }

    private fun initRecyclerView() {
        hotelRecommendAdapter = HotelRecommendAdapter(this, true)
        // The lateinit footer is created here during initView. The scroll listener and updateList
        // both read it, so it must exist before initData fires the first request.
        mLoadingFooter = LoadingFooter(mContext)
        hotelRecommendAdapter?.addFooterView(mLoadingFooter)

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        findViewById<RecyclerView>(R.id.v_scroll)?.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.v_scroll)?.adapter = hotelRecommendAdapter
        findViewById<RecyclerView>(R.id.v_scroll)?.addOnScrollListener(mOnScrollListener)
    }

    private fun initPtrFrame() {
        val ptrHeader = IstPtrHeader(mContext)
        findViewById<PtrFrameLayout>(R.id.pflRoot)?.headerView = ptrHeader
        findViewById<PtrFrameLayout>(R.id.pflRoot)?.addPtrUIHandler(ptrHeader)
        findViewById<PtrFrameLayout>(R.id.pflRoot)?.setPtrHandler(this)

        findViewById<PtrFrameLayout>(R.id.pflRoot)?.setKeepHeaderWhenRefresh(true)
        findViewById<PtrFrameLayout>(R.id.pflRoot)?.setEnabledNextPtrAtOnce(true)
        findViewById<PtrFrameLayout>(R.id.pflRoot)?.setBackgroundResource(R.color.color_f8f8f8)
    }

    private fun getRequest() {
        // Requests use a fixed page size of 20, which the example in updateList assumes.
        HotelApiManager.getInstance(mContext).getHotelHotList(currentPage, 20, object : HttpCallback<MJBaseHttpResult<HotelHotListEntity>>() {

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismissLoading()
                findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete()
                // Only a failed load-more page is undone. A failed page 1 leaves currentPage at 1.
                if (mLoadingFooter.getState() == LoadingFooter.State.Loading && currentPage > 1) {
                    currentPage--
                    mLoadingFooter.state = LoadingFooter.State.Normal
                }
            }

            override fun onSuccess(response: MJBaseHttpResult<HotelHotListEntity>, apiPath: String) {
                //数据解析
                LoadingDialogHelper.getInstance().dismissLoading()
                findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete()

                // A success with no data takes the failure path with an empty message, so a
                // pending load-more page is rolled back.
                if (response.data == null) onFailure("") else updateList(response.data)
            }
        })
    }

    private fun initTitleBar() {
        findViewById<InvitationTitleView>(R.id.titlebar).setTitle(resources.getString(R.string.str_hotel_recommend))
        findViewById<InvitationTitleView>(R.id.titlebar).setLeftListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        // Pulling starts only when the list content can be pulled down, as decided by the
        // library's default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
    }

    override fun initData() {
        LoadingDialogHelper.getInstance().showLoading(mContext, getString(R.string.tips_loadind))

        getRequest()
    }

    override fun initView() {
        // Assigned first because the helpers below build views with mContext.
        mContext = this

        initTitleBar()
        initRecyclerView()
        initPtrFrame()

    }

    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        // Only the page number is reset here. The footer state is set again by updateList once the
        // response arrives.
        currentPage = 1
        getRequest()
    }

    override fun initLayout(): Int {
        return R.layout.common_list_with_title
    }
}
