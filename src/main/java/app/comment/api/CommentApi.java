/*
 * Declares three Retrofit endpoints for the comment feature. One is a JSON-body POST that creates
 * a comment, one is a GET that fetches a hotel's wedding schedule for a date through query
 * parameters, and one is a form-encoded POST that submits a shop comment from a field map. Each
 * returns a Call wrapping MJBaseHttpResult, which the caller must enqueue or execute.
 */
package app.comment.api;

import com.velvaria.entity.CommentCreateRequestJson;
import com.velvaria.entity.hotel.HotelScheduleListEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;

public interface CommentApi {
    /**
     * 评论创建
     */
    @POST("mijwed/unified/comment/create")
    Call<MJBaseHttpResult<Object>> createComment(@Body CommentCreateRequestJson json);

    /**
     * 获取酒店婚礼档期
     */
    @GET("mijwed/hotel/schedule")
    Call<MJBaseHttpResult<HotelScheduleListEntity>> getHotelSchedule(@Query("hotel_id") String hotelId, @Query("schedule_date") String scheduleDate);

    /**
     * 提交商家评论
     */
    @FormUrlEncoded
    @POST("api6/shop/shop-toComment")
    Call<MJBaseHttpResult<String>> uploadShopComment(@FieldMap Map<String, Object> params);
}
