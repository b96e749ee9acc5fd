/*
 * Hosts the invitation editor: a ViewPager with one InvitationFragment per invitation item, a
 * slide-up background-music picker, and share, preview and reorder actions. initData reads the
 * intent extras, sizes the pager, wires the adapters and the finish broadcast, and then calls
 * loadInvitation. loadInvitation fills invitationInst from the "-items" cache or from the detail
 * request, and every pager refresh rebuilds the pages from that shared object. A music choice
 * stays in selectedMusicId until saveMusicSelection succeeds and copies it into savedMusicId and
 * both cache entries; the cancel paths revert to savedMusicId. onResume rereads the cache so edits
 * made in other screens show on return.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.entity.invitition.InvitationItem;
import com.velvaria.entity.invitition.InvitationMusic;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.editorinvitations.adapter.InvitationMusicAdapter;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.editorinvitations.request.InvitationDetailRequest;
import com.velvaria.ui.editorinvitations.request.MusicListRequest;
import app.util.AnalyticsUtil;
import com.velvaria.utils.KeyboardUtil;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.newcomerguide.NewcomerGuide;
import com.velvaria.utils.newcomerguide.NewcomerGuide.GuideStep;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.invition_editor_new_activity)
public class InvitationItemsActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener {
	/**
	 * Request codes matched in onActivityResult; a result is used only when its resultCode is
	 * RESULT_OK.
	 */
	private static final int REQUEST_MUSIC = 1;
	private static final int REQUEST_CUSTOMER = 2;
	private InvitationPagerAdapter pagerAdapter;
	private static int TAB_COUNT = 3;
	private String instId;
	private String previewLink;
	/**
	 * The invitation being edited, shared by the pager adapter, sharing, preview and music saving;
	 * it stays null until loadInvitation or onResume finds one.
	 */
	private InvitationInst invitationInst;
	/**
	 * Static, so it outlives this instance; onResume moves the pager to it when it is below the
	 * item count, and to page 0 otherwise.
	 */
	public static int currentPosition = 0;
	private ActionReceiver receiver;
	/**
	 * Broadcast action passed to every page fragment; a broadcast carrying it finishes this
	 * activity.
	 */
	private String receiverAction = "";

	@ViewInject(R.id.viewPager)
	private Zviewpager viewPager;

	@ViewInject(R.id.pager_layout)
	private RelativeLayout pagerLayout;

	@ViewInject(R.id.share_get_point)
	TextView shareGetPoint;

	private String localHomePath;

	@ViewInject(R.id.invitation_title)
	TextView title;
	private String currentInstItemId;
	private String type;

	/**
	 * Item count from the last load; onResume compares it with the cached count to detect removed
	 * items.
	 */
	private int itemCount = 0;

	private List<InvitationMusic> musicList = new ArrayList<InvitationMusic>();

	@ViewInject(R.id.invitation_music_listview)
	ListView musicListView;

	InvitationMusicAdapter musicAdapter;

	@ViewInject(R.id.invitation_music_layout)
	LinearLayout musicLayout;

	/**
	 * selectedMusicId is the pending choice in the picker and savedMusicId the last one loaded or
	 * confirmed by the server; empty or "0" means no music.
	 */
	private String selectedMusicId;
	private String savedMusicId;

	@ViewInject(R.id.invitation_music_selected_image)
	private ImageView musicSelectedImage;
	/**
	 * Only written from a REQUEST_CUSTOMER result.
	 */
	private String customerContent;
	
	/**
	 * 隐藏音乐
	 */
	private void hideMusicLayout(boolean ingentNext) {
		// The adapter's player is released on every call, so any audition stops even when the
		// panel stays open; only a true flag slides the panel out.
		if (musicAdapter != null) {
			musicAdapter.relasePlayer();
		}
		if (ingentNext) {
			// 收缩音乐列表
			musicLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_bottom_out));
			musicLayout.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 首次进入显示引导信息
	 */
	private void showFirstGuide() {
		// A single full-screen step; tapping it dismisses the guide.
		final NewcomerGuide mNewcomerGuide = new NewcomerGuide(this);
		final GuideStep step = new GuideStep(
				R.drawable.invtation_guide2,
				Gravity.FILL, new View[] {});
		mNewcomerGuide.addSteps(new GuideStep[] {step});
		step.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNewcomerGuide.dismiss();
			}
		});
		mNewcomerGuide.show(false);
	}
	
	
	/**
	 * 翻到第二页时显示的两步引导信息
	 */
	private void showSecondGuide() {
		final NewcomerGuide mNewcomerGuide = new NewcomerGuide(this);

		// Two full-screen steps; a tap on the first advances to the second, and a tap on the
		// second dismisses the guide.
		final GuideStep step1 = new GuideStep(
				R.drawable.invtation_guide3,
				Gravity.FILL, new View[] {});
		mNewcomerGuide.addSteps(new GuideStep[] {step1});
		step1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNewcomerGuide.next();
			}
		});
		
		final GuideStep step2 = new GuideStep(
				R.drawable.invtation_guide4,
				Gravity.FILL, new View[] {});
		mNewcomerGuide.addSteps(new GuideStep[] {step2});
		step2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNewcomerGuide.dismiss();
			}
		});
		
		mNewcomerGuide.show(false);
	}

	/**
	 * 分享电子请帖
	 */
	private void shareInvitation() {
		// Sharing is skipped when no invitation is loaded, but the share count request below is
		// still sent. The shared link is shareLink when it is non-empty, else previewLink; the
		// points tip is hidden only when the callback reports "complete" under oper_key.
		if (invitationInst != null) {
			ShareSDKState shareSDK = new ShareSDKState();
			shareSDK.setImageurl("http://files.weddingapp.example/"
					+ invitationInst.getSharePhoto());
			shareSDK.setTitle(invitationInst.getShareTitle());
			shareSDK.setContent(invitationInst.getShareContent());
			UserUtil.share(
					this,
					(StringUtil.isNotEmpty(invitationInst.getShareLink()) ? invitationInst
							.getShareLink() : invitationInst.getPreviewLink()),
					shareSDK, new ShareCallback() {
						@Override
						public void callBack(Map<String, Object> params) {
							if ("complete".equals(params.get("oper_key"))) {
								AnalyticsUtil.reportEvent("invitationShare");
								shareGetPoint.setVisibility(View.GONE);
							}
						}
					});
		}
		// 分享计数API
		ApiRequest apiRequest = new ApiRequest(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ApiRequest apiRequest = (ApiRequest) msg.obj;
				// isDataExist 0 means a reply arrived and -1 shows the no-data toast; other values
				// are ignored.
				switch (apiRequest.isDataExist()) {
				case 0:
					if (!Utils.isEmpty(apiRequest.getResponse())) {
						if ("true".equals(apiRequest.getResult())) {
						}
					}
					break;
				case -1:
					ToastUtil.show(
							ResourceUtils.getString(GaudetenetApplication.getAppContext(),
									R.string.tips_no_data), 1);
					break;
				}
			}
		}, 1);
		// Exceptions from sending are only printed, so a failed send leaves the screen unchanged.
		try {
			apiRequest
					.sendRequest(
							"invitation-share_count.html",
							1,
							new String[] { "inst_id" },
							new Object[] { instId }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *  更新配乐选中图标
	 */
	private void updateMusicSelectedImage() {
		// Example: selectedMusicId "0" (the no-music row) or empty hides the icon, while "7" shows
		// it. The pager refresh rebuilds every page fragment from the current invitationInst,
		// because getItemPosition returns POSITION_NONE.
		musicSelectedImage.setVisibility(StringUtil.isNotEmpty(selectedMusicId)
				&& !"0".equals(selectedMusicId) ? View.VISIBLE : View.GONE);
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 保存配乐选中效果（API接口哦）
	 */
	private void saveMusicSelection() {
		// 配乐API
		ApiRequest apiRequest = new ApiRequest(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ApiRequest apiRequest = (ApiRequest) msg.obj;
				switch (apiRequest.isDataExist()) {
				case 0:
					if (!Utils.isEmpty(apiRequest.getResponse())) {
						if ("true".equals(apiRequest.getResult())) {
							// On success the music id is written to both cache entries, so
							// loadInvitation and onResume, which read the "-items" entry, see the
							// new choice; only then does savedMusicId follow selectedMusicId.
							if (invitationInst != null) {
								invitationInst.setMusicId(selectedMusicId);
								UserManager.saveInvitationCache(instId, "",
										"invitationInstNewCache",
										invitationInst);
								UserManager.saveInvitationCache(instId, "-items",
										"invitationInstNewCache",
										invitationInst);
							}
							savedMusicId = selectedMusicId;
							updateMusicSelectedImage();
						}
					}
					break;
				case -1:
					ToastUtil.show(
							ResourceUtils.getString(GaudetenetApplication.getAppContext(),
									R.string.tips_no_data), 1);
					break;
				}
			}
		}, 1);
		try {
			// An empty selection is sent as id "14"; "0" from the no-music row is sent as it is.
			apiRequest.sendRequest("invitation-inst_music_update.html",
					1, new String[] { "uid",
							"music_id", "inst_id" },
					new Object[] { UserUtil.getUid(),
							(StringUtil.isNotEmpty(selectedMusicId) ? selectedMusicId
									: "14"), instId }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 加载配乐列表（API接口）
	 */
	private void loadMusicList() {
		// Runs each time the picker opens, so the list is fetched again on every open.
		MusicListRequest multipartRequest = new MusicListRequest(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				MusicListRequest musicRequest = (MusicListRequest) msg.obj;
				switch (musicRequest.isDataExist()) {
				case 0:
					if (!Utils.isEmpty(musicRequest.getResponse())) {
						// The server list replaces musicList, and a no-music row with id "0" is
						// inserted at index 0. After each successful load, position 0 therefore
						// means no music, and item clicks index into this same list.
						musicList = musicRequest.getMusicList();
						InvitationMusic musicDTO = new InvitationMusic();
						musicDTO.setMusicId("0");
						musicDTO.setMusicName("无音乐");
						musicDTO.setCanAudition(false);
						musicList.add(0, musicDTO);
						musicAdapter.updateList(musicList);
						musicAdapter.notifyDataSetChanged();
						break;
					}
					// 返回内容为空时按无数据提示
				case -1:
					ToastUtil.show(
							ResourceUtils.getString(GaudetenetApplication.getAppContext(),
									R.string.tips_no_data), 1);
					break;
				}
			}
		}, 1);
		try {
			multipartRequest.sendRequest("invitation-inst_music.html",
					1, new String[] { "uid" },
					new Object[] { UserUtil.getUid() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	

	/**
	 * 加载电子请帖
	 */
	public void loadInvitation() {
		// The "-items" cache entry takes precedence; the detail request runs only when that entry
		// is missing.
		invitationInst = UserManager.getInvitationCache(instId, "-items",
				"invitationInstNewCache");
		if (invitationInst == null) {
			LoadingDialogManager.getInstance().show(this,
					ResourceUtils.getString(R.string.tips_loadind));
			InvitationDetailRequest multipartRequest = new InvitationDetailRequest(
					new Handler(Looper.getMainLooper()) {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							InvitationDetailRequest request = (InvitationDetailRequest) msg.obj;
							// The dialog is dismissed before the status check, so it also closes
							// on failure.
							LoadingDialogManager.getInstance().dismiss();
							switch (request.isDataExist()) {
							case 0:
								if (!Utils.isEmpty(request.getResponse())) {
									invitationInst = request.getInvitationInst();
									if (invitationInst != null) {
										invitationInst.setId(instId);
										invitationInst
												.setPreviewLink(previewLink);
										// savedMusicId and selectedMusicId start equal, so the
										// picker begins with no pending change; an empty id marks
										// the no-music row as selected.
										savedMusicId = selectedMusicId = invitationInst
												.getMusicId();
										musicAdapter
												.setSelectedMusicId((StringUtil
														.isNotEmpty(selectedMusicId) ? selectedMusicId
														: "0"));
										if (invitationInst.getInvitationItems()
												.size() > 0) {
											InvitationItem item = new InvitationItem();
											item.setItemId("testId");
											item.setImagePath("photo/201406/20140612_28622656119CEDF42328CB5F742B95D8.jpg");
											invitationInst.getInvitationItems()
													.add(item);
										}
										itemCount = invitationInst
												.getInvitationItems().size();
										pagerAdapter.notifyDataSetChanged();
										// Both cache keys receive the same fresh object, so later
										// reads under either suffix agree.
										UserManager.saveInvitationCache(instId, "",
												"invitationInstNewCache",
												invitationInst);
										UserManager.saveInvitationCache(instId, "-items",
												"invitationInstNewCache",
												invitationInst);
									}
								}
								break;
							case -1:
								ToastUtil.show(
										ResourceUtils.getString(GaudetenetApplication.getAppContext(),
												R.string.tips_no_data),
										1);
								break;
							}
						}
					}, 1);
			try {
				multipartRequest.sendRequest("invitation-detail.html",
						1,
						new String[] { "inst_id" }, new Object[] { instId },
						null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Cached path: the intent's previewLink only fills an empty cached link. If the ""
			// entry exists, its preview and share links then override these, and the merged object
			// is written back under "-items".
			invitationInst.setId(instId);
			itemCount = invitationInst.getInvitationItems().size();
			invitationInst.setPreviewLink(StringUtil.isEmpty(invitationInst
					.getPreviewLink()) ? previewLink : invitationInst
					.getPreviewLink());
			savedMusicId = selectedMusicId = invitationInst.getMusicId();
			musicAdapter
					.setSelectedMusicId((StringUtil.isNotEmpty(selectedMusicId) ? selectedMusicId : "0"));
			pagerAdapter.notifyDataSetChanged();
			InvitationInst newInvitationInst = UserManager.getInvitationCache(
					instId, "", "invitationInstNewCache");
			if (newInvitationInst != null) {
				invitationInst.setPreviewLink(newInvitationInst
						.getPreviewLink());
				invitationInst.setShareLink(newInvitationInst.getShareLink());
				UserManager.saveInvitationCache(instId, "-items", "invitationInstNewCache",
						invitationInst);
			}
		}
	}
	
	// 页卡适配器
	public class InvitationPagerAdapter extends FragmentStatePagerAdapter {

		public InvitationPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Zero pages while invitationInst is null or its item list is empty, so the pager
			// stays blank until loading completes.
			return invitationInst != null
					&& StringUtil.isNotEmpty(invitationInst.getInvitationItems()) ? invitationInst
					.getInvitationItems().size()
					: 0;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets the same invitationInst with its own position, the intent values, and
			// the broadcast action it can send to close this activity.
			return InvitationFragment.newInstance(receiverAction, position,
					invitationInst, localHomePath, currentInstItemId, type);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged drop and recreate all page fragments;
			// this is how music and item changes reach the pages.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The title is the item id at that position, or "" when there is none.
			return invitationInst != null
					&& StringUtil.isNotEmpty(invitationInst.getInvitationItems())
					&& invitationInst.getInvitationItems().get(position) != null ? invitationInst
					.getInvitationItems().get(position).getItemId() : "";
		}

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// getExtras must be non-null; a launch without extras throws here.
		instId = getIntent().getExtras().getString("instId");
		previewLink = getIntent().getExtras().getString("previewLink");
		localHomePath = getIntent().getExtras().getString("localHomePath");
		currentInstItemId = getIntent().getExtras().getString(
				"currentInstItemId");
		String templateId = getIntent().getExtras().getString("templateId");
		type = getIntent().getExtras().getString("type");

		if ("create".equals(type)) {
			title.setText("创建请帖");
		}

		receiverAction = UserUtil.getReceiverAction("");
		musicAdapter = new InvitationMusicAdapter(this);
		// Page height is the screen height minus 154dp. Width keeps a 750:1334 ratio when
		// templateId parses to 20 or more, else 750:1206. Example: a height of 1500 gives
		// 1500*750/1334 = 843 or 1500*750/1206 = 932, because integer division truncates. A
		// non-numeric templateId makes parseInt throw.
		int pageHeight = KeyboardUtil.getScreenHeight(this) - ScreenUtils.dip2px(154.0F);
		int pageWidth = (StringUtil.isNotEmpty(templateId) && Integer
				.parseInt(templateId) >= 20) ? pageHeight * 750 / 1334
				: pageHeight * 750 / 1206;
		RelativeLayout.LayoutParams pagerLayoutParams = (android.widget.RelativeLayout.LayoutParams) viewPager
				.getLayoutParams();
		pagerLayoutParams.width = pageWidth;
		pagerLayoutParams.height = pageHeight;
		viewPager.setLayoutParams(pagerLayoutParams);
		viewPager.setVisibility(View.VISIBLE);
		// 为页卡间增加分割线
		viewPager.setPageMargin(getResources().getDimensionPixelSize(
				R.dimen.invitation_viewpager));

		// Touches on the surrounding layout are forwarded, so swipes beside the narrower pager
		// still turn pages.
		pagerLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 这里把这个事件交给ViewPager处理
				return viewPager.dispatchTouchEvent(event);
			}
		});

		// 分享奖励信息
		Map<String, String> cacheMap = AnalyticsUtil.getRewardMap();
		// A reward value other than "0" hides the points tip. Exactly "0" shows the tip as "+N分"
		// using getReward; for example, a reward of "5" gives "+5分". Without the key the tip keeps
		// its layout visibility.
		if (StringUtil.isNotEmpty(cacheMap)
				&& cacheMap.containsKey("invitationShare")
				&& !"0".equals(cacheMap.get("invitationShare"))) {
			shareGetPoint.setVisibility(View.GONE);
		} else if (StringUtil.isNotEmpty(cacheMap)
				&& cacheMap.containsKey("invitationShare")
				&& "0".equals(cacheMap.get("invitationShare"))) {
			String getPoint = AnalyticsUtil.getReward("invitationShare");
			if (getPoint != null) {
				String tipsPoint = "+" + getPoint + "分";
				shareGetPoint.setText(tipsPoint);
				shareGetPoint.setVisibility(View.VISIBLE);
			}
		}

		pagerAdapter = new InvitationPagerAdapter(getSupportFragmentManager());
		// This activity is added as a listener so it can show the second guide, while the listener
		// set below only invalidates pagerLayout during scrolls; ViewPager notifies both.
		viewPager.addOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				if (pagerLayout != null) {
					pagerLayout.invalidate();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// selectedMusicId is still null here, so the adapter starts on "0" with an empty list
		// until loadInvitation or loadMusicList fills it.
		musicAdapter.setSelectedMusicId((StringUtil.isNotEmpty(selectedMusicId) ? selectedMusicId : "0"));
		musicAdapter.updateList(musicList);
		musicListView.setAdapter(musicAdapter);
		musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A click only changes the pending choice; nothing is sent until save.
				InvitationMusic musicDTO = musicList.get(position);
				// 记录选中的配乐
				selectedMusicId = musicDTO.getMusicId();
				musicAdapter.setSelectedMusicId((StringUtil.isNotEmpty(selectedMusicId) ? selectedMusicId
						: "0"));
				musicAdapter.notifyDataSetChanged();
			}
		});
		// 设置fragment之间的联动广播
		receiver = new ActionReceiver();
		// Registered before loading, so a page broadcast can close the activity at once; onDestroy
		// unregisters it.
		registerReceiver(receiver, new IntentFilter(receiverAction));
		// Without an instId there is no cache or network load, and the pager stays empty.
		if (StringUtil.isNotEmpty(instId)) {
			loadInvitation();
		}

		updateMusicSelectedImage();
		
		//显示引导页信息，首次进入请帖编辑页
		String key = UserManager.getFirstGuideFlag();
		// The flag holds a single key; once it equals this activity's key, the first guide is not
		// shown again.
		if (StringUtil.isEmpty(key)
				|| !key.equals("InvitationItemsActivity")) {
			showFirstGuide();
			UserManager.setFirstGuideFlag("InvitationItemsActivity");
		}
	
		
	}

	@Override
	public void onInitComplete() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; cancelled results are ignored.
		if (-1 == resultCode) {
			switch (requestCode) {
			case REQUEST_MUSIC:
				selectedMusicId = data.getStringExtra("musicId");
				updateMusicSelectedImage();
				break;
			case REQUEST_CUSTOMER:
				customerContent = data.getStringExtra("toCustomerContent");
				updateMusicSelectedImage();
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the audition player; the receiver is unregistered only while the application
		// instance exists.
		if (musicAdapter != null) {
			musicAdapter.relasePlayer();
		}
		if (GaudetenetApplication.getInstance() != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// 第二页的引导
		if (arg0 == 1 && pagerAdapter.getCount() == 2) {
			String key = UserManager.getSecondGuideFlag();
			if (StringUtil.isEmpty(key)
					|| !key.equals("InvitationItemsActivity2")) {
				showSecondGuide();
				UserManager.setSecondGuideFlag("InvitationItemsActivity2");
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// pagerAdapter is normally built in initData; this branch builds it with the same
		// listeners if it is still null.
		if (pagerAdapter == null) {
			pagerAdapter = new InvitationPagerAdapter(
					getSupportFragmentManager());
			viewPager.addOnPageChangeListener(this);
			viewPager.setAdapter(pagerAdapter);

			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
					if (pagerLayout != null) {
						pagerLayout.invalidate();
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
		// Rereads the cache so changes written by other screens, such as reordering, replace the
		// current object. If the item count dropped below itemCount, views are cleared before the
		// refresh; otherwise the pager returns to currentPosition, or to page 0 when that index is
		// out of range.
		invitationInst = UserManager.getInvitationCache(instId, "-items",
				"invitationInstNewCache");
		if (invitationInst != null
				&& itemCount > invitationInst.getInvitationItems().size()) {
			viewPager.removeAllViewsInLayout();
			pagerAdapter.notifyDataSetChanged();
		} else if (invitationInst != null
				&& StringUtil.isNotEmpty(invitationInst.getInvitationItems())) {
			if (currentPosition < invitationInst.getInvitationItems().size()) {
				viewPager.setCurrentItem(currentPosition);
			} else {
				viewPager.setCurrentItem(0);
			}
		}
		// Always refreshes at the end, rebuilding all pages from the reread invitationInst.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 事件监听
	 */
	@OnClick({ R.id.change_order, R.id.pager_back, R.id.invitation_music_cancel, R.id.invitation_music_save,
			R.id.invitation_music, R.id.invitation_share_inst, R.id.invitation_editor_preview })
	public void onclick(View view) {
		// A tap that isFastDoubleClick reports as too quick is ignored.
		if (StringUtil.isFastDoubleClick()) {
		} else {
			switch (view.getId()) {
			// 调整顺序
			case R.id.change_order:
				if (invitationInst != null) {
					Bundle bundle = new Bundle();
					bundle.putString("instId",invitationInst.getId());
					openActivity(InvitationInstItemChangeActivity.class, bundle);
				}
				break;
			// 返回
			case R.id.pager_back:
				// Back first closes an open music panel, and finishes only when the panel is
				// already hidden.
				if (musicLayout.getVisibility() == View.VISIBLE) {
					hideMusicLayout(true);
				} else {
					finish();
				}
				break;
			// 取消音乐修改
			case R.id.invitation_music_cancel:
				// Cancel hides the panel and restores the saved music as the selection without
				// calling the server.
				hideMusicLayout(true);
				if (savedMusicId != selectedMusicId) {
					selectedMusicId = savedMusicId;
					musicAdapter.setSelectedMusicId(StringUtil.isNotEmpty(savedMusicId) ? savedMusicId
							: "0");
					pagerAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.invitation_music_save:
				// Save hides the panel at once; savedMusicId and the icon change only after the
				// server confirms.
				hideMusicLayout(true);
				saveMusicSelection();
				break;
			case R.id.invitation_music:
				// 配乐
				int visibility = musicLayout.getVisibility();
				// 隐藏音乐列表
				if (visibility == View.VISIBLE) {
					// The music button toggles the panel. Closing reverts to the saved choice, as
					// cancel does; opening from GONE slides the panel in and reloads the list;
					// INVISIBLE does neither.
					hideMusicLayout(true);
					if (savedMusicId != selectedMusicId) {
						selectedMusicId = savedMusicId;
						musicAdapter
								.setSelectedMusicId(StringUtil.isNotEmpty(savedMusicId) ? savedMusicId
										: "0");
						pagerAdapter.notifyDataSetChanged();
					}
				} else if (View.GONE == visibility) {
					musicLayout
							.setAnimation(AnimationUtils.loadAnimation(this,
									R.anim.push_bottom_in));
					musicLayout.setVisibility(View.VISIBLE);
					//加载配乐
					loadMusicList();
				}
				break;
			// 分享
			case R.id.invitation_share_inst:
				shareInvitation();
				break;
			// 预览编辑的请帖
			case R.id.invitation_editor_preview:
				if (invitationInst != null) {
					// Preview receives the share data with the same fallback as shareInvitation:
					// shareLink, or previewLink when shareLink is empty.
					String url = invitationInst.getPreviewLink();
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putString("pageTitle", "请帖预览");
					bundle.putString("pageType", "instance_priview");
					bundle.putString("shareTitle", invitationInst.getShareTitle());
					bundle.putString("sharePhoto", invitationInst.getSharePhoto());
					bundle.putString("shareContent", invitationInst.getShareContent());
					if (StringUtil.isNotEmpty(invitationInst.getShareLink())) {
						bundle.putString("shareLink",
								invitationInst.getShareLink());
					} else {
						bundle.putString("shareLink",
								invitationInst.getPreviewLink());
					}
					bundle.putString("shareInstId", instId);
					openActivity(InvitationPreviewActivity.class,bundle);
				}
				break;
			}
		}
	}

	/**
	 * 广播接收监听
	 */
	private class ActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the action this activity registered finishes it, and the receiver's filter
			// already limits deliveries to that action.
			if (action.equals(receiverAction)) {
				// 销毁当前页面
				finish();
			}
		}
	}
}
