/*
 * Shows one hotel's halls in a RecyclerView and opens a hall's photo list or the schedule search
 * from a row. onCreateView inflates the layout once and caches it. It then calls initViews to wire
 * the adapter and footer, and readArguments to read the hotel id and name and start loadHallList.
 * The request's callbacks either hand the halls to bindHallEntity, which appends them and attaches
 * the click listeners, or swap the list for the empty view. The inner adapter formats each row,
 * and its query button calls back into the fragment through OnQueryClickListener.
 */
package com.velvaria.ui.hotel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.ui.BaseFragment2;
import app.list.base.BaseRecyclerAdapter;
import app.hotel.api.HotelApiManager;
import app.util.ImageManager;
import app.core.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.hotel.HotelHallEntity;
import com.velvaria.entity.hotel.HotelHallListEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.hotel.HotelHallPhotoListActivity;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.http.HttpCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelHallListFragment extends BaseFragment2 {
    /**
     * Created in initViews; bindHallEntity and the item-click listener both read it, so it must
     * exist before the load returns.
     */
    private HotelHallListAdapter adapter;

    /**
     * Stays "" when no arguments were set; becomes "0" when the bundle lacks "hotel_id".
     */
    private String hotelId = "";
    private String hotelName = "";
    private LoadingFooter loadingFooter;

    public RelativeLayout rootLayout;

    public RecyclerView recyclerView;

    public View emptyView;

    /**
     * Returned from the list's touch listener, so while true every touch on the list is consumed.
     */
    private boolean touchLocked = false;

    /**
     * Cached so repeated onCreateView calls reuse one view tree and load the halls only once per
     * fragment instance.
     */
    public View rootView = null;

    /**
     * The fragment supplies an implementation in bindHallEntity; the adapter calls it from a row's
     * query button.
     */
    public interface OnQueryClickListener {
        void onQueryClick(View view, int position);
    }

    /**
     * Must run after initViews, because the load's callbacks use recyclerView, emptyView and
     * loadingFooter.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            hotelId = bundle.getString("hotel_id", "0");
            hotelName = bundle.getString("hotelName", "");
        }
        loadHallList();
    }

    /**
     * A null entity changes nothing, so the list keeps whatever state it already had.
     */
    private void bindHallEntity(HotelHallListEntity hotelHallListEntity) {
        if (hotelHallListEntity != null) {
            if (StringUtils.isValid(hotelHallListEntity.getHalls())) {
                recyclerView.setVisibility(View.VISIBLE);
                // The whole list comes from one request, so the footer is set to its end state at
                // once.
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                if (hotelHallListEntity.getHalls().size() == 0) {//如果一页的个数等于0，也表示没有数据，显示空界面
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // addData appends rather than replaces, and both listeners are set again on
                    // each call.
                    adapter.addData(hotelHallListEntity.getHalls());
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Ignores positions past the data, such as a footer row or a list that
                            // has since shrunk.
                            if (adapter != null && StringUtils.isValid(adapter.getData()) && adapter.getData().size() > position) {

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("hallInfo", (Serializable) adapter.getData().get(position));
                                bundle.putSerializable("hotelId", hotelId);
                                bundle.putString("hotelName", hotelName);
                                openActivity(HotelHallPhotoListActivity.class, bundle);
                            }
                        }
                    });
                    //查询酒店档期
                    adapter.setOnQueryClickListener((v, position) -> openScheduleSearch(v, position));
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews(View rootView) {

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.re_layout);
        recyclerView = rootView.findViewById(R.id.recycler);
        emptyView = rootView.findViewById(R.id.empty_layout);
        rootLayout.setBackgroundResource(R.color.color_f7f7f7);

        //设置OverScrollMode，关闭越界滚动效果
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Any exception from registering the listener is printed, and setup continues without the
        // touch lock.
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return touchLocked;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new HotelHallListAdapter(getActivity());
        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        // Item prefetch is turned off on the wrapping layout manager.
        layoutManager.setItemPrefetchEnabled(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The guard keeps the footer from being added twice if initViews runs again on the same
        // fragment.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }
    }

    /**
     * 查看档期的点击事件
     */
    private void openScheduleSearch(View v, int position) {

        //跳转到档期查询页面
        Bundle bundle = new Bundle();
        // The target activity reads the hotel id and name back under these keys.
        bundle.putSerializable("hotelId", hotelId);
        bundle.putSerializable("hotelName", hotelName);
        bundle.putSerializable("currentPage", "酒店详情-场地列表-查看档期");
        bundle.putString("type", "0");

        openActivity(ScheduleSearchActivity.class, bundle);
    }

    /**
     * The keys here must match the ones readArguments reads: "hotel_id" and "hotelName".
     */
    public static HotelHallListFragment newInstance(String hotelId, String hotelName) {
        Bundle args = new Bundle();
        args.putString("hotel_id", hotelId);
        args.putString("hotelName", hotelName);
        HotelHallListFragment fragment = new HotelHallListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadHallList() {
        // On success the payload's data, possibly null, goes to bindHallEntity; onFailure ends the
        // footer and shows the empty view.
        HotelApiManager.getInstance(getActivity()).getHotelHalls(hotelId, new HttpCallback<MJBaseHttpResult<HotelHallListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<HotelHallListEntity> data, String response) {
                bindHallEntity(data.getData());
            }

            // On failure the footer ends, the list is hidden and the empty view is shown.
            @Override
            public void onFailure(String errorMsg) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The first call inflates the view, wires it and starts the load; later calls return the
        // cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            initViews(rootView);
            readArguments();
        } else {
            // A View can have only one parent, so the cached tree is detached first; otherwise
            // adding it again would throw IllegalStateException.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onVisibleChanged() {

    }

    @Override
    public void onRefreshData() {

    }

    /**
     * Nothing is deferred here; the list loads once from onCreateView.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Renders one hall per row and forwards query-button taps through onQueryClickListener.
     */
    public class HotelHallListAdapter extends BaseRecyclerAdapter<HotelHallEntity> {

        private Context context;
        /**
         * Refreshed from getData on each bindItem, so it mirrors the base adapter's list.
         */
        private List<HotelHallEntity> hotelHalls = new ArrayList<>();
        private OnQueryClickListener onQueryClickListener;

        public HotelHallListAdapter(Context context) {
            this.context = context;
        }

        public void setOnQueryClickListener(OnQueryClickListener onQueryClickListener) {
            this.onQueryClickListener = onQueryClickListener;
        }

        /**
         * 回调查看档期的点击
         */
        @SensorsDataInstrumented
        private void onQueryClicked(final int position, View v) {
            // Only reached through the click listener that bindItem attaches when
            // onQueryClickListener is non-null; the tap is then reported to Sensors Data tracking.
            onQueryClickListener.onQueryClick(v, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder viewHolder, final int position) {

            final HotalHallVHolder holder = (HotalHallVHolder) viewHolder;

            hotelHalls = getData();
            // With no data the row is left unbound and keeps any content from a previous use.
            if (hotelHalls == null || hotelHalls.size() == 0) {
                return;
            }

            HotelHallEntity entity = hotelHalls.get(position);
            // getPhoto() must not be null for any hall, or binding that row throws.
            ImageManager.getInstance().loadImageWithListener(context, entity.getPhoto().getThumbnail(), holder.ivIco,
                    R.drawable.holder_mj_normal);
            // For lc "5", mj "800" and zz "2" this builds "层高:5米 | 面积:800平米 | 立柱:2"; the labels
            // make the string non-empty, so the check below always passes.
            StringBuilder hallInfo = new StringBuilder();
            hallInfo.append("层高:");
            hallInfo.append(entity.getHall_lc()).append("米");
            hallInfo.append(" | ");
            hallInfo.append("面积:").append(entity.getHall_mj()).append("平米");
            hallInfo.append(" | ");
            hallInfo.append("立柱:").append(entity.getHall_zz());
            if (StringUtils.isNotEmpty(hallInfo.toString())) {
                holder.txtHotelInfo.setText(hallInfo.toString());
            }
            // For max_count "20" the text reads "可容纳桌数 20桌"; an empty count hides the view so a
            // recycled row shows no stale value.
            if (StringUtils.isNotEmpty(entity.getMax_count())) {
                holder.txtZhuo.setVisibility(View.VISIBLE);
                holder.txtZhuo.setText("可容纳桌数 " + entity.getMax_count() + "桌");
            } else {
                holder.txtZhuo.setVisibility(View.GONE);
            }
            holder.txtName.setText(entity.getTitle());
            if (onQueryClickListener != null) {
                // The lambda captures this bind's position, so a tap reports the row as it was
                // last bound.
                holder.txtQuery.setOnClickListener(view -> onQueryClicked(position, view));
            }
            // Hides the divider only under the last hall; with 3 halls, position 2 hides it and
            // positions 0 and 1 show it.
            if (position != hotelHalls.size() - 1) {
                holder.viewLine.setVisibility(View.VISIBLE);
            } else {
                holder.viewLine.setVisibility(View.GONE);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with the parent for layout params but not attached, because RecyclerView
            // adds the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_hotel_hall, viewGroup, false);
            RecyclerView.ViewHolder holder = new HotalHallVHolder(view);
            return holder;
        }

        public class HotalHallVHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_ico)
            public ImageView ivIco;
            @BindView(R.id.txt_query)
            public TextView txtQuery;
            @BindView(R.id.txtHotelInfo)
            public TextView txtHotelInfo;
            @BindView(R.id.txt_zhuo)
            public TextView txtZhuo;
            @BindView(R.id.txt_name)
            public TextView txtName;
            @BindView(R.id.view_line)
            public View viewLine;

            public HotalHallVHolder(View view) {
                super(view);
                // Fills the @BindView fields through the matching binding class, which throws if a
                // required view is missing.
                ButterKnife.bind(this, view);
            }
        }

    }
}
