/*
 * Shows a full-screen horizontal pager of every photo across the SKUs of one group passed in the
 * launching Intent, and captions each page with its SKU's name and price. initView reads the
 * group, tag and starting page from Intent extras. It then flattens the photos into photoListBean,
 * stamping each photo with its SKU index, and hands that list to a fragment adapter. Both the
 * initial setup and the page-change listener map the visible page back to its SKU through that
 * stamped index, while pagerPosition tracks the current page.
 */
package com.velvaria.ui.lexidirect

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velvaria.R
import com.velvaria.entity.DirectProductOverviewEntity
import com.velvaria.entity.DirectProductOverviewEntity.SkuGroupListBean.SkuListBean
import com.velvaria.entity.PhotosBean
import com.velvaria.ui.BaseNewActivity
import com.velvaria.utils.StatusBarUtils
import uk.co.senab.photoview.sample.ImageUpgradeFragment
import android.widget.TextView
import uk.co.senab.photoview.sample.HackyViewPager

class DirectProductUpgradeHorizontalActivity : BaseNewActivity() {
    private lateinit var mContext: DirectProductUpgradeHorizontalActivity
    private var groupBean: DirectProductOverviewEntity.SkuGroupListBean? = null
    private var skuListBean: List<SkuListBean>? = null
    /**
     * Reapplies immersive mode each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            StatusBarUtils.setImmersive(this@DirectProductUpgradeHorizontalActivity)
        }
    }

    protected override fun initLayout(): Int {
        return R.layout.image_product_upgrade_page
    }

    protected override fun initView() {
        mContext = this@DirectProductUpgradeHorizontalActivity
        findViewById<TextView>(R.id.tvBack)?.setOnClickListener { finish() }
        groupBean = intent?.getSerializableExtra("SkuGroupListBean") as DirectProductOverviewEntity.SkuGroupListBean?
        pagerPosition = intent?.getIntExtra("pagerPosition", 0)!!
        val tag: String? = intent?.getStringExtra("SkuGroupTag")
        skuListBean = groupBean?.getSkuList()
        photoListBean.clear()
        // Flattens every SKU's photos into one findViewById<HackyViewPager>(R.id.pager) list, tagging each photo with its SKU index.
        // For example, with 2 photos in SKU 0 and 3 in SKU 1, pages 0–1 map to SKU 0 and pages 2–4
        // to SKU 1.
        for (i in 0 until skuListBean?.size!!) {
            // 每张图片记录所属规格的序号
            for (j in 0 until skuListBean?.get(i)?.getPhoto()?.size!!) {
                skuListBean?.get(i)?.getPhoto()?.get(j)?.setPosation(i)
            }
            photoListBean.addAll(skuListBean?.get(i)?.getPhoto()!!)
        }
        val mAdapter = ImagePagerAdapter(supportFragmentManager, photoListBean)
        findViewById<HackyViewPager>(R.id.pager).setAdapter(mAdapter)

        // The indicator gets a 1-based page number, so starting page 2 of 5 photos passes 3 and 5
        // to the string resource.
        val text: CharSequence = getString(R.string.viewpager_indicator, pagerPosition + 1, findViewById<HackyViewPager>(R.id.pager).getAdapter()!!.getCount())
        findViewById<TextView>(R.id.indicator).setText(text)
        // pagerPosition must be below the photo count. In the 2-plus-3 example, page 3 carries
        // index 1, so the caption uses SKU 1.
        var selectedMsg: SkuListBean? = skuListBean?.get(photoListBean[pagerPosition].getPosation())
        findViewById<TextView>(R.id.tvDesc).setText("$tag ${selectedMsg?.getSkuName()} | ${selectedMsg?.getPrice()}元")
        findViewById<HackyViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

            override fun onPageScrollStateChanged(arg0: Int) {}
            // Repeats the initial caption logic for the newly selected page and records that page
            // in pagerPosition.
            override fun onPageSelected(arg0: Int) {
                val text: CharSequence = getString(R.string.viewpager_indicator, arg0 + 1, findViewById<HackyViewPager>(R.id.pager).getAdapter()!!.getCount())
                findViewById<TextView>(R.id.indicator).setText(text)
                var selectedMsg: SkuListBean? = skuListBean?.get(photoListBean[arg0].getPosation())
                findViewById<TextView>(R.id.tvDesc).setText("$tag ${selectedMsg?.getSkuName()} | ${selectedMsg?.getPrice()}元")
                pagerPosition = arg0
            }
        })
        // Jumps to the requested starting page once the adapter and listener are attached.
        findViewById<HackyViewPager>(R.id.pager).setCurrentItem(pagerPosition)
    }

    protected override fun initData() {}

    private var pagerPosition = 0
    /**
     * The order of this list defines the page indices that the adapter and both caption lookups
     * depend on.
     */
    private var photoListBean: MutableList<PhotosBean> = ArrayList() // 包含序号标记

    /**
     * Supplies one ImageUpgradeFragment per photo. FragmentStatePagerAdapter can drop off-screen
     * fragments and later rebuild them through getItem.
     */
    private inner class ImagePagerAdapter(fm: FragmentManager, fileList: MutableList<PhotosBean>) : FragmentStatePagerAdapter(
            fm) {
        var fileList: MutableList<PhotosBean>
        override fun getCount(): Int {
            return fileList.size
        }

        override fun getItem(position: Int): Fragment {
            val f: Fragment = ImageUpgradeFragment.newInstance(fileList[position].getPath().toString())
            return f
        }

        init {
            // Keeps the same list instance that the activity filled, not a copy.
            this.fileList = fileList
        }
    }
}
