/*
 * Shows a wedding task checklist: a zoomable header with completed and total counts, a percentage
 * progress bar and the days to the wedding date, above a RecyclerView of task catalogs. initData
 * requests the task list, and the reply arrives as a Message on the handler, which passes the JSON
 * to bindTaskEntity to refresh the header and the adapter. Completing or cancelling tasks, setting
 * the wedding date and returning from the add or edit screen all change the adapter's catalog
 * lists in place. Each then copies those lists back into taskEntity and rebinds through a JSON
 * round trip. initView must run before any binding, because it looks up the header views and
 * creates the adapter.
 */
package com.velvaria.ui.weddingplanner;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.weddingtools.MarriageTaskEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.personalcenter.ucenter.ScheduleSetActivity;
import com.velvaria.ui.weddingplanner.adapter.RecentTaskAdapter;
import com.velvaria.widget.zoomimageview.PullToZoomScrollViewEx;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import core.widget.picker.DatePicker;
import com.velvaria.utils.ActivityHandler;
import app.util.AppCache;
import app.util.DateFormatter;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.core.util.TimeUtils;
import app.util.VerifyCodeTimer;
import com.velvaria.utils.json.JsonParser;
import app.push.PushClickHelper;
import point.model.PointModel;
import app.core.net.HttpRequest;
import app.http.HttpCallback;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Description: 结婚任务</p>
 */
public class MarryTaskActivity extends BaseActivity{
    /**
     * 头部视图
     */
    public TextView completedCountView, daysLeftView;
    /**
     * Header views are not bound by annotations; initView finds them in the scroll view's root
     * after inflating the content layout.
     */
    public ProgressBar progressBar;
    public RecyclerView taskRecyclerView;
    public LinearLayout rollLayout, setDateLayout, dayLayout;
    public TextView emptyHintView;//设置婚期提示语
    /**
     * 顶部状态栏及导航栏
     */
    @BindView(R.id.img_addTask)
    public TextView imgAddTask;
    @BindView(R.id.scroll_view)
    public PullToZoomScrollViewEx scrollViewEx;
    @BindView(R.id.navigationbar)
    public LinearLayout navigationbar;
    @BindView(R.id.btn_back)
    public TextView back;

    @BindView(R.id.fake_statusbar)
    public View fakeStatusbar;

    @BindView(R.id.share)
    public ImageView share;
    @BindView(R.id.title)
    public TextView tvTitle;

    @BindView(R.id.network_unavailable)
    public View networkUnavalilbaleLayout;

    /**
     * Its data list is the working copy of the catalogs: the edit methods change it in place and
     * then assign it back to taskEntity before rebinding.
     */
    public RecentTaskAdapter taskAdapter;
    /**
     * 任务实体类
     */
    private MarriageTaskEntity taskEntity;
    /**
     * 婚期设置
     */
    private String weddingDate = "";

    /**
     * Holds the task from the latest complete or cancel reply; it replaces every list entry that
     * has the same title.
     */
    public MarriageTaskEntity.TodoList todoItem;//服务端返回的任务
    /**
     * Read in onActivityResult as the position in catalog "1" of the task being edited; a same-id
     * match at this index means an edit rather than an add. A deletion decrements it.
     */
    public int selectedIndex = 0; //任务位置
    /**
     * 处理异步请求
     */
    private final int msgLoadList = 44678;
    private final int msgUpdateTodo = 44679;
    private final int msgSaveWeddingDate = 44680;
    private final int msgRefresh = 44681;
    /**
     * Taken from the push click in initView and handed to the welcome screen when the page
     * restarts offline.
     */
    private JumpBean jumpBean;

    /**
     * 处里异步消息
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // -1 swaps the content for the network-unavailable layout and hides the add
                // button; msgLoadList undoes this before binding.
                case -1:
                    networkUnavalilbaleLayout.setVisibility(View.VISIBLE);
                    scrollViewEx.setVisibility(View.GONE);
                    imgAddTask.setVisibility(View.GONE);
                    break;
                case msgLoadList:
                    networkUnavalilbaleLayout.setVisibility(View.GONE);
                    scrollViewEx.setVisibility(View.VISIBLE);
                    imgAddTask.setVisibility(View.VISIBLE);
                    bindTaskEntity(msg.obj.toString());
                    break;
                case msgUpdateTodo:
                    handleTodoResponse(msg.obj.toString());
                    break;
                case msgSaveWeddingDate:
                    // The save reply is not parsed: the weddingDate set just before the request is
                    // written into the loaded entity and rebound, so the countdown updates without
                    // reloading the list.
                    taskEntity.getUser().setWedding_date(weddingDate);
                    bindTaskEntity(JsonParser.getInstance().toJson(taskEntity));
                    break;
                case msgRefresh:
                    // Reloads the whole list from the server.
                    initData();
                    break;

            }
        }
    };

    /**
     * 绑定数据
     *
     * @param json
     */
    private void bindTaskEntity(String json) {
        // Any exception during parsing or binding is printed and swallowed, which leaves the views
        // as they were.
        try {
            // Dismissed first, so the loading dialog from initData also closes when parsing yields
            // nothing.
            LoadingDialogHelper.getInstance().dismiss();
            taskEntity = JsonParser.getInstance().fromJson(json, MarriageTaskEntity.class);
            // A null parse result returns with taskEntity already set to null and the views
            // unchanged.
            if (StringUtils.isNull(taskEntity) ) {
                return;
            }

            completedCountView.setText("已完成" + StringUtils.valueOrZero(taskEntity.getCompleted_count()) + "/" + StringUtils.valueOrZero(taskEntity.getTotal_count()));
            progressBar.setMax(100);
            //总数为0时不计算进度
            if(!("0".equals(StringUtils.valueOrZero(taskEntity.getTotal_count())))){
                // The ratio is rounded half-up to two places and then scaled to 0–100. For
                // example, 2 of 3 gives 0.667, which rounds to 0.67 and sets progress 67.
                float progress = Float.valueOf(StringUtils.valueOrZero(new BigDecimal(taskEntity.getCompleted_count()).divide(new BigDecimal(taskEntity.getTotal_count()),2,BigDecimal.ROUND_HALF_UP).toString()));
                int progress_int = (int)(progress*100);
                progressBar.setProgress(progress_int);
            }else {
                progressBar.setProgress(0);
            }
            // With a wedding date, the countdown, progress and count are shown and the set-date
            // prompt is hidden; without one, the reverse applies.
            if(StringUtils.isNotNull(taskEntity.getUser()) && StringUtils.hasText(taskEntity.getUser().getWedding_date())) {
                // Counts the days between the stored wedding date and the current time, formatted
                // as yyyy-MM-dd HH:mm:ss.
                String date = String.valueOf(TimeUtils.daysBetween(taskEntity.getUser().getWedding_date(), TimeUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")));
                daysLeftView.setText(date);
                progressBar.setVisibility(View.VISIBLE);
                dayLayout.setVisibility(View.VISIBLE);
                emptyHintView.setVisibility(View.GONE);
                setDateLayout.setVisibility(View.GONE);
                completedCountView.setVisibility(View.VISIBLE);
            }else {
                progressBar.setVisibility(View.GONE);
                dayLayout.setVisibility(View.GONE);
                completedCountView.setVisibility(View.GONE);
                emptyHintView.setVisibility(View.VISIBLE);
                setDateLayout.setVisibility(View.VISIBLE);
            }
            // The adapter keeps this list, and the later edit methods change it directly.
            taskAdapter.setData(taskEntity.getCatalog_list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成或取消任务
     *
     * @param id
     * @param type 0：完成 1：取消
     */
    public void changeTodoStatus(String id, int type) {
        ArrayMap<String, String> mapAttr = new ArrayMap<String, String>();
        mapAttr.put("id", id);
        // Type 0 posts to the complete endpoint and type 1 to the cancel endpoint; any other type
        // sends nothing. Either reply is handled as msgUpdateTodo.
        if (type == 0) {
            HttpRequest.requestData(mapAttr, "todo/complete", 1, handler, msgUpdateTodo, msgRefresh, "");
        } else if (type == 1) {
            HttpRequest.requestData(mapAttr, "todo/cancle", 1, handler, msgUpdateTodo, msgRefresh, "");
        }
    }

    /**
     * 任务完成回调
     *
     * @param json
     */
    public void handleTodoResponse(String json) {
        try {
            JSONObject json_todo_msg = new JSONObject(json);
            JSONObject json_todo = json_todo_msg.optJSONObject("data").optJSONObject("todo");
            String message = json_todo_msg.optString("message");
            todoItem = JsonParser.getInstance().fromJson(json_todo.toString(), MarriageTaskEntity.TodoList.class);
            if(StringUtils.isNotNull(todoItem)){
                List<String> list=new ArrayList<>();
                // Scans every catalog, replaces each task whose title matches the returned one,
                // and records is_completed for every task in every catalog.
                for(int i=0; i<taskAdapter.getData().size();i++){
                    if(StringUtils.isNotNull(taskAdapter.getData().get(i).getTodo_list())) {
                        for (int j=0; j<taskAdapter.getData().get(i).getTodo_list().size();j++) {
                            if(todoItem.getTitle().equals(taskAdapter.getData().get(i).getTodo_list().get(j).getTitle())){
                                taskAdapter.getData().get(i).getTodo_list().set(j,todoItem);
                                taskAdapter.notifyDataSetChanged();
                            }
                            list.add( taskAdapter.getData().get(i).getTodo_list().get(j).getIs_completed());
                        }
                    }
                }

                //如果都完成 加积分
                for(String s:list){
                    AppCache.saveTaskAllFinish(true);
                    if(s.equals("0")){
                        AppCache.saveTaskAllFinish(false);
                        break;
                    }
                }

                // Points are requested only when every recorded task is completed.
                if(AppCache.isTaskAllFinish()){
                    getPoint();
                }
            }

            if (StringUtils.isNotNull(message)) {
                VerifyCodeTimer.showToast(message, 1);
            }
            for (int i = 0; i < taskAdapter.getData().size(); i++) {
                for (int k = 0; k < taskAdapter.getData().get(i).getTodo_list().size(); k++) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPoint() {
        // Asks the point service to award rule1025; success toasts the server message, and failure
        // is ignored.
        PointModel.Factory.obtain(this).addPoint("rule1025", new HttpCallback<MJBaseHttpResult<String>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<String> result, String json) {
                VerifyCodeTimer.showToast(result.getMessage(), 1);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 完成或取消任务后实时改变列表
     *
     * @param todoItem
     * @param type
     */
    public void applyTodoChange(MarriageTaskEntity.TodoList todoItem, int type) {
        //增加完成度数
        if (type == 0) {
            // Completing a task adds one to the completed count, removes each entry with the same
            // title from every catalog and puts the task at the front of catalog "2". A task
            // completed from catalog "1" therefore moves to the head of catalog "2".
            taskEntity.setCompleted_count((Integer.valueOf(taskEntity.getCompleted_count()) + 1) + "");
            for (int i = 0; i < taskAdapter.getData().size(); i++) {
                if(StringUtils.isNotEmpty(taskAdapter.getData().get(i).getTodo_list())) {
                    for (int j = 0; j < taskAdapter.getData().get(i).getTodo_list().size(); j++) {
                        if (todoItem.getTitle().equals(taskAdapter.getData().get(i).getTodo_list().get(j).getTitle())) {
                            taskAdapter.getData().get(i).getTodo_list().remove(j);
                        }
                    }
                }
                // An empty or null list in catalog "2" is replaced by a new one-item list, so the
                // completed task always has a place.
                if ("2".equals(taskAdapter.getData().get(i).getCatalog_id())) {
                    if(StringUtils.isNotEmpty(taskAdapter.getData().get(i).getTodo_list())){
                        taskAdapter.getData().get(i).getTodo_list().add(0,todoItem);
                    }else {
                        List<MarriageTaskEntity.TodoList> listCustom = new ArrayList<>();
                        listCustom.add(todoItem);
                        taskAdapter.getData().get(i).setTodo_list(listCustom);
                    }
                }
            }
        } else if (type == 1) {
            taskEntity.setCompleted_count((Integer.valueOf(taskEntity.getCompleted_count()) - 1) + "");
            for (int i = 0; i < taskAdapter.getData().size(); i++) {
                if(StringUtils.isNotEmpty(taskAdapter.getData().get(i).getTodo_list())) {
                    for (int j = 0; j < taskAdapter.getData().get(i).getTodo_list().size(); j++) {
                        if (todoItem.getTitle().equals(taskAdapter.getData().get(i).getTodo_list().get(j).getTitle())) {
                            taskAdapter.getData().get(i).getTodo_list().remove(j);
                        }
                    }
                }
                if (todoItem.getCatalog_id().equals(taskAdapter.getData().get(i).getCatalog_id())) {
                    if(StringUtils.isNotEmpty(taskAdapter.getData().get(i).getTodo_list())) {
                        taskAdapter.getData().get(i).getTodo_list().add(todoItem);
                        Collections.sort(taskAdapter.getData().get(i).getTodo_list());
                    }else {
                        List<MarriageTaskEntity.TodoList> list = new ArrayList<>();
                        list.add(todoItem);
                        taskAdapter.getData().get(i).setTodo_list(list);
                    }
                }
            }
        }

        // The catalogs are written back before the round trip so that bindTaskEntity recomputes
        // the counts and progress from the changed lists.
        taskEntity.setCatalog_list(taskAdapter.getData());
        bindTaskEntity(JsonParser.getInstance().toJson(taskEntity));
    }


    /**
     * 处理单击事件
     *
     * @param view
     */
    @OnClick({R.id.img_addTask, R.id.btn_back,})
    public void onclick(View view) {
        // Back closes the page. Add opens the task editor with request code 0 and passes the
        // current catalogs as "datalist" only when they are loaded and not empty.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.img_addTask:
                Bundle bundle = new Bundle();
                if(StringUtils.isNotNull(taskEntity) && StringUtils.isNotEmpty(taskEntity.getCatalog_list())){
                    bundle.putSerializable("datalist", (Serializable) taskEntity.getCatalog_list());
                }
                openActivityResult(AddEditWedTaskActivity.class,bundle,0);
                break;
        }
    }

    /**
     * 婚期区域点击处理
     */
    private android.view.View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // ll_day opens the schedule screen with request code 2 to pick the date there. ll_set
            // instead shows an inline date picker that starts at today.
            switch (v.getId()) {
                case R.id.ll_day:
                    Bundle bundle = new Bundle();
                    bundle.putString("personal_key", "panel");//跳转选婚期
                    openActivityResult(ScheduleSetActivity.class, bundle, 2);
                    break;
                case R.id.ll_set:
                    DatePicker picker = new DatePicker(MarryTaskActivity.this, DatePicker.Mode.YEAR_MONTH_DAY);
                    picker.setSelectedDate(new Date());
                    picker.setCyclic(true);
                    picker.setCancelable(true);
                    picker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(Date date) {
                            // The full timestamp is kept for the msgSaveWeddingDate branch, while
                            // the cache stores the DATE_PATTERN form.
                            weddingDate=DateFormatter.formatDate(date,"yyyy-MM-dd HH:mm:ss");
                            AppCache.saveCacheString("WeddingDate", DateFormatter.formatDate(date, DateFormatter.DATE_PATTERN));
                            ArrayMap<String, String> mapAttr = new ArrayMap<String, String>();
                            mapAttr.put("wedding_date", weddingDate);
                            // Only msgSaveWeddingDate is given, so a successful save updates the
                            // header locally without reloading the list.
                            HttpRequest.requestData(mapAttr, "me/profile/setting", 1, handler, msgSaveWeddingDate, "", false);
                        }
                    });
                    picker.show();
                    break;
            }
            // The analytics click is tracked after both branches.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * 婚期设置及任务编辑结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 returns from the schedule screen and code 0 returns from the task editor;
        // both return early when there are no extras.
        switch (requestCode) {
            case 2:
                if (null != data && null!=data.getExtras()) {
                    AppCache.saveCacheString("WeddingDate", data.getExtras().getString("dateStr"));
                    // A zero time part is appended so the request carries a date and time, like
                    // the picker path.
                    weddingDate = data.getExtras().getString("dateStr") + " 00:00:00";
                    ArrayMap<String, String> mapAttr = new ArrayMap<String, String>();
                    mapAttr.put("wedding_date", weddingDate);
                    HttpRequest.requestData(mapAttr, "me/profile/setting", 1, handler, msgSaveWeddingDate, "", false);
                }
                break;
            case 0: //添加任务
                if(null != data && null!=data.getExtras()) {
                    // When "is" is true, a custom task was added or edited in catalog "1"; when it
                    // is false, the returned task is deleted from catalogs "1" and "2".
                    boolean isCustom=data.getExtras().getBoolean("is");
                    String custom_data=data.getExtras().getString("data");
                    MarriageTaskEntity.TodoList item_task = JsonParser.getInstance().fromJson(custom_data.toString(), MarriageTaskEntity.TodoList.class);
                    if(isCustom) {
                        for (int i = 0; i < taskAdapter.getData().size(); i++) {
                            if ("1".equals(taskAdapter.getData().get(i).getCatalog_id())) {
                                if(StringUtils.isNotEmpty(taskAdapter.getData().get(i).getTodo_list())) {//如果不是第一个自定义任务
                                    // An edit is recognised when the task at selectedIndex has the
                                    // same id; it is replaced in place and the total stays the
                                    // same. Any other task is appended and the total goes up by
                                    // one, for example from "5" to "6".
                                    if(selectedIndex>=0 && item_task.getId().equals(taskAdapter.getData().get(i).getTodo_list().get(selectedIndex).getId())){ //如果是任务编辑 直接替换
                                        taskEntity.setTotal_count((Integer.valueOf(taskEntity.getTotal_count()) + 0) + "");
                                        taskAdapter.getData().get(i).getTodo_list().set(selectedIndex, item_task);
                                    }else {
                                        taskEntity.setTotal_count((Integer.valueOf(taskEntity.getTotal_count()) + 1) + "");
                                        taskAdapter.getData().get(i).getTodo_list().add(item_task);
                                    }
                                    Collections.sort(taskAdapter.getData().get(i).getTodo_list());//自定义任务排序
                                }
                                else{//是第一个自定义任务
                                    // The first custom task creates the list and adds one to the
                                    // total.
                                    taskEntity.setTotal_count((Integer.valueOf(taskEntity.getTotal_count()) + 1) + "");
                                    List<MarriageTaskEntity.TodoList> listCustom = new ArrayList<>();
                                    listCustom.add(item_task);
                                    taskAdapter.getData().get(i).setTodo_list(listCustom);
                                }
                            }

                        }
                    }else{
                        // A deletion always lowers the total by one, and lowers the completed
                        // count too when the task is found in catalog "2".
                        selectedIndex--;
                        taskEntity.setTotal_count((Integer.valueOf(taskEntity.getTotal_count()) - 1) + "");
                        for (int i = 0; i < taskAdapter.getData().size(); i++) {
                            if (("1".equals(taskAdapter.getData().get(i).getCatalog_id()) || "2".equals(taskAdapter.getData().get(i).getCatalog_id()))
                                    && StringUtils.isNotEmpty(taskAdapter.getData().get(i).getTodo_list())) {
                                for (int j = 0; j < taskAdapter.getData().get(i).getTodo_list().size(); j++) {
                                    if (item_task.getId().equals(taskAdapter.getData().get(i).getTodo_list().get(j).getId())) { //如果id在列表中存在，从这个列表中删除
                                        if ("2".equals(taskAdapter.getData().get(i).getCatalog_id())) {
                                            taskEntity.setCompleted_count((Integer.valueOf(taskEntity.getCompleted_count()) - 1) + "");
                                        }
                                        taskAdapter.getData().get(i).getTodo_list().remove(j);
                                    }
                                }
                            }
                        }
                    }
                    // Writing the catalogs back and rebinding refreshes the header counts for
                    // every branch of case 0.
                    taskEntity.setCatalog_list(taskAdapter.getData()); //自定义任务处理结束
                    bindTaskEntity(JsonParser.getInstance().toJson(taskEntity));
                }
                break;
        }
    }

    /**
     * 提交请求
     */
    @Override
    public void initData() {
        // The loading dialog shown here is dismissed in bindTaskEntity. The list reply is routed
        // to msgLoadList, which also hides the offline layout.
        LoadingDialogHelper.getInstance().showLoading(this,"努力加载中...");
        HttpRequest.requestData2(null, "todo/list", 0, handler, msgLoadList, "", false);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_marry_task;
    }

    @Override
    public void initView() {
        jumpBean = PushClickHelper.getJumpBean(this);
        // When offline and the application flag is false, the page restarts through the welcome
        // screen with the push jump, and the remaining setup does not run.
        if(!StringUtils.isNetworkConnected() && !GaudetenetApplication.enabled){
            JumpRouter.restartWelcomeWithJump(MarryTaskActivity.this, jumpBean);
            return;
        }
        // The background and the content are inflated without a parent and handed to the zoom
        // scroll view, which hosts them and exposes them through getPullRootView.
        View zoomView = LayoutInflater.from(this).inflate(R.layout.layout_marrytask_bg, null);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_marrytask_content, null);
        scrollViewEx.setZoomView(zoomView);
        scrollViewEx.setScrollContentView(contentView);
        scrollViewEx.setParallax(false);
        completedCountView = (TextView) scrollViewEx.getPullRootView().findViewById(R.id.tv_CompletionNumber);
        daysLeftView = (TextView) scrollViewEx.getPullRootView().findViewById(R.id.tv_day);
        progressBar = (ProgressBar) scrollViewEx.getPullRootView().findViewById(R.id.prBar_integral);
        taskRecyclerView = (RecyclerView) scrollViewEx.getPullRootView().findViewById(R.id.rv_marry_task);
        rollLayout = (LinearLayout)scrollViewEx.getPullRootView().findViewById(R.id.ll_roll);
        setDateLayout =(LinearLayout)scrollViewEx.getPullRootView().findViewById(R.id.ll_set);
        emptyHintView =(TextView)scrollViewEx.getPullRootView().findViewById(R.id.tv_empty_hint);
        dayLayout = (LinearLayout)scrollViewEx.getPullRootView().findViewById(R.id.ll_day);
        taskAdapter = new RecentTaskAdapter(MarryTaskActivity.this);
        taskRecyclerView.setAdapter(taskAdapter);
        // The footer is added after setAdapter, on the adapter that is already attached.
        taskAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.activity_head, null));
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(MarryTaskActivity.this));

        tvTitle.setText("结婚任务");
        share.setVisibility(View.GONE);
        // mutate gives these views their own drawable state, so the alpha of 0 does not spread to
        // other users of the same drawable resource.
        navigationbar.getBackground().mutate().setAlpha(0);//设置顶部透明背景图
        fakeStatusbar.getBackground().mutate().setAlpha(0);

        /*滚动时渐变导航栏*/
        scrollViewEx.setOnScroChangedListener(new PullToZoomScrollViewEx.OnScroChangedListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                boolean showTitleLayout = false;
                //对按钮的过渡度进行动态设置
                int headerheight = rollLayout.getMeasuredHeight()-dayLayout.getMeasuredHeight()-ScreenUtils.dpToPx(MarryTaskActivity.this,40.0F);

                if (t < headerheight) {
                    showTitleLayout = true;
                }
                // Above the fade distance, the title is hidden and both bars fade with scroll. Past
                // it, the bar is opaque white with the title visible.
                if (showTitleLayout) {
                    Drawable drawable=navigationbar.getBackground().mutate();
                    // The multiplication happens before the integer division, so alpha grows in
                    // whole steps from 0 toward 255.
                    drawable.setAlpha(255 * t / headerheight);
                    fakeStatusbar.getBackground().mutate().setAlpha(255*t/headerheight);
                    tvTitle.setVisibility(View.GONE);
                } else {

                    // The resource background is replaced right away by plain white, and the title
                    // becomes visible.
                    navigationbar.setBackgroundResource(R.drawable.ico_homepage_top_mb);
                    navigationbar.getBackground().mutate().setAlpha(255);
                    fakeStatusbar.getBackground().mutate().setAlpha(255);
                    navigationbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // Both date areas share clickListener, which tells them apart by view id.
        setDateLayout.setOnClickListener(clickListener);
        dayLayout.setOnClickListener(clickListener);

    }
}
