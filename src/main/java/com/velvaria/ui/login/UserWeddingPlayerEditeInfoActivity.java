/*
 * Builds the wedding-profile completion form: the user enters a nickname, real name, service
 * signature and service idea, and picks an industry role from a picker. initView fills the picker
 * from the embedded JSON role list so it works at once, then initData fetches the server list, and
 * handleRoleList rebuilds the names, the name-to-id map and the picker from whichever list arrived
 * last. The submit button is enabled only while all five values are non-empty. On a successful
 * submit the values are copied into the cached user info and the home page replaces this screen.
 * Back presses never leave the screen: a second press within two seconds exits the app.
 */
package com.velvaria.ui.login;

import androidx.collection.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.LiveShowAddWeddingDataEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.ZhiBoRoleEntity;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.api.UserLoginApi;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.LiveShowPickerView;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 婚礼人补全资料
 */
public class UserWeddingPlayerEditeInfoActivity extends BaseNewActivity {

    @BindView(R.id.title_bar)
     CommonTitleView titleBar;
    @BindView(R.id.et_nickname)
     EditText etNickname;
    @BindView(R.id.et_rela_name)
     EditText etRelaName;
    @BindView(R.id.tv_role)
     TextView tvRole;
    @BindView(R.id.et_service_sign)
     EditText etServiceSign;
    @BindView(R.id.et_service_idea)
     EditText etServiceIdea;
    @BindView(R.id.btn_open)
     Button btnOpen;

    /**
     * Holds this activity for the API calls and loading dialog made from inside anonymous
     * callbacks.
     */
    private UserWeddingPlayerEditeInfoActivity activity;
    /**
     * These four fields are filled only in handleSubmitResult, after the server reports success;
     * before that they stay empty strings.
     */
    private String nickname = "";
    private String realName = "";
    private String serviceSign = "";
    private String serviceIdea = "";

    /**
     * Replaced as a whole by handleRoleList; the three role collections below are always rebuilt
     * together from it.
     */
    private List<ZhiBoRoleEntity.RoleListBean> roleBeans = new ArrayList<>();
    private ArrayList<String> roleNames = new ArrayList<>();

    /**
     * Maps each role's display name to its id so submitForm can turn the text shown in tvRole back
     * into an id. If two roles share a name, the later one's id wins.
     */
    private Map<String, String> roleIdByName = new HashMap<>();

    /**
     * Set at submit time from roleIdByName; it stays null when tvRole's text matches no known
     * name, and the same value is later saved into the user info.
     */
    private String roleId;
    /**
     * Recreated on every role-list load, so it always shows the current roleNames.
     */
    private LiveShowPickerView rolePicker;

    /**
     * Fallback role list in the same shape as the server response; for example the entry with id
     * "1" and name "策划师" becomes a picker item whose selection resolves back to id "1".
     */
    private String defaultRoleJson = "{\"roleList\":[{\"id\":\"1\",\"name\":\"策划师\"},{\"id\":\"9\",\"name\":\"酒店\"}," +
            "{\"id\":\"10\",\"name\":\"影楼\"},{\"id\":\"7\",\"name\":\"礼服\"},{\"id\":\"11\",\"name\":\"珠宝\"}," +
            "{\"id\":\"12\",\"name\":\"婚车\"},{\"id\":\"8\",\"name\":\"喜品\"},{\"id\":\"2\",\"name\":\"主持人\"}," +
            "{\"id\":\"5\",\"name\":\"化妆师\"},{\"id\":\"3\",\"name\":\"摄影师\"},{\"id\":\"4\",\"name\":\"摄像师\"}]," +
            "\"error\":0,\"message\":false}";

    @Override
    protected int initLayout() {
        return R.layout.user_login_information;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleBar();

        addInputWatcher(etNickname);
        addInputWatcher(etRelaName);
        addInputWatcher(etServiceSign);
        addInputWatcher(etServiceIdea);

        //default json role list
        if (CheckUtils.isNotEmpty(defaultRoleJson)) {
            // Parsing this local list first means the picker exists even if the network request
            // below fails or is slow.
            ZhiBoRoleEntity entity = JsonParser.getInstance().fromJson(defaultRoleJson, ZhiBoRoleEntity.class);
            handleRoleList(entity);
        }
    }

    private void initTitleBar() {
        titleBar.setTitle("婚礼人信息");
        titleBar.setvisible(View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setStateVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The loading dialog opened here is dismissed in both loadRoleList callbacks.
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        loadRoleList();

    }


    @OnClick({R.id.tv_role,R.id.btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_role:
                // Hides the soft keyboard first so it does not cover the picker.
                GaudetenetApplication.hideInputMethodManager(this);
                // Stays null if no role list could be parsed, in which case tapping the role field
                // does nothing.
                if (rolePicker != null) {
                    rolePicker.show();
                }
                break;
            case R.id.btn_open:
                submitForm();
                break;
        }
    }

    private void submitForm() {
        // Checks run in display order and only the first empty field gets a toast. Only the
        // nickname check trims here; the button's enabled state already required every field
        // non-empty after trimming.
        if (CheckUtils.isEmpty(etNickname.getText().toString().trim())) {
            ToastUtils.show("请输入昵称", Toast.LENGTH_LONG);
        } else if (CheckUtils.isEmpty(etRelaName.getText().toString())) {
            ToastUtils.show("请输入真实姓名", Toast.LENGTH_LONG);

        } else if (CheckUtils.isEmpty(tvRole.getText().toString())) {
            ToastUtils.show("请选择行业", Toast.LENGTH_LONG);

        } else if (CheckUtils.isEmpty(etServiceSign.getText().toString())) {
            ToastUtils.show("请填写服务签名", Toast.LENGTH_LONG);

        } else if (CheckUtils.isEmpty(etServiceIdea.getText().toString())) {
            ToastUtils.show("请填写服务理念", Toast.LENGTH_LONG);
        } else {
            // Resolves the id through the name shown in tvRole, so the picker's displayed text
            // must match a name from the last loaded list.
            roleId = roleIdByName.get(tvRole.getText().toString());
            LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind));
            submitWeddingInfo(roleId, etServiceSign.getText().toString().trim(),
                    etServiceIdea.getText().toString().trim(),
                    etRelaName.getText().toString().trim(), etNickname.getText().toString().trim());
        }
    }

    private void addInputWatcher(EditText et) {
        // Every watched field reruns the same all-fields check, so the button turns off as soon as
        // any field becomes blank.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // tvRole is not an EditText and is not watched, which is why the picker's select
                // listener repeats this same check.
                if (CheckUtils.isNotEmpty(etNickname.getText().toString().trim()) &&
                        CheckUtils.isNotEmpty(etRelaName.getText().toString().trim()) &&
                        CheckUtils.isNotEmpty(tvRole.getText().toString()) &&
                        CheckUtils.isNotEmpty(etServiceSign.getText().toString().trim()) &&
                        CheckUtils.isNotEmpty(etServiceIdea.getText().toString().trim())) {
                    btnOpen.setEnabled(true);
                } else {
                    btnOpen.setEnabled(false);
                }
            }
        });
    }

    /**
     * 提交资料
     */
    public void submitWeddingInfo(String roleId, String serviceSign,
                                  String serviceIdea, String relaName, String nickName) {
        // Keys are the server's form field names; all values except uid arrive already trimmed
        // from submitForm.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("zhibo_role", roleId);
        params.put("desc", serviceSign);
        params.put("intro", serviceIdea);
        params.put("realname", relaName);
        params.put("nick_name", nickName);

        UserLoginApi.getInstance(activity).submitWeddingPlayerInfo(params, new HttpCallback<MJBaseHttpResult<LiveShowAddWeddingDataEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<LiveShowAddWeddingDataEntity> result, String error_msg) {
                LoadingDialogHelper.getInstance().dismiss();
                // A null result is ignored, leaving the user on the form with no message.
                if (result != null) {
                    handleSubmitResult(result.getData());
                }

            }

            @Override
            public void onFailure(String error_msg) {
                // Failure only closes the dialog; no error is shown and the form stays editable
                // for another try.
                LoadingDialogHelper.getInstance().dismiss();
            }
        });
    }

    private void handleSubmitResult(LiveShowAddWeddingDataEntity result) {
        // The response nests a second data object that holds flag and message. A null result or
        // inner data throws here and is swallowed by the catch, so nothing happens on screen.
        try {
            String flag = result.getData().getFlag();
            // An empty flag leads to no toast and no navigation.
            if (CheckUtils.isNotEmpty(flag)) {
                if ("1".equals(flag)) { //成功
                    // The cached user info is saved only if at least one field below is non-empty.
                    boolean isNeedSave = false;
                    nickname = etNickname.getText().toString().trim();
                    realName = etRelaName.getText().toString().trim();
                    serviceSign = etServiceSign.getText().toString().trim();
                    serviceIdea = etServiceIdea.getText().toString().trim();

                    UserBaseBean userInfo = ScreenUtils.getUserInfo();
                    if (CheckUtils.isNotEmpty(nickname)) {
                        userInfo.setNickname(nickname);
                        isNeedSave = true;
                    }
                    if (CheckUtils.isNotEmpty(realName)) {
                        userInfo.setRealname(realName);
                        isNeedSave = true;
                    }
                    if (CheckUtils.isNotEmpty(serviceSign)) {
                        userInfo.setDesc(serviceSign);
                        isNeedSave = true;
                    }
                    if (CheckUtils.isNotEmpty(serviceIdea)) {
                        userInfo.setIntro(serviceIdea);
                        isNeedSave = true;
                    }
                    if (CheckUtils.isNotEmpty(roleId)) {
                        userInfo.setRole_id(roleId);
                        isNeedSave = true;
                    }

                    if (isNeedSave) {
                        ScreenUtils.saveUserInfo(userInfo);
                    }
                    // Toasts the server's message, opens the home page and finishes this activity
                    // so back does not return to the form.
                    ToastUtils.show(result.getData().getMessage(), Toast.LENGTH_LONG);
                    openActivity(HomePageFragmentActivity.class);
                    finish();
                } else {  //其他情况
                    ToastUtils.show(result.getData().getMessage(), Toast.LENGTH_LONG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取行业角色列表
     */
    public void loadRoleList() {
        UserLoginApi.getInstance(activity).getRoleList(new HttpCallback<MJBaseHttpResult<ZhiBoRoleEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<ZhiBoRoleEntity> result, String error_msg) {
                LoadingDialogHelper.getInstance().dismiss();
                if (result != null) {
                    handleRoleList(result.getData());
                }
            }

            @Override
            public void onFailure(String error_msg) {
                LoadingDialogHelper.getInstance().dismiss();
            }
        });
    }

    private void handleRoleList(ZhiBoRoleEntity data) {
        try {


            // A null data object throws here and is caught, leaving the previous list and picker
            // unchanged; an empty list is likewise ignored.
            if (CheckUtils.hasContent((Object) data.getRoleList())) {
                if (CheckUtils.hasContent(roleBeans)) {
                    // Clears the old list before the reference moves to the new one, so the
                    // previous list is emptied, not just dropped.
                    roleBeans.clear();
                }
                roleBeans = data.getRoleList();
                if (CheckUtils.hasContent(roleBeans)) {
                    if (CheckUtils.hasContent(roleNames)) {
                        roleNames.clear();
                    }
                    if (roleIdByName != null) {
                        roleIdByName.clear();
                    }
                    // For each role the name is added to the picker items and mapped to its id,
                    // keeping roleNames in the same order as roleBeans.
                    for (int i = 0; i < roleBeans.size(); i++) {
                        roleNames.add(roleBeans.get(i).getName());
                        String roleName = roleBeans.get(i).getName();
                        roleIdByName.put(roleName, roleBeans.get(i).getId());
                    }
                    initRolePicker();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRolePicker() {
        if (rolePicker != null) {
            rolePicker = null;
        }
        // Passes tvRole to the picker, the field whose text submitForm later reads to find the
        // chosen role.
        rolePicker = new LiveShowPickerView(this, tvRole, roleNames);
        rolePicker.setPicker(roleNames);
        // Preselects the first role in the list.
        rolePicker.setSelectOptions(0);
        rolePicker.setLabels("");
        rolePicker.setCyclic(false);
        rolePicker.setCancelable(true);
        rolePicker.setOnoptionsSelectListener(new LiveShowPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Repeats the watcher's check because choosing a role changes tvRole, which no
                // TextWatcher observes.
                if (CheckUtils.isNotEmpty(etNickname.getText().toString().trim()) &&
                        CheckUtils.isNotEmpty(etRelaName.getText().toString().trim()) &&
                        CheckUtils.isNotEmpty(tvRole.getText().toString()) &&
                        CheckUtils.isNotEmpty(etServiceSign.getText().toString().trim()) &&
                        CheckUtils.isNotEmpty(etServiceIdea.getText().toString().trim())) {
                    btnOpen.setEnabled(true);
                } else {
                    btnOpen.setEnabled(false);
                }
            }
        });

    }

    /**
     * Written on the Timer's background thread and read on the UI thread, hence volatile.
     */
    private volatile boolean exitHintShown = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back key-down is handled; every other key event goes to the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: back at 0 s shows the hint and sets the flag; back again at 1.5 s exits the
            // app; a back at 2.5 s instead finds the flag reset by the timer and shows the hint
            // again.
            if (exitHintShown) {
                GaudetenetApplication.getInstance().exitApp();
            } else {
                exitHintShown = true;
                ToastUtils.show("为了更好的展示您\n请先完善婚礼人个人信息", Toast.LENGTH_LONG);
                // A fresh timer is made per hint and cancelled inside its own task once the flag
                // is cleared after 2000 ms.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        exitHintShown = false;
                        timer.cancel();
                    }
                }, 2000);
            }
            // Consumes the back press in both branches, so the default back behaviour never closes
            // this screen.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


}
