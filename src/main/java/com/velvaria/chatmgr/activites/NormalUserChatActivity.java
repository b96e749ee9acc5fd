/*
 * Runs a chat screen with one planner, or a group when chatType is 1. History is read from
 * WeddingPlanerMsgDbHelper into a ChatAdapter. Text, voice, GIF and picked images are sent through
 * the XmppConnection singleton, and a failed send falls back to a one-second Timer retry. A
 * "ChatNewMsg" broadcast reloads the list. Setup must run initView before initData, because
 * initData fills the adapter that initView creates. The static flags isExit and isLeaving let
 * other code close the screen or pause retries.
 */
package com.velvaria.chatmgr.activites;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.chatmgr.adapter.ChatAdapter;
import com.velvaria.chatmgr.constant.ImgConfig;
import com.velvaria.chatmgr.d3View.RecordButton;
import com.velvaria.chatmgr.d3View.expression.ExpressionListener;
import com.velvaria.chatmgr.d3View.expression.ExpressionView;
import com.velvaria.chatmgr.dao.NewMsgDbHelper;
import com.velvaria.chatmgr.dao.WeddingPlanerMsgDbHelper;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.chatmgr.util.ChatMgrUtil;
import com.velvaria.chatmgr.util.FileUtil;
import com.velvaria.chatmgr.util.ImageUtil;
import com.velvaria.chatmgr.util.Tool;
import com.velvaria.chatmgr.xmpp.XmppConnection;
import com.velvaria.entity.UserData;
import com.velvaria.permission.PermissionHelper;
import com.velvaria.permission.PermissionListener;
import com.velvaria.permission.PermissionRationale;
import com.velvaria.permission.RationaleListener;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 策划师聊天界面
 */
@ContentView(R.layout.acti_normal_user_chat)
public class NormalUserChatActivity extends ChatBaseActivity {
    /**
     * 上方title显示文字
     */
    @ViewInject(R.id.titleView)
    TextView titleView;
	@ViewInject(R.id.leftBtn)
	ImageView leftBtn;
	@ViewInject(R.id.rightBtn)
	ImageView rightBtn;
	@ViewInject(R.id.listViewNormalChatPage)
    MyListView listViewNormalChatPage;
	@ViewInject(R.id.expView)
    ExpressionView expView;
	@ViewInject(R.id.sendBtn)
    ImageView sendBtn;
	@ViewInject(R.id.msgText)
    EditText msgText;
	@ViewInject(R.id.listViewNormalChatLayout)
    LinearLayout listViewNormalChatLayout;
	@ViewInject(R.id.recordBtn)
    RecordButton recordBtn;
	@ViewInject(R.id.normal_user_chat_layout)
	FrameLayout normalUserChatLayout;
	@ViewInject(R.id.wedding_planer_info_layout)
	LinearLayout weddingPlanerInfoLayout;
	@ViewInject(R.id.headImgNormal)
	ImageView headImgNormal;
	@ViewInject(R.id.nickViewNormal)
	TextView nickViewNormal;
	@ViewInject(R.id.descViewNormal)
	TextView weddingPlanerDescView;
	@ViewInject(R.id.servicesViewNormal)
	TextView planerServices;
	@ViewInject(R.id.upsViewNormal)
	TextView upsViewNormal;
	@ViewInject(R.id.workDateNormalChatPage)
	TextView workDateNormalChatPage;
	@ViewInject(R.id.weddingPlanerPhone)
	ImageView weddingPlanerPhone;
	/**
	 * 策划师电话
	 */
	private String weddingPlanerPhoneStr;
	@ViewInject(R.id.evaluationView)
	TextView evaluationView;
	/**
	 * 表情
	 */
	@ViewInject(R.id.expBtn)
	ImageView expBtn;
	/**
	 * 更多布局
	 */
	@ViewInject(R.id.moreLayout)
	LinearLayout moreLayout;
	/**
	 * 拍照
	 */
	@ViewInject(R.id.takePicBtn)
	Button takePicBtn;
	/**
	 * 选择图片
	 */
	@ViewInject(R.id.chosePicBtn)
	Button chosePicBtn;
	@ViewInject(R.id.fileBtn)
	Button fileBtn;
	/**
	 * 加载地址(定位)
	 */
	@ViewInject(R.id.adrBtn)
	Button adrBtn;
	@ViewInject(R.id.moreBtn)
	ImageView moreBtn;
	/**
	 * 百度地图定位
	 */
	public LocationClient mLocationClient;
    /**
     * Conversation key: it selects the stored messages, the unread record, the planner info entry
     * and the XMPP receiver.
     */
    private String userName;
    private String chatName;
    /**
     * Holds the messages oldest first; initData replaces it wholesale and pull-to-refresh inserts
     * older rows at its front.
     */
    private List<ChatItem> chatItems = new ArrayList<ChatItem>();
    private UpMessageReceiver mUpMessageReceiver;
    //这里设置单聊
    private int chatType = 0;
    private Map<String, UserData> userDataMap;
    
    private ChatAdapter adapter;
    /**
     * Last audio path reported by the record button; it is reassigned on each finished recording.
     */
    private String path = "";
    /**
     * Checked on every retry tick: while true, the tick still counts toward the limit but sends
     * nothing.
     */
    public static boolean isLeaving = false;

    /**
     * Created with the no-argument constructor during field initialization, so it posts to the UI
     * thread's looper. That lets the background refresh thread hand list work back to the UI.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // What 0 is the pull-to-refresh signal sent by the worker thread in initView.
            if(msg.what==0){
                listViewNormalChatPage.onRefreshComplete();
                // The current row count minus one is the offset into stored history, so the query
                // returns messages older than those already shown.
                List<ChatItem> moreChatItemsList = WeddingPlanerMsgDbHelper.getInstance(getApplicationContext()).getChatMsgMore(listViewNormalChatPage.getCount()-1, userName);
                // Inserting at index i keeps the older batch in its own order ahead of the current
                // items; e.g. three older rows land at positions 0, 1 and 2 and push the existing
                // ones down.
                for(int i=0;i<moreChatItemsList.size();i++){
                    chatItems.add(i,moreChatItemsList.get(i));
                }

                // The adapter is refilled from chatItems rather than appended to, so it mirrors
                // the list exactly.
                adapter.clear();
                adapter.addAll(chatItems);
                adapter.notifyDataSetChanged();
            }
        }

    };
    /**
     * One-shot flag set elsewhere; onResume clears it and closes this screen.
     */
    public static boolean isExit = false;
    @Injection
    LoginServices loginServices;
    private String userChatNickName;


    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
    	// The map SDK is initialized before the LocationClient below is built.
    	SDKInitializer.initialize(this.getApplicationContext());
        setRightSlipdingClose();
        chatName = getIntent().getStringExtra("chatName");
        userName = getIntent().getStringExtra("userName");
        chatType = getIntent().getIntExtra("chatType",0);
        // The cast assumes the sender put a HashMap; the map goes to the adapter and may be null
        // when the extra is absent.
        userDataMap = (HashMap<String, UserData>) getIntent().getSerializableExtra("userDataMap");
        userChatNickName = UserUtil.getNickName();
        // initView must run first: it creates the adapter and registers the receiver that initData
        // and later broadcasts depend on.
        initView();
        initData();

        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // GPS on, bd09ll coordinates, one scan every 1000 ms; the client only runs after adrBtn
        // starts it, and onDestroy stops it.
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
		normalUserChatLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// 软键盘弹出时隐藏策划师信息
				if (normalUserChatLayout.getRootView().getHeight() - normalUserChatLayout.getHeight() > 100) {
					weddingPlanerInfoLayout.setVisibility(View.GONE);
				} else {
					weddingPlanerInfoLayout.setVisibility(View.VISIBLE);
				}
			}
		});
        
    }

    @Override
	public void releaseMemory() {

	}

    /**
     * Removes this conversation's unread record and then broadcasts "ChatNewMsg" so other
     * listeners can refresh their counts.
     */
    private void clearMsgCount(){
        NewMsgDbHelper.getInstance(getApplicationContext()).delNewMsg(userName);
        GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
    }

    protected void initData(){
        initWeddingPlanerInfo();
        // Reloads the full stored history, discarding anything older that pull-to-refresh had
        // merged in.
        chatItems = WeddingPlanerMsgDbHelper.getInstance(getApplicationContext()).getChatMsg(userName);
        adapter.clear();
        adapter.addAll(chatItems);
        // Selects a position past the last row so the view lands at the newest message.
        listViewNormalChatPage.setSelection(adapter.getCount()+1);
    }



    protected void initView() {

        // The adapter gets the peer's user name, display name and user map so it can render both
        // sides of the conversation.
        adapter = new ChatAdapter(getApplicationContext(),userName,chatName,userDataMap);
		listViewNormalChatPage.setAdapter(adapter);

        listViewNormalChatPage.setonRefreshListener(new MyListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The one-second pause runs off the UI thread, then message 0 makes the handler do
                // the database read and list update.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(0);
                    }
                }).start();
            }
        });
		// Tapping any message closes the keyboard, the more panel and the expression panel
		// together.
		listViewNormalChatPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg1, long arg2) {
			    ScreenUtils.hideKeyboard(NormalUserChatActivity.this);
                moreLayout.setVisibility(View.GONE);
				expView.setVisibility(View.GONE);
			}
		});
		
		msgText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				expView.setVisibility(View.GONE);
			}
		});

		msgText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty field turns sendBtn into the voice toggle, and any text turns it into
				// send; onClick relies on the same emptiness test.
				if ("".equals(msgText.getText().toString())) {
					sendBtn.setImageResource(R.drawable.icon_voice);
				} else {
					sendBtn.setImageResource(R.drawable.icon_send_w);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

        /**
         * 录音完成监听处理
         */
		recordBtn.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
			@Override
			public void onFinishedRecord(String audioPath, int time) {
				// The audio file is sent as Base64 under "imgData", with the file name as the
				// message body.
				path = audioPath;
				
				if (path != null) {
					try {
						XmppConnection.getInstance().sendMsgWithParms(FileUtil.getFileName(path), new String[] { "imgData",
								"fromNickName" }, new Object[] { ImageUtil.getBase64StringFromFile(path), userChatNickName },chatType);
					} catch (Exception e) {
						// If the immediate send throws, the message name, keys and values go to
						// the timed retry instead.
						autoSendIfFail(FileUtil.getFileName(path), new String[] { "imgData",
								"fromNickName", "userChatImage" }, new Object[] { ImageUtil.getBase64StringFromFile(path), userChatNickName });
						e.printStackTrace();
					}
				} else {
					Tool.initToast(NormalUserChatActivity.this, "发送失败");
				}
			}
		});
		
		// Binding the edit text lets the panel write inserted expressions into the message field.
		expView.setEditText(msgText);
		expView.setGifListener(new ExpressionListener() {

			@Override
			public void clickGif(String gifName) {
				//点击表情监听到处理办法
				try {
					// A GIF is sent by name as the message body; a failure here is only logged and
					// is not retried.
					XmppConnection.getInstance().sendMsgWithParms(gifName,new String[] { "fromNickName" },
							new Object[] {  userChatNickName },chatType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
        mUpMessageReceiver = new UpMessageReceiver();
        // Registered here and unregistered in onDestroy; each "ChatNewMsg" broadcast reloads the
        // list via initData.
        registerReceiver(mUpMessageReceiver, new IntentFilter("ChatNewMsg"));
        // Points the shared connection at this conversation so sends go to userName with this chat
        // type.
        XmppConnection.getInstance().setRecevier(userName,chatType);

    }
    @Override
    protected void onResume() {
        super.onResume();
        msgText.clearFocus();
        // The flag is reset before finishing so it closes only this one screen.
        if(isExit){
            isExit = false;
            finish();
        }
    }

    private class UpMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // "LeaveRoom" closes the screen; any other action reloads the history from the
            // database.
            if(intent.getAction().equals("LeaveRoom")){
                finish();
            }else{
                initData();
            }
        }
    }
	/**
	 * 初始化策划师信息
	 */
    private void initWeddingPlanerInfo() {

        nickViewNormal.setText(chatName);
        // Planer info is cached process-wide per user name, and every field below is read from
        // that cached entry.
        if(GaudetenetApplication.planerInfoMap.get(userName)!=null){
            Log.e("com.example.chat", GaudetenetApplication.planerInfoMap + "====userName===" + userName);
            Log.e("com.example.chat", GaudetenetApplication.planerInfoMap.get(userName) + "====userName===" + userName);
            weddingPlanerDescView.setText(GaudetenetApplication.planerInfoMap.get(userName).getDesc());
            planerServices.setText(GaudetenetApplication.planerInfoMap.get(userName).getServices()+"个");
            upsViewNormal.setText(GaudetenetApplication.planerInfoMap.get(userName).getUps());
            setWeddingPlanerIcon();
            workDateNormalChatPage.setText("("+GaudetenetApplication.planerInfoMap.get(userName).getWorkDate()+"年工作经验)");
            // For type "1" the title and the evaluation link are hidden.
            if("1".equals(GaudetenetApplication.planerInfoMap.get(userName).getType())){
            	titleView.setVisibility(View.INVISIBLE);
        		evaluationView.setVisibility(View.INVISIBLE);
            }
        }else{
        	// On a cache miss the info is loaded, and the callback re-runs this method so the
        	// cached branch fills the views once the entry exists.
        	GaudetenetApplication.loadPlanerInfo(StringUtil.getUserId(), userName, new ShareCallback() {
				
				@Override
				public void callBack(Map<String, Object> data) {
					initWeddingPlanerInfo();
				}
			}, null);
        }
    }
    /**
     * 设置策划师头像信息
     */
    private void setWeddingPlanerIcon() {
        // A non-empty icon URL is loaded into the header at a size from ToastUtil.dip2px(100);
        // otherwise ImgConfig chooses the head image from the user name.
        String iconStr = GaudetenetApplication.planerInfoMap.get(userName).getIcon();
        if(StringUtil.isNotEmpty(iconStr)) {
        	ImageLoader2.displayImage(ToastUtil.dip2px(100), headImgNormal, iconStr,null);
        }else{
        	 ImgConfig.showHeadImg(userName,headImgNormal);
        }
    }
    
    /**
     * 发送消息失败后，每隔1秒重试发送，超过8次提示发送失败
     *
     */
    public void autoSendIfFail(final String msg){
        // Shows a sending notice, then retries on a Timer thread: first tick after 1000 ms, then
        // every 1000 ms.
        Tool.initToast(GaudetenetApplication.getInstance(),"发送中..");
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            // The counter belongs to this task, so every failed message has its own limit.
            int count = 0;
            @Override
            public void run() {
                try {
                    count++;
                    if (!isLeaving) {
                        // The receiver is set again before each attempt because other screens can
                        // repoint the shared connection meanwhile.
                        XmppConnection.getInstance().setRecevier(userName, chatType);
                        XmppConnection.getInstance().sendMsgWithParms(msg, new String[] {
                         "fromNickName" }, new Object[] {userChatNickName },chatType);
                          // Cancelling on success stops further ticks; a throwing send skips this
                          // and the next tick tries again.
                          timer.cancel();

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }finally{
                    Log.e("muc", "autosend      " + count);
                    // Runs after every tick whether it succeeded or not. Ticks 1 to 8 keep going,
                    // and the ninth tick, about 9 s in, shows the failure notice and cancels.
                    if(count > 8){
                        Tool.initToast(GaudetenetApplication.getInstance(),"发送失败");
                        timer.cancel();
                    }
                }
            }
        }, 1000, 1000);

    }
    /**
     * Same timed retry as the text-only overload, but it sends the caller's own keys and values,
     * as used for voice and image payloads.
     */
    public void autoSendIfFail(final String msg,final String[] s,final Object[] obj){
        Tool.initToast(GaudetenetApplication.getInstance(),"发送中..");
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int count = 0;
            @Override
            public void run() {
                try {
                    count++;
                    if (!isLeaving) {
                        XmppConnection.getInstance().setRecevier(userName, chatType);
                        XmppConnection.getInstance().sendMsgWithParms(msg, s, obj,chatType);
                        timer.cancel();

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }finally{
                    Log.e("muc", "autosend      " + count);
                    if(count > 8){
                        Tool.initToast(GaudetenetApplication.getInstance(),"发送失败");
                        timer.cancel();
                    }
                }
            }
        }, 1000, 1000);

    }

    
    
    /**
     * 选图片
     */
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {  
            switch (requestCode) {    
                // Request code 3 is used by both picture paths: the album picker directly and the
                // camera picker after permission is granted.
                case 3: 
    		        String imgName = data.getStringExtra("imgName");
                    String base64String = data.getStringExtra("base64String");     
                    // The picker returns the image name and its Base64 data; with no name, nothing
                    // is sent.
                    if (imgName != null) {
                        try {
                            XmppConnection.getInstance().sendMsgWithParms(imgName, new String[] { "imgData",
                                    "fromNickName" }, new Object[] { base64String,userChatNickName },chatType);
                        } catch (Exception e) {
                            // The same name and payload are queued for the one-second retry when
                            // the direct send throws.
                            autoSendIfFail(imgName, new String[] { "imgData",
                                    "fromNickName" }, new Object[] { base64String,userChatNickName });
                            e.printStackTrace();
                        }
                    }
                
                default: 
                    break;   
	        }   
        }    
    }
    
    /**
     * 按钮点击监听处理。sendBtn-发送文字或切换录音，expBtn-表情面板切换，moreBtn-更多布局切换，
     * takePicBtn-拍照，chosePicBtn-选择系统相册图片
     */
    @OnClick({R.id.rightBtn, R.id.leftBtn,R.id.expBtn,R.id.moreBtn,R.id.msgText,
    	R.id.sendBtn,R.id.takePicBtn,R.id.chosePicBtn, R.id.weddingPlanerPhone, R.id.listViewNormalChatLayout, R.id.evaluationView,R.id.adrBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightBtn:
                Intent intent = new Intent();
                //这里判断是小组还是单人（暂时只对单人 和小组）
                if(chatType == 0){
                    intent.putExtra("username", userName);
                    startActivity(intent);
                }else if(chatType==1){
                    intent.putExtra("roomName", chatName);
                    startActivity(intent);
                }
                break;
            case R.id.leftBtn:
                finish();
                break;
            case R.id.evaluationView:
            	// Opens the planner's evaluation screen for this conversation's user name.
            	Intent mIntent = new Intent();
            	mIntent.setClass(getApplicationContext(), PlanerEvaluationActivity.class);
            	mIntent.putExtra("userName", userName);
            	startActivity(mIntent);
            	break;
            case R.id.weddingPlanerPhone:
            	//获取策划师电话
            	if (StringUtil.hasEntries(GaudetenetApplication.planerInfoMap) &&
            			GaudetenetApplication.planerInfoMap.get(userName)!=null &&StringUtil.isNotEmpty(GaudetenetApplication.planerInfoMap.get(userName).getTelPhone())) {
            		UserUtil.callPhone(this, GaudetenetApplication.planerInfoMap.get(userName).getTelPhone());
            	}
            	break;
            case R.id.listViewNormalChatLayout:
            	ScreenUtils.hideKeyboard(this);
            	break;
            case R.id.expBtn:
            	// The expression and more panels are mutually exclusive, and showing either one
            	// hides the keyboard first.
            	if (expView.getVisibility()==View.GONE) {
            		ScreenUtils.hideKeyboard(this);
                    expView.setVisibility(View.VISIBLE);
                    moreLayout.setVisibility(View.GONE);
				}else{
					expView.setVisibility(View.GONE);
				}
            	
            	// If voice mode is on, the expression button also switches back to the text field,
            	// and the send icon is chosen by whether text is present.
            	if (msgText.getVisibility() == View.GONE) {
            		//切换图片为键盘
                    msgText.setVisibility(View.VISIBLE);
                    recordBtn.setVisibility(View.GONE);
                    //如果未输入文字，则为声音，如果输入了就为发送按钮
                    if ("".equals(msgText.getText().toString())) {
                        sendBtn.setImageResource(R.drawable.icon_voice);
                    } else {
                        sendBtn.setImageResource(R.drawable.icon_send_w);
                    }
                }
            	break;
            case R.id.moreBtn:
            	if (moreLayout.getVisibility()==View.GONE) {
            		ScreenUtils.hideKeyboard(this);
            		moreLayout.setVisibility(View.VISIBLE);
            		expView.setVisibility(View.GONE);
				}else{
					moreLayout.setVisibility(View.GONE);
				}
            	break;
            case R.id.msgText:
            	expView.setVisibility(View.GONE);  
            	// Keeps the newest message visible while the user starts typing.
            	listViewNormalChatPage.setSelection(adapter.getCount());
            	break;
            case R.id.sendBtn:
            	//判断是否登陆
            	if (ChatMgrUtil.checkChatUserLogined()) {
            		String msg = msgText.getText().toString();
            		if (StringUtil.isNotEmpty(msg)) {
							try {
								XmppConnection.getInstance().sendMsgWithParms(msg, new String[] { "fromNickName" },
										new Object[] { userChatNickName }, chatType);
							} catch (Exception e) {
								autoSendIfFail(msg);
								e.printStackTrace();
							}
							// The field is cleared even when the send throws, because the retry
							// task keeps its own copy of msg.
							msgText.setText("");
					} else {
						//录音功能
						if (recordBtn.getVisibility() == View.GONE) {
							// Voice mode is not switched here: requesting RECORD_AUDIO with code
							// 100 leads to onPermissionSucceed, which hides the text field and
							// shows the record button.
							PermissionHelper.with(this).requestCode(100).permission(new String[] { Manifest.permission.RECORD_AUDIO }).rationale(new RationaleListener() {
								@Override
								public void showRequestPermissionRationale(int requestCode, PermissionRationale rationale) {
									PermissionHelper.rationaleDialog(NormalUserChatActivity.this, rationale).show();
								}
							}).send();
							return;
						}
						// When the record button is already showing, tapping sendBtn switches back
						// to keyboard mode.
						if (msgText.getVisibility() == View.GONE) {
							// 切换图片为键盘
							msgText.setVisibility(View.VISIBLE);
							recordBtn.setVisibility(View.GONE);
							sendBtn.setImageResource(R.drawable.icon_voice);
						}
					}
            	}
            	break;
            case R.id.takePicBtn:
            	// Camera permission uses code 500; the picker opens only after onPermissionSucceed
            	// grants it.
            	PermissionHelper.with(this).requestCode(500).permission(new String[] { Manifest.permission.CAMERA }).rationale(new RationaleListener() {
					@Override
					public void showRequestPermissionRationale(int requestCode, PermissionRationale rationale) {
						PermissionHelper.rationaleDialog(NormalUserChatActivity.this, rationale).show();
					}
				}).send();
            	break;
            case R.id.chosePicBtn:
            		Intent picIntent = new Intent();
            		// Auto-send is set before launching, so the picked image comes back as a
            		// ready-to-send Base64 result under request code 3.
            		CropImageActivity.isAutoSend = true;
            		picIntent.setClass(this, PicSrcPickerActivity.class);
            		// Type 2 opens the album here, and type 1 is used after the camera grant.
            		picIntent.putExtra("type", 2);
            		startActivityForResult(picIntent, 3);
            	break;
            case R.id.adrBtn:
            	// Starts periodic location scans with the options set in onPreOnCreate.
            	mLocationClient.start();
            	break;
            default:
                break;
        }
    }
    /**
     * Results reach this listener only through PermissionHelper in onRequestPermissionsResult.
     * Both request codes branch the same way: a permanent denial opens the settings dialog with
     * the same code.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
		@Override
		public void onPermissionFailed(int requestCode, List<String> deniedPermissions) {
			if (requestCode == 500) {
				if (PermissionHelper.hasAlwaysDeniedPermission(NormalUserChatActivity.this, deniedPermissions)) {
					PermissionHelper.defaultSettingDialog(NormalUserChatActivity.this, 500).show();

				}
			} else if (requestCode == 100) {
				if (PermissionHelper.hasAlwaysDeniedPermission(NormalUserChatActivity.this, deniedPermissions)) {
					PermissionHelper.defaultSettingDialog(NormalUserChatActivity.this, 100).show();
				}
			}
		}

		@Override
		public void onPermissionSucceed(int requestCode, List<String> grantPermissions) {
			// Code 100 is the microphone grant: it switches to voice mode, hides the keyboard by
			// the field's window token and shows the keyboard icon.
			if (requestCode == 100) {
				msgText.setVisibility(View.GONE);
				recordBtn.setVisibility(View.VISIBLE);
				ScreenUtils.hideKeyboardByToken(NormalUserChatActivity.this,msgText.getWindowToken());
				sendBtn.setImageResource(R.drawable.icon_keyboard);
			} else if (requestCode == 500) {
				Intent picIntent = new Intent();
				CropImageActivity.isAutoSend = true;
				picIntent.setClass(NormalUserChatActivity.this, PicSrcPickerActivity.class);
				picIntent.putExtra("type", 1);
				startActivityForResult(picIntent, 3);
			}
		}
	};
	@Override
	protected void onDestroy() {
        // Stops location scanning started by adrBtn.
        mLocationClient.stop();
        // Player stop and unregister sit in one try block, so a failure there does not skip
        // clearing the unread count below.
        try{
        	adapter.mping.stop();
	        if(GaudetenetApplication.getInstance()!=null)
	        unregisterReceiver(mUpMessageReceiver);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Runs after the receiver is unregistered, so its own "ChatNewMsg" broadcast does not
        // reload this closing screen.
        clearMsgCount();
        finish();
        super.onDestroy();
    }
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the system result to PermissionHelper, which calls mPermissionListener with the
		// matching request code.
		PermissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults,mPermissionListener);
	}
}
