/*
 * Gives screens one shared entry point to the hotel, coupon, favorite and chat-service endpoints
 * of a Retrofit-created HotelApi. Every request method builds a Call from the api, stores it in
 * pendingRequests under a fixed tag, and passes it with the weakly held context to
 * RequestCall.execute along with the caller's HttpCallback. The tag map is the only state the
 * methods share: cancelRequests reads it to cancel one tag or all of them, and a new request under
 * an existing tag replaces the Call stored there. Callers reach the instance only through
 * getInstance.
 */
package app.hotel.api;

import android.content.Context;

import com.velvaria.entity.ChatQueryBean;
import com.velvaria.entity.ChatRegisterBean;
import com.velvaria.entity.CollectionBean;
import com.velvaria.entity.hotel.ConditionsSingleEntity;
import com.velvaria.entity.hotel.CouponsListEntity;
import com.velvaria.entity.hotel.CouponsTabEntity;
import com.velvaria.entity.hotel.HotelConditionListBean;
import com.velvaria.entity.hotel.HotelDetailSingleHeaderEntity;
import com.velvaria.entity.hotel.HotelHallListEntity;
import com.velvaria.entity.hotel.HotelHomeEntity;
import com.velvaria.entity.hotel.HotelHomeNewEntity;
import com.velvaria.entity.hotel.HotelHotListEntity;
import com.velvaria.entity.hotel.HotelListBannerEntity;
import com.velvaria.entity.hotel.HotelListEntity;
import com.velvaria.entity.hotel.HotelMenuListEntity;
import com.velvaria.entity.hotel.HotelOrderEntity;
import com.velvaria.entity.hotel.HtInfoVo;
import com.velvaria.entity.hotel.HtPhotoVoEntity;
import com.velvaria.entity.hotel.HtdetailEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import androidx.collection.ArrayMap;
import retrofit2.Call;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;
import app.core.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class HotelApiManager {
    /**
     * Created lazily by getInstance and kept for the life of the process, since it is static.
     */
    private static HotelApiManager instance;
    /**
     * Held weakly because the singleton outlives any one screen; this same reference goes to every
     * RequestCall.
     */
    private WeakReference<Context> contextRef;
    private HotelApi api;
    /**
     * Maps a fixed tag to the latest Call sent under it. Finished calls are never removed; only
     * cancelRequests with an empty tag empties the map. A second request under the same tag
     * overwrites the first, which then cannot be cancelled through this map.
     */
    private Map<String, Call> pendingRequests;

    private HotelApiManager(Context context) {
        contextRef = new WeakReference<>(context);
        api = RetrofitWrapper.getInstance().create(HotelApi.class);
        pendingRequests = new HashMap<>();
    }

    public static HotelApiManager getInstance(Context context) {
        // The first caller's context is the one kept; later calls return the same instance and
        // ignore their argument.
        if (instance == null) {
            instance = new HotelApiManager(context);
        }
        return instance;
    }


    /**
     * 获取优惠券分类
     *
     * @param callback 回调函数
     */
    public void getCouponsTabList(final HttpCallback<MJBaseHttpResult<CouponsTabEntity>> callback) {
        // Same three steps as every method below: build the Call, record it under its tag for
        // cancelRequests, then hand it to RequestCall with the callback.
        Call call = api.getCouponTypeList();
        pendingRequests.put("requestCouponsTabList", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }


    /**
     * 请求热销商家数据
     *
     * @param callback 回调函数
     */
    public void getHotelHotList(int page, int limit, final HttpCallback<MJBaseHttpResult<HotelHotListEntity>> callback) {
        // page and limit go to the endpoint unchecked.
        Call call = api.getHotList( page, limit);
        pendingRequests.put("requestHotelHotList", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    /**
     * 获取商家列表数据
     *
     * @param params   参数
     * @param callback 回调函数
     */
    public void getHotelListData(Map<String, String> params, final HttpCallback<MJBaseHttpResult<HotelListEntity>> callback) {
        Call call = api.searchHotels(params);
        pendingRequests.put("requestHotelListData", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }


    /**
     * 提交商家顾问订单
     *
     * @param mobile   手机号码
     * @param callback 回调函数
     */
    public void createHotelOrder(String uid, String date, String mobile, String hotelId, final HttpCallback<MJBaseHttpResult<String>> callback) {
        // The four strings are forwarded in the order received: uid, date, mobile, hotelId.
        Call call = api.submitHotelOrder( uid, date, mobile, hotelId);
        pendingRequests.put("requestHotelOrder", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    /**
     * 排期
     */
    public void searchHotelSchedule(ArrayMap<String, String> map, final HttpCallback<MJBaseHttpResult<String>> callback) {
        Call call = api.getSchedule( map);
        pendingRequests.put("searchHotelSchedule", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    /**
     * 使用优惠券
     */
    public void useCoupons(Map<String, Object> map, final HttpCallback<MJBaseHttpResult<String>> callback) {
        Call call = api.claimUserCoupon( map);
        pendingRequests.put("useCoupons", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    /**
     * 预定酒店
     */
    public void bookHotel(Map<String, Object> map, final HttpCallback<MJBaseHttpResult<HotelOrderEntity.DataBean>> callback) {
        Call call = api.bookHotel( map);
        pendingRequests.put("bookHotel", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    // 空 tag 取消全部请求，否则只取消该 tag 对应的请求
    public void cancelRequests(String tag) {
        // Example: cancelRequests("bookHotel") cancels only the Call under that tag and leaves it
        // in the map until it is overwritten or cleared. cancelRequests with an empty tag cancels
        // every stored Call and then empties the map.
        if (pendingRequests != null) {
            for (Map.Entry<String, Call> entry : pendingRequests.entrySet()) {
                if (entry.getValue() != null && entry.getValue() instanceof Call) {
                    if (StringUtils.isEmpty(tag)) {
                        entry.getValue().cancel();
                    } else {
                        // Tags must match exactly, since equals is case-sensitive; a tag that was
                        // never stored cancels nothing.
                        if (entry.getKey().equals(tag)) {
                            entry.getValue().cancel();
                        }
                    }
                }
            }
            // Clearing waits until the loop ends, because removing entries while iterating
            // entrySet would throw ConcurrentModificationException.
            if (StringUtils.isEmpty(tag)) {
                pendingRequests.clear();
            }
        }
    }
    // 移除收藏
    public void cancelCollectHotel(String uid, String itemId, String itemType, HttpCallback<MJBaseHttpResult<CollectionBean>> callback) {
        Call call = api.deleteFavorite( uid, itemId, itemType);
        pendingRequests.put("cancelCollectHotel", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    // 添加收藏
    public void collectHotel(String uid,String itemId, String itemType, HttpCallback<MJBaseHttpResult<CollectionBean>> callback) {
        Call call = api.addFavorite( uid, itemId, itemType);
        pendingRequests.put("collectHotel", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 获取酒店banner的参数
    public void getHotelListBannersWithParams(Map<String, String> params, final HttpCallback<String> callback) {
        // The callback is typed for a raw String, not an MJBaseHttpResult. The tag
        // "getHotelListBanners" is shared with getHotelHome and getHotelListBanner, so only the
        // most recent of the three can be cancelled by that tag.
        Call call = api.getArticleDetail( params);
        pendingRequests.put("getHotelListBanners", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 获取云信客服信息
    public void getChatQueryInfo(String visit_id, String visit_id2, String visit_type, String visit_type2, String content,  HttpCallback<MJBaseHttpResult<ChatQueryBean>> callback) {
        // The five strings are passed positionally, in the same order as the parameters.
        Call call = api.queryChat(visit_id,  visit_id2,   visit_type,visit_type2, content);
        pendingRequests.put("getChatQueryInfo", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 获取云信客服注册信息
    public void getChatRegisterInfo(HttpCallback<MJBaseHttpResult<ChatRegisterBean>> callback) {
        Call call = api.registerChat();
        pendingRequests.put("getChatRegisterInfo", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    /*
     * 领取优惠券
     * @param callback
     */
    public void getCoupons(Map<String, Object> map, HttpCallback<String> callback) {
        // Like getLuckyDays, this callback receives a plain String.
        Call call = api.fetchCoupon( map);
        pendingRequests.put("getCoupons", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    /**
     *获取优惠券列表
     * @param cityId
     * @param id
     * @param callback
     */
    public void getCouponsList(String cityId,String id, final HttpCallback<MJBaseHttpResult<CouponsListEntity>> callback) {
        Call call = api.getCoupons( cityId,  id);
        pendingRequests.put("getCouponsList", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    /**
     *获取酒店首页数据
     * @param callback
     */
    public void getHotelHome(final HttpCallback<MJBaseHttpResult<HotelHomeEntity>> callback) {
        // Recorded under "getHotelListBanners", not a tag of its own, so
        // cancelRequests("getHotelListBanners") also reaches this request if it was the last one
        // stored there.
        Call call;
        call = api.getHotelHome();
        pendingRequests.put("getHotelListBanners", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    /**
     * 获取酒店列表顶部筛选条件
     *
     * @param callback 回调函数
     */
    public void getHotelCondition(final HttpCallback<MJBaseHttpResult<HotelConditionListBean>> callback) {
        Call call = api.getSearchCondition();
        pendingRequests.put("getHotelCondition", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 酒店详情页
    public void getHotelDetail(String hotelId, final HttpCallback<MJBaseHttpResult<HtdetailEntity>> callback) {
        Call call = api.getHotelDetail(hotelId);
        pendingRequests.put("getHotelDetail", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    // 酒店详情页 头部
    public void getHotelDetailHeader(String uid, String hotelId, final HttpCallback<MJBaseHttpResult<HotelDetailSingleHeaderEntity>> callback) {
        Call call = api.getHotelInfo( uid,  hotelId);
        pendingRequests.put("getHotelDetailHeader", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 酒店详情页 酒店菜单列表
    public void getHotelDetailMenuList(String hotelId, HttpCallback<MJBaseHttpResult<HtInfoVo>> callback) {
        // Shares the HtInfoVo result type with getHotelHallList but has its own endpoint and tag;
        // getHotelMenuList is a separate request with a different result type.
        Call call = api.getHotelMenuList( hotelId);
        pendingRequests.put("getHotelDetailMenuList", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 酒店详情页 获取图片列表
    public void getHotelDetailPicList(String hotelId, HttpCallback<MJBaseHttpResult<HtPhotoVoEntity>> callback) {
        Call call = api.getHotelPhotos( hotelId);
        pendingRequests.put("getHotelDetailPicList", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 酒店详情页 宴会厅列表
    public void getHotelHallList(String hotelId,HttpCallback<MJBaseHttpResult<HtInfoVo>> callback) {
        Call call = api.getHotelHallList( hotelId);
        pendingRequests.put("getHotelHallList", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 酒店宴会厅列表
    public void getHotelHalls(String hotelId,HttpCallback<MJBaseHttpResult<HotelHallListEntity>> callback) {
        Call call = api.getHalls( hotelId);
        pendingRequests.put("getHotelHalls", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 酒店首页新数据
    public void getHotelIndex(String page, String limit, String hotelId, HttpCallback<MJBaseHttpResult<HotelHomeNewEntity>> callback) {
        Call call = api.getHotelIndex(page, limit, hotelId);
        pendingRequests.put("getHotelIndex", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 酒店列表数据
    public void getHotelListFiltered(ArrayMap<String, String> params, final HttpCallback<MJBaseHttpResult<HotelListEntity>> callback) {
        Call call = api.getHotelListFiltered( params);
        // The tag is "getHotelList", so cancelling needs that string rather than the method name.
        pendingRequests.put("getHotelList", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 获取酒店列表banner
    public void getHotelListBanner(HttpCallback<MJBaseHttpResult<HotelListBannerEntity>> callback) {
        Call call = api.getBannerAdv();
        // Third user of the "getHotelListBanners" tag, which overwrites whatever getHotelHome or
        // getHotelListBannersWithParams stored there.
        pendingRequests.put("getHotelListBanners", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
    // 酒店详情页 酒店菜单列表
    public void getHotelMenuList(String hotelId,HttpCallback<MJBaseHttpResult<HotelMenuListEntity>> callback) {
        Call call = api.getMenus( hotelId);
        pendingRequests.put("getHotelMenuList", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    // 酒店查询条件
    public void getHotelQueryCondition(final HttpCallback<MJBaseHttpResult<ConditionsSingleEntity>> callback) {
        Call call = api.getQueryCondition();
        pendingRequests.put("getHotelQueryCondition", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    //获取吉日
    public void getLuckyDays(String month, final HttpCallback<String> callback) {
        Call call = api.getCalendar( month);
        // Stored as "getJiRi"; pass that tag to cancel it.
        pendingRequests.put("getJiRi", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }


    //预约
    public void getBookingStore(ArrayMap<String, String> map, final HttpCallback<MJBaseHttpResult<String>> callback) {
        Call call = api.bookHotelVisit( map);
        // Stored as "getYuYuestore"; pass that tag to cancel it.
        pendingRequests.put("getYuYuestore", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }

    /**
     * 酒店下单
     */
    public void orderHotel(Map<String, Object> map, final HttpCallback<MJBaseHttpResult<HotelOrderEntity.DataBean>> callback) {
        // Returns the same DataBean type as bookHotel but uses its own endpoint and the tag
        // "orderHotel", so cancelling one leaves the other running.
        Call call = api.orderHotel( map);
        pendingRequests.put("orderHotel", call);
        new RequestCall<>(contextRef, call).execute(callback);
    }
}
