/*
 * Activity screen with six category labels in a list header. Tapping a label swaps an animated
 * pair of marker images, saves the label through UserManager and requests that category from
 * "marrylist-listitem.html". Each response fills a guide list inside the header and a paged list
 * of recommended threads below it. The pull-to-refresh callbacks and the request handlers share
 * pageIndex, totalCount, tuijianList and currentListName. Every handler runs on the main looper.
 * switchSelection resets paging before a category load, so the first response of a new category
 * replaces the thread list instead of appending to it.
 */
package com.velvaria.ui.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.HeXingAdapter;
import com.velvaria.adapter.TuijianAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.entity.HeXingGonglue;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.ReMenTuijian;
import com.velvaria.entity.task.HomePageSelectTask;
import com.velvaria.entity.task.HttpMarriageTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.forum.ForumTopicActivity;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Two lists work together: the guide list sits in the header, and the recommended-thread list is
 * the pull-to-refresh body that pages through results.
 */
@ContentView(R.layout.marriage_view)
public class MarriageActivity extends BaseActivity implements ScrollViewListener{
	private String pendingTag;

	/**
	 * This list lives inside headerView. gonglueAdapter fills it again after every successful
	 * loadGonglueList response.
	 */
	MyListView heXingListView;
	private HeXingAdapter gonglueAdapter;
	TextView jiudianText;
	TextView qianqiText;
	TextView hunshaText;
	TextView hunliText;
	TextView hunqingText;
	TextView sidajingangText;
	ImageView titleLeftImage;
	TextView titleRightText;
	/**
	 * Each successful loadGonglueList response replaces this reference. Header item clicks index
	 * into it by position.
	 */
	private List<HeXingGonglue> gonglueList = new ArrayList<HeXingGonglue>();
	/**
	 * This list is paged. On page 1 a response replaces the reference, and on later pages it
	 * appends. The adapter gets the current reference through updateData, and item clicks read it
	 * with an offset of two.
	 */
	private List<ReMenTuijian> tuijianList = new ArrayList<ReMenTuijian>();
	
	/**
	 * For each category, the 01 image is the one switchSelection expands, and the 02 image is the
	 * one it shows after a short delay.
	 */
	ImageView jiudian01Image;
	ImageView jiudian02Image;
	ImageView qianqi01Image;
	ImageView qianqi02Image;
	ImageView hunsha01Image;
	ImageView hunsha02Image;
	ImageView hunli01Image;
	ImageView hunli02Image;
	ImageView hunqing01Image;
	ImageView hunqing02Image;
	ImageView sidajingang01Image;
	ImageView sidajingang02Image;
	
 


	@ViewInject(R.id.rementuijian)
	PullToRefreshListView refreshListView;
	private TuijianAdapter tuijianAdapter;
	/**
	 * Pages start at 1. A category switch or a pull-down resets it to 1, and a pull-up raises it
	 * only while totalCount > pageSize * pageIndex.
	 */
	public int pageIndex = 1;		// 第一页的开始
	/**
	 * True after the user scrolls toward later items or reaches the last item. It chooses which
	 * set of loading labels setLoadingLabels changes.
	 */
	private boolean loadMoreMode = false;
	/**
	 * Holds the first visible position at the last scroll-state change, so the next change can
	 * tell which way the user scrolled.
	 */
	private int lastFirstVisiblePosition = 0;
	/**
	 * Set only from the "counts" field in a loadGonglueList response; loadTuijianList leaves it
	 * alone. While it is 0, a pull-up just ends the refresh without asking for another page.
	 */
	private int totalCount;
	private int pageSize = 20;
	private ListView listView;

	/**
	 * The marker pair for the current category. switchSelection compares selectedImage with its
	 * argument to decide whether a tap picks a new category.
	 */
	private ImageView selectedImage;
	private ImageView previousImage;
    /**
     * The label text of the current category, sent as "listname". It is restored from UserManager
     * on create and updated after each successful switch.
     */
    private String currentListName;
    private static final String SELECTED_VIEW_KEY = "selectedViewName";
	
	@Override
	public void releaseMemory() {

	}

	/**
	 * 计算listView的高度，为listView设置parames
	 */
	private void computeListHeight( int totalHeight) {
		ListAdapter adapter = listView.getAdapter();
		if(adapter == null) return;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}

		ViewGroup.LayoutParams lp = listView.getLayoutParams();
		lp.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() -1);
		listView.setLayoutParams(lp);
	}
	

	
	
	/**
	 * Returns false, doing nothing, when newSelected is already selected, so callers skip the
	 * reload. Otherwise it expands newPrevious and shrinks and hides the old pair. It shows
	 * newSelected after 100 ms, then resets pageIndex to 1 and clears tuijianList so the next
	 * response starts a fresh list.
	 */
	private boolean switchSelection(ImageView newPrevious, ImageView newSelected) {

		if (selectedImage != newSelected) {
		
			expandAnimate(newPrevious);
			// The old pair is animated only when both references are set. They stay null at
			// startup if the stored name matches none of the six labels.
			if (previousImage != null && selectedImage != null) {
				shrinkAnimate(previousImage);
				shrinkAnimate(selectedImage);
				hideImageDelayed(previousImage);
				hideImageDelayed(selectedImage);
			}
			showImageDelayed(newSelected);
			selectedImage = newSelected;
			previousImage = newPrevious;

			pageIndex = 1;
			tuijianList.clear();
			
			return true;
			
		}
		
		return false;
	}
	

	/**
	 * Created as the activity is built and used only to delay showing and hiding the marker images
	 * by 100 ms.
	 */
	Handler handler = new Handler();

	/**
	 * Sets the drawable background and then makes the view visible, 100 ms after the call.
	 */
	private void showImageDelayed(final ImageView qianqi){
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				qianqi.setBackgroundResource(R.drawable.qingdao);
				qianqi.setVisibility(View.VISIBLE);
			}
		}, 100);
	}
	
	/**
	 * Hides the view 100 ms after the call, which is before the 500 ms shrink animation has
	 * finished.
	 */
	private void hideImageDelayed(final ImageView qianqi){
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				qianqi.setVisibility(View.GONE);
			}
		}, 100);
	}
	
	
	private void expandAnimate(ImageView view){
		// Scales from 1x to 4.5x around the view's centre over 500 ms. Because fillAfter is set,
		// the view stays enlarged once the animation ends.
		ScaleAnimation scale=new ScaleAnimation(1.0f, 4.5f,1.0f, 4.5f,
				Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		scale.setFillAfter(true);
		view.setAnimation(scale);
		scale.setDuration(500);
		view.startAnimation(scale);
	}
	
	private void shrinkAnimate(ImageView view){
		// Scales from 1x to 0 around the centre over 500 ms, and fillAfter keeps it collapsed.
		ScaleAnimation scale=new ScaleAnimation(1.0f, 0.0f,1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		scale.setFillAfter(true);
		view.setAnimation(scale);
		scale.setDuration(500);
		view.startAnimation(scale);
	}
	
	
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {

		// A loading dialog is shown up front. loadGonglueList shows it again and dismisses it when
		// its response arrives.
		LoadingDialogManager.getInstance().show(MarriageActivity.this, "正在加载中...");
		
		// Restores the last label the user tapped. If nothing is stored, the empty default picks
		// the qianqi category further down.
		currentListName = UserManager.getString(SELECTED_VIEW_KEY, "");

		// The header is inflated with no parent and only attached to listView when addHeaderView
		// is called below.
		headerView = LayoutInflater.from(this).inflate(R.layout.marriage_head_view, null);

		jiudianText = (TextView) headerView.findViewById(R.id.marriage_jiudian);
		qianqiText = (TextView) headerView.findViewById(R.id.marriage_qianqizhunbei);
		hunshaText = (TextView) headerView.findViewById(R.id.marriage_hunshasheying);
		hunliText = (TextView) headerView.findViewById(R.id.marriage_hunlilifu);
		hunqingText = (TextView) headerView.findViewById(R.id.marriage_hunqing);
		sidajingangText = (TextView) headerView.findViewById(R.id.marriage_sidajingang);
 		heXingListView = (MyListView) headerView.findViewById(R.id.hexingonglue);
			
 		// The title views come from the activity layout, not from the header.
 		titleLeftImage = (ImageView) findViewById(R.id.title_left);
		titleRightText = (TextView) findViewById(R.id.title_right);
		
		jiudian01Image = (ImageView) headerView.findViewById(R.id.jiudian01);
		jiudian02Image = (ImageView) headerView.findViewById(R.id.jiudian02);
		qianqi01Image = (ImageView) headerView.findViewById(R.id.qianqizhunbei01);
		qianqi02Image = (ImageView) headerView.findViewById(R.id.qianqizhunbei02);
		hunsha01Image = (ImageView) headerView.findViewById(R.id.hunshasheying01);
		hunsha02Image = (ImageView) headerView.findViewById(R.id.hunshasheying02);
		hunli01Image = (ImageView) headerView.findViewById(R.id.hunlilifu01);
		hunli02Image = (ImageView) headerView.findViewById(R.id.hunlilifu02);
		hunqing01Image = (ImageView) headerView.findViewById(R.id.hunqing01);
		hunqing02Image = (ImageView) headerView.findViewById(R.id.hunqing02);
		sidajingang01Image = (ImageView) headerView.findViewById(R.id.sidajingang01);
		sidajingang02Image = (ImageView) headerView.findViewById(R.id.sidajingang02);
		
		
		titleLeftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		jiudianText.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// The label is saved even when the tap reselects the current category.
				UserManager.putString(SELECTED_VIEW_KEY, jiudianText.getText().toString());
				
				// The lists reload only when the selection really changed. currentListName is
				// updated after the request has been sent.
				if(switchSelection(jiudian01Image, jiudian02Image)){
					loadGonglueList(jiudianText.getText().toString());
					currentListName = jiudianText.getText().toString();
				}
			}
		});
		
		qianqiText.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				UserManager.putString(SELECTED_VIEW_KEY, qianqiText.getText().toString());
				
				if(switchSelection(qianqi01Image, qianqi02Image)){
					loadGonglueList(qianqiText.getText().toString());
					currentListName = qianqiText.getText().toString();
				}
			}
		});
		
		hunshaText.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				UserManager.putString(SELECTED_VIEW_KEY, hunshaText.getText().toString());
				
				if(switchSelection(hunsha01Image, hunsha02Image)){
					loadGonglueList(hunshaText.getText().toString());
					currentListName = hunshaText.getText().toString();
				}
			}
		});
		
		hunliText.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Unlike the other labels, this one shows the dialog itself. It must dismiss the
				// dialog when switchSelection returns false, because then no request runs to
				// dismiss it.
				LoadingDialogManager.getInstance().show(MarriageActivity.this, "正在加载中...");

				UserManager.putString(SELECTED_VIEW_KEY, hunliText.getText().toString());
				
				if(switchSelection(hunli01Image, hunli02Image)){
					loadGonglueList(hunliText.getText().toString());
					currentListName = hunliText.getText().toString();
				}else{
					LoadingDialogManager.getInstance().dismiss();
				}
			}
		});
		
		
		hunqingText.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				UserManager.putString(SELECTED_VIEW_KEY, hunqingText.getText().toString());
				
				if(switchSelection(hunqing01Image, hunqing02Image)){
					loadGonglueList(hunqingText.getText().toString());
					currentListName = hunqingText.getText().toString();
				}
			}
		});
		
		sidajingangText.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				UserManager.putString(SELECTED_VIEW_KEY, sidajingangText.getText().toString());
				
				if(switchSelection(sidajingang01Image, sidajingang02Image)){
					loadGonglueList(sidajingangText.getText().toString());
					currentListName = sidajingangText.getText().toString();
				}
			}
		});
		
		
	
		// -------------    热门推荐的下拉刷新的初始化  ---------------//
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);   // 上拉刷新
		// The inner ListView is styled here. Because the mode is pull-from-end, the pull-up
		// callback is the paging path.
		listView = refreshListView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.bottomline));
		listView.setDividerHeight(Utils.diptopx(this, 0.1f));
		listView.setFocusable(false);
		listView.setFadingEdgeLength(0);   // 取消黑边
		
		// The adapter starts with the same list instance that tuijianList points to at this
		// moment.
		tuijianAdapter = new TuijianAdapter(tuijianList, this, this);
		listView.setAdapter(tuijianAdapter);
		// The header is added after the adapter is set, so list positions include the header rows.
		// That is why item clicks subtract two.
		listView.addHeaderView(headerView);
		
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
 
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Waits 1500 ms, then reloads page 1 of the current category's thread list only;
				// the guide list is not reloaded.
				setLoadingLabels(loadMoreMode);
				refreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						pageIndex = 1;
						loadTuijianList(currentListName);							
					}
				}, 1500);
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				setLoadingLabels(loadMoreMode);
				refreshListView.postDelayed(new Runnable() {
					

					@Override
					public void run() {
						// Example with pageSize 20 and totalCount 45: page 1 moves to 2 because 45
						// > 20, page 2 moves to 3 because 45 > 40, and on page 3 45 > 60 is false,
						// so the last-page toast appears.
						if ( totalCount != 0) {
							if (totalCount  > pageSize * pageIndex) {
								pageIndex += 1;
								loadTuijianList(currentListName);
							} else {
								// 更新完成调用一下方法
								refreshListView.onRefreshComplete();
								ToastUtil.show("已是最后一页了", 1);
							}
						} else {
							// 更新完成调用一下方法
							refreshListView.onRefreshComplete();
						}

					}
				}, 1500);
			}
		});
		
		// 监听刚刚创建的那个ListView  设置滚动的监听
		refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				setLoadingLabels(loadMoreMode);
			}
			
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only the inner list's scroll changes update loadMoreMode. A rise in the first
				// visible position means the user is moving toward later items.
				if (view.getId() == listView.getId()) {
					final int currentFirstVisibleItem = listView.getFirstVisiblePosition();
					if (currentFirstVisibleItem > lastFirstVisiblePosition) {
						loadMoreMode = true;
						setLoadingLabels(loadMoreMode);
					} else if (currentFirstVisibleItem < lastFirstVisiblePosition) {
						loadMoreMode = false;
						setLoadingLabels(loadMoreMode);
					}
					lastFirstVisiblePosition = currentFirstVisibleItem;
				}
			}
			
		});

		refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Reaching the last item switches the labels to load-more mode even without a
				// scroll-state change.
				loadMoreMode = true;    // 是否点击了上拉刷新
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				Bundle bundle = new Bundle();
				// Returns early when there are no threads, so nothing can be indexed.
				if(!StringUtil.isNotEmpty(tuijianList)){
					return ;
				}
				/**
				 * 当我们没有下拉刷新的时候，这时候ListView可能还多listview的头，而层面的集合长度如果就是1的话，
				 * 我们就不给进行下面的代码了
				 * 怕导致集合的长度 是负数
				 */
				if(arg2>1 && tuijianList.size() > arg2-2){
					// Position 2 maps to element 0. The check on size keeps the index inside
					// tuijianList.
					bundle.putString("Thread_id", tuijianList.get(arg2 -2).getThread_id());
					
					openActivity(ForumTopicActivity.class, bundle);
					
				}

			}
		});
		
		
		// Chooses the saved category's marker pair. An empty name or the qianqi label selects
		// qianqi. A name matching no label selects nothing, so the next tap has no old pair to
		// shrink.
		if(StringUtil.isEmpty(currentListName) || qianqiText.getText().toString().equals(currentListName)){
			showImageDelayed(qianqi02Image);
			selectedImage = qianqi02Image;
			previousImage = qianqi01Image;			
		}else if(jiudianText.getText().toString().equals(currentListName)){
			showImageDelayed(jiudian02Image);
			selectedImage = jiudian02Image;
			previousImage = jiudian01Image;		
		}else if(hunshaText.getText().toString().equals(currentListName)){
			showImageDelayed(hunsha02Image);
			selectedImage = hunsha02Image;
			previousImage = hunsha01Image;		
		}else if(hunliText.getText().toString().equals(currentListName)){
			showImageDelayed(hunli02Image);
			selectedImage = hunli02Image;
			previousImage = hunli01Image;		
		}else if(hunqingText.getText().toString().equals(currentListName)){
			showImageDelayed(hunqing02Image);
			selectedImage = hunqing02Image;
			previousImage = hunqing01Image;		
		}else if(sidajingangText.getText().toString().equals(currentListName)){
			showImageDelayed(sidajingang02Image);
			selectedImage = sidajingang02Image;
			previousImage = sidajingang01Image;		
		}
		
		// The first load uses the saved name, or the qianqi label when nothing is saved.
		if (StringUtil.isNotEmpty(currentListName)) {
			loadGonglueList(currentListName);
		}else{
			loadGonglueList(qianqiText.getText().toString());
		}
 
		// The response handler in loadGonglueList calls setData on this adapter, so it must exist
		// before the first response is handled.
		gonglueAdapter = new HeXingAdapter(getApplicationContext(), heXingListView);
    	heXingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// A position outside gonglueList is ignored. Only the article and tag ids are
				// passed on to the detail screen.
				if(gonglueList.size() > position){
					HeXingGonglue  gonglue = gonglueList.get(position);
					HomePageSelectArticleItems item = new HomePageSelectArticleItems();
					item.setArticle_id(gonglue.getArticle_id());
					item.setTag_inst_id(gonglue.getTag_inst_id());
					Bundle bundle = new Bundle();
					bundle.putSerializable("article", item);
					openActivity(HomePageArticleDetailActivity.class, bundle);
				}
			}
		});
	}
	
	/**
	 * 加载 结婚宝典的接口
	 */
	private void loadGonglueList(String currentListName){

		LoadingDialogManager.getInstance().show(MarriageActivity.this, "正在加载中...");

		HttpMarriageTask mainTask = new HttpMarriageTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// The dialog is dismissed for every response, whatever its result.
				LoadingDialogManager.getInstance().dismiss();

				HttpMarriageTask tempTask = (HttpMarriageTask)msg.obj;
				int isExit  = tempTask.isDataExist();
				switch (isExit) {
					case 0:
						if (!Utils.isEmpty(tempTask.getError())) {
							if (null != gonglueList) {
								gonglueList.clear();
							}
							
							gonglueList = tempTask.getGonglueList();
							// Integer.parseInt throws NumberFormatException if "counts" is null or
							// not a whole number.
							totalCount = Integer.parseInt(tempTask.getCounts());
							
							gonglueAdapter.setData(gonglueList);
							heXingListView.setAdapter(gonglueAdapter);
														
							// On page 1 the reference is replaced outright, so the cleared list
							// from switchSelection is dropped in favour of the response's list.
							if(pageIndex == 1){
								tuijianList = tempTask.getTuijianList();
							}else{
								tuijianList.addAll(tempTask.getTuijianList());
							}
							// The refresh only ends when the merged list is non-empty. An empty
							// result leaves the refresh indicator as it is.
							if(StringUtil.isNotEmpty(tuijianList)){
								tuijianAdapter.updateData(tuijianList);
								tuijianAdapter.notifyDataSetChanged();
								refreshListView.onRefreshComplete();
							}
						}
						
						break;
	
					default:
						break;
				}
			}
		}, 2);
		try {
			// Request type 2 is sent with keys and values paired by index: uid, listname, page and
			// limit.
			mainTask.sendRequest("marrylist-listitem.html", 2, new String[]{"uid","listname","page","limit"}, 
					new String[]{UserUtil.getUid(),(StringUtil.isEmpty(currentListName)? "前期准备" : currentListName),""+pageIndex,""+pageSize}, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	private View headerView;


	/**
	 * true changes the end (pull-up) loading labels, and false changes the start (pull-down)
	 * labels. getLoadingLayoutProxy takes the include-start and include-end flags in that order.
	 */
	public void setLoadingLabels(boolean loadMoreMode){
		if(loadMoreMode){
			refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
			refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		}else{
			refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
			refreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
			refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
		}
			
		
	}
	/**
	 * Opens the thread detail screen with the same "Thread_id" key that list item clicks use.
	 */
	public void openForumTopic( String tid){
		Bundle bundle = new Bundle();
		bundle.putString("Thread_id", tid);              // 跳转到帖子详情
		openActivity(ForumTopicActivity.class, bundle);
	}

	/**
	 * 顶帖请求，没有数据时提示
	 * @param threadId
	 */
	public void requestUpPost(String threadId){
	
		// Sends uid and post_id to the up-post endpoint with request type 1. The handler reacts
		// only when isDataExist() is -1, showing the no-data toast, and any other result is
		// silent.
		HomePageSelectTask mainTask = new HomePageSelectTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HomePageSelectTask tempTask = (HomePageSelectTask)msg.obj;
				int isExit  = tempTask.isDataExist();
				switch (isExit) {
					case -1:
						ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
						break;
						
					default:
						break;
					}
				}
		}, 1);
		
		try {
			mainTask.sendRequest("shequ/data-upPost.html", 1, 
					                           new String[]{"uid", "post_id"},
					                           new Object[]{UserUtil.getUid(),threadId}, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
	
	
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	/**
	 * 请求 热门推荐列表
	 * @param tag			   结婚类型标签
	 */
	private void loadTuijianList(String tag){

		// Reloads only the thread list. Unlike loadGonglueList, it shows no dialog and leaves
		// totalCount and the guide list untouched.
		HttpMarriageTask mainTask = new HttpMarriageTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The refresh is ended for every response first, so the indicator stops even when
				// the result is not 0.
				refreshListView.onRefreshComplete();
				HttpMarriageTask tempTask = (HttpMarriageTask)msg.obj;
				int isExit  = tempTask.isDataExist();
				switch (isExit) {
				case 0:
					if (!Utils.isEmpty(tempTask.getError())) {
						
						if(pageIndex == 1){
							tuijianList = tempTask.getTuijianList();
						}else{
							tuijianList.addAll(tempTask.getTuijianList());
						}
						if(StringUtil.isNotEmpty(tuijianList)){
							tuijianAdapter.updateData(tuijianList);
							tuijianAdapter.notifyDataSetChanged();
							refreshListView.onRefreshComplete();
						}
					}
					
					break;

				default:
					break;
				}
			}
		}, 2);
		
		try {
			mainTask.sendRequest("marrylist-listitem.html", 2, 
					new String[]{"uid","listname","page","limit"}, 
					new String[]{UserUtil.getUid(),((StringUtil.isEmpty(tag)? "前期准备" : tag)),""+pageIndex,""+pageSize}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopRefreshing() {
		// The null check lets callers end the refresh at any time, even before the list has been
		// set up.
		if(refreshListView != null){
			refreshListView.onRefreshComplete();
		}
	}

	/**
	 * Both ScrollViewListener callbacks are left empty; none of the code here reacts to them.
	 */
	@Override
	public void onOverScroll(float fl, float fl1, float deltaX, float deltaY) {
		
	}

	@Override
	public void onScrollRange(int max, int current, int step, int counts) {
		
	}

	/**
	 * Measures every adapter item with an unspecified size, sums their heights and sets that sum
	 * minus 25 px as the list height. Dividers are not counted. Example: two items of 60 px give
	 * 120 - 25 = 95 px.
	 */
	public void adjustListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
	 
		int totalHeight = 0;
	 
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
	 
			View listItem = listAdapter.getView(i, null, listView);
			// MeasureSpec.makeMeasureSpec(0, UNSPECIFIED) equals 0, so the second measure(0, 0)
			// call measures the item with the same specs.
			listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// 计算子项View 的宽高
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
	 
		android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight - 25;
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
		// The layout is requested so that the new height takes effect on the next layout pass.
		listView.requestLayout();
	}
}
