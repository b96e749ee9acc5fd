/*
 * Lazy singleton that creates search guide calls, records each under its method name in a map, and
 * enqueues it through RequestCall with a weak context reference.
 * cancelRequests("getGuideSearchList") cancels only that call and keeps its entry. cancelRequests
 * with an empty tag cancels every recorded call and then clears the map. Later requests of the
 * same kind replace the stored call.
 */
package search.guide;

import android.content.Context;

import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.entity.search.TypeBeanListBean;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.core.util.StringUtils;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;

import java.lang.ref.WeakReference;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SearchRequestManager {
    private static SearchRequestManager instance;
    /**
     * Created once from RetrofitWrapper's shared instance when the singleton is built.
     */
    private SearchGuideApi searchApi;
    private WeakReference<Context> contextRef;
    private Map<String, Call> pendingCalls;

    private SearchRequestManager(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.searchApi = RetrofitWrapper.getInstance().create(SearchGuideApi.class);
        this.pendingCalls = new HashMap<>();
    }

    public static SearchRequestManager getInstance(Context context) {
        // Only the first caller's context is wrapped; later callers reuse it.
        if (instance == null) {
            instance = new SearchRequestManager(context);
        }
        return instance;
    }

    // An empty tag cancels and forgets every pending call.
    public void cancelRequests(String requestTag) {
        if (this.pendingCalls != null) {
            for (Map.Entry<String, Call> entry : this.pendingCalls.entrySet()) {
                // Entries whose call is null are skipped.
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

    public void getGuideSearchList(String keyword, HttpCallback<MJBaseHttpResult<TypeBeanListBean>> callback) {
        // The keyword is handed as is to SearchGuideApi; any encoding happens there.
        Call<MJBaseHttpResult<TypeBeanListBean>> guideCall = this.searchApi.getGuideSearchList(keyword);
        this.pendingCalls.put("getGuideSearchList", guideCall);
        new RequestCall<>(this.contextRef, guideCall).enqueue(callback);
    }

    public void postShopArticleShuoList(Map<String, Object> paramMap, HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>> callback) {
        Call<MJBaseHttpResult<ShopArticleShuoMergeEntity>> listCall = this.searchApi.postShopArticleShuoList(paramMap);
        // The map goes to postShopArticleShuoList unchanged, and the call is stored under that
        // method's name before it is enqueued.
        this.pendingCalls.put("postShopArticleShuoList", listCall);
        new RequestCall<>(this.contextRef, listCall).enqueue(callback);
    }
}
