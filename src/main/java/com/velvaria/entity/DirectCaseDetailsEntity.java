/*
 * Gathers a case's detail data into one object. It holds the case itself as a
 * DirectCaseListEntity.CasesBean, photos, shop phone, comment, product, coupons, share data, an
 * is_favorite string and three AdsBean fields. Apart from the one-field Shop_infoBean, it reuses
 * types from other entities, so changes to them change this shape too.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectCaseDetailsEntity {
    private ShareBean share;
    private String is_favorite;
    private DirectCaseListEntity.CasesBean case_info;
    /**
     * The unqualified VideoBean here is the package-level type, not
     * DirectCaseListEntity.CasesBean.VideoBean, which this class could only reach by its qualified
     * name.
     */
    private List<VideoBean> photos;
    private DirectCaseDetailsEntity.Shop_infoBean shop_info;
    private PilotInfoBean pilot_info;
    private CommentsBean comment;
    private ShopProductsEntity.ProductsBean product;
    private List<CouponsBean> coupons;
    private AdsBean zixunAdv;
    private AdsBean arrivalAdv;
    private AdsBean kepianAdv;

    public ShareBean getShare() {
        return share;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public DirectCaseListEntity.CasesBean getCase_info() {
        return case_info;
    }

    public List<VideoBean> getPhotos() {
        return photos;
    }

    public DirectCaseDetailsEntity.Shop_infoBean getShop_info() {
        return shop_info;
    }

    public PilotInfoBean getPilot_info() {
        return pilot_info;
    }

    public CommentsBean getComment() {
        return comment;
    }

    public ShopProductsEntity.ProductsBean getProduct() {
        return product;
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

    public static class Shop_infoBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
