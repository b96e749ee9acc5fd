package com.velvaria.entity;

import java.util.List;

public class DescriptionBean {

    /** The parameter details of one product ("api6/shop/product-getParamDetails"). */
    public static class DataBean {
        private String desc;
        private List<ParamsBean> params;

        public String getDesc() {
            return desc;
        }

        public List<ParamsBean> getParams() {
            return params;
        }
    }

    /** One named parameter of a product, such as 服务时长 = 1天. */
    public static class ParamsBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
