/*
 * Holds the couple's profile for the invitation editor: the user id, both names, the wedding date,
 * the city and its coordinates, read from JSON. parseJsonData fills only those seven fields from
 * snake_case keys. weddingNL, weddingRecommendCode and giftId keep whatever their setters last
 * stored, or null. The static parse builds a list of these profiles from a top-level JSON array
 * string.
 */
package com.velvaria.ui.editorinvitations.domain;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.json.JsonHelper;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户信息 domain
 */
public class InvitationUserInfo implements Serializable, JsonInterface {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String xlName; // 新郎姓名
    private String xnName; // 新娘姓名
    private String wedDate; // 结婚时间
    private String address; // 婚礼地点（城市）
    /**
     * Coordinates are kept as the raw JSON strings, with no numeric conversion.
     */
    private String addrLat;
    private String addrLng;
    /**
     * Not read by parseJsonData; set only through setWeddingNL.
     */
    private String weddingNL;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getXlName() {
        return xlName;
    }

    public void setXlName(String xlName) {
        this.xlName = xlName;
    }

    public String getXnName() {
        return xnName;
    }

    public void setXnName(String xnName) {
        this.xnName = xnName;
    }

    public String getWedDate() {
        return wedDate;
    }

    public void setWedDate(String wedDate) {
        this.wedDate = wedDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getWeddingNL() {
        return weddingNL;
    }

    public void setWeddingNL(String weddingNL) {
        this.weddingNL = weddingNL;
    }

    public String getWeddingRecommendCode() {
        return weddingRecommendCode;
    }

    public void setWeddingRecommendCode(
            String weddingRecommendCode) {
        this.weddingRecommendCode = weddingRecommendCode;
    }

    /**
     * Declared here after its accessors; like giftId below, it is filled only through its setter.
     */
    private String weddingRecommendCode;

    private String giftId;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public void parseJsonData(JSONObject jo) {
        // Each call overwrites the seven JSON-backed fields and leaves the three setter-only
        // fields as they are.
        userId = JsonHelper.getOrgJsonDataService().getStringValue(jo, "user_id");
        xlName = JsonHelper.getOrgJsonDataService().getStringValue(jo, "xl_name");
        xnName = JsonHelper.getOrgJsonDataService().getStringValue(jo, "xn_name");
        wedDate = JsonHelper.getOrgJsonDataService().getStringValue(jo, "wed_date");
        address = JsonHelper.getOrgJsonDataService().getStringValue(jo, "address");
        addrLat = JsonHelper.getOrgJsonDataService().getStringValue(jo, "addr_lat");
        addrLng = JsonHelper.getOrgJsonDataService().getStringValue(jo, "addr_lng");
    }

    /**
     * Appends one profile per array element to the caller's list, despite the parameter name.
     */
    public static void parse(String jsonString, List<InvitationUserInfo> invitationTemplates) {
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject json = jsonarray.getJSONObject(i);
                InvitationUserInfo data = new InvitationUserInfo();
                data.parseJsonData(json);
                invitationTemplates.add(data);
            }
        } catch (JSONException e) {
            // On malformed JSON the profiles parsed before the failing element stay in the list.
            e.printStackTrace();
        }
    }

    @Override
    public String pageJsonData(JSONObject jo) {
        return null;
    }


}
