package com.velvaria.entity;

import java.util.List;

public class DirectHomeEntity {
    private String tips;
    private String shop_info;
    private List<AdsBean> ads;
    private List<AdsBean> mij_ox_ads;
    private List<HeadlinesBean> headlines;
    private List<AdsBean> active_area;
    private List<AdsBean> promise_advs;
    private List<ShopProductsEntity.ProductsBean> hot_prods;
    private List<DirectCaseListEntity.CasesBean> cases;
    private List<Object> case_tag;
    private List<DirectHomeEntity.StoryBean> story;
    private DirectHomeEntity.More_store_urlBean more_store_url;
    private List<AdsBean> foot_area;

    public String getTips() {
        return tips;
    }

    public String getShop_info() {
        return shop_info;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<AdsBean> getMij_ox_ads() {
        return mij_ox_ads;
    }

    public List<HeadlinesBean> getHeadlines() {
        return headlines;
    }

    public List<AdsBean> getActive_area() {
        return active_area;
    }

    public List<AdsBean> getPromise_advs() {
        return promise_advs;
    }

    public List<ShopProductsEntity.ProductsBean> getHot_prods() {
        return hot_prods;
    }

    public List<DirectCaseListEntity.CasesBean> getCases() {
        return cases;
    }

    public List<Object> getCase_tag() {
        return case_tag;
    }

    public List<DirectHomeEntity.StoryBean> getStory() {
        return story;
    }

    public DirectHomeEntity.More_store_urlBean getMore_store_url() {
        return more_store_url;
    }

    public List<AdsBean> getFoot_area() {
        return foot_area;
    }

    public static class StoryBean {
        private String desc;
        private PhotosBean photo;
        private UserBaseBean user;
        private String url;
        private ShareBean share;

        public String getDesc() {
            return desc;
        }

        public PhotosBean getPhoto() {
            return photo;
        }

        public UserBaseBean getUser() {
            return user;
        }

        public String getUrl() {
            return url;
        }

        public ShareBean getShare() {
            return share;
        }
    }

    public static class More_store_urlBean {
    }
}
