package ui.adapter

import a.o.a.h
import a.o.a.m
import com.app.util.StringUtils
import com.app.ui.BaseFragment

class FragmentListAdapter(fm: h, private var fragments: List<BaseFragment>?) : m(fm) {
    override fun getItem(position: Int): BaseFragment = fragments!![position]

    override fun getCount(): Int = fragments?.size ?: 0

    fun updateFragments(datas: List<BaseFragment>) {
        // An empty list is ignored, so the current fragments stay in place.
        if (StringUtils.isEmptyList(datas)) return

        this.fragments = datas
        notifyDataSetChanged()
    }
}
