/*
 * Lets the user invite someone to a live show by phone number. The live show id, type and invitee
 * label come from the launching Intent in initView. Tapping invite checks the number, then posts
 * it to ApiClient with the show id, type and current uid. The reply returns to the handler under
 * requestCode, which closes the loading dialog and passes the body to handleInviteResponse. On
 * success, handleInviteResponse sends a broadcast whose action names the details activity, then
 * closes this page.
 */
package com.velvaria.ui.liveshow.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseNewActivity;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.UiHandler;
import com.velvaria.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//婚秀邀请页面
public class LiveShowInviteActivity extends BaseNewActivity {


    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.title)
    TextView title;

    private String zhiboId;//直播ID
    private String type;//直播类型
    private String userTypeName;//用户类型名称
    private String phoneText;//手机号码
    /**
     * Tags the invite request so its reply can be recognised. Because it is final and set from a
     * constant, it can serve as a switch case label.
     */
    public final int requestCode = 4456449;


    private UiHandler handler = new UiHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed for every message before the what check, so it closes even
            // for codes this switch ignores.
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {
                case requestCode://邀请回调
                    handleInviteResponse(msg.obj.toString());
                    break;

            }

        }
    };


    @Override
    protected int initLayout() {
        return R.layout.liveshow_invite_layout;
    }

    @Override
    protected void initView() {

        zhiboId = getIntent().getStringExtra("zhibo_id");
        // getExtras() is dereferenced directly, so the launching Intent must carry extras or this
        // line throws.
        type = getIntent().getExtras().getString("type");
        userTypeName = getIntent().getExtras().getString("user_type_name");

        // Without a type name, the title keeps the text it has in the layout.
        if (CheckUtils.isNotEmpty(userTypeName))
            title.setText("邀请" + userTypeName + ":");
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.invite})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.invite:
                if(CheckUtils.isNotEmpty(phone.getText().toString())) {
                    // A number is accepted only if it is exactly 11 characters long and differs
                    // from the signed-in user's mobile. Example: the user's own number gets the
                    // self-invite toast, while a 10-digit number belonging to someone else gets
                    // the wrong-number toast.
                    if (phone.getText().length() == 11&&!phone.getText().toString().equals(ScreenUtils.getCurrentUser().getMobile())) {
                        sendInvitation();
                    } else if(phone.getText().toString().equals(ScreenUtils.getCurrentUser().getMobile())){
                        Toast.makeText(this, "不能邀请自己", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();

                }

                break;
        }


    }

    private void sendInvitation() {
        LoadingDialogHelper.getInstance().show(this, "发送邀请中...");

        Map<String, String> map = new HashMap<>();
        map.put("zhibo_id", zhiboId);
        map.put("mobile", phone.getText().toString());
        map.put("type", type);
        map.put("uid", UserUtils.getUid());
        // The reply comes back through handler as a message whose what is requestCode, and that is
        // where the loading dialog shown above is closed.
        ApiClient.request(map, "zhibo-invitation.html", 0, handler, requestCode, "", false);

    }

    private void handleInviteResponse(String responseBody) {
        try {
            JSONObject jsobj = new JSONObject(responseBody);
            String flag = jsobj.optString("flag");
            String msg = jsobj.optString("msg");
            // A missing or empty flag produces no toast at all. Any flag other than "1" shows the
            // server message but keeps the page open.
            if (CheckUtils.isNotEmpty(flag)) {
                if("1".equals(flag)){
                    ToastUtils.show(msg,1);
                    GaudetenetApplication.getInstance().sendBroadcast(new Intent("com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity"));
                    finish();
                }else{
                    ToastUtils.show(msg,1);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, so the user gets no feedback.
            e.printStackTrace();
        }
    }
}
