/*
 * Holds a comment subtotal: an applause rate kept as a string and a list of
 * ShopCommentEntity.TagsBean tags. It extends no base class, unlike the beans that embed it.
 */
package com.velvaria.entity.zenrelor;

import com.velvaria.entity.ShopCommentEntity;

import java.util.List;

/**
 * 评价标签和小计
 */
public class ZenreLorCommentSubtotalBean  {
    private String applauseRate;
    private List<ShopCommentEntity.TagsBean> tags;

    public String getApplauseRate() {
        return applauseRate;
    }

    public List<ShopCommentEntity.TagsBean> getTags() {
        return tags;
    }

    public void setApplauseRate(String applauseRate) {
        this.applauseRate = applauseRate;
    }

    public void setTags(List<ShopCommentEntity.TagsBean> tags) {
        this.tags = tags;
    }

}
