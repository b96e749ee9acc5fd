/*
 * Retrofit endpoints for the shop list. The list query posts String form fields, while the banner
 * and filter-condition calls add each map entry to the URL as a query parameter. Every reply is
 * wrapped in MJBaseHttpResult.
 */
package hotel.shop;

import com.velvaria.entity.WeddingSingleConditionListEntity;
import com.velvaria.entity.hotel.BusinessListEntity;
import com.velvaria.entity.hotel.HotelListBannerEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ShopApi {
    /**
     * Each map entry becomes one form field of the POST.
     */
    @FormUrlEncoded
    @POST("mijwed/shop-query")
    Call<MJBaseHttpResult<BusinessListEntity>> queryShops(@FieldMap Map<String, String> paramMap);

    /**
     * Object values are converted to text when they are added to the query string.
     */
    @GET("mijwed/shop/banner-adv")
    Call<MJBaseHttpResult<HotelListBannerEntity>> getShopBanner(@QueryMap Map<String, Object> paramMap);

    @GET("mijwed/shop-getQueryCondition")
    Call<MJBaseHttpResult<WeddingSingleConditionListEntity>> getQueryCondition(@QueryMap Map<String, Object> paramMap);
}
