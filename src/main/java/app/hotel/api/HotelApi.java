/*
 * Declares a Retrofit service interface in which each method maps one HTTP endpoint, relative to a
 * base URL configured by the code that builds the service, to a Call the caller executes or
 * enqueues. Most methods wrap their payload in MJBaseHttpResult with a typed entity, while
 * getCalendar, fetchCoupon and getArticleDetail return the raw body as a String. GET methods send
 * their arguments as query-string pairs through @Query or @QueryMap, and the POST methods send
 * form fields through @FieldMap, which Retrofit accepts only together with @FormUrlEncoded. The
 * methods share no state, so they can be called in any order.
 */
package app.hotel.api;

import com.velvaria.entity.ChatQueryBean;
import com.velvaria.entity.ChatRegisterBean;
import com.velvaria.entity.CollectionBean;
import com.velvaria.entity.hotel.ConditionsSingleEntity;
import com.velvaria.entity.hotel.CouponsListEntity;
import com.velvaria.entity.hotel.CouponsTabEntity;
import com.velvaria.entity.hotel.HotelConditionListBean;
import com.velvaria.entity.hotel.HotelDetailSingleHeaderEntity;
import com.velvaria.entity.hotel.HotelHallListEntity;
import com.velvaria.entity.hotel.HotelHomeEntity;
import com.velvaria.entity.hotel.HotelHomeNewEntity;
import com.velvaria.entity.hotel.HotelHotListEntity;
import com.velvaria.entity.hotel.HotelListBannerEntity;
import com.velvaria.entity.hotel.HotelListEntity;
import com.velvaria.entity.hotel.HotelMenuListEntity;
import com.velvaria.entity.hotel.HotelOrderEntity;
import com.velvaria.entity.hotel.HtInfoVo;
import com.velvaria.entity.hotel.HtPhotoVoEntity;
import com.velvaria.entity.hotel.HtdetailEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import androidx.collection.ArrayMap;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds an implementation of this interface at runtime, and every method call returns a
 * fresh Call that is sent only once it is executed or enqueued.
 */
public interface HotelApi {

    /**
     * 日历
     * @param month  月份
     */
    @GET("mijwed/calendar")
    Call<String> getCalendar(@Query("month") String month);

    //优惠券列表
    @GET("api6/ucenter/ucenter-getCoupons440")
    Call<MJBaseHttpResult<CouponsListEntity>> getCoupons(@Query("city_id") String city_id,
                                                         @Query("type_id") String type_id);

    //领取优惠券
    @GET("api6/ucenter/ucenter-fetchCoupon")
    Call<String> fetchCoupon(@QueryMap Map<String, Object> map);

    //优惠券类型列表
    @GET("api6/ucenter/ucenter-getCouponTypeList.html")
    Call<MJBaseHttpResult<CouponsTabEntity>> getCouponTypeList();

    //领取优惠券
    @FormUrlEncoded
    @POST("api6/ucenter/ucenter-toUserCoupon")
    Call<MJBaseHttpResult<String>> claimUserCoupon(@FieldMap Map<String, Object> map);



    /**
     * Each ArrayMap entry becomes one query parameter, so the request carries exactly the keys the
     * caller puts in the map.
     */
    @GET("api6/data-Schedule.html")
    Call<MJBaseHttpResult<String>> getSchedule(@QueryMap ArrayMap<String, String> map);



    /**
     * 筛选列表
     * @return
     */
    @GET("mijwed/ht/list/search")
    Call<MJBaseHttpResult<HotelListEntity>> getHotelListFiltered(@QueryMap ArrayMap<String,String> map);

    /**
     * The same three parameters, uid, item_id and item_type, are used by deleteFavorite below, so
     * a caller can add and remove a favourite with identical arguments.
     */
    @GET("mijwed/member/favorite/add")
    Call<MJBaseHttpResult<CollectionBean>> addFavorite(@Query("uid") String uid, @Query("item_id") String item_id,
                                                       @Query("item_type") String item_type);

    /**
     * Shares the HtInfoVo response type with getHotelHallList, so one entity class has to hold
     * both menu and hall data.
     */
    @GET("mijwed/ht/menu/list")
    Call<MJBaseHttpResult<HtInfoVo>> getHotelMenuList(@Query("hotelId") String hotelId);

    @GET("mijwed/chat/register")
    Call<MJBaseHttpResult<ChatRegisterBean>> registerChat();

    @GET("mijwed/ht/detail")
    Call<MJBaseHttpResult<HtdetailEntity>> getHotelDetail(@Query("hotelId") String hotelId);

    @GET("mijwed/ht/photo/list")
    Call<MJBaseHttpResult<HtPhotoVoEntity>> getHotelPhotos(@Query("hotelId") String hotelId);

    @GET("mijwed/ht/hall/list")
    Call<MJBaseHttpResult<HtInfoVo>> getHotelHallList(@Query("hotelId") String hotelId);

    @GET("mijwed/hotel/getHotelInfo")
    Call<MJBaseHttpResult<HotelDetailSingleHeaderEntity>> getHotelInfo(@Query("uid") String uid,
                                                                       @Query("hotel_id") String hotel_id);

    @GET("mijwed/hotel/getMenus")
    Call<MJBaseHttpResult<HotelMenuListEntity>> getMenus(@Query("hotel_id") String hotel_id);

    @GET("mijwed/hotel/book")
    Call<MJBaseHttpResult<HotelOrderEntity.DataBean>> bookHotel(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api6/article-getArticleDetail.html")
    Call<String> getArticleDetail(@FieldMap Map<String, String> map);

    @GET("mijwed/ht/search/condition")
    Call<MJBaseHttpResult<HotelConditionListBean>> getSearchCondition();

    /**
     * Returns the same HotelListEntity as getHotelListFiltered, but sends its filters as POST form
     * fields instead of GET query parameters.
     */
    @FormUrlEncoded
    @POST("mijwed/hotel/hotel-search")
    Call<MJBaseHttpResult<HotelListEntity>> searchHotels(@FieldMap Map<String, String> map);

    /**
     * The int page and limit values are written into the query as decimal text, for example
     * page=2&limit=20.
     */
    @GET("mijwed/hotel/hotlist")
    Call<MJBaseHttpResult<HotelHotListEntity>> getHotList(@Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/hotel/banner-adv")
    Call<MJBaseHttpResult<HotelListBannerEntity>> getBannerAdv();

    @GET("mijwed/chat/query")
    Call<MJBaseHttpResult<ChatQueryBean>> queryChat(@Query("visit_id") String visit_id, @Query("visit_id2") String visit_id2,
                                                    @Query("visit_type") String visit_type, @Query("visit_type2") String visit_type2,
                                                    @Query("content") String content);

    /**
     * Uses the same path as submitHotelOrder below; this variant takes a free-form map and parses
     * a typed order entity, while that one takes four fixed parameters and returns a String
     * payload.
     */
    @GET("api6/hotel/hotel-order")
    Call<MJBaseHttpResult<HotelOrderEntity.DataBean>> orderHotel(@QueryMap Map<String, Object> map);

    @GET("mijwed/hotel/hotel-getQueryCondition")
    Call<MJBaseHttpResult<ConditionsSingleEntity>> getQueryCondition();

    @GET("mijwed/member/favorite/delete")
    Call<MJBaseHttpResult<CollectionBean>> deleteFavorite(@Query("uid") String uid, @Query("item_id") String item_id,
                                                          @Query("item_type") String item_type);

    @GET("api6/hotel-yuyuelook.html")
    Call<MJBaseHttpResult<String>> bookHotelVisit(@QueryMap ArrayMap<String, String> map);

    @GET("api6/hotel/hotel-order")
    Call<MJBaseHttpResult<String>> submitHotelOrder(@Query("uid") String uid, @Query("date") String date,
                                                    @Query("mobile") String mobile, @Query("hotel_id") String hotel_id);

    @GET("mijwed/ht/homepage")
    Call<MJBaseHttpResult<HotelHomeEntity>> getHotelHome();

    /**
     * page and limit are passed as Strings here, unlike getHotList, which takes ints.
     */
    @GET("mijwed/hotel/index")
    Call<MJBaseHttpResult<HotelHomeNewEntity>> getHotelIndex(@Query("page") String page, @Query("limit") String limit,
                                                             @Query("hotel_id") String hotel_id);

    @GET("mijwed/hotel/getHalls")
    Call<MJBaseHttpResult<HotelHallListEntity>> getHalls(@Query("hotel_id") String hotel_id);
}
