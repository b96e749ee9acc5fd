/*
 * Shows one of three paged lists, chosen by typeId from the fragment arguments, in a RecyclerView
 * inside a pull-to-refresh layout. The first view creation and every pull-down call refreshData,
 * which resets to page 1, while loadMoreListener advances page when scrolling nears the end.
 * loadData picks the InvitationModel request by typeId, and each success callback passes the bean
 * to its bind method, which parses the total count, toggles the empty view, clears or appends
 * adapter items and sets the footer. page, refreshing and totalCount are shared by these paths, so
 * each load sets refreshing before calling loadData.
 */
package com.velvaria.ui.weddinginvitation.fragment;

import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.entity.invitation.MyAttendBean;
import com.velvaria.entity.invitation.MyBlessBean;
import com.velvaria.entity.invitation.MyGiftBean;
import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.weddinginvitation.adapter.BlessAndAttendListAdapter;
import app.invitation.service.InvitationModel;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ToastUtils;
import com.velvaria.widget.EmptyNoticeWidget;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**送祝福/收礼/收到回复
 *
 */
public class BlessAttendGiftFragment extends BaseFragment implements PtrHandler {

    private View rootView = null;
    /**
     * Selects the adapter mode, the request and the empty-view argument; initViews gives any value
     * other than 1 or 2 adapter mode 3, but loadData sends a request only for exactly 1, 2 or 3.
     */
    private int typeId = 1 ; //1祝福2参加3礼物
    private BlessAndAttendListAdapter adapter;
    /**
     * One-based page sent as "page" in each request; advanced before a load-more and stepped back
     * by onLoadFailed when that load fails.
     */
    private int page = 1;
    /**
     * True makes the next successful bind replace the adapter contents; false makes it append, as
     * load-more needs.
     */
    private boolean refreshing = true;
    /**
     * While false, checkCanDoRefresh rejects every pull gesture.
     */
    private boolean pullEnabled = true;
    WrapContentLinearLayoutManager layoutManager;
    /**
     * Total from the last response that parsed; a response whose total_count fails to parse leaves
     * the previous value, which the bind methods then compare with the adapter size.
     */
    private int totalCount = 0;

    private RecyclerView recyclerView;
    private LexiPtrClassicFrameLayout ptrLayout;
    private EmptyNoticeWidget emptyWidget;
    private LoadingFooter footer;
    private FrameLayout topLayout;

    /**
     * The value "WeddingReplay" stops bindGiftList from writing the gift summary texts; empty when
     * the factory did not pass it.
     */
    private String from = "";


    /**
     * 触发加载更多监听
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View v) {
            super.onLoadNextPage(v);
            // Once the footer shows TheEnd, further scroll triggers do nothing; otherwise the next
            // page is requested with refreshing false so its items are appended after the current
            // ones.
            if (footer.getState() != LoadingFooter.State.TheEnd) {
                footer.setState(LoadingFooter.State.Loading);
                page++;
                refreshing = false;
                loadData();
            }
        }
    };


    /**
     * Sets only typeId, so readArguments leaves from as an empty string.
     */
    public static BlessAttendGiftFragment newInstance(int typeId) {
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        BlessAttendGiftFragment fragment = new BlessAttendGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance but also stores from for bindGiftList.
     */
    public static BlessAttendGiftFragment newInstanceWithFrom(int typeId, String from) {
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        args.putString("from", from);
        BlessAttendGiftFragment fragment = new BlessAttendGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater) {
        // The view is inflated, wired and loaded only once; later calls return the cached view
        // after detaching it from its old parent, because a View already attached to a parent
        // cannot be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler_lexirefresh, null);
            // Must run before initViews, which picks the adapter mode from typeId.
            readArguments();
            initViews(rootView);
            refreshData();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void initData() {
    }

    /**
     * 判断界面显示类型
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            // getInt returns 0 when the key is absent, and 0 falls into adapter mode 3 with no
            // request sent.
            typeId = args.getInt("typeId");
            if (args.containsKey("from")) {
                from = args.getString("from");
            } else {
                from = "";
            }
        }
    }


    /**
     * 初始化view
     */
    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        ptrLayout = (LexiPtrClassicFrameLayout) view.findViewById(R.id.ptr_layout);

        topLayout = (FrameLayout)view. findViewById(R.id.top_layout);

        emptyWidget = (EmptyNoticeWidget) view.findViewById(R.id.empty_widget);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Maps typeId to the adapter mode: 1 and 2 pass through, everything else becomes 3.
        if (typeId == 1 ) {
            adapter = new BlessAndAttendListAdapter(getContext(), 1);
        } else if (typeId == 2){
            adapter = new BlessAndAttendListAdapter(getContext(), 2);
        } else {
            adapter = new BlessAndAttendListAdapter(getContext(), 3);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);

        // Adds the loading footer to the adapter once; the null check keeps a second footer from
        // being added.
        if (footer == null) {
            footer = new LoadingFooter(getContext());
            adapter.addFooterView(footer);
        }

        ptrLayout.setEnabledNextPtrAtOnce(true);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(this);
        ptrLayout.setKeepHeaderWhenRefresh(true);


    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only if pullEnabled is true and PtrDefaultHandler finds the content
        // scrolled to its top.
        return pullEnabled ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
    }

    public void refreshData() {
        page = 1;
        refreshing = true;
        loadData();
    }

    private void loadData() {
        // Skips the load when the fragment has no host, since getActivity and getString below need
        // one.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // The blocking dialog appears only for page 1; later pages show progress through the
        // footer instead.
        if (page == 1) {
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
        }

        // Three separate checks on typeId; at most one matches, so exactly one request is sent for
        // values 1 to 3 and none otherwise.
        if (typeId == 1 ) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("page", page);

            InvitationModel.Companion.getInstance(getActivity()).fetchMyBless(map, new HttpCallback<MJBaseHttpResult<MyBlessBean>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<MyBlessBean> result, String url) {
                    // Dismissed before checking the error code so the dialog closes on both
                    // branches.
                    LoadingDialogHelper.getInstance().dismiss();
                    // Any non-zero error code leaves the list as it was.
                    // Only the dialog is dismissed and the pull header released.
                    if (result.getError() == 0) {
                        bindBlessList(result.getData());
                    } else {
                        ptrLayout.refreshComplete();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    LoadingDialogHelper.getInstance().dismiss();
                    // Releases the header and rolls back the page before showing the server
                    // message.
                    onLoadFailed();
                    ToastUtils.showToast(msg.toString(), Toast.LENGTH_LONG);
                }
            });

        }

        if (typeId == 2) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("page", page);

            InvitationModel.Companion.getInstance(getActivity()).fetchMyAttend(map, new HttpCallback<MJBaseHttpResult<MyAttendBean>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<MyAttendBean> result, String url) {
                    LoadingDialogHelper.getInstance().dismiss();
                    // Same handling as the blessing request, binding the attend list instead.
                    if (result.getError() == 0) {
                        bindAttendList(result.getData());
                    } else {
                        ptrLayout.refreshComplete();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    LoadingDialogHelper.getInstance().dismiss();
                    onLoadFailed();
                    ToastUtils.showToast(msg.toString(), Toast.LENGTH_LONG);
                }
            });
        }

        if (typeId == 3) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("page", page);

            InvitationModel.Companion.getInstance(getActivity()).fetchMyGift(map, new HttpCallback<MJBaseHttpResult<MyGiftBean>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<MyGiftBean> result, String url) {
                    LoadingDialogHelper.getInstance().dismiss();
                    // Same handling as the blessing request, binding the gift list instead.
                    if (result.getError() == 0) {
                        bindGiftList(result.getData());
                    } else {
                        ptrLayout.refreshComplete();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    LoadingDialogHelper.getInstance().dismiss();
                    onLoadFailed();
                    ToastUtils.showToast(msg.toString(), Toast.LENGTH_LONG);
                }
            });
        }

    }

    /**
     * Ends the pull animation and, for a failed load-more, steps page back and resets the footer
     * so the next scroll retries that page; for example a failed page 3 leaves page at 2, and the
     * next trigger requests 3 again.
     */
    private void onLoadFailed() {
        ptrLayout.refreshComplete();
        if (page > 1) {
            page--;
            footer.setState(LoadingFooter.State.Normal, true);
        }
    }

    /**
     * Binds one page of attend replies; the outer try prints and swallows any exception, such as
     * from null data, leaving the views as far as they got.
     */
    private void bindAttendList(MyAttendBean data) {

        try {
            ptrLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);

            // Defaults to an empty list so a missing or empty list appends nothing.
            List metaList = new ArrayList();
            if (CheckUtils.isNotEmpty(data.getList())) {
                metaList = data.getList();
            }

            try {
                // Integer.parseInt throws NumberFormatException for null or non-numeric text,
                // which is caught here so totalCount keeps its earlier value.
                totalCount = Integer.parseInt(data.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The empty view with argument 3 replaces the top layout only when the first page
            // reports a total of zero.
            if (page == 1 && totalCount == 0) {
                topLayout.setVisibility(View.GONE);
                emptyWidget.showEmptyView(3);
                emptyWidget.setVisibility(View.VISIBLE); // 空态

            } else {
                topLayout.setVisibility(View.VISIBLE);
                emptyWidget.setVisibility(View.GONE);
            }

            // A refresh replaces the old rows; a load-more keeps them.
            if (refreshing && adapter != null) {
                adapter.clearData();
            }

            if (CheckUtils.isNotEmpty(metaList)) {
                adapter.addData(metaList);
            }

            // When every item is loaded, 8 or more rows show TheEnd and fewer leave the footer
            // Normal; for example 20 of 20 shows TheEnd and 5 of 5 stays Normal, while with fewer
            // than totalCount loaded the footer keeps its state.
            if (adapter.getDataList().size() >= totalCount) {
                if ((adapter.getDataList().size()) >= 8) {
                    footer.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    footer.setState(LoadingFooter.State.Normal, true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Binds one page of gifts and, on page 1, writes the gift quantity and price summary into the
     * host activity.
     */
    private void bindGiftList(MyGiftBean data) {

        try {
            ptrLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);

            if (CheckUtils.isNotEmpty(data)) {
                // Summary texts are skipped when the fragment was opened with from set to
                // "WeddingReplay".
                if (!from.equals("WeddingReplay")) {
                    if (page == 1 && CheckUtils.isNotEmpty(data.getGiftTotal())) {

                        if (CheckUtils.isNotBlank(data.getGiftTotal().getQuantity())) {
                            // Found through the activity, not rootView, so these TextViews belong
                            // to the host's layout.
                            TextView receiveGiftView = (TextView) getActivity().findViewById(R.id.receive_gift);
                            receiveGiftView.setText("已收到 " + data.getGiftTotal().getQuantity() + " 项礼物");
                        }

                        if (CheckUtils.isNotBlank(data.getGiftTotal().getPrice())) {
                            TextView textView = (TextView) getActivity().findViewById(R.id.total_count);
                            textView.setText("￥"+data.getGiftTotal().getPrice());
                        }
                    }
                }

            }

            List metaList = new ArrayList();
            // Uses getGiftList where the other binds use their own list getter.
            if (CheckUtils.isNotEmpty(data.getGiftList())) {
                metaList = data.getGiftList();
            }

            try {
                totalCount = Integer.parseInt(data.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (page == 1 && totalCount == 0) {
                topLayout.setVisibility(View.GONE);
                // Gift lists use empty-view argument 1.
                emptyWidget.showEmptyView(1);
                emptyWidget.setVisibility(View.VISIBLE); // 空态

            } else {
                topLayout.setVisibility(View.VISIBLE);
                emptyWidget.setVisibility(View.GONE);
            }

            if (refreshing && adapter != null) {
                adapter.clearData();
            }

            if (CheckUtils.isNotEmpty(metaList)) {
                adapter.addData(metaList);
            }

            if (adapter.getDataList().size() >= totalCount) {
                // The end threshold here is more than 5 rows, so 6 of 6 shows TheEnd while 5 of 5
                // stays Normal.
                if ((adapter.getDataList().size()) > 5) {
                    footer.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    footer.setState(LoadingFooter.State.Normal, true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Binds one page of blessings with the same steps as bindAttendList, reading getWishList.
     */
    private void bindBlessList(MyBlessBean data) {
        try {
            ptrLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);


            List metaList = new ArrayList();
            if (CheckUtils.isNotEmpty(data.getWishList())) {
                metaList = data.getWishList();
            }

            try {
                totalCount = Integer.parseInt(data.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (page == 1 && totalCount == 0) {
                topLayout.setVisibility(View.GONE);
                // Blessing lists use empty-view argument 2.
                emptyWidget.showEmptyView(2);
                emptyWidget.setVisibility(View.VISIBLE); // 空态

            } else {
                topLayout.setVisibility(View.VISIBLE);
                emptyWidget.setVisibility(View.GONE);
            }

            if (refreshing && adapter != null) {
                adapter.clearData();
            }

            if (CheckUtils.isNotEmpty(metaList)) {
                adapter.addData(metaList);
            }

            // Same end rule as the attend list: 8 or more loaded rows show TheEnd once the total
            // is reached.
            if (adapter.getDataList().size() >= totalCount) {
                if ((adapter.getDataList().size()) >= 8) {
                    footer.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    footer.setState(LoadingFooter.State.Normal, true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
