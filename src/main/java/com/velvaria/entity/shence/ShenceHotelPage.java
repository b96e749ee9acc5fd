/*
 * Serializable page record combining a hotel parameter object, a booking parameter object, an ad
 * value and a page name. Each field is optional and stays null until set.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceHotelPage implements Serializable {
    private static final long serialVersionUID = 1L;
    private ShenceHotelParam hotelParam;
    private ShenceBookParam bookParam;
    /**
     * A plain String here, unlike ShenceFourKongPage, which holds a ShenceAdvParam object for its
     * ad.
     */
    private String advParam;
    private String pageName;

    public ShenceHotelPage() {
    }

    public ShenceHotelPage(String pageName) {
        this.pageName = pageName;
    }

    public ShenceHotelParam getHotelParam() {
        return hotelParam;
    }

    public void setHotelParam(ShenceHotelParam hotelParam) {
        this.hotelParam = hotelParam;
    }

    public ShenceBookParam getBookParam() {
        return bookParam;
    }

    public void setBookParam(ShenceBookParam bookParam) {
        this.bookParam = bookParam;
    }

    public String getAdvParam() {
        return advParam;
    }

    public void setAdvParam(String advParam) {
        this.advParam = advParam;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
