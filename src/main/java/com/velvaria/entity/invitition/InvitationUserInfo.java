/*
 * Holds an invitation's user details (user id, two names, wedding date, address and its latitude
 * and longitude) parsed from JSON. The static parse walks a JSON array string, fills a new
 * instance for each object through parseJsonData and appends it to the caller's list. Coordinates
 * and dates are kept as strings.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationUserInfo implements JsonInterface, Serializable {

    private static final long serialVersionUID = 1L;
    private String userId = "";
    private String xlName = "";
    private String xnName = "";
    private String wedDate = "";
    private String address = "";
    private String addrLat = "";
    private String addrLng = "";

    /**
     * Not read by parseJsonData; like weddingRecommendCode below, it is set only through its
     * setter.
     */
    private String weddingNL = "";
    private String weddingRecommendCode = "";//推荐码
    /**
     * Unlike the other fields it has no initial value, so it is null until setGiftId is called;
     * parseJsonData never sets it.
     */
    private String giftId;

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

    public void setWeddingRecommendCode(String weddingRecommendCode) {
        this.weddingRecommendCode = weddingRecommendCode;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * Always returns null; no JSON is built from this object.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * Reads seven keys; weddingNL, weddingRecommendCode and giftId keep their previous values
     * because no key is read for them.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        userId = JsonFieldReader.getInstance().getString(json, "user_id");
        xlName = JsonFieldReader.getInstance().getString(json, "xl_name");
        xnName = JsonFieldReader.getInstance().getString(json, "xn_name");
        wedDate = JsonFieldReader.getInstance().getString(json, "wed_date");
        address = JsonFieldReader.getInstance().getString(json, "address");
        addrLat = JsonFieldReader.getInstance().getString(json, "addr_lat");
        addrLng = JsonFieldReader.getInstance().getString(json, "addr_lng");
    }

    /**
     * Appends to the given list without clearing it, one instance per array element, in order.
     */
    public static void parse(String data, List<InvitationUserInfo> list) {
        try {
            // A JSONException from bad text or a non-object element is caught below, printed, and
            // ends the loop; items added before it stay in the list.
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                InvitationUserInfo info = new InvitationUserInfo();
                info.parseJsonData(json);
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
