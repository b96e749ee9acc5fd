/*
 * Maps one item of an invitation instance from JSON, together with the detail entries nested
 * inside it. The static parse turns a JSON array into InvitationItem objects appended to the
 * caller's list. parseJsonData copies the scalar fields, then passes the inst_info text to
 * InvitationItemDetail.parse, which appends one InvitationItemDetail per element to
 * invitationItemDetails. InvitationInst and InvitationInstDBBean call parse with their inst_items
 * text.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationItem implements JsonInterface, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read from inst_item_id, the same key as instItemId, so the two fields hold the same value
     * right after parseJsonData.
     */
    private String itemId;

    private String code;
    private String imagePath;
    private String templateItemId;
    private String addrLat;
    private String addrLng;
    private String instItemId;
    private String giftId;
    private String instId;
    /**
     * Kept as text. Ordering items numerically needs a conversion first, since as text "10" sorts
     * before "9".
     */
    private String sortOrder;



    /**
     * Appended to by InvitationItemDetail.parse and never cleared, so re-parsing one object adds
     * its details a second time.
     */
    private List<InvitationItemDetail> invitationItemDetails=new ArrayList<>();

  /**
   * 数据解析
   */

    public static void parse(String jsonString,List<InvitationItem> invitationItems){


        // A malformed element stops the loop with only a printed stack trace. Items parsed before
        // it stay in the caller's list.
        try {
            JSONArray jsonArray=new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                InvitationItem invitationItem=new InvitationItem();
                invitationItem.parseJsonData(jsonObject);

                invitationItems.add(invitationItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String pageJsonData(JSONObject jsonObject) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject jsonObject) {
        // Both itemId here and instItemId below read inst_item_id.
        itemId=JsonFieldReader.getInstance().getString(jsonObject,"inst_item_id");
        imagePath=JsonFieldReader.getInstance().getString(jsonObject,"image_path");
        templateItemId=JsonFieldReader.getInstance().getString(jsonObject,"template_item_id");
        addrLat=JsonFieldReader.getInstance().getString(jsonObject,"addr_lat");
        addrLng=JsonFieldReader.getInstance().getString(jsonObject,"addr_lng");
        instItemId=JsonFieldReader.getInstance().getString(jsonObject,"inst_item_id");
        code=JsonFieldReader.getInstance().getString(jsonObject,"code");
        giftId=JsonFieldReader.getInstance().getString(jsonObject,"gift_id");
        instId=JsonFieldReader.getInstance().getString(jsonObject,"inst_id");
        // A missing sort_order becomes "0", so such an item has the same sort value as one sent
        // with "0".
        if(jsonObject.has("sort_order")){
            sortOrder=JsonFieldReader.getInstance().getString(jsonObject,"sort_order");
        }else {
            sortOrder="0";
        }


        String instItem=JsonFieldReader.getInstance().getString(jsonObject,"inst_info");

        // Details are parsed only when StringUtil.isNotEmpty accepts the inst_info text. Otherwise
        // invitationItemDetails keeps its current contents, empty for a new object.
        if(StringUtil.isNotEmpty(instItem)){
            InvitationItemDetail.parse(instItem,invitationItemDetails);
        }


    }


    public String getAddrLat() {
        return addrLat;
    }

    public String getAddrLng() {
        return addrLng;
    }

    public String getCode() {
        return code;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getInstId() {
        return instId;
    }

    public String getInstItemId() {
        return instItemId;
    }

    public List<InvitationItemDetail> getInvitationItemDetails() {
        return invitationItemDetails;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getTemplateItemId() {
        return templateItemId;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public void setAddrLng(String addrLng) {
        this.addrLng = addrLng;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setInstItemId(String instItemId) {
        this.instItemId = instItemId;
    }

    public void setInvitationItemDetails(List<InvitationItemDetail> invitationItemDetails) {
        this.invitationItemDetails = invitationItemDetails;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTemplateItemId(String templateItemId) {
        this.templateItemId = templateItemId;
    }
}
