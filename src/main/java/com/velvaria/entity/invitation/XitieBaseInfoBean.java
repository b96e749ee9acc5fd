/*
 * Holds base details as eight strings, each with a getter and an unchecked setter. It is reached
 * through XitieBean.getBaseInfo and XitieWedingInfoBean.getInvitationInfo.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

public class XitieBaseInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The coordinates are text: any map or distance use must parse both, for example "116.4" to
     * 116.4, and handle null or blank values, since the setters accept any string.
     */
    private String addrLng;
    private String addrLat;
    private String xlName;
    private String xnName;
    private String sxName;
    /**
     * wedDate and wedNL are stored side by side, with no conversion or consistency check between
     * them.
     */
    private String wedDate;
    private String wedNL;
    private String address;

    public String getAddrLng() {
        return addrLng;
    }

    public void setAddrLng(String addrLng) {
        this.addrLng = addrLng;
    }

    public String getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public String getXlName() {
        return xlName;
    }

    public void setXlName(String xlName) {
        this.xlName = xlName;
    }

    public String getXnName() {
        return xnName;
    }

    public void setXnName(String xnName) {
        this.xnName = xnName;
    }

    public String getSxName() {
        return sxName;
    }

    public void setSxName(String sxName) {
        this.sxName = sxName;
    }

    public String getWedDate() {
        return wedDate;
    }

    public void setWedDate(String wedDate) {
        this.wedDate = wedDate;
    }

    public String getWedNL() {
        return wedNL;
    }

    public void setWedNL(String wedNL) {
        this.wedNL = wedNL;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
