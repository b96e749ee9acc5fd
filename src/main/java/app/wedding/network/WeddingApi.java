/*
 * Retrofit interface declaring the wedding endpoints; RequestManager obtains an implementation
 * through RetrofitWrapper and calls one method per request. GET methods carry their arguments in
 * the query string, through named @Query parameters or @QueryMap entries. The three POST methods
 * are form-url-encoded and send their map entries as form fields. Most replies parse into
 * MJBaseHttpResult around an entity, the two reply posts parse into HttpResponse, and the office
 * lookup returns a plain String. Each path is relative and resolves against the base URL of the
 * Retrofit instance that creates this interface.
 */
package app.wedding.network;

import com.velvaria.entity.AdsListEntity;
import com.velvaria.entity.ArticleNewBean;
import com.velvaria.entity.ChatQueryBean;
import com.velvaria.entity.ChatRegisterBean;
import com.velvaria.entity.McenterCommentListEntity;
import com.velvaria.entity.MessageIsRead;
import com.velvaria.entity.ToolsMainEntity;
import com.velvaria.entity.WeddingToolsGuideEntity;
import com.velvaria.entity.home.HomeEntity;
import com.velvaria.entity.home.HotKeyEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.Map;

import androidx.collection.ArrayMap;
import app.http.model.HttpResponse;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WeddingApi {

    @GET("mijwed/chat/register")
    Call<MJBaseHttpResult<ChatRegisterBean>> registerChat();

    @GET("mijwed/message/unread/count")
    Call<MJBaseHttpResult<MessageIsRead>> getUnreadCount();

    @FormUrlEncoded
    @POST("mijwed/search/hotkey")
    Call<MJBaseHttpResult<HotKeyEntity.HotKeys>> getHotKeys(@FieldMap Map<String, Object> map);

    /**
     * Java parameter names differ from the wire names: visistTagid goes out as visit_id2 and
     * nextFlag as visit_type2.
     */
    @GET("mijwed/chat/query")
    Call<MJBaseHttpResult<ChatQueryBean>> queryChat(@Query("visit_id") String visistid, @Query("visit_id2") String visistTagid, @Query("visit_type") String visitType, @Query("visit_type2") String nextFlag);

    /**
     * Page and limit are ints here but Strings in the list endpoints below; both end up as text in
     * the query string.
     */
    @GET("mijwed/shop/homepage")
    Call<MJBaseHttpResult<HomeEntity>> getShopHomepage(@Query("page") int page, @Query("limit") int limit);

    @GET("api6/article/article-getCompanions")
    Call<MJBaseHttpResult<ArticleNewBean>> getCompanions(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api6/zhibo-returnComment.html")
    Call<HttpResponse> postNotifyReply(@FieldMap ArrayMap<String, Object> map);

    @GET("api6/article/article-getCompanionList")
    Call<MJBaseHttpResult<WeddingToolsGuideEntity>> getCompanionList(@QueryMap Map<String, Object> map);

    /**
     * The Call yields the response body as a String, without a result wrapper.
     */
    @GET("api6/tools-officeitem.html")
    Call<String> getMarryOffice(@Query("city_id") String cityId);

    @GET("mijwed/config/config-getpopup")
    Call<MJBaseHttpResult<AdsListEntity>> getPopupAds();

    @GET("mijwed/zhibo/recive/reply")
    Call<MJBaseHttpResult<McenterCommentListEntity>> getReplyList(@Query("page") String page, @Query("limit") String limit);

    @GET("mijwed/tool/homepage")
    Call<MJBaseHttpResult<ToolsMainEntity>> getToolHomepage();

    @FormUrlEncoded
    @POST("api6/question-comment.html")
    Call<HttpResponse> postQuestionReply(@FieldMap ArrayMap<String, Object> map);

    /**
     * The comment, zan and reply lists share the same page and limit query names and the same
     * result type.
     */
    @GET("mijwed/zhibo/recive/comment")
    Call<MJBaseHttpResult<McenterCommentListEntity>> getCommentList(@Query("page") String page, @Query("limit") String limit);

    @GET("mijwed/zhibo/recive/zan")
    Call<MJBaseHttpResult<McenterCommentListEntity>> getZanList(@Query("page") String page, @Query("limit") String limit);
}
