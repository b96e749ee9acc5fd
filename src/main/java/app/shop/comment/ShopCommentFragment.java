/*
 * Shows a paged list of comments for a product, shop or hotel, chosen by which id is set. A
 * product id uses the product endpoint with product_id, which is left out while the filter is
 * checked. Otherwise a shop id uses the same endpoint with shop_id, and otherwise the hotel
 * endpoint is called behind a loading dialog. fetchComments reads the shared page, tagId,
 * commentId and filterChecked fields. Every response passes through showResult, which clears or
 * appends items, fills the ad image, tag chips and good rate, and sets the footer. onLazyLoad
 * makes the first fetch; scrolling, refresh, tag clicks, the filter toggle and onResume fetch
 * again.
 */
package app.shop.comment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.ShopCommentEntity;
import com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.BaseFragment2;
import app.shop.api.ShopRepository;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.fragment.CommentAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.http.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：婚品评论Fragment，评论列表，从接口获取
 */

public class ShopCommentFragment  extends BaseFragment2 implements TagAdapter.Host {
    /**
     * The page to request. Page 1 makes showResult replace the list instead of appending to it.
     */
    private int page = 1;

    /**
     * Static, so a single setShouldRefresh call reaches every instance. The first instance to
     * resume reloads page 1 and clears the flag.
     */
    private static boolean shouldRefresh;
    private CommentAdapter commentAdapter;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private String shopId = "";
    private String tagId = "";
    private String productId = "";
    private int totalCount;
    private TextView goodRateText;
    private CheckBox selectCheckBox;
    /**
     * When true, the product request leaves out product_id. onFilterClick toggles it.
     */
    private boolean filterChecked = false;
    private View emptyView;
    private LinearLayout packageLayout;
    private LinearLayout tagsTopLayout;
    private TextView emptyHint;
    private LinearLayout allLayout;
    private LoadingFooter footer;
    private RecyclerView tagRecyclerView;
    /**
     * A header holding the checkbox, good rate, ad image and write button. It is inflated once and
     * added to the comment adapter whenever pageFrom is not DirectCommentListActivity.
     */
    public View productTopView;
    private TextView writeCommentButton;
    private ImageView topImage;
    private String hotelId = "";
    private String pageFrom = "";
    private String name = "";
    private String commentId = "";
    /**
     * When true, a response replaces the list. Paging sets it false so that results append.
     */
    private boolean refresh = true;
    /**
     * Set while a paged request is in flight so the scroll listener cannot send a second one.
     * showResult and onLoadFailed clear it.
     */
    private boolean loadingMore = false;
    private TagAdapter tagAdapter;
    public ShopCommentFragment.CommentListener listener;

    public View rootView = null;

    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // The end state, or a page request still in flight, stops paging. Every other scroll
            // past the threshold advances the page and fetches.
            if (footer.getState() == LoadingFooter.State.TheEnd || loadingMore) {
                return;
            }
            // The guard is raised before the fetch. page advances here, and onLoadFailed steps it
            // back if the request fails.
            loadingMore = true;
            page++;
            refresh = false;
            fetchComments(shopId);
        }
    };

    public interface CommentListener {
        void onCommentsChanged();
    }

    private void readArguments() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            shopId = arguments.getString("shopId");
            productId = arguments.getString("product_id");
            hotelId = arguments.getString("hotel_id");
            pageFrom = arguments.getString("pageFrom", "");
            commentId = arguments.getString("comID", "");
            name = arguments.getString("name", "");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // createContentView never fetches. The first request comes from onLazyLoad.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_comment_coordinator, null);
            readArguments();
            initViews(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    /**
     * Every branch sends page, a limit of 20 and comment_id, which may be empty. tag_id is sent
     * only when tagId is non-empty.
     */
    private void fetchComments(String shopId) {
        //获取评论--需要分页加载
        Map<String, Object> params = new HashMap<>(16);
        params.put("page", page);
        params.put("limit", 20);
        params.put("comment_id", commentId);
        if (StringUtils.isNotEmpty(tagId)) {
            params.put("tag_id", tagId);
        }
        if (StringUtils.isNotEmpty(productId)) {
            // With the filter checked, this request carries only page, limit, comment_id and
            // possibly tag_id.
            if (!filterChecked) {
                params.put("product_id", productId);
            }
            ShopRepository.getInstance(getActivity()).getProductComments(params, new HttpCallback<MJBaseHttpResult<ShopCommentEntity>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<ShopCommentEntity> response, String orgResponse) {
                    showResult(response);
                }

                @Override
                public void onFailure(String orgResponse) {
                    onLoadFailed();
                }
            });
        } else if (StringUtils.isNotEmpty(shopId)) {
            params.put("shop_id", shopId);
            ShopRepository.getInstance(getActivity()).getProductComments(params, new HttpCallback<MJBaseHttpResult<ShopCommentEntity>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<ShopCommentEntity> response, String orgResponse) {
                    showResult(response);
                }

                @Override
                public void onFailure(String orgResponse) {
                    onLoadFailed();
                }
            });
        } else {
            // This branch is reached only when both productId and shopId are empty. The adapter
            // switches to hotel mode before the request.
            params.put("hotel_id", hotelId);
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            commentAdapter.setHotelMode(true);
            ShopRepository.getInstance(getActivity()).getHotelComments(params, new HttpCallback<MJBaseHttpResult<ShopCommentEntity>>() {


                @Override
                public void onSuccess(MJBaseHttpResult<ShopCommentEntity> response, String orgResponse) {
                    // The dialog is dismissed in both callbacks before the results are handled.
                    LoadingDialogHelper.getInstance().dismiss();
                    showResult(response);
                }

                @Override
                public void onFailure(String orgResponse) {
                    LoadingDialogHelper.getInstance().dismiss();
                    onLoadFailed();
                }
            });
        }
    }


    /**
     * The shorter overloads pass empty strings for comID, pageFrom and name.
     */
    public static ShopCommentFragment newInstance(String shopId, String productId, String hotelId) {
        return newInstance(shopId, productId, hotelId, "", "");
    }

    public static ShopCommentFragment newInstance(String shopId, String productId, String hotelId, String comID, String pageFrom) {
        return newInstance(shopId, productId, hotelId, comID, pageFrom, "");
    }

    public static ShopCommentFragment newInstance(String shopId, String productId, String hotelId, String comID, String pageFrom, String name) {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putString("product_id", productId);
        args.putString("hotel_id", hotelId);
        args.putString("comID", comID);
        args.putString("pageFrom", pageFrom);
        args.putString("name", name);
        ShopCommentFragment fragment = new ShopCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showResult(MJBaseHttpResult<ShopCommentEntity> tempBean) {
        onRefreshFinished();
        loadingMore = false;
        // Any non-zero error hides the list and shows the empty view, whatever items are already
        // loaded.
        if (tempBean.getError() == 0) {
            ShopCommentEntity mShopCommentEntity = tempBean.getData();
            if (mShopCommentEntity == null) {
                return;
            }
            // The ad image appears only for hotel comments whose response carries an ad with a
            // photo. In every other case it is hidden.
            if (StringUtils.isNotEmpty(hotelId) && mShopCommentEntity.getAdv() != null
                    && mShopCommentEntity.getAdv().getPhoto() != null && topImage != null) {
                topImage.setVisibility(View.VISIBLE);
                AdsBean ads = mShopCommentEntity.getAdv();
                if (ads.getPhoto() == null) {
                    // An ad with no photo is already routed to the branch that hides the image.
                    return;
                }
                ViewGroup.LayoutParams layoutParams = topImage.getLayoutParams();
                int wight = ScreenUtils.getScreenWidth(getActivity());
                float height = 0;
                float width = 0;
                try {
                    height = Float.parseFloat(ads.getPhoto().getHeight());
                    width = Float.parseFloat(ads.getPhoto().getWidth());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                layoutParams.width = wight;
                // The height keeps the photo's aspect ratio at full screen width. For example, a
                // 750x300 photo on a 1080 px screen gives 1080 * 300 / 750 = 432. A width of 0 or
                // one that cannot be parsed gives a height of 0.
                layoutParams.height = width > 0 ? (int) ((height / width) * wight) : 0;
                topImage.setLayoutParams(layoutParams);
                ImageManager.getInstance().loadImageWithPlaceholder(getActivity(), ads.getPhoto().getPath(), topImage);
                topImage.setOnClickListener(view -> {
                    onAdsClick(ads, view);
                });

            } else if (topImage != null) {
                topImage.setVisibility(View.GONE);
            }
            // Tags are filled only from the first response that has any. Later pages and reloads
            // keep the existing chips and selection.
            if (StringUtils.hasItems(mShopCommentEntity.getTags()) && tagAdapter.getItemCount() == 0) {
                // If a tag with id "0" is found, it becomes the selected one and the tags before
                // it are deselected. If the loop reaches the last index without finding one, a
                // selected 全部 entry is inserted at the front. For example, tags A and B become 全部,
                // A, B.
                for (int i = 0; i < mShopCommentEntity.getTags().size(); i++) {
                    if (mShopCommentEntity.getTags().get(i) != null
                            && mShopCommentEntity.getTags().get(i).getId().equals("0")) {
                        mShopCommentEntity.getTags().get(i).setIsChoose(1);
                        break;
                    }
                    if (i== mShopCommentEntity.getTags().size()-1){
                        mShopCommentEntity.getTags().add(0,new ShopCommentEntity.TagsBean( "全部","","",1));
                        break;
                    }
                    mShopCommentEntity.getTags().get(i).setIsChoose(0);
                }
                tagAdapter.addTags(mShopCommentEntity.getTags());
            }
            if (StringUtils.isNotEmpty(productId)) {
                String goodRate = mShopCommentEntity.getApplause_rate();
                if (StringUtils.isNotEmpty(goodRate)) {
                    // isAdded keeps the text from being set after the fragment has left its
                    // activity.
                    if (this.isAdded()) {
                        if (goodRateText != null) {
                            goodRateText.setText(goodRate + "%");
                        }
                    }
                }
            }

            if (StringUtils.isNotEmpty(mShopCommentEntity.getTotal_count())) {
                totalCount = Integer.parseInt(mShopCommentEntity.getTotal_count());
                if (StringUtils.isNotEmpty(productId)) {
                    // Only DirectProductDetailActivity receives the total, through
                    // updateCommentCount.
                    if (getActivity() != null && getActivity() instanceof DirectProductDetailActivity) {

                        ((DirectProductDetailActivity) getActivity()).updateCommentCount(totalCount);
                    }
                }
            }
            //加载更多，是否清空列表，增量加载
            if (refresh || page == 1) {
                if (commentAdapter != null) {
                    commentAdapter.clear();
                }
            }
            if (StringUtils.hasItems(mShopCommentEntity.getComments())) {
                commentAdapter.addData(mShopCommentEntity.getComments());
            }
            // Example with a total of 45: at 20 and 40 items the footer stays Loading. At 45 the
            // total is reached and the footer shows TheEnd, with its second argument true only
            // when more than 2 items are shown.
            if (commentAdapter.getDataList().size() >= totalCount) {
                if (commentAdapter.getDataList().size() > 2) {
                    footer.setState(LoadingFooter.State.TheEnd, true);
                } else {
                    footer.setState(LoadingFooter.State.TheEnd, false);
                }
            } else {
                footer.setState(LoadingFooter.State.Loading);
            }
            // Visibility is switched only when there is no product id. With one, the list and the
            // empty view keep their current state.
            if (StringUtils.isEmpty(productId)) {
                if (StringUtils.hasItems(commentAdapter.getDataList())) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelRequest() {

    }

    @Override
    public void onRefresh() {
        // Reloads page 1 and replaces the list. loadingMore is left as it is.
        page = 1;
        refresh = true;
        fetchComments(shopId);
    }

    @Override
    public void onRefreshFinished() {
        // Only a ShopsHomeTaoCanDetailActivity host is notified, through finishRefresh.
        if (getActivity() instanceof ShopsHomeTaoCanDetailActivity) {
            ((ShopsHomeTaoCanDetailActivity)getActivity()).finishRefresh();
        }
    }

    private void onLoadFailed() {
        loadingMore = false;
        // Only a failed paging request steps page back, so the next scroll retries the same page.
        // A failed refresh keeps page as it is.
        if (!refresh && page > 1) {
            page--;
        }
        onRefreshFinished();
    }

    public void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.layout_common_recycler_view);
        appBarLayout = rootView.findViewById(R.id.appbar);
        emptyView = rootView.findViewById(R.id.layout_empty);
        emptyHint = rootView.findViewById(R.id.empty_hint);
        emptyHint.setText("抢先发布第一条评论吧~");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        commentAdapter = new CommentAdapter(getActivity(), pageFrom, hotelId);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        if (footer == null) {
            footer = new LoadingFooter(getContext());
            commentAdapter.addFooterView(footer);
        }
        // DirectCommentListActivity shows the tags in the app bar. Any other source hides the app
        // bar and puts the tags, filter, rate, ad image and write button in a list header.
        if ("DirectCommentListActivity".equals(pageFrom)) {
            tagRecyclerView = rootView.findViewById(R.id.tag_recycler_view);
            appBarLayout.setVisibility(View.VISIBLE);
            FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(getContext());
            tagRecyclerView.setLayoutManager(layoutManager1);
            tagAdapter = new TagAdapter(this);
            tagRecyclerView.setAdapter(tagAdapter);
        } else {
            appBarLayout.setVisibility(View.GONE);
            if (productTopView == null) {
                productTopView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_comment_product_top, null);
                tagRecyclerView = productTopView.findViewById(R.id.tag_recycler_view);
                selectCheckBox = productTopView.findViewById(R.id.cb_select);
                goodRateText = productTopView.findViewById(R.id.tv_good_comment);
                topImage = productTopView.findViewById(R.id.imgTopComment);
                packageLayout = productTopView.findViewById(R.id.ll_package);
                tagsTopLayout = productTopView.findViewById(R.id.llTopTag);
                allLayout = productTopView.findViewById(R.id.llAll);
                writeCommentButton = productTopView.findViewById(R.id.tvWriteComment);
                // Hotel comments hide the package and tag rows; other modes hide the ad image and
                // show the package row. The tag row starts hidden in both cases and opens when the
                // filter is checked.
                if (StringUtils.isNotEmpty(hotelId)) {
                    tagsTopLayout.setVisibility(View.GONE);
                    packageLayout.setVisibility(View.GONE);
                } else {
                    topImage.setVisibility(View.GONE);
                    packageLayout.setVisibility(View.VISIBLE);
                    tagsTopLayout.setVisibility(View.GONE);
                }
                FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(getContext());
                tagRecyclerView.setLayoutManager(layoutManager1);
                tagAdapter = new TagAdapter(this);
                tagRecyclerView.setAdapter(tagAdapter);
                commentAdapter.addHeaderView(productTopView);
                allLayout.setOnClickListener(view -> {
                    onFilterClick(view);
                });
            }
            writeCommentButton.setOnClickListener(view -> {
                onWriteClick(view);
            });
        }
    }

    /**
     * Toggles the checkbox and filterChecked, clears the tag and reloads page 1, which replaces
     * the list. Checking the box also shows the tag row, and unchecking hides it.
     */
    @SensorsDataInstrumented
    private void onFilterClick(View v) {
//全部点击事件
        if (selectCheckBox.isChecked()) {
            selectCheckBox.setChecked(false);
            filterChecked = false;
            tagId="";
            page = 1;
            fetchComments(shopId);
            tagsTopLayout.setVisibility(View.GONE);
        } else {
            selectCheckBox.setChecked(true);
            filterChecked = true;
            tagId="";
            page = 1;
            fetchComments(shopId);
            tagsTopLayout.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Opens the comment editor with request code 2, but only when StringUtils.isClickAllowed()
     * passes. hotel_id is always sent empty.
     */
    @SensorsDataInstrumented
    private void onWriteClick(View v) {
        //点击写评论按钮
        if (StringUtils.isClickAllowed()) {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            bundle.putString("hotel_id", "");
            bundle.putString("product_id", productId);
            bundle.putString("comefrom", "DirectProductDetailActivity");
            if (getActivity() != null) {
                openActivityForResult(ShopCommentCreateActivity.class, bundle, 2);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAdsClick(final AdsBean ads, View v) {
        JumpRouter.handleAdsJumpDefault(getActivity(), ads);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * TagAdapter calls this through Host when a chip is chosen. It reloads page 1 with the chosen
     * id and scrolls to the top while the request runs.
     */
    public void filterByTag(String tagId) {
        page = 1;
        refresh = true;
        this.tagId = tagId;
        fetchComments(shopId);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // listener stays null unless the host activity implements CommentListener.
        if (getActivity() instanceof ShopCommentFragment.CommentListener) {
            this.listener = (ShopCommentFragment.CommentListener) getActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled by name when the fragment is destroyed.
        ShopRepository.getInstance(getActivity()).cancelRequests("getHotelComments");
        ShopRepository.getInstance(getActivity()).cancelRequests("getProductComments");
        ShopRepository.getInstance(getActivity()).cancelRequests("deleteComment");
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first fetch for this fragment happens here.
        fetchComments(shopId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            page = 1;
            fetchComments(shopId);
            // The flag is cleared after the reload starts, so each setShouldRefresh(true) triggers
            // just one reload.
            shouldRefresh = false;
        }
    }


    /**
     * Returns the value it was given.
     */
    public static boolean setShouldRefresh(boolean shouldRefresh) {
        ShopCommentFragment.shouldRefresh = shouldRefresh;
        return shouldRefresh;
    }
}
