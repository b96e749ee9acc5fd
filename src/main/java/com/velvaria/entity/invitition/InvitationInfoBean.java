/*
 * Mutable, serializable holder for an invitation's place and names. It keeps a longitude, a
 * latitude, an address text, two name fields, wed_date and wed_nl, all as strings. Each getter and
 * setter passes values straight through with no checks, so null, empty or malformed values are
 * stored exactly as given.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;

public class InvitationInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Coordinates are kept as text rather than numbers, so a caller that needs to compute with
     * them must parse them and handle bad input itself.
     */
    private String addr_lng;
    private String addr_lat;
    private String address;
    private String xl_name;
    private String xn_name;
    /**
     * Free text with no format enforced; nothing here checks or converts it to a date type.
     */
    private String wed_date;
    private String wed_nl;

    public String getAddr_lng() {
        return addr_lng;
    }

    public void setAddr_lng(String addr_lng) {
        this.addr_lng = addr_lng;
    }

    public String getAddr_lat() {
        return addr_lat;
    }

    public void setAddr_lat(String addr_lat) {
        this.addr_lat = addr_lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getXl_name() {
        return xl_name;
    }

    public void setXl_name(String xl_name) {
        this.xl_name = xl_name;
    }

    public String getXn_name() {
        return xn_name;
    }

    public void setXn_name(String xn_name) {
        this.xn_name = xn_name;
    }

    public String getWed_date() {
        return wed_date;
    }

    public void setWed_date(String wed_date) {
        this.wed_date = wed_date;
    }

    public String getWed_nl() {
        return wed_nl;
    }

    public void setWed_nl(String wed_nl) {
        this.wed_nl = wed_nl;
    }
}
