package com.velvaria.ui.weddinginvitation.listener;

import com.velvaria.entity.invitation.XitieMusicBean;

/**
 * 音乐选择回调：由承载音乐列表 fragment 的 activity 实现。
 * musicType is 0 for a system track, 1 for a track the user uploaded.
 */
public interface MusicSelectCallback {

    void onMusicSelected(XitieMusicBean musicsBean, int musicType);
}
