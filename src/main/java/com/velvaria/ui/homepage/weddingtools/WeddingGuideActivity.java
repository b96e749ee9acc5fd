/*
 * Shows a guide screen with a banner image and a three-column category grid, both filled from a
 * single request keyed by the user's uid, plus a message button with an unread badge. initView
 * builds the title bar and grid. initData registers a ChatNewMsg receiver that updates the badge,
 * shows a loading dialog and sends the request, and showGuide fills the banner and grid on
 * success. The badge, header_share and the right title text open the message center for logged-in
 * users, and a RESULT_OK return from it also closes this screen. onDestroy resets the message
 * counter, unregisters the receiver and cancels the request.
 */
package com.velvaria.ui.homepage.weddingtools;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.WeddingToolsGuideEntity;
import app.callback2.BitmapCallback;
import com.velvaria.ui.BaseNewActivity;
import app.wedding.network.RequestManager;
import com.velvaria.ui.homepage.adapter.WeddingHomeAdapter;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageUpdateReceiver;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.MessageCountManager;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.CommonTitleView;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeddingGuideActivity extends BaseNewActivity {
    private WeddingGuideActivity context;
    @BindView(R.id.recycler_top_type)
    RecyclerView recyclerTopType;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    private WeddingHomeAdapter adapter;
    @BindView(R.id.header_red_num_bg)
    TextView countView;
    public static final int REQUEST_MESSAGE_CENTER = 9000;
    public static final int NOTIFY_FLAG = 1048578;
    /**
     * Created anew on each initData call. It writes incoming counts into countView.
     */
    private MessageUpdateReceiver messageReceiver;

    private List<WeddingToolsGuideEntity.CatesBean> categories = new ArrayList<>();
    private AdsBean banner = null;
    /**
     * Checked together with a non-null messageReceiver before unregistering. It is set on
     * registration and cleared in onDestroy.
     */
    private boolean isReceiverRegistered = true;

    @Override
    protected int initLayout() {
        return R.layout.layout_wedding_guide;
    }

    @Override
    protected void initView() {
        context = this;

        setupTitleBar();

        setupRecyclerView();
    }


    private void setupTitleBar() {
        titlebar.setTitle("备婚指南");
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        // The right-hand word 消息 opens the message center, as a click on header_share does.
        titlebar.showRightText("消息");
        // onViewClicked branches on the clicked view's id, so the right-hand view must carry one
        // of the ids it handles.
        titlebar.setRightOnclickListener(this::onViewClicked);
    }

    private void setupRecyclerView() {
        adapter = new WeddingHomeAdapter(context, categories);
        // A GridLayoutManager with a span count of 3 places the categories three per row.
        recyclerTopType.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerTopType.setHasFixedSize(true);
        recyclerTopType.setNestedScrollingEnabled(false);
        recyclerTopType.setAdapter(adapter);
    }

    public void registerMessageReceiver() {
        isReceiverRegistered = true;
        messageReceiver = new MessageUpdateReceiver(countView);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ChatNewMsg");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The try keeps an exception from resetting the counter or unregistering from stopping
        // onDestroy before the request is cancelled.
        try {
            MessageCountManager.getInstance().reset();
            if (messageReceiver != null && isReceiverRegistered) {
                unregisterReceiver(messageReceiver);
                messageReceiver = null;
            }
            isReceiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (context != null) {
            RequestManager.getInstance(context).cancelRequests("getCompanionList");
        }
    }

    @Override
    protected void initData() {
        registerMessageReceiver();
        MessageCountManager.getInstance().setCountView(countView);
        // The dialog is dismissed in showGuide after a successful response, or when the request fails.
        LoadingDialogHelper.getInstance().show(context, getString(R.string.tips_loadind));
        loadGuideData();
    }

    private void loadGuideData() {
        // An initial capacity of 16 matches HashMap's default.
        Map<String, Object> map = new HashMap<>(16);
        map.put("uid", UserUtils.getUid());
        RequestManager.getInstance(context).requestCompanionList(map, new HttpCallback<MJBaseHttpResult<WeddingToolsGuideEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<WeddingToolsGuideEntity> response, String date) {
                // A non-zero error code only closes the dialog, so the banner and grid stay empty.
                if (response.getError() == 0) {
                    showGuide(response.getData());
                } else {
                    LoadingDialogHelper.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogHelper.getInstance().dismiss();
            }
        });
    }

    private void showGuide(WeddingToolsGuideEntity data) {
        LoadingDialogHelper.getInstance().dismiss();
        if (data != null) {
            if (CheckUtils.isNotEmpty(data.getAdvs())) {
                // Only the first ad is shown. It is kept in banner so a later banner click can
                // open it.
                banner = data.getAdvs().get(0);
                if (banner.getPhoto() != null) {
                    ImageLoader.getInstance().loadBitmap(context, banner.getPhoto().getThumbnail(), new BitmapCallback(){
                        @Override
                        public void callback(Bitmap bitmap) {
                            // Stretch the banner to screen width, keeping the image's aspect ratio
                            int width = DensityUtils.getScreenWidth(context);
                            ViewGroup.LayoutParams params = imgBanner.getLayoutParams();
                            // The height is scaled to keep the bitmap's aspect ratio. For example,
                            // a 750×300 bitmap on a 1080-pixel-wide screen gives 300*1080/750 =
                            // 432. Multiplying before dividing avoids losing precision in integer
                            // division.
                            params.height = bitmap.getHeight()*width/bitmap.getWidth();
                            params.width = width;
                            imgBanner.setLayoutParams(params);
                            imgBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                            imgBanner.setImageBitmap(bitmap);
                        }
                    });
                }
            }
            // The field takes the response list even when it is null or empty. The adapter is
            // updated only when the list is non-empty, so it otherwise keeps its previous items.
            categories = data.getCates();
            if (CheckUtils.isNotEmpty(categories)) {
                adapter.setItems(categories);
            }
        }
    }

    @OnClick({R.id.header_share, R.id.header_red_num_bg, R.id.img_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_share:
            case R.id.next:
            case R.id.header_red_num_bg:
                // For users who are not logged in, these clicks do nothing. Otherwise the badge is
                // hidden before the message center opens.
                if (CheckUtils.isLogin()) {
                    countView.setVisibility(View.GONE);
                    openActivityResult(MessageCenterActivity.class, REQUEST_MESSAGE_CENTER);
                }
                break;
            case R.id.img_banner:
                if(banner!=null){
                    // banner is null until showGuide has found an ad, so banner clicks before then
                    // are ignored.
                    ActivityRouter.openAd(context,banner);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the message center request closes this screen.
        if (Activity.RESULT_OK == resultCode && REQUEST_MESSAGE_CENTER == requestCode) {
            finish();
        }
    }

}
