/*
 * Shows one forum's threads in a pull-to-refresh list whose scrolling header holds the forum's
 * description, counts and icon, plus a block of pinned "recommended" threads. onCreateView builds
 * the list and header, then init reads the ForumAll from the activity's intent extras and wires
 * the refresh, scroll and click listeners. showPostAll pages the main thread list, sharing page,
 * hotCurrentPage and hotTotalCount with the pull-up handler. showPostAllEssence fetches pinned
 * threads three at a time, and the "换一换" button cycles through their pages. Both loaders read
 * Fall, so init must run first, and both handle replies on the main looper.
 */
package com.velvaria.ui.forum;
import com.velvaria.utils.Tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.ForumAllFragmentAdapter;
import com.velvaria.adapter.ForumPostTopAdapter;
import com.velvaria.adapter.ForumTopTieziAdapter;
import com.velvaria.constants.CommonConstants;
import com.velvaria.entity.ForumAll;
import com.velvaria.entity.ForumAllThread;
import com.velvaria.entity.ForumTopicTopThread;
import com.velvaria.task.HttpForumAllFragmentTask;
import com.velvaria.task.HttpForumPostTopTask;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ForumPostAllFragment extends Fragment implements AdapterView.OnItemClickListener {

	
	/**
	 * Pull-to-refresh wrapper; allListview is the ListView it wraps, and the header and adapter
	 * are attached to that inner view.
	 */
	PullToRefreshListView fourm_post_all_fragment_l;
	ForumAllFragmentAdapter AFAdapter = null;
	/**
	 * Next page of the main list to request: set from the server's current page and incremented
	 * after each successful load, and reset to 1 on pull-down.
	 */
	int page = 1;
	View newsLayout;
	ListView allListview;
	/**
	 * True when the user last scrolled toward later rows; isUpOrDown uses it to choose between
	 * footer and header labels.
	 */
	private boolean mIsUp = false;
	private int mLastFirstVisibleItem = 0;
	/**
	 * Both strings come from the last successful load; pull-up parses them as integers only after
	 * ruling out null, empty and the text "null".
	 */
	private String hotCurrentPage = "";
	private String hotTotalCount = "";
	/**
	 * Main thread rows. A first-page load swaps in the task's own list object, so the adapter is
	 * handed the list again after every load.
	 */
	private ArrayList<ForumAllThread> allList = new ArrayList<ForumAllThread>();

	private ForumAll Fall =null ;
	
	/**
	 * Pinned threads, replaced whole on each successful fetch; clicks on the pinned list index it
	 * directly by position.
	 */
	private ArrayList<ForumTopicTopThread> allList1 = new ArrayList<ForumTopicTopThread>();
	private ForumPostTopAdapter PTAdapter = null;

	private ForumTopTieziAdapter topTieziAdapter;
	private ListView forum_post_top_listview;
	private LinearLayout forum_post_listview;
	private TextView f_all_recommend;
	private LinearLayout forum_top;
	private TextView f_all_content;
	private ImageView f_all_image;
	
	private TextView f_all_count;
	private TextView f_all_title;
	private TextView forum_post_btn;
	/**
	 * Total pinned-thread count as text, updated only when a fetch returns a non-empty list; the
	 * "换一换" button parses it.
	 */
	private String thread_count;
	/**
	 * Page of pinned threads now shown, counting three threads per page.
	 */
	private int topPage = 1;
	private MyListView forum_top_listview;
	private LinearLayout head_layout_noew;
	private String today_post;
	private String code;
	private String title;

	public ForumAll getFall() {
		return Fall;
	}

	public void setFall(ForumAll fall) {
		Fall = fall;
	}

	@Override
	public void onResume() {
		// FORUM_IS_REFRESH is a shared static flag. At 1, both lists reload from their first page
		// and the flag is cleared so later resumes skip the reload.
		if (CommonConstants.FORUM_IS_REFRESH == 1) {
			showPostAll(1);
			showPostAllEssence(1);
			CommonConstants.FORUM_IS_REFRESH = 0;
		}
		super.onResume();
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		newsLayout = inflater.inflate(R.layout.fourm_post_all_fragment,
				container, false);

		fourm_post_all_fragment_l = (PullToRefreshListView) newsLayout
				.findViewById(R.id.fourm_post_all_fragment_l);
		// Each loader's reply stops this dialog, as do showPostAll's catch blocks.
		ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
		// BOTH enables pull-down refresh and pull-up load-more on the same list.
		fourm_post_all_fragment_l.setMode(PullToRefreshBase.Mode.BOTH);
		allListview = fourm_post_all_fragment_l
				.getRefreshableView();
		AFAdapter = new ForumAllFragmentAdapter(
				getActivity());
		
		allListview.setDivider(getResources().getDrawable(R.color.bottomline));
		allListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
		
		allListview.setFocusable(false);
		allListview.setFadingEdgeLength(0);
		
		AFAdapter.updateList(allList);
		allListview.setAdapter(AFAdapter);


		forum_post_listview = (LinearLayout) View.inflate(
				getActivity(), R.layout.forum_post_listview, null);
		 // The info header goes inside the refreshable view, so it scrolls with the threads and
		 // shifts their click positions.
		 allListview.addHeaderView(forum_post_listview);
		forum_post_top_listview = (ListView) forum_post_listview.findViewById(R.id.forum_post_listview);
		head_layout_noew = (LinearLayout) forum_post_listview.findViewById(R.id.head_layout_noew);
		head_layout_noew.setVisibility(View.GONE);
		forum_top_listview = (MyListView) forum_post_listview.findViewById(R.id.forum_top_listview);

		// Five placeholder strings "0" to "4" feed the hot-list adapter; this code never refills
		// it.
		ArrayList<String> lists = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			lists.add(""+i);
		}
		topTieziAdapter = new ForumTopTieziAdapter(getActivity(), lists);
		forum_top_listview.setAdapter(topTieziAdapter);

		f_all_recommend = (TextView)forum_post_listview.findViewById(R.id.f_top_recommend);
		forum_top = (LinearLayout)forum_post_listview.findViewById(R.id.forum_top);

		forum_post_top_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(getActivity(),ForumTopicActivity.class);
				// No header is added to this inner list here, so the position maps straight onto
				// allList1.
				intent.putExtra("Thread_id", allList1.get(arg2).getTid());
				startActivity(intent);
			}
		});

		forum_post_btn = (TextView) forum_post_listview.findViewById(R.id.forum_post_btn);
		forum_post_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Worked case: thread_count "7". Clicks move topPage 1→2 (7 > 3) and 2→3 (7 > 6),
				// then wrap to 1 because 7 <= 9. With 3 or fewer threads, only a prompt is shown.
				int totalpage = Integer.valueOf(thread_count);
				if(totalpage<=3){
					Tools.showPrompt("暂无更多置顶帖",1);
				}else{
					if (totalpage <= topPage * 3) {
						topPage = 1;
					} else {
						topPage++;
					}
					showPostAllEssence(topPage);
				}
			}
		});
		
		PTAdapter = new ForumPostTopAdapter(getActivity());
		PTAdapter.updateList(allList1);
		forum_post_top_listview.setAdapter(PTAdapter);
		// init must come before the two loads because both send Fall.getCode().
		init();
		showPostAll(1); //进入方法后调用一次 
		showPostAllEssence(topPage);
		return newsLayout;
	}

	private void init() {
		// Takes the forum from the hosting activity's intent extras under "forumAll", replacing
		// any value given through setFall.
		Fall=(ForumAll)getActivity().getIntent().getExtras().getSerializable("forumAll");
		((TextView)forum_post_listview.findViewById(R.id.f_all_content)).setText(Fall.getDescription());

		((TextView)forum_post_listview.findViewById(R.id.f_all_topic)).setText("话题："+Fall.getThreads());

		f_all_count = (TextView) forum_post_listview.findViewById(R.id.f_all_count);
		// A missing, empty or literal "null" count all display as 0.
		if(Fall.getToday_posts()==null||Fall.getToday_posts().equals("null")||Fall.getToday_posts().length()==0){
			f_all_count.setText("今日：0");
		}else{
			f_all_count.setText("今日："+Fall.getToday_posts());
		}
		

		((TextView)forum_post_listview.findViewById(R.id.f_all_title)).setText(Fall.getTitle());
		
		f_all_image = (ImageView)forum_post_listview.findViewById(R.id.f_all_image);
		ImageUtils.loadImage(Tools.getTopicPhotoOption(), f_all_image, Fall.getIcon(), null);
		
		fourm_post_all_fragment_l
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Relabels before the pull so the header and footer texts match the last
						// scroll direction.
						isUpOrDown(mIsUp);
						// The load starts 1500 ms after the pull begins.
						fourm_post_all_fragment_l.postDelayed(new Runnable() {
							@Override
							public void run() {
								page = 1;
								// Clearing first means the reply's page-1 branch replaces rather
								// than extends the list.
								allList.clear();
								showPostAll(page);

							}
						}, 1500);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isUpOrDown(mIsUp);
						fourm_post_all_fragment_l.postDelayed(new Runnable() {

							@Override
							public void run() {
								// page is still 1 only before any successful load since start or
								// the last pull-down, so there is no page to continue from.
								if (page == 1) {
									fourm_post_all_fragment_l
											.onRefreshComplete();
								} else if (hotTotalCount == null
										|| hotCurrentPage == null
										|| hotTotalCount.length() == 0
										|| hotCurrentPage.length() == 0
										|| hotTotalCount.equals("null")
										|| hotCurrentPage.equals("null")) {
									fourm_post_all_fragment_l
											.onRefreshComplete();
								} else {
									int total = Integer.valueOf(hotTotalCount);
									int cur = Integer.valueOf(hotCurrentPage);

									// Assumes ten threads per page. Example: total "25", current
									// "2" gives 25 > 20, so page 3 is requested. Once current is
									// "3", 25 <= 30 ends the refresh with the last-page prompt.
									if (total > cur * 10) {
										page = cur + 1;
										showPostAll(page);
									} else {

										fourm_post_all_fragment_l
												.onRefreshComplete();
										Tools.showPrompt("已是最后一页了",1);
									}
								}
							}
						}, 1500);
					}
				});

		fourm_post_all_fragment_l.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				// Reacts only to scroll-state changes from the wrapped ListView.
				if (arg0.getId() == allListview.getId()) {
					final int currentFirstVisibleItem = allListview
							.getFirstVisiblePosition();

					// Compares the first visible row with the last one seen: a higher index means
					// scrolling toward later rows.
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

			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Reapplies the labels for the current direction on every scroll callback.
				isUpOrDown(mIsUp);
			}
		});
		fourm_post_all_fragment_l
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Reaching the last row marks the direction as up, so the footer gets the
						// load-more labels.
						mIsUp = true;
					}
				});

		allListview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
						// Positions 0 and 1 are treated as header rows, so row n of allList sits
						// at position n + 2.
						if (ValidateUtil.isNotEmptyCollection(allList)&&arg2>1) {
							Intent intent = new Intent(getActivity(),
									ForumTopicActivity.class);
							intent.putExtra("Thread_id",
									allList.get(arg2-2).getTid());
							startActivity(intent);
						}

					}
				});
	}

	/**
	 * This only sets the pull, release and refreshing labels. true gives the footer the load-more
	 * texts and false gives the header the refresh texts.
	 */
	public void isUpOrDown(boolean isRefresh) {
		if (isRefresh) {
			fourm_post_all_fragment_l.getLoadingLayoutProxy(false, true)
					.setRefreshingLabel("正在加载");
			fourm_post_all_fragment_l.getLoadingLayoutProxy(false, true).setPullLabel(
					"上拉加载更多");
			fourm_post_all_fragment_l.getLoadingLayoutProxy(false, true).setReleaseLabel(
					"释放开始加载");
		} else {
			fourm_post_all_fragment_l.getLoadingLayoutProxy(true, false)
					.setRefreshingLabel("正在刷新");
			fourm_post_all_fragment_l.getLoadingLayoutProxy(true, false).setPullLabel(
					"下拉刷新");
			fourm_post_all_fragment_l.getLoadingLayoutProxy(true, false).setReleaseLabel(
					"释放开始刷新");
		}
	}

	/**
	 * Requests one page of the forum's threads. The handler either replaces the list (page 1) or
	 * appends to it, then records the server's paging values for the next pull-up.
	 */
	public void showPostAll(final int pages) {
		HttpForumAllFragmentTask ItemsTask = new HttpForumAllFragmentTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						ProgressDialogUtil.getInstance().stopLoad();
						HttpForumAllFragmentTask data = (HttpForumAllFragmentTask) msg.obj;
						// -1 means no data, 0 means success, and any other value is treated as a
						// network error; every branch ends the refresh animation.
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt("暂无数据",1);
							fourm_post_all_fragment_l.onRefreshComplete();
							break;
						case 0:
							if (pages == 1) {
								allList.clear();
								allList = data.getAllMember();
							} else {
								allList.addAll(data.getAllMember());
							}

							// If either getter throws, the earlier paging values are kept.
							try{
								hotTotalCount = data.getThread_count();
								hotCurrentPage = data.getCurrentPage();
							}catch (Exception e){

							}

							// page first takes the server's current page, then the increment below
							// makes it the next page to fetch. Example: "3" leaves page at 4.
							if (hotCurrentPage.length()!=0 && !hotCurrentPage.equals("null"))
							page = Integer.valueOf(hotCurrentPage);
					
							AFAdapter.updateList(allList);
							AFAdapter.notifyDataSetChanged();

							fourm_post_all_fragment_l.onRefreshComplete();
							page++;
							break;
						default:
							Tools.showPrompt("网络异常",1);
							fourm_post_all_fragment_l.onRefreshComplete();
							break;
						}
					}

				},2);

		try {
			// Sends city, forum code, requested page and channel 2 as parallel name and value
			// arrays.
			ItemsTask.sendRequest("shequ/data-getForumThreads.html", 2,
					new String[] { "city_id", "forum_code", "page", "channel" },
					new Object[] { FileManagement.getCurrCity().getCityid(), Fall.getCode(), pages,2}, null);
		     
		} catch (HttpException e) {
			e.printStackTrace();
			Tools.showPrompt("网络异常",1);
			fourm_post_all_fragment_l.onRefreshComplete();
			ProgressDialogUtil.getInstance().stopLoad();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Tools.showPrompt("网络异常",1);
			fourm_post_all_fragment_l.onRefreshComplete();
			ProgressDialogUtil.getInstance().stopLoad();
		} catch (BaseException e) {
			e.printStackTrace();
			Tools.showPrompt("网络异常",1);
			fourm_post_all_fragment_l.onRefreshComplete();
			ProgressDialogUtil.getInstance().stopLoad();
		}
	}

	/**
	 * Fetches one page of pinned threads: is_top 1 with limit 3 on the same endpoint as the main
	 * list. It refills the pinned block, or hides it when the page is empty.
	 */
	public void showPostAllEssence(int pages) {
		HttpForumPostTopTask ItemsTask = new HttpForumPostTopTask(new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						ProgressDialogUtil.getInstance().stopLoad();
						HttpForumPostTopTask data = (HttpForumPostTopTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt("暂无数据",1);
							break;
						case 0:
							// The list is replaced, not appended, so each page of three stands
							// alone.
							allList1.clear();
							allList1 = data.getAllMember();
							
							if(allList1.size()!=0){
								
								forum_top.setVisibility(View.VISIBLE);
								f_all_recommend.setText("精品推荐");
								thread_count = data.getThread_count();
								forum_post_btn.setVisibility(View.VISIBLE);
								forum_post_btn.setText("换一换");
								PTAdapter.updateList(allList1);
								PTAdapter.notifyDataSetChanged();

							}else{
								forum_top.setVisibility(View.GONE);
							}
							
							break;
						default:
							Tools.showPrompt("网络异常",1);
							break;
						}
					}
				},2);

		// Failures are only logged: no prompt is shown and the progress dialog is not stopped
		// here.
		try {
			ItemsTask.sendRequest(
					"shequ/data-getForumThreads.html",
					2,
					new String[] { "city_id", "forum_code", "page", "is_top", "limit" ,"channel"},
					new Object[] { FileManagement.getCurrCity().getCityid(), Fall.getCode(), pages,
							1,3,2},  null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing. Row clicks are handled by the listeners set in onCreateView and init.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}


}
