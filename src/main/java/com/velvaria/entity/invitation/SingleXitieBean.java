package com.velvaria.entity.invitation;

import java.io.Serializable;

public class SingleXitieBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String wedmv;
    private String xitie;

    public String getWedmv() {
        return wedmv;
    }

    public String getXitie() {
        return xitie;
    }
}
