/*
 * Parses one invitation module's detail from the inst_detail field into the InvitationItem held
 * since construction, calling parseJsonData on it in place.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationItem;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的电子请柬模块详细信息
 *
 */
public class GetInvitationsItemDetailTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**作品详细**/
    String invitationStr;
    /**电子请柬作品模块**/
    private InvitationItem invitationItem = new InvitationItem();

    public GetInvitationsItemDetailTask(Handler uiHandler, int what) {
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

    public InvitationItem getInvitationItem() {
        return invitationItem;
    }

    /**
     * The next parse calls parseJsonData on whichever item is set here.
     */
    public void setInvitationItem(InvitationItem invitationItem) {
        this.invitationItem = invitationItem;
    }

    @Override
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        JSONObject json;
        try {
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            String invitationItemStr = json.getString("inst_detail");
            // An empty value or an empty JSON array skips parsing and leaves the item unchanged,
            // including any data from an earlier response.
            if (!Utils.isEmpty(invitationItemStr) && !(invitationItemStr.equals("[]"))) {
                invitationItem.parseJsonData(new JSONObject(invitationItemStr));
            }
        } catch (JSONException e) {
            // A missing field or text that is not a JSON object ends parsing with only a printed
            // stack trace; fields read earlier keep their values.
            e.printStackTrace();
        }
    }
}
