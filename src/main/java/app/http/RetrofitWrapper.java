package app.http;

import com.velvaria.app.GaudetenetApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit of the app, on the server root (GaudetenetApplication.getApiBaseUrl() + "/");
 * the interfaces' paths ("mijwed/...", "api6/...") are relative to it. Replies typed String get
 * the raw body, the others are parsed with Gson.
 */
public class RetrofitWrapper {

    private static RetrofitWrapper instance;

    private final Retrofit retrofit;

    private RetrofitWrapper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                // the signed-in user goes with every call, as the older ApiClient callers send it ("uid"):
                // the WeddingApi message calls (unread count, received comments and likes) name no user themselves
                .addInterceptor(chain -> {
                    okhttp3.Request request = chain.request();
                    String uid = app.core.util.StringUtils.getUid();
                    if (!uid.isEmpty() && request.url().queryParameter("uid") == null) {
                        request = request.newBuilder().url(request.url().newBuilder().addQueryParameter("uid", uid).build()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(GaudetenetApplication.getApiBaseUrl() + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitWrapper getInstance() {
        if (instance == null) {
            instance = new RetrofitWrapper();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
