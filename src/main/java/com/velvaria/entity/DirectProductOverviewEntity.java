/*
 * Holds a product overview: top photos, two bottom photo blocks typed as adverts, grouped skus,
 * publish details and related cases. Skus nest two levels deep, so a single sku is reached as
 * getSku_group_list().get(i).getSkuList().get(j), and any level may be null. Every class here is
 * Serializable with a fixed serialVersionUID of 1L.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class DirectProductOverviewEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<PhotosBean> photos;
    private List<AdsBean> bottom1_photos;
    private List<AdsBean> bottom2_photos;
    private List<DirectProductOverviewEntity.SkuGroupListBean> sku_group_list;
    private DirectProductOverviewEntity.PublishBean publish;
    /**
     * Reuses DirectCaseListEntity.CasesBean, the same case type that DirectHomeEntity.cases holds.
     */
    private List<DirectCaseListEntity.CasesBean> case_list;

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public List<AdsBean> getBottom1_photos() {
        return bottom1_photos;
    }

    public List<AdsBean> getBottom2_photos() {
        return bottom2_photos;
    }

    public List<DirectProductOverviewEntity.SkuGroupListBean> getSku_group_list() {
        return sku_group_list;
    }

    public DirectProductOverviewEntity.PublishBean getPublish() {
        return publish;
    }

    public List<DirectCaseListEntity.CasesBean> getCase_list() {
        return case_list;
    }

    public static class SkuGroupListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<DirectProductOverviewEntity.SkuGroupListBean.SkuListBean> skuList;
        private String groupName;
        /**
         * The group price and each SkuListBean price are separate strings; nothing here derives
         * one from the other or checks that they agree.
         */
        private String price;
        private PhotosBean photo;

        public List<DirectProductOverviewEntity.SkuGroupListBean.SkuListBean> getSkuList() {
            return skuList;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getPrice() {
            return price;
        }

        public PhotosBean getPhoto() {
            return photo;
        }

        public static class SkuListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String skuId;
            private String skuName;
            /**
             * Holds a List of PhotosBean, so one sku can carry several photos.
             */
            private List<PhotosBean> photo;
            private String price;
            /**
             * upgradeConfig is a list of plain strings with no structure imposed here.
             */
            private List<String> upgradeConfig;

            public String getSkuId() {
                return skuId;
            }

            public String getSkuName() {
                return skuName;
            }

            public List<PhotosBean> getPhoto() {
                return photo;
            }

            public String getPrice() {
                return price;
            }

            public List<String> getUpgradeConfig() {
                return upgradeConfig;
            }
        }
    }

    public static class PublishBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String time;
        private String addr;
        /**
         * size is a list of strings, so one publish entry can carry several sizes.
         */
        private List<String> size;

        public String getTime() {
            return time;
        }

        public String getAddr() {
            return addr;
        }

        public List<String> getSize() {
            return size;
        }
    }
}
