/*
 * Shows invitation templates for one category in a two-column grid, fetched from InvitationService
 * 20 per page. Pull-to-refresh resets pageNumber to 1 and scrolling near the bottom advances it,
 * and both then call loadTemplates. The callback either merges results through showTemplates or
 * rolls the page back on failure. The LoadingFooter state is the shared lock: Loading blocks
 * duplicate page requests and TheEnd stops paging once the adapter holds totalCount items. Tapping
 * a template passes its id, name and orientation to MusicService.startEditor, and a broadcast on
 * actionRefresh redraws the grid while the view exists.
 */
package com.velvaria.ui.editorinvitations.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.invitition.TempSelectEntity;
import com.velvaria.network.ApiClient;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.listener.OnTemplateSelectListener;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationSelectAcctvity;
import com.velvaria.ui.editorinvitations.adapter.InvitationTempSelectAdapter;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import com.velvaria.ui.editorinvitations.service.MusicService;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import app.list.base.EndlessScrollListener;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class WeddingInvitationTemplistFragment extends BaseFragment implements PtrHandler {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ptr_root)
    LexiPtrClassicFrameLayout pflRoot;
    @BindView(R.id.emptry_layout)
    View emptryLayout;
    private InvitationTempSelectAdapter templateAdapter;
    private LoadingFooter loadingFooter;
    /**
     * Total reported by the server, read only from the first page's response and compared with the
     * adapter size to decide when paging ends.
     */
    private int totalCount = 0;
    /**
     * One-based page index, advanced before a next-page request and stepped back if that request
     * fails.
     */
    private int pageNumber = 1;
    /**
     * Serves as the broadcast action the receiver listens for and as the key passed to
     * ApiClient.cancelRequest in onDestroy.
     */
    private static final String actionRefresh = "com.velvaria.ui.editorinvitations.fragment.WeddingInvitationTemplistFragment";
    /**
     * Kept across view recreations so the inflated list and its loaded data are reused instead of
     * rebuilt.
     */
    private View rootView = null;

    /**
     * Category sent to getTemplateList; it becomes "0" when the arguments exist but carry no "id".
     */
    private String categoryId = "";
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View currentView) {
            super.onLoadNextPage(currentView);
            // Footer state acts as the guard: while a page is Loading or the list has reached
            // TheEnd, scroll triggers are ignored, so at most one page request runs at a time.
            if (loadingFooter.getState() != LoadingFooter.State.Loading && loadingFooter.getState() != LoadingFooter.State.TheEnd) {
                loadingFooter.setState(LoadingFooter.State.Loading);
                pageNumber++;
                loadTemplates();

            }
        }
    };


    public static WeddingInvitationTemplistFragment newInstance(String templateName) {
        Bundle args = new Bundle();
        // Stored under "id", which createView reads back as categoryId.
        args.putString("id", templateName);
        WeddingInvitationTemplistFragment fragment = new WeddingInvitationTemplistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public View createView(LayoutInflater inflater) {

        // Inflation, binding and the first load happen once; later calls return the cached view
        // after detaching it from its old container, since a view that still has a parent cannot
        // be added again.
        if (rootView == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                categoryId = bundle.getString("id", "0");
            }

            rootView = inflater.inflate(R.layout.fragment_common_recycler_refresh, null);
            ButterKnife.bind(this, rootView);
            initViews();
            pageNumber = 1;
            loadTemplates();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        // Runs on every createView call and is paired with the unregister in onDestroyView.
        registerReceiver2();
        return rootView;
    }

    public void initViews() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Asymmetric padding, 15dp on the left and 5dp on the right, around the grid.
        recyclerView.setPadding(DensityUtils.dp2px(getActivity(), 15.0f), 0, DensityUtils.dp2px(getActivity(), 5.0f), 0);
        recyclerView.setBackgroundResource(R.color.transcolor);

        templateAdapter = new InvitationTempSelectAdapter();
        templateAdapter.setListener(new OnTemplateSelectListener() {
            @Override
            public void onTemplateSelected(String id, String name, boolean orientation) {
                MusicService.startEditor(getActivity(), id, name, orientation, 0, null, "");
            }
        });
        recyclerView.setAdapter(templateAdapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // The footer is created and attached only once, so a second initViews call does not add
        // another footer.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            templateAdapter.addFooterView(loadingFooter);
        }

        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        // Makes this fragment decide when a pull may start (checkCanDoRefresh) and what a refresh
        // does (onRefreshBegin).
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
        pflRoot.setBackgroundResource(R.color.color_ffc6c2);
    }

    private void loadTemplates() {
        // Skips the request while detached, because the callbacks cast getActivity() and touch the
        // bound views.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        InvitationService.getInstance(getActivity()).getTemplateList(categoryId, pageNumber, 20, new HttpCallback<MJBaseHttpResult<TempSelectEntity>>() {

            @Override
            public void onSuccess(MJBaseHttpResult<TempSelectEntity> results, String response) {
                // Assumes the host activity is WeddingInvitationSelectAcctvity; any other host
                // would fail this cast.
                if (getActivity() != null) {
                    ((WeddingInvitationSelectAcctvity) getActivity()).hideLoading();
                }
                showTemplates(results.getData());
            }

            @Override
            public void onFailure(String result) {
                if (getActivity() != null) {
                    ((WeddingInvitationSelectAcctvity) getActivity()).hideLoading();
                }
                // Ends the pull-to-refresh animation on failure as well, since onSuccess reaches
                // the same call through showTemplates.
                pflRoot.refreshComplete();
                // A failed later page is rolled back so the next scroll retries it, for example
                // page 3 failing returns pageNumber to 2. A failed first page shows the empty
                // layout instead.
                if (pageNumber > 1) {
                    pageNumber--;
                    loadingFooter.setState(LoadingFooter.State.Normal);
                } else {
                    emptryLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showTemplates(TempSelectEntity results) {
        pflRoot.refreshComplete();
        recyclerView.setVisibility(View.VISIBLE);
        // Null data shows the empty layout while leaving the list visible and the adapter
        // untouched.
        if (results == null) {
            emptryLayout.setVisibility(View.VISIBLE);
        } else {
            if (pageNumber == 1) {
                //第一页，将总页码请求回来
                try {
                    // If parsing fails, totalCount keeps its previous value, which is 0 before any
                    // successful first page.
                    totalCount = Integer.parseInt(results.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                //如果是第一页，则清空原有数据
                templateAdapter.clear();
            }
            if (CheckUtils.isNotEmpty(results.getTemplates())) {
                templateAdapter.addAll(results.getTemplates());
            }
            // With totalCount 45: after page 1 the adapter holds 20 (Normal), after page 2 it
            // holds 40 (Normal), and after page 3 it holds 45 (TheEnd). A totalCount left at 0
            // ends paging after the first page.
            if (templateAdapter.getDataList().size() >= totalCount) {
                //the end
                loadingFooter.setState(LoadingFooter.State.TheEnd, false);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }

            // Visibility depends on the accumulated list, not on this page alone, so an empty
            // later page keeps earlier items shown.
            if (CheckUtils.isNotEmpty(templateAdapter.getDataList())) {
                emptryLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptryLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiClient.cancelRequest(actionRefresh);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets a pull start only when the library's default check finds the content scrolled to
        // its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Starting again at page 1 makes showTemplates clear the adapter and re-read totalCount.
        pageNumber = 1;
        loadTemplates();
    }


    /**
     * Only redraws the items already loaded and does not fetch anything.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(actionRefresh)) {
                templateAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Guards onDestroyView's unregister; it is set true on registration and false once the view is
     * destroyed.
     */
    private boolean receiverRegistered = true;

    private void registerReceiver2() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(actionRefresh);
        getActivity().registerReceiver(refreshReceiver, filter);
        receiverRegistered = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception raised by unregistering is caught and printed, so destroying the view
        // continues.
        try {
            if (refreshReceiver != null && receiverRegistered) {
                getActivity().unregisterReceiver(refreshReceiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
