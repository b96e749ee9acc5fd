package com.velvaria.ui.editorinvitations.request;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationCustomerRollback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The guests' replies to an invitation (invitation-inst_yuyue): the "yuyue" list, grouped by
 * answer (feast, undetermined, busy) with the count of each.
 */
public class HttpInvitationTask extends ApiRequest {
	private final Map<String, List<InvitationCustomerRollback>> customerMap = new HashMap<String, List<InvitationCustomerRollback>>();
	private final Map<String, String> countMap = new HashMap<String, String>();

	public HttpInvitationTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
		addResultKey("yuyue");
	}

	@Override
	public void responDataParse(Object... param) {
		super.responDataParse(param);
		customerMap.clear();
		countMap.clear();
		String list = getResultValue("yuyue");
		if (isDataExist() == DATA_EXIST_NORMAL && list != null) {
			// parse adds to the list already held under each answer
			for (String attend : new String[] { "feast", "undetermined", "busy" }) {
				customerMap.put(attend, new ArrayList<InvitationCustomerRollback>());
			}
			InvitationCustomerRollback.parse(list, customerMap, countMap);
		}
	}

	/** The replies as received, empty when there were none. */
	public String getData() {
		return getResultValue("yuyue");
	}

	public Map<String, String> getCountMap() {
		return countMap;
	}

	public Map<String, List<InvitationCustomerRollback>> getCustomerMap() {
		return customerMap;
	}
}
