/*
 * Shows a shop's common questions in a list and lets the user post a new question. initView shows
 * a loading dialog and calls getRequest. The reply reaches requestHandler under code 2293761, and
 * onQuestionsLoaded parses it into question and details for a StraightQuestionAdapter. Clicking
 * the woyaowen view opens a bottom dialog, and sending text of at least 7 characters calls
 * postQuestion, whose reply comes back under postQuestionWhat and is shown as a toast. Dragging or
 * flinging the list slides the woyaowen view sideways, and stopping slides it back.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.adapter.StraightQuestionAdapter;
import com.velvaria.entity.SweetNewQuestion;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.CommonTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.LoadingDialogHelper;
import com.velvaria.utils.ActivityHandler;
import app.util.UserManager;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;
import app.util.AppCache;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SweetMasterQuestionActivity extends BaseActivity {
    @BindView(R.id.question_listview)
    public ListView questionListview;
    @BindView(R.id.titlebar)
    public CommonTitleView titlebar;
    @BindView(R.id.woyaowen)
    public TextView textView;
    /**
     * Message code given to ApiClient with the post request; requestHandler matches it to route
     * the reply to showResultMessage.
     */
    private static final int postQuestionWhat = 2293762;
    /**
     * Starts as an empty instance, so onQuestionsLoaded still has an object to test if parsing
     * throws before the first reassignment.
     */
    private SweetNewQuestion question = new SweetNewQuestion();
    /**
     * Replaced, not appended to, on each successful load; the adapter receives this same list
     * reference.
     */
    private List<SweetNewQuestion.DetailsBean> details = new ArrayList<>();
    private StraightQuestionAdapter adapter;
    /**
     * The dialog and its child views are created anew on every showQuestionDialog call, and the
     * listeners read these fields, so they always point at the latest dialog.
     */
    private Dialog questionDialog;
    private EditText contentEdit;
    private TextView cancelButton, sendButton, countHint;
    private String pendingDesc;
    private boolean loadingShown;
    public static final String pageTag = SweetMasterQuestionActivity.class.getName();//页面路径地址
    /**
     * Receives network replies. The what codes here must match those passed to ApiClient in
     * getRequest and postQuestion, and msg.obj must be non-null because it is turned into a string
     * with toString.
     */
    private ActivityHandler requestHandler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2293761:
                    onQuestionsLoaded(msg.obj.toString());
                    break;
                case postQuestionWhat:
                    showResultMessage(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.straight_question_layout;
    }

    @Override
    public void initView() {
        // The title bar setup also attaches the list's scroll listener. The loading dialog shown
        // next is dismissed in onQuestionsLoaded when the load reply arrives.
        initTitleBar();
        LoadingDialogHelper.getInstance().showLoading(this, getString(R.string.tips_loadind));
        getRequest();
    }

    @OnClick({R.id.woyaowen})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.woyaowen:
                showQuestionDialog();
                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {
    }

    /**
     * 定制titlebar
     */
    private void initTitleBar() {
        titlebar.setTitle("蜜匠答疑");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        questionListview.setOnScrollListener(scrollListener);
    }
    /**
     * Slides the woyaowen view out while the list is dragged or flung, and returns it to its
     * resting position once scrolling goes idle.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            switch(scrollState){
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    propertyValuesHolderClose(textView);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    slideView(textView, true);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    slideView(textView, true);
                    break;
            }

        }
        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    } ;
    /**
     * Each slideView or propertyValuesHolderClose call stores its newly started animator here.
     */
    public ObjectAnimator translateAnimator;

    //按钮水平平移60dp，true向右，false向左
    public void slideView(View view, boolean isClose) {
        // The target is an absolute TranslationX, so repeated calls with true during a long scroll
        // keep the view at the same 60dp offset instead of pushing it further.
        float toX = isClose ? ScreenUtils.dp2px(SweetMasterQuestionActivity.this,60) : -ScreenUtils.dp2px(SweetMasterQuestionActivity.this,60);
        translateAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("TranslationX", new float[]{toX}));
        translateAnimator.setDuration(300);
        translateAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        translateAnimator.start();
    }

    /**
     * Animates TranslationX back to 0 over 300 ms, undoing any offset left by slideView.
     */
    public void propertyValuesHolderClose(View view) {
        float curTranslationX = 0;
        translateAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("TranslationX", new float[]{curTranslationX}));
        translateAnimator.setDuration(300);
        translateAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        translateAnimator.start();
    }
    /**
     * “我要提问”  弹出框
     */
    private void showQuestionDialog() {
        questionDialog = new Dialog(SweetMasterQuestionActivity.this, R.style.BackDialog);
        View inflate = LinearLayout.inflate(this, R.layout.straight_question_woyaowen_dialog, null);
        questionDialog.setContentView(inflate);
        // These views are looked up in the freshly inflated dialog layout, not in the activity,
        // because they live in the dialog.
        contentEdit = inflate.findViewById(R.id.edit_content);
        cancelButton = inflate.findViewById(R.id.quxiao);
        sendButton = inflate.findViewById(R.id.fasong);
        countHint = inflate.findViewById(R.id.dialog_content);
        // The dialog window is widened to the full screen width and anchored to the bottom edge.
        WindowManager.LayoutParams lp = questionDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(SweetMasterQuestionActivity.this);
        questionDialog.getWindow().setAttributes(lp);
        questionDialog.getWindow().setGravity(Gravity.BOTTOM);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                questionDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
               // Sends only non-blank text of at least 7 characters. Length counts whitespace, so
               // "  abc   " (8 characters) passes. The dialog closes only after a send; on
               // rejection it stays open with the typed text.
               if (StringUtils.isNotBlank(contentEdit.getText().toString())&&contentEdit.getText().length()>=7){
                   postQuestion(contentEdit.getText().toString());
                   questionDialog.dismiss();
               }else {
                   Toast.makeText(SweetMasterQuestionActivity.this, "亲，提交内容不得低于7个字~", Toast.LENGTH_SHORT).show();
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows 200 minus the current length; for example, 15 typed characters give 185.
                // The count is only displayed, not enforced here.
                countHint.setText("还可以输入"+(200-editable.length())+"字");
            }
        });
        questionDialog.show();
        // The keyboard request is delayed until after the dialog is showing.
        showKeyboardDelayed();
    }
    /**
     * 发送一个答题给蜜匠
     * @param content 问题
     */
    private void postQuestion(String content) {
        // Posts the user's uid and the question text; the reply returns through requestHandler
        // under postQuestionWhat.
        Map params = new HashMap<>();
        params.put("uid", UserManager.getUid());
        params.put("desc", content);
        ApiClient.postRequest(params, "ziying/shop-toQuestion", 1, requestHandler, postQuestionWhat, pageTag, false);
    }
    private void showKeyboardDelayed() {
        // One-shot Timer: the task waits 558 ms on the timer's own thread, asks the input method
        // to show for contentEdit, then cancels the timer so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(contentEdit, 0);
                timer.cancel();
            }
        }, 558);
    }
    /**
     * Shows the server's ret_message as a toast; a reply that is not JSON or lacks that key is
     * only logged.
     */
    private void showResultMessage(String josn) {
        try {
            JSONObject object = new JSONObject(josn);
            Toast.makeText(this, object.getString("ret_message"),Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onQuestionsLoaded(String josn) {
        try {
            // The loading dialog is dismissed first so it closes even when parsing fails. If
            // fromJson throws, question keeps its previous value.
            LoadingDialogHelper.getInstance().dismissLoading();
            question = JsonParser.getInstance().fromJson(josn, SweetNewQuestion.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (question==null)return;
        // The list is replaced only when total_count and details are both present; otherwise the
        // current list stays as it was.
        if (question.getTotal_count()==null||question.getDetails()==null)return;
        details = question.getDetails();
        // A new adapter is created and set on every successful load rather than updating the old
        // one.
        adapter = new StraightQuestionAdapter(details, this);
        questionListview.setAdapter(adapter);
    }

    /**
     * 获取蜜匠的常见的答题
     */
    private void getRequest() {
        // Requests the questions for the current shop id; the reply returns through requestHandler
        // under code 2293761.
        Map params = new HashMap<>();
        params.put("shop_id", UserManager.getShopId());
        ApiClient.getRequest(params, "ziying/shop-getQuestions", 0, requestHandler, 2293761, pageTag, false);
    }

}
