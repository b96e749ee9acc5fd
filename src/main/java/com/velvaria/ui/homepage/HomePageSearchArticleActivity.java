/*
 * Runs an article keyword search screen. The keyword comes from the launching intent or the search
 * box, and loadSearchResults posts it with the current pageIndex to the article-search endpoint.
 * The main-thread handler then either replaces the list (page 1) or appends to it (later pages).
 * Pulling up advances pageIndex until articles.size() reaches the server's totalCount. Scroll
 * direction, kept in scrollingDown and lastScrollPosition, decides which pull-to-refresh labels
 * are shown, and tapping a row opens the detail screen with that article.
 */
package com.velvaria.ui.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.task.HttpHotThreadsTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.search_article_layout)
public class HomePageSearchArticleActivity extends BaseActivity {
	@ViewInject(R.id.search)
	EditText searchInput;
	@ViewInject(R.id.clear)
	ImageView clearButton;
	@ViewInject(R.id.search_article_listview)
	private PullToRefreshListView refreshList;
    private static final String MEDIA_TYPE_NONE="0";//无媒体
    private static final String MEDIA_TYPE_VIDEO="1";//视频
    private static final String MEDIA_TYPE_AUDIO="2";//音频
    
	private ListView listView;
	/**
	 * Total matches reported by the server; pull-up stops asking for pages once articles holds
	 * this many.
	 */
	private int totalCount;
	/**
	 * True when the last scroll moved toward the end of the list; updateLoadingLabels uses it to
	 * choose footer or header labels.
	 */
	private boolean scrollingDown;
	private String keyword;
	private SearchArticleAdapter adapter;
	/**
	 * 1-based page sent to the server; every new search resets it to 1 so the result replaces the
	 * list instead of extending it.
	 */
	private int pageIndex = 1;
	private int lastScrollPosition = 0;
	/**
	 * Rows read by SearchArticleAdapter; replaced as a whole on page 1 and appended to on later
	 * pages.
	 */
	private ArrayList<HomePageSelectArticleItems> articles = new ArrayList<HomePageSelectArticleItems>();
	/**
	 * show_type value that selects the big-image row layout; any other value gets the small
	 * left-right layout.
	 */
	private String showTypeValue = "1";//大图
	
	@ViewInject(R.id.quxiao)
	TextView cancelButton;

	@Override
	public void releaseMemory() {
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		Bundle bd = getIntent().getExtras();
		// The keyword arrives under the extra key "articles", and a non-empty one starts a search
		// straight away.
		keyword = (String) bd.getSerializable("articles");
		if (StringUtils2.isNotEmpty(keyword)) {
			// The TextWatcher is only added further down, so this setText does not pass through
			// it; the clear button is therefore shown here by hand.
			searchInput.setText(keyword);
			clearButton.setVisibility(View.VISIBLE);
			loadSearchResults();
		}

		// 设置搜索键
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// 添加搜索监听
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) searchInput
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					// Hides the keyboard through the focused view's window token before the search
					// starts.
					imm.hideSoftInputFromWindow(
							HomePageSearchArticleActivity.this.getCurrentFocus()
									.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// A search only runs when a network is available. The action is consumed
					// either way, so the IME does not handle it again.
					if (StringUtils2.isNetworkAvailable(HomePageSearchArticleActivity.this)) {
						pageIndex = 1;
						loadSearchResults();
					}
					return true;
				}
				return false;
			}
		});

		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps keyword in step with the box, so any later search uses the typed text. The
				// cancel button's label doubles as its mode: "搜索" when there is text and "取消" when
				// the box is empty, and onclick reads that label.
				HomePageSearchArticleActivity.this.keyword = s.toString();
				if (StringUtils2.isNotEmpty(keyword)) {
					clearButton.setVisibility(View.VISIBLE);
					cancelButton.setText("搜索");
				} else {
					cancelButton.setText("取消");
					clearButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshList.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.bottomline));
		listView.setDividerHeight(Utils.diptopx(this, 0.1f));
		listView.setFocusable(false);
		listView.setFadingEdgeLength(0);
		listView.setVerticalScrollBarEnabled(false);

		refreshList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Labels are refreshed before each pull so they match the last known
						// scroll direction.
						updateLoadingLabels(scrollingDown);
						refreshList.postDelayed(new Runnable() {
							@Override
							public void run() {
								// pageIndex never goes below 1, so this is always true. Pull-down
								// only stops the spinner after 1.5 s and does not reload.
								if (pageIndex >= 1) {
									refreshList.onRefreshComplete();
								}
							}
						}, 1500);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						updateLoadingLabels(scrollingDown);
						refreshList.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Loads another page only while fewer than totalCount articles are
								// held. With 25 matches and 10 per page, pulls load pages 2 and 3,
								// and the next pull shows the last-page toast. The spinner stops
								// right after the request is sent, not when the answer arrives;
								// the loading dialog covers the wait.
								if (articles.size() < totalCount) {
									pageIndex++;
									loadSearchResults();
									refreshList.onRefreshComplete();
								} else {
									refreshList.onRefreshComplete();
									ToastUtils.showToast("已是最后一页了", 1);
								}
							}
						}, 1500);
					}
				});

		refreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
				if (view.getId() == listView.getId()) {
					final int currentFirstVisibleItem = listView
							.getFirstVisiblePosition();
					// Compares the first visible row with the one seen at the previous
					// scroll-state change to tell the direction; equal positions leave
					// scrollingDown as it was.
					if (currentFirstVisibleItem > lastScrollPosition) {
						scrollingDown = true;
						updateLoadingLabels(scrollingDown);
					} else if (currentFirstVisibleItem < lastScrollPosition) {
						scrollingDown = false;
						updateLoadingLabels(scrollingDown);
					}
					lastScrollPosition = currentFirstVisibleItem;
				}
			}

			@Override
			public void onScroll(AbsListView view,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				updateLoadingLabels(scrollingDown);
			}
		});

		refreshList
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Reaching the last item marks the direction as down, so the footer labels
						// apply to the next pull-up.
						scrollingDown = true;
					}
				});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// The list position runs one ahead of the articles index, so position 1 opens
				// articles.get(0).
				HomePageSelectArticleItems listart = articles.get(position - 1);
				Bundle bundle = new Bundle();
				bundle.putSerializable("article", listart);
				openActivity(HomePageArticleDetailActivity.class, bundle);
			}
		});
	}

	@OnClick({ R.id.clear, R.id.quxiao })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.clear:
			searchInput.setText("");
			break;
		case R.id.quxiao:
			String quXiaoString = cancelButton.getText().toString();
			// The label set by the TextWatcher decides the action: "取消" closes the screen, and
			// anything else starts a fresh search from page 1.
			if (quXiaoString.equals("取消")) {
				finish();
			} else {
				pageIndex = 1;
				loadSearchResults();
			}
			break;
		}
	}

	public void loadSearchResults() {
		// Each call opens the loading dialog, and the handler's result cases close it.
		LoadingDialogManager.getInstance().showLoading(HomePageSearchArticleActivity.this,"");
		// The handler is bound to the main looper so that results update views on the UI thread.
		HttpHotThreadsTask task = new HttpHotThreadsTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HttpHotThreadsTask task = (HttpHotThreadsTask) msg.obj;
				// Result code 0 carries data and -1 means nothing was found. Both paths close the
				// loading dialog opened in loadSearchResults.
				switch (task.isDataExist()) {
				case 0:
					LoadingDialogManager.getInstance().dismissLoading();
					// 无文章时隐藏列表
					if (StringUtils2.isEmptyList(task.getSelectArticles())) {
						listView.setVisibility(View.GONE);
					}

					if (StringUtils2.isNotEmpty(task.getArticle_count())) {
						// An empty article_count keeps the previous totalCount; a non-numeric one
						// throws NumberFormatException here.
						totalCount = Integer.parseInt(task.getArticle_count());
					}

					// Page 1 swaps in the returned list and a fresh adapter. Later pages append to
					// articles and reuse the adapter built by an earlier page-1 load. An empty
					// result on a later page changes nothing.
					if (StringUtils2.isNotEmptyList(task.getSelectArticles()) && pageIndex == 1) {
						articles = task.getSelectArticles();
						adapter = new SearchArticleAdapter();
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						listView.setVisibility(View.VISIBLE);
					} else if (StringUtils2.isNotEmptyList(task.getSelectArticles()) && pageIndex != 1) {
						articles.addAll(task.getSelectArticles());
						adapter.notifyDataSetChanged();
					}

					break;
				case -1:
					LoadingDialogManager.getInstance().dismissLoading();
					ToastUtils.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(),R.string.tips_no_data), 1);
					break;
				}
			}
		}, 1);
		try {
			// Sends city_id, keyword, a page size of 10 and pageIndex. Any exception thrown while
			// sending is printed and swallowed.
			task.sendRequest("article-search.html",1, new String[] {"city_id","kw", "limit", "page" },new Object[] {UserUtils.getCityId(),keyword, "10", pageIndex }, null);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	class SearchArticleAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns zero rows while articles is null.
			return articles != null ? articles.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return articles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchArticleViewHolder viewHolder;
			// Only new rows inflate the layout and inject a holder; recycled rows reuse the holder
			// stored in the view's tag.
			if (convertView == null) {
				viewHolder = new SearchArticleViewHolder();
				convertView = Utils.LoadXmlView(HomePageSearchArticleActivity.this,
						R.layout.homepage_hunshasheying_items);
				ViewUtils.inject(viewHolder, convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SearchArticleViewHolder) convertView.getTag();
			}

			HomePageSelectArticleItems article = articles.get(position);
			String typeName = article.getShow_type();
			//判断展示类型，大图或者小图
			if (typeName.equals(showTypeValue)) {// 大图整张图片，单排排列
				viewHolder.smallLayout.setVisibility(View.GONE);
				viewHolder.bigLayout.setVisibility(View.VISIBLE);
			} else {// 小图 左右布局
				viewHolder.smallLayout.setVisibility(View.VISIBLE);
				viewHolder.bigLayout.setVisibility(View.GONE);
			}
			
			ImageLoader2.displayImage(ToastUtils.getSmallImageOptions(), viewHolder.smallImage,
					article.getThumb(), null);
			viewHolder.title.setText(article.getTitle());
			viewHolder.time.setText(article.getDateline());
			viewHolder.views.setText(article.getViews());
			viewHolder.fromChannelSmall.setText(article.getFrom_channel());
			//加载大图  
			if (StringUtils2.isNotEmpty(article.getThumb())) {
				loadImage(viewHolder.bigImage, article.getThumb());
			} else {
				// Clears the big image so that a recycled row does not keep the previous article's
				// picture.
				viewHolder.bigImage.setImageDrawable(null);
			}
			viewHolder.bigContent.setText(article.getTitle());
			viewHolder.bigTime.setText(article.getDateline());
			viewHolder.bigViews.setText(article.getViews());
			viewHolder.fromChannelBig.setText(article.getFrom_channel());
			 
			 //判断多媒体类型，是否展示多媒体的标识
			String type = article.getMedia_type();
			// Video and audio each set their own badge on both the small and big layouts.
			if (MEDIA_TYPE_NONE.equals(type)) {// 无多媒体 
				viewHolder.smallSkipImage.setVisibility(View.GONE);
			    viewHolder.bigSkipImage.setVisibility(View.GONE);
			} else if (MEDIA_TYPE_VIDEO.equals(type)) {// 视频
				viewHolder.smallSkipImage.setVisibility(View.VISIBLE);
				viewHolder.smallSkipImage.setImageResource(R.drawable.sy_ship);
				viewHolder.bigSkipImage.setVisibility(View.VISIBLE);
				viewHolder.bigSkipImage.setImageResource(R.drawable.sy_ship);
			} else if (MEDIA_TYPE_AUDIO.equals(type)) {// 音频
				viewHolder.smallSkipImage.setVisibility(View.VISIBLE);
				viewHolder.smallSkipImage.setImageResource(R.drawable.sy_yinyue);
				viewHolder.bigSkipImage.setVisibility(View.VISIBLE);
				viewHolder.bigSkipImage.setImageResource(R.drawable.sy_yinyue);
			}
			return convertView;
		}

		class SearchArticleViewHolder {
			@ViewInject(R.id.small_image)
			ImageView smallImage;
			@ViewInject(R.id.small_skip_image)
			ImageView smallSkipImage;
			@ViewInject(R.id.from_channel_small)
			TextView fromChannelSmall;
			@ViewInject(R.id.title)
			TextView title;
			@ViewInject(R.id.time)
			TextView time;
			@ViewInject(R.id.views)
			TextView views;
			
			@ViewInject(R.id.big_skip_image)
			ImageView bigSkipImage;
			@ViewInject(R.id.big_Image)
			ImageView bigImage;
			@ViewInject(R.id.big_Content)
			TextView bigContent;
			@ViewInject(R.id.big_time)
			TextView bigTime;
			@ViewInject(R.id.big_views)
			TextView bigViews;
			@ViewInject(R.id.from_channel_big)
			TextView fromChannelBig;
			
			@ViewInject(R.id.small_layout)
			LinearLayout smallLayout;
			@ViewInject(R.id.big_Layout)
			LinearLayout bigLayout;
		}
	}

	protected void loadImage(final ImageView imageView, String imageUrl) {
		Handler handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					// On message 2 carrying a bitmap, the view is stretched to screen width at a
					// 720:420 ratio. A 1080 px wide screen gives 1080*420/720 = 630 px of height.
					Bitmap bitmap = (Bitmap) msg.obj;
					if (bitmap != null) {
						DisplayMetrics dm = new DisplayMetrics();
						dm = getResources().getDisplayMetrics();
						int screenWidth = dm.widthPixels;
						int screenHeight = dm.heightPixels;

						imageView.setImageBitmap(bitmap);

						ViewGroup.LayoutParams para = imageView
								.getLayoutParams();
						int newHeight = screenWidth * 420 / 720;
						para.height = newHeight;
						para.width = screenWidth;
						imageView.setLayoutParams(para);
					}
					break;
				}
			}
		};
		String url = "https://files.example/" + imageUrl;
		// Loads imageUrl, as passed in, into the view with the large-image options.
		ImageLoader2.displayImageWithContext(this, ToastUtils.getLargeImageOptions(), imageView, imageUrl, null);

	}

	// 设置listview的高度填充内容
	public void setListViewHeight(ListView listView) {
		// Sizes the list to show every row without scrolling. It sums each measured row height and
		// adds one divider per gap, so three 100 px rows with 1 px dividers give 300 + 2 = 302 px.
		// Each row is built with a null convertView, so each one is inflated fresh.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
			listView.requestLayout();
		}
	}

	public void updateLoadingLabels(boolean scrollingDowns) {
		// 显示上拉字样还是下拉字样
		if (scrollingDowns) {
			// getLoadingLayoutProxy(false, true) addresses the footer (pull-up) layouts and (true,
			// false) the header (pull-down) ones, so only the chosen set is relabelled.
			refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
			refreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		} else {
			refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
			refreshList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
			refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
		}
	}
}
