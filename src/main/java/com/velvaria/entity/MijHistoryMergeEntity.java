/*
 * Describes one browsing-history record with a slot for each of several kinds of object.
 * LiveShowDetailsBean serves both shuo and question, and the other slots hold an activity, an
 * article, a hotel, a shop, a topic, a product and a case, next to obj_type and browse_time as
 * text. The outer class carries only a serial version, and the record itself is the nested
 * MessagesBean. No code here assigns fields or ties obj_type to a slot, so readers pick the slot
 * themselves and must expect the others to be null.
 */
package com.velvaria.entity;

import com.velvaria.entity.hotel.BusinessEntify;
import com.velvaria.entity.hotel.HotelHomeListEntity;

import java.io.Serializable;

public class MijHistoryMergeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Serializable, so any filled slot whose type is not Serializable makes writing the record
     * throw NotSerializableException.
     */
    public static class MessagesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String obj_type;
        private String browse_time;
        private LiveShowDetailsBean shuo;
        private NotifyLexiRecommendEntity.DetailsBean.ActivityBean activity;
        private NotifyLexiRecommendEntity.DetailsBean.ArticleBean article;
        private HotelHomeListEntity hotel;
        private BusinessEntify shop;
        private LiveShowDetailsBean question;
        private LiveShowMainHomeHeaderEntity.TopicsBean topic;
        private ShopProductsEntity.ProductsBean product;
        private DirectCaseListEntity.CasesBean cases;

        public String getObj_type() {
            return obj_type;
        }

        public String getBrowse_time() {
            return browse_time;
        }

        public LiveShowDetailsBean getShuo() {
            return shuo;
        }

        public NotifyLexiRecommendEntity.DetailsBean.ActivityBean getActivity() {
            return activity;
        }

        public NotifyLexiRecommendEntity.DetailsBean.ArticleBean getArticle() {
            return article;
        }

        public HotelHomeListEntity getHotel() {
            return hotel;
        }

        public BusinessEntify getShop() {
            return shop;
        }

        public LiveShowDetailsBean getQuestion() {
            return question;
        }

        public LiveShowMainHomeHeaderEntity.TopicsBean getTopic() {
            return topic;
        }

        public ShopProductsEntity.ProductsBean getProduct() {
            return product;
        }

        public DirectCaseListEntity.CasesBean getCases() {
            return cases;
        }
    }
}
