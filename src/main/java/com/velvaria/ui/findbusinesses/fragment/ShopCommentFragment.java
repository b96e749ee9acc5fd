/*
 * Shows a paged list of comments for a product, a shop or a hotel, fetched through ShopRepository
 * and shown by CommentAdapter with a LoadingFooter at the end. loadComments requests pages of 20
 * and picks the request by which id is set: product first, then shop, else hotel.
 * handleCommentResult replaces or appends the page, builds the tag row once, sizes an optional ad
 * image and sets the footer and empty view. The fields page, refreshing, loadingMore, tagId and
 * checkedOnly are shared state. The tag filter, the checkbox, the scroll listener and onResume
 * each adjust them before calling loadComments. When pageFrom is "DirectCommentListActivity" the
 * tags sit in the app bar; otherwise a list header holds the tags, checkbox, rating and ad image.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.app.Activity;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.ShopCommentEntity;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity;
import app.shop.api.ShopRepository;
import app.shop.comment.TagAdapter;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家、套餐或酒店的评论列表，支持按标签筛选
 **/
public class ShopCommentFragment extends BaseNewFragment implements TagAdapter.Host {

    View rootView;
    private RecyclerView commentList;
    private CommentAdapter adapter;
    private RecyclerView tagRecycler;
    private CheckBox selectCheckBox;
    // 好评率
    private TextView goodCommentText;
    private ImageView topCommentImage;
    private View emptyView;
    private TextView hintText;
    private LinearLayout packageLayout;
    private LinearLayout topTagLayout;
    private TagAdapter tagAdapter;
    private AppBarLayout appBarLayout;
    /**
     * Last total_count from the server; each result compares the adapter's item count with it to
     * decide whether the list has ended.
     */
    private int totalCount;

    /**
     * 1-based page number. The scroll listener raises it, onLoadFailed lowers it again, and every
     * filter or refresh path resets it to 1.
     */
    private int page = 1;
    private String shopId = "";
    /**
     * An empty tagId means no tag_id parameter is sent, so comments are not filtered by tag.
     */
    private String tagId = "";
    private String productId = "";
    /**
     * Only has an effect in product mode: when true, loadComments adds product_id to the request.
     */
    private boolean checkedOnly = false;
    private String hotelId = "";
    private String pageFrom = "";
    /**
     * Sent as comment_id with every request, even when it is empty.
     */
    private String commentId = "";
    /**
     * Static, so one flag is shared by every instance. onResume of whichever fragment runs first
     * reloads page 1 and clears it.
     */
    private static boolean needRefresh = false;
    /**
     * True when the next result should replace the list instead of appending to it.
     */
    private boolean refreshing = true;
    /**
     * Set while a next-page request is in flight, so that further scroll events don't start
     * overlapping requests.
     */
    private boolean loadingMore = false;
    private LoadingFooter footer;
    View topView;

    /**
     * Returns the value just stored.
     */
    public static boolean setNeedRefresh(boolean need) {
        needRefresh = need;
        return needRefresh;
    }

    public static ShopCommentFragment newInstance(String shopId, String productId, String hotelId) {
        return newInstance(shopId, productId, hotelId, "", "");
    }

    /**
     * The bundle keys must match those read in readArguments; commentId and pageFrom default to ""
     * through the shorter overload.
     */
    public static ShopCommentFragment newInstance(String shopId, String productId, String hotelId, String commentId, String pageFrom) {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putString("product_id", productId);
        args.putString("hotel_id", hotelId);
        args.putString("comID", commentId);
        args.putString("pageFrom", pageFrom);
        ShopCommentFragment fragment = new ShopCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement CommentCallback, otherwise this cast throws
        // ClassCastException.
        listener = (CommentCallback) getActivity();
    }

    public interface CommentCallback {
        void onCommentDeleted();
    }

    CommentCallback listener;

    @Override
    public View createView(LayoutInflater inflater) {
        // The view is inflated and wired only once. Later calls reuse it, first detaching it from
        // its old parent, because a view with a parent cannot be added to another container.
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

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Loads with the current page number, which is 1 unless an earlier scroll has raised it.
        loadComments(shopId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            page = 1;
            loadComments(shopId);
            needRefresh = false;
        }
    }

    /**
     * Resets to page 1 and marks refreshing so the filtered result replaces the list, then jumps
     * back to the top.
     */
    public void filterByTag(String tagId) {
        page = 1;
        refreshing = true;
        this.tagId = tagId;
        loadComments(shopId);
        commentList.scrollToPosition(0);
    }

    @Override
    public void onInit() {

    }


    public void initViews(View view) {
        commentList = (RecyclerView) view.findViewById(R.id.recycler);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
        emptyView = view.findViewById(R.id.no_data_view);
        hintText = (TextView) view.findViewById(R.id.hint_text);
        hintText.setText("抢先发布第一条评论吧~");

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        commentList.setLayoutManager(llm);
        commentList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new CommentAdapter(getActivity(), pageFrom, hotelId);
        commentList.setAdapter(adapter);
        commentList.addOnScrollListener(loadMoreListener);
        // The footer is added only once, so repeated initViews calls don't stack footers.
        if (footer == null) {
            footer = new LoadingFooter(getContext());
            adapter.addFooterView(footer);
        }
        // Direct-list mode uses the always-present app bar tag row and has no header, so
        // selectCheckBox, goodCommentText, topCommentImage and topTagLayout stay null.
        if ("DirectCommentListActivity".equals(pageFrom)) {
            tagRecycler = (RecyclerView) view.findViewById(R.id.tagRecycler);
            appBarLayout.setVisibility(View.VISIBLE);
            FlexboxLayoutManager footflow = new FlexboxLayoutManager(getContext());
            tagRecycler.setLayoutManager(footflow);
            tagAdapter = new TagAdapter(ShopCommentFragment.this);
            tagRecycler.setAdapter(tagAdapter);
        } else {
            appBarLayout.setVisibility(View.GONE);
            // The header is inflated once per fragment and added to the adapter as its header
            // view.
            if (topView == null) {
                topView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_comment_product_top, null);
                tagRecycler = (RecyclerView) topView.findViewById(R.id.tagRecycler);
                selectCheckBox = (CheckBox) topView.findViewById(R.id.cb_select);
                goodCommentText = (TextView) topView.findViewById(R.id.tv_good_comment);
                topCommentImage = (ImageView) topView.findViewById(R.id.imgTopComment);
                packageLayout = (LinearLayout) topView.findViewById(R.id.ll_package);
                topTagLayout = (LinearLayout) topView.findViewById(R.id.llTopTag);
                // Hotel mode hides the tag row and the package block. Otherwise the ad image is
                // hidden, the package block is shown, and the tag row is shown only when a
                // productId is set.
                if (CheckUtils.isNotEmpty(hotelId)) {
                    topTagLayout.setVisibility(View.GONE);
                    packageLayout.setVisibility(View.GONE);
                } else {
                    topCommentImage.setVisibility(View.GONE);
                    packageLayout.setVisibility(View.VISIBLE);
                    if (CheckUtils.isEmpty(productId)) {
                        topTagLayout.setVisibility(View.GONE);
                    } else {
                        topTagLayout.setVisibility(View.VISIBLE);
                    }
                }

                FlexboxLayoutManager footflow = new FlexboxLayoutManager(getContext());
                tagRecycler.setLayoutManager(footflow);
                tagAdapter = new TagAdapter(ShopCommentFragment.this);
                tagRecycler.setAdapter(tagAdapter);
                adapter.addHeaderView(topView);
                selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        onSelectChanged(compoundButton, b);
                    }
                });
            }
        }

    }

    /**
     * Either way the list restarts at page 1. The top tag row is hidden while the filter is on,
     * and shown again when it is off only in product mode, as initViews set it.
     */
    final void onSelectChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkedOnly = true;
            page = 1;
            loadComments(shopId);
            topTagLayout.setVisibility(View.GONE);
        } else {
            checkedOnly = false;
            page = 1;
            loadComments(shopId);
            topTagLayout.setVisibility(CheckUtils.isEmpty(hotelId) && CheckUtils.isNotEmpty(productId) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * pageFrom and commentId fall back to "", while shopId, productId and hotelId take whatever
     * the bundle holds.
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            shopId = bundle.getString("shopId");
            productId = bundle.getString("product_id");
            hotelId = bundle.getString("hotel_id");
            pageFrom = bundle.getString("pageFrom", "");
            commentId = bundle.getString("comID", "");
        }

    }

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View v) {
            super.onLoadNextPage(v);
            // Skips the request when the footer already shows TheEnd or a next-page request is
            // still pending.
            if (footer.getState() == LoadingFooter.State.TheEnd || loadingMore)
                return;
            loadingMore = true;
            page++;
            // refreshing false makes handleCommentResult append the page instead of clearing the
            // list, unless the page is 1.
            refreshing = false;
            loadComments(shopId);
        }
    };


    @Override
    public View getScrollableView() {
        return this.commentList;
    }

    @Override
    public void initView() {
        // A full reload from page 1 that replaces the current list.
        page = 1;
        refreshing = true;
        loadComments(shopId);
    }

    @Override
    public void initData() {
        // Ends the pull-to-refresh of the host activity when it is a
        // ShopsHomeTaoCanDetailActivity. It is called after every response, whether it succeeds or
        // fails.
        if (getActivity() instanceof ShopsHomeTaoCanDetailActivity) {
            ((ShopsHomeTaoCanDetailActivity) getActivity()).finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by the same tag names that ShopRepository uses for them, so no
        // callback touches views after destruction.
        ShopRepository.getInstance(getActivity()).cancelRequests("getHotelComments");
        ShopRepository.getInstance(getActivity()).cancelRequests("getProductComments");
        ShopRepository.getInstance(getActivity()).cancelRequests("deleteComment");
    }


    /**
     * 按套餐、商家或酒店加载评论
     */
    private void loadComments(String shopId) {
        // The shopId parameter hides the field of the same name; the callers in this file always
        // pass the field.
        Map<String, Object> param = new HashMap<>(16);
        param.put("page", page);
        param.put("limit", 20);
        param.put("comment_id", commentId);
        if (CheckUtils.isNotEmpty(tagId)) {
            param.put("tag_id", tagId);
        }
        // Product mode takes precedence over shop and hotel. For example, with productId "p1" and
        // checkedOnly false, the request carries only page, limit, comment_id and any tag_id, with
        // no product_id.
        if (CheckUtils.isNotEmpty(productId)) {
            if (checkedOnly) {
                param.put("product_id", productId);
            }
            ShopRepository.getInstance(getActivity()).getProductComments(param, new HttpCallback<MJBaseHttpResult<ShopCommentEntity>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<ShopCommentEntity> data, String call) {
                    handleCommentResult(data);
                }

                @Override
                public void onFailure(String msg) {
                    onLoadFailed();
                }
            });
            return;
        }
        // Shop mode also calls getProductComments, with shop_id. Only when no shopId is set is
        // hotel_id sent, to getHotelComments.
        if (CheckUtils.isNotEmpty(shopId)) {
            param.put("shop_id", shopId);
        } else {
            param.put("hotel_id", hotelId);
        }
        if (CheckUtils.isNotEmpty(shopId)) {
            ShopRepository.getInstance(getActivity()).getProductComments(param, new HttpCallback<MJBaseHttpResult<ShopCommentEntity>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<ShopCommentEntity> data, String call) {
                    handleCommentResult(data);
                }

                @Override
                public void onFailure(String msg) {
                    onLoadFailed();
                }
            });
        } else {
            ShopRepository.getInstance(getActivity()).getHotelComments(param, new HttpCallback<MJBaseHttpResult<ShopCommentEntity>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<ShopCommentEntity> data, String call) {
                    handleCommentResult(data);
                }

                @Override
                public void onFailure(String msg) {
                    onLoadFailed();
                }
            });
        }
    }


    private void handleCommentResult(MJBaseHttpResult<ShopCommentEntity> data) {
        // Notifies the host before any check, so its refresh indicator stops even on an error
        // response.
        initData();
        loadingMore = false;
        // An error code other than 0 hides the list and shows the empty view. A success with null
        // data leaves the views as they are.
        if (data.getError() == 0) {
            ShopCommentEntity entity = data.getData();
            if (entity != null) {
                // The ad shows only in hotel mode, only with a photo, and only when the header
                // exists; otherwise the image is hidden.
                if (CheckUtils.isNotEmpty(hotelId) && entity.getAdv() != null
                        && entity.getAdv().getPhoto() != null && topCommentImage != null) {
                    topCommentImage.setVisibility(View.VISIBLE);
                    final AdsBean bean = entity.getAdv();
                    if (bean.getPhoto() == null) {
                        return;
                    }
                    ViewGroup.LayoutParams params = topCommentImage.getLayoutParams();
                    int width = DensityUtils.getScreenWidth(getActivity());
                    float photoHeight = 0;
                    float photoWidth = 0;
                    // If either size fails to parse it stays 0. A width of 0 gives a height of 0.
                    try {
                        photoHeight = Float.parseFloat(bean.getPhoto().getHeight());
                        photoWidth = Float.parseFloat(bean.getPhoto().getWidth());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    params.width = width;
                    // Scales the image to the full screen width while keeping the photo's aspect
                    // ratio. For example, a 600×300 photo on a 1080-pixel screen gives
                    // 300/600×1080 = 540.
                    params.height = photoWidth > 0 ? (int) ((photoHeight / photoWidth) * width) : 0;
                    topCommentImage.setLayoutParams(params);
                    ImageLoader.getInstance().loadImage(getActivity(), bean.getPhoto().getPath(), topCommentImage);
                    topCommentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onAdClick(bean, view);
                        }
                    });
                } else if (topCommentImage != null) {
                    topCommentImage.setVisibility(View.GONE);
                }
                // Tags are built only while the tag adapter is empty, so only the first successful
                // response with tags fills the row.
                if (CheckUtils.hasItems(entity.getTags()) && tagAdapter.getItemCount() == 0) {
                    // Tags before a tag with id "0" are unselected, and that tag is selected. If
                    // no such tag exists, a selected "全部" entry is put first when the loop reaches
                    // the last index. For example, [A, B] becomes [全部, A, B] with A unselected and
                    // B unchanged.
                    for (int i = 0; i < entity.getTags().size(); i++) {
                        if (entity.getTags().get(i) != null
                                && entity.getTags().get(i).getId().equals("0")) {
                            entity.getTags().get(i).setIsChoose(1);
                            break;
                        }
                        if (i == entity.getTags().size() - 1) {
                            entity.getTags().add(0, new ShopCommentEntity.TagsBean("全部", "", "", 1));
                            break;
                        }
                        entity.getTags().get(i).setIsChoose(0);
                    }
                    tagAdapter.addTags(entity.getTags());
                }

                if (CheckUtils.isNotEmpty(productId)) {
                    String good_rate = entity.getApplause_rate();
                    // isAdded guards against writing to the header after the fragment has left its
                    // activity.
                    if (CheckUtils.isNotEmpty(good_rate) && isAdded() && goodCommentText != null) {
                        goodCommentText.setText(good_rate + "%");
                    }
                }
                // When total_count is empty, totalCount keeps the value from the previous
                // response.
                if (CheckUtils.isNotEmpty(entity.getTotal_count())) {
                    totalCount = Integer.parseInt(entity.getTotal_count());
                    if (CheckUtils.isNotEmpty(productId)) {
                        if (getActivity() != null && getActivity() instanceof DirectProductDetailActivity) {
                            ((DirectProductDetailActivity) getActivity()).updateCommentCount(totalCount);
                        }
                    }
                }
                // Page 1 always clears, so reloads from onResume or the checkbox replace the list
                // even though they don't set refreshing.
                if (refreshing || page == 1) {
                    if (adapter != null)
                        adapter.clearData();
                }
                if (CheckUtils.hasItems(entity.getComments())) {
                    adapter.addData(entity.getComments());
                }
                // Ends when the loaded count reaches the total. For example, with a total of 45,
                // pages of 20, 20 and 5 reach 45 after page 3. The second argument of TheEnd is
                // true only when more than two items are loaded.
                if (adapter.getDataList().size() >= totalCount) {
                    if (adapter.getDataList().size() > 2) {
                        footer.setState(LoadingFooter.State.TheEnd, true);
                    } else {
                        footer.setState(LoadingFooter.State.TheEnd, false);
                    }
                } else {
                    footer.setState(LoadingFooter.State.Loading);
                }
                if (CheckUtils.hasItems(adapter.getDataList())) {
                    commentList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                } else {
                    commentList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            commentList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onLoadFailed() {
        loadingMore = false;
        // Only a failed next-page load rolls the page back, so the next scroll retries the same
        // page.
        if (!refreshing && page > 1) {
            page--;
        }
        initData();
    }

    /**
     * The ad bean fully decides where ActivityRouter navigates.
     */
    final void onAdClick(AdsBean ad, View view) {
        ActivityRouter.openAd(getActivity(), ad);
    }


}
