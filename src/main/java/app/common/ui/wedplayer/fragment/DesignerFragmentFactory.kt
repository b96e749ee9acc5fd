package app.common.ui.wedplayer.fragment

import com.velvaria.ui.BaseFragment2

/**
 * Builds the tabs of the wedding people home (DesignerHomeActivity): 2 策划师, 1 设计师.
 */
object DesignerFragmentFactory {

    @JvmStatic
    fun getFragment(type: Int): BaseFragment2 {
        return DesignerListFragment.newInstance(type)
    }
}
