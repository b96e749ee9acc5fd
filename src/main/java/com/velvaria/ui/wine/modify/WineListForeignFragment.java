/*
 * Shows a paged wine list for a fixed tag, with pull-to-refresh at both ends. eventDispose wires
 * the list view, an adapter whose item callback opens the detail screen, the refresh listeners and
 * the scroll listeners, then requests the first page. getWineList asks for 20 items of a page. Its
 * main-thread handler replaces or extends wineList, keeps the server's current-page and
 * total-count strings, and advances page. Pull-down resets to page 1, while pull-up compares the
 * stored counts to decide whether another page exists. The scroll-direction flag mIsUp selects
 * which set of loading labels isUpOrDown applies.
 */
package com.velvaria.ui.wine.modify;
import com.velvaria.utils.Tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.WineListAdapter;
import com.velvaria.entity.WineListEntity;
import com.velvaria.task.HttpCategoryFragmentTask;
import com.velvaria.task.HttpWineListTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ProgressDialogUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class WineListForeignFragment extends BaseFragment {

	WineListAdapter WLAdapter = null;

	/**
	 * Holds the next page to request. It stays 1 until a reply succeeds; after that the handler
	 * moves it to the page after the server's current page.
	 */
	int page = 1;
	
	ListView myListview;
	
	/**
	 * Becomes true when the first visible row moves down the list or the last row comes into view,
	 * and false when scrolling back up.
	 */
	private boolean mIsUp = false;
	private int mLastFirstVisibleItem = 0;
	/**
	 * The server's paging values are kept as strings and checked for null, empty and the literal
	 * "null" before being parsed.
	 */
	private String hotCurrentPage = "";
	private String hotTotalCount = "";
	
	@ViewInject(R.id.wine_list_pulllistview)
	PullToRefreshListView wine_list_pulllistview;// 酒水列表

	private HttpCategoryFragmentTask data;

	private ArrayList<WineListEntity> wineList = new ArrayList<WineListEntity>();

	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.wine_list_foreign_fragment, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void eventDispose() {

		// BOTH turns on the header pull-down refresh and the footer pull-up load.
		wine_list_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
		myListview = wine_list_pulllistview.getRefreshableView();

		// The detail screen receives the tapped item's RelaId under the key "wineDetail".
		WLAdapter =new WineListAdapter(getActivity(), new ForumTopicInterface.AdapterCallBack() {
			@Override
			public void callBack(int position, int opertype, String RelaId,
					String uname) {
				Bundle bundle = new Bundle();
				bundle.putString("wineDetail", RelaId);
				openActivity(WineListDetailBaseFragmentActivity.class, bundle);
			}
		});
		
		myListview.setDivider(getResources().getDrawable(
				R.color.bottomline));
		// Converts a 0.1 dp divider into pixels for the current screen density.
		myListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
		myListview.setFocusable(false);
		myListview.setFadingEdgeLength(0);
		// The adapter starts with the shared list instance. Page-1 replies reassign wineList, so
		// the handler passes the list to updateList again each time.
		WLAdapter.updateList(wineList);
		myListview.setAdapter(WLAdapter);
		wine_list_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				isUpOrDown(mIsUp);
				// The reload runs 1500 ms after the pull, posted through the list view's queue so
				// that it runs on the UI thread.
				wine_list_pulllistview.postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 1;
						wineList.clear();
						getWineList(page);
					}
				}, 1500);
			}

			@Override
			public void onPullUpToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				isUpOrDown(mIsUp);
				wine_list_pulllistview.postDelayed(new Runnable() {

					@Override
					public void run() {
						// page is still 1 only when no reply has succeeded yet, so there is no
						// earlier page to continue from and the refresh simply ends.
						if (page == 1) {
							wine_list_pulllistview.onRefreshComplete();
						} else {
							if (hotTotalCount != null
									&& hotCurrentPage != null
									&& hotTotalCount.length() != 0
									&& hotCurrentPage.length() != 0
									&& !hotTotalCount.equals("null")
									&& !hotCurrentPage.equals("null")) {
								int total = Integer.valueOf(hotTotalCount);
								int cur = Integer.valueOf(hotCurrentPage);
								// Assumes 20 items per server page. For example, total 45 and cur
								// 2 gives 45 > 40, so page 3 is requested.
								if (total > (cur * 20)) {
									page = cur + 1;
									getWineList(page);
								} else {

									wine_list_pulllistview.onRefreshComplete();
									// On the last page the "already the last page" prompt is shown
									// and no request is sent.
									Tools.showPrompt("已是最后一页了",
											1);
								}
							} else {
								wine_list_pulllistview.onRefreshComplete();

							}
						}
					}
				}, 1500);
			}

		});

		wine_list_pulllistview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The direction comes from comparing the first visible position with the one
				// stored last time; equal positions leave mIsUp unchanged.
				if (view.getId() == myListview.getId()) {
					final int currentFirstVisibleItem = myListview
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
				// The labels are reapplied on every scroll callback, so they always match the
				// current mIsUp.
				isUpOrDown(mIsUp);
			}
		});
		wine_list_pulllistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {

				// Reaching the last row forces the footer-load labels on the next label update.
				mIsUp = true;

			}
		});

		getWineList(page);

	}
	
	/**
	 * When true, the footer (end) loading layout gets the "loading more" labels. When false, the
	 * header (start) layout gets the "refresh" labels.
	 */
	public void isUpOrDown(boolean isRefresh) {
		if (isRefresh) {
			wine_list_pulllistview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
					"正在加载");
			wine_list_pulllistview.getLoadingLayoutProxy(false, true).setPullLabel(
					"上拉加载更多");
			wine_list_pulllistview.getLoadingLayoutProxy(false, true).setReleaseLabel(
					"释放开始加载");

		} else {
			wine_list_pulllistview.getLoadingLayoutProxy(true, false).setRefreshingLabel(
					"正在刷新");
			wine_list_pulllistview.getLoadingLayoutProxy(true, false)
					.setPullLabel("下拉刷新");
			wine_list_pulllistview.getLoadingLayoutProxy(true, false).setReleaseLabel(
					"释放开始刷新");

		}
	}
	@Override
	public void releaseMemory() {

	}

	public void getWineList(final int pages) {

		// Shows the shared loading dialog; the reply handler stops it on every result.
		ProgressDialogUtil.getInstance().startLoad(getActivity(),
				ContextHelper.getStringResource(R.string.tips_loadind));
		HttpWineListTask ItemsTask = new HttpWineListTask(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HttpWineListTask data = (HttpWineListTask) msg.obj;
				ProgressDialogUtil.getInstance().stopLoad();
				switch (data.isDataExist()) {
				case -1:
					wine_list_pulllistview.onRefreshComplete();
					Tools.showPrompt("暂无数据", 1);

					break;
				case 0:
					// Page 1 swaps in the reply's list, while later pages append to the existing
					// list.
					if (pages == 1) {
						wineList.clear();
						wineList = data.getWineList();
					} else {
						wineList.addAll(data.getWineList());

					}
					// Any failure while reading the counts is swallowed, leaving the previous
					// values.
					try {
						hotTotalCount = data.getArticle_count();
						hotCurrentPage = data.getCurrentPage();
					} catch (Exception e) {

					}
					// Example: the server reports current page "2", so page becomes 2 and the
					// increment below makes it 3. If the value is empty or "null", page just goes
					// up by one.
					if (hotCurrentPage.length() != 0 && !hotCurrentPage.equals("null")) { 
						page = Integer.valueOf(hotCurrentPage);
					}
					WLAdapter .updateList(wineList);
					WLAdapter .notifyDataSetChanged();
					wine_list_pulllistview.onRefreshComplete();
					page++;
					break;

				default:
					wine_list_pulllistview.onRefreshComplete();
					Tools.showPrompt("网络异常", 1);

					break;
				}
			}
		}, 2);
		try {
			// The tag id and limit are fixed. The limit of 20 matches the 20-per-page arithmetic
			// used by the pull-up check. Exceptions thrown while sending are only logged.
			ItemsTask.sendRequest("market/product-productList.html",
					2, new String[] { "tag_id",
							"limit", "page" }, new Object[] { 709,
							20, pages }, null);

		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}

	}
}
