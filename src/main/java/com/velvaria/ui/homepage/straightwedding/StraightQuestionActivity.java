/*
 * Shows a shop's question list and lets the user ask a new question. Questions passed in the
 * intent fill the main adapter. A header view inflated here holds the replies list, which
 * loadReplies fills from a request keyed by the current shop's id, switching between a replies
 * layout and an empty placeholder. Tapping R.id.woyaowen opens a bottom dialog whose send button
 * posts the typed text with the anonymous flag through postQuestion, which only shows a toast on
 * success.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.adapter.QuestionAdapter;
import com.velvaria.adapter.StraightQuestionReplyAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.StraightQestionReply;
import com.velvaria.entity.StraightQuestion;
import com.velvaria.entity.task.StraightQuestionReplyTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;
import app.util.UserManager;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 提问界面
 */
@ContentView(R.layout.straight_question_layout)
public class StraightQuestionActivity extends BaseActivity {

    //提问listview
    @ViewInject(R.id.question_listview)
    MyListView questionListView;


    @Override
    public void releaseMemory() {
    }


    /**
     * Taken from the "question" intent extra; it may be null or empty, which onPreOnCreate handles
     * with an empty list.
     */
    private ArrayList<StraightQuestion> questions;

    private QuestionAdapter questionAdapter;

    private View replyHeaderView;//回答的Header
    private View footerView;//提问回答的footerview
    /**
     * Holds the list returned by the most recent successful loadReplies.
     */
    private List<StraightQestionReply> replies;//回答

    private LinearLayout haveRepliesLayout;//当有回答的时候，需要显示的
    private LinearLayout noRepliesLayout;//当没有回答的显示
    private MyListView replyListView;//回答的listview
    private StraightQuestionReplyAdapter replyAdapter;

    /**
     * The dialog and its views are rebuilt by each showAskDialog call; postQuestion reads
     * contentEdit from the latest one.
     */
    private Dialog askDialog;
    private EditText contentEdit;
    private TextView cancelButton;
    private TextView sendButton;

    private LinearLayout anonymousLayout;//匿名
    private ImageView anonymousImage;


    private TextView countText;
    /**
     * Survives across dialogs while the activity lives. Each new dialog shows its value, and
     * postQuestion sends it as "1" or "0".
     */
    private boolean isAnonymous;//是否是匿名

    private String pendingText;

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        //接受数据
        questions= (ArrayList<StraightQuestion>) this.getIntent().getExtras().getSerializable("question");

        //回答的header
        replyHeaderView= LayoutInflater.from(this).inflate(R.layout.straight_question_reply_layout,null);
        haveRepliesLayout= (LinearLayout) replyHeaderView.findViewById(R.id.have_layout);//有回答的layout
        noRepliesLayout= (LinearLayout) replyHeaderView.findViewById(R.id.no_layout);//没有回答的layout

        replyListView= (MyListView) replyHeaderView.findViewById(R.id.tiwen_listview);//回答

        //回答的尾部view
        footerView=LayoutInflater.from(this).inflate(R.layout.sstraight_question_footer_view,null);

        // The header and footer are added before setAdapter, because ListView on older Android
        // versions throws if a header is added after the adapter is set.
        this.questionListView.addHeaderView(replyHeaderView);
        this.questionListView.addFooterView(footerView);

        //数据展示

        if(StringUtil.isNotEmpty(questions)){
            // With no questions an empty adapter is set, so the reply header and the footer
            // still show.
            questionAdapter=new QuestionAdapter(questions,this);
            questionListView.setAdapter(questionAdapter);
        }else{
            questionAdapter=new QuestionAdapter(new ArrayList<StraightQuestion>(),this);
            questionListView.setAdapter(questionAdapter);
        }

        //加载回答的数据
        loadReplies();

    }
    @OnClick({R.id.back,R.id.woyaowen})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.woyaowen:
                //显示提问dialog
                this.showAskDialog();

                break;
        }
    }

    /**
     * 显示提问Dialog
     */
    private void showAskDialog() {

        // A new Dialog is created on every open rather than reused.
        askDialog = new Dialog(this, R.style.BackDialog);
        View view = LinearLayout.inflate(this, R.layout.straight_question_woyaowen_dialog, null);
        askDialog.setContentView(view);

        contentEdit = (EditText) view.findViewById(R.id.edit_content);//内容的edittext
        cancelButton = (TextView) view.findViewById(R.id.quxiao);//取消按钮
        sendButton= (TextView) view.findViewById(R.id.fasong);//发送
        anonymousLayout= (LinearLayout) view.findViewById(R.id.isNiming);//是否是匿名
        anonymousImage= (ImageView) view.findViewById(R.id.niming_image);//勾选按钮
        // The checkbox image starts from the current isAnonymous value, so a choice made in an
        // earlier dialog carries over.
        anonymousImage.setImageResource(isAnonymous ? R.drawable.xz02 : R.drawable.xz01);
        countText= (TextView) view.findViewById(R.id.dialog_content);//还可以输入

        //屏幕占满
        WindowManager.LayoutParams lp = askDialog.getWindow().getAttributes();
        // The dialog is widened to the full screen width and anchored to the bottom.
        lp.width = ScreenUtils.getScreenWidth((Context) this);
        askDialog.getWindow().setAttributes(lp);
        askDialog.getWindow().setGravity(Gravity.BOTTOM);

        //取消
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });

        //发送
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content=contentEdit.getText().toString();
                if(StringUtil.isNotEmpty(content)){//内容不为空

                    // postQuestion is called before dismiss and builds its request from
                    // contentEdit's current text.
                    postQuestion();//提交提问

                    askDialog.dismiss();
                }else{
                    Toast.makeText(StraightQuestionActivity.this,"您还没有输入文字,请提问",Toast.LENGTH_SHORT).show();
                }

            }
        });
        //匿名
        anonymousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous flag toggles only when checkLogin returns true; otherwise the tap
                // changes nothing.
                if(StringUtil.checkLogin()){


                    if(isAnonymous){//匿名

                        isAnonymous=false;
                        anonymousImage.setImageResource(R.drawable.xz01);
                    }else {//非匿名

                        isAnonymous=true;
                        anonymousImage.setImageResource(R.drawable.xz02);
                    }
                }
            }
        });
        //edittext输入文本变化的监听
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //还可以输入多少字
                countText.setText("还可以输入"+(200-s.length())+"字");
            }
        });
        askDialog.show();

        // The keyboard is requested only after the dialog is showing.
        showKeyboardDelayed();

    }

    /**
     * 延时弹出软键盘
     */
    private void showKeyboardDelayed() {
        // The Timer fires once after 558 ms, shows the soft keyboard for contentEdit, then cancels
        // itself so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager immInputMethodManager = (InputMethodManager)contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                immInputMethodManager.showSoftInput(contentEdit, 0);
                timer.cancel();
            }
        }, 558l);
    }


    public void loadReplies(){

        // Codes other than -1 and 0 are ignored by this handler.
        StraightQuestionReplyTask straightQuestionReplyTask=new StraightQuestionReplyTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                StraightQuestionReplyTask task=(StraightQuestionReplyTask) msg.obj;
                switch (task.isDataExist()){
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        replies=task.getStraightQestionReplies();
                        // A non-empty list shows the replies layout with a new adapter; a null or
                        // empty list shows the placeholder instead.
                        if(StringUtil.isNotEmpty((Collection) replies)){//有回答，需要显示回答的数据

                            haveRepliesLayout.setVisibility(View.VISIBLE);
                            noRepliesLayout.setVisibility(View.GONE);

                            replyAdapter=new StraightQuestionReplyAdapter(replies,StraightQuestionActivity.this);
                            replyListView.setAdapter(replyAdapter);
                        }else{//没有回答，显示没有回答的提示层

                            noRepliesLayout.setVisibility(View.VISIBLE);
                            haveRepliesLayout.setVisibility(View.GONE);

                        }

                        break;
                }
            }
        }, 1);


        try {
            // Replies are requested for the current shop's id; an exception is only printed,
            // leaving the header in its layout state.
            straightQuestionReplyTask.sendRequest("shop-getmessage.html", 1, new String[]{"shop_id"}, new Object[]{UserManager.getCurrentShop().getShopId()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交问题
     */
    public void postQuestion(){

        StraightQuestionReplyTask straightQuestionReplyTask=new StraightQuestionReplyTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                StraightQuestionReplyTask task=(StraightQuestionReplyTask) msg.obj;
                switch (task.isDataExist()){
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        // Success only shows a toast; the replies are not reloaded.
                        Toast.makeText(StraightQuestionActivity.this,"发送成功,用户正在审核",Toast.LENGTH_SHORT).show();

                        break;
                }
            }
        }, 1);


        try {
            // The question text is sent as "title", with anonymous set to "1" or "0" from
            // isAnonymous.
            straightQuestionReplyTask.sendRequest("shop-addmessage.html", 1, new String[]{"shop_id","uid","title","anonymous"}, new Object[]{UserManager.getCurrentShop().getShopId(),UserUtil.getUid(),contentEdit.getText().toString(),isAnonymous?"1":"0"}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
