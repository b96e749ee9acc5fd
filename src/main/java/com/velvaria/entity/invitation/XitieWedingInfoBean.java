package com.velvaria.entity.invitation;

public class XitieWedingInfoBean {

    public static class TemplateTagsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
