/*
 * Shows a filtered hotel list that loads one page at a time into a RecyclerView. onCreateView
 * inflates the layout only once, reads the filter string from the arguments and requests page 1.
 * After that, scrolling near the end increments page and requests the next page, and
 * reloadWithConditions starts again at page 1 with a new filter string. Each response goes to
 * renderHotelList, which clears the list for a first page or appends otherwise, then sets the
 * footer state that decides whether scrolling may load more. While a request is in flight,
 * isLoading makes the list swallow touches, and the filter* fields are used in this class only to
 * fill the analytics parameters sent when a hotel is clicked.
 */
package app.hotel.list;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.HttpCallback;
import com.velvaria.ui.BaseFragment;
import com.velvaria.widget.scrollablelayout.ScrollableHelper;
import app.hotel.adapter.HotelListAdapter;
import app.hotel.api.HotelApiManager;
import app.list.base.EndlessScrollListener;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;

import com.velvaria.R;
import com.velvaria.entity.hotel.HotelConditionsBean;
import com.velvaria.entity.hotel.HotelListEntity;
import com.velvaria.entity.hotel.HtBaseVo;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceHotelPage;
import com.velvaria.entity.shence.ShenceHotelParam;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * getScrollableView gives the RecyclerView to the ScrollableHelper.ScrollableContainer contract,
 * so a surrounding scrollable layout can ask it for the view that currently scrolls.
 */
public class HotelListFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    /**
     * Kept across view recreation so the loaded list and paging position survive; onCreateView
     * reuses it instead of inflating again.
     */
    public View rootView = null;
    private HotelConditionsBean conditions;
    /**
     * Sent as the "conditions" query parameter only when it is not blank; an empty value requests
     * the list without filters.
     */
    private String queryConditions = "";
    
    /**
     * A 1-based page number: it goes up before each load-more request and back down when that
     * request fails.
     */
    private int page = 1;
    /**
     * Parsed from the server's total_count; used to detect the last page and reported as ret_num
     * on click.
     */
    private int totalCount = 0;
    
    public RecyclerView recyclerView;
    public HotelListAdapter adapter;
    private LoadingFooter loadingFooter;
    /**
     * While true, the next successful response replaces the adapter contents instead of appending
     * to them, and a failure does not move page back.
     */
    private boolean isFirstPage = true;
    
    /**
     * The load-more trigger attached to the RecyclerView in initViews; it only advances the page
     * and then delegates to requestHotelList.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // The footer state is the only guard against overlapping requests. Loading blocks a
            // second scroll trigger until the response or a failure resets it, and TheEnd stops
            // paging for good.
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // page is advanced before the request, so requestHotelList reads the new value;
            // onFailure moves it back if the request fails.
            page++;
            isFirstPage = false;
            loadingFooter.setState(LoadingFooter.State.Loading);
            requestHotelList();
        }
    };

    // 为埋点统计记录当前列表的筛选条件
    public String filterType = "";
    public String filterSort = "";
    public String filterArea = "";
    public String filterTableNum = "";
    public String filterStarType = "";
    public String filterPrice = "";

    public View emptyView;
    public View hotelNumView;
    /**
     * Set by requestHotelList and cleared on success or failure; onRecyclerTouch returns it to
     * swallow touches in the meantime.
     */
    private boolean isLoading = false;

    public RelativeLayout reLayout;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        context = getActivity();
        // Runs the full setup only on the first creation, so returning to this fragment does not
        // reload page 1.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_notop, null);
            initViews(rootView);
            readArguments();
            requestHotelList();
            StatusBarUtils.initStatusBar(getActivity(), null);
            StatusBarUtils.applyStatusBarMode(getActivity());
        } else {
            // A View can have only one parent, and adding the cached root again while it is still
            // attached to the old container would throw IllegalStateException, so it is detached
            // first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void cancelRequests() {
        if (getActivity() != null) {
            HotelApiManager.getInstance(getActivity()).cancelRequests("requestHotelListData");
        }
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key spelling "querycontions" has to match the one written in newInstance, or the
            // filter string falls back to empty.
            queryConditions = bundle.getString("querycontions", "");
            conditions = (HotelConditionsBean) bundle.getSerializable("conditionListEntity");
        }
    }

    private void initViews(View view) {
        reLayout = view.findViewById(R.id.re_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        hotelNumView = view.findViewById(R.id.show_hotel_num);

        reLayout.setBackgroundResource(R.color.color_f7f7f7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        try {
            recyclerView.setOnTouchListener((v, event) -> onRecyclerTouch(v, event));
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new HotelListAdapter(getActivity());
        adapter.setOnItemClickListener((itemView, position) -> onHotelClick(itemView, position));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);

        // The null check keeps the footer from being added twice, and every later state change
        // goes to this one instance.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(this.getContext());
            adapter.addFooterView(loadingFooter);
        }

        hotelNumView.setOnClickListener(v -> onHotelNumClick(v));
    }

    // 加载期间拦截列表的触摸事件
    private boolean onRecyclerTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the list cannot be scrolled or tapped while a page
        // is loading.
        return isLoading;
    }

    private void onHotelClick(View view, int position) {
        // Ignores positions outside the data list, such as a stale or footer position, before
        // indexing into it.
        if (position < 0 || position >= adapter.getData().size()) return;
        HtBaseVo hotel = adapter.getData().get(position);

        ShenceBaseParam baseParam = new ShenceBaseParam("首页-分类-婚宴酒店", "酒店主页-酒店列表");
        ShenceHotelPage pageParam = new ShenceHotelPage("HotelMainPage");
        ShenceHotelParam param = new ShenceHotelParam();
        // Filters that were never set are sent to analytics as null rather than as empty strings.
        param.setFilter_type(filterType.isEmpty() ? null : filterType);
        param.setFilter_sort(filterSort.isEmpty() ? null : filterSort);
        param.setFilter_area(filterArea.isEmpty() ? null : filterArea);
        param.setFilter_table_num(filterTableNum.isEmpty() ? null : filterTableNum);
        param.setFilter_star_type(filterStarType.isEmpty() ? null : filterStarType);
        param.setFilter_price(filterPrice.isEmpty() ? null : filterPrice);
        param.setHotel_id(hotel.getHotelId().isEmpty() ? null : hotel.getHotelId());
        param.setHotel_name(hotel.getHotelName().isEmpty() ? null : hotel.getHotelName());
        // ret_num is the server's total count, not the number of items loaded so far.
        param.setRet_num(totalCount);
        pageParam.setHotelParam(param);
        ShenceTracker.INSTANCE.trackHotelPage(baseParam, pageParam);

        JumpRouter.openHotelDetail(getActivity(), hotel.getHotelId(), "酒店主页-酒店列表");
    }

    @SensorsDataInstrumented
    private void onHotelNumClick(View v) {
        JumpRouter.startVisitChat(context, "", "", "hotel", "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Writes the arguments that readArguments later reads, using the same two keys.
     */
    public static HotelListFragment newInstance(String queryContions, HotelConditionsBean conditionListEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("querycontions", queryContions);
        bundle.putSerializable("conditionListEntity", conditionListEntity);
        HotelListFragment fragment = new HotelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestHotelList() {
        // Touch blocking starts here. It is cleared when the response or a failure arrives.
        isLoading = true;
        LoadingDialogHelper.getInstance().showLoading(getActivity(), "加载中...");

        // Each request rebuilds its parameters from scratch, sending page and a fixed page size of
        // 20.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("page", this.page + "");
        params.put("limit", "20");
        if (StringUtils.isNotBlank(queryConditions)) {
            params.put("conditions", queryConditions);
        }

        // The cancelRequests override cancels through the same HotelApiManager by the name
        // "requestHotelListData".
        HotelApiManager.getInstance(this.context).getHotelListFiltered(params,
                new HttpCallback<MJBaseHttpResult<HotelListEntity>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<HotelListEntity> response, String msg) {
                        HotelListEntity hotelListEntity = response.getData();
                        renderHotelList(hotelListEntity);
                    }

                    @Override
                    public void onFailure(String msg) {
                        LoadingDialogHelper.getInstance().dismissLoading();
                        isLoading = false;
                        // Undoes the increment done by onLoadNextPage, so the next scroll asks for
                        // the same page again. For example, if page 3 fails, page goes back to 2
                        // and the next trigger requests 3. A first-page request is never
                        // decremented.
                        if (!isFirstPage && page > 1) {
                            page--;
                        }
                        // Resetting the footer to Normal lets the next scroll trigger fire again
                        // after a failure.
                        loadingFooter.setState(LoadingFooter.State.Normal);
                    }
                });
    }

    /**
     * Called only from onSuccess, and it clears the loading dialog and isLoading first so both end
     * no matter which branch follows.
     */
    private void renderHotelList(HotelListEntity hotelListEntity) {
        LoadingDialogHelper.getInstance().dismissLoading();
        isLoading = false;
        if (hotelListEntity != null) {
            recyclerView.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(hotelListEntity)) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            try {
                // If total_count does not parse, the catch leaves totalCount at its previous value
                // and skips showing hotelNumView.
                if (StringUtils.isNotEmpty(hotelListEntity.getTotal_count())) {
                    totalCount = Integer.parseInt(hotelListEntity.getTotal_count());
                    // Only an exact "0" on page 1 hides the list and shows the empty view; a zero
                    // total on later pages changes nothing here.
                    if ("0".equals(hotelListEntity.getTotal_count()) && page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                hotelNumView.setVisibility(View.VISIBLE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // A first-page response replaces the old results, which is what a reload with new
            // conditions relies on.
            if (isFirstPage && adapter != null) {
                adapter.clear();
            }

            List<HtBaseVo> list = hotelListEntity.getHotelList();
            if (StringUtils.isNotEmptyList(list)) {
                adapter.addData(hotelListEntity.getHotelList());
                // This compares the number of items loaded so far with the total. For example, a
                // total of 12 with 12 items loaded marks the end.
                if (adapter.getData().size() >= totalCount) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }
            } else {
                // An empty page means everything has been loaded, so the footer is set to TheEnd
                // and paging stops.
                loadingFooter.setState(LoadingFooter.State.TheEnd);
            }

            // A page-1 result, from either the first load or a reload, scrolls the list back to
            // the top.
            if (page == 1) {
                scrollToTop();
            }
        } else {
            // With no payload, the footer goes back to Normal so paging can retry, but the page
            // number is not moved back as it is in onFailure.
            loadingFooter.setState(LoadingFooter.State.Normal);
            if (isFirstPage) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void scrollToTop() {
        if (recyclerView != null && adapter != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Resets paging so the response clears the adapter, but it leaves the footer state as it is
     * before requesting.
     */
    public void reloadWithConditions(String conditions, HotelConditionsBean bean) {
        this.queryConditions = conditions;
        this.page = 1;
        this.isFirstPage = true;
        this.conditions = bean;
        requestHotelList();
    }
}
