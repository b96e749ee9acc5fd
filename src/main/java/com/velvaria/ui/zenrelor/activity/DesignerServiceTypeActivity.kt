/*
 * Shows the planner's services as a single-column text list. initView binds an adapter over the
 * services list. initData fetches that list once through ZenreLorModel.getDesignerServiceList,
 * replaces the contents and refreshes the adapter. A loading dialog covers the request and is
 * dismissed on both success and failure.
 */
package com.velvaria.ui.zenrelor.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpCallback
import app.util.LoadingDialogHelper
import com.mjhttplibrary.base.MJBaseHttpResult
import com.velvaria.R
import com.velvaria.entity.zenrelor.DesignerGoodAtServiceBean
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.zenrelor.service.ZenreLorModel
import com.velvaria.widget.CommonTitleView

/**
 * The service types a planner is good at, opened from DesignerDetailsActivity with the extras
 * "designerName" and "planerId".
 */
class DesignerServiceTypeActivity : BaseActivity() {

    private val titlebar by lazy { findViewById<CommonTitleView>(R.id.titlebar) }
    private val serviceList by lazy { findViewById<RecyclerView>(R.id.designer_service_list) }
    private val services = ArrayList<DesignerGoodAtServiceBean.ServiceBean>()

    override fun initLayout(): Int = R.layout.designer_service_type_activity

    override fun initView() {
        titlebar.setTitle(intent?.getStringExtra("designerName") ?: "服务类型")
        titlebar.setLeftOnclickListener { finish() }
        serviceList.layoutManager = LinearLayoutManager(this)
        serviceList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_designer_text, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val service = services[position]
                val text = holder.itemView.findViewById<TextView>(R.id.designer_item_text)
                // A service without a description shows its name alone. Otherwise the name goes on
                // the first line, blank if null, and the description on the second.
                text.text = if (service.desc.isNullOrEmpty()) service.name else "${service.name ?: ""}\n${service.desc}"
            }

            override fun getItemCount(): Int = services.size
        }
    }

    override fun initData() {
        // A missing extra becomes an empty id, which is still sent.
        val planerId = intent?.getStringExtra("planerId") ?: ""
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind))
        ZenreLorModel.getInstance(this).getDesignerServiceList(planerId, object : HttpCallback<MJBaseHttpResult<DesignerGoodAtServiceBean>>() {
            override fun onSuccess(result: MJBaseHttpResult<DesignerGoodAtServiceBean>?, path: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                // The list is replaced rather than appended, so a repeated load does not duplicate
                // rows; a reply without data leaves it empty.
                services.clear()
                result?.data?.serviceList?.let { services.addAll(it) }
                serviceList.adapter?.notifyDataSetChanged()
            }

            // On failure the list stays as it was, which is empty on the first load, and no
            // message is shown.
            override fun onFailure(errorMsg: String?) {
                LoadingDialogHelper.getInstance().dismiss()
            }
        })
    }
}
