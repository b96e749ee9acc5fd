/*
 * Shows a city-specific list of recommended hotels in a RecyclerView that ends with a "more"
 * footer, filled from the hotel-search request. createView builds the view once, creates the
 * ActivityHandler and sends the first request. ApiClient delivers the response to that handler
 * under loadMessageWhat, and the handler passes the raw string to showHotelList, which parses it
 * and updates the views. setUserVisibleHint reloads when the current city differs from cityId, and
 * cancelRequests cancels by the same tag that requestHotelList sends with.
 */
package com.velvaria.ui.hotel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.hotel.HotelHomeListEntity;
import com.velvaria.entity.hotel.HotelListEntify;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import app.list.base.BaseRecyclerAdapter;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.hotel.adapter.HotelFilterListRecycleAdapter;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.DividerItemDecoration;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class HotelHomeListFragment extends BaseNewFragment {

    View rootView = null;
    RelativeLayout rootLayout;
    /**
     * Returned by the list's touch listener, so while it is true every touch on the RecyclerView
     * is consumed and the list cannot be scrolled or tapped; it starts false, so touches reach the
     * list.
     */
    private boolean scrollLocked = false;
    RecyclerView recyclerView;
    HotelFilterListRecycleAdapter adapter;
    View emptyView;
    RelativeLayout bottomMoreLayout;

    private Context context;
    /**
     * Last parsed response; the click listener reads this field at tap time, so positions are
     * matched against the most recent load.
     */
    private HotelListEntify hotelList;

    private ActivityHandler handler = null;
    /**
     * Message id that links the request made in requestHotelList to the matching case in the
     * handler.
     */
    private final int loadMessageWhat = 0x60009;
    /**
     * While true, the next response clears the adapter and scrolls to the top before adding items,
     * so the response replaces the list instead of appending to it.
     */
    private boolean refreshOnNextLoad = true;
    /**
     * City id recorded on the last visibility-triggered refresh; the next visible hint compares
     * the current city against it.
     */
    private String cityId="";
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // cityId is updated before refreshList runs, so repeated visible hints for the same
            // city do not reload. If the handler does not exist yet, refreshList only hides the
            // views and sends no request.
            if (!ScreenUtils.getCurrentCity().getCity_id().equals(cityId)){
                cityId = ScreenUtils.getCurrentCity().getCity_id();
                refreshList();
            }
        }
    }
    /**
     * Factory that attaches an empty argument bundle.
     */
    public static HotelHomeListFragment newInstance() {
        Bundle args = new Bundle();
        HotelHomeListFragment fragment = new HotelHomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        context = getActivity();
        // The view is built only once and kept; on later calls it is detached from its old parent,
        // because a view can have only one parent. No new request is sent in that case.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            initViews(rootView);
            // The handler must exist before refreshList, otherwise requestHotelList returns early
            // and no first request is sent.
            initMessageHandler();
            refreshList();
        }else{
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }


    private void initMessageHandler() {
        handler = new ActivityHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                // Only loadMessageWhat is handled; msg.obj is taken to be the response body as a
                // String, and other message ids are ignored.
                switch (msg.what) {
                    case loadMessageWhat:
                        showHotelList((String) msg.obj);
                        break;
                }
            }
        };
    }


    private void  initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.re_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.v_scroll);
        emptyView = view.findViewById(R.id.emptry_img_layout);
        rootLayout.setBackgroundResource(R.color.color_f7f7f7);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return scrollLocked;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new HotelFilterListRecycleAdapter(getActivity());
        // The footer is added to the adapter and takes the position just after the last hotel,
        // which the click listener uses to tell it apart from hotel items.
        bottomMoreLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.inclue_home_bottom_more, null);
        bottomMoreLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        adapter.addFooterView(bottomMoreLayout);
        WrapContentLinearLayoutManager linearlayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearlayoutManager);
        // Dividers are 10dp, converted to pixels for this screen, and are also drawn after the
        // last item.
        DividerItemDecoration decoration = new DividerItemDecoration(
                getActivity(), 1);
        decoration.setDrawLastDivider(true);
        decoration.setDividerHeight(DensityUtils.dip2px(getActivity(), 10));

        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    /**
     * The request is sent and the next response is marked as a replacement. Both the list and the
     * empty view are hidden until showHotelList makes one of them visible.
     */
    public void refreshList() {
        requestHotelList();
        refreshOnNextLoad = true;
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void requestHotelList() {
        // Before createView there is no handler; createView sends the first request itself.
        if (handler == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Reads the current city directly rather than cityId, so the first request from createView
        // also uses the active city.
        params.put("city_id",ScreenUtils.getCurrentCity().getCity_id());
        // The tag passed here is the one cancelRequests uses to cancel this request.
        ApiClient.request(params, "hotel/hotel-search", 0, handler, loadMessageWhat, "HOTEL_HOME_HOTEL_RECOMEND",false);
    }

    private void showHotelList(String str) {
        // Any exception from parsing or from the view updates is printed and leaves the views as
        // they were; after refreshList, for example, both the list and the empty view stay hidden.
        try {
            hotelList = JsonParser.getInstance().parse(str, HotelListEntify.class);
            if (hotelList != null) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (refreshOnNextLoad) {
                    adapter.clear();
                    recyclerView.smoothScrollToPosition(0);
                }
                adapter.addData(hotelList.getHotels());
                // The listener is set again on every load. Example: with 3 hotels, positions 0–2
                // open the detail screen with that hotel's hotel_id, and position 3, the footer,
                // opens HotelListActivity.
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // the position after the last hotel is the "more" footer
                        if (hotelList.getHotels().size() != position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("hotel_id", hotelList.getHotels().get(position).getHotel_info().getHotel_id());
                            openActivity(NewHotelDetailActivity.class, bundle);

                        } else {
                            openActivity(HotelListActivity.class);
                        }
                    }
                });
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void cancelRequests() {
        ApiClient.cancelRequest("HOTEL_HOME_HOTEL_RECOMEND");
    }
}
