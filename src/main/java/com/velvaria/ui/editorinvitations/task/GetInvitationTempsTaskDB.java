/*
 * Parses a template response into InvitationTemplateDBBean entries: reads error and message, then
 * the template text, handed with the held list to InvitationTemplateDBBean.parse unless it is
 * empty or an empty JSON array.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationTemplateDBBean;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取数据库电子请柬模板
 *
 */
public class GetInvitationTempsTaskDB extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**电子请柬模板**/
    String invitationTemplatesStr;
    /**电子请柬模板集合**/
    private List<InvitationTemplateDBBean> invitationTemplates = new ArrayList<>();

    public GetInvitationTempsTaskDB(Handler uiHandler, int what) {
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

    public List<InvitationTemplateDBBean> getInvitationTemplates() {
        return invitationTemplates;
    }

    public void setInvitationTemplates(List<InvitationTemplateDBBean> invitationTemplates) {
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

            // A missing template makes getString throw after error and message are set, and the
            // catch only prints the trace, so those two keep this response's values while the list
            // is untouched.
            invitationTemplatesStr = json.getString("template");
            if (!Utils.isEmpty(invitationTemplatesStr) && !(invitationTemplatesStr.equals("[]"))) {
                // The list is not cleared first, so a reused task may pass one that still holds
                // earlier entries.
                InvitationTemplateDBBean.parse(invitationTemplatesStr, invitationTemplates);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
