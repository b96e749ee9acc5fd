/*
 * Parses the template list response: reads error and message, then the template text, which goes
 * with the held list to InvitationTemplate.parse unless it is empty or an empty JSON array. On any
 * JSON failure the error code becomes null and the list is emptied, while message keeps any value
 * it already got.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指定电子请柬模版封面
 *
 */
public class GetInvitationTempsTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**作品模板**/
    String invitationTemplatesStr;
    /**电子请柬模板集合**/
    private List<InvitationTemplate> invitationTemplates = new ArrayList<>();

    public GetInvitationTempsTask(Handler uiHandler, int what) {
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

    public List<InvitationTemplate> getInvitationTemplates() {
        return invitationTemplates;
    }

    /**
     * The next parse hands this list to InvitationTemplate.parse and clears it on failure.
     */
    public void setInvitationTemplates(List<InvitationTemplate> invitationTemplates) {
        this.invitationTemplates = invitationTemplates;
    }

    @Override
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        JSONObject json;
        try {
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            // getString throws if template is missing. The catch then logs it, empties the list
            // and clears the error code.
            invitationTemplatesStr = json.getString("template");
            // The list is not cleared on success, so a reused task passes a list that may still
            // hold templates from an earlier response.
            if (!Utils.isEmpty(invitationTemplatesStr) && !(invitationTemplatesStr.equals("[]"))) {
                InvitationTemplate.parse(invitationTemplatesStr, invitationTemplates);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error = null;
            invitationTemplates.clear();
        }
    }
}
