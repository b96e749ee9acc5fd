/*
 * Collects the content of one home page in a single object: tips with their display settings, the
 * shop's info, several advert lists, headlines, hot products, cases with their tags, stories, a
 * store link and a footer area. Five lists share the AdsBean type, so each advert block is told
 * apart only by the field that holds it. The class reuses nested types from ShopProductsEntity,
 * DirectCaseListEntity and TagsEntity, and its own StoryBean is also used by
 * DirectStoryListEntity.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectHomeEntity {
    /**
     * This field and the nested class's own list are both named tips, so the tip list is reached
     * as getTips().getTips() and its settings as getTips().getTips_cfg().
     */
    private DirectHomeEntity.TipsEntity tips;
    private DirectHomeEntity.ShopInfoBean shop_info;
    private List<AdsBean> ads;
    private List<AdsBean> mij_ox_ads;
    private List<HeadlinesBean> headlines;
    private List<AdsBean> active_area;
    private List<AdsBean> promise_advs;
    private List<ShopProductsEntity.ProductsBean> hot_prods;
    private List<DirectCaseListEntity.CasesBean> cases;
    private List<TagsEntity.TagsBean> case_tag;
    private List<DirectHomeEntity.StoryBean> story;
    /**
     * This is a single link string, unlike the other fields, which hold lists or beans.
     */
    private String more_store_url;
    private List<AdsBean> foot_area;

    public DirectHomeEntity.TipsEntity getTips() {
        return tips;
    }

    public DirectHomeEntity.ShopInfoBean getShop_info() {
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

    public List<TagsEntity.TagsBean> getCase_tag() {
        return case_tag;
    }

    public List<DirectHomeEntity.StoryBean> getStory() {
        return story;
    }

    public String getMore_store_url() {
        return more_store_url;
    }

    public List<AdsBean> getFoot_area() {
        return foot_area;
    }

    /**
     * StoryBean is shared with DirectStoryListEntity, so adding or renaming a field here changes
     * what both the home page and the story list expose.
     */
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

    public static class TipsEntity {
        private List<TipsBean> tips;
        private TipsCfgBean tips_cfg;

        public List<TipsBean> getTips() {
            return tips;
        }

        public TipsCfgBean getTips_cfg() {
            return tips_cfg;
        }

        public static class TipsBean {
            private String title;
            private String content;
            private String icon;
            private String product_id;
            private String comment_id;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getIcon() {
                return icon;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getComment_id() {
                return comment_id;
            }
        }

        public static class TipsCfgBean {
            /**
             * These four settings are ints, and an int field left unassigned reads as 0, so
             * callers cannot tell an absent setting from an explicit zero.
             */
            private int is_loop;
            private int interval_time;
            private int display_time;
            private int first_delay_time;

            public int getIs_loop() {
                return is_loop;
            }

            public int getInterval_time() {
                return interval_time;
            }

            public int getDisplay_time() {
                return display_time;
            }

            public int getFirst_delay_time() {
                return first_delay_time;
            }
        }
    }

    /**
     * This ShopInfoBean is a different class from ShopBaseInfoEntity.ShopInfoBean, which
     * DirectProductDetalisEntity uses; despite the shared simple name the two are not
     * interchangeable, so choose imports with care.
     */
    public static class ShopInfoBean {
        private String phone;
        private String shop_id;
        private String name;
        private String join_type;
        /**
         * num is stored as a String; any numeric use needs the caller to parse it.
         */
        private String num;
        private String join_type_ico;

        public String getPhone() {
            return phone;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getName() {
            return name;
        }

        public String getJoin_type() {
            return join_type;
        }

        public String getNum() {
            return num;
        }

        public String getJoin_type_ico() {
            return join_type_ico;
        }
    }
}
