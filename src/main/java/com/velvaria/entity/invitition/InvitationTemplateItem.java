/*
 * Represents one invitation template item read from JSON. The static parse turns a JSON array
 * string into items, calling parseJsonData on each object and appending it to the caller's list.
 * parseJsonData copies the scalar fields through JsonFieldReader. When the detail string is
 * non-empty, it hands it to InvitationTemplateItemDetail.parse, which fills the photo and other
 * detail lists held here. All string fields start as empty strings.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Template item
 */
public class InvitationTemplateItem implements JsonInterface, Serializable {

    private static final long serialVersionUID = 1L;
    private String itemId = "";
    private String type = "";

    private String typeName = "";
    private String photoCount = "";
    //背景
    private String backgroundImg = "";
    //预览图
    private String photo = "";
    //颜色
    private String backgroundColor = "";

    /**
     * Raw detail JSON text, the source that parseJsonData splits into the two detail lists.
     */
    private String detail = "";

    /**
     * Stays empty unless the parsed object carries a template_id key.
     */
    private String templateId = "";
    //照片
    private List<InvitationTemplateItemDetail> photoItemDetails = new ArrayList<InvitationTemplateItemDetail>();
    //其他
    private List<InvitationTemplateItemDetail> otherItemDetails = new ArrayList<InvitationTemplateItemDetail>();

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public List<InvitationTemplateItemDetail> getPhotoItemDetails() {
        return photoItemDetails;
    }

    public void setPhotoItemDetails(List<InvitationTemplateItemDetail> photoItemDetails) {
        this.photoItemDetails = photoItemDetails;
    }

    public List<InvitationTemplateItemDetail> getOtherItemDetails() {
        return otherItemDetails;
    }

    public void setOtherItemDetails(List<InvitationTemplateItemDetail> otherItemDetails) {
        this.otherItemDetails = otherItemDetails;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Always returns null; this class builds no JSON page data.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * Each call overwrites the scalar fields but appends to photoItemDetails and otherItemDetails,
     * so reusing one instance for a second object keeps the earlier details as well.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        itemId = JsonFieldReader.getInstance().getString(json, "item_id");
        typeName = JsonFieldReader.getInstance().getString(json, "type_name");
        type = JsonFieldReader.getInstance().getString(json, "type");
        photoCount = JsonFieldReader.getInstance().getString(json, "photo_count");
        backgroundImg = JsonFieldReader.getInstance().getString(json, "background_img");
        backgroundColor = JsonFieldReader.getInstance().getString(json, "background_color");
        photo = JsonFieldReader.getInstance().getString(json, "photo");
        detail = JsonFieldReader.getInstance().getString(json, "detail");
        // An empty or missing detail skips parsing and leaves both detail lists as they were.
        if (StringUtils2.isNotEmpty(detail))
            InvitationTemplateItemDetail.parse(detail, photoItemDetails, otherItemDetails);
        // The has check keeps templateId at its prior value when the key is absent, instead of
        // taking whatever the reader returns for a missing key.
        if (json.has("template_id")) {
            templateId = JsonFieldReader.getInstance().getString(json, "template_id");

        }
    }

    /**
     * Appends one item per array element to the given list, in array order; the list is not
     * cleared first.
     */
    public static void parse(String data, List<InvitationTemplateItem> list) {
        try {
            // Malformed text or a non-object element throws JSONException, which is caught below:
            // the stack trace is printed and parsing stops, leaving any items already appended in
            // the list.
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                InvitationTemplateItem info = new InvitationTemplateItem();
                info.parseJsonData(json);
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
