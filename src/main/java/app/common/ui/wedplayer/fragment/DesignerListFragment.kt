/*
 * Keeps the planners or designers of one type in a list that the load callbacks and the inner
 * adapter share, and shows an empty view when that list is empty. createContentView reads the type
 * once, builds the list and asks for page 1. Scrolling the last row into view asks for the next
 * page while none is loading and fewer are held than the server's total. Page 1 replaces the list
 * and later pages add to it. A failure or a reply without data on a later page steps page back, so
 * that page is asked for again.
 */
package app.common.ui.wedplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpCallback
import app.util.ImageManager
import com.mjhttplibrary.base.MJBaseHttpResult
import com.velvaria.R
import com.velvaria.entity.zenrelor.DesignerDetailsBean
import com.velvaria.entity.zenrelor.DesignerEntity
import com.velvaria.ui.BaseFragment2
import com.velvaria.ui.zenrelor.activity.DesignerDetailsActivity
import com.velvaria.ui.zenrelor.service.ZenreLorModel

/**
 * One tab of DesignerHomeActivity: the planners (type 2) or designers (type 1), loaded through
 * ZenreLorModel.getDesignerList 20 a page, the next page when the list is scrolled to its end.
 * A tap opens DesignerDetailsActivity with the planerId.
 */
class DesignerListFragment : BaseFragment2() {

    /**
     * type, page, totalCount and loading are shared between the scroll listener and loadPage's
     * callbacks, the same way as in WedPlayerFragment.
     */
    private var type = 2
    private var page = 1
    private var totalCount = 0
    private var loading = false
    /**
     * DesignerAdapter reads this list directly, so each change is followed by
     * notifyDataSetChanged.
     */
    private val designers = ArrayList<DesignerDetailsBean>()

    private var rootView: View? = null
    private var listView: RecyclerView? = null
    private var emptyView: View? = null
    private val adapter = DesignerAdapter()

    override fun createContentView(inflater: LayoutInflater): View {
        // A view that is already built is detached from its old parent and returned as it is,
        // without a new load.
        rootView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }
        // Missing arguments and a missing type key both give 2.
        type = arguments?.getInt("type", 2) ?: 2
        val view = inflater.inflate(R.layout.wedplayer_fragment_list, null)
        rootView = view
        listView = view.findViewById(R.id.wedplayer_list)
        emptyView = view.findViewById(R.id.wedplayer_empty)
        val layoutManager = LinearLayoutManager(activity)
        listView?.layoutManager = layoutManager
        listView?.adapter = adapter
        listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!loading && designers.size < totalCount
                        && layoutManager.findLastVisibleItemPosition() >= designers.size - 1) {
                    page++
                    loadPage()
                }
            }
        })
        loadPage()
        return view
    }

    override fun getScrollableView(): View? = listView

    private fun loadPage() {
        // Without an activity, no request goes out.
        val host = activity ?: return
        loading = true
        val params = ArrayMap<String, Any?>()
        params["type"] = type
        params["page"] = page
        params["limit"] = PAGE_SIZE
        ZenreLorModel.getInstance(host).getDesignerList(params, object : HttpCallback<MJBaseHttpResult<DesignerEntity>>() {
            override fun onSuccess(result: MJBaseHttpResult<DesignerEntity>?, url: String?) {
                loading = false
                val data = result?.data
                // Page 1 clears the list even when data is null, so a first page without data
                // shows the empty view.
                if (page == 1) {
                    designers.clear()
                }
                if (data != null) {
                    totalCount = data.total_count
                    data.planerList?.let { designers.addAll(it) }
                } else if (page > 1) {
                    page--
                }
                adapter.notifyDataSetChanged()
                emptyView?.visibility = if (designers.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(errorMsg: String?) {
                loading = false
                if (page > 1) {
                    page--
                }
                emptyView?.visibility = if (designers.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    private inner class DesignerAdapter : RecyclerView.Adapter<DesignerHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesignerHolder {
            return DesignerHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wedplayer_person, parent, false))
        }

        override fun onBindViewHolder(holder: DesignerHolder, position: Int) {
            val designer = designers[position]
            ImageManager.getInstance().loadCircleImage(activity, designer.icon, holder.logo)
            holder.name.text = designer.name
            holder.introduce.text = designer.desc
            // Shows the budget range as min-max, with a missing end left blank: minBudget 5000 and
            // no maxBudget read 5000-.
            holder.price.text = "${designer.minBudget ?: ""}-${designer.maxBudget ?: ""}"
            // The listener is set again on each bind, so a recycled row opens the designer it now
            // shows. The planerId goes in the bundle that DesignerDetailsActivity is opened with.
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("planerId", designer.planerId)
                openActivity(DesignerDetailsActivity::class.java, bundle)
            }
        }

        override fun getItemCount(): Int = designers.size
    }

    private class DesignerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.wedplayer_logo)
        val name: TextView = itemView.findViewById(R.id.wedplayer_name)
        val introduce: TextView = itemView.findViewById(R.id.wedplayer_introduce)
        val price: TextView = itemView.findViewById(R.id.wedplayer_price)
    }

    companion object {
        /**
         * Sent as limit with each page request.
         */
        private const val PAGE_SIZE = 20

        /**
         * Stores type in the arguments that createContentView reads.
         */
        @JvmStatic
        fun newInstance(type: Int): DesignerListFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = DesignerListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
