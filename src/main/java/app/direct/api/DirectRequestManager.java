/*
 * Wraps DirectApiService so screens can start direct-sales requests with a callback: each public
 * request method asks the service for a Call, stores it in the requests map under a fixed string
 * key, and hands the Call with the stored context reference to RequestCall, which enqueues it with
 * the caller's HttpCallback. cancelRequests later walks that map to cancel the call under one key
 * or every stored call. One instance is shared through getInstance, so every caller shares the
 * same map, service and context reference.
 */
package app.direct.api;

import android.content.Context;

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
import app.core.util.StringUtils;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;

/**
 * Lazily created singleton; callers reach it only through getInstance because the constructor is
 * private.
 */
public class DirectRequestManager {
    /**
     * Held weakly so the shared singleton does not keep the first caller's Context reachable; the
     * manager never reads it itself and only passes it to each RequestCall.
     */
    private WeakReference<Context> contextRef;
    /**
     * Built once in the constructor and reused for every request, so all calls share the Retrofit
     * setup of RetrofitWrapper.
     */
    private DirectApiService apiService;

    /**
     * Keeps at most one Call per key: put replaces the earlier value, so after two getStoryPage
     * calls only the second can be cancelled by key. Entries are removed only when cancelRequests
     * runs with an empty tag.
     */
    private Map<String, Call> requests;

    private static DirectRequestManager instance;

    private DirectRequestManager(Context context) {
        contextRef = new WeakReference<>(context);
        apiService = RetrofitWrapper.getInstance().create(DirectApiService.class);
        requests = new HashMap<>();
    }

    /**
     * The Context given on the first call is the one kept; later calls return the existing
     * instance and ignore their argument, so a second screen passing its own Context still gets
     * the first reference.
     */
    public static DirectRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new DirectRequestManager(context);
        }
        return instance;
    }

    /**
     * 收藏商户
     *
     * @param parms
     */
    public void addFavoriteShop(Map<String, Object> parms, HttpCallback<MJBaseHttpResult<CollectionBean>> callback) {
        // Retrofit only builds the Call here; nothing is sent until RequestCall enqueues it.
        Call call = apiService.addFavoriteShop(parms);
        // Stored before enqueueing so cancelRequests can reach the call while it is still in
        // flight.
        requests.put("addFavoriteShop", call);
        // The context reference and Call go to RequestCall, which enqueues with the given
        // callback; how results reach the callback is decided there.
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 绑定CMS账号
     *
     * @param admin_id
     * @param callback
     */
    public void bindAdminId(ArrayMap<String, Object> admin_id, HttpCallback<MJBaseHttpResult<CheckCMSLoginBean>> callback) {
        Call call = apiService.bindAdminId(admin_id);
        // Uses the same key as adminLogin, so whichever of the two ran last is the only one
        // cancelRequests("checkCMSLogin") can reach.
        requests.put("checkCMSLogin", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 取消请求，tag为空时取消全部请求
     *
     * @param tag 标识
     */
    public void cancelRequests(String tag) {
        // Empty tag means cancel everything; otherwise only the entry whose key equals the tag is
        // cancelled.
        if (requests != null) {
            Iterator<Map.Entry<String, Call>> it = requests.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Call> entry = it.next();
                // The instanceof test is also false for null, so entries with no Call are passed
                // over.
                if (entry.getValue() != null && entry.getValue() instanceof Call) {
                    // Emptiness is judged by StringUtils.isEmpty, and the same test decides below
                    // whether the map is cleared.
                    if (StringUtils.isEmpty(tag)) {
                        entry.getValue().cancel();
                    } else {
                        // Keys match exactly and case-sensitively, so cancelling getSkuBaseList
                        // needs "getskuBaselist", the key that method stores.
                        if (entry.getKey().equals(tag)) {
                            entry.getValue().cancel();
                        }
                    }
                }
            }

            // A targeted cancel leaves its entry in the map; only the cancel-all path empties it,
            // e.g. cancelRequests("") cancels every stored call and then clears all keys.
            if (StringUtils.isEmpty(tag)) {
                requests.clear();
            }
        }
    }

    /**
     * 取消收藏商户
     *
     * @param parms
     * @param callback
     */
    public void cancelFavoriteShop(Map<String, Object> parms, HttpCallback<MJBaseHttpResult<CollectionBean>> callback) {
        Call call = apiService.cancelFavoriteShop(parms);
        requests.put("cancelFavoriteShop", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * CMS后台登录
     *
     * @param param
     * @param callback
     */
    public void adminLogin(ArrayMap<String, Object> param, HttpCallback<MJBaseHttpResult<CheckCMSLoginBean>> callback) {
        Call call = apiService.adminLogin(param);
        // Shares "checkCMSLogin" with bindAdminId, so starting a login replaces a pending bind
        // call in the map.
        requests.put("checkCMSLogin", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 案列详情
     *
     * @param album_id
     * @param callback
     */
    public void getCaseDetail(String album_id, HttpCallback<MJBaseHttpResult<DirectCaseDetailsEntity>> callback) {
        Call call = apiService.getCaseDetail(album_id);
        requests.put("getCaseDetail", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 定制案列
     *
     * @param params
     * @param callback
     */
    public void getCustomCaseList(Map<String, Object> params, HttpCallback<MJBaseHttpResult<DirectCaseListEntity>> callback) {
        Call call = apiService.getCustomCaseList(params);
        requests.put("getCustomCaseList", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 作品详情
     *
     * @param gallery_id
     * @param callback
     */
    public void getGalleryDetail(String gallery_id, HttpCallback<MJBaseHttpResult<DirectGalleryDetailsEntity>> callback) {
        Call call = apiService.getGalleryDetail(gallery_id);
        requests.put("getGalleryDetail", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 作品列表
     *
     * @param list
     * @param callback
     */
    public void getGalleryList(ArrayMap<String, Object> list, HttpCallback<MJBaseHttpResult<DirectGalleryEntity>> callback) {
        Call call = apiService.searchGallery(list);
        // Calls searchGallery on the service but registers under "getGalleryList", the tag to pass
        // when cancelling.
        requests.put("getGalleryList", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 作品标签
     *
     * @param callback
     */
    public void getGalleryTag(HttpCallback<MJBaseHttpResult<DirectGalleryTagsEntity>> callback) {
        Call call = apiService.getGalleryTags();
        requests.put("getGalleryTag", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * ox指数
     *
     * @param callback
     */
    public void getMjOx(HttpCallback<MJBaseHttpResult<DirectMijOxBeans>> callback) {
        Call call = apiService.getMjOx();
        requests.put("getMjOx", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 商户动态
     *
     * @param page
     * @param shop_id
     * @param callback
     */
    public void getMjDongtai(int page, String shop_id, HttpCallback<MJBaseHttpResult<LiveShowZhiboEntity>> callback) {
        // Stored under its own key although getShopDynamic returns the same entity type, so the
        // two can be cancelled separately.
        Call call = apiService.getMjDongtai(page, shop_id);
        requests.put("getMjDongtai", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 产品详情
     *
     * @param product_id
     * @param callback
     */
    public void getProductDetail(String product_id, HttpCallback<MJBaseHttpResult<DirectProductDetalisEntity>> callback) {
        Call call = apiService.getProductDetail(product_id);
        requests.put("getProductDetail", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 产品概览
     *
     * @param product_id
     * @param callback
     */
    public void getProductOverview(String product_id, HttpCallback<MJBaseHttpResult<DirectProductOverviewEntity>> callback) {
        Call call = apiService.getProductOverview(product_id);
        requests.put("getProductOverview", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 获取商户动态
     *
     * @param page
     * @param limit
     * @param id
     * @param callback
     */
    public void getShopDynamic(int page, int limit, String id, HttpCallback<MJBaseHttpResult<LiveShowZhiboEntity>> callback) {
        Call call = apiService.getShopDynamic(page, limit, id);
        requests.put("getShopDynamic", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * sku基础列表
     *
     * @param callback
     */
    public void getSkuBaseList(HttpCallback<MJBaseHttpResult<DirectProductGalleryEntity>> callback) {
        Call call = apiService.getSkuBaseList();
        // The key spells "getskuBaselist" with lowercase letters, unlike the method name.
        requests.put("getskuBaselist", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 获取sku分组详情
     *
     * @param params
     * @param callback
     */
    public void getSkuDetail(ArrayMap<String, Object> params, HttpCallback<MJBaseHttpResult<DirectProductSkuDetailsEntity>> callback) {
        Call call = apiService.getSkuDetail(params);
        requests.put("getSkuDetail", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 获取SKU列表
     *
     * @param params
     * @param callback
     */
    public void getSkuList(ArrayMap<String, Object> params, HttpCallback<MJBaseHttpResult<DirectProductSkuTabEntity>> callback) {
        Call call = apiService.getSkuList(params);
        requests.put("getSkuList", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }


    /**
     * sku升级列表
     *
     * @param params
     * @param callback
     */
    public void getSkuUpgradeList(ArrayMap<String, Object> params, HttpCallback<MJBaseHttpResult<DirectProductSkuPhotosEntity>> callback) {
        Call call = apiService.getSkuUpgradeList(params);
        requests.put("getSkuUpgradeList", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 商品案例
     *
     * @param params
     * @param callback
     */
    public void getSkuZonePhotoList(ArrayMap<String, Object> params, HttpCallback<MJBaseHttpResult<DirectProductGalleryEntity>> callback) {
        Call call = apiService.getSkuZonePhotoList(params);
        // Registered as "getSkuZonePhotolist", with a lowercase l in list.
        requests.put("getSkuZonePhotolist", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 文章故事列表
     *
     * @param page
     * @param limit
     * @param callback
     */
    public void getStoryPage(int page, int limit, HttpCallback<MJBaseHttpResult<DirectStoryListEntity>> callback) {
        Call call = apiService.getStoryPage(page, limit);
        requests.put("getStoryPage", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 直销首页
     *
     * @param uid
     * @param callback
     */
    public void getZhiyinHomepage(String uid, HttpCallback<MJBaseHttpResult<DirectHomeEntity>> callback) {
        Call call = apiService.getZhiyinHomepage(uid);
        requests.put("getZhiyinHomepage", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 直销热销款
     *
     * @param shop_id
     * @param city_id
     * @param callback
     */
    public void getZhiyinHotProducts(String shop_id, String city_id, HttpCallback<MJBaseHttpResult<DirectProductListEntity>> callback) {
        Call call = apiService.getZhiyinHotProducts(shop_id, city_id);
        // Both ids are passed as @Query values, so a null shop_id or city_id is left out of the
        // request URL.
        requests.put("getZhiyinHotProducts", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

}
