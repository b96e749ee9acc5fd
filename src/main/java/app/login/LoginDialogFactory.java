/*
 * Builds the two ShanYan UI configurations for the one-key phone-number login page: a centered
 * dialog variant and a full-page variant. Each method creates one custom view in code, positions
 * it with RelativeLayout rules, attaches a click handler through addCustomView and returns the
 * built config, and neither keeps any state. In the dialog variant the back icon opens the
 * supplied LoginAuthDialog, while in the full-page variant a text link records an analytics event
 * and restarts the welcome flow.
 */
package app.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvaria.R;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceLoginParam;
import com.velvaria.widget.LoginAuthDialog;

import app.core.util.analytics.ShenceTracker;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 构建一键登录授权页使用的界面配置。
 */
public class LoginDialogFactory {

    /**
     * Sizes the dialog from the screen: the width is the screen width minus 60dp, the height is
     * 70% of that width, and the vertical offset is a third of the screen height. The drawable
     * named checkboxChecked becomes the dialog background and checkboxUnchecked the login button
     * background; the privacy checkbox gets its own icons further down.
     */
    public static ShanYanUIConfig buildOneKeyDialog(Context context, LoginAuthDialog authDialog) {
        Drawable checkboxUnchecked = ContextCompat.getDrawable(context, R.drawable.shape_dc0000_eb4a1a_corners_all);
        Drawable checkboxChecked = ContextCompat.getDrawable(context, R.drawable.shape_10radius_ffffff);
        // Example: a 1080px-wide screen at density 3 gives 1080 − 180 = 900px, so the dialog
        // height below becomes (int)(900 × 0.7) = 630px.
        int dialogWidth = ScreenUtils.getScreenWidth(context, true) - ScreenUtils.dp2px(context, 60.0F);
        ImageView closeBtn = new ImageView(context);
        closeBtn.setImageResource(R.drawable.icon_header_back1);
        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The back icon sits 8dp in from the start edge and 12dp down from the top.
        closeParam.setMargins(ScreenUtils.dip2px(context, 8.0F), ScreenUtils.dip2px(context, 12.0F), 0, 0);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        closeBtn.setLayoutParams(closeParam);
        // The login button subtracts 160dp from the screen width against the dialog's 60dp, so it
        // is 100dp narrower than the dialog. setPrivacyState is called twice in this chain, first
        // with true and later with false, and build() runs after the second call.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, dialogWidth, (int) (dialogWidth * 0.7), 0, ScreenUtils.getScreenHeight(context, false) / 3, false)
                .setAuthBGImgPath(checkboxChecked)
                .setAuthNavHidden(true)
                // 点击左上角按钮时显示登录弹窗
                .addCustomView(closeBtn, true, false, (v, view) -> authDialog.show())
                .setLogoHidden(true)
                .setNumFieldOffsetY(50)
                .setNumberSize(18)
                .setNumberColor(0xff222222)
                .setNumberBold(true)
                .setLogBtnOffsetY(85)
                .setLogBtnWidth(ScreenUtils.getScreenWidth(context, true) - ScreenUtils.dp2px(context, 160.0F))
                .setLogBtnText("本机号码一键登录注册")
                .setLogBtnTextSize(16)
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnImgPath(checkboxUnchecked)
                .setSloganOffsetY(20)
                .setSloganTextSize(14)
                .setSloganTextColor(0xff999999)
                .setPrivacyState(true)
                .setPrivacyOffsetBottomY(20)
                .setPrivacyOffsetX(20)
                .setPrivacyOffsetGravityLeft(true)
                .setAppPrivacyColor(-6710887, -2359296)
                .setAppPrivacyOne("示例应用隐私政策", "https://m.app.example/app-iosPayClause2.html")
                .setAppPrivacyTwo("示例应用用户协议", "http://m.app.example/passport-protocol")
                .setPrivacyText("同意", "和", "", "", "并授权获取本机号码")
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.drawable.icon_privacy_normal))
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.drawable.icon_privacy_agree))
                .setPrivacyState(false)
                .setPrivacyCustomToastText("请勾选同意后再进行登录")
                .setPrivacySmhHidden(false)
                .setCheckBoxOffsetXY(0, 0)
                .build();
    }

    /**
     * Builds the full-page variant with a white navigation bar, an 80×80 logo and fixed vertical
     * offsets for the slogan, number and login button. The only custom view is the
     * other-login-methods text, and the privacy color and bottom-offset calls are repeated with
     * identical values.
     */
    public static ShanYanUIConfig buildOtherLoginDialog(Context context) {
        TextView otherMode = new TextView(context);
        otherMode.setText("其他方式登录");
        otherMode.setTextColor(0xff999999);
        otherMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A fixed 368dp top margin, not a rule relative to other views, sets the text's vertical
        // position, so it does not follow changes to the builder offsets below.
        param.setMargins(0, ScreenUtils.dip2px(context, 368.0F), 0, 0);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherMode.setLayoutParams(param);
        return new ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(0xff080808)
                .setNavReturnImgPath(context.getResources().getDrawable(R.drawable.icon_delete2))
                .setSloganTextSize(13)
                .setSloganTextColor(0xff666666)
                .setSloganOffsetY(64)
                .setLogoImgPath(context.getResources().getDrawable(R.drawable.icon))
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(100)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setNumFieldOffsetY(224)
                .setNumberSize(20)
                .setLogBtnText("本机号码一键登录注册")
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnImgPath(context.getResources().getDrawable(R.drawable.shape_dc0000_44dp))
                .setLogBtnOffsetY(266)
                .setLogBtnTextSize(15)
                .setLogBtnHeight(44)
                .setAppPrivacyOne("示例应用隐私政策", "https://m.app.example/app-iosPayClause2.html")
                .setAppPrivacyColor(0xff999999, 0xffdc0000)
                .setPrivacyOffsetBottomY(37)
                .setAppPrivacyTwo("示例应用用户协议", "http://m.app.example/passport-protocol")
                .setAppPrivacyColor(0xff999999, 0xffdc0000)
                .setPrivacyOffsetBottomY(37)
                .setPrivacyState(true)
                // 点击“其他方式登录”时上报埋点
                .addCustomView(otherMode, true, false, (context1, view) -> {
                    // The click records a SelectLoginType event tagged with the verification-code
                    // login type before leaving the page.
                    ShenceBaseParam shenceBaseParam = new ShenceBaseParam("开启我的备婚之旅", "选择登录方式");
                    ShenceLoginParam shenceLoginParam = new ShenceLoginParam("SelectLoginType");
                    shenceLoginParam.setLoginType("验证码登录");
                    ShenceTracker.INSTANCE.track(shenceBaseParam, shenceLoginParam);
                    // After tracking, control passes to the welcome flow; nothing in this handler
                    // closes the authorization page itself.
                    JumpRouter.restartWelcome();
                })
                .build();
    }
}
