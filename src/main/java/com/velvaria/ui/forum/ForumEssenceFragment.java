/*
 * Shows one forum's threads in a paged list, with pinned threads first, for the forum placed in
 * the host activity's intent under "forumAll". onCreateView requests the pinned threads, and that
 * response's handler then requests the first page of non-pinned threads. The second handler builds
 * the adapter from both lists. loadMore raises page and calls showPostAll again while totalCount
 * exceeds allList.size(), and revertLoadMore steps page back when such a request fails. The
 * handlers, the adapter and the click listener all share topList, allList, the two member lists,
 * page and totalCount.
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
import com.velvaria.utils.LogUtil;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.PTRecycleView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the PTRecycleView as its load-more listener in onCreateView, so reaching the end
 * of the list calls loadMore here.
 */
public class ForumEssenceFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PTRecycleView.PTLoadMoreListener {


    private SwipeRefreshLayout mSwipeLayout;
    private PTRecycleView mRecyclerView;
    private StaggeredGridLayoutManager mLayoutManager;
    private LinearLayoutManager mLayoutManagers;
    private RecyclerViewAdapter mAdapter;
    private RelativeLayout noDateLayout;

    /**
     * Total non-pinned thread count from the response's thread_count. loadMore compares it with
     * allList.size() to decide whether another page exists. It stays 0 until a response carries a
     * non-empty thread_count.
     */
    private int totalCount;
    /**
     * Page size, sent as the limit parameter of every non-pinned request.
     */
    private final String limit = "20";
    /**
     * 1-based page of non-pinned threads last requested. loadMore raises it before sending, and
     * revertLoadMore lowers it again when that request fails.
     */
    private int page = 1;

    /**
     * Members returned with the non-pinned pages. They are replaced on page 1 and appended to on
     * later pages, in step with allList.
     */
    ArrayList<ForumMember> forumMembers = new ArrayList<ForumMember>();
    List<Integer> datas = new ArrayList<Integer>();

    ArrayList<String> headDatas = new ArrayList<String>();
    int lastVisibleItem = 0;

    List<String> mDatas = new ArrayList<String>();
    /**
     * Forum whose threads are listed, read from the activity intent in onCreateView. Its code is
     * sent as forum_code in both requests.
     */
    private HomeForumEntity.ForumsBean Fall = null;
    /**
     * Pinned threads. They fill the first topList.size() rows of the list, ahead of every
     * non-pinned row.
     */
    private ArrayList<ForumAllThread> topList = new ArrayList<ForumAllThread>();
    /**
     * Non-pinned threads of every page loaded so far. A row's position minus topList.size() is its
     * index here.
     */
    private ArrayList<ForumAllThread> allList = new ArrayList<ForumAllThread>();
    /**
     * Members returned with the pinned threads, handed to the adapter beside topList.
     */
    ArrayList<ForumMember> forumTopMembers = new ArrayList<ForumMember>();

    /**
     * Takes no arguments. The forum is read later from the host activity's intent, not from
     * fragment arguments.
     */
    public static ForumEssenceFragment newInstance() {

        ForumEssenceFragment instanc = new ForumEssenceFragment();

        return instanc;

    }

    public ForumEssenceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_one, container, false);
        noDateLayout = (RelativeLayout) view.findViewById(R.id.no_date);
        // The activity's extras must be present and hold a ForumsBean under "forumAll", because
        // both requests read Fall.getCode().
        Fall = (HomeForumEntity.ForumsBean) getActivity().getIntent().getExtras().getSerializable("forumAll");
        mRecyclerView = (PTRecycleView) view.findViewById(R.id.recycleview);
        mRecyclerView.setLoadMoreListener(this);
        // Only the pinned list is requested here. The non-pinned request starts from its
        // handler, so topList is already set when the adapter is built.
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
        // Waits 3000 ms on a Handler before checking whether more rows exist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // More pages remain while fewer threads are held than the server total. For
                // example, with totalCount 45 and 20 loaded it asks for page 2, then page 3 at 40
                // loaded. At 45 loaded it takes the else branch.
                if (totalCount > allList.size()) {
                    page++;
                    showPostAll();
                } else {
                    // Nothing left to fetch: the adapter's load-more state is ended with code 4,
                    // and its load-more flag is cleared.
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

        // The handler runs on the main looper, so the response updates views and the shared lists
        // on the UI thread.
        HttpForumAllFragmentTask ItemsTask = new HttpForumAllFragmentTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The progress dialog is stopped whatever the result code is.
                ProgressDialogUtil.getInstance().stopLoad();
                HttpForumAllFragmentTask data = (HttpForumAllFragmentTask) msg.obj;
                // 0 (success) and -1 (no pinned threads) both go on to load the non-pinned list.
                // Any other value shows the network-error prompt.
                switch (data.isDataExist()) {
                    case 0:
                        if (ValidateUtil.isNotEmptyCollection(topList)) {
                            topList.clear();
                        }
                        // The response's list replaces topList outright, so pinned threads from an
                        // earlier response are not kept.
                        topList = data.getAllMember();
                        forumTopMembers = data.getForumMembers();
                        showPostAll();
                        break;
                    // With -1, topList keeps its current contents, which are empty on first load,
                    // so the list shows no pinned rows.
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
            // Pinned request: is_top "1" and is_jinghua "1", with no limit or page, for the
            // current city and this forum. An exception here is only printed, so no non-pinned
            // request follows it.
            ItemsTask.sendRequest("shequ/data-getForumThreads.html",
                    2,
                    new String[]{"city_id", "forum_code", "is_top", "is_jinghua"},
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

        // One handler serves the first page and every later page, and page tells them apart.
        HttpForumAllFragmentTask ItemsTask = new HttpForumAllFragmentTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                HttpForumAllFragmentTask data = (HttpForumAllFragmentTask) msg.obj;
                switch (data.isDataExist()) {
                    case 0:

                        // A missing thread_count leaves totalCount at its previous value, which is
                        // 0 on first load, so loadMore then ends loading.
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
                        // Page 1 swaps in the response's lists; the adapter is built from them
                        // further down.
                        if (page == 1) {
                            allList = data.getAllMember();
                            forumMembers = data.getForumMembers();

                        } else {
                            // Later pages append to the held lists, pass allList to the existing
                            // adapter, then end its load-more state with code 3.
                            forumMembers.addAll(data.getForumMembers());
                            allList.addAll(data.getAllMember());
                            mAdapter.setAllLists(allList);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.finishLoad(3);
                        }

                        // The adapter and click listener are created only for page 1 and only when
                        // it returned threads. An empty first page leaves just the empty view.
                        if (ValidateUtil.isNotEmptyCollection(allList)) {
                            if (page == 1) {
                                mRecyclerView.init(getContext());
                                // The adapter receives both thread lists and both member lists.
                                // Load-more is enabled, and the adapter is given the recycler view
                                // before being attached to it.
                                mAdapter = new RecyclerViewAdapter(getContext(), allList, R.layout.swipe_v_item, topList, forumMembers, forumTopMembers);
                                mAdapter.setCanLoadMore(true);
                                mAdapter.setPTRecyclerView(mRecyclerView);
                                mRecyclerView.setRecyclerAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRVItemClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        LogUtil.i("Mposition", "====>" + position);
                                        LogUtil.i("Mposition", "==topList==>" + topList.size());
                                        LogUtil.i("Mposition", "==allList==>" + allList.size());
                                        // The event is logged on each click before the position
                                        // check, so a click that opens nothing still logs it.
                                        AnalyticsUtil.onEvent(getActivity(), "forum_home_hot_thread_enter");
                                        Intent intent = new Intent(getActivity(), ForumTopicActivity.class);
                                        // Positions run pinned first, then non-pinned. With 2
                                        // pinned threads, position 1 opens topList.get(1) and
                                        // position 5 opens allList.get(3). A position past both
                                        // lists opens nothing.
                                        if (position < topList.size()) {
                                            // The chosen thread's tid goes to ForumTopicActivity
                                            // as the "Thread_id" extra.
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
                    // -1 shows the no-data prompt and leaves page and the lists unchanged.
                    case -1:
                        Tools.showPrompt("暂无数据", 1);
                        break;
                    default:
                        // Any other code counts as a failed request, so page is rolled back before
                        // the network-error prompt.
                        revertLoadMore();
                        Tools.showPrompt("网络异常", 1);
                        break;
                }

            }
        }, 2);
        try {
            // Non-pinned request: is_top "0" and is_jinghua "1", plus the current page and limit,
            // so page 2 asks for rows 21 to 40.
            ItemsTask.sendRequest("shequ/data-getForumThreads.html",
                    2,
                    new String[]{"city_id", "forum_code", "is_top", "limit", "page", "is_jinghua"},
                    new Object[]{FileManagement.getCurrCity().
                            getCityid(), Fall.getCode(), "0", limit, page, "1"},
                    null);
        } catch (HttpException e) {
            e.printStackTrace();
            // A request that cannot be sent also rolls back page, so the next loadMore asks for
            // the same page again.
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
     * Undoes the page++ from loadMore after a failure and ends the adapter's load-more state with
     * code 2. Page 1 is left alone, because loadMore never requests it and the adapter may not
     * exist yet.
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
            // Header holders show the title of topList.get(position). Other rows use
            // SparseArrayViewHolder, with position minus topList.size() as the allList index. For
            // example, with 3 pinned threads, position 3 maps to allList index 0.
            if (myViewHolder instanceof HeaderViewHolder) {

                ((HeaderViewHolder) myViewHolder).setDesc(topList.get(position).getTitle());
                // Only the last pinned row gets setLine; with 3 pinned threads that is position 2.
                if (position == (topList.size() - 1)) {
                    ((HeaderViewHolder) myViewHolder).setLine();
                }
            } else if (myViewHolder instanceof SparseArrayViewHolder) {
                ((SparseArrayViewHolder) myViewHolder).setData(allList, (position - topList.size()), forumsMembers);

            }
        }
    }
}
