/*
 * Parses the detail response of one invitation into the InvitationInst created with the task,
 * filling it in place through parseJsonData rather than replacing it.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的电子请柬详细
 *
 */
public class GetInvitationsDetailTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**作品详细**/
    String invitationStr;
    /**电子请柬作品**/
    private InvitationInst invitation = new InvitationInst();

    public GetInvitationsDetailTask(Handler uiHandler, int what) {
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

    public InvitationInst getInvitation() {
        return invitation;
    }

    /**
     * The next parse calls parseJsonData on whichever object is set here.
     */
    public void setInvitation(InvitationInst invitation) {
        this.invitation = invitation;
    }

    @Override
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        JSONObject json;
        try {
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            invitationStr = json.getString("detail");
            // An empty value or an empty JSON array leaves the object as it was, so a reused task
            // still returns earlier detail.
            if (!Utils.isEmpty(invitationStr) && !(invitationStr.equals("[]"))) {
                invitation.parseJsonData(new JSONObject(invitationStr));
            }
        } catch (JSONException e) {
            // If detail is missing or not a JSON object, only the stack trace is printed and error
            // and message keep the values already read.
            e.printStackTrace();
        }
    }
}
