/*
 * Builds list-entry objects from JSON text. The static parse methods read a JSON array, create one
 * BussinessListDetail per element, and let parseJsonData copy eighteen string fields out of each
 * object; after that the values are only readable through getters. Both parse overloads share one
 * path: the one-argument form wraps the list-filling form around a fresh ArrayList.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BussinessListDetail implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String shop_id;
    private String photo;
    private String shop_name;
    private String is_hui;
    private String is_discount;
    private String view_num;
    private String distance;
    private String set_num;
    private String cate_num;
    private String price;
    private String tag;
    private String shopGift;
    private String shopYouhui;
    private String shopMian;
    private String areaName;
    private String grade;
    private String is_zy;
    private String direct_shop;

    public String getShop_id() {
        return shop_id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getIs_hui() {
        return is_hui;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public String getView_num() {
        return view_num;
    }

    public String getDistance() {
        return distance;
    }

    public String getSet_num() {
        return set_num;
    }

    public String getCate_num() {
        return cate_num;
    }

    public String getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public String getShopGift() {
        return shopGift;
    }

    public String getShopYouhui() {
        return shopYouhui;
    }

    public String getShopMian() {
        return shopMian;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getGrade() {
        return grade;
    }

    public String getIs_zy() {
        return is_zy;
    }

    public String getDirect_shop() {
        return direct_shop;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Each key is read with optString, so a missing key leaves an empty string instead of
        // throwing, and a JSON number such as a distance of 1.5 is stored as the text "1.5".
        // Calling this again on the same instance overwrites every field.
        shop_id = json.optString("shop_id");
        photo = json.optString("photo");
        shop_name = json.optString("shop_name");
        is_hui = json.optString("is_hui");
        is_discount = json.optString("is_discount");
        view_num = json.optString("view_num");
        distance = json.optString("distance");
        set_num = json.optString("set_num");
        cate_num = json.optString("cate_num");
        price = json.optString("price");
        tag = json.optString("tag");
        shopGift = json.optString("shopGift");
        shopYouhui = json.optString("shopYouhui");
        shopMian = json.optString("shopMian");
        areaName = json.optString("areaName");
        grade = json.optString("grade");
        is_zy = json.optString("is_zy");
        direct_shop = json.optString("direct_shop");
    }

    /**
     * Appends to the caller's list rather than replacing it. getJSONObject throws for a non-object
     * element, and the catch only prints the trace. So for input [{...},{...},7], two items are
     * added, the third element ends the loop, and the method returns normally. Text that is not a
     * JSON array adds nothing.
     */
    public static void parse(String json, List<BussinessListDetail> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                BussinessListDetail item = new BussinessListDetail();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list, which is empty when the text fails to parse as an array, so callers get
     * a list rather than an exception in that case.
     */
    public static ArrayList<BussinessListDetail> parse(String json) {
        ArrayList<BussinessListDetail> list = new ArrayList<BussinessListDetail>();
        parse(json, list);
        return list;
    }
}
