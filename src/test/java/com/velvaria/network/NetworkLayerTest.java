package com.velvaria.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.http.HttpClient;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.http.HttpListener;
import com.velvaria.AppTestBase;
import com.velvaria.task.HttpVerficationCodeTask;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.core.net.HttpRequest;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request layer against the server stand-in (a good reply, the server's error message, no
 * connection), cancel by tag, and the view and click injector.
 */
public class NetworkLayerTest extends AppTestBase {

    private static final int OK = 1;
    private static final int FAIL = 2;

    /** Keeps the last message the handler received. */
    private static class Recorder extends Handler {
        Message last;

        Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            last = Message.obtain(msg);
        }
    }

    interface CityApi {
        @GET("mijwed/config/config-getCitys")
        Call<MJBaseHttpResult<JsonObject>> cities(@Query("time") String time);

        @GET("mijwed/passport-sendVerifyCode")
        Call<MJBaseHttpResult<JsonObject>> sendCode(@Query("mobile") String mobile);
    }

    @Test
    public void apiClientHandsTheReplyBodyToTheSuccessCode() throws Exception {
        Recorder handler = new Recorder();
        Map<String, String> params = new HashMap<>();
        params.put("time", "0");
        ApiClient.request(params, "config/config-getCitys", 0, handler, OK, FAIL, "home_get_citys", false);
        idleUntil(() -> handler.last != null);
        assertNotNull(handler.last);
        assertEquals(OK, handler.last.what);
        JSONObject body = new JSONObject((String) handler.last.obj);
        assertEquals(0, body.getInt("error"));
        assertTrue(body.getJSONArray("citys").length() > 0);
    }

    @Test
    public void theServersRefusalGoesToTheFailureCodeWithItsMessage() throws Exception {
        Recorder handler = new Recorder();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "123");
        ApiClient.request(params, "passport-sendVerifyCode.html", 1, handler, OK, FAIL, "", false);
        idleUntil(() -> handler.last != null);
        assertEquals(FAIL, handler.last.what);
        JSONObject body = new JSONObject((String) handler.last.obj);
        assertTrue(body.getInt("error") != 0);
        assertEquals("请输入正确的手机号", body.getString("message"));
    }

    @Test
    public void noConnectionGoesToTheFailureCode() throws Exception {
        Recorder handler = new Recorder();
        ApiClient.requestAt("http://127.0.0.1:1/", new HashMap<String, String>(), "config/config-getCitys", 0,
                handler, OK, FAIL, "", false);
        idleUntil(() -> handler.last != null);
        assertEquals(FAIL, handler.last.what);
    }

    @Test
    public void theFormWithoutAFailureCodeSendsErrorWhat() throws Exception {
        Recorder handler = new Recorder();
        HttpRequest.requestData(new HashMap<String, String>(), "no/such/path", 0, handler, OK, "", false);
        idleUntil(() -> handler.last != null);
        assertEquals(ApiClient.ERROR_WHAT, handler.last.what);
    }

    @Test
    public void aCancelledRequestSendsNothing() throws Exception {
        Recorder handler = new Recorder();
        ApiClient.request(new HashMap<String, String>(), "config/config-getCitys", 0, handler, OK, FAIL, "to-cancel", false);
        ApiClient.cancel("to-cancel");
        Recorder other = new Recorder();
        ApiClient.request(new HashMap<String, String>(), "config/config-getCitys", 0, other, OK, FAIL, "kept", false);
        idleUntil(() -> other.last != null);
        assertEquals(OK, other.last.what);
        assertNull(handler.last);
    }

    @Test
    public void requestCallParsesTheEnvelope() throws Exception {
        final MJBaseHttpResult<?>[] result = new MJBaseHttpResult<?>[1];
        final String[] failure = new String[1];
        CityApi api = RetrofitWrapper.getInstance().create(CityApi.class);
        new RequestCall<MJBaseHttpResult<JsonObject>>(new WeakReference<>(null), api.sendCode("123"))
                .enqueue(new HttpCallback<MJBaseHttpResult<JsonObject>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<JsonObject> r, String url) {
                        result[0] = r;
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        failure[0] = errorMsg;
                    }
                });
        idleUntil(() -> result[0] != null || failure[0] != null);
        assertNotNull(result[0]);
        assertEquals(1, result[0].getError());
        assertEquals("请输入正确的手机号", result[0].getMessage());

        final MJBaseHttpResult<?>[] cities = new MJBaseHttpResult<?>[1];
        new RequestCall<MJBaseHttpResult<JsonObject>>(new WeakReference<>(null), api.cities("0"))
                .enqueue(new HttpCallback<MJBaseHttpResult<JsonObject>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<JsonObject> r, String url) {
                        cities[0] = r;
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        failure[0] = errorMsg;
                    }
                });
        idleUntil(() -> cities[0] != null || failure[0] != null);
        assertEquals(0, cities[0].getError());
        assertTrue(((JsonObject) cities[0].getData()).getAsJsonArray("citys").size() > 0);
    }

    @Test
    public void requestCallReportsNoConnection() throws Exception {
        CityApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(CityApi.class);
        final String[] failure = new String[1];
        new RequestCall<MJBaseHttpResult<JsonObject>>(new WeakReference<>(null), api.cities("0"))
                .enqueue(new HttpCallback<MJBaseHttpResult<JsonObject>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<JsonObject> r, String url) {
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        failure[0] = errorMsg;
                    }
                });
        idleUntil(() -> failure[0] != null);
        assertNotNull(failure[0]);
    }

    @Test
    public void asyncHttpClientPostsAFormAndAnswersOnTheMainThread() throws Exception {
        final String[] content = new String[1];
        final Thread[] thread = new Thread[1];
        RequestParams params = new RequestParams();
        params.put("mobile", "123");
        new AsyncHttpClient().post(System.getProperty("velvaria.api.root") + "/api5/passport-sendVerifyCode.html", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String body) {
                        content[0] = body;
                        thread[0] = Thread.currentThread();
                    }
                });
        idleUntil(() -> content[0] != null);
        assertEquals("请输入正确的手机号", new JSONObject(content[0]).getString("message"));
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
    }

    @Test
    public void theVolleyClientHandsTheBodyToTheListener() throws Exception {
        final String[] body = new String[1];
        final VolleyError[] error = new VolleyError[1];
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "123");
        com.velvaria.http.HttpRequest request = new com.velvaria.http.HttpRequest.Builder(
                System.getProperty("velvaria.api.root") + "/api5/passport-sendVerifyCode.html")
                .setMethod(1).addParam(params).build();
        HttpClient.getInstance(RuntimeEnvironment.getApplication()).request(request, new HttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                body[0] = data;
            }

            @Override
            public void onError(VolleyError e) {
                error[0] = e;
            }
        }, "volley");
        idleUntil(() -> body[0] != null || error[0] != null);
        assertNull(error[0]);
        assertEquals("请输入正确的手机号", new JSONObject(body[0]).getString("message"));
    }

    private static HttpVerficationCodeTask codeTask(final Message[] got) {
        return new HttpVerficationCodeTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = Message.obtain(msg);
            }
        }, 7);
    }

    @Test
    public void aRequestTaskParsesTheReplyAndSendsItselfToTheHandler() throws Exception {
        final Message[] got = new Message[1];
        HttpVerficationCodeTask task = codeTask(got);
        task.sendRequest("passport-sendVerifyCode.html", HttpDataConnet.GET_HTTPCONNET_TYPE,
                new String[]{"mobile"}, new Object[]{"123"}, null);
        idleUntil(() -> got[0] != null);
        assertEquals(7, got[0].what);
        assertSame(task, got[0].obj);
        assertEquals(HttpDataConnet.DATA_EXIST_NORMAL, task.isDataExist());
        assertEquals("1", task.getError());
        assertEquals("请输入正确的手机号", task.getMessage());
    }

    @Test
    public void aRequestTaskReportsNoConnection() throws Exception {
        final Message[] got = new Message[1];
        HttpVerficationCodeTask task = codeTask(got);
        task.sendRequest("http://127.0.0.1:1/", "passport-sendVerifyCode.html", HttpDataConnet.POST_HTTPCONNET_TYPE,
                new String[]{"mobile"}, new Object[]{"123"}, null);
        idleUntil(() -> got[0] != null);
        assertSame(task, got[0].obj);
        assertEquals(HttpDataConnet.DATA_EXIST_FATAL_ERROR, task.isDataExist());
    }

    /** A holder bound by the injector. */
    public static class Holder {
        @ViewInject(android.R.id.text1)
        TextView title;

        @Injection
        Part part;

        int clicks;

        @OnClick({android.R.id.button1})
        public void onclick(View v) {
            clicks++;
        }
    }

    public static class Part {
        @ViewInject(android.R.id.text2)
        TextView subtitle;
    }

    @Test
    public void theInjectorBindsViewsMembersAndClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setId(android.R.id.text1);
        TextView subtitle = new TextView(activity);
        subtitle.setId(android.R.id.text2);
        Button button = new Button(activity);
        button.setId(android.R.id.button1);
        root.addView(title);
        root.addView(subtitle);
        root.addView(button);

        Holder holder = new Holder();
        ViewUtils.inject(holder, root);

        assertSame(title, holder.title);
        assertNotNull(holder.part);
        assertSame(subtitle, holder.part.subtitle);
        button.performClick();
        assertEquals(1, holder.clicks);
    }
}
