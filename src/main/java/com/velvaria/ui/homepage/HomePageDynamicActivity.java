/*
 * Shows a paged list of dynamic items for the user's city, with an ad image in the list header.
 * loadList requests the current page of 20 items. Page 1 replaces the items, builds the adapter
 * and records the server's total count, and later pages append to the same list. A failed or empty
 * response rolls page back so the next pull retries it. Pulling up at the end advances page only
 * while fewer items than the total are loaded. Scroll callbacks track the direction to choose
 * which loading labels to update.
 */
package com.velvaria.ui.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.HomePageDynamicAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HomePageTextSlipItems;
import com.velvaria.entity.task.HomePageTextSlipTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ImageLoader2;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.homepage_dynamic_layout)
public class HomePageDynamicActivity extends BaseActivity{
    @ViewInject(R.id.common_none_data_context)
    TextView noDataText;
    @ViewInject(R.id.common_none_data_layout)
    LinearLayout noDataLayout;
    @ViewInject(R.id.dynamic_listView)
    private PullToRefreshListView pullListView;
    /**
     * The ListView wrapped by pullListView. It carries the header ad view and the footer view.
     */
    private ListView innerListView;
    private HomePageDynamicAdapter adapter;
    private View headView;
    private ImageView headImage;
    private View footerView;
    /**
     * Taken from the first page's count. Paging stops once items.size() reaches it. If the count
     * was never sent it stays 0, and every pull-up reports the last page.
     */
    private int totalCount;
    private ArrayList<HomePageTextSlipItems> items = new ArrayList<HomePageTextSlipItems>();
    /**
     * Kept as a string because it is sent as-is as the "limit" request parameter.
     */
    private String pageSize = String.valueOf(20);
    /**
     * 1-based. It is incremented before a load and decremented on any failure, so it tracks the
     * last page actually loaded.
     */
    private int page = 1;
    /**
     * Previous first-visible position, compared against the current one to detect scroll
     * direction.
     */
    private int lastFirstVisible = 0;
    /**
     * True means the user is moving toward the end of the list, which selects the footer labels.
     */
    private boolean isPullUp = false;


    public void loadList() {
        HomePageTextSlipTask task = new HomePageTextSlipTask(new
                                                                     Handler(Looper.getMainLooper()) {


                                                                         @Override
                                                                         public void handleMessage(Message msg) {
                                                                             super.handleMessage(msg);
                                                                             HomePageTextSlipTask task =
                                                                                     (HomePageTextSlipTask) msg
                                                                                             .obj;
                                                                             switch (task.isDataExist()) {
                                                                                 case 0:
                                                                                     // Only the first page replaces items and builds a
                                                                                     // new adapter. An empty first page leaves adapter
                                                                                     // null.
                                                                                     if (StringUtil.isNotEmpty(task.getTextSlipItemsList()) && page == 1) {
                                                                                         items = task.getTextSlipItemsList();
                                                                                         // The cast picks the Object overload of isNotEmpty.
                                                                                         // Only the first ad item's thumb is shown in the
                                                                                         // header.
                                                                                         if (StringUtil.isNotEmpty((Object) task.getDynamicAditems())) {
                                                                                             ImageLoader2.displayImage(ToastUtil.getAdImageOptions(), headImage, task.getDynamicAditems().get(0).getThumb(), null);
                                                                                         }
                                                                                         if (StringUtil.isNotEmpty(task.getCount())) {
                                                                                             totalCount = Integer.parseInt(task.getCount());

                                                                                         }
                                                                                         adapter = new HomePageDynamicAdapter(items,
                                                                                                 HomePageDynamicActivity.this);

                                                                                         innerListView.setAdapter(adapter);


                                                                                     } else if (StringUtil.isNotEmpty(items) && page > 1) {
                                                                                         items.addAll(task.getTextSlipItemsList());
                                                                                         adapter.updateList(items);
                                                                                     }
                                                                                     // adapter is null when the first page came back
                                                                                     // empty.
                                                                                     if (adapter != null) {
                                                                                         adapter.notifyDataSetChanged();
                                                                                     }
                                                                                     // With no items, the list is hidden and the
                                                                                     // "没有更多的动态" message is shown instead.
                                                                                     if (StringUtil.isNotEmpty(items)) {
                                                                                         noDataLayout.setVisibility(View.GONE);
                                                                                         pullListView.setVisibility(View.VISIBLE);
                                                                                         innerListView.setVisibility(View.VISIBLE);
                                                                                     } else {
                                                                                         noDataText.setText("没有更多的动态");
                                                                                         noDataLayout.setVisibility(View.VISIBLE);
                                                                                         pullListView.setVisibility(View.GONE);
                                                                                         innerListView.setVisibility(View.GONE);
                                                                                     }
                                                                                     break;
                                                                                 case -1:
                                                                                     // Rolls page back, so the next pull-up asks for the
                                                                                     // same page again. For example, a failed page 3
                                                                                     // returns page to 2.
                                                                                     if (page > 1) {
                                                                                         page--;
                                                                                     }
                                                                                     ToastUtil
                                                                                             .showToast(ResourceUtils.getString(GaudetenetApplication
                                                                                                     .getContext(), R.string.tips_no_data), 1);
                                                                                     break;
                                                                                 // Other status codes roll back silently, with no
                                                                                 // toast.
                                                                                 default:
                                                                                     if (page > 1) {
                                                                                         page--;
                                                                                     }
                                                                                     break;
                                                                             }
                                                                         }
                                                                     }, 1);
        try {
            // Sends city id, limit and page, with page converted to a string.
            task.sendRequest("direct-getdynamicslist.html", 1,
                    new String[]{"city_id", "limit", "page"},
                    new Object[]{UserUtil.getCityId(), pageSize, "" + page},null);
        } catch (Exception e) {
            // A request that fails to send rolls page back the same way a failed response does.
            if (page > 1) {
                page--;
            }
            e.printStackTrace();
        }
    }



    /**
     * true updates the end (footer) loading layout's labels, and false updates the start (header)
     * one. getLoadingLayoutProxy takes (includeStart, includeEnd).
     */
    public void updateLoadingLabels(boolean isPullUp){
        if(isPullUp) {
            pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel
                    ("正在加载中...");
            pullListView.getLoadingLayoutProxy(false, true).setPullLabel
                    ("上拉加载更多");
            pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel
                    ("释放开始加载");
        } else {
            pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel
                    ("正在刷新中...");
            pullListView.getLoadingLayoutProxy(true, false).setPullLabel
                    ("下拉刷新更多");
            pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel
                    ("释放开始加载");
        }
    }

    @OnClick(R.id.back)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        headView = LayoutInflater.from(this).inflate(R.layout.dynamic_head_layout,null);
        footerView = LayoutInflater.from(this).inflate(R.layout.dynamic_footer_view,null);
        headImage = (ImageView)headView.findViewById(R.id.image_head);
        // Only pulling up at the bottom of the list triggers a refresh gesture.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        innerListView = pullListView.getRefreshableView();
        innerListView.setDivider(this.getResources().getDrawable(R.color.bottomline));
        innerListView.setDividerHeight(Utils.diptopx(this, 0.1f));
        innerListView.setFocusable(false);
        innerListView.setFadingEdgeLength(0);
        innerListView.setVerticalScrollBarEnabled(false);
        // The header and footer are added before any adapter is set, which older Android versions
        // require.
        innerListView.addHeaderView(headView);
        innerListView.addFooterView(footerView);
        loadList();

        pullListView.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads no data. It just ends the refresh after 1.5 s. page never drops below 1,
                // so the check always passes.
                updateLoadingLabels(isPullUp);
                pullListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(page >= 1) {
                            pullListView.onRefreshComplete();
                        }
                    }
                }, 1500L);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateLoadingLabels(isPullUp);
                // After 1.5 s it requests the next page if more items remain. For example, with
                // totalCount 45 and 40 items, page 3 is loaded, and at 45 the last-page toast
                // shows instead. The refresh indicator closes right away without waiting for the
                // response.
                pullListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(items.size() < totalCount) {
                            page++;
                            loadList();
                            pullListView.onRefreshComplete();
                        } else {
                            pullListView.onRefreshComplete();
                            ToastUtil.showToast("已是最后一页了", 1);
                        }
                    }
                }, 1500L);
            }

        });

        pullListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(view.getId() == innerListView.getId()){
                    final int currentFirstVisible = innerListView.getFirstVisiblePosition();
                    // A larger first-visible index means scrolling toward the end. For example,
                    // going from 3 to 7 sets isPullUp to true, and an equal index leaves it
                    // unchanged.
                    if (currentFirstVisible > lastFirstVisible) {
                        isPullUp = true;
                        updateLoadingLabels(isPullUp);
                    } else if (currentFirstVisible < lastFirstVisible) {
                        isPullUp = false;
                        updateLoadingLabels(isPullUp);
                    }
                    lastFirstVisible = currentFirstVisible;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Reapplies the labels for the current direction on every scroll callback.
                updateLoadingLabels(isPullUp);
            }
        });

        pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last item forces the footer labels for the coming pull-up.
                isPullUp = true;
            }
        });

    }

    @Override
    public void releaseMemory() {

    }
}
