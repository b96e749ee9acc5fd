/*
 * Shows a one-button alert telling the user that a custom task's reminder time has arrived.
 * Confirming closes this screen and opens WeddingPlannerActivity.
 */
package com.velvaria.ui.weddingplanner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.ui.BaseActivity;

/**
 * 婚礼计划定时提醒入口
 */
public class WeddingPlannerReminderActivity extends BaseActivity {

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("自定义任务提醒时间到了！");

        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                // Reports the click to the GrowingIO analytics SDK before the dialog's own
                // handling runs.
                VdsAgent.onClick(this, dialog, which);
                // finish() only marks the activity for closing after this callback returns, so the
                // following openActivity call still runs from it.
                finish();
                openActivity(WeddingPlannerActivity.class);
            }
        });
        AlertDialog alertDialog = dialog.create();
        VdsAgent.showDialog(alertDialog);
    }

    @Override
    public void releaseMemory() {

    }
}
