package com.velvaria.entity;

/**
 * Filename: com.velvaria.entity.WeddingPlanerEvaluation.java 婚礼策划人评价
 * 
 */

public class WeddingPlanerEvaluation {

    /**
     * 评论id
     */
    private String id;

    /**
     * 婚礼策划人id
     */
    private String weddingPlanerId;

    /**
     * 星级
     */
    private String starCount;
    
}
