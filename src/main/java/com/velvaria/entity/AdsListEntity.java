/*
 * Serializable wrapper around a list of ads; getAds hands back the field itself, not a copy.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class AdsListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<AdsBean> ads;

    public List<AdsBean> getAds() {
        return ads;
    }
}
