/*
 * Holds a count and a list of article summaries, each one a nested GetarticlesBean with string
 * fields. It offers getters only. count is a primitive int, so it reads 0, not null, when never
 * set.
 */
package com.velvaria.entity;

import java.util.List;

public class HomeFindEntity {
    /**
     * Set independently of the list, so nothing here ties it to the size of getarticles.
     */
    private int count;
    private List<HomeFindEntity.GetarticlesBean> getarticles;

    public int getCount() {
        return count;
    }

    public List<HomeFindEntity.GetarticlesBean> getGetarticles() {
        return getarticles;
    }

    /**
     * One article entry. Every field, including views and id, is a string, so callers must convert
     * numeric values themselves.
     */
    public static class GetarticlesBean {
        private String show_type;
        private String thumb;
        private String title;
        private String dateline;
        private String views;
        private String from_channel;
        private String media_type;
        private String id;
        private String tag_id;

        public String getShow_type() {
            return show_type;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getDateline() {
            return dateline;
        }

        public String getViews() {
            return views;
        }

        public String getFrom_channel() {
            return from_channel;
        }

        public String getMedia_type() {
            return media_type;
        }

        public String getId() {
            return id;
        }

        public String getTag_id() {
            return tag_id;
        }
    }
}
