/*
 * Builds the guest-reply list fragment by handing arguments to the inherited list screen, which
 * reads them as typeId and from.
 */
package com.velvaria.ui.editorinvitations.fragment;

import android.os.Bundle;

import com.velvaria.ui.weddinginvitation.fragment.BlessAttendGiftFragment;

/**
 * 宾客回复列表：kind 0 为收到的祝福，kind 1 为出席回复，均从服务器分页获取
 * （BlessAttendGiftFragment 的 typeId 1 / 2）。
 */
public class WeddingReplayFragment extends BlessAttendGiftFragment {

    public static WeddingReplayFragment newInstance(int kind) {
        Bundle args = new Bundle();
        // kind is shifted by one, so kind 0 asks for typeId 1 and kind 1 for typeId 2.
        args.putInt("typeId", kind + 1);
        args.putString("from", "WeddingReplay");
        WeddingReplayFragment fragment = new WeddingReplayFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
