package com.velvaria.entity;

import java.io.Serializable;

public class DirectProductDetalisEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String is_favorite;
    private String shopInfo;
    private String pilot_info;
    private String product_info;
    private String detailEntrance;
    private String share;
    private String fashion;
    private String designer;
    private String videos;
    private String comment_num;
    private String has_sku;
    private String coupons;
    private String zixunAdv;
    private String arrivalAdv;
    private String kepianAdv;
    private String photos;

    public String getIs_favorite() {
        return is_favorite;
    }

    public String getShopInfo() {
        return shopInfo;
    }

    public String getPilot_info() {
        return pilot_info;
    }

    public String getProduct_info() {
        return product_info;
    }

    public String getDetailEntrance() {
        return detailEntrance;
    }

    public String getShare() {
        return share;
    }

    public String getFashion() {
        return fashion;
    }

    public String getDesigner() {
        return designer;
    }

    public String getVideos() {
        return videos;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getHas_sku() {
        return has_sku;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getZixunAdv() {
        return zixunAdv;
    }

    public String getArrivalAdv() {
        return arrivalAdv;
    }

    public String getKepianAdv() {
        return kepianAdv;
    }

    public String getPhotos() {
        return photos;
    }

    public static class RecentBook implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private DirectProductDetalisEntity.RecentBook.PhotoBean photo;

        public String getTitle() {
            return title;
        }

        public DirectProductDetalisEntity.RecentBook.PhotoBean getPhoto() {
            return photo;
        }

        public static class PhotoBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }

    public static class FashionBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String content;
        private String title;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class DesignerBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String icon;
        private String nick_name;
        private String rank;
        private String desc;

        public String getIcon() {
            return icon;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRank() {
            return rank;
        }

        public String getDesc() {
            return desc;
        }
    }
}
