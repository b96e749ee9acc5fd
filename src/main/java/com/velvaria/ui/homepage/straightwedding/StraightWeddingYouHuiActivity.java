/*
 * Shows up to two shop offers passed in by the starting Intent and books a shop visit with the
 * entered name and mobile number. onPreOnCreate reads the offer list from the YouHuiList extra and
 * shows one offer row per entry. Tapping the booking button checks the inputs and calls
 * submitBooking. submitBooking shows a loading dialog, sends the booking and reports the result
 * from a main-thread handler.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.VelvariaCommonTask;
import com.velvaria.entity.ShopYouHuis;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.ScreenUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.straight_wedding_home_yuyue_layout)
public class StraightWeddingYouHuiActivity extends BaseActivity {
    @ViewInject(R.id.daodianli_layout)
    LinearLayout visitLayout;
    @ViewInject(R.id.chaohuasuan_layout)
    LinearLayout savingLayout;
    @ViewInject(R.id.li_text)
    TextView firstOfferText;
    @ViewInject(R.id.hui_text)
    TextView secondOfferText;
    @ViewInject(R.id.name)
    EditText nameInput;
    @ViewInject(R.id.mobile)
    EditText mobileInput;

    /**
     * Offers read from the YouHuiList extra. The extra must be present, because size() is called
     * on it right away.
     */
    ArrayList<ShopYouHuis> youHuiList;

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        youHuiList = (ArrayList<ShopYouHuis>) getIntent().getExtras().getSerializable("YouHuiList");
        // With 0 offers both rows are hidden, with 1 only the first is shown, and with 2 both are
        // shown. A list with more than two entries leaves both rows and their texts as the layout
        // defines them.
        if (youHuiList.size() == 0) {
            visitLayout.setVisibility(View.GONE);
            savingLayout.setVisibility(View.GONE);
        } else if (youHuiList.size() == 1) {
            firstOfferText.setText(youHuiList.get(0).getContent());
            visitLayout.setVisibility(View.VISIBLE);
            savingLayout.setVisibility(View.GONE);
        } else if (youHuiList.size() == 2) {
            firstOfferText.setText(youHuiList.get(0).getContent());
            secondOfferText.setText(youHuiList.get(1).getContent());
            visitLayout.setVisibility(View.VISIBLE);
            savingLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void releaseMemory() {

    }

    @OnClick({R.id.function_back, R.id.yuyue})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.function_back:
                finish();
                break;
            case R.id.yuyue:
                // Booking needs StringUtils2.isAvailable() and a non-empty mobile and name. If any
                // of these fails, the tap does nothing.
                if (StringUtils2.isAvailable() && StringUtils2.isNotEmpty(mobileInput.getText().toString()) &&
                        StringUtils2.isNotEmpty(nameInput.getText().toString())) {
                    submitBooking();
                }
                break;
        }
    }

    /**
     * 提交预约
     */
    private void submitBooking() {
        // The dialog is dismissed in the handler on any reply, or in the catch block if sending
        // throws.
        LoadingDialogManager.getInstance().showDialog(this, "正在预约，请稍后...");
        VelvariaCommonTask commonTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismissDialog();
                VelvariaCommonTask t = (VelvariaCommonTask) msg.obj;
                // -1 shows the no-data toast and 0 reports a successful booking. Other values only
                // close the dialog.
                switch (t.isDataExist()) {
                    case -1:
                        ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        return;
                    case 0:
                        LoadingDialogManager.getInstance().dismissDialog();
                        UserUtils.showMessage(StraightWeddingYouHuiActivity.this,"预约成功");
                        break;
                }
            }
        }, 2);
        try {
            // tag_type is taken from the first offer; a shop without offers books with an empty one.
            commonTask.sendRequest("shop-book.html", 2,
                    new String[]{"contact", "uid", "mobile", "shop_id", "tag_type"},
                    new Object[]{nameInput.getText().toString(),
                            UserUtils.getUid(),
                            mobileInput.getText().toString(),
                            ScreenUtils.getCurrentShop().getShopId(),
                            youHuiList.isEmpty() ? "" : youHuiList.get(0).getTag_type()},
                    null);
        } catch (Exception e) {
            // A send error closes the dialog and shows a failure message instead of the success
            // one.
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissDialog();
            UserUtils.showMessage(this, "预约失败");
        }
    }
}
