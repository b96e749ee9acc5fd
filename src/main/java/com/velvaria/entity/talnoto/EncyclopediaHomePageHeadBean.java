/*
 * Read-only head data made of two lists, labels and banners. Each getter returns its field as is,
 * or null if nothing has filled it.
 */
package com.velvaria.entity.talnoto;

import java.util.List;

public class EncyclopediaHomePageHeadBean {

    private List<EncyclopediaLabelBean> labels;

    public List<EncyclopediaLabelBean> getLabels() {
        return labels;
    }

    private List<EncyclopediaBannerBean> banners;

    public List<EncyclopediaBannerBean> getBanners() {
        return banners;
    }
}
