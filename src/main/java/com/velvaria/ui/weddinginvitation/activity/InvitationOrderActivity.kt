/*
 * initView copies the pages from the extras into pages, which PageAdapter renders. The up and down
 * buttons call move, which reorders that list in place. saveOrder sends the current order as a
 * comma-joined list of page ids and closes on success.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velvaria.R
import com.velvaria.entity.invitation.SingleXitieBean
import com.velvaria.entity.invitation.XitiePageBean
import com.velvaria.ui.BaseNewActivity
import com.mjhttplibrary.base.MJBaseHttpResult
import app.core.util.StringUtils
import app.http.HttpCallback
import app.invitation.service.InvitationModel
import app.util.AppCache
import app.util.LoadingDialogHelper
import app.util.VerifyCodeTimer

/**
 * 页面排序：the pages of one invitation ("instId", "inst_items") in a list; each moves up or down.
 * Saving sends the new order, keeps the returned invitation and tells the edit screen (1013).
 */
class InvitationOrderActivity : BaseNewActivity() {
    private var instId = ""
    private val pages: MutableList<XitiePageBean> = ArrayList()
    private val adapter = PageAdapter()

    override fun initLayout(): Int {
        return R.layout.invitation_order_activity
    }

    override fun initView() {
        val extras = intent?.extras
        if (extras != null) {
            instId = extras.getString("instId", "")
            val items = extras.getSerializable("inst_items")
            if (items is List<*>) {
                // A missing or non-list extra leaves the list empty. Entries that are not page
                // beans are silently dropped.
                pages.addAll(items.filterIsInstance<XitiePageBean>())
            }
        }
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_save).setOnClickListener { saveOrder() }
        val recycler = findViewById<RecyclerView>(R.id.rv_pages)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun initData() {
    }

    /**
     * Rejects any index outside the list. A press of up on row 0 gives to = -1, and a stale holder
     * with position -1 gives from = -1, so both do nothing.
     */
    private fun move(from: Int, to: Int) {
        if (from < 0 || to < 0 || from >= pages.size || to >= pages.size) return
        val page = pages.removeAt(from)
        pages.add(to, page)
        adapter.notifyItemMoved(from, to)
        // Both rows are rebound because their page numbers and enabled buttons depend on position,
        // and a move alone would leave them stale.
        adapter.notifyItemChanged(from)
        adapter.notifyItemChanged(to)
    }

    private fun saveOrder() {
        // Returns with no toast when the id is empty or there are no pages.
        if (StringUtils.isEmpty(instId) || pages.isEmpty()) return
        val params = ArrayMap<String, Any>()
        params["xitieId"] = instId
        // Pages with ids a, b and c become "a,b,c". A null id leaves an empty slot, as in "a,,c".
        params["pageIds"] = pages.joinToString(",") { it.pageId ?: "" }
        LoadingDialogHelper.getInstance().show(this, "")
        InvitationModel.getInstance(this).sortXitie(params, object : HttpCallback<MJBaseHttpResult<SingleXitieBean>>() {
            override fun onSuccess(result: MJBaseHttpResult<SingleXitieBean>, url: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                if (result.error != 0) {
                    showSaveFailed(result.message)
                    return
                }
                announceXitieChange(1013, result.data?.xitie)
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailure(errorMsg: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                showSaveFailed(errorMsg)
            }
        })
    }

    private inner class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_page)
        val name: TextView = view.findViewById(R.id.tv_page_name)
        val up: View = view.findViewById(R.id.btn_up)
        val down: View = view.findViewById(R.id.btn_down)
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            return PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.invitation_order_item, parent, false))
        }

        override fun getItemCount(): Int = pages.size

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val page = pages[position]
            // The label comes from the position, which is why moves must rebind the rows.
            holder.name.text = getString(R.string.invweb_page_num, position + 1)
            val photo = if (StringUtils.isNotEmpty(page.examplePhoto)) page.examplePhoto else page.pageBgPhoto
            Glide.with(holder.image).load(photo).into(holder.image)
            // The first row cannot go up and the last cannot go down. A single row has both
            // buttons off.
            holder.up.isEnabled = position > 0
            holder.down.isEnabled = position < pages.size - 1
            holder.up.setOnClickListener {
                // The position is read at click time, because moves shift rows without rebinding
                // this listener.
                val pos = holder.adapterPosition
                move(pos, pos - 1)
            }
            holder.down.setOnClickListener {
                val pos = holder.adapterPosition
                move(pos, pos + 1)
            }
        }
    }
}
