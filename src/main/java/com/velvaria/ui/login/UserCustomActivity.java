/*
 * Collects a wedding date and at least one of five service categories before the user can
 * continue. Tapping a category row flips its two checkboxes and adds or removes that row's code,
 * "1" to "5", in selectedCategories. Choosing a date fills weddingDate. Both paths re-run the same
 * rule that enables btnOpen. Pressing btnOpen shows a loading dialog and submits through
 * WeddingCustomRequest; message 9 on the handler saves the date into the user info and opens the
 * home page. The back key exits the app only on a second press within two seconds.
 */
package com.velvaria.ui.login;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.request.WeddingCustomRequest;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ConfigUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.CommonTitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UserCustomActivity extends BaseNewActivity {
    @BindView(R.id.cb_hotel)
    CheckBox cbHotel;
    @BindView(R.id.cb_hotel_sel)
    CheckBox cbHotelSel;
    @BindView(R.id.llayout_hotel)
    LinearLayout llayoutHotel;
    @BindView(R.id.cb_photo)
    CheckBox cbPhoto;
    @BindView(R.id.cb_photo_sel)
    CheckBox cbPhotoSel;
    @BindView(R.id.llayout_photo)
    LinearLayout llayoutPhoto;
    @BindView(R.id.cb_shop)
    CheckBox cbShop;
    @BindView(R.id.cb_shop_sel)
    CheckBox cbShopSel;
    @BindView(R.id.llayout_shop)
    LinearLayout llayoutShop;
    @BindView(R.id.cb_company)
    CheckBox cbCompany;
    @BindView(R.id.cb_company_sel)
    CheckBox cbCompanySel;
    @BindView(R.id.llayout_company)
    LinearLayout llayoutCompany;
    @BindView(R.id.cb_car)
    CheckBox cbCar;
    @BindView(R.id.cb_car_sel)
    CheckBox cbCarSel;
    @BindView(R.id.llayout_car)
    LinearLayout llayoutCar;
    @BindView(R.id.btn_open)
    Button btnOpen;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    /**
     * Category codes in tap order; the contains check before add keeps each code at most once.
     */
    private List<String> selectedCategories = new ArrayList<String>();
    /**
     * Lets the inner listeners pass the activity as a context.
     */
    private UserCustomActivity self;
    private static final String TAG = "UserCustomActivity";
    private TimePickerView datePicker;
    /**
     * Set again on every date selection and compared with weddingTimeMillis.
     */
    private long nowTimeMillis;
    private long weddingTimeMillis;
    @BindView(R.id.title_bar)
    CommonTitleView titleBar;

    /**
     * Every message dismisses the loading dialog; only what == 9 has further handling.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialogManager.getInstance().dismissLoading();
            switch (msg.what) {
                case 9:
                    LoadingDialogManager.getInstance().dismissLoading();
                    openActivity(HomePageFragmentActivity.class);
                    UserBaseBean userBaseBean = ScreenUtils.getUserInfo();
                    // Copies the chosen date into the stored user info before saving it back.
                    userBaseBean.setWedding_date(weddingDate);
                    ScreenUtils.saveUserInfo(userBaseBean);
                    finish();
                    break;
            }
        }
    };

    /**
     * Stays empty until a date is picked; while it is empty, btnOpen stays disabled.
     */
    private String weddingDate = "";

    @Override
    protected int initLayout() {
        return R.layout.user_login_cp_register_layout;
    }

    @Override
    protected void initView() {
        self = this;
        setRightSlipdingClose();
        setupTitleBar();
        setupDatePicker();
        // Only the five main checkboxes get this listener; the _sel checkboxes do not.
        bindCheckBox(cbCar);
        bindCheckBox(cbCompany);
        bindCheckBox(cbHotel);
        bindCheckBox(cbPhoto);
        bindCheckBox(cbShop);
    }

    private void bindCheckBox(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // btnOpen is enabled only when at least one category is checked and a date exists.
                // For example, hotel checked with no date leaves it disabled.
                if ((cbHotel.isChecked() || cbPhoto.isChecked() || cbShop.isChecked() || cbCompany.isChecked() || cbCar.isChecked()) && StringUtils2.isNotEmpty(weddingDate)) {
                    btnOpen.setEnabled(true);
                } else {
                    btnOpen.setEnabled(false);
                }
            }
        });
    }

    private void setupTitleBar() {
        titleBar.setTitle(getResources().getString(R.string.str_login_cp_info_tips));
        titleBar.setvisible(View.GONE, 0, View.GONE, View.GONE);
    }

    @Override
    protected void initData() {

    }

    private void setupDatePicker() {
        // A year-month-day picker that starts at today, has cyclic wheels and can be cancelled.
        datePicker = new TimePickerView(self, TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        datePicker.setTime(date);
        datePicker.setCyclic(true);
        datePicker.setCancelable(true);
        datePicker.setTitle("请选择婚期");
        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Calendar calendar = Calendar.getInstance();
                Date aimDate = calendar.getTime();
                nowTimeMillis = aimDate.getTime();
                weddingTimeMillis = date.getTime();


                // A past date only triggers a warning toast; it is still accepted below.
                if (nowTimeMillis > weddingTimeMillis) {
                    ToastUtils.show("婚礼时间早于当前时间！", 1);
                }

                // Formats the date with ConfigUtils.DATE_FORMAT, shows it on cbSelect and also
                // saves it under "WeddingDate".
                weddingDate = "" + formatDate(date);
                cbSelect.setChecked(true);
                cbSelect.setText("婚期" + weddingDate);
                ScreenUtils.saveString("WeddingDate", weddingDate);
                // Same enable rule as the category listener, re-run because weddingDate has just
                // changed.
                if ((cbHotel.isChecked() || cbPhoto.isChecked() || cbShop.isChecked() || cbCompany.isChecked() || cbCar.isChecked()) && StringUtils2.isNotEmpty(weddingDate)) {
                    btnOpen.setEnabled(true);
                } else {
                    btnOpen.setEnabled(false);
                }
            }
        });
    }


    private String formatDate(Date date) {
        // A new formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(ConfigUtils.DATE_FORMAT);
        return sdf.format(date);
    }

    /**
     * 记录第一次点击返回键的状态
     */
    private boolean backPressed = false;

    /**
     * 点击后退事件重写
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled. Returning true consumes it, so the default
        // back behaviour never runs here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (backPressed) {
                // This is the second press within the window.
                GaudetenetApplication.getInstance().exitApp();
            } else {
                // First press: set the flag and show a hint. The timer clears the flag after 2000
                // ms and then cancels itself.
                backPressed = true;
                ToastUtils.show("为了更好的服务您\n请先选择您的备婚阶段和婚期", 1);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        backPressed = false;
                        timer.cancel();
                    }

                }, 2000);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.cb_select, R.id.llayout_car, R.id.llayout_company, R.id.llayout_shop, R.id.llayout_photo, R.id.llayout_hotel, R.id.btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_select:
                // Resets the checkbox's own toggle: it stays unchecked while its text still equals
                // str_login_cp_info_select, and stays checked once a date has replaced that text.
                // The picker opens either way.
                if (cbSelect.getText() != null && cbSelect.getText().toString().equals(getString(R.string.str_login_cp_info_select))) {
                    cbSelect.setChecked(false);
                } else {
                    cbSelect.setChecked(true);
                }

                datePicker.show();
                break;
            case R.id.llayout_hotel:
                // Toggles the hotel code; for example, two taps go from empty to ["1"] and back to
                // empty.
                if (selectedCategories.contains("1")) {
                    selectedCategories.remove("1");
                } else {
                    selectedCategories.add("1");
                }

                // Changing cbHotel fires its listener, which re-runs the btnOpen rule.
                cbHotel.setChecked(!cbHotel.isChecked());
                cbHotelSel.setChecked(cbHotelSel.isChecked() ? false : true);
                break;
            case R.id.llayout_company:
                if (selectedCategories.contains("2")) {
                    selectedCategories.remove("2");
                } else {
                    selectedCategories.add("2");
                }
                cbCompany.setChecked(!cbCompany.isChecked());
                cbCompanySel.setChecked(cbCompanySel.isChecked() ? false : true);
                break;
            case R.id.llayout_shop:
                if (selectedCategories.contains("3")) {
                    selectedCategories.remove("3");
                } else {
                    selectedCategories.add("3");
                }
                cbShop.setChecked(!cbShop.isChecked());
                cbShopSel.setChecked(cbShopSel.isChecked() ? false : true);
                break;
            case R.id.llayout_photo:
                if (selectedCategories.contains("4")) {
                    selectedCategories.remove("4");
                } else {
                    selectedCategories.add("4");
                }
                cbPhoto.setChecked(!cbPhoto.isChecked());
                cbPhotoSel.setChecked(cbPhotoSel.isChecked() ? false : true);
                break;
            case R.id.llayout_car:
                if (selectedCategories.contains("5")) {
                    selectedCategories.remove("5");
                } else {
                    selectedCategories.add("5");
                }
                cbCar.setChecked(!cbCar.isChecked());
                cbCarSel.setChecked(cbCarSel.isChecked() ? false : true);
                break;
            case R.id.btn_open:
                // isFastClick filters rapid repeat taps; the result comes back through handler,
                // which also dismisses the loading dialog.
                if (!StringUtils2.isFastClick()) {
                    LoadingDialogManager.getInstance().showLoading(self, getString(R.string.tips_loadind));
                    WeddingCustomRequest.submit(weddingDate, selectedCategories, handler);
                }
                break;
        }
    }
}
