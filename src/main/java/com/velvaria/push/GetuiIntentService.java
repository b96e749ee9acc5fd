/*
 * Receives Getui push callbacks as a GTIntentService. For transmitted messages,
 * onReceiveMessageData sends feedback, decodes the payload and passes the text to handlePayload.
 * handlePayload reads alert and extras, then turns extras.jump into a JumpBean. startJumpActivity
 * maps the bean's numeric type to a target activity and its extras, sends a "ChatNewMsg"
 * broadcast, and, when a target was chosen, showNotification posts a notification that opens it on
 * tap. The alert text reaches showNotification through an instance field, so handlePayload must
 * set it first. The client id callback stores the cid; the other callbacks only log or do nothing.
 */
package com.velvaria.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.JumpBean;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.homepage.messagecenter.InterlocutionActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.SystemNotifyActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.lexidirect.DirectMjOXActivity;
import com.velvaria.ui.liveshow.activity.LiveShowHotTopicActivity;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.ui.webview.WebViewActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationGiftActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationMessageActivity;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.LogUtils;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息
 * onReceiveMessageData 处理透传消息 onReceiveClientId 接收 cid onReceiveOnlineState cid 离线上线通知 onReceiveCommandResult
 * 各种事件处理回执
 */
public class GetuiIntentService extends GTIntentService {

	/**
	 * 自定义 notificationId
	 */
	protected static int notificationId = 340;
	/**
	 * Fetched again on each showNotification call, just before notify.
	 */
	protected NotificationManager notificationManager = null;

	/**
	 * pushType, type and link are overwritten from each payload's extras; optString gives "" for a
	 * missing key.
	 */
	String pushType = "";
	String type = "";
	String link = "";
	/**
	 * Fixed title for every notification this service posts; no payload field changes it.
	 */
	String notificationTitle = "示例应用";
	/**
	 * Set from the payload's alert and read by showNotification as both ticker and body text.
	 */
	String alertText = "";
	
	/**
	 * The service process id is ignored.
	 */
	@Override
	public void onReceiveServicePid(Context context, int pid) {
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
		// The feedback call above reports this task and message id with the value 90001; its
		// outcome is only logged and does not stop handling.
		LogUtils.log("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

		LogUtils.log("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = "
				+ cid);

		// A null payload is only logged, so no broadcast or notification follows.
		if (payload == null) {
			LogUtils.d("GTIntentService", "receiver payload = null");
		} else {
			// Bytes are decoded with the platform default charset; an empty result is skipped
			// below.
			String data = new String(payload);
			LogUtils.log("GTIntentService", "接收到推送下来的通知 payload = " + data);
			if (CheckUtils.isNotEmpty(data)) {
				handlePayload(data, context);
			}
		}

	}

	private void handlePayload(String data, Context context) {
		try {
			JSONObject object = new JSONObject(data);
			// optString turns a nested object or a string holding JSON into JSON text, so extras
			// may arrive in either form.
			String extras = object.optString("extras");
			
			this.alertText = object.optString("alert");
			
			// Without extras, optString yields "" and parsing it throws, so the catch ends
			// handling after alertText was already updated.
			JSONObject extrasObject = new JSONObject(extras);
			this.pushType = extrasObject.optString("push_type");
			this.type = extrasObject.optString("type");
			this.link = extrasObject.optString("link");
			
			// A missing or empty jump means no broadcast and no notification for this payload.
			if(CheckUtils.isNotEmpty(extrasObject.optString("jump"))){
				JumpBean bean = JsonParser.getInstance().fromJson(extrasObject.optString("jump"),  JumpBean.class);
				if(bean != null){
					startJumpActivity(context,bean);
				}
			}
			
		} catch (JSONException e) {
			// Malformed JSON ends handling here and nothing is rethrown.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the target intent and posts a notification for it when a target exists; no activity
	 * starts directly, it opens only when the notification is tapped.
	 */
	private void startJumpActivity(Context context,JumpBean bean) {
		int type = 0;
		try {
			// A non-numeric or null type throws and leaves type 0, so for example "abc" falls into
			// case 0 and opens WebViewActivity with the link param.
			type = Integer.parseInt(bean.getType());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		Map<String, String> params = bean.getParams();
		
		// Any param the chosen case does not find stays ""; keys other than these six are ignored.
		String link="",topicId="",hotelId = "",shopId = "",detail_id = "",id = "";
		if(params != null){
			Set<java.util.Map.Entry<String, String>> entrSet = params.entrySet();
			for (Entry<String, String> entry : entrSet) {
				if("link".equals(entry.getKey())){
					link = entry.getValue();
				}else if("topic_id".equals(entry.getKey())){
					topicId = entry.getValue();
				}else if("hotel_id".equals(entry.getKey())){
					hotelId = entry.getValue();
				}else if("shop_id".equals(entry.getKey())){
					shopId = entry.getValue();
				}else if("detail_id".equals(entry.getKey())){
					detail_id = entry.getValue();
				}else if("id".equals(entry.getKey())){
					id = entry.getValue();
				}
			}
		}
		
		// Set for every jump bean, before it is known whether a notification will be posted.
		GaudetenetApplication.getSingleInstance().enterFromJPush = true;
		
		Intent intent = new Intent();
		
		// The intent is launched from a notification, outside any activity, so it must start a new
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		switch (type) {
		// Cases 0 and 124 build the same web view intent with the link under the "connet" extra.
		case 0:
			intent.putExtra("connet",link);
			intent.setClass(GaudetenetApplication.getInstance(), WebViewActivity.class);
			break;
		
		case 1:
			intent.putExtra("hotel_id",""+hotelId);
			intent.setClass(GaudetenetApplication.getInstance(), NewHotelDetailActivity.class);
			break;
		case 2:
			intent.putExtra("shop_id",""+shopId);
			intent.setClass(GaudetenetApplication.getInstance(), ShopsHomeDetailActivity.class);
			break;
			
		case 115:
			intent.putExtra("id",id);
			intent.setClass(GaudetenetApplication.getInstance(), DirectMjOXActivity.class);
			break;
			
		case 121:
			intent.putExtra("topicId",topicId);
			// The topic screen gets an empty titleText; only the topic id comes from the push.
			intent.putExtra("titleText","");
			intent.setClass(GaudetenetApplication.getInstance(), LiveShowHotTopicActivity.class);
			break;
			
		case 122:
			intent.putExtra("detail_id",detail_id);
			intent.setClass(GaudetenetApplication.getInstance(), LiveShowQuestionDetailActivity.class);
			break;
			
		case 123:
			intent.putExtra("detail_id",detail_id);
			intent.setClass(GaudetenetApplication.getInstance(), LiveShowNotifyDetailNewActivity.class);
			break;
			
		case 124:
			intent.putExtra("connet",link);
			intent.setClass(GaudetenetApplication.getInstance(), WebViewActivity.class);
			break;
			
		// The login check decides only the target class. The broadcast below is sent whether or
		// not the user is logged in.
		case 125:
			//消息首页
			if(CheckUtils.isLoggedIn()){
				// When not logged in, neither the push flag nor a class is set, so getComponent
				// stays null and no notification is posted.
				ScreenUtils.setPushFlag(true);
				intent.setClass(GaudetenetApplication.getInstance(), MessageCenterActivity.class);
			}
			break;
			
		case 126:
			//消息首页
			if(CheckUtils.isLoggedIn()){
				ScreenUtils.setPushFlag(true);
				// Same target and flag as case 125.
				intent.setClass(GaudetenetApplication.getInstance(), MessageCenterActivity.class);
			}
			break;
			
		case 127:
			// 系统通知
			if(CheckUtils.isLoggedIn()){
				ScreenUtils.setPushFlag(true);
				intent.setClass(GaudetenetApplication.getInstance(), SystemNotifyActivity.class);
			}
			break;
			
		case 128:
			if(CheckUtils.isLoggedIn()){
				ScreenUtils.setPushFlag(true);
			    intent.setClass(GaudetenetApplication.getInstance(), InterlocutionActivity.class);
			}
			break;
		
		case 129:
			if(CheckUtils.isLoggedIn()){
				ScreenUtils.setPushFlag(true);
				// InvitationMessageActivity gets position "1" here and "0" in case 130; the two
				// types differ only in this extra.
				intent.putExtra("position", "1");
			    intent.setClass(GaudetenetApplication.getInstance(), InvitationMessageActivity.class);
			}
			break;
			
		case 130:
			if(CheckUtils.isLoggedIn()){
				ScreenUtils.setPushFlag(true);
				intent.putExtra("position", "0");
			    intent.setClass(GaudetenetApplication.getInstance(), InvitationMessageActivity.class);
			}
			break;
			
		// Unlike the other logged-in cases, 152 leaves the push flag unset.
		case 152:
			if(CheckUtils.isLoggedIn()){
				intent.setClass(GaudetenetApplication.getInstance(), MarryTaskActivity.class);
			}
			break;
		case 160:
			if(CheckUtils.isLoggedIn()){
				ScreenUtils.setPushFlag(true);
			    intent.setClass(GaudetenetApplication.getInstance(), InvitationGiftActivity.class);
			}
			break;
		// An unknown type sets no target class; the broadcast still follows, but no notification.
		default:
			break;
		}
		// Sent for every parsed jump bean, whatever its type or the login state, before the
		// notification check.
		GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
		// A component exists only if a case set a class; a null context also skips the
		// notification.
		if(context != null && intent.getComponent() != null){
			showNotification(context,intent);
		}
	}

	private void showNotification(Context context, Intent intent) {
		// notificationId is the request code and FLAG_UPDATE_CURRENT replaces the extras of a
		// matching pending intent, so two pushes to the same screen share one PendingIntent
		// carrying the latest ids.
		final PendingIntent pi = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Uses the app icon as small icon and the current time, and auto-cancel removes the
		// notification once it is tapped.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true);
		mBuilder.setContentTitle(notificationTitle);// 设置通知标题
		mBuilder.setTicker(this.alertText);// 通知首次出现在通知栏，带上升动画效果的
		mBuilder.setContentText(this.alertText);// 通知内容
		mBuilder.setContentIntent(pi);// 设置事件PendingIntent
		// Only the default sound is requested, not default vibration or lights.
		mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);//设置提示声音

		Notification notification = mBuilder.build();
		// notify reuses id 340 each time, so a new push replaces the previous notification; a
		// hotel push followed by a shop push leaves only the shop one.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 发出通知
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * 接收 cid
	 */
	@Override
	public void onReceiveClientId(Context context, String clientid) {
		LogUtils.d("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
		// Stores the client id under the key "channelid", overwriting any earlier value.
		ScreenUtils.saveString("channelid", clientid);
	}

	/**
	 * cid 离线上线通知
	 */
	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		LogUtils.d("GTIntentService", "online -> " + online);
	}

	/**
	 * 各种事件处理回执
	 */
	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		// cmdMessage must be non-null, since toString is called on it directly.
		LogUtils.d("GTIntentService", "cmdMessage -> " + cmdMessage.toString());
	}


	/**
	 * Arrival and click of GTNotificationMessage callbacks are ignored; only onReceiveMessageData
	 * leads to navigation.
	 */
	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage paramGTNotificationMessage) {

	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage paramGTNotificationMessage) {

	}

}
