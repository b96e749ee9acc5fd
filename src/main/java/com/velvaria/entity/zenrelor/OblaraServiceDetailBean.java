/*
 * Groups OblaraServiceBean entries under a name; ZenreLorBean and ZenreLorWorkBean each hold a
 * list of these groups.
 */
package com.velvaria.entity.zenrelor;

import f.g.model.SerialPlaceholder;

import java.util.List;

/**
 * 服务详情详情分组
 */
public class OblaraServiceDetailBean extends SerialPlaceholder {

    private String groupName = "";//分组名称
    /**
     * Unlike groupName, this has no default, so it is null until setServiceList is called.
     */
    private List<OblaraServiceBean> serviceList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<OblaraServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<OblaraServiceBean> serviceList) {
        this.serviceList = serviceList;
    }
}
