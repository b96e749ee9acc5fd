/*
 * Parses the user info response: reads error and message, then builds a new InvitationUserInfo
 * from the inst_user_info object when that text is neither empty nor an empty JSON array.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationUserInfo;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取电子请柬用户信息
 *
 */
public class GetInvitationUserInfoTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**用户信息**/
    String instUserInfo;
    /**电子请柬用户信息**/
    private InvitationUserInfo invitationUserInfo;

    /**
     * Null until a response carries user info; after that it keeps the last parsed object, since
     * responses without info do not reset it.
     */
    public InvitationUserInfo getInvitationUserInfo() {
        return invitationUserInfo;
    }

    public void setInvitationUserInfo(InvitationUserInfo invitationUserInfo) {
        this.invitationUserInfo = invitationUserInfo;
    }

    public GetInvitationUserInfoTask(Handler uiHandler, int what) {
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

    @Override
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        JSONObject json;
        try {
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            instUserInfo = json.getString("inst_user_info");
            if (!Utils.isEmpty(instUserInfo) && !(instUserInfo.equals("[]"))) {
                // The object is assigned before its JSON is parsed, so text that is not a JSON
                // object leaves a fresh, unfilled InvitationUserInfo here.
                invitationUserInfo = new InvitationUserInfo();
                invitationUserInfo.parseJsonData(new JSONObject(instUserInfo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
