/*
 * Parses the response for the user's invitation list in two steps: the inst text is handed with
 * the held list to InvitationInst.parse, then the example text is turned into an
 * InvitationInstExample by InvitationInstExample.parse. Each step is skipped when its text is
 * empty or an empty JSON array. error and message come first, read with getString, so a response
 * without them parses nothing.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.entity.invitition.InvitationInstExample;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的电子请柬列表
 *
 */
public class GetInvitationsTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**作品电子请柬**/
    String invitationsStr;
    /**电子请柬作品列表**/
    private List<InvitationInst> invitations = new ArrayList<>();
    /**电子请柬示例参数**/
    private InvitationInstExample invitationExample;

    public GetInvitationsTask(Handler uiHandler, int what) {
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

    public List<InvitationInst> getInvitations() {
        return invitations;
    }

    public void setInvitations(List<InvitationInst> invitations) {
        this.invitations = invitations;
    }

    /**
     * Stays null, or keeps an earlier value, when example is empty, an empty JSON array or never
     * reached.
     */
    public InvitationInstExample getInvitationExample() {
        return invitationExample;
    }

    public void setInvitationExample(InvitationInstExample invitationExample) {
        this.invitationExample = invitationExample;
    }

    @Override
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        JSONObject json;
        try {
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            invitationsStr = json.getString("inst");
            if (!Utils.isEmpty(invitationsStr) && !(invitationsStr.equals("[]"))) {
                InvitationInst.parse(invitationsStr, invitations);
            }
            // Read only after the list step, so a missing example throws after the list may
            // already hold entries, and the catch only prints the trace.
            String exmaple = json.getString("example");
            if (!Utils.isEmpty(exmaple) && !(exmaple.equals("[]"))) {
                invitationExample = InvitationInstExample.parse(exmaple);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
