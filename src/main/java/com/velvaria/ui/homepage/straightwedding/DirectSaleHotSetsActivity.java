/*
 * Fetches the current city's hot-selling sets from "direct-direct_list.html" and lists them.
 * Tapping an item opens DirectSaleCommonWebViewActivity on that item's page. The request's handler
 * fills hotSets and the adapter on the main thread, and the item listener reads the same list by
 * position, so rows and entries stay aligned. The back button closes the screen.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.velvaria.R;
import com.velvaria.adapter.DirectSaleHotSetAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.DirectSaleHotSetItem;
import com.velvaria.entity.task.DirectSaleHotSetTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import app.util.ResourceUtils;
import app.util.UserManager;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.Collection;
import java.util.List;

@ContentView(R.layout.direct_sale_hotsets_list)
public class DirectSaleHotSetsActivity extends BaseActivity {

    @ViewInject(R.id.hotset_listview)
    MyListView hotSetListView;
    private DirectSaleHotSetAdapter hotSetAdapter;
    /**
     * Replaced by the request result. The adapter is built from this same list, so list positions
     * index it directly.
     */
    private List<DirectSaleHotSetItem> hotSets;

    /* 访问网络获取爆款数据 */
    private void loadHotSets() {
        // The handler runs on the main looper, so the adapter can be set from handleMessage.
        DirectSaleHotSetTask task = new DirectSaleHotSetTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        DirectSaleHotSetTask matchpersontask = (DirectSaleHotSetTask) msg.obj;

                        // -1 shows the no-data toast. 0 stores the items and attaches an adapter
                        // only when the list is non-empty. Any other value is ignored, and the
                        // list stays empty.
                        switch (matchpersontask.isDataExist()) {

                            case -1:
                                ToastUtil.show(
                                        ResourceUtils.getString(GaudetenetApplication
                                                .getContext(), R.string.tips_no_data),
                                        1);
                                break;
                            case 0:
                                hotSets = matchpersontask.getHotSets();
                                if (StringUtil.isNotEmpty((Collection<?>) hotSets)) {
                                    hotSetAdapter = new DirectSaleHotSetAdapter(
                                            DirectSaleHotSetsActivity.this, hotSets, DirectSaleHotSetsActivity.this);
                                    hotSetListView.setAdapter(hotSetAdapter);
                                }
                                break;
                        }
                    }

                }, 1);

        // If building or sending the request throws, for example while reading the current city,
        // the exception is printed and the list stays empty.
        try {
            task.sendRequest("direct-direct_list.html", 1,
                            new String[]{"city_id"},
                            new Object[]{UserManager.getCurrentCity().getCityid()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        loadHotSets();
        // The listener is set right after the request starts; rows exist only once the handler has
        // attached an adapter.
        hotSetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // These keys match the extras read by DirectSaleCommonWebViewActivity. connetState
                // 2 makes it load the item's url as a web page: an empty title gives the
                // zoom-enabled branch, any other title the fit-to-width branch.
                bundle.putSerializable("connet", hotSets.get(position).getUrl());
                bundle.putSerializable("share_url", hotSets.get(position).getShare_url());
                bundle.putSerializable("titleText", hotSets.get(position).getTitle());
                bundle.putSerializable("imagePath", hotSets.get(position).getPhoto());
                bundle.putInt("connetState", 2);
                openActivity(DirectSaleCommonWebViewActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.hotel_pay_back})
    public void onclick(View view) {
        // Taps repeated too quickly are ignored.
        if (!StringUtil.isFastDoubleClick()) {// 非重复点击
            switch (view.getId()) {
                case R.id.hotel_pay_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}
