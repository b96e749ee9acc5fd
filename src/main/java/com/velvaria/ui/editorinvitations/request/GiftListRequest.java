/*
 * Extends the keyed request so that the "gifts" value becomes the gift list once the base parse is
 * done. The list is emptied on every answer and filled only when the answer succeeded and carried
 * the key.
 */
package com.velvaria.ui.editorinvitations.request;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationGiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts that can go with an invitation (invitation-gift): the "gifts" list.
 */
public class GiftListRequest extends ApiRequest {
	private final List<InvitationGiftInfo> giftList = new ArrayList<InvitationGiftInfo>();

	public GiftListRequest(Handler handler, int httpCmd) {
		super(handler, httpCmd);
		addResultKey("gifts");
	}

	@Override
	public void responDataParse(Object... param) {
		super.responDataParse(param);
		// Cleared first so that a failed answer never leaves the previous answer's gifts in place.
		giftList.clear();
		String list = getResultValue("gifts");
		if (isDataExist() == DATA_EXIST_NORMAL && list != null) {
			InvitationGiftInfo.parse(list, giftList);
		}
	}

	/** The answer's text as received. */
	public String getResponseData() {
		return getRawData();
	}

	public List<InvitationGiftInfo> getGiftList() {
		return giftList;
	}
}
