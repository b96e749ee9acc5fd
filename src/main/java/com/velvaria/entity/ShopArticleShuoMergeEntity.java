package com.velvaria.entity;

import com.velvaria.entity.hotel.HtBaseVo;

import java.io.Serializable;
import java.util.List;

public class ShopArticleShuoMergeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shop_count;
    private List<Object> shops;
    private String case_count;
    private List<com.velvaria.entity.DirectCaseListEntity.CasesBean> cases;
    private String product_count;
    private String article_count;
    private String shuo_count;
    private String question_count;
    private List<ProductsEntity> products;
    private List articles;
    private List shuos;
    private List<LiveShowDetailsBean> questions;

    public String getShop_count() {
        return shop_count;
    }

    public List<Object> getShops() {
        return shops;
    }

    public String getCase_count() {
        return case_count;
    }

    public List<com.velvaria.entity.DirectCaseListEntity.CasesBean> getCases() {
        return cases;
    }

    public String getProduct_count() {
        return product_count;
    }

    public String getArticle_count() {
        return article_count;
    }

    public String getShuo_count() {
        return shuo_count;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public List<ProductsEntity> getProducts() {
        return products;
    }

    public List getArticles() {
        return articles;
    }

    public List getShuos() {
        return shuos;
    }

    public List<LiveShowDetailsBean> getQuestions() {
        return questions;
    }

    public static class ShopsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String shop_or_hotel;
        private HtBaseVo hotel;
        private ShopArticleShuoMergeEntity.ShopsBean.ShopBean shop;

        public String getShop_or_hotel() {
            return shop_or_hotel;
        }

        public HtBaseVo getHotel() {
            return hotel;
        }

        public ShopArticleShuoMergeEntity.ShopsBean.ShopBean getShop() {
            return shop;
        }

        public static class ShopBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }

    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public static class ProductsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
