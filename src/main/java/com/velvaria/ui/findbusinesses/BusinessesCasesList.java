/*
 * Shows one shop's cases as a grid and opens a case detail screen when a case is tapped. Setup
 * reads the shop id from the launching intent, shows the loading dialog, binds an adapter over an
 * empty list and then requests the case list. The reply arrives on a main-thread handler, which
 * dismisses the dialog and, only when the task reports data, swaps the returned list into the
 * adapter. A second request path fetches one album's detail by id and opens the same detail screen
 * with the returned image data instead of a type and id.
 */
package com.velvaria.ui.findbusinesses;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.adapter.BusinessesCasesListDetailAdapter;
import com.velvaria.entity.BusinessesCasesListDetail;
import com.velvaria.entity.task.HttpBusinessesCasesDetailTask;
import com.velvaria.entity.task.HttpBusinessesCasesListTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.businesses_cases_list)
public class BusinessesCasesList
        extends BaseActivity {
    /**
     * Holds the latest case-list reply. It is set in the handler before the data check, so it
     * keeps a reply even when that reply had no data.
     */
    private HttpBusinessesCasesListTask listTask;
    @ViewInject(R.id.businesses_cases_back)
    ImageView backButton;
    String shopId;
    @ViewInject(R.id.businesses_cases_list_)
    GridView gridView;
    private BusinessesCasesListDetailAdapter adapter;
    /**
     * Starts empty so the grid can be bound before any reply. When the list arrives it is
     * replaced, not appended to, and item clicks index into it.
     */
    private ArrayList<BusinessesCasesListDetail> casesList = new ArrayList<BusinessesCasesListDetail>();

    @OnClick({R.id.businesses_cases_back})
    public void onclick(View view) {
        // Only the back button reaches finish(); any other id returns from the default branch.
        switch (view.getId()) {
            default:
                return;
            case R.id.businesses_cases_back:
        }
        finish();
    }

    @Override
    public void onPreOnCreate(Bundle bundle) {
        // getExtras() is read without a null check, so the launching intent must carry an extras
        // bundle.
        this.shopId = getIntent().getExtras().getString("BusinessesDetail_BusinessesCasessList");
        LoadingDialogManager.getInstance().showLoading(this, "正在加载中...");
        adapter = new BusinessesCasesListDetailAdapter(this);
        // Because the empty list is bound first, the grid shows nothing until loadCasesList's
        // handler supplies data.
        adapter.updateList(this.casesList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                VdsAgent.onItemClick(this, parent, itemView, position, id);
                Bundle extras = new Bundle();
                // The grid's position matches casesList because the handler gives the adapter the
                // same list object this field holds.
                extras.putSerializable("BusinessesDetail_BusinessesCasesDetail_Type", BusinessesCasesList.this.casesList.get(position).getType());
                extras.putSerializable("BusinessesDetail_BusinessesCasesDetail", BusinessesCasesList.this.casesList.get(position).getId());
                BusinessesCasesList.this.openActivity(BusinessesCasesDetail.class, extras);
            }
        });
        loadCasesList(this.shopId);
    }

    private void loadCaseDetail(String albumId) {
        HttpBusinessesCasesDetailTask detailTask = new HttpBusinessesCasesDetailTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismissLoading();
                HttpBusinessesCasesDetailTask result = (HttpBusinessesCasesDetailTask) msg.obj;
                // An isDataExist() of 0 falls out of the switch and goes on to open the detail
                // screen. Every other value returns after the dialog is dismissed.
                switch (result.isDataExist()) {
                    default:
                        return;
                    case 0:
                }
                LoadingDialogManager.getInstance().dismissLoading();
                Bundle extras = new Bundle();
                extras.putSerializable("BusinessesDetail_BusinessesCasesDetail", result.getBusinessesCaseImage());
                BusinessesCasesList.this.openActivity(BusinessesCasesDetail.class, extras);
            }
        }, 2);
        try {
            detailTask.sendRequest("shop-casedetail.html", 2, new String[]{"album_id"}, new Object[]{albumId}, null);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCasesList(String id) {
        HttpBusinessesCasesListTask casesListTask = new HttpBusinessesCasesListTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                BusinessesCasesList.this.listTask = (HttpBusinessesCasesListTask) msg.obj;
                LoadingDialogManager.getInstance().dismissLoading();
                // Only 0 continues past the switch to replace the list. Any other result leaves
                // the grid unchanged, with the dialog already dismissed.
                switch (BusinessesCasesList.this.listTask.isDataExist()) {
                    default:
                        return;
                    case 0:
                }
                BusinessesCasesList.this.casesList = BusinessesCasesList.this.listTask.getCasesListDetail();
                BusinessesCasesList.this.adapter.updateList(BusinessesCasesList.this.casesList);
                BusinessesCasesList.this.adapter.notifyDataSetChanged();
            }
        }, 2);
        try {
            // Names and values are paired by position, so "shop_id" carries the shopId field set
            // in onPreOnCreate.
            casesListTask.sendRequest("shop-caselist.html", 2, new String[]{"shop_id"}, new Object[]{this.shopId}, null);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {
    }

    @Override
    public int getCommonViewPageId() {
        // Returns the id of the case grid.
        return R.id.businesses_cases_list_;
    }
}
