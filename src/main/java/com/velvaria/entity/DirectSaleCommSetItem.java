/*
 * Holds one package item read from JSON: product id, title, description, price, photo, url, share
 * url, likes, market price and the planner's icon and name. parse reads a JSON array and appends
 * one item per element to the caller's list. Unlike the other item types, parseJsonData has no
 * lists to fill and no try block.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleCommSetItem implements JsonInterface, Serializable {

    private String productId;
    private String title;
    private String desc;
    private String price;
    private String photo;
    private String url;
    private String share_url;
    private String likes;
    /**
     * Kept as a string beside price; nothing here compares or converts the two.
     */
    private String marketPrice;
    private String planerFace;
    private String planerName;

    public String getShare_url() {
        return share_url;
    }

    /**
     * Along with setUrl, the only setters; the other fields change only through parseJsonData.
     */
    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUrl() {
        return url;
    }

    public String getLikes() {
        return likes;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPlanerFace() {
        return planerFace;
    }

    public String getPlanerName() {
        return planerName;
    }

    @Override
    public String pageJsonData(JSONObject obj) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject obj) {
        // Fields stay null unless StringUtils2.isNotEmpty accepts the object.
        if (StringUtils2.isNotEmpty(obj)) {
            productId = JsonFieldReader.get().readString(obj, "product_id");
            title = JsonFieldReader.get().readString(obj, "title");
            desc = JsonFieldReader.get().readString(obj, "desc");
            price = JsonFieldReader.get().readString(obj, "price");
            photo = JsonFieldReader.get().readString(obj, "photo");
            url = JsonFieldReader.get().readString(obj, "url");
            likes = JsonFieldReader.get().readString(obj, "likes");
            marketPrice = JsonFieldReader.get().readString(obj, "market_price");
            // The icon and name keys fill planerFace and planerName; the item's own title comes
            // from the title key.
            planerFace = JsonFieldReader.get().readString(obj, "icon");
            planerName = JsonFieldReader.get().readString(obj, "name");
            share_url = JsonFieldReader.get().readString(obj, "share_url");

        }
    }


    public static  void parse(String jsonData, List<DirectSaleCommSetItem> caseItemsData) {
        try {
            // A string that is not a JSON array adds nothing; an element that is not an object
            // ends the loop, and the items added before it stay.
            JSONArray jsonArray = new JSONArray(jsonData);
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                DirectSaleCommSetItem commSetItem = new DirectSaleCommSetItem();
                commSetItem.parseJsonData(jsonObject);
                caseItemsData.add(commSetItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
