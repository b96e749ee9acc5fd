/*
 * Loads and lists the detail entries of one product. It shows the loading dialog, reads the
 * product id, binds an empty adapter and sends one request with that id and the shared
 * AppConfig.catId. The main-thread handler fills the adapter only when the task reports data.
 * Leaving through the back button or any key press clears the shared AppConfig.setDetailShowing
 * flag. The activity also finishes itself whenever it is paused.
 */
package com.velvaria.ui.findbusinesses;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.adapter.SetOfDetailAdapter;
import com.velvaria.entity.SetOfDetail;
import com.velvaria.entity.task.HttpSetOfDetailTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtils;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;

@ContentView(R.layout.businesses_set_of_detail)
public class BusinessesSetOfDetail
        extends BaseActivity {
    @ViewInject(R.id.set_of_detail_back)
    ImageView backButton;
    @ViewInject(R.id.set_of_detail)
    ListView listView;
    String productId;
    private ArrayList<SetOfDetail> setOfDetails = new ArrayList<SetOfDetail>();
    SetOfDetailAdapter adapter = null;

    @Override
    public void onPreOnCreate(Bundle bundle) {
        LoadingDialogManager.getInstance().showLoading(this, "正在加载中...");
        // getExtras() is not null-checked, so the intent must carry this extra.
        this.productId = getIntent().getExtras().getString("setsDetail_setOfDetail");
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Cleared before finishing, so the shared flag no longer marks this screen as
                // showing.
                AppConfig.setDetailShowing = false;
                BusinessesSetOfDetail.this.finish();
            }
        });
        // Bound with no list here; the handler supplies the entries.
        this.adapter = new SetOfDetailAdapter(this);

        this.listView.setAdapter(this.adapter);
        loadSetOfDetail();
    }

    private void loadSetOfDetail() {
        HttpSetOfDetailTask setOfDetailTask = new HttpSetOfDetailTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismissLoading();
                HttpSetOfDetailTask result = (HttpSetOfDetailTask) msg.obj;
                // 0 falls through to fill the list, -1 returns silently, and any other value shows
                // a network-error toast. The dialog has already been dismissed in every case.
                switch (result.isDataExist()) {
                    default:
                        ToastUtils.showToast("网络异常！", 1);
                        return;
                    case -1:
                        return;
                    case 0:
                }
                LoadingDialogManager.getInstance().dismissLoading();
                // The reply's list replaces the field and is given to the adapter before it is
                // notified.
                BusinessesSetOfDetail.this.setOfDetails = result.getSetOfDetail();
                BusinessesSetOfDetail.this.adapter.updateList(BusinessesSetOfDetail.this.setOfDetails);
                BusinessesSetOfDetail.this.adapter.notifyDataSetChanged();
                BusinessesSetOfDetail.this.onDataLoaded();
            }
        }, 2);
        try {
            // "product_id" and "cat_id" are paired with productId and AppConfig.catId by position.
            setOfDetailTask.sendRequest("shop-productmore.html", 2, new String[]{"product_id", "cat_id"}, new Object[]{this.productId, AppConfig.catId}, null);
            return;
        } catch (HttpException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissLoading();
            ToastUtils.showToast("网络异常！", 1);
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissLoading();
            ToastUtils.showToast("网络异常！", 1);
            return;
        } catch (BaseException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissLoading();
            ToastUtils.showToast("网络异常！", 1);
        }
    }

    /**
     * Called after each successful load; it has no body.
     */
    private void onDataLoaded() {
    }

    @Override
    protected void onPause() {
        // Finishing on pause means switching away from this screen always closes it.
        finish();
        super.onPause();
    }

    @Override
    public void releaseMemory() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the flag for every key, not only back, then leaves the key handling to the
        // superclass.
        AppConfig.setDetailShowing = false;
        return super.onKeyDown(keyCode, event);
    }
}
