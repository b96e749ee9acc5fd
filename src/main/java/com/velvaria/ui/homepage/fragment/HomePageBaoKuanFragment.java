/*
 * Shows a paged list of hot-sale items for the current city and opens the tapped item in a web
 * page with its share data. layout() inflates and caches the view, and initView() and
 * initListener() wire the list. getHotSetsData() requests the page held in currentPage, and its
 * main-thread handler either replaces hotSets (page 1) or appends to it before refreshing the
 * adapter. Reaching the last row moves to the next page while fewer items than totalCount are
 * loaded. onResume() reloads from page 1 when the current city differs from cityId.
 */
package com.velvaria.ui.homepage.fragment;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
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
import com.velvaria.entity.DirectSaleHotSetItem;
import com.velvaria.entity.HomePageSelectEntity;
import com.velvaria.entity.LiveShowMainEntity;
import com.velvaria.task.DirectSaleHotSetTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.webview.BaoKuanWebActivity;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-热销精选，爆款，案例精选，视频的碎片
 */
@SuppressLint({ "NewApi", "ClickableViewAccessibility", "WrongCall",
		"SimpleDateFormat", "InflateParams" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HomePageBaoKuanFragment extends BaseFragment {

	// 是否向上滚动
	private boolean mIsUp;

	// Passed to the adapter at construction and again through setType(); the adapter only stores
	// it and binds every row the same way.
	private String typeType = TypeBaokuan;

	@ViewInject(R.id.home_jingxuan_listview)
	private PullToRefreshListView jingxuanRelistview;

	private ListView jinxuanListview;

	private MyEssenceAdapter essenceAdapter;

	private View rootView;

	// Shared by the response handler, the adapter and the click and scroll listeners; onResume()
	// and a page-1 response replace the list object rather than clearing it.
	private List<DirectSaleHotSetItem> hotSets = new ArrayList<DirectSaleHotSetItem>();

	// First visible position seen at the previous scroll-state change, used to tell the scroll
	// direction.
	private int mLastFirstVisibleItem = 0;

	// One-based page number sent as the "page" parameter; a failed response steps it back so the
	// same page is asked for again.
	private int currentPage = 1;

	private View footer;

	private static final String TypeBaokuan = "BAOKUAN";

	// Total item count reported by the server; it stays 0 until a response with a parseable count
	// arrives, and while it is 0 no further page is requested.
	private int totalCount;

	/** 精选标签 */
	private List<HomePageSelectEntity.ChoiceItemBean> choiceItems = new ArrayList<HomePageSelectEntity.ChoiceItemBean>();

	/** 案例数据 */
	private List<HomePageSelectEntity.GetarticlesBean> getarticles = new ArrayList<HomePageSelectEntity.GetarticlesBean>();

	// City id from the last full load; onResume() compares it with the current city to decide
	// whether to start over.
	private String cityId;

	@Override
	public void releaseMemory() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View layout(LayoutInflater inflater) {
		// The view is built and wired only once and reused on later calls, so the listeners are
		// not added twice.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.home_page_view, null);
			ViewUtils.inject(this, rootView);
			initView();
			initListener();
		}

		// A view can have only one parent, so the cached view is detached from its old container
		// before being returned again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void eventDispose() {
		// Recording the city here lets onResume() skip the reload while the city is unchanged.
		cityId = FileManagement.getCurrCity().getCityid();
		getHotSetsData();
	}

	private void initView() {

		// Pulling is turned off, so new pages are loaded through the last-item listener, not by a
		// pull gesture.
		jingxuanRelistview.setMode(PullToRefreshBase.Mode.DISABLED);

		jinxuanListview = jingxuanRelistview.getRefreshableView();
		jinxuanListview.setDivider(getResources().getDrawable(
				R.color.bottomline));
		jinxuanListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
		jinxuanListview.setFocusable(false);
		jinxuanListview.setFadingEdgeLength(0);
		jinxuanListview.setVerticalScrollBarEnabled(false);

		essenceAdapter = new MyEssenceAdapter(typeType);
		jinxuanListview.setAdapter(essenceAdapter);

		essenceAdapter.setType(typeType);

		footer = LayoutInflater.from(getActivity()).inflate(
				R.layout.pull_to_refresh_footer_vertical, null, false);
		// The footer stays hidden until the last row becomes visible, and it is hidden again once
		// no pages remain.
		jinxuanListview.addFooterView(footer);

	}

	private void initListener() {
		jingxuanRelistview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						isUpOrDown(mIsUp);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						jingxuanRelistview.onRefreshComplete();
					}
				});

		jingxuanRelistview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 开始触摸滚动时
				if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
					View currentFocus = getActivity().getCurrentFocus();
					if (null != currentFocus) {
						currentFocus.clearFocus();
					}
				}

				// Direction is set only when the first visible position changes; with no change
				// mIsUp keeps its old value.
				if (view.getId() == jinxuanListview.getId()) {
					int currentFirstVisibleItem = jinxuanListview
							.getFirstVisiblePosition();

					if (currentFirstVisibleItem > mLastFirstVisibleItem) {
						mIsUp = true;
						isUpOrDown(mIsUp);
					} else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
						mIsUp = false;
						isUpOrDown(mIsUp);
					}
					mLastFirstVisibleItem = currentFirstVisibleItem;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Runs on every scroll callback and reapplies the labels for the current
				// direction.
				isUpOrDown(mIsUp);
			}
		});

		jingxuanRelistview
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						mIsUp = true;
						footer.setVisibility(View.VISIBLE);
						jingxuanRelistview.onRefreshComplete();
						isUpOrDown(mIsUp);

						// After a 1.5 s delay, with 20 of 25 items loaded, currentPage goes from 2
						// to 3 and that page is requested; with 25 of 25 the footer is hidden and
						// the last-page prompt is shown.
						jingxuanRelistview.postDelayed(new Runnable() {

							@Override
							public void run() {

								if (hotSets != null
										&& hotSets.size() < totalCount) {
									currentPage++;
									getHotSetsData();

								} else {
									footer.setVisibility(View.GONE);
									Tools
											.showPrompt("已是最后一页了", 1);
								}
							}
						}, 1500);

					}
				});

		jinxuanListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				View currentFocus = getActivity().getCurrentFocus();
				if (null != currentFocus) {
					currentFocus.clearFocus();
				}

				// Click positions are one ahead of hotSets: position 0 is not an item, and
				// position 1 maps to hotSets index 0, so both bounds are checked first.
				if (ValidateUtil.isNotEmptyCollection(hotSets)
						&& position > 0
						&& hotSets.size() > position - 1) {

					AnalyticsUtil.onEvent(getActivity(),
							"home_hot_set_list_click");

					LiveShowMainEntity.RetDetailBean.DoyensShareBean shareBean = new LiveShowMainEntity.RetDetailBean.DoyensShareBean();
					shareBean.setShare_content(hotSets.get(position - 1)
							.getShare_content());
					shareBean.setShare_link(hotSets.get(position - 1)
							.getShare_url());
					shareBean.setShare_photo(hotSets.get(position - 1)
							.getShare_photo());
					shareBean.setShare_title(hotSets.get(position - 1)
							.getShare_title());

					Bundle data = new Bundle();
					// The item URL and title go to the web screen under these keys, and the share
					// fields go with them as one serializable bean.
					data.putString("connet", hotSets.get(position - 1).getUrl());
					data.putString("titleText", hotSets.get(position - 1)
							.getTitle());
					data.putSerializable("share_content", shareBean);

					openActivity(BaoKuanWebActivity.class, data);

				}
			}

		});

	}

	/**
	 * 根据滚动方向切换加载提示文字
	 */
	public void isUpOrDown(boolean mIsUp) {

		// getLoadingLayoutProxy(false, true) changes only the bottom (load more) labels, and
		// (true, false) changes only the top (refresh) labels.
		if (mIsUp) {
			jingxuanRelistview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
					"正在加载中...");
			jingxuanRelistview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			jingxuanRelistview.getLoadingLayoutProxy(false, true).setReleaseLabel(
					"释放开始加载");
		} else {
			jingxuanRelistview.getLoadingLayoutProxy(true, false).setRefreshingLabel(
					"正在刷新中...");
			jingxuanRelistview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
			jingxuanRelistview.getLoadingLayoutProxy(true, false).setReleaseLabel(
					"释放开始加载");
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// 城市变化时重新加载第一页
		if (!FileManagement.getCurrCity().getCityid().equals(cityId)) {
			cityId = FileManagement.getCurrCity().getCityid();
			currentPage = 1;
			// Resetting the page, list and count together makes the next response count as page 1
			// and clears the old city's rows before it arrives.
			hotSets = new ArrayList<DirectSaleHotSetItem>();
			totalCount = 0;
			essenceAdapter.notifyDataSetChanged();
			getHotSetsData();
		}

	}

	private void getHotSetsData() {

		// The handler is bound to the main looper, so list and adapter updates from the response
		// run on the UI thread. A failed request is handled as -1.
		Handler basicHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				DirectSaleHotSetTask data = (DirectSaleHotSetTask) msg.obj;
				// Only 0 counts as success; -1 and any other value take the failure branch.
				switch (data.isDataExist()) {

				default:
				case -1:
					// Stepping back keeps the next load on the failed page: a failure on page 3
					// leaves currentPage at 2, so the next last-row event asks for page 3 again.
					if (currentPage > 1) {
						currentPage--;
					}
					Tools.showPrompt(ContextHelper.getResourceText(
							GaudetenetApplication.getAppContext(),
							R.string.tips_no_data), 1);
					break;

				case 0:

					List<DirectSaleHotSetItem> pageSets = data.getHotSets();

					try {
						// An empty or non-numeric count leaves totalCount at its previous value.
						if (ValidateUtil.isNotEmptyString(data.getCount())) {
							totalCount = Integer.parseInt(data.getCount());
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					// An empty page changes neither the list nor the adapter.
					if (ValidateUtil.isNotEmptyCollection(pageSets)) {

						if (1 == currentPage) {

							// Page 1 replaces the list outright, which drops rows from a previous
							// city.
							hotSets = pageSets;

						} else {
							hotSets.addAll(pageSets);
						}

						essenceAdapter.notifyDataSetChanged();

					}
					break;
				}
			}
		};

		DirectSaleHotSetTask muSicTask = new DirectSaleHotSetTask(basicHandler,
				1);

		try {

			// City and page are read when the request is sent, so the request uses the values
			// current at that moment; an exception here is only logged and no handler message is
			// expected.
			muSicTask.sendRequest("direct-direct_list.html",
					1, new String[] { "city_id",
							"page" }, new Object[] {
							FileManagement.getCurrCity().getCityid(),
							currentPage }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Binds each entry of hotSets to one row layout and reuses views through the holder stored in
	// the row's tag.
	class MyEssenceAdapter extends BaseAdapter {

		private Map<Integer, MyHomeHolder> mapHolder = new HashMap<Integer, MyEssenceAdapter.MyHomeHolder>();

		private String type = "";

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
			// Returns 0 for a null or empty list.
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
			MyHomeHolder holder = null;
			if (convertView == null) {
				holder = new MyHomeHolder();
				convertView = Utils.LoadXmlView(getActivity(),
						R.layout.homepage_essence_select_items);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
				mapHolder.put(position, holder);
			} else {
				holder = (MyHomeHolder) convertView.getTag();
				mapHolder.put(position, holder);
			}

			// Reset on each bind because a recycled row may come with any visibility state.
			holder.caseLayout.setVisibility(View.GONE);
			holder.baokuanLayout.setVisibility(View.VISIBLE);

			// The row index maps straight to hotSets; the one-position shift applies only to
			// clicks.
			DirectSaleHotSetItem item = hotSets.get(position);

			// 加载配图
			if (ValidateUtil.isNotEmptyString(item.getPhoto())) {
				ImageUtils.loadModifyImage(getActivity(), Tools
						.getPhotoOption(), holder.banner, item.getPhoto(), null);
			}
			// 价格
			String price = "";
			// A missing price or the string "0" both show the no-price text.
			if (ValidateUtil.isNotEmptyString(item.getPrice())
					&& !item.getPrice().equals("0")) {
				price = item.getPrice();
			} else {
				price = "暂无价格";
			}
			holder.price.setText(price);
			// 标题
			holder.title.setText(item.getTitle());
			// 描述
			String desc = "";
			if (ValidateUtil.isNotEmptyString(item.getDesc())) {
				desc = item.getDesc();
			} else {
				desc = "暂无描述";
			}
			holder.bdesc.setText(desc);

			// 点赞人数
			String likeNum = "";
			if (ValidateUtil.isNotEmptyString(item.getLikes())) {
				likeNum = item.getLikes();
			} else {
				likeNum = "0";
			}
			holder.likeNum.setText(likeNum + "人");

			// 添加点赞用户头像
			// Avatars are rebuilt for each bind so a recycled row does not keep the previous
			// item's images.
			holder.likersLayout.removeAllViews();
			if (ValidateUtil.isNotEmptyCollection(item.getLikers())) {
				ImageView imageView = null;
				for (String liker : item.getLikers()) {

					imageView = new ImageView(getActivity());
					// Each avatar is a square whose side equals the height set on likersLayout's
					// layout params, with a 10 px gap on its right.
					int height = holder.likersLayout.getLayoutParams().height;
					LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(
							height, height);

					image_params.setMargins(0, 0, 10, 0);
					imageView.setLayoutParams(image_params);

					ImageUtils.loadImage(Tools.getPortraitIconOption(100),
							imageView, liker, null);

					holder.likersLayout.addView(imageView);

				}
			}

			// 加载视频
			holder.video1.setImageDrawable(null);
			holder.videoTitle1.setText("");
			holder.video2.setImageDrawable(null);
			holder.videoTitle2.setText("");
			holder.video3.setImageDrawable(null);
			holder.videoTitle3.setText("");
			if (ValidateUtil.isNotEmptyCollection(item.getVideos())) {

				// Only the first three videos fill slots; later ones go through the loop but are
				// not shown.
				for (int i = 0; i < item.getVideos().size(); i++) {

					DirectSaleHotSetItem.VideoDetail detail = item.getVideos()
							.get(i);
					if (i == 0) {
						ImageUtils.loadImage(Tools.getPhotoOption(),
								holder.video1, detail.getCover(), null);
						holder.videoTitle1.setText(detail.getTitle());
					} else if (i == 1) {
						ImageUtils.loadImage(Tools.getPhotoOption(),
								holder.video2, detail.getCover(), null);
						holder.videoTitle2.setText(detail.getTitle());
					} else if (i == 2) {
						ImageUtils.loadImage(Tools.getPhotoOption(),
								holder.video3, detail.getCover(), null);
						holder.videoTitle3.setText(detail.getTitle());
					}
				}
				
			}

			// 爆款标签
			// Tags are rebuilt for each bind, and each becomes a wrap-content TextView with a
			// 7 px right margin.
			holder.tagsLayout.removeAllViews();
			if (ValidateUtil.isNotEmptyCollection(item.getTags())) {
				for (String tag : item.getTags()) {
					TextView tagView = new TextView(getActivity());
					tagView.setText(tag);
					tagView.setTextColor(Color.parseColor("#fe6e5d"));
					tagView.setTextSize(12);
					tagView.setGravity(4);
					LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					tagParams.setMargins(0, 0, 7, 0);
					tagView.setLayoutParams(tagParams);
					holder.tagsLayout.addView(tagView);
				}
			}

			return convertView;
		}

		private int getSize() {

			// Returns 0 for a null or empty list, so the ListView shows no rows before the first
			// response.
			return ValidateUtil.isNotEmptyCollection(hotSets) ? hotSets.size()
					: 0;

		}

		private Object getItems(int position) {

			// Reads hotSets directly and does not check the index.
			return hotSets.get(position);

		}

		/**
		 * Row views injected from the item layout by their ids; each row creates one holder, and
		 * later binds reuse it from the view's tag.
		 */
		class MyHomeHolder {

			// 爆款
			@ViewInject(R.id.hotset_item)
			LinearLayout hosSetItem;

			// 无案例
			@ViewInject(R.id.no_case_layout)
			LinearLayout caseLayout;

			/*
			 ************************************* 热销精选-爆款 start
			 **********************************************/

			@ViewInject(R.id.baokuan_layout)
			LinearLayout baokuanLayout;

			// 配图
			@ViewInject(R.id.hotset_banner)
			ImageView banner;
			// 热销价格
			@ViewInject(R.id.hotset_price)
			TextView price;
			// 热销标题
			@ViewInject(R.id.hoteset_title)
			TextView title;
			// 热销描述
			@ViewInject(R.id.hotset_desc)
			TextView bdesc;
			// 点赞人数
			@ViewInject(R.id.hotset_supportor_num)
			TextView likeNum;
			// 点赞用户头像
			@ViewInject(R.id.hotset_supportor)
			LinearLayout likersLayout;
			// 热销标签
			@ViewInject(R.id.b_attr_layout)
			LinearLayout tagsLayout;

			/*
			 **************************************** 热销精选-爆款 end
			 ********************************************/

			/*
			 ***************************************** 精选视频 start
			 ***********************************************/
			// 第一个视频
			@ViewInject(R.id.video1)
			ImageView video1;
			// 第二个视频
			@ViewInject(R.id.video2)
			ImageView video2;
			// 第三个视频
			@ViewInject(R.id.video3)
			ImageView video3;

			// 第一个视频标题
			@ViewInject(R.id.video_title1)
			TextView videoTitle1;
			// 第二个视频标题
			@ViewInject(R.id.video_title2)
			TextView videoTitle2;
			// 第三个视频标题
			@ViewInject(R.id.video_title3)
			TextView videoTitle3;

			/*
			 ******************************************* 精选视频 end
			 **********************************/

		}

	}

}
