package com.velvaria.ui.baidupush;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.entity.MesageItemAdapter;
import com.velvaria.entity.MessageInfo;
import com.velvaria.entity.ParamMap;
import com.velvaria.entity.UserData;
import com.velvaria.entity.task.CommAsyncTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.CallbackHolder;
import com.velvaria.utils.CacheManager;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists push messages from the server. The unread count is cached under "BaiduPushContent" so
 * other screens can read it.
 */
public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.message_list_view)
	private ListView listView;
	private UserData userData;
	private MesageItemAdapter adapter;
	private TextView tipView;
	private Handler handler;
	private String statusText;
	private ArrayList<MessageInfo> messages =  new ArrayList<MessageInfo>();
	/**
	 * After the server confirms, the whole list is reloaded rather than patched locally. Errors
	 * are only logged.
	 */
	private void markAsRead(MessageInfo current) {
		ParamMap params = new ParamMap();
		params.put("msgid", current.id);
		new CommAsyncTask(this, "system.infocenter.infopost",
				new CommAsyncTask.TaskFinishedListener() {
					@Override
					public void onFinished(ParamMap result) {
						loadMessages();
					}
					
					@Override
					public void onError(String err) {
						System.out.println("markRead err---------- " + err);
					}
				}).execute(params);
	}
	
	/**
	 * The indices are positions in messages at call time and are sent as a JSON array of ids. A
	 * null array does nothing.
	 */
	private void deleteMessages(int[] indices) {
		if(indices == null)
			return;
		
		JSONArray ids = new JSONArray();
		for(int i=0; i<indices.length; i++) {
			String msgtjid=messages.get(indices[i]).tjid;
			Log.i("uiigggguyi", "--msgtjid--"+msgtjid);
			if(msgtjid.length()!=0||msgtjid!=null||!msgtjid.equals("null")){
				ids.put(messages.get(indices[i]).id);
			}
		}
		ParamMap params = new ParamMap();
		params.put("id", ids);
		new CommAsyncTask(this, "system.infocenter.infodelete",
				new CommAsyncTask.TaskFinishedListener() {
					@Override
					public void onFinished(ParamMap result) {
						// The list shows empty until loadMessages returns.
						if(messages != null) {
							messages.clear();
						}
						refreshList();
						loadMessages();
						Toast.makeText(MessageListActivity.this, "删除信息成功", Toast.LENGTH_LONG).show();
					}
					
					@Override
					public void onError(String err) {
						Toast.makeText(MessageListActivity.this, err, Toast.LENGTH_LONG).show();
					}
				}).setDialogMessage("正在删除信息，请稍后。。。").execute(params);
	}

	private void initAdapter() {
		// The field is replaced before the adapter is built. After that it is only cleared and
		// refilled in place, so the adapter and the activity share one list.
		messages = new ArrayList<MessageInfo>();
		adapter = new MesageItemAdapter(this, messages,
				new CallbackHolder.OnItemActionListener() {
					@Override
					public void onItemAction(int position, int action) {
						MessageInfo info = MessageListActivity.this.messages.get(position);
						// Action 0 deletes the row. Action 1 marks it read, and only when readflag
						// is "0".
						if(action==0) {
							deleteMessages(new int[]{position});
						} else if (action==1) {
							if(info.readflag.equals("0")) {
								markAsRead(info);
							}
						}
					}
				});
		reload();
	}

	private void refreshList() {
		adapter.list = messages;
		adapter.notifyDataSetChanged();
		updateUnreadCount();
	}

	/**
	 * readflag "0" counts as unread. A null list stores 0.
	 */
	private void updateUnreadCount() {
		int unreadCount = 0;
		if(messages != null) {
			for (int i = 0; i < messages.size(); i++) {
				if (messages.get(i).readflag.equals("0")) { // 0未读
					unreadCount++;
				}
			}
		}
		CacheManager.getInstance().putInt(this, "BaiduPushContent", "key_driver_unread_msg_count", unreadCount);
	}

	private void loadMessages() {
		ParamMap map = new ParamMap();
		// 获取消息
		new CommAsyncTask(this, "system.infocenter.infoget",
				new CommAsyncTask.TaskFinishedListener() {
					@Override
					public void onFinished(ParamMap map) {
						dismissLoading();
						JSONArray data = null;
						try {
							// A parse failure leaves data null, so the list below is cleared and
							// shown empty.
							data = new JSONArray(map.getString("info"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							// Null items are skipped. A JSON error part way keeps the items
							// already parsed.
							messages.clear();
							if(data != null && data.length() != 0) {
								for(int i=0; i<data.length(); i++) {
									JSONObject item = data.getJSONObject(i);
									if(item != null) {
										MessageInfo info = new MessageInfo();
										info.parseJsonData(item);
										messages.add(info);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(MessageListActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
						}
						refreshList();
					}

					@Override
					public void onError(String errStr) {
						dismissLoading();
						Toast.makeText(MessageListActivity.this, errStr, Toast.LENGTH_LONG).show();
					}
				}).execute(map);
	}

	public void reload() {
		loadMessages();
	}

	public void onResult(int resultNo, int methodType, Intent data) {

	}

	public void onPageLoaded() {

	}

	public void confirmDeleteAll() {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle("提示");
		ab.setMessage("确定要删除所有消息记录吗？");
		ab.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Every current position is included, e.g. three messages give {0, 1, 2}.
						int[] indices = new int[MessageListActivity.this.messages.size()]; 
						for(int i=0; i<indices.length; i++) {
							indices[i] = i;
						}
						deleteMessages(indices);
					}
				});
		ab.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		ab.create().show();
	}

	private void dismissLoading() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	public void doBack(View view) {
		this.finish();
	}

	public void doNext(View view) {
		// No dialog is shown when there is nothing to delete.
		if(messages == null || messages.size() == 0) {
			Toast.makeText(this, "暂无消息可删除", Toast.LENGTH_LONG).show();
		} else {
			confirmDeleteAll();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// When hosted inside a parent activity, Back is handed to the parent.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list);
		initAdapter();
	}

	@Override
	public void releaseMemory() {
		
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The cached count is recomputed from the list held at that point.
		updateUnreadCount();
	}
}
