/*
 * Parses the guest reply response into replies grouped under the keys feast, undetermined and
 * busy, plus a count per key held as a string. Each parse first resets both maps to those three
 * keys with empty lists and "0" counts, then reads error and message, then hands the inst_yuyue
 * text with both maps to InvitationCustomerRollback.parse. Callers read the results through the
 * getters once parsing has run; a failed parse leaves error and message null.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationCustomerRollback;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取宾客回执数据
 *
 */
public class GetInvitationCustomerRollbacksTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**包含宾客回执集合**/
    private Map<String, List<InvitationCustomerRollback>> invitationCustomerRollbackMap = new HashMap<>();
    
    /**
     * Values are strings, not numbers, with the same three keys as the reply map.
     */
    private Map<String,String> customerCountMap = new HashMap<>();

    public GetInvitationCustomerRollbacksTask(Handler uiHandler, int what) {
        super(uiHandler, what);
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, List<InvitationCustomerRollback>> getInvitationCustomerRollbackMap() {
        return invitationCustomerRollbackMap;
    }

    /**
     * Parsing clears and refills whichever map is set at that moment, so a map passed here is
     * changed by the next parse.
     */
    public void setInvitationCustomerRollbackMap(Map<String, List<InvitationCustomerRollback>> invitationCustomerRollbackMap) {
        this.invitationCustomerRollbackMap = invitationCustomerRollbackMap;
    }
    
    public Map<String,String> getCustomerCountMap(){
    	return customerCountMap;
    }
    public void setCustomerCountMap(Map<String,String> customerCountMap){
    	this.customerCountMap = customerCountMap;
    }

    @Override
    public void responDataParse(Object... param) {
        // The second argument must be the response text; anything else throws ClassCastException,
        // which is not caught here.
        String info = (String) param[1];
        JSONObject json;
        try {
            // 初始化集合
            invitationCustomerRollbackMap.clear();
            invitationCustomerRollbackMap.put("feast", new ArrayList<InvitationCustomerRollback>());
            invitationCustomerRollbackMap.put("undetermined", new ArrayList<InvitationCustomerRollback>());
            invitationCustomerRollbackMap.put("busy", new ArrayList<InvitationCustomerRollback>());
            customerCountMap.clear();
            customerCountMap.put("feast","0");
            customerCountMap.put("undetermined", "0");
            customerCountMap.put("busy","0");
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            // getString throws when error, message or inst_yuyue is missing. The maps are
            // already reset above, and the catch below clears error and message.
            String giftDataStr = json.getString("inst_yuyue");
            
            // An empty value or an empty JSON array skips parsing, so callers still see all three
            // keys with empty lists and "0" counts.
            if (!Utils.isEmpty(giftDataStr) && !(giftDataStr.equals("[]"))) {
                InvitationCustomerRollback.parse(giftDataStr, invitationCustomerRollbackMap,customerCountMap);
            }
        } catch (JSONException e) {
            error = null;
            message = null;
            e.printStackTrace();
        }
    }
}
