/*
 * Holds one item of an invitation template as a BaseDataSupport subclass, with all scalar values
 * kept as strings. The static parse builds instances from a JSON array string through
 * parseJsonData, which also hands the raw "detail" text to InvitationTemplateItemDetail.parse to
 * fill the photo and other detail lists. Its type and photo count are what the template classes
 * join into lookup keys, and its item id keys their id map.
 */
package com.velvaria.entity.invitition;

import com.velvaria.db.BaseDataSupport;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationTemplateItemDBBean extends BaseDataSupport {

    private static final long serialVersionUID = 1L;
    private String itemId = "";
    private String type = "";
    private String typeName = "";
    private String photoCount = "";
    private String backgroundImg = "";
    private String photo = "";
    private String backgroundColor = "";
    private String detail = "";
    private String templateId = "";
    /**
     * Filled by InvitationTemplateItemDetail.parse from the detail text, together with
     * otherItemDetails.
     */
    private List<InvitationTemplateItemDetail> photoItemDetails = new ArrayList<InvitationTemplateItemDetail>();
    private List<InvitationTemplateItemDetail> otherItemDetails = new ArrayList<InvitationTemplateItemDetail>();

    /**
     * Appends one instance per array element; a JSONException is printed and stops the loop,
     * leaving earlier instances in the list.
     */
    public static void parse(String string, List<InvitationTemplateItemDBBean> list) {

        try {
            JSONArray json = new JSONArray(string);
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsons = json.getJSONObject(i);
                InvitationTemplateItemDBBean work = new InvitationTemplateItemDBBean();
                work.parseJsonData(jsons);
                list.add(work);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getItemId() {
        return itemId;
    }

    public List<InvitationTemplateItemDetail> getOtherItemDetails() {
        return otherItemDetails;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Kept as a string because the template classes concatenate it after the type to form a key,
     * as in "2" plus "3" giving "23".
     */
    public String getPhotoCount() {
        return photoCount;
    }

    public List<InvitationTemplateItemDetail> getPhotoItemDetails() {
        return photoItemDetails;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        this.itemId = JsonFieldReader.getInstance().readString(json, "item_id");
        this.typeName = JsonFieldReader.getInstance().readString(json, "type_name");
        this.type = JsonFieldReader.getInstance().readString(json, "type");
        this.photoCount = JsonFieldReader.getInstance().readString(json, "photo_count");
        this.backgroundImg = JsonFieldReader.getInstance().readString(json, "background_img");
        this.backgroundColor = JsonFieldReader.getInstance().readString(json, "background_color");
        this.photo = JsonFieldReader.getInstance().readString(json, "photo");
        // The raw detail text is kept even after it has been split into the two lists.
        this.detail = JsonFieldReader.getInstance().readString(json, "detail");

        // Empty detail skips the split, so both lists keep their current contents; they are not
        // cleared before parsing.
        if (StringUtil.isNotEmpty(detail)) {
            InvitationTemplateItemDetail.parse(detail, photoItemDetails, otherItemDetails);
        }
        // template_id is optional; when absent the field keeps its earlier value, "" for a new
        // instance.
        if (json.has("template_id")) {
            this.templateId = JsonFieldReader.getInstance().readString(json, "template_id");
        }
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOtherItemDetails(List<InvitationTemplateItemDetail> otherItemDetails) {
        this.otherItemDetails = otherItemDetails;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public void setPhotoItemDetails(List<InvitationTemplateItemDetail> photoItemDetails) {
        this.photoItemDetails = photoItemDetails;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
