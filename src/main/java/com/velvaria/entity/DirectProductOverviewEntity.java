package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class DirectProductOverviewEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String photos;
    private String bottom1_photos;
    private String bottom2_photos;
    private String sku_group_list;
    private String publish;
    private String case_list;

    public String getPhotos() {
        return photos;
    }

    public String getBottom1_photos() {
        return bottom1_photos;
    }

    public String getBottom2_photos() {
        return bottom2_photos;
    }

    public String getSku_group_list() {
        return sku_group_list;
    }

    public String getPublish() {
        return publish;
    }

    public String getCase_list() {
        return case_list;
    }

    public static class SkuGroupListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<Object> skuList;
        private String groupName;
        private String price;
        private String photo;

        public List<Object> getSkuList() {
            return skuList;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getPrice() {
            return price;
        }

        public String getPhoto() {
            return photo;
        }

        public static class SkuListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String skuId;

            public String getSkuId() {
                return skuId;
            }
        }
    }

    public static class PublishBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String time;
        private String addr;
        private String size;

        public String getTime() {
            return time;
        }

        public String getAddr() {
            return addr;
        }

        public String getSize() {
            return size;
        }
    }
}
