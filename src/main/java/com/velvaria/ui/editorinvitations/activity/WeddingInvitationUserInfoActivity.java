/*
 * Collects the groom and bride names, the wedding time and the venue for an invitation, then
 * validates them and posts them through InvitationService.createInvitation. The form is prefilled
 * from an InvitationInfoBean in the intent or, failing that, from ScreenUtils. Venue coordinates
 * come back from WeddingLocationActivity through onActivityResult. The same addrLng/addrLat state
 * drives the static map preview, the picker round trip and the check in saveInfo. On a non-null
 * create result, handleCreateResult stores the info and sends broadcasts, then either opens the
 * items screen (create mode) or returns the result to the caller (edit mode) before finishing.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.invitition.InstBean;
import com.velvaria.entity.invitition.InvitationCreateEntity;
import com.velvaria.entity.invitition.InvitationInfoBean;
import com.velvaria.entity.invitition.InvitationItemEntity;
import app.callback2.BitmapCallback;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import com.velvaria.utils.CheckUtils;
import app.core.util.DateUtils;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.widget.CommonTitleView;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 电子请贴-个人信息
 */
public class WeddingInvitationUserInfoActivity extends BaseNewActivity {

    /**
     * Request code for the location picker; onActivityResult matches on it and also requires
     * result code 1.
     */
    public static final int locationRequestCode = 1;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.et_groom_name)
    EditText etGroomName;
    @BindView(R.id.et_bride_name)
    EditText etBrideName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.layout_location)
    FrameLayout layoutLocation;
    /**
     * Self reference used as the Context for dialogs, intents and the image loader from inside
     * anonymous callbacks.
     */
    private WeddingInvitationUserInfoActivity activity;
    /**
     * Venue coordinates kept as strings; set from the loaded info and replaced by each location
     * picker result, and read by loadStaticMap, openLocationPicker and saveInfo.
     */
    private String addrLng = "";
    private String addrLat = "";
    private String address = "";
    private String groomName = "";
    private String brideName = "";
    private String weddingDate = "";
    private String weddingLunarDate = "";
    /**
     * Address text last handed to the picker as a search, or the initially loaded address;
     * openLocationPicker compares the field against it to decide whether the picker should search
     * again.
     */
    private String originalAddress = "";
    private InvitationInfoBean invitationInfo = new InvitationInfoBean();
    /**
     * When the intent has extras but no InvitationInfo entry this becomes null and ScreenUtils
     * supplies the info instead; without any extras this empty bean is used as is.
     */
    private InvitationInfoBean passedInfo = new InvitationInfoBean();
    private TimePickerView timePicker;
    /**
     * Millisecond timestamps compared in onTimeSelect only to warn about a past wedding time.
     */
    private long currentTime;
    private long selectedTime;

    private String templateId = "";
    private String instId = "";
    /**
     * True to create a new invitation; read from the intent it defaults to false when the key is
     * absent, and it picks the branch taken in handleCreateResult.
     */
    private boolean isCreate = true;

    @Override
    protected int initLayout() {
        return R.layout.wedding_information;
    }

    @Override
    protected void initView() {
        activity = this;
        // Without extras the field defaults stay: templateId and instId are empty and isCreate
        // remains true.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isCreate = getIntent().getExtras().getBoolean("isCreate", false);
            templateId = getIntent().getExtras().getString("tempId", "");
            instId = getIntent().getExtras().getString("instId", "");
            passedInfo = (InvitationInfoBean) getIntent().getSerializableExtra("InvitationInfo");
        }
        initTitleBar();
        initTimePicker();
        // Sizes the map frame to the screen width at the 800x480 ratio of the requested map image,
        // e.g. a 1080 px wide screen gives 1080 * 480 / 800 = 648 px of height.
        ViewGroup.LayoutParams layoutParams = layoutLocation.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = layoutParams.width * 480 / 800;
        layoutLocation.setLayoutParams(layoutParams);

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the placeholder when the text is cleared; hiding it again is left to
                // initView and onActivityResult.
                if (CheckUtils.isEmpty(s.toString())) {
                    tvNone.setVisibility(View.VISIBLE);
                }
            }
        });

        // Must run after the extras are read, since a null passedInfo is what selects the
        // ScreenUtils fallback.
        if (passedInfo == null)
            invitationInfo = ScreenUtils.getInvitationInfo();
        else
            invitationInfo = passedInfo;
        // If the fallback also returns null, the fields stay empty and no map is loaded.
        if (invitationInfo != null) {
            addrLng = invitationInfo.getAddr_lng();
            addrLat = invitationInfo.getAddr_lat();
            address = invitationInfo.getAddress();
            loadStaticMap(addrLng, addrLat);
            // Remembered so that opening the picker without editing the address does not trigger a
            // new search.
            originalAddress = address;
            etAddress.setText(address);
            groomName = invitationInfo.getXl_name();
            if (CheckUtils.isNotEmpty(groomName)) {
                etGroomName.setText(groomName);
                etGroomName.setSelection(etGroomName.length());
            }
            brideName = invitationInfo.getXn_name();
            etBrideName.setText(brideName);
            weddingDate = invitationInfo.getWed_date();
            tvTime.setText(weddingDate);
        }
        // Here placeholder visibility follows the address text alone, not the coordinates.
        if (CheckUtils.isNotEmpty(etAddress.getText().toString())) {
            tvNone.setVisibility(View.GONE);
        } else {
            tvNone.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        titlebar.setTitle("请帖信息");
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebar.setRightText("保存");
        titlebar.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initTimePicker() {
        // Picker starting at the current time; setCyclic lets the wheels wrap around.
        timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                Calendar todayCalendar = Calendar.getInstance();
                currentTime = todayCalendar.getTime().getTime();
                selectedTime = date.getTime();

                // A past date only shows a warning; the chosen time is still written to tvTime
                // below.
                if (currentTime > selectedTime){
                    ToastUtils.show("婚礼时间早于当前时间！", 1);
                }

                // This pattern must match the default timeStr in saveInfo, which parses tvTime's
                // text back into a date.
                String timeStr = "yyyy年MM月dd日HH时mm分";
                tvTime.setText(DateUtils.formatDate(date, timeStr));
            }

        });
    }

    /**
     * Validates in a fixed order (names, time, address, coordinates) and stops at the first
     * failure with a toast. Otherwise it copies the values into invitationInfo and sends them; the
     * loading dialog appears just before the request and is dismissed on both the failure and
     * success paths.
     */
    private void saveInfo() {
        String timeStr = "yyyy年MM月dd日HH时mm分";
        String nlDateFormat = "yyyy年MM月dd日  HH时mm分";

        try {
            groomName = etGroomName.getText().toString().trim();
            brideName = etBrideName.getText().toString().trim();

            if (CheckUtils.isEmpty(groomName)) {
                ToastUtils.show("请输入新郎的真实名字", 1);
                return;
            }
            if (CheckUtils.isEmpty(brideName)) {
                ToastUtils.show("请输入新娘的真实名字", 1);
                return;
            }
            // Names are cut to their first four characters, e.g. a five-character name keeps
            // characters 0 to 3; the cut values are what gets saved and sent.
            if (groomName.length() > 4) {
                groomName = groomName.substring(0, 4);
            }
            if (brideName.length() > 4) {
                brideName = brideName.substring(0, 4);
            }

            weddingDate = tvTime.getText().toString().trim();
            if (CheckUtils.isEmpty(weddingDate)) {
                ToastUtils.show("请设置婚礼时间", 1);
                return;
            }
            // A date string containing two consecutive spaces is parsed with the two-space pattern
            // instead; text set by the picker has none and uses the default.
            if (CheckUtils.isNotEmpty(weddingDate) && weddingDate.contains("  ")) {
                timeStr = nlDateFormat;
            }
            // Lunar date followed by the weekday in parentheses; both helpers parse weddingDate
            // with timeStr, so a parse failure here skips every later step.
            weddingLunarDate = com.velvaria.utils.DateFormatUtils.getLunarDate(weddingDate, timeStr) + "(" + DateUtils.getWeekday(weddingDate, timeStr) + ")";
            address = etAddress.getText().toString().trim();
            if (CheckUtils.isEmpty(address)) {
                ToastUtils.show("请输入婚礼地址", 1);
                return;
            }
            // Joined with && so a single non-empty coordinate is enough to pass.
            if (CheckUtils.isEmpty(addrLng) && CheckUtils.isEmpty(addrLat)) {
                ToastUtils.show("请输入酒店在地图上的地址", 1);
                return;
            }
            final InvitationItemEntity basicInfoEntity = new InvitationItemEntity();
            if (invitationInfo == null)
                invitationInfo = new InvitationInfoBean();
            invitationInfo.setXl_name(groomName);
            invitationInfo.setXn_name(brideName);
            invitationInfo.setWed_date(weddingDate);
            invitationInfo.setWed_nl(weddingLunarDate);
            invitationInfo.setAddr_lat(addrLat);
            invitationInfo.setAddr_lng(addrLng);
            invitationInfo.setAddress(address);
            basicInfoEntity.setInvitationInfo(invitationInfo);
            LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind));
            // Request keys mirror the bean fields; inst_id is only added when an instance id was
            // passed in, otherwise template_id alone identifies the target.
            Map<String, Object> param = new HashMap<>();
            param.put("xl_name", invitationInfo.getXl_name());
            param.put("xn_name", invitationInfo.getXn_name());
            param.put("wed_date", invitationInfo.getWed_date());
            param.put("wed_nl", invitationInfo.getWed_nl());
            param.put("address", invitationInfo.getAddress());
            param.put("addr_lat", invitationInfo.getAddr_lat());
            param.put("addr_lng", invitationInfo.getAddr_lng());
            param.put("template_id", templateId);
            if (CheckUtils.isNotEmpty(instId)) {
                param.put("inst_id", instId);
            }
            InvitationService.getInstance(activity).createInvitation(param, new HttpCallback<MJBaseHttpResult<InvitationCreateEntity>>() {
                @Override
                public void onFailure(String e) {
                    LoadingDialogHelper.getInstance().dismiss();
                    if (CheckUtils.isNotEmpty(e)) {
                        ToastUtils.show(e, 1);
                    }
                }

                @Override
                public void onSuccess(MJBaseHttpResult<InvitationCreateEntity> result, String source) {
                    // The loading dialog is dismissed inside handleCreateResult rather than here.
                    handleCreateResult(result.getData());
                }
            });

        } catch (ParseException e) {
            // On an unparseable date the screen stays open, asks for the date again and nothing is sent.
            e.printStackTrace();
            ToastUtils.show("请设置婚礼时间", 1);
        }
    }

    /**
     * With a null createResult it only dismisses the dialog, leaving the screen open for another
     * save.
     */
    private void handleCreateResult(InvitationCreateEntity createResult) {
        LoadingDialogHelper.getInstance().dismiss();
        if (createResult != null) {
            // Stored through ScreenUtils, the same helper initView falls back on when no info is
            // passed in.
            ScreenUtils.saveInvitationInfo(invitationInfo);
            // Broadcast actions are class names of other invitation screens; in create mode two
            // more are sent before the items screen opens.
            WeddingInvitationUserInfoActivity.this.sendBroadcast(new Intent("com.velvaria.ui.editorinvitations.activity.WeddingInvitationsActivity"));
            if (isCreate) {
                WeddingInvitationUserInfoActivity.this.sendBroadcast(new Intent("com.velvaria.ui.editorinvitations.activity.WeddingInvitationSelectAcctvity"));
                WeddingInvitationUserInfoActivity.this.sendBroadcast(new Intent("com.velvaria.ui.editorinvitations.activity.WeddingInvitationPreviewActivity"));

                InstBean inst = createResult.getInst();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCreate", isCreate);
                // The new instance id comes from the create response and reaches
                // WeddingInvitationItemsActivity under the key inst_id.
                bundle.putString("inst_id", inst.getInst_id());
                Intent intent = new Intent(activity, WeddingInvitationItemsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("isChange", true);
                intent.putExtra("isModifieUserinfo", createResult);
                // Edit mode returns result code 1 with the create entity under isModifieUserinfo,
                // so the caller reads that extra as an InvitationCreateEntity.
                setResult(1, intent);
            }
            finish();
        }
    }

    /**
     * Bound through the generated view binding; the map frame and the location button both lead to
     * the same picker.
     */
    @OnClick({R.id.tv_time, R.id.layout_location, R.id.location_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // Hides the soft keyboard before the picker is shown over the form.
                GaudetenetApplication.hideInputMethodManager(activity);
                timePicker.show();
                break;
            case R.id.location_button:
                openLocationPicker();
                break;
            case R.id.layout_location:
                openLocationPicker();
                break;
            default:
                break;
        }
    }

    /**
     * isSearch is "1" only when the text differs from originalAddress and is non-empty, e.g.
     * original "A" and text "B" gives "1" and makes "B" the new original, while unchanged or
     * cleared text gives "0".
     */
    private void openLocationPicker() {
        Intent _IntentSearchweb = new Intent(activity, WeddingLocationActivity.class);
        _IntentSearchweb.putExtra("addrLng", addrLng);
        _IntentSearchweb.putExtra("addrLat", addrLat);
        String editTextStr = etAddress.getText() == null ? "" : etAddress.getText().toString();
        // only search again when the address text was edited
        if (editTextStr.equals(originalAddress)) {
            _IntentSearchweb.putExtra("isSearch", "0");
        } else {
            if (CheckUtils.isNotEmpty(etAddress.getText().toString())) {
                _IntentSearchweb.putExtra("isSearch", "1");
                originalAddress = editTextStr;
            } else
                _IntentSearchweb.putExtra("isSearch", "0");
        }
        _IntentSearchweb.putExtra("address", editTextStr);
        startActivityForResult(_IntentSearchweb, locationRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 1 is handled; any other result leaves the address and coordinates as
        // they were.
        if (1 == resultCode) {
            switch (requestCode) {
                case locationRequestCode:
                    // An empty returned name keeps the typed address, but the coordinates below
                    // are replaced with whatever the picker returned, which may be null.
                    if (CheckUtils.isNotEmpty(intent.getStringExtra("addrName"))) {
                        etAddress.setText(intent.getStringExtra("addrName"));
                    }
                    addrLat = intent.getStringExtra("addrLat");
                    addrLng = intent.getStringExtra("addrLng");
                    // Both coordinates present hides the placeholder and reloads the map;
                    // otherwise the placeholder shows and the previous map image stays.
                    if (CheckUtils.isNotEmpty(addrLat) && CheckUtils.isNotEmpty(addrLng)) {
                        tvNone.setVisibility(View.GONE);
                        loadStaticMap(addrLng, addrLat);
                    } else {
                        tvNone.setVisibility(View.VISIBLE);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Requests an 800*480 image at zoom 17 with a marker on the point, matching the frame ratio
     * set in initView; lng precedes lat in both location parameters, and the bitmap is set on
     * imgLocation in the loader callback.
     */
    private void loadStaticMap(String lng, String lat) {
        String url = "http://restapi.amap.com/v3/staticmap?size=800*480&location=" + lng + "," + lat
                + "&zoom=17"
                + "&markers=-1,https://files.weddingapp.example/default/map_icon.png,0:" + lng + "," + lat
                + "&key=YOUR_AMAP_KEY";
        ImageLoader.getInstance().loadBitmap(activity, url, new BitmapCallback() {

            @Override
            public void callback(Bitmap bitmap) {
                imgLocation.setImageBitmap(bitmap);
            }
        });
    }
}
