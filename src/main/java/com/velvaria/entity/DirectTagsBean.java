/*
 * Groups tags under a category name. The outer class is read-only, but each nested TagsBean has
 * setters for all three fields, so tags can be edited in place after the object is filled.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectTagsBean {
    private List<DirectTagsBean.TagsBean> tags;
    private String tag_cate_name;

    public List<DirectTagsBean.TagsBean> getTags() {
        return tags;
    }

    public String getTag_cate_name() {
        return tag_cate_name;
    }

    public static class TagsBean {
        private String tag_id;
        private String tag_name;
        private String tag_alias;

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

        public String getTag_alias() {
            return tag_alias;
        }

        /**
         * The setter for tag_alias is named settag_alias, and code that sets the alias must call
         * it by this exact name.
         */
        public void settag_alias(String tag_alias) {
            this.tag_alias = tag_alias;
        }
    }
}
