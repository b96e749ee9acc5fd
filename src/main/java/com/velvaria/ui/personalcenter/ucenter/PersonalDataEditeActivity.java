/*
 * Edits one text field of the user's profile and saves it to the server. The intent's key extra
 * picks the mode: 100 edits the honours-and-title text passed as sign, and 101 edits the
 * service-standard text passed as idea. Tapping 保存 trims the input, rejects it if blank, and sends
 * it under desc or intro. The reply comes back through the handler. When the flag is 1, the screen
 * returns the text to its caller, using the mode as the result code, and finishes.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.CommonTitleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataEditeActivity extends BaseNewActivity {

    @BindView(R.id.title_bar)
    CommonTitleView titleBar;
    @BindView(R.id.et_modify)
    EditText etModify;

    private String sign = "";//签名
    private String idea = "";//服务标准态度
    /**
     * Routes only SAVE_REQUEST_WHAT messages, whose obj holds the raw reply text. Messages with
     * any other code are ignored.
     */
    private ActivityHandler handler = new ActivityHandler(this) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SAVE_REQUEST_WHAT:
                    handleSaveResponse(msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * Stays -1 until readIntentExtras runs. After that it holds the key extra, or 0 if the extra
     * is absent. Only 100 and 101 change what is shown, sent or returned.
     */
    private int mode  = -1;//所获荣誉职称 --100---  服务标准态度 --101---
    /**
     * Kept as a field so handleSaveResponse can return the exact text that was sent.
     */
    private String content = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies already queued on the handler, so handleSaveResponse does not run for them
        // after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.personal_modify_data;
    }

    @Override
    protected void initView() {
        readIntentExtras();
        setupTitleBar();

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
             // Defaults to 0 when the extra is missing. 0 matches neither mode, so the field is
             // left with no text and no hint.
             mode = intent.getIntExtra("key", 0);
            if(100 == mode){
                sign = intent.getStringExtra("sign");
                etModify.setText(sign);
                etModify.setHint("所获荣誉职称,态度要求等,20字内");
            }else if(101 == mode){
                idea = intent.getStringExtra("idea");
                etModify.setText(idea);
                etModify.setHint("说明你的服务标准态度要求等,200字内");
            }
        }
    }

    private void setupTitleBar() {
        titleBar.setTitle("编辑资料");
        titleBar.setvisible(0, 0, 0, 8);
        titleBar.setRightText("保存");
        titleBar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        titleBar.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Whitespace-only input counts as empty. Otherwise the trimmed text is stored in
                // content before sending, so the reply handler can return it.
                if (etModify.getText() == null || StringUtils2.isEmpty(etModify.getText().toString().trim())) {
                    ToastUtils.showToast("内容没有填写", 1);
                } else {
                    content = etModify.getText().toString().trim();
                    saveInfo(content);
                }
            }
        });
    }
    @Override
    protected void initData() {

    }

    /**
     * 保存
     *
     * @param content
     */
    private void saveInfo(String content) {

        Map<String, String> params = new HashMap<>();
        // uid is always sent. In a mode other than 100 or 101 no text key is added, so the request
        // carries uid alone.
        params.put("uid", UserUtils.getUid());

        if (mode == 100) {
            //所获荣誉职称,态度要求等
            params.put("desc", content);
        }
        if (mode == 101) {
            //说明你的服务标准态度要求等
            params.put("intro", content);
        }
        ApiClient.sendRequest(params, "passport-saveInfo.html", 1, handler,
                SAVE_REQUEST_WHAT, "", false);

    }

    /**
     * Message code that links the save request to its reply in the handler's switch.
     */
    private static final int SAVE_REQUEST_WHAT = 0x810001;

    private void handleSaveResponse(String obj) {

        try {

            JSONObject json = new JSONObject(obj);
            String flag = json.optString("flag");
            String message = json.optString("message");

            // The server's message is shown whether or not the save succeeded.
            if (StringUtils2.isNotEmpty(message)) {
                ToastUtils.showToast(message, 1);
            }

            // Example: a reply with flag 1 in mode 101 returns result code 101, with intro set to
            // the saved text. Any other flag, or a missing one, leaves the screen open for another
            // try.
            if (StringUtils2.isNotEmpty(flag) && flag.equals("1")) {
                Intent intent = new Intent(this, PersonalData.class);
                if(mode == 100 ){
                    intent.putExtra( "desc", content );
                }else if (mode == 101) {
                    intent.putExtra( "intro", content );
                }
                // The mode itself is the result code, so the caller can tell which field changed
                // from the code and the matching extra.
                setResult(mode, intent);
                finish();
            }
        } catch (JSONException e) {

            // Malformed JSON is logged and reported to the user, and the screen stays open.
            e.printStackTrace();
            ToastUtils.showToast("保存失败", 1);
        }
    }

}
