/*
 * Holds the member record of a login check in one nested MemberBean of identity, contact and
 * profile values. No code here assigns fields, so getMember and every MemberBean getter return
 * null until filled from outside. Unlike several neighbouring entities, neither class implements
 * Serializable, so neither can go through Java serialization as it stands.
 */
package com.velvaria.entity;

public class LoginCheckEntity {
    private LoginCheckEntity.MemberBean member;

    public LoginCheckEntity.MemberBean getMember() {
        return member;
    }

    /**
     * Every field is a String, ids and flags such as isWeddingPlaner and gender included, so
     * callers compare or parse text rather than read numbers or booleans.
     */
    public static class MemberBean {
        private String cityId;
        private String face;
        private String from;
        private String gender;
        private String isWeddingPlaner;
        private String mail;
        private String mobile;
        private String nickName;
        private String qq;
        private String realName;
        private String uid;
        private String uname;
        /**
         * weddingDate is raw text; no date format is checked here.
         */
        private String weddingDate;
        private String zhibo_id;
        private String type;
        private String title;
        private String shop_id;
        private String hotel_id;

        public String getCityId() {
            return cityId;
        }

        public String getFace() {
            return face;
        }

        public String getFrom() {
            return from;
        }

        public String getGender() {
            return gender;
        }

        public String getIsWeddingPlaner() {
            return isWeddingPlaner;
        }

        public String getMail() {
            return mail;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getQq() {
            return qq;
        }

        public String getRealName() {
            return realName;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getWeddingDate() {
            return weddingDate;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getHotel_id() {
            return hotel_id;
        }
    }
}
