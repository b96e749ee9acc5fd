/*
 * Shows a paged list of case images for one album, with pull-down to reload and pull-up to load
 * more. onPreOnCreate reads the album id and type from the intent, sets up the list and loads page
 * 1. loadPage sends a request whose main-thread handler replaces or appends images and records the
 * server's row total and current page as strings. Pull-up uses those two strings, with a page size
 * of 10, to decide whether another page exists, while pull-down resets to page 1. The refresh
 * labels follow the scroll direction that the scroll listener tracks.
 */
package com.velvaria.ui.findbusinesses;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.BusinessesCasesListAdapter;
import com.velvaria.entity.BusinessesCasesImage;
import com.velvaria.entity.task.HttpBusinessesCasesDetailTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 更多案例
 */
@ContentView(R.layout.businesses_cases_detail)
public class BusinessesCasesDetail extends BaseActivity {

    @OnClick({R.id.businesses_cases_detail_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.businesses_cases_detail_back:
                finish();
                break;
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Both extras are sent with every page request; the launching intent must carry a Bundle.
        albumId = getIntent().getExtras().getString("BusinessesDetail_BusinessesCasesDetail");
        type = getIntent().getExtras().getString("BusinessesDetail_BusinessesCasesDetail_Type");
        // The dialog is dismissed in loadPage's handler when a response message arrives.
        LoadingDialogManager.getInstance().show(this, "正在加载中...");

        refreshList.setMode(PullToRefreshBase.Mode.BOTH);// 设置上拉和下拉刷新

        listView = refreshList.getRefreshableView();
        adapter = new BusinessesCasesListAdapter(this);
        listView.setDivider(this.getResources().getDrawable(R.color.bottomline));
        listView.setDividerHeight(Utils.diptopx(this, 0.1f));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        // The adapter starts with the empty images list; content appears after the first loadPage
        // response.
        adapter.updateList(images);
        refreshList.setAdapter(adapter);
        loadPage(1);

        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // The labels are updated from the current scroll direction before the loading view
                // shows.
                updateRefreshLabels(scrollingDown);
                // The reload waits 1500 ms before page 1 is reset. The list is replaced once page 1 loads.
                refreshList.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        page = 1;
                        loadPage(page);
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                updateRefreshLabels(scrollingDown);
                refreshList.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // page is still 1 only while no page has loaded, or right after a
                        // pull-down reset, because each successful load leaves it one past the
                        // server's current page. In that case there is nothing to extend.
                        if (page == 1) {
                            refreshList.onRefreshComplete();
                            return;
                        }
                        // Without a usable row total and current page, including the literal
                        // string "null", the refresh just ends.
                        if (threadCount == null || currentPage == null || "null".equals(currentPage) || threadCount.length() == 0
                                || currentPage.length() == 0) {
                            refreshList.onRefreshComplete();
                            return;
                        }
                        int rowCount = Integer.valueOf(threadCount);// 总数
                        int none = Integer.valueOf(currentPage);// 当前页

                        // Pages hold 10 rows. Example: a total of 23 with current page 2 gives 23
                        // > 20, so page 3 is loaded; a total of 20 with current page 2 stops with
                        // the last-page toast.
                        if (rowCount > none * 10) {// 还有下一页
                            page = none + 1;
                            loadPage(page);
                        } else {// 最后一页
                            refreshList.onRefreshComplete();
                            ToastUtils.show("已是最后一页了", 1);
                        }

                    }
                }, 1500);

            }

        });


        // 根据滚动方向切换上拉/下拉提示文字
        refreshList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Compares the first visible row with the one seen at the last state change. A
                // larger index means scrolling down and switches to the footer's load-more labels,
                // a smaller one switches to the header's refresh labels, and an equal one keeps
                // the direction.
                if (view.getId() == listView.getId()) {

                    final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

                    if (currentFirstVisibleItem > lastFirstVisible) {
                        scrollingDown = true;
                        updateRefreshLabels(scrollingDown);
                    } else if (currentFirstVisibleItem < lastFirstVisible) {
                        scrollingDown = false;
                        updateRefreshLabels(scrollingDown);
                    }

                    lastFirstVisible = currentFirstVisibleItem;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reapplies the labels on every scroll callback so that they match the current
                // direction.
                updateRefreshLabels(scrollingDown);
            }
        });

        refreshList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Reaching the last item counts as scrolling down, so the next labels shown are
                // the load-more ones.
                scrollingDown = true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {
                // Only passes the tap to VdsAgent; tapping an image opens nothing here.
                VdsAgent.onItemClick(this, parent, view, position, id);
            }
        });
    }

    public void updateRefreshLabels(boolean down) {
        // true sets the labels on the end (footer) loading layout; false sets them on the start
        // (header) one.
        if (down) {
            refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            refreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            refreshList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        }
    }

    /**
     * 加载列表内容
     */
    private void loadPage(final int page) {
        // The handler runs on the main looper, so the list and the adapter are changed on the UI
        // thread.
        HttpBusinessesCasesDetailTask task = new HttpBusinessesCasesDetailTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        LoadingDialogManager.getInstance().dismiss();

                        HttpBusinessesCasesDetailTask task = (HttpBusinessesCasesDetailTask) msg.obj;
                        // Only 0 updates the list. Other values only end the refresh.
                        switch (task.isDataExist()) {
                            case 0:
                                // Page 1 replaces the list with the response's list; any other
                                // page appends to it.
                                if (page == 1) {
                                    images.clear();
                                    images = task.getBusinessesCaseImage();
                                } else {
                                    images.addAll(task.getBusinessesCaseImage());
                                }
                                try {
                                    // If either getter throws, the earlier threadCount and
                                    // currentPage are kept.
                                    threadCount = task.getThread_count();
                                    currentPage = task.getCurrentPage();
                                } catch (Exception e) {
                                }

                                // The page field is reached through the outer instance because the
                                // parameter page hides it. Example: currentPage "3" sets page to 3
                                // and the increment below makes it 4; "null" skips the set, so
                                // page is only incremented.
                                if (currentPage.length() != 0) {
                                    if (currentPage.equals("null")) {
                                    } else {
                                        BusinessesCasesDetail.this.page = Integer
                                                .valueOf(currentPage);
                                    }
                                }

                                // The adapter is given the images list again because a page-1 load
                                // replaces the list object.
                                adapter.updateList(images);
                                adapter.notifyDataSetChanged();
                                refreshList.onRefreshComplete();
                                BusinessesCasesDetail.this.page++;
                                break;
                            default:
                                refreshList.onRefreshComplete();
                                break;
                        }
                    }

                }, 2);
        try {
            // Sends album_id, the requested page and type to shop-casedetail.html; an exception
            // from sending is only printed.
            task.sendRequest("shop-casedetail.html", 2,
                    new String[]{"album_id", "page", "type"},
                    new Object[]{albumId, page, type}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {

    }

    @ViewInject(value = R.id.businesses_cases_showpicture)
    PullToRefreshListView refreshList;
    ListView listView;
    private BusinessesCasesListAdapter adapter;
    private String albumId;
    private String type;

    /**
     * The next page number to request: set to the server's current page plus one after each
     * successful load, and reset to 1 by pull-down.
     */
    int page = 1;

    /**
     * Direction seen at the last scroll change; true selects the footer's load-more labels.
     */
    private boolean scrollingDown = false;
    private int lastFirstVisible = 0;
    /**
     * Server values are kept as strings and checked for empty and "null" before they are parsed.
     */
    private String currentPage = "";
    private String threadCount = "";
    private ArrayList<BusinessesCasesImage> images = new ArrayList<>();

    /**
     * Collects each image's photos string in list order.
     */
    private ArrayList<String> getPhotoUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0; i < images.size(); i++) {
            urls.add(images.get(i).getPhotos());
        }
        return urls;
    }

    @Override
    public int getCommonViewPageId() {
        return R.id.businesses_cases_showpicture;
    }
}
