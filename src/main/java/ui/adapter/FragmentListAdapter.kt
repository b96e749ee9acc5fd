/*
 * Pages a list of fragments that can be replaced; each change makes the pager rebuild every page.
 */
package ui.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.core.util.StringUtils
import com.velvaria.ui.BaseFragment

class FragmentListAdapter(fm: FragmentManager, private var fragments: List<BaseFragment>?) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): BaseFragment = fragments!![position]

    override fun getCount(): Int = fragments?.size ?: 0

    /**
     * Returning POSITION_NONE for every item makes notifyDataSetChanged recreate all pages instead
     * of keeping the old fragments.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    fun updateFragments(datas: List<BaseFragment>) {
        // An empty list is ignored, so the current fragments stay in place.
        if (StringUtils.isEmptyList(datas)) return

        this.fragments = datas
        notifyDataSetChanged()
    }
}
