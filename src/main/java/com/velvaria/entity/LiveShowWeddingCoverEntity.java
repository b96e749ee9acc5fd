/*
 * A response holder for the cover detail, with an int error, a boolean message and a nested
 * DetailBean. Gson's @SerializedName annotations bind snake_case keys to camelCase fields, so the
 * annotation values, not the Java names, must match the response.
 */
package com.velvaria.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 封面的详情接口，婚礼头部的婚礼的时间等(活动详情接口)
 **/
public class LiveShowWeddingCoverEntity implements Serializable {

    /**
     * Null until set or deserialized; check it before calling the getters on DetailBean.
     */
    private DetailBean detail;
    private int error;
    private boolean message;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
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

    public static class DetailBean {
        private String title;//活动的标题
        /**
         * For example, a key "wed_price":"5000" lands in wedPrice. title has no annotation, so its
         * key is the field name itself. All four fields default to null, not "".
         */
        @SerializedName("wed_price")
        private String wedPrice;//婚礼的价格
        @SerializedName("wedding_style")
        private String weddingStyle;// 婚礼的风格
        @SerializedName("wedding_time")
        private String weddingTime;//    婚礼的时间

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWeddingStyle() {
            return weddingStyle;
        }

        public void setWeddingStyle(String weddingStyle) {
            this.weddingStyle = weddingStyle;
        }

        public String getWedPrice() {
            return wedPrice;
        }

        public void setWedPrice(String wedPrice) {
            this.wedPrice = wedPrice;
        }

        public String getWeddingTime() {
            return weddingTime;
        }

        public void setWeddingTime(String weddingTime) {
            this.weddingTime = weddingTime;
        }
    }
}
