/*
 * Declares the Retrofit GET endpoints for the shop screens: shop and product details, cases,
 * comments, favorites and bookings. Each method only builds a Call, and nothing is sent until the
 * caller enqueues it, as ShopRepository does. Parameters go out as query strings, either as named
 * @Query values or as free-form @QueryMap entries. Most responses are parsed into MJBaseHttpResult
 * wrappers, but shopBook and getProductPhotos return the raw body as a String.
 */
package app.shop.api;

import com.velvaria.entity.CollectionBean;
import com.velvaria.entity.DescriptionBean;
import com.velvaria.entity.ShopBaseInfoEntity;
import com.velvaria.entity.ShopCaseDetailEntity;
import com.velvaria.entity.ShopCaseEntity;
import com.velvaria.entity.ShopCommentEntity;
import com.velvaria.entity.ShopLiveShowDetailsEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.ShopTacaoBaseInfoEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.shop.state.FlagState;
import androidx.collection.ArrayMap;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.Call;

/**
 * All paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
public interface ShopApi {
    /**
     * 案例详情
     */
    @GET("api6/shop/shop-getCaseDetail")
    Call<MJBaseHttpResult<ShopCaseDetailEntity>> getCaseDetail(@Query("uid") String uid, @Query("case_id") String caseId);

    /**
     * 参数详情
     */
    @GET("api6/shop/product-getParamDetails")
    Call<MJBaseHttpResult<DescriptionBean.DataBean>> getParamDetails(@Query("product_id") String productId);

    /**
     * 商品评论
     */
    @GET("mijwed/product/comment")
    Call<MJBaseHttpResult<ShopCommentEntity>> getProductComments(@QueryMap Map<String, Object> map);

    /**
     * 宾馆/酒店评论
     */
    @GET("mijwed/hotel/comment")
    Call<MJBaseHttpResult<ShopCommentEntity>> getHotelComments(@QueryMap Map<String, Object> map);

    /**
     * 在线预约
     */
    @GET("api6/shop-book.html")
    Call<String> shopBook(@QueryMap Map<String, Object> map);

    /**
     * 取消喜欢店铺
     */
    @GET("mijwed/member/favorite/delete")
    Call<MJBaseHttpResult<CollectionBean>> cancelFavoriteShop(@QueryMap Map<String, Object> map);

    /**
     * 淘餐详情
     */
    @GET("api6/shop/product-getBaseInfo")
    Call<MJBaseHttpResult<ShopTacaoBaseInfoEntity>> getProductBaseInfo(@Query("product_id") String productId, @Query("uid") String uid);

    /**
     * 商品图文详情
     */
    @GET("mijwed/product/photos")
    Call<String> getProductPhotos(@Query("product_id") String productId);

    /**
     * 删除评论
     */
    @GET("api6/comment-deleteComment")
    Call<MJBaseHttpResult<String>> deleteComment(@QueryMap Map<String, Object> map);

    /**
     * Unlike the other map-based calls, this takes an ArrayMap rather than a Map.
     */
    @GET("mijwed/unified/book")
    Call<MJBaseHttpResult<FlagState>> unifiedBook(@QueryMap ArrayMap<String, Object> paramMaps);

    /**
     * Each map entry becomes one query parameter. ShopRepository exposes this endpoint as
     * getShopIndex.
     */
    @GET("mijwed/shop/detail")
    Call<MJBaseHttpResult<ShopLiveShowDetailsEntity>> getShopDetail(@QueryMap Map<String, Object> paramMaps);

    /**
     * Returns a shop's case list and is exposed as ShopRepository.getShopCaseList; paging and
     * filter keys come only from the caller's map.
     */
    @GET("mijwed/shop/cases")
    Call<MJBaseHttpResult<ShopCaseEntity>> getShopCases(@QueryMap Map<String, Object> paramMaps);

    /**
     * 收藏商家
     */
    @GET("mijwed/member/favorite/add")
    Call<MJBaseHttpResult<CollectionBean>> addFavoriteShop(@QueryMap Map<String, Object> map);

    /**
     * This map is typed String to String, unlike the Object-valued maps elsewhere, but it shares
     * the FlagState result type with unifiedBook.
     */
    @GET("mijwed/shop/book")
    Call<MJBaseHttpResult<FlagState>> bookShop(@QueryMap Map<String, String> paramMaps);

    /**
     * Takes a single shop_id query value and no map.
     */
    @GET("mijwed/shop/baseinfo")
    Call<MJBaseHttpResult<ShopBaseInfoEntity>> getShopBaseInfo(@Query("shop_id") String shopId);
    /**
     * 商品列表
     */
    @GET("mijwed/shop/products")
    Call<MJBaseHttpResult<ShopProductsEntity>> getProducts(@QueryMap Map<String, Object> map);
}
