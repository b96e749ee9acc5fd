/*
 * Builds a dialog with no title bar in code, stacking title, content, an open button and a close
 * button, and shows it from the constructor. setTitle and setContent, which return this for
 * chaining, therefore fill in a dialog that is already on screen. The open button does nothing
 * until setOpenClick gives it a handler. Both buttons end in setCancle.
 */
package com.velvaria.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog asking the user to turn on notifications (after collecting something). It shows as
 * soon as it is created; the open button runs the given click, the close button and
 * setCancle() dismiss it.
 */
public class OpenNotificationDialog {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView openView;

    public OpenNotificationDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // 20dp in pixels, e.g. 60 px at density 3; the half value (30 px) spaces the content and
        // buttons.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(contentView);
        openView = new TextView(context);
        openView.setText("去开启");
        openView.setGravity(Gravity.CENTER);
        openView.setTextColor(Color.WHITE);
        openView.setBackgroundColor(Color.parseColor("#fe6e5d"));
        openView.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(openView);
        TextView closeView = new TextView(context);
        closeView.setText("暂不开启");
        closeView.setTextColor(Color.parseColor("#999999"));
        closeView.setPadding(0, pad / 2, 0, 0);
        // closeView is local and only ever dismisses; callers cannot attach their own handler to
        // it.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancle();
            }
        });
        root.addView(closeView);
        dialog.setContentView(root);
        // Shown here before any text is set; callers set title and content right after
        // construction.
        dialog.show();
    }

    public OpenNotificationDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public OpenNotificationDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public OpenNotificationDialog setOpenClick(final View.OnClickListener listener) {
        // Each call replaces the earlier handler. The given listener may be null, and the dialog
        // is dismissed after it either way.
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                setCancle();
            }
        });
        return this;
    }

    public void setCancle() {
        // The isShowing check makes a second call, e.g. a close after the dialog is already gone,
        // do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
