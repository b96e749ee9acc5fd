/*
 * Shows a paged two-column staggered gallery with pull-to-refresh and endless scrolling,
 * configured by the type, tagId and keyword arguments. Type "1" adds a header of three horizontal
 * tag lists filled by loadTags, type "3" adds a theme banner header filled from the gallery
 * response, and type "2" drops the bottom grid spacing. Refresh resets page to 1 and reloads,
 * while the scroll listener bumps page and loads the next one; bindGallery replaces the list on
 * page 1 and appends to it otherwise. The footer state is the shared flag that blocks overlapping
 * loads, marks the end, and lets restoreLoadMore roll page back after a failed load.
 */
package app.inspiration.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvaria.R;
import com.velvaria.entity.DirectGalleryEntity;
import com.velvaria.entity.DirectGalleryTagsEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.lexidirect.DirectGalleryThemeActivity;
import com.velvaria.ui.lexidirect.adapter.gallery.DirectGalleryAdapter;
import com.velvaria.ui.lexidirect.adapter.gallery.DirectGalleryTagsRecycleAdapter;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.HorizontalRecyclerView;
import com.mjhttplibrary.base.MJBaseHttpResult;

import androidx.collection.ArrayMap;
import com.velvaria.ui.BaseFragment;
import app.direct.api.DirectRequestManager;
import app.http.HttpCallback;
import app.list.base.EndlessScrollListener;
import app.util.ImageManager;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import com.velvaria.ui.weddinginvitation.decoration.GridSpaceItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class GalleryFragment extends BaseFragment implements PtrHandler {
    private LexiPtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;

    private View emptyView;
    private LoadingFooter footer;
    private DirectGalleryAdapter adapter;
    private View rootView;

    private DirectGalleryTagsEntity tagsEntity;

    private HorizontalRecyclerView typeRecycler;
    private HorizontalRecyclerView colorRecycler;
    private HorizontalRecyclerView recommendRecycler;
    private DirectGalleryTagsRecycleAdapter typeAdapter;
    private DirectGalleryTagsRecycleAdapter colorAdapter;
    private DirectGalleryTagsRecycleAdapter adviseAdapter;


    /**
     * Current 1-based page number. nextPage raises it, onRefreshBegin resets it to 1, and
     * restoreLoadMore lowers it again after a failed load.
     */
    private int page=1;
    /**
     * The type code chooses the header, the grid spacing and the scroll behavior. Only "1", "2"
     * and "3" are checked; any other value gets no header, keeps bottom spacing and has no title
     * effect.
     */
    private String type ="";
    private String tagId="";
    private String keyword="";

    private ImageView bannerImage;
    private TextView themeTitle;
    private TextView themeDesc;
    private TextView themeNum;
    private LinearLayout personLayout;



    /**
     * Null values are kept in the Bundle, and createView replaces them with its defaults.
     */
    public static GalleryFragment newInstance(String type, String tagId, String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putString("tagId",tagId);
        bundle.putString("keyword",keyword);
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater) {
        if (rootView == null) {
            if(getArguments()!=null){
                // Bundle.getString with a default also returns the default when the stored value
                // is null, so newInstance(null, ...) gives type "1" and the tags header.
                type = getArguments().getString("type","1");
                tagId = getArguments().getString("tagId","");
                keyword = getArguments().getString("keyword","");
            }
            rootView = inflater.inflate(R.layout.fragment_common_refresh_base, null);
            initView(rootView);
            // The dialog is dismissed in bindGallery or bindTags, or when the list request fails.
            LoadingDialogHelper.getInstance().showLoading(getActivity(), getString(R.string.tips_loadind));
            if("1".equals(type)){
                loadTags();
            }
            loadGallery();

        } else {
            // The cached root view is reused when the view is recreated; it is detached from its
            // old parent first, because a View can have only one parent.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        return rootView;
    }

    @Override
    public void onReload() {

    }

    private void initView(View rootView) {
        emptyView = rootView.findViewById(R.id.layout_empty);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        refreshLayout = (LexiPtrClassicFrameLayout)rootView.findViewById(R.id.layout_refresh);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Two vertical columns. Prefetch is turned off and the animator removed, so appended pages
        // lay out without item animations.
        layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        // Type "2" passes false for bottom spacing to the decoration; every other type passes
        // true.
        boolean isShowBottom = !"2".equals(type);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(ScreenUtils.dp2px(getActivity(),15),2,isShowBottom));
        adapter = new DirectGalleryAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        // The footer is created and added only once, even if initView ran again, so the adapter
        // never holds two footers.
        if(footer == null){
            footer = new LoadingFooter(getContext());
            adapter.addFooterView(footer);
        }
        // Headers go into adapter position 0, which puts the first gallery item at position 1 in
        // the grid.
        if("1".equals(type)){
            addTagsHeader();
        }else if("3".equals(type)){
            addThemeHeader();
        }

        // Registers this fragment as the pull handler, so onRefreshBegin and checkCanDoRefresh
        // below drive pull-to-refresh.
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    private void loadGallery(){
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("tag_id", tagId);
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("limit", 20);

        DirectRequestManager.getInstance(getActivity()).getGalleryList(params,new HttpCallback<MJBaseHttpResult<DirectGalleryEntity>>(){
            @Override
            public void onSuccess(MJBaseHttpResult<DirectGalleryEntity> data, String url) {
                // refreshComplete runs on every outcome, so a pull-to-refresh spinner always stops
                // whatever the response was.
                getRefreshLayout(GalleryFragment.this).refreshComplete();
                if(data != null){
                    showGallery(GalleryFragment.this,data.getData());
                }
                // A null body or null payload still dismisses the dialog and rolls back a pending
                // load-more; bindGallery has already shown the empty view for page 1.
                if(data == null || data.getData() == null){
                    LoadingDialogHelper.getInstance().dismissLoading();
                    restoreLoadMore();
                }
            }

            @Override
            public void onFailure(String msg) {
                getRefreshLayout(GalleryFragment.this).refreshComplete();
                LoadingDialogHelper.getInstance().dismissLoading();
                restoreLoadMore();
            }
        });
    }

    private void restoreLoadMore(){
        // Rolls back only a load-more in flight, recognized by page above 1 and a Loading footer.
        // For example, a failed load of page 3 sets page back to 2 and the footer to Normal, so
        // the next scroll asks for page 3 again.
        if(page > 1 && footer.getState() == LoadingFooter.State.Loading){
            page--;
            footer.setState(LoadingFooter.State.Normal);
        }
    }
    private void loadTags(){
        DirectRequestManager.getInstance(getActivity()).getGalleryTag(new HttpCallback<MJBaseHttpResult<DirectGalleryTagsEntity>>(){
            @Override
            public void onSuccess(MJBaseHttpResult<DirectGalleryTagsEntity> data, String url) {
                // The tag request also ends the refresh spinner; both it and the gallery request
                // run from createView for type "1".
                getRefreshLayout(GalleryFragment.this).refreshComplete();
                if(data != null){
                    bindTags(data.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                getRefreshLayout(GalleryFragment.this).refreshComplete();
            }
        });
    }

    /**
     * These static helpers expose the fragment's private state and actions to the scroll listener
     * by taking the fragment as a parameter.
     */
    public static void showGallery(GalleryFragment  fragment ,DirectGalleryEntity gealleyMapDetail) {
        fragment.bindGallery(gealleyMapDetail);
    }

    public static StaggeredGridLayoutManager getLayoutManager(GalleryFragment fragment) {
        return fragment.layoutManager;
    }

    public static LoadingFooter getFooter(GalleryFragment fragment) {
        return fragment.footer;
    }
    public static String getType(GalleryFragment fragment) {
        return fragment.type;
    }

    public static LexiPtrClassicFrameLayout getRefreshLayout(GalleryFragment fragment) {
        return fragment.refreshLayout;
    }

    /**
     * Post-increment: it returns the old page and leaves page one higher for the next loadGallery.
     */
    public static int nextPage(GalleryFragment fragment) {
        return fragment.page++;
    }
    public static void loadMore(GalleryFragment fragment) {
        fragment.loadGallery();
    }
    /**
     * Shares the footer state and page with the refresh path, so a load-more never starts while
     * the footer says Loading or TheEnd.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 如果在刷新中 或者即将刷新 时不需要加载更多
            LoadingFooter.State footerState = GalleryFragment.getFooter(GalleryFragment.this).getState();
            if (footerState == LoadingFooter.State.Loading || GalleryFragment.getFooter(GalleryFragment.this).getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // 显示为正在加载
            LoadingFooter.State state = LoadingFooter.State.Loading;
            // Page is raised and the footer set to Loading before the request, so restoreLoadMore
            // can recognize and undo this step if the request fails.
            GalleryFragment.nextPage(GalleryFragment.this);
            GalleryFragment.getFooter(GalleryFragment.this).setState(state);
            GalleryFragment.loadMore(GalleryFragment.this);
        }


        @Override
        public void onScrollStateChanged(RecyclerView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
            // one entry per span
            int[] into = new int[2];
            // Fills one first fully visible adapter position for each of the two spans.
            GalleryFragment.getLayoutManager(GalleryFragment.this).findFirstCompletelyVisibleItemPositions(into);
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // When scrolling stops with position 1, the first item after the header, fully
                // visible in either column, the item offsets are recomputed so the spacing next to
                // the header is laid out again.
                if(into[0] ==1 || into[1]==1){
                    view.invalidateItemDecorations();
                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if ("3".equals(getType(GalleryFragment.this))){
                if(recyclerView == null){
                    return;
                }
                if(recyclerView.getChildCount() <2){
                    return ;
                }
                // Uses the second attached child view, not adapter position 1, so its top reflects
                // how far the first rows have scrolled.
                View view =  recyclerView.getChildAt(1);
                float y = view.getTop();
                // The host title is made transparent while that child's top sits below 44dp and
                // opaque once it scrolls above it.
                if (getActivity()!=null&& getActivity() instanceof DirectGalleryThemeActivity) {
                    ((DirectGalleryThemeActivity) getActivity()).setTitleTransparent(y > ScreenUtils.dp2px(getActivity(), 44));
                }
            }
        }

    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets to the first page, so bindGallery clears the adapter before adding the refreshed
        // results.
        page =1;
        loadGallery();
    }

    private void addTagsHeader(){
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.inspiration_fragment_home_header,null);
        typeRecycler = headView.findViewById(R.id.header_recycler_type);
        colorRecycler = headView.findViewById(R.id.header_recycler_color);
        recommendRecycler = headView.findViewById(R.id.header_recycler_recommend);
        LinearLayoutManager typeManager = new LinearLayoutManager(getActivity());
        typeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecycler.setLayoutManager(typeManager);
        // The integer passed to each tag adapter is 1, 2 or 3, one for each header row.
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
        adviseAdapter = new DirectGalleryTagsRecycleAdapter(3);
        recommendRecycler.setAdapter(adviseAdapter);

        adapter.addHeaderView(headView);
    }

    private void addThemeHeader(){
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.inspiration_fragment_theme_header,null);
        bannerImage = headView.findViewById(R.id.theme_cover);
        themeTitle = headView.findViewById(R.id.tvTheme);
        themeDesc = headView.findViewById(R.id.tvThemeDesc);
        themeNum = headView.findViewById(R.id.tvThemeNum);
        personLayout = headView.findViewById(R.id.llThemePerson);
        ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
        // The banner height is derived from the screen width by a fixed ratio, so the cover keeps
        // the same proportions on every screen width.
        params.height = (int)(ScreenUtils.getScreenWidth(getActivity()) * 0.64533333333f);
        bannerImage.setLayoutParams(params);
        adapter.addHeaderView(headView);
    }

    private void bindGallery(DirectGalleryEntity gealleyMapDetail) {
        LoadingDialogHelper.getInstance().dismissLoading();
        // With no payload the empty view replaces the list only on page 1 or when nothing has been
        // loaded, so a failed later page keeps the items already shown.
        if(gealleyMapDetail == null){
            if(page ==1 || StringUtils.isListEmpty(adapter.getData())){
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            return;
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Page 1 means a first load or a refresh, so old items are dropped before the new page is
        // added.
        if(page == 1 && adapter != null){
            adapter.clear();
        }
        // A page with an empty list turns the empty view on while the list stays visible.
        if(StringUtils.isListNotEmpty(gealleyMapDetail.getGallery_list())){
            adapter.addData(gealleyMapDetail.getGallery_list());
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
        // Reaching total_count ends paging; otherwise, or when total_count is missing, Normal
        // lets the next page load.
        if(StringUtils.isNotEmpty(gealleyMapDetail.getTotal_count())){
            // Compares the running item count with the server total. For example, 40 items loaded
            // with total_count "40" sets TheEnd, while 20 of 40 leaves the footer Normal.
            if(adapter.getData().size()>=Integer.parseInt(gealleyMapDetail.getTotal_count())){
                footer.setState(LoadingFooter.State.TheEnd, true);
            }else{
                footer.setState(LoadingFooter.State.Normal);
            }
        }else{
            footer.setState(LoadingFooter.State.Normal);
        }

        if("3".equals(type)){
            if(gealleyMapDetail.getBanner()!=null){
                DirectGalleryEntity.BannerBean banner = gealleyMapDetail.getBanner();
                if(banner.getPhoto() != null){
                    ImageManager.getInstance().loadCenterCropImageCached(getActivity(),banner.getPhoto().getPath(),bannerImage);
                }
                if(StringUtils.isNotEmpty(banner.getTitle())){
                    themeTitle.setText(banner.getTitle());
                }
                if(StringUtils.isNotEmpty(banner.getDesc())){
                    themeDesc.setText(banner.getDesc());
                }
                if(StringUtils.isNotEmpty(banner.getFavorites())){
                    themeNum.setText(banner.getFavorites()+"人");
                }
                if(StringUtils.isListNotEmpty(banner.getFaces())){
                    // Clears earlier avatars so rebinding the banner doesn't add duplicates.
                    personLayout.removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getActivity(),32),ScreenUtils.dp2px(getActivity(),32));
                    for (int i=0;i<banner.getFaces().size();i++){
                        ImageView imageView = new ImageView(getActivity());
                        // Every avatar shares one 32dp layout-params object with a -12dp right
                        // margin, so each face overlaps the next by 12dp.
                        params.rightMargin = ScreenUtils.dp2px(getActivity(),-12);
                        imageView.setLayoutParams(params);
                        ImageManager.getInstance().loadCircleImage(getActivity(),banner.getFaces().get(i),imageView);
                        personLayout.addView(imageView);
                    }
                }
            }
        }
    }

    public void bindTags(DirectGalleryTagsEntity bean){
        LoadingDialogHelper.getInstance().dismissLoading();
        if(bean == null){
            return;
        }
        tagsEntity = bean;
        // Each row is replaced only when its list is non-empty; an empty list leaves that row's
        // previous tags in place.
        if(StringUtils.isListNotEmpty(tagsEntity.getStyle_list())){
            typeAdapter.clear();
            typeAdapter.addData(tagsEntity.getStyle_list());
        }
        if(StringUtils.isListNotEmpty(tagsEntity.getColor_list())){
            colorAdapter.clear();
            colorAdapter.addData(tagsEntity.getColor_list());
        }
        if(StringUtils.isListNotEmpty(tagsEntity.getAdvise_list())){
            adviseAdapter.clear();
            adviseAdapter.addData(tagsEntity.getAdvise_list());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests filed under these two keys, the same names as the two request
        // methods that loadTags and loadGallery call.
        DirectRequestManager.getInstance(getActivity()).cancelRequests("getGalleryTag");
        DirectRequestManager.getInstance(getActivity()).cancelRequests("getGalleryList");
        if(adapter!= null){
            adapter.clear();
        }
    }

}
