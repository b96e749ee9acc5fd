/*
 * Groups several result lists into one object: shops, cases, products, articles, shuos and
 * questions. Each list sits beside a count kept as a string, and a separate total_count is added.
 * The counts are stored, not computed from the lists, so they need not match list sizes. Each
 * ShopsBean carries both a hotel (HtBaseVo) and a ShopBean with a shop_or_hotel string beside
 * them. ShopBean nests a Shop_infoBean holding price and grade details.
 */
package com.velvaria.entity;

import com.velvaria.entity.hotel.BusinessEntify;
import com.velvaria.entity.hotel.HtBaseVo;

import java.io.Serializable;
import java.util.List;

public class ShopArticleShuoMergeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shop_count;
    /**
     * Inside this class, ShopsBean resolves to the nested ShopsBean declared below, not to a
     * package-level class of the same simple name.
     */
    private List<ShopsBean> shops;
    private String case_count;
    /**
     * The fully qualified DirectCaseListEntity.CasesBean is needed because the nested, field-less
     * CasesBean below would otherwise shadow it.
     */
    private List<com.velvaria.entity.DirectCaseListEntity.CasesBean> cases;
    private String product_count;
    private String article_count;
    private String shuo_count;
    private String question_count;
    /**
     * Holds ProductsEntity objects, not the empty nested ProductsBean declared at the end of this
     * class.
     */
    private List<ProductsEntity> products;
    private List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articles;
    private List<LiveShowDetailsBean> shuos;
    private List<LiveShowDetailsBean> questions;
    /**
     * A separate string. Nothing here sums the per-kind counts into it, so it may disagree with
     * them.
     */
    private String total_count;

    public String getShop_count() {
        return shop_count;
    }

    public List<ShopsBean> getShops() {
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

    public List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> getArticles() {
        return articles;
    }

    public List<LiveShowDetailsBean> getShuos() {
        return shuos;
    }

    public List<LiveShowDetailsBean> getQuestions() {
        return questions;
    }

    public String getTotal_count() {
        return total_count;
    }

    /**
     * One shop entry: a hotel and a shop bean side by side, a shop_or_hotel string and a
     * browse_time string. None of these fields can be set from this class.
     */
    public static class ShopsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String shop_or_hotel;
        private HtBaseVo hotel;
        private ShopArticleShuoMergeEntity.ShopsBean.ShopBean shop;
        private String browse_time;

        public String getShop_or_hotel() {
            return shop_or_hotel;
        }

        public HtBaseVo getHotel() {
            return hotel;
        }

        public ShopArticleShuoMergeEntity.ShopsBean.ShopBean getShop() {
            return shop;
        }

        public String getBrowse_time() {
            return browse_time;
        }

        /**
         * Basic shop identity plus a Shop_infoBean and a list of BusinessEntify.PromotionsBean.
         * shop_id and shop_name appear again in Shop_infoBean, and nothing here keeps the two
         * copies in step.
         */
        public static class ShopBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String shop_name;
            private String logo;
            private String shop_id;
            private ShopArticleShuoMergeEntity.ShopsBean.ShopBean.Shop_infoBean shop_info;
            private List<BusinessEntify.PromotionsBean> promotions;

            public String getShop_name() {
                return shop_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getShop_id() {
                return shop_id;
            }

            public ShopArticleShuoMergeEntity.ShopsBean.ShopBean.Shop_infoBean getShop_info() {
                return shop_info;
            }

            public List<BusinessEntify.PromotionsBean> getPromotions() {
                return promotions;
            }

            /**
             * Detail fields for one shop. price is an int that reads 0 when never filled, while
             * grade, set_num and cate_num stay strings.
             */
            public static class Shop_infoBean implements Serializable {
                private static final long serialVersionUID = 1L;
                private String shop_id;
                private String photo;
                private String shop_name;
                private int price;
                private String grade;
                private String set_num;
                private String cate_num;
                private String area;

                public String getShop_id() {
                    return shop_id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public int getPrice() {
                    return price;
                }

                public String getGrade() {
                    return grade;
                }

                public String getSet_num() {
                    return set_num;
                }

                public String getCate_num() {
                    return cate_num;
                }

                public String getArea() {
                    return area;
                }
            }
        }
    }

    /**
     * Declares no fields. The cases list above uses DirectCaseListEntity.CasesBean instead.
     */
    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Declares no fields. The products list above uses ProductsEntity instead.
     */
    public static class ProductsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
