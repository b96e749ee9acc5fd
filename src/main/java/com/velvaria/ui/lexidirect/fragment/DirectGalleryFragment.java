/*
 * Shows a two-column staggered grid of gallery items fetched one page at a time, with
 * pull-to-refresh and load-more on scroll. The type, tag id and keyword passed to newInstance are
 * read once in createView and sent as request filters. They also pick the grid's header: "1" adds
 * three horizontal tag lists filled by a separate tag request, and "3" adds a banner header filled
 * from the list response. The page counter is shared by the scroll listener, the refresh handler
 * and restoreLoadMore, and the footer state decides whether another page may be requested.
 */
package com.velvaria.ui.lexidirect.fragment;

import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.DirectGalleryEntity;
import com.velvaria.entity.DirectGalleryTagsEntity;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.lexidirect.DirectGalleryThemeActivity;
import com.velvaria.ui.lexidirect.adapter.gallery.DirectGalleryAdapter;
import com.velvaria.ui.lexidirect.adapter.gallery.DirectGalleryTagsRecycleAdapter;
import com.velvaria.ui.weddinginvitation.decoration.GridSpaceItemDecoration;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.LogUtils;
import com.velvaria.widget.HorizontalRecyclerView;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Implements PtrHandler so the pull-to-refresh frame can ask this fragment whether a pull may
 * start and tell it when a refresh begins.
 */
public class DirectGalleryFragment extends BaseFragment implements PtrHandler {

    private View emptyView;
    private RecyclerView recyclerView;
    private DirectGalleryAdapter adapter;
    /**
     * One-based page number sent with each list request: the scroll listener raises it before a
     * load-more, a refresh resets it to 1, and restoreLoadMore lowers it again when a load-more
     * fails.
     */
    private int page = 1;
    /**
     * Holds "" until createView reads the arguments, where a missing or null type becomes "1"; "1"
     * and "3" choose a header and "2" changes the spacing decoration.
     */
    private String type = "";
    private String tagId = "";
    private String keyword = "";
    private LoadingFooter loadingFooter;
    private LexiPtrClassicFrameLayout ptrFrame;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Stores the filters in the fragment arguments, which Android keeps when it recreates the
     * fragment, so createView can read them back.
     */
    public static DirectGalleryFragment newInstance(String type, String tagId, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("tagId", tagId);
        bundle.putString("keyword", keyword);
        DirectGalleryFragment fragment = new DirectGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Cached so repeated createView calls return the same view and the initial requests run only
     * once.
     */
    private View rootView;

    @Override
    public View createView(LayoutInflater inflater) {
        // The first call reads the arguments, builds the views, shows a loading dialog and starts
        // the requests; later calls reuse the cached view.
        if (rootView == null) {
            if (getArguments() != null) {
                type = getArguments().getString("type", "1");
                tagId = getArguments().getString("tagId", "");
                keyword = getArguments().getString("keyword", "");
            }
            rootView = inflater.inflate(R.layout.fragment_common_refresh_base, null);
            initViews(rootView);
            // Dismissed by bindTags, bindGalleries, or the list request's failure and empty-result
            // paths.
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            if ("1".equals(type)) { // 主页下才显示 头布局，
                loadTags();
            }
            loadGalleries();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned; adding it to a new parent otherwise throws
            // IllegalStateException.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        return rootView;
    }

    private void initViews(View view) {
        emptyView = view.findViewById(R.id.viewEmpty);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ptrFrame = (LexiPtrClassicFrameLayout) view.findViewById(R.id.ptrFrame);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 设置 LayoutManager
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setHasFixedSize(true);
        // With no item animator, appended pages and cleared lists update without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);

        // 设置 Decoration
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(DensityUtils.dp2px(getActivity(), 15.0f), 2, !"2".equals(type)));

        // 设置 Adapter
        adapter = new DirectGalleryAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(scrollListener);
        // The footer is added once and its state (Normal, Loading, TheEnd) is what the scroll
        // listener checks before loading more.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            adapter.addFooterView(loadingFooter);
        }

        if ("1".equals(type)) {//主页布局
            initHomeHeader();
        } else if ("3".equals(type)) {  // 主题布局
            initThemeHeader();
        }

        // Makes this fragment the refresh handler, keeps the refresh header visible while a
        // refresh runs, and ties the last-update time to this instance.
        ptrFrame.setEnabledNextPtrAtOnce(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(this);
        ptrFrame.setKeepHeaderWhenRefresh(true);

    }

    private ImageView themeImage;
    private TextView themeTitle;
    private TextView themeDesc;
    private TextView themeNum;
    private LinearLayout themePersonLayout;

    private void initThemeHeader() {
        View themeHeader = LayoutInflater.from(getActivity()).inflate(R.layout.inspiration_fragment_theme_header, null);
        themeImage = (ImageView) themeHeader.findViewById(R.id.imageTheme);
        themeTitle = (TextView) themeHeader.findViewById(R.id.tvTheme);
        themeDesc = (TextView) themeHeader.findViewById(R.id.tvThemeDesc);
        themeNum = (TextView) themeHeader.findViewById(R.id.tvThemeNum);
        themePersonLayout = (LinearLayout) themeHeader.findViewById(R.id.llThemePerson);
        // 设置 头图高度比
        ViewGroup.LayoutParams layoutParams = themeImage.getLayoutParams();
        // Height follows screen width by a fixed ratio; on a 1080px-wide screen it is 1080 ×
        // 0.64533335 = 696.96, cast down to 696px.
        layoutParams.height = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.64533335f);
        themeImage.setLayoutParams(layoutParams);
        // Added as an adapter header so it scrolls with the grid; its views stay blank until
        // bindGalleries fills them for type "3".
        adapter.addHeaderView(themeHeader);
    }

    private HorizontalRecyclerView typeRecycler;
    private HorizontalRecyclerView colorRecycler;
    private HorizontalRecyclerView recommendRecycler;

    private DirectGalleryTagsRecycleAdapter typeAdapter;
    private DirectGalleryTagsRecycleAdapter colorAdapter;
    private DirectGalleryTagsRecycleAdapter recommendAdapter;

    /**
     * Builds three horizontal tag lists, each with its own adapter created with 1, 2 or 3; they
     * start empty and bindTags fills them.
     */
    private void initHomeHeader() {
        View homeHeader = LayoutInflater.from(getActivity()).inflate(R.layout.inspiration_fragment_home_header, null);
        typeRecycler = (HorizontalRecyclerView) homeHeader.findViewById(R.id.header_recycler_type);
        colorRecycler = (HorizontalRecyclerView) homeHeader.findViewById(R.id.header_recycler_color);
        recommendRecycler = (HorizontalRecyclerView) homeHeader.findViewById(R.id.header_recycler_recommend);

        LinearLayoutManager typeManager = new LinearLayoutManager(getActivity());
        typeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecycler.setLayoutManager(typeManager);
        typeAdapter = new DirectGalleryTagsRecycleAdapter(1);
        typeRecycler.setAdapter(typeAdapter);

        LinearLayoutManager colorManager = new LinearLayoutManager(getActivity());
        colorManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycler.setLayoutManager(colorManager);
        colorAdapter = new DirectGalleryTagsRecycleAdapter(2);
        colorRecycler.setAdapter(colorAdapter);

        LinearLayoutManager recommendManager = new LinearLayoutManager(getActivity());
        recommendManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecycler.setLayoutManager(recommendManager);
        recommendAdapter = new DirectGalleryTagsRecycleAdapter(3);
        recommendRecycler.setAdapter(recommendAdapter);

        adapter.addHeaderView(homeHeader);
    }

    /**
     * Left empty: loading starts in createView instead.
     */
    @Override
    public void onLazyLoad() {

    }

    /**
     * Runs only from createView for the home type; a pull-to-refresh reloads the gallery list but
     * not the tags.
     */
    private void loadTags() {
        app.direct.api.DirectRequestManager.getInstance(getActivity()).getGalleryTag(new HttpCallback<MJBaseHttpResult<DirectGalleryTagsEntity>>() {

            @Override
            public void onSuccess(MJBaseHttpResult<DirectGalleryTagsEntity> result, String s) {
                ptrFrame.refreshComplete();
                if (result != null) {
                    bindTags(result.getData());
                }
            }

            @Override
            public void onFailure(String s) {
                ptrFrame.refreshComplete();
            }
        });
    }

    private DirectGalleryTagsEntity tagsEntity;

    /**
     * Each tag list is replaced only when the response holds a non-empty list for it, so a missing
     * or empty list keeps whatever that row already shows.
     */
    public void bindTags(DirectGalleryTagsEntity entity) {
        LoadingDialogHelper.getInstance().dismiss();
        if (entity != null) {
            this.tagsEntity = entity;
            if (CheckUtils.isNotEmpty(tagsEntity.getStyle_list())) {  // 类型
                typeAdapter.clear();
                typeAdapter.addData(tagsEntity.getStyle_list());
            }
            if (CheckUtils.isNotEmpty(tagsEntity.getColor_list())) { // 色系
                colorAdapter.clear();
                colorAdapter.addData(tagsEntity.getColor_list());
            }
            if (CheckUtils.isNotEmpty(tagsEntity.getAdvise_list())) { // 推荐
                recommendAdapter.clear();
                recommendAdapter.addData(tagsEntity.getAdvise_list());
            }
        }
    }

    /**
     * Requests the current page, 20 items per page, with the tag id and keyword as filters.
     */
    private void loadGalleries() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("tag_id", tagId);
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("limit", 20);
        app.direct.api.DirectRequestManager.getInstance(getActivity()).getGalleryList(params, new HttpCallback<MJBaseHttpResult<DirectGalleryEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<DirectGalleryEntity> result, String msg) {
                ptrFrame.refreshComplete();
                if (result != null) {
                    bindGalleries(result.getData());
                }
                // When the result is null, or its data is null after bindGalleries has handled it,
                // the dialog is closed and a pending load-more is undone.
                if (result == null || result.getData() == null) {
                    LoadingDialogHelper.getInstance().dismiss();
                    restoreLoadMore();
                }
            }

            @Override
            public void onFailure(String msg) {
                ptrFrame.refreshComplete();
                LoadingDialogHelper.getInstance().dismiss();
                restoreLoadMore();
            }
        });
    }

    /**
     * Only undoes a load-more in flight: after page 3 fails, page returns to 2 and the footer to
     * Normal, so the next scroll asks for page 3 again; a failed first page changes nothing.
     */
    private void restoreLoadMore() {
        if (page > 1 && loadingFooter.getState() == LoadingFooter.State.Loading) {
            page--;
            loadingFooter.setState(LoadingFooter.State.Normal);
        }
    }

    /**
     * Binds one page: page 1 replaces the adapter's items and later pages append, then the footer
     * state and, for type "3", the banner header are updated.
     */
    private void bindGalleries(DirectGalleryEntity entity) {
        LoadingDialogHelper.getInstance().dismiss();
        if (entity == null) {
            // With no data, the empty view shows only on the first page or when nothing is loaded
            // yet; items already on screen stay.
            if (page == 1 || CheckUtils.isEmpty(adapter.getData())) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Clearing on page 1 makes a refresh replace the list instead of appending to it.
            if (page == 1 && adapter != null) {
                adapter.clear();
            }

            if (CheckUtils.isNotEmpty(entity.getGallery_list())) {
                adapter.addData(entity.getGallery_list());
                emptyView.setVisibility(View.GONE);
            } else if (CheckUtils.isEmpty(adapter.getData())) {
                emptyView.setVisibility(View.VISIBLE);
            }

            // Compares the number of items held in the adapter with the server's total: 40 items
            // against "40" marks the end, 20 against "45" leaves loading possible; with no total
            // the footer stays Normal.
            if (CheckUtils.hasText(entity.getTotal_count())) {
                if (adapter.getData().size() >= Integer.parseInt(entity.getTotal_count())) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }

            // Each banner field is applied only when present, so an absent field leaves that
            // header view as it was.
            if ("3".equals(type) && entity.getBanner() != null) { // 主题风格
                DirectGalleryEntity.BannerBean bannerBean = entity.getBanner();
                if (bannerBean.getPhoto() != null) {
                    ImageLoader.getInstance().loadImage(getActivity(), bannerBean.getPhoto().getPath(), themeImage);
                }

                if (CheckUtils.hasText(bannerBean.getTitle())) {
                    themeTitle.setText(bannerBean.getTitle());
                }

                if (CheckUtils.hasText(bannerBean.getDesc())) {
                    themeDesc.setText(bannerBean.getDesc());
                }

                if (CheckUtils.hasText(bannerBean.getFavorites())) {
                    // Shows the favorites count followed by the suffix "人".
                    themeNum.setText(bannerBean.getFavorites() + "人");
                }

                // The avatar row is rebuilt each time; every avatar is 32dp square with a right
                // margin of -12dp, so neighbors overlap by 12dp.
                if (CheckUtils.isNotEmpty(bannerBean.getFaces())) {
                    themePersonLayout.removeAllViews();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 32f), DensityUtils.dp2px(getActivity(), 32f));
                    for (int i = 0; i < bannerBean.getFaces().size(); i++) {
                        ImageView imageView = new ImageView(getActivity());
                        layoutParams.rightMargin = DensityUtils.dp2px(getActivity(), -12f);
                        imageView.setLayoutParams(layoutParams);
                        ImageLoader.getInstance().loadAvatar(getActivity(), bannerBean.getFaces().get(i), imageView);
                        themePersonLayout.addView(imageView);
                    }
                }
            }
        }
    }


    /**
     * Drives load-more when the end of the list is reached and, for type "3", the host activity's
     * title transparency.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View endView) {
            super.onLoadNextPage(endView);
            // Skipping while a page is loading or after the last page stops duplicate requests and
            // extra page increments.
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // Incremented before the request; restoreLoadMore rolls it back if the request fails.
            page++;
            loadingFooter.setState(LoadingFooter.State.Loading);
            loadGalleries();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // One slot per span: it receives the first completely visible position in each of the
            // two columns.
            int[] lastVisibleItemPosition = new int[2];
            layoutManager.findFirstCompletelyVisibleItemPositions(lastVisibleItemPosition);
            // Once scrolling stops with position 1 fully visible in either column, item
            // decorations are recomputed.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition[0] == 1 || lastVisibleItemPosition[1] == 1)) {
                recyclerView.invalidateItemDecorations();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // For the theme type, the second attached child's top decides the title: on a screen
            // where 44dp is 132px, a top of 200 makes the title transparent and a top of 100 does
            // not.
            if ("3".equals(type) && (recyclerView != null && recyclerView.getChildCount() >= 2)) {
                View firstVisibItem = recyclerView.getChildAt(1);
                LogUtils.d("getStaggereDistance", "firstVisibItem.getTop = " + (float) firstVisibItem.getTop());
                if (getActivity() != null && getActivity() instanceof DirectGalleryThemeActivity) {
                    ((DirectGalleryThemeActivity) getActivity()).setTitleTransparent(firstVisibItem.getTop() > DensityUtils.dp2px(getActivity(), 44f));
                }
            }
        }
    };


    /**
     * Uses the library default, which allows a pull only when the content cannot scroll further
     * up.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Restarts from page 1; bindGalleries then clears the old items, and the tags are not
     * reloaded.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        loadGalleries();
    }


    /**
     * Cancels the pending tag and list requests by name, then empties the gallery adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        app.direct.api.DirectRequestManager.getInstance(getActivity()).cancelRequests("getGalleryTag");
        app.direct.api.DirectRequestManager.getInstance(getActivity()).cancelRequests("getGalleryList");
        if (adapter != null) {
            adapter.clear();
        }
    }

}
