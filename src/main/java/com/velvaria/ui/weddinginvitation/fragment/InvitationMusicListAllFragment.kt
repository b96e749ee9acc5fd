/*
 * Shows the wedding invitation's music choices in two lists. System tracks are paged into the main
 * RecyclerView, and the user's uploaded tracks sit in a second RecyclerView inside that list's
 * header view. layout() reads the arguments once, builds both lists and requests page 1.
 * requestList() then feeds setData() or the failure handler, and scrolling, pull-to-refresh,
 * refreshList() and a successful delete all drive that same request with currentPage as shared
 * state. A click in either list sets nowSelectedType and selectedMusicBean, clears the other
 * list's highlight and reports the choice to the host activity captured in onAttach().
 */
package com.velvaria.ui.weddinginvitation.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import com.velvaria.R
import com.velvaria.entity.invitation.XitieMusicBean
import com.velvaria.entity.invitation.XitieMusicListBean
import com.velvaria.ui.BaseFragment
import com.velvaria.ui.editorinvitations.service.MusicService
import app.list.base.EndlessScrollListener
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter
import com.velvaria.ui.editorinvitations.activity.UploadMusicActivity
import com.velvaria.ui.weddinginvitation.adapter.InvitationMusicItemsRecycleAdapter
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter
import app.invitation.service.InvitationModel
import com.velvaria.ui.weddinginvitation.listener.MusicItemClickListener
import com.velvaria.ui.weddinginvitation.listener.MusicSelectCallback
import com.velvaria.utils.CheckUtils
import com.velvaria.utils.DensityUtils
import app.util.LoadingDialogHelper
import com.velvaria.utils.ToastUtils
import com.velvaria.widget.IstPtrHeader
import com.velvaria.widget.WrapContentLinearLayoutManager
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import java.util.ArrayList

/**
 * 请柬音乐列表：系统音乐与自定义上传音乐，按分类标签加载
 */
class InvitationMusicListAllFragment : BaseFragment(), PtrHandler {

    /**
     * 列表加滚动监听
     */
    private val mOnScrollListener = object : EndlessScrollListener(2) {
        // Reached when the list nears its end; the footer state works as a lock, so only one page
        // request runs at a time and none is sent after TheEnd. The page is advanced before the
        // request, and the failure handler rolls it back.
        override fun onLoadMore(view: View) {
            super.onLoadMore(view)
            if (mLoadingFooter?.getState() !== LoadingFooter.State.Loading) {
                if (mLoadingFooter?.getState() !== LoadingFooter.State.TheEnd) {
                    mLoadingFooter?.setState(LoadingFooter.State.Loading)
                    currentPage += 1
                    requestList()
                }
            }
        }
    }
    /**
     * 自定义音乐适配器
     */
    private var localAdapter: InvitationMusicItemsRecycleAdapter? = null
    /**
     * 系统音乐适配器
     */
    private var recyclerAdapter: InvitationMusicItemsRecycleAdapter? = null
    /**
     * Main list holding the system tracks; headView is added as its header, so the custom list
     * scrolls together with it.
     */
    private var vScroll: RecyclerView? = null
    /**
     * 下拉刷新控件
     */
    private var pflRoot: PtrClassicFrameLayout? = null
    /**
     * 列表为空时的视图
     */
    private var emptyLayout: View? = null
    /**
     * 全局view
     */
    private var rootView: View? = null
    /**
     * 列表头部view
     */
    private var headView: View? = null
    /**
     * 列表脚部
     */
    private var mLoadingFooter: LoadingFooter? = null
    /**
     * 分界线
     */
    private var line1: View? = null
    /**
     * 自定义音乐列表
     */
    private var recycleUpload: RecyclerView? = null
    /**
     * 自定义上传音乐按钮
     */
    private var rlUpload: RelativeLayout? = null
    /**
     * 总共条数
     */
    private var countDatas: Int = 0
    /**
     * 播放状态
     */
    private var playing: Int = 0
    /**
     * 弹出删除框
     */
    private lateinit var dialog: Dialog
    /**
     * music选择回调
     */
    private lateinit var musicSelectCall: MusicSelectCallback
    /**
     * 页码
     */
    private var currentPage = 1
    //进入上传音乐界面
    private val MUSIC_UPLOAD = 3

    /**
     * music ID
     */
    private var musicId = ""
    private var instId = ""
    /**
     * 来源
     */
    private var music_from = ""

    /**
     * Sent as tagId on every request; it stays -1 until arguments are read, and falls back to 0
     * when the key is absent.
     */
    private var tagType = -1

    //0 系统 1 自定义
    private var nowSelectedType = -1
    // 当前选中的音乐
    private lateinit var selectedMusicBean: XitieMusicBean

    companion object {
        /**
         * Packs the four values into arguments; layout() reads them back, using "0" for missing
         * strings and 0 for a missing tagType.
         */
        fun newInstance(tagType: Int, musicId: String, instId: String, music_from: String): InvitationMusicListAllFragment {
            val args = Bundle()
            args.putString("musicId", musicId)
            args.putString("instId", instId)
            args.putString("music_from", music_from)
            args.putInt("tagType", tagType)
            val fragment = InvitationMusicListAllFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 创建视图
     */
    override fun layout(inflater: LayoutInflater?): View {
        // The view is built only once per fragment instance. Later calls reuse it, detaching it
        // from its old parent first, because a View with a parent cannot be added to another
        // container.
        if (rootView == null) {
            var bundle: Bundle? = getArguments()
            if (bundle != null) {
                musicId = bundle.getString("musicId", "0")
                instId = bundle.getString("instId", "0")
                music_from = bundle.getString("music_from", "0")
                tagType = bundle.getInt("tagType", 0)
                // selectedMusicBean is lateinit and is otherwise set only by clicks or a delete,
                // so it starts as a bean carrying the incoming musicId.
                selectedMusicBean = XitieMusicBean()
                selectedMusicBean.id = musicId
            }
            rootView = inflater!!.inflate(R.layout.invitation_fragment_music_new_all, null)
            initRecyclerView(rootView!!)
            requestList()
        } else {
            if (rootView?.getParent() != null) {
                (rootView?.getParent() as ViewGroup).removeView(rootView)
            }
        }
        return rootView!!
    }

    /**
     * Order matters here: findHeadView() must run before recycleUpload is configured below,
     * because it is what assigns recycleUpload, line1 and rlUpload.
     */
    private fun initRecyclerView(root: View) {
        emptyLayout = root.findViewById(R.id.emptry_img_layout)
        pflRoot = root.findViewById(R.id.pflRoot)
        vScroll = root.findViewById(R.id.v_scroll)
        vScroll?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        vScroll?.layoutManager = WrapContentLinearLayoutManager(activity)
        //系统音乐列表
        recyclerAdapter = InvitationMusicItemsRecycleAdapter()
        recyclerAdapter?.setSelectedMusicId(musicId)
        // Defaults to the system type and switches to 1 further down when music_from is "myself".
        // The system adapter always gets musicId highlighted, but the custom adapter gets it only
        // in that "myself" case.
        nowSelectedType = 0
        recyclerAdapter?.setMusicType(0)
        recyclerAdapter?.setOnMusicItemClickListener(object : MusicItemClickListener {
            // The two lists are mutually exclusive: choosing a system track highlights it, blanks
            // the custom list's selection with an empty id, and reports type 0 to the host.
            override fun onMusicClick(musicsBean: XitieMusicBean) {
                nowSelectedType = 0
                selectedMusicBean = musicsBean
                recyclerAdapter?.setSelectedMusicId(musicsBean.id)
                recyclerAdapter?.refresh()
                if (localAdapter != null) {
                    localAdapter?.setSelectedMusicId("")
                    localAdapter?.refresh()
                }
                musicSelectCall.onMusicSelected(musicsBean, nowSelectedType)
            }
        })
        vScroll?.adapter = recyclerAdapter
        vScroll?.addOnScrollListener(mOnScrollListener)
        // The footer is created and attached once; it is the state holder the scroll listener and
        // setData() check.
        if (mLoadingFooter == null) {
            mLoadingFooter = LoadingFooter(activity)
            recyclerAdapter?.addFooter(mLoadingFooter)
        }
        headView = LayoutInflater.from(activity).inflate(R.layout.invitation_music_headview, null)
        // Removing first keeps the adapter at a single header.
        recyclerAdapter?.removeHeader()
        recyclerAdapter?.addHeader(headView)
        findHeadView(headView!!)
        // The divider stays hidden until setData() receives custom tracks.
        line1?.visibility = View.GONE
        //个人音乐列表
        localAdapter = InvitationMusicItemsRecycleAdapter()
        if (CheckUtils.isNotEmpty(music_from) && "myself" == music_from) {
            localAdapter?.setSelectedMusicId(musicId)
            nowSelectedType = 1
        }
        localAdapter?.setMusicType(1)
        localAdapter?.setOnMusicItemClickListener(object : MusicItemClickListener {
            // Mirror of the system handler: it highlights the custom track, blanks the system
            // list's selection and reports type 1.
            override fun onMusicClick(musicsBean: XitieMusicBean) {
                nowSelectedType = 1
                selectedMusicBean = musicsBean
                localAdapter?.setSelectedMusicId(musicsBean.id)
                localAdapter?.refresh()
                if (recyclerAdapter != null) {
                    recyclerAdapter?.setSelectedMusicId("")
                    recyclerAdapter?.refresh()
                }
                musicSelectCall.onMusicSelected(musicsBean, nowSelectedType)
            }
        })
        // A general item click on a custom row opens the delete dialog for that row's position,
        // separate from the music click that selects it.
        localAdapter?.setOnItemClickListener(object : LoadMoreAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                dialog(position)
            }
        })
        recycleUpload?.layoutManager = WrapContentLinearLayoutManager(activity)
        recycleUpload?.adapter = localAdapter
        // context!! throws if the fragment is not attached; this runs from layout(), while the
        // fragment is attached.
        val header = IstPtrHeader(context!!)
        pflRoot?.setHeaderView(header)
        pflRoot?.addPtrUIHandler(header)
        // The fragment itself decides when a pull may start and what a refresh loads.
        pflRoot?.setPtrHandler(this)
        pflRoot?.setKeepHeaderWhenRefresh(true)
        pflRoot?.setEnabledNextPtrAtOnce(true)
        pflRoot?.setBackgroundResource(R.color.color_f8f8f8)
    }

    private fun findHeadView(view: View) {
        line1 = view.findViewById(R.id.line1)
        rlUpload = view.findViewById(R.id.rlupload) as RelativeLayout
        recycleUpload = view.findViewById(R.id.recycle_upload) as RecyclerView
        rlUpload?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Upload is limited to three custom tracks. With 2 tracks the upload screen opens
                // with request code MUSIC_UPLOAD; with 3 a toast asks the user to delete one
                // first.
                if (localAdapter?.dataList != null) {
                    val list = localAdapter?.dataList
                    if (list!!.size < 3) {
                        if (playing == 0) {
                            // Sends the MusicService command that is also sent before deleting,
                            // just before leaving for the upload screen.
                            MusicService.sendCommand(activity, 3, "", true)
                        }
                        val intent = Intent(activity, UploadMusicActivity::class.java)
                        startActivityForResult(intent, MUSIC_UPLOAD)
                        return
                    }
                }
                if (localAdapter?.dataList?.size!! >= 3) {
                    ToastUtils.showToast("最多上传3首自定义音乐，可删除现有音乐后继续上传.", 1)
                }
            }
        })
    }

    /**
     * Each call fetches one page of 20 for the current tag and page; both lists are filled from
     * the same response.
     */
    private fun requestList() {
        val params: ArrayMap<String, Any> = ArrayMap()
        params.put("tagId", tagType)
        params.put("page", currentPage)
        params.put("limit", 20)
        InvitationModel.getInstance(activity).fetchMusicList(params, object : HttpCallback<MJBaseHttpResult<XitieMusicListBean>>() {
            override fun onSuccess(response: MJBaseHttpResult<XitieMusicListBean>, path: String) {
                setData(response.data)
            }

            // A failed first page shows the empty view. A failed later page steps currentPage back
            // so the next scroll asks again; for example, a failed page 3 leaves currentPage at 2,
            // and the next load requests 3.
            override fun onFailure(errorResponse: String) {
                pflRoot?.refreshComplete()
                LoadingDialogHelper.getInstance().dismiss()
                if (currentPage == 1) {
                    emptyLayout?.visibility = View.VISIBLE
                    vScroll?.visibility = View.GONE
                } else {
                    currentPage -= 1
                }
                mLoadingFooter?.setState(LoadingFooter.State.Normal)
            }

        })
    }


    /**
     * Ends the refresh and loading indicators first, so both finish whatever the response holds.
     */
    private fun setData(bean: XitieMusicListBean?) {
        pflRoot?.refreshComplete()
        LoadingDialogHelper.getInstance().dismiss()
        // A null body is handled like a failure, except that the page number is not rolled back.
        if (bean == null) {
            if (currentPage == 1) {
                emptyLayout?.visibility = View.VISIBLE
                vScroll?.visibility = View.GONE
            }
            mLoadingFooter?.setState(LoadingFooter.State.Normal)
            return
        }
        // If total_count is not numeric, countDatas keeps its previous value, 0 on the first load.
        try {
            countDatas = Integer.parseInt(bean?.total_count)
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
        }
        // The custom list is replaced whole whenever a response carries it. A later page without
        // it leaves the list alone, while page 1 without it empties the list.
        if (bean?.getMyself() != null && CheckUtils.isNotEmpty(bean?.getMyself())) {
            localAdapter?.clearData()
            line1?.visibility = View.VISIBLE
            localAdapter?.addData(bean.getMyself())
        } else {
            if (1 == currentPage) {
                localAdapter?.clearData()
                localAdapter?.refresh()
                line1?.visibility = View.GONE
            }
        }
        // Page 1 rebuilds the system list with a "无音乐" row of id "0" at the top, so picking it
        // reports id "0" to the host.
        if (currentPage == 1) {
            recyclerAdapter?.clearData()
            val noMusic = XitieMusicBean()
            noMusic.id = "0"
            noMusic.name = "无音乐"
            var noMusicList = ArrayList<XitieMusicBean>()
            noMusicList.add(noMusic)
            recyclerAdapter?.addData(noMusicList)
        }
        if (CheckUtils.isNotEmpty(bean?.getSystem())) {
            recyclerAdapter?.addData(bean?.getSystem())
        }
        // The adapter size includes the "无音乐" row added on page 1, so 20 system rows give 21. The
        // footer switches to TheEnd once that size, less the placeholder row, reaches total_count.
        if (recyclerAdapter?.dataList?.size != null && recyclerAdapter?.dataList?.size!! - 1 >= countDatas) {
            mLoadingFooter?.setState(LoadingFooter.State.TheEnd, true)
        } else {
            mLoadingFooter?.setState(LoadingFooter.State.Normal)
        }

        // Emptiness is judged only on the system list; after a successful page 1 it holds at least
        // the placeholder row.
        if (CheckUtils.isNotEmpty(recyclerAdapter?.dataList)) {
            emptyLayout?.visibility = View.GONE
            vScroll?.visibility = View.VISIBLE
        } else {
            emptyLayout?.visibility = View.VISIBLE
            vScroll?.visibility = View.GONE
        }
    }

    /**
     * 弹出删除
     */
    private fun dialog(position: Int) {
        // A new dialog is built on each call and replaces the field, so the button handlers below
        // dismiss the one currently shown.
        dialog = Dialog(activity, R.style.NobackDialog)
        val inflater = LayoutInflater.from(activity).inflate(R.layout.item_music_delete_popupwindows, null)
        dialog.setContentView(inflater)
        //删除
        val deleteButton = dialog.findViewById(R.id.item_popupwindows_delete) as Button
        //取消
        val cancleButton = dialog.findViewById(R.id.item_popupwindows_cancel) as Button
        // Before the dialog shows, it sends the same MusicService command used before uploading
        // and clears the deleting flag on both adapters.
        if (localAdapter != null && localAdapter?.dataList!![position] != null) {
            MusicService.sendCommand(activity, 3, "", true)
            localAdapter?.setDeleting(false)
            localAdapter?.refresh()
            if (recyclerAdapter != null) {
                recyclerAdapter?.setDeleting(false)
                recyclerAdapter?.refresh()
            }
        }
        //删除
        deleteButton.setOnClickListener {
            //删除一个音乐
            if (localAdapter?.dataList!![position] != null) {
                // The id is captured before the request, because the success path reloads the list
                // and the position may no longer point at this track.
                val deletedId = localAdapter?.dataList!![position].id
                InvitationModel.getInstance(activity).deleteOwnMusic(localAdapter?.dataList!![position].id, object : HttpCallback<String>() {
                    override fun onSuccess(response: String, path: String) {
                        ToastUtils.showToast("删除成功", 1)
                        // Once the delete succeeds, the selection falls back to the "0" no-music
                        // bean if the deleted track was the selected one.
                        if (selectedMusicBean != null && deletedId == selectedMusicBean?.id) {
                            MusicService.sendCommand(activity, 3, "", true)
                            val noMusic = XitieMusicBean()
                            noMusic.id = "0"
                            noMusic.name = "无音乐"
                            selectedMusicBean = noMusic
                        }
                        // Reloading from page 1 refreshes both lists, the custom one included,
                        // from the server.
                        currentPage = 1
                        requestList()
                    }

                    // On failure the deleting flags are cleared and both lists redrawn; the server
                    // data is left untouched.
                    override fun onFailure(errorResponse: String) {
                        if (localAdapter != null) {
                            localAdapter?.setDeleting(false)
                            localAdapter?.notifyDataSetChanged()
                        }
                        if (recyclerAdapter != null) {
                            recyclerAdapter?.setDeleting(false)
                            recyclerAdapter?.notifyDataSetChanged()
                        }

                    }
                })
                // Dismissal happens right after the request starts, without waiting for its
                // result.
                dialog.dismiss()
            }

        }
        //取消
        cancleButton.setOnClickListener {
            dialog.dismiss()
        }
        //点击空白处
        inflater.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // The window is stretched to screen width and pinned to the bottom after show().
        val window = dialog.getWindow()
        var lp = window?.getAttributes()
        if (lp != null) {
            lp.width = DensityUtils.getScreenWidth(activity)
        }//设置宽度
        dialog.getWindow()?.setAttributes(lp)
        dialog.getWindow()?.setGravity(Gravity.BOTTOM)
    }

    /**
     * 对外提供刷新
     */
    public fun refreshList() {
        // Lets the host restart from page 1, replacing both lists with fresh data.
        currentPage = 1
        requestList()
    }

    /**
     * The pull starts a page-1 reload; setData() or the failure handler ends it with
     * refreshComplete().
     */
    override fun onRefreshBegin(frame: PtrFrameLayout) {
        currentPage = 1
        requestList()
    }

    /**
     * A pull is allowed only when the content is scrolled to its top.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
    }

    override fun releaseMemory() {

    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host activity must implement MusicSelectCallback, or this cast throws
        // ClassCastException. Both click handlers rely on this field being set here first.
        musicSelectCall = activity as MusicSelectCallback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
