/*
 * Shows one forum's featured threads in a pull-to-refresh list, with a header that holds the
 * forum's details and a small block of pinned threads that rotates three at a time. onCreateView
 * builds the list and header and starts a loading dialog. It then calls init, which reads the
 * ForumAll passed in the hosting activity's intent, before the first fetches, because both
 * requests send that forum's code. Each fetch posts its result to a main-looper Handler, which
 * replaces or extends the shared lists and updates the paging strings that the pull-up handler
 * later reads. onResume fetches both lists again when the static refresh flag in CommonConstants
 * is set.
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
import com.velvaria.adapter.ForumEssenceFragmentAdapter;
import com.velvaria.adapter.ForumPostTopAdapter;
import com.velvaria.constants.CommonConstants;
import com.velvaria.entity.ForumAll;
import com.velvaria.entity.ForumEssenceThread;
import com.velvaria.entity.ForumTopicTopThread;
import com.velvaria.task.HttpForumEssenceFragmentTask;
import com.velvaria.task.HttpForumPostTopTask;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ForumPostEssenceFragment extends Fragment implements AdapterView.OnItemClickListener {
	PullToRefreshListView fourm_post_essence_fragment_l;
	ForumEssenceFragmentAdapter AFAdapter = null;
	private ListView allListview;
	View newsLayout;
	/**
	 * Next page of featured threads to request; the success handler sets it to the server's
	 * current page plus one.
	 */
	int page = 1;
	/**
	 * Scroll direction used to choose which pull labels to update: true once the list moves down
	 * or its last row shows, false after scrolling back up.
	 */
	private boolean mIsUp = false;
	private int mLastFirstVisibleItem = 0;
	/**
	 * Paging values kept as the server's strings; the pull-up handler skips them when they are
	 * null, empty or the text "null".
	 */
	private String hotCurrentPage = "";
	private String hotTotalCount = "";
	private ArrayList<ForumEssenceThread> allList = new ArrayList<ForumEssenceThread>();
	private ArrayList<ForumTopicTopThread> allList1 = new ArrayList<ForumTopicTopThread>();
	private android.widget.LinearLayout forum_post_listview;
	private android.widget.LinearLayout forum_top;
	private ListView forum_post_top_listview;
	private ForumPostTopAdapter PTAdapter = null;
	/**
	 * Page of pinned threads now shown, cycled by the "换一换" button.
	 */
	private int topPage = 1;// 置顶帖子当前实现是循环获取
	/**
	 * Total number of pinned threads as a string, set from the first top-thread response that has
	 * items.
	 */
	private String thread_count;
	private TextView forum_post_btn;
	ForumAll Fall = null;
	private TextView f_all_count;
	private TextView f_essence_recommend;
	private ImageView f_all_image;
	private TextView f_all_title;
	private TextView f_all_content;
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
		// Runs both page-1 fetches and then clears the flag, so one request for a refresh causes
		// only one reload.
		if(CommonConstants.FORUM_IS_REFRESH == 1){
			showPostEssence(1);
			showPostAllEssence(1);
			CommonConstants.FORUM_IS_REFRESH = 0;
		}
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		newsLayout = inflater.inflate(R.layout.fourm_post_essence_fragment,
				container, false);
		fourm_post_essence_fragment_l = (PullToRefreshListView) newsLayout
				.findViewById(R.id.fourm_post_essence_fragment_l);
		// Each fetch's handler or error path closes this dialog once a result or failure arrives.
		ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
		// BOTH enables pull-down refresh at the top and pull-up loading at the bottom.
		fourm_post_essence_fragment_l.setMode(PullToRefreshBase.Mode.BOTH);
		allListview = fourm_post_essence_fragment_l.getRefreshableView();
		AFAdapter = new ForumEssenceFragmentAdapter(getActivity());
		allListview.setDivider(getResources().getDrawable(R.color.bottomline));
		allListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
		allListview.setFocusable(false);
		allListview.setFadingEdgeLength(0);
		// The adapter gets the current list before it is attached; handlers later pass in any new
		// list, because the list field can be replaced.
		AFAdapter.updateList(allList);
		allListview.setAdapter(AFAdapter);

		forum_post_listview = (LinearLayout) View.inflate(getActivity(), R.layout.forum_post_listview, null);
		// Added as a header view, this layout takes a row position, so clicks on featured rows are
		// shifted by it.
		allListview.addHeaderView(forum_post_listview);
		forum_post_top_listview = (ListView) forum_post_listview
				.findViewById(R.id.forum_post_listview);
		forum_top = (LinearLayout) forum_post_listview
				.findViewById(R.id.forum_top);
		forum_post_top_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(ForumPostEssenceFragment.this.getActivity(),ForumTopicActivity.class);
						// Positions map straight onto allList1 because the pinned-thread ListView
						// has no header rows.
						intent.putExtra("Thread_id", allList1.get(position).getTid());
						startActivity(intent);
					}
				});

		forum_post_btn = (TextView) forum_post_listview
				.findViewById(R.id.forum_post_btn);
		forum_post_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example with thread_count "8" and three threads per page: a topPage of 1 becomes
				// 2 (8 > 3), 2 becomes 3 (8 > 6), and 3 goes back to 1 (8 <= 9). A total of 3 or
				// fewer shows the "no more" prompt.
				int totalpage = Integer.valueOf(thread_count);
				if (totalpage <= 3) {
					Tools.showPrompt("暂无更多置顶帖", 1);
				} else {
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

		// Must run before the fetches below, because they read Fall.
		init();
		showPostEssence(1);
		showPostAllEssence(topPage);
		return newsLayout;
	}

	private void init() {
		// Fall comes from the activity's intent extras, so this fragment depends on its host
		// having put a "forumAll" Serializable there.
		Fall = (ForumAll) getActivity().getIntent().getExtras()
				.getSerializable("forumAll");
		TextView f_all_content = (TextView) forum_post_listview
				.findViewById(R.id.f_all_content);
		f_all_content.setText(Fall.getDescription());
		TextView f_all_title = (TextView) forum_post_listview
				.findViewById(R.id.f_all_topic);
		f_all_title.setText("话题：" + Fall.getThreads());
		f_all_count = (TextView) forum_post_listview
				.findViewById(R.id.f_all_count);
		f_essence_recommend = (TextView) forum_post_listview
				.findViewById(R.id.f_top_recommend);
		// A null value, an empty value or the literal text "null" each show a count of 0.
		if (Fall.getToday_posts() == null
				|| Fall.getToday_posts().equals("null")
				|| Fall.getToday_posts().length() == 0) {
			f_all_count.setText("今日：0");
		} else {
			f_all_count.setText("今日：" + Fall.getToday_posts());
		}

		f_all_title = (TextView) forum_post_listview
				.findViewById(R.id.f_all_title);
		f_all_title.setText(Fall.getTitle());
		f_all_image = (ImageView) forum_post_listview
				.findViewById(R.id.f_all_image);

		ImageUtils.loadImage(Tools.getTopicPhotoOption(), f_all_image,
				Fall.getIcon(), null);

		fourm_post_essence_fragment_l
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Puts the pull-to-refresh wording on the header before the reload.
						isUpOrDown(mIsUp);
						fourm_post_essence_fragment_l.postDelayed(
								new Runnable() {
									@Override
									public void run() {
										// Page 1 with an empty list makes the handler below
										// replace the list rather than append to it.
										page = 1;
										allList.clear();
										showPostEssence(page);
									}
								}, 1500);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isUpOrDown(mIsUp);
						fourm_post_essence_fragment_l.postDelayed(
								new Runnable() {
									@Override
									public void run() {
										// page is still 1 only if no featured page has loaded
										// since the last reset, so there is nothing to page from.
										if (page == 1) {
											fourm_post_essence_fragment_l
													.onRefreshComplete();
										} else {
											if (hotTotalCount != null
													&& hotCurrentPage != null
													&& hotTotalCount.length() != 0
													&& hotCurrentPage.length() != 0
													&& !hotTotalCount.equals("null")
													&& !hotCurrentPage.equals("null")) {
												int totleCount = Integer
														.valueOf(hotTotalCount);
												int currentPage = Integer
														.valueOf(hotCurrentPage);
												// Uses 10 threads per page. Example: a total of "25"
												// at page "2" gives 25 > 20, so page 3 is requested.
												// A total of "30" at page "3" gives 30 > 30, which
												// is false, so the last-page prompt shows.
												if (totleCount > currentPage * 10) {
													page = currentPage + 1;
													showPostEssence(page);
												} else {
													fourm_post_essence_fragment_l
															.onRefreshComplete();
													Tools.showPrompt(
															"已是最后一页了", 1);
												}
											} else {
												fourm_post_essence_fragment_l
														.onRefreshComplete();
											}
										}
									}
								}, 1500);
					}
				});

		fourm_post_essence_fragment_l
				.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						// The direction is found by comparing first-visible positions between
						// scroll-state changes. Equal positions keep the previous direction.
						if (view.getId() == allListview.getId()) {
							final int currentFirstVisibleItem = allListview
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
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// Applies the labels again on every scroll callback, so they follow the
						// latest direction.
						isUpOrDown(mIsUp);
					}
				});

		fourm_post_essence_fragment_l.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener(){
				@Override
				public void onLastItemVisible() {
					// Reaching the last row switches the labels to the load-more wording on the
					// next isUpOrDown call.
					mIsUp = true;
				}
		});

		allListview	.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The bounds check skips clicks on the two header rows and any position
						// past the loaded threads.
						if (position >= 2 && position - 2 < allList.size()) {
							Intent intent = new Intent(ForumPostEssenceFragment.this.getActivity(),ForumTopicActivity.class);
							// offset by the pull-to-refresh header and the forum header view
							intent.putExtra("Thread_id", allList.get(position - 2).getTid());
							ForumPostEssenceFragment.this.startActivity(intent);
						}
					}
				});
	}

	/**
	 * Sets the pull labels: true gives the footer the load-more wording, false gives the header
	 * the refresh wording.
	 */
	public void isUpOrDown(boolean isRefresh) {
		if (isRefresh) {
			fourm_post_essence_fragment_l.getLoadingLayoutProxy(false, true)
					.setRefreshingLabel("正在加载");
			fourm_post_essence_fragment_l.getLoadingLayoutProxy(false, true)
					.setPullLabel("上拉加载更多");
			fourm_post_essence_fragment_l.getLoadingLayoutProxy(false, true)
					.setReleaseLabel("释放开始加载");
		} else {
			fourm_post_essence_fragment_l.getLoadingLayoutProxy(true, false)
					.setRefreshingLabel("正在刷新");
			fourm_post_essence_fragment_l.getLoadingLayoutProxy(true, false).setPullLabel(
					"下拉刷新");
			fourm_post_essence_fragment_l.getLoadingLayoutProxy(true, false)
					.setReleaseLabel("释放开始刷新");
		}
	}

	public void showPostEssence(final int pages) {// 精华
		// The Handler uses the main looper, so its callback can change views and the shared lists
		// without extra synchronisation.
		HttpForumEssenceFragmentTask ItemsTask = new HttpForumEssenceFragmentTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ProgressDialogUtil.getInstance().stopLoad();
				HttpForumEssenceFragmentTask data = (HttpForumEssenceFragmentTask) msg.obj;
				// isDataExist results: -1 means no data, 0 means success, and any other value is
				// shown as a network error.
				switch (data.isDataExist()) {
				case -1:
					Tools.showPrompt("暂无数据", 1);
					fourm_post_essence_fragment_l.onRefreshComplete();
					break;
				case 0:
					if(pages == 1){
						// Page 1 replaces the list with the response's list; later pages append to
						// the current list.
						allList.clear();
						allList = data.getAllMember();
					}else{
						allList.addAll(data.getAllMember());
					}
					try {
						hotTotalCount = data.getThread_count();
						hotCurrentPage = data.getCurrentPage();
					}catch (Exception e) {}
					// Takes the server's current page when it is given, and the increment below
					// then makes page the next page to ask for. Example: current page "2" leaves
					// page at 3.
					if(hotCurrentPage.length() != 0 && !hotCurrentPage.equals("null")){
						page = Integer.valueOf(hotCurrentPage);
					}
					// The adapter must get the list again because a page-1 response replaced
					// allList with a different object.
					AFAdapter.updateList(allList);
					AFAdapter.notifyDataSetChanged();
					fourm_post_essence_fragment_l.onRefreshComplete();
					page++;
					break;
				default:
					Tools.showPrompt("网络异常", 1);
					fourm_post_essence_fragment_l.onRefreshComplete();
					break;
				}
			}}, 2);
		// If sending fails, the refresh spinner is ended and the loading dialog is closed, since
		// no handler callback will come.
		try {
			ItemsTask.sendRequest("shequ/data-getForumThreads.html", 2, 
					  new String[]{"city_id","forum_code","page","is_jinghua","channel"}, 
					  new Object[]{FileManagement.getCurrCity().getCityid(),
								   Fall.getCode(),
								   pages,
								   1,
								   2}, 
					  null);
		} catch (HttpException e) {
			e.printStackTrace();
			Tools.showPrompt("网络异常", 1);
			fourm_post_essence_fragment_l.onRefreshComplete();
			ProgressDialogUtil.getInstance().stopLoad();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Tools.showPrompt("网络异常", 1);
			fourm_post_essence_fragment_l.onRefreshComplete();
			ProgressDialogUtil.getInstance().stopLoad();
		} catch (BaseException e) {
			e.printStackTrace();
			Tools.showPrompt("网络异常", 1);
			fourm_post_essence_fragment_l.onRefreshComplete();
			ProgressDialogUtil.getInstance().stopLoad();
		}
	}

	public void showPostAllEssence(final int pages) {// 置顶
		// The success case replaces allList1 with the response and shows the pinned block only
		// when it has items; an empty result hides the block.
		HttpForumPostTopTask ItemsTask = new HttpForumPostTopTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ProgressDialogUtil.getInstance().stopLoad();
				HttpForumPostTopTask data = (HttpForumPostTopTask) msg.obj;
				switch (data.isDataExist()) {
				case -1:
					Tools.showPrompt("暂无数据", 1);
					break;
				case 0:
					allList1.clear();
					// The click listener reads allList1 by position, so it follows this new list
					// as well.
					allList1 = data.getAllMember();
					if(allList1.size() != 0){
						forum_top.setVisibility(View.VISIBLE);
						f_essence_recommend.setText("精品推荐");
						// Stored for the rotate button, whose page math depends on the limit of 3
						// sent below.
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
					Tools.showPrompt("网络异常", 1);
					break;
				}
			}	
		}, 2);
		// Errors here are only logged. The dialog and refresh spinner are left to the
		// featured-thread fetch that runs at the same time.
		try {
			ItemsTask.sendRequest("shequ/data-getForumThreads.html", 2, 
					  new String[]{"city_id","forum_code","page","is_top","limit","channel"}, 
					  new Object[]{FileManagement.getCurrCity().getCityid(),
								   Fall.getCode(),
								   pages,
								   1,
								   3,
								   2}, 
					  null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Required by the implemented interface; both lists use their own anonymous listeners, so this
	 * body stays empty.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
