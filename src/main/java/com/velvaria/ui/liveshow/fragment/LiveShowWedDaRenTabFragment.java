/*
 * Shows a paged, pull-to-refresh list of live-show entries whose source depends on the
 * activityflag argument. Flag "1" loads the followed list plus a horizontal strip of users in a
 * header; flag "2" loads favorites (live shows when typeId is "isZhibo", questions otherwise) with
 * pull-to-refresh turned off; any other flag loads a role's entries, with typeId as the role id.
 * createView builds the views once and starts page 1, loadData posts the request, and the
 * anonymous handler routes each reply to onDataLoaded or to the empty-state branch. A broadcast
 * receiver re-fetches reward data for one entry and patches it into the list kept in details.
 */
package com.velvaria.ui.liveshow.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowMyFollowEntity;
import com.velvaria.entity.PtrHeader;
import com.velvaria.entity.RewardsBean;
import com.velvaria.entity.RewardsEntity;
import com.velvaria.entity.ShopsBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.HorizontalRecyclerView;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播列表 tab，按 activityflag 显示我的关注、收藏或角色列表
 */
public class LiveShowWedDaRenTabFragment extends BaseFragment implements
		PtrHandler {
	/**
	 * Prefix for request tags: list requests use it plus typeId (cancelled in onDestroy), and
	 * reward requests use it plus "DONGTAI" (cancelled in release).
	 */
	private static final String CLASS_NAME = "com.velvaria.ui.liveshow.fragment.LiveShowWedDaRenTabFragment";
	/**
	 * Success and failure codes that loadData hands to ApiClient; the handler switches on them.
	 */
	private static final int MSG_DATA_LOADED = 7340034;
	private static final int MSG_SHOW_EMPTY = 7340035;
	private RecyclerView recyclerView;
	private PtrClassicFrameLayout refreshLayout;
	private LiveShowMainNotitleRecycleAdapter adapter;
	private View loadingView;
	private View emptyView;
	/**
	 * Server total_count, compared with the adapter's data size to decide whether more pages
	 * exist; page is 1-based.
	 */
	private int totalCount = 0;
	private int page = 1;
	private String typeId = "";
	/**
	 * True while a list request is in flight; the list's touch listener returns it, so touches are
	 * consumed until the reply arrives.
	 */
	private boolean isRequesting = false;
	private View rootView = null;
	private LoadingFooter footer;
	private View headerLayout;
	/**
	 * Cleared while the header strip is dragged sideways so checkCanDoRefresh refuses to start a
	 * pull.
	 */
	private boolean canPullRefresh = true;
	HorizontalRecyclerView hotRecyclerView;
	/**
	 * Replies arrive here; every branch touches views, so no view work happens outside this
	 * dispatch for network results.
	 */
	private ActivityHandler handler = new ActivityHandler(getActivity()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DATA_LOADED:
				onDataLoaded(msg.obj.toString());
				break;
			case MSG_SHOW_EMPTY:
				isRequesting = false;
				refreshLayout.refreshComplete();
				// A failed load-more rolls back its page increment so the next scroll retries the
				// same page: page 3 failing drops back to 2, and the next onLoadMore asks for 3
				// again. A failed refresh keeps page at 1.
				if (!refreshing && page > 1) {
					page--;
				}
				footer.setState(LoadingFooter.State.Normal);
				loadingView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				break;
			// Same code that requestRewards passes to ApiClient for the reward reply.
			case 7405568:
				handleRewards(msg.obj.toString());
				break;
			}
		}
	};
	private String activityFlag = "";

	List<UserBaseBean> users = new ArrayList<>();
	
    /**
     * Stores both values under "typeId" and "activityflag", which readArguments reads back on the
     * first createView.
     */
    public static LiveShowWedDaRenTabFragment newInstance(String typeId,
            String activityFlag) {
        final Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putString("activityflag", activityFlag);
        LiveShowWedDaRenTabFragment fragment = new LiveShowWedDaRenTabFragment();
        fragment.setArguments(args);

        return fragment;
    }

	@Override
	public View createView(LayoutInflater inflater) {
		// The inflated view is kept, so when the fragment's view is recreated the existing list is
		// reused without reloading; the else branch detaches it from its old parent first, since a
		// view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_common_recycler_refresh, null);
			// Must run before initViews, which picks the adapter mode from activityFlag and
			// typeId.
			readArguments();
			initViews(rootView);
			// The header starts hidden; showUsers makes it visible once a response carries a users
			// list.
			if ("1".equals(activityFlag)) {// 我的关注
				headerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.include_liveshow_myfollow_header, null);
				hotRecyclerView = (HorizontalRecyclerView) headerLayout.findViewById(R.id.hsview_hot_liveshow);
				adapter.addHeaderView(headerLayout);
				headerLayout.setVisibility(View.GONE);
				LinearLayoutManager linearManager = new LinearLayoutManager(getActivity());
				linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				hotRecyclerView.setLayoutManager(linearManager);
				// 横向滑动时禁止下拉刷新
				hotRecyclerView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_MOVE:
								canPullRefresh = false;
								break;
							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_CANCEL:
								canPullRefresh = true;
								break;
						}
						return false;
					}
				});
			} 
			// The first load counts as a refresh, so onDataLoaded clears the adapter before adding
			// page 1.
			page = 1;
			refreshing = true;
			loadingView.setVisibility(View.VISIBLE);
			loadData();
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeAllViews();
			}
		}
		// Runs on every createView, including the reuse path; onDestroyView unregisters it.
		registerDongtaiReceiver();
		return rootView;
	}
	
	/**
	 * Builds a fresh adapter per response. headerLayout and hotRecyclerView exist only for flag
	 * "1", and onDataLoaded calls this only for that flag.
	 */
	private void showUsers(List<UserBaseBean> users) {
		RecyclerAdapter adapter = new RecyclerAdapter(users);
		hotRecyclerView.setAdapter(adapter);
		headerLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Drops pending handler messages and cancels the reward request; after this, handler is null.
	 */
	@Override
	public void release() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		ApiClient.cancelRequest(CLASS_NAME + "DONGTAI");
	}

	private void registerDongtaiReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
		getActivity().registerReceiver(dongtaiReceiver, filter);
		receiverRegistered = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// The flag avoids unregistering twice; unregisterReceiver throws
			// IllegalArgumentException for a receiver that is not registered, which the catch
			// absorbs.
			if (dongtaiReceiver != null && receiverRegistered) {
				getActivity().unregisterReceiver(dongtaiReceiver);
			}
			receiverRegistered = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BroadcastReceiver dongtaiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the one action added in registerDongtaiReceiver triggers a reward refresh.
			if (action.equals("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai")) {
				requestRewards();
			}
		}
	};

	private boolean receiverRegistered = true;

	/**
	 * Reads the entry id stored under "WXPayDongtaiId"; when it is empty nothing is requested and
	 * no dialog is shown. Otherwise the loading dialog shown here is dismissed in handleRewards.
	 */
	private void requestRewards() {
		String detail_id = "";
		detail_id = ScreenUtils.getString("WXPayDongtaiId", "");
		if (StringUtils2.isNotEmpty(detail_id)) {
			LoadingDialogManager.getInstance().show(getActivity(), "加载中...");
			Map<String, String> params = new HashMap<>();
			params.put("detail_id", detail_id);
			ApiClient.request(
					params,
					"zhibo/reward-getRewards",
					0,
					handler,
					7405568,
					"com.velvaria.ui.liveshow.fragment.LiveShowWedDaRenTabFragment"
							+ "DONGTAI", false);
		}
	}

	/**
	 * Mirrors the entries handed to the adapter, in the same order, so handleRewards can find an
	 * entry by index, edit it and re-add the whole list.
	 */
	List<LiveShowDetailsBean> details = new ArrayList<>();

	/**
	 * Finds the first entry whose detail_id matches the stored id and merges non-empty shops,
	 * users and reward_num from the reply into it, creating its RewardsBean if missing; empty
	 * fields in the reply keep the old values. The adapter is then cleared and refilled from
	 * details. The dialog is dismissed whether or not a match is found.
	 */
	private void handleRewards(String obj) {
		RewardsEntity reward = JsonParser.getInstance().fromJson(
				obj, RewardsEntity.class);
		if (reward != null && reward.getRewards() != null) {
			RewardsBean rewards1 = reward.getRewards();
			List<ShopsBean> shops = rewards1.getShops();
			List<ShopsBean> users = rewards1.getUsers();
			String reward_num = reward.getReward_num();

			if (StringUtils2.isNotEmpty(details)) {
				int position = -1;
				for (int i = 0; i < adapter.getData().size(); i++) {
					if (details
							.get(i)
							.getDetail_id()
							.equals(
									ScreenUtils.getString(
											"WXPayDongtaiId", ""))) {
						position = i;
						break;
					}
				}
				if (position != -1 && position < details.size()) {
					RewardsBean rewards = details
							.get(position).getRewards();
					if (rewards == null) {
						rewards = new RewardsBean();
						details.get(position).setRewards(rewards);
					}
					if (StringUtils2.isNotEmpty(shops)) {
						rewards.setShops(shops);
					}
					if (StringUtils2.isNotEmpty(users)) {
						rewards.setUsers(users);
					}
					if (StringUtils2.isNotEmpty(reward_num)) {
						details.get(position)
								.setReward_num(reward_num);
					}
					adapter.clear();
					adapter.addData(details);
				}
			}
		}
		LoadingDialogManager.getInstance().dismiss();
	}

	private LiveShowMyFollowEntity followEntity = null;

	/**
	 * Without arguments, typeId and activityFlag keep their empty-string defaults.
	 */
	private void readArguments() {
		if (getArguments() != null) {
			Bundle b = getArguments();
			typeId = b.getString("typeId");
			activityFlag = b.getString("activityflag");
		}
	}

	public void initViews(View rootView) {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.v_scroll);
		refreshLayout = (PtrClassicFrameLayout) rootView
				.findViewById(R.id.pflRoot);
		emptyView = rootView.findViewById(R.id.emptry_img_layout);
		loadingView = rootView.findViewById(R.id.footer_loading);
		recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// 请求进行中时拦截列表触摸
		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return isRequesting;
			}
		});
		WrapContentLinearLayoutManager layoutManage = new WrapContentLinearLayoutManager(
				getContext());
		recyclerView.setLayoutManager(layoutManage);
		// Favorites use mode "1" for live shows and "2" for questions; every other flag uses mode
		// "1" with the last argument true.
		if (StringUtils2.isNotEmpty(activityFlag) && "2".equals(activityFlag)) {
			if ("isZhibo".equals(typeId)) {
				adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(),
						"", "1", false);
				recyclerView.setBackgroundResource(R.color.color_f7f7f7);
			} else {
				adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(),
						"", "2", false);
				recyclerView.setBackgroundResource(R.color.color_f7f7f7);
			}
		} else {
			adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "",
					"1", true);
		}
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(loadMoreListener);
		// The footer is attached once; its state gates load-more in loadMoreListener and is set
		// after every reply.
		if (footer == null) {
			footer = new LoadingFooter(getContext());
			adapter.addFooterView(footer);
		}
		PtrHeader header = new PtrHeader(getActivity());
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setEnabledNextPtrAtOnce(true);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setPtrHandler(this);
		refreshLayout.setKeepHeaderWhenRefresh(true);
	}

	/**
	 * Returns early when the fragment is detached, hiding the spinner. Otherwise it requests 20
	 * items for the current page, choosing the endpoint by activityFlag and typeId, and tags the
	 * request with CLASS_NAME plus typeId.
	 */
	private void loadData() {
		if (this.getActivity() == null || !isAdded()) {
			loadingView.setVisibility(View.GONE);
			return;
		}
		isRequesting = true;
		Map<String, Object> params = new HashMap<>();
		params.put("uid", UserUtils.getUid());
		params.put("page", page);
		params.put("limit", 20);
		String url;
		if (StringUtils2.isNotEmpty(activityFlag) && "1".equals(activityFlag)) {
			url = "zhibo/zhibo-myCare";
		} else if (StringUtils2.isNotEmpty(activityFlag) && "2".equals(activityFlag)) {
			if ("isZhibo".equals(typeId)) {
				url = "zhibo/zhibo-getMyFavorite";
			} else {
				url = "zhibo/question-getMyFavorite";
			}
		} else {
			url = "zhibo-roleDetail.html";
			params.put("roleid", typeId);
		}

		ApiClient.requestWithFailure(params, url, 0, handler,
				LiveShowWedDaRenTabFragment.MSG_DATA_LOADED,
				MSG_SHOW_EMPTY, CLASS_NAME + typeId, false);
	}

	/**
	 * 解析列表数据并刷新界面
	 * 
	 * @param obj
	 */
	private void onDataLoaded(String obj) {
		// Runs on the main thread for each successful reply. isRequesting is cleared even if
		// parsing yields nothing, so the list accepts touches again.
		try {
            refreshLayout.refreshComplete();
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
			isRequesting = false;
			List<LiveShowDetailsBean> details;
			details = new ArrayList<>();
			followEntity = JsonParser.getInstance().fromJson(obj, LiveShowMyFollowEntity.class);
			if (followEntity != null) {

				// 我的关注--用户列表
				if ("1".equals(activityFlag) && followEntity.getUsers() != null) {
					// Only the followed tab shows the user strip; other flags ignore any users
					// list.
					users = followEntity.getUsers();
					showUsers(users);
				}

				// A non-numeric total_count keeps the previous totalCount.
				try {
					totalCount = Integer.parseInt(followEntity.getTotal_count());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// A refresh replaces both the adapter data and details; a load-more appends the
				// new page to both.
				if (refreshing) {
					if (adapter != null) {
						adapter.clear();
					}
					if (StringUtils2.isNotEmpty(this.details)) {
						this.details.clear();
					}
				}
				if (StringUtils2.isNotEmpty(followEntity.getDetails())) {
					this.details.addAll(followEntity.getDetails());
					adapter.addData(followEntity.getDetails());
				}
				// Example: totalCount 45 and three pages of 20, 20 and 5 give 45 entries, so the
				// footer shows TheEnd. With only one or two entries the footer stays Normal
				// instead of showing the end marker.
				if (adapter.getData().size() >= totalCount) {
					if (adapter.getData().size() <= 2) {
						footer.setState(LoadingFooter.State.Normal);
					} else {
						footer.setState(LoadingFooter.State.TheEnd, true);
					}
				} else {
					footer.setState(LoadingFooter.State.Normal);
				}
				// The empty image and the list are shown alternately, based on whether the adapter
				// holds any data.
				if (StringUtils2.isNotEmpty(adapter.getData())) {
					emptyView.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		// Cancels any list request still tagged with this fragment's typeId.
		ApiClient.cancelRequest(CLASS_NAME + typeId);
	}

	/**
	 * True means the next reply replaces the list; false means it appends. Set before every
	 * loadData call.
	 */
	private boolean refreshing = true;
	private EndlessScrollListener loadMoreListener = new EndlessScrollListener(
			2) {
		@Override
		public void onLoadMore(View view) {
			super.onLoadMore(view);
			// Skips load-more while the initial spinner shows, while a page is already loading, or
			// once the footer shows TheEnd.
			if (loadingView.getVisibility() != View.VISIBLE
					&& footer.getState() != LoadingFooter.State.Loading
					&& footer.getState() != LoadingFooter.State.TheEnd) {
				footer.setState(LoadingFooter.State.Loading);
				page++;
				refreshing = false;
				loadData();
			}
		}
	};

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
        // The favorites tab never allows pull-to-refresh.
        if (activityFlag.equals("2")) {
            return false;
        }
		if(!canPullRefresh){
			return false;
		}
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Restarts from page 1 in replace mode; the footer state is reset when the reply arrives.
		page = 1;
		refreshing = true;
		loadData();
	}

	private void openWedTeamDetail(String zhibo_id, String icon, String zhibo_uid) {
		Bundle params = new Bundle();
		// The "" + prefix turns a null argument into the text "null" rather than a null extra.
		params.putString("zhibo_id", "" + zhibo_id);
		params.putString("icon", "" + icon);
		params.putString("zhibo_uid", "" + zhibo_uid);
		Intent single = new Intent(getActivity(), LiveShowDetailsToWedTeamActivity.class);
		single.putExtras(params);
		getActivity().startActivity(single);
	}

	private void openLiveDetail(String zhibo_id, String icon) {
		Intent showDetailActivity = new Intent(getActivity(), LiveShowDetailsActivity.class);
		showDetailActivity.putExtra("zhibo_id", "" + zhibo_id);
		showDetailActivity.putExtra("icon", "" + icon);
		getActivity().startActivity(showDetailActivity);
	}

	/**
	 * Adapter for the horizontal strip of followed users; it keeps the list it is given rather
	 * than copying it.
	 */
	public class RecyclerAdapter extends RecyclerView.Adapter {

		List<UserBaseBean> items = new ArrayList<>();

		protected RecyclerAdapter(List<UserBaseBean> items) {
			this.items = items;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((MyViewHolder) holder, position);
		}

		public MyViewHolder createHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
					R.layout.adapter_liveshow_follow_user, parent, false));
		}

		/**
		 * A null entry returns early, leaving the holder as it was.
		 */
		public void bindHolder(MyViewHolder holder, int position) {
			final UserBaseBean user =  items.get(position);
			if (user == null) {
				return;
			}
			ImageLoader.getInstance().loadAvatar(getActivity(), user.getFace(), holder.img);
			UserUtils.showGradeIcon(holder.imgClass, user.getGrade(), user.getFrom(), user.getRole_id());
			holder.tv.setText(user.getNickname());
			// Converts 15dp and 6dp to pixels for the item's side padding.
			int paddingLeft = DensityUtils.dp2px(getActivity(), 15);
			int paddingRight = DensityUtils.dp2px(getActivity(), 6);
			holder.mainLayout.setPadding(paddingLeft, 0, paddingRight, 0);
			holder.mainLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// Users with a non-empty role_id other than "0" open the team detail screen,
					// others open the live detail screen, and users without a zhibo_id get a
					// toast.
					if (!StringUtils2.isEmpty(items)) {
						String zhibo_id;
						zhibo_id = user.getZhibo_id();
						if (StringUtils2.isNotEmpty(zhibo_id)) {
							if (StringUtils2.isNotEmpty(user.getRole_id()) && !user.getRole_id().equals("0")) {
								openWedTeamDetail(zhibo_id, "", "");
							} else {
								openLiveDetail(zhibo_id, "");
							}
						} else {
							ToastUtils.show("该用户暂无直播", 1);
						}
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero items.
			return items == null ? 0 : items.size();
		}

		public class MyViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.img)
			ImageView img;
			@BindView(R.id.iv_class)
			ImageView imgClass;
			@BindView(R.id.tv)
			TextView tv;
			@BindView(R.id.main_layout)
			LinearLayout mainLayout;

			/**
			 * ButterKnife fills the four annotated views from itemView here, so they are usable as
			 * soon as the holder exists.
			 */
			public MyViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}
}
