/*
 * Lists the wedding tools fetched from the server and opens the matching screen when a row is
 * tapped. onPreOnCreate sends the request and sets the click listener; the reply handler swaps in
 * the gongJus list and a new adapter. Each row's type code, one of the constants below, picks the
 * screen. Some screens open only when ValidateUtil.checkUserLogin() passes, and the adviser screen
 * also needs a chat account.
 */
package com.velvaria.ui.homepage.jiehungongju;
import com.velvaria.utils.Tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.velvaria.R;
import com.velvaria.adapter.JieHunGongJusAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.constants.CommonConstants;
import com.velvaria.entity.JieHunGongJu;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.task.JieHunGongJusTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;
import com.velvaria.ui.homepage.MarriageActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.homepage.findbusinesser.WeddingPlannerMainActivity;
import com.velvaria.ui.weddingplanner.WeddingPlannerActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**结婚工具首页*/
@ContentView(R.layout.jiehungongju_home_layout)
public class JieHunGongJuActivity extends BaseActivity{

	@Injection
	LoginServices loginServices;
	@ViewInject(R.id.jiehungongju_listview)
	MyListView jiehunGongJulistview;
	private JieHunGongJusAdapter gongJuAdapter;
	private List<JieHunGongJu> gongJus=new ArrayList<JieHunGongJu>();
	/**
	 * Type code of the last tapped row, compared against the constants below.
	 */
	private String tyPe;//跳转功能类型
	/**
	 * Passed to every adapter this screen builds.
	 */
	private final String tyPes="2";//结婚工具类型
	
	private final String HLGUWEN="1";//婚礼顾问
	private final String HDJIRI="2";//婚礼吉日
	private final String MUSIC="3";//婚礼音乐
	private final String HYDENGJICHU="4";//婚登记处
	private final String DZQINGTIE="5";//电子请帖
	private final String JHRENWU="6";//结婚任务
	private final String BHQINGDAN="7";//宾客请单
	
	private List<JieHunGongJu> gongJuss;
	
	@Override
	public void releaseMemory() {
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		
		// Sent before the listener is set; the listener reads gongJus at tap time, so it always
		// sees the latest reply.
		getWeddingToolsDate();
		
		jiehunGongJulistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The position indexes gongJus, the same list given to the adapter.
				tyPe = gongJus.get(position).getType();
				
				if (tyPe.equals(HLGUWEN)) {//婚礼顾问
					if (ValidateUtil.checkUserLogin()) {
						// With no chat user name yet, a chat account is registered and logged in
						// first, and the screen opens only when the callback reports the
						// register-success key; any other result opens nothing.
						if (ValidateUtil.isEmptyString(ChatMgrConstants.USER_NAME)) {
							loginServices.registerAndLoginChatAccount(JieHunGongJuActivity.this, ChatMgrConstants.DEFAULT_MGR_USER,
									ChatMgrConstants.DEFAULT_PWD, CommonUtils.getUserId(), ChatMgrConstants.DEFAULT_PWD,
									CommonConstants.FLAG_COMMON_TRUE, new VelvariaCommonCallBack() {

								@Override
								public void callBack(Map<String, Object> resultMap) {
									if ("xmpp_user_register-success".equals(resultMap
											.get("callback_operation_key"))) {
										openActivity(WeddingPlannerMainActivity.class);
									}
								}
							});
						} else {
							openActivity(WeddingPlannerMainActivity.class);
						}
					}
				}else if(tyPe.equals(HDJIRI)) {//婚礼吉日
					Bundle data=new Bundle();
					// Sent as the hotelId extra with the value "0".
					data.putSerializable("hotelId", "0");
					openActivity(ScheduleSearchActivity.class,data);
				}else if(tyPe.equals(MUSIC)) {//婚礼音乐
					openActivity(WeddingToolsMusicActivity.class);
				}else if(tyPe.equals(HYDENGJICHU)) {//婚登记处
					openActivity(MarriageRegistryActivity.class);
				}else if(tyPe.equals(DZQINGTIE)) {//电子请帖
					openActivity(InvitationListActivity.class);
				}else if(tyPe.equals(JHRENWU)) {//结婚任务
					if (ValidateUtil.checkUserLogin()) {
						openActivity(WeddingPlannerActivity.class);
					}
				}else {//宾客请单
					if (ValidateUtil.checkUserLogin()) {
						openActivity(MarriageActivity.class);
					}
				}
			}
		});
	
	}
	//获取结婚工具数据
	private void getWeddingToolsDate() {
		// Runs on the main thread, where the list view may be touched.
		JieHunGongJusTask gongJuTask=new JieHunGongJusTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				JieHunGongJusTask gongJuData = (JieHunGongJusTask) msg.obj;
				switch (gongJuData.isDataExist()) {
				case 0:
					// The field is replaced even by an empty list, but a new adapter is set only
					// when the list has items, so an empty reply leaves the old rows on screen.
					gongJus=gongJuData.getGongJus();
					if (ValidateUtil.isNotEmptyCollection(gongJus)) {
						gongJuAdapter=new JieHunGongJusAdapter(JieHunGongJuActivity.this, gongJus, tyPes);
						jiehunGongJulistview.setAdapter(gongJuAdapter);
						gongJuAdapter.notifyDataSetChanged();
					}
					break;
				// -1 shows the no-data prompt; any other code does nothing.
				case -1:
					Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
					break;
				}
			}
		},1);
		try {
			gongJuTask.sendRequest("tools-getToolsAndLessons.html", 1, new String[]{"uid"}, new Object[]{CommonUtils.getUserId()}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Only the back button is wired here, and it finishes the activity.
	 */
	@OnClick({ R.id.fanhui})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		}

	}
}
