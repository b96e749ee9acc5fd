/*
 * Collects a member's wedding-industry details: real name, nickname, company, intro and a role
 * chosen from a list sent by the server. On creation the role list is requested and fills a picker
 * attached to the role label. The save button checks the required fields and posts them with the
 * selected role's id. A successful save writes the new nickname and real name into the cached user
 * data and closes the screen. Replies to both requests are routed by message code through one
 * handler.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.LiveShowAddWeddingDataEntity;
import com.velvaria.entity.UserData;
import com.velvaria.entity.ZhiBoRoleEntity;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.json.GsonHelper;
import com.velvaria.utils.UserUtil;
import app.util.UserManager;
import com.velvaria.widget.OptionPicker;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.wedding_information)
public class LiveShowWeddingInformationActivity extends BaseActivity  {

    @ViewInject(R.id.rela_name)
    EditText etRealName;

    @ViewInject(R.id.company_name)
    EditText etCompanyName;
    @ViewInject(R.id.jianli_content)
    EditText etResume;
    @ViewInject(R.id.tv_role)
    TextView tvRole;
    @ViewInject(R.id.iv_choice_role)
    ImageView ivChoiceRole;
    @ViewInject(R.id.et_nickname)
    EditText etNickName;
    /**
     * roleList keeps the last reply; roleNames and roleIds are built from it, with each name
     * mapped to its id.
     */
    private List<ZhiBoRoleEntity.RoleListBean> roleList;
    private OptionPicker rolePicker;
    private ArrayList<String> roleNames = new ArrayList<>();
    private Map<String, String> roleIds = new HashMap<>();
    /**
     * Message codes passed to ApiClient.request and matched in handler, so the two must differ.
     */
    public final int saveRequest = 4456449;
    public final int roleListRequest = 4456450;
    /**
     * Trimmed values captured at submit time, read back in onSaveResult to update the cached user
     * data.
     */
    private String nickname = "", realName = "";
    private String companyName = "";
    private String intro = "", zhiboRole = "";

    /**
     * Sends the form for the current uid. The role is sent as the id stored under the label text
     * in roleIds; HashMap.get gives null when that text is not a loaded role name.
     */
    private void submitInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", UserUtil.getUid());
        params.put("zhibo_role", roleIds.get(tvRole.getText().toString()));
        // Validation checks trimmed text, so input of only spaces does not pass validation.
        params.put("company", etCompanyName.getText().toString().trim());
        params.put("intro", etResume.getText().toString().trim());
        realName = etRealName.getText().toString().trim();
        nickname = etNickName.getText().toString().trim();
        params.put("realname", realName);
        params.put("nick_name", nickname);
        ApiClient.request(params, "passport-saveInfo.html", 0, handler,
                saveRequest, "", false);
    }

    /**
     * Parses the save reply. On flag "1", a non-empty nickname and real name are written into the
     * cached UserData, which is saved only if at least one changed; then the server message is
     * toasted and the screen closes. Another non-empty flag only toasts the message. An empty
     * flag, or any parse failure including a missing data object, shows nothing.
     */
    private void onSaveResult(String result) {
        try {
            LiveShowAddWeddingDataEntity entity = GsonHelper.getInstance().fromJson(result, LiveShowAddWeddingDataEntity.class);
            String flag = entity.getData().getFlag();
            if (StringUtil.isNotEmpty(flag)) {
                if ("1".equals(flag)) {
                    boolean isChanged = false;
                    UserData userData = UserManager.getUserData();
                    if (StringUtil.isNotEmpty(nickname)) {
                        userData.setNick_name(nickname);
                        isChanged = true;
                    }
                    if (StringUtil.isNotEmpty(realName)) {
                        userData.setRealname(realName);
                        isChanged = true;
                    }
                    if (isChanged) {
                        UserManager.saveUserData(userData);
                    }
                    ToastUtil.show(entity.getData().getMessage(), 1);
                    finish();
                } else {
                    ToastUtil.show(entity.getData().getMessage(), 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestRoleList() {
        Map<String, String> params = new HashMap<>();
        ApiClient.request(params, "zhibo-zhiboRole.html", 0, handler, roleListRequest, "", false);
    }

    /**
     * Fills roleNames and roleIds from the reply and then builds the picker; an empty list leaves
     * the picker null. A repeated name keeps only the last id.
     */
    private void onRoleListResult(String result) {
        try {
            ZhiBoRoleEntity entity = GsonHelper.getInstance().fromJson(result, ZhiBoRoleEntity.class);
            if (StringUtil.isNotEmpty((Object) entity.getRoleList())) {
                roleList = entity.getRoleList();
                if (StringUtil.isNotEmpty(roleList)) {
                    for (int i = 0; i < roleList.size(); i++) {
                        roleNames.add(roleList.get(i).getName());
                        String id = roleList.get(i).getName();
                        roleIds.put(id, roleList.get(i).getId());
                    }
                    showRolePicker();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker starts on the first role, does not wrap and is cancelable; it is shown only from
     * the role taps.
     */
    private void showRolePicker() {
        rolePicker = new OptionPicker(this, tvRole, roleNames);
        rolePicker.setItems(roleNames);
        rolePicker.setSelectedIndex(0);
        rolePicker.setLabel("");
        rolePicker.setCycle(false);
        rolePicker.setCancelable(true);
    }

    /**
     * Back closes without saving. Save checks real name, role and company one by one, so each
     * empty one gets its own toast, and submits only when all three are filled. Nickname and intro
     * are optional.
     */
    @OnClick({R.id.back, R.id.Preservation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Preservation:
                if (StringUtil.isEmpty(etRealName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                }
                if (StringUtil.isEmpty(tvRole.getText().toString())) {
                    Toast.makeText(this, "请选择所属行业", Toast.LENGTH_SHORT).show();
                }
                if (StringUtil.isEmpty(etCompanyName.getText().toString().trim())) {
                    Toast.makeText(this, "请填写所属公司", Toast.LENGTH_SHORT).show();
                }
                if (StringUtil.isNotEmpty(etRealName.getText().toString().trim())
                        && StringUtil.isNotEmpty(tvRole.getText().toString())
                        && StringUtil.isNotEmpty(etCompanyName.getText().toString().trim())) {
                    submitInfo();
                }
                break;
        }
    }

    /**
     * Dispatches replies by message code to onSaveResult or onRoleListResult, passing msg.obj on
     * as the reply string.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case saveRequest:
                    onSaveResult(msg.obj.toString());
                    break;
                case roleListRequest:
                    onRoleListResult(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void releaseMemory() {

    }

    /**
     * Starts the role list request first, then shows the live-show section and back button and
     * hides the layout's title bar and location button.
     */
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        requestRoleList();
        findViewById(R.id.liveshow_info).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        findViewById(R.id.location_button).setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard, then opens the role picker if the role list has already produced one;
     * before that the tap only hides the keyboard.
     */
    @OnClick({R.id.tv_role, R.id.iv_choice_role})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_role:
            case R.id.iv_choice_role:
                GaudetenetApplication.hideKeyboard((Context) this);
                if(rolePicker!=null) {
                    rolePicker.show();
                }
                break;
        }
    }

}
