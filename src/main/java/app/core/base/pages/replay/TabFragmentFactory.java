package app.core.base.pages.replay;

import androidx.fragment.app.Fragment;

import com.velvaria.ui.weddinginvitation.fragment.BlessAttendGiftFragment;

/**
 * Builds the tabs of the guest-reply screen (WeddingReplayActivity): 1 blessings, 2 attendance
 * replies, 3 gifts, 4 cash gifts. Each is a BlessAttendGiftFragment opened from "WeddingReplay";
 * the gift and cash-gift tabs both list the invitation's gift records (mijwed/xitie/gift/list,
 * the only gift list the server offers).
 */
public class TabFragmentFactory {

    public static final TabFragmentFactory factory = new TabFragmentFactory();

    private static final String FROM_WEDDING_REPLAY = "WeddingReplay";

    public Fragment create(int tab) {
        int typeId = tab >= 3 ? 3 : tab;
        return BlessAttendGiftFragment.newInstanceWithFrom(typeId, FROM_WEDDING_REPLAY);
    }
}
