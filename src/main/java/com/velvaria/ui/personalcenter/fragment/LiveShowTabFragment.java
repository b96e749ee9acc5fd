/*
 * Shows a paged, pull-to-refresh list of live-show entries, choosing one of four ProfileRepository
 * requests from the isZhibo and activityflag arguments. initRootView inflates and binds the layout
 * once, reads the arguments, then builds the list and the action view. lazyLoad and
 * pull-to-refresh reset page to 1 and call fetchData, while the scroll listener increments page
 * near the list end. Each success callback feeds bindFollowData, which replaces or appends to both
 * dataList and the adapter, sets the footer state from totalCount and toggles the empty layout.
 * When activityFlag is "101", a floating topText header shows the browse time of the first visible
 * item and is pushed upward by the next item's own top_text.
 */
package com.velvaria.ui.personalcenter.fragment;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.LiveShowMyFollowEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.widget.IstPtrHeader;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import app.profile.ProfileRepository;
import app.core.util.StringUtils;
import app.core.util.DateUtil;
import app.http.HttpCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PtrHandler so that pflRoot, given this fragment in initView, asks checkCanDoRefresh
 * before a pull and calls onRefreshBegin when one starts.
 */
public class LiveShowTabFragment extends BaseFragment implements PtrHandler {

    /**
     * The bound views below are assigned by LiveShowTabFragment_ViewBinding when ButterKnife.bind
     * runs in initRootView, and are set to null again by its unbind.
     */
    @BindView(R.id.empty_layout)
    public View emptryLayout;
    @BindView(R.id.top_text)
    public View topText;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.btn_action)
    public Button btnAction;
    @BindView(R.id.recycle_layout)
    public FrameLayout recycleLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.pfl_root)
    public PtrFrameLayout pflRoot;

    private LiveShowMainNotitleRecycleAdapter adapter;
    private LoadingFooter loadingFooter;

    /**
     * Parsed from the response's total_count and compared with the adapter size to decide whether
     * more pages exist; it keeps its previous value when parsing fails.
     */
    private int totalCount = 0;
    /**
     * Page numbers start at 1. lazyLoad and onRefreshBegin reset the page to 1, onLoadNextPage
     * increments it, and onFetchFailed steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Cached so that later initRootView calls reuse the same bound view tree instead of inflating
     * again.
     */
    private View rootView = null;
    /**
     * Adapter position of the first visible item, as last seen in onScrolled; updateTopTime uses
     * it as an index into dataList.
     */
    private int currentPosition = 0;
    /**
     * These defaults hold only when there are no arguments; Bundle.getString returns null for a
     * missing key, so the two-argument newInstance leaves typeTagId null.
     */
    private String typeTagId = "";
    private String activityFlag = "";
    private String isZhibo = "1";
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Kept in step with the adapter's items, because updateTopTime reads browse times by adapter
     * position.
     */
    public List<LiveShowDetailsBean> dataList = new ArrayList<>();
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        // Refreshed on every scroll-state change, and 0 until the first one.
        private int topTextHeight;

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Skips the load while a request is in flight or after the last page, so page is not
            // incremented twice for one request.
            if (loadingFooter.getState() == LoadingFooter.State.Loading
                    || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // The footer is set to Loading before the request because onFetchFailed only rolls
            // page back when it finds this state.
            loadingFooter.setState(LoadingFooter.State.Loading);
            page++;
            fetchData();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            topTextHeight = topText.getHeight();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if ("101".equals(activityFlag)) {
                // Takes the item just below the first visible one; if that item shows its own
                // top_text, the floating header must move out of its way.
                View lastView = layoutManager.findViewByPosition(currentPosition + 1);
                if (lastView != null) {
                    View tipView = lastView.findViewById(R.id.top_text);
                    if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
                        // Example: with topTextHeight 60 and the next item's top at 40, setY(-20)
                        // lifts the floating header by 20 px, so it appears pushed by the incoming
                        // header; a top of 80 leaves it at 0.
                        if (lastView.getTop() <= topTextHeight) {
                            topText.setY(-(topTextHeight - lastView.getTop()));
                        } else {
                            topText.setY(0);
                        }
                    } else {
                        topText.setY(0);
                    }
                }
                // When a different item becomes first visible, the offset is cleared and the
                // header shows that item's browse time.
                if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                    topText.setY(0);
                    updateTopTime();
                }
            } else {
                // Every flag other than "101" keeps the floating header hidden.
                topText.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Omits typeTagId, so readArguments sets that field to null.
     */
    public static LiveShowTabFragment newInstance(String isZhibo, String activityflag) {
        Bundle bundle = new Bundle();
        bundle.putString("isZhibo", isZhibo);
        bundle.putString("activityflag", activityflag);
        LiveShowTabFragment model = new LiveShowTabFragment();
        model.setArguments(bundle);
        return model;
    }

    public static LiveShowTabFragment newInstance(String isZhibo, String activityflag, String typeTagId) {
        Bundle bundle = new Bundle();
        bundle.putString("isZhibo", isZhibo);
        bundle.putString("activityflag", activityflag);
        bundle.putString("typeTagId", typeTagId);
        LiveShowTabFragment model = new LiveShowTabFragment();
        model.setArguments(bundle);
        return model;
    }

    /**
     * Must run before initView and setupActionView, which read activityFlag and isZhibo.
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            isZhibo = bundle.getString("isZhibo");
            activityFlag = bundle.getString("activityflag");
            typeTagId = bundle.getString("typeTagId");
        }
    }

    /**
     * For flag "100", shows a button that broadcasts the home-page intent action with index 2,
     * sets currentItem to 2 when isZhibo is "1" and to 0 otherwise, and then finishes the host
     * activity. For any other flag, it shows the no-content drawable above the tip text and hides
     * the button.
     */
    private void setupActionView() {
        if ("100".equals(activityFlag)) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if ("1".equals(isZhibo)) {
                        Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                        intent.putExtra("index", 2);
                        intent.putExtra("currentItem", 2);
                        GaudetenetApplication.getApplication().sendBroadcast(intent);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        Intent intent = new Intent("com.velvaria.ui.homepage.HomePageFragmentActivity");
                        intent.putExtra("index", 2);
                        intent.putExtra("currentItem", 0);
                        GaudetenetApplication.getApplication().sendBroadcast(intent);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                    // Reports the click to the Sensors Data analytics SDK after the navigation
                    // broadcast.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            Drawable topDrawable = getResources().getDrawable(R.drawable.no_content);
            // Bounds are required because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, does not size the drawable itself.
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            tvTip.setCompoundDrawables(null, topDrawable, null, null);
            tvTip.setText("暂时还没有内容哦");
            btnAction.setVisibility(View.GONE);
        }
    }

    public void initView() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), activityFlag, isZhibo, false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // The guard keeps repeated initView calls from adding a second footer to the adapter.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }

        // header
        IstPtrHeader header = new IstPtrHeader(getActivity());
        pflRoot.setPtrHandler(this);
        pflRoot.setHeaderView(header);
        pflRoot.addPtrUIHandler(header);
        // Keeps the header visible while the refresh request runs; refreshComplete in the
        // callbacks hides it.
        pflRoot.setKeepHeaderWhenRefresh(true);
        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setBackgroundResource(R.color.color_f8f8f8);
    }

    /**
     * 加载数据
     */
    private void fetchData() {
        // Returns when detached, because the callbacks touch views and ProfileRepository is
        // obtained from the activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        SimpleArrayMap<String, Object> params = new ArrayMap<String, Object>();
        params.put("page", page);
        params.put("limit", 20);
        // Flag "100" requests the collect lists and flag "101" requests the visit lists; isZhibo
        // "1" selects the Shuo variant and any other value selects the Question variant. Any other
        // flag sends no request at all.
        if (StringUtils.hasText(activityFlag) && "100".equals(activityFlag)) {

            if ("1".equals(isZhibo)) {
                ProfileRepository.getInstance(getActivity()).getMyCollectShuo(page, 20, new HttpCallback<MJBaseHttpResult<LiveShowMyFollowEntity>>() {
                    @Override
                    public void onFailure(String msg) {
                        // A failure shows the empty layout, and onFetchFailed ends the refresh and
                        // rolls back the page of a failed load-more.
                        emptryLayout.setVisibility(View.VISIBLE);
                        onFetchFailed();
                    }

                    @Override
                    public void onSuccess(MJBaseHttpResult<LiveShowMyFollowEntity> t, String m) {
                        bindFollowData(t.getData());
                    }
                });
            } else {
                ProfileRepository.getInstance(getActivity()).getMyCollectQuestion(page, 20, new HttpCallback<MJBaseHttpResult<LiveShowMyFollowEntity>>() {
                    @Override
                    public void onFailure(String msg) {
                        emptryLayout.setVisibility(View.VISIBLE);
                        onFetchFailed();
                    }

                    @Override
                    public void onSuccess(MJBaseHttpResult<LiveShowMyFollowEntity> t, String m) {
                        bindFollowData(t.getData());
                    }
                });
            }
        } else if (StringUtils.hasText(activityFlag) && "101".equals(activityFlag)) {

            if ("1".equals(isZhibo)) {
                ProfileRepository.getInstance(getActivity()).getMyVisitShuo(page, 20, new HttpCallback<MJBaseHttpResult<LiveShowMyFollowEntity>>() {

                    @Override
                    public void onFailure(String msg) {
                        emptryLayout.setVisibility(View.VISIBLE);
                        onFetchFailed();
                    }

                    @Override
                    public void onSuccess(MJBaseHttpResult<LiveShowMyFollowEntity> t, String m) {
                        bindFollowData(t.getData());
                    }
                });
            } else {
                ProfileRepository.getInstance(getActivity()).getMyVisitQuestion(page, 20, new HttpCallback<MJBaseHttpResult<LiveShowMyFollowEntity>>() {

                    @Override
                    public void onFailure(String msg) {
                        emptryLayout.setVisibility(View.VISIBLE);
                        onFetchFailed();
                    }

                    @Override
                    public void onSuccess(MJBaseHttpResult<LiveShowMyFollowEntity> t, String m) {
                        bindFollowData(t.getData());
                    }
                });
            }


        }

    }


    /**
     * Stops the pull-to-refresh animation. The page is decremented only if a load-more was in
     * flight. Example: if the request for page 3 fails, page returns to 2, so the next scroll to
     * the end asks for page 3 again.
     */
    private void onFetchFailed() {
        pflRoot.refreshComplete();
        if (loadingFooter.getState() == LoadingFooter.State.Loading) {
            loadingFooter.setState(LoadingFooter.State.Normal);
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * 绑定列表数据
     */
    private void bindFollowData(LiveShowMyFollowEntity showItemEntity) {
        // Any exception while binding is caught and printed, so a malformed response cannot crash
        // the fragment.
        try {
            pflRoot.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            // With a null payload, the refresh indicator stops and the list becomes visible, but
            // the data and the footer state stay unchanged.
            if (showItemEntity == null) {
                return;
            }
            try {
                totalCount = Integer.parseInt(showItemEntity.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // On page 1 both the adapter and dataList are cleared together, so positions in
            // dataList keep matching adapter positions.
            if (page == 1) {
                if (adapter != null) {
                    adapter.clear();
                }
                if (StringUtils.isNotEmpty(dataList)) {
                    dataList.clear();
                }
            }
            if (StringUtils.isNotEmpty(showItemEntity.getDetails())) {
                dataList.addAll(showItemEntity.getDetails());
                adapter.addData(showItemEntity.getDetails());
            }

            // The floating time header is set only on the first page of a "101" list; later pages
            // hide it here, and onScrolled shows it again.
            if (page == 1) {
                if ("101".equals(activityFlag)) {
                    updateTopTime();
                } else {
                    topText.setVisibility(View.GONE);
                }
            } else {
                topText.setVisibility(View.GONE);
            }

            // The list is complete when the adapter holds at least totalCount items or the page
            // had no details list. Example: with totalCount 45, the third page of 20 brings the
            // size to 45 and shows TheEnd. At 2 items or fewer, the footer is set to Normal
            // instead.
            if (adapter.getData().size() >= totalCount || showItemEntity.getDetails() == null) {

                if (adapter.getData().size() <= 2) {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                } else {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                }
            } else {
                // 数据够多，显示加载更多
                loadingFooter.setState(LoadingFooter.State.Normal);

            }


            // An empty adapter shows the empty layout and hides both list containers. Otherwise
            // the reverse is done.
            if (!StringUtils.isNotEmpty(adapter.getData())) {
                emptryLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                recycleLayout.setVisibility(View.GONE);
            } else {
                emptryLayout.setVisibility(View.GONE);
                recycleLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the time only when currentPosition is a valid index into dataList; otherwise the header
     * keeps its current visibility and text.
     */
    private void updateTopTime() {
        if (StringUtils.isNotEmpty(dataList) && currentPosition >= 0 && currentPosition < dataList.size()) {
            topText.setVisibility(View.VISIBLE);
            Date date = DateUtil.parseDate(dataList.get(currentPosition).getBrowse_time());
            tvTime.setText("" + DateUtil.formatDate(date));
        }
    }

    /**
     * The first call inflates the layout, binds it and sets it up in order. Later calls reuse the
     * cached view and detach it from its previous parent by clearing all of that parent's
     * children.
     */
    @Override
    public View initRootView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_refresh, null);
            ButterKnife.bind(this, rootView);
            readArguments();
            initView();
            setupActionView();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        return rootView;
    }


    /**
     * Each lazy load starts again from page 1, which makes bindFollowData replace the list rather
     * than append to it.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        page = 1;
        fetchData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is disabled for flag "101". For other flags, the default check allows a
        // pull only when the content is scrolled to the top.
        if ("101".equals(activityFlag)) {
            return false;
        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        fetchData();
    }

    /**
     * Cancels all four request tags, whichever one this instance actually issued.
     */
    @Override
    public void cancelRequests() {
        ProfileRepository.getInstance(getActivity()).cancelRequests("getMyCollectShuo");
        ProfileRepository.getInstance(getActivity()).cancelRequests("getMyCollectQuestion");
        ProfileRepository.getInstance(getActivity()).cancelRequests("getMyVisitShuo");
        ProfileRepository.getInstance(getActivity()).cancelRequests("getMyVisitQuestion");
    }

    /**
     * After the superclass teardown, cancels the same four request tags.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ProfileRepository.getInstance(getActivity()).cancelRequests("getMyCollectQuestion");
        ProfileRepository.getInstance(getActivity()).cancelRequests("getMyVisitQuestion");
        ProfileRepository.getInstance(getActivity()).cancelRequests("getMyVisitShuo");
        ProfileRepository.getInstance(getActivity()).cancelRequests("getMyCollectShuo");
    }
}
