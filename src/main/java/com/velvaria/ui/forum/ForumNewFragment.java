/*
 * Lists one forum's newest threads, pinned first and then non-pinned, for the forum in the host
 * activity's "forumAll" intent extra. onCreateView asks for the pinned threads, and their handler
 * then asks for page 1 of the non-pinned threads with is_newest set. That second handler creates
 * the adapter and the click listener from both lists. Scrolling to the end calls loadMore, which
 * fetches the next page while the server's thread_count exceeds the rows held. revertLoadMore
 * undoes the page step when a fetch fails. Both handlers, the adapter and the click listener read
 * and write the same list, page and count fields.
 */
package com.velvaria.ui.forum;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvaria.R;
import com.velvaria.entity.ForumAllThread;
import com.velvaria.entity.ForumMember;
import com.velvaria.entity.HomeForumEntity;
import com.velvaria.task.HttpForumAllFragmentTask;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.PTRecycleView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 最新栏目Fragment
 */
public class ForumNewFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, PTRecycleView.PTLoadMoreListener {


    private SwipeRefreshLayout mSwipeLayout;
    private PTRecycleView mRecyclerView;
    private StaggeredGridLayoutManager mLayoutManager;
    private LinearLayoutManager mLayoutManagers;
    private RecyclerViewAdapter mAdapter;
    private RelativeLayout noDateLayout;

    /**
     * Non-pinned total taken from thread_count; it stays at its last value, 0 at first, when a
     * response leaves thread_count empty.
     */
    private int totalCount;
    /**
     * Rows per page, sent as the limit parameter.
     */
    private final String limit = "20";

    /**
     * Members for the non-pinned rows, kept in step with allList: swapped on page 1 and extended
     * on later pages.
     */
    ArrayList<ForumMember> forumMembers = new ArrayList<ForumMember>();
    /**
     * Page of non-pinned threads most recently asked for, starting at 1. It is raised by loadMore
     * and lowered by revertLoadMore on failure.
     */
    private int page = 1;
    List<Integer> datas = new ArrayList<Integer>();

    ArrayList<String> headDatas = new ArrayList<String>();
    int lastVisibleItem = 0;

    List<String> mDatas = new ArrayList<String>();
    /**
     * Forum read from the intent in onCreateView; its code becomes forum_code in both requests.
     */
    private HomeForumEntity.ForumsBean Fall = null;
    /**
     * Pinned threads, shown in the first topList.size() rows.
     */
    private ArrayList<ForumAllThread> topList = new ArrayList<ForumAllThread>();
    /**
     * All non-pinned threads loaded so far. Row position minus topList.size() gives the index into
     * it.
     */
    private ArrayList<ForumAllThread> allList = new ArrayList<ForumAllThread>();
    /**
     * Members for the pinned rows. It starts null and is set only when the pinned response returns
     * 0.
     */
    ArrayList<ForumMember> forumTopMembers;

    /**
     * No fragment arguments are set; the forum comes from the host activity's intent.
     */
    public static ForumNewFragment newInstance() {

        ForumNewFragment instanc = new ForumNewFragment();

        return instanc;

    }

    public ForumNewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_one, container, false);
        noDateLayout = (RelativeLayout) view.findViewById(R.id.no_date);
        // The extras must exist and carry a ForumsBean under "forumAll", since Fall.getCode() is
        // read by both requests.
        Fall = (HomeForumEntity.ForumsBean) getActivity().getIntent().getExtras().getSerializable("forumAll");
        mRecyclerView = (PTRecycleView) view.findViewById(R.id.recycleview);
        // Makes this fragment the load-more callback of the PTRecycleView.
        mRecyclerView.setLoadMoreListener(this);
        // Only the pinned list is requested here. Its handler starts the non-pinned request, so
        // topList is set before the adapter is built from it.
        showPostTop();
        return view;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    @Override
    public void loadMore() {
        // The check runs 3000 ms later through Handler.postDelayed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Fetches the next page only while the rows held are fewer than the total. For
                // example, totalCount 30 with 20 held asks for page 2; once 30 are held, loading
                // ends.
                if (totalCount > allList.size()) {
                    page++;
                    showPostAll();
                } else {
                    // Ends the load-more state with code 4 and turns load-more off on the adapter.
                    mAdapter.finishLoad(4);
                    mAdapter.setCanLoadMore(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, 3000);
    }


    /**
     * 置顶栏目帖子
     */
    public void showPostTop() {

        // Main-looper handler, so the result is applied on the UI thread.
        HttpForumAllFragmentTask ItemsTask = new HttpForumAllFragmentTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is stopped before the result code is checked, so it closes on success
                // and failure alike.
                ProgressDialogUtil.getInstance().stopLoad();
                HttpForumAllFragmentTask data = (HttpForumAllFragmentTask) msg.obj;
                // 0 and -1 go on to request the non-pinned list; any other value shows the
                // network-error prompt.
                switch (data.isDataExist()) {
                    case 0:
                        if (ValidateUtil.isNotEmptyCollection(topList)) {
                            topList.clear();
                        }
                        // topList is replaced by the response's list rather than merged with it.
                        topList = data.getAllMember();
                        forumTopMembers = data.getForumMembers();
                        showPostAll();
                        break;
                    // No pinned threads: topList and forumTopMembers keep their current values and
                    // the non-pinned request still runs.
                    case -1:
                        showPostAll();
                        break;
                    default:
                        Tools.showPrompt("网络异常", 1);
                        break;
                }
            }
        }, 2);
        try {
            // Pinned request with is_top "1" and is_newest "1", and no limit or page. If it
            // throws, the exception is printed and nothing further is requested.
            ItemsTask.sendRequest("shequ/data-getForumThreads.html",
                    2,
                    new String[]{"city_id", "forum_code", "is_top", "is_newest"},
                    new Object[]{FileManagement.getCurrCity().getCityid(), Fall.getCode(), "1", "1"}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }


    }

    /**
     * 非置顶栏目帖子
     */
    public void showPostAll() {

        // Handles page 1 and every later page; page decides which branch runs.
        HttpForumAllFragmentTask ItemsTask = new HttpForumAllFragmentTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                HttpForumAllFragmentTask data = (HttpForumAllFragmentTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:

                        // totalCount changes only when thread_count is non-empty.
                        if (ValidateUtil.isNotEmptyString(data.getThread_count())) {
                            totalCount = Integer.parseInt(data.getThread_count());
                        }
                        // Empty-view visibility follows the rows of page 1; a later page keeps
                        // the threads already shown.
                        if (ValidateUtil.isNotEmptyCollection(data.getAllMember()) || page > 1) {
                            noDateLayout.setVisibility(View.GONE);
                        } else {
                            noDateLayout.setVisibility(View.VISIBLE);
                        }
                        if (page == 1) {
                            // Page 1 empties the lists held so far, then points the fields at the
                            // response's own lists.
                            forumMembers.clear();
                            forumMembers = data.getForumMembers();
                            allList.clear();
                            allList = data.getAllMember();
                        } else {
                            // On later pages, only non-empty parts of the response are appended.
                            // allList then goes to the existing adapter, whose load-more state
                            // ends with code 3.
                            if (data != null && ValidateUtil.isNotEmptyCollection(data.getForumMembers())) {
                                forumMembers.addAll(data.getForumMembers());
                            }
                            if (data != null && ValidateUtil.isNotEmptyCollection(data.getAllMember())) {
                                allList.addAll(data.getAllMember());
                            }
                            mAdapter.setAllLists(allList);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.finishLoad(3);
                        }

                        // The adapter is created only for a non-empty page 1, so an empty first
                        // page shows just the empty view.
                        if (ValidateUtil.isNotEmptyCollection(allList)) {
                            if (page == 1) {
                                mRecyclerView.init(getContext());
                                // The adapter gets both thread lists and both member lists;
                                // load-more is switched on and the recycler view is handed to it
                                // before it is attached.
                                mAdapter = new RecyclerViewAdapter(getContext(), allList, R.layout.swipe_v_item, topList, forumMembers, forumTopMembers);
                                mAdapter.setCanLoadMore(true);
                                mAdapter.setPTRecyclerView(mRecyclerView);
                                mRecyclerView.setRecyclerAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRVItemClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        // Logged on every click, before the position is checked.
                                        AnalyticsUtil.onEvent(getActivity(), "forum_home_hot_thread_enter");
                                        Intent intent = new Intent(
                                                getActivity(),
                                                ForumTopicActivity.class);
                                        // Pinned rows come first. With 2 pinned threads, position
                                        // 0 opens topList.get(0) and position 4 opens
                                        // allList.get(2); a position beyond both lists starts
                                        // nothing. The tid is passed as "Thread_id".
                                        if (position < topList.size()) {
                                            intent.putExtra("Thread_id", topList.get(position).getTid());
                                            startActivity(intent);
                                        } else if ((position - topList.size()) < allList.size()) {
                                            intent.putExtra("Thread_id", allList.get(position - topList.size()).getTid());
                                            startActivity(intent);
                                        }

                                    }
                                });

                            }
                        }
                        break;
                    // Shows the no-data prompt without touching page or the lists.
                    case -1:
                        Tools.showPrompt("暂无数据", 1);
                        break;
                    default:
                        // Failure codes step page back before the network-error prompt, so the
                        // same page is retried on the next loadMore.
                        revertLoadMore();
                        Tools.showPrompt("网络异常", 1);
                        break;
                }

            }
        }, 2);
        try {
            // Non-pinned request with is_top "0" and is_newest "1", plus page and limit; page 3
            // covers rows 41 to 60.
            ItemsTask.sendRequest("shequ/data-getForumThreads.html",
                    2,
                    new String[]{"city_id", "forum_code", "is_top", "limit", "page", "is_newest"},
                    new Object[]{FileManagement.getCurrCity().
                            getCityid(), Fall.getCode(), "0", limit, page, "1"},
                    null);
        } catch (HttpException e) {
            e.printStackTrace();
            // A send failure rolls page back just like a failed response does.
            revertLoadMore();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            revertLoadMore();
        } catch (BaseException e) {
            e.printStackTrace();
            revertLoadMore();
        }

    }

    /**
     * Reverses loadMore's page++ after a failure and ends the adapter's load-more state with code
     * 2. Page 1 is skipped because loadMore never requests it and the adapter may not be created
     * yet.
     */
    private void revertLoadMore() {
        if (page > 1) {
            page--;
            mAdapter.finishLoad(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //数据适配器
    private class RecyclerViewAdapter extends BaseRecyclerViewAdapter<Object, MyRVViewHolder> {
        public RecyclerViewAdapter(Context context, ArrayList<ForumAllThread> allList, int viewId, ArrayList<ForumAllThread> topList, ArrayList<ForumMember> forumMembers, ArrayList<ForumMember> forumTopMembers) {
            super(context, allList, viewId, topList, forumMembers, forumTopMembers);
        }

        @Override
        protected void bindDataToItemView(final MyRVViewHolder myViewHolder, final int position) {
            // A header row shows the title of topList.get(position). The final pinned row also
            // calls setLine, for example position 1 when there are 2 pinned threads.
            if (myViewHolder instanceof HeaderViewHolder) {

                ((HeaderViewHolder) myViewHolder).setDesc(topList.get(position).getTitle());
                if (position == (topList.size() - 1)) {
                    ((HeaderViewHolder) myViewHolder).setLine();
                }
            } else if (myViewHolder instanceof SparseArrayViewHolder) {
                // Keeps the allList index from going negative. With 2 pinned threads, position 3
                // binds allList index 1, while position 1 would give -1 and is skipped.
                if (position >= topList.size()) {
                    ((SparseArrayViewHolder) myViewHolder).setData(allList, (position - topList.size()), ForumNewFragment.this.forumMembers);
                }
            }
        }
    }

}
