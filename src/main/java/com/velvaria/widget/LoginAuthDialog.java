package com.velvaria.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Login dialog that the one-key login page opens again from its back button.
 */
public class LoginAuthDialog extends Dialog {

    public LoginAuthDialog(Context context) {
        super(context);
    }
}
