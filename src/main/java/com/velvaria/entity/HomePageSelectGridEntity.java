/*
 * Holds a list of icon entries as plain serializable data. Each entry carries seven string fields
 * read through getters, and nothing here sets or parses them.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class HomePageSelectGridEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HomePageSelectGridEntity.IconListBean> iconList;

    /**
     * Returns the stored list itself, so edits by the caller change this object; null until the
     * list is set.
     */
    public List<HomePageSelectGridEntity.IconListBean> getIconList() {
        return iconList;
    }

    public static class IconListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String shortTitle;
        private String type;
        private String cat_id;
        private String link;
        private String title;
        private String icon;
        /**
         * hot is a String like every other field here, not a boolean, so callers must interpret
         * its text.
         */
        private String hot;

        public String getShortTitle() {
            return shortTitle;
        }

        public String getType() {
            return type;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getHot() {
            return hot;
        }
    }
}
