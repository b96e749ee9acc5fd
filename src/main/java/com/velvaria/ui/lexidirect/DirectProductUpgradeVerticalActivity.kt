/*
 * Shows one SKU group passed in through the intent as a horizontal photo carousel, with the
 * selected SKU's details below it. Every SKU's photos are merged into one list, and each photo
 * records in posation the index of the SKU it came from. When the centered photo changes, the
 * listener reads that index back to fill in the name, price, position counter and upgrade-config
 * rows. Tapping the call view sends a booking request for the current shop.
 */
package com.velvaria.ui.lexidirect

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.velvaria.R
import com.velvaria.entity.DirectProductOverviewEntity.SkuGroupListBean
import com.velvaria.entity.DirectProductOverviewEntity.SkuGroupListBean.SkuListBean
import com.velvaria.entity.PhotosBean
import com.velvaria.ui.BaseNewActivity
import app.shop.state.FlagState
import app.shop.api.ShopRepository
import com.velvaria.ui.lexidirect.adapter.product.DirectProductUpgradePhotoAdapater
import com.velvaria.ui.lexidirect.adapter.product.DirectProductUpgradeTxtAdapater
import app.util.LoadingDialogHelper
import com.velvaria.utils.ScreenUtils
import com.velvaria.utils.StatusBarUtils
import com.velvaria.utils.UserUtils
import com.velvaria.widget.discretescrollview.DSVOrientation
import com.velvaria.widget.discretescrollview.DiscreteScrollView
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import android.widget.ImageView
import android.widget.TextView

class DirectProductUpgradeVerticalActivity : BaseNewActivity() {
    /**
     * The group's SKUs, looked up by the posation index stored on each photo.
     */
    private var skuListBean: List<SkuListBean>? = null
    private var groupBean: SkuGroupListBean? = null

    private lateinit var photoAdapater: DirectProductUpgradePhotoAdapater
    private lateinit var txtAdapater: DirectProductUpgradeTxtAdapater

    private lateinit var mContext: DirectProductUpgradeVerticalActivity
    /**
     * All SKUs' photos in SKU order, so an index into this list is the carousel position.
     */
    private var photoListBean: MutableList<PhotosBean> = ArrayList()

    /**
     * Reapplies the status bar style each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            StatusBarUtils.setStatusBar(this, 0)
        }
    }

    override fun initLayout(): Int {
        return R.layout.direct_activity_product_up_vertical
    }

    override fun initView() {
        mContext = this;
        // groupBean is set only when the extra is present; otherwise it keeps its null default.
        if (intent?.getSerializableExtra("SkuGroupListBean") != null) {
            groupBean = intent?.getSerializableExtra("SkuGroupListBean") as SkuGroupListBean?
        }
        val tag = intent?.getStringExtra("SkuGroupTag");

        skuListBean = groupBean?.skuList


        // Clearing first means a repeated initView does not append the same photos twice.
        photoListBean.clear();

        // For example, SKUs with 2 and 3 photos give a 5-photo list whose posation values are
        // 0,0,1,1,1, so carousel position 3 maps back to SKU 1.
        for (i in 0 until skuListBean!!.size) {
            // tag each photo with the index of the SKU it belongs to
            for (j in 0 until skuListBean?.get(i)?.photo!!.size) {
                skuListBean?.get(i)?.photo?.get(j)?.posation = i;
            }
            photoListBean.addAll(skuListBean?.get(i)?.photo!!)

        }
        photoAdapater = DirectProductUpgradePhotoAdapater(intent, mContext)
        findViewById<DiscreteScrollView>(R.id.recyclerTop)?.setOrientation(DSVOrientation.HORIZONTAL)
        findViewById<DiscreteScrollView>(R.id.recyclerTop)?.setCondition(0)
        findViewById<DiscreteScrollView>(R.id.recyclerTop)?.adapter = photoAdapater
        photoAdapater.addData(photoListBean)

        // i is the centered index in photoListBean; for i=3 of 5 the counter reads "4/5".
        findViewById<DiscreteScrollView>(R.id.recyclerTop).addOnItemChangedListener(object : DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder?> {
            override fun onCurrentItemChanged(holder: RecyclerView.ViewHolder?, i: Int) {
                val upgradeBean = skuListBean?.get(photoListBean.get(i).posation!!)

                findViewById<TextView>(R.id.tvName)?.setText(upgradeBean?.skuName)
                findViewById<TextView>(R.id.tvPrice)?.setText("合计 " + upgradeBean?.price)
                findViewById<TextView>(R.id.tvNum)?.setText((i + 1).toString() + "/" + photoListBean.size)

                // Clearing before adding leaves only the newly selected SKU's config rows in the
                // list.
                txtAdapater.clear();
                txtAdapater.addData(upgradeBean?.upgradeConfig!!)
            }
        })
        txtAdapater = DirectProductUpgradeTxtAdapater();
        val manager = LinearLayoutManager(mContext)
        // The config rows are stacked vertically beneath the carousel.
        findViewById<RecyclerView>(R.id.recycleContentList).layoutManager = manager
        findViewById<RecyclerView>(R.id.recycleContentList).adapter = txtAdapater;
        findViewById<RecyclerView>(R.id.recycleContentList).overScrollMode = View.OVER_SCROLL_NEVER

        findViewById<TextView>(R.id.tvTag)?.setText(tag);
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvCall).setOnClickListener { getReservationRequest() }

    }

    /**
     * Nothing to load here, because all data comes from the intent in initView.
     */
    override fun initData() {
    }

    /**
     * Books using only the shop id from ScreenUtils.
     */
    private fun getReservationRequest() {
        val map = ArrayMap<String, String>()
        map["shop_id"] = ScreenUtils.getShopId()
        ShopRepository.getInstance(mContext).bookShopOrCase(map, object : HttpCallback<MJBaseHttpResult<FlagState>>() {
            override fun onSuccess(response: MJBaseHttpResult<FlagState>, path: String) {
                // The loading dialog is dismissed and the toast shown only when the error code is
                // 0; other codes and onFailure show nothing.
                if (response.getError() == 0) {
                    LoadingDialogHelper.getInstance().dismiss()
                    UserUtils.showToast(mContext, "预约成功")
                }
            }

            override fun onFailure(errorResponse: String) {}
        })
    }
}
