/*
 * Connects UserThirdLoginActivity's annotated fields and its click handler to the views in its
 * layout. The constructor looks up each required view by id and casts it where a specific type is
 * needed. For each of the four clickable views it keeps a reference and attaches a debouncing
 * listener that forwards to onViewClicked. unbind undoes this: it clears the activity's fields,
 * detaches those listeners and drops the held views, and it may be called only once per binding.
 */
package com.velvaria.ui.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class UserThirdLoginActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind and then serves as the already-unbound marker.
     */
    private UserThirdLoginActivity target;

    /**
     * These references are kept only so unbind can detach the click listeners set here.
     */
    private View viewBtnGetCode;
    private View viewTvVoiceCode;
    private View viewTvLoginEnter;
    private View viewTvProtocol;

    @UiThread
    public UserThirdLoginActivity_ViewBinding(UserThirdLoginActivity target) {
        // Binds against the window's decor view, so the activity's content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserThirdLoginActivity_ViewBinding(final UserThirdLoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the same lookup feeds both the cast field and the
        // listener setup.
        View view;
        target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
        target.ivphonenotice = Utils.findRequiredViewAsType(source, R.id.ivphonenotice, "field 'ivphonenotice'", ImageView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.etLogin = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'etLogin'", EditText.class);
        target.ivcodenotice = Utils.findRequiredViewAsType(source, R.id.ivcodenotice, "field 'ivcodenotice'", ImageView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The description names both the field and the method, so a missing view reports which
        // binding failed when findRequiredView throws.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        viewBtnGetCode = view;
        // DebouncingOnClickListener ignores a click that comes too soon after an earlier one,
        // across all views using it, and only then forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llayoutCode = Utils.findRequiredViewAsType(source, R.id.llayout_code, "field 'llayoutCode'", LinearLayout.class);
        target.rbCp = Utils.findRequiredViewAsType(source, R.id.rb_cp, "field 'rbCp'", RadioButton.class);
        target.rbPro = Utils.findRequiredViewAsType(source, R.id.rb_pro, "field 'rbPro'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.llayoutRegister = Utils.findRequiredViewAsType(source, R.id.llayout_register, "field 'llayoutRegister'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_voice_code, "field 'tvVoiceCode' and method 'onViewClicked'");
        target.tvVoiceCode = Utils.castView(view, R.id.tv_voice_code, "field 'tvVoiceCode'", TextView.class);
        viewTvVoiceCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_enter, "field 'tvLoginEnter' and method 'onViewClicked'");
        target.tvLoginEnter = Utils.castView(view, R.id.tv_login_enter, "field 'tvLoginEnter'", TextView.class);
        viewTvLoginEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.rlayoutThird = Utils.findRequiredViewAsType(source, R.id.rlayout_third, "field 'rlayoutThird'", RelativeLayout.class);
        target.loginWeixin = Utils.findRequiredViewAsType(source, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
        target.loginQq = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'loginQq'", ImageView.class);
        target.rlayoutThirdLogin = Utils.findRequiredViewAsType(source, R.id.rlayout_third_login, "field 'rlayoutThirdLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        viewTvProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", InvitationTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserThirdLoginActivity target = this.target;
        // A second call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on any repeat call.
        this.target = null;

        // Every bound field is nulled so the activity no longer holds its views after unbinding.
        target.ivAds = null;
        target.ivphonenotice = null;
        target.view1 = null;
        target.etLogin = null;
        target.ivcodenotice = null;
        target.view2 = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.llayoutCode = null;
        target.rbCp = null;
        target.rbPro = null;
        target.rg = null;
        target.llayoutRegister = null;
        target.tvVoiceCode = null;
        target.tvLoginEnter = null;
        target.tv = null;
        target.rlayoutThird = null;
        target.loginWeixin = null;
        target.loginQq = null;
        target.rlayoutThirdLogin = null;
        target.tvProtocol = null;
        target.titleBar = null;

        // The anonymous listeners capture the activity, so detaching them stops the views from
        // keeping it reachable.
        viewBtnGetCode.setOnClickListener(null);
        viewBtnGetCode = null;
        viewTvVoiceCode.setOnClickListener(null);
        viewTvVoiceCode = null;
        viewTvLoginEnter.setOnClickListener(null);
        viewTvLoginEnter = null;
        viewTvProtocol.setOnClickListener(null);
        viewTvProtocol = null;
    }
}
