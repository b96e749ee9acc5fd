/*
 * Serializable shop record that groups a shop info bean with a list of promotion beans, each a
 * type and desc string pair. Values reach the private fields only from outside the class, since
 * none of the three nested types has setters or constructors that set them. The getters return the
 * stored references directly, so changing the returned list changes the bean.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.PhotosBean;

import java.io.Serializable;
import java.util.List;

public class BusinessEntify implements Serializable {
    /**
     * A fixed serialVersionUID on the outer class and on each nested bean keeps their serialized
     * forms stable.
     */
    private static final long serialVersionUID = 1L;
    private BusinessEntify.ShopInfoBean shop_info;
    private List<BusinessEntify.PromotionsBean> promotions;

    public BusinessEntify.ShopInfoBean getShop_info() {
        return shop_info;
    }

    public List<BusinessEntify.PromotionsBean> getPromotions() {
        return promotions;
    }

    /**
     * Shop summary whose photo is a plain string; price is the one int field, so it reads 0 when
     * absent, while counts such as set_num and cate_num stay strings.
     */
    public static class ShopInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String cat_name;
        private String shop_name;
        private int price;
        private String grade;
        private String set_num;
        private String cate_num;
        private String area;
        private String shop_id;
        private String photo;
        private String direct_shop;

        public String getCat_name() {
            return cat_name;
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

        public String getShop_id() {
            return shop_id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getDirect_shop() {
            return direct_shop;
        }
    }

    /**
     * One promotion line: a type string and its description.
     */
    public static class PromotionsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String type;
        private String desc;

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Holds the same shop fields as ShopInfoBean, but stores the photo as a PhotosBean object
     * instead of a string and has no cat_name. Code reading one cannot treat it as the other.
     */
    public static class Shop_infoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String shop_id;
        private PhotosBean photo;
        private String shop_name;
        private int price;
        private String grade;
        private String direct_shop;
        private String set_num;
        private String cate_num;
        private String area;

        public String getShop_id() {
            return shop_id;
        }

        public PhotosBean getPhoto() {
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

        public String getDirect_shop() {
            return direct_shop;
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
