/*
 * Runs a keyword search over forum threads and shows the results, ten per page, in a
 * pull-to-refresh list whose rows open a thread. The keyword comes from the "tiezi" intent extra
 * or from the search box, and loadThreads sends it with the city id and the current page number.
 * The reply comes back to a main-looper handler: page 1 replaces the shared threads list and
 * adapter, and later pages append to it. Pulling up asks for the next page while fewer threads are
 * held than the server's total, and scroll callbacks decide which end's loading labels to update.
 */
package com.velvaria.ui.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HotThreads;
import com.velvaria.entity.Photo;
import com.velvaria.entity.task.HttpHotThreadsTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.forum.ForumTopicActivity;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.search_article_layout)
public class HomePageSearchTieziActivity extends BaseActivity {
	@ViewInject(R.id.search)
	EditText searchInput;
	
	@ViewInject(R.id.clear)
	ImageView clearButton;
	
	@ViewInject(R.id.quxiao)
	TextView cancelButton;
	
	@ViewInject(R.id.search_article_listview)
	private PullToRefreshListView refreshList;
	
	private ListView listView;
	/**
	 * Total number of matches reported by the server; compared with threads.size() to decide
	 * whether another page exists.
	 */
	private int totalCount;
	/**
	 * True once the user scrolls toward the end of the list; chooses whether setLoadingLabels
	 * updates the footer or the header labels.
	 */
	private boolean loadingMore;
	private String keyword;
	private ThreadListAdapter threadAdapter;
	/**
	 * Sent as the "page" parameter; the value 1 makes the result replace the list, any other value
	 * appends to it.
	 */
	private int pageNumber = 1;
	/**
	 * First visible position at the previous scroll-state change, kept so the next change can tell
	 * scroll direction.
	 */
	private int lastFirstVisible = 0;
	/**
	 * Backing list shared by ThreadListAdapter and the item click handler; a page-1 result
	 * replaces the reference itself.
	 */
	private ArrayList<HotThreads> threads = new ArrayList<HotThreads>();
	
	/**
	 * Shows the loading dialog, then sends the search request; the result is handled later in
	 * handleMessage, which runs on the main thread because the handler is bound to the main
	 * looper.
	 */
	public void loadThreads(){
		LoadingDialogManager.getInstance().showLoading(this, "");
		Handler loadDataHanlder = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HttpHotThreadsTask task = (HttpHotThreadsTask) msg.obj;
				// -1 only shows a no-data toast; 0 processes the result; any other value is
				// ignored.
				switch (task.isDataExist()) {
				case -1:
					ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), Toast.LENGTH_LONG);
					break;
					
				case 0:
					LoadingDialogManager.getInstance().dismissLoading();
					
					if (StringUtil.isEmpty(task.getForumAll())) {
						listView.setVisibility(View.GONE);
					}
					
					// The count arrives as a string and is kept from earlier loads when empty; a
					// non-numeric value makes Integer.parseInt throw NumberFormatException.
					if (StringUtil.isNotEmpty(task.getHotTotalCount())) {
						totalCount = Integer.parseInt(task.getHotTotalCount());
					}
					
					// Example: a first search returning 10 of 25 matches makes threads hold those
					// 10 and sets totalCount to 25.
					if (StringUtil.hasItems(task.getForumAll()) && pageNumber == 1) {
						threads = task.getForumAll();
						threadAdapter = new ThreadListAdapter();
						listView.setAdapter(threadAdapter);
						threadAdapter.notifyDataSetChanged();
						listView.setVisibility(View.VISIBLE);
					} else if (StringUtil.hasItems(task.getForumAll()) && pageNumber != 1) {
						threads.addAll(task.getForumAll());
						threadAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		};

		HttpHotThreadsTask loadDataTask = new HttpHotThreadsTask(loadDataHanlder, 1);

		try {
			// Parameters are the user's city id, the current keyword, a page size of "10" and the
			// page number; exceptions while sending are caught and printed.
			loadDataTask.sendRequest("shequ/data-search.html", 1,
					new String[] { "city_id", "kw", "limit", "page" }, new Object[] { UserUtil.getCityId(), keyword, "10", pageNumber },
							null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sizes the list to show every row without scrolling by building each row fresh and summing
	 * heights, then adding one divider between each pair of rows; for example, three rows of 100
	 * px with a 1 px divider give 302 px.
	 */
	public void fitListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED in both directions, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
	
	/**
	 * getLoadingLayoutProxy(includeStart, includeEnd) picks the layouts to change: true updates
	 * the footer shown when pulling up, false updates the header shown when pulling down.
	 */
	public void setLoadingLabels(boolean loadingMore){
		if(loadingMore){
			refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
			refreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		}else{
			refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
			refreshList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
			refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
		}
	}
	
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// The starting intent must carry extras, since getExtras() is used without a null check; a
		// non-empty keyword starts a search at once.
		keyword = (String) getIntent().getExtras().getSerializable("tiezi");
		if(StringUtil.isNotEmpty(keyword)){
			searchInput.setText(keyword);
			loadThreads();
		}
		
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard and reloads when StringUtil.canRequest allows
                // it; returning true consumes the action, and other actions go to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                	InputMethodManager imm = (InputMethodManager) searchInput.getContext()  
                            .getSystemService(Context.INPUT_METHOD_SERVICE);  
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),  
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    
                	if(StringUtil.canRequest(HomePageSearchTieziActivity.this)){
                		loadThreads();
                	}
                    return true;
                }
                return false;
            }
        });
		
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// keyword follows every edit, so the next loadThreads call uses the current text;
				// the clear button and the cancel/search label switch with emptiness.
				keyword = s.toString();
				
				if(StringUtil.isNotEmpty(keyword)){
					clearButton.setVisibility(View.VISIBLE);
					cancelButton.setText("搜索");
				}else{
					cancelButton.setText("取消");
					clearButton.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void afterTextChanged(Editable s) { }
		});
		
		// BOTH enables pulling at the top and at the bottom of the list.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshList.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.bottomline));  
		// The 0.1 dp divider height is converted to pixels for the current screen density.
		listView.setDividerHeight(Utils.diptopx(HomePageSearchTieziActivity.this, 0.1f));  
		listView.setFocusable(false);
		listView.setFadingEdgeLength(0);
		listView.setVerticalScrollBarEnabled(false);
		
		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down does not reload; it only updates labels and ends the refresh after
				// 1500 ms, and the page check holds for every value pageNumber takes here.
				setLoadingLabels(loadingMore);
				
				refreshList.postDelayed(new Runnable() {
					public void run() {
						if (pageNumber >= 1) {
							refreshList.onRefreshComplete();
						}
					}
				}, 1500);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				setLoadingLabels(loadingMore);
				
				refreshList.postDelayed(new Runnable() {
					public void run() {
						// Example with totalCount 25: 10 threads requests page 2, 20 threads
						// requests page 3, and at 25 the last-page toast is shown; the refresh
						// indicator ends right after the request is sent, not when data arrives.
						if (threads.size() < totalCount) {
							pageNumber += 1;
							loadThreads();
							refreshList.onRefreshComplete();
						} else {
							refreshList.onRefreshComplete();
							ToastUtil.showToast("已是最后一页了", Toast.LENGTH_LONG);
						}
					}
				}, 1500);
			}
		});
		refreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Reapplies the labels for the current loadingMore value on every scroll callback.
				setLoadingLabels(loadingMore);
			}
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A larger first visible position than last time means scrolling toward the end,
				// so the footer labels are used; a smaller one switches to the header; an equal
				// one leaves loadingMore unchanged.
				if (view.getId() == listView.getId()) {
					final int currentFirstVisibleItem = listView.getFirstVisiblePosition();
					if (currentFirstVisibleItem > lastFirstVisible) {
						loadingMore = true;
						setLoadingLabels(loadingMore);
					} else if (currentFirstVisibleItem < lastFirstVisible) {
						loadingMore = false;
						setLoadingLabels(loadingMore);
					}
					lastFirstVisible = currentFirstVisibleItem;
				}
			}
		});
		refreshList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Reaching the last row also marks the user as heading for the footer, so the next
				// label update targets it.
				loadingMore = true;
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// the refreshable list counts its header as position 0
				HotThreads thread = threads.get(position - 1);
				
				Bundle bundleData = new Bundle();
				bundleData.putString("Thread_id", thread.getTid());
				openActivity(ForumTopicActivity.class, bundleData);
			}
		});
	}
	
	/**
	 * The cancel button closes the screen while it shows the cancel text and searches otherwise;
	 * that text is set by the TextWatcher. Clearing the input fires the watcher, which hides the
	 * clear button and restores the cancel text.
	 */
	@OnClick({ R.id.quxiao, R.id.clear})
	public void onclick(View v){
		switch (v.getId()) {
			case R.id.quxiao:
				if(cancelButton.getText().toString().equals("取消")){
					finish();
				}else{
					loadThreads();
				}
				
				break;
				
			case R.id.clear:
				searchInput.setText("");
				break;
	
			default:
				break;
		}
	}
	
	/**
	 * Reads the activity's threads field on every call, so replacing that list on a page-1 load is
	 * seen once notifyDataSetChanged runs.
	 */
	class ThreadListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return threads.size();
		}

		@Override
		public Object getItem(int position) {
			return threads.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates and injects a holder only for new rows; recycled rows reuse the holder
			// stored in their tag.
			if (convertView == null) {
				ThreadViewHolder viewHolder = new ThreadViewHolder();
				convertView = Utils.LoadXmlView(HomePageSearchTieziActivity.this, R.layout.homepage_tiezi_layout);
				ViewUtils.inject(viewHolder, convertView);
				convertView.setTag(viewHolder);
			}

			final ThreadViewHolder viewHolder = (ThreadViewHolder) convertView.getTag();
			final HotThreads thread = threads.get(position);
			
			// Types "1" to "4" each pick a label text and background; any other type leaves the
			// label untouched, and a null type throws NullPointerException.
			if(thread.getType().equals("1")){
				viewHolder.typeLabel.setText("热帖");
				viewHolder.typeLabel.setBackground(getResources().getDrawable(R.drawable.forum_label_1));
			}else if(thread.getType().equals("2")){
				viewHolder.typeLabel.setText("故事");
				viewHolder.typeLabel.setBackground(getResources().getDrawable(R.drawable.forum_label));
			}else if(thread.getType().equals("3")){
				viewHolder.typeLabel.setText("攻略");
				viewHolder.typeLabel.setBackground(getResources().getDrawable(R.drawable.forum_label_2));
			}else if(thread.getType().equals("4")){
				viewHolder.typeLabel.setText("活动");
				viewHolder.typeLabel.setBackground(getResources().getDrawable(R.drawable.forum_label_3));
			}
			
			viewHolder.titleView.setText(thread.getTitle() + "");
			viewHolder.contentView.setText(thread.getContent());
			
			List<Photo> photos = new ArrayList<Photo>();
			photos = thread.getPhotoList();
			// The photo grid is filled and then made unclickable, disabled and unfocusable, so it
			// does not take focus or presses inside the row.
			if(StringUtil.hasItems(photos)){
				PhotoGridAdapter pgAdapter = new PhotoGridAdapter(photos);
				viewHolder.photoGrid.setAdapter(pgAdapter);
				viewHolder.photoGrid.setClickable(false);
				viewHolder.photoGrid.setPressed(false);
				viewHolder.photoGrid.setEnabled(false);
				viewHolder.photoGrid.setFocusable(false);
				viewHolder.photoGrid.setVisibility(View.VISIBLE);
			}
			// A null count, the literal text "null" or an empty string are all shown as "0".
			if (thread.getRecommands() == null || thread.getRecommands().equals("null") || thread.getRecommands().length() == 0)
				viewHolder.praiseView.setText("0");
			else
				viewHolder.praiseView.setText(thread.getRecommands() + "");
			if (thread.getReplies() == null || thread.getReplies().equals("null") || thread.getReplies().length() == 0)
				viewHolder.commentView.setText("0");
			else
				viewHolder.commentView.setText(thread.getReplies() + "");
			viewHolder.userView.setText(thread.getUname() + "");

			return convertView;
		}

		/**
		 * ViewUtils.inject fills these fields from the row layout by the given ids.
		 */
		class ThreadViewHolder {
			@ViewInject(R.id.forum_hot_lable)
			public TextView typeLabel;
			
			@ViewInject(R.id.forum_hot_title)
			public TextView titleView;
			
			@ViewInject(R.id.forum_hot_user)
			public TextView userView;
			
			@ViewInject(R.id.forum_hot_user_praise)
			public TextView praiseView;
			
			@ViewInject(R.id.forum_hot_user_comment)
			public TextView commentView;
			
			@ViewInject(R.id.forum_hot_content)
			public TextView contentView;
			
			@ViewInject(R.id.gridview)
			MyGridView photoGrid;
		}
	}
	
	/**
	 * Feeds a thread's photos to the grid inside a row, loading each image from its path.
	 */
	class PhotoGridAdapter extends BaseAdapter{
		private List<Photo> photos;
		private int itemCount;
		
		public PhotoGridAdapter(List<Photo> photos){
			this.photos = photos;
		}
		
		// only complete rows of three photos are shown, at most nine
		private int computeItemCount(){
			// Example: 2 photos give 0 cells, 7 give 6 and 12 give 9.
			if(photos.size() < 3){
				itemCount = 0;
			}else if(photos.size() >= 3 && photos.size() < 6){
				itemCount = 3;
			}else if(photos.size() >= 6 && photos.size() < 9){
				itemCount = 6;
			}else if(photos.size() >= 9){
				itemCount = 9;
			}
			
			return itemCount;
		}
		
		@Override
		public int getCount() {
			return computeItemCount();
		}

		@Override
		public Object getItem(int position) {
			// Returns the photo's path string, not the Photo object.
			return photos.get(position).getPhoto_path();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				PhotoViewHolder viewHolder = new PhotoViewHolder();
				convertView = Utils.LoadXmlView(HomePageSearchTieziActivity.this, R.layout.homepage_tiezi_grid);
				ViewUtils.inject(viewHolder, convertView);
				convertView.setTag(viewHolder);
			}
			
			final PhotoViewHolder viewHolder = (PhotoViewHolder) convertView.getTag();
			
			String path = photos.get(position).getPhoto_path();
			// Loads the image at the photo's path into the cell's ImageView, using the context
			// from ToastUtil.
			ImageLoader2.loadImage(ToastUtil.getContext(), viewHolder.photoImage, path, null);
			
			return convertView;
		}
		
		class PhotoViewHolder {
			@ViewInject(R.id.image)
			ImageView photoImage;
		}
	}
	
	@Override
	public void releaseMemory() {
		
	}
}
