/*
 * Declares the Retrofit endpoints for the signed-in user's personal center: reading and updating
 * the profile, paged favourites and browse history, follows, assets and withdrawals, WeChat
 * binding, coupons, account cancellation and logout. Each method only builds an unexecuted Call,
 * which a caller must enqueue or execute. Paged lists send `page` and `limit` as query parameters.
 * Most replies are wrapped in MJBaseHttpResult, but the three WeChat binding calls return a raw
 * String, the coupon list returns MyCardBean directly, and cancellation and logout return Void, so
 * their callers read those bodies differently.
 */
package app.profile;

import com.velvaria.entity.CollectionEntity;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.DirectGalleryEntity;
import com.velvaria.entity.LiveShowMyAssetsEntity;
import com.velvaria.entity.LiveShowMyFollowEntity;
import com.velvaria.entity.LiveShowMyRecommendIncomeBean;
import com.velvaria.entity.LiveShowRecordEntity;
import com.velvaria.entity.LiveShowRewardEntity;
import com.velvaria.entity.MineAnswerBean;
import com.velvaria.entity.MyCardBean;
import com.velvaria.entity.PersonalDataEntity;
import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.UserPersonalAttention;
import com.velvaria.entity.article.ArticleListBean;
import com.velvaria.entity.UserPersonalCenterEntity;
import com.velvaria.entity.UserTiXianEntity;
import com.velvaria.entity.hotel.CouponsSingleEntity;
import com.velvaria.entity.personal.RedPackageListBean;
import com.velvaria.entity.personal.RedPackgeBean;
import com.mjhttplibrary.base.MJBaseHttpResult;

import androidx.collection.ArrayMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;

public interface PersonalCenterApi {

    // ===== 个人资料 =====
    @GET("mijwed/me/profile")
    Call<MJBaseHttpResult<PersonalDataEntity>> getProfile();

    /**
     * Sends the given RequestBody unchanged, so its content type and encoding come from whoever
     * builds it.
     */
    @POST("mijwed/me/profile/setting")
    Call<MJBaseHttpResult<String>> updateProfileSetting(@Body RequestBody body);

    /**
     * Posts to the same path as updateProfileSetting, but as form fields, one field per map entry.
     */
    @FormUrlEncoded
    @POST("mijwed/me/profile/setting")
    Call<MJBaseHttpResult<String>> updateProfileSettingForm(@FieldMap ArrayMap<String, String> params);

    @GET("mijwed/me/homepage")
    Call<MJBaseHttpResult<UserPersonalCenterEntity>> getHomepage();

    // ===== 我的收藏 =====
    @GET("mijwed/me/favorite/shuo")
    Call<MJBaseHttpResult<LiveShowMyFollowEntity>> getFavoriteShuo(@Query("page") int page, @Query("limit") int limit);

    /**
     * Favourite questions are parsed into the same entity type as favourite shuo, so one list
     * model can back both tabs.
     */
    @GET("mijwed/me/favorite/question")
    Call<MJBaseHttpResult<LiveShowMyFollowEntity>> getFavoriteQuestions(@Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/me/favorite/gallery")
    Call<MJBaseHttpResult<DirectGalleryEntity>> getFavoriteGalleries(@Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/me/favorite/product")
    Call<MJBaseHttpResult<ShopProductsEntity>> getFavoriteProducts(@Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/me/favorite/album")
    Call<MJBaseHttpResult<CollectionEntity>> getFavoriteAlbums(@Query("page") int page, @Query("limit") int limit);

    /**
     * The same favourite albums, read as the case list that the favourite-case tab shows.
     */
    @GET("mijwed/me/favorite/album")
    Call<MJBaseHttpResult<DirectCaseListEntity>> getFavoriteCases(@Query("page") int page, @Query("limit") int limit);

    /**
     * Favourite shops share ShopArticleShuoMergeEntity with browsed shops and appointments.
     */
    @GET("mijwed/me/favorite/shop")
    Call<MJBaseHttpResult<ShopArticleShuoMergeEntity>> getFavoriteShops(@Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/me/favorite/article")
    Call<MJBaseHttpResult<ArticleListBean>> getFavoriteArticles(@Query("page") int page, @Query("limit") int limit);

    // ===== 浏览历史 =====
    @GET("mijwed/me/browse/shuo")
    Call<MJBaseHttpResult<LiveShowMyFollowEntity>> getBrowsedShuo(@Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/me/browse/question")
    Call<MJBaseHttpResult<LiveShowMyFollowEntity>> getBrowsedQuestions(@Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/me/browse/shop")
    Call<MJBaseHttpResult<ShopArticleShuoMergeEntity>> getBrowsedShops(@Query("page") int page, @Query("limit") int limit);

    // ===== 关注 =====
    @GET("mijwed/me/guanzhu")
    Call<MJBaseHttpResult<UserPersonalAttention>> getFollowing(@Query("page") int page, @Query("limit") int limit);

    // ===== 资产 =====
    @GET("mijwed/me/asset")
    Call<MJBaseHttpResult<LiveShowMyAssetsEntity.DataBean>> getMyAssets();

    /**
     * Withdrawal records come as a page of LiveShowRecordEntity, separate from the balance
     * withdrawal list further down.
     */
    @GET("mijwed/me/withdraw")
    Call<MJBaseHttpResult<LiveShowRecordEntity>> getWithdrawRecords(@Query("page") int page, @Query("limit") int limit);

    /**
     * Income that other users shared to this account, as a paged LiveShowMyRecommendIncomeBean.
     */
    @GET("mijwed/me/asset/share-from-other")
    Call<MJBaseHttpResult<LiveShowMyRecommendIncomeBean>> getSharedFromOthers(@Query("page") int page, @Query("limit") int limit);

    // ===== 预约 =====
    @GET("mijwed/me/yuyue")
    Call<MJBaseHttpResult<ShopArticleShuoMergeEntity>> getAppointments(@Query("page") int page, @Query("limit") int limit);

    // ===== 微信 =====
    @GET("mijwed/member/bind/wechat")
    Call<String> bindWechat(@Query("openid") String openid);

    /**
     * Like bindWechat, this returns the raw reply text, which the caller must parse itself.
     */
    @GET("mijwed/member/unbind/wechat")
    Call<String> unbindWechat(@Query("openid") String openid);

    /**
     * Takes no openid, so the server decides the answer for the current session.
     */
    @GET("mijwed/member/isbind/wechat")
    Call<String> isWechatBound();

    // ===== 提现 =====
    @GET("mijwed/wexin/wthdraw")
    Call<MJBaseHttpResult<UserTiXianEntity>> withdrawWechat(@Query("num") String num);

    /**
     * The map's keys and values become the form fields of the withdrawal request.
     */
    @FormUrlEncoded
    @POST("mijwed/me/balance/withdraw")
    Call<MJBaseHttpResult<String>> withdrawBalance(@FieldMap ArrayMap<String, String> params);

    /**
     * Paged history of balance withdrawals, parsed as RedPackageListBean.
     */
    @GET("mijwed/me/balance/withdraw/list")
    Call<MJBaseHttpResult<RedPackageListBean>> getWithdrawList(@Query("page") int page, @Query("limit") int limit);

    /**
     * Uses POST but sends no body fields.
     */
    @POST("mijwed/me/balance")
    Call<MJBaseHttpResult<RedPackgeBean>> getBalance();

    // ===== 悬赏 =====
    @GET("mijwed/zhibo/reward/tome")
    Call<MJBaseHttpResult<LiveShowRewardEntity>> getRewardsReceived(@Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/me/sendReply")
    Call<MJBaseHttpResult<MineAnswerBean>> getMineAnswers(@Query("page") int page, @Query("limit") int limit);

    // ===== 优惠券 =====
    @GET("api6/ucenter/ucenter-getMyCoupons440")
    Call<MyCardBean> getMyCoupons(@QueryMap ArrayMap<String, Object> params);

    /**
     * Looks up one coupon by its downloadId query value.
     */
    @GET("mijwed/coupon/detail")
    Call<MJBaseHttpResult<CouponsSingleEntity>> getCouponDetail(@Query("downloadId") String downloadId);

    /**
     * Retrofit turns each Object value in the map to text before adding it as a form field.
     */
    @FormUrlEncoded
    @POST("api6/ucenter/ucenter-toUserCoupon")
    Call<MJBaseHttpResult<String>> claimCoupon(@FieldMap ArrayMap<String, Object> params);

    // ===== 退出登录 =====
    @POST("mijwed/cancleAccount")
    Call<Void> cancelAccount();

    /**
     * Sends the user id as the single form field `uid`.
     */
    @FormUrlEncoded
    @POST("mijwed/logout")
    Call<Void> logout(@Field("uid") String uid);
}
