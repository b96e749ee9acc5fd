/*
 * Screen for creating or editing one to-do task: the user types a title and picks a due time, then
 * saves, or deletes when editing. initView reads the intent extras first, and the task id found
 * there decides whether the delete button shows. Saving and deleting both post a request whose
 * reply reaches the shared handler. The shouldSave flag, set just before each request, tells
 * handleSaveResult which payload to hand back to the caller before the screen finishes.
 */
package com.velvaria.ui.weddingplanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.weddingtools.MarriageTaskEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.WhiteNormaleActionDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.collection.ArrayMap;
import app.core.net.HttpRequest;
import com.velvaria.utils.ActivityHandler;
import app.util.DateFormatter;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.util.VerifyCodeTimer;
import com.velvaria.utils.json.JsonParser;
import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚礼工具->婚礼任务->自定义任务
 */
public class AddEditWedTaskActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public CommonTitleView titlebar;
    @BindView(R.id.delete_task)
    public LinearLayout deleteTask;
    @BindView(R.id.content)
    public EditText edContent;
    @BindView(R.id.select_time)
    public TextView tvSelectTime;
    /**
     * Empty means a new task; a non-empty id comes from the extras and puts the screen into edit
     * mode.
     */
    private String taskId = "";
    private String taskContent = "";
    private Context context;
    private TimePickerView datePicker;

    /**
     * Message codes handed to each request, so its reply reaches the handler under one of these
     * four values.
     */
    private final int msgAddOk = 0x900001;
    private final int msgAddFail = 0x900002;
    private final int msgDeleteOk = 0x900003;
    private final int msgDeleteFail = 0x900004;

    /**
     * The caller's catalogs with their to-do lists, used only for the duplicate-title check on
     * save.
     */
    public List<MarriageTaskEntity.CatalogList> catalogList = new ArrayList<>();
    /**
     * Full timestamp sent as due_date; it stays empty if the caller gave none and the user never
     * picks a time.
     */
    private String taskTime = "";
    /**
     * The task being edited; after a delete it is what goes back to the caller.
     */
    public MarriageTaskEntity.TodoList todoItem;

    /**
     * True for a save, false for a delete; handleSaveResult reads it to choose the result payload.
     */
    private boolean shouldSave = true;//保存按钮点击

    /**
     * Used only to warn; the text is not cut at this length.
     */
    private int maxLength = 30;

    @Override
    public int initLayout() {
        return R.layout.tool_add_edit_task;
    }

    @Override
    public void initView() {
        context = this;
        // Must run before updateDeleteVisibility, which reads the taskId set here.
        loadIntentData();
        initTitleBar();
        updateDeleteVisibility();
        initDatePicker();

        edContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The hint stays empty after the first tap, even if the text is cleared later.
                edContent.setHint("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Fires on every change once the text reaches 30 characters, so each further
                // keystroke past 29 shows the toast again.
                if (length >= maxLength) {
                    VerifyCodeTimer.showToast("不能超过30个字哦~", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.delete_task, R.id.layout_select_time})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_task:
                new WhiteNormaleActionDialog(this)
                        .builder()
                        .setTitle("提示")
                        .setContent("确认删除吗？")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Set before the request, so the reply that later reaches the
                                // handler is treated as a delete.
                                shouldSave = false;
                                deleteTask();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }).show();
                break;
            case R.id.layout_select_time:
                // Hides the soft keyboard first so it does not cover the picker.
                GaudetenetApplication.hideKeyboard(context);
                datePicker.show();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateDeleteVisibility() {
        if (StringUtils.isNotEmpty(taskId)) {
            deleteTask.setVisibility(View.VISIBLE);
        } else {
            deleteTask.setVisibility(View.GONE);
        }
    }

    private void deleteTask() {
        // The loading dialog stays up until the handler gets the success or failure message for
        // this request.
        LoadingDialogHelper.getInstance().showLoading(this, "加载中...");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", taskId);
        HttpRequest.requestData(params, "todo/delete", 1, handler, msgDeleteOk, msgDeleteFail, "", false);
    }

    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (StringUtils.isNotNull(bundle.getSerializable("datalist"))) {
                catalogList = (List<MarriageTaskEntity.CatalogList>) bundle.getSerializable("datalist");
            }
            // Content, time and item are read only when a task id is present, so a new task starts
            // blank even if those extras are sent.
            if (StringUtils.isNotEmpty(bundle.getString("taskId"))) {
                taskId = bundle.getString("taskId");
                if (StringUtils.isNotEmpty(bundle.getString("taskContent"))) {
                    taskContent = bundle.getString("taskContent");
                    edContent.setText(taskContent);
                }
                if (StringUtils.isNotEmpty(bundle.getString("taskTime"))) {
                    taskTime = bundle.getString("taskTime");
                    // Drops the last three characters, turning a "yyyy-MM-dd HH:mm:ss" value into
                    // "yyyy-MM-dd HH:mm" to match the picker's display. The extra must be at least
                    // three characters long.
                    String str = taskTime.substring(0, taskTime.length() - 3);
                    Log.d("key", str);
                    tvSelectTime.setText(taskTime.substring(0, taskTime.length() - 3));
                }
                if (StringUtils.isNotNull(bundle.getSerializable("data"))) {
                    todoItem = (MarriageTaskEntity.TodoList) bundle.getSerializable("data");
                }
                // Places the cursor after any prefilled text.
                edContent.setSelection(edContent.getText().toString().length());
            }
        }
    }

    @Override
    public void initData() {
    }

    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Add and delete successes share handleSaveResult; both failure codes only close
                // the loading dialog and leave the screen open.
                case msgAddOk:
                    handleSaveResult(msg.obj.toString());
                    break;
                case msgAddFail:
                    LoadingDialogHelper.getInstance().dismissLoading();
                    break;
                case msgDeleteOk:
                    handleSaveResult(msg.obj.toString());
                    break;
                case msgDeleteFail:
                    LoadingDialogHelper.getInstance().dismissLoading();
                    break;
            }
        }
    };

    private void handleSaveResult(String obj) {
        LoadingDialogHelper.getInstance().dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(obj);
            Intent intent = new Intent();
            if(shouldSave){
                intent.putExtra("data", jsonObject.optJSONObject("data").optJSONObject("todo").toString());
                intent.putExtra("is", shouldSave);
            }else {
                intent.putExtra("data", JsonParser.getInstance().toJson(todoItem));
                intent.putExtra("is", shouldSave);
            }
            setResult(0, intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initDatePicker() {
        datePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        datePicker.setTime(new Date());
        // Starts at the current time, and the wheels wrap around at their ends.
        datePicker.setCyclic(true);
        datePicker.setCancelable(true);
        //时间选择后回调
        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Keeps seconds for the request but shows minutes only, the same format the edit
                // path derives from the extra.
                taskTime = DateFormatter.format(date, "yyyy-MM-dd HH:mm:ss");
                tvSelectTime.setText(DateFormatter.format(date, "yyyy-MM-dd HH:mm"));
            }
        });
    }

    private void saveTask() {
        LoadingDialogHelper.getInstance().showLoading(this, "加载中...");
        ArrayMap<String, String> params = new ArrayMap<>();
        // The id is sent only when editing; new and edited tasks both go to the same endpoint.
        if (StringUtils.isNotEmpty(taskId)) {
            params.put("id", taskId);
        }
        params.put("title", taskContent);
        params.put("due_date", taskTime);
        HttpRequest.requestData(params, "todo/add", 1, handler, msgAddOk, msgAddFail, "", false);
    }

    private void initTitleBar() {
        titlebar.setTitle("我的任务");
        titlebar.setvisible(View.GONE, 0, View.GONE, View.GONE);
        titlebar.showLeftText();
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titlebar.setRightText("保存");
        titlebar.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                shouldSave = true;
                // Empty text stops the save with a toast, and no request is made.
                if (StringUtils.isNotEmpty(edContent.getText().toString())) {
                    taskContent = edContent.getText().toString();

                    // The duplicate check is skipped when editing and the title is unchanged, so
                    // resaving a task with only a new time does not match itself.
                    if (StringUtils.isListNotEmpty(catalogList)
                            && !(todoItem != null && taskContent.equals(todoItem.getTitle()))) {
                        for (int i = 0; i < catalogList.size(); i++) {
                            if (StringUtils.isNotNull(catalogList.get(i))) {
                                if (StringUtils.isListNotEmpty(catalogList.get(i).getTodo_list())) {
                                    for (int j = 0; j < catalogList.get(i).getTodo_list().size(); j++) {
                                        // Exact, case-sensitive match against every task title in
                                        // every catalog; the first hit stops the save.
                                        if (taskContent.equals(catalogList.get(i).getTodo_list().get(j).getTitle())) {
                                            VerifyCodeTimer.showToast("内容已存在任务列表中~，请重新输入", Toast.LENGTH_LONG);
                                            // Tracked here because the return skips the tracking
                                            // call at the end.
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            return;
                                        }

                                    }
                                }
                            }
                        }
                    }

                    saveTask();
                } else {
                    VerifyCodeTimer.showToast("请输入任务内容", Toast.LENGTH_LONG);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
