/*
 * Holds one gift for an invitation, with its photo URLs and shop entries, and builds lists of
 * gifts from a JSON array string. parseJsonData copies the plain fields and then decodes two
 * nested values that arrive as JSON strings. The "photo" string is read as an array of strings,
 * and the "shop_items" string is handed to InvitationShop.parse together with this object's list.
 */
package com.velvaria.ui.editorinvitations.domain;

import com.velvaria.callback.JsonInterface;
import com.velvaria.entity.invitition.InvitationShop;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationGiftInfo implements Serializable, JsonInterface {

    private static final long serialVersionUID = 1L;

    private String giftId; // 礼品ID
    private String name; // 礼品名称
    private String shareNum; // 分享人数
    private String desc; // 描述
    /**
     * Both lists start empty so that parseJsonData can append to them without null checks.
     */
    private List<String> photos = new ArrayList<String>();
    private List<InvitationShop> shopItems = new ArrayList<InvitationShop>();

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<InvitationShop> getShopItems() {
        return shopItems;
    }

    public void setShopItems(List<InvitationShop> shopItems) {
        this.shopItems = shopItems;
    }

    @Override
    public void parseJsonData(JSONObject jo) {
        giftId = JsonHelper.getOrgJsonDataService().getStringValue(jo, "gift_id");
        name = JsonHelper.getOrgJsonDataService().getStringValue(jo, "name");
        desc = JsonHelper.getOrgJsonDataService().getStringValue(jo, "desc");
        shareNum = JsonHelper.getOrgJsonDataService().getStringValue(jo, "share_num");
        // Clearing first means a second parse of the same instance replaces the photos rather than
        // doubling them. shopItems below is not cleared, so each parse appends to whatever that
        // list already holds.
        photos.clear();
        String photoStr = JsonHelper.getOrgJsonDataService().getStringValue(jo, "photo");
        // An empty string or the literal "[]" skips decoding, because neither yields any photo.
        if (ValidateUtil.isNotEmptyString(photoStr) && !"[]".equals(photoStr)) {
            try {
                JSONArray jsonarray = new JSONArray(photoStr);
                for (int i = 0; i < jsonarray.length(); i++) {
                    photos.add(jsonarray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String shopItemsStr = JsonHelper.getOrgJsonDataService().getStringValue(jo, "shop_items");
        if (ValidateUtil.isNotEmptyString(shopItemsStr)
                && !"[]".equals(shopItemsStr)) {
            // This object's own list is passed in, so InvitationShop.parse fills it in place.
            InvitationShop.parse(shopItemsStr, shopItems);
        }
    }

    /**
     * Appends one gift per array element to the caller's list. If the JSON is malformed, the gifts
     * parsed before the failure stay in the list.
     */
    public static void parse(String jsonString, List<InvitationGiftInfo> invitationTemplates) {
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject json = jsonarray.getJSONObject(i);
                InvitationGiftInfo data = new InvitationGiftInfo();
                data.parseJsonData(json);
                invitationTemplates.add(data);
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
