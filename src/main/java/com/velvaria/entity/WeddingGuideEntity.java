/*
 * Data holder pairing a list of ads with a list of companion tags; it only stores what callers
 * pass to the setters and does no parsing itself. Both lists stay null until set.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

public class WeddingGuideEntity extends BaseEntity {


    /**
     * ads
     */
    private List<AdsBean> advs;

    /**
     * Companion entries, each a tag with its own photo, article link and share data.
     */
    private List<CompanionsBean> companions;

    public List<AdsBean> getAdvs() {
        return advs;
    }

    public void setAdvs(List<AdsBean> advs) {
        this.advs = advs;
    }

    public List<CompanionsBean> getCompanions() {
        return companions;
    }

    public void setCompanions(List<CompanionsBean> companions) {
        this.companions = companions;
    }

    /**
     * Holder for one companion tag; its string fields start as empty strings rather than null, so
     * readers can use them without a null check unless a setter stores null, while share stays
     * null until set.
     */
    public static class CompanionsBean {
        /**
         * id
         */
        private String tag_id = "";
        /**
         * name
         */
        private String tag_name = "";
        /**
         * picture
         */
        private String photo = "";
        /**
         * article_link
         */
        private String article_link = "";
        /**
         * share
         */
        private ShareBean share;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getArticle_link() {
            return article_link;
        }

        public void setArticle_link(String article_link) {
            this.article_link = article_link;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }
    }
}
