/*
 * Holds a photo list built from the "photolist" array of a JSON object, with one CaseAlbumPhoto
 * per object entry.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class CaseAlbums implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<CaseAlbumPhoto> photolist;

    public ArrayList<CaseAlbumPhoto> getPhotolist() {
        return photolist;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        JSONArray photolistArray = json.optJSONArray("photolist");
        // The list is replaced before the null check, so after parsing, getPhotolist is never
        // null. An absent array gives an empty list, and [{"photo":"a"},3] gives one photo because
        // non-object entries are skipped.
        photolist = new ArrayList<CaseAlbumPhoto>();
        if (photolistArray != null) {
            for (int i = 0; i < photolistArray.length(); i++) {
                JSONObject item = photolistArray.optJSONObject(i);
                if (item != null) {
                    CaseAlbumPhoto bean = new CaseAlbumPhoto();
                    bean.parseJsonData(item);
                    photolist.add(bean);
                }
            }
        }
    }
}
