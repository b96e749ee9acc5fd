/*
 * Shows one tag's system music as a pull-to-refresh list that loads more pages on scroll, and
 * passes the tapped track to the hosting activity. When the view is first built, layout reads the
 * arguments that newInstance stored, initRecyclerView wires up the adapter, footer and refresh
 * header, and requestList fetches pages of 20. Pull-to-refresh sets currentPage back to 1 and the
 * scroll listener moves it forward; both then call requestList. A successful request goes to
 * setData, and a failed one rolls the page back. The footer's state is the shared gate that stops
 * overlapping or extra page loads.
 */
package com.velvaria.ui.weddinginvitation.fragment

import android.app.Activity
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velvaria.R
import com.velvaria.entity.invitation.XitieMusicBean
import com.velvaria.entity.invitation.XitieMusicListBean
import com.velvaria.ui.BaseFragment
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.weddinginvitation.adapter.InvitationMusicItemsRecycleAdapter
import app.invitation.service.InvitationModel
import com.velvaria.ui.weddinginvitation.listener.MusicItemClickListener
import com.velvaria.ui.weddinginvitation.listener.MusicSelectCallback
import com.velvaria.utils.CheckUtils
import app.util.LoadingDialogHelper
import com.velvaria.widget.IstPtrHeader
import com.velvaria.widget.WrapContentLinearLayoutManager
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class InvitationMusicListNormalFragment : BaseFragment(), PtrHandler {
    private var rootView: View? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var pflRoot: PtrFrameLayout
    private lateinit var emptyLayout: View
    private var mLoadingFooter: LoadingFooter? = null

    private lateinit var recyclerAdapter: InvitationMusicItemsRecycleAdapter
    private var tagType: Int = 0
    /**
     * Total item count reported by the server, read only from page 1 and compared with the
     * adapter's list size to decide when paging ends.
     */
    private var countDatas: Int = 0
    /**
     * Starts from musicId when arguments are present, then is replaced by each tapped item.
     */
    private lateinit var selectedMusicBean: XitieMusicBean
    private lateinit var musicSelectCall: MusicSelectCallback
    private var musicId: String = ""
    private var instId: String = ""
    private var music_from: String = ""
    /**
     * Page number starting at 1; it moves back by one when a later page fails, so the same page is
     * asked for again.
     */
    private var currentPage: Int = 1
    private val mOnScrollListener = LoadMoreListener()

    /**
     * Only starts a request when the footer is neither Loading nor TheEnd, so repeated scroll
     * callbacks during a request are ignored. For example, with page 1 shown, the footer goes
     * Normal to Loading and page 2 is requested; further callbacks do nothing until setData or
     * onFailure sets the footer again.
     */
    inner class LoadMoreListener : EndlessScrollListener(2) {
        override fun onLoadMore(view: View) {
            super.onLoadMore(view)
            if (mLoadingFooter?.getState() != LoadingFooter.State.Loading
                && mLoadingFooter?.getState() != LoadingFooter.State.TheEnd
            ) {
                mLoadingFooter?.setState(LoadingFooter.State.Loading)
                currentPage += 1
                requestList()
            }
        }
    }

    override fun layout(inflater: LayoutInflater): View {
        // The inflated view is kept and reused when the view is recreated; it must first be
        // detached from its old parent because a view can have only one parent. Arguments are read
        // and the first request sent only on first creation.
        if (rootView != null) {
            val parent = rootView?.parent as ViewGroup?
            //如果parent不为null的话就要从当前的parent中移除当前的View
            parent?.removeView(rootView)

        } else {
            arguments?.let {
                // A missing key gives "0" instead of null.
                musicId = it.getString("musicId", "0")
                instId = it.getString("instId", "0")
                music_from = it.getString("music_from", "0")
                tagType = it.getInt("tagType", 0)
                selectedMusicBean = XitieMusicBean().apply {
                    id = musicId
                }
            }
            rootView = inflater.inflate(R.layout.fragment_ist_common_refresh_base, null)
            initRecyclerView(rootView as View)
            requestList()
        }
        return rootView!!
    }


    private fun initRecyclerView(view: View) {
        emptyLayout = view.findViewById(R.id.empty_img_layout)
        mRecyclerView = view.findViewById(R.id.v_scroll)
        pflRoot = view.findViewById(R.id.pflRoot)

        mRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        mRecyclerView.layoutManager = WrapContentLinearLayoutManager(activity)

        recyclerAdapter = InvitationMusicItemsRecycleAdapter()

        // An id is marked as already selected only when the current music came from "system".
        if (CheckUtils.isNotEmpty(music_from) && "system" == music_from) {
            recyclerAdapter.setSelectedId(musicId)
        }
        recyclerAdapter.setSelectedPosition(0)
        recyclerAdapter.setMusicItemClickListener(object : MusicItemClickListener {
            // Stores the tapped item, marks its id, redraws the list and reports the item to the
            // activity.
            override fun onItemClick(musicsBean: XitieMusicBean) {
                selectedMusicBean = musicsBean
                recyclerAdapter.setSelectedId(musicsBean.id)
                recyclerAdapter.refresh()
                musicSelectCall.onMusicSelected(musicsBean, 0)
            }
        })

        mRecyclerView.adapter = recyclerAdapter
        mRecyclerView.addOnScrollListener(mOnScrollListener)
        // Guards against adding a second footer to the adapter.
        if (mLoadingFooter == null) {
            mLoadingFooter = LoadingFooter(activity)
            recyclerAdapter.addFooterView(mLoadingFooter!!)
        }
        val istPtrHeader: IstPtrHeader = IstPtrHeader(context!!)
        pflRoot.headerView = istPtrHeader
        // The header is registered both as the view and as a UI handler, so it follows the pull
        // and refresh states.
        pflRoot.addPtrUIHandler(istPtrHeader)
        pflRoot.setPtrHandler(this)
        pflRoot.setKeepHeaderWhenRefresh(true)
        pflRoot.setEnabledNextPtrAtOnce(true)
        pflRoot.setBackgroundResource(R.color.color_f8f8f8)
    }

    /**
     * Reads currentPage at the moment of the call, so callers must update it first.
     */
    private fun requestList() {
        val params: ArrayMap<String, Any> = ArrayMap()
        params["tagId"] = tagType
        params["page"] = currentPage
        params["limit"] = 20
        InvitationModel.getInstance(activity).fetchMusicList(params,
            object : HttpCallback<MJBaseHttpResult<XitieMusicListBean>>() {
                override fun onSuccess(
                    response: MJBaseHttpResult<XitieMusicListBean>,
                    path: String
                ) {
                    setData(response.data)
                }

                override fun onFailure(errorResponse: String) {
                    pflRoot.refreshComplete()
                    LoadingDialogHelper.getInstance().dismiss()
                    // If the first page fails, the empty view is shown. If a later page fails, the
                    // page number is undone: a failed page 3 puts currentPage back to 2, and the
                    // next scroll asks for page 3 again.
                    if (currentPage == 1) {
                        emptyLayout.visibility = View.VISIBLE
                        mRecyclerView.visibility = View.GONE
                    } else {
                        currentPage -= 1
                    }
                    if (mLoadingFooter != null) {
                        mLoadingFooter?.setState(LoadingFooter.State.Normal)
                    }
                }
            })
    }

    /**
     * Handles both the first page, which replaces the list, and later pages, which are appended.
     */
    private fun setData(musicEntity: XitieMusicListBean?) {
        pflRoot.refreshComplete()
        LoadingDialogHelper.getInstance().dismiss()
        if (musicEntity == null) {
            if (currentPage == 1) {
                emptyLayout.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
            }
            if (mLoadingFooter != null) {
                mLoadingFooter?.setState(LoadingFooter.State.Normal)
            }
        } else {
            if (currentPage == 1) {
                // If total_count is not numeric, countDatas keeps its previous value.
                try {
                    countDatas = musicEntity.total_count.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

                // Cleared only on page 1, so a refresh replaces the list while later pages append
                // to it.
                recyclerAdapter.clearMusicList()
            }
            if (CheckUtils.isNotEmpty(musicEntity.system)) {
                recyclerAdapter.addMusicList(musicEntity.system)
            }
            // With total 45 and a limit of 20, the list has 20 items after page 1 and 40 after
            // page 2, so the footer stays Normal; after page 3 it has 45, so the footer becomes
            // TheEnd and further loads stop.
            if (recyclerAdapter.musicList.size >= countDatas) {
                mLoadingFooter?.setState(LoadingFooter.State.TheEnd, true)
            } else {
                if (mLoadingFooter != null) {
                    mLoadingFooter?.setState(LoadingFooter.State.Normal)
                }
            }
            // Visibility follows the whole accumulated list, not just this response.
            if (CheckUtils.isNotEmpty(recyclerAdapter.musicList)) {
                emptyLayout.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
            } else {
                emptyLayout.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
            }
        }
    }

    override fun releaseMemory() {

    }

    /**
     * Restarts from page 1; setData then clears the list and resets the footer from TheEnd.
     */
    override fun onRefreshBegin(frame: PtrFrameLayout) {
        currentPage = 1
        requestList()
    }

    override fun checkCanDoRefresh(
        frame: PtrFrameLayout,
        content: View,
        header: View
    ): Boolean {
        // Pull-to-refresh is allowed only when the content is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The hosting activity must implement MusicSelectCallback, or this cast throws
        // ClassCastException.
        musicSelectCall = activity as MusicSelectCallback
    }

    companion object {
        /**
         * Values go into the arguments bundle so they survive fragment recreation; the keys must
         * match the ones read in layout.
         */
        fun newInstance(
            tagType: Int,
            musicId: String,
            instId: String,
            music_from: String
        ): InvitationMusicListNormalFragment {
            val bundle = Bundle()
            bundle.putString("musicId", musicId)
            bundle.putString("instId", instId)
            bundle.putString("music_from", music_from)
            bundle.putInt("tagType", tagType)
            val fragment = InvitationMusicListNormalFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
