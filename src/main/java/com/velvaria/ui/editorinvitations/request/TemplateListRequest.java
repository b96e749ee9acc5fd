/*
 * Turns the "template" value of a successful answer into the template list. The list is cleared
 * before each parse, so it holds only the latest answer's templates and is empty when that answer
 * failed or lacked the key.
 */
package com.velvaria.ui.editorinvitations.request;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * The invitation templates (invitation-template): the "template" list.
 */
public class TemplateListRequest extends ApiRequest {
	private final List<InvitationTemplate> templates = new ArrayList<InvitationTemplate>();

	public TemplateListRequest(Handler handler, int httpCmd) {
		super(handler, httpCmd);
		addResultKey("template");
	}

	@Override
	public void responDataParse(Object... param) {
		super.responDataParse(param);
		templates.clear();
		String list = getResultValue("template");
		if (isDataExist() == DATA_EXIST_NORMAL && list != null) {
			InvitationTemplate.parse(list, templates);
		}
	}

	public List<InvitationTemplate> getTemplates() {
		return templates;
	}
}
