package com.velvaria.ui.editorinvitations.listener;

import com.velvaria.entity.invitition.MusicsBean;

/** Told which music row was chosen. */
public interface MusicSelectListener {
    void onMusicSelected(MusicsBean mms);
}
