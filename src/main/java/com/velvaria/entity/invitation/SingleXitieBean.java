/*
 * Holds two XitieBean slots, wedmv and xitie, of the same type; either one may be null
 * independently of the other.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

public class SingleXitieBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private XitieBean wedmv;
    private XitieBean xitie;

    public XitieBean getWedmv() {
        return wedmv;
    }

    public XitieBean getXitie() {
        return xitie;
    }
}
