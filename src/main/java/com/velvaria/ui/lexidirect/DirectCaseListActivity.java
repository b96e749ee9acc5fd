/*
 * Shows a paged list of cases with a horizontal row of style tags, an ad banner and a floating
 * consult bar. initData builds a request from page, tagId and the cached city and shop ids.
 * onCaseListResult then fills the tag row, marks the selected tag, replaces or appends cases,
 * shows or hides the banner, and switches the footer between the end marker and the loading
 * indicator. page and tagId are shared state: filterByTag resets page to 1, the scroll listener
 * increments it, and a failed request rolls it back. Clicks on cases, tags, ads and the bottom bar
 * send analytics events before they navigate, filter or book.
 */
package com.velvaria.ui.lexidirect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.HttpCallback;
import app.shop.api.ShopRepository;
import app.shop.state.FlagState;
import app.list.base.EndlessScrollListener;
import app.direct.api.DirectRequestManager;
import app.util.AppCache;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.core.util.analytics.ShenceTracker;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.shence.ShenceAdvParam;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceBookParam;
import com.velvaria.entity.shence.ShenceOwnerParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.lexidirect.adapter.MoreStyleAdapter;
import com.velvaria.ui.lexidirect.adapter.directcase.CaseListAdapter;
import com.velvaria.ui.search.activity.CaseSearchActivity;
import com.velvaria.widget.HorizontalRecyclerView;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.banner.ImageAdsAdapter;
import com.velvaria.widget.menu.GuideView;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectCaseListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.case_listview)
    public RecyclerView recyclerView;
    @BindView(R.id.more_style_recycleView)
    public HorizontalRecyclerView styleRecyclerView;
    @BindView(R.id.bottomExpand)
    public View bottomExpand;
    @BindView(R.id.tvChatTitle)
    public TextView tvChatTitle;
    @BindView(R.id.tvChatTip)
    public TextView tvChatTip;
    @BindView(R.id.img_chat_delete)
    public TextView imgChatDelete;
    @BindView(R.id.bottomClose)
    public View bottomClose;
    /**
     * endView and loadingView are taken from the footer. A visible endView means every case is
     * loaded, and it stops the scroll listener from requesting more pages.
     */
    private View endView;
    private View footerView;
    private View loadingView;
    public CaseListAdapter caseListAdapter;
    public MoreStyleAdapter styleAdapter;
    /**
     * Sent as tag_id on every request while it is non-empty. filterByTag replaces it, and
     * onCaseListResult compares it against response tags to mark the selected one.
     */
    private String tagId="0";
    /**
     * One-based page index. On page 1 a loading dialog is shown and the result replaces the list
     * instead of appending to it.
     */
    private int page=1;
    /**
     * Passed as the source in every analytics base parameter built here.
     */
    private String positionFrom="";
    /**
     * Stays null until isShow builds a guide, and dismissGuide relies on that having happened.
     */
    private GuideView guideView=null;

    @Override
    public int initLayout() {
        return R.layout.activity_direct_case_list;
    }

    @Override
    public void initView() {
        initTitleBar();
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        positionFrom = getIntent().getStringExtra("positionFrom");

        setupRecyclerViews();

        //设置状态栏颜色
        StatusBarUtils.setColor(this, getResources().getColor(R.color.transcolor), 0);
        StatusBarUtils.setLightMode(this);
        setupBottomBar();
    }

    private void setupRecyclerViews() {
        caseListAdapter = new CaseListAdapter(this);
        caseListAdapter.setOnItemClickListener((view, postion) -> onCaseItemClick(view, postion));

        styleAdapter = new MoreStyleAdapter(this);
        styleAdapter.setOnItemClickListener((view, postion) -> onStyleItemClick(view, postion));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The tag row scrolls horizontally; the case list below uses the default vertical layout.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleRecyclerView.setLayoutManager(layoutManager);
        styleRecyclerView.setAdapter(styleAdapter);


        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(this);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(recommendLayoutManager);
        recyclerView.setAdapter(caseListAdapter);
        recyclerView.addOnScrollListener(scrollListener);

        // The guard keeps the footer from being added twice. endView and loadingView must be set
        // before any response or scroll callback reads them.
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.direct_caselist_footer, null);
            caseListAdapter.addFooterView(footerView);
            endView = footerView.findViewById(R.id.end);
            loadingView = footerView.findViewById(R.id.loading_icon);
            endView.setOnClickListener(footerClickListener);
        }
    }

    private void setStyleTags(List<DirectCaseListEntity.StylesBean.TagsBean> tags) {
        styleAdapter.setData(tags);
    }


    private void showBanner(List<AdsBean> bannersBeanList) {
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        initBanner(bannersBeanList);
    }

    private void setupBottomBar() {
        tvChatTitle.setText("了解更多婚礼案例，GET流行的婚礼风格");
        tvChatTip.setText("点击咨询在线客服");
        bottomExpand.setOnClickListener(v -> onBottomExpandClick(v));
        imgChatDelete.setOnClickListener(v -> onChatDeleteClick(v));
        bottomClose.setOnClickListener(v -> onBottomCloseClick(v));
    }

    /**
     * Ignores positions outside the adapter data, for example a tap on the footer or header
     * position.
     */
    private void onCaseItemClick(View view, int position) {
        List<DirectCaseListEntity.CasesBean> caseList = caseListAdapter.getData();
        if (position < 0 || position >= caseList.size()) return;
        DirectCaseListEntity.CasesBean bean = caseList.get(position);
        if(!StringUtils.isNotNull(bean)){
            return;
        }

        // The page name comes from the first tag marked is_on "1" and stays empty when no tag is
        // selected.
        String pageName ="";
        for (DirectCaseListEntity.StylesBean.TagsBean tagsBean:styleAdapter.getData()){
            if("1".equals(tagsBean.getIs_on())){
                pageName ="案例列表-分类-" + tagsBean.getTag_name();
                break;
            }
        }
        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "案例列表");
        ShenceWeddingPage page = new ShenceWeddingPage("CaseListPage");
        ShenceOwnerParam ownerParam = new ShenceOwnerParam();
        ownerParam.setOwner_name(bean.getName());
        // Falls back to the case id when the album id is empty.
        ownerParam.setOwner_id(StringUtils.isNotEmpty(bean.getAlbumId())?bean.getAlbumId():bean.getId());
        StringBuilder styleBuilder = new StringBuilder();
        if(StringUtils.hasItems(bean.getTags())){
            // Joins tag names with a trailing comma, so tags A and B give "A,B,". No style is set
            // when the case has no tags.
            for (DirectProductListEntity.Tags tagsBean:bean.getTags()){
                styleBuilder.append(tagsBean.getTag_name()).append(",");
            }
            ownerParam.setOwner_style(styleBuilder.toString());
        }
        page.setOwnerParam(ownerParam);

        ShenceTracker.INSTANCE.track(baseParam,page);
        // The details screen is opened with the album id even when that id was empty and the
        // tracked owner id fell back to the case id.
        JumpRouter.openDirectCaseDetails(DirectCaseListActivity.this,bean.getAlbumId(),pageName);
    }


    private void onStyleItemClick(View view, int position) {

        List<DirectCaseListEntity.StylesBean.TagsBean> tags = styleAdapter.getData();
        if(StringUtils.isEmpty(tags)){
            return;
        }
        DirectCaseListEntity.StylesBean.TagsBean tag = tags.get(position);

        ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "案例列表-分类");
        baseParam.setButtonName(tag.getTag_name());

        ShenceWeddingPage shenceWeddingPage = new ShenceWeddingPage("CaseListPage");
        ShenceTracker.INSTANCE.track(baseParam,shenceWeddingPage);

        // Tracking happens first, and then the list reloads from page 1 for the tapped tag's id.
        filterByTag(tag.getTag_id());
    }

    @SensorsDataInstrumented
    private void onBottomExpandClick(View v) {
        // The expanded bar and the collapsed bar trigger the same booking report and chat launch.
        submitBooking("咨询");
        JumpRouter.startVisitChat(DirectCaseListActivity.this,"790","","ziying","album");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onChatDeleteClick(View v) {
        // Only swaps the expanded bar for the collapsed one, with no request or tracking event of
        // its own.
        bottomExpand.setVisibility(View.GONE);
        bottomClose.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBottomCloseClick(View v) {
        submitBooking("咨询");
        JumpRouter.startVisitChat(DirectCaseListActivity.this,"790","","ziying","album");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        Bundle b = new Bundle();
        b.putString("type", "4");
        openActivity(CaseSearchActivity.class, b);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void filterByTag(String tag_id){
        // page must be reset before initData so that the request fetches the first page and the
        // result replaces the old list.
        page=1;
        this.tagId = tag_id;
        recyclerView.smoothScrollToPosition(0);
        initData();
    }

    private    void dismissGuide(){
        guideView.hide();
    }

    public void isShow(View target) {
        // The guide shows only while the cached flag is set, and clearing the flag afterwards
        // limits it to one showing. It is offset 0 horizontally and 14dp vertically, with a 30dp
        // radius, and a tap on it hides it.
        if (AppCache.isShowCase()) {
            int width;
            int height;
            int radius;
            GuideView.Builder builder = new GuideView.Builder();
            width = 0;
            height = ScreenUtils.dip2px(this, 14.0F);
            radius = ScreenUtils.dip2px(this, 30.0F);
            guideView = builder.newInstance(this).setTargetView(target).setCustomGuideView(this, R.drawable.icon_direct_case_tip)
                    .setDirction(GuideView.Direction.BOTTOM).setRadius(radius).setOffset(width, height)
                    .setBgColor(getResources().getColor(R.color.transcolorb0)).setOnclickListener(new GuideView.OnClickCallback() {
                @Override
                public void onClickedGuideView() {
                    dismissGuide();
                }
            }).build();
            guideView.show();
            AppCache.saveIsShowCase(false);
        }
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {

        @Override
        public void onLoadMore(View view) {

            // Stops paging once the end marker shows, so no request goes past the total count.
            if (endView.getVisibility() == View.VISIBLE) {
                return;
            }

            // The page number is advanced before the request. onFailure steps it back if the load
            // fails.
            page=page+1;
            initData();

        }
    };
    private View.OnClickListener footerClickListener = view -> onFooterClick(view);

    @SensorsDataInstrumented
    private void onFooterClick(View v) {
        int id = v.getId();
        if (id == R.id.end) {
            // The end marker reopens the case list with an empty argument.
            JumpRouter.openDirectCaseList(this, "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void initBanner(final List<AdsBean> bannerslist) {

        // Only the first ad's photo sets the size. If it has no photo, the method returns before
        // any layout, adapter or listener is applied.
        final PhotosBean photosBean = bannerslist.get(0).getPhoto();
        if(photosBean==null){
            return;
        }
        int bannerWidth = ScreenUtils.getScreenWidth(this);
        // Height follows the photo's aspect ratio, with defaults of 188 and 345 when parsing
        // fails. For example, a 1080-pixel-wide screen with default sizes gives 1080*188/345 = 588
        // by integer division. Multiplying first keeps that precision.
        int bannerHeight = bannerWidth * StringUtils.parseOrDefault(photosBean.getHeight(), 188) / StringUtils.parseOrDefault(photosBean.getWidth(), 345);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
        banner.setAdapter(new ImageAdsAdapter(this, bannerslist));

        banner.setIndicator(new CircleIndicator(this));
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);

        banner.setOnBannerListener(new OnBannerListener<AdsBean>() {
            @Override
            public void OnBannerClick(AdsBean data, int i) {
                ShenceBaseParam baseParam = new ShenceBaseParam(positionFrom, "案例列表-广告");
                baseParam.setIndex(i);

                ShenceAdvParam param = new ShenceAdvParam();
                param.setAdv_title(data.getTitle());
                param.setAdv_url(data.getLink());
                param.setAdv_id(data.getAdv_id());
                ShenceWeddingPage page = new ShenceWeddingPage("CaseListPage");
                page.setAdvParam(param);
                ShenceTracker.INSTANCE.track(baseParam,page);

                JumpRouter.handleAdsJumpDefault(DirectCaseListActivity.this, data);
            }

            public void onBannerChanged(int position) {

            }
        });
        // Looping starts only with two or more ads, so a single ad stays still.
        banner.isAutoLoop(bannerslist.size()>=2);
    }

    @Override
    public void initData() {
        // Only the first page shows the blocking dialog; later pages rely on the footer's loading
        // indicator.
        if (page == 1) {
            LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
        }
        Map<String, Object> map = new HashMap<>(16);
        map.put("city_id", UserManager.getCityId());
        map.put("shop_id", AppCache.getDirectCityShopId());
        map.put("page", page);
        map.put("limit", 10);
        if (StringUtils.isNotEmpty(tagId)) {
            map.put("tag_id", tagId);
        }

        DirectRequestManager.getInstance(this).getCustomCaseList(map, new HttpCallback<MJBaseHttpResult<DirectCaseListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<DirectCaseListEntity> result, String path) {
                onCaseListResult(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogHelper.getInstance().dismiss();
                loadingView.setVisibility(View.GONE);
                // Rolls page back so the next scroll retries the same page. Page 1 is never
                // decremented.
                if (page > 1) {
                    page = page - 1;
                }

            }
        });
    }

    private void onCaseListResult(DirectCaseListEntity result){
        LoadingDialogHelper.getInstance().dismiss();

        loadingView.setVisibility(View.GONE);

        if(result == null){
            return;
        }

        // The total count decides below whether the end marker or the loading indicator shows.
        int totalCount = Integer.valueOf(StringUtils.toNumberString(result.getTotal_count()));
        if(StringUtils.isNotNull(result.getStyles()) &&
                StringUtils.hasItems(result.getStyles().getTags())){

            // The tag row is filled only while it is empty, so later responses keep the first list
            // of tags.
            if(styleAdapter.getData().size() == 0){
                setStyleTags(result.getStyles().getTags());
            }

            List<DirectCaseListEntity.StylesBean.TagsBean> sourceTags = styleAdapter.getData();
            List<DirectCaseListEntity.StylesBean.TagsBean> tags = result.getStyles().getTags();
            // Each tag is first reset to "0". It is set to "1" only when the response tag at the
            // same index has an id equal to tagId. Indexes beyond the response's tag list stay
            // "0".
            for (int i=0;i<sourceTags.size();i++){
                DirectCaseListEntity.StylesBean.TagsBean tagsBean = sourceTags.get(i);

                tagsBean.setIs_on("0");
                if(tags == null || tags.size() <= 0 ){
                    continue;
                }

                if(i >= tags.size()){
                    continue;
                }
                if(tagId.equals(tags.get(i).getTag_id())){
                    tagsBean.setIs_on("1");
                }
            }
            styleAdapter.notifyDataSetChanged();
        }

        if(StringUtils.hasItems(result.getCases())){
            // Page 1 replaces the list and later pages append. An empty page 1 still clears the
            // old cases, so a filter with no matches shows nothing.
            if(page == 1){
                caseListAdapter.clear();
            }
            caseListAdapter.addData(result.getCases());
        }else {
            if(page == 1){
                caseListAdapter.clear();
                caseListAdapter.notifyDataSetChanged();
            }
        }

        if(StringUtils.hasItems(result.getAdvs())){
            banner.setVisibility(View.VISIBLE);
            showBanner(result.getAdvs());
        }else {
            banner.setVisibility(View.GONE);
        }

        // For example, with a total of 25 and 10 cases per page, 20 loaded cases keep the loading
        // indicator and paging active, and 25 loaded cases show the end marker.
        if(caseListAdapter.getData().size() >= totalCount){
            endView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }else {
            endView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }

        // The empty-state header is inflated and added only when no cases are loaded, and removed
        // once there are some.
        if (caseListAdapter.getData().size() > 0) {
            caseListAdapter.removeHeader();
        } else {
            View noCaseView = LayoutInflater.from(this).inflate(R.layout.emptry_img_layout, null);
            caseListAdapter.addHeaderView(noCaseView);
        }
    }


    /**
     * 方法描述：案例陈列室咨询预约，并上报预约结果
     */
    private void submitBooking(String from) {
        // The source text of the analytics event and the note sent with the booking are built from
        // the caller's label, the user name and the position.
        final String pageName = "案例陈列室-悬浮栏-"+from;
        final ShenceBaseParam baseParam = new ShenceBaseParam(pageName, "婚庆预约");
        final ShenceWeddingPage weddingPage = new ShenceWeddingPage("WeddingBookAction");
        final ShenceBookParam bookParam = new ShenceBookParam();
        bookParam.setMobile(UserManager.getMobile());
        bookParam.setNeed_type("婚庆");
        String sensorblank = "Android用户:" + UserManager.getUserName() + "，在案例陈列室页，" + baseParam.getPositionFrom() + "做了咨询操作";
        ArrayMap<String, Object> req = new ArrayMap<String, Object>();
        req.put("bizType", "shop");
        req.put("bizId", "790");
        req.put("note", sensorblank);
        ShopRepository.getInstance(this).bookUnified(req, new HttpCallback<MJBaseHttpResult<FlagState>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<FlagState> bookResp, String path) {
                LoadingDialogHelper.getInstance().dismiss();
                // An error code of 0 is recorded as a successful booking. Any other code, or a
                // request failure, is recorded as unsuccessful, so the event is tracked either
                // way.
                if (bookResp.getError() == 0) {
                    bookParam.set_book_success("是");
                } else {
                    bookParam.set_book_success("否");
                }

                weddingPage.setBookParam(bookParam);

                ShenceTracker.INSTANCE.track(baseParam, weddingPage);
            }

            @Override
            public void onFailure(String err) {
                LoadingDialogHelper.getInstance().dismiss();
                bookParam.set_book_success("否");
                weddingPage.setBookParam(bookParam);
                ShenceTracker.INSTANCE.track(baseParam, weddingPage);
            }
        });
    }

    private void initTitleBar(){
        titlebar.setTitle("案例陈列室");
        titlebar.setRightIcon(R.drawable.icon_sousuo);
        titlebar.setRightText("搜索");
        titlebar.setRightVisibility(View.VISIBLE);
        titlebar.setLeftListener(view -> onBackClick(view));
        titlebar.setRightListener(view -> onSearchClick(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending list requests by name, so their callbacks do not touch this screen's
        // views after it is destroyed.
        DirectRequestManager.getInstance(this).cancelRequests("getCustomCaseList");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner pauses with the activity and restarts in onResume.
        banner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
    }
}
