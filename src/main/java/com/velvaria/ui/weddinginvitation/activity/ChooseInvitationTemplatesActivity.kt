/*
 * Shows invitation templates in a swipeable pager with one tab per cached template tag, each tab
 * hosting a list fragment keyed by that tag's id. initView loads the tags and sets up the title
 * bar, then initData builds the pages and tab titles from those tags, registers a broadcast
 * receiver and shows a loading dialog. The receiver closes the screen when the editing action is
 * broadcast, and onDestroy unregisters it and cancels pending "getSampleList" requests.
 */
package com.velvaria.ui.weddinginvitation.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velvaria.R
import com.velvaria.entity.invitation.XitieWedingInfoBean
import com.velvaria.ui.BaseFragment
import com.velvaria.ui.BaseNewActivity
import app.invitation.service.InvitationModel
import com.velvaria.ui.weddinginvitation.fragment.InvitationTemplatesListFragment
import com.velvaria.utils.CheckUtils
import app.util.AppCache
import app.util.LoadingDialogHelper
import magicindicator.MagicIndicator
import indicator.IndicatorBinder

class ChooseInvitationTemplatesActivity : BaseNewActivity() {
    // Views of the layout, looked up once on first use.
    private val titlebar: com.velvaria.widget.InvitationTitleView by lazy { findViewById<com.velvaria.widget.InvitationTitleView>(R.id.titlebar) }
    /**
     * Holds one fragment per tag, in tag order. The adapter reads its size and items, so page i
     * must correspond to tags[i].
     */
    private val fragmentList = ArrayList<BaseFragment>()
    private val tabBar = IndicatorBinder(this)
    private var activity: ChooseInvitationTemplatesActivity? = null
    /**
     * Stays empty when the cache returns null, which leaves the pager with no pages.
     */
    private var tags: MutableList<XitieWedingInfoBean.TemplateTagsBean> = ArrayList()
    override fun initLayout(): Int {
        return R.layout.invitation_activity_temp_choose
    }

    override fun initView() {
        activity = this
        if(AppCache.getInvitationTags("invitation_cache_tag") != null){
            tags = AppCache.getInvitationTags("invitation_cache_tag")
            // When the cached list counts as empty to CheckUtils, a single fallback tag with id 0
            // is appended so the pager still gets one page.
            if(CheckUtils.isEmptyCollection(tags)){
                val tag:XitieWedingInfoBean.TemplateTagsBean = XitieWedingInfoBean.TemplateTagsBean()
                tag.id = 0
                tag.name = "全部"
                tags.add(tag)
            }
        }

        titlebar.setTitle("选择模板")
        titlebar.setLeftListener { finish() }
    }

    /**
     * initViewPager reads tags, so it depends on initView having filled them first.
     */
    override fun initData() {
        initViewPager()
        InitReceiverMsg()
        //自行打开加载动画
        startLoad()
    }

    fun  startLoad(){
        LoadingDialogHelper.getInstance().showLoading(activity, getString(R.string.tips_loadind))
    }

    fun  stopLoad(){
        LoadingDialogHelper.getInstance().dismissLoading()
    }

    private fun initViewPager() {
        val tabTitle = ArrayList<String>()
        // Pages and titles are built only while the list is still empty, so fragments are never
        // added twice.
        if (fragmentList.size == 0) {
            for (i in 0 until tags.size) {
                // The id is passed as text, for example id 0 becomes "0".
                fragmentList.add(InvitationTemplatesListFragment.newInstance(""+tags[i].id))
                tabTitle.add(tags[i].name)
            }

        }
        val mFragmentManager = supportFragmentManager
        adapter = CommonFragmentPagerAdapter(mFragmentManager)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter
        tabBar.setMagicIndicator(findViewById<MagicIndicator>(R.id.magicIndicator))
            .setViewPager(findViewById<ViewPager>(R.id.viewPager))//绑定viewpager
            .setTextSize(14)//字体大小
            .setIndicatorWidth(-1)//指标长度
            .setNormalTextColor(R.color.color_848488)//默认状态文字颜色
            .setSelectedTextColor(R.color.color_dc0000)//选中状态文字颜色
            .setTextSizeGradient(true)//开启文字大小渐变
            .setScaleIndicator(false)//是否是缩放指标
            .setTitles(tabTitle)//指标标题
    }

    private fun InitReceiverMsg() {
        val filter =  IntentFilter()
        filter.addAction("com.velvaria.ui.editorinvitations.activity.WeddingInvitationSelectAcctvity") //监听编辑界面动作
        registerReceiver(receiverMSG, filter)
        isReceiver = true
    }

    var receiverMSG: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter admits only this action, and the check repeats it before closing the
            // screen.
            if ("com.velvaria.ui.editorinvitations.activity.WeddingInvitationSelectAcctvity" == intent.action) {
                finish()
            }
        }
    }

    private var isReceiver = true

    override fun onDestroy() {
        try {
            // The flag and the try block keep a failing unregister from skipping the request
            // cancellation and super.onDestroy.
            if (receiverMSG != null && isReceiver) {
                unregisterReceiver(receiverMSG)
            }
            isReceiver = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // activity is set in initView. If it is still null, no requests are cancelled.
        activity?.let { InvitationModel.getInstance(it).cancelRequests("getSampleList") }  //销毁OK请求
        super.onDestroy()
    }

    private var adapter: CommonFragmentPagerAdapter? = null

    inner class CommonFragmentPagerAdapter internal constructor(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]

        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Uses "全部" when the tag name counts as empty. Indexing tags by page position requires
            // tags to have at least as many entries as fragmentList.
            return if(CheckUtils.isEmptyString(tags.get(position).name)) "全部" else tags[position].name
        }

    }
}
