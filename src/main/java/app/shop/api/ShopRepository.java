/*
 * Singleton that turns ShopApi calls into asynchronous requests and keeps track of them so they
 * can be cancelled. Each request method builds a Call from the API and stores it in
 * pendingRequests under a fixed string tag. It then passes the Call, with the weak context
 * reference, to RequestCall, which enqueues it with the caller's listener. cancelRequests uses
 * those tags to cancel one kind of request or all of them. Because the tag is fixed for each
 * method, a new request replaces the older entry, so only the latest call of each kind can be
 * cancelled by tag.
 */
package app.shop.api;

import android.content.Context;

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
import app.core.util.StringUtils;
import androidx.collection.ArrayMap;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ShopRepository {
    /**
     * Static, so once getInstance creates it, the same repository and its pending map are shared
     * by every caller.
     */
    private static ShopRepository instance = null;
    private ShopApi api = null;
    /**
     * Held weakly so the long-lived singleton does not keep the first caller's Context from being
     * collected.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * Maps a request tag to the most recent Call started under that tag. Values are raw Calls so
     * that every response type fits in one map.
     */
    private Map<String, Call> pendingRequests = null;

    /**
     * The API proxy is built once here from the shared RetrofitWrapper instance and reused for
     * every request.
     */
    private ShopRepository(Context context) {
        contextRef = new WeakReference(context);
        api = RetrofitWrapper.getInstance().create(ShopApi.class);
        pendingRequests = new HashMap();
    }

    /**
     * The context only matters on the first call. Later calls ignore their argument and return the
     * existing instance, which still refers to the first context.
     */
    public static ShopRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ShopRepository(context);
        }
        return instance;
    }

    /**
     * 收藏店铺
     */
    public void addFavoriteShop(Map<String, Object> map, HttpCallback<MJBaseHttpResult<CollectionBean>> listener) {
        Call<MJBaseHttpResult<CollectionBean>> call = api.addFavoriteShop(map);
        // put overwrites any earlier call under this tag. The older call keeps running, but
        // cancelRequests can no longer reach it.
        pendingRequests.put("addFavoriteShop", call);
        new RequestCall(contextRef, call).enqueue(listener);
    }

    /**
     * An empty tag, as judged by StringUtils.isEmpty, cancels every recorded call and then clears
     * the map. Any other tag cancels only the entry with that exact key and leaves it in the map.
     * For example, cancelRequests("getProducts") stops the latest product-list call, while
     * cancelRequests("") stops them all.
     */
    public void cancelRequests(String tag) {
        if (pendingRequests != null) {
            for (Map.Entry<String, Call> entry : pendingRequests.entrySet()) {
                if (entry.getValue() != null && (entry.getValue() instanceof Call)) {
                    if (StringUtils.isEmpty(tag)) {
                        entry.getValue().cancel();
                    } else if (entry.getKey().equals(tag)) {
                        entry.getValue().cancel();
                    }
                }
            }
            // The map is emptied only after cancelling everything. An entry cancelled by tag stays
            // until the next request of that kind overwrites it.
            if (StringUtils.isEmpty(tag)) {
                pendingRequests.clear();
            }
        }
    }

    /**
     * 取消收藏店铺
     */
    public void cancelFavoriteShop(Map<String, Object> map, HttpCallback<MJBaseHttpResult<CollectionBean>> listener) {
        Call<MJBaseHttpResult<CollectionBean>> call = api.cancelFavoriteShop(map);
        pendingRequests.put("cancelFavoriteShop", call);
        new RequestCall(contextRef, call).enqueue(listener);
    }

    /**
     * 删除评论
     */
    public void deleteComment(Map<String, Object> map,
                              HttpCallback<MJBaseHttpResult<String>> listener) {
        Call<MJBaseHttpResult<String>> call = api.deleteComment(map);
        pendingRequests.put("deleteComment", call);
        new RequestCall(contextRef, call).enqueue(listener);
    }

    /**
     * 宾馆/酒店评论
     */
    public void getHotelComments(Map<String, Object> map,
                                 HttpCallback<MJBaseHttpResult<ShopCommentEntity>> listener) {
        Call<MJBaseHttpResult<ShopCommentEntity>> call = api.getHotelComments(map);
        pendingRequests.put("getHotelComments", call);
        new RequestCall(contextRef, call).enqueue(listener);
    }

    /**
     * 淘餐详情基本信息
     */
    public void getProductBaseInfo(String uid, String productId,
                                   HttpCallback<MJBaseHttpResult<ShopTacaoBaseInfoEntity>> listener) {
        // The repository takes uid first, but the API takes productId first, so the arguments are
        // swapped here to match.
        Call<MJBaseHttpResult<ShopTacaoBaseInfoEntity>> call = api.getProductBaseInfo(productId, uid);
        pendingRequests.put("getProductBaseInfo", call);
        new RequestCall(contextRef, call).enqueue(listener);
    }

    /**
     * 商品评论
     */
    public void getProductComments(Map<String, Object> map,
                                   HttpCallback<MJBaseHttpResult<ShopCommentEntity>> listener) {
        Call<MJBaseHttpResult<ShopCommentEntity>> call = api.getProductComments(map);
        pendingRequests.put("getProductComments", call);
        new RequestCall(contextRef, call).enqueue(listener);
    }

    /**
     * 参数详情
     */
    public void getProductParamDetails(String productId,
                                       HttpCallback<MJBaseHttpResult<DescriptionBean.DataBean>> listener) {
        Call<MJBaseHttpResult<DescriptionBean.DataBean>> call = api.getParamDetails(productId);
        pendingRequests.put("getProductParamDetails", call);
        new RequestCall(contextRef, call).enqueue(listener);
    }
    /**
     * 商品列表
     */
    public void getProducts(Map<String, Object> map,
                            HttpCallback<MJBaseHttpResult<ShopProductsEntity>> listener) {
        Call<MJBaseHttpResult<ShopProductsEntity>> call = api.getProducts(map);
        pendingRequests.put("getProducts", call);
        new RequestCall(contextRef, call).enqueue(listener);
    }

    /**
     * 店铺基本信息
     */
    public void getShopBaseInfo(String shopId, HttpCallback<MJBaseHttpResult<ShopBaseInfoEntity>> listener) {
        Call<MJBaseHttpResult<ShopBaseInfoEntity>> call = api.getShopBaseInfo(shopId);
        pendingRequests.put("getShopBaseInfo", call);
        new RequestCall(this.contextRef, call).enqueue(listener);
    }

    /**
     * 店铺详情-案例详情
     */
    public void getShopCaseDetail(String uid,
                                  String caseId,
                                  HttpCallback<MJBaseHttpResult<ShopCaseDetailEntity>> listener) {
        Call<MJBaseHttpResult<ShopCaseDetailEntity>> call = api.getCaseDetail(uid, caseId);
        pendingRequests.put("getShopCaseDetail", call);
        new RequestCall(this.contextRef, call).enqueue(listener);
    }

    /**
     * 店铺详情-案例列表
     */
    public void getShopCaseList(Map<String, Object> map,
                                HttpCallback<MJBaseHttpResult<ShopCaseEntity>> listener) {
        Call<MJBaseHttpResult<ShopCaseEntity>> call = api.getShopCases(map);
        pendingRequests.put("getShopCaseList", call);
        new RequestCall(this.contextRef, call).enqueue(listener);
    }

    /**
     * 店铺默认首页
     */
    public void getShopIndex(Map<String, Object> map,
                             HttpCallback<MJBaseHttpResult<ShopLiveShowDetailsEntity>> listener) {
        // Served by the mijwed/shop/detail endpoint through api.getShopDetail.
        Call<MJBaseHttpResult<ShopLiveShowDetailsEntity>> call = api.getShopDetail(map);
        pendingRequests.put("getShopIndex", call);
        new RequestCall(this.contextRef, call).enqueue(listener);
    }

    /**
     * 淘餐详情图文
     */
    public void getTaoCanDetail(String productId,
                                HttpCallback<String> listener) {
        // The listener receives the unparsed response body as a String.
        Call<String> call = api.getProductPhotos(productId);
        pendingRequests.put("getTaoCanDetail", call);
        new RequestCall(this.contextRef, call).enqueue(listener);
    }

    /**
     * 在线预约
     */
    public void shopBook1(Map<String, Object> map,
                          HttpCallback<String> listener) {
        Call<String> call = api.shopBook(map);
        // The tag differs from the method name, so callers must pass "toShopBook1" to cancel this
        // request.
        pendingRequests.put("toShopBook1", call);
        new RequestCall(this.contextRef, call).enqueue(listener);
    }

    /**
     * 在线预约
     */
    public void bookShopOrCase(Map<String, String> map,
                               HttpCallback<MJBaseHttpResult<FlagState>> listener) {
        Call<MJBaseHttpResult<FlagState>> call = api.bookShop(map);
        // bookUnified records its call under this same tag. Whichever booking starts last replaces
        // the other, so cancelling this tag reaches only that one.
        pendingRequests.put("toShopOrCaseOrTancanBook", call);
        new RequestCall(this.contextRef, call).enqueue(listener);
    }

    /**
     * 在线预约
     */
    public void bookUnified(ArrayMap<String, Object> map,
                               HttpCallback<MJBaseHttpResult<FlagState>> listener) {
        Call<MJBaseHttpResult<FlagState>> call = api.unifiedBook(map);
        pendingRequests.put("toShopOrCaseOrTancanBook", call);
        new RequestCall(this.contextRef, call).enqueue(listener);
    }
}
