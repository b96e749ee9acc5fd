/*
 * Declares the Retrofit endpoint contract for the direct-sales screens: each method names a
 * relative path and how its arguments are encoded, and returns an unexecuted Call whose body is
 * parsed into MJBaseHttpResult wrapping one entity type. GET methods put their arguments in the
 * query string through @Query or @QueryMap, while adminLogin and searchGallery send a form-encoded
 * POST body through @FieldMap, which Retrofit accepts only together with @FormUrlEncoded.
 * DirectRequestManager obtains the implementation from RetrofitWrapper and enqueues each Call it
 * gets, so no request leaves the device until that happens.
 */
package app.direct.api;

import com.velvaria.entity.CheckCMSLoginBean;
import com.velvaria.entity.CollectionBean;
import com.velvaria.entity.DirectCaseDetailsEntity;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.DirectGalleryDetailsEntity;
import com.velvaria.entity.DirectGalleryEntity;
import com.velvaria.entity.DirectGalleryTagsEntity;
import com.velvaria.entity.DirectHomeEntity;
import com.velvaria.entity.DirectMijOxBeans;
import com.velvaria.entity.DirectProductDetalisEntity;
import com.velvaria.entity.DirectProductGalleryEntity;
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.entity.DirectProductOverviewEntity;
import com.velvaria.entity.DirectProductSkuDetailsEntity;
import com.velvaria.entity.DirectProductSkuPhotosEntity;
import com.velvaria.entity.DirectProductSkuTabEntity;
import com.velvaria.entity.DirectStoryListEntity;
import com.velvaria.entity.LiveShowZhiboEntity;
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

public interface DirectApiService {
 /**
    * 收藏商户
    *
    * @param parms
    */
    @GET("mijwed/member/favorite/add")
    Call<MJBaseHttpResult<CollectionBean>> addFavoriteShop(@QueryMap Map<String, Object> parms);

    /**
     * 绑定CMS账号
     *
     * @param prams
     */
    @GET("mijwed/member/bind/adminid")
    Call<MJBaseHttpResult<CheckCMSLoginBean>> bindAdminId(@QueryMap ArrayMap<String, Object> prams);

    /**
     * 取消收藏商户
     *
     * @param parms
     */
    @GET("mijwed/member/favorite/delete")
    Call<MJBaseHttpResult<CollectionBean>> cancelFavoriteShop(@QueryMap Map<String, Object> parms);

    /**
     * CMS后台登录
     *
     * @param admin_name
     */
    @POST("api6/admin-login.html")
    @FormUrlEncoded
    Call<MJBaseHttpResult<CheckCMSLoginBean>> adminLogin(@FieldMap ArrayMap<String, Object> admin_name);

    /**
     * 获取案例详情
     *
     * @param album_id
     */
    @GET("mijwed/case/detail")
    Call<MJBaseHttpResult<DirectCaseDetailsEntity>> getCaseDetail(@Query("album_id") String album_id);

    /**
     * 获取定制案例
     *
     * @param params
     */
    @GET("mijwed/custom-case")
    Call<MJBaseHttpResult<DirectCaseListEntity>> getCustomCaseList(@QueryMap Map<String, Object> params);

    /**
     * 获取作品详情
     *
     * @param gallery_id
     */
    @GET("mijwed/gallery/detail")
    Call<MJBaseHttpResult<DirectGalleryDetailsEntity>> getGalleryDetail(@Query("gallery_id") String gallery_id);

    /**
     * 获取作品列表
     *
     * @param param
     */
    @FormUrlEncoded
    @POST("mijwed/gallery/search")
    Call<MJBaseHttpResult<DirectGalleryEntity>> searchGallery(@FieldMap ArrayMap<String, Object> param);

    /**
     * 获取作品标签
     */
    @GET("mijwed/gallery/tags")
    Call<MJBaseHttpResult<DirectGalleryTagsEntity>> getGalleryTags();

    /**
     * 获取ox指数
     */
    @GET("mijwed/ziying/oxygen")
    Call<MJBaseHttpResult<DirectMijOxBeans>> getMjOx();

    /**
     * 商户动态
     *
     * @param shop_id
     */
    @GET("api6/ziying/shop-getShopNews")
    Call<MJBaseHttpResult<LiveShowZhiboEntity>> getMjDongtai(@Query("page") int page, @Query("shop_id") String shop_id);

    /**
     * 获取产品详情
     *
     * @param product_id
     */
    @GET("mijwed/product/detail/main")
    Call<MJBaseHttpResult<DirectProductDetalisEntity>> getProductDetail(@Query("product_id") String product_id);

    /**
     * 产品概览
     *
     * @param product_id
     */
    @GET("mijwed/product/detail/summary")
    Call<MJBaseHttpResult<DirectProductOverviewEntity>> getProductOverview(@Query("product_id") String product_id);

    /**
     * 自营-获取商户动态
     *
     * @param page,limit
     */
    @GET("mijwed/shop/dynamic")
    Call<MJBaseHttpResult<LiveShowZhiboEntity>> getShopDynamic(@Query("page") int page, @Query("limit") int limit, @Query("id") String id);

    /**
     * sku基础列表
     */
    @GET("mijwed/product/sku/group/baselist")
    Call<MJBaseHttpResult<DirectProductGalleryEntity>> getSkuBaseList();

    /**
     * 获取sku分组详情
     *
     * @param params
     */
    @GET("mijwed/product/sku/group/detail")
    Call<MJBaseHttpResult<DirectProductSkuDetailsEntity>> getSkuDetail(@QueryMap ArrayMap<String, Object> params);

    /**
     * 获取SKU列表
     *
     * @param params
     */
    @GET("mijwed/product/sku/list")
    Call<MJBaseHttpResult<DirectProductSkuTabEntity>> getSkuList(@QueryMap ArrayMap<String, Object> params);

    /**
     * sku升级列表
     *
     * @param params
     */
    @GET("mijwed/product/sku/group/upgradelist")
    Call<MJBaseHttpResult<DirectProductSkuPhotosEntity>> getSkuUpgradeList(@QueryMap ArrayMap<String, Object> params);

    /**
     * 商品案例
     *
     * @param params
     */
    @GET("mijwed/pruduct/sku/zone/photolist")
    Call<MJBaseHttpResult<DirectProductGalleryEntity>> getSkuZonePhotoList(@QueryMap ArrayMap<String, Object> params);

    /**
     * 文章故事列表
     *
     * @param page
     * @param limit
     */
    @GET("mijwed/article/story")
    Call<MJBaseHttpResult<DirectStoryListEntity>> getStoryPage(@Query("page") int page, @Query("limit") int limit);

    /**
     * 直销首页
     *
     * @param uid
     */
    @GET("mijwed/ziying/homepage")
    Call<MJBaseHttpResult<DirectHomeEntity>> getZhiyinHomepage(@Query("uid") String uid);

    /**
     * 直销热销款
     *
     * @param shop_id,city_id
     */
    @GET("mijwed/ziying/hot/products")
    Call<MJBaseHttpResult<DirectProductListEntity>> getZhiyinHotProducts(@Query("shop_id") String shop_id, @Query("city_id") String city_id);

}
