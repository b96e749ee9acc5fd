/*
 * Holds a parsed personal-center response: an outer object carrying an error code, a boolean
 * message flag and one MemberBean with the member's profile strings, per-category counts and three
 * URLs. Both levels are plain Serializable getter/setter holders, so whatever fills them sets each
 * field through the setters, and nothing here validates or derives a value.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class HomePersonalCenterEntity implements Serializable{

    /**
     * Stays null until setMember is called; the outer class never creates a MemberBean itself, so
     * code reading getMember must handle null.
     */
    private MemberBean member;
    private int error;
    private boolean message;

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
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

    /**
     * Static nested, so it can be built and serialized without an outer instance; a non-static
     * inner class would carry a hidden reference to the enclosing object into the serialized form.
     */
    public static class MemberBean implements Serializable {

        /**
         * Every String field starts as an empty string, so its getter returns "" rather than null
         * when the value was never set; a setter can still store null.
         */
        private String uid = "";
        private String uname = "";
        private String gender = "";
        private String face = "";
        private String phone = "";
        private String mobile = "";
        /**
         * The int counters default to 0, so an unset count reads the same as a real count of zero.
         */
        private int order_count;
        private int accu_count;
        private int coupon_count;
        private int youhui_count;
        private int hotel_count;
        private int shop_count;
        private int product_count;
        private String mall_url = "";
        private String coupon_url = "";
        private String youhui_url = "";

        private int thread_count;

        /**
         * These accessors sit above the fields they use; Java allows that, and the "" initializers
         * further down still run when the object is constructed.
         */
        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getWedding_date() {
            return wedding_date;
        }

        public void setWedding_date(String wedding_date) {
            this.wedding_date = wedding_date;
        }

        /**
         * Declared after the methods that read it; source order has no effect on timing, because
         * the "" initial value is assigned during construction, before any setter can run.
         */
        private String nick_name="";
        private String wedding_date = "";//婚期

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public int getAccu_count() {
            return accu_count;
        }

        public void setAccu_count(int accu_count) {
            this.accu_count = accu_count;
        }

        public String getMall_url() {
            return mall_url;
        }

        public void setMall_url(String mall_url) {
            this.mall_url = mall_url;
        }

        public String getCoupon_url() {
            return coupon_url;
        }

        public void setCoupon_url(String coupon_url) {
            this.coupon_url = coupon_url;
        }

        public String getYouhui_url() {
            return youhui_url;
        }

        public void setYouhui_url(String youhui_url) {
            this.youhui_url = youhui_url;
        }

        public int getCoupon_count() {
            return coupon_count;
        }

        public void setCoupon_count(int coupon_count) {
            this.coupon_count = coupon_count;
        }

        public int getYouhui_count() {
            return youhui_count;
        }

        public void setYouhui_count(int youhui_count) {
            this.youhui_count = youhui_count;
        }

        public int getHotel_count() {
            return hotel_count;
        }

        public void setHotel_count(int hotel_count) {
            this.hotel_count = hotel_count;
        }

        public int getShop_count() {
            return shop_count;
        }

        public void setShop_count(int shop_count) {
            this.shop_count = shop_count;
        }

        public int getProduct_count() {
            return product_count;
        }

        public void setProduct_count(int product_count) {
            this.product_count = product_count;
        }

        public int getThread_count() {
            return thread_count;
        }

        public void setThread_count(int thread_count) {
            this.thread_count = thread_count;
        }
    }
}
