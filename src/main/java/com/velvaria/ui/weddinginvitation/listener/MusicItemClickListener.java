package com.velvaria.ui.weddinginvitation.listener;

import com.velvaria.entity.invitation.XitieMusicBean;

/**
 * 音乐列表点击监听：InvitationMusicItemsRecycleAdapter 在一首音乐被点中时回调。
 * Both methods report the tapped track; a listener overrides the one it uses.
 */
public interface MusicItemClickListener {

    default void onMusicClick(XitieMusicBean musicsBean) {
    }

    default void onItemClick(XitieMusicBean musicsBean) {
    }
}
