/*
 * Serializable model whose getRet_detail returns one RetDetailBean holding lists of roleList,
 * advList and dongtai entries, identity strings such as zhibo_id, face and nick_name, a typeList
 * of LiveTabsEntity.DetailBean values, and doyens title, picture, URL and share fields. The outer
 * bean and RetDetailBean are read-only, so their fields change only through reflection or
 * deserialization. RoleListBean, AdvListBean and DongtaiBean each hold three strings for one list
 * element.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowMainEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private LiveShowMainEntity.RetDetailBean ret_detail;

    public LiveShowMainEntity.RetDetailBean getRet_detail() {
        return ret_detail;
    }

    public static class RetDetailBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Lists may be null rather than empty, and getters return the stored reference, so callers
         * check for null before iterating.
         */
        private List<LiveShowMainEntity.RetDetailBean.RoleListBean> roleList;
        private List<LiveShowMainEntity.RetDetailBean.AdvListBean> advList;
        private List<LiveShowMainEntity.RetDetailBean.DongtaiBean> dongtai;
        private String doyenstitle;
        private String doyenspic;
        private String type;
        private String zhibo_id;
        private String face;
        private String nick_name;
        private String from;
        private String title;
        private String zhibo_role_name;
        private String hotel_id;
        private String shop_id;
        /**
         * The element type comes from LiveTabsEntity, so its DetailBean must also be Serializable
         * for this bean to be written with Java serialization; otherwise writing fails with
         * NotSerializableException.
         */
        private List<LiveTabsEntity.DetailBean> typeList;
        private String doyensurl;
        /**
         * doyens_share is a plain String, while DoyensShareBean below is a separate four-field
         * type; nothing in this class converts between them.
         */
        private String doyens_share;

        public List<LiveShowMainEntity.RetDetailBean.RoleListBean> getRoleList() {
            return roleList;
        }

        public List<LiveShowMainEntity.RetDetailBean.AdvListBean> getAdvList() {
            return advList;
        }

        public List<LiveShowMainEntity.RetDetailBean.DongtaiBean> getDongtai() {
            return dongtai;
        }

        public String getDoyenstitle() {
            return doyenstitle;
        }

        public String getDoyenspic() {
            return doyenspic;
        }

        public String getType() {
            return type;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getFace() {
            return face;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getFrom() {
            return from;
        }

        public String getTitle() {
            return title;
        }

        public String getZhibo_role_name() {
            return zhibo_role_name;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public List<LiveTabsEntity.DetailBean> getTypeList() {
            return typeList;
        }

        public String getDoyensurl() {
            return doyensurl;
        }

        public String getDoyens_share() {
            return doyens_share;
        }

        /**
         * A role entry with name, icon and id strings; equals is not overridden, so lookups by id
         * must compare getId() values rather than rely on list contains.
         */
        public static class RoleListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String name;
            private String icon;
            private String id;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * One advList entry with thumb, link and title strings, each null when absent.
         */
        public static class AdvListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String thumb;
            private String link;
            private String title;

            public String getThumb() {
                return thumb;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Same three-string shape as AdvListBean but with title, photo and url; the two are
         * distinct types and can't be mixed in one typed list.
         */
        public static class DongtaiBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String title;
            private String photo;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Setters store share_content, share_link, share_photo and share_title, and the class has
         * no getters, so its values are read only through serialization or reflection.
         */
        public static class DoyensShareBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String share_content;
            private String share_link;
            private String share_photo;
            private String share_title;

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public void setShare_link(String share_link) {
                this.share_link = share_link;
            }

            public void setShare_photo(String share_photo) {
                this.share_photo = share_photo;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }
        }
    }
}
