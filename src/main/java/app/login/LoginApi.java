/*
 * Declares the Retrofit endpoints used by login: sending SMS or voice verification codes, logging
 * in by openid, verification code, one-key flash token or password, checking a one-key result,
 * saving profile data, fetching live-stream roles and a health probe. Each method only builds an
 * unexecuted Call whose body is an MJBaseHttpResult, and LoginRepository creates the
 * implementation and enqueues the calls.
 */
package app.login;

import com.velvaria.entity.LiveShowAddWeddingDataEntity;
import com.velvaria.entity.UserItemEntity;
import com.velvaria.entity.UserLogin.CheckLogin;
import com.velvaria.entity.UserLogin.OneKeyLogin;
import com.velvaria.entity.UserLogin.UserLoginCodeBean;
import com.velvaria.entity.ZhiBoRoleEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.Map;

import androidx.collection.ArrayMap;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 登录相关接口定义。
 */
public interface LoginApi {
    @GET("mijwed/login/send-verifycode")
    Call<MJBaseHttpResult<UserLoginCodeBean>> sendVerifyCode(@Query("mobile") String mobile);

    @GET("mijwed/login/send-verifycode/voice")
    Call<MJBaseHttpResult<UserLoginCodeBean>> sendVoiceVerifyCode(@Query("mobile") String mobile);

    /**
     * Every entry of the map becomes one query parameter on the GET request.
     */
    @GET("mijwed/login/openid")
    Call<MJBaseHttpResult<UserItemEntity>> loginOpenId(@QueryMap ArrayMap<String, String> params);

    @POST("mijwed/login/verifycode")
    @FormUrlEncoded
    Call<MJBaseHttpResult<UserItemEntity>> loginVerifyCode(@FieldMap ArrayMap<String, String> params);

    /**
     * The object is serialized by whatever converter the shared Retrofit instance was built with.
     */
    @POST("mijwed/login/clflash")
    Call<MJBaseHttpResult<UserItemEntity>> oneKeyLoginFlash(@Body OneKeyLogin oneEntity);

    @POST("mijwed/login/clvalidate")
    Call<MJBaseHttpResult<UserItemEntity>> validateOneKeyLogin(@Body CheckLogin checkEntity);

    @GET("api6/passport-saveInfo.html")
    Call<MJBaseHttpResult<LiveShowAddWeddingDataEntity>> saveUserInfo(@QueryMap Map<String, String> params);

    /**
     * Logs in with an account name (or phone number) and its password.
     */
    @FormUrlEncoded
    @POST("api6/passport-login.html")
    Call<MJBaseHttpResult<UserItemEntity>> loginPassword(@Field("uname") String uname, @Field("passwd") String passwd);

    @GET("mijwed/health")
    Call<MJBaseHttpResult<String>> checkHealth();

    @GET("api6/zhibo-zhiboRole.html")
    Call<MJBaseHttpResult<ZhiBoRoleEntity>> fetchZhiboRoles();

    /**
     * LoginRepository.saveUserInfo calls this endpoint, not the saveUserInfo method above.
     */
    @GET("mijwed/login/verifycode-openid")
    Call<MJBaseHttpResult<UserItemEntity>> verifyCodeOpenId(@QueryMap Map<String, String> parameter);

}
