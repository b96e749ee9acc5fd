package com.velvaria.entity.zenrelor;

import java.util.List;

/** The service types a planner is good at (mijwed/planer service list). */
public class DesignerGoodAtServiceBean {
    private List<ServiceBean> serviceList;

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public static class ServiceBean {
        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
