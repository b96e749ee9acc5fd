/*
 * Reads the "inst" object of a successful answer into an InvitationInst. The field is reset to
 * null at the start of each parse, so getInvitationInst returns null after a failed answer.
 */
package com.velvaria.ui.editorinvitations.request;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationInst;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One invitation with its pages (invitation-detail): the "inst" object.
 */
public class InvitationDetailRequest extends ApiRequest {
	private InvitationInst invitationInst;

	public InvitationDetailRequest(Handler handler, int httpCmd) {
		super(handler, httpCmd);
		addResultKey("inst");
	}

	@Override
	public void responDataParse(Object... param) {
		super.responDataParse(param);
		invitationInst = null;
		String inst = getResultValue("inst");
		// A value that does not start with "{", such as an array or plain text, is skipped.
		if (isDataExist() == DATA_EXIST_NORMAL && inst != null && inst.startsWith("{")) {
			try {
				invitationInst = new InvitationInst();
				invitationInst.parseJsonData(new JSONObject(inst));
			} catch (JSONException e) {
				e.printStackTrace();
				invitationInst = null;
			}
		}
	}

	public InvitationInst getInvitationInst() {
		return invitationInst;
	}
}
