/*
 * Turns the "musics" value of a successful answer into the music list. The list is cleared on
 * every answer, so it is empty after a failure or when the key is missing.
 */
package com.velvaria.ui.editorinvitations.request;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * The background music to choose from (invitation-inst_music): the "musics" list.
 */
public class MusicListRequest extends ApiRequest {
	private final List<InvitationMusic> musicList = new ArrayList<InvitationMusic>();

	public MusicListRequest(Handler handler, int httpCmd) {
		super(handler, httpCmd);
		addResultKey("musics");
	}

	@Override
	public void responDataParse(Object... param) {
		super.responDataParse(param);
		musicList.clear();
		String list = getResultValue("musics");
		if (isDataExist() == DATA_EXIST_NORMAL && list != null) {
			InvitationMusic.parse(list, musicList);
		}
	}

	public List<InvitationMusic> getMusicList() {
		return musicList;
	}
}
