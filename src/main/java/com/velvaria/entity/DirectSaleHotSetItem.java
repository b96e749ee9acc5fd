/*
 * Holds one featured package read from JSON: product fields, share title, photo, content and url,
 * liker photos, videos and tag titles. parse reads a JSON array and appends one item per element
 * to the caller's list. parseJsonData fills the scalar fields, then the faces, videos and
 * product_attr_value sections in that order, each entered only when its key reads as non-empty.
 * The nested VideoDetail holds one video and is filled directly by parseJsonData.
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

public class DirectSaleHotSetItem implements JsonInterface, Serializable {

    private String productId;
    private String title;
    private String desc;
    private String price;
    private String photo;
    private String url;
    private String likes;
    /**
     * The share fields start as empty strings, unlike the other strings, which stay null until
     * parsed.
     */
    private String share_url = "";
    private String share_title = "";
    private String share_photo = "";
    private String share_content = "";
    /**
     * These lists are only appended to, so a second parseJsonData call on the same item adds to
     * the earlier entries; 4 is an initial capacity, not a limit.
     */
    private List<String> likers = new ArrayList<String>(4);
    private List<VideoDetail> videos = new ArrayList<VideoDetail>(4);
    private List<String> tags = new ArrayList<String>(4);

    public String getShare_photo() {
        return share_photo;
    }

    public void setShare_photo(String share_photo) {
        this.share_photo = share_photo;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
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

    public List<String> getLikers() {
        return likers;
    }

    public List<VideoDetail> getVideos() {
        return videos;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public String pageJsonData(JSONObject obj) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject obj) {
        // Nothing is read unless StringUtils2.isNotEmpty accepts the object, and a JSONException
        // in any section ends parsing with earlier fields and lists already filled.
        if (StringUtils2.isNotEmpty(obj)) {
            try {
                productId = JsonFieldReader.get().readString(obj, "product_id");
                title = JsonFieldReader.get().readString(obj, "title");
                desc = JsonFieldReader.get().readString(obj, "desc");
                price = JsonFieldReader.get().readString(obj, "price");
                photo = JsonFieldReader.get().readString(obj, "photo");
                url = JsonFieldReader.get().readString(obj, "url");
                share_url = JsonFieldReader.get().readString(obj, "share_url");
                share_title = JsonFieldReader.get().readString(obj, "share_title");
                share_content = JsonFieldReader.get().readString(obj, "share_content");
                share_photo = JsonFieldReader.get().readString(obj, "share_photo");
                likes = JsonFieldReader.get().readString(obj, "likes");

                if (StringUtils2.isNotEmpty(JsonFieldReader.get().readString(obj, "faces"))) {
                    // getJSONArray throws if faces is non-empty but not an array, which also skips
                    // the videos and tags.
                    JSONArray faces = obj.getJSONArray("faces");
                    for (int i = 0; i < faces.length(); i++) {
                        String facePhoto = faces.getString(i);
                        likers.add(facePhoto);
                    }
                }

                if (StringUtils2.isNotEmpty(JsonFieldReader.get().readString(obj, "videos"))) {
                    JSONArray jsonVideos = obj.getJSONArray("videos");
                    for (int i = 0; i < jsonVideos.length(); i++) {
                        // VideoDetail is a non-static inner class, so it is created here against
                        // this item, and each video keeps a reference to it.
                        VideoDetail videoDetail = new VideoDetail();
                        JSONObject jsonVideo = jsonVideos.getJSONObject(i);
                        // The private VideoDetail fields are assigned directly, which the language
                        // allows from the enclosing class; video_path feeds videoPath.
                        videoDetail.id = JsonFieldReader.get().readString(jsonVideo, "id");
                        videoDetail.title = JsonFieldReader.get().readString(jsonVideo, "title");
                        videoDetail.desc = JsonFieldReader.get().readString(jsonVideo, "desc");
                        videoDetail.cover = JsonFieldReader.get().readString(jsonVideo, "cover");
                        videoDetail.videoPath = JsonFieldReader.get().readString(jsonVideo, "video_path");
                        // Each element must be an object, or getJSONObject throws and ends
                        // parsing.
                        videos.add(videoDetail);
                    }
                }
                // 标签
                if (StringUtils2.isNotEmpty(JsonFieldReader.get().readString(obj, "product_attr_value"))) {
                    JSONArray productAttrs = obj.getJSONArray("product_attr_value");
                    for (int i = 0; i < productAttrs.length(); i++) {
                        JSONObject jsonAttr = productAttrs.getJSONObject(i);
                        // Only each attribute's title is kept, so tags holds plain strings in
                        // array order; two attributes titled A and B give [A, B].
                        tags.add(JsonFieldReader.get().readString(jsonAttr, "title"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    public static  void parse(String jsonData, List<DirectSaleHotSetItem> hotSetItemsData) {
        try {
            // A malformed array adds nothing and a non-object element ends the loop; items added
            // before it stay in hotSetItemsData.
            JSONArray jsonArray = new JSONArray(jsonData);
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                DirectSaleHotSetItem hotSetItem = new DirectSaleHotSetItem();
                hotSetItem.parseJsonData(jsonObject);
                hotSetItemsData.add(hotSetItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 视频详情
     */
    public class VideoDetail implements Serializable {
        /**
         * Set only by the enclosing item's parseJsonData; there are no setters.
         */
        private String id;
        private String title;
        private String desc;
        private String cover;
        private String videoPath;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover() {
            return cover;
        }

        public String getVideoPath() {
            return videoPath;
        }
    }
}
