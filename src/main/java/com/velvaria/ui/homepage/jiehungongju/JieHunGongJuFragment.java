/*
 * Shows a wedding-tools home screen with a banner image sized to the screen width and a grid of
 * tools, both filled from two network requests started in layout(). The tool list arrives on a
 * main-thread Handler, is kept in weddingTools and is pushed into the grid adapter. Grid taps look
 * up the tapped item's type in that same list to choose which screen to open. The banner request
 * stores its items in toolsHomeBannerData and then loads the first item's image. Fixed buttons
 * open the invitation, task and checklist screens, and one button flips a cached flag and then
 * refreshes the grid.
 */
package com.velvaria.ui.homepage.jiehungongju;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvaria.R;
import com.velvaria.adapter.WeddingToolsGridViewAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.constants.CommonConstants;
import com.velvaria.entity.AdvItems;
import com.velvaria.entity.JieHunGongJu;
import com.velvaria.photo.listener.VelvariaPhotoListener;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.task.HttpAdvItemsTask;
import com.velvaria.task.JieHunGongJusTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;
import com.velvaria.ui.homepage.MarriageActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.homepage.findbusinesser.WeddingPlannerMainActivity;
import com.velvaria.ui.weddingplanner.WeddingPlannerActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.SystemCommonUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 结婚工具
 * 
 */
public class JieHunGongJuFragment extends BaseFragment {

	private View view;
	private WeddingToolsGridViewAdapter weddingToolsGridAdapter;
	/**
	 * Starts empty and is replaced by the task result; grid clicks index into it, so it must stay
	 * in step with the list handed to the adapter.
	 */
	private List<JieHunGongJu> weddingTools = new ArrayList<JieHunGongJu>();
	@ViewInject(R.id.jiehungongju_gridview)
	GridView weddingToolsGridview;

	@ViewInject(R.id.fanhui)
	ImageView baCk;
	@ViewInject(R.id.find_businness)
	LinearLayout findBusinnessLayout;

	/**
	 * Tool type codes compared with getType() in the grid click handler; a type matching none of
	 * them makes the tap do nothing.
	 */
	private final String TOOLS_WEDDING_PLANER = "1";
	private final String TOOLS_LUCKY_DAY = "2";
	private final String TOOLS_WEDDING_MUSIC = "3";
	private final String TOOLS_WEDDING_RECORDE_STATION = "4";

	@ViewInject(R.id.wedding_tools_home_banner)
	ImageView weddingToolsHomeBanner;

	List<AdvItems> toolsHomeBannerData = new ArrayList<AdvItems>();

	@Override
	public View layout(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.wedding_tools_home_view, null);
		ViewUtils.inject(this, view);
		// The back button and the find-business entry are hidden on this screen.
		baCk.setVisibility(View.GONE);
		findBusinnessLayout.setVisibility(View.GONE);
		ViewGroup.LayoutParams overseasImageParams = weddingToolsHomeBanner.getLayoutParams();
		overseasImageParams.width = SystemCommonUtil.getScreenWidth(getActivity());
		// Keeps the banner at a 991:329 width-to-height ratio using integer division; a
		// 1080-pixel-wide screen gives 1080 * 329 / 991 = 359 pixels of height.
		overseasImageParams.height = overseasImageParams.width * 329 / 991;
		weddingToolsHomeBanner.setLayoutParams(overseasImageParams);
		weddingToolsGridAdapter = new WeddingToolsGridViewAdapter(getActivity());
		weddingToolsGridview.setAdapter(weddingToolsGridAdapter);
		// Both requests answer asynchronously on the main thread, so the grid stays empty and the
		// banner blank until their handlers run.
		getWeddingToolsInfo();
		getWeddingToolsHomeBaner();

		weddingToolsGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The type is read from weddingTools at the tapped position; this is the same list
				// passed to updateDatas(), so grid positions and list indexes match.
				String toolType = weddingTools.get(position).getType();

				if (toolType.equals(TOOLS_WEDDING_PLANER)) {
					// The planner entry needs a logged-in user; if checkUserLogin() returns false,
					// this handler does nothing further.
					if (ValidateUtil.checkUserLogin()) {
						AnalyticsUtil.onEvent(getActivity(), "tools_home_weddingPlaner_enter");
						// 进行IM注册和登录
						if (ValidateUtil.isEmptyString(ChatMgrConstants.USER_NAME)) {
							// With no chat user name yet, the chat account is registered and
							// logged in first. The planner opens only from the callback, when it
							// reports the register-success operation key; any other callback
							// result leaves the screen unchanged.
							loginServices.registerAndLoginChatAccount(getActivity(), ChatMgrConstants.DEFAULT_MGR_USER, ChatMgrConstants.DEFAULT_PWD, CommonUtils.getUserId(), ChatMgrConstants.DEFAULT_PWD, CommonConstants.FLAG_COMMON_TRUE, new VelvariaCommonCallBack() {
								@Override
								public void callBack(Map<String, Object> params) {
									if ("xmpp_user_register-success".equals(params.get("callback_operation_key"))) {
										// 初始化IM账号成功
										openActivity(WeddingPlannerMainActivity.class);
									}
								}
							});
						} else {
							// A chat user name already exists, so the planner opens right away.
							openActivity(WeddingPlannerMainActivity.class);
						}
					}
				} else if (toolType.equals(TOOLS_LUCKY_DAY)) {// 吉日查询
					Bundle data = new Bundle();
					data.putSerializable("hotelId", "0");
					openActivity(ScheduleSearchActivity.class, data);
				} else if (toolType.equals(TOOLS_WEDDING_MUSIC)) {// 结婚音乐
					openActivity(WeddingToolsMusicActivity.class);
				} else if (toolType.equals(TOOLS_WEDDING_RECORDE_STATION)) {// 婚礼登记
					openActivity(MarriageRegistryActivity.class);
				}
			}
		});

		return view;
	}

	@OnClick({ R.id.dianziqingtie, R.id.jiehunrenwu, R.id.beihunqingdan, R.id.wedding_tool_show_select_image })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.dianziqingtie:
			// 请帖
			AnalyticsUtil.onEvent(getActivity(), "home_invalitation_enter");
			openActivity(InvitationListActivity.class);
			break;
		case R.id.jiehunrenwu:
			// 结婚任务
			if (ValidateUtil.checkUserLogin()) {
				AnalyticsUtil.onEvent(getActivity(), "home_weddingTask_enter");
				openActivity(WeddingPlannerActivity.class);
			}
			break;
		case R.id.beihunqingdan:
			// 备婚清单
			AnalyticsUtil.onEvent(getActivity(), "home_prepareList_enter");
			openActivity(MarriageActivity.class);
			break;
		case R.id.wedding_tool_show_select_image:
			// 控制多选框的显示
			String currentStatus = FileManagement.getStringValue(WEDDING_TOOL_SHOW_SELECT_CACHE_KEY, "false");
			// Flips the stored flag: the default, or a stored value of "false", becomes "true",
			// and every other stored value becomes "false".
			FileManagement.setStringValue(WEDDING_TOOL_SHOW_SELECT_CACHE_KEY, "false".equals(currentStatus) ? "true" : "false");
			if (null != weddingToolsGridAdapter) {
				// Rebinds the grid cells so they are redrawn after the flag changes.
				weddingToolsGridAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	private void getWeddingToolsInfo() {
		// The Handler is bound to the main looper, so the result is applied to the views on the UI
		// thread.
		JieHunGongJusTask gongJuTask = new JieHunGongJusTask(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				JieHunGongJusTask gongJuData = (JieHunGongJusTask) msg.obj;
				// A result of 0 takes the tool list and -1 shows the no-data prompt; any other
				// value is ignored.
				switch ((gongJuData).isDataExist()) {
				case 0:
					weddingTools = gongJuData.getGongJus();
					// An empty or missing list leaves the adapter's earlier contents in place.
					if (ValidateUtil.isNotEmptyCollection(weddingTools)) {
						weddingToolsGridAdapter.updateDatas(weddingTools);
						weddingToolsGridAdapter.notifyDataSetChanged();
					}
					break;
				case -1:
					Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
					break;
				}
			}
		}, 1);
		try {
			// Sends the current user id as uid; any exception while sending is printed and
			// swallowed, and the grid stays as it was.
			gongJuTask.sendRequest("tools-getToolsAndLessons.html", 1, new String[] { "uid" }, new Object[] { CommonUtils.getUserId() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求婚礼工具Banner接口
	 */
	public void getWeddingToolsHomeBaner() {
		// Uses the same main-looper handler pattern as the tool request; the stored banner list is
		// rendered by initToolsHomeBannerView().
		HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HttpAdvItemsTask data = (HttpAdvItemsTask) msg.obj;
				switch ((data).isDataExist()) {
				case 0:
					if (!(Utils.isEmpty(data.getError()))) {
						toolsHomeBannerData = data.getAdvItem();
						initToolsHomeBannerView();
					}
					break;
				case -1:
					Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
					break;
				}
			}
		}, 1);
		try {
			// The banner is requested for the currently selected city; a failure to send is only
			// printed.
			ItemsTask.sendRequest("data-tooltop.html", 1, new String[] { "city_id" }, new Object[] { FileManagement.getCurrCity().getCityid() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从网络地址加载Banner图片
	 */
	protected void initToolsHomeBannerView() {
		// Only the first banner item's thumbnail is loaded; an empty or null list leaves the
		// banner image unchanged.
		if (ValidateUtil.isNotEmptyCollection(toolsHomeBannerData)) {
			ImageUtils.loadImageBitmap(toolsHomeBannerData.get(0).getThumb(), "loadImageFromNetwork", new VelvariaPhotoListener() {
				@Override
				public void callback(Bitmap bitmap) {
					// Sets whatever bitmap the loader returns onto the banner view.
					weddingToolsHomeBanner.setImageBitmap(bitmap);
				}
			});
		}
	}

	@Override
	public void releaseMemory() {
	}

	/**
	 * Preference key for the flag that onclick() flips; it is public static, so code outside this
	 * class can refer to the same key.
	 */
	public static final String WEDDING_TOOL_SHOW_SELECT_CACHE_KEY = "wedding_tool_show_select";
	public static final String CHOOSE_TYPE_CHOOSED = "choosed";
	public static final String CHOOSE_TYPE_UNCHOOSED = "unChoosed";

	/**
	 * Injected service, used in this class only to register and log in the chat account before the
	 * planner opens.
	 */
	@Injection
	LoginServices loginServices;

}
