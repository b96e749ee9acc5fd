/*
 * Shows the red packet screen: it opens with a loading dialog and the content area hidden, then
 * asks the server for the user's coupon sum. The reply handler closes the loading dialog and only
 * reacts to the no-data code, with a toast. The red packet button opens a dialog, sized to 80% of
 * the screen width, whose only control closes it.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 * 我的红包
 *
 */
@ContentView(R.layout.personal_red_packets)
public class PersonalRedPackets extends BaseActivity {
    //红包内容区域
    @ViewInject(R.id.personal_red_linear)
    LinearLayout redLinear;

    //红包对话框
    Dialog redDialog;

    @OnClick({R.id.personal_red_packets_back, R.id.personal_red_btn})
    public void onclick(View v) {
        switch (v.getId()) {

            //如果点击的是顶部的返回按钮
            case R.id.personal_red_packets_back:
                finish();
                break;

            //如果点击的是红包按钮
            case R.id.personal_red_btn:
                showRedDialog();
                break;
        }
    }

    //显示红包弹出对话框
    private void showRedDialog() {
        redDialog = new Dialog(PersonalRedPackets.this, R.style.NobackDialog);
        redDialog.setContentView(R.layout.personal_red_dialog);

        ImageView dismiss = (ImageView) redDialog.findViewById(R.id.personal_red_dialog_dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                redDialog.dismiss();
            }
        });

        // Width is set after show(), to 80% of the display width, so a 720 px wide screen gives a
        // 576 px dialog.
        redDialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = redDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        redDialog.getWindow().setAttributes(lp);

    }


    /**
     * Requests the coupon sum for the current uid; the reply is handled on the main looper, where
     * msg.obj is the finished request.
     */
    public void loadCouponSum() {
        ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ApiRequest task = (ApiRequest) msg.obj;
                // Closes the dialog shown in onPreOnCreate on every reply, whatever its code.
                LoadingDialogManager.getInstance().dismiss();

                // Only -1 (no data) is handled, with a toast of the tips_no_data string; other
                // codes pass with no action here.
                switch (task.isDataExist()) {
                    case -1: {
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.c(), R.string.tips_no_data), 1);
                        break;
                    }
                }

            }
        }, 2);
        try {
            request.sendRequest("ucenter-couponsum.html",
                    2,
                    new String[]{"uid"},
                    new Object[]{UserUtil.getUid()},
                    null);
        } catch (Exception e) {
            // Any exception while sending is only printed.
            e.printStackTrace();
        }
    }


    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // The loading dialog opened here is dismissed by the reply handler in loadCouponSum.
        LoadingDialogManager.getInstance().show(PersonalRedPackets.this, "正在加载。。。");
        redLinear.setVisibility(View.GONE);

        loadCouponSum();


    }

    @Override
    public void releaseMemory() {

    }

}
