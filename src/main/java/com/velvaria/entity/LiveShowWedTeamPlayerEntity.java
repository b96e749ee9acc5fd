/*
 * A plain data holder for a response whose data member describes one person on a live-show wedding
 * team. It has flat string fields for profile, sharing and counters, grouped in a nested DataBean
 * that also extends BaseEntity. The class has no parsing logic, so its values come only from the
 * setters or from whatever code fills BaseEntity types.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

/**
 * Response holding one team member's details in data. Here error is an int and message a boolean,
 * unlike the String pair read by VelvariaCommonTask.
 */
public class LiveShowWedTeamPlayerEntity extends BaseEntity {

    /**
     * Null until set, so callers must check it before reading any DataBean field.
     */
    private DataBean data;
    /**
     * error defaults to 0 and message to false until set; nothing in this class acts on either
     * value.
     */
    private int error;
    private boolean message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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
     * Every field starts as "", so a field never set reads as "" rather than null, unless a setter
     * was given null.
     */
    public static class DataBean extends BaseEntity {

        /**
         * The wp_ fields hold identifiers and profile values as raw strings; none is checked or
         * converted here.
         */
        private String wp_zhibo_id = "";
        private String wp_member_id = "";
        private String wp_uid = "";
        private String wp_role = "";
        private String wp_company = "";
        private String wp_intro = "";
        private String wp_face = "";
        private String wp_nickname = "";
        private String wp_realname = "";
        private String wp_title = "";
        private String wp_mobile = "";
        /**
         * Stored as a string, not a boolean, so callers must compare it against the exact values
         * the response uses.
         */
        private String is_guanzhu = "";//关注的状态

        /**
         * The four share_ fields are independent strings with no link enforced between them. For
         * example, share_link may be set while share_photo is still "".
         */
        private String share_link = "";
        private String share_photo = "";
        private String share_title = "";
        private String share_content = "";

        /**
         * These counts arrive as strings such as "12", so arithmetic needs an explicit parse. The
         * default "" makes Integer.parseInt throw NumberFormatException.
         */
        private String wp_dz_nums = ""; // 直播的点赞数量
        private String wp_detail_nums = ""; // 直播的回复数量
        /**
         * grade and gradePhoto are separate fields here; setting one never changes the other.
         */
        private String grade = "";//分组id
        private String gradePhoto = "";//分组的图像

        public String getGradePhoto() {
            return gradePhoto;
        }

        public void setGradePhoto(String gradePhoto) {
            this.gradePhoto = gradePhoto;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getWp_dz_nums() {
            return wp_dz_nums;
        }

        public void setWp_dz_nums(String wp_dz_nums) {
            this.wp_dz_nums = wp_dz_nums;
        }

        public String getWp_detail_nums() {
            return wp_detail_nums;
        }

        public void setWp_detail_nums(String wp_detail_nums) {
            this.wp_detail_nums = wp_detail_nums;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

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

        public String getWp_title() {
            return wp_title;
        }

        public void setWp_title(String wp_title) {
            this.wp_title = wp_title;
        }

        public String getWp_zhibo_id() {
            return wp_zhibo_id;
        }

        public void setWp_zhibo_id(String wp_zhibo_id) {
            this.wp_zhibo_id = wp_zhibo_id;
        }

        public String getWp_member_id() {
            return wp_member_id;
        }

        public void setWp_member_id(String wp_member_id) {
            this.wp_member_id = wp_member_id;
        }

        public String getWp_uid() {
            return wp_uid;
        }

        public void setWp_uid(String wp_uid) {
            this.wp_uid = wp_uid;
        }

        public String getWp_role() {
            return wp_role;
        }

        public void setWp_role(String wp_role) {
            this.wp_role = wp_role;
        }

        public String getWp_company() {
            return wp_company;
        }

        public void setWp_company(String wp_company) {
            this.wp_company = wp_company;
        }

        public String getWp_intro() {
            return wp_intro;
        }

        public void setWp_intro(String wp_intro) {
            this.wp_intro = wp_intro;
        }

        public String getWp_face() {
            return wp_face;
        }

        public void setWp_face(String wp_face) {
            this.wp_face = wp_face;
        }

        public String getWp_nickname() {
            return wp_nickname;
        }

        public void setWp_nickname(String wp_nickname) {
            this.wp_nickname = wp_nickname;
        }

        public String getWp_realname() {
            return wp_realname;
        }

        public void setWp_realname(String wp_realname) {
            this.wp_realname = wp_realname;
        }

        public String getWp_mobile() {
            return wp_mobile;
        }

        public void setWp_mobile(String wp_mobile) {
            this.wp_mobile = wp_mobile;
        }

        public String getIs_guanzhu() {
            return is_guanzhu;
        }

        public void setIs_guanzhu(String is_guanzhu) {
            this.is_guanzhu = is_guanzhu;
        }
    }
}
