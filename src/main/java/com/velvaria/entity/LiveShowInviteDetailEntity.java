/*
 * Serializable invite record: getInvite_info returns an InviteInfoBean with a type, two URL
 * strings, a num string and a list of UsersBean entries. Each UsersBean is a read-only set of
 * eleven strings for one listed user, including ids, nickname, icon, mobile, status and dateline.
 * Nothing here is settable, so instances get their values only from reflection or deserialization.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowInviteDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private LiveShowInviteDetailEntity.InviteInfoBean invite_info;

    public LiveShowInviteDetailEntity.InviteInfoBean getInvite_info() {
        return invite_info;
    }

    public static class InviteInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String type;
        private String num_url;
        private String priv_url;
        private List<LiveShowInviteDetailEntity.InviteInfoBean.UsersBean> users;
        /**
         * num is a String kept apart from users; the class does not tie it to users.size(), so
         * each must be read on its own.
         */
        private String num;

        public String getType() {
            return type;
        }

        public String getNum_url() {
            return num_url;
        }

        public String getPriv_url() {
            return priv_url;
        }

        public List<LiveShowInviteDetailEntity.InviteInfoBean.UsersBean> getUsers() {
            return users;
        }

        public String getNum() {
            return num;
        }

        /**
         * One listed user; each getter returns its field as stored, or null when absent.
         */
        public static class UsersBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String from;
            private String zhibo_id;
            private String is_couple;
            private String shop_id;
            private String icon;
            private String hotel_id;
            private String nickname;
            private String zhibo_name;
            private String mobile;
            private String status;
            /**
             * dateline is a String; its format is whatever the source supplied, with no parsing
             * here.
             */
            private String dateline;

            public String getFrom() {
                return from;
            }

            public String getZhibo_id() {
                return zhibo_id;
            }

            public String getIs_couple() {
                return is_couple;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getIcon() {
                return icon;
            }

            public String getHotel_id() {
                return hotel_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getZhibo_name() {
                return zhibo_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getStatus() {
                return status;
            }

            public String getDateline() {
                return dateline;
            }
        }
    }
}
