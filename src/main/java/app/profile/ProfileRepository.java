/*
 * Wraps the personal-center API in a lazily created singleton: each public request method builds a
 * Call, records it in a tag-keyed map, then enqueues it, usually through a RequestCall bound to a
 * weakly held Context. The map lets cancelRequests cancel one request by its tag or every recorded
 * request at once. Tags are plain string literals that mostly, but not always, match the method
 * names, so a caller cancelling a request must use the exact literal stored by that method.
 */
package app.profile;

import android.content.Context;

import com.velvaria.entity.CollectionEntity;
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
import com.velvaria.entity.UserPersonalCenterEntity;
import com.velvaria.entity.UserTiXianEntity;
import com.velvaria.entity.hotel.CouponsSingleEntity;
import com.velvaria.entity.personal.RedPackageListBean;
import com.velvaria.entity.personal.RedPackgeBean;
import com.mjhttplibrary.base.MJBaseHttpResult;

import androidx.collection.ArrayMap;
import app.http.FileRequestBody;
import app.http.HttpCallback;
import app.http.HttpFileCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;
import app.core.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ProfileRepository {
    /**
     * Unlike LoginRepository's instance field this one is private, so getInstance is the only way
     * to obtain it.
     */
    private static ProfileRepository instance;
    private PersonalCenterApi api;
    private WeakReference<Context> contextRef;
    // 按标签保存已发出的请求，便于取消
    private Map<String, Call> pendingCalls;

    /**
     * The map starts empty; request methods add entries, and entries are removed only when
     * cancelRequests is called with an empty tag.
     */
    private ProfileRepository(Context context) {
        contextRef = new WeakReference<>(context);
        api = RetrofitWrapper.getInstance().create(PersonalCenterApi.class);
        pendingCalls = new HashMap<>();
    }

    /**
     * Only the first Context passed is retained; later callers get the same instance regardless of
     * their argument.
     */
    public static ProfileRepository getInstance(Context context) {
        if (null == instance) {
            instance = new ProfileRepository(context);
        }
        return instance;
    }

    public void getWithdrawList(int page, int pageSize, HttpCallback<MJBaseHttpResult<RedPackageListBean>> callback) {
        Call<MJBaseHttpResult<RedPackageListBean>> call = api.getWithdrawList(page, pageSize);
        // The "getWithdraw" tag belongs to this request only; getWithdrawHistory uses its own tag.
        pendingCalls.put("getWithdraw", call);
        // The call is recorded before it is enqueued, so it is already cancellable by tag when
        // this method returns; a second getWithdrawList call replaces the first in the map,
        // leaving only the newest one cancellable by tag.
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void checkWxBinding(HttpCallback<String> callback) {
        Call<String> call = api.isWechatBound();
        // The tag is "isBindWx", not the method name, so cancelRequests("checkWxBinding") matches
        // nothing.
        pendingCalls.put("isBindWx", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void logout(String uid, HttpCallback<Void> callback) {
        Call<Void> call = api.logout(uid);
        pendingCalls.put("logout", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMeHomepage(HttpCallback<MJBaseHttpResult<UserPersonalCenterEntity>> callback) {
        Call<MJBaseHttpResult<UserPersonalCenterEntity>> call = api.getHomepage();
        // Tagged "meHomepage" rather than "getMeHomepage".
        pendingCalls.put("meHomepage", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void unbindWx(String openid, HttpCallback<String> callback) {
        Call<String> call = api.unbindWechat(openid);
        // Tag is "unBindWX"; matching uses String.equals, so the case must match exactly, and it
        // differs from the "bindWX" tag used by bindWx.
        pendingCalls.put("unBindWX", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void updateUserInfo(ArrayMap<String, String> params, HttpCallback<MJBaseHttpResult<String>> callback) {
        Call<MJBaseHttpResult<String>> call = api.updateProfileSettingForm(params);
        pendingCalls.put("updateUserInfo", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * Unlike every other method here, the call is enqueued directly with the HttpFileCallback
     * rather than through RequestCall, so the weak Context is not involved; it is still recorded
     * under "uploadImage" and can be cancelled.
     */
    public void uploadImage(FileRequestBody body, HttpFileCallback<MJBaseHttpResult<String>> callback) {
        Call<MJBaseHttpResult<String>> call = api.updateProfileSetting(body);
        pendingCalls.put("uploadImage", call);
        call.enqueue(callback);
    }


    public void useCoupons(ArrayMap<String, Object> params, HttpCallback<MJBaseHttpResult<String>> callback) {
        // The params map holds Object values, not String as in updateUserInfo.
        Call<MJBaseHttpResult<String>> call = api.claimCoupon(params);
        pendingCalls.put("useCoupons", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void bindWx(String openid, HttpCallback<String> callback) {
        Call<String> call = api.bindWechat(openid);
        // Tag "bindWX" is distinct from "unBindWX", so cancelling a bind leaves a pending unbind
        // untouched.
        pendingCalls.put("bindWX", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 标签为空时取消全部请求，否则只取消该标签对应的请求。
     */
    public void cancelRequests(String tag) {
        if (pendingCalls == null) return;
        // Example: with entries for "getMyAsset" and "getMyBalance", cancelRequests("getMyAsset")
        // cancels one call and keeps both entries in the map, while an empty tag cancels both and
        // then empties the map.
        for (Map.Entry<String, Call> call : pendingCalls.entrySet()) {
            // Null values are skipped, so a null stored call cannot throw here.
            if (call.getValue() == null || !(call.getValue() instanceof Call)) continue;
            if (StringUtils.isEmpty(tag)) {
                call.getValue().cancel();
                continue;
            }
            // A matched entry is cancelled but left in the map; a later cancel with the same tag
            // calls cancel again on the same Call.
            if (call.getKey().equals(tag)) {
                call.getValue().cancel();
            }
        }
        // Clearing happens after the loop rather than inside it, because removing entries while
        // iterating a HashMap's entry set throws ConcurrentModificationException.
        if (StringUtils.isEmpty(tag)) {
            pendingCalls.clear();
        }
    }

    public void cancelAccount(HttpCallback<Void> callback) {
        Call<Void> call = api.cancelAccount();
        // The tag is spelled "cancleAccount"; cancelRequests must receive that exact spelling to
        // reach this call.
        pendingCalls.put("cancleAccount", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getAppointments(int page, int pageSize, HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>> callback) {
        Call<MJBaseHttpResult<ShopArticleShuoMergeEntity>> call = api.getAppointments(page, pageSize);
        // Stored under the singular "getAppointment", one letter short of the method name.
        pendingCalls.put("getAppointment", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getAssetShare(int page, int pageSize, HttpCallback<MJBaseHttpResult<LiveShowMyRecommendIncomeBean>> callback) {
        Call<MJBaseHttpResult<LiveShowMyRecommendIncomeBean>> call = api.getSharedFromOthers(page, pageSize);
        pendingCalls.put("getAssetShare", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getBalanceToWx(ArrayMap<String, String> params, HttpCallback<MJBaseHttpResult<String>> callback) {
        Call<MJBaseHttpResult<String>> call = api.withdrawBalance(params);
        // Tag "getBalanceToWX" ends in upper-case WX while the method name ends in Wx.
        pendingCalls.put("getBalanceToWX", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * The amount arrives as a String and is passed to the API unchanged; no parsing or range check
     * happens here.
     */
    public void getCashRequest(String num, HttpCallback<MJBaseHttpResult<UserTiXianEntity>> callback) {
        Call<MJBaseHttpResult<UserTiXianEntity>> call = api.withdrawWechat(num);
        pendingCalls.put("getCashRequest", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getCouponsDetail(String downloadId, HttpCallback<MJBaseHttpResult<CouponsSingleEntity>> callback) {
        Call<MJBaseHttpResult<CouponsSingleEntity>> call = api.getCouponDetail(downloadId);
        // downloadId is forwarded as given to the coupon detail endpoint.
        pendingCalls.put("getCouponsDetail", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMineAnswerList(int page, int pageSize, HttpCallback<MJBaseHttpResult<MineAnswerBean>> callback) {
        Call<MJBaseHttpResult<MineAnswerBean>> call = api.getMineAnswers(page, pageSize);
        pendingCalls.put("getMineAnswerList", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyAsset(HttpCallback<MJBaseHttpResult<LiveShowMyAssetsEntity.DataBean>> callback) {
        // The result wraps the inner DataBean type rather than LiveShowMyAssetsEntity itself.
        Call<MJBaseHttpResult<LiveShowMyAssetsEntity.DataBean>> call = api.getMyAssets();
        pendingCalls.put("getMyAsset", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyBalance(HttpCallback<MJBaseHttpResult<RedPackgeBean>> callback) {
        Call<MJBaseHttpResult<RedPackgeBean>> call = api.getBalance();
        pendingCalls.put("getMyBalance", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * Each request from here through getMyVisitShuo uses its own method name as its tag, and the
     * paged ones pass page and pageSize to the API unchanged.
     */
    public void getMyCollectCase(int page, int pageSize, HttpCallback<MJBaseHttpResult<CollectionEntity>> callback) {
        Call<MJBaseHttpResult<CollectionEntity>> call = api.getFavoriteAlbums(page, pageSize);
        pendingCalls.put("getMyCollectCase", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyCollectGallery(int page, int pageSize, HttpCallback<MJBaseHttpResult<DirectGalleryEntity>> callback) {
        Call<MJBaseHttpResult<DirectGalleryEntity>> call = api.getFavoriteGalleries(page, pageSize);
        pendingCalls.put("getMyCollectGallery", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyCollectProduct(int page, int pageSize, HttpCallback<MJBaseHttpResult<ShopProductsEntity>> callback) {
        Call<MJBaseHttpResult<ShopProductsEntity>> call = api.getFavoriteProducts(page, pageSize);
        pendingCalls.put("getMyCollectProduct", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyCollectQuestion(int page, int pageSize, HttpCallback<MJBaseHttpResult<LiveShowMyFollowEntity>> callback) {
        Call<MJBaseHttpResult<LiveShowMyFollowEntity>> call = api.getFavoriteQuestions(page, pageSize);
        pendingCalls.put("getMyCollectQuestion", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyCollectShop(int page, int pageSize, HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>> callback) {
        Call<MJBaseHttpResult<ShopArticleShuoMergeEntity>> call = api.getFavoriteShops(page, pageSize);
        pendingCalls.put("getMyCollectShop", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyCollectShuo(int page, int pageSize, HttpCallback<MJBaseHttpResult<LiveShowMyFollowEntity>> callback) {
        Call<MJBaseHttpResult<LiveShowMyFollowEntity>> call = api.getFavoriteShuo(page, pageSize);
        pendingCalls.put("getMyCollectShuo", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * This callback receives MyCardBean directly instead of an MJBaseHttpResult wrapper, matching
     * the Call type the API method returns.
     */
    public void getMyCouponsList(ArrayMap<String, Object> params, HttpCallback<MyCardBean> callback) {
        Call<MyCardBean> call = api.getMyCoupons(params);
        pendingCalls.put("getMyCouponsList", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyFollow(int page, int pageSize, HttpCallback<MJBaseHttpResult<UserPersonalAttention>> callback) {
        Call<MJBaseHttpResult<UserPersonalAttention>> call = api.getFollowing(page, pageSize);
        pendingCalls.put("getMyFollow", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyVisitQuestion(int page, int pageSize, HttpCallback<MJBaseHttpResult<LiveShowMyFollowEntity>> callback) {
        Call<MJBaseHttpResult<LiveShowMyFollowEntity>> call = api.getBrowsedQuestions(page, pageSize);
        pendingCalls.put("getMyVisitQuestion", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyVisitShop(int page, int pageSize, HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>> callback) {
        Call<MJBaseHttpResult<ShopArticleShuoMergeEntity>> call = api.getBrowsedShops(page, pageSize);
        pendingCalls.put("getMyVisitShop", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getMyVisitShuo(int page, int pageSize, HttpCallback<MJBaseHttpResult<LiveShowMyFollowEntity>> callback) {
        Call<MJBaseHttpResult<LiveShowMyFollowEntity>> call = api.getBrowsedShuo(page, pageSize);
        pendingCalls.put("getMyVisitShuo", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getPersonInfo(HttpCallback<MJBaseHttpResult<PersonalDataEntity>> callback) {
        Call<MJBaseHttpResult<PersonalDataEntity>> call = api.getProfile();
        pendingCalls.put("getPersonInfo", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getRewardToMe(int page, int pageSize, HttpCallback<MJBaseHttpResult<LiveShowRewardEntity>> callback) {
        Call<MJBaseHttpResult<LiveShowRewardEntity>> call = api.getRewardsReceived(page, pageSize);
        // Tag "getRewardTome" differs in case from the method name getRewardToMe, so a tag built
        // from the method name would not match.
        pendingCalls.put("getRewardTome", call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void getWithdrawHistory(int page, int pageSize, HttpCallback<MJBaseHttpResult<LiveShowRecordEntity>> callback) {
        Call<MJBaseHttpResult<LiveShowRecordEntity>> call = api.getWithdrawRecords(page, pageSize);
        // Stored under its own tag so it does not replace the getWithdrawList entry in
        // pendingCalls.
        pendingCalls.put("getWithdrawHistory", call);
        // As with the other list requests, page and pageSize go to the API as given, with no
        // bounds checking here.
        new RequestCall<>(contextRef, call).enqueue(callback);
    }
}
