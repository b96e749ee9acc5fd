/*
 * Holds one work detail: a DetailBean with title, info, hotel title, share fields, a cover and a
 * list of recommended cases, plus casedetail, a list of photos with width and height. The
 * recommended-case rows take all their data from CaseDetailEntity.DetailBean.RetShopLikesBean and
 * only add an album_id accessor. Every class is Serializable and read only through getters.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowSelectWorkDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private LiveShowSelectWorkDetailEntity.DetailBean detail;
    private List<LiveShowSelectWorkDetailEntity.CasedetailBean> casedetail;

    public LiveShowSelectWorkDetailEntity.DetailBean getDetail() {
        return detail;
    }

    public List<LiveShowSelectWorkDetailEntity.CasedetailBean> getCasedetail() {
        return casedetail;
    }

    public static class DetailBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String dateline;
        private String hotel_title;
        private String hlsx;
        private String hlsy;
        private String hlzc;
        private String hzzx;
        private String cat_id;
        private String info;
        private String title;
        private String share_link;
        private String share_photo;
        private String cover;
        private String share_content;
        private String titleTag;
        /**
         * The list is typed with the subclass, so a list of plain parent RetShopLikesBean objects
         * cannot be assigned here. Each element can still be passed wherever the parent type is
         * expected.
         */
        private List<LiveShowSelectWorkDetailEntity.DetailBean.RetShopLikesBean> retShopLikes;

        public String getDateline() {
            return dateline;
        }

        public String getHotel_title() {
            return hotel_title;
        }

        public String getHlsx() {
            return hlsx;
        }

        public String getHlsy() {
            return hlsy;
        }

        public String getHlzc() {
            return hlzc;
        }

        public String getHzzx() {
            return hzzx;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getInfo() {
            return info;
        }

        public String getTitle() {
            return title;
        }

        public String getShare_link() {
            return share_link;
        }

        public String getShare_photo() {
            return share_photo;
        }

        public String getCover() {
            return cover;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getTitleTag() {
            return titleTag;
        }

        public List<LiveShowSelectWorkDetailEntity.DetailBean.RetShopLikesBean> getRetShopLikes() {
            return retShopLikes;
        }

        /** A recommended case: the row ShopCaseRecomAdapter shows for a shop case; album_id is its case id. */
        public static class RetShopLikesBean extends CaseDetailEntity.DetailBean.RetShopLikesBean implements Serializable {
            /**
             * If the parent class is not itself Serializable, Java serialization writes none of
             * its fields, including the case id. The parent then also needs an accessible
             * no-argument constructor for reading the object back.
             */
            private static final long serialVersionUID = 1L;

            /**
             * There is no album_id field. The value is whatever getCaseId() returns, so it follows
             * any change in how the parent stores the case id.
             */
            public String getAlbum_id() {
                return getCaseId();
            }
        }
    }

    public static class CasedetailBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Photo size is kept as text, so layout code must parse height and width and handle null
         * or non-numeric values.
         */
        private String photo;
        private String height;
        private String width;

        public String getPhoto() {
            return photo;
        }

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }
    }
}
