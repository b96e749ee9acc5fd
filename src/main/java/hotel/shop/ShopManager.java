/*
 * Lazy singleton that builds ShopApi calls, remembers each one in a map under a fixed tag, and
 * enqueues it through RequestCall with a weak reference to the context. cancelRequests uses these
 * tags to cancel one kind of request, or every request when the tag is empty. The singleton also
 * holds a string value that shop screens set.
 */
package hotel.shop;

import android.content.Context;

import com.velvaria.entity.WeddingSingleConditionListEntity;
import com.velvaria.entity.hotel.BusinessListEntity;
import com.velvaria.entity.hotel.HotelListBannerEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.core.util.StringUtils;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ShopManager {
    /**
     * Built with the first context passed to getInstance; contexts passed later are ignored.
     */
    private static ShopManager instance;
    private ShopApi shopApi;
    /**
     * Kept weak so that the process-wide singleton does not keep the first context alive.
     */
    private WeakReference<Context> contextRef;
    /**
     * Holds one call per tag. A new request replaces the earlier entry, so only the latest call of
     * each kind can be cancelled by its tag.
     */
    private Map<String, Call> pendingCalls;
    private String value = "";

    private ShopManager(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.shopApi = RetrofitWrapper.getInstance().create(ShopApi.class);
        this.pendingCalls = new HashMap<>();
    }

    public static ShopManager getInstance(Context context) {
        // Only the first call creates the instance; every later call returns that same one.
        if (instance == null) {
            instance = new ShopManager(context);
        }
        return instance;
    }

    // An empty tag cancels and forgets every pending call.
    public void cancelRequests(String requestTag) {
        if (this.pendingCalls != null) {
            for (Map.Entry<String, Call> entry : this.pendingCalls.entrySet()) {
                if (entry.getValue() != null && entry.getValue() instanceof Call) {
                    if (StringUtils.isEmpty(requestTag)) {
                        entry.getValue().cancel();
                    } else if (entry.getKey().equals(requestTag)) {
                        entry.getValue().cancel();
                    }
                }
            }
            if (StringUtils.isEmpty(requestTag)) {
                this.pendingCalls.clear();
            }
        }
    }

    public void getShopListBanner(Map<String, Object> paramMap, HttpCallback<MJBaseHttpResult<HotelListBannerEntity>> callback) {
        Call<MJBaseHttpResult<HotelListBannerEntity>> bannerCall = shopApi.getShopBanner(paramMap);
        pendingCalls.put("getShopListBanner", bannerCall);
        new RequestCall<>(contextRef, bannerCall).enqueue(callback);
    }

    public void getShopQueryCondition(Map<String, Object> paramMap, HttpCallback<MJBaseHttpResult<WeddingSingleConditionListEntity>> callback) {
        Call<MJBaseHttpResult<WeddingSingleConditionListEntity>> conditionCall = shopApi.getQueryCondition(paramMap);
        pendingCalls.put("getShopQueryCondition", conditionCall);
        new RequestCall<>(contextRef, conditionCall).enqueue(callback);
    }

    public void queryShopList(Map<String, String> paramMap, HttpCallback<MJBaseHttpResult<BusinessListEntity>> callback) {
        Call<MJBaseHttpResult<BusinessListEntity>> listCall = shopApi.queryShops(paramMap);
        // The tag here is "requestShopWeddingList", not the method name, so callers must cancel
        // using that string.
        pendingCalls.put("requestShopWeddingList", listCall);
        new RequestCall<>(contextRef, listCall).enqueue(callback);
    }

    /** The value a shop screen leaves here; ShopsHomeDetailActivity clears it when it closes. */
    public void setValue(String value) {
        this.value = value;
    }
}
