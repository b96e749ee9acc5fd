/*
 * Shows one category's articles in a pull-to-refresh list that loads pages from the server and
 * opens a detail screen when a row is tapped. newInstance puts the position in the arguments and
 * hands over the category list, onCreate reads the position back, and layout inflates the view
 * and, when categories exist, calls category to wire the list and fetch page 1. personalMyThread
 * sends the request, and its main-thread handler replaces or appends to cagegoryFen, records the
 * paging strings and advances page. Pull gestures and scrolling share page, mIsUp and the paging
 * strings to decide whether to reload, load the next page or stop.
 */
package com.velvaria.ui.cotegary;
import com.velvaria.utils.Tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.CateporyAdapter;
import com.velvaria.entity.CategoryActivityEntity;
import com.velvaria.entity.CategoryFragmentEntity;
import com.velvaria.task.HttpCategoryFragmentTask;
import com.velvaria.ui.BaseFragment;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/*
 * 资讯fragment
 */
public class NewsFragment extends BaseFragment {
	/**
	 * Set to the hosting activity each time category runs; it stays null until then.
	 */
	public static FragmentActivity getInstans = null;
	private static final String ARG_POSITION = "position";
	PullToRefreshListView category_pager_pulllistview;
	View category, viewItem;
	LinearLayout.LayoutParams lp;
	ListView myListview;
	private int position;
	/**
	 * Categories supplied through setCategoryEn; the entry at position gives the cat_id sent with
	 * each request.
	 */
	private ArrayList<CategoryActivityEntity> categoryEn = new ArrayList<CategoryActivityEntity>();
	/**
	 * Rows shown by the adapter; a page 1 response replaces this reference and later pages append
	 * to it.
	 */
	private ArrayList<CategoryFragmentEntity> cagegoryFen = new ArrayList<CategoryFragmentEntity>();
	CateporyAdapter PMPAdapter = null;
	/**
	 * Next page to request after a load succeeds; it stays 1 until the first successful response,
	 * and pull-up treats 1 as nothing to continue from.
	 */
	int page = 1;
	/**
	 * True when the last scroll moved toward the end; it chooses which loading labels isUpOrDown
	 * sets.
	 */
	private boolean mIsUp = false;
	private int mLastFirstVisibleItem = 0;
	/**
	 * Paging strings copied from the last successful response; empty or "null" means unknown,
	 * which makes pull-up stop without loading.
	 */
	private String hotCurrentPage = "";
	private String hotTotalCount = "";
	private ArrayList<CategoryFragmentEntity> cagegoryFe = new ArrayList<CategoryFragmentEntity>();
	private HttpCategoryFragmentTask data;

	private LinearLayout category_fragment_linear;

	/**
	 * The category list travels by setter, not in the arguments, so only the position is kept in
	 * the Bundle; a fragment built without the setter keeps the empty initial list.
	 */
	public static NewsFragment newInstance(int position, ArrayList<CategoryActivityEntity> categoryEn) {
		NewsFragment f = new NewsFragment();
		f.setCategoryEn(categoryEn);
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cagegoryFe.clear();
		// Requires arguments set by newInstance, since getArguments returns null otherwise.
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View layout(LayoutInflater inflater) {
		View category = inflater.inflate(R.layout.category_pager, null);

		category_pager_pulllistview = (PullToRefreshListView) category.findViewById(R.id.category_pager_pulllistview);

		// category reads categoryEn.get(position) when it requests data, so the list is wired and
		// loaded only when categories exist; otherwise the list gets no adapter and no request is
		// made.
		if (categoryEn.size() != 0) {
			category();
		}
		ViewUtils.inject(this, category);
		return category;
	}

	@Override
	public void releaseMemory() {

	}

	public void category() {
		getInstans = getActivity();
		category_pager_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
		myListview = category_pager_pulllistview.getRefreshableView();

		PMPAdapter = new CateporyAdapter(getActivity());

		myListview.setDivider(getResources().getDrawable(R.color.bottomline));
		myListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
		myListview.setFocusable(false);
		myListview.setFadingEdgeLength(0);//消除listview上方的阴影色边条

		// The adapter gets cagegoryFen before any data arrives, so the list stays empty until page
		// 1 returns.
		PMPAdapter.updateList(cagegoryFen);
		myListview.setAdapter(PMPAdapter);

		// 获取服务器数据
		personalMyThread(1);

		// 下拉刷新
		category_pager_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				isUpOrDown(mIsUp);
				category_pager_pulllistview.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Pull-down resets to page 1 and empties the rows before reloading, so the
						// response replaces the list instead of appending.
						page = 1;
						cagegoryFen.clear();
						personalMyThread(page);
					}
				}, 1500);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isUpOrDown(mIsUp);
				category_pager_pulllistview.postDelayed(new Runnable() {
					@Override
					public void run() {
						// page is still 1 only if no load has succeeded yet, so there is nothing
						// to continue and the spinner just stops.
						if (page == 1) {
							category_pager_pulllistview.onRefreshComplete();
						} else {

							if (hotTotalCount == null || hotCurrentPage == null || hotTotalCount.length() == 0
									|| hotCurrentPage.length() == 0 || hotTotalCount.equals("null")
									|| hotCurrentPage.equals("null")) {
								category_pager_pulllistview.onRefreshComplete();
							} else {
								int total = Integer.valueOf(hotTotalCount);
								int cur = Integer.valueOf(hotCurrentPage);
								// Pages are taken to hold 10 rows: with hotTotalCount "25" and
								// hotCurrentPage "2", 25 > 20 so page 3 is requested; with "20"
								// and "2" the list is complete and the last-page prompt appears.
								if (total > cur * 10) {
									page = cur + 1;
									personalMyThread(page);
								} else {
									category_pager_pulllistview.onRefreshComplete();
									Tools.showPrompt("已是最后一页了", 1);
								}
							}
						}
					}
				}, 1500);
			}
		});


		category_pager_pulllistview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Compares the first visible row with the one seen at the previous state change;
				// equal positions leave mIsUp unchanged.
				if (view.getId() == myListview.getId()) {
					final int currentFirstVisibleItem = myListview.getFirstVisiblePosition();//判断上拉还是下拉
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
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				isUpOrDown(mIsUp);
			}
		});
		category_pager_pulllistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Reaching the last row makes the next isUpOrDown call set the pull-up labels.
				mIsUp = true;
			}
		});
		myListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Bundle bundle = new Bundle();
				// The click position is one ahead of the index in cagegoryFen, so position 1 opens
				// the first row's link.
				bundle.putString("category", cagegoryFen.get(arg2 - 1).getLink());
				openActivity(CategoryDetailActivity.class, bundle);
			}
		});
	}


	/**
	 * getLoadingLayoutProxy(false, true) addresses the end (pull-up) loading view and (true,
	 * false) the start (pull-down) view, so each branch relabels only one of them.
	 */
	public void isUpOrDown(boolean isUp) {
		if (isUp) {
			category_pager_pulllistview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");// 刷新时
			category_pager_pulllistview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");// 上拉时
			category_pager_pulllistview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		} else {
			category_pager_pulllistview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");// 刷新时
			category_pager_pulllistview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");// 下拉时
			category_pager_pulllistview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");

		}
	}

	public void personalMyThread(final int pages) {
		// The handler is bound to the main looper, so handleMessage updates the list and views on
		// the UI thread; pages is captured to tell a first-page response from a later one.
		HttpCategoryFragmentTask task = new HttpCategoryFragmentTask(new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				data = (HttpCategoryFragmentTask) msg.obj;
				// A -1 result shows the no-data prompt, 0 applies the rows, and any other value
				// shows the network-error prompt; every branch ends the refresh so the spinner
				// stops.
				switch (data.isDataExist()) {
					case -1:
						Tools.showPrompt("暂无数据！", 1);
						category_pager_pulllistview.onRefreshComplete();
						break;
					case 0:
						if (pages == 1) {
							cagegoryFen.clear();
							// On page 1 the field is pointed at the task's own list, so later
							// pages append to that list.
							cagegoryFen = data.getCagegoryFe();
						} else {
							cagegoryFen.addAll(data.getCagegoryFe());
						}

						try {
							hotTotalCount = data.getArticle_count();
							hotCurrentPage = data.getCurrentPage();
						} catch (Exception e) {
						}
						// page becomes the server's current page and is incremented below, so a
						// response with currentPage "3" leaves page at 4.
						if (hotCurrentPage.length() != 0 && !hotCurrentPage.equals("null")) {
							page = Integer.valueOf(hotCurrentPage);
						}

						PMPAdapter.updateList(cagegoryFen);
						PMPAdapter.notifyDataSetChanged();
						category_pager_pulllistview.onRefreshComplete();
						page++;
						break;
					default:
						Tools.showPrompt("网络异常！", 1);
						category_pager_pulllistview.onRefreshComplete();
						break;
				}
			}
		}, 2);
		try {
			// Sends the selected category's cat_id and the requested page; if sending throws, the
			// network prompt shows and the refresh ends here instead of in the handler.
			task.sendRequest("data-getArticle.html", 2, new String[]{"cat_id", "page"}, new Object[]{categoryEn.get(position).getCat_id(), pages}, null);
		} catch (HttpException e) {
			e.printStackTrace();
			Tools.showPrompt("网络异常！", 1);
			category_pager_pulllistview.onRefreshComplete();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Tools.showPrompt("网络异常！", 1);
			category_pager_pulllistview.onRefreshComplete();
		} catch (BaseException e) {
			e.printStackTrace();
			Tools.showPrompt("网络异常！", 1);
			category_pager_pulllistview.onRefreshComplete();
		}
	}

	public ArrayList<CategoryActivityEntity> getCategoryEn() {
		return categoryEn;
	}

	public void setCategoryEn(ArrayList<CategoryActivityEntity> categoryEn) {
		this.categoryEn = categoryEn;
	}
}
