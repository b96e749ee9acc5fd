/*
 * Holds the login and registration views. Each field is set by ViewInject from the layout id it
 * names, and its declared type must match that view's class or the injected cast fails.
 */
package com.velvaria.element;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;


public class LoginElement {

    //登录控件
    @ViewInject(R.id.new_people_layout)
    public LinearLayout newPeopleLayout;
    @ViewInject(R.id.hunliren_layout)
    public LinearLayout hunlirenLayout;
    @ViewInject(R.id.account_image)
    public ImageView account_image;
    /**
     * shuruPassWd and login_pwd are two distinct EditTexts with different ids.
     */
    @ViewInject(R.id.shuru_passwd)
    public EditText shuruPassWd;
    @ViewInject(R.id.passwd_clear)
    public ImageView passwd_clear;
    @ViewInject(R.id.passwd_miss)
    public ImageView passwd_miss;
    @ViewInject(R.id.login_register)
    public TextView login_register;
    @ViewInject(R.id.login_enter)
    public TextView login_enter;
    @ViewInject(R.id.login_registeredaccout)
    public TextView login_registeredaccout;
    @ViewInject(R.id.login_account)
    public EditText login_account;
    @ViewInject(R.id.login_pwd)
    public EditText login_pwd;
    /**
     * Each login input has a paired blood view and xi view, declared as plain View so any view
     * class in the layout fits. The same pairing repeats for the registration phone, code and
     * password inputs.
     */
    @ViewInject(R.id.acount_blood)
    public View acount_blood;
    @ViewInject(R.id.acount_xi)
    public View acount_xi;
    @ViewInject(R.id.pwd_blood)
    public View pwd_blood;
    @ViewInject(R.id.pwd_xi)
    public View pwd_xi;
    @ViewInject(R.id.login_findpwd)
    public TextView login_findpwd;

    //登录ITEM布局
    @ViewInject(R.id.login_item_view)
    public View login_item_view;

    //注册布局控件
    @ViewInject(R.id.get_verfication_code)
    public Button get_verfication_code;
    @ViewInject(R.id.edittext_verification)
    public EditText edittext_verification;
    @ViewInject(R.id.edittext_verification_code)
    public EditText edittext_verification_code;
    @ViewInject(R.id.login_register_view)
    public View login_register_view;
    @ViewInject(R.id.login_register_view)
    public View retrieve_password_view;
    //注册布局手机号
    @ViewInject(R.id.register_count_blood)
    public View register_count_blood;
    @ViewInject(R.id.register_count_xi)
    public View register_count_xi;
    //注册布局验证码
    @ViewInject(R.id.register_code_blood)
    public View register_code_blood;
    @ViewInject(R.id.register_code_xi)
    public View register_code_xi;

    // 注册密码
    @ViewInject(R.id.register_pwd_blood)
    public View register_pwd_blood;
    @ViewInject(R.id.register_pwd_xi)
    public View register_pwd_xi;
    @ViewInject(R.id.register_image)
    public ImageView register_image;
    @ViewInject(R.id.register_passwd_clear)
    public ImageView register_passwd_clear;
    @ViewInject(R.id.register_passwd_miss)
    public ImageView register_passwd_miss;

    //old login user
    @ViewInject(R.id.old_login_user)
    public TextView old_login_user;
    @ViewInject(R.id.new_people_name)
    public TextView newPeopleName;
    @ViewInject(R.id.wedding_people_name)
    public TextView weddingPeopleName;

}
