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

import app.analytics.ShenceTracker;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import f.d.a.i.c_2;

/**
 * 构建一键登录授权页使用的界面配置。
 */
public class LoginDialogFactory {

    /**
     * Builds the one-key authorization page config. The back icon's click listener captures
     * authDialog, so that dialog has to stay usable for as long as this config is in use.
     */
    public static c_2 buildOneKeyDialog(Context context, LoginAuthDialog authDialog) {
        Drawable checkboxUnchecked = ContextCompat.getDrawable(context, R.drawable.shape_dc0000_eb4a1a_corners_all);
        Drawable checkboxChecked = ContextCompat.getDrawable(context, R.drawable.shape_10radius_ffffff);
        // The width is the screen width minus 60dp. For example, with a width of 1080 and 60dp
        // converting to 180px, dialogWidth is 900. The height passed below is then (int)(900 *
        // 0.7) = 630, since the cast truncates toward zero.
        int dialogWidth = ScreenUtils.getScreenWidth(context, true) - ScreenUtils.dp2px(context, 60.0F);
        ImageView closeBtn = new ImageView(context);
        closeBtn.setImageResource(R.drawable.icon_header_back1);
        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only the start and top margins are set (8dp and 12dp). ALIGN_PARENT_START keeps the icon
        // on the leading edge in right-to-left layouts as well.
        closeParam.setMargins(ScreenUtils.dip2px(context, 8.0F), ScreenUtils.dip2px(context, 12.0F), 0, 0);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        closeBtn.setLayoutParams(closeParam);
        return new c_2.b_2()
                .c2(true, dialogWidth, (int) (dialogWidth * 0.7), 0, ScreenUtils.getScreenHeight(context, false) / 3, false)
                .Q1(checkboxChecked)
                .T1(true)
                // 点击左上角按钮时显示登录弹窗
                .I1(closeBtn, true, false, (v, view) -> authDialog.show())
                .r2(true)
                .M2(50)
                .Q2(18)
                .P2(0xff222222)
                .O2(true)
                .k2(85)
                .p2(ScreenUtils.getScreenWidth(context, true) - ScreenUtils.dp2px(context, 160.0F))
                .l2("本机号码一键登录注册")
                .o2(16)
                .n2(0xFFFFFFFF)
                .h2(checkboxUnchecked)
                .K3(20)
                .N3(14)
                .M3(0xff999999)
                .W1(true)
                .k3(20)
                .m3(20)
                .l3(true)
                .M1(-6710887, -2359296)
                .P1("示例应用隐私政策", "https://m.app.example/app-iosPayClause2.html")
                .N1("示例应用用户协议", "http://m.app.example/passport-protocol")
                .s3("同意", "和", "", "", "并授权获取本机号码")
                .R3(ContextCompat.getDrawable(context, R.drawable.icon_privacy_normal))
                .a2(ContextCompat.getDrawable(context, R.drawable.icon_privacy_agree))
                .W1(false)
                .U2("请勾选同意后再进行登录")
                .p3(false)
                .T3(0, 0)
                .K1();
    }

    /**
     * Builds the config for the page that offers another login route. Unlike buildOneKeyDialog, it
     * takes no dialog, and its link-text view triggers tracking and a restart instead.
     */
    public static c_2 buildOtherLoginDialog(Context context) {
        TextView otherMode = new TextView(context);
        otherMode.setText("其他方式登录");
        otherMode.setTextColor(0xff999999);
        // The size is in SP, so the text follows the user's font scale.
        otherMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 368dp top margin fixes the text's distance from the top regardless of screen height.
        // CENTER_HORIZONTAL keeps it centered.
        param.setMargins(0, ScreenUtils.dip2px(context, 368.0F), 0, 0);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherMode.setLayoutParams(param);
        return new c_2.b_2()
                .x2(Color.parseColor("#ffffff"))
                .F2("")
                .H2(0xff080808)
                .E2(context.getResources().getDrawable(R.drawable.icon_delete2))
                .N3(13)
                .M3(0xff666666)
                .K3(64)
                .s2(context.getResources().getDrawable(R.drawable.icon))
                .w2(80)
                .q2(80)
                .v2(100)
                .r2(false)
                .P2(0xff333333)
                .M2(224)
                .Q2(20)
                .l2("本机号码一键登录注册")
                .n2(0xFFFFFFFF)
                .h2(context.getResources().getDrawable(R.drawable.shape_dc0000_44dp))
                .k2(266)
                .o2(15)
                .g2(44)
                .P1("示例应用隐私政策", "https://m.app.example/app-iosPayClause2.html")
                .M1(0xff999999, 0xffdc0000)
                .k3(37)
                .N1("示例应用用户协议", "http://m.app.example/passport-protocol")
                .M1(0xff999999, 0xffdc0000)
                .k3(37)
                .W1(true)
                // 点击“其他方式登录”时上报埋点
                .I1(otherMode, true, false, (context1, view) -> {
                    // The selection event is tracked before restartWelcome runs. Reordering would
                    // issue it only after the route change.
                    ShenceBaseParam shenceBaseParam = new ShenceBaseParam("开启我的备婚之旅", "选择登录方式");
                    ShenceLoginParam shenceLoginParam = new ShenceLoginParam("SelectLoginType");
                    shenceLoginParam.setLoginType("验证码登录");
                    ShenceTracker.INSTANCE.track(shenceBaseParam, shenceLoginParam);
                    JumpRouter.restartWelcome();
                })
                .K1();
    }
}
