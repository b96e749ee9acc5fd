package app.http.request;

import android.content.Context;

import com.velvaria.utils.UserUtils;

import java.lang.ref.WeakReference;

import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;
import app.util.ApiEndpoints;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Tells the server that the user finished a share (ApiEndpoints.shareSuccessUrl under api6); the
 * reply text, whose "message" may announce a reward, goes to the callback.
 */
public class ShareResultRequest {

    interface ShareResultService {
        @GET(ApiEndpoints.api6Path + ApiEndpoints.shareSuccessUrl)
        Call<String> shareSuccess(@Query("uid") String uid);
    }

    private final WeakReference<Context> contextRef;

    private ShareResultRequest(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    public static ShareResultRequest with(Context context) {
        return new ShareResultRequest(context);
    }

    public void send(HttpCallback<String> callback) {
        Call<String> call = RetrofitWrapper.getInstance().create(ShareResultService.class).shareSuccess(UserUtils.getUid());
        new RequestCall<String>(contextRef, call).enqueue(callback);
    }
}
