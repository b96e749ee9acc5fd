/*
 * Shows a grid of products for AppConfig.shopId, requested once when the screen is created.
 * Tapping an item sets AppConfig.refreshSetsDetail and opens BusinessesSetsDetail with that item's
 * product_id as "setsId", so the detail screen reloads whenever it resumes. The flag is cleared by
 * the back button and by any key press, after which a resumed detail screen keeps its current
 * content. The response handler replaces setsList, the list item clicks index, with the task's
 * list and passes it to the adapter.
 */
package com.velvaria.ui.findbusinesses;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.adapter.BusinessesSetsListAdapter;
import com.velvaria.entity.BusinessesSetsListDetail;
import com.velvaria.entity.task.HttpBusinessesSetsListTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.LoadingDialogManager;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 产品列表
 *
 */
@ContentView(R.layout.businesses_sets_list)
public class BusinessesSetsList extends BaseActivity {

    @ViewInject(R.id.businesses_sets_list_)
    GridView setsGrid;
    @ViewInject(R.id.businesses_sets_back)
    ImageView backButton;
    
    private BusinessesSetsListAdapter adapter;
    /**
     * Starts empty and is handed to the adapter at once, so the grid shows nothing until a
     * successful response replaces it.
     */
    private ArrayList<BusinessesSetsListDetail> setsList = new ArrayList<BusinessesSetsListDetail>();

    @OnClick({ R.id.businesses_sets_back})
    public void onclick(View v) {
        switch (v.getId()) {
        case R.id.businesses_sets_back:// 返回
        	// Clears the refresh flag before closing, so a detail screen resumed later does not
        	// reload.
        	AppConfig.refreshSetsDetail=false;
            finish();
            break;
        
        default:
            break;
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        LoadingDialogManager.getInstance().show(this, "正在加载中...");
        adapter = new BusinessesSetsListAdapter(this);
        adapter.updateList(setsList);
        setsGrid.setAdapter(adapter);
        setsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	VdsAgent.onItemClick(this, parent, view, position, id);
            	Bundle bundle = new Bundle();
            	// The position indexes setsList, the same list last given to the adapter, so a tap
            	// maps to the product it shows.
            	bundle.putString("setsId", setsList.get(position).getProduct_id());
            	// Set before the detail screen opens, so its onResume reloads using the extra
            	// passed here.
            	AppConfig.refreshSetsDetail=true;
                openActivityResult(BusinessesSetsDetail.class,bundle);
            }
        });
        loadSetsList();

    }

    
    /**
     * 加载产品列表
     */
    private void loadSetsList() {
        HttpBusinessesSetsListTask setsListTask = new HttpBusinessesSetsListTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                HttpBusinessesSetsListTask setsListTask = (HttpBusinessesSetsListTask) msg.obj;
                LoadingDialogManager.getInstance().dismiss();
                // The dialog is dismissed before this switch, whatever the result. Only 0 replaces
                // the list; any other result leaves the grid as it was.
                switch (setsListTask.isDataExist()) {
                case 0:// 成功
                    setsList = setsListTask.getSetsListDetail();
                    adapter.updateList(setsList);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
                }
            }

        }, 2);

        try {
            setsListTask.sendRequest("shop-productlist.html", 2, new String[] { "shop_id" }, new Object[] { AppConfig.shopId }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Any key, not only back, clears the flag before default key handling runs.
    	AppConfig.refreshSetsDetail=false;
		return super.onKeyDown(keyCode, event);
	}
    @Override
    public void releaseMemory() {
        
    }

}
