/*
 * Edits one wedding-planner task passed in the launching intent under "unplanner". It shows the
 * task's name, alarm time, finish time and description, and lets the user pick both times on two
 * wheel pickers. The help button acts as save: it re-reads both times from the text views,
 * requires the alarm to be strictly earlier than the finish time, posts the update to the server
 * and closes the screen. When the server reply reports success, an RTC_WAKEUP alarm is scheduled
 * that broadcasts to WeddingPlanAlarmReceiver. alarmTimeMillis and finishTimeMillis are shared
 * between the pickers, the save check and the alarm scheduling.
 */
package com.velvaria.ui.weddingplanner;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AchievedUnWeddingPlanner;
import com.velvaria.entity.task.AchieveSelectWeddingPlannerTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.dialog.DateTimePickDialog;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.ConfigUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@ContentView(R.layout.edit_wedding_planner_layout)
public class EditWeddingPlannerActivity extends BaseActivity{
    @ViewInject(R.id.text_title)
    TextView titleText;
    @ViewInject(R.id.add_src)
    EditText descEdit;
    @ViewInject(R.id.warn_text_time)
    TextView warnTimeText;
    @ViewInject(R.id.complete_time)
    TextView completeTimeText;
    /**
     * Task being edited. Its instance id is sent to the server and is also parsed as an int to
     * become the alarm's request code.
     */
    AchievedUnWeddingPlanner unWeddingPlanner;
    long startTime, endTime;
    /**
     * Epoch milliseconds for the chosen times. The pickers set them, and save re-parses them from
     * the displayed text before comparing.
     */
    long finishTimeMillis, alarmTimeMillis;
    @ViewInject(R.id.complete_layout)
    LinearLayout completeLayout;
    @ViewInject(R.id.warn_layout)
    LinearLayout warnLayout;
    /**
     * Built once in initPickers. Each one writes into its own TextView and millis field.
     */
    TimePickerView finishPicker, alarmPicker;
    @ViewInject(R.id.tag_name)
    TextView tagName;

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Requires the intent to carry extras with a serializable AchievedUnWeddingPlanner under
        // "unplanner", otherwise this line throws.
        unWeddingPlanner = (AchievedUnWeddingPlanner) getIntent().getExtras().getSerializable("unplanner");
        titleText.setText(unWeddingPlanner.getTaskItemName());
        // Delayed 300 ms so the caret is placed after the setText calls below have filled the
        // field. Both branches put it at the end of the text, since the end of empty text is 0.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (descEdit.getText().toString().length() == 0)
                    descEdit.setSelection(0);
                else
                    descEdit.setSelection(descEdit.getText().toString().length());
            }
        }, 300);

        // The placeholder labels double as "not chosen" markers, which onclick compares against
        // literally.
        if (StringUtils2.isNotEmpty(unWeddingPlanner.getAlarm_time())) {
            warnTimeText.setText(unWeddingPlanner.getAlarm_time());
        } else {
            warnTimeText.setText("提醒时间");
        }
        if (StringUtils2.isNotEmpty(unWeddingPlanner.getFinish_time())) {
            completeTimeText.setText(unWeddingPlanner.getFinish_time());
        } else {
            completeTimeText.setText("完成时间");
        }
        if (StringUtils2.isNotEmpty(unWeddingPlanner.getDesc())) {
            descEdit.setText(unWeddingPlanner.getDesc());
        } else {
            descEdit.setText("");
        }
        // Attached after the initial setText, so filling the field from the task does not reach
        // the watcher.
        descEdit.addTextChangedListener(descWatcher);
        initPickers();
    }

    private TextWatcher descWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps only non-empty text, so clearing the field leaves descText holding its
            // previous value.
            if (StringUtils2.isNotEmpty(s.toString()))
                descText = s.toString();
        }
    };

    /**
     * Seeds DateTimePickDialog with the current time in the pattern given, and the dialog writes
     * its result into warnTimeText.
     */
    private void showCurrentTimePicker() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH时mm");
        Date currentTime = new Date(System.currentTimeMillis());
        nowText = format.format(currentTime);
        DateTimePickDialog timePickerView = new DateTimePickDialog(this, nowText);
        timePickerView.showPicker(warnTimeText);
    }

    /**
     * Creates the Calendar lazily, so the date dialog reopens at the last date the user picked.
     */
    private void showDatePicker() {
        if (null == calendar)
            calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // monthOfYear is zero-based, hence +1. Parts are not zero-padded (month 0 gives
                // "1月"), which is why the parse pattern uses single M and d. Reformatting then
                // yields a padded yyyy-MM-dd string.
                pickedDateText = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                try {
                    SimpleDateFormat formattoend = new SimpleDateFormat("yyyy年M月d日");

                    Date date = null;
                    date = formattoend.parse(pickedDateText);
                    long endtodate = date.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date currentTime = new Date(endtodate);
                    formattedDate = format.format(currentTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The result goes through handler as what = 1, and handleMessage writes
                // formattedDate into the finish-time view.
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        VdsAgent.showDialog(datePickerDialog);

    }

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, which
     * is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    completeTimeText.setText(formattedDate);
                    break;
            }
        }
    };

    private Calendar calendar;
    private String nowText;
    private String pickedDateText, descText, formattedDate;
    private String hourseText, minuteStr, secondText, yearText;
    private int index = 0;

    @Override
    public void releaseMemory() {

    }

    @OnClick({R.id.back, R.id.complete_layout, R.id.warn_layout, R.id.help})
    public void onclick(View view) {
        switch (view.getId()) {
            // Save path. The alarm time is required and stops the save when missing; a missing
            // finish time only shows a toast.
            case R.id.help:
                SimpleDateFormat formatwarn = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat formatcomplete = new SimpleDateFormat("yyyy-MM-dd");
                if (!warnTimeText.getText().toString().equals("提醒时间")) {
                    String timealarm = warnTimeText.getText().toString();
                    try {
                        // parse(String) reads from the start and ignores trailing text. So
                        // "yyyy-MM-dd HH:mm:ss" text from formatTime loses its seconds:
                        // "…10:30:45" becomes 10:30:00.
                        Date date = formatwarn.parse(timealarm);
                        alarmTimeMillis = date.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    VdsAgent.showToast(Toast.makeText(this, "请选择：提醒时间 ~", Toast.LENGTH_SHORT));
                    return;
                }
                if (!completeTimeText.getText().toString().equals("完成时间")) {
                    String timefinsh = completeTimeText.getText().toString();
                    formattedDate = timefinsh;
                    try {
                        // Only a leading yyyy-MM-dd is read, so finishTimeMillis becomes local
                        // midnight of that day. If the text does not match, the ParseException
                        // leaves the value stored by the picker.
                        Date date = formatcomplete.parse(timefinsh);
                        finishTimeMillis = date.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    VdsAgent.showToast(Toast.makeText(this, "请选择：完成时间 ~", Toast.LENGTH_SHORT));
                }
                if (StringUtils2.isNotEmpty(warnTimeText.getText().toString()) && StringUtils2.isNotEmpty(completeTimeText.getText().toString())) {
                    // The comparison is strict, so equal times are rejected. With finish parsed to
                    // midnight, an alarm at 09:00 on the finish day fails the check, and the alarm
                    // must fall on an earlier day.
                    if (alarmTimeMillis < finishTimeMillis) {
                        String time = warnTimeText.getText().toString();
                        // Sends the request and closes at once. The reply is handled later on the
                        // main looper by the handler inside updateTaskAlarm.
                        updateTaskAlarm(time);
                        finish();
                    } else {
                        VdsAgent.showToast(Toast.makeText(this, "提醒时间须小于完成时间", Toast.LENGTH_SHORT));
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.complete_layout:
                // Hides the keyboard that the description field may have opened, so the wheel
                // picker is not covered.
                GaudetenetApplication.hideSoftInput((Context) this);
                finishPicker.show();
                break;
            case R.id.warn_layout:
                GaudetenetApplication.hideSoftInput((Context) this);
                alarmPicker.show();
                break;
        }
    }

    public void updateTaskAlarm(String date) {
        // The reply arrives with the task itself as msg.obj. isDataExist −1 shows a no-data toast,
        // 0 schedules the alarm, and any other value does nothing.
        AchieveSelectWeddingPlannerTask task = new AchieveSelectWeddingPlannerTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AchieveSelectWeddingPlannerTask achieveSelectWeddingPlannerTask = (AchieveSelectWeddingPlannerTask) msg.obj;
                switch (achieveSelectWeddingPlannerTask.isDataExist()) {
                    case -1:
                        ToastUtils.showToast(ResourceUtils.getString(GaudetenetApplication.getContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        if (StringUtils2.isNotEmpty(warnTimeText.getText().toString()))
                            setAlarm(alarmTimeMillis);
                        break;

                }
            }
        }, 1);

        try{
            // The key and value arrays are matched by position, so their order must stay aligned.
            task.sendRequest("marry-update_task.html", 1, new String[]{"uid", "instance_id", "alarm_time", "finish_time", "desc"},
                new Object[]{UserUtils.getUid(),unWeddingPlanner.getInstanceId() , date, completeTimeText.getText().toString(), descEdit.getText().toString()}, null);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void setAlarm(long millisTime) {
        Intent i = new Intent(this, WeddingPlanAlarmReceiver.class);
        // Using the instance id as request code with the same target intent yields the same
        // PendingIntent for a given task. set() then replaces that task's earlier alarm, while
        // other tasks keep their own. A non-numeric id throws NumberFormatException.
        PendingIntent pi = PendingIntent.getBroadcast(this, Integer.parseInt(unWeddingPlanner.getInstanceId()), i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager planAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Wall-clock alarm that wakes the device. A time already past fires right away.
        planAlarmManager.set(AlarmManager.RTC_WAKEUP, millisTime, pi);
    }

    /**
     * Both pickers start at the current time, with wrapping wheels, and can be dismissed without
     * choosing.
     */
    private void initPickers() {
        /**
         * 任务完成时间数据初始化
         */
        finishPicker = new TimePickerView(this, TimePickerView.Type.ALL);
        finishPicker.setTime(new Date());
        finishPicker.setCyclic(true);
        finishPicker.setCancelable(true);
        finishPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat(ConfigUtils.DATE_PATTERN);
                completeTimeText.setText(format.format(date));
                // Stores full precision, but save replaces this value by re-parsing the displayed
                // text.
                finishTimeMillis = date.getTime();
            }
        });

        /**
         * 提醒时间数据初始化
         */
        alarmPicker = new TimePickerView(this, TimePickerView.Type.ALL);
        alarmPicker.setTime(new Date());
        alarmPicker.setCyclic(true);
        alarmPicker.setCancelable(true);
        alarmPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                warnTimeText.setText(formatTime(date));
                alarmTimeMillis = date.getTime();
            }
        });
    }

    private String formatTime(Date date) {
        // Includes seconds, which the save-time pattern "yyyy-MM-dd HH:mm" then discards.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedTime = format.format(date);
        return formattedTime;
    }


}
