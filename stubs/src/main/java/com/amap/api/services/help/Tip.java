// Stand-in for the AMap (Gaode) search SDK's input-tip result, which needs the vendor's map cloud.
// Only the members the app calls; nothing here queries anything.
package com.amap.api.services.help;

/**
 * One place suggestion of an input-tip search: its name and district.
 */
public class Tip {

    private String name;
    private String district;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
