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
}
