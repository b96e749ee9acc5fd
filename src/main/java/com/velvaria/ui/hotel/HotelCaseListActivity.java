/*
 * Shows a paged list of cases for one hotel, whose id arrives in the launching intent under
 * hotel_id. initData wires up the title bar and the RecyclerView, then requestCases posts the
 * hotel id, page and limit through ApiClient. The reply comes back to handler as a HANDLER_CASES
 * message, and handler passes its JSON text to handleCasesResponse. When loadMoreListener fires,
 * it advances page and clears refreshing so the next reply is appended instead of replacing the
 * list. The LoadingFooter state gates further loads, and restoreAfterFailedPage rolls the page
 * back when a load-more reply fails.
 */
package com.velvaria.ui.hotel;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.hotel.HotelCaseEntity;
import java.util.ArrayList;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.hotel.HotelCaseListEntity;
import com.velvaria.ui.BaseNewActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import app.list.base.BaseRecyclerAdapter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.hotel.adapter.HotelCaseRecycleAdapater;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class HotelCaseListActivity extends BaseNewActivity {

    @BindView(R.id.common_title)
    CommonTitleView commonTitle;


    @BindView(R.id.re_layout)
    RelativeLayout reLayout;


    @BindView(R.id.v_scroll)
    RecyclerView recyclerView;

    @BindView(R.id.emptry_img_layout)
    View emptryLayout;

    /**
     * Read from the intent extras in initData; an empty value makes requestCases show the empty
     * layout instead of calling the server.
     */
    private String hotelId;
    /**
     * Server-reported total number of cases; handleCasesResponse compares the adapter's item count
     * against it to decide whether more pages exist. It keeps its previous value when total_count
     * is not a number.
     */
    private int totalCount = 0;
    private Context context;
    private HotelCaseRecycleAdapater adapter;
    /**
     * 1-based page index sent with each request; it is incremented before a load-more request and
     * decremented again if that reply fails.
     */
    private int page = 1;
    /**
     * The list's touch listener returns this value, so while it is true every touch on the
     * RecyclerView is consumed; handleCasesResponse sets it back to false on each parsed reply.
     */
    private boolean touchBlocked = false;
    private LoadingFooter footer;
    private HotelCaseListEntity caseList = null;
    /**
     * True when the next reply should replace the list and false when it should be appended.
     * restoreAfterFailedPage also reads it to tell whether there is a page increment to undo.
     */
    private boolean refreshing = true;
    /**
     * Message what value given to ApiClient with the case request and matched by the handler's
     * switch.
     */
    public static final int HANDLER_CASES = 0x100002;
    @Override
    protected int initLayout() {
        return R.layout.activity_hotel_case_list;
    }





    @Override
    protected void initView() {
        this.context = this;

    }

    @Override
    protected void initData() {

        commonTitle.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        commonTitle.setRightVisibility(View.GONE);

        commonTitle.setTitle("案例列表");
        commonTitle.setRightStateVisibility(View.GONE);
        setupRecyclerView();
        // Reset before the first request so that page 1 is requested and its reply clears the
        // adapter.
        refreshing = true;
        page = 1;

        hotelId = getIntent().getExtras().getString("hotel_id");
        // An empty id skips the request and leaves the views as the layout defines them.
        if (!"".equals(hotelId)) {

            requestCases();
        }
    }

    private void setupRecyclerView() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            // Touches are swallowed whenever touchBlocked is true and passed on to the list
            // otherwise.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return touchBlocked;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this.context);
        recyclerView.setLayoutManager(layoutManager);


        adapter = new HotelCaseRecycleAdapater();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions outside the loaded cases are ignored, so a click that does not map to
                // a case does nothing.
                if (position < 0 || position >= adapter.getData().size()) return;
                Bundle bundle = new Bundle();
                // Only the case id is handed to the detail screen, under the key case_id.
                bundle.putString("case_id", ((HotelCaseListEntity.CasesBean) adapter.getData().get(position)).getId());
                openActivity(HotelCaseDetailActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // The footer is built and attached only once, so later calls do not add a second footer
        // view.
        if (footer == null) {
            footer = new LoadingFooter(this.context);
            adapter.addFooterView(footer);

        }

    }

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View topView) {
            super.onLoadMore(topView);

            // Loading means a request is already in flight and TheEnd means every case is loaded;
            // both skip the request. Switching the footer to Loading before the call makes further
            // callbacks return here until the reply arrives.
            if (footer.getState() == LoadingFooter.State.Loading || footer.getState() == LoadingFooter.State.TheEnd) {

                return;

            }
            page++;
            refreshing = false;
            footer.setState(LoadingFooter.State.Loading);

            requestCases();

        }
    };

    private void requestCases() {
        // Without a hotel id no request is made, and the empty layout replaces the list.
        if (StringUtils2.isEmpty(hotelId)) {
            emptryLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("uid", UserUtils.getUserId());
            params.put("hotel_id", hotelId);
            params.put("page", page);
            params.put("limit", 20);

            // onDestroy passes this same tag to ApiClient.cancel.
            ApiClient.post(params, "hotel/hotel-getCases", 0, handler, HANDLER_CASES, "GifHeaderParser", false);
        }


    }


    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_CASES:
                    String modelJson = msg.obj.toString();

                    handleCasesResponse(modelJson);

                    break;

                default:
                    break;
            }
        }
    };

    private void handleCasesResponse(String modelJson) {
        try {
            caseList = JsonParser.getInstance().fromJson(modelJson, HotelCaseListEntity.class);
            if (caseList != null) {
                try {
                    totalCount = Integer.parseInt(caseList.getTotal_count());
                    // A server total of zero on the first page shows the empty layout at once; the
                    // visibility check further down reaches the same result from the adapter data.
                    if (caseList.getTotal_count().equals("0") && page == 1) {

                        recyclerView.setVisibility(View.GONE);
                        emptryLayout.setVisibility(View.VISIBLE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A refresh discards the current items before adding the new page; a load-more
                // keeps them.
                if (refreshing) {
                    adapter.clear();
                }

                touchBlocked = false;

                if (StringUtils2.isNotEmpty(caseList.getCases())) {
                    adapter.addData(new ArrayList<HotelCaseEntity>(caseList.getCases()));

                }

                // Example with totalCount 45 and 20 cases per page: after page 1 the adapter holds
                // 20, which is below 45, so the footer stays Normal. After page 3 it holds 45, so
                // the footer becomes TheEnd and onLoadMore stops requesting. A non-numeric total
                // leaves totalCount at its old value, 0 at first, which reads as the end.
                if (adapter.getData().size() >= totalCount) {
                    footer.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    footer.setState(LoadingFooter.State.Normal);
                }

                // Visibility follows all the data in the adapter, not just this reply, so an empty
                // later page keeps the earlier cases on screen.
                if (StringUtils2.isNotEmpty(adapter.getData())) {
                    emptryLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptryLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                // A null parse result and any exception thrown in this method both go through the
                // same rollback.
                restoreAfterFailedPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            restoreAfterFailedPage();
        }
    }

    private void restoreAfterFailedPage() {
        // Only a load-more has a page increment to undo. Resetting the footer to Normal lets the
        // next onLoadMore retry the same page, while a failed first load leaves page and footer
        // unchanged.
        if (!refreshing) {
            page--;
            footer.setState(LoadingFooter.State.Normal);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.cancel("GifHeaderParser");
    }
}
