/*
 * Shows one paged list of live-room items, questions or posts, in a RecyclerView, chosen by the
 * type_id, zhibo_id and whichPage arguments that newInstance stores. createView inflates the
 * layout once, reads the arguments and builds the views. onLazyLoad, reloadData, the broadcast
 * receiver and the scroll listener each set page and refresh before calling requestData. The
 * response comes back on handler as MSG_LOAD_LIST, and handleResponse parses it, replaces or
 * appends rows, and sets the footer and empty view. The receiver is registered in onCreate,
 * unregistered in onDestroyView, and registered again when createView reuses a kept rootView.
 */
package app.liveshow.detail;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowRoomEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter.State;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import com.velvaria.ui.BaseFragment2;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.ActivityHandler;
import app.core.util.JumpUtils;
import app.util.LoadingDialogHelper;
import app.core.util.UserPrefs;
import app.core.util.ValidateUtils;
import com.velvaria.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveShowDetailsTabFragment extends BaseFragment2 {
	public static final String PAGE_NAME = "com.velvaria.ui.liveshow.fragment.LiveShowDetailsTabFragment";

	/**
	 * Message what value for the list response; requestData passes it to the request and
	 * handleMessage matches it.
	 */
	public static final int	MSG_LOAD_LIST	= 7340034;
	/** 表示 提问列表 1 ，动态列表 0 */                    
	private String	typeId			= "";				 	
	/** 直播间ID */                    
	private String	zhiboId			= "";			
	
	/**
	 * Total reported by the last parsed response; handleResponse compares the adapter's row count
	 * with it to decide whether more pages remain.
	 */
	private int		totalCount		= 0;
	/**
	 * 1-based page sent with each request; reset to 1 on refresh, raised by one on each load-more.
	 */
	private int		page			= 1;
	/**
	 * Mirrors the rows given to the adapter: cleared on refresh, appended with each page.
	 */
	private List<LiveShowDetailsBean> details = new ArrayList<LiveShowDetailsBean>();
	/**
	 * When "102", requestData uses me/shuos for posts and initViews sets up the empty-view button;
	 * the value is also passed to the adapter.
	 */
	private String whichPage = "1" ;
	
	/** View */
	public	View	rootView		= null;
	private RelativeLayout rootLayout;
	private RecyclerView	recyclerView;
	private LiveShowMainNotitleRecycleAdapter adapter;
	private View emptyLayout;
	private TextView emptyText;
	private Button   emptyButton;
	private LoadingFooter    loadingFooter;
	/** 为 true 时拦截列表触摸 */
	private boolean blockTouch = false;
	
	/** Bean */
    public LiveShowRoomEntity roomEntity = null;


	/**
	 * Set in onAttach only when the host is LiveShowDetailsActivity; adapterListener sends it the
	 * post-count tab title.
	 */
	private OnTabActionListener	tabListener;
	
	/** 区分刷新还是加载更多 */
    private boolean refresh = true;
    
    /** 回调<br>
	 * 上拉加载更多
	 */
	private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
        	super.onLoadNextPage(view);
			// Skipping while Loading keeps one page request in flight; skipping at TheEnd stops
			// requests once every item is shown.
			if(loadingFooter.getState() == State.Loading||loadingFooter.getState() == State.TheEnd){
        		return;
        		}
			loadingFooter.setState(State.Loading);
            // Raised before the request; handleResponse lowers it again if the response cannot be
            // parsed.
            page++ ;
            // false makes handleResponse append to the adapter instead of clearing it.
            refresh = false;
			requestData();
        }
    };
	/** Data */
	private ActivityHandler handler = new ActivityHandler(getActivity()) {

		@Override
		public void handleMessage(Message msg) {
			// Dismisses the shared loading dialog on every message, before the type check.
			LoadingDialogHelper.getInstance().dismiss();
			switch (msg.what) {
			case MSG_LOAD_LIST:
				handleResponse(msg.obj.toString());
				break;
			}
		};
	};
	/**
	 * Starts true because onCreate registers the receiver; onDestroyView sets it false so
	 * createView registers again when the view is rebuilt.
	 */
	private boolean receiverRegistered = true;
    /** 收到刷新广播时重新加载第一页 */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
			// Only this action reloads from page 1; any other received action does nothing.
			if (action.equals("com.velvaria.ui.liveshow.fragment.TabFragment")) {
				page = 1;
				refresh = true;
				requestData();
			}
        }
    };

	/**
	 * 懒加载：从第一页开始请求数据
	 */
	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
		refresh = true;
		page=1;
		requestData();

	}
	private	void requestData() {
		// Without a room id no request is sent: the refresh indicator stops and, once initViews
		// has run, the empty view replaces the list.
		if(ValidateUtils.isEmpty(zhiboId)){
			hideLoading();
			if(emptyLayout!=null&&recyclerView!=null){
				emptyLayout.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
			return;
		}
		ArrayMap params = new ArrayMap<>();
		
		params.put("uid", UserPrefs.getUid());
		params.put("zhibo_id", zhiboId);
		params.put("page", page);
		params.put("limit", 20);

		// Type "1" asks the question endpoint through ApiClient; other types ask the post endpoint
		// through HttpRequest, me/shuos when whichPage is "102" and zhibo/shuos otherwise. Both
		// reply to handler as MSG_LOAD_LIST.
		if("1".equals(typeId)) {
			ApiClient.requestData(params, "zhibo/question-getUserQuestionDetails", 0, handler, MSG_LOAD_LIST,
					PAGE_NAME, false);
		} else {
			HttpRequest.requestData2(params, "102".equals(whichPage)?"me/shuos":"zhibo/shuos", 0, handler, MSG_LOAD_LIST,
					PAGE_NAME, false);
		}
	}

	
	private void readArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Defaults: type "0" leads to the post branch, an empty room id makes requestData show
			// the empty view, whichPage "1".
			typeId = bundle.getString("type_id", "0");
			zhiboId = bundle.getString("zhibo_id", "");
			whichPage = bundle.getString("whichPage", "1");
		} 
	}
	private void registerReceiver4() {
		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction("com.velvaria.ui.liveshow.fragment.LiveShowTabFragment.dongtai");  
		intentFilter.addAction("com.velvaria.ui.liveshow.fragment.TabFragment");

		// Throws if the fragment is not attached to an activity.
		Objects.requireNonNull(getActivity()).registerReceiver(receiver, intentFilter);
		receiverRegistered = true;
	}

	/**
	 * 去提问
	 * @param view
	 */
	private void onAskClick(View view) {
		if(getActivity()!=null){
			// Same call as onPostClick apart from the fifth argument, "1" here, and the label
			// string.
			JumpUtils.toPublish(getActivity(),"","","","1","","","空页面引导-去提问");
		}
	}
	/**
	 * 去发帖
	 * @param view
	 */
	private void onPostClick(View view) {
		if(getActivity()!=null){
			JumpUtils.toPublish(getActivity(),"","","","0","","","空页面引导-去发帖");
		}
	}
	public static LiveShowDetailsTabFragment newInstance(String type_id, String zhibo_id, String whichPage) {
		Bundle bundle = new Bundle();
		bundle.putString("type_id", type_id);
		bundle.putString("zhibo_id", zhibo_id);
		bundle.putString("whichPage", whichPage);
		LiveShowDetailsTabFragment fragment = new LiveShowDetailsTabFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	private	void handleResponse(String res) {
		try {
			hideLoading();
			// A null result means the response could not be parsed into the room entity.
			roomEntity = JsonParser.getInstance().fromJson(res, LiveShowRoomEntity.class);
			// An unparsable response returns the footer to Normal and takes back the page step of a
			// load-more, so the scroll listener can ask again.
			if(roomEntity == null){
				if(!refresh){
					page--;
				}
				loadingFooter.setState(State.Normal);
				return;
			}
			try {
				// A non-numeric total throws here, leaving the previous totalCount and skipping
				// this visibility choice; the content check further down still sets the views.
				totalCount = Integer.parseInt(roomEntity.getTotal_count());
				if(totalCount > 0){
					emptyLayout.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
				}else{
					emptyLayout.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// On refresh the old rows are dropped so page 1 replaces them; on load-more they stay
			// and the new page is appended.
			if (refresh) {
				adapter.clear();
			if(details!=null && details.size()>0){
			    details.clear();
			}
			}
			// Lets the list take touches again; the touch listener set in initViews returns this
			// flag.
			blockTouch = false;
			if(ValidateUtils.isNotEmpty(roomEntity.getDetails())){

				details.addAll(roomEntity.getDetails());
		    	adapter.addData(roomEntity.getDetails());
			}
				// Example: total 25, page 1 gives 20 rows, so the footer stays Normal; page 2
				// brings 25 ≥ 25 and 25 > 3, so TheEnd. With total 2 and 2 rows the footer stays
				// Normal instead of showing the end state.
				if(adapter.getData().size()>=totalCount){
					if(adapter.getData().size()>3){
						loadingFooter.setState(State.TheEnd,true);
					}else{
						loadingFooter.setState(State.Normal);
					}
				}else{

					
					loadingFooter.setState(State.Normal);
				}
			// Final visibility follows the rows actually held, overriding the total-based choice
			// above: total 5 with no details still shows the empty view.
			if(ValidateUtils.isNotEmpty(adapter.getData())) {
				emptyLayout.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}else {
				emptyLayout.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Puts a footer stuck in Loading back to Normal so scrolling can trigger another
			// request; page is not lowered on this path.
			if (loadingFooter != null && loadingFooter.getState() == State.Loading) {
				loadingFooter.setState(State.Normal);
			}
		}
	}
    
	@Override
	public void reloadData() {
		page = 1;
		refresh = true;
		requestData();

	}
	
	@Override
	public	void hideLoading() {
		// Stops the pull-to-refresh indicator only when hosted by LiveShowDetailsActivity.
		if (getActivity() instanceof LiveShowDetailsActivity) {
			((LiveShowDetailsActivity)getActivity()).stopRefresh();
		}
	}
	
	public void initViews(final View rootView) {
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.re_layout);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		emptyLayout = rootView.findViewById(R.id.emptry_img_layout2);
		emptyText = rootView.findViewById(R.id.empty_text);
		emptyButton = rootView.findViewById(R.id.ask_btn);
		rootLayout.setBackgroundResource(R.color.color_f7f7f7);
		recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
		try {
			// Returning true consumes the touch, so the list cannot be scrolled while blockTouch
			// is set.
			recyclerView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return blockTouch;
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
		WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		// Type "1" builds the question list, with an ask button only when whichPage is "102"; type
		// "2" builds an adapter with fixed arguments and leaves the empty text unchanged; any
		// other type builds the post list, with a post button for "102" and the count listener.
		if("1".equals(typeId)) {
			if("102".equals(whichPage)){
				emptyButton.setVisibility(View.VISIBLE);
				emptyText.setText("你还没有提过问题哦~");
				emptyButton.setText("去提问");
				emptyButton.setOnClickListener(this::onAskClick);
			}else {
				emptyText.setText("暂时还没有内容哦");
				emptyButton.setVisibility(View.INVISIBLE);
			}
			adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), whichPage, "2", false);
		}else  if("2".equals(typeId)) {
			adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "3", "1", false);
		} else {
			if("102".equals(whichPage)){
				emptyText.setText("你还没有发过帖子哦~\n快去发布自己的第一个帖子吧");
				emptyButton.setText("去发帖");
				emptyButton.setOnClickListener(this::onPostClick);
			}else {
				emptyText.setText("暂时还没有内容哦");
				emptyButton.setVisibility(View.INVISIBLE);
			}
			adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), whichPage, "1", false);
			adapter.setUpdateListener(adapterListener);
		}
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // footer view
		if(loadingFooter==null){
			loadingFooter = new LoadingFooter(getContext());
			adapter.addFooterView(loadingFooter);
		}
	}

	/**
	 * 刷新列表
	 */
	public void refreshList() {
		reloadData();
	}

	/**
	 * 监听不同tab对应的列表接口更新 帖子/动态条数
	 */
	public LiveShowMainNotitleRecycleAdapter.UpdateListener adapterListener = new LiveShowMainNotitleRecycleAdapter.UpdateListener() {

		@Override
		public void onCountUpdated(String str, int type) {
			// Type 0 forwards the value to the host's follow state; type 1 renames tab 0 to the
			// post label plus the count.
			if (type == 0) {
				((LiveShowDetailsActivity)getActivity()).updateFollowState(str);
			} else if (type == 1) {
				if (tabListener != null) {
					tabListener.onTabAction(0, "动态 • " + str);
				}
			}
		}
	};

	@Override
	public View getScrollableView() {
		return recyclerView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View createView(LayoutInflater inflater) {
		// First call inflates and builds everything; later calls reuse rootView, re-registering
		// the receiver if onDestroyView removed it and detaching the view from its old parent,
		// which clears all of that parent's children.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
			readArguments();
			initViews(rootView);
		} else {
			if (!receiverRegistered) {
				registerReceiver4();
			}
			if (rootView.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeAllViews();
			}
		}
		return rootView;
	}
	@Override
	public void onInvisible() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (getActivity() instanceof LiveShowDetailsActivity) {
			tabListener = (OnTabActionListener) getActivity();
		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 注册接收广播 */
		registerReceiver4();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		try {
			// Unregisters only while registered, since unregistering a receiver that is not
			// registered throws; the flag then lets createView register it again.
			if (receiver != null && receiverRegistered) {
				Objects.requireNonNull(getActivity()).unregisterReceiver(receiver);
			}
			receiverRegistered = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Drops pending responses so handleResponse does not run after the views are gone.
		if(handler!=null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Implemented by the host activity to retitle a tab; tabId 0 carries the post count.
	 */
	public interface OnTabActionListener {
		void onTabAction(int tabId, String title);
	}

}
