/*
 * Shows a paged, pull-to-refresh list of shops in a RecyclerView, loading visited shops for flag
 * "101" or collected shops for any other flag, 20 at a time, through PersonalCenterApi. The view
 * is inflated once in layout() and then reused. lazyLoad(), pull-to-refresh and the endless-scroll
 * listener each set currentPage and call getShopRequest(), and the request callbacks lead into
 * setShopData(). setShopData() replaces the adapter contents on page 1, appends on later pages,
 * and sets the LoadingFooter state from the server's total count. With flag "101", a floating
 * header shows the date of the first visible item and is pushed up by the next item while
 * scrolling.
 */
package com.velvaria.ui.personalcenter.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.velvaria.R
import com.velvaria.app.GaudetenetApplication
import com.velvaria.entity.ShopArticleShuoMergeEntity
import com.velvaria.ui.BaseFragment
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.personalcenter.adapter.ShopMergeAdapter
import com.velvaria.ui.personalcenter.api.PersonalCenterApi
import com.velvaria.utils.CheckUtils
import com.velvaria.utils.DateUtils2
import app.util.LoadingDialogHelper
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import java.util.ArrayList

class ShopFragment : BaseFragment(), PtrHandler {

    private var layoutview: View? = null
    private var mLoadingFooter: LoadingFooter? = null
    /**
     * Total item count from the last accepted response; setShopData() compares the adapter size
     * with it to decide whether more pages remain.
     */
    private var countDatas: Int = 0
    private var recyclerAdapter: ShopMergeAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Adapter position of the first visible item as last seen by onScrolled(); updateTopText()
     * reads the header date from this position.
     */
    private var mCurrentPosition: Int = 0
    /**
     * Height of top_text, read again on each scroll-state change; onScrolled() uses it as the
     * distance at which the next item starts pushing the header up.
     */
    private var topTextHeight: Int = 0
    /**
     * 1-based page number sent with each request; it is advanced before a load-more request and
     * stepped back if that request fails.
     */
    private var currentPage:Int=1
    private var activityflag:String="";//区分型：100

    companion object {
        /**
         * The flag is stored in the arguments and is read into activityflag only when layout()
         * first inflates the view.
         */
        fun newInstance(flag: String): ShopFragment {
            val bundle = Bundle()
            bundle.putString("flag", flag)
            val fragment = ShopFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mOnScrollListener = object : EndlessScrollListener(2) {
        override fun onLoadMore(view: View) {
            super.onLoadMore(view)

            // Skips the request while a page is still loading or once the footer has reached
            // TheEnd, so scrolling near the bottom does not fire duplicate requests.
            if (mLoadingFooter?.state == LoadingFooter.State.Loading ||
                    mLoadingFooter?.state == LoadingFooter.State.TheEnd) {
                return
            }

            //加载更多

            currentPage++
            getShopRequest()

            // Set to Loading after the request is issued; setShopData() or the failure callback
            // later moves it to Normal or TheEnd.
            mLoadingFooter?.state = LoadingFooter.State.Loading
        }

        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            super.onScrollStateChanged(view, newState)
            topTextHeight = layoutview?.findViewById<View>(R.id.top_text)?.getHeight()!!
        }

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(view, dx, dy)
            if("101" == activityflag){

                // Looks at the item just after the first visible one. When its iv_mid view is
                // visible and its top has reached the header height, the header moves up by the
                // overlap: with topTextHeight 40 and a top of 25, the header goes to Y -15, and at
                // a top of 50 it stays at 0.
                val firstVisibleItem: View? = linearLayoutManager?.findViewByPosition(mCurrentPosition + 1)
                if (firstVisibleItem != null && firstVisibleItem.findViewById<View>(R.id.iv_mid) != null) {
                    val findViewById = firstVisibleItem.findViewById<View>(R.id.iv_mid)
                    if (findViewById != null && findViewById.visibility == View.VISIBLE) {
                        if (firstVisibleItem.top <= topTextHeight) {
                            layoutview?.findViewById<View>(R.id.top_text)?.setY((-(topTextHeight - firstVisibleItem.top)).toFloat())
                        } else {
                            layoutview?.findViewById<View>(R.id.top_text)?.setY(0f)
                        }
                    } else {
                        layoutview?.findViewById<View>(R.id.top_text)?.setY(0f)
                    }
                }

                //重置
                if (mCurrentPosition != linearLayoutManager?.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager?.findFirstVisibleItemPosition()!!
                    layoutview?.findViewById<View>(R.id.top_text)?.setY(0f)
                    updateTopText()
                }
            }else{
                // Flags other than "101" keep the floating header hidden.
                layoutview?.findViewById<View>(R.id.top_text)?.visibility = View.GONE
            }

        }
    }
    /**
     * Holds only the most recently loaded page; the adapter's datas holds every loaded page.
     */
    private var shopsBeanList: List<ShopArticleShuoMergeEntity.ShopsBean> = ArrayList<ShopArticleShuoMergeEntity.ShopsBean>()
    override fun layout(inflater: LayoutInflater): View {
        // The view is inflated only on the first call and kept afterwards, so the flag, the
        // recycler and the button are set up once.
        if (layoutview == null) {
            layoutview = inflater.inflate(R.layout.fragment_common_refresh, null)
            arguments?.apply {
                activityflag= getString("flag", "")
            }
            initRecycler()

            // The button sends a broadcast with index 0 and zhiboTab -1 through the application
            // instance, then closes the hosting activity.
            if ("100" == activityflag) {
                layoutview?.findViewById<Button>(R.id.btn_action)?.visibility = View.VISIBLE
                layoutview?.findViewById<Button>(R.id.btn_action)?.setOnClickListener {
                    val broadCast = Intent("com.velvaria.ui.homepage.HomePageFragmentActivity")
                    broadCast.putExtra("index", 0)
                    broadCast.putExtra("zhiboTab", -1)
                    GaudetenetApplication.getInstance().sendBroadcast(broadCast)
                    activity?.finish()
                }
            } else {
                layoutview?.findViewById<Button>(R.id.btn_action)?.visibility = View.GONE
            }
        } else {
            if (layoutview?.parent != null) {//如果parent已经存在，需要从其parent中删除，要不然会发生这个view已经存在的错误
                val parent = layoutview?.parent as ViewGroup
                parent.removeAllViews()
            }
        }
        return layoutview as View
    }

    /**
     * Initial load shows the loading dialog and restarts from page 1; setShopData() dismisses the
     * dialog on both success and failure.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind))
        currentPage=1
        getShopRequest()
    }

    private fun initRecycler() {
        linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.layoutManager = linearLayoutManager
        recyclerAdapter = ShopMergeAdapter()
        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.adapter = recyclerAdapter

        layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.addOnScrollListener(mOnScrollListener)
        // The null check keeps the footer from being added to the adapter more than once.
        if (null == mLoadingFooter) {
            mLoadingFooter = LoadingFooter(context)
            recyclerAdapter?.addFooterView(mLoadingFooter)
        }

    }

    override fun releaseMemory() {
        // Cancels requests under both tags, whatever activityflag is.
        PersonalCenterApi.getInstance(activity).cancelRequest("getMyCollectShop")
        PersonalCenterApi.getInstance(activity).cancelRequest("getMyVisitShop")

    }

    private fun updateTopText() {
        // Does nothing when the last loaded page was empty.
        if (CheckUtils.isNotEmpty(shopsBeanList)) {

            layoutview?.findViewById<View>(R.id.top_text)?.visibility = View.VISIBLE
            // The header date comes from the adapter item at mCurrentPosition, which covers every
            // loaded page.
            val parseDate = DateUtils2.parseDate((recyclerAdapter?.datas?.getOrNull(mCurrentPosition) ?: return).browse_time)
            layoutview?.findViewById<TextView>(R.id.tv_md_time)?.setText("" +  DateUtils2.formatDate(parseDate))
        }
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        // Pull-to-refresh is turned off for flag "101"; other flags allow it whenever the content
        // can be pulled down.
        if ("101" == activityflag) {
            return false
        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
        }
    }

    override fun onRefreshBegin(frame: PtrFrameLayout) {

        // Refresh reloads page 1, which makes setShopData() clear the adapter before adding the
        // new items.
        currentPage = 1
        getShopRequest()
    }

    /**
     * Requests currentPage with a page size of 20; the flag picks visited shops for "101" and
     * collected shops otherwise.
     */
    private fun getShopRequest() {
        if ("101" == activityflag) {
            PersonalCenterApi.getInstance(activity).getVisitShops(currentPage, 20, object : HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>>() {
                override fun onSuccess(response: MJBaseHttpResult<ShopArticleShuoMergeEntity>, path: String) {
                    setShopData(response.data)
                }
                override fun onFailure(errorResponse: String) {
                    // Failure goes through setShopData(null) so the dialog and refresh spinner are
                    // dismissed. A failed later page restores the page number and footer.
                    if (currentPage > 1) {
                        currentPage--
                        mLoadingFooter?.state = LoadingFooter.State.Normal
                    }
                    setShopData(null)
                }
            })
        } else {
            PersonalCenterApi.getInstance(activity).getCollectShops(currentPage, 20, object : HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>>() {
                override fun onSuccess(response: MJBaseHttpResult<ShopArticleShuoMergeEntity>, path: String) {
                    setShopData(response.data)
                }
                override fun onFailure(errorResponse: String) {
                    if (currentPage > 1) {
                        currentPage--
                        mLoadingFooter?.state = LoadingFooter.State.Normal
                    }
                    setShopData(null)
                }
            })
        }
    }

    private fun setShopData(shopArticleShuoMergeEntity: ShopArticleShuoMergeEntity?) {

        // The dialog and the refresh spinner are closed before the null check, so they end on
        // failure as well as on success.
        LoadingDialogHelper.getInstance().dismiss()
        try {
            layoutview?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.refreshComplete()
            if (shopArticleShuoMergeEntity != null) {


                // countDatas changes only when shop_count passes the number check; the value is
                // then parsed from total_count, and a parse failure keeps the previous total.
                if (CheckUtils.isNumber(shopArticleShuoMergeEntity.shop_count)) {
                    try {
                        countDatas = shopArticleShuoMergeEntity.total_count.toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }

                }

                // Page 1 replaces the list; later pages append to it.
                if (currentPage == 1 && recyclerAdapter != null) {
                    recyclerAdapter?.clear()
                }
                // A missing shops list becomes an empty list, so a page without shops adds
                // nothing.
                shopsBeanList = shopArticleShuoMergeEntity.shops ?: ArrayList<ShopArticleShuoMergeEntity.ShopsBean>()

                if (CheckUtils.isNotEmpty(shopsBeanList)) {
                    recyclerAdapter?.addData(shopsBeanList)
                }
                // The header date is set from the first item right after page 1 loads; later pages
                // leave it to onScrolled().
                if (currentPage == 1 && "101" == activityflag) {
                    updateTopText()
                }

                var size = recyclerAdapter?.datas!!.size

                // With countDatas at 45, page 2 ending at 40 items leaves the footer Normal so
                // loading continues, and page 3 bringing the total to 45 sets TheEnd. The second
                // setState argument is false when the whole list has at most 2 items.
                if (size >= countDatas) {
                    if (recyclerAdapter?.datas!!.size <= 2) {
                        mLoadingFooter?.setState(LoadingFooter.State.TheEnd, false)
                    } else {
                        mLoadingFooter?.setState(LoadingFooter.State.TheEnd, true)
                    }
                } else {
                    mLoadingFooter?.state = LoadingFooter.State.Normal
                }



                // The empty placeholder is shown only when the adapter holds no items after this
                // page.
                if (CheckUtils.isNotEmpty(recyclerAdapter?.datas)) {
                    layoutview?.findViewById<View>(R.id.emptry_img_layout)?.visibility = View.GONE
                    layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.visibility = View.VISIBLE
                } else {
                    layoutview?.findViewById<View>(R.id.emptry_img_layout)?.visibility = View.VISIBLE
                    layoutview?.findViewById<RecyclerView>(R.id.v_scroll)?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // An exception in any step above is printed, and the remaining steps for this response
            // are skipped.
            e.printStackTrace()
        }


    }
}
