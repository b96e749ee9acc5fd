/*
 * Shows a single detail item, fetched by id, in a RecyclerView with a tap area that opens a
 * comment dialog. initView resolves any push jump target and, unless a restart is needed, builds
 * the handler, title bar and list. initData then picks the detail id and posts a request whose
 * reply arrives on the handler under requestWhat. parseDetail turns the reply into the one-item
 * list given to the adapter and records a page-start analytics event. A tap on the tap area
 * records a reply event and opens the adapter's comment dialog for the current detail.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.CommentsBean;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowNotifyDetailNewEntity;
import com.velvaria.entity.shence.ShenceAskPage;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceShuoParam;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.net.HttpRequest;
import app.push.PushClickHelper;
import com.velvaria.utils.ActivityHandler;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;
import com.velvaria.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveShowNotifyDetailNewActivity extends BaseActivity {

    /**
     * Receives the network reply for requestDetail. It is only created when initView does not
     * return early.
     */
    private ActivityHandler handler;

    /**
     * Tag attached to the detail request. handleMessage ignores every message carrying another
     * what value.
     */
    private final int requestWhat = 4456449;

    private String detailId;

    /**
     * After a successful parse this holds exactly one element, the latest detail bean.
     */
    public List<LiveShowDetailsBean> detailsList = new ArrayList();

    /**
     * Starts as an empty bean, so a tap on the tap area before the reply arrives uses this
     * placeholder's title and data.
     */
    public LiveShowDetailsBean detailsBean = new LiveShowDetailsBean();

    private Context context;

    private JumpBean jumpBean;

    /**
     * Defaults to "", but initData overwrites it with Bundle.getString, which yields null when
     * extras exist without that key.
     */
    private String positionFrom = "";

    private LiveShowMainNotitleRecycleAdapter adapter;

    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;

    @BindView(R.id.tanchu_layout)
    public LinearLayout tanchuLayout;

    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;

    /**
     * Needs this.context, which initView assigns before calling this. The adapter must exist
     * before parseDetail or onTanchuClick run.
     */
    private void initRecyclerView() {
        this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        this.adapter = new LiveShowMainNotitleRecycleAdapter(this, "6", "1", false);
        this.adapter.setActivity(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // The click is reported to analytics after finish() has been called.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTanchuClick(View v) {
        // Builds a tracking event for the reply button from the current detailId and title, then
        // opens the comment dialog with a fresh CommentsBean and "0".
        ShenceBaseParam shenceBaseParam = new ShenceBaseParam(this.positionFrom, "新人说详情");
        shenceBaseParam.setButtonName("回复");
        ShenceAskPage shenceAskPage = new ShenceAskPage("XinrenDetailPage");
        ShenceShuoParam shenceShuoParam = new ShenceShuoParam();
        shenceShuoParam.setXinrenshuo_id(this.detailId);
        shenceShuoParam.setXinrenshuo_title(this.detailsBean.getTitle());
        shenceAskPage.setShuoParam(shenceShuoParam);
        ShenceTracker.INSTANCE.trackEvent(shenceBaseParam, shenceAskPage);
        this.adapter.showCommentDialog(this.detailsBean, new CommentsBean(), "0");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static entry point the handler uses to reach the private parser.
     */
    public static void onDetailLoaded(LiveShowNotifyDetailNewActivity liveShowNotifyDetailNewActivity, String str) {
        liveShowNotifyDetailNewActivity.parseDetail(str);
    }

    private void parseDetail(String str) {
        try {
            // The loading dialog is dismissed before parsing, so it closes even when the JSON
            // fails to parse. Any exception is printed and swallowed.
            LoadingDialogHelper.getInstance().dismissLoading();
            LiveShowNotifyDetailNewEntity liveShowNotifyDetailNewEntity = JsonParser.getInstance().fromJson(str, LiveShowNotifyDetailNewEntity.class);
            if (liveShowNotifyDetailNewEntity == null) {
                return;
            }
            // A null detail keeps the current detailsBean, leaves the list and adapter untouched and
            // sends no page event.
            LiveShowDetailsBean detail = liveShowNotifyDetailNewEntity.getDetail();
            if (detail != null) {
                this.detailsBean = detail;
                // Either branch ends with a list holding only the new bean: a non-empty list is
                // cleared and reused, otherwise a new list replaces it.
                if (StringUtils.isNotEmpty(this.detailsList)) {
                    this.detailsList.clear();
                } else {
                    this.detailsList = new ArrayList();
                }
                this.detailsList.add(this.detailsBean);
                this.adapter.addData(this.detailsList);
                ShenceBaseParam shenceBaseParam = new ShenceBaseParam(this.positionFrom, "新人说详情");
                // Marks this event as a page start, unlike the tap event, which sets a button name
                // instead.
                shenceBaseParam.setPageStart(Boolean.TRUE);
                ShenceAskPage shenceAskPage = new ShenceAskPage("XinrenDetailPage");
                ShenceShuoParam shenceShuoParam = new ShenceShuoParam();
                shenceShuoParam.setXinrenshuo_id(this.detailId);
                shenceShuoParam.setXinrenshuo_title(this.detailsBean.getTitle());
                shenceAskPage.setShuoParam(shenceShuoParam);
                ShenceTracker.INSTANCE.trackEvent(shenceBaseParam, shenceAskPage);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void initTitleBar() {
        this.titlebar.setTitle("详情");
        this.titlebar.setLeftListener(view -> onBackClick(view));
    }

    private void requestDetail(String str) {
        // Shows a loading dialog that only parseDetail dismisses.
        LoadingDialogHelper.getInstance().showLoading(this, getString(R.string.tips_loadind));
        HashMap hashMap = new HashMap();
        hashMap.put("detail_id", str);
        // The reply is delivered to this.handler under requestWhat.
        HttpRequest.requestData2(hashMap, "shuo/detail", 0, this.handler, this.requestWhat, "", false);
    }

    private void createHandler() {
        this.handler = new ActivityHandler(this) {
            @Override
            public void handleMessage(Message message) {
                if (message.what != LiveShowNotifyDetailNewActivity.this.requestWhat) {
                    return;
                }
                // The message object's string form is handed to parseDetail on the handler's
                // thread.
                LiveShowNotifyDetailNewActivity.onDetailLoaded(LiveShowNotifyDetailNewActivity.this, message.obj.toString());
            }
        };
    }

    @Override
    public void initData() {
        // Extras supply the id and source position first.
        if (getIntent().getExtras() != null) {
            this.detailId = getIntent().getExtras().getString("detail_id");
            this.positionFrom = getIntent().getExtras().getString("positionFrom");
        }
        JumpBean jumpBean = this.jumpBean;
        // A jump target resolved in initView takes priority and replaces the id from the extras.
        // This only applies if initView ran before this method.
        if (jumpBean != null) {
            this.detailId = jumpBean.getParams().get("detail_id");
        }
        // The request is sent even when no id was found, with detail_id mapped to null.
        requestDetail(this.detailId);
    }

    @Override
    public int initLayout() {
        return R.layout.liveshow_notify_detail_new;
    }

    @Override
    public void initView() {
        this.jumpBean = PushClickHelper.getJumpBean(this);
        // Not started through the normal launch flow: restart it and pass the jump target along
        if (!StringUtils.isAppRunning() && !GaudetenetApplication.launched) {
            JumpRouter.restartWelcomeWithJump(this, this.jumpBean);
            return;
        }
        // Context is set first because initRecyclerView passes it to the layout manager.
        this.context = this;
        createHandler();
        initTitleBar();
        initRecyclerView();
        this.tanchuLayout.setOnClickListener(view -> onTanchuClick(view));
    }
}
