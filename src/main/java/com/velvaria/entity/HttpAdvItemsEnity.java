package com.velvaria.entity;

import java.io.Serializable;

public class HttpAdvItemsEnity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String advItems;
    private String retdts;
    private String retphoto;

    public String getAdvItems() {
        return advItems;
    }

    public String getRetdts() {
        return retdts;
    }

    public String getRetphoto() {
        return retphoto;
    }

    public static class AdvItemsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class RetdtsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String adv_type;
        private String link;
        private String title;

        public String getAdv_type() {
            return adv_type;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }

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
