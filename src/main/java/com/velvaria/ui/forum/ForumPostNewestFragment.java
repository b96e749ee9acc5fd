/*
 * Shows one forum's threads: a header with the forum's title, icon, description and counts, then a
 * block of three top threads with a button that cycles through them, then the newest threads
 * loaded page by page from the server. onCreateView builds the list and header. init reads the
 * forum from the hosting activity's intent and wires the listeners. showPostEssence and
 * showPostAllEssence then each send a request whose handler fills allList or allList1 and
 * refreshes the matching adapter. Pull-down reloads page 1, and pull-up asks for the next page
 * using the page numbers the last response returned. A static flag in CommonConstants makes
 * onResume reload both lists.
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
import com.velvaria.adapter.ForumNewestFragmentAdapter;
import com.velvaria.adapter.ForumPostTopAdapter;
import com.velvaria.constants.CommonConstants;
import com.velvaria.entity.ForumAll;
import com.velvaria.entity.ForumNewextThread;
import com.velvaria.entity.ForumTopicTopThread;
import com.velvaria.task.HttpForumNewestFragmentTask;
import com.velvaria.task.HttpForumPostTopTask;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * The listener interface it implements is not registered on either list; both lists use their own
 * anonymous listeners.
 */
public class ForumPostNewestFragment extends Fragment implements AdapterView.OnItemClickListener {

    View newsLayout;
    PullToRefreshListView fourm_post_newest_fragment_l;
    ForumNewestFragmentAdapter AFAdapter = null;
    /**
     * Next newest page to request. After each successful load it is set from the server's current
     * page and then incremented.
     */
    int page = 1;
    private boolean mIsUp = false;
    private int mLastFirstVisibleItem = 0;
    private LinearLayout forum_post_listview;
    private ListView forum_post_top_listview;
    private TextView f_all_count;
    private ImageView f_all_image;
    private TextView f_all_title;
    private TextView f_all_content;
    private ListView allListview;
    private TextView forum_post_btn;
    /**
     * Page number and total thread count from the last newest-thread response, kept as strings.
     * Blank or the text "null" means unknown.
     */
    private String hotCurrentPage = "";
    private String hotTotalCount = "";
    /**
     * Newest threads shown in the main list. A page-1 response replaces this list object, and
     * later pages append to it.
     */
    private ArrayList<ForumNewextThread> allList = new ArrayList<ForumNewextThread>();
    /**
     * Top threads shown in the header block, replaced whole by each response.
     */
    private ArrayList<ForumTopicTopThread> allList1 = new ArrayList<ForumTopicTopThread>();
    private ForumPostTopAdapter PTAdapter = null;
    /**
     * One-based page of the top-thread block, cycled by the header button.
     */
    private int topPage = 1;
    /**
     * Total top-thread count from the last top response, read by the button to decide whether to
     * advance or wrap.
     */
    private String thread_count;
    private LinearLayout forum_top;
    private TextView f_newest_recommend;
    /**
     * Forum being shown; its code is sent with both requests.
     */
    ForumAll Fall = null;

    public ForumAll getFall() {
        return Fall;
    }

    /**
     * init overwrites this from the intent extras when the view is created, so a value set before
     * then does not survive.
     */
    public void setFall(ForumAll fall) {
        this.Fall = fall;
    }

    @Override
    public void onResume() {
        // The flag is cleared after reloading, so later resumes do not reload unless something
        // sets it back to 1.
        if (CommonConstants.FORUM_IS_REFRESH == 1) {
            showPostEssence(1);
            showPostAllEssence(1);
            CommonConstants.FORUM_IS_REFRESH = 0;
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        newsLayout = inflater.inflate(R.layout.fourm_post_newest_fragment, container, false);
        fourm_post_newest_fragment_l = (PullToRefreshListView) newsLayout.findViewById(R.id.fourm_post_newest_fragment_l);
        // The loading dialog stays up until a response handler or a request error in
        // showPostEssence stops it.
        ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
        // BOTH enables pull-down refresh and pull-up load-more on the same list.
        fourm_post_newest_fragment_l.setMode(PullToRefreshBase.Mode.BOTH);
        allListview = fourm_post_newest_fragment_l.getRefreshableView();
        AFAdapter = new ForumNewestFragmentAdapter(getActivity());
        allListview.setDivider(getResources().getDrawable(R.color.bottomline));
        allListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        allListview.setFocusable(false);
        allListview.setFadingEdgeLength(0);
        // The adapter gets the still-empty list here; the response handler passes it the loaded
        // list later.
        AFAdapter.updateList(allList);
        allListview.setAdapter(AFAdapter);

        forum_post_listview = (LinearLayout) View.inflate(getActivity(), R.layout.forum_post_listview, null);
        // The forum header becomes the leading rows of the scrolling list, so the header and the
        // threads scroll together.
        allListview.addHeaderView(forum_post_listview);
        forum_post_top_listview = (ListView) forum_post_listview.findViewById(R.id.forum_post_listview);
        forum_top = (LinearLayout) forum_post_listview.findViewById(R.id.forum_top);
        forum_post_top_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(getActivity(), ForumTopicActivity.class);
                // Positions index allList1 directly, since this inner list has no header rows.
                intent.putExtra("Thread_id", allList1.get(arg2).getTid());
                startActivity(intent);
            }
        });
        forum_post_btn = (TextView) forum_post_listview.findViewById(R.id.forum_post_btn);
        forum_post_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Top threads come three to a page. With thread_count 7 and topPage 1, 7 is above
                // 3, so topPage becomes 2, then 3. At topPage 3, 7 is at most 9, so it wraps back
                // to 1. A count of 3 or fewer means a single page and shows a prompt instead.
                int totalpage = Integer.valueOf(thread_count);
                if (totalpage <= 3) {
                    Tools.showPrompt("暂无更多置顶帖", 1);

                } else {
                    if (totalpage <= topPage * 3) {
                        topPage = 1;
                    } else {
                        topPage = topPage + 1;
                    }
                    showPostAllEssence(topPage);
                }
            }
        });
        PTAdapter = new ForumPostTopAdapter(getActivity());
        PTAdapter.updateList(allList1);
        forum_post_top_listview.setAdapter(PTAdapter);
        // init must run before the requests because it assigns Fall, whose code both requests
        // send, and because it reads views from the header inflated above.
        init();
        showPostEssence(1);
        showPostAllEssence(topPage);
        return newsLayout;
    }

    private void init() {
        // The hosting activity must pass a serializable ForumAll under "forumAll"; every header
        // field and both requests depend on it.
        Fall = (ForumAll) getActivity().getIntent().getExtras().getSerializable("forumAll");
        f_all_content = (TextView) forum_post_listview.findViewById(R.id.f_all_content);
        f_all_content.setText(Fall.getDescription());
        TextView f_all_topic = (TextView) forum_post_listview.findViewById(R.id.f_all_topic);
        f_all_topic.setText("话题：" + Fall.getThreads());
        f_all_count = (TextView) forum_post_listview.findViewById(R.id.f_all_count);
        f_newest_recommend = (TextView) forum_post_listview.findViewById(R.id.f_top_recommend);
        // A missing, empty or literal "null" count is shown as zero.
        if (Fall.getToday_posts() == null || Fall.getToday_posts().equals("null") || Fall.getToday_posts().length() == 0) {
            f_all_count.setText("今日：0");
        } else {
            f_all_count.setText("今日：" + Fall.getToday_posts());
        }
        f_all_title = (TextView) forum_post_listview.findViewById(R.id.f_all_title);
        f_all_title.setText(Fall.getTitle());
        f_all_image = (ImageView) forum_post_listview.findViewById(R.id.f_all_image);
        ImageUtils.loadImage(Tools.getTopicPhotoOption(), f_all_image, Fall.getIcon(), null);
        fourm_post_newest_fragment_l.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Labels are refreshed to the current scroll direction before loading starts.
                isUpOrDown(mIsUp);
                // After 1500 ms the page counter resets, the list empties and page 1 is requested.
                // The handler then replaces the list with the response.
                fourm_post_newest_fragment_l.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        page = 1;
                        allList.clear();
                        showPostEssence(page);
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpOrDown(mIsUp);
                fourm_post_newest_fragment_l.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // page is still 1 only before any page has loaded, so nothing is requested
                        // and the spinner is just stopped.
                        if (page == 1) {
                            fourm_post_newest_fragment_l.onRefreshComplete();
                        } else {
                            if (hotTotalCount == null || hotCurrentPage == null || hotTotalCount.length() == 0 || hotCurrentPage.length() == 0
                                    || hotTotalCount.equals("null") || hotCurrentPage.equals("null")) {
                                fourm_post_newest_fragment_l.onRefreshComplete();
                            } else {
                                // Ten threads per page are assumed. With total 25 and current page
                                // 2, 25 exceeds 20, so page 3 is requested. At current page 3, 25
                                // does not exceed 30, so the last-page prompt shows instead.
                                int total = Integer.valueOf(hotTotalCount);
                                int cur = Integer.valueOf(hotCurrentPage);
                                if (total > cur * 10) {
                                    page = cur + 1;
                                    showPostEssence(page);
                                } else {
                                    fourm_post_newest_fragment_l.onRefreshComplete();
                                    Tools.showPrompt("已是最后一页了", 1);
                                }
                            }
                        }
                    }
                }, 1500);
            }
        });
        fourm_post_newest_fragment_l.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Direction comes from comparing the first visible position with the one saved at
                // the last state change. Equal positions leave mIsUp as it was.
                if (view.getId() == allListview.getId()) {
                    final int currentFirstVisibleItem = allListview.getFirstVisiblePosition();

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
        fourm_post_newest_fragment_l.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Reaching the end of the list makes the next scroll callback set the load-more
                // labels.
                mIsUp = true;

            }
        });
        allListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(getActivity(), ForumTopicActivity.class);
		        // The allList index is the list position minus 2, so position 2 is the first
		        // thread. The forum header added in onCreateView is among the leading rows.
		        intent.putExtra("Thread_id", allList.get(arg2-2).getTid());
		        startActivity(intent);
            }
        });
    }

    /**
     * true sets the pull-up (end) loading labels and false sets the pull-down (start) labels. The
     * other end keeps the labels it already has.
     */
    public void isUpOrDown(boolean isRefresh) {
        if (isRefresh) {
            fourm_post_newest_fragment_l.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            fourm_post_newest_fragment_l.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            fourm_post_newest_fragment_l.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            fourm_post_newest_fragment_l.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            fourm_post_newest_fragment_l.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            fourm_post_newest_fragment_l.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        }
    }

    public void showPostEssence(final int pages) {
        // The handler is bound to the main looper, so list and adapter updates run on the UI
        // thread. msg.obj carries the finished task with its parsed data.
        HttpForumNewestFragmentTask ItemsTask = new HttpForumNewestFragmentTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                HttpForumNewestFragmentTask data = (HttpForumNewestFragmentTask) msg.obj;

                // isDataExist gives -1 for no data, 0 for success and any other value for a
                // failure. Every branch stops the pull-to-refresh spinner.
                switch (data.isDataExist()) {
                    case -1:
                        Tools.showPrompt("暂无数据", 1);
                        fourm_post_newest_fragment_l.onRefreshComplete();
                        break;
                    case 0:
                        if (pages == 1) {
                            allList.clear();
                            // Page 1 swaps in the response list rather than copying it, so allList
                            // now refers to the task's list.
                            allList = data.getAllMember();
                        } else {
                            allList.addAll(data.getAllMember());
                        }
                        try {
                            hotTotalCount = data.getThread_count();
                            hotCurrentPage = data.getCurrentPage();
                        } catch (Exception e) {

                        }

                        // When the response gives a page number, the counter is set to it before
                        // the increment below, so a current page of 2 leaves page at 3.
                        if (hotCurrentPage == null || hotCurrentPage.length() == 0 || hotCurrentPage.equals("null")) {
                        } else {
                            ForumPostNewestFragment.this.page = Integer.valueOf(hotCurrentPage);
                        }
                        AFAdapter.updateList(allList);
                        AFAdapter.notifyDataSetChanged();
                        fourm_post_newest_fragment_l.onRefreshComplete();
                        page++;
                        break;
                    default:
                        Tools.showPrompt("网络异常", 1);
                        fourm_post_newest_fragment_l.onRefreshComplete();
                        break;
                }
            }
        }, 2);
        try {
            // Request errors end the spinner and the loading dialog here, because no handler
            // message will arrive to do it.
            ItemsTask.sendRequest("shequ/data-getForumThreads.html", 2,
					new String[] { "city_id", "forum_code", "page", "is_newest", "channel" }, new Object[] {
							FileManagement.getCurrCity().getCityid(), Fall.getCode(), pages, 1, 2 }, null);
        } catch (HttpException e) {
            e.printStackTrace();
            Tools.showPrompt("网络异常", 1);
            fourm_post_newest_fragment_l.onRefreshComplete();
            ProgressDialogUtil.getInstance().stopLoad();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Tools.showPrompt("网络异常", 1);
            fourm_post_newest_fragment_l.onRefreshComplete();
            ProgressDialogUtil.getInstance().stopLoad();
        } catch (BaseException e) {
            e.printStackTrace();
            Tools.showPrompt("网络异常", 1);
            fourm_post_newest_fragment_l.onRefreshComplete();
            ProgressDialogUtil.getInstance().stopLoad();
        }

    }

    public void showPostAllEssence(final int pages) {
        // Uses the same main-looper handler pattern as showPostEssence, but feeds the top-thread
        // block in the header.
        HttpForumPostTopTask ItemsTask = new HttpForumPostTopTask(new Handler(Looper.getMainLooper()) {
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
                        allList1 = data.getAllMember();
                        // An empty response hides the whole top block. A non-empty one shows it
                        // and records the total count for the button.
                        if (allList1.size() != 0) {
                            forum_top.setVisibility(View.VISIBLE);
                            f_newest_recommend.setText("精品推荐");
                            thread_count = data.getThread_count();
                            forum_post_btn.setVisibility(View.VISIBLE);
                            forum_post_btn.setText("换一换");
                            PTAdapter.updateList(allList1);
                            PTAdapter.notifyDataSetChanged();
                        } else {
                            forum_top.setVisibility(View.GONE);
                        }

                        break;
                    default:
                        Tools.showPrompt("网络异常", 1);
                        break;
                }
            }
        }, 2);
        try {
            // limit 3 matches the three-per-page arithmetic in the header button. Errors from this
            // request are only logged, with no prompt and no spinner to stop.
            ItemsTask.sendRequest("shequ/data-getForumThreads.html", 2,
					new String[] { "city_id", "forum_code", "page", "is_top", "limit", "channel" }, new Object[] {
							FileManagement.getCurrCity().getCityid(), Fall.getCode(), pages, 1, 3, 2 }, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
