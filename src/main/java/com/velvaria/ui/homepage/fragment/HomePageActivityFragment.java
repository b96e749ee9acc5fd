/*
 * Shows a list of home-page activity entries for the current city and opens a detail screen when a
 * row is tapped. layout inflates the root view once, injects views and wires the listeners.
 * eventDispose and onResume record cityId and start the server request. The request's main-looper
 * handler replaces the shared activityItemses list and notifies the inner adapter, which reads
 * that same outer field for its count and rows. Scroll callbacks track the scroll direction in
 * mIsUp and relabel the pull-to-refresh loading layouts to match.
 */
package com.velvaria.ui.homepage.fragment;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HomePageActivityItems;
import com.velvaria.task.HomePageActivityTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.homepage.NewsHomePageFragmentActivity;
import com.velvaria.ui.homepage.straightwedding.PromotionDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookCommon;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "NewApi", "ClickableViewAccessibility", "WrongCall", "SimpleDateFormat", "InflateParams" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HomePageActivityFragment extends BaseFragment {

	@ViewInject(R.id.home_jingxuan_listview)
	private PullToRefreshListView jingxuanRelistview;
	private ListView jinxuanListview;
	private MyEssenceAdapter essenceAdapter;

	private static final String TypeActivity = "ACTIVITY";

	private String typeType = TypeActivity; // 判断是精选还是活动
	// Shared with the adapter, and replaced whole rather than changed in place, so every
	// replacement must be followed by notifyDataSetChanged for the list to show it.
	private ArrayList<HomePageActivityItems> activityItemses = new ArrayList<HomePageActivityItems>();
	private String cityId;
	private int currentPage = 1;
	private View footer;
	// First visible position seen at the previous scroll-state change; the next change compares
	// against it to tell the scroll direction.
	private int mLastFirstVisibleItem = 0; // 判断是否上下滚动列表位置
	private boolean mIsUp; // 判断列表滚动方向，true为向下
	private View rootView;

	@Override
	public void releaseMemory() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View layout(LayoutInflater inflater) {
		// rootView is cached across layout calls, so inflation, view injection and listener wiring
		// run only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.home_page_view, null);

			ViewUtils.inject(this, rootView);
			initView();
			initListener();
		}
		// A view can have only one parent, so the cached view is detached from any earlier
		// container before it is returned for reuse.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void eventDispose() {
		NewsHomePageFragmentActivity.init();
		// cityId is stored before the fetch so that onResume can later tell whether the user
		// switched city.
		cityId = FileManagement.getCurrCity().getCityid();
		getHomepageActivityDate();
	}

	private void initView() {

		// 显示精选列表
		jingxuanRelistview.setMode(PullToRefreshBase.Mode.DISABLED);
		jinxuanListview = jingxuanRelistview.getRefreshableView();

		jinxuanListview.setDivider(getResources().getDrawable(R.color.bottomline));
		jinxuanListview.setDividerHeight(Utils.diptopx(getActivity(), (float) 0.1));
		jinxuanListview.setFocusable(false);
		jinxuanListview.setFadingEdgeLength(0);
		jinxuanListview.setVerticalScrollBarEnabled(false);

		// The adapter stores this type, but getView always fills the activity layout whatever the
		// type.
		essenceAdapter = new MyEssenceAdapter(typeType);
		jinxuanListview.setAdapter(essenceAdapter);
		essenceAdapter.setType(typeType);
		footer = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_footer_vertical, null, false);
		jinxuanListview.addFooterView(footer);
	}

	private void initListener() {
		// Pulling down only relabels the loading layout, and pulling up completes at once, so
		// neither gesture loads any data.
		jingxuanRelistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				isUpOrDown(mIsUp);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				jingxuanRelistview.onRefreshComplete();
			}
		});

		jingxuanRelistview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// When the user starts dragging, any focused view loses focus.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					View focusView = getActivity().getCurrentFocus();
					if (focusView != null) {
						focusView.clearFocus();
					}
				}

				// Direction is judged from the first visible position. For example, going from 3
				// to 5 sets mIsUp true and load-more labels, and going from 5 to 3 sets it false
				// and refresh labels. Equal positions leave mIsUp as it was.
				if (view.getId() == jinxuanListview.getId()) {
					final int currentFirstVisibleItem = jinxuanListview.getFirstVisiblePosition();
					if (currentFirstVisibleItem > mLastFirstVisibleItem) {
						mIsUp = true;
						isUpOrDown(mIsUp); // 这里列表向下滚动
					} else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
						mIsUp = false;
						isUpOrDown(mIsUp); // 这里列表向上滚动
					}
					mLastFirstVisibleItem = currentFirstVisibleItem;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Reapplies the labels for the last known direction on every scroll callback.
				isUpOrDown(mIsUp);
			}

		});
		jingxuanRelistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Reaching the end requests no further page. The footer is shown, then hidden
				// after 1500 ms together with a "last page" prompt.
				mIsUp = true;
				footer.setVisibility(View.VISIBLE);
				jingxuanRelistview.onRefreshComplete();
				isUpOrDown(mIsUp);
				jingxuanRelistview.postDelayed(new Runnable() {
					@Override
					public void run() {
						footer.setVisibility(View.GONE);
						Tools.showPrompt("已是最后一页了", 1);
					}
				}, 1500);
			}
		});

		jinxuanListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				View focusView = getActivity().getCurrentFocus();
				if (focusView != null) {
					focusView.clearFocus();
				}

				AnalyticsUtil.onEvent(getActivity(), "home_activity_list_click");

				// Adapter positions are offset by two from list indexes, and positions 0 and 1 are
				// ignored. For example, with 3 items, position 2 maps to index 0, position 4 maps
				// to index 2, and position 5 fails the size check.
				if (ValidateUtil.isNotEmptyCollection(activityItemses)) {
					if (position > 1 && activityItemses.size() > (position - 2)) {
						// Type "1" opens the promotion detail with the item id. Any other type
						// opens the web-style detail screen with connetState 2, the title and the
						// link, but only when the link is non-empty.
						if ("1".equals(activityItemses.get(position - 2).getType())) {
							Bundle param = new Bundle();
							param.putSerializable("promotion_id", activityItemses.get(position - 2).getId());
							openActivity(PromotionDetailActivity.class, param);
						} else {
							if (ValidateUtil.isNotEmptyString(activityItemses.get(position - 2).getLink())) {
								Bundle dataBag = new Bundle();
								dataBag.putInt("connetState", 2);
								dataBag.putString("titleText", activityItemses.get(position - 2).getTitle());
								dataBag.putString("connet", activityItemses.get(position - 2).getLink());
								openActivity(HotelDetailBookCommon.class, dataBag);
							}

						}
					}

				}

			}
		});

	}


	/**
	 *
	 * @param isRefresh
	 *            true 加载更多，false 刷新
	 */
	public void isUpOrDown(boolean isRefresh) {
		// getLoadingLayoutProxy(false, true) targets only the end (footer) loading layout, and
		// (true, false) targets only the start (header) one. So true relabels the load-more side
		// and false relabels the refresh side.
		if (isRefresh) {
			jingxuanRelistview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
			jingxuanRelistview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			jingxuanRelistview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		} else {
			jingxuanRelistview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
			jingxuanRelistview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
			jingxuanRelistview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
		}
	}

	public void onResume() {
		super.onResume();
		String currCityId = FileManagement.getCurrCity().getCityid();
		// On a city change the list is emptied and the adapter notified first, so rows from the
		// old city disappear before the new request returns.
		if (!currCityId.equals(cityId)) {
			cityId = currCityId;
			currentPage = 1;
			activityItemses = new ArrayList<HomePageActivityItems>();
			essenceAdapter.notifyDataSetChanged();
			getHomepageActivityDate();
		}
	}


	public void getHomepageActivityDate() {
		// Because the handler is bound to the main looper, its UI updates run on the main thread.
		// Result code -1 shows a no-data prompt, and 0 replaces the list. The adapter is notified
		// only when the new list is non-empty, and other codes are ignored.
		HomePageActivityTask ItemsTask = new HomePageActivityTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HomePageActivityTask data = (HomePageActivityTask) msg.obj;
				switch (data.isDataExist()) {
				case -1:
					Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
					break;
				case 0:
					activityItemses = data.getActivityItemses();
					if (ValidateUtil.isNotEmptyCollection(activityItemses)) {
						essenceAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}
			}
		}, 1);
		try {
			// The city_id parameter comes from CommonUtils.getCurrentCityId, not from the cityId
			// field. If sending throws, the exception is only printed and the list keeps its
			// previous content.
			ItemsTask.sendRequest("direct-getactivity.html", 1, new String[] { "city_id" }, new Object[] { CommonUtils.getCurrentCityId() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class MyEssenceAdapter extends BaseAdapter {

		private String type = "";
		/**
		 * Filled on every getView call, keyed by position. A recycled holder is stored again under
		 * each new position it serves.
		 */
		private Map<Integer, MyHomeHolder> mapHolder = new HashMap<Integer, MyHomeHolder>();

		public MyEssenceAdapter(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public int getCount() {
			return getSize();
		}

		@Override
		public Object getItem(int position) {
			return getItems(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyHomeHolder holder;
			// New rows are inflated and injected once, and the holder is kept in the view's tag;
			// recycled rows get their holder back from that tag.
			if (convertView == null) {
				holder = new MyHomeHolder();
				convertView = Utils.LoadXmlView(getActivity(), R.layout.homepage_essence_select_items);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
				mapHolder.put(position, holder);
			} else {
				holder = (MyHomeHolder) convertView.getTag();
				mapHolder.put(position, holder);
			}
			// Every visibility is set explicitly on each call because a recycled row keeps the
			// state of the item it showed before.
			holder.caseLayout.setVisibility(View.GONE);
			holder.activiLayout.setVisibility(LinearLayout.VISIBLE);
			HomePageActivityItems activityItems = activityItemses.get(position);

			ImageUtils.loadModifyImage(getActivity(), Tools.getPhotoOption(), holder.activiImage, activityItems.getCover(), null);
			holder.activiTitle.setText(activityItems.getTitle());
			holder.activiContent.setText(activityItems.getTime_format());
			// The end marker is shown only when is_end is exactly "1"; any other value, including
			// null, hides it.
			if ("1".equals(activityItems.getIs_end())) {
				holder.endView.setVisibility(ImageView.VISIBLE);
			} else {
				holder.endView.setVisibility(ImageView.GONE);
			}
			return convertView;
		}

		class MyHomeHolder {

			@ViewInject(R.id.no_case_layout)
			LinearLayout caseLayout;

			@ViewInject(R.id.activi_layout)
			LinearLayout activiLayout;
			@ViewInject(R.id.activi_image)
			ImageView activiImage;
			@ViewInject(R.id.activi_title)
			TextView activiTitle;
			@ViewInject(R.id.activi_content)
			TextView activiContent;
			@ViewInject(R.id.activi_end)
			ImageView endView;
		}

		private int getSize() {
			// A null or empty list gives a count of 0, so getView is never asked for a row that
			// does not exist.
			return ValidateUtil.isNotEmptyCollection(activityItemses) ? activityItemses.size() : 0;
		}

		private Object getItems(int position) {
			return activityItemses.get(position);
		}
	}

}
