/*
 * Shows a paged list of wine products in a pull-to-refresh list, fetched 20 at a time from the
 * product list endpoint with a fixed tag id. layout inflates the view and injects the annotated
 * field, and eventDispose then wires the adapter and listeners and loads the first page.
 * getWineList sends the request, and its main-thread handler merges results into wineList, stores
 * the server's total and current page, and stops both the progress dialog and the refresh
 * indicator. Pull-down reloads from page 1, while pull-up compares the stored total with the
 * current page times 20 to decide whether to ask for the next page. The scroll direction kept in
 * mIsUp picks which end's loading labels isUpOrDown rewrites.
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

/**
 * 酒列表fragment
 */
public class WineListSpiritFragment extends BaseFragment {

	/**
	 * Filled by ViewUtils.inject in layout, so layout has to run before eventDispose touches it.
	 */
	@ViewInject(R.id.wine_list_pulllistview)
	PullToRefreshListView wine_list_pulllistview;
	ListView myListview;
	WineListAdapter WLAdapter = null;
	/**
	 * Next page number to request; after each successful load it is set from the server's current
	 * page and then advanced by one, so after page 1 loads it holds 2.
	 */
	int page = 1;
	/**
	 * True when the user last scrolled toward later items; isUpOrDown uses it to choose which
	 * end's labels to rewrite.
	 */
	private boolean mIsUp = false;
	private int mLastFirstVisibleItem = 0;
	private HttpCategoryFragmentTask data;
	/**
	 * Server-reported current page and total item count as strings, kept from the last successful
	 * reply and read by the pull-up handler.
	 */
	private String hotCurrentPage = "";
	private String hotTotalCount = "";
	/**
	 * Rows shown by the adapter; a page-1 reply replaces it with the reply's list, and later pages
	 * are appended to it.
	 */
	private ArrayList<WineListEntity> wineList = new ArrayList<WineListEntity>();

	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.wine_list_spirit_fragment, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void eventDispose() {
		wine_list_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
		myListview = wine_list_pulllistview.getRefreshableView();
		// Tapping a row opens the detail screen, passing the row's message string under the key
		// wineDetail.
		WLAdapter = new WineListAdapter(getActivity(), new ForumTopicInterface.AdapterCallBack() {
			@Override
			public void callBack(int positon, int positon2, String msg,
					String msgTag) {
				Bundle bundle = new Bundle();
				bundle.putString("wineDetail", msg);
				openActivity(WineListDetailBaseFragmentActivity.class, bundle);
			}
		});
		myListview.setDivider(getResources().getDrawable(R.color.bottomline));
		myListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
		myListview.setFocusable(false);
		myListview.setFadingEdgeLength(0);
		// The adapter gets the empty list now so the list view can be bound before the first reply
		// arrives.
		WLAdapter.updateList(wineList);
		myListview.setAdapter(WLAdapter);
		wine_list_pulllistview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Both pull handlers wait 1500 ms before loading, which keeps the refresh
						// indicator visible for at least that long.
						isUpOrDown(mIsUp);
						wine_list_pulllistview.postDelayed(new Runnable() {
							@Override
							public void run() {
								// 下拉刷新
								page = 1;
								// Clearing here and resetting page to 1 makes the reply replace
								// the rows rather than extend them.
								wineList.clear();
								getWineList(page);
							}
						}, 1500);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isUpOrDown(mIsUp);
						wine_list_pulllistview.postDelayed(new Runnable() {
							@Override
							public void run() {
								// While page is still 1 no reply has been applied yet, so a
								// pull-up only ends the indicator.
								if (page == 1) {
									wine_list_pulllistview.onRefreshComplete();

								} else {
									// Both counts must be non-empty and not the text "null" before
									// they are parsed as decimal integers.
									if (hotTotalCount != null
											&& hotCurrentPage != null
											&& hotTotalCount.length() != 0
											&& hotCurrentPage.length() != 0
											&& !hotTotalCount.equals("null")
											&& !hotCurrentPage.equals("null")) {
										int i = Integer.valueOf(hotTotalCount);
										int j = Integer.valueOf(hotCurrentPage);
										// Example: total 35, current page 1 gives 35 > 20, so page
										// 2 is requested. Total 20 gives the last-page prompt.
										if (i > (j * 20)) {
											page = j + 1;
											getWineList(page);
										} else {
											wine_list_pulllistview
													.onRefreshComplete();
											Tools.showPrompt("已是最后一页了",
													1);
										}
									} else {
										wine_list_pulllistview
												.onRefreshComplete();
									}
								}

							}
						}, 1500);
					}
				});
		wine_list_pulllistview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only scroll-state changes from the wrapped list view count; moving the first
				// visible position later or earlier flips mIsUp, and an unchanged position keeps
				// it.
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
				// Reapplies the labels on every scroll callback so they follow the latest
				// direction.
				isUpOrDown(mIsUp);
			}
		});
		wine_list_pulllistview
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						mIsUp = true;
					}
				});
		getWineList(page);
	}

	/**
	 * With true, rewrites the pull, release and refreshing labels of the bottom loading layout
	 * with load-more text; with false, those of the top layout with refresh text.
	 */
	public void isUpOrDown(boolean isRefresh) {
		if (isRefresh) {
			wine_list_pulllistview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
					"正在加载");
			wine_list_pulllistview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			wine_list_pulllistview.getLoadingLayoutProxy(false, true).setReleaseLabel(
					"释放开始加载");
		} else {
			wine_list_pulllistview.getLoadingLayoutProxy(true, false).setRefreshingLabel(
					"正在刷新");
			wine_list_pulllistview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
			wine_list_pulllistview.getLoadingLayoutProxy(true, false).setReleaseLabel(
					"释放开始刷新");
		}
	}

	@Override
	public void releaseMemory() {

	}

	/**
	 * Shows the progress dialog and requests one page of 20 products; every reply path and every
	 * caught exception closes the dialog and ends the refresh indicator.
	 */
	public void getWineList(final int pages) {
		ProgressDialogUtil.getInstance().startLoad(getActivity(), ContextHelper.getStringResource(R.string.tips_loadind));
		// The handler is bound to the main looper, so the list and adapter are changed on the UI
		// thread.
		HttpWineListTask ItemsTask = new HttpWineListTask(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
					HttpWineListTask data = (HttpWineListTask) msg.obj;
					ProgressDialogUtil.getInstance().stopLoad();
					// A status of 0 applies the data, -1 shows a no-data prompt, and any other
					// value shows a network-error prompt.
					switch (data.isDataExist()) {
					case 0:
						if (pages == 1) {
							wineList.clear();
							wineList = data.getWineList();
						} else {
							wineList.addAll(data.getWineList());
						}
						// Failures reading the counts are ignored, leaving the previous values in
						// place.
						try {
							hotTotalCount = data.getArticle_count();
							hotCurrentPage = data.getCurrentPage();
						} catch (Exception e) {
						}
						// Example: a reply with current page 3 sets page to 3 and then to 4; an
						// empty or "null" value leaves page as it was before the increment.
						if (hotCurrentPage.length() != 0) {
							if (!hotCurrentPage.equals("null")) {
								page = Integer.valueOf(hotCurrentPage);
							}
						}
						WLAdapter.updateList(wineList);
						WLAdapter.notifyDataSetChanged();
						wine_list_pulllistview.onRefreshComplete();
						page++;
						break;
					case -1:
						wine_list_pulllistview.onRefreshComplete();
						Tools.showPrompt("暂无数据", 1);
						break;
					default:
						wine_list_pulllistview.onRefreshComplete();
						Tools.showPrompt("网络异常", 1);
						break;
					}
			}
		}, 2);
		try {
			ItemsTask.sendRequest("market/product-productList.html", 2,
					new String[] { "tag_id", "limit", "page" }, new Object[] {
							73, 20, pages }, null);
		} catch (HttpException e) {
			// Each send failure also stops the dialog and indicator, since no reply will arrive to
			// do it.
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			wine_list_pulllistview.onRefreshComplete();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			wine_list_pulllistview.onRefreshComplete();
		} catch (BaseException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			wine_list_pulllistview.onRefreshComplete();
		}
	}

}
