/*
 * Shows a paged list of stories with pull-to-refresh, loads further pages of 20 as the list is
 * scrolled, and has a floating entry that opens joinUrl in a web page. initView builds the title
 * bar, the list with its loading footer and the refresh layout, and initData then shows a loading
 * dialog and sends the first request. getRequest serves the first load, refreshes and load-more
 * alike. The page field tells bindStoryList whether to replace or append the items, and the footer
 * state stops load-more requests from overlapping. Failed calls and non-zero error codes go
 * through resetLoadMore, which undoes a pending load-more.
 */
package com.velvaria.ui.lexidirect

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.direct.api.DirectRequestManager
import app.list.base.EndlessScrollListener
import app.util.AppCache
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.entity.DirectStoryListEntity
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.lexidirect.adapter.StoryListRecycleAdapter
import com.velvaria.widget.IstPtrHeader
import com.mjhttplibrary.base.MJBaseHttpResult
import app.http.HttpCallback
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import android.widget.FrameLayout
import com.velvaria.utils.LexiPtrClassicFrameLayout
import com.velvaria.widget.InvitationTitleView

/**
 * 故事列表页，支持下拉刷新和上拉加载更多
 */
class DirectStoryActivity : BaseActivity(), PtrHandler{

    /**
     * Total item count read from the first page's response. Once the adapter holds at least this
     * many items, the list counts as complete. If parsing fails, the previous value stays.
     */
    private var countDatas =0
    private var storyListRecycleAdapter : StoryListRecycleAdapter ? = null
    private lateinit var mLoadingFooter : LoadingFooter //上拉加载更多的底部
    /**
     * Set in initView. The dialog, the footer, the layout manager and getRequest all read it, so
     * initView must have run before any of them.
     */
    private lateinit var mContext :DirectStoryActivity
    /**
     * 1-based page number sent with each request. When it is 1, bindStoryList clears the adapter
     * instead of appending.
     */
    private var page : Int =1
    /**
     * Stays empty until a first page arrives. While it is empty, onScrolled leaves flStory's
     * visibility as it is.
     */
    private var joinUrl = ""

    override fun initLayout(): Int {
        return R.layout.direct_activity_story
    }

    override fun initData() {
        LoadingDialogHelper.getInstance().show(mContext,getString(R.string.tips_loadind)) //弹出动画层
        getRequest()
    }

    override fun initView() {
        mContext =this@DirectStoryActivity
        initTitleBar()
        initRecyclerView()
        initPtrLayout()
        findViewById<FrameLayout>(R.id.flStory).setOnClickListener {
            JumpRouter.openWebPageSimple(mContext,joinUrl,"有奖征集",null)
        }
    }


    private fun initRecyclerView() {

        storyListRecycleAdapter = StoryListRecycleAdapter(this,2)
        mLoadingFooter = LoadingFooter(mContext)
        // The footer sits after the story items, and its state is what onLoadMore checks before it
        // asks for another page.
        storyListRecycleAdapter?.addFooterView(mLoadingFooter)

        val   layoutManager =  LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.v_scroll)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.v_scroll)?.adapter = storyListRecycleAdapter


        findViewById<RecyclerView>(R.id.v_scroll)?.addOnScrollListener(mOnScrollListener)//添加滚动监听
    }


    private val mOnScrollListener = object : EndlessScrollListener(2) {
        override fun onLoadMore(view: View) {
            super.onLoadMore(view)
            val state = mLoadingFooter.state
            // Loading means a request is already in flight, and TheEnd means every item is loaded.
            // In both cases no new page is requested.
            if (state == LoadingFooter.State.Loading || (mLoadingFooter.state === LoadingFooter.State.TheEnd)) {
                return
            }
            // The page number is raised before the request is sent. If that request fails,
            // resetLoadMore lowers it again.
            page ++
            mLoadingFooter.state = LoadingFooter.State.Loading
            getRequest()

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if(StringUtils.isNotEmpty(joinUrl)){

                // Example: with a screen height of 1920 px, an offset of 2000 shows flStory, and
                // scrolling back to 1500 hides it again.
                if(scrollDistance(recyclerView)>AppCache.getScreenHeight()){
                    findViewById<FrameLayout>(R.id.flStory).visibility =View.VISIBLE
                }else {
                    findViewById<FrameLayout>(R.id.flStory).visibility =View.GONE
                }
            }
        }

    }


    /***
     * 初始化顶部导航条
     */
    /** How far the list has scrolled from its top, in px. */
    private fun scrollDistance(recyclerView: RecyclerView): Int {
        return recyclerView.computeVerticalScrollOffset()
    }

    private fun initTitleBar() {
        findViewById<InvitationTitleView>(R.id.titlebar).setTitle(resources.getString(R.string.str_direct_home_story))
        findViewById<InvitationTitleView>(R.id.titlebar).setLeftListener (View.OnClickListener {
            finish()
        })
    }

    private fun initPtrLayout() {
        val header =  IstPtrHeader (mContext)
        findViewById<LexiPtrClassicFrameLayout>(R.id.pflRoot)?.headerView = header
        findViewById<LexiPtrClassicFrameLayout>(R.id.pflRoot)?.addPtrUIHandler(header)
        findViewById<LexiPtrClassicFrameLayout>(R.id.pflRoot)?.setPtrHandler(this)
        findViewById<LexiPtrClassicFrameLayout>(R.id.pflRoot)?.setKeepHeaderWhenRefresh(true)
        findViewById<LexiPtrClassicFrameLayout>(R.id.pflRoot)?.setEnabledNextPtrAtOnce(true)
        findViewById<LexiPtrClassicFrameLayout>(R.id.pflRoot)?.setBackgroundResource(R.color.color_f8f8f8)
    }


    /***
     * 下拉刷新
     */
    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        // Resetting to page 1 makes bindStoryList clear the old items and read joinUrl and the
        // total again. The footer is not set to Loading here, so a failed refresh leaves page at
        // 1.
        page =1
        getRequest()
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
    }

    /**
     * get列表数据
     */
    private fun getRequest(){
        // Pages hold 20 items. The same callback handles first loads, refreshes and load-more.
        DirectRequestManager.getInstance(mContext).getStoryPage(page,20,object : HttpCallback<MJBaseHttpResult<DirectStoryListEntity>>(){

            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismiss()
                // The header is retracted on both paths, whether or not a pull started this
                // request.
                findViewById<LexiPtrClassicFrameLayout>(R.id.pflRoot)?.refreshComplete()
                resetLoadMore()
            }

            override fun onSuccess(response: MJBaseHttpResult<DirectStoryListEntity>, path: String) {

                LoadingDialogHelper.getInstance().dismiss()
                findViewById<LexiPtrClassicFrameLayout>(R.id.pflRoot)?.refreshComplete()

                // Only error 0 counts as success. Any other code rolls back a pending load-more,
                // just as a network failure does.
                if (response.error == 0) {
                    val listBean = response.data
                    bindStoryList(listBean)
                } else {
                    resetLoadMore()
                }

            }

        })
    }

    /** Undoes a load-more that did not bring data, so the next scroll can ask again. */
    private fun resetLoadMore() {
        // Acts only while a load-more is pending. Example: if page 3 fails, page goes back to 2
        // and the footer returns to Normal, so the next scroll asks for page 3 again. The page > 1
        // check keeps page from dropping below 1.
        if (mLoadingFooter.state == LoadingFooter.State.Loading) {
            if (page > 1) page--
            mLoadingFooter.state = LoadingFooter.State.Normal
        }
    }

    /**
     * 绑定列表数据
     */
    private fun bindStoryList(tempBean : DirectStoryListEntity?){
        // Null data returns without changing the list, the page or the footer.
        if(tempBean==null)return

        // Only the first page carries joinUrl and the total, and only the first page replaces the
        // existing items.
        if(page== 1){
            joinUrl = tempBean!!.joinUrl
            try{
                countDatas = StringUtils.valueOf(tempBean!!.total_count).toInt()
            }catch (e : NumberFormatException ){
                e.printStackTrace()
            }
            storyListRecycleAdapter?.clear()
        }

        if(StringUtils.isListNotEmpty(tempBean!!.list)){
            storyListRecycleAdapter?.addData(tempBean!!.list)
        }

        // Example: with a total of 45, the sizes after each page are 20, 40 and 45. The first two
        // leave the footer at Normal, and 45 sets it to TheEnd.
        if( storyListRecycleAdapter?.data!!.size>= countDatas ){ //数据加载完毕
            mLoadingFooter.setState(LoadingFooter.State.TheEnd, storyListRecycleAdapter?.data!!.size > 10) //如果数据多于10条显示没有更多数据，否则不显示
        }else{//可以加载更多
            mLoadingFooter.state = LoadingFooter.State.Normal
        }
    }




}
