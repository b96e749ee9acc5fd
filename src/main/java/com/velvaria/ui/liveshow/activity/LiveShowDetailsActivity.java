/*
 * Shows the details page of one live room: the header with owner profile, counters, follow button
 * and wedding tag, plus two tab fragments under a pull-to-refresh scrollable layout. initView
 * reads the room id and icon from the Intent and wires the title bar, refresh and scroll. initData
 * then sends the homepage request, whose reply comes back through messageHandler to
 * handleDetailsResult, which fills the header and builds the fragments, pager and indicator.
 * Follow clicks and wedding-date replies take the same path through the handler, keyed by the MSG_
 * codes, and onDestroy drops pending messages and cancels both request tags.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentPagerAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsEntity;
import com.velvaria.entity.LiveShowDetailsEntity.TypeCountBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import com.velvaria.ui.BaseFragment2;
import app.liveshow.detail.LiveShowDetailsTabFragment;
import com.velvaria.utils.ActivityHandler;
import app.util.AppCache;
import app.core.util.DateUtils;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.util.ResourceUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import com.velvaria.utils.json.JsonParser;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import indicator.IndicatorBinder;

import magicindicator.MagicIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShowDetailsActivity extends BaseActivity implements
		PtrHandler, ViewPager.OnPageChangeListener,
		LiveShowDetailsTabFragment.OnTabActionListener {
	/**
	 * Used as the network request tag for the details call, so onDestroy can cancel it by the same
	 * value.
	 */
	public static final String CLASS_TAG = LiveShowDetailsActivity.class
			.getName();

	@BindView(R.id.pfl_root)
	public LexiPtrClassicFrameLayout pflRoot;

	@BindView(R.id.titlebar)
	public InvitationTitleView titlebar;

	@BindView(R.id.scrollableLayout)
	public ScrollableLayout scrollableLayout;

	@BindView(R.id.head_layout)
	public LinearLayout headLayout;

	@BindView(R.id.view_send)
	public View viewSend;

	@BindView(R.id.magic_indicator)
	public MagicIndicator magicIndicator;

	@BindView(R.id.viewPager)
	public ViewPager viewPager;

	@BindView(R.id.iv_user_icon)
	public ImageView ivUserIcon;

	@BindView(R.id.tv_user_type)
	public TextView tvUserType;

	@BindView(R.id.vip)
	public ImageView vip;

    @BindView(R.id.iv_id_tag)
    public ImageView ivIDTag;

	@BindView(R.id.tv_stage)
	public TextView tvStage;

	@BindView(R.id.tv_detail)
	public TextView tvDetail;

	@BindView(R.id.tv_wed_tag)
	public TextView tvWedTag;

	@BindView(R.id.tv_toptab_num1)
	public TextView tvToptabNum1;

	@BindView(R.id.tv_toptab_title1)
	public TextView tvToptabTitle1;

	@BindView(R.id.tv_toptab_num2)
	public TextView tvToptabNum2;

	@BindView(R.id.tv_toptab_title2)
	public TextView tvToptabTitle2;

	@BindView(R.id.tv_toptab_num3)
	public TextView tvToptabNum3;

	@BindView(R.id.tv_toptab_title3)
	public TextView tvToptabTitle3;

	@BindView(R.id.tv_toptab_num4)
	public TextView tvToptabNum4;

	@BindView(R.id.tv_toptab_title4)
	public TextView tvToptabTitle4;

	@BindView(R.id.rl_details)
	public RelativeLayout rlDetails;

	@BindView(R.id.tabs_head)
	public LinearLayout tabsHead;

	@BindView(R.id.tv_people_tag)
	public TextView tv_people_tag;

	/**
	 * Drives the MagicIndicator; it is bound to the pager in handleDetailsResult, and onTabAction
	 * retitles its tabs.
	 */
	private IndicatorBinder indicatorHelper = new IndicatorBinder(this);
	private DetailsPagerAdapter pagerAdapter;
	/**
	 * Shared by the adapter, the page listener, refresh and follow handling; index 0 is assumed to
	 * be a LiveShowDetailsTabFragment once details have loaded.
	 */
	private List<BaseFragment2> fragments = new ArrayList<BaseFragment2>();
	private List<TypeCountBean> typeCounts = new ArrayList<LiveShowDetailsEntity.TypeCountBean>();
	private Dialog sendDialog;
	private Context context;
	/**
	 * Room id from the Intent; it stays empty if the extra is missing, and is then sent as is in
	 * both requests.
	 */
	private String zhiboId = "";
	private String userId = "";
	private String zhiboTitle = "";
	private String userIconUrl = "";
	/**
	 * "1" means the current user follows the room, anything else means not; it picks the request
	 * type in requestFollow.
	 */
	private String followState = "0";
	/**
	 * Last follower count parsed from tvToptabNum3's text before it is moved up or down by one.
	 */
	private int gzCount = 0;

	private LiveShowDetailsEntity details = new LiveShowDetailsEntity();

	// 详情接口
	public static final int MSG_DETAILS = 0x00800001;

	// 关注
    public static final int MSG_FOLLOW = 0x00800002;
	
	// 修改婚期
    public static final int MSG_WEDDING_DATE = 0x00800003;
	
	@Override
	public int initLayout() {
		return R.layout.activity_liveshow_detail;
	}

	@Override
	public void initView() {
		// Must be set before readIntentExtras, because the icon load there uses context.
		context = this;
		readIntentExtras();
		initTitleBar();
		initRefreshAndScroll();
		// The details block stays hidden until handleDetailsResult receives a reply.
		rlDetails.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		requestDetails();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Pull-down is allowed only when the scrollable layout reports it is at the top and the
		// ptr helper agrees the content can move.
		if (scrollableLayout.isCanPullToRefresh()) {
			return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
					header);
		} else {
			return false;
		}
	}

	// / 下拉刷新 加载直播页数据
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// The bounds check avoids a crash if refresh starts before the fragments are built; only
		// the visible tab reloads, not the header.
		if (fragments.size() > viewPager.getCurrentItem())
			fragments.get(viewPager.getCurrentItem()).reloadData();
	}

	/**
	 * 页面滑动监听
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Points the scrollable layout at the newly selected tab, so its nested scrolling follows
		// that tab's list.
		scrollableLayout.getHelper().setCurrentScrollableContainer(
				fragments.get(arg0));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onTabAction(int position, String arg) {
		// Lets a tab fragment rename its indicator tab, for example to show a new count.
		indicatorHelper.updateTabTitle(position, arg);
	}

	@OnClick({ R.id.tv_detail, R.id.view_send, R.id.tv_news, R.id.tv_newser })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_send:// 发送讯息
			onSendViewClick();
			break;
		case R.id.tv_detail:// 关注
			// Both guards must pass; either one blocks the follow request and the broadcast.
			if (!StringUtils.canPerformAction()) {
				return;
			}
			if (StringUtils.isClickBlocked()) {
				return;
			}
			// The request goes out with the current state, and the broadcast is sent at once,
			// before the server answers.
			requestFollow(zhiboId, followState);
			Intent intent = new Intent();
			intent.setAction("update_follow");
			sendBroadcast(intent);
			break;
		}
	}

	/**
	 * 接受ui数据处理传递过来的消息
	 */
	private ActivityHandler messageHandler = new ActivityHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj holds the raw response text; each code is handled by a static bridge that
			// calls back into this instance.
			switch (msg.what) {
                case MSG_FOLLOW:
                    onFollowMessage(LiveShowDetailsActivity.this, msg.obj.toString());
                    break;
                case MSG_DETAILS:
                    onDetailsMessage(LiveShowDetailsActivity.this, msg.obj.toString());
                    break;
				case MSG_WEDDING_DATE:
                    onWeddingDateMessage(LiveShowDetailsActivity.this, msg.obj.toString());
					break;
			}
		}
	};

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			// Each extra is read only if present, so missing ones keep the empty-string defaults.
			if (intent.hasExtra("zhibo_id")) {
				zhiboId = intent.getStringExtra("zhibo_id");
			}
			if (intent.hasExtra("icon")) {
				userIconUrl = intent.getStringExtra("icon");
				// Shows the passed icon right away; handleDetailsResult later replaces it with a
				// circular image of the owner's face.
				ImageManager.getInstance().loadImageWithPlaceholder(context,
						userIconUrl, ivUserIcon);
			}
		}
	}

	/**
	 * 查询直播接口
	 */
	private void requestDetails() {
			// The loading dialog is closed in handleDetailsResult, or in handleWeddingDateResult.
			LoadingDialogHelper.getInstance().showLoading(this,
					ResourceUtils.getString2(R.string.tips_loadind));
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		params.put("uid", UserManager.getUid());
		params.put("zhibo_id", zhiboId);
		// The reply is posted to messageHandler as MSG_DETAILS, tagged with CLASS_TAG.
		HttpRequest.requestData2(params, "zhibo/homepage", 0,
				messageHandler, MSG_DETAILS, CLASS_TAG, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued replies so no handler runs against a destroyed activity's views.
		messageHandler.removeCallbacksAndMessages(null);
		// "follow" matches the tag given in requestFollow.
		ApiClient.cancelRequest("follow");
		ApiClient.cancelRequest(CLASS_TAG);
	}

	/**
	 * 设置下拉刷新、滚动时的标题
	 */
	private void initRefreshAndScroll() {
		// ptr setup: this activity is the PtrHandler, and the header stays visible while a refresh
		// runs.
		pflRoot.setEnabledNextPtrAtOnce(true);
		pflRoot.setLastUpdateTimeRelateObject(this);
		pflRoot.setPtrHandler(this);
		pflRoot.setKeepHeaderWhenRefresh(true);
		scrollableLayout
				.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
					@Override
					public void onScroll(int currentY, int maxY) {
						// The title appears only once the header has scrolled out of view; with a
						// 300 px header, currentY 120 shows an empty title and 300 shows
						// zhiboTitle.
						if (currentY < headLayout.getMeasuredHeight()) {
							titlebar.setTitle("");
						} else {
							titlebar.setTitle(zhiboTitle);
						}
					}
				});
	}

	/**
	 * 发送讯息弹窗
	 */
	private void showSendDialog() {
		// Any open dialog is closed first, so only one send dialog exists at a time.
		if (sendDialog != null && sendDialog.isShowing()) {
			sendDialog.dismiss();
			sendDialog = null;
		}
		sendDialog = new Dialog(context, R.style.BackDialog);
		View dialogLayout = LayoutInflater.from(context)
				.inflate(R.layout.send_dialog, null);
		sendDialog.setContentView(dialogLayout);
		Window win = sendDialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.dialogWindowAnim);
		WindowManager.LayoutParams lp = win.getAttributes();
		// The window is given the full screen width and anchored to the bottom, so it slides up as
		// a full-width sheet.
		lp.width = AppCache.getScreenWidth();
		win.setAttributes(lp);
		sendDialog.show();
		ImageView imgZhibo = (ImageView) dialogLayout
				.findViewById(R.id.img_zhibo);
		imgZhibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.canPerformAction()) {
					// The fourth argument is "0" here and "1" for the question button; it is the
					// only argument that differs between the two routes.
					JumpRouter.openLiveShowSendMessage(context, "",
							"", "", "0", "","","新人直播间");
				}
			}
		});
		ImageView imgQuestion = (ImageView) dialogLayout
				.findViewById(R.id.img_question);
		imgQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.canPerformAction()) {
					JumpRouter.openLiveShowSendMessage(context, "",
							"", "", "1", "","","新人直播间");
				}
			}
		});
		LinearLayout sendClose = (LinearLayout) dialogLayout
				.findViewById(R.id.send_close);
		sendClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the field at click time; this dialog is still the current one, since a new
				// dialog replaces the listener along with the view.
				sendDialog.dismiss();
			}
		});
	}

	/**
	 * 设置viewPager
	 */
	private void setupViewPager() {

		pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager());
		// A limit of 2 keeps both tab fragments alive while switching.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
		// 设置默认显示的可滑动子类
		scrollableLayout.getHelper().setCurrentScrollableContainer(
				fragments.get(0));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes the dialog when the activity stops, so its window is not left attached.
		if (null != sendDialog && sendDialog.isShowing()) {
			sendDialog.dismiss();
			sendDialog = null;
		}
	}

	public void stopRefresh() {
		if (pflRoot != null) {
			// Ends the ptr refresh animation; the null check covers calls made before views are
			// bound.
			pflRoot.refreshComplete();
		}
	}

	/**
	 * Takes the action label that was just applied: unfollowing sets state "0" and lowers the
	 * shown count by one, following sets "1" and raises it, e.g. "12" becomes "13".
	 */
	public void updateFollowState(String attentionStatus) {
		if ("取消关注".equals(attentionStatus)) {
			followState = "0";
			tvDetail.setText("+关注");
			// The count comes from the text view, so it must hold a plain integer.
			gzCount = Integer.parseInt(tvToptabNum3.getText().toString());
			tvToptabNum3.setText((gzCount - 1) + "");
		} else if ("关注".equals(attentionStatus)) {
			followState = "1";
			tvDetail.setText("已关注");
			gzCount = Integer.parseInt(tvToptabNum3.getText().toString());
			tvToptabNum3.setText((gzCount + 1) + "");
		}
	}

	public class DetailsPagerAdapter extends FragmentPagerAdapter {

		public DetailsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Reads the outer fragments list, so the page count follows whatever
			// handleDetailsResult built.
			return fragments == null ? 0 : fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Positions beyond the list return null instead of throwing.
			return getCount() > position ? (Fragment) fragments.get(position) : null;
		}
	}

	private void requestFollow(String zhiboId, String followState) {
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		params.put("uid", UserManager.getUid());
		params.put("zhibo_id", zhiboId);
		// The request type is the reverse of the current state: state "1" sends type "0", anything
		// else sends type "1".
		if ("1".equals(followState))
			params.put("type", "0");
		else
			params.put("type", "1");
		HttpRequest.requestData(params, "zhibo/care", 0,
				messageHandler, MSG_FOLLOW, "follow", false);
	}

	/**
	 * Static entry used by messageHandler to pass the response back to the activity.
	 */
	public static void onDetailsMessage(LiveShowDetailsActivity ui, String msg) {
		ui.handleDetailsResult(msg);
	}

	public static void onFollowMessage(LiveShowDetailsActivity ui, String msg) {
		ui.handleFollowResult(msg);
	}

	/**
	 * 解析关注结果
	 */
	private void handleFollowResult(String msg) {
		try {
			JSONObject jsonObj = new JSONObject(msg);
			String data = jsonObj.optString("data");
			String message = jsonObj.optString("message");
			// The toast is shown even when data is empty; only a non-empty is_gz changes the
			// button and count.
			if (StringUtils.isNotEmpty(data)) {
				JSONObject des = new JSONObject(data);
				String isGz = des.optString("is_gz");
				if (StringUtils.isNotEmpty(isGz)) {
					// "0" means the room is no longer followed, so the shown count drops by one,
					// e.g. "12" becomes "11"; any other value adds one.
					if ("0".equals(isGz)) {
						tvDetail.setText("+关注");
						followState = "0";
						gzCount = Integer
								.parseInt(tvToptabNum3.getText().toString());
						tvToptabNum3.setText((gzCount - 1) + "");
					} else {
						tvDetail.setText("已关注");
						followState = "1";
						gzCount = Integer
								.parseInt(tvToptabNum3.getText().toString());
						tvToptabNum3.setText((gzCount + 1) + "");
					}
					((LiveShowDetailsTabFragment) fragments.get(0))
							.refreshList();
				}
			}
			// Any JSONException skips the toast as well as the update.
			VerifyCodeTimer.showToast(message, 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析直播间详情
	 */
	private void handleDetailsResult(String msg) {
		// The loading dialog closes and the details block is shown before parsing, so a failed
		// parse leaves an empty block and no pager.
		LoadingDialogHelper.getInstance().dismissLoading();
		rlDetails.setVisibility(View.VISIBLE);
		try {
			details = JsonParser.getInstance().fromJson(msg, LiveShowDetailsEntity.class);
			// Without a user object nothing is filled and no tabs are built.
			if (details == null || details.getUser() == null) {
				return;
			}
			UserBaseBean user = details.getUser();
			userId = user.getUid();
			// The send entry is shown only to a logged-in user who owns this room; guests and
			// other users do not get it.
			if (StringUtils.isNotEmpty(UserManager.getUid())) {
				if (UserManager.getUid().equals(userId)) {
					viewSend.setVisibility(View.VISIBLE);
				} else {
					viewSend.setVisibility(View.GONE);
				}
			} else {
				viewSend.setVisibility(View.GONE);
			}
			tvToptabNum1.setText(details.getDz_num() + "");
			tvToptabNum2.setText(details.getPl_num() + "");
			tvToptabNum3.setText(details.getGz_num() + "");
			zhiboTitle = user.getZhibo_title();
			tvStage.setText(user.getNickname());
			userIconUrl = user.getFace();
			ImageManager.getInstance().loadCircleImage(context, userIconUrl,
					ivUserIcon);

			UserManager.showUserBadges(tvUserType, vip, ivIDTag,user.getVip(),
					user.getGrade(), user.getFrom(), user.getRole_id(),
					user.getClassify());

			// Classify "1" or "2" shows its label; any other value hides the tag. The wedding tag
			// is set only in the branch where classify is not "1".
			if ("1".equals(user.getClassify())) {
				tv_people_tag.setVisibility(View.VISIBLE);
				tv_people_tag.setText("优质内容创作者");
			} else {
				if ("2".equals(user.getClassify())) {
					tv_people_tag.setVisibility(View.VISIBLE);
					tv_people_tag.setText("备婚达人");
				} else {
					tv_people_tag.setVisibility(View.GONE);
				}

				if (StringUtils.isNotEmpty(user.getWedding_date())) {
					String date = "婚礼已完成";
					Date curDate = new Date();
					try {
						// The wedding date must parse as "yyyy-MM-dd HH:mm:ss"; if it fails, the
						// completed label set above stays.
						SimpleDateFormat sDateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date endDate = sDateFormat.parse(user
								.getWedding_date());
						// A future date shows only its date part, while a past or current one
						// shows the completed label.
						if (endDate.compareTo(curDate) > 0) {
							date = "婚期:"
									+ DateUtils.convertFormat(
											"yyyy-MM-dd HH:mm:ss",
											user.getWedding_date(),
											"yyyy-MM-dd");
						} else {
							date = "婚礼已完成";
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					tvWedTag.setText(date);
				} else {
					tvWedTag.setText("未设置婚期");
				}
			}
			userId = user.getUid();
			// Owners never see the follow button; for other users its text, color and outline come
			// from is_guanzhu.
			if (userId.equals(UserManager.getUid())) {
				tvDetail.setVisibility(View.GONE);
			} else {
				tvDetail.setVisibility(View.VISIBLE);
				followState = details.getIs_guanzhu() + "";
				// If followState is empty, the button keeps its text and style from before.
				if (StringUtils.isNotEmpty(followState)) {
					if ("1".equals(followState)) {
						tvDetail.setText("已关注");
						tvDetail.setTextColor(getResources().getColor(
								R.color.color_999999));
						tvDetail.setBackgroundResource(R.drawable.shape_stroke_cccccc);
					} else {
						tvDetail.setText("+关注");
						tvDetail.setTextColor(getResources().getColor(
								R.color.white));
						tvDetail.setBackgroundResource(R.drawable.shape_stroke_ff3344);
					}
				}
			}
			// The tab ids "0" and "1" go to each fragment as its type, and each name carries its
			// count.
			TypeCountBean typeCountBean = new TypeCountBean();
			typeCountBean.setId(0 + "");// 新人说
			typeCountBean.setName("新人说 " + details.getShuo_num());
			TypeCountBean typeCountBean1 = new TypeCountBean();
			typeCountBean1.setId(1 + "");// 问答
			typeCountBean1.setName("问答 " + details.getQuestion_num());
			typeCounts.add(typeCountBean);
			typeCounts.add(typeCountBean1);
			// Old fragments are cleared so a reload rebuilds the list instead of adding to it.
			if (StringUtils.isNotEmptyList(fragments)) {
				fragments.clear();
			}
			// One fragment is made per typeCounts entry, each with the room id and "1" as
			// arguments.
			for (int i = 0; i < typeCounts.size(); i++) {
				fragments.add(LiveShowDetailsTabFragment.newInstance(typeCounts
						.get(i).getId() + "", zhiboId, "1"));
			}
			setupViewPager();

			String[] tabs = { "新人说 " + details.getShuo_num(),
					"问答 " + details.getQuestion_num() };
			// The tab titles are rebuilt from the same counts as the typeCounts names.
			indicatorHelper.bindIndicator(magicIndicator).bindViewPager(viewPager)
					.setSelectedColor(R.color.color_222222).setNormalColor(R.color.color_848488).setTitles(tabs);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onSendViewClick() {
		// Shares the click guard with the follow action, so rapid taps open at most one dialog.
		if (StringUtils.isClickBlocked()) {
			return;
		}
		
		showSendDialog();

	}
	
	// 婚期，修改成功后写入缓存
	private String weddingDate = "";
	
	/**
	 * Static bridge for MSG_WEDDING_DATE replies.
	 */
	public static void onWeddingDateMessage(
			LiveShowDetailsActivity ui, String msg) {
		ui.handleWeddingDateResult(msg);
	}
	
	/**
	 * 解析修改婚期
	 */
	private void handleWeddingDateResult(String msg) {
		try {
			LoadingDialogHelper.getInstance().dismissLoading();
			JSONObject object = new JSONObject(msg);
			// Only a true "success" flag caches the date and reloads the whole page through
			// requestDetails.
			if (object.optBoolean("success")) {
				AppCache.saveCacheString("WeddingDate", weddingDate);
				requestDetails();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initTitleBar() {
		titlebar.setTitle("");
		// The left button just finishes the activity; onStop and onDestroy then close the dialog
		// and cancel requests.
		titlebar.setLeftListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
