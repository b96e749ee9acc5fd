/*
 * Groups a case_info record, shop info reused from ShopBaseInfoEntity, a photo list, a share
 * record and recommended cases typed as ShopCaseEntity.CasesBean, all read-only through getters.
 * Serializing it with a non-null field needs that field's type to be Serializable too.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCaseDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private CaseInfo case_info;
    private ShopBaseInfoEntity.ShopInfoBean shop_info;
    private List<PhotosBean> photos;
    private ShareBean share;
    private List<ShopCaseEntity.CasesBean> recom_cases;

    public CaseInfo getCase_info() {
        return case_info;
    }

    public ShopBaseInfoEntity.ShopInfoBean getShop_info() {
        return shop_info;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<ShopCaseEntity.CasesBean> getRecom_cases() {
        return recom_cases;
    }
}
