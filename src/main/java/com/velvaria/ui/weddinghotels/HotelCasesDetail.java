/*
 * Shows one case album's pictures in a pull-to-refresh list, loaded page by page. loadPage sends
 * the album id, page number and case type; its handler replaces the images for page 1 or appends
 * later pages, stores the server's total count and current page, and advances page. Pulling down
 * reloads page 1 after 1.5 seconds; pulling up asks for the next page only while the total count
 * exceeds the pages loaded times 10. The scroll listeners track direction in loadMore, which picks
 * the list end whose labels setRefreshLabels updates.
 */
package com.velvaria.ui.weddinghotels;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.HotelCasesListAdapter;
import com.velvaria.entity.HotelCasesImage;
import com.velvaria.entity.task.HttpHotelCasesDetailTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.hotel_cases_detail)
public class HotelCasesDetail extends BaseActivity {

	private String albumId, caseType;
	private HotelCasesListAdapter adapter;
	@ViewInject(R.id.businesses_cases_showpicture)
	PullToRefreshListView pullRefreshList;
	ListView listView;
	/**
	 * Next page to request: after a successful load it becomes the server's current page plus one,
	 * e.g. currentPage "2" gives 3.
	 */
	int page = 1;
	private boolean loadMore = false;
	private int lastFirstVisiblePosition = 0;
	/**
	 * Server values kept as strings; they may be empty or the text "null", so they are only parsed
	 * after those checks.
	 */
	private String currentPage = "";
	private String totalCount = "";
	private ArrayList<HotelCasesImage> images = new ArrayList<HotelCasesImage>();

	/**
	 * One URL per loaded image, in list order.
	 */
	private ArrayList<String> getPhotoUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < images.size(); i++) {
			urls.add(images.get(i).getPhotos());
		}
		return urls;
	}

	private void loadPage(final int pageNumber) {
		HttpHotelCasesDetailTask task = new HttpHotelCasesDetailTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						LoadingDialogManager.getInstance().dismiss();
						HttpHotelCasesDetailTask task = (HttpHotelCasesDetailTask) msg.obj;
						switch (task.isDataExist()) {
						case 0:
	                        if(pageNumber == 1) {
							images.clear();
							// For page 1 the field takes the task's list itself; updateList below
							// then hands that new reference to the adapter.
							images = task.getHotelCaseImage();
						 }else{
							images.addAll(task.getHotelCaseImage());
						 }
						 // A failure reading the counts is ignored, keeping the previous values.
						 try{
						   totalCount = task.getThread_count();
						   currentPage = task.getCurrentPage();
						 } catch(Exception e) {
							 
						 }
						   // Only a real page string resets page; otherwise page keeps its old
						   // value before the increment below.
						   if(currentPage.length()!=0&&!currentPage.equals("null")) {
							 page = Integer.valueOf(currentPage);
						 }
							adapter.updateList(images);
						    adapter.notifyDataSetChanged();
							pullRefreshList.onRefreshComplete();
						    page += 1;	
						    break;
						default:
							// On failure only the refresh indicator stops; the list is unchanged.
							pullRefreshList.onRefreshComplete();
							break;
						}
					}
				}, 2);
		try {
			// No dialog is dismissed on a send failure; the exception is only logged.
			task.sendRequest("hotel-casedetail.html",
					2, new String[] { "album_id",
							"page", "type" }, new Object[] { albumId,
							pageNumber, caseType }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * true updates the footer labels shown when pulling up, false the header labels shown when
	 * pulling down.
	 */
	public void setRefreshLabels(boolean loadMore) {
		if (loadMore) {
			pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
			pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		} else {
			pullRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
			pullRefreshList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
			pullRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
		}
	}

	@Override
	public int getCommonViewPageId() {
		return R.id.businesses_cases_showpicture;
	}

	@Override
	public void onPreOnCreate(Bundle paramBundle) {
		albumId = getIntent().getExtras().getString(
				"hotelDetail_hotelCasesDetail");
		caseType = getIntent().getExtras().getString("caseType");
		LoadingDialogManager.getInstance().show(this, "正在加载中...");
		// BOTH enables the header for pulling down and the footer for pulling up.
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView = pullRefreshList.getRefreshableView();
		adapter = new HotelCasesListAdapter(this);
		listView.setDivider(getResources().getDrawable(R.color.bottomline));
		// The divider height is 0.1 dp converted to pixels.
		listView.setDividerHeight(Utils.diptopx(this, 0.1f));
		listView.setFocusable(false);
		listView.setFadingEdgeLength(0);
		adapter.updateList(images);
		pullRefreshList.setAdapter(adapter);
		loadPage(1);
		pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				setRefreshLabels(loadMore);
				pullRefreshList.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Resets to page 1. The list is replaced once page 1 loads.
						page = 1;
						loadPage(page);
					}
				}, 1500L);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				setRefreshLabels(loadMore);
				pullRefreshList.postDelayed(new Runnable() {
					@Override
					public void run() {
						// page is 1 only before the first successful load or after a pull-down
						// reset, so there is no next page to compute yet.
						if (page == 1) {
							pullRefreshList.onRefreshComplete();
						} else {
							if (totalCount == null || currentPage == null
									|| totalCount.length() == 0
									|| currentPage.length() == 0 || "null".equals(currentPage) || "null".equals(totalCount)) {
								pullRefreshList.onRefreshComplete();
								return;
							}
							// Example: totalCount "25" and currentPage "2" give 25 > 20, so page 3
							// is requested; with "20" the check fails and the last-page message
							// shows.
							int totalCounts = Integer.valueOf(totalCount);
							int currentPages = Integer.valueOf(currentPage);
							// more items remain beyond the pages loaded so far (10 per page)
							if (totalCounts > currentPages * 10) {
								page = (currentPages + 1);
								loadPage(page);
							} else {
								pullRefreshList.onRefreshComplete();
								ToastUtil.show("已是最后一页了", 1);
							}
						}
					}
				}, 1500L);
			}
		});
		pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				setRefreshLabels(loadMore);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only scroll events from this list's own view count.
				if (view.getId() == listView.getId()) {
					int currentFirstVisiblePosition = listView
							.getFirstVisiblePosition();
					// A larger first visible position means scrolling toward the end, so the
					// footer labels apply; an unchanged position leaves loadMore as it was.
					if (currentFirstVisiblePosition > lastFirstVisiblePosition) {
						loadMore = true;
						setRefreshLabels(loadMore);
					} else if (currentFirstVisiblePosition < lastFirstVisiblePosition) {
						loadMore = false;
						setRefreshLabels(loadMore);
					}
					lastFirstVisiblePosition = currentFirstVisiblePosition;
				}
			}
		});
		pullRefreshList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Sets the flag without updating labels; the labels change on the next scroll or
				// pull.
				loadMore = true;
			}
		});
	}

	@Override
	public void releaseMemory() {

	}
	
	
	@OnClick({R.id.businesses_cases_detail_back})
	public void onclick(View v) {
		switch(v.getId()){
		case R.id.businesses_cases_detail_back:
			finish();
			break;
		}
	}
}
