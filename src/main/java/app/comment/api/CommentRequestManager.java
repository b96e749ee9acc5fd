/*
 * Wraps CommentApi in a lazily created singleton that starts each request and records its Call
 * under the method's name so it can be cancelled later. Each request method builds the Call,
 * stores it in pendingCalls, then hands it with the weak context reference to RequestCall, which
 * enqueues it with the caller's callback. cancelRequests cancels one named call, or all calls when
 * the name is empty.
 */
package app.comment.api;

import android.content.Context;

import com.velvaria.entity.CommentCreateRequestJson;
import com.velvaria.entity.hotel.HotelScheduleListEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.core.util.StringUtils;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;

public class CommentRequestManager {
    private static CommentRequestManager instance;
    /**
     * Held weakly so the singleton does not keep the first caller's Context from being garbage
     * collected.
     */
    private WeakReference<Context> contextRef;
    private CommentApi api;
    /**
     * Keyed by method name, so a second request of the same kind replaces the earlier entry, and
     * the replaced Call can no longer be reached by cancelRequests.
     */
    private Map<String, Call> pendingCalls;

    private CommentRequestManager(Context ctx) {
        contextRef = new WeakReference<>(ctx);
        api = RetrofitWrapper.getInstance().create(CommentApi.class);
        pendingCalls = new HashMap<>();
    }

    /**
     * Only the context from the first call is kept; contexts passed later are ignored.
     */
    public static CommentRequestManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new CommentRequestManager(ctx);
        }
        return instance;
    }

    public void cancelRequests(String callname) {
        if (pendingCalls != null) {
            Iterator<Map.Entry<String, Call>> iterator = pendingCalls.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Call> entry = iterator.next();
                if (entry.getValue() != null && entry.getValue() instanceof Call) {
                    if (StringUtils.isEmpty(callname)) {
                        entry.getValue().cancel();
                    } else if (entry.getKey().equals(callname)) {
                        entry.getValue().cancel();
                    }
                }
            }
            // Only the cancel-all case clears the map; a named cancel leaves its entry in place.
            if (StringUtils.isEmpty(callname)) {
                pendingCalls.clear();
            }
        }
    }

    public void createComment(CommentCreateRequestJson bean, HttpCallback<MJBaseHttpResult<Object>> callback) {
        Call call = api.createComment(bean);
        pendingCalls.put("createComment", call);
        new RequestCall<MJBaseHttpResult<Object>>(contextRef, call).enqueue(callback);
    }

    public void getHotelSchedule(String hotelId, String scheduleDate, HttpCallback<MJBaseHttpResult<HotelScheduleListEntity>> callback) {
        Call call = api.getHotelSchedule(hotelId, scheduleDate);
        pendingCalls.put("getHotelSchedule", call);
        new RequestCall<MJBaseHttpResult<HotelScheduleListEntity>>(contextRef, call).enqueue(callback);
    }

    public void uploadShopComment(Map<String, Object> params, HttpCallback<MJBaseHttpResult<String>> callback) {
        Call call = api.uploadShopComment(params);
        pendingCalls.put("uploadShopComment", call);
        new RequestCall<MJBaseHttpResult<String>>(contextRef, call).enqueue(callback);
    }
}
