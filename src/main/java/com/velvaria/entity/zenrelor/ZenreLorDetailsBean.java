/*
 * Gathers what one provider detail view needs: coupons, three AdsBean promotions, a promise photo,
 * the provider itself, its works, its comments and a comment subtotal. Every field is a reference
 * with no default, so each getter returns null until its setter runs. The class only stores data,
 * and no field is derived from another.
 */
package com.velvaria.entity.zenrelor;

import com.velvaria.entity.AdsBean;
import com.velvaria.entity.CommentNewBean;
import com.velvaria.entity.CouponsBean;
import com.velvaria.entity.PhotosBean;

import f.g.model.SerialPlaceholder;

import java.util.List;

public class ZenreLorDetailsBean extends SerialPlaceholder {

    /**
     * A null list and an empty list are separate states here, and a reader may need to handle each
     * one.
     */
    private List<CouponsBean> coupons;//优惠券
    /**
     * kepianAdv, zixunAdv and arrivalAdv all use the AdsBean type, so only the field name tells
     * which slot an ad fills.
     */
    private AdsBean kepianAdv;//看片儿链接文案及跳转链接
    private AdsBean zixunAdv;//咨询链接文案及跳转链接
    private AdsBean arrivalAdv;//卖点文案及跳转链接
    private PhotosBean promisePhoto;//服务承诺图
    /**
     * The same ZenreLorBean type that OblaraCommentListBean and ZenreLorAndWorkListBean hold.
     */
    private ZenreLorBean oblara;//婚礼管家信息
    private List<ZenreLorWorkBean> oblaraWorksList;//婚礼管家作品
    /**
     * A single work, separate from oblaraWorksList even though both carry the same comment.
     * The field name is what tells them apart.
     */
    private ZenreLorWorkBean oblaraWorks;//婚礼管家作品
    /**
     * Holds comments only. No total count is stored here, unlike OblaraCommentListBean, which has
     * total_count.
     */
    private List<CommentNewBean> commentList;//婚礼管家点评
    /**
     * The same subtotal type is used in OblaraCommentListBean.
     */
    private ZenreLorCommentSubtotalBean commentSubtotal;//评价标签和小计

    public void setArrivalAdv(AdsBean arrivalAdv) {
        this.arrivalAdv = arrivalAdv;
    }

    public void setCommentList(List<CommentNewBean> commentList) {
        this.commentList = commentList;
    }

    public void setCommentSubtotal(ZenreLorCommentSubtotalBean commentSubtotal) {
        this.commentSubtotal = commentSubtotal;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public void setKepianAdv(AdsBean kepianAdv) {
        this.kepianAdv = kepianAdv;
    }

    public void setPromisePhoto(PhotosBean promisePhoto) {
        this.promisePhoto = promisePhoto;
    }

    public void setOblara(ZenreLorBean oblara) {
        this.oblara = oblara;
    }

    public void setOblaraWorks(ZenreLorWorkBean oblaraWorks) {
        this.oblaraWorks = oblaraWorks;
    }

    public void setOblaraWorksList(List<ZenreLorWorkBean> oblaraWorksList) {
        this.oblaraWorksList = oblaraWorksList;
    }

    public void setZixunAdv(AdsBean zixunAdv) {
        this.zixunAdv = zixunAdv;
    }

    public AdsBean getArrivalAdv() {
        return arrivalAdv;
    }

    public List<CommentNewBean> getCommentList() {
        return commentList;
    }

    public ZenreLorCommentSubtotalBean getCommentSubtotal() {
        return commentSubtotal;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }


    public AdsBean getKepianAdv() {
        return kepianAdv;
    }

    public AdsBean getZixunAdv() {
        return zixunAdv;
    }

    public PhotosBean getPromisePhoto() {
        return promisePhoto;
    }

    public ZenreLorBean getOblara() {
        return oblara;
    }

    public ZenreLorWorkBean getOblaraWorks() {
        return oblaraWorks;
    }

    public List<ZenreLorWorkBean> getOblaraWorksList() {
        return oblaraWorksList;
    }
}
