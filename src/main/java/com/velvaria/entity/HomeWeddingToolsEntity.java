/*
 * Holds a list of entries, each carrying thumb, link and title strings, as serializable data with
 * getters only.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class HomeWeddingToolsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HomeWeddingToolsEntity.AdvItemsBean> advItems;

    public List<HomeWeddingToolsEntity.AdvItemsBean> getAdvItems() {
        return advItems;
    }

    /**
     * A separate type from HttpAdvItemsEnity.AdvItemsBean despite having the same fields, so a
     * list of one cannot be assigned to a list of the other.
     */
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
}
