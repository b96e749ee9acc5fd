/*
 * Shows a pull-to-refresh grid of either package ("sets") items or case items for the current
 * shop, choosing which from the "typekind" intent extra. onPreOnCreate sets up the grid, calls
 * loadSets or loadCases once, and attaches a click listener that opens a web detail page for the
 * tapped item. Each loader sends an ApiRequest whose main-looper Handler parses the JSON reply,
 * appends the items to setsList or casesList, and binds or refreshes the adapter. Only the package
 * mode pages its results: pulling up raises pageNumber and calls loadSets again until setsList
 * reaches totalCount. Scroll direction is tracked to pick which loading labels to show.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.velvaria.R;
import com.velvaria.adapter.StraightWeddingCaseAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.BusinessesCases;
import com.velvaria.entity.BusinessesSets;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.ListUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.SessionManager;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐或案例列表
 *
 */
@ContentView(R.layout.straight_wedding_taocan_layout)
public class StraightWeddingCaseOrTaocanActivity extends BaseActivity {
    /**
     * Injected from the layout; gridView is the GridView it wraps.
     */
    @ViewInject(R.id.taocan_or_case)
    PullToRefreshGridView refreshGrid;

    /**
     * Taken from refreshGrid in onPreOnCreate. Its tag also holds state for loadSets: 1 until the
     * first non-empty page creates the adapter, 2 afterwards.
     */
    GridView gridView;

    @ViewInject(R.id.title)
    TextView titleView;

    /**
     * In package mode it is built once and then updated; in case mode a new adapter replaces it on
     * each successful load.
     */
    private StraightWeddingCaseAdapter adapter;

    /**
     * Equal to TAOCAN_TYPE selects the package list; any other value selects the case list.
     */
    private String typeKind;

    private final String listType = "1";

    private List<String> stringList = new ArrayList();

    private final String TAOCAN_TYPE = "TaoCan";

    private final String CASE_TYPE = "Case";

    /**
     * Grows with each loaded page and is never cleared here, so grid positions index straight into
     * it.
     */
    ArrayList<BusinessesSets> setsList = new ArrayList<BusinessesSets>();

    ArrayList<BusinessesCases> casesList = new ArrayList<BusinessesCases>();

    /**
     * 滚动的方向
     */
    private int lastFirstVisible = 0;

    /**
     * True after the first visible position grew at the last scroll-state change, or after the
     * last item came into view; it picks the footer labels over the header labels.
     */
    private boolean scrollingDown = false;

    /**
     * 页码页数
     */
    private int pageNumber = 1;

    /**
     * Set from "counts" in each package reply and compared with setsList.size() on pull-up. It
     * stays 0 in case mode, so pulling up there always shows the last-page toast.
     */
    private int totalCount = 0;

    /**
     * Sent as "limit" with each package request.
     */
    private int pageSize = 20;

    /**
     * @Description 获取套餐数据
     */
    public void loadSets() {
        // Bound to the main looper so the reply is handled on the UI thread, where the grid and
        // adapter can be touched.
        ApiRequest apiRequest = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ApiRequest obj = (ApiRequest) msg.obj;
                switch (obj.isDataExist()) {
                    case -1:
                        //没有数据
                        ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        if (!Utils.isEmpty(obj.getResult())) {
                            String productListJson = obj.getResultValue("productlist");
                            // Read before the JSON array is parsed; "counts" must hold a decimal
                            // integer string.
                            totalCount = Integer.parseInt(obj.getResultValue("counts"));
                            try {
                                JSONArray array = new JSONArray(productListJson);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    BusinessesSets sets = new BusinessesSets();
                                    sets.parseJsonData(jsonObject);
                                    setsList.add(sets);
                                }
                                // With tag 1 the first non-empty page creates the adapter and
                                // switches the tag to 2. Later pages take the else branch and hand
                                // the same growing list to updateList. If the first page is empty,
                                // the tag stays 1 and nothing is bound.
                                if (ListUtils.isNotEmpty(setsList) && gridView.getTag().equals(1)) {
                                    gridView.setTag(2);
                                    adapter = new StraightWeddingCaseAdapter(StraightWeddingCaseOrTaocanActivity.this, listType, setsList, null, typeKind);
                                    gridView.setAdapter(adapter);
                                } else if (gridView.getTag().equals(2)) {
                                    adapter.updateList(setsList, null);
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
            // Each key added here is one the handler reads back with getResultValue.
            apiRequest.addResultKey("shop_id");
            apiRequest.addResultKey("productlist");
            apiRequest.addResultKey("counts");
            // Sends the shop id and the current page; with pageSize 20 and pageNumber 2 it asks
            // for the second block of 20 items.
            apiRequest.sendRequest("shop-direct_product_list.html", 1, new String[]{
                    "shop_id", "limit", "page"}, new Object[]{
                    SessionManager.getInstance().getShopId(), pageSize, pageNumber}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True sets the labels on the end (pull-up) loading layout, false on the start (pull-down)
     * layout, through the proxy's start/end flags.
     */
    public void updateLoadingLabels(boolean isScrollDown) {
        if (isScrollDown) {
            refreshGrid.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
            refreshGrid.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            refreshGrid.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            refreshGrid.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
            refreshGrid.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
            refreshGrid.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
        }
    }


    /**
     * @Description 获取案例数据
     */
    public void loadCases() {
        // Fetches the whole case list in one request with no paging; each success appends to
        // casesList.
        ApiRequest apiRequest = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ApiRequest obj = (ApiRequest) msg.obj;
                switch (obj.isDataExist()) {
                    case -1:
                        //没有数据
                        ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        if (!Utils.isEmpty(obj.getResult())) {
                            String caseListJson = obj.getResultValue("caselist");
                            try {
                                JSONArray array = new JSONArray(caseListJson);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    BusinessesCases cases = new BusinessesCases();
                                    cases.parseJsonData(jsonObject);
                                    casesList.add(cases);
                                }
                                // A fresh adapter over casesList is bound each time, with a null
                                // sets list and CASE_TYPE as the kind.
                                if (ListUtils.isNotEmpty(casesList)) {
                                    adapter = new StraightWeddingCaseAdapter(StraightWeddingCaseOrTaocanActivity.this, listType, null, casesList, CASE_TYPE);
                                    gridView.setAdapter(adapter);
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
            apiRequest.addResultKey("caselist");
            // Only shop_id is sent, so there is no limit or page here.
            apiRequest.sendRequest("shop-caselist.html", 1, new String[]{
                    "shop_id"}, new Object[]{
                    SessionManager.getInstance().getShopId()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("serial")
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {


        // The extra must be present, because typeKind is dereferenced by equals below.
        typeKind = (String) getIntent().getExtras().getSerializable("typekind");

        // BOTH enables pulling from the top and from the bottom.
        refreshGrid.setMode(PullToRefreshBase.Mode.BOTH);

        gridView = refreshGrid.getRefreshableView();

        gridView.setFocusable(false);
        gridView.setFadingEdgeLength(0);
        // Starting tag that loadSets checks before creating the adapter.
        gridView.setTag(1);
        gridView.setVerticalScrollBarEnabled(false);

        // The mode is fixed for the activity's life, and each click listener reads from the list
        // that feeds its adapter.
        if (typeKind.equals(TAOCAN_TYPE)) {
            titleView.setText("套餐详情");
            loadSets();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // Position maps directly to the list index because the adapter is built over
                    // this same list; the keys are spelled exactly as they are passed on.
                    bundle.putSerializable("url", setsList.get(position).getUrl());
                    bundle.putSerializable("tiTle", setsList.get(position).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }
            });
        } else {
            titleView.setText("案例详情");
            loadCases();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", casesList.get(position).getUrl());
                    bundle.putSerializable("tiTle", casesList.get(position).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class, bundle);
                }
            });
        }
        refreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                updateLoadingLabels(scrollingDown);

                // A pull-down loads nothing; it only ends the refresh animation after 1500 ms. The
                // check always holds, since pageNumber starts at 1 and only increases.
                refreshGrid.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (pageNumber >= 1) {
                            refreshGrid.onRefreshComplete();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                updateLoadingLabels(scrollingDown);
                refreshGrid.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // Example: totalCount 45, 20 items loaded, so the next page is requested;
                        // once all 45 are loaded the toast shows instead. loadSets is
                        // asynchronous, so the notify below runs before the new page arrives, and
                        // the handler refreshes the adapter itself.
                        if (setsList.size() < totalCount) {
                            if (typeKind.equals(TAOCAN_TYPE)) {
                                pageNumber++;
                                loadSets();
                            }
                            adapter.notifyDataSetChanged();
                            refreshGrid.onRefreshComplete();
                        } else {
                            refreshGrid.onRefreshComplete();
                            ToastUtils.show("已是最后一页了", 1);
                        }
                    }
                }, 1500);
            }
        });

        refreshGrid.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reapplies the labels for the current direction on every scroll callback.
                updateLoadingLabels(scrollingDown);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Direction is only decided when scrolling changes state, by comparing first
                // visible positions; an equal position leaves scrollingDown as it was.
                if (view.getId() == gridView.getId()) {
                    final int currentFirstVisible = gridView.getFirstVisiblePosition();
                    if (currentFirstVisible > lastFirstVisible) {
                        scrollingDown = true;
                        updateLoadingLabels(scrollingDown);
                    } else if (currentFirstVisible < lastFirstVisible) {
                        scrollingDown = false;
                        updateLoadingLabels(scrollingDown);
                    }

                    // Saved for the comparison at the next state change.
                    lastFirstVisible = currentFirstVisible;
                }

            }
        });

        refreshGrid.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Reaching the end forces the footer labels on the next label update.
                scrollingDown = true;
            }
        });


    }

    /**
     * The back button simply closes this screen.
     */
    @OnClick(R.id.function_back)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.function_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void releaseMemory() {
    }

}
