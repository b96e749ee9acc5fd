/*
 * Shows paged wine search results for a keyword passed in the launching intent, 20 items per
 * request. onPreOnCreate wires the adapter, the pull-to-refresh and scroll listeners, then calls
 * loadData for the first page. Each response is handled on the main looper: it replaces or extends
 * wineList and advances the page field. Pulling down resets to page 1. Pulling up decides whether
 * another page exists from the article count and current page kept from the last response. The
 * scroll listeners only track direction, so the header or footer labels match it.
 */
package com.velvaria.ui.wine.modify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.WineListAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.WineListEntity;
import com.velvaria.entity.task.HttpWineListTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.CallbackHolder;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.ToastUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.wine_search_list)
public class WineSearchListActivity extends BaseActivity {

    @ViewInject(R.id.wine_search_list_pulllistview)
    PullToRefreshListView pullListView;

    ListView listView;

    WineListAdapter adapter = null;
    /**
     * Next page to request. After each successful response it becomes the server's current page
     * plus one, so it stays 1 only until the first load succeeds.
     */
    int page = 1;
    private boolean isScrollingDown = false;
    private int lastFirstVisible = 0;
    /**
     * Raw strings from the last successful response; they may be empty or hold the text "null",
     * which the code checks before parsing.
     */
    private String currentPage = "", articleCount = "";
    private String keyword;
    private ArrayList<WineListEntity> wineList = new ArrayList<WineListEntity>();

    /**
     * Shows the shared loading dialog, then sends the search request; the result arrives later in
     * the handler below. Inside that handler, page means this method's argument, so the field is
     * written through WineSearchListActivity.this.page.
     */
    public void loadData(int page) {
        LoadingDialogManager.getInstance().show(this, ResourceUtils.getString(R.string.tips_loadind));

        HttpWineListTask citylisttask = new HttpWineListTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpWineListTask citylisttask = (HttpWineListTask) msg.obj;
                // The dialog is dismissed before the status is checked, so it closes for every
                // status, including ones the switch ignores.
                LoadingDialogManager.getInstance().dismiss();
                switch (citylisttask.isDataExist()) {
                    case 0:
                        // The first page replaces the list instead of appending. clear() empties
                        // the list object the adapter holds, then wineList points at the new list,
                        // which is handed to the adapter further down. An empty first page shows a
                        // toast and closes the activity.
                        if (page == 1) {
                            wineList.clear();
                            wineList = citylisttask.getWineList();
                            if (wineList.size() == 0) {
                                ToastUtil.show("暂无搜索结果!", 1);
                                WineSearchListActivity.this.finish();
                            }
                        } else {
                            wineList.addAll(citylisttask.getWineList());
                        }

                        // If reading these throws, the previous values are kept.
                        try {
                            articleCount = citylisttask.getArticle_count();
                            currentPage = citylisttask.getCurrentPage();
                        } catch (Exception e) {

                        }

                        // Example: currentPage "3" sets page to 3, and the increment below makes
                        // it 4. An empty or "null" value skips the assignment, so page only
                        // increments from its existing value.
                        if (currentPage.length() != 0) {
                            if (!currentPage.equals("null")) {
                                WineSearchListActivity.this.page = Integer.valueOf(currentPage);
                            }
                        }
                        adapter.updateList(wineList);
                        adapter.notifyDataSetChanged();
                        pullListView.onRefreshComplete();

                        WineSearchListActivity.this.page++;
                        break;
                    // -1 leaves the list as it is and only stops the refresh indicator.
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getContext(), R.string.tips_no_data), 1);
                        pullListView.onRefreshComplete();

                        break;
                    default:
                        break;
                }

            }


        }, 2);

        try {
            // Keys and values are sent as parallel arrays: limit 20, the requested page, and the
            // keyword as title. An exception here is only printed.
            citylisttask.sendRequest("market/product-search.html", 2,
                    new String[]{"limit", "page", "title"}, new Object[]{20,
                            page, keyword}, null);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * true sets the "load more" wording on the footer and false the "refresh" wording on the
     * header.
     */
    public void setLoadingLabels(boolean isDown) {
        if (isDown) {
            pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");

        } else {
            pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            pullListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras; the "wineSearch" value becomes the title sent
        // with every request.
        keyword = getIntent().getExtras().getString("wineSearch");

        // BOTH allows pulling down at the header and up at the footer, which reach the two
        // OnRefreshListener2 callbacks below.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullListView.getRefreshableView();
        // A row callback opens the detail screen, passing str_extra1 under "wineDetail".
        adapter = new WineListAdapter(this, new ForumTopicInterface.AdapterCallBack() {

            @Override
            public void callBack(int position, int viewId, String str_extra1, String str_extra2) {
                Bundle bundle = new Bundle();
                bundle.putString("wineDetail", str_extra1);
                openActivity(WineListDetailBaseFragmentActivity.class, bundle);
            }
        });
        listView.setDivider(getResources().getDrawable(R.color.bottomline));
        listView.setDividerHeight(Utils.diptopx(this, 0.1F));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        // The adapter starts with the same, still empty, list object that the response handler
        // later fills or replaces.
        adapter.updateList(wineList);
        listView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The labels follow the last scroll direction, not the edge that was pulled.
                setLoadingLabels(isScrollingDown);
                pullListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Resets to the first page and empties the list, so the handler replaces
                        // the list instead of appending to it.
                        page = 1;
                        wineList.clear();
                        loadData(page);
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLoadingLabels(isScrollingDown);
                pullListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // page is still 1 only when no load has succeeded yet, so the footer just
                        // closes without a request.
                        if (page == 1) {
                            pullListView.onRefreshComplete();
                        } else {
                            if (articleCount != null && currentPage != null
                                    && articleCount.length() != 0
                                    && currentPage.length() != 0
                                    && !articleCount.equals("null")
                                    && !currentPage.equals("null")) {
                                // More pages are assumed while count exceeds page * 20. For
                                // example, "45" items at currentPage "2" gives 45 > 40, so page 3
                                // loads; "40" stops with the last-page toast.
                                int count = Integer.valueOf(articleCount);
                                // This local page shadows the field. The field is set explicitly
                                // below, so the handler's increment builds on the page actually
                                // requested.
                                int page = Integer.valueOf(currentPage);
                                if (count > (page * 20)) {
                                    //正常加载
                                    page++;
                                    WineSearchListActivity.this.page = page;
                                    loadData(page);
                                } else {
                                    //已是最后一页了
                                    pullListView.onRefreshComplete();
                                    ToastUtil.show("已是最后一页了", 1);
                                }
                            } else {
                                pullListView.onRefreshComplete();
                            }
                        }

                    }
                }, 1500);
            }
        });
        pullListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The direction is decided by comparing first visible positions between
                // scroll-state changes: larger than last time means down, smaller means up, and
                // equal leaves the flag unchanged.
                if (view.getId() == listView.getId()) {
                    final int currentFirstVisibleItem = listView.getFirstVisiblePosition();
                    if (currentFirstVisibleItem > lastFirstVisible) {
                        isScrollingDown = true;
                        setLoadingLabels(isScrollingDown);
                    } else if (currentFirstVisibleItem < lastFirstVisible) {
                        isScrollingDown = false;
                        setLoadingLabels(isScrollingDown);
                    }


                    lastFirstVisible = currentFirstVisibleItem;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reapplies the current direction's labels on every scroll callback.
                setLoadingLabels(isScrollingDown);
            }
        });
        pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Reaching the last item counts as scrolling down, so the next label update gives
                // the footer its load-more wording.
                isScrollingDown = true;
            }
        });
        // Starts the first request after all listeners are attached.
        loadData(page);
    }

    @OnClick({R.id.wine_search_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.wine_search_back:
                WineSearchListActivity.this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void releaseMemory() {

    }

}
