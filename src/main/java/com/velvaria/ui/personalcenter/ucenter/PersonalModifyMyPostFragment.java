/*
 * Shows the signed-in user's own forum topics as a paged pull-to-refresh list, fetched page by
 * page from the community endpoint for the current user id. `eventDispose` wires the list, adapter
 * and listeners, then loads page 1. `personalMyThread` sends each request, and its main-thread
 * handler merges results into `personalPost`. The handler also records the server's page and total
 * fields, and the pull-up listener reads those to decide whether another page exists. `page`,
 * `mIsUp`, `personalPost` and the two paging strings are shared state between the listeners and
 * the response handler.
 */
package com.velvaria.ui.personalcenter.ucenter;
import com.velvaria.utils.Tools;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.PersonalModifyPostAdapter;
import com.velvaria.entity.PersonalPostData;
import com.velvaria.task.HttpPersonalPostTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.forum.ForumTopicActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Fragment whose view is built by `layout` and whose behaviour is attached afterwards in
 * `eventDispose`, so the injected views must exist before `eventDispose` runs.
 */
public class PersonalModifyMyPostFragment extends BaseFragment {
    @ViewInject(R.id.presonal_post_fragment_l)
    PullToRefreshListView presonal_post_fragment_l;
    ListView myListview;
    PersonalModifyPostAdapter PMPAdapter = null;
    /**
     * Page the next pull-up will try; after a successful response it holds the server's current
     * page plus one, and it is 1 only before the first success or right after a pull-down reset.
     */
    int page = 1;
    /**
     * True when the user last moved toward the end of the list; it selects which loading layout
     * `isUpOrDown` relabels.
     */
    private boolean mIsUp = false;
    private int mLastFirstVisibleItem = 0;
    @ViewInject(R.id.common_none_data_layout)
    LinearLayout replyPostNoneDataLayout;
    @ViewInject(R.id.common_none_data_context)
    TextView commonNoneDataContext;
    /**
     * Raw paging strings copied from the last successful response; they may be empty or the text
     * "null", which the code checks before parsing.
     */
    private String hotCurrentPage = "";
    private String hotTotalCount = "";

    @Override
    public View layout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.personal_modify_reply_post, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void eventDispose() {
        // The loading dialog opened here is closed only in the response handler, whatever the
        // result code.
        ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
        // BOTH enables the header (pull down to reload) and the footer (pull up for the next
        // page).
        presonal_post_fragment_l.setMode(PullToRefreshBase.Mode.BOTH);
        myListview = presonal_post_fragment_l.getRefreshableView();
        PMPAdapter = new PersonalModifyPostAdapter(getActivity());
        myListview.setDivider(getResources().getDrawable(R.color.bottomline));//设置间隔线
        myListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        myListview.setFocusable(false);
        myListview.setFadingEdgeLength(0);
        // The adapter starts with the still-empty list, so the first real rows appear only when
        // the page-1 response calls `updateList` again.
        PMPAdapter.updateList(personalPost);
        myListview.setAdapter(PMPAdapter);
        personalMyThread(1);

        presonal_post_fragment_l.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The label text is reapplied for the current direction before the delayed reload
                // runs.
                isUpOrDown(mIsUp);
                // The 1500 ms delay keeps the refresh indicator visible before the request starts;
                // the reset and clear happen only when this runnable runs.
                presonal_post_fragment_l.postDelayed(new Runnable() {
                    public void run() {
                        page = 1;
                        personalPost.clear();
                        personalMyThread(page);
                    }
                }, 1500);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpOrDown(mIsUp);
                presonal_post_fragment_l.postDelayed(new Runnable() {
                    public void run() {
                        // `page` is still 1 only if no page has loaded successfully, so there is
                        // nothing to page from and the indicator is simply closed.
                        if (page == 1) {
                            presonal_post_fragment_l.onRefreshComplete();
                        } else {
                            // Both paging strings must be non-null, non-empty and not the literal
                            // "null" before `Integer.valueOf` is used on them.
                            if (hotTotalCount != null && hotCurrentPage != null && hotTotalCount.length() != 0 && hotCurrentPage.length() != 0 && !hotTotalCount.equals("null") && !hotCurrentPage.equals("null")) {
                                int totle = Integer.valueOf(hotTotalCount);
                                int curr = Integer.valueOf(hotCurrentPage);
                                // Pages hold 10 items here: with 25 topics and current page 2, 25
                                // > 20, so page 3 is requested; at current page 3, 25 > 30 fails
                                // and the last-page prompt is shown instead.
                                if (totle > curr * 10) {
                                    page = curr + 1;
                                    personalMyThread(page);
                                } else {
                                    presonal_post_fragment_l.onRefreshComplete();
                                    Tools.showPrompt("已是最后一页了", 1);
                                }
                            } else {
                                presonal_post_fragment_l.onRefreshComplete();
                            }
                        }
                    }
                }, 1500);
            }

        });

        presonal_post_fragment_l.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A change in the first visible position between scroll-state changes gives the
                // direction; an unchanged position leaves `mIsUp` as it was.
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
                // Labels are reapplied on every scroll callback so they match mIsUp.
                isUpOrDown(mIsUp);
            }


        });
        presonal_post_fragment_l.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last row counts as moving toward the end, so the footer labels are
                // used next.
                mIsUp = true;
            }
        });

        myListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ForumTopicActivity.class);
                // Position is reduced by one because PullToRefreshListView counts its own header
                // row as position 0 in the wrapped list.
                intent.putExtra("Thread_id", personalPost.get(position - 1).getTid());
                startActivity(intent);
            }
        });

    }

    /**
     * True relabels only the end (footer) loading layout; false relabels only the start (header)
     * layout.
     */
    public void isUpOrDown(boolean isRefresh) {
        if (isRefresh) {
            presonal_post_fragment_l.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            presonal_post_fragment_l.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            presonal_post_fragment_l.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            presonal_post_fragment_l.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            presonal_post_fragment_l.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            presonal_post_fragment_l.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        }

    }

    @Override
    public void releaseMemory() {

    }

    /**
     * Holds the task of the most recent response; it is replaced on every callback.
     */
    private HttpPersonalPostTask data;
    private ArrayList<PersonalPostData> personalPost = new ArrayList<PersonalPostData>();

    /**
     * Requests one page for the current user; `pages` decides in the handler whether the results
     * replace the list (1) or are appended to it (any other value).
     */
    public void personalMyThread(final int pages) {
        // The handler is bound to the main looper, so its view updates run on the UI thread
        // whichever thread delivers the message.
        HttpPersonalPostTask task = new HttpPersonalPostTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                data = (HttpPersonalPostTask) msg.obj;
                // Result codes as handled here: -1 means no data, 0 means success, and any other
                // value gets the network-error prompt; every branch closes the refresh indicator.
                switch (data.isDataExist()) {
                    case -1:
                        Tools.showPrompt("暂无数据！", 1);
                        presonal_post_fragment_l.onRefreshComplete();
                        break;
                    case 0:
                        if (pages == 1) {
                            personalPost.clear();
                            // On page 1 the field is pointed at the list returned by the task, and
                            // the `updateList` call below hands that new list to the adapter.
                            personalPost = data.getPersonalPost();
                        } else {
                            personalPost.addAll(data.getPersonalPost());
                        }
                        // A failure while reading the paging fields is ignored, so the previous
                        // values stay in place.
                        try {
                            hotTotalCount = data.getThread_count();
                            hotCurrentPage = data.getCurrentPage();
                        } catch (Exception e) {
                        }
                        // The server's page number takes priority over the local counter, so later
                        // pull-ups follow the server's paging.
                        if (hotCurrentPage.length() != 0 && !hotCurrentPage.equals("null")) {
                            page = Integer.valueOf(hotCurrentPage);
                        }
                        PMPAdapter.updateList(personalPost);
                        PMPAdapter.notifyDataSetChanged();
                        presonal_post_fragment_l.onRefreshComplete();
                        // Incremented after syncing, so with a current page of 2 the stored `page`
                        // becomes 3.
                        page++;
                        // An empty result hides the list and shows the shared no-data layout with
                        // its own message.
                        if (ValidateUtil.isNotEmptyCollection(personalPost)) {
                            replyPostNoneDataLayout.setVisibility(View.GONE);
                            presonal_post_fragment_l.setVisibility(View.VISIBLE);
                        } else {
                            commonNoneDataContext.setText("没有更多的话题");
                            replyPostNoneDataLayout.setVisibility(View.VISIBLE);
                            presonal_post_fragment_l.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        Tools.showPrompt("网络异常！", 1);
                        presonal_post_fragment_l.onRefreshComplete();
                        break;
                }
            }
        }, 2);

        // Request failures are only printed, so the loading dialog stays open and the refresh
        // indicator is not closed on this path.
        try {
            task.sendRequest("shequ/data-myThread.html", 2, new String[]{"uid", "page"}, new Object[]{CommonUtils.getUserId(), pages}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }


}
