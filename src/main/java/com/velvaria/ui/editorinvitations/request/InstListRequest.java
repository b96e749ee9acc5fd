/*
 * Turns a successful answer into the invitation list and the example invitation. Both are reset on
 * every answer, so a failed one leaves an empty list and a null example.
 */
package com.velvaria.ui.editorinvitations.request;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.entity.invitition.InvitationInstExample;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's invitations (invitation-inst): the "insts" list and the "example" invitation shown
 * beside them.
 */
public class InstListRequest extends ApiRequest {
	private final List<InvitationInst> insts = new ArrayList<InvitationInst>();
	private InvitationInstExample example;

	public InstListRequest(Handler handler, int httpCmd) {
		super(handler, httpCmd);
		addResultKey("insts");
		addResultKey("example");
	}

	@Override
	public void responDataParse(Object... param) {
		super.responDataParse(param);
		insts.clear();
		example = null;
		if (isDataExist() != DATA_EXIST_NORMAL) {
			return;
		}
		String list = getResultValue("insts");
		if (list != null) {
			InvitationInst.parse(list, insts);
		}
		String ex = getResultValue("example");
		// The example is parsed only when its value looks like a JSON object. If the key is
		// missing or holds another type, the example stays null.
		if (ex != null && ex.startsWith("{")) {
			example = InvitationInstExample.parse(ex);
		}
	}

	public List<InvitationInst> getInsts() {
		return insts;
	}

	public InvitationInstExample getExample() {
		return example;
	}
}
