package app.common.module.invitation.fragment

import androidx.fragment.app.Fragment
import com.velvaria.entity.shence.ShenceBaseParam
import com.velvaria.ui.weddinginvitation.fragment.InvitationSampleHomeFragment

/**
 * Builds the pages of the invitation home pager.
 */
object InvitationFragmentFactory {

    /**
     * 请帖模板页：模板标签和进入模板选择的入口
     */
    @JvmStatic
    fun newInstance(baseParam: ShenceBaseParam): Fragment {
        return InvitationSampleHomeFragment.createInstance()
    }

    /**
     * 礼金详情页：一份请帖收到的礼物，type 0 全部、1 礼物、2 礼金
     */
    @JvmStatic
    fun newInstance(xitieId: String, type: Int): Fragment {
        return InvitationGiftListFragment.newInstance(xitieId, type)
    }
}
