package app.login;

import com.velvaria.entity.LiveShowAddWeddingDataEntity;
import com.velvaria.entity.UserItemEntity;
import com.velvaria.entity.UserLogin.CheckLogin;
import com.velvaria.entity.UserLogin.OneKeyLogin;
import com.velvaria.entity.UserLogin.UserLoginCodeBean;
import com.velvaria.entity.ZhiBoRoleEntity;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.Map;

import o.a0.a_2;
import o.a0.f_2;
import o.a0.o_2;
import o.a0.t;
import o.a0.u;

/**
 * 登录相关接口定义。
 */
public interface LoginApi {
    /**
     * The text and voice code requests take the same single "mobile" argument and return the same
     * bean type, so callers can switch between them without other changes.
     */
    @f_2("mijwed/login/send-verifycode")
    o.d_2<MJBaseHttpResult<UserLoginCodeBean>> sendVerifyCode(@t("mobile") String mobile);

    @f_2("mijwed/login/send-verifycode/voice")
    o.d_2<MJBaseHttpResult<UserLoginCodeBean>> sendVoiceVerifyCode(@t("mobile") String mobile);

    @f_2("mijwed/login/openid")
    o.d_2<MJBaseHttpResult<UserItemEntity>> loginOpenId(@u a.g.a_2<String, String> params);

    @o_2("mijwed/login/verifycode")
    @o.a0.e_2
    o.d_2<MJBaseHttpResult<UserItemEntity>> loginVerifyCode(@o.a0.d_2 a.g.a_2<String, String> params);

    @o_2("mijwed/login/clflash")
    o.d_2<MJBaseHttpResult<UserItemEntity>> oneKeyLoginFlash(@a_2 OneKeyLogin oneEntity);

    @o_2("mijwed/login/clvalidate")
    o.d_2<MJBaseHttpResult<UserItemEntity>> validateOneKeyLogin(@a_2 CheckLogin checkEntity);

    @f_2("api6/passport-saveInfo.html")
    o.d_2<MJBaseHttpResult<LiveShowAddWeddingDataEntity>> saveUserInfo(@u Map<String, String> params);

    @f_2("mijwed/health")
    o.d_2<MJBaseHttpResult<String>> checkHealth();

    @f_2("api6/zhibo-zhiboRole.html")
    o.d_2<MJBaseHttpResult<ZhiBoRoleEntity>> fetchZhiboRoles();

    /**
     * LoginRepository.saveUserInfo calls this method and passes its parameter map through
     * unchanged.
     */
    @f_2("mijwed/login/verifycode-openid")
    o.d_2<MJBaseHttpResult<UserItemEntity>> verifyCodeOpenId(@u Map<String, String> parameter);

}
