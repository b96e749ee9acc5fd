/*
 * Shows a paged list of forum threads for the current user id, fetched from
 * "shequ/data-myUp.html", inside a pull-to-refresh list. layout inflates the view and injects the
 * annotated fields, and eventDispose then wires the list, adapter and listeners and requests page
 * 1. personalMyThread sends each request, and its main-looper handler merges the rows into
 * personalPost, which both the adapter and item clicks read. The handler also records the paging
 * values that later pull-ups use. Pull-down reloads page 1. Pull-up requests the next page only
 * while the reported total exceeds ten rows per loaded page, and the scroll direction picks which
 * loading labels are shown.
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
 * 描述：我的关注页面
 */
public class PersonalModifyAttentionFragment extends BaseFragment {
    
    /**
     * Set by ViewUtils.inject in layout, so it is null until layout has run.
     */
    @ViewInject(R.id.presonal_attention_fragment_l)
    PullToRefreshListView presonal_attention_fragment_l;
    /**
     * The inner list taken from getRefreshableView in eventDispose; it holds the adapter and the
     * item click listener.
     */
    ListView myListview;

    PersonalModifyPostAdapter PMPAdapter = null;
    /**
     * Next page to request: 1 until a response arrives, then the server's current page plus one,
     * so a reply for page 2 leaves it at 3.
     */
    int page = 1;
    /**
     * Direction flag read by isUpOrDown: true when the first visible position grows or the last
     * item comes into view, false when the position shrinks.
     */
    private boolean mIsUp = false;
    /**
     * First visible position recorded at the last scroll-state change, compared with the new one
     * to tell the direction.
     */
    private int mLastFirstVisibleItem = 0;
    /**
     * Raw paging strings from the last successful response; they stay empty until one arrives, and
     * pull-up parses them.
     */
    private String hotCurrentPage = "";
    private String hotTotalCount = "";
    /**
     * Rows on screen; the adapter gets this field and item clicks index into it, and a page-1
     * response replaces it with the response's own list.
     */
    private ArrayList<PersonalPostData> personalPost = new ArrayList<PersonalPostData>();
    /**
     * Last response task delivered to the handler.
     */
    private HttpPersonalPostTask data;
    /**
     * Panel shown instead of the list when a successful response leaves personalPost empty.
     */
    @ViewInject(R.id.common_none_data_layout)
    LinearLayout replyPostNoneDataLayout;
    @ViewInject(R.id.common_none_data_context)
    TextView commonNoneDataContext;
    @Override
    public View layout(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.personal_modify_attention,
                null);
        // Injection must run here, before eventDispose reads any @ViewInject field.
        ViewUtils.inject(this,inflate);
        return inflate;
    }

    @Override
    public void eventDispose() {
        // The dialog is closed by the response handler or by the catch blocks in personalMyThread.
        ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
        // BOTH enables pull-down and pull-up, so both callbacks below can fire.
        presonal_attention_fragment_l.setMode(PullToRefreshBase.Mode.BOTH);

        myListview = presonal_attention_fragment_l.getRefreshableView();
        PMPAdapter = new PersonalModifyPostAdapter(getActivity());
        myListview.setDivider(getResources().getDrawable(R.color.bottomline));
        myListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        myListview.setFocusable(false);
        myListview.setFadingEdgeLength(0);
        // The adapter starts on the empty list and is pointed at each new list when responses
        // arrive.
        PMPAdapter.updateList(personalPost);
        myListview.setAdapter(PMPAdapter);

        // 加载内容
        personalMyThread(1);

        // Both callbacks wait 1500 ms on the list's view before acting.
        presonal_attention_fragment_l
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    /**
                     * 下拉刷新
                     */
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        isUpOrDown(mIsUp);
                        presonal_attention_fragment_l.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                    	// page is reset before the request, so a pull-up started
                                    	// before the reply sees page 1 and only closes its footer.
                                    	page = 1;
                                    	// Clearing empties the adapter's list until the reply; the
                                    	// handler clears again for page 1.
                                    	personalPost.clear();
                                    	personalMyThread(page);
                                    }
                                }, 1500);
                    }

                    /**
                     * 上拉加载更多
                     */
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        isUpOrDown(mIsUp);
                        presonal_attention_fragment_l.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // page is still 1 only before any reply or after a
                                        // pull-down, so no next page is computed from stale
                                        // counters.
                                        if (page == 1) {
                                            presonal_attention_fragment_l
                                                    .onRefreshComplete();
                                        } else {
                                            // Empty strings mean no successful response has set
                                            // the counters yet.
                                            if (hotTotalCount != null
                                                    && hotCurrentPage != null
                                                    && hotTotalCount.length() != 0 
                                                    && hotCurrentPage.length() != 0) {
                                                int totalAllCount;
                                                int currentPage;
                                                try {
                                                    totalAllCount = Integer
                                                            .valueOf(hotTotalCount);
                                                    currentPage = Integer
                                                            .valueOf(hotCurrentPage);
                                                } catch (NumberFormatException e) {
                                                    presonal_attention_fragment_l
                                                            .onRefreshComplete();
                                                    return;
                                                }
                                                // Ten rows per page are assumed. With total 25 and
                                                // current page 2, 25 > 20, so page 3 is requested.
                                                // With total 20 and current page 2, 20 > 20 fails
                                                // and the last-page toast shows.
                                                if (totalAllCount > currentPage * 10) {
                                                    // The next page comes from the server's current
                                                    // page, not from the page counter.
                                                    page = currentPage + 1;
                                                    personalMyThread(page);
                                                } else {
                                                    presonal_attention_fragment_l
                                                            .onRefreshComplete();
                                                    Tools.showPrompt(
                                                            "已是最后一页了", 1);
                                                }
                                            } else {
                                                presonal_attention_fragment_l
                                                        .onRefreshComplete();
                                            }
                                        }
                                    }
                                }, 1500);
                    }
                });

        presonal_attention_fragment_l
                .setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                            int scrollState) {
                        // Only scroll-state changes of the inner list update the direction.
                        if (view.getId() == myListview.getId()) {
                            final int currentFirstVisibleItem = myListview
                                    .getFirstVisiblePosition();
                            // A larger first visible position means the list moved toward its end,
                            // so the footer labels apply. Equal positions leave mIsUp unchanged.
                            if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                                mIsUp = true;
                                isUpOrDown(mIsUp);
                            } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                                mIsUp = false;
                                isUpOrDown(mIsUp);
                            }
                            // Stored only on state changes, so direction compares positions
                            // between gestures, not between frames.
                            mLastFirstVisibleItem = currentFirstVisibleItem;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view,
                            int firstVisibleItem, int visibleItemCount,
                            int totalItemCount) {
                        // Reapplies the labels on every scroll frame using the current flag.
                        isUpOrDown(mIsUp);
                    }
                });

        presonal_attention_fragment_l
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

                    @Override
                    public void onLastItemVisible() {
                        // Reaching the end counts as upward so the footer shows load-more wording.
                        mIsUp = true;
                    }
                });
        myListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
                Intent intent = new Intent(getActivity(),ForumTopicActivity.class);
                // Item positions run one ahead of personalPost indices, so position 1 opens the
                // first post's thread.
                intent.putExtra("Thread_id", personalPost.get(arg2 - 1).getTid());
                startActivity(intent);
            }
        });
    }

    /**
     * @param isRefresh
     *            true 正在加载 false 正在刷新
     */
    public void isUpOrDown(boolean isRefresh) {
        // Called from both pull callbacks and on every scroll event; each call rewrites only one
        // of the two layouts, and the other keeps its previous text.
        if (isRefresh) {
            // The footer gets the load-more wording and the header the refresh wording. The
            // direction flag picks which of them is set.
            presonal_attention_fragment_l.getLoadingLayoutProxy(false, true)
                    .setRefreshingLabel("正在加载");
            presonal_attention_fragment_l.getLoadingLayoutProxy(false, true).setPullLabel(
                    "上拉加载更多");
            presonal_attention_fragment_l.getLoadingLayoutProxy(false, true)
                    .setReleaseLabel("释放开始加载");
        } else {
            presonal_attention_fragment_l.getLoadingLayoutProxy(true, false)
                    .setRefreshingLabel("正在刷新");
            presonal_attention_fragment_l.getLoadingLayoutProxy(true, false).setPullLabel(
                    "下拉刷新");
            presonal_attention_fragment_l.getLoadingLayoutProxy(true, false)
                    .setReleaseLabel("释放开始刷新");
        }

    }

    @Override
    public void releaseMemory() {

    }
    
    
    /**
     * 我的论坛
     * 
     * @param pages
     */
    public void personalMyThread(final int pages) {

        // A main-looper handler makes handleMessage run on the UI thread, so it can touch the
        // views directly.
        HttpPersonalPostTask task = new HttpPersonalPostTask(
                new Handler(Looper.getMainLooper()) {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        ProgressDialogUtil.getInstance().stopLoad();
                        
                        // msg.obj is expected to be the task itself, carrying status, rows and
                        // paging strings.
                        data = (HttpPersonalPostTask) msg.obj;
                        /**根据返回的状态码确定流程*/
                        switch (data.isDataExist()) {
                        // With no data, a toast is shown and the pull ends; the list and the paging
                        // values stay as they were.
                        case -1:
                            Tools.showPrompt("暂无数据！",1);
                            presonal_attention_fragment_l.onRefreshComplete();
                            break;
                        // Success: rows are merged according to the page this request asked for.
                        case 0:
                            // pages is the value captured when the request was sent, not the
                            // current page counter.
                            if (pages == 1) {
                                personalPost.clear();
                                // Page 1 replaces the field with the response's list after
                                // clearing the old one; later pages append to whichever list the
                                // field then holds.
                                PersonalModifyAttentionFragment.this.personalPost = data
                                        .getPersonalPost();
                            } else {
                                PersonalModifyAttentionFragment.this.personalPost.addAll(data
                                        .getPersonalPost());
                            }

                            // Any exception here is swallowed, leaving the previous paging strings
                            // in place.
                            try {
                                hotTotalCount = data.getThread_count();//获取的总数据数量
                                hotCurrentPage = data.getCurrentPage();//获取的当前页码，判断是不是最后一页
                            } catch (Exception e) {
                            }
                            // A missing page and the text "null" are skipped so it never reaches Integer.valueOf; page
                            // then keeps its old value before the increment.
                            if (hotCurrentPage != null && hotCurrentPage.length() != 0
                                    && !hotCurrentPage.equals("null")) {
                                page = Integer.valueOf(hotCurrentPage);
                            }

                            // The field is passed again so the adapter follows a replaced list.
                            PMPAdapter
                                    .updateList(personalPost);
                            PMPAdapter.notifyDataSetChanged();
                            presonal_attention_fragment_l.onRefreshComplete();
                            // Runs after page was set from the server, so a reply for page 2
                            // leaves page at 3.
                            page = page+1;
                            // An empty result after success swaps the list for the no-data panel
                            // with its message; otherwise the list is shown again.
                            if (ValidateUtil.isNotEmptyCollection(personalPost)) {
                                replyPostNoneDataLayout.setVisibility(View.GONE);
                                presonal_attention_fragment_l.setVisibility(View.VISIBLE);
                            }else {
                                commonNoneDataContext.setText("没有更多的帖子");
                                replyPostNoneDataLayout.setVisibility(View.VISIBLE);
                                presonal_attention_fragment_l.setVisibility(View.GONE);
                            }
                            break;
                        // Any status other than -1 and 0 is treated as a network error.
                        default:
                            Tools.showPrompt("网络异常！",1);
                            presonal_attention_fragment_l.onRefreshComplete();
                            break;
                        }
                    }
                }, 2);
        try {
            // Sends the user id and the requested page; no list change happens until the handler
            // receives the reply.
            task.sendRequest("shequ/data-myUp.html", 2, new String[] {
                    "uid", "page" }, new Object[] {
                    CommonUtils.getUserId(), pages }, null);
        } catch (HttpException e) {
            e.printStackTrace();
            ProgressDialogUtil.getInstance().stopLoad();
            presonal_attention_fragment_l.onRefreshComplete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ProgressDialogUtil.getInstance().stopLoad();
            presonal_attention_fragment_l.onRefreshComplete();
        } catch (BaseException e) {
            e.printStackTrace();
            ProgressDialogUtil.getInstance().stopLoad();
            presonal_attention_fragment_l.onRefreshComplete();
        }
    }

}
