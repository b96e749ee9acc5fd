/*
 * Lets a member edit their live-show team profile: nickname, real name, company, intro and role.
 * Values passed in the starting intent prefill the fields, then the role list is fetched and
 * turned into a picker bound to the role label. Saving checks the required fields and posts them
 * with the selected role's id. On a success flag the edited values go back to the caller with
 * RESULT_OK. Both network replies come back through one handler, keyed by the two request codes.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.callback.ShareCallback;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.ZhiBoRoleEntity;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.json.GsonHelper;
import com.velvaria.utils.UserUtil;
import app.util.UserManager;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.OptionPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShowDetailsToWedTeamEditeActivity extends BaseNewActivity {
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.iv_choice_role)
    ImageView ivChoiceRole;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_resume_name)
    EditText etResumeName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    private InputMethodManager imm;
    /**
     * Prefill values copied from the intent; what gets submitted is the text in the edit fields,
     * not these strings.
     */
    private String nickname = "", zhiboId = "", zhiboRole = "", company = "", intro = "";
    private String realName = "";
    /**
     * Filled from the role list reply: roleNames feeds the picker in reply order, and roleIds maps
     * each shown name back to its id for submission. A repeated name appears twice in the picker
     * but keeps only the last id.
     */
    private ArrayList<String> roleNames = new ArrayList<>();
    private Map<String, String> roleIds = new HashMap<>();
    /**
     * Message codes passed to ApiClient.request and matched in handler to route each reply, so
     * they must stay distinct.
     */
    private static final int editInfoRequest = 8454145;
    private static final int roleListRequest = 8454146;

    /**
     * Parses the save reply. With flag "1" the current field texts and the flag are set as the
     * result, the flag is stored through UserManager, ret_message is toasted and the screen
     * closes. Any other non-empty flag toasts msg instead and leaves the screen open. An empty
     * flag shows nothing, and unparseable JSON is only logged.
     */
    private void onEditInfoResult(String result) {
        try {
            JSONObject response = new JSONObject(result);
            String flag = response.optString("flag");
            String msg = response.optString("msg");
            String retMessage = response.optString("ret_message");
            if (StringUtil.isNotEmpty(flag)) {
                if (flag.equals("1")) {
                    Intent intent = new Intent(this, LiveShowDetailsToWedTeamActivity.class);
                    intent.putExtra("nickname", etNickName.getText() != null ? etNickName.getText().toString() : "");
                    intent.putExtra("zhibo_role", tvRole.getText() != null ? tvRole.getText().toString() : "");
                    intent.putExtra("company", etCompanyName.getText() != null ? etCompanyName.getText().toString() : "");
                    intent.putExtra("intro", etResumeName.getText() != null ? etResumeName.getText().toString() : "");
                    intent.putExtra("realname", etRealName.getText() != null ? etRealName.getText().toString() : "");
                    intent.putExtra("flag", flag);
                    setResult(RESULT_OK, intent);
                    UserManager.saveZhiboFlag(flag);
                    finish();
                } else {
                    retMessage = msg;
                }
                ToastUtil.show(retMessage, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the role data and then the picker from the role list reply; with an empty list
     * nothing is created, so role taps open nothing. Each reply appends to roleNames and roleIds
     * without clearing them first.
     */
    private void onRoleListResult(String result) {
        try {
            ZhiBoRoleEntity entity = GsonHelper.getInstance().fromJson(result, ZhiBoRoleEntity.class);
            if (StringUtil.isNotEmpty((Object) entity.getRoleList())) {
                List<ZhiBoRoleEntity.RoleListBean> roleList = entity.getRoleList();
                for (int i = 0; i < roleList.size(); i++) {
                    String id = roleList.get(i).getName();
                    roleNames.add(id);
                    roleIds.put(id, roleList.get(i).getId());
                }
                showRolePicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the title and content to the given platform, adding the image URL only when one is
     * given. The callback toasts success only when oper_key is "complete"; other outcomes are
     * silent.
     */
    private void share(String platform, String title, String content, String shareImg, View view) {
        ShareSDKState shareSDKState = new ShareSDKState();
        shareSDKState.setTitle(title);
        shareSDKState.setContent(content);
        if (StringUtil.isNotEmpty(shareImg)) {
            shareSDKState.setImageurl(shareImg);
        }
        UserUtil.share(this, platform, shareSDKState, new ShareCallback() {
            @Override
            public void callBack(Map<String, Object> map) {
                if ("complete".equals(map.get("oper_key"))) {
                    ToastUtil.show("分享成功", 1);
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_team_edit;
    }

    @Override
    protected void initView() {

    }

    /**
     * Both the role label and its arrow open the picker, which exists only after the role list has
     * loaded. The soft keyboard is hidden in both cases, even before the picker exists.
     */
    @OnClick({R.id.tv_role, R.id.iv_choice_role})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_choice_role:
            case R.id.tv_role:
                if (rolePicker != null) {
                    rolePicker.show();
                }
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

    /**
     * Routes each network reply by message code to its result method, passing msg.obj on as the
     * reply string.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case editInfoRequest:
                    onEditInfoResult(msg.obj.toString());
                    break;
                case roleListRequest:
                    onRoleListResult(msg.obj.toString());
                    break;
            }
        }
    };
    private boolean submitting = false;
    /**
     * Null until the role list reply arrives.
     */
    private OptionPicker rolePicker;

    /**
     * Copies each extra that is present into its field and, except for zhibo_id, into the matching
     * view. Missing extras leave the empty defaults and blank views.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("zhibo_id")) {
                zhiboId = intent.getStringExtra("zhibo_id");
            }
            if (intent.hasExtra("zhibo_role")) {
                zhiboRole = intent.getStringExtra("zhibo_role");
                tvRole.setText(zhiboRole);
            }
            if (intent.hasExtra("company")) {
                company = intent.getStringExtra("company");
                etCompanyName.setText(company);
            }
            if (intent.hasExtra("intro")) {
                intro = intent.getStringExtra("intro");
                etResumeName.setText(intro);
            }
            if (intent.hasExtra("realname")) {
                realName = intent.getStringExtra("realname");
                etRealName.setText(realName);
            }
            if (intent.hasExtra("nickname")) {
                nickname = intent.getStringExtra("nickname");
                etNickName.setText(nickname);
            }
        }
    }

    /**
     * The left button closes without saving; the right "save" text checks the form before
     * submitting.
     */
    private void initTitleBar() {
        titlebar.setTitle("编辑资料");
        titlebar.setvisible(0, 0, 0, 8);
        titlebar.setRightText("保存");
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titlebar.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nickname, real name, company and role are required; intro is optional. When
                // several are empty, only the first in that order is reported: a blank nickname
                // and company toasts only the nickname prompt.
                if (StringUtil.isNotEmpty(etNickName.getText().toString()) && StringUtil.isNotEmpty(etRealName.getText().toString()) && StringUtil.isNotEmpty(etCompanyName.getText().toString()) && StringUtil.isNotEmpty(tvRole.getText().toString())) {
                    submitEditInfo();
                } else if (StringUtil.isEmpty(etNickName.getText().toString())) {
                    ToastUtil.show("请输入昵称", 1);
                } else if (StringUtil.isEmpty(etRealName.getText().toString())) {
                    ToastUtil.show("请输入真实姓名", 1);
                } else if (StringUtil.isEmpty(etCompanyName.getText().toString())) {
                    ToastUtil.show("请输入公司名称", 1);
                } else if (StringUtil.isEmpty(tvRole.getText().toString())) {
                    ToastUtil.show("请输入个人职业", 1);
                }
            }
        });
    }

    /**
     * Posts the edited profile for the current member and live show. The role goes out as the id
     * found under the label text; with no roles loaded it is sent as an empty string. The reply
     * reaches onEditInfoResult through handler.
     */
    private void submitEditInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserUtil.getUid());
        params.put("zhibo_id", zhiboId);
        params.put("nick_name", etNickName.getText().toString());
        params.put("zhibo_role", tvRole.getText().toString());
        params.put("company", etCompanyName.getText().toString());
        params.put("intro", etResumeName.getText() != null ? etResumeName.getText().toString() : "");
        params.put("realname", etRealName.getText().toString());
        // the role id replaces the role name put above
        params.put("zhibo_role", roleIds != null && roleIds.size() > 0 && tvRole.getText() != null ? roleIds.get(tvRole.getText().toString()) : "");
        ApiClient.request(params, "zhibo-editInfo.html", 1, handler, editInfoRequest, "", false);
    }

    /**
     * Requests the role list with no parameters; the reply reaches onRoleListResult through
     * handler.
     */
    private void requestRoleList() {
        Map<String, String> params = new HashMap<>();
        ApiClient.request(params, "zhibo-zhiboRole.html", 0, handler, roleListRequest, "", false);
    }

    /**
     * Creates the picker over roleNames, bound to tvRole, starting on the first role, with no
     * wrap-around and cancelable. It is only created here; the role taps show it.
     */
    private void showRolePicker() {
        rolePicker = new OptionPicker<>(this, tvRole, roleNames);
        rolePicker.setItems(roleNames);
        rolePicker.setSelectedIndex(0);
        rolePicker.setLabel("");
        rolePicker.setCycle(false);
        rolePicker.setCancelable(true);
    }

    /**
     * Prefills from the intent and sets up the title bar before the role list request starts, so
     * the form can be edited while roles load.
     */
    @Override
    protected void initData() {
        readIntentExtras();
        initTitleBar();
        requestRoleList();
    }
}
