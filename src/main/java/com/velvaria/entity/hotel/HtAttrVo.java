/*
 * Serializable holder of a single name string, used by HtBaseVo as the type of its hotelStar.
 */
package com.velvaria.entity.hotel;

import java.io.Serializable;

public class HtAttrVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public String getName() {
        return name;
    }
}
