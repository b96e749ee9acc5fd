/*
 * Gathers everything a product detail view reads into one Serializable object: favorite state,
 * shop and pilot info, the product itself, share data, fashion and designer notes, videos,
 * coupons, a comment count, three single adverts and a photo list. Counts and flags are strings
 * except has_sku, which is an int and reads 0 when unset. The nested beans are plain read-only
 * holders with getters only.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class DirectProductDetalisEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String is_favorite;
    /**
     * Typed as ShopBaseInfoEntity.ShopInfoBean, not DirectHomeEntity.ShopInfoBean; the two share a
     * simple name but are distinct classes.
     */
    private ShopBaseInfoEntity.ShopInfoBean shopInfo;
    private PilotInfoBean pilot_info;
    private ShopProductsEntity.ProductsBean product_info;
    private String detailEntrance;
    private ShareBean share;
    private DirectProductDetalisEntity.FashionBean fashion;
    private DirectProductDetalisEntity.DesignerBean designer;
    private List<VideoBean> videos;
    private String comment_num;
    /**
     * has_sku is the only int in the outer class; unlike the string fields it cannot be null, so
     * an absent value and 0 look the same.
     */
    private int has_sku;
    private List<CouponsBean> coupons;
    private AdsBean zixunAdv;
    private AdsBean arrivalAdv;
    private AdsBean kepianAdv;
    /**
     * The element type is PhotosEntity, which is neither the nested PhotosBean below nor the
     * package-level PhotosBean.
     */
    private List<PhotosEntity> photos;

    public String getIs_favorite() {
        return is_favorite;
    }

    public ShopBaseInfoEntity.ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public PilotInfoBean getPilot_info() {
        return pilot_info;
    }

    public ShopProductsEntity.ProductsBean getProduct_info() {
        return product_info;
    }

    public String getDetailEntrance() {
        return detailEntrance;
    }

    public ShareBean getShare() {
        return share;
    }

    public DirectProductDetalisEntity.FashionBean getFashion() {
        return fashion;
    }

    public DirectProductDetalisEntity.DesignerBean getDesigner() {
        return designer;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    public String getComment_num() {
        return comment_num;
    }

    public int getHas_sku() {
        return has_sku;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public AdsBean getZixunAdv() {
        return zixunAdv;
    }

    public AdsBean getArrivalAdv() {
        return arrivalAdv;
    }

    public AdsBean getKepianAdv() {
        return kepianAdv;
    }

    public List<PhotosEntity> getPhotos() {
        return photos;
    }

    public static class RecentBook implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        /**
         * Written fully qualified because, inside this class, the simple name PhotosBean resolves
         * to the nested PhotosBean below, which holds only a thumbnail; dropping the package would
         * change this field's type.
         */
        private com.velvaria.entity.PhotosBean photo;

        public String getTitle() {
            return title;
        }

        public com.velvaria.entity.PhotosBean getPhoto() {
            return photo;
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

    /**
     * Shadows com.velvaria.entity.PhotosBean for every unqualified use inside
     * DirectProductDetalisEntity, so any new field here that needs the package-level photo type
     * must name it in full.
     */
    public static class PhotosBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String thumbnail;

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
