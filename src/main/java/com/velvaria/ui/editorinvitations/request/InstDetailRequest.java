/*
 * Reads the "inst" value of a successful answer into an InvitationItem. Any other answer leaves
 * getInvitationItem returning null.
 */
package com.velvaria.ui.editorinvitations.request;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of an invitation with its filled-in details (invitation-inst_detail): the "inst"
 * object's page.
 */
public class InstDetailRequest extends ApiRequest {
	private InvitationItem invitationItem;

	public InstDetailRequest(Handler handler, int httpCmd) {
		super(handler, httpCmd);
		addResultKey("inst");
	}

	@Override
	public void responDataParse(Object... param) {
		super.responDataParse(param);
		invitationItem = null;
		String inst = getResultValue("inst");
		// Only a value starting with "{" is treated as an object; an array or plain text is
		// skipped rather than parsed.
		if (isDataExist() == DATA_EXIST_NORMAL && inst != null && inst.startsWith("{")) {
			try {
				invitationItem = new InvitationItem();
				invitationItem.parseJsonData(new JSONObject(inst));
			} catch (JSONException e) {
				e.printStackTrace();
				// Reset so that a parse failure yields null rather than a half-filled item.
				invitationItem = null;
			}
		}
	}

	public InvitationItem getInvitationItem() {
		return invitationItem;
	}
}
