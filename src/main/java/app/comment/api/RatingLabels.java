/*
 * Holds the fixed label strings for reviewer tags and rating levels, plus a map from a score of 1
 * to 5 to its rating label.
 */
package app.comment.api;

import java.util.HashMap;
import java.util.Map;

public class RatingLabels {
    //用户打分标签定义
    public static final String tagBoughtPackage = "我买过商家套餐";
    public static final String tagVisitedStore = "我到过实体门店";
    public static final String tagHeldWedding = "我在这里办过婚礼";
    public static final String tagVisitedHotel = "我到过此酒店";
    public static final String ratingVeryGood = "非常满意";
    public static final String ratingGood = "满意";
    public static final String ratingAverage = "一般般";
    public static final String ratingBad = "不满意";
    public static final Float rating1 = 1.0F;
    public static final Float rating2 = 2.0F;
    public static final Float rating3 = 3.0F;
    public static final Float rating4 = 4.0F;
    public static final Float rating5 = 5.0F;
    /**
     * Lookups need an exact Float key such as 4.0F. Scores 1 and 2 both map to ratingBad, and a
     * fractional score like 3.5 or any value outside 1 to 5 returns null.
     */
    public static final Map<Float, String> ratingLabels = new HashMap<Float, String>() {
        {
            put(rating1, ratingBad);
            put(rating2, ratingBad);
            put(rating3, ratingAverage);
            put(rating4, ratingGood);
            put(rating5, ratingVeryGood);
        }
    };
}
