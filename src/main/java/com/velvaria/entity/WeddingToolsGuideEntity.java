package com.velvaria.entity;

public class WeddingToolsGuideEntity {
    private String advs;
    private String cates;

    public String getAdvs() {
        return advs;
    }

    public String getCates() {
        return cates;
    }

    public static class CatesBean {
        private String title;
        private String photo;
        private String cat_id;

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCat_id() {
            return cat_id;
        }
    }
}
