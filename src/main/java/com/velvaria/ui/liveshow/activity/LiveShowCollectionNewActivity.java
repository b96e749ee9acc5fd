/*
 * Shows a hub screen of collection entries, where each row opens its own list screen. initLayout
 * supplies the layout and initView sets up the title bar and status bar. Row clicks reach onClick
 * through listeners that LiveShowCollectionNewActivity_ViewBinding attaches to the five ids named
 * in @OnClick, so the annotation, the switch and the binder must list the same ids.
 */
package com.velvaria.ui.liveshow.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.lexidirect.DirectGalleryMapActivity;
import com.velvaria.ui.personalcenter.MyCollectAskActivity;
import com.velvaria.ui.personalcenter.MyCollectHotelActivity;
import com.velvaria.ui.personalcenter.MyCollectLivingshowActivity;
import com.velvaria.ui.personalcenter.MyCollectShopActivity;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.widget.CommonTitleView;

/*
 * description : 直播收藏
 */
public class LiveShowCollectionNewActivity extends BaseNewActivity {

    /**
     * Filled in by LiveShowCollectionNewActivity_ViewBinding from R.id.titlebar and set back to
     * null by its unbind.
     */
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;

    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_new_collection;
    }

    @Override
    protected void initView() {
        initTitleBar();
        StatusBarUtils.setTranslucentBar(this, 40);
    }

    @Override
    protected void initData() {

    }

    private void initTitleBar() {
        titlebar.setTitle("收藏");
        titlebar.setvisible(0, 0, 8, 8);
        // The left button only closes this screen; the click is passed to GrowingIO's VdsAgent
        // first.
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @OnClick({R.id.livingshow_layout, R.id.ask_layout, R.id.shop_layout,R.id.hotel_layout, R.id.gealley_layout})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // An id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.livingshow_layout:
                openActivity(MyCollectLivingshowActivity.class);
                break;
            case R.id.ask_layout:
                openActivity(MyCollectAskActivity.class);
                break;
            case R.id.shop_layout:
                openActivity(MyCollectShopActivity.class);
                break;
            case R.id.hotel_layout:
                openActivity(MyCollectHotelActivity.class);
                break;
            case R.id.gealley_layout:
                // The gallery row is the only one that passes extras: DirectGalleryMapActivity
                // gets GalleyType set to "myMap", while the other rows open their screens with no
                // arguments.
                Bundle bundle = new Bundle();
                bundle.putString("GalleyType", "myMap");
                openActivity(DirectGalleryMapActivity.class,bundle);
                break;
        }
    }
}
