/*
 * Hosts a three-tab pager under a tab strip, plus a notification icon with an unread-message
 * badge. onCreateView inflates the layout only once and caches it in rootView. On that first pass
 * it sets instance, reads the starting tab from the arguments, builds the tab strip and pager,
 * wires the notification click and registers a broadcast receiver that switches tabs. onResume
 * refreshes the badge views, and onDestroy cancels badge requests and unregisters receivers, gated
 * by receiverRegistered. Every init method dereferences rootView and instance with !!, so they
 * must run only after onCreateView has assigned both.
 */
package com.velvaria.ui.talnoto.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.velvaria.ui.BaseFragment
import ui.adapter.FragmentListAdapter
import app.encyclopedia.fragment.TalnoToEncyFragment
import com.velvaria.ui.liveshow.fragment.LiveShowTabNotitleFragment
import app.util.MessageBadgeManager
import com.velvaria.utils.ScreenUtils
import com.velvaria.utils.StatusBarUtils
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver
import com.velvaria.widget.ColorFlipPagerTitleView
import magicindicator.MagicIndicator
import magicindicator.ViewPagerHelper
import magicindicator.buildins.commonnavigator.CommonNavigator
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TalnoToFragment : BaseFragment() {

    /**
     * Assigned to this in the first onCreateView pass; arguments, context and activity are read
     * through it afterwards.
     */
    private var instance:TalnoToFragment?=null
    private var rootView: View? = null
    /**
     * Tab captions in position order; they must line up with the fragment order built in
     * createFragments.
     */
    private val titles = arrayOf("问呗", "婚礼百科", "新人说")
    private val dataList = mutableListOf(*titles)
    /**
     * Tab selected at startup; a negative value is replaced by 0 when applied to the pager.
     */
    private var initialItem = 0

    /**
     * Set true by each register call and cleared at the end of onDestroy; both unregister calls in
     * onDestroy check it.
     */
    private var receiverRegistered: Boolean = true

    /**
     * 订阅未读信息状态的广播
     */
    private var newMsgReceiver: MessageUpdateReceiver? = null
    /**
     * Lets other components switch tabs by broadcasting this action with a "currentItem" extra;
     * for example, currentItem 2 shows the third tab, and a missing extra selects tab 0.
     */
    private var updateReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "com.velvaria.ui.talnoto.fragment.TalnoToFragment") {
                val currentItem = intent.getIntExtra("currentItem", 0);
                rootView!!.findViewById<ViewPager>(R.id.vp_ask_chant).currentItem = currentItem
            }
        }
    }


    companion object {
        /**
         * Stores the starting tab under "item", the key initArguments reads back.
         */
        fun newInstance(item: Int): TalnoToFragment {
            val args = Bundle()
            args.putInt("item", item)
            val fragment = TalnoToFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * List position is the tab index: 0 and 2 are LiveShowTabNotitleFragment built with 2 and 4,
     * and 1 is the encyclopedia fragment.
     */
    private fun createFragments(): MutableList<BaseFragment> {
        var fragments = ArrayList<BaseFragment>()
        fragments.add(LiveShowTabNotitleFragment.newInstance(2))
        fragments.add(TalnoToEncyFragment.createInstance())
        fragments.add(LiveShowTabNotitleFragment.newInstance(4))
        return fragments
    }

    /**
     * Without the "item" key, initialItem keeps its default of 0.
     */
    private fun initArguments() {
        if (instance!!.arguments!!.containsKey("item")) {
            initialItem = instance!!.arguments!!.getInt("item", 0)
        }
    }

    /**
     * Taps only act for a logged-in user, and rapid repeat taps are dropped; the count badge is
     * hidden before the message center opens.
     */
    private fun initNotificationClick() {
        rootView!!.findViewById<View>(R.id.ic_notification).setOnClickListener {
            if (StringUtils.isLoggedIn()) {
                if (StringUtils.isFastClick()) {
                    return@setOnClickListener
                }
                rootView!!.findViewById<TextView>(R.id.tv_count).visibility = View.GONE
                openActivity(MessageCenterActivity::class.java)
            }
        }
    }

    /**
     * Registered on the host activity, which is why onDestroy unregisters it through the activity
     * as well.
     */
    private fun registerUpdateReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.velvaria.ui.talnoto.fragment.TalnoToFragment")
        instance?.activity!!.registerReceiver(updateReceiver, filter)
        receiverRegistered = true
    }

    /**
     * Adjust mode spreads the titles across the strip's width; scrollPivotX sets where the
     * selected title settles while scrolling.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(instance!!.context)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return dataList.size
            }

            // Each title shifts from color 666666 at size 15 to color 333333 at size 18 when
            // selected, and tapping it moves the pager to the same index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorFlipPagerTitleView(context)
                simplePagerTitleView.text = dataList[index]
                simplePagerTitleView.setNormalColor(
                    ContextCompat.getColor(
                        instance?.context!!,
                        R.color.color_666666
                    )
                )
                simplePagerTitleView.setSelectedColor(
                    ContextCompat.getColor(
                        instance?.context!!,
                        R.color.color_333333
                    )
                )
                simplePagerTitleView.normalSize = 15
                simplePagerTitleView.selectedSize = 18
                simplePagerTitleView.setOnClickListener {
                    rootView!!.findViewById<ViewPager>(R.id.vp_ask_chant).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // dip2px returns whole pixels, converted here to float; with MODE_EXACTLY the line
                // is a fixed 20dp wide rather than following the title width.
                indicator.lineHeight = ScreenUtils.dip2px(context, 2f).toFloat()
                indicator.lineWidth = ScreenUtils.dip2px(context, 20f).toFloat()
                indicator.roundRadius = ScreenUtils.dip2px(context, 3f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2f)
                indicator.setColors(ContextCompat.getColor(context, R.color.color_dd0401))
                return indicator
            }
        }
        rootView!!.findViewById<MagicIndicator>(R.id.tab_ask_chant).navigator = commonNavigator
        rootView!!.findViewById<ViewPager>(R.id.vp_ask_chant).adapter =
            FragmentListAdapter(childFragmentManager, createFragments())
        // Binding makes the indicator follow the pager's scroll and selection, so it needs both
        // the navigator and the adapter in place.
        ViewPagerHelper.bind(rootView!!.findViewById<MagicIndicator>(R.id.tab_ask_chant), rootView!!.findViewById<ViewPager>(R.id.vp_ask_chant))
        // Example: newInstance(-1) starts on tab 0, and newInstance(1) starts on the encyclopedia
        // tab.
        rootView!!.findViewById<ViewPager>(R.id.vp_ask_chant).currentItem = if (initialItem < 0) 0 else initialItem
    }

    /**
     * 初始化页面
     */
    private fun initView() {
        initMagicIndicator()
        initNotificationClick()
        registerUpdateReceiver()
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        StatusBarUtils.setStatusBarColor(activity, R.color.white)
        // The cached view is reused on later calls and is first removed from its old parent,
        // because Android refuses to attach a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ask_chant_fragment, null)
            instance = this
            initArguments()
            initView()
        } else {
            if (null != rootView!!.getParent()) {
                (rootView!!.getParent() as ViewGroup).removeView(rootView)
            }
        }

        //获取消息badge
        MessageBadgeManager.getInstance().fetchMessageStatus(activity)
        return rootView as View
    }


    override fun lazyLoad() {

    }

    override fun onLazyStop() {
    }

    /**
     * Exceptions thrown while unregistering are caught and printed, so destruction continues.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            MessageBadgeManager.getInstance().cancelAllRequests()
            // newMsgReceiver is non-null only after registerNewMsgReceiver has run.
            if (newMsgReceiver != null && receiverRegistered) {
                if (context != null) {
                    context!!.unregisterReceiver(newMsgReceiver)
                }
                newMsgReceiver = null
            }
            if (updateReceiver != null && receiverRegistered) {
                instance?.activity!!.unregisterReceiver(updateReceiver)
            }
            // Cleared even when neither receiver was registered.
            receiverRegistered = false;
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 重新订阅消息的广播
     */
    fun registerNewMsgReceiver() {
        // Binds the receiver to the tv_count badge, so rootView must already be inflated; it
        // listens for the "ChatNewMsg" action.
        receiverRegistered = true
        newMsgReceiver = MessageUpdateReceiver(rootView!!.findViewById<TextView>(R.id.tv_count))
        if (context != null) {
            context!!.registerReceiver(newMsgReceiver, IntentFilter("ChatNewMsg"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes all four badge views on every resume; this relies on onCreateView having set
        // rootView.
        MessageBadgeManager.getInstance().updateMessageBadge(
            rootView!!.findViewById<TextView>(R.id.tv_count),
            rootView!!.findViewById<TextView>(R.id.tvMsgNum),
            rootView!!.findViewById<ImageView>(R.id.imgMsgDelete),
            rootView!!.findViewById<View>(R.id.cMsgLayout)
        )
    }


}
