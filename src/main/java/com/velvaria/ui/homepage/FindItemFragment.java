/*
 * Shows one tag's articles in a pull-to-refresh list with paging; the tag id, name and position
 * come from the arguments set by newInstance. When events are set up and the list is still empty,
 * any cached answer is shown and the current page is requested. Pulling down reloads page 1, and
 * reaching the last row asks for the next page. Each answer arrives in myHandler, which clears the
 * loading state and either parses it through setFindItemData or rolls back the page counter.
 * currentPage, isLoading and noMore are shared by these paths, and they hold back a next-page
 * request while one is open or after an empty page.
 */
package com.velvaria.ui.homepage;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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
import com.velvaria.entity.HomeFindEntity;
import com.velvaria.entity.HomePageSelectKind;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.DateTimeHelper;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.SharedPreferencesSava;
import com.velvaria.utils.ValidateUtil;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;
import com.velvaria.utils.json.GsonImpl;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现item
 */
public class FindItemFragment extends BaseFragment {
    private static final String TAG = FindItemFragment.class.getName();
    /**
     * Message code passed with myHandler to BaseRequest.requestData; any other what value reaching
     * myHandler is handled as a failed request.
     */
    public static final int DATA_FIND_SUCCEED = 6291457;
    /**
     * Values compared with an article's media_type: "0" hides both play markers, "1" and "2" show
     * them with one of two drawables, and any other value leaves the markers as the reused row
     * last had them.
     */
    private static final String MEDIA_TYPE_NONE = "0";
    private static final String MEDIA_TYPE_AUDIEO = "1";
    private static final String MEDIA_TYPE_MUSIC = "2";

    private View newsLayout;
    /**
     * Footer row, shown while a next page loads and hidden again whenever any answer reaches
     * myHandler.
     */
    private View footer;

    private String tagID;
    private String tagName;

    private ListView seeenceListview;

    private int position;
    /**
     * show_type value that selects the big-image row layout; every other value gets the small one.
     */
    private String Show_Type_Big = "1";

    /**
     * Articles bound by the adapter; item clicks read it with a one-row offset, and a page 1
     * answer makes it point to the parsed list.
     */
    private List<HomeFindEntity.GetarticlesBean> selectArticles = new ArrayList<HomeFindEntity.GetarticlesBean>();
    private List<HomePageSelectKind> kinditems = new ArrayList<HomePageSelectKind>();
    /**
     * 1-based number of the last requested page; it is lowered again when a next page fails or
     * comes back empty.
     */
    private int currentPage = 1;
    /**
     * True from sending a request until its answer reaches myHandler; while true, reaching the
     * last row does not start another page.
     */
    private boolean isLoading = false;
    /**
     * Set when a next page comes back empty, so no further pages are asked; a pull-down refresh
     * clears it.
     */
    private boolean noMore = false;
    /**
     * First visible row at the last scroll-state change, compared with the new one to tell the
     * scroll direction.
     */
    private int mLastFirstVisibleItem = 0;
    private boolean mIsUp = false;
    private String currentDateTime;

    private MyAdapter mAdapter = null;
    private BaseHandler myHandler = new BaseHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            // Every message, success or failure, first ends loading, stops the pull indicator and
            // hides the footer.
            isLoading = false;
            homePageCatagoryRefreshListView.onRefreshComplete();
            footer.setVisibility(View.GONE);
            switch (msg.what) {
                case DATA_FIND_SUCCEED:
                    setFindItemData(msg.obj.toString());
                    break;
                default:
                    // A failed next page steps the counter back, e.g. page 3 failing leaves
                    // currentPage at 2 so the next try asks for 3 again; page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    break;
            }
        }
    };

    @ViewInject(R.id.find_relistView)
    private PullToRefreshListView homePageCatagoryRefreshListView;

    private int totalCount;

    /**
     * Page size, sent as a string with every request.
     */
    private String limit = String.valueOf(20);

    /**
     * Values go into the arguments Bundle, which the system restores when it re-creates the
     * fragment; onCreate reads them back.
     */
    public static FindItemFragment newInstance(int position,
                                               String tagId, String tagName) {

        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putString("tagName", tagName);
        bundle.putInt("position", position);
        FindItemFragment fragment = new FindItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传参
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagID = bundle.getString("tagId");
            tagName =bundle.getString("tagName") ;
            position = bundle.getInt("position");
        }
    }

    @Override
    public View layout(LayoutInflater inflater) {
        // Adapter and list setup run only with the first inflation, so listeners and the footer
        // are added once even when the view is re-created.
        if (newsLayout == null) {
            newsLayout = inflater.inflate(R.layout.homepage_find_item_layout, null);
            ViewUtils.inject(this, newsLayout);
            mAdapter = new MyAdapter(getActivity(), R.layout.homepage_hunshasheying_items, selectArticles);
            initList();
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            if (newsLayout.getParent() != null) {
                ((ViewGroup) newsLayout.getParent()).removeAllViews();
            }
        }

        return newsLayout;
    }

    @Override
    public void eventDispose() {
        super.eventDispose();
        currentDateTime = DateTimeHelper.getCurrentDate(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
        // Loads only while the list is empty, so coming back to a filled page does not reload it;
        // the cached answer shows first, and the request for currentPage (1 at first) follows.
        if (selectArticles.size() < 1) {
            getCache();
            getItemDataRequest();
        }
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * 文章列表item
     */
    class MyAdapter extends BaseListAdapter<HomeFindEntity.GetarticlesBean> {

        /**
         * These fields are reassigned in every convert call and only hold the views of the row
         * being bound at that moment.
         */
        private LinearLayout small_layout, big_Layout;
        private ImageView small_image, big_Image, small_skip_image, big_skip_image;
        private TextView title, from_channel_small, time, views, big_Content, from_channel_big, big_time, big_views;
        private LinearLayout xinlangwang;

        public MyAdapter(Context context, int layoutId, List<HomeFindEntity.GetarticlesBean> list) {
            super(context, layoutId, list);
        }

        @Override
        public void convert(CommonViewHolder viewHolder, HomeFindEntity.GetarticlesBean item, int position) {
            small_layout = viewHolder.getLinearLayout(R.id.small_layout);
            small_image = viewHolder.getImageView(R.id.small_image);
            title = viewHolder.getTextView(R.id.title);
            xinlangwang = viewHolder.getLinearLayout(R.id.xinlangwang);
            small_skip_image = viewHolder.getImageView(R.id.small_skip_image);
            from_channel_small = viewHolder.getTextView(R.id.from_channel_small);
            time = viewHolder.getTextView(R.id.time);
            views = viewHolder.getTextView(R.id.views);
            big_Layout = viewHolder.getLinearLayout(R.id.big_Layout);
            big_Image = viewHolder.getImageView(R.id.big_Image);
            big_Content = viewHolder.getTextView(R.id.big_Content);
            big_skip_image = viewHolder.getImageView(R.id.big_skip_image);
            from_channel_big = viewHolder.getTextView(R.id.from_channel_big);
            big_time = viewHolder.getTextView(R.id.big_time);
            big_views = viewHolder.getTextView(R.id.big_views);

            // equals is called on show_type, so each article needs a non-null show_type; both
            // layouts are filled below, whichever one is visible.
            if (item.getShow_type().equals(Show_Type_Big)) {
                small_layout.setVisibility(View.GONE);
                big_Layout.setVisibility(View.VISIBLE);

            } else {
                small_layout.setVisibility(View.VISIBLE);
                big_Layout.setVisibility(View.GONE);
            }


            // The small image and texts are set on every row, even when the big layout is the
            // visible one.
            ImageUtils.loadImage(Tools.getSimpleOption(), small_image, item.getThumb(), null);
            title.setText(item.getTitle());
            time.setText(item.getDateline());
            views.setText(item.getViews());
            from_channel_small.setText(item.getFrom_channel());

            // The big image is loaded only for a non-empty thumb. Otherwise it is cleared.
            if (ValidateUtil.isNotEmptyString(item.getThumb())) {
                initOverView(big_Image, item.getThumb());
            } else {
                big_Image.setImageDrawable(null);
            }
            big_Content.setText(item.getTitle());
            big_time.setText(item.getDateline());
            big_views.setText(item.getViews());
            from_channel_big.setText(item.getFrom_channel());
            if (MEDIA_TYPE_NONE.equals(item.getMedia_type())){
                small_skip_image.setVisibility(View.GONE);
                big_skip_image.setVisibility(View.GONE);
            }else if (MEDIA_TYPE_AUDIEO.equals(item.getMedia_type())){
                small_skip_image.setVisibility(View.VISIBLE);
                small_skip_image.setImageResource(R.drawable.sy_ship);
                big_skip_image.setVisibility(View.VISIBLE);
                big_skip_image.setImageResource(R.drawable.sy_ship);
            }else if (MEDIA_TYPE_MUSIC.equals(item.getMedia_type())){
                small_skip_image.setVisibility(View.VISIBLE);
                small_skip_image.setImageResource(R.drawable.sy_yinyue);
                big_skip_image.setVisibility(View.VISIBLE);
                big_skip_image.setImageResource(R.drawable.sy_yinyue);
            }
        }
    }

    private void initList() {
        // Only pull-down is enabled; next pages come from the last-item-visible listener rather
        // than a pull-up gesture.
        homePageCatagoryRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        seeenceListview = homePageCatagoryRefreshListView.getRefreshableView();
        seeenceListview.setDivider(getResources().getDrawable(
                R.color.bottomline));
        // Divider height is 0.1dp converted to pixels for the current screen density.
        seeenceListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        seeenceListview.setFocusable(false);
        seeenceListview.setFadingEdgeLength(0);
        seeenceListview.setVerticalScrollBarEnabled(false);

        seeenceListview.setAdapter(mAdapter);

        // The footer sits after all article rows, so its click position is larger than
        // selectArticles.size() and is ignored by the item click check.
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_footer_vertical, null, false);
        ListView listViewTem = homePageCatagoryRefreshListView.getRefreshableView();
        //在listview的底部加入footer布局
        listViewTem.addFooterView(footer);
        homePageCatagoryRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sets the labels for the direction scrolled last.
                isUpOrDown(mIsUp);
                // A next-page request still in flight is cancelled, so its answer is not taken for
                // page 1.
                BaseRequest.client.cancelRequest(FindItemFragment.class.getName() + tagID);
                // Answers already queued on myHandler are dropped too, for the same reason; the
                // new request sets isLoading again.
                myHandler.removeCallbacksAndMessages(null);
                //重新请求第一页
                currentPage = 1;
                // Clearing noMore lets next pages load again after the refresh.
                noMore = false;
                getItemDataRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        homePageCatagoryRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 根据第一个可见项的变化判断滑动方向
                if (view.getId() == seeenceListview.getId()) {
                    // Direction is judged only on scroll-state changes, e.g. the first visible row
                    // moving from 4 to 9 sets the up labels; an unchanged row keeps the previous
                    // direction.
                    final int currentFirstVisibleItem = seeenceListview.getFirstVisiblePosition();

                    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                        //上滑
                        mIsUp = true;
                        isUpOrDown(mIsUp);

                    } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                        //下滑
                        mIsUp = false;
                        isUpOrDown(mIsUp);
                    }

                    mLastFirstVisibleItem = currentFirstVisibleItem;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // Labels are applied again on every scroll callback with the last known direction.
                isUpOrDown(mIsUp);
            }
        });
        homePageCatagoryRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Returns while a request is open or after an empty next page, so one fling past
                // the end sends at most one request.
                if (isLoading || noMore) {
                    return;
                }
                footer.setVisibility(View.VISIBLE);
                mIsUp = true;
                isUpOrDown(mIsUp);
                // The page number is raised before the request; myHandler or setFindItemData steps
                // it back if this page fails or comes back empty.
                currentPage++;
                getItemDataRequest();
            }
        });
        seeenceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Map<String, String> params = new HashMap<String, String>();
                params.put("type", tagName);
                // Analytics event for opening an article, with the tag name as its type.
                AnalyticsUtil.onEvent(getActivity(), "discovery_detail_enter", params);

                Bundle bundle = new Bundle();
                if (ValidateUtil.isNotEmptyCollection(selectArticles)) {
                    // Positions are shifted by one from selectArticles, so position 1 opens index
                    // 0; position 0 and positions past the last article open nothing.
                    if (position > 0 && position <= selectArticles.size()) {
                        bundle.putString("articleId", selectArticles.get(position - 1).getId());
                        bundle.putString("tagInstId", selectArticles.get(position - 1).getTag_id());
                        openActivity(HomePageArticleDetailActivity.class, bundle);
                    }

                }
            }
        });
    }

    protected void initOverView(final ImageView image, String url) {

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bitmap != null) {
                            DisplayMetrics dm = new DisplayMetrics();
                            dm = getActivity().getResources().getDisplayMetrics();
                            int screenWidth = dm.widthPixels;
                            int screenHeight = dm.heightPixels;
                            image.setImageBitmap(bitmap);
                            ViewGroup.LayoutParams params = image.getLayoutParams();
                            params.height = screenWidth * 420 / 720;
                            params.width = screenWidth;
                            image.setLayoutParams(params);
                        }
                        break;
                }
            }
        };
        String user_head_url = "http://files.wedding-app.example/" + url;

        // Loads url into the given image view with the photo display options.
        ImageUtils.loadModifyImage(getActivity(), Tools.getPhotoOption(), image, url, null);
    }

    public void getCache() {
        // The key is this class name plus tagID, the same string used for the request and for
        // cancelling it, so each tag has its own entry; an empty entry leaves the list for the
        // request to fill.
        String cacheStr = SharedPreferencesSava.getInstance().getStringValue(getActivity(), "json_data_Cache", FindItemFragment.class.getName() + tagID, "");
        if (ValidateUtil.isNotEmptyString(cacheStr)){
            setFindItemData(cacheStr);
        }

    }

    private void getItemDataRequest() {
        // Set before sending so that onLastItemVisible starts no other page until myHandler clears
        // it.
        isLoading = true;

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tag_id", tagID);
        map.put("page", currentPage);
        map.put("limit", limit);
        // The last argument is true only for page 1; the key matches the cache key in getCache and
        // the cancel key in onPullDownToRefresh.
        BaseRequest.requestData(map, "article-getArticles.html", 0, myHandler, DATA_FIND_SUCCEED, FindItemFragment.class.getName() + tagID, currentPage == 1);
    }

    private void setFindItemData(String msgStr) {
        try {
            HomeFindEntity entity = GsonImpl.get().toObject(msgStr, HomeFindEntity.class);
            if (ValidateUtil.isNotEmptyString(String.valueOf(entity.getCount()))) {
                totalCount = entity.getCount();
            }
            if (ValidateUtil.isNotEmptyCollection(entity.getGetarticles())) {
                // Page 1 replaces the list: the old list is emptied, the field then points to the
                // parsed list, and setData hands it to the adapter; later pages append to the
                // current list.
                if (currentPage == 1) {
                    selectArticles.clear();
                    selectArticles = entity.getGetarticles();
                } else {
                    selectArticles.addAll(entity.getGetarticles());
                }
                mAdapter.setData(selectArticles);

            } else {
                // An empty next page steps back and stops paging, e.g. asking for page 4 with no
                // articles leaves currentPage at 3 until a pull-down; an empty page 1 only shows
                // the prompt.
                if (currentPage > 1) {
                    currentPage--;
                    noMore = true;
                }
                Tools.showPrompt("已是最后一页了",1);
            }
        }catch (Exception e){
            e.printStackTrace();
            // A parse failure rolls back a next page without setting noMore, so reaching the last
            // row again retries the same page.
            if (currentPage > 1) {
                currentPage--;
            }
        }


    }

    /**
     * true puts the loading texts on the end (pull-up) layouts and false on the start (pull-down)
     * ones, through getLoadingLayoutProxy(includeStart, includeEnd).
     */
    public void isUpOrDown(boolean isRefresh) {
        if (isRefresh) {
            homePageCatagoryRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
            homePageCatagoryRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            homePageCatagoryRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            homePageCatagoryRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
            homePageCatagoryRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
            homePageCatagoryRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
        }
    }


}
