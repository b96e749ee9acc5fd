/*
 * Models a case-detail response for Gson, which fills the fields by reflection; there is no
 * parsing code here. The top level carries a detail object, a count, an error code, a boolean
 * message and a list of photo entries with width and height. @SerializedName ties a JSON key to a
 * field whose name differs from it, and unannotated fields use their own names as keys. The detail
 * object in turn holds a list of recommended cases.
 */
package com.velvaria.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CaseDetailEntity {

    /**
     * Filled from the detail key, and null if the response lacks it.
     */
    private DetailBean detail;
    /**
     * These primitive fields default to 0 or false when their keys are absent, so a missing error
     * reads the same as an error of 0.
     */
    private int counts;
    private int error;
    private boolean message;
    /**
     * Stays null, not empty, when the casedetail key is absent.
     */
    private List<CasedetailBean> casedetail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public boolean isMessage() {
        return message;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }

    public List<CasedetailBean> getCasedetail() {
        return casedetail;
    }

    public void setCasedetail(List<CasedetailBean> casedetail) {
        this.casedetail = casedetail;
    }

    /**
     * Static so that Gson can create it without an outer instance.
     */
    public static class DetailBean {

        private String title;// 标题
        /**
         * The annotation, not the field name, decides the key: cover is filled from al_photo, and
         * renaming the field does not change parsing.
         */
        @SerializedName("al_photo")
        private String cover;// 封面
        @SerializedName("hotel_title")
        private String hotelTitle;// 酒店名称
        /**
         * Filled from dateline and kept as the raw string; no date parsing takes place.
         */
        @SerializedName("dateline")
        private String weddingTime;// 婚礼时间
        /**
         * These four fields have no annotation, so their keys are exactly hlsy, hlsx, hzzx and
         * hlzc.
         */
        private String hlsy;// 婚礼摄影
        private String hlsx;// 婚礼摄像
        private String hzzx;// 合作钟意
        private String hlzc;// 婚礼增长
        private String info;// 经典案例内容
        @SerializedName("share_photo")
        private String sharePhoto;// 分享图片
        @SerializedName("share_link")
        private String shareLink;// 分享连接
        @SerializedName("share_content")
        private String shareContent;// 分享内容
        /**
         * Recommended cases come from the retShopLikes array, with each element mapped to a
         * RetShopLikesBean.
         */
        @SerializedName("retShopLikes")
        private List<RetShopLikesBean> recomCases;// 更多推荐案例
        @SerializedName("cat_id")
        private String catId;
        /**
         * titleTag is read from the jxal key.
         */
        @SerializedName("jxal")
        private String titleTag;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getHotelTitle() {
            return hotelTitle;
        }

        public void setHotelTitle(String hotelTitle) {
            this.hotelTitle = hotelTitle;
        }

        public String getWeddingTime() {
            return weddingTime;
        }

        public void setWeddingTime(String weddingTime) {
            this.weddingTime = weddingTime;
        }

        public String getHlsy() {
            return hlsy;
        }

        public void setHlsy(String hlsy) {
            this.hlsy = hlsy;
        }

        public String getHlsx() {
            return hlsx;
        }

        public void setHlsx(String hlsx) {
            this.hlsx = hlsx;
        }

        public String getHzzx() {
            return hzzx;
        }

        public void setHzzx(String hzzx) {
            this.hzzx = hzzx;
        }

        public String getHlzc() {
            return hlzc;
        }

        public void setHlzc(String hlzc) {
            this.hlzc = hlzc;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getSharePhoto() {
            return sharePhoto;
        }

        public void setSharePhoto(String sharePhoto) {
            this.sharePhoto = sharePhoto;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getCatId() {
            return catId;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        public String getTitleTag() {
            return titleTag;
        }

        public void setTitleTag(String titleTag) {
            this.titleTag = titleTag;
        }

        public List<RetShopLikesBean> getRecomCases() {
            return recomCases;
        }

        public void setRecomCases(List<RetShopLikesBean> recomCases) {
            this.recomCases = recomCases;
        }

        /**
         * One recommended case. likeCount is an int, so a missing guess_count gives 0.
         */
        public static class RetShopLikesBean {
            @SerializedName("album_id")
            private String caseId;
            @SerializedName("guess_count")
            private int likeCount;
            @SerializedName("guess_title")
            private String caseName;
            @SerializedName("guess_photo")
            private String casePhoto;

            public String getCaseId() {
                return caseId;
            }

            public void setCaseId(String caseId) {
                this.caseId = caseId;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getCaseName() {
                return caseName;
            }

            public void setCaseName(String caseName) {
                this.caseName = caseName;
            }

            public String getCasePhoto() {
                return casePhoto;
            }

            public void setCasePhoto(String casePhoto) {
                this.casePhoto = casePhoto;
            }
        }
    }

    /**
     * One photo entry of the casedetail list. Width and height are kept as strings, so any size
     * arithmetic must convert them first.
     */
    public static class CasedetailBean {

        private String photo;
        private String width;
        private String height;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
