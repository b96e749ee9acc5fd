/*
 * Edits or creates one delivery address. The form is filled from an address passed in the intent.
 * Failing that, it is filled from static fields that hold the typed text and the region chosen in
 * WineReceipeAddressCityActivity while the user is away picking a region. Text watchers copy every
 * edit into those statics, and saving reads only the statics, not the views. The static editMode,
 * set by the list screen before it opens this one, decides whether save sends the edit or the
 * create request and whether the delete button shows. Each request answers through a main-looper
 * Handler: status 0 moves on, -1 shows a no-data toast.
 */
package com.velvaria.ui.wine.modify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.ReceipeAddress;
import com.velvaria.entity.WineReceiptAddressList;
import com.velvaria.entity.task.WineReceiptAddressTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wine_receipt_address)
public class WineReceiptAddressActivity extends BaseActivity {

    /**
     * Region list filled by loadRegions. It stays empty until a response with status 0 arrives,
     * and it is handed as is to the province picker when place is tapped.
     */
    private List<ReceipeAddress> receipes = new ArrayList<ReceipeAddress>();

    /**
     * Value of the "tag" extra. "1" clears the three static form texts on open. The extra must be
     * present, since equals is called on it.
     */
    private String tag;

    @ViewInject(R.id.delete)
    LinearLayout delete;

    /*
     * 收货人
     */
    @ViewInject(R.id.shoujianren)
    EditText shoujianren;


    /*
     * 手机号
     */
    @ViewInject(R.id.mobile)
    EditText mobile;

    /*
     * 省市显示
     */
    @ViewInject(R.id.area)
    TextView area;

    /*
     * 详细地址
     */
    @ViewInject(R.id.detail_address)
    EditText detail_address;

    @ViewInject(R.id.area_click)
    ImageView area_click;

    /*
     * 保存
     */
    @ViewInject(R.id.preservation)
    TextView preservation;

    /*
     * 设为默认地址图标
     */
    @ViewInject(R.id.default_address_choose)
    ImageView default_address_choose;

    /**
     * Address passed under the "address" extra. When it is not empty, the form and the statics are
     * filled from it, overwriting any values left from earlier.
     */
    private WineReceiptAddressList addressEntity;

    /**
     * Province id sent with create and edit. It comes from the entity or from the city picker's
     * static provinceId, and stays null if neither supplies one.
     */
    private String province;

    /**
     * City id, sourced the same way as province.
     */
    private String city;

    /*
     * 设为默认
     */
    public static String isDefault = "0";

    /*
     * 0-需要返回页面 1-不需要返回页面
     */
    public String openType = "1";

    /**
     * These statics live as long as the process, so text typed here is still there after leaving
     * for the region picker and coming back.
     */
    public static String receiptName;//姓名

    public static String receiptMobile;//手机

    public static String receiptAddress;//详细地址

    /**
     * Id of the address being edited, sent by editAddress and deleteAddress. In this class it is
     * only assigned from an entity and never reset, so in create mode it keeps whatever an earlier
     * edit left.
     */
    public static String addrId;

    public static String openMode;

    /**
     * Shape is province name + "省" + city name + "市"; for example, names "A" and "B" give "A省B市".
     */
    public static String regionText;//省市显示文本

    /**
     * Any value other than "1" or "2", including the initial empty string, leaves the delete
     * button as the layout sets it and makes submitAddress do nothing.
     */
    public static String editMode = "";//编辑模式：1-修改，2-新增

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        loadRegions();
        preservation.setTag(Integer.valueOf(1));
        // The tag on the default icon carries its state: 1 means not default and 2 means default.
        // It is set before the entity check so that toggleDefault always finds a tag.
        default_address_choose.setTag(Integer.valueOf(1));
        // getExtras() must not be null, so the caller has to attach a Bundle, as the list screen
        // does with "address" and "tag".
        addressEntity = (WineReceiptAddressList) getIntent().getExtras().getSerializable("address");
        tag = (String) getIntent().getExtras().getSerializable("tag");//为1时清空已填写内容

        openType = (String) getIntent().getExtras().getSerializable("opentype");//标识符是否需要返回页面

        // The list screen passes "3" when editing, so the statics survive until the entity below
        // overwrites them.
        if (tag.equals("1")) {
            receiptName = "";
            receiptMobile = "";
            receiptAddress = "";
        }

        if (editMode.equals("1")) {
            delete.setVisibility(View.VISIBLE);
        } else if (editMode.equals("2")) {
            delete.setVisibility(View.GONE);
        }
        // These setText calls run before bt registers the watchers, so they do not reach the
        // statics; each value is copied by hand on the following line.
        if (StringUtil.isNotEmpty(addressEntity)) {
            shoujianren.setText(addressEntity.getConsignee());
            receiptName = addressEntity.getConsignee();
            mobile.setText(addressEntity.getMobile());
            receiptMobile = addressEntity.getMobile();
            detail_address.setText(addressEntity.getAddress());
            receiptAddress = addressEntity.getAddress();
            addrId = addressEntity.getAddr_id();
            regionText = addressEntity.getProvince_name() + "省" + addressEntity.getCity_name() + "市";
            area.setText(regionText);
            isDefault = addressEntity.getIs_default();
            province = addressEntity.getProvince();
            city = addressEntity.getCity();
            // "1" shows dianji02 and sets tag 2, so the next toggle turns it off. Any other value
            // keeps the tag at 1 as set above.
            if (isDefault.equals("1")) {
                default_address_choose.setBackgroundResource(R.drawable.dianji02);
                default_address_choose.setTag(Integer.valueOf(2));
            } else {
                default_address_choose.setBackgroundResource(R.drawable.dianji01);
            }
        } else {
            // With no entity, a non-empty city name from the picker means the user is coming back
            // from choosing a region, so the typed values are restored from the statics.
            // releaseMemory empties that name to make the next open start blank.
            if (StringUtil.isNotEmpty(WineReceipeAddressCityActivity.cityName)) {
                area.setText(WineReceipeAddressCityActivity.provinceName + "省" + WineReceipeAddressCityActivity.cityName + "市");
                province = WineReceipeAddressCityActivity.provinceId;
                city = WineReceipeAddressCityActivity.cityId;
                shoujianren.setText(receiptName);
                mobile.setText(receiptMobile);
                detail_address.setText(receiptAddress);
            } else {
                // These calls also come before bt, so the static texts keep their earlier values
                // until the user types.
                area.setText("");
                shoujianren.setText("");
                mobile.setText("");
                detail_address.setText("");
            }
        }
        // Registered last so that the initial setText calls above do not trigger the watchers.
        bt();

    }


    @OnClick({R.id.back, R.id.delete, R.id.place, R.id.area, R.id.default_address_choose, R.id.preservation})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                //返回
                openActivity(WineReceiptAddressListActivity.class);
                finish();
                break;
            case R.id.delete:
                // The delete request is asynchronous. The list is opened once its response reports
                // success.
                deleteAddress();
                break;
            case R.id.place:
                // The picker receives receipes, which is an empty list if the region response has
                // not arrived yet. This screen then finishes, so the form survives only through
                // the statics.
                Bundle bundle = new Bundle();
                bundle.putSerializable("provinceaddress", (Serializable) receipes);
                openActivity(WineReceipeAddressProvinceActivity.class, bundle);
                finish();
                break;
            case R.id.area:
                break;
            case R.id.default_address_choose://是否设为默认地址

                toggleDefault();
                break;
            case R.id.preservation://保存

                validateAndSave();

                break;


        }
    }


    /*
     *
     * 焦点变化监听
     */
    private View.OnFocusChangeListener focus = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                switch (v.getId()) {
                    default:
                        break;
                }
            }
        }
    };


    /*
     *
     * 输入内容变化时同步到静态字段
     */
    private void bt() {
        // Each watcher copies the whole field text into its static after every edit.
        // validateAndSave and the requests read those statics.
        shoujianren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receiptName = s.toString();
            }
        });


        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receiptMobile = s.toString();
            }
        });

        detail_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receiptAddress = s.toString();
            }
        });

    }

    /**
     * 加载省市区域数据
     */
    public void loadRegions() {
        // The Handler runs on the main looper so the callback can assign fields. Status -1 shows a
        // toast, 0 stores the regions, and any other status is ignored.
        WineReceiptAddressTask receiptAddressTask = new WineReceiptAddressTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                WineReceiptAddressTask task = (WineReceiptAddressTask) msg.obj;
                int status = task.isDataExist();
                switch (status) {
                    //无数据
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);

                        break;
                    // 有数据
                    case 0:
                        receipes = task.getReceipes();
                        break;
                    default:
                        break;
                }
            }
        }, 1);
        // A thrown exception is only printed, leaving receipes empty.
        try {
            receiptAddressTask.sendRequest("market/product-getregion.html", 1
                    , null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void createAddress() {
        ApiRequest receiptAddressTask = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ApiRequest task = (ApiRequest) msg.obj;
                int status = task.isDataExist();
                switch (status) {
                    //无数据
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        //增加成功保存后需要跳转的模块

                        if (openType.equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("receipName", receiptName);
                            intent.putExtra("receipMobile", receiptMobile);
                            intent.putExtra("receipAddress", receiptAddress);
                            setResult(RESULT_OK, intent);
                        } else {
                            WineReceiptAddressActivity.this.openActivity(WineReceiptAddressListActivity.class);
                        }
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }, 1);
        try {
            // Keys and values are parallel arrays matched by position, so adding a field means
            // changing both arrays in the same order. isDefault is "1" or "0" as set by
            // toggleDefault or the entity.
            receiptAddressTask.sendRequest("market/product-createAddr.html", 1
                    , new String[]{"uid", "consignee", "mobile", "province", "city", "address", "is_default"}, new Object[]{UserUtil.getUid(), receiptName, receiptMobile, province, city, receiptAddress, isDefault}
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like createAddress but also sends addr_id, and on success it always returns to the
     * list whatever openType is.
     */
    public void editAddress() {
        ApiRequest receiptAddressTask = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ApiRequest task = (ApiRequest) msg.obj;
                int status = task.isDataExist();
                switch (status) {
                    //无数据
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        //修改成功保存后跳转到地址列表
                        WineReceiptAddressActivity.this.openActivity(WineReceiptAddressListActivity.class);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }, 1);
        try {
            // Same positional pairing of keys and values as in createAddress, with addrId in
            // second place.
            receiptAddressTask.sendRequest("market/product-editAddr.html", 1
                    , new String[]{"uid", "addr_id", "consignee", "mobile", "province", "city", "address", "is_default"}, new Object[]{UserUtil.getUid(), addrId, receiptName, receiptMobile, province, city, receiptAddress, isDefault}
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only addrId is sent. Success opens the address list; other statuses are silent here.
     */
    public void deleteAddress() {
        ApiRequest receiptAddressTask = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ApiRequest task = (ApiRequest) msg.obj;
                int status = task.isDataExist();
                switch (status) {
                    //无数据
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        //删除成功后跳转到地址列表
                        WineReceiptAddressActivity.this.openActivity(WineReceiptAddressListActivity.class);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }, 1);
        try {
            receiptAddressTask.sendRequest("market/product-deleteAddr.html", 1
                    , new String[]{"addr_id"}, new Object[]{addrId}
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getTag().equals(1) compares with a boxed Integer 1. Tag 1 switches to dianji02, tag 2 and
     * isDefault "1"; tag 2 switches back to dianji01, tag 1 and "0". Only local state changes
     * here; the server learns of it on save.
     */
    public void toggleDefault() {
        if (default_address_choose.getTag().equals(1)) {
            default_address_choose.setBackgroundResource(R.drawable.dianji02);
            default_address_choose.setTag(Integer.valueOf(2));

            isDefault = "1";
        } else {

            default_address_choose.setBackgroundResource(R.drawable.dianji01);
            default_address_choose.setTag(Integer.valueOf(1));

            isDefault = "0";
        }
    }

    /**
     * editMode "1" edits and "2" creates. Any other value sends nothing and shows no message.
     */
    public void submitAddress() {
        if (editMode.equals("1")) {
            editAddress();
        } else if (editMode.equals("2")) {
            createAddress();
        }
    }

    /**
     * Checks name, mobile and address in that order and stops at the first empty one with a toast.
     * Province, city and the mobile's format are not checked.
     */
    public void validateAndSave() {
        if (StringUtil.isEmpty(receiptName)) {
            ToastUtil.show("请您填写收件人", 1);
        } else if (StringUtil.isEmpty(receiptMobile)) {
            ToastUtil.show("请您填写手机号码", 1);
        } else if (StringUtil.isEmpty(receiptAddress)) {
            ToastUtil.show("请您填写详细地址", 1);
        } else {
            submitAddress();

        }

    }

    //返回重置为空
    @Override
    public void releaseMemory() {
        // After this, the next open with no entity starts with a blank region, and a new address
        // is not default unless toggled. The three text statics are not reset here.
        WineReceipeAddressCityActivity.provinceName = "";
        WineReceipeAddressCityActivity.cityName = "";
        isDefault = "0";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the list and finishes. The method returns false for every key, including
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(WineReceiptAddressListActivity.class);
            finish();
        }
        return false;
    }


}
