/*
 * Parses the gift response: reads error and message, then hands the gift_data text with the held
 * list to InvitationGiftInfo.parse, skipping that call when the text is empty or an empty JSON
 * array.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationGiftInfo;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取礼品数据
 *
 */
public class GetInvitationGiftsTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**礼品**/
    private List<InvitationGiftInfo> invitationGiftInfos = new ArrayList<>();

    public GetInvitationGiftsTask(Handler uiHandler, int what) {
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

    public List<InvitationGiftInfo> getInvitationGiftInfos() {
        return invitationGiftInfos;
    }

    public void setInvitationGiftInfos(List<InvitationGiftInfo> invitationGiftInfos) {
        this.invitationGiftInfos = invitationGiftInfos;
    }

    @Override
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        JSONObject json;
        try {
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            // The list is not cleared before parsing, so reusing one task for a second response
            // passes a list that may still hold earlier gifts.
            String giftDataStr = json.getString("gift_data");
            if (!Utils.isEmpty(giftDataStr) && !(giftDataStr.equals("[]"))) {
                InvitationGiftInfo.parse(giftDataStr, invitationGiftInfos);
            }
        } catch (JSONException e) {
            // On failure only the stack trace is printed; error and message keep whatever was
            // assigned before the exception, possibly values from this response.
            e.printStackTrace();
        }
    }
}
