/*
 * Lets the user pick wedding-plan tasks from a server-supplied list of groups, add custom tasks of
 * their own, and submit the selection. loadPlanners fills planners, and both adapters read that
 * field. PlannerAdapter draws each group with checkable item rows, and KindAdapter lists the same
 * groups as categories inside the custom-task dialog opened from the title bar. Checked states
 * live in itemStates, checked ids in selectedItemIds, and custom tasks in defines, which
 * rebuildDefinesJson mirrors into definesJson. The bottom add button passes the joined ids and
 * definesJson to submitTasks, and a success reply closes the screen.
 */
package com.velvaria.ui.weddingplanner;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AddWeddingPlanner;
import com.velvaria.entity.AddWeddingPlannerItems;
import com.velvaria.entity.VelvariaCommonTask;
import com.velvaria.entity.WeddingPlannerDefine;
import com.velvaria.entity.task.AddWeddingPlannerTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.picker.TimePickerHelper;
import com.velvaria.utils.DisplayUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.CommonTitleView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * plannerList and the other ViewInject fields are never assigned in this file; onPreOnCreate and
 * the adapters use them as already bound to views of the ContentView layout.
 */
@ContentView(R.layout.add_wedding_planner_layout)
public class AddWeddingPlannerActivity extends BaseActivity {
    @ViewInject(R.id.ecpandable)
    ListView plannerList;
    /**
     * Made visible only when a successful load returns a list that StringUtils2.isNotEmpty
     * rejects.
     */
    @ViewInject(R.id.noDate)
    TextView noDateText;
    /**
     * addEmptyText and addButton are shown one at a time: the button while something is selected,
     * this text otherwise. Both clicks go to onclick.
     */
    @ViewInject(R.id.define_add_no)
    TextView addEmptyText;
    @ViewInject(R.id.define_add)
    TextView addButton;
    @ViewInject(R.id.titlebar)
    CommonTitleView titleBar;

    /**
     * Rebound to the newest dialog's list each time the custom-task dialog opens. KindAdapter row
     * clicks hide the list through this field.
     */
    ListView kindListView;
    /**
     * Replaced as a whole by the load response, so the adapters read the field on every call
     * rather than keeping a copy. Adding a custom task changes a group's item list in place.
     */
    private List<AddWeddingPlanner> planners = new ArrayList<>();
    /**
     * Values are "clicked" or "unclicked". Keys are server item ids, negative custom-item ids, and
     * group keys of position + 10000.
     */
    private Map<Integer, String> itemStates = new HashMap<>();
    /**
     * Holds group keys (position + 10000), the same keys that itemStates uses for group selection.
     */
    private Set<Integer> collapsedGroups = new HashSet<>();
    /**
     * Always the most recently built dialog. The add click dismisses it only after a custom task
     * has been stored.
     */
    private Dialog dialog;
    private PlannerAdapter plannerAdapter;
    private KindAdapter kindAdapter;
    private List<String> itemNames = new ArrayList<>();
    /**
     * Survives across dialogs, so a new dialog opens with its category list shown or hidden as the
     * last one left it.
     */
    private boolean kindListOpen;
    private RelativeLayout kindLayout;
    private Animation expandAnim;
    private Animation collapseAnim;
    private TextView kindText;
    private ImageView arrowImage;
    private LinearLayout addLayout;
    private ImageView completeIcon;
    private TextView completeText;
    private String dateString;
    /**
     * Display text such as 2024年3月5日 built from the picker; used only as input for parsing into
     * finishDate.
     */
    private String pickedDate;
    private Calendar calendar;
    private Drawable drawable;
    /**
     * Always "yyyy-MM-dd" once a date has been picked, and null before that.
     */
    private String finishDate;
    /**
     * alarmTime parsed and formatted again in the same "yyyy-MM-dd  HH:mm" pattern. It is set only
     * when both times are present.
     */
    private String warnTime;
    /**
     * Must match "yyyy-MM-dd  HH:mm", with two spaces, whenever finishDate is also set, or the add
     * click fails to parse it and stores nothing.
     */
    private String alarmTime;
    private String alarmTimeText;
    private WeddingPlannerDefine define;
    /**
     * Null whenever no custom task is ticked. The bottom-bar checks use that null as "no custom
     * selection".
     */
    private JSONArray definesJson;
    /**
     * Set by a KindAdapter row click and kept after the dialog closes, so a non-empty value
     * doesn't prove a category was chosen in the current dialog.
     */
    private String taskId;
    private String noteText;
    /**
     * String item ids that the define_add click joins with '#' and sends as item_id.
     */
    private Set<String> selectedItemIds = new HashSet<>();
    /**
     * Index in planners of the group whose id equals taskId, recomputed on every add.
     */
    private int selectedIndex;
    /**
     * Trimmed text of the description field, or "" when the field is empty.
     */
    private String itemName = "";
    private String taskName= "";
    /**
     * Only ever grows. Unticking a custom row leaves its entry here, and rebuildDefinesJson skips
     * it.
     */
    private List<WeddingPlannerDefine> defines = new ArrayList<>();
    private TimePickerHelper invitationHelper;


    /**
     * Returns the reminder time that the add click validates against finishDate.
     */
    public String getAlarmTime() {
        return alarmTime;
    }

    /**
     * alarmTime's only writer in this file, and nothing in this file calls it, so the reminder
     * value has to come from outside this class.
     */
    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    /**
     * Starts the load before any adapter exists. The response handler calls
     * plannerAdapter.notifyDataSetChanged, so it relies on the adapter having been assigned by the
     * time that handler runs.
     */
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        initTitleBar();
        StatusBarUtils.setStatusBar(this, 40);
        // Loaded into a field that nothing else in this file reads.
        drawable = getResources().getDrawable(R.drawable.weddingplanner_click);
        loadPlanners();
        plannerAdapter = new PlannerAdapter();
        kindAdapter = new KindAdapter();
        plannerList.setAdapter(plannerAdapter);
        expandAnim = AnimationUtils.loadAnimation(this, R.anim.expand);
        collapseAnim = AnimationUtils.loadAnimation(this, R.anim.expand);

    }

    /**
     * The left button finishes the activity. The right text button builds and shows a fresh
     * custom-task dialog on each tap.
     */
    private void initTitleBar() {
        titleBar.setTitle(getResources().getString(R.string.str_invitation));
        titleBar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);

        titleBar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightNewText("自定义任务");

        titleBar.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog and view tree. The fields assigned below are
                // rebound to this tree, so later listeners, the date handler and KindAdapter act
                // on the newest dialog only.
                dialog = new Dialog(AddWeddingPlannerActivity.this, R.style.BackDialog);


                View dialogView = LinearLayout.inflate(AddWeddingPlannerActivity.this, R.layout.difine_wedding_planner_layout, null);
                kindListView = (ListView) dialogView.findViewById(R.id.dialog_listview);
                kindListView.setAdapter(kindAdapter);
                // Restores the list's open or closed state from kindListOpen, which outlives
                // earlier dialogs.
                if (kindListOpen == false) {
                    kindListView.setVisibility(View.GONE);
                } else {
                    kindListView.setVisibility(View.VISIBLE);
                }
                kindLayout = (RelativeLayout) dialogView.findViewById(R.id.kind);
                kindText = (TextView) dialogView.findViewById(R.id.kind_text);
                LinearLayout completeLayout = (LinearLayout) dialogView.findViewById(R.id.complete_time);
                LinearLayout warningLayout = (LinearLayout) dialogView.findViewById(R.id.warn_time);
                completeIcon = (ImageView) dialogView.findViewById(R.id.image_compelete);
                final TextView warnText = (TextView) warningLayout.findViewById(R.id.warn_text_time);

                completeText = (TextView) dialogView.findViewById(R.id.complete_Date);
                addLayout = (LinearLayout) dialogView.findViewById(R.id.add);
                final TextView addText = (TextView) dialogView.findViewById(R.id.add_text);
                final TextView addICon = (TextView) dialogView.findViewById(R.id.add_fuhao);
                final EditText editText = (EditText) dialogView.findViewById(R.id.edittext);
                arrowImage = (ImageView) dialogView.findViewById(R.id.image_tubiao);
                final ImageView warningIcon = (ImageView) dialogView.findViewById(R.id.image_warn);

                dialog.setContentView(dialogView);
                // Stretches the dialog to the full screen width and pins it to the bottom.
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                p.width = DisplayUtils.getScreenWidth(AddWeddingPlannerActivity.this);
                dialog.getWindow().setAttributes(p);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                VdsAgent.showDialog(dialog);

                kindText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // While the category label still reads "选择分类", the add area is greyed; any
                        // other label turns it green. The description watcher paints the same
                        // views, so whichever watcher fired last sets the colours.
                        if (s.toString().equals("选择分类")) {
                            addLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
                            addText.setTextColor(Color.parseColor("#999999"));
                            addICon.setTextColor(Color.parseColor("#999999"));
                        } else {
                            addLayout.setBackgroundColor(Color.parseColor("#80d089"));
                            addText.setTextColor(Color.parseColor("#ffffff"));
                            addICon.setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                });

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // s.toString() is never null, so only the emptiness test matters. Typing
                        // only spaces stores an empty itemName after trim, and the add click then
                        // rejects it.
                        if (s.toString() != null && !s.toString().equals("")) {
                            itemName = s.toString().trim();
                            addLayout.setBackgroundColor(Color.parseColor("#80d089"));
                            addText.setTextColor(Color.parseColor("#ffffff"));
                            addICon.setTextColor(Color.parseColor("#ffffff"));

                        } else {
                            itemName = s.toString();
                            addLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
                            addText.setTextColor(Color.parseColor("#999999"));
                            addICon.setTextColor(Color.parseColor("#999999"));
                        }


                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // The picked date ends up in finishDate via showDatePicker.
                completeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(completeText);


                    }
                });

                // Opens the time picker for the reminder label and icon.
                warningLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditorInvitations(warnText, warningIcon, AddWeddingPlannerActivity.this);
                    }
                });

                // Toggles the category list and its arrow icon. Before opening, it hides the soft
                // keyboard attached to the description field's window.
                kindLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (kindListOpen == true) {
                            kindListView.setVisibility(View.GONE);
                            arrowImage.setImageResource(R.drawable.jhrw_jiantou001);
                            kindListOpen = false;
                        } else {

                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            //隐藏软键盘
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            kindListView.setVisibility(View.VISIBLE);
                            arrowImage.setImageResource(R.drawable.jhrw_jiantou002);
                            kindListOpen = true;
                        }
                    }
                });
                // Touching the description field closes the category list on both branches,
                // whatever kindListOpen was.
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (kindListOpen == true) {
                            kindListView.setVisibility(View.GONE);
                            arrowImage.setImageResource(R.drawable.jhrw_jiantou001);
                            kindListOpen = false;
                        } else {
                            kindListView.setVisibility(View.GONE);
                            arrowImage.setImageResource(R.drawable.jhrw_jiantou001);
                            kindListOpen = false;
                        }


                        // Returning false lets the EditText still handle the touch for focus and
                        // the keyboard.
                        return false;
                    }
                });

                // Validates the input, stores the custom task, inserts it as a ticked row under
                // its group and closes the dialog. When validation fails, the dialog stays open.
                addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            // Fails if the description is empty, no taskId is set, or the label
                            // still shows the placeholder. The label is checked as well because
                            // taskId can be left over from an earlier dialog. Each failing check
                            // shows its own toast, so two category toasts can appear together.
                            if (!StringUtils2.isNotEmpty(itemName) || !StringUtils2.isNotEmpty(taskId) || kindText.getText().toString().equals("选择分类")) {
                                if (StringUtils2.isEmpty(itemName)) {
                                    Toast toast = Toast.makeText(AddWeddingPlannerActivity.this, "描述不能为空", Toast.LENGTH_SHORT);
                                    if (!(toast instanceof Toast)) {
                                        toast.show();
                                    } else {
                                        VdsAgent.showToast(toast);
                                    }
                                }
                                if (StringUtils2.isEmpty(taskId)) {
                                    Toast toast = Toast.makeText(AddWeddingPlannerActivity.this, "请选择分类", Toast.LENGTH_SHORT);
                                    if (!(toast instanceof Toast)) {
                                        toast.show();
                                    } else {
                                        VdsAgent.showToast(toast);
                                    }

                                }
                                if (kindText.getText().toString().equals("选择分类")) {
                                    Toast toast = Toast.makeText(AddWeddingPlannerActivity.this, "请选择分类", Toast.LENGTH_SHORT);
                                    if (!(toast instanceof Toast)) {
                                        toast.show();
                                    } else {
                                        VdsAgent.showToast(toast);
                                    }

                                }
                            } else {

                                // The reminder is compared with the completion date only when both
                                // were chosen. Otherwise the else branch stores them unchecked.
                                if (StringUtils2.isNotEmpty(alarmTime) && StringUtils2.isNotEmpty(finishDate)) {

                                    // The pattern has two spaces between the date and the time, so
                                    // alarmTime must use exactly that form. Any other text throws
                                    // ParseException and ends the click in the catch.
                                    DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
                                    Date time1 = df1.parse(alarmTime);
                                    long mint = time1.getTime();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
                                    Date date = new Date(mint);
                                    warnTime = sdf.format(date);
                                    String startDate = finishDate;
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                    // A date-only pattern parses to midnight at the start of
                                    // finishDate.
                                    Date Date1933 = sdf1.parse(startDate);
                                    long L1933 = Date1933.getTime();
                                    // Rejects any reminder later than that midnight. A reminder at
                                    // 09:00 on the finish day is already later, so only reminders
                                    // up to the start of that day pass.
                                    if (mint > L1933) {
                                        Toast toast = Toast.makeText(AddWeddingPlannerActivity.this, "提醒时间不能在完成时间之后", Toast.LENGTH_SHORT);
                                        if (!(toast instanceof Toast)) {
                                            toast.show();
                                        } else {
                                            VdsAgent.showToast(toast);
                                        }
                                    } else {
                                        define = new WeddingPlannerDefine();
                                        define.setAlarm_time(warnTime);
                                        define.setFinish_time(finishDate);
                                        define.setTask_id(taskId);
                                        define.setTask_item_name(encodeUnicode(itemName));
                                        // defines collects every custom task added while this
                                        // screen is open. rebuildDefinesJson below builds the JSON
                                        // array of the ticked ones that submitTasks sends as "custom".
                                        defines.add(define);

                                        // If several groups matched, the last one would win. The
                                        // group chosen in KindAdapter comes from planners, so it
                                        // is found unless planners was replaced in the meantime.
                                        for (int i = 0; i < planners.size(); i++) {
                                            if (planners.get(i).getId().equals(taskId)) {
                                                selectedIndex = i;
                                            }
                                        }
                                        // The group is removed and reinserted at the same index,
                                        // so its position stays the same. The custom row goes into
                                        // its item list, which was fetched before the reinsert and
                                        // is changed in place.
                                        AddWeddingPlanner addClickWeddingPlanner = AddWeddingPlannerActivity.this.planners.get(selectedIndex);
                                        AddWeddingPlannerActivity.this.planners.remove(addClickWeddingPlanner);

                                        List<AddWeddingPlannerItems> addClickWeddingPlanneritems = addClickWeddingPlanner.getAddWeddingPlanneritems();
                                        AddWeddingPlannerItems customItems = new AddWeddingPlannerItems();
                                        customItems.setItem_name(AddWeddingPlannerActivity.this.itemName);
                                        // The custom item id is the negative count of custom tasks
                                        // added so far, so the custom task at index i in defines
                                        // has id -(i + 1). Negative ids stay clear of the group
                                        // keys and of the other custom items.
                                        customItems.setItem_id(String.valueOf(-defines.size()));
                                        // Marks the new row ticked before the rebuild, so
                                        // definesJson includes it and getView draws the row and
                                        // its group as checked.
                                        AddWeddingPlannerActivity.this.itemStates.put(-defines.size(), "clicked");
                                        rebuildDefinesJson();
                                        addClickWeddingPlanneritems.add(customItems);
                                        AddWeddingPlannerActivity.this.planners.add(AddWeddingPlannerActivity.this.selectedIndex, addClickWeddingPlanner);
                                        plannerAdapter.notifyDataSetChanged();
                                        // A ticked custom task now exists, so the add button
                                        // replaces the empty-state text.
                                        addEmptyText.setVisibility(View.GONE);
                                        addButton.setVisibility(View.VISIBLE);

                                        dialog.dismiss();
                                    }

                                } else {
                                    // Without both times, alarmTime and finishDate are stored as
                                    // they are, either may be null, and no order check is made.
                                    define = new WeddingPlannerDefine();
                                    define.setAlarm_time(alarmTime);
                                    define.setFinish_time(finishDate);
                                    define.setTask_id(taskId);
                                    define.setTask_item_name(encodeUnicode(itemName));
                                    defines.add(define);

                                    for (int i = 0; i < planners.size(); i++) {
                                        if (planners.get(i).getId().equals(taskId)) {
                                            selectedIndex = i;
                                        }
                                    }
                                    AddWeddingPlanner addClickWeddingPlanner = AddWeddingPlannerActivity.this.planners.get(selectedIndex);
                                    AddWeddingPlannerActivity.this.planners.remove(addClickWeddingPlanner);

                                    List<AddWeddingPlannerItems> addClickWeddingPlanneritems = addClickWeddingPlanner.getAddWeddingPlanneritems();
                                    AddWeddingPlannerItems customItems = new AddWeddingPlannerItems();
                                    customItems.setItem_name(AddWeddingPlannerActivity.this.itemName);
                                    customItems.setItem_id(String.valueOf(-defines.size()));
                                    AddWeddingPlannerActivity.this.itemStates.put(-defines.size(), "clicked");
                                    rebuildDefinesJson();
                                    addClickWeddingPlanneritems.add(customItems);
                                    AddWeddingPlannerActivity.this.planners.add(AddWeddingPlannerActivity.this.selectedIndex, addClickWeddingPlanner);
                                    plannerAdapter.notifyDataSetChanged();
                                    addEmptyText.setVisibility(View.GONE);
                                    addButton.setVisibility(View.VISIBLE);

                                    dialog.dismiss();
                                }

                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
                // Keeps alarmTimeText equal to the reminder label's current text.
                warnText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        alarmTimeText = s.toString();
                    }
                });

            }
        });
    }

    /**
     * Formats the current time as the picker's starting text and hands it to TimePickerHelper
     * together with the label, the icon and this activity.
     */
    private void showEditorInvitations(TextView warnText, ImageView warningIcon, AddWeddingPlannerActivity activity) {


        dateString = new SimpleDateFormat("yyyy年MM月dd日  HH时mm").format(new java.util.Date(System.currentTimeMillis()));
        new TimePickerHelper(this, dateString).show(warnText, warningIcon, activity);

    }

    /**
     * Shows a date picker that starts at the last picked date. calendar is created once and then
     * updated by each pick, so it starts at today only the first time.
     */
    private void showDatePicker(final TextView completeText) {

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(AddWeddingPlannerActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Storing the pick in calendar lets the next picker open on this date.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // The picker's month is zero-based. Month 2 with day 5 becomes 2024年3月5日.
                        pickedDate = year + "年" + (month + 1) + "月" + dayOfMonth + "日";
                        if (StringUtils2.isNotEmpty(pickedDate)) {
                            AddWeddingPlannerActivity.this.completeText.setTextColor(Color.parseColor("#80d089"));
                            AddWeddingPlannerActivity.this.completeText.setText("完成时间");
                            completeIcon.setImageResource(R.drawable.jhrw_rili03);
                        }

                        // Parses that text back and reformats it, so the example gives a
                        // finishDate of 2024-03-05, the form the add click parses with
                        // "yyyy-MM-dd".
                        DateFormat df = new SimpleDateFormat("yyyy年M月d日");
                        try {
                            Date time = df.parse(pickedDate);
                            long mint = time.getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = new Date(mint);
                            finishDate = sdf.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Posts message 1, which sets completeText to the completed-date label
                        // again on the main thread.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        VdsAgent.showDialog(datePickerDialog);
    }

    /**
     * Created during construction on the main thread, so it handles messages on that thread's
     * looper. Only what == 1 has an effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    completeText.setText("完成时间");

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void releaseMemory() {

    }

    /**
     * Rebuilds definesJson from defines, keeping every entry whose row is not unticked. An entry
     * with no state yet counts as kept.
     */
    private void rebuildDefinesJson() {
        definesJson = new JSONArray();
        for (int i = 0; i < defines.size(); i++) {
            // Entry i belongs to custom row id -(i + 1). Only an explicit "unclicked" skips it.
            if ("unclicked".equals(itemStates.get(-(i + 1)))) {
                continue;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("task_id", defines.get(i).getTask_id());
                json.put("task_item_name", defines.get(i).getTask_item_name());
                json.put("alarm_time", defines.get(i).getAlarm_time());
                json.put("finish_time", defines.get(i).getFinish_time());
                definesJson.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty array becomes null, which the bottom-bar logic reads as "no custom task
        // ticked".
        if (definesJson.length() == 0) {
            definesJson = null;
        }
    }

    /**
     * Requests the user's unselected tasks and hands the result to planners on the main looper.
     */
    public void loadPlanners() {
        AddWeddingPlannerTask task = new AddWeddingPlannerTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AddWeddingPlannerTask planner = (AddWeddingPlannerTask) msg.obj;
                int dataExist = planner.isDataExist();
                // -1 shows a no-data toast and leaves planners alone. 0 installs the new list.
                // Other codes are ignored.
                switch (dataExist) {
                    case -1:
                        ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), Toast.LENGTH_LONG);
                        break;
                    case 0:
                        // Replaces the list as a whole. Both adapters read the field, so one
                        // notify on plannerAdapter redraws the page. KindAdapter picks up the
                        // change the next time its list is drawn.
                        AddWeddingPlannerActivity.this.planners = planner.getAddWeddingPlanner();
                        plannerAdapter.notifyDataSetChanged();


                        // Nothing is selected right after a load, so both branches hide the add
                        // button and show the empty text. Only noDateText depends on the result.
                        if (StringUtils2.isNotEmpty(planners)) {
                            noDateText.setVisibility(View.GONE);
                            addEmptyText.setVisibility(View.VISIBLE);
                            addButton.setVisibility(View.GONE);
                        } else {
                            noDateText.setVisibility(View.VISIBLE);
                            addEmptyText.setVisibility(View.VISIBLE);
                            addButton.setVisibility(View.GONE);
                        }

                        break;
                    default:
                }
            }
        }, 1);
        // Sends the user id under "uid". Any exception from building or sending the request is
        // only printed.
        try {
            task.sendRequest("marry-unselect_task.html", 1,
                    new String[]{"uid"},
                    new Object[]{UserUtils.getUid()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * define_add submits the selection. define_add_no only shows a toast saying no task has been
     * added yet.
     */
    @OnClick(value = {R.id.define_add, R.id.define_add_no})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.define_add:

                // Joins the ids in HashSet iteration order, with '#' after each one. For a single
                // id "7" this gives "7#", and the substring below cuts it to "7".
                StringBuffer string = new StringBuffer();
                for (String str : AddWeddingPlannerActivity.this.selectedItemIds) {
                    string.append(str).append("#");
                }
                if (AddWeddingPlannerActivity.this.selectedItemIds.size() == 1) {
                    AddWeddingPlannerActivity.this.submitTasks(string.substring(0, string.length() - 1),definesJson);

                } else {
                    AddWeddingPlannerActivity.this.submitTasks(string.substring(0, string.length()),definesJson);
                }

                break;
            case R.id.define_add_no:

                Toast toast = Toast.makeText(AddWeddingPlannerActivity.this, "您还未添加任务", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Sends the joined item ids and the custom-task array under "custom". definesJson is passed
     * even when it is null. A reply of 0 shows the success toast and closes the screen, and -1
     * shows the no-data toast.
     */
    public void submitTasks(String item_id, JSONArray defineJson) {
        VelvariaCommonTask task = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                VelvariaCommonTask planner = (VelvariaCommonTask) msg.obj;
                int dataExist = planner.isDataExist();
                switch (dataExist) {
                    case -1:
                        ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), Toast.LENGTH_LONG);
                        break;
                    case 0:
                        ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
                                R.string.tips_success_data), Toast.LENGTH_LONG);
                        AddWeddingPlannerActivity.this.finish();
                        break;
                    default:
                }
            }
        }, 1);
        try {
            task.sendRequest("marry-task_item_name.html", 1,
                    new String[]{"uid", "item_id", "custom"},
                    new Object[]{UserUtils.getUid(), item_id,defineJson}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one custom task on its own to a separate endpoint, with its own uid, task, name and
     * time fields. Only a -1 reply has a visible effect, a no-data toast.
     */
    public void submitCustomTask(String task_id, String task_item_name, String alarm_time, String finish_time) {
        AddWeddingPlannerTask task = new AddWeddingPlannerTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AddWeddingPlannerTask planner = (AddWeddingPlannerTask) msg.obj;
                int dataExist = planner.isDataExist();
                switch (dataExist) {
                    case -1:
                        ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
                                R.string.tips_no_data), Toast.LENGTH_LONG);
                        break;
                    default:
                }
            }
        }, 1);
        try {
            task.sendRequest("marry-custom_task.html", 1,
                    new String[]{"uid", "task_id", "task_item_name", "alarm_time", "finish_time"},
                    new Object[]{UserUtils.getUid(), task_id, task_item_name, alarm_time, finish_time}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back finishes the screen. Returning false for every key leaves all keys, back included,
     * unhandled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return false;
    }

    public String encodeUnicode(String str) {

        // Null is treated as "", so the result is an empty string.
        if (str == null) str = "";
        StringBuffer unicode = new StringBuffer(1000);

        int n = 0;
        unicode.setLength(n);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            unicode.append("\\u");
            // c >>> 8 is the high byte, 0 to ff. A one-digit hex result gets a leading zero, so
            // each half always has two digits.
            String chs = Integer.toHexString(c >>> 8);  //取出高8位
            unicode.append((chs.length() == 1) ? "0" : "");
            unicode.append(chs);

            chs = Integer.toHexString(c & 0xff);  //取出低8位
            unicode.append((chs.length() == 1) ? "0" : "");
            unicode.append(chs);
        }
        return new String(unicode);
    }

    /**
     * Draws each group with its item rows. It keeps itemStates, selectedItemIds and the bottom bar
     * in step as rows are ticked.
     */
    class PlannerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return planners.size();
        }

        @Override
        public Object getItem(int position) {
            return planners.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Group selection state is kept in itemStates under position + 10000 (position 2
            // gives 10002), next to the item-id keys, and collapsed groups in collapsedGroups.
            // Rows are inflated fresh on every call and convertView is ignored, so these are the
            // only state that survives scrolling and notifyDataSetChanged.
            final int groupKey = position + 10000;
            if (!itemStates.containsKey(groupKey)) {
                itemStates.put(groupKey, "unclicked");
            }
            LinearLayout linearParent = (LinearLayout) LinearLayout.inflate(AddWeddingPlannerActivity.this, R.layout.add_weddingplanner_items_group, null);
            final LinearLayout linearGroup = (LinearLayout) linearParent.findViewById(R.id.layout);

            final ImageView imageView = (ImageView) linearGroup.findViewById(R.id.iamge);
            final LinearLayout linear = new LinearLayout(AddWeddingPlannerActivity.this);
            TextView children = (TextView) linearGroup.findViewById(R.id.content);
            final ImageView image = (ImageView) linearParent.findViewById(R.id.image_tubiao);
            linear.setOrientation(LinearLayout.VERTICAL);


            // The item list is the group's own list, the same one the add flow appends custom rows
            // to.
            final AddWeddingPlanner addPlanner = planners.get(position);
            List<AddWeddingPlannerItems> addWeddingPlanneritems = new ArrayList<>();
            addWeddingPlanneritems = addPlanner.getAddWeddingPlanneritems();

            children.setText(addPlanner.getName());

            for (int i = 0; i < addWeddingPlanneritems.size(); i++) {
                final AddWeddingPlannerItems item = addWeddingPlanneritems.get(i);
                // Item ids must be integer strings, or parseInt throws here while the row is
                // drawn. Unseen ids start unticked.
                int addItemId = Integer.parseInt(item.getItem_id());
                if (!itemStates.containsKey(addItemId)) {
                    itemStates.put(addItemId, "unclicked");
                }
                View view = LinearLayout.inflate(AddWeddingPlannerActivity.this, R.layout.add_weddingplanner_items_items, null);
                view.setPadding(45, 0, 0, 0);
                // Each row's view id is its item id, so the untick scan can look up each row's
                // state in itemStates.
                view.setId(addItemId);
                TextView textView = (TextView) view.findViewById(R.id.content);
                textView.setText(item.getItem_name());

                final ImageView itemImage = (ImageView) view.findViewById(R.id.iamge);
                // One ticked item is enough to draw the group icon ticked while the row is built.
                if (itemStates.get(addItemId).equals("unclicked")) {
                    itemImage.setImageResource(R.drawable.jhrw_xuanze01);
                } else {
                    itemImage.setImageResource(R.drawable.jhrw_xuanze02);
                    imageView.setImageResource(R.drawable.jhrw_xuanze02);
                }
                itemImage.setTag(addItemId);
                final int itemId = addItemId;
                linear.addView(view);
                itemImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unticks the item, rebuilds definesJson for custom rows, updates the
                        // bottom bar, then recomputes the group tick from the rows that are still
                        // ticked.
                        if (!itemStates.get(itemId).equals("unclicked")) {
                            selectedItemIds.remove(item.getItem_id());
                            itemImage.setImageResource(R.drawable.jhrw_xuanze01);
                            itemStates.put(itemId, "unclicked");
                            if (itemId < 0) {
                                rebuildDefinesJson();
                            }


                            // The bottom bar shows the add button only while at least one item id
                            // is selected or a custom task is ticked, and the empty-state text
                            // otherwise.
                            if (selectedItemIds.size() <= 0 && definesJson == null) {
                                addEmptyText.setVisibility(View.VISIBLE);
                                addButton.setVisibility(View.GONE);
                            } else {
                                addEmptyText.setVisibility(View.GONE);
                                addButton.setVisibility(View.VISIBLE);
                            }

                            // The group stays ticked if any row's id, read from its view id, is
                            // still "clicked" in itemStates.
                            View childRow = null;
                            boolean isClicked = false;
                            int len = linear.getChildCount();
                            for (int i = 0; i < len; i++) {
                                childRow = linear.getChildAt(i);
                                if ("clicked".equals(itemStates.get(childRow.getId()))) {
                                    isClicked = true;
                                    break;
                                }
                            }

                            if (isClicked) {
                                imageView.setImageResource(R.drawable.jhrw_xuanze02);
                                itemStates.put(groupKey, "clicked");
                            } else {

                                imageView.setImageResource(R.drawable.jhrw_xuanze01);
                                itemStates.put(groupKey, "unclicked");
                            }
                        } else {
                            // Ticking always marks the group ticked as well and shows the add
                            // button, since at least one item is now selected.
                            selectedItemIds.add(item.getItem_id());
                            itemImage.setImageResource(R.drawable.jhrw_xuanze02);
                            imageView.setImageResource(R.drawable.jhrw_xuanze02);
                            itemStates.put(itemId, "clicked");
                            if (itemId < 0) {
                                rebuildDefinesJson();
                            }
                            addEmptyText.setVisibility(View.GONE);
                            addButton.setVisibility(View.VISIBLE);
                        }
                    }
                });


            }
            linearParent.addView(linear);

            // Toggles the group's membership in collapsedGroups and its arrow. expandAnim and
            // collapseAnim are single objects shared by every group, so each click replaces their
            // listener with one for this group.
            linearGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A group in collapsedGroups has its items hidden. The animation plays
                    // first, and the listener sets the visibility when it ends.
                    if (!collapsedGroups.contains(groupKey)) {
                        collapsedGroups.add(groupKey);
                        image.setImageResource(R.drawable.jhrw_jiantou001);
                        linear.startAnimation(expandAnim);
                        expandAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                linear.setVisibility(View.GONE);

                            }
                        });
                    } else {
                        collapsedGroups.remove(groupKey);
                        image.setImageResource(R.drawable.jhrw_jiantou002);
                        linear.startAnimation(collapseAnim);
                        collapseAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                linear.setVisibility(View.VISIBLE);

                            }
                        });
                    }


                }
            });

            // The group checkbox selects or clears every item of the group, based on the stored
            // group state rather than on the icon.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    int len = linear.getChildCount();
                    String groupStat = itemStates.get(groupKey);
                    AddWeddingPlanner addWeddingPlanner = planners.get(position);
                    List<AddWeddingPlannerItems> addWeddingPlanneritems = new ArrayList<>();
                    addWeddingPlanneritems = addWeddingPlanner.getAddWeddingPlanneritems();


                    // Selecting adds every item id of the group, custom rows included, to
                    // selectedItemIds and marks each row "clicked".
                    if (groupStat.equals("unclicked")) {
                        itemStates.put(groupKey, "clicked");
                        addEmptyText.setVisibility(View.GONE);
                        addButton.setVisibility(View.VISIBLE);
                        for (int i = 0; i < addWeddingPlanneritems.size(); i++) {
                            selectedItemIds.add(addWeddingPlanneritems.get(i).getItem_id());
                        }
                        imageView.setImageResource(R.drawable.jhrw_xuanze02);
                        // Row j matches item j because rows were added to linear in item order. A
                        // custom item added since this row was drawn would make len smaller than
                        // the item count.
                        for (int j = 0; j < len; j++) {
                            int planId = Integer.parseInt(addWeddingPlanneritems.get(j).getItem_id());
                            View view = linear.getChildAt(j);
                            ImageView childrenImage = (ImageView) view.findViewById(R.id.iamge);
                            childrenImage.setImageResource(R.drawable.jhrw_xuanze02);
                            itemStates.put(planId, "clicked");
                        }


                    } else {
                        // Clearing removes the group's ids, then decides the bottom bar with the
                        // same rule as a single untick, since custom tasks may still be ticked.
                        itemStates.put(groupKey, "unclicked");

                        for (int i = 0; i < addWeddingPlanneritems.size(); i++) {
                            selectedItemIds.remove(addWeddingPlanneritems.get(i).getItem_id());
                        }
                        if (selectedItemIds.size() <= 0 && definesJson == null) {
                            addEmptyText.setVisibility(View.VISIBLE);
                            addButton.setVisibility(View.GONE);
                        } else {
                            addEmptyText.setVisibility(View.GONE);
                            addButton.setVisibility(View.VISIBLE);
                        }

                        imageView.setImageResource(R.drawable.jhrw_xuanze01);
                        for (int j = 0; j < len; j++) {
                            int planId = Integer.parseInt(addWeddingPlanneritems.get(j).getItem_id());
                            View view = linear.getChildAt(j);
                            ImageView childrenImage = (ImageView) view.findViewById(R.id.iamge);
                            childrenImage.setImageResource(R.drawable.jhrw_xuanze01);
                            itemStates.put(planId, "unclicked");
                        }

                    }

                }
            });


            return linearParent;
        }
    }

    /**
     * Lists the same groups as selectable categories in the custom-task dialog.
     */
    class KindAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return planners.size();
        }

        @Override
        public Object getItem(int position) {
            return planners.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(AddWeddingPlannerActivity.this).inflate(R.layout.define_weddingplanner_kind_items, null);
            TextView textView = (TextView) view.findViewById(R.id.dialog_text);

            final AddWeddingPlanner planner = planners.get(position);

            textView.setText(planner.getName());

            // Picking a category sets taskId and taskName and closes the list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Changing the label fires the dialog's kindText watcher, which turns the add
                    // area green.
                    kindText.setText(planner.getName());
                    taskId = planner.getId();
                    taskName = planner.getName();
                    kindListView.setVisibility(View.GONE);
                    arrowImage.setImageResource(R.drawable.jhrw_jiantou001);
                    kindListOpen = false;


                }
            });
            return view;
        }
    }

}
