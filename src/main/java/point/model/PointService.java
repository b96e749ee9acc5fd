/*
 * Declares one form-encoded Retrofit POST that sends the rule code as the field rule_code and
 * replies with a string-typed result wrapper.
 */
package point.model;

import com.mjhttplibrary.base.MJBaseHttpResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 积分接口：按规则编号（如 "rule1002"）为当前用户加积分。
 */
public interface PointService {

    @FormUrlEncoded
    @POST("mijwed/point/add")
    Call<MJBaseHttpResult<String>> addPoint(@Field("rule_code") String ruleCode);
}
