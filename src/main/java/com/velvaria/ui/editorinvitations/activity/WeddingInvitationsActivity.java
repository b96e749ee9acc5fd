/*
 * Shows the user's wedding invitations in a two-column grid with pull-to-refresh. It loads them
 * through InvitationService and rebuilds the adapter from a local list after each load or delete.
 * initView wires the title bar, the grid and its listeners and registers a broadcast receiver, and
 * initData then starts the first load behind a loading dialog. Every successful load goes through
 * showIndexData, which on page 1 resets the tag list and the invitation list before appending.
 * Pull-down refresh and the matching broadcast both set page back to 1 and reload without the
 * dialog. onDestroy cancels two named requests and unregisters the receiver.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.TagsEntity;
import com.velvaria.entity.invitition.IndexdataEntity;
import com.velvaria.entity.invitition.InstsBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.editorinvitations.adapter.InvatationHomeRecyclerAdapter;
import com.velvaria.ui.editorinvitations.listener.EditItemListener;
import com.velvaria.ui.editorinvitations.listener.HomeClickListener;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.CheckUtils;
import app.analytics.EventTracker;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ResourceHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.widget.CommonTitleView;
import com.ralrafen.internal.entity.InvitationImageUploadBean;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 婚礼请柬
 */
public class WeddingInvitationsActivity extends BaseNewActivity implements PtrHandler {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.recycler_invitations)
    RecyclerView recyclerInvitations;
    @BindView(R.id.tv_cutomer_rollback)
    TextView tvCutomerRollback;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.pfl_root)
    LexiPtrClassicFrameLayout pflRoot;

    /**
     * Created once in setupRecyclerView. Every later update rebuilds it from the invitations list
     * through clear() and addAll().
     */
    private InvatationHomeRecyclerAdapter adapter = null;
    /**
     * Holds this activity so the anonymous listeners and callbacks can pass it as the Context for
     * the service, dialogs, analytics and intents; it is set in initView and is null before that.
     */
    private WeddingInvitationsActivity activity = null;
    private List<InstsBean> invitations = new ArrayList<>();// 请柬数据
    private List<TagsEntity.TagsBean> tags = new ArrayList<>();// 数据tag
    /**
     * Written in onDeleteClick and read later in the asynchronous delete callback to choose which
     * list entry to remove.
     */
    private int selectedPosition;// 点击Position
    /**
     * Page number sent to getIndexData with a page size of 20; showIndexData treats page 1 as a
     * fresh load and clears tags and invitations first.
     */
    private int page = 1;

    @Override
    protected int initLayout() {
        return R.layout.invitation_home_list;
    }

    /**
     * Sets up views, listeners and the receiver only; the first request is made separately in
     * initData.
     */
    @Override
    protected void initView() {
        activity = WeddingInvitationsActivity.this;
        // 初始化标题栏
        setupTitleBar();
        // 初始化RecyclerView
        setupRecyclerView();
        // 注册广播
        registerActionReceiver();
        // 设置状态栏
        StatusBarUtils.setStatusBar(this, null);
    }

    /**
     * 初始化标题栏
     */
    private void setupTitleBar() {
        // White title and back icon over a transparent bar with the bar's own status strip hidden;
        // the real status bar is set by StatusBarUtils in initView.
        titlebar.setTitle(getResources().getString(R.string.str_invitation));
        titlebar.setTitleColor(getResources().getColor(R.color.white));
        titlebar.setLayoutColor(R.color.colorless);// 设置title背景色
        titlebar.setStateColor(R.color.colorless);// 设置titlebar状态栏色
        titlebar.setStateVisibility(View.GONE);// 设置有无状态栏
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titlebar.setLeftIcon(R.drawable.fanhui01);
        titlebar.setLeftTextColor(getResources().getColor(R.color.white));
        // VdsAgent.onClick reports the tap to the GrowingIO SDK before the back arrow finishes the
        // activity.
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                WeddingInvitationsActivity.this.finish();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView() {
        adapter = new InvatationHomeRecyclerAdapter();// adapter
        // 请柬子项点击事件
        adapter.setTemplateListener(new EditItemListener() {
            @Override
            public void onSaveTemplate(String id) {// 保存模板
                // Fetches the template by id and hands the raw JSON string to saveTemplate;
                // failures are ignored with no message.
                InvitationService.getInstance(activity).getTemplateItem(id, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s, String str) {
                        saveTemplate(s);
                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });
            }

            @Override
            public void onItemTouched(InvitationImageUploadBean item, float absX, float absY, boolean isClick) {

            }
        });
        // 首页点击事件
        adapter.setItemClickListener(new HomeClickListener() {
            @Override
            public void onDeleteClick(int position, final String inst_id) {// 删除请柬
                // Stored before the request starts so the success callback knows which entry to
                // drop.
                selectedPosition = position;
                LoadingDialogHelper.getInstance().showLoading(activity, ResourceHelper.getString(R.string.tips_loadind));
                InvitationService.getInstance(activity).deleteInst(inst_id, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String o, String str) {
                        LoadingDialogHelper.getInstance().dismissLoading();
                        ToastUtils.show("删除成功", 1);
                        // 移除子项,刷新页面
                        if (invitations.size() > selectedPosition) {
                            // Removal happens only if the position is still inside the list:
                            // position 3 with 4 entries removes the last one, while with 3 entries
                            // nothing changes. The adapter is then refilled from the whole list
                            // rather than told about one removal.
                            invitations.remove(selectedPosition);
                            adapter.clear();
                            adapter.addAll(invitations);
                        }
                    }

                    @Override
                    public void onFailure(String t) {
                        // On failure the dialog is closed, no message is shown and the list stays
                        // as it was.
                        LoadingDialogHelper.getInstance().dismissLoading();
                    }
                });
            }

            //新建模板
            @Override
            public void onCreateClick() {
                EventTracker.onEvent(activity, "tools_home_invitation_createnew_enter");
                // 携带tag传递数据
                Bundle bundle = new Bundle();
                // tags is always the ArrayList created with the field and is never reassigned, so
                // the cast to Serializable succeeds; the create screen receives it under the key
                // "tags", including the leading "全部" entry.
                bundle.putSerializable("tags", (Serializable) tags);

                Intent intent = new Intent(activity, WeddingInvitationSelectAcctvity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemClick(String inst_id) {// 打开请柬
                Bundle bundle = new Bundle();
                // Only the invitation id is passed, under the key "inst_id".
                bundle.putString("inst_id", inst_id);

                Intent intent = new Intent(activity, WeddingInvitationItemsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager groupLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerInvitations.setLayoutManager(groupLayoutManager);
        recyclerInvitations.setHasFixedSize(true);
        recyclerInvitations.setAdapter(adapter);
        pflRoot.setEnabledNextPtrAtOnce(true);// 是否支持一个事件内同时触发下拉刷新、上拉加载更多
        pflRoot.setLastUpdateTimeRelateObject(this);// 用于保存更新时间
        pflRoot.setPtrHandler(this);// 下拉刷新回调
        // Keeps the header shown while the request runs, until refreshComplete is called in
        // showIndexData or in the load's onFailure.
        pflRoot.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void initData() {
        // Loads with the loading dialog; the network-error retry in onViewClicked calls this too,
        // using whatever page is current.
        loadInvitations(true);
    }

    /**
     * 初始化请求数据
     */
    private void loadInvitations(boolean isLoading) {
        // Only initData passes true; pull-to-refresh and the broadcast pass false, relying on the
        // pull header or showing no indicator at all.
        if (isLoading) {
            LoadingDialogHelper.getInstance().showLoading(activity, ResourceHelper.getString(R.string.tips_loadind));
        }
        // On failure only the refresh header and dialog are stopped, so the grid keeps its
        // previous contents.
        InvitationService.getInstance(activity).getIndexData(page, 20, new HttpCallback<MJBaseHttpResult<IndexdataEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<IndexdataEntity> entity, String str) {
                // getData may return null; showIndexData still ends the refresh and the dialog in
                // that case.
                showIndexData(entity.getData());
            }

            @Override
            public void onFailure(String s) {
                pflRoot.refreshComplete();
                LoadingDialogHelper.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 保存模板
     */
    private void saveTemplate(String json) {
        // Expects the shape {"data":{"template_item":{..."item_id":...}}}; the whole template_item
        // object is stored as a string under its item_id and the grid is redrawn. A missing key or
        // bad JSON throws, the trace is printed and nothing is stored; an empty string is skipped.
        try {
            if (!CheckUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                JSONObject obj = jsonObject.getJSONObject("template_item");
                ScreenUtils.saveTemplateItem(activity, obj.toString(), obj.getString("item_id"));
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示数据
     *
     * @param data IndexdataEntity
     */
    private void showIndexData(IndexdataEntity data) {
        // Both indicators are closed before the null check so they stop even when no data came
        // back.
        pflRoot.refreshComplete();
        LoadingDialogHelper.getInstance().dismissLoading();
        if (data != null) {
            if (adapter != null) {
                adapter.clear();
            }
            // 设置标签
            if (page == 1) {
                // Tags are rebuilt with a leading "全部" entry of id "0", so three tags from the
                // server give a list of four.
                tags.clear();
                tags.add(new TagsEntity.TagsBean("0", "全部"));// default
                if (CheckUtils.isNotEmpty(data.getTags())) {
                    tags.addAll(data.getTags());
                }
                // Cleared only on page 1; for any other page the new items are appended after the
                // ones already held.
                invitations.clear();
            }
            // 保存InvitationInfo信息
            if (data.getInvitationInfo() != null) {
                ScreenUtils.saveInvitationInfo(data.getInvitationInfo());
            }
            // 展示请柬
            if (CheckUtils.isNotEmpty(data.getInsts())) {
                invitations.addAll(data.getInsts());
            }
            // The adapter is refilled with the whole accumulated list, not just this page's items.
            adapter.addAll(invitations);
        }
    }

    @OnClick({R.id.networkUnavalilbaleLayout, R.id.tv_cutomer_rollback, R.id.tv_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retries through initData, showing the loading dialog and keeping the current page
            // value.
            case R.id.networkUnavalilbaleLayout://网络错误点击加载
                initData();
                break;
            case R.id.tv_cutomer_rollback://客户回访
                // The event is logged before the isClickAllowed check, so it is recorded even when
                // that check then blocks the click.
                EventTracker.onEvent(activity, "tools_home_invitation_guestresp_enter");
                if (CheckUtils.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("comefrom", "0");
                    openActivity(WeddingReplayActivity.class, bundle);
                }
                break;
            case R.id.tv_guide://教程
                EventTracker.onEvent(activity, "tools_home_invitation_teach_enter");
                if (CheckUtils.isClickAllowed()) {
                    // Opens the tutorial page under the app's web base URL with the title "教程" and
                    // no share data.
                    ActivityRouter.openWebPage((Context) activity, AppConfig.WEB_BASE_URL + "activity/xtjc", "教程", (ShareBean) null);
                }
                break;
        }
    }

    /**
     * Lets a pull start only when PtrDefaultHandler finds the content cannot scroll further up, so
     * a drag in the middle of the grid scrolls the list instead.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * A pull always restarts from page 1 and reloads without the dialog.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        loadInvitations(false);
    }

    /**
     * Listens for a broadcast whose action is this activity's fully qualified class name;
     * receiving it reloads from page 1 without the dialog, as a pull does.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.velvaria.ui.editorinvitations.activity.WeddingInvitationsActivity".equals(intent.getAction())) {
                page = 1;
                loadInvitations(false);
            }
        }
    };
    /**
     * Read in onDestroy to decide whether unregisterReceiver should be called.
     */
    private boolean receiverRegistered = true;

    /**
     * Registered from initView and unregistered in onDestroy, so it follows the activity's
     * lifetime.
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvaria.ui.editorinvitations.activity.WeddingInvitationsActivity");
        registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending index-data and delete requests by their names before the activity
        // goes away.
        InvitationService.getInstance(activity).cancelRequest("getInvitationIndexData");
        InvitationService.getInstance(activity).cancelRequest("getDeleteinst");
        try {
            // unregisterReceiver throws if the receiver is not registered; the flag and the catch
            // keep onDestroy from failing, and clearing the flag makes a second pass skip the
            // call.
            if (receiver != null && receiverRegistered) {
                unregisterReceiver(receiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
