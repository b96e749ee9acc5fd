/*
 * Holds one home-page selection response as plain data. It carries a count string, an int flag, a
 * list of choice items (each may hold a nested real-data record) and a list of article entries. No
 * constructor or parsing code is declared and most fields have only getters, so instances are
 * filled from outside the class and then read through the getters. Every class here implements
 * Serializable, so a whole response, nested lists included, can be written with Java serialization
 * as one object graph.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class HomePageSelectEntity implements Serializable {
    /**
     * Fixed version id for Java serialization. Keeping it at 1L lets earlier serialized instances
     * still be read after compatible field changes; changing it makes reading them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Kept as text, not a number. The class never parses it, so callers must convert it themselves
     * and handle an empty or non-numeric value.
     */
    private String count;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int flag;
    /**
     * Elements must be Serializable, since serializing the outer object writes each element; both
     * nested bean types here implement it.
     */
    private List<HomePageSelectEntity.ChoiceItemBean> choice_item;
    private List<HomePageSelectEntity.GetarticlesBean> getarticles;

    public String getCount() {
        return count;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object. The result is null if the list was never set.
     */
    public List<HomePageSelectEntity.ChoiceItemBean> getChoice_item() {
        return choice_item;
    }

    public List<HomePageSelectEntity.GetarticlesBean> getGetarticles() {
        return getarticles;
    }

    /**
     * One selected entry: type, rela_id, type_name, cover_url and desc strings, plus an optional
     * real_data record with detail fields. Like the outer class it has getters only, so its values
     * come from whatever populated the response.
     */
    public static class ChoiceItemBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Null unless set, so check it before reading the nested fields.
         */
        private HomePageSelectEntity.ChoiceItemBean.RealDataBean real_data;
        private String type;
        private String rela_id;
        private String type_name;
        private String cover_url;
        private String desc;

        public HomePageSelectEntity.ChoiceItemBean.RealDataBean getReal_data() {
            return real_data;
        }

        public String getType() {
            return type;
        }

        public String getRela_id() {
            return rela_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Flat detail record for a choice entry. Every field is a String except attr_values and
         * phot_items, which are string lists. Only is_favorite can be changed after population.
         */
        public static class RealDataBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String als_num;
            private String tc_num;
            private String view_num;
            private String shop_id;
            private String shop_name;
            private String logo;
            private String phone;
            private String album_id;
            private List<String> attr_values;
            private List<String> phot_items;
            private String is_favorite;
            private String pid;
            private String views;
            private String min_price;
            private String title;
            private String lavel;
            private String area;
            private String max_count;
            private String photo_count;
            private String intro;
            private String market_price;
            private String content;
            private String nick_name;
            private String is_direct;
            private String url;

            public String getAls_num() {
                return als_num;
            }

            public String getTc_num() {
                return tc_num;
            }

            public String getView_num() {
                return view_num;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getPhone() {
                return phone;
            }

            public String getAlbum_id() {
                return album_id;
            }

            /**
             * Returns the live list, not a copy, so edits to the result edit this record; null if
             * never set.
             */
            public List<String> getAttr_values() {
                return attr_values;
            }

            public List<String> getPhot_items() {
                return phot_items;
            }

            public String getIs_favorite() {
                return is_favorite;
            }

            /**
             * The only setter in this record, so is_favorite is the one value a caller can change
             * in place. It updates this object alone and notifies nothing else.
             */
            public void setIs_favorite(String is_favorite) {
                this.is_favorite = is_favorite;
            }

            public String getPid() {
                return pid;
            }

            public String getViews() {
                return views;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getTitle() {
                return title;
            }

            public String getLavel() {
                return lavel;
            }

            public String getArea() {
                return area;
            }

            public String getMax_count() {
                return max_count;
            }

            public String getPhoto_count() {
                return photo_count;
            }

            public String getIntro() {
                return intro;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getContent() {
                return content;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getIs_direct() {
                return is_direct;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Article entry with many of the same field names as RealDataBean, but a separate type, so one
     * cannot be passed where the other is expected.
     */
    public static class GetarticlesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The first eight fields, als_num through item_id, have setters and can be changed after
         * population; the fields from type onward are read-only.
         */
        private String als_num;
        private String tc_num;
        private String view_num;
        private String shop_id;
        private String sj_title;
        private String logo;
        private String phone;
        private String item_id;
        private String type;
        private String is_direct;
        private String url;
        private String title;
        private String views;
        private String min_price;
        private String lavel;
        private String area;
        private String max_count;
        private String desc;
        private String cat_title;
        private String intro;
        private String photo;
        private String alcount;
        /**
         * price and market_price are held as text; nothing here compares or converts them.
         */
        private String price;
        private String market_price;

        public String getAls_num() {
            return als_num;
        }

        /**
         * Plain assignment with no checks, so null or an empty string is stored as given.
         */
        public void setAls_num(String als_num) {
            this.als_num = als_num;
        }

        public String getTc_num() {
            return tc_num;
        }

        public void setTc_num(String tc_num) {
            this.tc_num = tc_num;
        }

        public String getView_num() {
            return view_num;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getSj_title() {
            return sj_title;
        }

        public void setSj_title(String sj_title) {
            this.sj_title = sj_title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getType() {
            return type;
        }

        public String getIs_direct() {
            return is_direct;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getViews() {
            return views;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getLavel() {
            return lavel;
        }

        public String getArea() {
            return area;
        }

        public String getMax_count() {
            return max_count;
        }

        public String getDesc() {
            return desc;
        }

        public String getCat_title() {
            return cat_title;
        }

        public String getIntro() {
            return intro;
        }

        public String getPhoto() {
            return photo;
        }

        public String getAlcount() {
            return alcount;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }
    }
}
