/*
 * Shows the chat conversation list for wedding planners and their clients. onPreOnCreate may log
 * the user into the chat account first. It then calls initViews, which wires the list and
 * registers a receiver for the "ChatNewMsg" broadcast, and then loadData. For a planner user,
 * conversations come from the local message database, and their usernames are joined into
 * chatUserIds to fetch profiles into userDataMap. For other users, each planner returned by the
 * server becomes a type-0 ChatItem. Every "ChatNewMsg" broadcast reruns loadData, and onDestroy
 * unregisters the receiver.
 */
package com.velvaria.ui.homepage.findbusinesser;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.activites.NormalUserChatActivity;
import com.velvaria.chatmgr.activites.WeddingPlanerChatActivity;
import com.velvaria.chatmgr.adapter.MsgAdapter;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.chatmgr.dao.NewMsgDbHelper;
import com.velvaria.chatmgr.dao.WeddingPlanerMsgDbHelper;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.chatmgr.util.ChatMgrUtil;
import com.velvaria.utils.AppConfig;
import com.velvaria.entity.UserData;
import com.velvaria.entity.WeddingPlaner;
import com.velvaria.entity.task.GetWeddingPlanersTask;
import com.velvaria.entity.task.RequestUserListTask;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.UserManager;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 婚礼策划师会话列表
 */
@ContentView(R.layout.acti_msg)
public class WeddingPlannerMainActivity extends BaseActivity {
	/**
	 * 当前婚礼策划师
	 */
	public static WeddingPlaner currentPlaner;
	@ViewInject(R.id.emptyView)
	TextView emptyView;

	/**
	 * 消息列表view
	 */
	@ViewInject(R.id.common_view_page_layout)
	ListView chatListView;

	/**
	 * 所有的会话对象
	 */
	public List<ChatItem> chatItems = new ArrayList<ChatItem>();
	private Map<String,ChatItem> chatItemMap = new HashMap<String,ChatItem>();

	/**
	 * Created in initViews with userDataMap, and refilled from chatItems by refreshChatList.
	 */
	private MsgAdapter msgAdapter;
	
	/** 策划师列表，以及按用户id保存的用户数据 **/
	private List<WeddingPlaner> planers= new ArrayList<WeddingPlaner>();
	/**
	 * Filled by loadUserData, keyed by UserData.getUid(). A uid returned again overwrites its
	 * earlier entry. The whole map is also handed to WeddingPlanerChatActivity.
	 */
	public Map<String,UserData> userDataMap = new HashMap<String,UserData>();
	
	private WeddingPlanerMsgDbHelper msgDbHelper;
	private MsgRefreshReceiver msgReceiver;

	EditText searchInput;
	@ViewInject(R.id.searchImg)
	ImageView searchImage;

	/**
	 * 所有发送过消息的用户，逗号分隔
	 */
	private String chatUserIds;
	@Injection
	LoginServices loginService;

	@OnClick({ R.id.fanhui})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		default:
			break;

		}
	}

	/**
	 * 刷新消息列表
	 */
	private void refreshChatList() {
		// Rebuilds the adapter's rows from whatever chatItems holds now. It must run after
		// initViews, which creates msgAdapter.
		msgAdapter.clear();
		msgAdapter.addAll(chatItems);
		// With zero rows the list is set to GONE; emptyView is not changed here.
		if(msgAdapter.getCount()==0){
			chatListView.setVisibility(View.GONE);
		}else{
			chatListView.setVisibility(View.VISIBLE);
		}
		if (msgAdapter!=null) {
			msgAdapter.notifyDataSetChanged();;
		}
	}

	/**
	 * Sends chatUserIds to the server as "uid" and merges the returned profiles into userDataMap.
	 * The handler is bound to the main looper, so its fields and views are touched on the UI
	 * thread. executeRefresh decides whether the list is redrawn afterwards.
	 */
	private void loadUserData(final boolean executeRefresh){
		RequestUserListTask task1 = new RequestUserListTask(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismissLoading();
				RequestUserListTask task =(RequestUserListTask)msg.obj;
				// isDataExist() selects the outcome: -1 shows the no-service toast, 0 is success,
				// and any other value shows the network toast.
				switch (task.isDataExist()) {
				case -1:
					ToastUtil.showToast("婚礼策划师暂未服务，请联系客服",1);
					break;
				case 0://成功
					// The success branch only continues when Utils.isEmpty reports getError() as
					// not empty. Otherwise the map is not filled and the list is not redrawn.
					if(!Utils.isEmpty(task.getError())){
						List<UserData> userDatas = task.getUserDatas();
						if(StringUtil.isNotEmpty(userDatas)){
							for (UserData data : userDatas) {
								userDataMap.put(data.getUid(), data);
							}
						}
						if(executeRefresh) {
							if(StringUtil.isNotEmpty(chatItems)) {
								for (ChatItem chatItem : chatItems) {
									if(StringUtil.isNotEmpty(userDataMap)) {
										UserData data = userDataMap.get(chatItem.getWhos());
									}
								}
							}
							refreshChatList();
						}
					}
					break;
				default:
					ToastUtil.showToast("网络异常",1);
					break;
				}
			}
		},2);
		// Exceptions thrown before a response arrives skip the handler, so the loading dialog and
		// the toast are handled here for them.
		try {
			// uid carries the comma-joined usernames, for example "u1,u2".
			task1.sendRequest("data-user.html", 2, new String[]{"uid"}, new Object[]{chatUserIds}, null);
		} catch (HttpException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissLoading();
			ToastUtil.showToast("网络异常",1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissLoading();
			ToastUtil.showToast("网络异常",1);
		} catch (BaseException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissLoading();
			ToastUtil.showToast("网络异常",1);
		}
	}
	
	private void loadChatUserIds(){
		 // Replaces chatItems with the rows from the planner message database, then joins their
		 // trimmed usernames. For example, " u1 " and "u2" give "u1,u2": a comma is added only
		 // once chatUserIds is no longer "". With no rows, chatUserIds stays "".
		 chatItems = msgDbHelper.getLastMsg();
		 chatUserIds = "";
		if(StringUtil.isNotEmpty(chatItems)){
			for (ChatItem chatItem : chatItems) {
			   if(!"".equals(chatUserIds))
			     chatUserIds += ",";
			   chatUserIds+= chatItem.getUsername().trim();
			}
		}
	}
	
	/**
	 * Must run before loadData. It creates msgDbHelper, which loadChatUserIds uses, and
	 * msgAdapter, which refreshChatList uses.
	 */
	public void initViews() {
		msgDbHelper=WeddingPlanerMsgDbHelper.getInstance(this);
		msgAdapter=new MsgAdapter(this, userDataMap);
		chatListView.setAdapter(msgAdapter);
		
		chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			    // Taps do nothing unless the chat user is logged in.
			    if (ChatMgrUtil.checkChatUserLogined()) {
					// The item comes from the adapter, so it matches the clicked row.
					ChatItem item=msgAdapter.getItem(position);
					Intent it=new Intent();
					// Looked up by username; when no profile is found, chatNickName falls back to
					// the chat name.
					UserData userData = userDataMap.get(item.getUsername());
					// Planner users open the planner chat screen along with all loaded profiles.
					// Others open the normal chat and need the row's WeddingPlaner, which
					// parsePlaners sets on every type-0 row.
					if(StringUtil.isWeddingPlanerUser()){
						it.putExtra("userDataMap", (HashMap)userDataMap);
						it.setClass(WeddingPlannerMainActivity.this, WeddingPlanerChatActivity.class);
					}else{
						it.putExtra("weddingPlanerPhone", item.getWeddingPlaner().getTelPhone());
						it.setClass(WeddingPlannerMainActivity.this, NormalUserChatActivity.class);
					}
					it.putExtra("userName", item.getUsername());
					it.putExtra("chatName", item.getChatName());
					it.putExtra("chatNickName", userData != null ? userData.getNick_name() : item.getChatName());
					it.putExtra("chatType", item.getChatType());
					startActivity(it);
			    }
			}
		});
		chatListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,final int position, long id) {
				// Returning true consumes the long press, so the normal item click does not fire
				// as well.
				new AlertDialog.Builder(WeddingPlannerMainActivity.this).setTitle("提示")
						.setMessage("确认删除信息？删除后不可恢复？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ChatItem item = msgAdapter.getItem(position);
								// A planner's row shows the planner's name; a single chat is
								// stored under the username.
								String chat = item.getChatType() == 0 ? item.getUsername() : item.chatName;
								// Clears the unread record, then broadcasts "ChatNewMsg", which
								// this activity's own receiver also gets. That reload runs on the
								// main thread after this handler returns, so it sees the deleted
								// messages.
								NewMsgDbHelper.getInstance(WeddingPlannerMainActivity.this).delNewMsg(chat);
								GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
								WeddingPlanerMsgDbHelper.getInstance(WeddingPlannerMainActivity.this).delChatMsg(chat);
								// The adapter's rows are unchanged here; the row disappears when
								// the reload rebuilds chatItems.
								msgAdapter.notifyDataSetChanged();
							}
						}).setNegativeButton("否", null).show();
				return true;
			}
		});
		
		msgReceiver=new MsgRefreshReceiver();
	    // Paired with the unregister in onDestroy.
	    registerReceiver(msgReceiver, new IntentFilter("ChatNewMsg"));
	}
	/*获取婚礼策划师列表*/
	public void loadWeddingPlaners(final boolean goonInitchat){
		// With goonInitchat true (planner user), it only records planners and finds currentPlaner.
		// With false, it replaces chatItems with one row per planner and redraws.
		GetWeddingPlanersTask	weddingPlanerTask = new GetWeddingPlanersTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismissLoading();
				GetWeddingPlanersTask task = (GetWeddingPlanersTask) msg.obj;
				switch (task.isDataExist()) {
					case -1:
						ToastUtil.showToast("婚礼策划师暂未服务，请联系客服", Toast.LENGTH_LONG);
						break;
					case 0://成功
						if (!Utils.isEmpty(task.getError())) {
							// Cleared before parsing so that repeated broadcasts do not add
							// duplicate planner rows.
							if(!goonInitchat) chatItems.clear();
							planers = task.getWeddingPlaner();
							parsePlaners(goonInitchat);
							if(!goonInitchat){
							    refreshChatList();
							}
						}
						break;
					default:
						ToastUtil.showToast("网络异常", Toast.LENGTH_LONG);
						break;
				}
			}
		}, 2);
		try {
			String url = "wedding/data-getWeddingPlanersNew.html";
			// Exceptions here are only printed; no toast is shown.
			weddingPlanerTask.sendRequest(url, 2,new String[] {"city" }, new Object[] { "13" }, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*加载数据*/
	public void loadData() {
		// For planner users, the planner request and the user-profile request are both sent. Their
		// handlers each run on the main looper, so they do not interleave mid-method.
		loadWeddingPlaners(StringUtil.isWeddingPlanerUser());
		if(StringUtil.isWeddingPlanerUser()) {
			loadChatUserIds();
			loadUserData(StringUtil.isWeddingPlanerUser());
		}
	}
	/*解析获取到的策划师*/
	protected void parsePlaners(boolean goonInitchat) {
		if(StringUtil.isNotEmpty(planers)){
			    for (WeddingPlaner planer : planers) {
					String userName=planer.getUserId();
					// The application-wide map is keyed by planner user id, and each load
					// overwrites matching entries.
					GaudetenetApplication.planerMap.put(userName, planer);
					if(!goonInitchat){
						ChatItem item=new ChatItem();
						item.setChatName(planer.getName());
						// Type 0 marks a planner row; delete and the click handler rely on this.
						item.setChatType(0);
						item.setHead(planer.getName());
						item.setUsername(userName);
						item.setWeddingPlaner(planer);
						chatItems.add(item);
					}else{
						// Static, so the planner matching the logged-in user id stays visible
						// outside this instance.
						if(userName!=null&&userName.equals(UserUtil.getUserId())){
							currentPlaner=planer;
						}
					}
				}
		}else{
			if(!goonInitchat){
			 chatItems.clear();
			}
		}

	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered, so the exception is caught
		// and only printed.
		try {
			if (msgReceiver!=null) {
				unregisterReceiver(msgReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	/**
	 * 未读消息广播接收者
	 */
	private class MsgRefreshReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			loadData();
		}
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
        // Logs into the chat account only when no chat username is set yet and an app user is
        // logged in.
        if(StringUtil.isEmpty(ChatMgrConstants.USER_NAME)&&UserManager.getLoginUser() != null){
			loginService.registerAndLoginChatAccount(this, ChatMgrConstants.DEFAULT_MGR_USER, ChatMgrConstants.DEFAULT_PWD, UserUtil.getUserId(), ChatMgrConstants.DEFAULT_PWD,
					AppConfig.CHAT_LOGIN_TYPE, null);
        }
		// initViews must come first, because loadData uses the helper and adapter it creates.
		initViews();
		loadData();

	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void releaseMemory() {

	}

}
