/*
 * Holds five string values (photo, title, price, number and coupon_price). parseJsonData copies
 * them from a JSON object, and the getters read them back.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.io.Serializable;

public class PersonalOrderWineNum implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String photo;
    private String title;
    private String price;
    private String number;
    private String coupon_price;

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Each key is read with optString, so a missing key leaves an empty string rather than
        // null. Numeric-looking values such as price and number stay as text and are never
        // checked.
        photo = json.optString("photo");
        title = json.optString("title");
        price = json.optString("price");
        number = json.optString("number");
        coupon_price = json.optString("coupon_price");
    }
}
