/*
 * Shows a shop's user comments by placing a ShopCommentFragment for the stored direct-city shop
 * and the incoming comID. It also adds a horizontal bottom bar with a comment entry and a call
 * entry. The shop id and phone number are read from FileManagement once in initView and kept in
 * fields that the bar's click listener uses later. A text toggle above the bar slides the bar's
 * visible items out toward the right edge and back again, and keeps its open or closed state in
 * the toggle view's tag.
 */
package com.velvaria.ui.lexidirect

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.comment.ShopCommentFragment
import com.velvaria.utils.FileManagement
import com.velvaria.utils.ScreenUtils
import app.util.SlideAnimator
import app.core.util.StringUtils
import app.util.UserManager
import com.velvaria.R
import com.velvaria.entity.DirectMainBottomBean
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.lexidirect.adapter.product.DirectBottomAdapter
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity
import android.widget.TextView
import com.velvaria.widget.CommonTitleView

class DirectCommentListActivity : BaseActivity(), ShopCommentFragment.CommentListener {
    /**
     * Stays empty unless the launching intent carries a comID extra; the value is passed on to the
     * fragment as its comment filter argument.
     */
    private var comID = ""
    override fun initLayout(): Int {
        return R.layout.activity_direct_comment_list
    }

    override fun initView() {
        intent?.let {
            if (it.extras != null) {
                if (it.hasExtra("comID")) {
                    comID = it.getStringExtra("comID").toString()
                }
            }
        }
        initTitleBar()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val shopCommentFragment = ShopCommentFragment.newInstance(
            FileManagement.getDirectCityShopID(), "",
            "", comID, "DirectCommentListActivity"
        )
        // replace leaves only this fragment in the container, whatever was attached there before.
        transaction.replace(R.id.temp_layout_three, shopCommentFragment)
        transaction.commit()
        val bottomList = ArrayList<DirectMainBottomBean?>()
        // The order of this list sets the positions the click listener switches on: 0 is the
        // comment entry and 1 is the call entry.
        bottomList.add(DirectMainBottomBean("评论", R.drawable.ic_direct_comment))
        bottomList.add(DirectMainBottomBean("电话", R.drawable.ic_direct_call))
        directBottomAdapter = DirectBottomAdapter()
        phoneNum = FileManagement.getDirectCityShopPhone()
        shopId = FileManagement.getDirectCityShopID()
        directBottomAdapter?.setItemClickListener(object : DirectBottomAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                when (position) {
                    0 -> {
                        val bundle = Bundle()
                        bundle.putString("shop_id", shopId)
                        bundle.putString("hotel_id", "")
                        bundle.putString("comefrom", "DirectCommentListActivity")
                        openActivity(
                            ShopCommentCreateActivity::class.java,
                            bundle
                        )
                    }
                    // With an empty phone number the tap does nothing; otherwise the call is
                    // recorded against the shop id before the dialer is opened.
                    1 -> if (StringUtils.isNotEmpty(phoneNum)) {
                        UserManager.recordCall(
                            phoneNum,
                            "ziying",
                            shopId,
                            "",
                            ""
                        )
                        UserManager.callPhone(
                            this@DirectCommentListActivity,
                            phoneNum
                        )
                    }
                }
            }
        })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_bottom)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_bottom)?.adapter = directBottomAdapter
        directBottomAdapter?.addData(bottomList)
        findViewById<TextView>(R.id.img_show_switch)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.img_show_switch)?.setOnClickListener {
            // A null tag counts as expanded, so the first tap collapses the bar; after that the
            // tag flips between true for collapsed and false for expanded on each tap.
            if (findViewById<TextView>(R.id.img_show_switch)?.tag == null || !(findViewById<TextView>(R.id.img_show_switch)?.tag as Boolean)) {
                findViewById<TextView>(R.id.img_show_switch)?.tag = true
                findViewById<TextView>(R.id.img_show_switch)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_close, 0, 0, 0)
                findViewById<TextView>(R.id.img_show_switch)?.text = "展开"
                // Example: with a screen width of 1080 and 72 returned by dip2px for 24f, screenW
                // is 1008, so a child at x 300 slides 708.
                val screenW = FileManagement.getScreenWidth() - ScreenUtils.dip2px(this, 24f)
                if (directBottomAdapter != null) {
                    val size = directBottomAdapter!!.itemCount
                    for (i in 0 until size) {
                        // getChildAt only reaches item views that are currently laid out, so
                        // positions beyond them are skipped.
                        if (findViewById<RecyclerView>(R.id.recycler_bottom)?.getChildAt(i) != null) {
                            val view: View? = findViewById<RecyclerView>(R.id.recycler_bottom)?.getChildAt(i)
                            // Distance from the item to the right edge of the screen
                            val width = screenW - view?.x!!
                            // A child that starts past screenW ends the loop, leaving it and every
                            // later child where they are.
                            if (width < 0) break
                            SlideAnimator.getInstance().slideOut(findViewById<RecyclerView>(R.id.recycler_bottom)?.getChildAt(i), 500, width)
                        }
                    }
                }
            } else {
                findViewById<TextView>(R.id.img_show_switch)?.tag = false
                findViewById<TextView>(R.id.img_show_switch)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_open, 0, 0, 0)
                findViewById<TextView>(R.id.img_show_switch)?.text = "收起"
                if (directBottomAdapter != null) {
                    val size = directBottomAdapter!!.itemCount
                    for (i in 0 until size) {
                        if (findViewById<RecyclerView>(R.id.recycler_bottom)?.getChildAt(i) != null) {
                            // slideBack is applied to the same children, without the width check
                            // used when sliding out.
                            SlideAnimator.getInstance().slideBack(findViewById<RecyclerView>(R.id.recycler_bottom)?.getChildAt(i), 500)
                        }
                    }
                }
            }
        }
    }

    private fun initTitleBar() {
        findViewById<CommonTitleView>(R.id.titlebar)?.setTitle("用户评价")
        findViewById<CommonTitleView>(R.id.titlebar)?.setRightVisibility(View.GONE)
        findViewById<CommonTitleView>(R.id.titlebar)?.setLeftOnclickListener(View.OnClickListener { finish() })
    }

    override fun initData() {}
    /**
     * These are declared after the methods but initialized at construction, so they hold their
     * defaults until initView assigns them.
     */
    private var directBottomAdapter: DirectBottomAdapter? = null
    private var phoneNum = ""
    private var shopId = ""
    /**
     * Comment changes reported by the fragment are ignored; the list is not reloaded here.
     */
    override fun onCommentsChanged() {}
}
