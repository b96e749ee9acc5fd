/*
 * Fragment that shows a list of chat rows whose source depends on the mode. In normal-user mode
 * the rows are built from the wedding planners fetched from the server. In planner mode the rows
 * are the last messages read from the local database, and user profiles are fetched for those chat
 * partners. A click opens the matching chat screen. A long click deletes the stored messages and
 * broadcasts "ChatNewMsg". The fragment's own receiver listens for that broadcast and reloads
 * through initData, so lastMsgs, userDataMap and the adapter are shared state rebuilt on each
 * reload.
 */
package com.velvaria.chatmgr.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.activites.NormalUserChatActivity;
import com.velvaria.chatmgr.activites.WeddingPlanerChatActivity;
import com.velvaria.chatmgr.adapter.MsgAdapter;
import com.velvaria.chatmgr.dao.NewMsgDbHelper;
import com.velvaria.chatmgr.dao.WeddingPlanerMsgDbHelper;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.chatmgr.util.ChatMgrUtil;
import com.velvaria.entity.UserData;
import com.velvaria.entity.WeddingPlaner;
import com.velvaria.entity.task.GetWeddingPlanersTask;
import com.velvaria.entity.task.RequestUserListTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeddingPlanerFragment extends BaseFragment {

	/**
	 * Bound by ViewUtils.inject in layout, so it is null until layout has run.
	 */
	@ViewInject(R.id.common_view_page_layout)
	ListView weddingPlanersListView;
	/**
	 * Rows shown by the list. refreshView copies them into the adapter, and click positions index
	 * the adapter's copy.
	 */
	public List<ChatItem> lastMsgs = new ArrayList<ChatItem>();
	private Map<String, ChatItem> chatItemMap = new HashMap<String, ChatItem>();

	@ViewInject(R.id.searchImg)
	ImageView searchImg;

	@ViewInject(R.id.emptyView)
	TextView emptyView;

	private WeddingPlanerMsgDbHelper msgDbHelper;
	private MsgAdapter adapter;
	private NewMsgReceiver newMsgReceiver;

	EditText searchText;
	private List<WeddingPlaner> weddingPlaners = new ArrayList<WeddingPlaner>();;
	/**
	 * Profiles keyed by uid, filled by getNormalUserRecords. The adapter is built with this same
	 * map, and in planner mode it is also handed to the chat activity.
	 */
	public Map<String, UserData> userDataMap = new HashMap<String, UserData>();
	/**
	 * Comma-joined usernames built by getChatItemDatas and sent as the uid parameter.
	 */
	private String userIds;
	/**
	 * Static, so it outlives this fragment. It is set only in planner mode, to the planner whose
	 * userId equals the logged-in user's id.
	 */
	public static WeddingPlaner weddingPlanerSelf;

	/**
	 * Reloads every list on each "ChatNewMsg" broadcast, including the one sent by this fragment's
	 * own delete.
	 */
	private class NewMsgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			initData();
		}
	}

	/**
	 * Replaces the adapter's rows with a copy of lastMsgs and hides the list when nothing is left,
	 * e.g. zero rows gives GONE.
	 */
	private void refreshView() {
		adapter.clear();
		adapter.addAll(lastMsgs);

		if (adapter.getCount() == 0) {
			weddingPlanersListView.setVisibility(View.GONE);
		} else {
			weddingPlanersListView.setVisibility(View.VISIBLE);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void eventDispose() {
		// initView must run first: it creates msgDbHelper and the adapter, which the load methods
		// and their callbacks use.
		initView();
		initData();
	}

	/**
	 * Fetches planners asynchronously. The handler runs on the main looper so it can touch views.
	 * isDataExist -1 shows a not-yet-served toast, 0 applies the data, and any other value shows a
	 * network-error toast.
	 */
	public void getPlanDivisors(final boolean isWeddingPlanerMode) {
		GetWeddingPlanersTask getAllCityTask = new GetWeddingPlanersTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						LoadingDialogManager.getInstance().dismiss();
						GetWeddingPlanersTask task = (GetWeddingPlanersTask) msg.obj;
						switch (task.isDataExist()) {
						case -1:
							ToastUtil.show("婚礼策划师暂未服务，请联系客服", 1);
							break;
						case 0:
							if (!Utils.isEmpty(task.getError())) {
								if (!isWeddingPlanerMode) {
									// In normal mode rows are rebuilt from scratch, so repeated
									// loads do not duplicate planners.
									lastMsgs.clear();
								}
								weddingPlaners = task.getWeddingPlaner();
								initViewData(isWeddingPlanerMode);
								// In planner mode the rows come from the database, so this result
								// only fills the maps and weddingPlanerSelf.
								if (!isWeddingPlanerMode) {
									refreshView();
								}
							}
							break;
						default:
							ToastUtil.show("网络异常", 1);
							break;
						}
					}
				}, 2);
		try {
			// Sends a fixed city value. The catch only prints the stack trace, leaving lastMsgs
			// untouched.
			getAllCityTask.sendRequest(
					"wedding/data-getWeddingPlanersNew.html",
					2,
					new String[] { "city" },
					new Object[] { "13" }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * In planner mode getChatItemDatas must come before getNormalUserRecords, because it builds
	 * the userIds that request sends.
	 */
	public void initData() {
		getPlanDivisors(StringUtil.isWeddingPlanerMode());
		if (StringUtil.isWeddingPlanerMode()) {
			getChatItemDatas();
			getNormalUserRecords(StringUtil.isWeddingPlanerMode());
		}
	}

	public void initView() {
		msgDbHelper = WeddingPlanerMsgDbHelper.getInstance(getActivity());
		adapter = new MsgAdapter(getActivity(), userDataMap);
		weddingPlanersListView.setAdapter(adapter);
		weddingPlanersListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A click does nothing unless the chat user is logged in.
						if (ChatMgrUtil.checkChatUserLogined()) {
							// The item comes from the adapter, so it matches the clicked row.
							ChatItem chatItem = adapter.getItem(position);
							Intent intent = new Intent();
							UserData userData = userDataMap.get(chatItem
									.getUsername());
							if (StringUtil.isWeddingPlanerMode()) {
								// The field is declared as Map but holds a HashMap, so the cast
								// lets it go through putExtra as a Serializable.
								intent.putExtra("userDataMap",
										(HashMap<String, UserData>) userDataMap);
								intent.setClass(getActivity(),
										WeddingPlanerChatActivity.class);
							} else {
								// Rows built in normal mode always carry their planner from
								// initViewData, so the phone is available here.
								intent.putExtra("weddingPlanerPhone",
										chatItem.getWeddingPlaner()
												.getTelPhone());
								intent.setClass(getActivity(), NormalUserChatActivity.class);
							}
							intent.putExtra("userName",
									chatItem.getUsername());
							intent.putExtra("chatName",
									chatItem.getChatName());
							// Falls back to the chat name when no profile was fetched for this
							// username.
							intent.putExtra("chatNickName",
									userData != null ? userData.getNick_name()
											: chatItem.getChatName());
							intent.putExtra("chatType", chatItem.getChatType());
							getActivity().startActivity(intent);
						}
					}
				});
		weddingPlanersListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						new AlertDialog.Builder(getActivity())
								.setTitle("提示")
								.setMessage("确认删除信息？删除后不可恢复？")
								.setPositiveButton("是",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// A planner's row shows the planner's name; a
												// single chat is stored under the username.
												ChatItem item = adapter.getItem(position);
												String chatName = item.getChatType() == 0 ? item
														.getUsername() : item.chatName;
												NewMsgDbHelper
														.getInstance(
																getActivity())
														.delNewMsg(chatName);
												// Broadcasts are delivered on the main thread after
												// this click handler returns. Both deletions
												// therefore finish before the receiver reloads the
												// list.
												GaudetenetApplication
														.getInstance()
														.sendBroadcast(
																new Intent(
																		"ChatNewMsg"));
												WeddingPlanerMsgDbHelper
														.getInstance(
																getActivity())
														.delChatMsg(chatName);
												adapter.notifyDataSetChanged();
											}
										}).setNegativeButton("否", null).show();

						// Returning true consumes the long press, so the click listener does not
						// also fire.
						return true;
					}
				});

		newMsgReceiver = new NewMsgReceiver();
		// Unregistered in onDestroy.
		getActivity().registerReceiver(newMsgReceiver,
				new IntentFilter("ChatNewMsg"));
	}

	/**
	 * Registers each planner in the application-wide weddingPlanerMap by userId. In normal mode it
	 * appends one type-0 row per planner, so three planners give three rows. In planner mode it
	 * only looks for the current user's own entry. An empty result clears the rows in normal mode.
	 */
	protected void initViewData(boolean isWeddingPlanerMode) {
		if (StringUtil.isListNotEmpty(weddingPlaners)) {
			for (WeddingPlaner weddingPlaner : weddingPlaners) {
				String userId = weddingPlaner.getUserId();
				GaudetenetApplication.weddingPlanerMap.put(userId,
						weddingPlaner);
				if (!isWeddingPlanerMode) {
					ChatItem ci = new ChatItem();
					ci.setChatName(weddingPlaner.getName());
					ci.setChatType(0);
					ci.setHead(weddingPlaner.getName());
					ci.setUsername(userId);
					ci.setWeddingPlaner(weddingPlaner);
					lastMsgs.add(ci);
				} else {
					if (userId != null && userId.equals(UserUtil.getUserId())) {
						weddingPlanerSelf = weddingPlaner;
					}
				}
			}
		} else {
			if (!isWeddingPlanerMode) {
				lastMsgs.clear();
			}
		}
	}

	@Override
	public View layout(LayoutInflater inflater) {
		// Inflated without a parent, and injection binds the @ViewInject fields before
		// eventDispose uses them.
		View v = inflater.inflate(R.layout.acti_msg, null, false);
		ViewUtils.inject(this, v);
		return v;
	}

	@Override
	public void onDestroy() {
		try {
			if (newMsgReceiver != null)
				getActivity().unregisterReceiver(newMsgReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Fetches profiles for userIds and stores each one by uid, with a later duplicate overwriting
	 * an earlier one. Because the adapter holds the same map, the refresh that follows in planner
	 * mode shows the new names.
	 */
	private void getNormalUserRecords(boolean isWeddingPlanerMode) {
		RequestUserListTask getAllCityTask = new RequestUserListTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						LoadingDialogManager.getInstance().dismiss();
						RequestUserListTask task = (RequestUserListTask) msg.obj;
						switch (task.isDataExist()) {
						case -1:
							ToastUtil.show("婚礼策划师暂未服务，请联系客服", 1);
							break;
						case 0:
							if (!Utils.isEmpty(task.getError())) {
								List<UserData> userDatas = task.getUserDatas();
								if (StringUtil.isListNotEmpty(userDatas)) {
									for (UserData userData : userDatas) {
										userDataMap.put(userData.getUid(),
												userData);
									}
								}
								if (isWeddingPlanerMode)
									refreshView();
							}
							break;
						default:
							ToastUtil.show("网络异常", 1);
							break;
						}
					}
				}, 2);
		try {
			getAllCityTask
					.sendRequest(
							"data-user.html",
							2,
							new String[] {
									"uid",
							}, new Object[] { userIds }, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Replaces lastMsgs with a new list from the database rather than filling the old one. It then
	 * joins the trimmed usernames, e.g. " a" and "b" give "a,b".
	 */
	private void getChatItemDatas() {
		// get lastMsgs
		lastMsgs = msgDbHelper.getLastMsg();
		// 拼接聊天对象的用户id，以逗号分隔
		userIds = "";
		if (StringUtil.isListNotEmpty(lastMsgs)) {
			for (ChatItem chatItem : lastMsgs) {
				// The comma is added only once userIds already holds text, so the first name gets
				// no leading comma.
				if (!"".equals(userIds)) {
					userIds += ",";
				}
				userIds += chatItem.getUsername().trim();
			}
		}
	}

	@Override
	public void releaseMemory() {
	}

}
