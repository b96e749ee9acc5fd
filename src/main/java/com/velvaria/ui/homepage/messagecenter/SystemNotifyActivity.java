/*
 * Shows the user's system notices as a paged list with pull-to-refresh and load-more. initData
 * requests the current page, and the handler gets the what codes that were passed to
 * ApiClient.request. On success, parseMessages rebuilds the adapter from the accumulated list and
 * sets the footer state. The fields requesting, page, totalCount and footer are shared by these
 * paths. When there is nothing to show, the pull frame is hidden and an empty-state text appears
 * instead.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.SystemEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.network.ApiClient;
import app.core.net.HttpRequest;
import app.list.base.BaseRecyclerAdapter;
import app.list.base.EndlessScrollListener;
import app.push.PushClickHelper;
import com.velvaria.utils.ActivityHandler;
import app.core.util.DateUtils;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.util.MessageBadgeManager;
import app.core.util.StringUtils;
import app.util.UserManager;
import com.velvaria.utils.json.JsonParser;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通知
 */
public class SystemNotifyActivity extends BaseActivity implements PtrHandler {

	@BindView(R.id.titlebar)
	public CommonTitleView titlebar;
	@BindView(R.id.msg_system_listview)
	public RecyclerView recyclerView;
	@BindView(R.id.pfl_root)
	public LexiPtrClassicFrameLayout pflRoot;
	private static final int MSG_SUCCESS = 0;
	private JumpBean jumpBean;
	private List<SystemEntity.SystemtMesages> messages = new ArrayList<>();
	/**
	 * Set to true in initData and back to false in parseMessages or on failure. While it is true,
	 * onRecyclerTouch consumes touches on the list.
	 */
	private boolean requesting = false;
	/**
	 * One-based page number sent as the "page" parameter. onLoadMore raises it, a pull refresh
	 * resets it to 1, and a failed next page lowers it again.
	 */
	private int page = 1;
	/**
	 * Total number of messages reported by the last parsed reply. Once the adapter holds at least
	 * this many rows, the footer switches to its end state.
	 */
	private int totalCount = 0;
	private boolean firstLoad = true;
	/**
	 * Scratch slot for bindItem, which writes each row's formatted time here and reads it straight
	 * back, so it holds the time of the last row bound.
	 */
	private String browseTime = "";
	private LoadingFooter footer;

	@Override
	public int initLayout() {
		return R.layout.activity_system_notify;
	}

	@Override
	public void initView() {
		jumpBean = PushClickHelper.getJumpBean(this);
		// If neither check passes, the welcome flow is started again with the jump data, and the
		// title and list are never set up.
		if (!StringUtils.isReady() && !GaudetenetApplication.enabled) {
			JumpRouter.restartWelcomeWithJump(this, jumpBean);
			return;
		}
		initTitle();
		initRv();

	}

	private void initTitle() {
		titlebar.setTitle("系统通知");
		titlebar.setvisible(0x0, 0x0, View.GONE, View.GONE);
		titlebar.setLeftIcon(R.drawable.back_111111);
		titlebar.setLeftOnclickListener(v -> onBackClick(v));
		titlebar.hideLine();
	}

	// Swallow touches on the list while a request is running
	private boolean onRecyclerTouch(View v, MotionEvent event) {
		return requesting;
	}

	@SensorsDataInstrumented
	private void onBackClick(View v) {
		finish();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private ActivityHandler handler = new ActivityHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				if (msg.obj != null) {
					parseMessages(msg.obj.toString());
					MessageBadgeManager.getInstance().fetchMessageStatus(SystemNotifyActivity.this);
				}
				break;

			// This is the same number passed as the sixth argument in initData. It ends the request
			// and the pull refresh, hides the dialog and takes a failed next page back, so it can be
			// asked again. The list is unchanged.
			case 7340035:
				requesting = false;
				if (page > 1) {
					page--;
					footer.setState(LoadingFooter.State.Normal);
				}
				pflRoot.refreshComplete();
				LoadingDialogHelper.getInstance().dismiss();
				break;
			}
		}
	};

	private void initRv() {
		recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		recyclerView.setOnTouchListener((view, event) -> onRecyclerTouch(view, event));
		adapter = new SystemAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnScrollListener(scrollListener);
		if (null == footer) {
			footer = new LoadingFooter(this);
			adapter.addFooterView(footer);
		}
		pflRoot.setEnabledNextPtrAtOnce(true);
		pflRoot.setLastUpdateTimeRelateObject(this);
		pflRoot.setPtrHandler(this);
		pflRoot.setKeepHeaderWhenRefresh(true);
	}

	private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {

		@Override
		public void onLoadMore(View view) {
			// Load-more starts only while the footer is neither Loading nor TheEnd. This keeps one
			// next-page request at a time and stops paging after the end.
			if (getFooter(SystemNotifyActivity.this).getState() != LoadingFooter.State.Loading && getFooter(SystemNotifyActivity.this).getState() != LoadingFooter.State.TheEnd) {
				getFooter(SystemNotifyActivity.this).setState(LoadingFooter.State.Loading);
				// page is raised before the request, and the failure code or a JSON error lowers
				// it again.
				page++;
				initData();
			}
		}
	};

	private void parseMessages(String msg) {

		requesting = false;
		LoadingDialogHelper.getInstance().dismiss();
		pflRoot.refreshComplete();
		try {
			JSONObject object = new JSONObject(msg);
			// The check looks at the whole reply text, so any key or value containing "data"
			// passes. On page 1 without it, the empty state is shown, and the getJSONObject call
			// below then throws into the catch.
			if (page == 1 && !object.toString().contains("data")){
				pflRoot.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				emptyName.setText("暂无通知哦~");
			}
			object = object.getJSONObject("data");
			SystemEntity entity = JsonParser.getInstance().fromJson(object.toString(), SystemEntity.class);
			if (StringUtils.isNotNull(entity)) {
				// When an entity is parsed, the adapter is emptied and refilled from the full
				// messages list, so after page 2 it shows the rows of both pages.
				adapter.clear();
				if (page == 1){
					messages.clear();
					// Page 1 swaps in the parsed list, so a pull refresh drops all earlier pages.
					messages = entity.getMesages();
				}
				else{
					messages.addAll(entity.getMesages());
				}
				totalCount = entity.getTotal_count();
			}
			if (StringUtils.hasData(messages)) {
				adapter.addData(messages);
			} else {
				pflRoot.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				emptyName.setText("暂无通知哦~");
			}
			// Example: with a total of 25, after page 3 the adapter holds 25 rows and the footer
			// ends with true. With a total of 3 or fewer, it ends with false. Otherwise the footer
			// goes back to Normal so scrolling can load more.
			if (adapter.getData().size() >= totalCount) {
				if (totalCount <= 3){
					footer.setState(LoadingFooter.State.TheEnd, false);
				}else{
					footer.setState(LoadingFooter.State.TheEnd, true);
				}
			} else {
				footer.setState(LoadingFooter.State.Normal);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that is not valid JSON is treated like a failed next page: the page step is
			// undone and the footer is made ready again.
			if (page > 1) {
				page--;
				footer.setState(LoadingFooter.State.Normal);
			}
		}
	}

	@Override
	public void initData() {
		requesting = true;
		// The dialog appears only on the first request; later refreshes and next pages show only
		// the pull header or the footer.
		if (firstLoad) {
			LoadingDialogHelper.getInstance().show(SystemNotifyActivity.this, "努力加载中...");
			firstLoad = false;
		}
		ArrayMap params = new ArrayMap<String, Object>();
		params.put("uid", UserManager.getUid());
		params.put("page", page + "");
		params.put("limit", 10);
		// Asks for the current page with a limit of 10. The page is sent as a string and the limit
		// as a number.
		ApiClient.request(params, "message/message-getMessages", MSG_SUCCESS, handler, 0, 7340035, "", false);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// A refresh may start only when the list content cannot scroll further up.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		page = 1;
		initData();
	}

	public static LoadingFooter getFooter(SystemNotifyActivity activity) {
		return activity.footer;
	}

	public static String getBrowseTime(SystemNotifyActivity activity) {
		return activity.browseTime;
	}

	public static String setBrowseTime(SystemNotifyActivity activity, String browseTime) {
		return activity.browseTime = browseTime;
	}

	public SystemAdapter adapter;

	public class SystemAdapter extends BaseRecyclerAdapter<SystemEntity.SystemtMesages> {

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			return new HoidView(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_system, parent, false));
		}

		@Override
		public void bindItem(RecyclerView.ViewHolder holder, final int position) {
			HoidView hview = (HoidView) holder;
			// With no data the row is left as it was. A null entry also leaves the row's previous
			// text in place.
			if (StringUtils.isEmpty(getData())) {
				return;
			}
			if (StringUtils.isNotNull(getData().get(position))) {
				if (StringUtils.isNotEmpty(getData().get(position).getCreate_time())) {
					Date date = DateUtils.parse(getData().get(position).getCreate_time());
					setBrowseTime(SystemNotifyActivity.this, DateUtils.format(date));
				} else {
					setBrowseTime(SystemNotifyActivity.this, "");
				}
				hview.time.setText(getBrowseTime(SystemNotifyActivity.this));
				hview.content.setText(StringUtils.orEmpty(getData().get(position).getMsg()));
				hview.title.setText(StringUtils.orEmpty(getData().get(position).getTitle()));
			}

		}

		public class HoidView extends RecyclerView.ViewHolder {

			@BindView(R.id.tv_createTime)
			public TextView time;
			@BindView(R.id.tv_message_system)
			public TextView title;
			@BindView(R.id.tv_content)
			public TextView content;

			public HoidView(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After the base teardown, this calls HttpRequest.cancelRequest and the badge manager's
		// cancelAllRequests.
		HttpRequest.cancelRequest("");
		MessageBadgeManager.getInstance().cancelAllRequests();
	}
	/**
	 * Empty-state container shown in place of pflRoot when there are no messages; emptyName holds
	 * its text.
	 */
	@BindView(R.id.layout)
	public View layout;
	@BindView(R.id.emptyName)
	public TextView emptyName;
}
