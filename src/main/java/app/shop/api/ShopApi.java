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
import a.g.a_2;

import java.util.Map;

import o.a0.f_2;
import o.a0.t;
import o.a0.u;
import o.d_2;

/**
 * Every endpoint path is relative with no leading slash. Paths use either the api6/ or the mijwed/
 * prefix, and each method must keep the prefix the server expects.
 */
public interface ShopApi {
    /**
     * 案例详情
     */
    @f_2("api6/shop/shop-getCaseDetail")
    d_2<MJBaseHttpResult<ShopCaseDetailEntity>> getCaseDetail(@t("uid") String uid, @t("case_id") String caseId);

    /**
     * 参数详情
     */
    @f_2("api6/shop/product-getParamDetails")
    d_2<MJBaseHttpResult<DescriptionBean.DataBean>> getParamDetails(@t("product_id") String productId);

    /**
     * 商品评论
     */
    @f_2("mijwed/product/comment")
    d_2<MJBaseHttpResult<ShopCommentEntity>> getProductComments(@u Map<String, Object> map);

    /**
     * 宾馆/酒店评论
     */
    @f_2("mijwed/hotel/comment")
    d_2<MJBaseHttpResult<ShopCommentEntity>> getHotelComments(@u Map<String, Object> map);

    /**
     * 在线预约
     */
    @f_2("api6/shop-book.html")
    d_2<String> shopBook(@u Map<String, Object> map);

    /**
     * 取消喜欢店铺
     */
    @f_2("mijwed/member/favorite/delete")
    d_2<MJBaseHttpResult<CollectionBean>> cancelFavoriteShop(@u Map<String, Object> map);

    /**
     * 淘餐详情
     */
    @f_2("api6/shop/product-getBaseInfo")
    d_2<MJBaseHttpResult<ShopTacaoBaseInfoEntity>> getProductBaseInfo(@t("product_id") String productId, @t("uid") String uid);

    /**
     * 商品图文详情
     */
    @f_2("mijwed/product/photos")
    d_2<String> getProductPhotos(@t("product_id") String productId);

    /**
     * 删除评论
     */
    @f_2("api6/comment-deleteComment")
    d_2<MJBaseHttpResult<String>> deleteComment(@u Map<String, Object> map);

    /**
     * Unlike the other map-based calls, this takes an a_2 rather than a Map.
     */
    @f_2("mijwed/unified/book")
    d_2<MJBaseHttpResult<FlagState>> unifiedBook(@u a_2<String, Object> paramMaps);

    @f_2("mijwed/shop/detail")
    d_2<MJBaseHttpResult<ShopLiveShowDetailsEntity>> getShopDetail(@u Map<String, Object> paramMaps);

    @f_2("mijwed/shop/cases")
    d_2<MJBaseHttpResult<ShopCaseEntity>> getShopCases(@u Map<String, Object> paramMaps);

    /**
     * 收藏商家
     */
    @f_2("mijwed/member/favorite/add")
    d_2<MJBaseHttpResult<CollectionBean>> addFavoriteShop(@u Map<String, Object> map);

    /**
     * Values must be Strings here, while the other map-based calls accept Object values.
     */
    @f_2("mijwed/shop/book")
    d_2<MJBaseHttpResult<FlagState>> bookShop(@u Map<String, String> paramMaps);

    @f_2("mijwed/shop/baseinfo")
    d_2<MJBaseHttpResult<ShopBaseInfoEntity>> getShopBaseInfo(@t("shop_id") String shopId);
    /**
     * 商品列表
     */
    @f_2("mijwed/shop/products")
    d_2<MJBaseHttpResult<ShopProductsEntity>> getProducts(@u Map<String, Object> map);
}
