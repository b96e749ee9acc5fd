/*
 * Shows a paged list of recommendation income in a RecyclerView with pull-to-refresh and
 * scroll-triggered loading of more pages. Both a refresh and a load-more run through initData,
 * which requests page currentPage of size 20 and passes the result to updateUI. currentPage is
 * shared state: a refresh resets it to 1, a load-more raises it before the request, and a failed
 * load-more lowers it again. The footer state decides whether more pages may be requested, and the
 * empty view gone_content is shown when there is no data or a load fails.
 */
package com.velvaria.ui.personalcenter.assets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.velvaria.R
import com.velvaria.entity.LiveShowMyRecommendIncomeBean
import com.velvaria.ui.BaseNewActivity
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.personalcenter.adapter.ShareIncomeAdapter
import com.velvaria.ui.personalcenter.api.PersonalCenterApi
import com.velvaria.utils.CheckUtils
import app.util.LoadingDialogHelper
import com.velvaria.widget.InvitationTitleView
import com.velvaria.widget.IstPtrHeader
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class ShareIncomeActivity : BaseNewActivity(), PtrHandler {
    /**
     * Page number of the last request, starting at 1; page 1 means the list is replaced rather
     * than appended to.
     */
    private var currentPage: Int = 1;

    private var adapter: ShareIncomeAdapter? = null
    private var footer: LoadingFooter? = null
    private var headView: View? = null
    /**
     * Total item count reported by the server, compared with the adapter's size to decide whether
     * more pages remain.
     */
    private var totalCount: Int = 0;
    override fun initLayout(): Int {
        return R.layout.activity_my_attention;
    }

    override fun initView() {
        initTitle();
        initRecyclerView();
        initPtr();
        // The loading dialog stays open until initData's callback dismisses it on success or on
        // failure.
        LoadingDialogHelper.getInstance().showLoading(this, "努力加载中...");

    }

    /**
     * @Description: 标题名称
     */
    private fun initTitle() {
        findViewById<InvitationTitleView>(R.id.titlebar)?.apply {
            setTitle("推荐收益明细")
            setLeftListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
        }

    }

    private fun initRecyclerView() {
        adapter = ShareIncomeAdapter()
        findViewById<RecyclerView>(R.id.rv_list)?.apply {
            // The label is needed because inside apply a bare adapter refers to the RecyclerView's
            // own property.
            adapter = this@ShareIncomeActivity.adapter
            layoutManager = LinearLayoutManager(this@ShareIncomeActivity)
            addOnScrollListener(loadMoreListener)
        }

        // The null checks add the header and footer only once, so the adapter never holds
        // duplicates.
        if (headView == null) {
            headView = LayoutInflater.from(this).inflate(R.layout.header_cash_record, null)
            adapter?.addHeaderView(headView)
        }
        if (footer == null) {
            footer = LoadingFooter(this)
            adapter?.addFooterView(footer)

        }

    }

    private fun initPtr() {
        val ptrHeader = IstPtrHeader(this);

        findViewById<PtrFrameLayout>(R.id.pflRoot)?.apply {
            headerView = ptrHeader
            addPtrUIHandler(ptrHeader)
            setPtrHandler(this@ShareIncomeActivity)
            setKeepHeaderWhenRefresh(true)
            setEnabledNextPtrAtOnce(true)
            setBackgroundResource(R.color.color_f8f8f8)
        }

    }


    private val loadMoreListener = object : EndlessScrollListener(2) {
        override fun onLoadMore(root: View) {
            // Skipping while the footer is Loading or TheEnd stops a second request for a page
            // already in flight and stops requests past the last page.
            if (footer?.state != LoadingFooter.State.Loading && footer?.state != LoadingFooter.State.TheEnd) {
                footer?.state = LoadingFooter.State.Loading
                // The page is raised before the request; onFailure lowers it again if this
                // load-more fails.
                currentPage = currentPage + 1;
                initData();
            }
        }
    }

    override fun initData() {
        PersonalCenterApi.getInstance(this).getShareIncomeList(currentPage, 20, object : HttpCallback<MJBaseHttpResult<LiveShowMyRecommendIncomeBean>>() {
            override fun onSuccess(response: MJBaseHttpResult<LiveShowMyRecommendIncomeBean>, path: String) {
                LoadingDialogHelper.getInstance().dismissLoading()
                updateUI(response.data)
            }
            // A footer in the Loading state marks a failed load-more, which only resets the footer
            // and page; any other failure, such as a first load or a refresh, shows the empty
            // view.
            override fun onFailure(errorResponse: String) {
                val pflRoot = findViewById<PtrFrameLayout>(R.id.pflRoot);
                pflRoot?.refreshComplete();
                LoadingDialogHelper.getInstance().dismissLoading()
                if (footer?.state == LoadingFooter.State.Loading) {
                    footer?.state = LoadingFooter.State.Normal
                    currentPage = currentPage - 1;
                } else {
                    findViewById<View>(R.id.gone_content)?.visibility = View.VISIBLE;
                }

            }

        })

    }

    private fun updateUI(bean: LiveShowMyRecommendIncomeBean?) {
        // The refresh indicator is closed first, so it stops for every response, including a null
        // bean.
        findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete();
        if (bean != null) {
            try {
                if (CheckUtils.isEmpty(bean.getRevenues())) {
                    // An empty result on page 1 means there is no data at all; on a later page it
                    // means the list has reached its end.
                    if (currentPage == 1) {
                        adapter?.clearData();
                        findViewById<View>(R.id.gone_content)?.visibility = View.VISIBLE;
                    } else {
                        findViewById<View>(R.id.gone_content)?.visibility = View.GONE;
                        footer?.setState(LoadingFooter.State.TheEnd, true)
                    }
                } else {
                    findViewById<View>(R.id.gone_content)?.visibility = View.GONE;
                    // On page 1, from the first load or a refresh, old rows are cleared so the new
                    // page replaces them.
                    if (currentPage == 1) {
                        adapter?.clearData();
                    }
                    adapter?.addData(bean.getRevenues());
                    totalCount = bean.getTotal_count();
                    // With a total of 25, page 1 gives 20 rows (< 25) and the footer stays Normal;
                    // page 2 adds 5, giving 25 (>= 25), and the footer turns TheEnd.
                    if (adapter!!.dataList.size >= totalCount) {
                        // Once every row is loaded, a list of fewer than 10 rows sets TheEnd with
                        // false, and a longer one sets it with true.
                        if (adapter!!.dataList.size < 10) {
                            footer?.setState(LoadingFooter.State.TheEnd, false)

                        } else {
                            footer?.setState(LoadingFooter.State.TheEnd, true)

                        }

                    } else {
                        footer?.setState(LoadingFooter.State.Normal);
                    }

                }

            } catch (ex: Exception) {
                // Any exception while reading the bean or filling the list leaves the empty view
                // shown.
                ex.printStackTrace();
                findViewById<View>(R.id.gone_content)?.visibility = View.VISIBLE;
            }

        } else {
            findViewById<View>(R.id.gone_content)?.visibility = View.VISIBLE;
        }


    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        // A pull starts a refresh only when the list content can be pulled down, that is when it
        // is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

    }

    /**
     * @Description: 下拉刷新
     */
    override fun onRefreshBegin(frame: PtrFrameLayout) {
        // Resetting to page 1 makes updateUI clear the list before it adds the fresh rows.
        currentPage = 1
        initData()
    }

}
