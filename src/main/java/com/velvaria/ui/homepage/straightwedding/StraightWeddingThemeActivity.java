/*
 * Lists the current shop's direct products page by page in a pull-to-refresh list and opens a web
 * detail page when a row is tapped. requestProductList sends shop_id, limit and page, and its
 * main-thread handler appends each parsed BusinessesSets to setList, so pages accumulate rather
 * than replace. The list's tag tracks adapter state: it is 1 until the first non-empty reply
 * builds the adapter, then 2, after which later pages only refresh that adapter. Pulling up
 * requests the next page while setList is shorter than the server's count. The scroll direction
 * decides whether the footer or the header loading labels are updated.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.StraightWeddingThemeAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.BusinessesSets;
import com.velvaria.entity.VelvariaCommonTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.StringUtils2;
import app.util.ResourceUtils;
import com.velvaria.utils.ScreenUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题活动列表
 */
@ContentView(R.layout.straight_wedding_theme_layout)
public class StraightWeddingThemeActivity extends BaseActivity {
    @ViewInject(R.id.straight_themes_listview)
    private PullToRefreshListView refreshView;
    @ViewInject(R.id.function_back)
    ImageView backButton;
    ListView listView;
    /**
     * First visible position seen at the last scroll-state change. It is compared with the current
     * one to tell the scroll direction.
     */
    private int lastFirstVisible = 0;
    /**
     * True when the user is heading toward the end of the list. It chooses which set of loading
     * labels updateRefreshLabels sets.
     */
    private boolean loadMore = false;
    StraightWeddingThemeAdapter adapter;
    /**
     * Total number of products reported by the server under count. It stays 0 until a reply
     * carries it.
     */
    private int totalCount;
    private final String themeType = "1";
    ArrayList<BusinessesSets> setList = new ArrayList<>();
    /**
     * Sent as limit. The page number starts at 1 and is raised by one for each extra page loaded.
     */
    private String pageSize = String.valueOf(20);
    private int page = 1;

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // The response handler builds the adapter only when the list tag is 1, which is set
        // further down in this method.
        requestProductList();
        // BOTH enables pull-down at the top and pull-up at the bottom.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.bottomline));
        listView.setDividerHeight(Utils.diptopx(StraightWeddingThemeActivity.this, 0.1f));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        // Tag 1 marks that no adapter exists yet.
        listView.setTag(1);
        //去除纵向滚动条
        listView.setVerticalScrollBarEnabled(false);

        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateRefreshLabels(loadMore);
                    // Pull-down sends no request. page starts at 1 and only grows, so the check
                    // passes and the spinner simply closes after 1.5 s.
                    refreshView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (page >= 1) {
                                refreshView.onRefreshComplete();
                            }

                        }
                    }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateRefreshLabels(loadMore);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example with count 45 and limit 20: after page 1, setList holds 20 < 45,
                        // so page 2 is requested. At 40, page 3 follows. At 45 the last-page toast
                        // is shown instead.
                        if (setList.size() < totalCount) {
                            page++;
                            requestProductList();
                            // The new page's rows are added by the response handler, which updates
                            // the adapter itself. This call refreshes the list with the rows
                            // already held.
                            adapter.notifyDataSetChanged();
                            refreshView.onRefreshComplete();
                        } else {
                            refreshView.onRefreshComplete();
                            ToastUtils.show("已是最后一页了", 1);
                        }
                    }
                }, 1500);

            }
        });
        refreshView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Direction is judged only when the scroll state changes. A larger first visible
                // position means scrolling toward the end, so the footer labels are set. A smaller
                // one sets the header labels, and an equal one keeps loadMore as it was.
                if (view.getId() == listView.getId()) {
                    final int currentFirstVisibleItem = listView.getFirstVisiblePosition();
                    if (currentFirstVisibleItem > lastFirstVisible) {
                        loadMore = true;
                        updateRefreshLabels(loadMore);
                    } else if (currentFirstVisibleItem < lastFirstVisible) {
                        loadMore = false;
                        updateRefreshLabels(loadMore);
                    }

                    lastFirstVisible = currentFirstVisibleItem;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Reapplies the labels for the current direction on every scroll callback.
                updateRefreshLabels(loadMore);
            }
        });

        refreshView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Reaching the last row makes the next label update use the footer labels.
                loadMore = true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bdl = new Bundle();
                // The position is reduced by one because the pull-to-refresh list counts its
                // header row, so position 1 maps to setList index 0.
                bdl.putSerializable("url", setList.get(i-1).getUrl());
                bdl.putSerializable("tiTle",setList.get(i-1).getTitle());
                openActivity(WeddingProductWebDetailActivity.class,bdl);
            }
        });
    }

    @OnClick({R.id.function_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.function_back:
                finish();
                break;
        }
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * true sets the end (pull-up) labels: loading, pull up to load more, release to load. false
     * sets the start (pull-down) labels: refreshing, pull down to refresh, release to load.
     */
    public void updateRefreshLabels(boolean loadMore) {
        if (loadMore) {
            refreshView.getLoadingLayoutProxy(false, true)
                    .setRefreshingLabel("正在加载中...");
            refreshView.getLoadingLayoutProxy(false, true)
                    .setPullLabel("上拉加载更多");
            refreshView.getLoadingLayoutProxy(false, true)
                    .setReleaseLabel("释放开始加载");
        } else {
            refreshView.getLoadingLayoutProxy(true, false)
                    .setRefreshingLabel("正在刷新中...");
            refreshView.getLoadingLayoutProxy(true, false)
                    .setPullLabel("下拉刷新更多");
            refreshView.getLoadingLayoutProxy(true, false)
                    .setReleaseLabel("释放开始加载");
        }
    }

    public void requestProductList() {
        VelvariaCommonTask commonTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                VelvariaCommonTask t = (VelvariaCommonTask) msg.obj;
                // -1 shows the no-data toast and stops, 0 parses the reply, and other values are
                // ignored.
                switch (t.isDataExist()) {
                    case -1:
                        ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        return;
                    case 0:
                        // Parsing runs only when getError() returns a non-empty value.
                        if (!Utils.isEmpty(t.getError())) {
                            String productlist = t.getKeyValue("productlist");
                            // A reply without count leaves totalCount at its earlier value.
                            if (StringUtils2.isNotEmpty(t.getKeyValue("count"))) {
                                totalCount = Integer.parseInt(t.getKeyValue("count"));
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(productlist);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    BusinessesSets setJsonObject = new BusinessesSets();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    setJsonObject.parseJsonData(jsonObject);
                                    // Rows are appended, not replaced, so setList holds every page
                                    // loaded so far.
                                    setList.add(setJsonObject);
                                }
                                // On the first reply with rows, the adapter is created over
                                // setList and the tag moves to 2. An empty first reply leaves the
                                // tag at 1, so a later reply can still build the adapter.
                                if (StringUtils2.isNotEmpty(setList) && listView.getTag().equals(1)) {
                                    adapter = new StraightWeddingThemeAdapter(setList,
                                            StraightWeddingThemeActivity.this, themeType);
                                    listView.setAdapter(adapter);
                                    listView.setTag(2);
                                } else if (listView.getTag().equals(2)) {
                                    // With tag 2, the grown list is handed to the existing
                                    // adapter.
                                    adapter.updateList(setList);
                                    adapter.notifyDataSetChanged();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                }
            }
        }, 1);
        try {
            // Registers the reply keys the task collects. productlist and count are read back with
            // getKeyValue in the handler.
            commonTask.addParamKey("shop_id");
            commonTask.addParamKey("productlist");
            commonTask.addParamKey("count");
            // limit is pageSize and page is the current page number. shop_id comes from the
            // current shop.
            commonTask.sendRequest("shop-direct_list.html", 1,
                    new String[]{"shop_id", "limit", "page"},
                    new Object[]{ScreenUtils.getCurrentShop().getShopId(),
                            pageSize, page},
                    null);
        } catch (Exception e) {
            // Errors while sending are only printed, and the list stays as it was.
            e.printStackTrace();
        }
    }
}
