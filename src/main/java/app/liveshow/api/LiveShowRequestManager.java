/*
 * Lazily created singleton that builds the LiveShowApi service through RetrofitWrapper and runs
 * each call through RequestCall together with a weak reference to a Context. Every request method
 * creates a Call, records it in the requests map under a fixed tag, then enqueues it with the
 * caller's HttpCallback. cancelRequests uses those tags to cancel one kind of request or, given an
 * empty tag, all of them. Because each method always uses the same tag, a new request overwrites
 * the previous entry of its kind, so only the latest Call of each kind can be cancelled by tag.
 */
package app.liveshow.api;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.velvaria.entity.LiveShowNewHotTopicEntity;
import com.velvaria.entity.LiveShowSendMessageDate;
import com.velvaria.entity.SendQuestionSearchEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.core.util.StringUtils;

import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;

import java.lang.ref.WeakReference;
import java.util.Map;

import retrofit2.Call;

public class LiveShowRequestManager {

    private static LiveShowRequestManager instance;
    private LiveShowApi api;
    /**
     * Held weakly so the long-lived singleton does not keep that Context from being collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * Maps a fixed per-method tag to the most recent Call made with it; cancelRequests reads it.
     */
    private ArrayMap<String, Call> requests = new ArrayMap<>();

    /**
     * Not synchronized, and the Context passed in is only used on the first call; later calls
     * return the existing instance with its original Context.
     */
    public static LiveShowRequestManager getInstance(Context con) {

        if (instance == null) {
            instance = new LiveShowRequestManager(con);
        }
        return instance;
    }

    private LiveShowRequestManager(Context context) {
        contextRef = new WeakReference<>(context);
        api = RetrofitWrapper.getInstance().create(LiveShowApi.class);
    }

    /**
     * 取消请求，tag为空时取消全部
     */
    public void cancelRequests(String tag) {
        if (null != requests) {
            for (Map.Entry<String, Call> entry : requests.entrySet()) {
                // With an empty tag every stored Call is cancelled; otherwise only the entry whose
                // key equals the tag, such as "getTopicHead".
                if (entry.getValue() != null && entry.getValue() instanceof Call) {
                    if (StringUtils.isEmpty(tag)) {
                        entry.getValue().cancel();
                    } else {
                        if (entry.getKey().equals(tag)) {
                            entry.getValue().cancel();
                        }
                    }
                }
            }
            // Entries are removed only when everything is cancelled; a tag-specific cancel leaves
            // the cancelled Call in the map until the next request of that kind overwrites it.
            if (StringUtils.isEmpty(tag)) {
                requests.clear();
            }
        }
    }

    /**
     *  获取发布直播页面数据接口
     * @param callback
     */
    public void getPrehandle(HttpCallback<MJBaseHttpResult<LiveShowSendMessageDate>> callback) {
        Call<MJBaseHttpResult<LiveShowSendMessageDate>> call = api.prepareCreate();

        // Stored before enqueueing so that cancelRequests("createPrehandle") can reach this call
        // while it is in flight.
        requests.put("createPrehandle", call);
        RequestCall<MJBaseHttpResult<LiveShowSendMessageDate>> request = new RequestCall<>(contextRef, call);
        request.enqueue(callback);
    }

    /**
     * 话题详情列表接口
     * @param map
     * @param callback
     */
    public void getTopicDetails(ArrayMap<String, Object> map, HttpCallback<MJBaseHttpResult<LiveShowNewHotTopicEntity>> callback) {
        Call<MJBaseHttpResult<LiveShowNewHotTopicEntity>> call = api.getTopicList(map);

        requests.put("getTopicDetails", call);
        RequestCall<MJBaseHttpResult<LiveShowNewHotTopicEntity>> request = new RequestCall<>(contextRef, call);
        request.enqueue(callback);
    }

    /**
     * 获取话题头部数据
     * @param id
     * @param callback
     */
    public void getTopicHead(String id ,HttpCallback<MJBaseHttpResult<LiveShowNewHotTopicEntity>> callback) {
        Call<MJBaseHttpResult<LiveShowNewHotTopicEntity>> call = api.getTopicHead(id);

        requests.put("getTopicHead", call);
        RequestCall<MJBaseHttpResult<LiveShowNewHotTopicEntity>> request = new RequestCall<>(contextRef, call);
        request.enqueue(callback);
    }

    /**
     * 搜索问题
     * @param map
     * @param callback
     */
    public void searchQuestions(ArrayMap<String, Object> map, HttpCallback<MJBaseHttpResult<SendQuestionSearchEntity>> callback) {
        Call<MJBaseHttpResult<SendQuestionSearchEntity>> call = api.searchQuestions(map);

        // A caller cancelling this search must pass the tag spelled exactly as written here.
        requests.put("questionOpenSerach", call);
        RequestCall<MJBaseHttpResult<SendQuestionSearchEntity>> request = new RequestCall<>(contextRef, call);
        request.enqueue(callback);
    }

    /**
     * 直播间内赞一下
     * @param uid
     * @param detailId
     * @param callback
     */
    public void sendPraise( String uid, String detailId, HttpCallback<MJBaseHttpResult<Object>> callback) {
        Call<MJBaseHttpResult<Object>> call = api.praise(uid, detailId);
        requests.put("sendZan", call);
        RequestCall<MJBaseHttpResult<Object>> request = new RequestCall<>(contextRef, call);
        request.enqueue(callback);

    }

    /**
     * 创建直播
     * @param map
     * @param callback
     */
    public void createLive(ArrayMap<String, Object> map, HttpCallback<String> callback) {
        Call<String> call = api.createLive(map);
        // The reply body is handed to the callback as a raw String, with no MJBaseHttpResult
        // wrapper.
        requests.put("zhiboCreate", call);
        RequestCall<String> request = new RequestCall<>(contextRef, call);
        request.enqueue(callback);

    }


}
