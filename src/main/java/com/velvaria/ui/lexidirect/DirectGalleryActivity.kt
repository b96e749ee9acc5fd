/*
 * Hosts a GalleryFragment, created with the argument "1", in fl_inspire_gallery under a title bar
 * whose right action opens DirectGallerySearchActivity.
 */
package com.velvaria.ui.lexidirect

import android.view.View
import app.inspiration.fragment.GalleryFragment
import com.velvaria.R
import com.velvaria.ui.BaseActivity
import com.velvaria.widget.InvitationTitleView

class DirectGalleryActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.inspiration_activity_home
    }

    override fun initView() {
        findViewById<InvitationTitleView>(R.id.titleBar).setTitle("")
        findViewById<InvitationTitleView>(R.id.titleBar).setRightIcon(R.drawable.icon_sousuo)
        findViewById<InvitationTitleView>(R.id.titleBar).setRightText("搜索")
        findViewById<InvitationTitleView>(R.id.titleBar).setLeftListener(View.OnClickListener { finish() })
        findViewById<InvitationTitleView>(R.id.titleBar).setRightListener(View.OnClickListener {
            openActivity(DirectGallerySearchActivity::class.java)
        })
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val shopCommentFragment = GalleryFragment.newInstance(
            "1",
            "", ""
        )
        // The fragment is added only when the container holds none, so a fragment restored after
        // recreation is not duplicated. commit runs either way, with an empty transaction in that
        // case.
        if (fragmentManager.findFragmentById(R.id.fl_inspire_gallery) == null) {
            transaction.add(R.id.fl_inspire_gallery, shopCommentFragment)
        }
        transaction.commit()
    }

    override fun initData() {}
}
