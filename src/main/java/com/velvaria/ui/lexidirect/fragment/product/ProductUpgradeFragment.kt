/*
 * Fragment that shows a product's upgrade groups in a vertical list. newInstance stores the
 * product id in the arguments, and layout builds the view once, reads that id, wires the adapter
 * and starts the overview request. Later layout calls reuse the same view. On success the request
 * passes the response data to setItemRespose, and on failure it passes null. setItemRespose then
 * either fills the adapter or shows the empty-state image and text.
 */
package com.velvaria.ui.lexidirect.fragment.product

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaria.R
import com.velvaria.entity.DirectProductOverviewEntity
import com.velvaria.ui.BaseNewFragment
import com.velvaria.ui.lexidirect.adapter.product.DirectProductUpgradeAdapter
import com.velvaria.utils.CheckUtils
import app.util.LoadingDialogHelper
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import app.direct.api.DirectRequestManager

class ProductUpgradeFragment : BaseNewFragment() {

    private var newsLayout: View? = null
    /**
     * Stays empty until layout reads the argument, and getRequest sends nothing while it is empty.
     */
    private var productId: String = ""
    private var upgradeAdapter: DirectProductUpgradeAdapter? = null

    override fun layout(inflater: LayoutInflater): View {
        if (newsLayout == null) {
            newsLayout = inflater.inflate(R.layout.direct_fragment_upgrade, null)
            newsLayout?.findViewById<TextView>(R.id.empty_name)?.setText("暂无升级内容，请联系您的策划师了解")
            // The key must match the one written in newInstance; an absent key yields the default
            // empty string.
            productId = arguments?.getString("prodcut_id", "").toString()
            newsLayout?.findViewById<RecyclerView>(R.id.reclv_footer_up)?.setOverScrollMode(View.OVER_SCROLL_NEVER)
            val manager = LinearLayoutManager(context)
            newsLayout?.findViewById<RecyclerView>(R.id.reclv_footer_up)?.layoutManager = manager
            upgradeAdapter = DirectProductUpgradeAdapter()
            newsLayout?.findViewById<RecyclerView>(R.id.reclv_footer_up)?.adapter = upgradeAdapter
            // Reached only on the first inflation, so the request fires once per fragment instance
            // even when the view is handed out again.
            getRequest()
        } else {
            // the cached layout is reused, so detach it from its previous parent
            if (newsLayout?.parent != null) (newsLayout?.parent as ViewGroup).removeAllViews()
        }
        return newsLayout as View
    }

    private fun getRequest() {
        // With no id there is nothing to fetch, so only the loading dialog is dismissed.
        if (CheckUtils.isEmpty(productId)) {
            LoadingDialogHelper.getInstance().dismiss()
            return
        }
        DirectRequestManager.getInstance(activity).getProductOverview(productId, object : HttpCallback<MJBaseHttpResult<DirectProductOverviewEntity>>() {
            override fun onSuccess(response: MJBaseHttpResult<DirectProductOverviewEntity>, path: String) {
                setItemRespose(response.data)
            }

            override fun onFailure(errorResponse: String) {
                setItemRespose(null)
            }
        })
    }

    /**
     * A null entity and an empty sku_group_list both show the empty-state views. Otherwise the
     * adapter is cleared before the new list is added, so repeated responses do not pile up.
     * Exceptions are printed and swallowed.
     */
    private fun setItemRespose(mOverviewEntity : DirectProductOverviewEntity?) {
        try {
            if (mOverviewEntity == null) {
                newsLayout?.findViewById<View>(R.id.emptry_img_layout)?.setVisibility(View.VISIBLE)
                newsLayout?.findViewById<TextView>(R.id.empty_name)?.setVisibility(View.VISIBLE)
            } else {
                val list = mOverviewEntity.sku_group_list
                if (CheckUtils.isNotEmpty(list)) {
                    newsLayout?.findViewById<View>(R.id.emptry_img_layout)?.setVisibility(View.GONE)
                    newsLayout?.findViewById<TextView>(R.id.empty_name)?.setVisibility(View.GONE)
                    upgradeAdapter?.clear()
                    upgradeAdapter?.addData(list)
                } else {
                    newsLayout?.findViewById<View>(R.id.emptry_img_layout)?.setVisibility(View.VISIBLE)
                    newsLayout?.findViewById<TextView>(R.id.empty_name)?.setVisibility(View.VISIBLE)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pullToRefresh() {
    }

    override fun refreshComplete() {
    }

    /**
     * Gives the host the list to track scrolling; null until layout has run.
     */
    override fun getScrollableView(): View? {
        return newsLayout?.findViewById<RecyclerView>(R.id.reclv_footer_up)
    }

    override fun releaseMemory() {
    }

    companion object {

        /**
         * Puts the id under the key layout reads, e.g. newInstance("42") makes layout set
         * productId to "42".
         */
        fun newInstance(productId: String): ProductUpgradeFragment {
            val bundle = Bundle()
            val fragment = ProductUpgradeFragment()
            bundle.putString("prodcut_id", productId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
