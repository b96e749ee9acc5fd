/*
 * initView reads the extras and sets up a three-column grid. initData loads the template pages
 * into samplePages, which SampleAdapter reads. Tapping a cell calls addPage, which posts the page
 * and, on success, finishes with the new position. The empty label is updated after every load,
 * whether it succeeds or fails.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velvaria.R
import com.velvaria.entity.invitation.SingleXitieBean
import com.velvaria.entity.invitation.XitiePageBean
import com.velvaria.entity.invitation.XitieSamplePageListBean
import com.velvaria.ui.BaseNewActivity
import com.mjhttplibrary.base.MJBaseHttpResult
import app.core.util.StringUtils
import app.http.HttpCallback
import app.invitation.service.InvitationModel
import app.util.AppCache
import app.util.LoadingDialogHelper
import app.util.VerifyCodeTimer

/**
 * 加页：the pages of the invitation's template ("templateId") in a grid; tapping one adds it to the
 * invitation ("instId") after the page "sort_after". Video pages are left out when the invitation
 * has a video ("hasVideo"). On success the returned invitation is kept, the edit screen is told
 * (1012) and the new page's position goes back as "choosePageNum".
 */
class InvitationAddPageActivity : BaseNewActivity() {
    private var templateId = ""
    private var instId = ""
    private var sortAfter = ""
    /**
     * Defaults to -1, and the result adds 1 to it. A caller passing 2 gets 3 back, and one passing
     * nothing gets 0.
     */
    private var choosePageNum = -1
    private var hasVideo = false
    /**
     * The only list behind SampleAdapter. It is replaced only in a successful load.
     */
    private val samplePages: MutableList<XitiePageBean> = ArrayList()
    private val adapter = SampleAdapter()

    override fun initLayout(): Int {
        return R.layout.invitation_add_page_activity
    }

    override fun initView() {
        val extras = intent?.extras
        if (extras != null) {
            templateId = extras.getString("templateId", "")
            instId = extras.getString("instId", "")
            sortAfter = extras.getString("sort_after", "")
            choosePageNum = extras.getInt("choosePageNum", -1)
            hasVideo = extras.getBoolean("hasVideo", false)
        }
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
        val recycler = findViewById<RecyclerView>(R.id.rv_sample_pages)
        recycler.layoutManager = GridLayoutManager(this, 3)
        recycler.adapter = adapter
    }

    override fun initData() {
        val params = ArrayMap<String, Any>()
        params["sampleId"] = templateId
        params["xitieId"] = instId
        InvitationModel.getInstance(this).fetchAddSampleList(params, object : HttpCallback<MJBaseHttpResult<XitieSamplePageListBean>>() {
            override fun onSuccess(result: MJBaseHttpResult<XitieSamplePageListBean>, url: String?) {
                // Clearing before adding keeps a repeated load from duplicating pages.
                samplePages.clear()
                val pages = result.data?.pages
                if (pages != null) {
                    // Drops pageType 3 only when hasVideo is true. With hasVideo false, every page
                    // returned is kept.
                    samplePages.addAll(pages.filter { !(hasVideo && it.pageType == 3) })
                }
                // The whole list changed, so a full refresh is used instead of item notifications.
                adapter.notifyDataSetChanged()
                showEmpty()
            }

            override fun onFailure(errorMsg: String?) {
                // On failure the list keeps what it had, which is empty on the first load, so the
                // empty label shows.
                showEmpty()
                if (StringUtils.isNotEmpty(errorMsg)) VerifyCodeTimer.showToast(errorMsg, 1)
            }
        })
    }

    private fun showEmpty() {
        findViewById<View>(R.id.tv_empty).visibility = if (samplePages.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun addPage(page: XitiePageBean) {
        // Returns with no toast when the invitation id is empty.
        if (StringUtils.isEmpty(instId)) return
        val params = ArrayMap<String, Any>()
        params["xitieId"] = instId
        // A null page id is sent as an empty string.
        params["samplePageId"] = page.pageId ?: ""
        params["sortAfter"] = sortAfter
        LoadingDialogHelper.getInstance().show(this, "")
        InvitationModel.getInstance(this).addPage(params, object : HttpCallback<MJBaseHttpResult<SingleXitieBean>>() {
            override fun onSuccess(result: MJBaseHttpResult<SingleXitieBean>, url: String?) {
                // The dialog is dismissed before the error check, so both outcomes close it.
                LoadingDialogHelper.getInstance().dismiss()
                if (result.error != 0) {
                    showSaveFailed(result.message)
                    return
                }
                announceXitieChange(1012, result.data?.xitie)
                val data = Intent()
                // Reports the position just after the page the new one was added behind.
                data.putExtra("choosePageNum", choosePageNum + 1)
                setResult(Activity.RESULT_OK, data)
                finish()
            }

            override fun onFailure(errorMsg: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                showSaveFailed(errorMsg)
            }
        })
    }

    private inner class SampleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_page)
    }

    private inner class SampleAdapter : RecyclerView.Adapter<SampleHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleHolder {
            return SampleHolder(LayoutInflater.from(parent.context).inflate(R.layout.invitation_add_page_item, parent, false))
        }

        override fun getItemCount(): Int = samplePages.size

        override fun onBindViewHolder(holder: SampleHolder, position: Int) {
            val page = samplePages[position]
            // Uses the sample photo and falls back to the background photo when the sample photo
            // is empty.
            val photo = if (StringUtils.isNotEmpty(page.examplePhoto)) page.examplePhoto else page.pageBgPhoto
            Glide.with(holder.image).load(photo).into(holder.image)
            // The listener is set again on every bind, so it always captures the page now shown in
            // this cell.
            holder.itemView.setOnClickListener { addPage(page) }
        }
    }
}
