/*
 * Wraps the wedding endpoints behind one shared instance. Each request method builds a Retrofit
 * Call from WeddingApi, stores it in pendingCalls under a fixed key for that request kind, and
 * enqueues it through RequestCall together with a weak reference to the Context and the caller's
 * callback. Because the keys are fixed, a second request of the same kind replaces the earlier
 * entry, so only the newest call of each kind can be cancelled by key. cancelRequests with an
 * empty key cancels every stored call and empties the map; with a named key it cancels that call
 * but keeps the entry.
 */
package app.wedding.network;

import android.content.Context;

import com.velvaria.entity.AdsListEntity;
import com.velvaria.entity.ArticleNewBean;
import com.velvaria.entity.ChatQueryBean;
import com.velvaria.entity.ChatRegisterBean;
import com.velvaria.entity.McenterCommentListEntity;
import com.velvaria.entity.MessageIsRead;
import com.velvaria.entity.ToolsMainEntity;
import com.velvaria.entity.WeddingToolsGuideEntity;
import com.velvaria.entity.home.HomeEntity;
import com.velvaria.entity.home.HotKeyEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.util.UserManager;
import app.core.util.StringUtils;
import androidx.collection.ArrayMap;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;
import app.http.model.HttpResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;

public class RequestManager {
    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static RequestManager instance;

    /**
     * Holds only a weak reference, so the shared instance does not keep the Context alive; it is
     * the Context of whichever caller created the instance.
     */
    private WeakReference<Context> contextRef;
    private WeddingApi api;
    /**
     * Maps a fixed request name to its most recent Call; put overwrites, so earlier calls of the
     * same kind drop out of the map while still running.
     */
    private Map<String, Call> pendingCalls;

    private RequestManager(Context ctx) {
        contextRef = new WeakReference<>(ctx);
        api = RetrofitWrapper.getInstance().create(WeddingApi.class);
        pendingCalls = new HashMap<>();
    }

    /**
     * The ctx argument matters only on the first call; later callers get the existing instance,
     * along with the Context passed first.
     */
    public static RequestManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new RequestManager(ctx);
        }
        return instance;
    }

    // An empty key cancels every pending call; otherwise only the call stored under that key.
    public void cancelRequests(String key) {
        if (pendingCalls != null) {
            Iterator<Map.Entry<String, Call>> iterator = pendingCalls.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Call> pairs = iterator.next();
                // The null test skips empty slots; a Call value always passes the instanceof test.
                if (pairs.getValue() != null && pairs.getValue() instanceof Call) {
                    if (StringUtils.isEmpty(key)) {
                        pairs.getValue().cancel();
                    } else if (pairs.getKey().equals(key)) {
                        pairs.getValue().cancel();
                    }
                }
            }
            // Only the cancel-all case clears the map; after a named cancel the cancelled call
            // stays stored until the next request of that kind overwrites it.
            if (StringUtils.isEmpty(key)) {
                pendingCalls.clear();
            }
        }
    }

    public void requestChatQuery(String visistid, String visistTagid, String visitType, String nextFlag, HttpCallback<MJBaseHttpResult<ChatQueryBean>> callback) {
        Call call = api.queryChat(visistid,  visistTagid,  visitType,  nextFlag);
        // A second chat query made before the first finishes overwrites this entry, so
        // cancelRequests("getChatQueryInfo") reaches only the second one.
        pendingCalls.put("getChatQueryInfo", call);
        // The Context is handed on only as the weak reference, and the callback is passed straight
        // to enqueue.
        new RequestCall<MJBaseHttpResult<ChatQueryBean>>(this.contextRef, call).enqueue(callback);
    }

    public void requestChatRegister(HttpCallback<MJBaseHttpResult<ChatRegisterBean>> callback) {
        Call call = api.registerChat();
        pendingCalls.put("getChatRegisterInfo", call);
        new RequestCall<MJBaseHttpResult<ChatRegisterBean>>(this.contextRef, call).enqueue(callback);
    }

    public void requestCompanionList(Map<String, Object> map, HttpCallback<MJBaseHttpResult<WeddingToolsGuideEntity>> callback) {
        Call call = api.getCompanionList(map);
        pendingCalls.put("getCompanionList", call);
        new RequestCall<MJBaseHttpResult<WeddingToolsGuideEntity>>(this.contextRef, call).enqueue(callback);
    }

    public void requestCompanions(Map<String, Object> map, HttpCallback<MJBaseHttpResult<ArticleNewBean>> callback) {
        Call call = api.getCompanions(map);
        pendingCalls.put("getCompanions", call);
        new RequestCall<MJBaseHttpResult<ArticleNewBean>>(this.contextRef, call).enqueue(callback);
    }

    public void requestHomeIndex(int page, int limit, HttpCallback<MJBaseHttpResult<HomeEntity>> callback) {
        Call call = api.getShopHomepage(page, limit);
        pendingCalls.put("getHomeIndexData", call);
        new RequestCall<MJBaseHttpResult<HomeEntity>>(this.contextRef, call).enqueue(callback);
    }

    public void requestHomeAds(HttpCallback<MJBaseHttpResult<AdsListEntity>> callback) {
        Call call = api.getPopupAds();
        pendingCalls.put("getHomeLancherAds", call);
        new RequestCall<MJBaseHttpResult<AdsListEntity>>(this.contextRef, call).enqueue(callback);
    }

    /**
     * The callback receives the raw String body, not an MJBaseHttpResult wrapper.
     */
    public void requestMarryOffice(String cityId, HttpCallback<String> callback) {
        Call call = api.getMarryOffice(cityId);
        pendingCalls.put("getMarryOffice", call);
        new RequestCall<String>(this.contextRef, call).enqueue(callback);
    }

    public void requestCommentList(String page, String limit, HttpCallback<MJBaseHttpResult<McenterCommentListEntity>> callback) {
        Call call = api.getCommentList(page, limit);
        pendingCalls.put("getMessageCenterCommentList", call);
        new RequestCall<MJBaseHttpResult<McenterCommentListEntity>>(this.contextRef, call).enqueue(callback);
    }

    public void requestZanList(String page, String limit, HttpCallback<MJBaseHttpResult<McenterCommentListEntity>> callback) {
        Call call = api.getZanList(page, limit);
        pendingCalls.put("getMessageCenterZanList", call);
        new RequestCall<MJBaseHttpResult<McenterCommentListEntity>>(this.contextRef, call).enqueue(callback);
    }

    public void requestMsgInfo(HttpCallback< MJBaseHttpResult<MessageIsRead> > callback) {
        // With no user id the method returns before building a call, so the callback is never
        // invoked and nothing is stored.
        if (StringUtils.isEmpty(UserManager.getUserId())) {
            return;
        }
        Call call = api.getUnreadCount();
        pendingCalls.put("getMsgInfo", call);
        new RequestCall<MJBaseHttpResult<MessageIsRead>>(this.contextRef, call).enqueue(callback);
    }

    public void requestReplyAnswer(String page, String limit, HttpCallback<MJBaseHttpResult<McenterCommentListEntity>> callback) {
            Call call = api.getReplyList(page, limit);
            pendingCalls.put("getReciveAnswer", call);
            new RequestCall<MJBaseHttpResult<McenterCommentListEntity>>(this.contextRef, call).enqueue(callback);
    }

    public void requestToolHomepage(HttpCallback<MJBaseHttpResult<ToolsMainEntity>> callback) {
        Call call = api.getToolHomepage();
        pendingCalls.put("getToolHomepage", call);
        new RequestCall<MJBaseHttpResult<ToolsMainEntity>>(this.contextRef, call).enqueue(callback);
    }

    /**
     * The ArrayMap entries are sent as form fields of the POST.
     */
    public void requestNotifyReply(ArrayMap<String, Object> map, HttpCallback<HttpResponse> callback) {
        Call call = api.postNotifyReply(map);
        pendingCalls.put("liveshowNotifyReply", call);
        new RequestCall<HttpResponse>(this.contextRef, call).enqueue(callback);
    }

    public void requestQuestionReply(ArrayMap<String, Object> map, HttpCallback<HttpResponse> callback) {
        Call call = api.postQuestionReply(map);
        pendingCalls.put("liveshowQuestionReply", call);
        new RequestCall<HttpResponse>(this.contextRef, call).enqueue(callback);
    }

    /**
     * The key is stored as "postHotKey", and cancelling this request must use that name.
     */
    public void requestHotKeys(Map<String, Object> map, HttpCallback<MJBaseHttpResult<HotKeyEntity.HotKeys>> callback){
        Call call = api.getHotKeys(map);
        pendingCalls.put("postHotKey", call);
        new RequestCall<MJBaseHttpResult<HotKeyEntity.HotKeys>>(this.contextRef, call).enqueue(callback);

    }

}
