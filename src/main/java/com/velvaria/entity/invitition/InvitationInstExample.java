/*
 * Reads a template sample from JSON: an id, a preview link and an image path. The static parse
 * builds a fresh instance and fills it through parseJsonData.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationInstExample implements JsonInterface {
    private String templateId;
    private String previewLink;
    private String imagePath;

    public String getTemplateId() {
        return templateId;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optString gives an empty string for a missing key, so after a successful parse none of
        // the three fields is null.
        templateId = json.optString("templateId");
        previewLink = json.optString("previewLink");
        imagePath = json.optString("imagePath");
    }

    public static InvitationInstExample parse(String json) {
        InvitationInstExample item = new InvitationInstExample();
        // If the text is not a JSON object, the exception is printed and the instance is still
        // returned. Its fields stay null, because parseJsonData never runs.
        try {
            item.parseJsonData(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
