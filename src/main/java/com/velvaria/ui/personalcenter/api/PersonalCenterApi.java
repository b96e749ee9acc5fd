/*
 * Wraps a Retrofit interface with the same simple name. Every public request method builds its
 * Call and hands it to send under a fixed tag, and send records the call in pendingCalls and
 * enqueues it through RequestCall with the weakly held Context. cancelRequest(tag) removes that
 * entry and cancels it. The instance is a process-wide singleton, so every screen that uses it
 * shares pendingCalls.
 */
package com.velvaria.ui.personalcenter.api;

import android.content.Context;

import com.mjhttplibrary.RequestCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.DirectGalleryEntity;
import com.velvaria.entity.LiveShowMyAssetsEntity;
import com.velvaria.entity.LiveShowMyRecommendIncomeBean;
import com.velvaria.entity.LiveShowRecordEntity;
import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.UserTiXianEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.http.RequestCall;
import app.http.RetrofitWrapper;
import retrofit2.Call;

/**
 * Personal-centre requests of the favourite, asset and WeChat screens. Each request is kept under
 * its tag until cancelRequest(tag) cancels it; the callback runs on the main thread.
 */
public class PersonalCenterApi {

    private static PersonalCenterApi instance;
    /**
     * Written fully qualified because this class has the same simple name as the interface.
     */
    private final app.profile.PersonalCenterApi api;
    private final WeakReference<Context> contextRef;
    /**
     * Holds one call per tag, so sending a second request under the same tag replaces the first
     * and cancelRequest then cancels only the newer one. Entries leave the map only through
     * cancelRequest, not when a call completes.
     */
    private final Map<String, Call<?>> pendingCalls = new HashMap<>();

    private PersonalCenterApi(Context context) {
        // Only a WeakReference is kept, so the singleton does not keep the first Context alive.
        contextRef = new WeakReference<>(context);
        api = RetrofitWrapper.getInstance().create(app.profile.PersonalCenterApi.class);
    }

    /**
     * The first Context passed in is the one kept, held weakly; later calls reuse this instance.
     */
    public static PersonalCenterApi getInstance(Context context) {
        if (instance == null) {
            instance = new PersonalCenterApi(context);
        }
        return instance;
    }

    private <T> void send(String tag, Call<T> call, RequestCallback<T> callback) {
        pendingCalls.put(tag, call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void cancelRequest(String tag) {
        Call<?> call = pendingCalls.remove(tag);
        // An unknown tag, or one that was already cancelled, is ignored.
        if (call != null) {
            call.cancel();
        }
    }

    public void getCollectGalleryList(int page, int limit, RequestCallback<MJBaseHttpResult<DirectGalleryEntity>> callback) {
        send("getCollectGalleryList", api.getFavoriteGalleries(page, limit), callback);
    }

    public void getCollectProducts(int page, int limit, RequestCallback<MJBaseHttpResult<ShopProductsEntity>> callback) {
        send("getCollectProducts", api.getFavoriteProducts(page, limit), callback);
    }

    public void getCollectShops(int page, int limit, RequestCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>> callback) {
        // Tags do not always match the method names. getCollectShops registers as getMyCollectShop
        // and getVisitShops as getMyVisitShop, and those are the strings to pass to cancelRequest.
        send("getMyCollectShop", api.getFavoriteShops(page, limit), callback);
    }

    public void getVisitShops(int page, int limit, RequestCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>> callback) {
        send("getMyVisitShop", api.getBrowsedShops(page, limit), callback);
    }

    public void loadCases(int page, int limit, RequestCallback<MJBaseHttpResult<DirectCaseListEntity>> callback) {
        send("loadCases", api.getFavoriteCases(page, limit), callback);
    }

    public void getMyAsset(RequestCallback<MJBaseHttpResult<LiveShowMyAssetsEntity.DataBean>> callback) {
        send("getMyAsset", api.getMyAssets(), callback);
    }

    /** The raw reply of the WeChat binding check; its "data" holds is_bind. */
    public void requestWxBindStatus(RequestCallback<String> callback) {
        // Also tagged differently from its method, so cancel it with isBindWx.
        send("isBindWx", api.isWechatBound(), callback);
    }

    /** Binds the WeChat openid to the account; the raw reply is handed over. */
    public void bindWx(String openid, RequestCallback<String> callback) {
        send("bindWx", api.bindWechat(openid), callback);
    }

    public void getShareIncomeList(int page, int limit, RequestCallback<MJBaseHttpResult<LiveShowMyRecommendIncomeBean>> callback) {
        send("getShareIncomeList", api.getSharedFromOthers(page, limit), callback);
    }

    public void getLiveShowRecords(int page, int limit, RequestCallback<MJBaseHttpResult<LiveShowRecordEntity>> callback) {
        send("getLiveShowRecords", api.getWithdrawRecords(page, limit), callback);
    }

    /** Withdraws the given amount to the bound WeChat account. */
    public void withdraw(String num, RequestCallback<MJBaseHttpResult<UserTiXianEntity>> callback) {
        // num is sent exactly as given, with no check of its format or range here.
        send("withdraw", api.withdrawWechat(num), callback);
    }
}
