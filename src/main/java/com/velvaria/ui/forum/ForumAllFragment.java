/*
 * Fragment that lists one forum's threads for the current city in a PTRecycleView, using a paged
 * load. onCreateView reads the forum from the host activity's intent and starts the top-thread
 * request, whose main-thread handler then starts the page request through showPostAll. Page 1
 * builds the adapter, which holds the same top, thread and member lists as the fragment. Later
 * pages, started by loadMore after a delay, append to those lists in place and report success or
 * failure to the adapter's footer. The page field is advanced before each extra request and wound
 * back by revertLoadMore when the request fails.
 */
package com.velvaria.ui.forum;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import android.widget.Toast;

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
 * Top threads load first, and page 1 of the other threads loads once they succeed or report no
 * data. The adapter
 * is created from that first page.
 */
public class ForumAllFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PTRecycleView.PTLoadMoreListener {
    private RecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManagers;
    private StaggeredGridLayoutManager mLayoutManager;
     List<Integer> datas = new ArrayList<>();
    private PTRecycleView mRecyclerView;
    ArrayList<String> headDatas = new ArrayList<String>();
    int lastVisibleItem = 0;
    List<String> mDatas = new ArrayList<>();
    /**
     * The forum taken from the intent extra "forumAll"; its code is sent as forum_code in both
     * requests.
     */
    private HomeForumEntity.ForumsBean Fall = null;
    private ArrayList<ForumAllThread> topList = new ArrayList<>();
    private ArrayList<ForumAllThread> allList = new ArrayList<>();
    ArrayList<ForumMember> forumMembers=new ArrayList<>();
    ArrayList<ForumMember> forumTopMembers=new ArrayList<>();
    private RelativeLayout noDateLayout;
    /**
     * Thread total reported by the server, compared with the number of loaded threads to decide
     * whether another page exists.
     */
    private int totalCount;
    /**
     * Page number sent with the request, starting at 1; page 1 replaces the lists and builds the
     * adapter, while higher pages append to them.
     */
    private int page = 1;
    /**
     * Page size sent as the "limit" request parameter.
     */
    private final String limit = "20";

    /**
     * 刷新控件
     */
    private SwipeRefreshLayout mSwipeLayout;





    public static ForumAllFragment newInstance() {
        ForumAllFragment fragment = new ForumAllFragment();

        return fragment;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_fragment_one, container, false);
        noDateLayout = (RelativeLayout) view.findViewById(R.id.no_date);
        // Throws if the host activity's intent has no extras, so this fragment needs an activity
        // started with the "forumAll" serializable extra.
        Fall = (HomeForumEntity.ForumsBean) getActivity().getIntent().getExtras().getSerializable("forumAll");
        mRecyclerView = (PTRecycleView) view.findViewById(R.id.recycleview);
        // Registering before any request is sent means the view can already call loadMore, but
        // mAdapter stays null until page 1 returns data.
        mRecyclerView.setLoadMoreListener(this);
        showPostTop();

        return view;
    }

    @Override
    public void onRefresh() {

        // 此方法在UI线程中执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);

    }

    @Override
    public void loadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with totalCount 45 and 40 threads loaded, page goes from 2 to 3 and
                // another request is sent; at 45 of 45 the footer is told loading has finished.
                if (totalCount > allList.size()) {
                    page++;
                    showPostAll();
                } else {
                    mAdapter.finishLoad(BaseRecyclerViewAdapter.STATE_FINISH);
                    // Turning off load-more drops the footer row from getItemCount, and the notify
                    // call that follows makes the list re-read the new count.
                    mAdapter.setCanLoadMore(false);
                    mAdapter.notifyDataSetChanged();

                }
            }
        }, 3000);
    }

    //  置顶帖子列表
    public void showPostTop() {
        // A main-looper Handler, so the response is handled on the UI thread; msg.obj carries the
        // task itself, which is read back for the results.
        HttpForumAllFragmentTask ItemsTask = new HttpForumAllFragmentTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpForumAllFragmentTask data = (HttpForumAllFragmentTask) msg.obj;
                switch (data.isDataExist()) {
                    case -1:
                        // 无数据
                        showPostAll();
                        break;
                    case 0:
                        if (ValidateUtil.isNotEmptyCollection(topList)){
                            topList.clear();
                        }
                        // The lists are replaced by the response's lists rather than filled, so
                        // the adapter built later receives these new objects.
                        topList = data.getAllMember();
                        forumTopMembers=data.getForumMembers();
                        showPostAll();
                        break;
                    default:
                        // On any other result no page request is sent, so the list stays empty
                        // apart from this message.
                        Tools.showPrompt("网络异常",Toast.LENGTH_LONG);
                        break;
                }

            }
        }, 2);
        try {
            // Marks the request as top threads only, with is_top set to "1" and no paging
            // parameters; exceptions are only printed, so no page request follows them.
            ItemsTask.sendRequest( "shequ/data-getForumThreads.html",2,
                    new String[]{"city_id", "forum_code","is_top"},new Object[]{FileManagement.getCurrCity().getCityid()
                            , Fall.getCode(),"1"},null);

        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    public void showPostAll() {
        HttpForumAllFragmentTask ItemsTask = new HttpForumAllFragmentTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Closes the loading dialog before the result is looked at, so it closes for
                // no-data and error results as well.
                ProgressDialogUtil.getInstance().stopLoad();
                HttpForumAllFragmentTask data = (HttpForumAllFragmentTask) msg.obj;
                switch (data.isDataExist()) {
                    case -1:
                        // 无数据
                        Tools.showPrompt("暂无数据",Toast.LENGTH_LONG);
                        break;
                    case 0:
                        if (ValidateUtil.isNotEmptyString(data.getThread_count())){
                            // totalCount keeps its previous value when the response omits the
                            // count.
                            totalCount = Integer.parseInt(data.getThread_count());
                        }
                        // The empty-state layout is shown only when page 1 comes back empty; an
                        // empty later page keeps the existing list visible.
                        if(ValidateUtil.isNotEmptyCollection(data.getAllMember()) || page > 1){
                            noDateLayout.setVisibility(View.GONE);
                        }
                        else {
                            noDateLayout.setVisibility(View.VISIBLE);
                        }
                        if (page == 1) {
                            // On page 1 the old lists are cleared and then replaced by the
                            // response's lists, and the adapter built below takes these new
                            // objects.
                            allList.clear();
                            allList = data.getAllMember();
                            forumMembers.clear();
                            forumMembers=data.getForumMembers();
                        } else {
                            if(ValidateUtil.isNotEmptyCollection(data.getForumMembers())){
                                forumMembers.addAll(data.getForumMembers());
                            }
                            // After page 1, allList is the same object the adapter was built with,
                            // so addAll grows the adapter's data in place. finishLoad with success
                            // then resets the load state so the next scroll to the footer can
                            // trigger loadMore again.
                            allList.addAll(data.getAllMember());
                            mAdapter.setAllLists(allList);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.finishLoad(BaseRecyclerViewAdapter.STATE_SUCCESS);
                        }//  对recycleview 的初始化
                        // The adapter is created only from a non-empty first page. If page 1 is
                        // empty, mAdapter stays null and the later paging branches, which call it,
                        // are not reached through this path.
                        if (ValidateUtil.isNotEmptyCollection(allList)&&page==1) {
                            mRecyclerView.init(getContext());
                            mAdapter = new RecyclerViewAdapter(getContext(), allList, R.layout.swipe_v_item, topList,forumMembers,forumTopMembers);
                            mAdapter.setCanLoadMore(true);
                            mAdapter.setPTRecyclerView(mRecyclerView);
                            mRecyclerView.setRecyclerAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRVItemClickListener() {
                                @Override
                                public void onClick(View v, int position) {
                                    AnalyticsUtil.onEvent(getActivity(),"forum_home_hot_thread_enter");
                                    Intent intent = new Intent(getActivity(), ForumTopicActivity.class);
                                    // Example: with 2 top threads, position 1 opens topList[1] and
                                    // position 5 opens allList[3]; the footer position equals
                                    // topList plus allList sizes, fails the bounds check and opens
                                    // nothing.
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
                        break;
                    default:
                        // Runs before the message so a failed extra page is undone and the footer
                        // shows the retry text.
                        revertLoadMore();
                        Tools.showPrompt("网络异常",Toast.LENGTH_LONG);
                        break;
                }

            }
        }, 2);
        try {
            // Sends is_top "0" along with the page size and the current page number, which
            // loadMore has already advanced.
            ItemsTask.sendRequest( "shequ/data-getForumThreads.html",2,
                    new String[]{"city_id"
                            , "forum_code","is_top", "limit", "page"},new Object[]{FileManagement.getCurrCity().getCityid()
                            , Fall.getCode(),"0", limit, page},null);


        } catch (HttpException e) {
            e.printStackTrace();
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
     * Example: a failed request for page 3 sets page back to 2, so the next loadMore asks for page
     * 3 again; a failure on page 1 changes nothing because no adapter footer exists yet.
     */
    private void revertLoadMore() {
        if (page > 1) {
            page--;
            mAdapter.finishLoad(BaseRecyclerViewAdapter.STATE_FAILURE);
        }
    }

    /**
     * Inside this inner class, topList and allList refer to the fragment's fields, while
     * forumsMembers is the base adapter's own public field.
     */
    private class RecyclerViewAdapter extends BaseRecyclerViewAdapter<java.lang.Object, MyRVViewHolder> {

        public RecyclerViewAdapter(Context context, ArrayList<ForumAllThread> list, int viewId, ArrayList<ForumAllThread> topList, ArrayList<ForumMember> forumsMembers, ArrayList<ForumMember>forumsTopMembers) {
            super(context, list, viewId, topList, forumsMembers,forumsTopMembers);
        }


        @Override
        protected void bindDataToItemView(MyRVViewHolder myViewHolder, int position) {
            // Header rows are indexed directly by position because top threads come first; the
            // last top row also gets setLine. Holders of any other class are not bound here.
            if (myViewHolder instanceof HeaderViewHolder) {
                if (ValidateUtil.isNotEmptyCollection(topList)){
                    ((HeaderViewHolder) myViewHolder).setDesc(topList.get(position).getTitle());
                    if (position==(topList.size()-1)){
                        ((HeaderViewHolder)myViewHolder).setLine();
                    }
                }

            } else if (myViewHolder instanceof SparseArrayViewHolder) {
                ((SparseArrayViewHolder) myViewHolder).setData(allList, position - topList.size(),forumsMembers);
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
