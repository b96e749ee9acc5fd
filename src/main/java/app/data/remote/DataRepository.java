/*
 * Process-wide holder for the remote data requests. Each request method creates a Call from the
 * Retrofit service, records it in pendingCalls under its method name, and hands it with the weak
 * context reference to RequestCall, which runs it and reports to the callback. cancelRequests
 * later cancels one named call or all of them.
 */
package app.data.remote;

import android.content.Context;

import com.velvaria.entity.CityListEntity;
import com.velvaria.entity.DataSyncEntity;
import com.velvaria.entity.TencentUploadBean;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.core.util.StringUtils;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DataRepository {
    private static DataRepository instance;    //单例模式
    private DataService service;
    /**
     * Keyed by method name, so each key keeps only the latest Call; a repeated request replaces
     * the earlier one without cancelling it.
     */
    private Map<String, Call> pendingCalls;
    /**
     * Held weakly so the singleton does not keep a context alive; only the context given to the
     * first getInstance call is ever stored.
     */
    private WeakReference<Context> contextRef;

    private DataRepository(Context context) {
        this.contextRef = new WeakReference<>(context);
        service = RetrofitWrapper.getInstance().create(DataService.class);
        pendingCalls = new HashMap<>();
    }

    public static DataRepository getInstance(Context context) {
        if (null == instance) {
            instance = new DataRepository(context);
        }
        return instance;
    }

    /**
     * 取消网络请求
     *
     * @param methodKey 请求标识，为空时取消全部请求
     */
    public void cancelRequests(String methodKey) {

        if (pendingCalls == null) {
            return;
        }

        // 遍历取消
        for (Map.Entry<String, Call> entry : pendingCalls.entrySet()) {

            if (entry.getValue() != null && entry.getValue() instanceof Call) {

                if (StringUtils.isEmpty(methodKey)) {
                    entry.getValue().cancel();
                } else if (entry.getKey().equals(methodKey)) {
                    entry.getValue().cancel();
                }
            }
        }

        // Only a cancel-all clears the map; cancelling by key leaves that Call stored until the
        // next request of the same name replaces it.
        if (StringUtils.isEmpty(methodKey)) {
            pendingCalls.clear();
        }

    }

    /**
     * 获取城市列表
     *
     * @param time     时间参数
     * @param callback 请求回调
     */
    public void getCityList(String time, final HttpCallback<MJBaseHttpResult<CityListEntity>> callback) {
        Call mCall = service.getCityList(time);
        // Recorded before execution so cancelRequests("getCityList") can reach this call while it
        // runs.
        pendingCalls.put("getCityList", mCall);
        new RequestCall<MJBaseHttpResult<CityListEntity>>(contextRef, mCall).execute(callback);
    }

    /**
     * 数据同步
     *
     * @param callback 请求回调
     */
    public void getDataSync(final HttpCallback<MJBaseHttpResult<DataSyncEntity>> callback) {
        Call mCall = service.getDataSync();
        pendingCalls.put("getDataSync", mCall);
        new RequestCall<MJBaseHttpResult<DataSyncEntity>>(contextRef, mCall).execute(callback);
    }

    /**
     * 获取腾讯上传临时token
     *
     * @param callback 请求回调
     */
    public void getTemporaryToken(final HttpCallback<MJBaseHttpResult<TencentUploadBean>> callback) {
        Call mCall = service.getTemporaryToken();
        pendingCalls.put("getTemporaryToken", mCall);
        new RequestCall<MJBaseHttpResult<TencentUploadBean>>(contextRef, mCall).execute(callback);
    }
}
