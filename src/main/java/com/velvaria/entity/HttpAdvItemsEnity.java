/*
 * Holds three lists of link-and-image entries as serializable data with getters only. advItems and
 * retdts entries carry thumb, link and title, with retdts adding adv_type; retphoto entries carry
 * just link and thumb.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class HttpAdvItemsEnity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HttpAdvItemsEnity.AdvItemsBean> advItems;
    private List<HttpAdvItemsEnity.RetdtsBean> retdts;
    private List<HttpAdvItemsEnity.RetphotoBean> retphoto;

    /**
     * Each list getter returns the stored list itself, or null if it was never set.
     */
    public List<HttpAdvItemsEnity.AdvItemsBean> getAdvItems() {
        return advItems;
    }

    public List<HttpAdvItemsEnity.RetdtsBean> getRetdts() {
        return retdts;
    }

    public List<HttpAdvItemsEnity.RetphotoBean> getRetphoto() {
        return retphoto;
    }

    public static class AdvItemsBean implements Serializable {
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
     * Shares thumb, link and title with AdvItemsBean but is not a subtype, so code handling both
     * lists needs separate paths.
     */
    public static class RetdtsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String adv_type;
        private String link;
        private String title;
        private String thumb;

        public String getAdv_type() {
            return adv_type;
        }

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
     * Has no title, so code that shows retphoto entries has only link and thumb to work with.
     */
    public static class RetphotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String link;
        private String thumb;

        public String getLink() {
            return link;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
