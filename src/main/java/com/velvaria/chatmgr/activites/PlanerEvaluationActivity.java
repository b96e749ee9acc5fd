/*
 * Lets the user rate a chat contact with one to five stars and a written comment, then posts the
 * rating to the server. Each star position has two images: an active one and an inactive one.
 * lightStar shows one of each pair through starIdMap, which onPreOnCreate fills along with the
 * contact name taken from the intent. A send tap checks that the text is non-empty, then posts the
 * contact's id (looked up by that name in the application's chat user map), the current user name,
 * the star count and the text, and closes the screen. The reply is reported later by toast from a
 * main-looper handler.
 */
package com.velvaria.chatmgr.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.wedding_planer_evaluation)
public class PlanerEvaluationActivity extends ChatBaseActivity{

	private String userName;

	/**
	 * Keys are STAR_ACTIVE or STAR_CANCEL followed by the position 0 to 4, for example
	 * "starActive2" for the active image of the third star.
	 */
	public Map<String, ImageView> starIdMap = new HashMap<String, ImageView>();

	private static final int STAR_COUNT = 5;
	/**
	 * Starts at five, so a comment sent without tapping any star is rated five; a tap on position
	 * p sets p + 1.
	 */
	private int selectedStarCount = STAR_COUNT; // 选中的星星数量
	/**
	 * Set true by a reply carrying non-empty raw data and false by an empty one; error replies
	 * leave it as it was.
	 */
	private boolean sendResult = false;

	@ViewInject(R.id.cancelEvaluation)
	TextView cancelEvaluation;
	@ViewInject(R.id.sendEvaluation)
	TextView sendEvaluation;

	@ViewInject(R.id.starActive0) 	ImageView starActive0;
	@ViewInject(R.id.starCancel0)	ImageView starCancel0;
	@ViewInject(R.id.starActive1) 	ImageView starActive1;
	@ViewInject(R.id.starCancel1)	ImageView starCancel1;

	@ViewInject(R.id.starActive2) 	ImageView starActive2;
	@ViewInject(R.id.starCancel2)	ImageView starCancel2;
	@ViewInject(R.id.starActive3) 	ImageView starActive3;
	@ViewInject(R.id.starCancel3)	ImageView starCancel3;
	@ViewInject(R.id.starActive4) 	ImageView starActive4;
	@ViewInject(R.id.starCancel4)	ImageView starCancel4;

	@ViewInject(R.id.evaluationContent)
	EditText evaluationContent;

	private static final String STAR_ACTIVE="starActive";
	private static final String STAR_CANCEL="starCancel";

	/**
	 * 初始化星星资源集合
	 */
	private void initStarIdMap(){
		starIdMap.put(STAR_ACTIVE + "0", starActive0);
		starIdMap.put(STAR_CANCEL + "0", starCancel0);
		starIdMap.put(STAR_ACTIVE + "1", starActive1);
		starIdMap.put(STAR_CANCEL + "1", starCancel1);
		starIdMap.put(STAR_ACTIVE + "2", starActive2);
		starIdMap.put(STAR_CANCEL + "2", starCancel2);
		starIdMap.put(STAR_ACTIVE + "3", starActive3);
		starIdMap.put(STAR_CANCEL + "3", starCancel3);
		starIdMap.put(STAR_ACTIVE + "4", starActive4);
		starIdMap.put(STAR_CANCEL + "4", starCancel4);
	}

	/**
	 * 	发送评价给服务端
	 */
	private void sendEvaluation(){
		// Bound to the main looper so the dialog dismissal and toasts run on the UI thread
		// whatever thread delivers the reply.
		ApiRequest apiRequest = new ApiRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismiss();
				ApiRequest apiRequest = (ApiRequest) msg.obj;
				// Code 0 means a reply arrived, -1 a system error, and any other code is reported
				// as a network error.
				switch (apiRequest.isDataExist()) {
				case 0:// 有返回数据
					if (!(Utils.isEmpty(apiRequest.getRawData()))) {
						sendResult = true;
						ToastUtil.show("评价提交成功" , 1);
					} else {
						sendResult = false;
					}
					break;
				case -1:// 系统异常
					ToastUtil.show("评价未发送成功,请联系客服" , 1);
					break;
				default:// 其它异常
					ToastUtil.show("网络异常" , 1);
					break;
				}
			}
		}, 2);

		// Send failures are printed and shown as a toast; the screen stays open so the user can retry.
		try {
			// The name array and the value array are matched by position, so a new parameter must
			// go at the same index in both.
			apiRequest.sendRequest(
					"wedding/data-sendPlanerEvaluation.html",
					2,
					new String[] { "planer_id", "user_id", "star_count", "content"},
					new Object[] {
							GaudetenetApplication.chatUserMap.get(userName).getId(),
							ChatMgrConstants.USER_NAME,selectedStarCount,evaluationContent.getText() == null ? "" : evaluationContent.getText().toString()},
					null);
			// Reached only when sendRequest throws none of the caught exceptions.
			finish();

		} catch (HttpException e) {
			e.printStackTrace();
			ToastUtil.show("网络异常" , 1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ToastUtil.show("网络异常" , 1);
		} catch (BaseException e) {
			e.printStackTrace();
			ToastUtil.show("网络异常" , 1);
		}
	}

	/**
	 * 根据position设置星星数量
	 */
	public void lightStar(int position){
		// Every position up to and including position shows its active image, and the rest show
		// their inactive one. For example, lightStar(2) lights stars 0, 1 and 2 and dims 3 and 4.
		// A position of 4 or more lights all five, and a negative one lights none.
		for (int i = 0; i < STAR_COUNT; i++) {
			if (i <= position) {
				starIdMap.get(STAR_ACTIVE + i).setVisibility(View.VISIBLE);
				starIdMap.get(STAR_CANCEL + i).setVisibility(View.GONE);
			} else {
				starIdMap.get(STAR_ACTIVE + i).setVisibility(View.GONE);
				starIdMap.get(STAR_CANCEL + i).setVisibility(View.VISIBLE);
			}

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 3:
				String imgName = data.getStringExtra("imgName");
				String base64Img = data.getStringExtra("base64String");
				break;
			}
		}
	}

	@Override
	public void releaseMemory() {

	}


	@OnClick(value = { R.id.cancelEvaluation, R.id.sendEvaluation,
			R.id.starActive0, R.id.starCancel0, R.id.starActive1, R.id.starCancel1,
			R.id.starActive2, R.id.starCancel2, R.id.starActive3, R.id.starCancel3,
			R.id.starActive4, R.id.starCancel4 })
	public void onClick(View v) {
		switch (v.getId()) {
		// Both images of a position lead to the same count, so tapping a lit star sets the rating
		// to that star rather than toggling it.
		case R.id.starActive0:
		case R.id.starCancel0:
			selectedStarCount = 1;
			lightStar(0);
			break;
		case R.id.starActive1:
		case R.id.starCancel1:
			selectedStarCount = 2;
			lightStar(1);
			break;
		case R.id.starActive2:
		case R.id.starCancel2:
			selectedStarCount = 3;
			lightStar(2);
			break;
		case R.id.starActive3:
		case R.id.starCancel3:
			selectedStarCount = 4;
			lightStar(3);
			break;
		case R.id.starActive4:
		case R.id.starCancel4:
			selectedStarCount = 5;
			lightStar(4);
			break;
		case R.id.sendEvaluation:
			String evaluationContentString = evaluationContent.getText() == null ? "" : evaluationContent.getText().toString();
			// Blank text only shows a toast, and nothing is sent.
			if (!StringUtil.isNotEmpty(evaluationContentString)){
				ToastUtil.show("评价内容不能为空哦" , 1);
			}else{
				// The activity closes once the request is issued; the reply is handled
				// later by the handler.
				sendEvaluation();
			}

			break;
		case R.id.cancelEvaluation:
			finish();
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

	@Override
	public void onPreOnCreate(Bundle arg0) {
		SDKInitializer.initialize(getApplicationContext());
		// Kept as the key for finding the contact in the application's chat user map when the
		// rating is sent.
		userName = getIntent().getStringExtra("userName");
		initStarIdMap();
	}
}
