/*
 * Fetches the current city's promotions from "direct-getactivity.html" and lists them. A tap on an
 * item of type "1" opens PromotionDetailActivity; any other item opens HotelDetailBookCommon on
 * its link when it has one, and items with neither are ignored. The handler replaces the
 * promotions list and builds the adapter from it, so the click listener can index the list by row
 * position.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.velvaria.R;
import com.velvaria.adapter.DirectSalePromotionAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HomePageActivityItems;
import com.velvaria.entity.task.HomePageActivityTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import app.util.ResourceUtils;
import app.util.UserManager;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 4s-促销优惠
 *
 */
@ContentView(R.layout.direct_sale_promotion_layout)
public class DirectSalePromotionActivity extends BaseActivity {

    @ViewInject(R.id.huodong_listview)
    MyListView promotionListView;
    /**
     * Starts empty and is replaced by the server result; the adapter and the click listener both
     * use this same list.
     */
    private ArrayList<HomePageActivityItems> promotions = new ArrayList<HomePageActivityItems>();
    private DirectSalePromotionAdapter promotionAdapter;

    public void loadPromotions() {

        // The handler runs on the main looper, so setting the adapter in handleMessage happens on
        // the UI thread.
        HomePageActivityTask task = new HomePageActivityTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HomePageActivityTask rs = (HomePageActivityTask) msg.obj;
                // -1 shows the no-data toast. 0 stores the result and attaches an adapter only
                // when it is non-empty. Any other value leaves the screen unchanged.
                switch (rs.isDataExist()) {
                    case -1:
                        ToastUtil.show(
                                ResourceUtils.getString(GaudetenetApplication
                                        .getContext(), R.string.tips_no_data),
                                1);
                        break;
                    case 0:
                        promotions = rs.getActivityItemses();
                        if (StringUtil.isNotEmpty(promotions)) {
                            promotionAdapter = new DirectSalePromotionAdapter(promotions, DirectSalePromotionActivity.this, DirectSalePromotionActivity.this);
                            promotionListView.setAdapter(promotionAdapter);
                        }
                        break;
                }
            }

        }, 1);

        // Any exception while building or sending the request is printed, and nothing is shown.
        try {
            task.sendRequest("direct-getactivity.html", 1,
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
        loadPromotions();
        promotionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "1".equals also handles a null type, which then falls through to the link check.
                if ("1".equals(promotions.get(position).getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("promotion_id", promotions.get(position).getId());
                    openActivity(PromotionDetailActivity.class, bundle);
                } else if (StringUtil.isNotEmpty(promotions.get(position).getLink())) {
                    Bundle bundle = new Bundle();
                    // Passes the promotion's title, link and banner as titleText, connet and
                    // image, with connetState 2.
                    bundle.putInt("connetState", 2);
                    bundle.putString("titleText", promotions.get(position).getTitle());
                    bundle.putString("connet", promotions.get(position).getLink());
                    bundle.putString("image", promotions.get(position).getBanner());
                    openActivity(HotelDetailBookCommon.class, bundle);
                }
            }
        });
    }

    @OnClick({R.id.back})
    public void onclick(View view) {
        // Only the back button is handled here; it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

}
