/*
 * Fetches one product's detail when created: the product id from the "wineDetail" extra goes into
 * an HTTP request, with a loading dialog shown until the response handler runs. The handler closes
 * the dialog and only reports problems through toasts; nothing from a successful response is bound
 * to views here.
 */
package com.velvaria.ui.wine.modify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.entity.task.HttpWineDetailTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import app.util.ResourceUtils;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;

@ContentView(R.layout.wine_list_detail)
public class WineListDetailActivity extends BaseActivity {
    /**
     * Starts empty and is replaced in onPreOnCreate before loadDetail sends it.
     */
    String productId ="";


    @OnClick({R.id.wine_list_detail_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.wine_list_detail_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void releaseMemory() {

    }



    /**
     * 加载详情数据
     *
     */
    public void loadDetail() {
        LoadingDialogManager.getInstance().showLoading(this, ResourceUtils.getString(R.string.tips_loadind));
        HttpWineDetailTask httpWineDetailTask = new HttpWineDetailTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Expects the task itself as the message object; any other type would
                        // throw a ClassCastException here.
                        HttpWineDetailTask task = (HttpWineDetailTask) msg.obj;

                        LoadingDialogManager.getInstance().dismissLoading();
                        // 0 means success and needs nothing more, -1 gives the no-data toast, and
                        // every other code gives the network-error toast.
                        switch (task.isDataExist()) {
                            case 0:
                                break;
                            case -1:
                                ToastUtil.showToast("暂无数据", Toast.LENGTH_LONG);
                                break;
                            default:
                                ToastUtil.showToast("网络异常", Toast.LENGTH_LONG);
                                break;
                        }
                    }

                }, 2
        );
        try {
            httpWineDetailTask.sendRequest("market/product-detail.html", 2, new String[] { "product_id" }, new Object[] { productId }, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Extras must be present or this throws; a missing key leaves productId null, which is
        // then passed as the product_id value.
        productId = getIntent().getExtras().getString("wineDetail");
        loadDetail();
    }
}
