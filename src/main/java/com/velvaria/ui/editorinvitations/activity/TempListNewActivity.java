/*
 * Shows a grid of invitation templates and routes each tap to downloading, previewing, sharing or
 * opening the editor for a template. onPreOnCreate wires the adapter's listener and fills the grid
 * from templates cached in UserManager, or from the server via loadTemplates when none are cached.
 * It also registers a receiver that closes the screen on a broadcast whose action is
 * parentActivityId. Click handlers store the chosen id in templateId before calling
 * openEditorOrWeddingInfo, which reads it. A download that returns items saves them through
 * UserManager and runs a timed ten-step fill on that row's progress bar through progressHandler,
 * keyed by list position in two shared maps.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.entity.invitition.InvitationTemplateItem;
import com.velvaria.entity.invitition.InvitationUserInfo;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.adapter.TemplateAdapter;
import com.velvaria.ui.editorinvitations.listener.TemplateClickListener;
import com.velvaria.ui.editorinvitations.request.TemplateListRequest;
import com.velvaria.ui.editorinvitations.request.UserInfoRequest;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.CommonHeaderUtils;
import com.velvaria.utils.ShareHelper2;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.JsonFieldReader;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板列表
 */
@ContentView(R.layout.invitation_temp_list_new_view)
public class TempListNewActivity extends BaseActivity {

    @ViewInject(R.id.invitation_template_grid)
    GridView templateGrid;
    /**
     * templateGridLayout and withoutTempLayout are toggled together by onPreOnCreate and
     * loadTemplates: one is shown and the other hidden, depending on whether the template list is
     * empty.
     */
    @ViewInject(R.id.invitation_template_grid_layout)
    private LinearLayout templateGridLayout;
    @ViewInject(R.id.without_temp_layout)
    private LinearLayout withoutTempLayout;

    private FinishReceiver receiver;
    private TemplateAdapter adapter;
    private InvitationUserInfo userInfo;
    private String templateId;
    /**
     * Starts empty and is replaced in onPreOnCreate. It serves both as the broadcast action
     * FinishReceiver listens for and as an extra passed to each screen opened here.
     */
    private String parentActivityId = "";
    /**
     * Grid positions index straight into this list, so downloadTemplate and the item click rely on
     * it keeping the order the adapter was given. loadTemplates replaces the whole list.
     */
    private List<InvitationTemplate> templates = new ArrayList<InvitationTemplate>();
    /**
     * Set true only after a user-info response with a non-empty body. While it is false,
     * openEditorOrWeddingInfo fetches the info instead of navigating.
     */
    private boolean infoLoaded = false;

    /**
     * Both maps are keyed by the row position as a string, e.g. "3". onDownloadClick puts the bar,
     * startProgress puts the runnable, and progressHandler looks both up by msg.arg2.
     */
    private Map<String, ProgressBar> progressBars = new HashMap<String, ProgressBar>();
    private Map<String, Runnable> progressRunnables = new HashMap<String, Runnable>();

    /**
     * 下载模板 params: tempPos 模板在列表中的位置, tempId 模板id, bgImg 需要改变背景图片的控件
     */
    private void downloadTemplate(final int tempPos, final long tempId, final ImageView bgImg, final ProgressBar progressBar,
                                  final TextView textView) {
        // Swaps the background image for the progress bar, then posts the template id. onProgress
        // mirrors the real transfer, casting the long sizes to int for the bar.
        bgImg.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();
            requestParams.put("template_id", "" + tempId);

            asyncHttpClient.post(AppConfig.baseUrl + "invitation-template_item.html", requestParams,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, String string) {
                            try {
                                JSONObject json = new JSONObject(string);
                                List<InvitationTemplateItem> itemList = new ArrayList<InvitationTemplateItem>();
                                String items = JsonFieldReader.getInstance().getString(json, "template_item");
                                // An empty or "[]" field leaves itemList empty, so nothing is
                                // stored and no fill animation starts, though the label below
                                // still changes.
                                if (!Utils.isEmpty(items) && !items.equals("[]")) {
                                    InvitationTemplateItem.parse(items, itemList);
                                }
                                if (StringUtil.isNotEmpty(itemList)) {
                                    // tempPos indexes the current templates list, so the items
                                    // land on the template shown at that grid position. Saving it
                                    // under its id replaces the copy that onUseTemplate later
                                    // looks up.
                                    templates.get(tempPos).setItems(itemList);
                                    UserManager.saveTemplate("" + tempId, templates.get(tempPos));
                                    startProgress(tempPos, progressBar);

                                    // Warms the image cache with the first item's background only.
                                    ImageLoader2.preload(itemList.get(0).getBackgroundImg());
                                }
                                // Runs for any response that parsed as JSON, even one with no
                                // items.
                                if (textView != null) {
                                    textView.setText("使用");
                                }
                            } catch (JSONException e) {
                                ToastUtil.show("下载失败！", 1);
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Throwable arg0, String arg1) {
                            // Restores the image and hides the bar so the row returns to its
                            // pre-download look.
                            LoadingDialogManager.getInstance().dismiss();
                            bgImg.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.show("下载失败", 1);
                            super.onFailure(arg0, arg1);
                        }

                        @Override
                        public void onProgress(long totalSize, long currentSize, long speed) {
                            super.onProgress(totalSize, currentSize, speed);
                            progressBar.setMax((int)totalSize);
                            progressBar.setProgress((int)currentSize);
                        }

                    });
    }

    /**
     * Drives the simulated fill started by startProgress. arg2 holds the list position and arg1
     * the new value, and each message below 100 re-posts that position's runnable 100 ms later.
     * Both maps must already hold an entry under the same position string.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBars.get("" + msg.arg2).setProgress(msg.arg1);
            if (msg.arg1 < 100) {
                progressHandler.postDelayed(progressRunnables.get("" + msg.arg2), 100);
            }

        }
    };

    /**
     * Simulates completion after the real download. Each run adds 10 and sends the value, and
     * progressHandler reposts the runnable 100 ms later until it sees 100. Trace: the runs send
     * 10, 20 and so on up to 100, ten runs over about 900 ms, and the tenth run hides the bar. A
     * new runnable replaces any earlier one stored for the same position.
     */
    private void startProgress(final int tempPos, final ProgressBar progressBar) {
        Runnable runnable = new Runnable() {
            int i = 0;

            @Override
            public void run() {
                i = i + 10;
                Message message = progressHandler.obtainMessage();
                message.arg1 = i;
                message.arg2 = tempPos;
                progressHandler.sendMessage(message);
                // Resetting the counter means a later post of this same runnable would start again
                // from 10.
                if (i == 100) {
                    i = 0;
                    progressBar.setVisibility(View.GONE);
                    progressHandler.removeCallbacks(this);
                }
            }
        };
        progressRunnables.put("" + tempPos, runnable);
        progressBar.setMax(100);
        progressHandler.post(runnable);
    }

    /**
     * The callback acts only when the result map has oper_key "complete". It then records the
     * shared flag in UserManager, hides the given view and refreshes the grid; any other result is
     * ignored.
     */
    private void shareTemplate(String medium, String link, final View textView) {
        ShareHelper2 shareHelper2 = new ShareHelper2();
        shareHelper2.setPlatform(medium);
        shareHelper2.setActivity(this);
        shareHelper2.setCallback(new ShareCallback() {
            @Override
            public void callBack(Map<String, Object> map) {
                if (StringUtil.isNotEmpty(map) && map.containsKey("oper_key")
                        && ("complete".equals(map.get("oper_key")))) {
                    UserManager.setTemplateShared("true");
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                    ToastUtil.show("分享成功", 1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        shareHelper2.share(link);

    }

    /**
     * Two-button confirmation dialog. Only the confirm button shares, using the "weixinmomments"
     * platform and passing the confirm button itself as the view to hide.
     */
    private void showShareDialog(final String link) {
        final Dialog delDialog = new Dialog(this, R.style.NobackDialog);
        delDialog.setContentView(R.layout.share_invitation_temp_dialog);
        LinearLayout line = (LinearLayout)delDialog.findViewById(R.id.search_schedule_linear);
        (delDialog.findViewById(R.id.search_schedule_dismiss)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delDialog.dismiss();
            }
        });
        line.setVisibility(View.VISIBLE);
        TextView quedingBtn = (TextView)delDialog.findViewById(R.id.search_schedule_yes);
        quedingBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                shareTemplate("weixinmomments", link, v);
            }
        });
        delDialog.show();
        // Sets the width to 80% of the screen, e.g. a 1080 px screen gives 864 px. This is applied
        // after show() on the dialog's window.
        WindowManager.LayoutParams layoutParams = delDialog.getWindow().getAttributes();
        layoutParams.width = (int)(ScreenUtils.getScreenWidth(this) * 0.8);
        delDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 拉取用户信息
     */
    private void loadUserInfo() {
        // The handler is bound to the main looper, so the callback can touch views and start
        // activities. A 0 result with a body stores the info and re-enters
        // openEditorOrWeddingInfo, which now has infoLoaded set and so navigates instead of
        // loading again. An empty body leaves infoLoaded false, so the next use tap retries.
        final UserInfoRequest userInfoRequest = new UserInfoRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UserInfoRequest request = (UserInfoRequest)msg.obj;
                switch (request.isDataExist()) {
                case 0:
                    if (Utils.isEmpty(request.getResponse()))
                        return;
                    infoLoaded = true;
                    userInfo = request.getUserInfo();
                    UserManager.saveUserInfo(userInfo);
                    openEditorOrWeddingInfo();
                    break;
                case 1:
                    break;
                case -1:
                    ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                    break;
                default:
                    break;
                }
            }
        }, 1);
        try {
            // Exceptions thrown while sending are only printed, which leaves the screen unchanged
            // with no message.
            userInfoRequest.sendRequest("invitation-inst_user_info.html", 1, new String[]{ "uid" },
                    new Object[]{ UserUtil.getUid() }, null);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉取模板列表
     */
    public void loadTemplates() {
        // The loading dialog shown here is dismissed as the first step of every result message,
        // whatever its code.
        LoadingDialogManager.getInstance().show(this, ResourceUtils.getString(R.string.tips_loadind));
        final TemplateListRequest templateIntroRequest = new TemplateListRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                TemplateListRequest request = (TemplateListRequest)msg.obj;
                switch (request.isDataExist()) {
                case 0:
                    if(Utils.isEmpty(request.getResponse()))
                        return;
                    // Replaces the field, so later position lookups use this new list. Each
                    // template is also saved by id, so onUseTemplate finds it.
                    templates = request.getTemplates();
                    if (StringUtil.isNotEmpty(templates)) {
                        adapter.setTemplates(templates);
                        templateGridLayout.setVisibility(View.VISIBLE);
                        withoutTempLayout.setVisibility(View.GONE);
                        for (InvitationTemplate currentTemplate : templates) {
                            UserManager.saveTemplate("" + currentTemplate.getId(), currentTemplate);
                        }
                    } else {
                        templateGridLayout.setVisibility(View.GONE);
                        withoutTempLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    break;
                case -1:
                    ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                    break;
                default:
                    break;
                }
            }
        }, 1);
        try {
            templateIntroRequest.sendRequest("invitation-template.html", 1, new String[]{ "uid" },
                    new Object[]{ UserUtil.getUid() }, null);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    // 进入编辑页
    protected void openEditor(String tempId) {
        // SelectedPhotos.photos is shared static state. Clearing it starts the editor with no
        // photos carried over from an earlier session.
        if (SelectedPhotos.photos != null && SelectedPhotos.photos.size() > 0)
            SelectedPhotos.photos.clear();
        Intent viewPager = new Intent(TempListNewActivity.this, InvitationItemViewEditActivity.class);
        // 传新创建image标志
        viewPager.putExtra("type", "create");
        viewPager.putExtra("templateId", tempId);
        viewPager.putExtra("templateItemType", "0");
        viewPager.putExtra("parentActivityId", parentActivityId);

        startActivity(viewPager);
    }

    protected void openPreview(String url, String tempId, InvitationTemplate invitationTemplateNew) {
        Bundle argData = new Bundle();
        argData.putString("url", url);
        argData.putString("pageTitle", "模板预览");
        argData.putString("pageType", "template_priview");
        argData.putString("templateId", tempId);
        argData.putString("parentActivityId", parentActivityId);
        // The template and user info are attached only when a template object is given. The grid
        // item click passes one, while the adapter's preview callback passes null for both.
        if (invitationTemplateNew != null) {
            argData.putSerializable("currentTemp", invitationTemplateNew);
            argData.putSerializable("invitationUserInfo", userInfo);
        }
        openActivity(InvitationPreviewActivity.class, argData);
    }

    /**
     * Makes a three-way choice on the user info. If both names are present, it opens the editor.
     * If the info is loaded but null or missing either name, it opens the wedding-info form with
     * instId "0". If nothing is loaded yet, it fetches the info, and loadUserInfo then calls back
     * here. Callers must set templateId first.
     */
    public void openEditorOrWeddingInfo() {
        if (infoLoaded && userInfo != null && StringUtil.isNotEmpty(userInfo.getXnName()) && StringUtil.isNotEmpty(userInfo.getXlName())) {
            openEditor(templateId);
        } else if (infoLoaded && (userInfo == null || StringUtil.isEmpty(userInfo.getXnName()) || StringUtil.isEmpty(userInfo.getXlName()))) {
            // 没有填写过婚礼信息
            Intent editorAct = new Intent(TempListNewActivity.this, EditWeddingInfoActivity.class);
            editorAct.putExtra("type", "create");
            editorAct.putExtra("templateId", templateId);
            editorAct.putExtra("parentActivityId", parentActivityId);
            editorAct.putExtra("instId", "0");
            startActivity(editorAct);
        } else if (!infoLoaded) {
            // 未读取过数据
            loadUserInfo();
        }
    }

    /**
     * Closes this screen when a broadcast whose action equals parentActivityId arrives. It is
     * registered in onPreOnCreate and unregistered in onDestroy.
     */
    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(parentActivityId)) {
                finish();
            }
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        new CommonHeaderUtils(this, this, true, "模板选择", false);

        // Read before the receiver is registered, because the same value becomes the filter
        // action.
        parentActivityId = UserUtil.getActivityId("");
        adapter = new TemplateAdapter(TempListNewActivity.this);
        adapter.setOnTemplateClickListener(new TemplateClickListener() {

            @Override
            public void onDownloadClick(final int tempPos, final long tempId, final ImageView bgImg, final ProgressBar progressBar,
                                        final TextView textView) {
                templateId = "" + tempId;
                // Stored before downloading, so progressHandler can find this row's bar once
                // startProgress runs.
                progressBars.put("" + tempPos, progressBar);
                downloadTemplate(tempPos, tempId, bgImg, progressBar, textView);
            }

            @Override
            public void onPreview(String tempLink) {
                templateId = tempLink;
                openPreview(tempLink, null, null);
            }

            @Override
            public void onUseTemplate(long tempId) {
                // Opens the editor path only when UserManager holds a template under this id. Ids
                // are saved by the cache pass below, by loadTemplates and by a download that
                // returns items.
                if (StringUtil.canClick()) {
                    templateId = "" + tempId;
                    InvitationTemplate invitationTemplateNew = UserManager.getTemplate("" + templateId);
                    if (invitationTemplateNew != null) {
                        openEditorOrWeddingInfo();
                    } else {
                        ToastUtil.show("请先下载模板!", 1);
                    }
                }
            }

            @Override
            public void onShare(String tempId, String tempTitle, String tempLink, String bgImg, String tempType, View v) {
                templateId = tempId;
                showShareDialog(tempLink);

            }

        });

        templateGrid.setAdapter(adapter);
        templateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the templates field, which matches the list handed to the
                // adapter.
                InvitationTemplate tempLocal = templates.get(position);
                templateId = "" + tempLocal.getId();
                openPreview(tempLocal.getPreviewLink(), "" + tempLocal.getId(), tempLocal);
            }
        });
        // 先取本地保存的模板列表，没有再从服务器取
        templates = UserManager.getTemplates();
        // The cached list wins over the server. Each template not yet saved under its own id is
        // saved so lookups by id succeed, while ones already saved keep their stored copy, which
        // may hold downloaded items.
        if (StringUtil.isNotEmpty(templates)) {
            for (InvitationTemplate template : templates) {
                if (UserManager.getTemplate("" + template.getId()) == null) {
                    UserManager.saveTemplate("" + template.getId(), template);
                }
            }
            adapter.setTemplates(templates);
            templateGridLayout.setVisibility(View.VISIBLE);
            withoutTempLayout.setVisibility(View.GONE);
        } else {
            loadTemplates();
        }
        // 注册广播接收器
        receiver = new FinishReceiver();
        // The filter's only action is parentActivityId, the same value FinishReceiver compares
        // against.
        registerReceiver(receiver, new IntentFilter(parentActivityId));
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public int getCommonViewPageId() {
        return R.id.common_view_page_layout;
    }

    @OnClick({ R.id.backBtn, R.id.cutomer_rollback })
    public void onclick(View v) {
        // Both buttons simply close the screen.
        switch (v.getId()) {
        case R.id.backBtn:
            finish();
            break;
        case R.id.cutomer_rollback:
            finish();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the application instance exists.
        if (GaudetenetApplication.getInstance() != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the grid rows on return, so they reflect state changed while another screen was
        // open.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
