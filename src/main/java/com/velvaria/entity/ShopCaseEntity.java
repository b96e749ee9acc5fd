/*
 * Holds a list of case summaries and a total_count kept as a String, so callers must convert it
 * before counting. CasesBean is also reused by ShopCaseDetailEntity for recommended cases. It
 * carries a photo, a name, an id and a like_num, each read-only through getters.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private List<ShopCaseEntity.CasesBean> cases;

    public String getTotal_count() {
        return total_count;
    }

    public List<ShopCaseEntity.CasesBean> getCases() {
        return cases;
    }

    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;
        private String name;
        private String id;
        private String like_num;

        public PhotosBean getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getLike_num() {
            return like_num;
        }
    }
}
