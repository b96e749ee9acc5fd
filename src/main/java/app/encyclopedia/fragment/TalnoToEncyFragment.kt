/*
 * Shows a home screen with a search bar, a grid menu of up to ten labels, a two-column banner
 * grid, and a tabbed pager of article lists, all under a pull-to-refresh frame. Two requests
 * through TalnoToModel feed it: the head response fills the menu and banner lists, and the
 * article-label response rebuilds the tabs. The root view is inflated once and cached in mView.
 * Its setup creates the adapters before any response can arrive, because the apply methods
 * dereference them with !!. The last setup step starts a refresh, which issues the head request
 * and sends a broadcast.
 */
package app.encyclopedia.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velvaria.ui.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.velvaria.R
import com.velvaria.entity.talnoto.EncyclopediaArticleBean
import com.velvaria.entity.talnoto.EncyclopediaArticleLabelBean
import com.velvaria.entity.talnoto.EncyclopediaBannerBean
import com.velvaria.entity.talnoto.EncyclopediaHomePageHeadBean
import com.velvaria.entity.talnoto.EncyclopediaLabelBean
import com.velvaria.entity.shence.ShenceAskPage
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.ui.talnoto.activity.TalnoToEncyArticleListActivity
import com.velvaria.ui.talnoto.view.CustomGridLayoutManager
import com.velvaria.ui.homepage.HomePageFragmentActivity
import com.velvaria.ui.homepage.weddingtools.ArticleListFragment
import com.velvaria.ui.search.activity.HomePageSearchGuideActivity
import com.velvaria.widget.IstPtrHeader
import com.mjhttplibrary.base.MJBaseHttpResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.core.util.analytics.ShenceTracker
import app.util.JumpRouter
import app.core.util.StringUtils
import talnoto.model.TalnoToModel
import ui.adapter.ArticlePagerAdapter
import ui.adapter.EncyclopediaBannerAdapter
import ui.adapter.EncyclopediaMenuAdapter
import app.http.HttpCallback
import indicator.IndicatorBinder
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import magicindicator.MagicIndicator

/**
 * 百科首页Fragment
 */
class TalnoToEncyFragment : BaseFragment() {

    /**
     * Holds this fragment itself once the view is first built; its context and activity are read
     * through it. It stays null until onCreateView runs.
     */
    private var mContext: TalnoToEncyFragment? = null
    private var mView: View? = null
    private var mTabBar: IndicatorBinder? = null
    private var mAdapterEncyMenu: EncyclopediaMenuAdapter? = null
    private var mAdapterEncyBanner: EncyclopediaBannerAdapter? = null

    /**
     * Trimmed to at most ten entries after each update. Its emptiness also decides whether
     * lazyLoad requests the head data.
     */
    private var mMenuList: MutableList<EncyclopediaLabelBean> = mutableListOf()
    private var mBannerList: MutableList<EncyclopediaBannerBean> = mutableListOf()
    /**
     * Its emptiness decides whether lazyLoad requests the tab labels, and setupTabs builds one
     * page per entry.
     */
    private var mArticleLabelList: MutableList<EncyclopediaArticleLabelBean> = mutableListOf()
    /**
     * Works as a flag: setupTabs builds pages only while this list is empty, so applyArticleData
     * clears it before rebuilding.
     */
    private val mFragmentList = ArrayList<BaseFragment>()

    /* ==================== 数据加载区域 ==================== */

    /**
     * 加载文章分类（Tab数据）
     */
    private fun loadArticleList() {
        // Both callbacks end the pull-to-refresh first, so the header collapses whether the
        // request fails or succeeds. Tabs change only when error is 0 and data is non-null.
        TalnoToModel.obtain(mContext!!.context).getEncyclopediaHomePageArticleLable(
            object : HttpCallback<MJBaseHttpResult<EncyclopediaArticleBean>>() {
                override fun onFailure(errorResponse: String) {
                    mView!!.findViewById<PtrFrameLayout>(R.id.pflRoot).refreshComplete()
                }

                override fun onSuccess(result: MJBaseHttpResult<EncyclopediaArticleBean>?, path: String) {
                    mView!!.findViewById<PtrFrameLayout>(R.id.pflRoot).refreshComplete()
                    if (result != null && result.error == 0) {
                        result.data?.let { applyArticleData(it) }
                    }
                }
            })
    }

    /**
     * 加载首页头部信息（菜单和Banner）
     */
    private fun loadHomePageHead() {
        // As with the article request, the refresh header is completed on every outcome. The head
        // data is applied only for error 0 with non-null data.
        TalnoToModel.obtain(mContext!!.context).getEncyclopediaHomePageHead(
            object : HttpCallback<MJBaseHttpResult<EncyclopediaHomePageHeadBean>>() {
                override fun onFailure(errorResponse: String) {
                    mView!!.findViewById<PtrFrameLayout>(R.id.pflRoot).refreshComplete()
                }

                override fun onSuccess(result: MJBaseHttpResult<EncyclopediaHomePageHeadBean>?, path: String) {
                    mView!!.findViewById<PtrFrameLayout>(R.id.pflRoot).refreshComplete()
                    if (result != null && result.error == 0) result.data?.let { applyHomePageHead(it) }
                }
            })
    }

    override fun lazyLoad() {
        // Each section is requested only while its list is still empty, so a repeat lazy load
        // after both lists hold data sends no request.
        if (StringUtils.isEmpty(mMenuList)) {
            loadHomePageHead()
        }
        if (StringUtils.isEmpty(mArticleLabelList)) {
            loadArticleList()
        }
    }

    /* ==================== UI 初始化区域 ==================== */

    /**
     * 初始化 Banner (广告位)
     */
    private fun setupBanner() {
        // Hidden until updateBannerVisibility finds at least one banner, so an empty or missing
        // banner response leaves no blank area.
        mView!!.findViewById<ConstraintLayout>(R.id.cl_banner).visibility = View.GONE

        val layoutManager = GridLayoutManager(mContext!!.context, 2)
        mView!!.findViewById<RecyclerView>(R.id.rv_banner).apply {
            setLayoutManager(layoutManager)
            // Turned off so this grid does not take part in nested scrolling of the surrounding
            // layout.
            isNestedScrollingEnabled = false
        }

        mAdapterEncyBanner = EncyclopediaBannerAdapter(mContext!!.context)
        mView!!.findViewById<RecyclerView>(R.id.rv_banner).adapter = mAdapterEncyBanner
        mAdapterEncyBanner!!.setBannerClickListener(object : EncyclopediaBannerAdapter.BannerClickListener {
            override fun onBannerClick(bean: EncyclopediaBannerBean) {
                // A rapid second tap is ignored entirely, with no navigation and no tracking.
                if (StringUtils.isFastDoubleClick())
                    return

                val bundle = Bundle()
                // The "" + concatenation turns each field into a String for the bundle. The
                // banner's id goes under "cateId" and its link under "labelId".
                bundle.putString("cateId", "" + bean.id)
                bundle.putString("labelId", "" + bean.link)
                bundle.putString("title", "" + bean.title)
                bundle.putString("positionFrom", "百科-新人必读-" + bean.title)
                openActivity(TalnoToEncyArticleListActivity::class.java, bundle)

                // 埋点
                val from: String = HomePageFragmentActivity.sourcePage
                val baseParam = ShenceBaseParam(from, "百科-新人必读")
                baseParam.setButtonName(bean.title)
                val page = ShenceAskPage("BaikeMainPage")
                ShenceTracker.trackClick(baseParam, page)
            }

            override fun onItemClick(position: Int, view: View, viewHolder: RecyclerView.ViewHolder) {
            }
        })
    }

    /**
     * 初始化搜索栏
     */
    private fun setupSearch() {
        mView!!.findViewById<TextView>(R.id.tv_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Even when a rapid repeat tap is ignored, the view click is still reported to the
                // Sensors auto-tracker, just as on the normal path.
                if (StringUtils.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val bundle = Bundle()
                bundle.putString("type", "124")
                openActivity(HomePageSearchGuideActivity::class.java, bundle)

                val from: String = HomePageFragmentActivity.sourcePage
                val baseParam = ShenceBaseParam(from, "百科-搜索")
                val page = ShenceAskPage("BaikeMainPage")
                ShenceTracker.trackClick(baseParam, page)

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * 初始化下拉刷新组件
     */
    private fun setupRefreshLayout() {
        // Requires the fragment to be attached, since activity is dereferenced with !!.
        val header = IstPtrHeader(activity!!)
        // 设置 HeaderView
        mView?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.setHeaderView(header)
        mView?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.addPtrUIHandler(header)
        mView?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.setKeepHeaderWhenRefresh(true)
        mView?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.disableWhenHorizontalMove(true)
        mView?.findViewById<PtrFrameLayout>(R.id.pflRoot)?.setEnabledNextPtrAtOnce(true)

        // 设置下拉刷新 Handler
        mView!!.findViewById<PtrFrameLayout>(R.id.pflRoot).setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // 使用默认逻辑判断是否可以刷新
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // 刷新触发
                loadHomePageHead()
                // A pull refresh reloads only the head data (menu and banners) and then sends the
                // broadcast; the tab list is not requested here.
                sendRefreshBroadcast()
            }
        })

        val pfRoot = mView!!.findViewById<PtrFrameLayout>(R.id.pflRoot)
        pfRoot.setKeepHeaderWhenRefresh(true)
        // AppBar 滚动监听，处理与刷新的滑动冲突
        mView!!.findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // Pull-to-refresh is enabled only while the app bar is fully expanded (offset
                    // 0). For example, an offset of -120 once the bar has scrolled up disables it,
                    // so downward drags scroll the content back instead of refreshing.
                    mView!!.findViewById<PtrFrameLayout>(R.id.pflRoot).setEnabled(verticalOffset >= 0)
                }
            })
        // Triggers onRefreshBegin right after setup, so the head request and the broadcast go out
        // when the view is first built.
        mView!!.findViewById<PtrFrameLayout>(R.id.pflRoot).autoRefresh()
    }

    /**
     * 初始化菜单
     */
    private fun setupMenu() {
        val layoutManager = CustomGridLayoutManager(mContext!!.context, 5)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        layoutManager.setScrollEnabled(false) // 禁止该网格的滚动
        mView!!.findViewById<RecyclerView>(R.id.rv_menu).setLayoutManager(layoutManager)

        mAdapterEncyMenu = EncyclopediaMenuAdapter(mContext!!.context)
        mView!!.findViewById<RecyclerView>(R.id.rv_menu).adapter = mAdapterEncyMenu
        mAdapterEncyMenu!!.setMenuClickListener(object : EncyclopediaMenuAdapter.MenuClickListener {
            override fun onMenuClick(bean: EncyclopediaLabelBean) {
                if (StringUtils.isFastDoubleClick())
                    return

                // Opens the channel screen with the label's id, name, cover, description and view
                // count, plus a position string built from the label name.
                JumpRouter.openLiveShowChannel(mContext!!.context, bean.id, bean.name, bean.cover,
                    bean.desc, bean.views, false, 1,
                    "百科-分类-" + bean.name, bean.name)
                val from: String = HomePageFragmentActivity.sourcePage
                val baseParam = ShenceBaseParam(from, "百科-分类")
                baseParam.setButtonName(bean.name)
                val page = ShenceAskPage("BaikeMainPage")
                ShenceTracker.trackClick(baseParam, page)
            }

            override fun onItemClick(position: Int, view: View, viewHolder: RecyclerView.ViewHolder) {
            }
        })
    }

    /**
     * 初始化 Tab 切换
     */
    private fun setupTabs() {
        // Does nothing while no labels are loaded, which is the case on the first initView call
        // before any response.
        if (!StringUtils.isEmpty(mArticleLabelList)) {
            // 准备 Tab 标题和对应的 Fragment
            val listTitle = ArrayList<String>()

            // 仅在 Fragment 列表为空时添加，防止重复添加
            if (mFragmentList.size == 0) {
                // Builds one ArticleListFragment per label, with its cat_id and title. For
                // example, three labels give three pages and three titles, in response order.
                for (i in 0 until mArticleLabelList.size) {
                    mFragmentList.add(ArticleListFragment.newInstance(
                        mArticleLabelList[i].cat_id, "",
                        HomePageFragmentActivity.sourcePage,
                        "百科-tab页",
                        mArticleLabelList[i].title))
                    listTitle.add(mArticleLabelList[i].title)
                }
            }

            // The pages are hosted by the child fragment manager, so they belong to this fragment
            // rather than to the activity.
            val adapter = ArticlePagerAdapter(childFragmentManager, listTitle, mFragmentList)
            mView!!.findViewById<ViewPager>(R.id.vp_ask_chant_ency).adapter = adapter
            // 设置预加载数量
            mView!!.findViewById<ViewPager>(R.id.vp_ask_chant_ency).offscreenPageLimit = listTitle.size
            mView!!.findViewById<ViewPager>(R.id.vp_ask_chant_ency).addOnPageChangeListener(TalnoToPageChangeListener(listTitle))
            // The limit equals the tab count, so every page stays alive once created. With 6
            // labels, all 6 pages are kept.
            mView!!.findViewById<ViewPager>(R.id.vp_ask_chant_ency).offscreenPageLimit = mArticleLabelList.size // 预加载

            mTabBar = null
            // A new binder is made on each rebuild and wired to the same indicator and pager, with
            // the titles collected above.
            mTabBar = IndicatorBinder(activity)
            mTabBar!!.setMagicIndicator(mView!!.findViewById<MagicIndicator>(R.id.tab_ask_chant_ency))
                .setViewPager(mView!!.findViewById<ViewPager>(R.id.vp_ask_chant_ency))
                .setTextSize(14)
                .setLineColor(Color.WHITE)
                .setNormalColor(R.color.color_848488)
                .setSelectedColor(R.color.white)
                .setAdjustMode(false)
                .setShowIndicator(false)
                .setIndicatorMode(3)
                .setSelectedBackground(R.drawable.shape_bg_dc1414_20dp_retangle)
                .setLineHeight(0)
                .setTitles(listTitle)
        }
    }

    /**
     * 发送刷新广播
     */
    private fun sendRefreshBroadcast() {
        // Sends a plain app-wide broadcast with this action and an integer extra; which receivers
        // react to it is not decided here.
        val intent = Intent("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")
        intent.putExtra("update_change_notification", 1013)
        mContext!!.activity!!.sendBroadcast(intent)
    }

    /* ==================== UI 更新辅助方法 ==================== */

    /**
     * 更新 Banner 显示状态与数据
     */
    private fun updateBannerVisibility() {
        // Non-empty data shows the container and hands the list to the adapter; an empty list
        // hides it and leaves the adapter's old items in place.
        if (StringUtils.isNotEmpty(mBannerList)) {
            mView!!.findViewById<ConstraintLayout>(R.id.cl_banner).visibility = View.VISIBLE
            mAdapterEncyBanner!!.refreshData(mBannerList)
        } else {
            mView!!.findViewById<ConstraintLayout>(R.id.cl_banner).visibility = View.GONE
        }
    }

    /**
     * 处理首页头部数据 (Labels & Banners)
     */
    private fun applyHomePageHead(bean: EncyclopediaHomePageHeadBean) {
        // A null field leaves that section's previous data untouched, while an empty list clears
        // it.
        bean.labels?.let {
            mMenuList.clear()
            mMenuList.addAll(it)
            refreshMenuData()
        }
        bean.banners?.let {
            mBannerList.clear()
            mBannerList.addAll(it)
            updateBannerVisibility()
        }
    }

    /**
     * 截取前 10 个菜单并刷新菜单数据
     */
    private fun refreshMenuData() {
        // When the list is empty, the adapter is not refreshed and keeps whatever it showed
        // before.
        if (!StringUtils.isEmpty(mMenuList)) {
            val listTempMenu = ArrayList<EncyclopediaLabelBean>()
            // 最多保留 10 个菜单项
            for (i in 0 until minOf(mMenuList.size, 10)) {
                listTempMenu.add(mMenuList[i])
            }
            mMenuList.clear()
            mMenuList.addAll(listTempMenu)
            mAdapterEncyMenu!!.refreshData(mMenuList)
        }
    }

    /**
     * 处理文章分类数据 (Tabs)
     */
    private fun applyArticleData(bean: EncyclopediaArticleBean) {
        bean.appArticle?.let {
            mArticleLabelList.clear()
            mArticleLabelList.addAll(it)
            // Tabs are rebuilt only when appArticle is non-null; a null value keeps the current
            // tabs and pages.
            mFragmentList.clear() // 清空旧Fragment，重置Tab
            setupTabs()
        }
    }

    /* ==================== Fragment 生命周期与视图构建 ==================== */

    companion object {
        fun createInstance(): TalnoToEncyFragment {
            return TalnoToEncyFragment()
        }
    }

    /**
     * The setup order matters: menu and banner adapters must exist before setupRefreshLayout
     * starts the auto-refresh whose response uses them.
     */
    private fun initView() {
        setupSearch()
        setupMenu() // 初始化菜单
        setupBanner() // 初始化Banner
        setupTabs()
        setupRefreshLayout()
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        // The view is inflated and set up only once per fragment instance. Later calls return the
        // cached view, keeping its adapters and loaded data.
        if (mView == null) {
            mView = inflater.inflate(R.layout.ask_chant_ency_fragment, null)
            mContext = this@TalnoToEncyFragment
            initView()
        } else {
            // A view can have only one parent, so the cached view is detached from its previous
            // container before being returned again.
            if (mView!!.parent != null) {
                (mView!!.parent as ViewGroup).removeAllViews()
            }
        }

        return mView as View
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLazyStop() {}
}
