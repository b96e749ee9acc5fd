/*
 * Maps one JSON object onto a title, an optional single photo, shop logo and title strings, and a
 * list of photos, with each photo filled by PhotosBean.parseJsonData. The static parse methods
 * turn a JSON array string into ShopCase items by calling parseJsonData once per element. Outside
 * parsing, only album_id and title can be changed, through their setters.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCase implements JsonInterface, Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
     * set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String album_id;
    private String title;
    private PhotosBean photo;
    private String shop_logo;
    private String shop_title;
    private List<PhotosBean> photos;

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_title() {
        return shop_title;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        // Always returns null and ignores its argument.
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        album_id = json.optString("album_id");
        title = json.optString("title");
        // photo is assigned only when the key holds an object, so reparsing a reused instance
        // keeps its old photo if the new JSON lacks one.
        JSONObject photoJson = json.optJSONObject("photo");
        if (photoJson != null) {
            photo = new PhotosBean();
            photo.parseJsonData(photoJson);
        }
        shop_logo = json.optString("shop_logo");
        shop_title = json.optString("shop_title");
        JSONArray photosArray = json.optJSONArray("photos");
        // Each call replaces photos with a new list. Elements that are not objects are skipped, so
        // [{..}, 3, {..}] yields two beans.
        photos = new ArrayList<PhotosBean>();
        if (photosArray != null) {
            for (int i = 0; i < photosArray.length(); i++) {
                JSONObject item = photosArray.optJSONObject(i);
                if (item != null) {
                    PhotosBean bean = new PhotosBean();
                    bean.parseJsonData(item);
                    photos.add(bean);
                }
            }
        }
    }

    public static void parse(String json, List<ShopCase> list) {
        // Appends to the caller's list. A malformed string, or an element that is not an object,
        // throws JSONException, which is printed and not rethrown. Items added before the failure
        // stay, so [{..},{..},5] leaves two.
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ShopCase item = new ShopCase();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list, which is empty for "[]" or for input that fails before its first
     * element.
     */
    public static ArrayList<ShopCase> parse(String json) {
        ArrayList<ShopCase> list = new ArrayList<ShopCase>();
        parse(json, list);
        return list;
    }
}
