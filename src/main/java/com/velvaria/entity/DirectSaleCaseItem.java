/*
 * Holds one case summary: id, title, intro, price, photo, type, like count, related hotel id and
 * name, and the liker photos. parse reads a JSON array and appends one item per element to the
 * caller's list, each filled by parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleCaseItem implements JsonInterface, Serializable {

    private String id;
    private String title;
    private String desc;
    private String price;
    private String photo;
    private String type;
    private String likeNum;
    private String relHotelId;
    private String hotelName;
    /**
     * Appended to by parseJsonData; capacity 4 is only an initial size.
     */
    private List<String> likers = new ArrayList<String>(4);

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

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getRelHotelId() {
        return relHotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public List<String> getLikers() {
        return likers;
    }

    @Override
    public String pageJsonData(JSONObject obj) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject obj) {
        // Nothing is read unless StringUtils2.isNotEmpty accepts the object; the intro key feeds
        // desc and rela_hotel_id feeds relHotelId.
        if (StringUtils2.isNotEmpty(obj)) {
            try {
                id = JsonFieldReader.get().readString(obj, "id");
                title = JsonFieldReader.get().readString(obj, "title");
                desc = JsonFieldReader.get().readString(obj, "intro");
                price = JsonFieldReader.get().readString(obj, "price");
                photo = JsonFieldReader.get().readString(obj, "photo");
                type = JsonFieldReader.get().readString(obj, "type");
                likeNum = JsonFieldReader.get().readString(obj, "likes");
                relHotelId = JsonFieldReader.get().readString(obj, "rela_hotel_id");
                hotelName = JsonFieldReader.get().readString(obj, "hotel_name");

                // Read under the key faces, not face as in DirectSaleCaseDetail, and every entry
                // is added, including empty strings.
                if (StringUtils2.isNotEmpty(JsonFieldReader.get().readString(obj, "faces"))) {
                    // getJSONArray throws if faces is non-empty but not an array, which ends
                    // parsing with the scalar fields already set.
                    JSONArray faces = obj.getJSONArray("faces");
                    for (int faceIdx = 0; faceIdx < faces.length(); faceIdx++) {
                        String facePhoto = faces.getString(faceIdx);
                        likers.add(facePhoto);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public static  void parse(String jsonData, List<DirectSaleCaseItem> caseItemsData) {
        try {
            // Items are appended to caseItemsData, which must not be null; a malformed element
            // stops the loop, and the items added before it stay.
            JSONArray jsonArray = new JSONArray(jsonData);
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                DirectSaleCaseItem iCaseItem = new DirectSaleCaseItem();
                iCaseItem.parseJsonData(jsonObject);
                caseItemsData.add(iCaseItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
