/*
 * Reads the "inst_user_info" object of a successful answer into an InvitationUserInfo. getUserInfo
 * returns null after a failed answer, a missing key, a value not starting with "{" or a JSON
 * error.
 */
package com.velvaria.ui.editorinvitations.request;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wedding information of the user's invitation (invitation-inst_user_info): the
 * "inst_user_info" object.
 */
public class UserInfoRequest extends ApiRequest {
	private InvitationUserInfo userInfo;

	public UserInfoRequest(Handler handler, int httpCmd) {
		super(handler, httpCmd);
		addResultKey("inst_user_info");
	}

	@Override
	public void responDataParse(Object... param) {
		super.responDataParse(param);
		userInfo = null;
		String info = getResultValue("inst_user_info");
		if (isDataExist() == DATA_EXIST_NORMAL && info != null && info.startsWith("{")) {
			try {
				userInfo = new InvitationUserInfo();
				userInfo.parseJsonData(new JSONObject(info));
			} catch (JSONException e) {
				e.printStackTrace();
				// Set back to null so that a half-filled object from a failed parse is never
				// returned.
				userInfo = null;
			}
		}
	}

	public InvitationUserInfo getUserInfo() {
		return userInfo;
	}
}
