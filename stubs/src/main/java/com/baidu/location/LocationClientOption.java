// Stand-in for the Baidu location SDK (com.baidu.location): the options are kept but change
// nothing, since the stand-in client always reports its fixed location.
package com.baidu.location;

public class LocationClientOption {

    private String coorType = "bd09ll";
    private String addrType = "";
    private String prodName = "";
    private int scanSpan;
    private boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
