/*
 * Parses page elements of an invitation template from a JSON array. The static parse creates one
 * instance per element, fills it with parseJsonData, and sorts it into a picture list or an
 * "other" list by its type string. Positions and sizes become floats and text settings become
 * ints. Absent keys fall back to zero or an empty string, so callers get no nulls from a parsed
 * object.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One element of a template page: where it sits, its size and, for text, how it is drawn. The
 * keys are in snake case, as in InvitationItemDetail; type "2" marks a picture.
 */
public class InvitationTemplateItemDetail implements JsonInterface, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Strings start empty rather than null, and optString keeps them non-null after parsing, so
     * the getters are safe to call on the result.
     */
    private String detailId = "";
    private String type = "";
    private float pointX;
    private float pointY;
    private float width;
    private float height;
    private float rate;
    private String textType = "";
    private int textSize;
    private String textColor = "";
    private int textAlign;

    /**
     * Appends the pictures of a JSON array to photoItemDetails and every other element to
     * otherItemDetails. Elements parsed before a malformed one stay in the lists.
     */
    public static void parse(String json, List<InvitationTemplateItemDetail> photoItemDetails,
                             List<InvitationTemplateItemDetail> otherItemDetails) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // A new object per element, so the two lists never share an instance and changing
                // one detail does not affect another.
                InvitationTemplateItemDetail detail = new InvitationTemplateItemDetail();
                detail.parseJsonData(array.getJSONObject(i));
                // An element without a type gets an empty string and falls into the other list.
                // Only the exact string "2" counts as a picture; a numeric 2 in the JSON also
                // matches, because optString turns it into "2".
                if ("2".equals(detail.type)) {
                    photoItemDetails.add(detail);
                } else {
                    otherItemDetails.add(detail);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        detailId = json.optString("detail_id");
        type = json.optString("type");
        // optDouble with default 0 turns a missing or non-numeric value into 0. The cast to float
        // then drops precision, so a value like 123.456789 is stored as about 123.45679.
        pointX = (float) json.optDouble("point_x", 0);
        pointY = (float) json.optDouble("point_y", 0);
        width = (float) json.optDouble("width", 0);
        height = (float) json.optDouble("height", 0);
        rate = (float) json.optDouble("rate", 0);
        textType = json.optString("text_type");
        // optInt gives 0 when the key is missing. A fractional number is cut toward zero, so 14.7
        // becomes 14.
        textSize = json.optInt("text_size");
        textColor = json.optString("text_color");
        textAlign = json.optInt("text_align");
    }

    public String getDetailId() {
        return detailId;
    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRate() {
        return rate;
    }

    public String getTextType() {
        return textType;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextAlign() {
        return textAlign;
    }
}
