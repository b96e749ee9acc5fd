/*
 * Shows article search results in a pull-to-refresh list, fetched from "search-search.html" by
 * search type, city, keyword and page. setSearchParams must be called before onCreateView, which
 * reads the tab type and show mode to pick which of three inflated views to return. initAdapter
 * sends the first request when no articles are held, and each reply is appended to the shared
 * articles list that the adapter reads. Pull-up asks for the next page while fewer articles are
 * held than the server total. Scroll direction sets loadMoreMode, which picks whether the footer
 * or header loading labels are updated.
 */
package com.velvaria.ui.homepage.searchsecond;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.task.HomePageSelectArticleTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.ImageLoader2;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ZhiShiFragment extends BaseFragment {
    /**
     * Server total of matching articles; pull-up compares it with articles.size() to decide
     * whether another page exists.
     */
    private int articleCount;
    private String tabType;
    private final String defaultType = "1";
    private PullToRefreshListView pullToRefreshList;
    private ListView listView;
    private View defaultView;
    private View typeOneView;
    private View searchView;
    private String showMode;
    private ArticleAdapter adapter;
    /**
     * Sent as the "type" request parameter.
     */
    private String searchType = defaultType;
    private List<HomePageSelectArticleItems> articles = new ArrayList<>();

    /**
     * Items whose show_type equals this value use the big row layout, and all other items use the
     * small one.
     */
    private String bigLayoutType = defaultType;
    private String altType = "2";

    /**
     * Page number sent with each request; only a successful pull-up check increments it.
     */
    public int page = 1;// 获取第几页数据
    private boolean loadMoreMode = false; // true-显示上拉加载文本,false—显示下拉刷新文本
    /**
     * First visible position from the previous scroll-state change, used to find the scroll
     * direction.
     */
    private int lastFirstVisible = 0;
    private String keyword;

    /**
     * Must be called before onCreateView: when the type is non-empty the view choice calls equals
     * on showMode.
     */
    public void setSearchParams(String searchText, String type, String subTab) {
        tabType = type;
        keyword = searchText;
        showMode = subTab;
    }

    /**
     * Depends on listView from onCreateView. Articles already held are reused, and then only the
     * loading dialog is dismissed.
     */
    @Override
    public void initAdapter() {
        adapter = new ArticleAdapter();
        listView.setAdapter(adapter);
        if (!StringUtils2.isNotEmpty(articles)) {
            requestArticles();
        } else {
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three views are inflated every time, but the list and its listeners belong only to
        // defaultView.
        defaultView = inflater.inflate(R.layout.personal_center_hotel_fragment, null);
        typeOneView = inflater.inflate(R.layout.search_second_space_layout, container, false);
        searchView = inflater.inflate(R.layout.search_second_spacesearch_layout_, container, false);

        pullToRefreshList = (PullToRefreshListView) defaultView.findViewById(R.id.fourm_post_all_fragment_l);
        // BOTH turns on the pull-down and the pull-up gesture.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullToRefreshList.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.bottomline));
        // Divider height is 0.1 dp converted to pixels.
        listView.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);

        pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateLoadingLabels(loadMoreMode);
                // The pull-down header closes after 1500 ms and sends no request.
                pullToRefreshList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (page < 1) {
                            pullToRefreshList.onRefreshComplete();
                        } else {
                            pullToRefreshList.onRefreshComplete();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateLoadingLabels(loadMoreMode);
                pullToRefreshList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新数据
                        if (articles.size() < articleCount) {
                            page++;
                            requestArticles();
                            pullToRefreshList.onRefreshComplete();
                        } else {
                            pullToRefreshList.onRefreshComplete();
                            ToastUtils.showToast("已是最后一页了",Toast.LENGTH_LONG);
                        }
                    }
                }, 1500);
            }
        });

        pullToRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the first visible position rises (for example from 3 to 5), the list is
                // moving toward the end, so pull-up labels are set; when it falls, pull-down
                // labels are set. Equal positions leave the mode as it was.
                if (view.getId() == listView.getId()) {
                    int currentFirstVisible = listView.getFirstVisiblePosition();
                    if (currentFirstVisible > lastFirstVisible) {
                        loadMoreMode = true;
                        updateLoadingLabels(loadMoreMode);
                    } else if (currentFirstVisible < lastFirstVisible) {
                        loadMoreMode = false;
                        updateLoadingLabels(loadMoreMode);
                    }
                    lastFirstVisible = currentFirstVisible;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Labels are applied again on every scroll callback so they match the current
                // mode.
                updateLoadingLabels(loadMoreMode);
            }
        });

        pullToRefreshList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Reaching the last row always switches to pull-up mode.
                loadMoreMode = true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Click positions are shifted down by one before the articles list is indexed, so
                // position 1 opens the first article.
                HomePageSelectArticleItems items = articles.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("article", items);
                openActivity(HomePageArticleDetailActivity.class, bundle);
            }
        });
        // An empty tab type or a show mode of "0" gives the search view; otherwise tab type "1"
        // gives the space view, and any other tab type gives the list view.
        return StringUtils2.isNotEmpty(tabType) ? (
                showMode.equals("0") ? searchView :
                        tabType.equals(defaultType) ? typeOneView : defaultView) : searchView;
    }

    /**
     * In the library's getLoadingLayoutProxy(start, end), true selects only the end (pull-up)
     * labels and false selects only the start (pull-down) labels.
     */
    public void updateLoadingLabels(boolean mode) {
        if (mode) {
            // 设置上拉刷新文本
            pullToRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
            pullToRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            pullToRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");

        } else {// 下拉刷新
            pullToRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
            pullToRefreshList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
            pullToRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Reads the fragment's articles list directly, so it shows appended articles only after
     * notifyDataSetChanged.
     */
    class ArticleAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public Object getItem(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row view is inflated only when none can be recycled, and its injected holder
            // is kept in the view tag for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = Utils.LoadXmlView(getActivity(), R.layout.homepage_hunshasheying_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();

            HomePageSelectArticleItems item = articles.get(position);

            // Both halves of the row are filled every time, so a recycled row shows the right data
            // whichever half is visible.
            if (item.getShow_type().equals(bigLayoutType)) {
                holder.smallLayout.setVisibility(View.GONE);
                holder.bigLayout.setVisibility(View.VISIBLE);
            } else {
                holder.smallLayout.setVisibility(View.VISIBLE);
                holder.bigLayout.setVisibility(View.GONE);
            }
            ImageLoader2.displayImage(ToastUtils.getContext(), holder.smallImage, item.getThumb(), null);
            holder.title.setText(item.getTitle());
            holder.time.setText(item.getDateline());
            holder.views.setText(item.getViews());

            ImageLoader2.displayImage(ToastUtils.getContext(), holder.bigImage, item.getThumb(), null);
            holder.bigContent.setText(item.getTitle());
            holder.bigTime.setText(item.getDateline());
            holder.bigViews.setText(item.getViews());
            return convertView;
        }

        class ViewHolder {
            @ViewInject(R.id.small_image)
            ImageView smallImage;
            @ViewInject(R.id.title)
            TextView title;
            @ViewInject(R.id.time)
            TextView time;
            @ViewInject(R.id.views)
            TextView views;
            //big layout
            @ViewInject(R.id.big_Image)
            ImageView bigImage;
            @ViewInject(R.id.big_Content)
            TextView bigContent;
            @ViewInject(R.id.big_time)
            TextView bigTime;
            @ViewInject(R.id.big_views)
            TextView bigViews;
            @ViewInject(R.id.small_layout)
            LinearLayout smallLayout;
            @ViewInject(R.id.big_Layout)
            LinearLayout bigLayout;
        }
    }

    @Override
    public void releaseResources() {
    }

    public void requestArticles() {
        // The loading dialog opened here is dismissed only in the 0 and -1 reply cases.
        LoadingDialogManager.getInstance().show(getContext(), "");
        HomePageSelectArticleTask articleTask = new HomePageSelectArticleTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HomePageSelectArticleTask mTask = (HomePageSelectArticleTask) msg.obj;
                // On 0 the new page is appended and the total updated; on -1 a no-data toast is
                // shown and the list is unchanged.
                switch (mTask.isDataExist()) {
                    case 0:
                        LoadingDialogManager.getInstance().dismiss();
                        articles.addAll(mTask.getSelectArticles());
                        // The total is updated only when the reply gives a non-empty count, so
                        // otherwise the previous total remains.
                        if (StringUtils2.isNotEmpty(mTask.getArticle_count())) {
                            articleCount = Integer.parseInt(mTask.getArticle_count());
                        }
                        if (StringUtils2.isNotEmpty(articles)) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case -1:
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showToast(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
                        break;
                }
            }
        }, 1);
        try {
            // Names and values are matched by position: type with searchType, city_id with the
            // user's city, kw with the keyword and page with the current page.
            articleTask.sendRequest("search-search.html", 1,
                    new String[]{"type", "city_id","kw","page"},
                    new Object[]{searchType, UserUtils.getCityId(), keyword, page}
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the list view's visibility is changed here, whichever view onCreateView returned.
     */
    public void showLoading() {
        defaultView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        defaultView.setVisibility(View.GONE);
    }
}
