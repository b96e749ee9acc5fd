/*
 * Maps product JSON objects onto flat string fields. Two list builders feed parseJsonData: parse
 * walks a JSON array and appends each product to a caller's list, while getDTOList reads a JSON
 * object whose values are product objects and returns a new list with one product per key. Every
 * field stays a string, price included.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeddingProduct implements JsonInterface, Serializable {

    private static final long serialVersionUID = 1L;

    private String productId;

    private String productName;

    private String photo;

    private String price;

    private String collectionNum;

    private String catId;
    
    private String shopNick;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getShopNick() {
        return shopNick;
    }

    public void setShopNick(String shopNick) {
        this.shopNick = shopNick;
    }

    @Override
    public String pageJsonData(JSONObject item) {

        // Always returns null; products are only read from JSON here.
        return null;
    }

    @Override
    public void parseJsonData(JSONObject jsonObject) {

        // Input rejected by StringUtils2.isValid leaves all fields null.
        if (StringUtils2.isValid(jsonObject)) {
            this.productId = JsonFieldReader.getInstance().readString(jsonObject, "product_id");
            this.productName = JsonFieldReader.getInstance().readString(jsonObject, "product_name");
            this.photo = JsonFieldReader.getInstance().readString(jsonObject, "photo");
            this.price = JsonFieldReader.getInstance().readString(jsonObject, "price");
            // collectionNum is filled from the "views" key, not from a key of its own name.
            this.collectionNum = JsonFieldReader.getInstance().readString(jsonObject, "views");
            this.catId = JsonFieldReader.getInstance().readString(jsonObject, "cat_id");
            this.shopNick = JsonFieldReader.getInstance().readString(jsonObject, "shop_nick");
        }
    }

    /**
     * Appends to the caller's list; on a parse error the loop stops and the items already added
     * remain.
     */
    public static void parse(String jsonData, List<WeddingProduct> products) {
        try {
            JSONArray productarray = new JSONArray(jsonData);
            for (int i = 0; i < productarray.length(); i++) {
                JSONObject item = productarray.getJSONObject(i);
                WeddingProduct entry = new WeddingProduct();
                entry.parseJsonData(item);
                products.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 转换成DTO对象列表
     * 
     * @param jsonString
     *            json字符串
     * @return DTO对象列表
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<WeddingProduct> getDTOList(String jsonString) {
        // The outer text is parsed with the json-lib library before the try block, so a failure
        // here propagates to the caller instead of being caught below.
        Map jsonObject = net.sf.json.JSONObject.fromObject(jsonString);
        Set<String> set = jsonObject.keySet();
        ArrayList<WeddingProduct> arrayList = new ArrayList<WeddingProduct>();

        try {
            WeddingProduct dto;
            // Keys are visited in the key set's iteration order. Example:
            // {"a":{"product_id":"1"},"b":{"product_id":"2"}} gives two products with ids "1" and
            // "2", in whatever order the set yields "a" and "b".
            for (Iterator<String> it = set.iterator(); it.hasNext();) {
                String key = it.next();
                dto = new WeddingProduct();
                // Each value is turned back into text and reparsed with org.json so the shared
                // parseJsonData can read it; a value that is not an object throws and ends the
                // loop.
                dto.parseJsonData(new JSONObject(String.valueOf(jsonObject.get(key))));
                arrayList.add(dto);
            }
        } catch (Exception e) {
            // Any exception stops the loop; the products added so far are still returned.
            e.printStackTrace();
        }
        return arrayList;
    }

}
