/*
 * Holds one filled-in element of an invitation instance, such as an image, an address point or a
 * gift, read from JSON. parseJsonData copies the flat fields. When the "inst_info" string is
 * non-empty, it passes that string to InvitationItemDetail.parse to fill this item's detail list.
 * The static parse is what InvitationInst calls to decode its "inst_items" array string into a
 * list of these items.
 */
package com.velvaria.ui.editorinvitations.domain;

import com.velvaria.callback.JsonInterface;
import com.velvaria.entity.invitition.InvitationItemDetail;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationItem implements Serializable, JsonInterface {

    private static final long serialVersionUID = 1L;

    /**
     * Both itemId and instItemId are read from the same "inst_item_id" key, so after parseJsonData
     * they hold equal values.
     */
    private String itemId;
    private String imagePath; // 图片路径
    /**
     * Links this filled-in item to the template element it fills; InvitationTemplate.getItemById
     * looks template elements up by id.
     */
    private String templateItemId; // 模板控件ID
    private String addrLng;
    private String addrLat;
    private String instItemId;
    /**
     * Starts empty and is appended to by InvitationItemDetail.parse. It is not cleared in
     * parseJsonData, so re-parsing the same instance adds to it.
     */
    private List<InvitationItemDetail> invitationItemDetails = new ArrayList<InvitationItemDetail>();
    private String code;
    private String giftId; // 礼品ID

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTemplateItemId() {
        return templateItemId;
    }

    public void setTemplateItemId(String templateItemId) {
        this.templateItemId = templateItemId;
    }

    public String getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public String getAddrLng() {
        return addrLng;
    }

    public void setAddrLng(String addrLng) {
        this.addrLng = addrLng;
    }

    public String getInstItemId() {
        return instItemId;
    }

    public void setInstItemId(String instItemId) {
        this.instItemId = instItemId;
    }

    public List<InvitationItemDetail> getInvitationItemDetails() {
        return invitationItemDetails;
    }

    public void setInvitationItemDetails(List<InvitationItemDetail> invitationItemDetails) {
        this.invitationItemDetails = invitationItemDetails;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public void parseJsonData(JSONObject jo) {
        itemId = JsonHelper.getOrgJsonDataService().getStringValue(jo, "inst_item_id");
        imagePath = JsonHelper.getOrgJsonDataService().getStringValue(jo, "image_path");
        templateItemId = JsonHelper.getOrgJsonDataService().getStringValue(jo, "template_item_id");
        addrLat = JsonHelper.getOrgJsonDataService().getStringValue(jo, "addr_lat");
        addrLng = JsonHelper.getOrgJsonDataService().getStringValue(jo, "addr_lng");
        instItemId = JsonHelper.getOrgJsonDataService().getStringValue(jo, "inst_item_id");
        code = JsonHelper.getOrgJsonDataService().getStringValue(jo, "code");
        giftId = JsonHelper.getOrgJsonDataService().getStringValue(jo, "gift_id");
        String instInfoStr = JsonHelper.getOrgJsonDataService().getStringValue(jo, "inst_info");
        // An empty "inst_info" leaves the detail list untouched rather than attempting to parse
        // it.
        if (ValidateUtil.isNotEmptyString(instInfoStr)) {
            InvitationItemDetail.parse(instInfoStr, invitationItemDetails);
        }
    }

    /**
     * Appends one item per element of a JSON array string to the caller's list. Each element is
     * parsed into a new instance, so detail lists are never shared between items.
     */
    public static void parse(String jsonString, List<InvitationItem> invitationItems) {
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject json = jsonarray.getJSONObject(i);
                InvitationItem data = new InvitationItem();
                data.parseJsonData(json);
                invitationItems.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String pageJsonData(JSONObject jo) {

        return null;
    }

}
