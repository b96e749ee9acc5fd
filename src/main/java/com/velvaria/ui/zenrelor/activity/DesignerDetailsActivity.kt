/*
 * Shows one planner's profile page for the id passed in the "planerId" intent extra. initView
 * reads that id, sets up the header bar, the empty case list and the click handlers; initData then
 * shows a loading dialog and requests the details. The success callback fills the images, name,
 * order count, formatted budget range, description, promise row and case list. planerName and
 * jumpUrl start empty and are filled only by that response, and the click handlers read them when
 * tapped. Scrolling past the top image toggles the header title.
 */
package com.velvaria.ui.zenrelor.activity

import android.os.Bundle
import android.view.View

import androidx.collection.ArrayMap
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvaria.R
import com.velvaria.entity.DirectCaseListEntity
import com.velvaria.entity.zenrelor.DesignerDetailsBean
import com.velvaria.entity.zenrelor.DesignerDetailsEntity
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.lexidirect.adapter.directcase.CaseListAdapter
import com.mjhttplibrary.base.MJBaseHttpResult

import app.list.base.BaseRecyclerAdapter
import com.velvaria.ui.zenrelor.service.ZenreLorModel
import app.util.ImageManager
import app.util.JumpRouter
import app.util.LoadingDialogHelper
import com.velvaria.utils.ScreenUtils
import app.core.util.StringUtils
import app.util.UserManager
import app.http.HttpCallback

import android.widget.ImageView
import android.widget.TextView
import com.velvaria.widget.CommonTranHeaderView

class DesignerDetailsActivity : BaseActivity() {

    private val titleBar by lazy { findViewById<CommonTranHeaderView>(R.id.titleBar) }
    private val scrollView by lazy { findViewById<NestedScrollView>(R.id.scrollView) }
    private val imgTop by lazy { findViewById<ImageView>(R.id.imgTop) }
    private val designerIcon by lazy { findViewById<ImageView>(R.id.designerIcon) }
    private val designerName by lazy { findViewById<TextView>(R.id.designerName) }
    private val designerOrderNum by lazy { findViewById<TextView>(R.id.designerOrderNum) }
    private val designerServicePriceLayout by lazy { findViewById<View>(R.id.designerServicePriceLayout) }
    private val designerServicePrice by lazy { findViewById<TextView>(R.id.designerServicePrice) }
    private val designerDesc by lazy { findViewById<TextView>(R.id.designerDesc) }
    private val designerPromise by lazy { findViewById<View>(R.id.designerPromise) }
    private val linePromise by lazy { findViewById<View>(R.id.linePromise) }
    private val designerCaseNum by lazy { findViewById<TextView>(R.id.designerCaseNum) }
    private val caseLine by lazy { findViewById<View>(R.id.caseLine) }
    private val designerCaseRecyclerView by lazy { findViewById<RecyclerView>(R.id.designerCaseRecyclerView) }
    private val designerCaseTitle by lazy { findViewById<TextView>(R.id.designerCaseTitle) }
    private val tvBottom1 by lazy { findViewById<View>(R.id.tvBottom1) }
    private val tvBottom2 by lazy { findViewById<View>(R.id.tvBottom2) }
    private val designerCalendar by lazy { findViewById<View>(R.id.designerCalendar) }
    private val designerBestService by lazy { findViewById<View>(R.id.designerBestService) }

    /**
     * Set first in initView and read by initData, the callbacks and every click handler; as a
     * lateinit it throws if read before initView runs.
     */
    private lateinit var mContext: DesignerDetailsActivity
    /**
     * Stays null when the intent carries no "planerId" extra, and is then passed on as null to the
     * request and the screens opened from here.
     */
    private var planerId :String? = null
    private var planerName = ""  //策划师名称
    private var jumpUrl = ""
    private var adapter: CaseListAdapter? = null
    /**
     * Pixel height covered by the header: the 44dp bar plus the status-bar dimension, computed in
     * initTitleBar.
     */
    private var navigationBarHeight = 0

    override fun initLayout(): Int {
        return R.layout.designer_details_activity
    }

    override fun initView() {
        mContext = this
        planerId = intent?.getStringExtra("planerId")
        initTitleBar()

        //绑定底部的电话、联系按钮
        bindBottomButtons()
        setupCaseList()
        bindActionButtons()
    }

    override fun initData() {
        LoadingDialogHelper.getInstance().showLoading(mContext, getString(R.string.tips_loadind))
        getRequest()
    }

    private fun initTitleBar() {
        titleBar.setTitleVisibility(View.GONE)
        titleBar.setRightVisibility(View.GONE)
        titleBar.setRight2Visibility(View.GONE)
        // The bar lies above the page, not over its photo: its words are dark on white.
        titleBar.setTransparent(false)
        titleBar.setNotifyData()
        titleBar.setBackListener { finish() }

        // Computed before the scroll listener is attached, because the listener reads it.
        navigationBarHeight = ScreenUtils.dip2px(this, 44f) + resources.getDimension(R.dimen.statusbar_view_height).toInt()
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val changeTop = scrollY < imgTop.measuredHeight - navigationBarHeight
            titleBar?.setTitleVisibility(if (changeTop) View.GONE else View.VISIBLE)
        })

    }

    /**
     * 获取策划师详情的网络请求
     */
    private fun getRequest() {
        // ArrayMap accepts a null value, so a missing planerId is still put in under its key.
        val params = ArrayMap<String, Any?>()
        params["planerId"] = planerId
        ZenreLorModel.getInstance(mContext).queryPlanerDetail(params, object :
            HttpCallback<MJBaseHttpResult<DesignerDetailsEntity>>() {
            // On failure only the dialog is closed; the views keep their layout defaults and
            // nothing retries.
            override fun onFailure(errorResponse: String) {
                LoadingDialogHelper.getInstance().dismissLoading()
            }

            override fun onSuccess(response: MJBaseHttpResult<DesignerDetailsEntity>, path: String) {
                LoadingDialogHelper.getInstance().dismissLoading()
                // A non-zero error code closes the dialog and shows nothing else.
                if (response.error == 0) {
                    showDesignerDetails(response.data.planer)
                }
            }
        })
    }
    /**
     * 显示策划师的详情数据
     */
    private fun showDesignerDetails(bean: DesignerDetailsBean?) {
        // A null planner leaves every view as the layout defines it.
        if (bean == null) {
            return
        }

        //头像
        if (StringUtils.isNotEmpty(bean.icon)) {
            // Images load only for non-empty URLs; otherwise the layout's own image stays.
            ImageManager.getInstance().loadCircleImageWithPlaceholder(mContext,
                StringUtils.formatUrl(bean.icon), designerIcon, R.drawable.user_ico)
        }

        //背景图
        if (StringUtils.isNotEmpty(bean.bgPhoto)) {
            ImageManager.getInstance().loadCenterCropImageCached(mContext,
                StringUtils.formatUrl(bean.bgPhoto), imgTop)
        }

        // Kept for the calendar and service-type screens opened in bindActionButtons.
        planerName = bean.name
        designerName.text = bean.name
        designerOrderNum.text =
            String.format(getString(R.string.str_designer_order_num), bean.reserveNum)

        //服务价格--最值都没有的话不显示
        if (bean.minBudget.isEmpty() && bean.maxBudget.isEmpty()) {
            designerServicePriceLayout.visibility = View.GONE
        } else {
            designerServicePriceLayout.visibility = View.VISIBLE

            // Builds "min～max", or just one side when the other budget is empty.
            val servicePrice = StringBuilder()
            val minPrice = bean.minBudget
            val maxPrice = bean.maxBudget
            if (minPrice.isNotEmpty()) {
                try {
                    //不小于1时按W显示，小于1时乘以10按K显示
                    val minFloat = minPrice.toFloat()
                    val minFloor = minFloat.toInt()
                    val minFloatCompare = minFloor.toFloat()
                    // Values of 1 or more stay in W and drop a whole ".0": "2.0" gives "2W", "2.5"
                    // gives "2.5W".
                    if (minFloat >= 1) {
                        if (minFloat == minFloatCompare) { //说明没有小数
                            servicePrice.append("${minFloor}W")
                        } else {
                            servicePrice.append("${minFloat}W")
                        }
                    } else {
                        // Values below 1 are multiplied by 10 and shown in K: "0.8" gives 8.0,
                        // which equals its truncated int, so "8K"; "0.25" gives "2.5K"; "0" gives
                        // "0K".
                        val minFloatFor10 = minFloat.times(10).toInt()
                        if (minFloat.times(10) == minFloatFor10.toFloat()) { //说明没有小数
                            servicePrice.append("${minFloatFor10}K")
                        } else {
                            servicePrice.append("${minFloat.times(10)}K")
                        }
                    }
                } catch (e: NumberFormatException) {
                    //数字异常的过后,异常就展示输入的原值
                    servicePrice.append(minPrice)
                }
            }
            // The separator appears only when both ends are present.
            if (minPrice.isNotEmpty() && maxPrice.isNotEmpty()) {
                servicePrice.append("～")
            }
            if (maxPrice.isNotEmpty()) {
                try {
                    // Same conversion as the minimum, so a range of "0.8" to "1.5" reads
                    // "8K～1.5W".
                    val maxFloat = maxPrice.toFloat()
                    val maxFloor = maxFloat.toInt()
                    val maxFloatCompare = maxFloor.toFloat()
                    if (maxFloat >= 1) {
                        if (maxFloat == maxFloatCompare) { //说明没有小数
                            servicePrice.append("${maxFloor}W")
                        } else {
                            servicePrice.append("${maxFloat}W")
                        }
                    } else {
                        val maxFloatFor10 = maxFloat.times(10).toInt()
                        if (maxFloat.times(10) == maxFloatFor10.toFloat()) { //说明没有小数
                            servicePrice.append("${maxFloatFor10}K")
                        } else {
                            servicePrice.append("${maxFloat.times(10)}K")
                        }
                    }
                } catch (e: NumberFormatException) {
                    //数字异常的过后,异常就展示输入的原值
                    servicePrice.append(maxPrice)
                }
            }
            designerServicePrice.text = servicePrice.toString()
        }

        //策划师描述
        if (bean.desc.isNullOrEmpty()) {
            designerDesc.visibility = View.GONE
        } else {
            designerDesc.visibility = View.VISIBLE
            designerDesc.text = bean.desc
        }

        //品质承诺
        if (StringUtils.isNotBlank(bean.jumpUrl)) {
            designerPromise.visibility = View.VISIBLE
            linePromise.visibility = View.VISIBLE
            jumpUrl = bean.jumpUrl
        } else {
            designerPromise.visibility = View.GONE
            linePromise.visibility = View.GONE
        }

        //案例
        if (StringUtils.isNotEmptyList(bean.albumList)) {
            designerCaseNum.visibility = View.VISIBLE
            caseLine.visibility = View.VISIBLE
            designerCaseRecyclerView.visibility = View.VISIBLE
            designerCaseTitle.visibility = View.VISIBLE
            // Both the count label and the section title are formatted with the same list size.
            designerCaseNum.text =
                String.format(getString(R.string.str_designer_case_num), bean.albumList?.size)
            designerCaseTitle.text =
                String.format(getString(R.string.str_designer_case), bean.albumList?.size)
            // addData appends to what the adapter already holds, and getRequest is called only
            // from initData.
            adapter?.addData(bean.albumList!!)
        } else {
            designerCaseNum.visibility = View.GONE
            caseLine.visibility = View.GONE
            designerCaseRecyclerView.visibility = View.GONE
            designerCaseTitle.visibility = View.GONE
        }

    }

    /**
     * 绑定底部的电话、联系按钮的事件
     */
    private fun bindBottomButtons() {
        // Dials a fixed number from string resources, not one from the planner's data.
        tvBottom1.setOnClickListener {
            //拨打电话
            val bookTel = getString(R.string.str_phone)
            if (StringUtils.isNotBlank(bookTel)) {
                UserManager.callPhone(this, bookTel);
            }
        }
        // Opens a chat with this planner's id under the "planer" type; the other arguments are
        // empty strings.
        tvBottom2.setOnClickListener {
            //联系
            JumpRouter.startVisitChat(mContext, planerId, "",
                "planer", "")
        }
    }

    /**
     * 案例列表
     */
    private fun setupCaseList() {
        // Created before any data arrives so that showDesignerDetails can fill it when the
        // response comes in.
        adapter = CaseListAdapter(mContext)
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // The item at the clicked position is cast to CasesBean, so the adapter's data
                // must hold only that type.
                val bean = adapter!!.data[position] as DirectCaseListEntity.CasesBean
                if (StringUtils.isNotEmpty(bean)) {
                    // Opens the case by its albumId, passing a fixed label for the page it was
                    // opened from.
                    JumpRouter.openDirectCaseDetails(mContext, bean.albumId, "策划师-详情")
                }
            }
        })
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        // Vertical linear layout: cases are listed one under another.
        designerCaseRecyclerView.layoutManager = linearLayoutManager
        designerCaseRecyclerView.adapter = adapter
    }
    /**
     * 绑定操作按钮的事件
     */
    private fun bindActionButtons() {
        //档期
        designerCalendar.setOnClickListener {
            //跳转到策划师档期日历
            val bundle = Bundle()
            // planerName is still empty if this is tapped before the details have loaded.
            bundle.putString("designerName",planerName)
            bundle.putString("planerId",planerId)
            openActivity(DesignerCalendarActivity::class.java, bundle)
        }
        //服务类型
        designerBestService.setOnClickListener {

            //服务类型
            val bundle = Bundle()
            bundle.putString("designerName",planerName)
            bundle.putString("planerId",planerId)
            openActivity(DesignerServiceTypeActivity::class.java, bundle)
        }
        //品质承诺
        designerPromise.setOnClickListener {
            // Reachable only when the promise row is visible, which happens only after a non-blank
            // jumpUrl has been stored.
            JumpRouter.openWebPageSimple(mContext, jumpUrl, "品质承诺", null)
        }
    }

}
