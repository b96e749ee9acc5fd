/*
 * Retrofit interface declaring the live-show HTTP endpoints: one form-encoded POST that creates a
 * live show and returns the raw body as a String, and five GETs whose replies are wrapped in
 * MJBaseHttpResult. Each method only builds a Call, which the caller must enqueue or execute.
 */
package app.liveshow.api;

import androidx.collection.ArrayMap;

import com.velvaria.entity.LiveShowNewHotTopicEntity;
import com.velvaria.entity.LiveShowSendMessageDate;
import com.velvaria.entity.SendQuestionSearchEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LiveShowApi {
    /**
     * 创建直播
     */
    @FormUrlEncoded
    @POST("mijwed/zhibo/create")
    Call<String> createLive(@FieldMap ArrayMap<String, Object> map);

    /**
     * Takes no parameters; the reply holds the data the create-live page needs before a show is
     * created.
     */
    @GET("mijwed/zhibo/create/prehandle")
    Call<MJBaseHttpResult<LiveShowSendMessageDate>> prepareCreate();


    @GET("mijwed/shuo/topic/head")
    Call<MJBaseHttpResult<LiveShowNewHotTopicEntity>> getTopicHead(@Query("topic_id") String id);

    /**
     * Every entry in the map becomes a query parameter, so paging and filters are chosen entirely
     * by the caller.
     */
    @GET("mijwed/shuo/topic/list")
    Call<MJBaseHttpResult<LiveShowNewHotTopicEntity>> getTopicList(@QueryMap ArrayMap<String, Object> map);

    @GET("api6/zhibo/opensearch-search")
    Call<MJBaseHttpResult<SendQuestionSearchEntity>> searchQuestions(@QueryMap ArrayMap<String, Object> map);

    /**
     * Both ids go out as query parameters on a GET, and the reply payload is left untyped as
     * Object.
     */
    @GET("mijwed/zhibo/zan")
    Call<MJBaseHttpResult<Object>> praise(@Query("uid") String uid, @Query("detail_id") String detailId);




}
