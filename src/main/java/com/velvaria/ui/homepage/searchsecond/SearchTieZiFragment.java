/*
 * Shows paged forum-thread search results for a keyword in a pull-to-refresh list, and picks which
 * of three layouts the fragment displays. setParam supplies the keyword and the space/total flags,
 * onCreateView builds the views and chooses the returned layout, and eventDispose attaches the
 * adapter and loads page one if no data is held yet. getHotThreads posts the search request, and
 * its main-looper handler appends each page to hotData, which the list adapter reads directly.
 * Pulling up requests the next page until hotData reaches the server's total, while the scroll
 * listeners switch the header or footer labels to match the scroll direction.
 */
package com.velvaria.ui.homepage.searchsecond;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HotThreads;
import com.velvaria.entity.Photo;
import com.velvaria.task.HttpHotThreadsTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.forum.ForumTopicActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose list rows and page counter all read and write the shared hotData, totalHotelCount
 * and currentPageCount fields.
 */
@SuppressLint("NewApi")  
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SearchTieZiFragment extends BaseFragment {
    private PullToRefreshListView personal_center_tieziListview;
    private ListView tieziListview;
    private MybaseAdapter adapter;
    /**
     * Search type sent as the "type" request parameter, fixed at "0" here.
     */
    private String type="0";
    private final String layoutType = "1";
    /**
     * Search keyword sent as "kw", set through setParam.
     */
    private String kw;
    private String space;
    /**
     * Passed to the HttpHotThreadsTask constructor for every request this fragment makes.
     */
    private final int ISREFRESH_TYPE=1;
    /**
     * Every page received so far, appended in arrival order; the list adapter indexes it directly.
     */
    private ArrayList<HotThreads> hotData = new ArrayList<HotThreads>();
    private View newsLayout;
    String[] appsArr=null;
    /**
     * Total result count reported by the server; pull-up stops requesting pages once
     * hotData.size() reaches it.
     */
    private int totalHotelCount;
    /**
     * One-based page number sent as "page"; incremented before each next-page request.
     */
    public int currentPageCount=1;
    /**
     * True when the last scroll moved toward later items; chooses whether footer or header labels
     * are set.
     */
    private boolean mIsUp = false;
    private int mLastFirstVisibleItem = 0;
    private String total;

    public SearchTieZiFragment() {
        // Required empty public constructor
    }
    private View spaceLayout;
    private View spaceDataLayout;

    /**
     * Must run before onCreateView, because the layout choice there reads space and total, and
     * total is dereferenced whenever space is non-empty.
     */
    public void setParam(String kw,String space,String total) {
        this.kw = kw;
        this.space=space;
        this.total=total;
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public View layout(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void eventDispose() {
        // The adapter is created before any request so the response handler can call
        // notifyDataSetChanged on it.
        adapter = new MybaseAdapter();
        tieziListview.setAdapter(adapter);
        // If results survived a view rebuild they are shown again and only the loading dialog is
        // closed; otherwise the first page is fetched.
        if(ValidateUtil.isNotEmptyCollection(hotData)){
            ProgressDialogUtil.getInstance().stopLoad();
        }else{
            getHotThreads();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All three layouts are inflated each time, but only newsLayout holds the list that the
        // listeners below are attached to.
        newsLayout = inflater.inflate(R.layout.personal_center_hotel_fragment, null);
        spaceLayout=inflater.inflate(R.layout.search_second_space_layout,container,false);
        spaceDataLayout=inflater.inflate(R.layout.search_second_spacesearch_layout_,container,false);
        personal_center_tieziListview = (PullToRefreshListView) newsLayout.findViewById(R.id.fourm_post_all_fragment_l);
        // BOTH enables the pull-down header and the pull-up footer.
        personal_center_tieziListview.setMode(PullToRefreshBase.Mode.BOTH);
        tieziListview= personal_center_tieziListview.getRefreshableView();
        tieziListview.setDivider(getResources().getDrawable(R.color.bottomline));
        tieziListview.setDividerHeight(Utils.diptopx(getActivity(),0.1f));
        tieziListview.setFocusable(false);
        tieziListview.setFadingEdgeLength(0);
        personal_center_tieziListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpOrDown(mIsUp);
                // Pull-down does not reload anything; after 1500 ms both branches just end the
                // refresh animation.
                personal_center_tieziListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPageCount < 1) {
                            personal_center_tieziListview.onRefreshComplete();
                        } else {
                            personal_center_tieziListview.onRefreshComplete();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpOrDown(mIsUp);
                personal_center_tieziListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with 20 rows held and a total of 35, page 2 becomes page 3 and
                        // is requested. getHotThreads returns before the response arrives, so the
                        // animation ends while the request is still in flight.
                        if (hotData.size() < totalHotelCount) {
                            currentPageCount++;
                            getHotThreads();
                            personal_center_tieziListview.onRefreshComplete();
                        } else {
                            personal_center_tieziListview.onRefreshComplete();
                            Tools.showPrompt("已是最后一页了", Toast.LENGTH_LONG);
                        }
                    }
                }, 1500);
            }
        });

        personal_center_tieziListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Compares the first visible position with the one saved at the previous state
                // change to decide scroll direction; equal positions leave mIsUp unchanged.
                if (view.getId() == tieziListview.getId()) {
                    //2.用两个变量来存储滑动的位置
                    final int currentFirstVisibleItem = tieziListview.getFirstVisiblePosition();
                    //3.最原始的方法加上判断,为true是为向上滑动，否则为向下滑动
                    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                        mIsUp = true;
                        //控制上拉下拉的文字显示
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

        personal_center_tieziListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last row counts as scrolling up, so the footer shows load-more
                // labels.
                mIsUp = true;
            }
        });
        tieziListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions run one ahead of hotData indexes, so position 1 opens the row at
                // index 0. The thread id is handed to ForumTopicActivity under "Thread_id".
                HotThreads hot = hotData.get(position-1);
                Bundle data = new Bundle();
                data.putString("Thread_id", hot.getTid());
                openActivity(ForumTopicActivity.class, data);
            }
        });

        // Returns spaceDataLayout when space is empty or total is "0". Otherwise it returns
        // spaceLayout if space is "1" and newsLayout for any other space. Example: space "2" with
        // total "5" shows the results list, and space "1" with total "5" shows spaceLayout.
        return (ValidateUtil.isNotEmptyString(space))?(total.equals("0")?spaceDataLayout:space.equals("1")?spaceLayout:newsLayout):spaceDataLayout;
    }

    /**
     * Adapter over the shared hotData list; row i shows hotData.get(i).
     */
    class MybaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return hotData.size();
        }
        @Override
        public Object getItem(int position) {
            return hotData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view gets its holder injected and stored as a tag once, and
            // later calls reuse that holder.
            HotThreadsHolder holder = null;
            if (convertView == null) {
                holder = new HotThreadsHolder();
                convertView = Utils.LoadXmlView(getContext(), R.layout.homepage_tiezi_layout);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            }
            holder = (HotThreadsHolder) convertView.getTag();
            HotThreads data = hotData.get(position);
            // Types "1" to "4" each set a label text and a background. Any other type leaves the
            // label as the recycled view last set it.
            if(data.getType().equals("1")) {
                holder.forum_hot_lable.setText("热帖");
                holder.forum_hot_lable.setBackground(getContext().getResources().getDrawable(R.drawable.forum_label_1));
            }else if (data.getType().equals("2")){
                holder.forum_hot_lable.setText("故事");
                holder.forum_hot_lable.setBackground(getContext().getResources().getDrawable(R.drawable.forum_label));
            }else if(data.getType().equals("3")){
                holder.forum_hot_lable.setText("攻略");
                holder.forum_hot_lable.setBackground(getContext().getResources().getDrawable(R.drawable.forum_label_2));
            }else if (data.getType().equals("4")){
                holder.forum_hot_lable.setText("活动");
                holder.forum_hot_lable.setBackground(getContext().getResources().getDrawable(R.drawable.forum_label_3));
            }
            holder.forum_hot_title.setText(""+data.getTitle());
            holder.forum_hot_content.setText(data.getContent());
            // A grid with its own adapter is built per row only when the thread has photos;
            // otherwise the grid is hidden.
            List<Photo> photoList = new ArrayList<Photo>();
            photoList = data.getPhotoList();
            if(ValidateUtil.isNotEmptyCollection(photoList)){
                MyGridAdapter gridAdapter  = new MyGridAdapter(photoList);
                holder.gridview.setAdapter(gridAdapter);
                // Disabled and unfocusable, so the grid does not take touches or focus from the
                // list row.
                holder.gridview.setClickable(false);
                holder.gridview.setPressed(false);
                holder.gridview.setEnabled(false);
                holder.gridview.setFocusable(false);
                holder.gridview.setVisibility(View.VISIBLE);
            }else{
                holder.gridview.setVisibility(View.GONE);
            }
            // The literal string "null" or an empty value is shown as 0 praises.
            if(data.getRecommands().equals("null")|| data.getRecommands().equals(null)||data.getRecommands().length()==0){
                holder.forum_hot_user_praise.setText("0");
            }else {
                holder.forum_hot_user_praise.setText(""+data.getRecommands());
            }
            // Reply count follows the same rule, showing 0 for "null" or an empty value.
            if(data.getReplies().equals("null")|| data.getReplies().equals(null)||data.getReplies().length()==0){
                holder.forum_hot_user_comment.setText("0");
            }else {
                holder.forum_hot_user_comment.setText(""+data.getReplies());
            }
            holder.forum_hot_user.setText(""+data.getUname());

            return convertView;
        }
        /**
         * Holder whose fields ViewUtils.inject fills from the row layout by the ids in the
         * annotations.
         */
        class HotThreadsHolder extends Object {
            @ViewInject(R.id.forum_hot_title)
            public TextView forum_hot_title;
            @ViewInject(R.id.forum_hot_lable)
            public TextView forum_hot_lable;
            @ViewInject(R.id.forum_hot_content)
            public TextView forum_hot_content;
            @ViewInject(R.id.forum_hot_user)
            public TextView forum_hot_user;
            @ViewInject(R.id.forum_hot_user_praise)
            public TextView forum_hot_user_praise;
            @ViewInject(R.id.forum_hot_user_comment)
            public TextView forum_hot_user_comment;
            @ViewInject(R.id.gridview)
            MyGridView gridview;
        }
    }



    /**
     * Shows the loading dialog, then sends the search request. The task hands itself back in
     * msg.obj to a handler on the main looper, so the list is updated on the UI thread.
     */
    public void getHotThreads() {
        ProgressDialogUtil.getInstance().startLoad(getContext(), "");
        HttpHotThreadsTask task = new HttpHotThreadsTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(final Message msg) {
                        super.handleMessage(msg);
                        final HttpHotThreadsTask hotTask = (HttpHotThreadsTask) msg.obj;
                        // 0 means data was returned and -1 means none. For any other value the
                        // loading dialog is not closed here.
                        switch (hotTask.isDataExist()) {
                            case 0: {
                                ProgressDialogUtil.getInstance().stopLoad();
                                    // Pages are appended, never replaced, so a refresh cannot drop
                                    // earlier rows.
                                    hotData.addAll(hotTask.getForumAll());

                                // The total is updated only when the server sends a non-empty
                                // count; otherwise the previous value stays.
                                if(ValidateUtil.isNotEmptyString(hotTask.getHotTotalCount())){
                                    totalHotelCount = Integer.parseInt(hotTask.getHotTotalCount());
                                }
                                if(ValidateUtil.isNotEmptyCollection(hotData)){
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            break;

                            case -1:
                                ProgressDialogUtil.getInstance().stopLoad();
                                Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(),R.string.tips_no_data), Toast.LENGTH_LONG);
                                break;
                        }
                    }
                }, ISREFRESH_TYPE);
        try {
            // Request parameters, in order: type, current city id, keyword and page number.
            // Exceptions from sending are printed and the dialog is left open.
            task.sendRequest("search-search.html", 1, new String[] { "type","city_id","kw","page"}, new Object[]{type, CommonUtils.getCurrentCityId(), kw, Integer.valueOf(currentPageCount)}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * getLoadingLayoutProxy(false, true) addresses the end (footer) layout and (true, false) the
     * start (header) layout, so only the indicator for the current direction has its labels
     * changed.
     */
    public void isUpOrDown(boolean isUp) {
        if (isUp) {
            personal_center_tieziListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
            personal_center_tieziListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            personal_center_tieziListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            personal_center_tieziListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
            personal_center_tieziListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
            personal_center_tieziListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
        }
    }

    /**
     * Photo grid for one thread row, showing up to nine photos.
     */
    class MyGridAdapter extends BaseAdapter {
        private List<Photo> photoList;
        /**
         * Cell count last computed by getSize.
         */
        private int subInt;
        public MyGridAdapter(List<Photo> photoLists)
        {
            photoList = photoLists;
        }

        @Override
        public int getCount() {
            // The count is rounded down by getSize, so threads with one or two photos show an
            // empty grid.
            return getSize();
        }
        @Override
        public Object getItem(int position) {
            return photoList.get(position).getPhoto_path();
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Myholder holder = null;
            if(null==convertView){
                holder=new Myholder();
                // Same recycling pattern as the row adapter: inflate and inject only when no view
                // is handed in.
                convertView = Utils.LoadXmlView(getContext(), R.layout.homepage_tiezi_grid);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            }
            holder=(Myholder) convertView.getTag();
            ImageUtils.loadImage(
                    Tools.getPhotoOption(),
                    holder.image, photoList.get(position).getPhoto_path(), null);
            return convertView;
        }
        class Myholder{
            @ViewInject(R.id.image)
            ImageView image;
        }

        /**
         * Rounds the photo count down to a multiple of three, capped at nine. Example: 2 gives 0,
         * 5 gives 3, 8 gives 6, and 12 gives 9.
         */
        private int getSize(){
            if(photoList.size()<3){
                subInt=0;
            }else if(photoList.size()>=3&&photoList.size()<6){
                subInt = 3;
            }else if(photoList.size()>=6&&photoList.size()<9){
                subInt = 6;
            }else if(photoList.size()>=9){
                subInt = 9;
            }
                return subInt;
        }
    }

    /**
     * Affects only newsLayout, not spaceLayout or spaceDataLayout, and needs onCreateView to have
     * run first.
     */
    public void setVisibility() {
        newsLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Hides newsLayout; like setVisibility, it fails if called before onCreateView has inflated
     * the layout.
     */
    public void setGone() {
        newsLayout.setVisibility(View.GONE);
    }

}
