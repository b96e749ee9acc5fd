/*
 * Holds one case's detail read from a single JSON object: plain text fields, liker photos, priced
 * combos, featured photos grouped by sub-area, a WeddingPlaner and the bride's review with its
 * photos. parse turns the text into a JSONObject and passes it to parseJsonData on an instance the
 * caller supplies, which is filled in place. The lists and map are only appended to, so parsing
 * twice into one instance adds to the earlier entries.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectSaleCaseDetail implements JsonInterface, Serializable {

    private String info;
    private String price;
    private String likeNum;
    private String content;
    private String hotelName;
    private String title;
    private String photo;
    private String shareUrl;
    private String mobile;
    private String custSay;

    private WeddingPlaner planer;
    /**
     * The initial capacity of 4 is a sizing hint, not a limit.
     */
    private List<String> likers = new ArrayList<String>(4);
    private List<String> custSayPhotos = new ArrayList<String>(4);
    /**
     * Each map has exactly the keys name and price.
     */
    private List<Map<String, String>> teams = new ArrayList<Map<String, String>>(4);
    /**
     * Maps a sub-area name to its photos in arrival order, each entry with the keys photo and
     * desc; being a HashMap, the order of the sub-areas themselves is not kept.
     */
    private Map<String, List<Map<String, String>>> areas = new HashMap<String, List<Map<String, String>>>(4);

    public String getInfo() {
        return info;
    }

    public String getPrice() {
        return price;
    }

    public String getContent() {
        return content;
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

    public String getCustSay() {
        return custSay;
    }
    public String getShareUrl() {
        return shareUrl;
    }
    public String getMobile() {
        return mobile;
    }

    public List<String> getCustSayPhotos() {
        return custSayPhotos;
    }

    public WeddingPlaner getPlaner() {
        return planer;
    }

    public List<Map<String, String>> getTeams() {
        return teams;
    }

    public Map<String, List<Map<String, String>>> getAreas() {
        return areas;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String pageJsonData(JSONObject obj) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject obj) {
        // Nothing is read unless StringUtils2.isNotEmpty accepts the object, and a JSONException
        // in any section ends parsing with fields and lists filled up to that point.
        if (StringUtils2.isNotEmpty(obj)) {
            try {
                info = JsonFieldReader.get().readString(obj, "info");
                content = JsonFieldReader.get().readString(obj, "content");
                price = JsonFieldReader.get().readString(obj, "price");
                // Some keys differ from field names: banner feeds photo, likes feeds likeNum and
                // phone feeds mobile.
                photo = JsonFieldReader.get().readString(obj, "banner");
                likeNum = JsonFieldReader.get().readString(obj, "likes");
                hotelName = JsonFieldReader.get().readString(obj, "hotel_name");
                title = JsonFieldReader.get().readString(obj, "title");
                shareUrl = JsonFieldReader.get().readString(obj, "share_url");
                mobile = JsonFieldReader.get().readString(obj, "phone");

                // Each section is entered only when its key reads as non-empty through
                // JsonFieldReader, then re-read as an array with getJSONArray; blank face entries
                // are skipped.
                if (StringUtils2.isNotEmpty(JsonFieldReader.get().readString(obj, "face"))) {
                    JSONArray faces = obj.getJSONArray("face");
                    for (int faceIdx = 0; faceIdx < faces.length(); faceIdx++) {
                        String facePhoto = faces.getString(faceIdx);
                        if (StringUtils2.isNotEmpty(facePhoto)) {
                            likers.add(facePhoto);
                        }
                    }
                }

                // 套餐
                if (StringUtils2.isNotEmpty(JsonFieldReader.get().readString(obj, "team_price"))) {
                    JSONArray combos = obj.getJSONArray("team_price");
                    for (int comboIdx = 0; comboIdx < combos.length(); comboIdx++) {
                        JSONObject combo = combos.getJSONObject(comboIdx);
                        Map<String, String> iCombo = new HashMap<String, String>();
                        // getString throws if a combo lacks name or price, which ends the whole
                        // parse.
                        iCombo.put("name", combo.getString("name"));
                        iCombo.put("price", combo.getString("price"));
                        teams.add(iCombo);
                    }
                }

                // 精选
                if (StringUtils2.isNotEmpty(JsonFieldReader.get().readString(obj, "photos"))) {
                    // photos is an array of arrays whose entries are merged by sub-area name, so
                    // [[{subareaname:A},{subareaname:B}],[{subareaname:A}]] yields A with two
                    // entries and B with one.
                    JSONArray pdetail = obj.getJSONArray("photos");
                    for (int pidx = 0; pidx < pdetail.length(); pidx++) {
                        JSONArray tarea = pdetail.getJSONArray(pidx);
                        for (int aidx = 0; aidx < tarea.length(); aidx++) {
                            JSONObject areaDetail = tarea.getJSONObject(aidx);
                            String subarea = areaDetail.getString("subareaname");
                            List<Map<String, String>> details = null;
                            // The list is created and stored in the map the first time a sub-area
                            // appears, so later entries append to that same list.
                            if (areas.containsKey(subarea)) {
                                details = areas.get(subarea);
                            } else {
                                details = new ArrayList<Map<String, String>>();
                                areas.put(subarea, details);
                            }
                            Map<String, String> iArea = new HashMap<String, String>();
                            iArea.put("photo", areaDetail.getString("photo"));
                            iArea.put("desc", areaDetail.getString("desc"));
                            details.add(iArea);
                        }
                    }
                }

                // 婚礼策划师
                if (StringUtils2.isNotEmpty(JsonFieldReader.get().readString(obj, "planer"))) {
                    // planer stays null unless the planer key is non-empty.
                    planer = new WeddingPlaner();
                    JSONObject jsonPlaner = obj.getJSONObject("planer");
                    planer.parseJsonData(jsonPlaner);
                }

                // 新娘点评
                custSay = JsonFieldReader.get().readString(obj, "bride_detail");
                // 新娘点评配图
                if (StringUtils2.isNotEmpty(JsonFieldReader.get().readString(obj, "photo_path"))) {
                    JSONArray photos = obj.getJSONArray("photo_path");
                    for (int photoIdx = 0; photoIdx < photos.length(); photoIdx++) {
                        String phtoPath = photos.getString(photoIdx);
                        // Unlike the liker photos, empty paths are added as they are.
                        custSayPhotos.add(phtoPath);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public static  void parse(String jsonData, DirectSaleCaseDetail caseDetailData) {
        JSONObject json;
        try {
            // A malformed string is printed and leaves caseDetailData untouched.
            json = new JSONObject(jsonData);
            caseDetailData.parseJsonData(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
