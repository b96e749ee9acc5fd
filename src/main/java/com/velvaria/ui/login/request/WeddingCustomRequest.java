/*
 * Builds the save request from the signed-in user's uid, the date and the categories, and sends it
 * asynchronously through the shared Retrofit client. Only the outcome reaches the caller's
 * Handler; the returned entity is never passed on.
 */
package com.velvaria.ui.login.request;

import android.os.Handler;
import android.text.TextUtils;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.entity.LiveShowAddWeddingDataEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.RetrofitWrapper;
import app.login.LoginApi;
import app.util.UserManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the wedding date and the chosen preparation categories of the signed-in user
 * (passport-saveInfo). The handler gets message 9 once the server accepted them (error 0), and
 * -1 when it refused them or could not be reached.
 */
public class WeddingCustomRequest {

    public static final int MSG_SAVED = 9;
    public static final int MSG_FAILED = -1;

    public static void submit(String weddingDate, List<String> categories, final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getUid());
        params.put("wed_date", weddingDate);
        // Categories are joined with commas, so ["3","7"] becomes "3,7", and an empty list sends
        // an empty string.
        params.put("cate_ids", TextUtils.join(",", categories));
        LoginApi api = RetrofitWrapper.getInstance().create(LoginApi.class);
        api.saveUserInfo(params).enqueue(new Callback<MJBaseHttpResult<LiveShowAddWeddingDataEntity>>() {
            @Override
            public void onResponse(Call<MJBaseHttpResult<LiveShowAddWeddingDataEntity>> call,
                                   Response<MJBaseHttpResult<LiveShowAddWeddingDataEntity>> response) {
                MJBaseHttpResult<LiveShowAddWeddingDataEntity> body = response.body();
                // A reply without a body, as Retrofit gives for an HTTP error status, counts as a
                // failure, and so does any non-zero error code.
                handler.sendEmptyMessage(body != null && body.getError() == 0 ? MSG_SAVED : MSG_FAILED);
            }

            @Override
            public void onFailure(Call<MJBaseHttpResult<LiveShowAddWeddingDataEntity>> call, Throwable t) {
                // Network errors and cancelled calls end up here and send the same failure message
                // as a refused save.
                handler.sendEmptyMessage(MSG_FAILED);
            }
        });
    }
}
