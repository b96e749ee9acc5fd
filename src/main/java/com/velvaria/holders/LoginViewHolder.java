/*
 * Public fields receive their views by id when the injector processes the annotations, and each is
 * null until then. Each input follows one pattern: a normal icon, a focused icon, an EditText and
 * a clear view, with password inputs adding a toggle. The login panel ends with a button; the
 * register panel adds a verify-code button, an invite input and two text views.
 */
package com.velvaria.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

/**
 * Views of the login screen (the account/password login panel and the phone register panel),
 * bound by the injector from the activity's layout.
 */
public class LoginViewHolder {

    @ViewInject(R.id.login_panel)
    public LinearLayout loginPanel;

    @ViewInject(R.id.account_icon_normal)
    public View accountIconNormal;

    @ViewInject(R.id.account_icon_focused)
    public View accountIconFocused;

    @ViewInject(R.id.account_edit)
    public EditText accountEdit;

    @ViewInject(R.id.account_clear)
    public View accountClear;

    @ViewInject(R.id.password_icon_normal)
    public View passwordIconNormal;

    @ViewInject(R.id.password_icon_focused)
    public View passwordIconFocused;

    @ViewInject(R.id.password_edit)
    public EditText passwordEdit;

    @ViewInject(R.id.password_clear)
    public View passwordClear;

    /**
     * Typed as TextView, so the view at this id must be a TextView or a subclass for the field to
     * accept it; the same holds for the register toggle.
     */
    @ViewInject(R.id.password_toggle_image)
    public TextView passwordToggleImage;

    @ViewInject(R.id.login_button)
    public Button loginButton;

    @ViewInject(R.id.register_panel)
    public LinearLayout registerPanel;

    @ViewInject(R.id.phone_icon_normal)
    public View phoneIconNormal;

    @ViewInject(R.id.phone_icon_focused)
    public View phoneIconFocused;

    @ViewInject(R.id.phone_edit)
    public EditText phoneEdit;

    @ViewInject(R.id.phone_clear)
    public View phoneClear;

    /**
     * Typed as Button, so its text and enabled state can be set without a cast.
     */
    @ViewInject(R.id.verify_code_button)
    public Button verifyCodeButton;

    @ViewInject(R.id.register_password_icon_normal)
    public View registerPasswordIconNormal;

    @ViewInject(R.id.register_password_icon_focused)
    public View registerPasswordIconFocused;

    @ViewInject(R.id.register_password_edit)
    public EditText registerPasswordEdit;

    @ViewInject(R.id.register_password_clear)
    public View registerPasswordClear;

    @ViewInject(R.id.register_password_toggle_image)
    public TextView registerPasswordToggleImage;

    @ViewInject(R.id.invite_icon_normal)
    public View inviteIconNormal;

    @ViewInject(R.id.invite_icon_focused)
    public View inviteIconFocused;

    /**
     * Unlike the other inputs, the invite input has only its icons bound here and no clear view.
     */
    @ViewInject(R.id.invite_edit)
    public EditText inviteEdit;

    @ViewInject(R.id.new_people_text)
    public TextView newPeopleText;

    @ViewInject(R.id.hunliren_text)
    public TextView hunlirenText;
}
