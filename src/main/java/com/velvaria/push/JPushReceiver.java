/*
 * Receives push-service callbacks and turns a notification's JSON extras into app actions. Both
 * the arrival and the open callback pass the extras string to paseDate, which unwraps an inner
 * "extras" JSON string and parses its "jump" field into a JumpBean. On arrival, only types 131,
 * 132 and 134 do anything: each sends a refresh broadcast named after an invitation activity. On
 * open, setJump maps the numeric type to a target activity, copies the needed params into intent
 * extras, starts it, then broadcasts "ChatNewMsg". Before that jump, the open is reported to the
 * analytics helper.
 */
package com.velvaria.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.JumpBean;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.homepage.messagecenter.InterlocutionActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.SystemNotifyActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.lexidirect.DirectMjOXActivity;
import com.velvaria.ui.liveshow.activity.LiveShowHotTopicActivity;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.ui.webview.WebViewActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationFeedbackHistoryActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationGiftActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationGiftDetailsActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationHomeActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationMessageActivity;
import com.velvaria.ui.weddinginvitation.activity.MVHomeActivity;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.util.AppCache;
import app.util.Logger;
import app.core.util.StringUtils;
import com.velvaria.utils.json.JsonParser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {
	
	/**
	 * Expects an outer JSON object whose "extras" value is itself a JSON string, e.g.
	 * {"extras":"{\"jump\":{...}}"}, so it parses twice. If the inner value is missing or not an
	 * object, the second parse throws; the JSONException is only printed and nothing happens. The
	 * setJump flag picks between navigation (open) and a refresh broadcast (arrival).
	 */
	private void paseDate(String notificationExtras,boolean setJump){
		try {
			Logger.logDebug("OpenClickActivity2", "data= " + notificationExtras);
			JSONObject json = new JSONObject(notificationExtras);
			String dataString = json.optString("extras");
			json = new JSONObject(dataString);
			if (StringUtils.isNotEmpty(json.optString("jump"))) {
				JumpBean jumpBean = JsonParser.getInstance().fromJson(json.optString("jump"), JumpBean.class);
				// A blank "jump" field and a null result from the parser are both skipped
				// silently.
				if(jumpBean!=null){
					if(setJump){
						// In the open case only navigation happens, and the broadcast branches
						// below are not checked.
						setJump(jumpBean);
					}else if("131".equals(jumpBean.getType())||"132".equals(jumpBean.getType())){
						//updata invition home
						Intent intent = new Intent(InvitationHomeActivity.class.getName());
						// The action string is the activity's class name, so only a receiver
						// registered for that exact action string gets this refresh.
						GaudetenetApplication.getApplication().sendBroadcast(intent);
					}else if("134".equals(jumpBean.getType())){
						//updata invite feed
						Intent intent = new Intent(InvitationFeedbackHistoryActivity.class.getName());
						GaudetenetApplication.getApplication().sendBroadcast(intent);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
		super.onNotifyMessageArrived(context, notificationMessage);
		// Arrival only refreshes screens and never starts an activity.
		paseDate(notificationMessage.notificationExtras,false);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
		if (context != null && notificationMessage != null) {
			// Reporting to analytics happens only when both arguments are non-null.
			PushAutoTrackHelper.trackJPushAppOpenNotification(notificationMessage.notificationExtras,notificationMessage.notificationTitle,notificationMessage.notificationContent,null);
		}
		super.onNotifyMessageOpened(context, notificationMessage);
		// Runs after the superclass handling, with setJump true so the notification's target
		// screen opens.
		paseDate(notificationMessage.notificationExtras,true);
	}

	@Override
	public void onRegister(Context context, String clientId) {
		super.onRegister(context, clientId);
		// The registration id is only logged, not stored here.
		Logger.logVerbose("onRegister", clientId);
	}

	/**
	 * Turns a JumpBean into one activity Intent. Cases that set no component start nothing, yet
	 * the ChatNewMsg broadcast at the end is still sent on every call.
	 */
	private void setJump(JumpBean jumpBean) {
		Map<String, String> params = jumpBean.getParams();
		int type = 0;
		try {
			// A non-numeric type leaves type at 0, which lands in the web view case. For example,
			// type "abc" opens WebViewActivity with whatever "link" param was sent.
			type = Integer.parseInt(jumpBean.getType());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Every value starts empty, so a missing key still gives a non-null extra. A null params
		// map leaves all of them empty, and keys other than these seven are ignored.
		String shop_id = "", hotel_id = "", connet = "", topic_id = "", detail_id = "", ids ="", xitieId="";
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if ("link".equals(entry.getKey())) {
					// The "link" param reaches the web view under the extra name "connet".
					connet = entry.getValue();
				} else if ("topic_id".equals(entry.getKey())) {
					topic_id = entry.getValue();
				} else if ("hotel_id".equals(entry.getKey())) {
					hotel_id = entry.getValue();
				} else if ("shop_id".equals(entry.getKey())) {
					shop_id = entry.getValue();
				} else if ("detail_id".equals(entry.getKey())) {
					detail_id = entry.getValue();
				} else if ("id".equals(entry.getKey())) {
					ids = entry.getValue();
				} else if ("xitie_id".equals(entry.getKey())) {
					xitieId = entry.getValue();
				}
			}
		}

		// Set on every call, even when no activity ends up started below.
		GaudetenetApplication.getInstance().ready = true;
		Intent intent = new Intent();
		// NEW_TASK is required because the activity is started from the application context, not
		// from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		switch (type) {
		case 1:
			intent.putExtra("hotel_id", "" + hotel_id);
			intent.putExtra("positionFrom", "\u6d88\u606f\u63a8\u9001");
			intent.setClass(GaudetenetApplication.getApplication(), HotelDetailActivity.class);
			break;
		case 2:
			intent.putExtra("shop_id", "" + shop_id);
			intent.setClass(GaudetenetApplication.getApplication(), ShopsHomeDetailActivity.class);
			break;
		case 115:
			intent.putExtra("id", ids);
			intent.setClass(GaudetenetApplication.getApplication(), DirectMjOXActivity.class);
			break;
		case 121:// 话题详情 直播
			intent.putExtra("topicId", topic_id);
			intent.putExtra("positionFrom", "\u6d88\u606f\u63a8\u9001");
			intent.setClass(GaudetenetApplication.getApplication(), LiveShowHotTopicActivity.class);
			break;
		case 122:// 提问详情 直播
			intent.putExtra("detail_id", detail_id);
			intent.putExtra("positionFrom", "\u6d88\u606f\u63a8\u9001");
			intent.setClass(GaudetenetApplication.getApplication(), LiveShowQuestionDetailActivity.class);
			break;
		case 123:// 公告详情 直播
			intent.putExtra("detail_id", detail_id);
			intent.putExtra("positionFrom", "\u6d88\u606f\u63a8\u9001");
            intent.setClass(GaudetenetApplication.getApplication(), LiveShowNotifyDetailNewActivity.class);
            break;
		case 124:
		// Type 0 is also where an unparseable type ends up.
		case 0:
			intent.putExtra("connet", connet);
			intent.setClass(GaudetenetApplication.getApplication(), WebViewActivity.class);
			break;
		case 125:
		case 126:// 消息中心
			// For logged-out users no component is set, so the check at the end skips
			// startActivity. The notify tip is saved only when logged in.
			if (StringUtils.isLoggedIn()) {
				AppCache.saveJpushNotifyTip(true);
				intent.setClass(GaudetenetApplication.getApplication(), MessageCenterActivity.class);
			}
			break;
		case 127:// 系统消息
			if (StringUtils.isLoggedIn()) {
				AppCache.saveJpushNotifyTip(true);
				intent.setClass(GaudetenetApplication.getApplication(), SystemNotifyActivity.class);
			}
			break;
		case 128:
			if (StringUtils.isLoggedIn()) {
				AppCache.saveJpushNotifyTip(true);
				intent.setClass(GaudetenetApplication.getApplication(), InterlocutionActivity.class);
			}
			break;
		case 129:
			if (StringUtils.isLoggedIn()) {
				AppCache.saveJpushNotifyTip(true);
				intent.putExtra("position", "1");
				intent.setClass(GaudetenetApplication.getApplication(), InvitationMessageActivity.class);
			}
			break;
		case 130:
			if (StringUtils.isLoggedIn()) {
				AppCache.saveJpushNotifyTip(true);
				intent.putExtra("position", "0");
				intent.putExtra("positionFrom", "\u6d88\u606f\u63a8\u9001");
				intent.setClass(GaudetenetApplication.getApplication(), InvitationMessageActivity.class);
			}
			break;
		case 160:
			if (StringUtils.isLoggedIn()) {
				AppCache.saveJpushNotifyTip(true);
				// A non-empty xitie_id opens the detail screen for that id; otherwise the gift
				// list opens.
				if (StringUtils.isNotEmpty(xitieId)) {
					intent.putExtra("xitieId", xitieId);
					intent.setClass(GaudetenetApplication.getApplication(), InvitationGiftDetailsActivity.class);
				} else {
					intent.setClass(GaudetenetApplication.getApplication(), InvitationGiftActivity.class);
				}
			}
			break;
		// Unlike the message-center cases, types 152, 131, 132 and 134 do not save the notify tip.
		case 152:
			if (StringUtils.isLoggedIn()) {
				intent.setClass(GaudetenetApplication.getApplication(), MarryTaskActivity.class);
			}
			break;
		case 131:
			if (StringUtils.isLoggedIn()) {
				intent.putExtra("positionFrom", "\u6d88\u606f\u63a8\u9001");
				intent.setClass(GaudetenetApplication.getApplication(), InvitationHomeActivity.class);
			}
			break;
		case 132:
			if (StringUtils.isLoggedIn()) {
				intent.putExtra("positionFrom", "\u6d88\u606f\u63a8\u9001");
				intent.setClass(GaudetenetApplication.getApplication(), MVHomeActivity.class);
			}
			break;
		case 134:
			if (StringUtils.isLoggedIn()) {
				intent.putExtra("positionFrom", "\u6d88\u606f\u63a8\u9001");
				intent.setClass(GaudetenetApplication.getApplication(), InvitationFeedbackHistoryActivity.class);
			}
			break;
		// An unknown type leaves the component unset.
		default:
			break;
		}
		// A component is set only when a case matched and passed its login check, so an empty
		// Intent is never started.
		if (intent.getComponent() != null) {
			GaudetenetApplication.getApplication().startActivity(intent); // 执行跳转
		}
		// Sent whatever the type, and whether or not an activity was started.
		GaudetenetApplication.getApplication().sendBroadcast(new Intent("ChatNewMsg"));
	}
}
