/*
 * Parses a template's detail response into InvitationTemplateItem entries and shows download
 * progress on a caller-supplied ProgressBar. error and message are read with getString, which
 * throws when either is missing, while template_item is read through JsonHelper's getStringValue.
 * The item text goes with the held list to InvitationTemplateItem.parse unless it is empty or an
 * empty JSON array.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.velvaria.entity.invitition.InvitationTemplateItem;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.json.JsonHelper;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指定电子请柬模版封面
 *
 */
public class GetInvitationTempDetailTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**电子请柬模板详细**/
    String invitationTemplateItemsStr;
    /**电子请柬模板详细集合**/
    private List<InvitationTemplateItem> invitationTemplateItems = new ArrayList<>();
    /**进度条**/
    private ProgressBar progressBar;

    public GetInvitationTempDetailTask(Handler uiHandler, int what) {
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

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Must be set before any progress is reported, since onExecuteProgress uses the bar without a
     * check.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public List<InvitationTemplateItem> getInvitationTemplateItems() {
        return invitationTemplateItems;
    }

    public void setInvitationTemplateItems(List<InvitationTemplateItem> invitationTemplateItems) {
        this.invitationTemplateItems = invitationTemplateItems;
    }

    @Override
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        JSONObject json;
        try {
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            invitationTemplateItemsStr = JsonHelper.getOrgJsonDataService().getStringValue(json, "template_item");
            if (!Utils.isEmpty(invitationTemplateItemsStr) && !(invitationTemplateItemsStr.equals("[]"))) {
                InvitationTemplateItem.parse(invitationTemplateItemsStr, invitationTemplateItems);
            }
        } catch (JSONException e) {
            // Failure only prints the stack trace; fields assigned before the exception keep their
            // values.
            e.printStackTrace();
        }
    }


    @Override
    public void onExecuteProgress(long totalSize, long currentSize, long networkSpeed) {
        // Each progress report shows the bar and sets max and progress from the reported sizes;
        // networkSpeed is not used.
        progressBar.setVisibility(View.VISIBLE);
        // Sizes are narrowed to int because ProgressBar takes int values; for example total 2048
        // and current 512 show a quarter-filled bar.
        progressBar.setMax((int) totalSize);
        progressBar.setProgress((int) currentSize);
    }
}
