// Stand-in for the GrowingIO Android SDK (com.growingio.android.sdk): analytics upload needs the
// vendor's cloud. Its build plugin puts these calls in place of dialog.show(), toast.show() and
// setWebChromeClient(), so those still do the original work; the click hooks do nothing.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onItemSelected(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton buttonView, boolean isChecked) {
    }

    public static void showDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void showToast(Toast toast) {
        if (toast != null) {
            toast.show();
        }
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        if (webView != null) {
            webView.setWebChromeClient(client);
        }
    }
}
