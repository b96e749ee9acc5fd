/*
 * Groups a list of AdsBean adverts with a list of categories, each a title, PhotosBean and cat_id.
 * No code here assigns the fields, so all getters return null until they are filled externally.
 */
package com.velvaria.entity;

import java.util.List;

public class WeddingToolsGuideEntity {
    private List<AdsBean> advs;
    private List<WeddingToolsGuideEntity.CatesBean> cates;

    public List<AdsBean> getAdvs() {
        return advs;
    }

    public List<WeddingToolsGuideEntity.CatesBean> getCates() {
        return cates;
    }

    public static class CatesBean {
        private String title;
        private PhotosBean photo;
        private String cat_id;

        public String getTitle() {
            return title;
        }

        public PhotosBean getPhoto() {
            return photo;
        }

        public String getCat_id() {
            return cat_id;
        }
    }
}
