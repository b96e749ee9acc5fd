/*
 * Shows the paged post list of one live room, given by the zhibo_id argument, for
 * LiveShowDetailsToWedTeamActivity. createView reads the room id, inflates the layout once and
 * registers the receiver; onLazyLoad builds the views, shows the loading dialog and requests page
 * 1. Responses return on handler as MSG_LOAD_NEWS, and handleResponse replaces or appends rows and
 * sets the footer and empty view. The scroll listener and the follow-update broadcast ask for
 * further or fresh pages through requestData. onDestroyView unregisters the receiver and onDestroy
 * cancels requests tagged with PAGE_NAME.
 */
package app.liveshow.detail;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowRoomEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter.State;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import com.velvaria.ui.BaseFragment2;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.util.LoadingDialogHelper;
import app.core.util.UserPrefs;
import app.core.util.ValidateUtils;
import com.velvaria.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播动态列表
 */
public class LiveShowNewsFragment extends BaseFragment2 {
	/**
	 * Broadcast action that makes the receiver reload from page 1; the receiver compares the same
	 * literal string.
	 */
	public static final String ACTION_UPDATE_FOLLOW = "wed_update_follow";

	public static final String PAGE_NAME = "com.velvaria.ui.liveshow.fragment.LiveShowDetalisNewsFragment";
	/**
	 * Message what value for the post response; requestData passes it and handleMessage matches
	 * it.
	 */
	public static final int MSG_LOAD_NEWS = 7405570;

	/** View */
	private RecyclerView recyclerView;
	private LiveShowMainNotitleRecycleAdapter adapter;
	private View emptyLayout;
	private LoadingFooter loadingFooter;

	/** 数据 */
	private int page = 1;
	/**
	 * Total from the last parsed response; kept when the response's total is not numeric.
	 */
	private int totalCount = 0;
	/**
	 * Read from the arguments on every createView.
	 */
	private String zhiboId="";

	/** 加载中 标识 */
	private	boolean	loading = false;

	public LiveShowRoomEntity roomEntity = null;
	public List<LiveShowDetailsBean> details = new ArrayList<>();

	/**
	 * true makes handleResponse clear the adapter before adding rows; load-more sets it false to
	 * append.
	 */
	private boolean refresh = true;
	/** View */
	public View rootView = null;

	private ActivityHandler handler = new ActivityHandler(getActivity()) {

		@Override
		public void handleMessage(Message msg) {
			LoadingDialogHelper.getInstance().dismiss();
			switch (msg.what) {
				case MSG_LOAD_NEWS:
					handleResponse(msg.obj.toString());
					break;
			}
		};
	};

	/**
	 * 动态 滑动监听
	 */
	private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);
			// Keeps one load-more in flight and stops once the footer shows the end state.
			if (loadingFooter.getState() == LoadingFooter.State.Loading
					|| loadingFooter.getState() == LoadingFooter.State.TheEnd) {
				return;
			}
			loadingFooter.setState(LoadingFooter.State.Loading);
			// Raised before the request and not lowered again when the response fails to parse.
			page++ ;
			refresh = false;
			requestData();
		}
	};

	/**
	 * Set false by onDestroyView after unregistering; registerReceiver5 sets it true again.
	 */
	private boolean receiverRegistered = true;
	/** 收到关注更新广播时重新加载 */
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the follow-update action reloads; any other received action is ignored.
			if (action.equals("wed_update_follow")) {
				reloadData();
			}
		}
	};

	/**
	 * Sends the request even with an empty room id; always uses zhibo/shuos with a limit of 20.
	 */
	private	void requestData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", UserPrefs.getUid());
		params.put("zhibo_id", zhiboId);
		params.put("page", page);
		params.put("limit", 20);
		HttpRequest.requestData2(params, "zhibo/shuos", 0, handler, MSG_LOAD_NEWS,
                PAGE_NAME, false);
	}
	private void registerReceiver5() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");
		intentFilter.addAction(ACTION_UPDATE_FOLLOW);

		// Runs on every createView, so the receiver is registered again each time the view is
		// created.
		getActivity().registerReceiver(receiver, intentFilter);
		receiverRegistered = true;
	}

	public static LiveShowNewsFragment newInstance(String id) {
		Bundle args = new Bundle();
		args.putString("zhibo_id", id);
		LiveShowNewsFragment fragment = new LiveShowNewsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private	void handleResponse(String res) {
		LoadingDialogHelper.getInstance().dismiss();
		try {
			hideLoading();
			roomEntity = JsonParser.getInstance().fromJson(res, LiveShowRoomEntity.class);
			// An unparsable response returns here, leaving page, footer and rows as they were.
			if(null == roomEntity){
				return;
			}
            try {
				totalCount = Integer.parseInt(roomEntity.getTotal_count());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Refresh drops old rows so page 1 replaces them; load-more keeps them.
			if (refresh) {
				adapter.clear();
				if(details!=null && details.size()>0){
					details.clear();
				}
			}
			// Lets the list take touches again; the touch listener returns this flag.
			loading = false;
			if(ValidateUtils.isNotEmpty(roomEntity.getDetails())){
				details.addAll(roomEntity.getDetails());
				adapter.addData(roomEntity.getDetails());
			}
            // Example: total 45 and 40 rows after page 2 keeps the footer Normal; 45 rows after
            // page 3 is ≥ 45 and > 3, so TheEnd. Three rows of three stay Normal.
            if(adapter.getData().size()>=totalCount){
				if(adapter.getData().size()>3){
					loadingFooter.setState(State.TheEnd,true);
				}else{
					loadingFooter.setState(State.Normal);
				}
			}else{
				loadingFooter.setState(State.Normal);
			}
			// Visibility follows the rows held, so a non-zero total with no rows still shows the
			// empty view.
			if(ValidateUtils.isNotEmpty(adapter.getData())) {
				emptyLayout.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}else {
				emptyLayout.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void reloadData() {
		page=1;
		refresh=true;
		requestData();

	}
	@Override
	public	void hideLoading() {
		// Stops the refresh indicator only when hosted by LiveShowDetailsToWedTeamActivity.
		if (getActivity() instanceof LiveShowDetailsToWedTeamActivity) {
			((LiveShowDetailsToWedTeamActivity)getActivity()).finishRefresh();
		}
	}

	public void initViews(View rootView) {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		emptyLayout = rootView.findViewById(R.id.emptry_img_layout);
		recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
		// Returning loading consumes touches, blocking scrolling while the flag is true.
		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return loading;
			}
		});
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is made each time initViews runs, which happens on every onLazyLoad.
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "2", "1", false);
		adapter.setUpdateListener(adapterListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);

		// The footer is made and attached only on the first call; later calls keep the existing
		// footer object.
		if(loadingFooter==null){
			loadingFooter = new LoadingFooter(getContext());
			adapter.addFooterView(loadingFooter);
		}
	}

	@Override
	public View getScrollableView() {
		return recyclerView;
	}
	@SuppressLint("InflateParams")
	@Override
	public View createView(LayoutInflater inflater) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			zhiboId = bundle.getString("zhibo_id", "");
		}
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
		} else {
			if (rootView.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeAllViews();
			}
		}
		// Registers on every createView, whether the view was just inflated or reused.
		registerReceiver5();
		return rootView;
	}

	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
		// initViews and the request run only while attached, since both need the activity.
		if(isAdded()){
			initViews(rootView);
			LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
			requestData();
		}
	}

    @Override
    public void onInvisible() {
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Cancels outstanding requests tagged with PAGE_NAME so no response arrives after the
        // fragment is destroyed.
        ApiClient.cancelRequest(PAGE_NAME);
	}
	/**
	 * 列表回调，交由所在Activity处理
	 */
	public LiveShowMainNotitleRecycleAdapter.UpdateListener adapterListener = new LiveShowMainNotitleRecycleAdapter.UpdateListener() {

		// Every count update goes to the host activity's follow state; the type argument is not
		// checked.
		@Override
		public void onCountUpdated(String str, int type) {
			((LiveShowDetailsToWedTeamActivity)getActivity()).updateFollowState(str);
		}
	};
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Unregisters only while registered, since a second unregister throws; the flag keeps
			// the next call from unregistering again.
			if (receiver != null && receiverRegistered) {
				getActivity().unregisterReceiver(receiver);
			}
			receiverRegistered = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
