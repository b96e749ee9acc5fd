/*
 * Shows a product's upgrade series as a list, building the layout once and reusing the cached view
 * on later createView calls. The first createView reads the product id from the arguments and sets
 * up the list and its adapter. It then calls loadOverview, which requests the product overview and
 * sends either outcome to showOverview. showOverview either fills the adapter or shows the
 * empty-state views. Tapping a row opens that group's first SKU and, when the host is
 * DirectProductDetailActivity, records a tracking event.
 */
package app.direct.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvaria.ui.BaseFragment2
import app.direct.api.DirectRequestManager
import app.http.HttpCallback
import app.list.base.BaseRecyclerAdapter
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import app.core.util.StringUtils

import com.velvaria.R
import com.velvaria.entity.DirectProductOverviewEntity
import com.velvaria.ui.lexidirect.DirectProductDetailActivity
import com.velvaria.ui.lexidirect.adapter.product.DirectProductUpgradeAdapter
import com.mjhttplibrary.base.MJBaseHttpResult

class ProductUpgradeFragment : BaseFragment2() {

    /**
     * Cached root view; once non-null, createView skips all setup and the network request and
     * returns this same view.
     */
    private var newsLayout: View? = null
    private var upgradeAdapter: DirectProductUpgradeAdapter? = null
    /**
     * Filled from the arguments on the first createView; an empty value makes loadOverview skip
     * the request.
     */
    private var productId: String = ""

    companion object {
        /**
         * The id is stored under "prodcut_id", the same key createView reads back, so the two must
         * change together.
         */
        fun newInstance(productId: String): ProductUpgradeFragment {
            val args = Bundle().apply {
                putString("prodcut_id", productId)
            }
            return ProductUpgradeFragment().apply {
                arguments = args
            }
        }

    }


    override fun createView(inflater: LayoutInflater): View {
        // Only the first call inflates, wires the list and starts loading.
        if (newsLayout == null) {
            newsLayout = inflater.inflate(R.layout.direct_fragment_upgrade, null)
            newsLayout?.findViewById<TextView>(R.id.empty_name)?.text = "暂无升级内容，请联系您的策划师了解"
            productId = arguments?.getString("prodcut_id", "").toString()

            newsLayout?.findViewById<RecyclerView>(R.id.reclv_footer_up)?.overScrollMode = View.OVER_SCROLL_NEVER
            newsLayout?.findViewById<RecyclerView>(R.id.reclv_footer_up)?.layoutManager = LinearLayoutManager(context)
            upgradeAdapter = DirectProductUpgradeAdapter()
            upgradeAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    upgradeAdapter?.run {
                        // A missing list, a null item or a group with no SKUs ends the click
                        // without navigating or tracking.
                        val data = data ?: return
                        val skuGroupListBean = data.get(position) ?: return
                        val firstSku = skuGroupListBean.skuList?.firstOrNull() ?: return
                        JumpRouter.openDirectThemeSemiCustom(activity, productId, firstSku.skuId, "婚庆详情-升级系列")
                        val detailActivity = activity
                        if (detailActivity is DirectProductDetailActivity) {
                            detailActivity.trackEventWithSku("婚庆详情-升级系列", "", "", skuGroupListBean)
                        }
                    }
                }
            })
            newsLayout?.findViewById<RecyclerView>(R.id.reclv_footer_up)?.adapter = upgradeAdapter

            // Runs after the adapter is attached, so showOverview always has an adapter to fill.
            loadOverview()
        } else {
            // Detach the cached layout from its previous parent before reusing it
            if (newsLayout?.parent != null) {
                (newsLayout?.parent as ViewGroup).removeAllViews()
            }
        }
        return newsLayout!!
    }


    /**
     * Returns the upgrade list, or null before createView has built the layout.
     */
    override fun getScrollableView(): View? {
        return newsLayout?.findViewById<RecyclerView>(R.id.reclv_footer_up)
    }

    override fun onLoadVisible() {

    }


    override fun onHide() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onReload() {

    }

    private fun loadOverview() {
        // With no id, no request is made and the empty-state views keep their inflated visibility.
        if (StringUtils.isEmpty(productId)) {
            LoadingDialogHelper.getInstance().dismissLoading()
            return
        }
        // Failure passes null to showOverview, so it shows the same empty state as a success with
        // null data.
        DirectRequestManager.getInstance(activity).getProductOverview(productId, object : HttpCallback<MJBaseHttpResult<DirectProductOverviewEntity>>() {
            override fun onFailure(errorResponse: String) {
                showOverview(null)
            }

            override fun onSuccess(response: MJBaseHttpResult<DirectProductOverviewEntity>, path: String) {
                showOverview(response.data)
            }
        })
    }

    private fun showOverview(data: DirectProductOverviewEntity?) {
        try {
            if (data == null) {
                newsLayout?.findViewById<View>(R.id.emptry_img_layout)?.visibility = View.VISIBLE
                newsLayout?.findViewById<TextView>(R.id.empty_name)?.visibility = View.VISIBLE
                return
            }

            val list = data.sku_group_list
            // With three groups, the empty views are hidden and the adapter is cleared before the
            // three are added, so a repeated load replaces rows instead of appending.
            if (StringUtils.isNotEmpty(list)) {
                newsLayout?.findViewById<View>(R.id.emptry_img_layout)?.visibility = View.GONE
                newsLayout?.findViewById<TextView>(R.id.empty_name)?.visibility = View.GONE
                upgradeAdapter?.clear()
                upgradeAdapter?.addData(list)
            } else {
                // An empty list shows the empty state but leaves any rows already in the adapter.
                newsLayout?.findViewById<View>(R.id.emptry_img_layout)?.visibility = View.VISIBLE
                newsLayout?.findViewById<TextView>(R.id.empty_name)?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
