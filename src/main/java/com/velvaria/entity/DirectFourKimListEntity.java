package com.velvaria.entity;

import java.util.List;

public class DirectFourKimListEntity {
    private List<DirectFourKimListEntity.DetailsBean> details;
    private String total_count;

    public List<DirectFourKimListEntity.DetailsBean> getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }

    public static class DetailsBean {
        private UserBaseBean user;
        private String case_num;
        private String gz_num;
        private String is_gz;
        private DirectFourKimListEntity.DetailsBean.CasesBean cases;

        public UserBaseBean getUser() {
            return user;
        }

        public String getCase_num() {
            return case_num;
        }

        public String getGz_num() {
            return gz_num;
        }

        public String getIs_gz() {
            return is_gz;
        }

        public void setIs_gz(String is_gz) {
            this.is_gz = is_gz;
        }

        public DirectFourKimListEntity.DetailsBean.CasesBean getCases() {
            return cases;
        }

        public static class CasesBean {
        }
    }
}
