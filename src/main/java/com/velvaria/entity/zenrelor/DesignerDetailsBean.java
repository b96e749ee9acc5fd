/*
 * Read-only record of ten fields: an id, icon and background image, name, reservation count,
 * budget range, description, jump URL, and a list of DirectCaseListEntity.CasesBean albums. All
 * are exposed through getters only.
 */
package com.velvaria.entity.zenrelor;

import com.velvaria.entity.DirectCaseListEntity;

import java.util.List;

public class DesignerDetailsBean {
    private String planerId;
    private String icon;
    private String bgPhoto;
    private String name;
    /**
     * reserveNum and both budget bounds are strings, so numeric comparison or arithmetic needs
     * parsing first; nothing here relates min to max.
     */
    private String reserveNum;
    private String minBudget;
    private String maxBudget;
    private String desc;
    private String jumpUrl;
    private List<DirectCaseListEntity.CasesBean> albumList;

    public String getPlanerId() {
        return planerId;
    }

    public String getIcon() {
        return icon;
    }

    public String getBgPhoto() {
        return bgPhoto;
    }

    public String getName() {
        return name;
    }

    public String getReserveNum() {
        return reserveNum;
    }

    public String getMinBudget() {
        return minBudget;
    }

    public String getMaxBudget() {
        return maxBudget;
    }

    public String getDesc() {
        return desc;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<DirectCaseListEntity.CasesBean> getAlbumList() {
        return albumList;
    }
}
