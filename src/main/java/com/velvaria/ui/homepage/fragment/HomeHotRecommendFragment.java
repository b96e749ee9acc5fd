/*
 * Shows one tab of the home page as a pull-to-refresh list: with tag "9999" a mixed feed of
 * hotels, shops, packages, cases and forum posts, and with any other tag that tag's articles.
 * Nothing loads until setUserVisibleHint first reports the tab visible; initViewData then picks
 * the adapter, fetches page 1 and wires row clicks. The refresh and last-item listeners page
 * through personalMyThread, using the shared currentPage, totalCount and limit fields to decide
 * whether another page exists. The network callbacks run on the main looper and do the following:
 * replace or append to kinditems or selectArticles, cache page 1 through FileManagement, update
 * the counters and notify the adapter. The scroll listener keeps the parent CustomHomeViewPager
 * told whether the list sits at its top.
 */
package com.velvaria.ui.homepage.fragment;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HomePageSecletKindItems;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.HomePageSelectKindItemsReal;
import com.velvaria.task.HomePageSelectArticleTask;
import com.velvaria.task.HomePageSelectTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.findbusinesses.BusinessesDetailActivity;
import com.velvaria.ui.findbusinesses.BusinessesSetsDetail;
import com.velvaria.ui.forum.ForumTopicActivity;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.ui.homepage.NewHomePageActivity;
import com.velvaria.ui.weddinghotels.HotelCasesDetail;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.Constants;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.SystemCommonUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.CustomHomeViewPager;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for one home page tab; everything below depends on tagID being set before initViewData
 * runs, since it chooses between the two feeds.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HomeHotRecommendFragment extends BaseFragment {
	/**
	 * Media type codes compared with getMedia_type in SelectedKindAdapter; a value matching none
	 * of the three leaves both skip icons as they were.
	 */
	private static final String MEDIA_TYPE_AUDIEO = "1";// 视频
	private static final String MEDIA_TYPE_MUSIC = "2";// 音乐
	private static final String MEDIA_TYPE_NONE = "0";// 什么都没有

    /**
     * Content type codes compared with HomePageSecletKindItems.getType in runmActivity, switchType
     * and MyEssenceAdapter; forum items are also matched by the literal "6" in getView.
     */
    public static String CONTENT_TYPE_HOTEL = "1";// 酒店
	public static String CONTENT_TYPE_BUSINESS = "2";// 商家
	public static String CONTENT_TYPE_TAOCAN = "3";// 套餐
	public static String CONTENT_TYPE_CASE = "4";// 案例
	public static String CONTENT_TYPE_ARTICLE = "5";// 文章
	public static String CONTENT_TYPE_LUNTANG = "6";// 论坛
	/**
	 * Tag id that selects the mixed feed in initViewData and personalMyThread, and also the suffix
	 * of that feed's cache keys.
	 */
	public static String TAG_ID_HOT = "9999";
	private ListView seeenceListview;
	@ViewInject(R.id.homepage_seeence_frag_pulllistview)
	private PullToRefreshListView homePageCatagoryRefreshListView;
	/**
	 * Appended to a cache key to build the key under which the matching total is stored.
	 */
	public static String TOTAL_COUNT = "totalCount";
	private MyEssenceAdapter essenceAdapter;
	private List<HomePageSecletKindItems> kinditems = new ArrayList<>();
	private List<HomePageSelectArticleItems> selectArticles = new ArrayList<>();
	private NewHomePageActivity parentHomepage;// 上级页面
	/**
	 * Last page loaded successfully; only the response handlers set it, so an in-flight or failed
	 * request leaves it unchanged.
	 */
	private int currentPage;
	private int position;
	/**
	 * Total item count from the last response; zero makes both paging paths just stop the spinner
	 * without asking for more.
	 */
	private int totalCount;
	/**
	 * Article show_type value that selects the big picture layout in SelectedKindAdapter.
	 */
	private String Show_Type_Big = "1";// 图文样式
	private SelectedKindAdapter selectKindAdapter;
	/**
	 * Favourite kind set by switchType before a favourite request; getHomepageShouCang clears it
	 * when the request succeeds.
	 */
	private String from;
	private String currentDateTime;

	/**
	 * Scroll direction from the scroll listener; passed to isUpOrDown to choose which loading
	 * labels are set.
	 */
	private boolean mIsUp = true;
	private int mLastFirstVisibleItem = 0;
	/**
	 * Page size sent with both requests and used in the more-pages test: with totalCount 45 and
	 * currentPage 2, 45 > 40 asks for page 3; at page 3, 45 > 60 fails and the last-page prompt
	 * shows.
	 */
	private int limit = 20;
	/**
	 * Keeps setUserVisibleHint from loading more than once.
	 */
	private boolean isLoaded = false;
	/**
	 * Posts the deferred initViewData call.
	 */
	Handler hander = new Handler();
	private CustomHomeViewPager parentViewPager;
	private String tagID;

	public void setTagID(String tagID) {
		this.tagID = tagID;
	}

	public String getTagID() {
		return tagID;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setCurrentDateTime(String currentDateTime) {
		this.currentDateTime = currentDateTime;
	}

	/**
	 * Builds the fragment through setters rather than an arguments Bundle, so these values live
	 * only in fields of this instance.
	 */
	public static HomeHotRecommendFragment newInstance(int position,
			String tag_id, NewHomePageActivity homepage,
			CustomHomeViewPager parentViewPager, String currentDateTime) {
		HomeHotRecommendFragment f = new HomeHotRecommendFragment();
		f.setPosition(position);
		f.setTagID(tag_id);
		f.setParentHomepage(homepage);
		f.setParentViewPager(parentViewPager);
		f.setCurrentDateTime(currentDateTime);
		return f;
	}

	@SuppressLint("InflateParams")
	@Override
	public View layout(LayoutInflater inflater) {
		View newsLayout = inflater.inflate(
				R.layout.homepage_seeence_select_fragment, null);
		ViewUtils.inject(this, newsLayout);
		initView(newsLayout);
		return newsLayout;
	}

	/**
	 * Does nothing if initView has not yet set seeenceListview; otherwise binds the adapter for
	 * the tag's feed, requests page 1 and installs the click handler for that feed.
	 */
	private void initViewData() {
		if (seeenceListview != null) {
			if (TAG_ID_HOT.equals(tagID)) {
				seeenceListview.setAdapter(essenceAdapter);
				personalMyThread(1);
				seeenceListview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The click position counts the pull-to-refresh header view, so
								// one is subtracted to index kinditems.
								HomePageSecletKindItems kind_item = kinditems
										.get(position - 1);
								runmActivity(kind_item.getType(),
										kind_item.getRela_id());
								AnalyticsUtil.onEvent(getActivity(),
										"home_perfect_choice");
							}

						});
			} else {
				seeenceListview.setAdapter(selectKindAdapter);
				personalMyThread(1);
				seeenceListview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Same header offset as the hot feed; the chosen article is passed
								// whole to the detail screen.
								HomePageSelectArticleItems article = selectArticles
										.get(position - 1);
								Bundle bundle = new Bundle();
								bundle.putSerializable("article", article);
								openActivity(HomePageArticleDetailActivity.class, bundle);
								AnalyticsUtil.onEvent(getActivity(),
										"home_picture_article");
							}
						});
			}
		}
	}

	/**
	 * Sets up the list view and its listeners; essenceAdapter and selectKindAdapter must exist
	 * before initViewData attaches one of them.
	 */
	private void initView(View newsLayout) {
		// Only the end of the list offers the refresh gesture, so loading is driven from the
		// bottom.
		homePageCatagoryRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		seeenceListview = homePageCatagoryRefreshListView.getRefreshableView();
		seeenceListview.setDivider(getResources().getDrawable(
				R.color.bottomline));
		seeenceListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
		seeenceListview.setFocusable(false);
		seeenceListview.setFadingEdgeLength(0);
		essenceAdapter = new MyEssenceAdapter();
		selectKindAdapter = new SelectedKindAdapter();
		homePageCatagoryRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isUpOrDown(mIsUp);
						// Waits 1500 ms before reloading page 1, so the refresh animation shows
						// before the request starts.
						homePageCatagoryRefreshListView.postDelayed(
								new Runnable() {
									@Override
									public void run() {
										currentPage = 1;
										personalMyThread(currentPage);
									}
								}, 1500);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isUpOrDown(mIsUp);
						homePageCatagoryRefreshListView.postDelayed(
								new Runnable() {
									@Override
									public void run() {
										// Requests the next page only when the server total
										// exceeds the rows already requested (limit *
										// currentPage); otherwise it stops the spinner, with a
										// last-page prompt when a total is known.
										if (totalCount != 0) {
											if (totalCount > limit
													* currentPage) {
												currentPage = currentPage + 1;
												personalMyThread(currentPage);
											} else {
												homePageCatagoryRefreshListView
														.onRefreshComplete();
												Tools.showPrompt("已是最后一页了",
														1);
											}
										} else {
											homePageCatagoryRefreshListView
													.onRefreshComplete();
										}
									}
								}, 1500);
					}
				});
		homePageCatagoryRefreshListView
				.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						// Compares the first visible row with the one saved at the last state
						// change to set mIsUp, so the labels follow the scroll direction.
						if (view.getId() == seeenceListview.getId()) {
							final int currentFirstVisibleItem = seeenceListview
									.getFirstVisiblePosition();
							if (currentFirstVisibleItem > mLastFirstVisibleItem) {
								mIsUp = true;
								isUpOrDown(mIsUp);
							} else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
								mIsUp = false;
								isUpOrDown(mIsUp);
							}

							// At rest on row 0 without having moved, the pager is told the list is
							// at its top.
							if (currentFirstVisibleItem == 0
									&& currentFirstVisibleItem == mLastFirstVisibleItem
									&& scrollState == SCROLL_STATE_IDLE) {
								parentViewPager.setTop(true);
							}
							if (currentFirstVisibleItem == 0
									&& scrollState == SCROLL_STATE_IDLE) {
								// When idle at row 0, places that row's top one pixel above the
								// list's top edge.
								seeenceListview.setSelectionFromTop(0, -1);
							}

							// Saved for the next comparison.
							mLastFirstVisibleItem = currentFirstVisibleItem;
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						// On every scroll the pager's top flag follows whether row 0 is visible;
						// at row 0 the pager's parent may intercept touches again.
						isUpOrDown(mIsUp);
						if (parentViewPager != null) {
							if (firstVisibleItem == 0) {
								parentViewPager.setTop(true);
								parentViewPager.getParent()
										.requestDisallowInterceptTouchEvent(
												false);
							} else {
								parentViewPager.setTop(false);
							}
						}
					}
				});
		homePageCatagoryRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Uses the same page test as onPullUpToRefresh; setRefreshing(true) starts
						// the end refresh, which in this end-only mode runs onPullUpToRefresh and
						// so loads the next page after its delay.
						mIsUp = true;
						if (totalCount != 0) {
							if (totalCount > limit * currentPage) {
								homePageCatagoryRefreshListView
										.setRefreshing(true);
							} else {
								homePageCatagoryRefreshListView
										.onRefreshComplete();
								Tools.showPrompt("已是最后一页了",
										1);
							}
						} else {
							homePageCatagoryRefreshListView.onRefreshComplete();
						}
					}
				});
	}

	
	/**
	 * Routes a page request to the feed chosen by tagID; callers pass 1 to reload from the start.
	 */
	public void personalMyThread(int pages) {
		if (TAG_ID_HOT.equals(tagID)) {
			getHomepageSelectDate(pages, false);
		} else {
			getHomepageSelectArticleDate(tagID, pages);
		}
	}
	@Override
	public void releaseMemory() {
	}

	/**
	 * Resizes the list; setViewHeight reads seeenceListview, so this needs the layout built first.
	 */
	@Override
	public void eventDispose() {
		setViewHeight();
	}

	/**
	 * Rows for the mixed feed from kinditems. Each row holds a simple layout and a photo-grid
	 * layout, and the item's photo list decides which one shows.
	 */
	class MyEssenceAdapter extends BaseAdapter {
		/**
		 * Holder last bound at each list position; getView reads back the entry it just stored, so
		 * holl is the current row's holder.
		 */
		private Map<Integer, MyHomeHolder> mapHolder = new HashMap<Integer, MyHomeHolder>();

		@Override
		public int getCount() {
			// Reports zero when kinditems is empty, so getView is never asked for a row.
			return (ValidateUtil.isNotEmptyCollection(kinditems)) ? kinditems
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return kinditems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				MyHomeHolder holder = new MyHomeHolder();
				convertView = Utils.LoadXmlView(getActivity(),
						R.layout.homepage_essence_select_items);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
				mapHolder.put(position, holder);
			}
			// Reused rows keep the holder from their first inflation; every field below is set
			// again on each bind, apart from those noted.
			MyHomeHolder holder = (MyHomeHolder) convertView.getTag();
			mapHolder.put(position, holder);
			HomePageSecletKindItems kind_item = new HomePageSecletKindItems();
			kind_item = kinditems.get(position);
			final String real_id = kind_item.getRela_id();
			final String type = kind_item.getType();
			String type_name = kind_item.getType_name();
			HomePageSelectKindItemsReal real_items = new HomePageSelectKindItemsReal();
			real_items = kind_item.getReal();
			List<String> attrs = new ArrayList<String>();
			attrs = real_items.getAtt_values();
			List<String> photos = new ArrayList<String>();
			photos = real_items.getPhot_items();
			String is_guanzhu = real_items.getIs_favorite();
			final String post_id = real_items.getPid();

			holder.small_title.setText(real_items.getTitle());

			if (ValidateUtil.isNotEmptyString(kind_item.getDesc())) {
				holder.desc.setText(kind_item.getDesc());
				holder.desc.setVisibility(View.VISIBLE);
			} else {
				holder.desc.setVisibility(View.GONE);
			}

			ImageUtils.loadImage(
					Tools.getSimpleOption(),
					holder.image,
					(kinditems.get(position)).getCover_url(),
					null);
			holder.views.setText(real_items.getViews());

			
			holder.more_views.setText(real_items.getViews());

			// The last row hides both divider lines; every other row shows them.
			if (position == kinditems.size() - 1) {
				holder.textLine.setVisibility(View.GONE);
				holder.textLinemore.setVisibility(View.GONE);
			} else {
				holder.textLine.setVisibility(View.VISIBLE);
				holder.textLinemore.setVisibility(View.VISIBLE);
			}
			// is_favorite "1" or "0" picks the label; any other value leaves the recycled row's
			// previous text.
			if (is_guanzhu.equals("1")) {
					holder.shouCang.setText("已收藏");
					
					holder.guangzhu.setText("已收藏");

			} else if (is_guanzhu.equals("0")) {
					holder.shouCang.setText("+收藏");
					holder.guangzhu.setText("+收藏");

			}

			final MyHomeHolder holl = mapHolder.get(position);
			// Rows with photos use the grid layout, whose button posts to getHomepageGuanzhu
			// whether the label says followed or not. The label flips at once, without waiting for
			// the response. The refetch of page 1 with isUpdateCache true only refreshes the
			// cache.
			if (ValidateUtil.isNotEmptyCollection(photos)) {
				holder.simple_layout.setVisibility(View.GONE);
				holder.moreLayout.setVisibility(View.VISIBLE);
				
				holl.guangzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ValidateUtil.checkUserLogin()) {
							if (holl.guangzhu.getText().toString()
									.equals("+收藏")) {
								getHomepageGuanzhu(post_id);
								holl.guangzhu.setText("已收藏");
							} else {
								getHomepageGuanzhu(post_id);
								holl.guangzhu.setText("+收藏");
							}
							getHomepageSelectDate(1,true);
						}
					}
				});
			} else {
				
				

			holder.simple_layout.setVisibility(View.VISIBLE);
			holder.moreLayout.setVisibility(View.GONE);
			// The buy strip and its dashed line show only for hotel and shop items.
			if(type.equals(HomeHotRecommendFragment.CONTENT_TYPE_HOTEL)
					||type.equals(HomeHotRecommendFragment.CONTENT_TYPE_BUSINESS)){
				holder.lijiQiangGou.setVisibility(View.VISIBLE);
				holder.xuXian.setVisibility(View.VISIBLE);
			}else{
				holder.lijiQiangGou.setVisibility(View.GONE);
				holder.xuXian.setVisibility(View.GONE);
			}
			// switchType sets from, so the request is sent only for types 1 to 4. The label flips
			// and the item's is_favorite is changed too, so a later rebind of this position shows
			// the new state.
			holl.shouCang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ValidateUtil.checkUserLogin()) {
						if (holl.shouCang.getText().toString().equals("+收藏")) {
							switchType(type);
							if (ValidateUtil.isNotEmptyString(from)) {
								getHomepageShouCang(from, real_id);
								holl.shouCang.setText("已收藏");
								kinditems.get(position).getReal().setIs_favorite("1");
							}
						} else {
							switchType(type);
							if (ValidateUtil.isNotEmptyString(from)) {
								getHomepageShouCang(from, real_id);
								holl.shouCang.setText("+收藏");
								kinditems.get(position).getReal().setIs_favorite("0");
							}
						}
						getHomepageSelectDate(1,true);
					}
				}
			});
			}

			// Item logo for the simple layout; it is hidden when the logo URL is empty.
			if (ValidateUtil.isNotEmptyString(real_items.getLogo())) {
				if (kind_item.getType().equals("6")) {
					ImageUtils.loadImage(
							Tools.getIconOption(100),
							holder.log,
							real_items.getLogo(),
							null);
				} else {
					ImageUtils.loadImage(
							Tools.getIconOption(100),
							holder.log,
							real_items.getLogo(),
							null);
				}
				holder.log.setVisibility(View.VISIBLE);
			} else {
				holder.log.setVisibility(View.GONE);
			}
			// The grid adapter is replaced only when photos exist; turning off clickable, pressed
			// and enabled keeps the grid itself from reacting to touches.
			if (ValidateUtil.isNotEmptyCollection(photos)) {
				PhotoGridAdapter photadap = new PhotoGridAdapter(photos);
				holder.more_grid.setAdapter(photadap);
			}
			holder.more_grid.setClickable(false);
			holder.more_grid.setPressed(false);
			holder.more_grid.setEnabled(false);
			holder.more_title.setText(real_items.getTitle());
			

			// An empty or "0" minimum price shows the no-quote text; an empty or "0" market price
			// hides its frame, otherwise it shows as "￥" plus the value, for example "￥5800".
			if (ValidateUtil.isEmptyString(real_items.getMin_price())
					|| real_items.getMin_price().equals("0")) {
				holder.youhui_Price.setText("暂无报价");
			} else {
				holder.youhui_Price.setText(real_items.getMin_price());
			}
			if (ValidateUtil.isEmptyString(real_items.getMarket_price())
					|| real_items.getMarket_price().equals("0")) {
				holder.priceshi_frame.setVisibility(View.GONE);
			} else {
				holder.priceshi_frame.setVisibility(View.VISIBLE);
				holder.price_Shi.setText("￥"
						+ real_items.getMarket_price());
			}

			// Forum items load the logo through loadIconImage; all other types use loadImage.
			if (kind_item.getType().equals(HomeHotRecommendFragment.CONTENT_TYPE_LUNTANG)) {
				ImageUtils.loadIconImage(
						Tools.getIconOption(100), 
						holder.more_log,
				real_items.getLogo(),
				null);
			} else {
				ImageUtils.loadImage(
						Tools.getIconOption(100),
						holder.more_log,
				real_items.getLogo(),
				null);
			}
			holder.more_small_title.setText(real_items
					.getNick_name());
			// The string "null" from the server counts as no type name and hides both type tags.
			if (ValidateUtil.isEmptyString(type_name)
					|| type_name.equals("null")) {
				holder.typeTag.setVisibility(View.GONE);
				holder.moreTypeTag.setVisibility(View.GONE);
			} else {
				holder.typeTag.setText(type_name);
				holder.moreTypeTag.setText(type_name);
				holder.typeTag.setVisibility(View.VISIBLE);
				holder.moreTypeTag.setVisibility(View.VISIBLE);
			}
			holder.typeTag.setText(type_name);
			holder.moreTypeTag.setText(type_name);

			// Shows one tag for each attribute, up to three; with more than three, only the first
			// three appear.
			if (attrs.size() == 0) {
				holder.tag1.setVisibility(View.GONE);
				holder.tag2.setVisibility(View.GONE);
				holder.tag3.setVisibility(View.GONE);
			} else if (attrs.size() == 1) {
				holder.tag1.setVisibility(View.VISIBLE);
				holder.tag2.setVisibility(View.GONE);
				holder.tag3.setVisibility(View.GONE);

				holder.tag1.setText(attrs.get(0));
			} else if (attrs.size() == 2) {
				holder.tag1.setVisibility(View.VISIBLE);
				holder.tag2.setVisibility(View.VISIBLE);
				holder.tag3.setVisibility(View.GONE);

				holder.tag1.setText(attrs.get(0));
				holder.tag2.setText(attrs.get(1));
			} else {
				holder.tag1.setVisibility(View.VISIBLE);
				holder.tag2.setVisibility(View.VISIBLE);
				holder.tag3.setVisibility(View.VISIBLE);
				holder.tag1.setText(attrs.get(0));
				holder.tag2.setText(attrs.get(1));
				holder.tag3.setText(attrs.get(2));
			}
			return convertView;
		}

		class MyHomeHolder {
			/**
			 * 简单view
			 */
			@ViewInject(R.id.simple_layout)
			LinearLayout simple_layout;
			@ViewInject(R.id.image)
			ImageView image;
			@ViewInject(R.id.log)
			ImageView log;
			@ViewInject(R.id.small_title)
			TextView small_title;
			@ViewInject(R.id.desc)
			TextView desc;
			
			@ViewInject(R.id.lijiqianggou_layout)
			LinearLayout lijiQiangGou;

			@ViewInject(R.id.xuxian)
			View xuXian;

			@ViewInject(R.id.attr_layout)
			LinearLayout attrLayout;

			@ViewInject(R.id.xiahuanxian)
			TextView textLine;
			@ViewInject(R.id.title_tag)
			TextView typeTag;
			@ViewInject(R.id.tag1)
			TextView tag1;

			@ViewInject(R.id.tag2)
			TextView tag2;

			@ViewInject(R.id.tag3)
			TextView tag3;

			@ViewInject(R.id.views)
			TextView views;
			@ViewInject(R.id.price_shi)
			TextView price_Shi;

			@ViewInject(R.id.price_youhui)
			TextView youhui_Price;
			
			@ViewInject(R.id.price_frame)
			RelativeLayout priceshi_frame;

			
			@ViewInject(R.id.shoucang)
			TextView shouCang;
			
			/**
			 * more复杂view
			 */
			@ViewInject(R.id.More_layout)
			LinearLayout moreLayout;

			@ViewInject(R.id.more_grid)
			GridView more_grid;

			@ViewInject(R.id.more_log)
			ImageView more_log;

			@ViewInject(R.id.more_small_title)
			TextView more_small_title;
			
			@ViewInject(R.id.more_guanzhu)
			TextView guangzhu;

			@ViewInject(R.id.xiahuanxian_more)
			TextView textLinemore;
			@ViewInject(R.id.more_title_tag)
			TextView moreTypeTag;
			@ViewInject(R.id.more_title)
			TextView more_title;

			@ViewInject(R.id.more_views)
			TextView more_views;

		}
	}

	/**
	 * Sets the list height to screen height minus homePageFixHeight converted from dp: a 1920 px
	 * screen with 100 dp at density 3 gives 1920 - 300 = 1620 px.
	 */
	private void setViewHeight() {
		ViewGroup.LayoutParams params = seeenceListview.getLayoutParams();
		int height = SystemCommonUtil.getScreenHeight(getContext())
				- SystemCommonUtil
						.diptopx(GaudetenetApplication.homePageFixHeight);
		params.height = height;
		seeenceListview.setLayoutParams(params);
	}

	/**
	 * 设置上下拉刷新提示语
	 * 
	 * @param isRefresh
	 */
	public void isUpOrDown(boolean isRefresh) {
		if (isRefresh) {
			homePageCatagoryRefreshListView.getLoadingLayoutProxy(false, true)
					.setRefreshingLabel("正在加载中...");
			homePageCatagoryRefreshListView.getLoadingLayoutProxy(false, true)
					.setPullLabel("上拉加载更多");
			homePageCatagoryRefreshListView.getLoadingLayoutProxy(false, true)
					.setReleaseLabel("释放开始加载");
		} else {
			homePageCatagoryRefreshListView.getLoadingLayoutProxy(true, false)
					.setRefreshingLabel("正在刷新中...");
			homePageCatagoryRefreshListView.getLoadingLayoutProxy(true, false)
					.setPullLabel("下拉刷新更多");
			homePageCatagoryRefreshListView.getLoadingLayoutProxy(true, false)
					.setReleaseLabel("释放开始加载");
		}
	}

	/**
	 * Tag adapter that shows at most three entries of the list it is given.
	 */
	class MyGridAdapter extends BaseAdapter {
		private List<String> attr;

		public MyGridAdapter(List<String> attrs) {
			attr = attrs;
		}

		@Override
		public int getCount() {
			return getsize();
		}

		@Override
		public Object getItem(int position) {
			return attr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				MyRealholder holder = new MyRealholder();
				convertView = Utils.LoadXmlView(getActivity(),
						R.layout.homepage_select_real_items);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}
			MyRealholder holder = (MyRealholder) convertView.getTag();
			holder.tag.setText(attr.get(position));
			return convertView;
		}

		class MyRealholder {
			@ViewInject(R.id.tag)
			TextView tag;

		}

		/**
		 * min(size, 3): five tags give 3, two give 2.
		 */
		private int getsize() {
			int i;
			if (attr.size() >= 3) {
				i = 3;
			} else {
				i = attr.size();
			}
			return i;
		}
	}

	/**
	 * Photo grid adapter whose count is the photo number rounded down to a multiple of three and
	 * capped at nine.
	 */
	class PhotoGridAdapter extends BaseAdapter {
		private List<String> phos;

		public PhotoGridAdapter(List<String> photos) {
			phos = photos;
		}

		@Override
		public int getCount() {

			return getSize();
		}

		@Override
		public Object getItem(int position) {
			return phos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Holds the count last worked out by getSize.
		 */
		private int size;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				MyRealholder holder = new MyRealholder();
				convertView = Utils.LoadXmlView(getActivity(),
						R.layout.homepage_select_luntan_items);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}
			MyRealholder holder = (MyRealholder) convertView.getTag();
			ImageUtils.loadImage(
					Tools.getSimpleOption(),
					holder.image,
					phos.get(position),
					null);
			return convertView;
		}

		class MyRealholder {
			@ViewInject(R.id.luntan_image)
			ImageView image;

		}

		/**
		 * Fewer than three photos give 0 cells, so the grid stays empty; 7 photos give 6 and 12
		 * give 9.
		 */
		private int getSize() {
			if (phos.size() < 3) {
				size = 0;
			} else if (phos.size() >= 3 && phos.size() < 6) {

				size = 3;
			} else if (phos.size() >= 6 && phos.size() < 9) {

				size = 6;
			} else if (phos.size() >= 9) {
				size = 9;
			}
			return size;
		}
	}

	/**
	 * Rows for a tag's articles from selectArticles. The big and small layouts are both bound, and
	 * show_type decides which one is visible.
	 */
	class SelectedKindAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as empty.
			return (selectArticles != null ? selectArticles.size() : 0);
		}

		@Override
		public Object getItem(int position) {
			return selectArticles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				MyHolder holder = new MyHolder();
				convertView = Utils.LoadXmlView(getActivity(),
						R.layout.homepage_hunshasheying_items);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}
			MyHolder holder = (MyHolder) convertView.getTag();
			HomePageSelectArticleItems articleItems = new HomePageSelectArticleItems();
			articleItems = selectArticles.get(position);
			// A show_type of "1" shows the big layout; any other value shows the small one.
			if (articleItems.getShow_type().equals(Show_Type_Big)) {
				holder.smallLayout.setVisibility(View.GONE);
				holder.bigLayout.setVisibility(View.VISIBLE);
			} else {
				holder.smallLayout.setVisibility(View.VISIBLE);
				holder.bigLayout.setVisibility(View.GONE);
			}
			ImageUtils.loadImage(
					Tools.getSimpleOption(), 
					holder.small_Image,
					articleItems.getThumb(),
					null);
			holder.small_Title.setText(articleItems.getTitle());
			holder.small_Time.setText(articleItems.getDateline());
			holder.small_Views.setText(articleItems.getViews());
			holder.from_channel_small.setText(articleItems.getFrom_channel());
			// The big image is loaded only when the thumbnail is non-empty. Otherwise it is cleared.
			if (ValidateUtil.isNotEmptyString(articleItems.getThumb())) {
				initOverView(holder.big_Image, articleItems.getThumb());
			} else {
				holder.big_Image.setImageDrawable(null);
			}
			holder.big_Content.setText(articleItems.getTitle());
			holder.big_Time.setText(articleItems.getDateline());
			holder.big_Views.setText(articleItems.getViews());
			holder.from_channel_big.setText(articleItems.getFrom_channel());
			// media_type 0没音乐、视频   1视频  2为音乐
			if (MEDIA_TYPE_NONE.equals(articleItems.getMedia_type())) {
				holder.smallKkipImage.setVisibility(View.GONE);
				holder.big_skip_image.setVisibility(View.GONE);
			} else if (MEDIA_TYPE_AUDIEO.equals(articleItems.getMedia_type())) {
				holder.smallKkipImage.setVisibility(View.VISIBLE);
				holder.smallKkipImage.setImageResource(R.drawable.sy_ship);
				holder.big_skip_image.setVisibility(View.VISIBLE);
				holder.big_skip_image.setImageResource(R.drawable.sy_ship);
			} else if (MEDIA_TYPE_MUSIC.equals(articleItems.getMedia_type())) {
				holder.smallKkipImage.setVisibility(View.VISIBLE);
				holder.smallKkipImage.setImageResource(R.drawable.sy_yinyue);
				holder.big_skip_image.setVisibility(View.VISIBLE);
				holder.big_skip_image.setImageResource(R.drawable.sy_yinyue);
			}
			return convertView;
		}

		class MyHolder {
			@ViewInject(R.id.small_layout)
			LinearLayout smallLayout;
			@ViewInject(R.id.small_image)
			ImageView small_Image;
			@ViewInject(R.id.title)
			TextView small_Title;
			@ViewInject(R.id.views)
			TextView small_Views;

			@ViewInject(R.id.from_channel_small)
			TextView from_channel_small;

			@ViewInject(R.id.time)
			TextView small_Time;
			@ViewInject(R.id.small_skip_image)
			ImageView smallKkipImage;
			

			@ViewInject(R.id.big_Layout)
			LinearLayout bigLayout;
			@ViewInject(R.id.big_Content)
			TextView big_Content;
			
			@ViewInject(R.id.from_channel_big)
			TextView from_channel_big;

			@ViewInject(R.id.big_Image)
			ImageView big_Image;
			@ViewInject(R.id.big_time)
			TextView big_Time;
			@ViewInject(R.id.big_skip_image)
			ImageView big_skip_image;
			@ViewInject(R.id.big_views)
			TextView big_Views;

		}
	}

	public void setParentHomepage(NewHomePageActivity parentHomepage) {
		this.parentHomepage = parentHomepage;
	}

	/**
	 * 首页精选关注
	 * 
	 * @param pid
	 */
	public void getHomepageGuanzhu(String pid) {
		HomePageSelectTask ItemsTask = new HomePageSelectTask(
				new Handler(Looper.getMainLooper()) {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);

						HomePageSelectTask data = (HomePageSelectTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(ContextHelper
									.getResourceText(GaudetenetApplication
											.getAppContext(),
											R.string.tips_no_data),
									1);
							break;
						case 0:

							break;
						default:
							break;
						}
					}
				}, 1);
		try {
			ItemsTask.sendRequest("shequ/data-upPost.html", 1, new String[] {
					"uid", "post_id" }, new Object[] { CommonUtils.getUserId(),
					pid }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 收藏
	 * 
	 * @param froms
	 * @param itemId
	 */
	public void getHomepageShouCang(String froms, String itemId) {
		HomePageSelectTask ItemsTask = new HomePageSelectTask(
				new Handler(Looper.getMainLooper()) {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);

						HomePageSelectTask data = (HomePageSelectTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(ContextHelper
									.getResourceText(GaudetenetApplication
											.getAppContext(),
											R.string.tips_no_data),
									1);
							break;
						case 0:
							from = "";
							break;
						default:
							break;
						}
					}
				}, 1);
		try {
			ItemsTask.sendRequest("favorite-update.html", 1, new String[] {
					"uid", "from", "itemId" }, new Object[] {
					CommonUtils.getUserId(), froms, itemId }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 首页精选数据
	 * 
	 * @param page
	 * @param isUpdateCache
	 */
	public void getHomepageSelectDate(int page,boolean isUpdateCache) {
		HomePageSelectTask ItemsTask = new HomePageSelectTask(
				new Handler(Looper.getMainLooper()) {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);

						HomePageSelectTask data = (HomePageSelectTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(ContextHelper
									.getResourceText(GaudetenetApplication
											.getAppContext(),
											R.string.tips_no_data),
									1);
							homePageCatagoryRefreshListView.onRefreshComplete();
							break;
						case 0:
							if (page == 1) {// 第一页或者刷新
								if (!isUpdateCache) {
									kinditems = data.getKinditems();
								}
								FileManagement.saveListData(NewHomePageActivity.homePageSecletKindItems+TAG_ID_HOT, data.getKinditems());
								FileManagement.setIntValue(NewHomePageActivity.homePageSecletKindItems+TAG_ID_HOT+TOTAL_COUNT, data.getTotals());
							} else {
								if(ValidateUtil.isNotEmptyCollection(data.getKinditems()))
								kinditems.addAll(data.getKinditems());
							}
							// A refetch with isUpdateCache true, sent after a favourite toggle,
							// only replaces the cached page 1. It leaves kinditems,
							// currentPage, totalCount, the adapter and the refresh spinner
							// untouched, so scrolling and paging state are kept.
							if(!isUpdateCache){
							currentPage = page;
							totalCount = data.getTotals();
							essenceAdapter.notifyDataSetChanged();
							homePageCatagoryRefreshListView.onRefreshComplete();
							if (ValidateUtil.isNotEmptyCollection(kinditems)) {
								setViewHeight();
							}
							}
							break;
						default:
							break;
						}
					}
				}, 1);
		// A failure while building or sending the request is only printed, so the spinner is not
		// stopped here.
		try {
			ItemsTask.sendRequest("article-getDaySwitchTags.html", 1,
					new String[] { "uid", "day_time", "city_id", "wed_time",
							"page", "limit" },
					new Object[] { CommonUtils.getUserId(), currentDateTime,
							CommonUtils.getCurrentCityId(), FileManagement.getWeddingDate(), page, limit }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 标签文章数据
	 * 
	 * @param tag_id
	 * @param page
	 */
	public void getHomepageSelectArticleDate(String tag_id, int page) {
		HomePageSelectArticleTask ItemsTask = new HomePageSelectArticleTask(
				new Handler(Looper.getMainLooper()) {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);

						HomePageSelectArticleTask data = (HomePageSelectArticleTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(ContextHelper
									.getResourceText(GaudetenetApplication
											.getAppContext(),
											R.string.tips_no_data),
									1);
							homePageCatagoryRefreshListView.onRefreshComplete();
							break;
						case 0:
							if (page == 1) {// 第一页或者刷新
								selectArticles = data.getSelectArticles();
								FileManagement.saveListData(NewHomePageActivity.homePageSelectArticleItems+tag_id, selectArticles);
								FileManagement.setIntValue(NewHomePageActivity.homePageSelectArticleItems+tag_id+TOTAL_COUNT, data.getTotals());
							} else {
								selectArticles.addAll(data.getSelectArticles());
							}
							currentPage = page;
							totalCount = data.getTotals();
							selectKindAdapter.notifyDataSetChanged();
							homePageCatagoryRefreshListView.onRefreshComplete();
							setViewHeight();
							break;
						default:
							break;
						}
					}
				}, 1);
		try {
			ItemsTask.sendRequest("article-getArticles.html", 1,
					new String[] { "tag_id", "page", "limit" },
					new Object[] { tag_id, page, limit }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 精选item跳转
	 * 
	 * @param real_id
	 * @param type
	 */
	private void runmActivity(String type, String real_id) {
		if (type.equals(CONTENT_TYPE_HOTEL)) {// 酒店
			Bundle bunble = new Bundle();
			bunble.putSerializable("hotelId", real_id);
			openActivity(HotelDetailActivity.class, bunble);
		} else if (type.equals(CONTENT_TYPE_BUSINESS)) {// 商家
			Bundle bunble = new Bundle();
			bunble.putSerializable("shop_id", real_id);
			openActivity(BusinessesDetailActivity.class, bunble);
			
		} else if (type.equals(CONTENT_TYPE_TAOCAN)) {// 套餐
			Bundle data = new Bundle();
			data.putString("setsId", real_id);
			// The flag is set to true before the package detail screen opens.
			Constants.SETISREFRESH = true;
			openActivity(BusinessesSetsDetail.class, data);
		} else if (type.equals(CONTENT_TYPE_CASE)) {// 案例
			Bundle bundle_hotelcase = new Bundle();
			bundle_hotelcase.putSerializable("hotelDetail_hotelCasesDetail",
					real_id);
			bundle_hotelcase.putSerializable("caseType", "1");
			openActivity(HotelCasesDetail.class, bundle_hotelcase);
		} else if (type.equals(CONTENT_TYPE_ARTICLE)) {// 文章
	
		} else {// 论坛
			Bundle data = new Bundle();
			data.putString("Thread_id", real_id);
			openActivity(ForumTopicActivity.class, data);
		}
	}

	/**
	 * Only types 1 to 4 map to a favourite kind. Any other type clears from.
	 */
	private void switchType(String type) {
		from = "";
		if (type.equals(CONTENT_TYPE_HOTEL)) {// 酒店
			from = "hotel";
		} else if (type.equals(CONTENT_TYPE_BUSINESS)) {// 商家
			from = "shop";
		} else if (type.equals(CONTENT_TYPE_TAOCAN)) {// 套餐
			from = "product";
		} else if (type.equals(CONTENT_TYPE_CASE)) {// 案例
			from = "photo";
		} else if (type.equals(CONTENT_TYPE_ARTICLE)) {// 文章
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getPosition() {
		return position;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * The first time the tab becomes visible, initViewData is posted to run 10 ms later; later
	 * visibility changes do not reload.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser && !isLoaded) {
			isLoaded = true;
			hander.postDelayed(new Runnable() {
				@Override
				public void run() {
					initViewData();
				}
			}, 10);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 处理覆盖物图片
	 * 
	 * @param image
	 * @param url
	 */
	protected void initOverView(final ImageView image, final String url) {
		@SuppressWarnings("unused")
		android.os.Handler handler = new android.os.Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 2) {
					Bitmap bitmap = (Bitmap) msg.obj;
					if (bitmap != null) {
						DisplayMetrics dm = new DisplayMetrics();
						dm = getActivity().getResources().getDisplayMetrics();
						int screenWidth = dm.widthPixels;
						int screenHeight = dm.heightPixels;
						image.setImageBitmap(bitmap);

						ViewGroup.LayoutParams params = image.getLayoutParams();
						// 放大的比例*宽
						params.height = screenWidth * 420 / 720;
						params.width = screenWidth;
						image.setLayoutParams(params);

					}
				}
			}
		};

		@SuppressWarnings("unused")
		String fullUrl = "http://files.sample.example/" + url;
		ImageUtils.loadModifyImage(getActivity(), Tools.getPhotoOption(),
				image, url, null);
	}

	public void setParentViewPager(CustomHomeViewPager parentViewPager) {
		this.parentViewPager = parentViewPager;
	}

}
