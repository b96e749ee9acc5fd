// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

/** A list dialog: a title and one row a choice, the adapter's rows. */
public class CustomAlertDialog {
    private final AlertDialog.Builder builder;

    public CustomAlertDialog(Context context, int itemCount) {
        builder = new AlertDialog.Builder(context);
    }

    public void setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        builder.setAdapter(adapter, listener);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void show() {
        builder.show();
    }
}
