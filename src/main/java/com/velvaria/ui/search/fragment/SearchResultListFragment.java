/*
 * Shows one category of search results in a pull-to-refresh, paginated list backed by
 * MutilSearchRecycleAdapter. newInstance stores the type and keyword in the arguments. The first
 * createContentView reads them, sends the page 1 request and builds the list, and later calls
 * return the same view. loadData posts page, limit, type and keyword to SearchRequestManager, and
 * its callback goes either to showResult, which picks the count and items matching type, or to
 * onLoadFailed. Pull-to-refresh and reload restart from page 1 while the scroll listener requests
 * the next page, and page, firstPage and the footer state coordinate these paths.
 */
package com.velvaria.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.velvaria.entity.ProductsEntity;
import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import search.guide.SearchRequestManager;
import com.velvaria.ui.search.adapter.MutilSearchRecycleAdapter;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.widget.IstPtrHeader;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

public class SearchResultListFragment extends BaseFragment implements PtrHandler {
    View rootView = null;
    RecyclerView recyclerView;
    View emptyView;
    PtrFrameLayout ptrLayout;
    /**
     * Read by the touch listener set in initViews; showResult sets it back to false.
     */
    private boolean touchBlocked = false;
    /**
     * 1-based page of the last request; it is raised before a next-page load and lowered again if
     * that load fails.
     */
    private int page = 1;
    /**
     * Server total for the current type, used to decide when the footer switches to TheEnd.
     */
    private int totalCount = 0;
    private String keyWord = "";
    private String type = "";
    private MutilSearchRecycleAdapter adapter;
    /**
     * True for page 1 loads, which tells showResult to clear the adapter before adding rows, so a
     * refresh replaces the list instead of appending to it.
     */
    private boolean firstPage = true;
    private LoadingFooter loadingFooter;

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Skipping while Loading prevents duplicate requests for the same page as scrolling
            // continues, and skipping at TheEnd prevents requests beyond the total.
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            loadingFooter.setState(LoadingFooter.State.Loading);
            page = page + 1;
            // Clearing firstPage makes showResult append to the list and lets onLoadFailed roll
            // page back.
            firstPage = false;
            loadData();
        }
    };

    /**
     * Only stores the keyword; nothing is requested until reload or a refresh, and only reload
     * passes it on to the adapter.
     */
    public void setKeyWord(String keyword) {
        keyWord = keyword;
    }


    @Override
    public View createContentView(LayoutInflater inflater) {
        // The view is inflated once per fragment instance. On recreation it is first detached from
        // its old parent, because Android refuses to add a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ist_common_refresh_base, null);
            // readArguments runs before initViews, so keyWord has already been read when
            // setSearchDesc hands it to the adapter.
            readArguments();
            initViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }


    public static SearchResultListFragment newInstance(String type, String keyWord) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("keyWord", keyWord);
        SearchResultListFragment fragment = new SearchResultListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void readArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString with a default returns the default both for a missing key and for a
            // null value, so type falls back to "0". Without arguments, type stays empty and
            // matches no branch in showResult.
            type = args.getString("type", "0");
            keyWord = args.getString("keyWord", "");
        }
        loadData();
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        emptyView = rootView.findViewById(R.id.linear_empty);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ptrLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptr_layout);
        try {
            // Returning true consumes the touch event, so the list ignores touches whenever
            // touchBlocked is set.
            recyclerView.setOnTouchListener((v, event) -> touchBlocked);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MutilSearchRecycleAdapter(getActivity());
        adapter.setSearchDesc(keyWord);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // The footer is created only when absent. Its state drives the load-more guard and shows
        // either loading or end of list.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getActivity());
            adapter.addFooterView(loadingFooter);
        }
        IstPtrHeader header = new IstPtrHeader(getActivity());
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setPtrHandler(this);
        ptrLayout.setKeepHeaderWhenRefresh(true);
        ptrLayout.setEnabledNextPtrAtOnce(true);
        ptrLayout.setBackgroundResource(R.color.color_f8f8f8);

        // Dispatches on the runtime class of the item at position, since the adapter holds
        // whichever entity type the current search returns; an item of any other class does
        // nothing.
        adapter.setOnItemClickListener((view, position) -> {
            if (adapter != null && adapter.getData() != null) {
                if (adapter.getData().get(position) != null) {
                    if (adapter.getData().get(position) instanceof ShopArticleShuoMergeEntity.ShopsBean) {
                        ShopArticleShuoMergeEntity.ShopsBean shopItem = (ShopArticleShuoMergeEntity.ShopsBean) adapter.getData().get(position);
                        // shop_or_hotel "1" opens the hotel detail and "2" opens the shop detail;
                        // any other value is ignored.
                        if ("1".equals(shopItem.getShop_or_hotel())) {
                            ActivityRouter.toHotelDetail(getActivity(), shopItem.getHotel().getHotel_info().getHotel_id());

                        } else if ("2".equals(shopItem.getShop_or_hotel())) {
                            ActivityRouter.toShopDetail(getActivity(), shopItem.getShop().getShop_info().getShop_id());
                        }
                    } else if (adapter.getData().get(position) instanceof ProductsEntity) {
                        ProductsEntity productItem = (ProductsEntity) adapter.getData().get(position);
                        ActivityRouter.toProductDetail(getActivity(), productItem.getProduct_info().getId());

                    } else if (adapter.getData().get(position) instanceof DirectCaseListEntity.CasesBean) {
                        // 案例
                        DirectCaseListEntity.CasesBean caseItem = (DirectCaseListEntity.CasesBean) adapter.getData().get(position);
                        ActivityRouter.toCaseDetail(getActivity(), caseItem.getAlbumId());
                    } else if (adapter.getData().get(position) instanceof LiveShowDetailsBean) {
                        LiveShowDetailsBean liveShowData = (LiveShowDetailsBean) adapter.getData().get(position);
                        // is_question "1" opens the question detail, but only when detail_id has
                        // text. Any other value opens LiveShowNotifyDetailNewActivity with the
                        // detail id and the author's nickname as extras.
                        if (liveShowData.getIs_question().equals("1")) {
                            liveShowData = (LiveShowDetailsBean) adapter.getData().get(position);
                            if (liveShowData != null) {
                                if (CheckUtils.hasText(liveShowData.getDetail_id())) {
                                    ActivityRouter.toQuestionDetail(getActivity(), liveShowData.getDetail_id());
                                }
                            }
                        } else {
                            liveShowData = (LiveShowDetailsBean) adapter.getData().get(position);
                            if (liveShowData != null) {
                                Intent intent = new Intent(getActivity(), LiveShowNotifyDetailNewActivity.class);
                                intent.putExtra("detail_id", liveShowData.getDetail_id());
                                intent.putExtra("detail_username", liveShowData.getUser().getNickname());
                                startActivity(intent);
                            }
                        }
                    } else if (adapter.getData().get(position) instanceof NotifyLexiRecommendEntity.DetailsBean.ArticleBean) {
                        NotifyLexiRecommendEntity.DetailsBean.ArticleBean artical = (NotifyLexiRecommendEntity.DetailsBean.ArticleBean) adapter.getData().get(position);
                        if (artical != null) {
                            String articalUrl = artical.getLink();
                            // Links with no "http" anywhere in them are treated as relative and
                            // get the application's prefix, so "/a/12" becomes the prefix followed
                            // by "/a/12".
                            if (!articalUrl.contains("http")) {
                                articalUrl = GaudetenetApplication.getHttpPrefixJava() + articalUrl;
                            }
                            ActivityRouter.toWebView(getActivity(), articalUrl, "", artical.getShare());
                        }
                    }
                }
            }
        });
    }

    private void loadData() {
        // Sends page (1-based), limit 20 per page, type, from "1", and kw only when keyWord has
        // text, so an empty keyword sends no kw key.
        Map<String, Object> map = new HashMap(16);
        map.put("page", page);
        map.put("limit", 20);
        map.put("type", type);
        map.put("from", "1");
        if (CheckUtils.hasText(keyWord)) {
            map.put("kw", keyWord);
        }
        SearchRequestManager.getInstance(getActivity()).postShopArticleShuoList(map, new HttpCallback<MJBaseHttpResult<ShopArticleShuoMergeEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<ShopArticleShuoMergeEntity> result, String s) {
                // Only error 0 reaches showResult; other codes are handled like a failure.
                if (result.getError() == 0) {
                    showResult(result.getData());
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onFailure(String strErrorMessage) {
                // Failure releases the dialog, the refresh header and the footer.
                onLoadFailed();
            }
        });

    }

    /**
     * Ends every in-progress indicator and undoes the page increment of a failed next-page load.
     * For example, a failure on page 3 sets page back to 2, so the next scroll asks for page 3
     * again. A page 1 failure leaves page at 1.
     */
    private void onLoadFailed() {
        LoadingDialogHelper.getInstance().dismiss();
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
        if (!firstPage && page > 1) {
            page = page - 1;
        }
        // Returning the footer from Loading to Normal lets the scroll listener's guard allow that
        // retry; a footer at TheEnd is left unchanged.
        if (loadingFooter != null && loadingFooter.getState() == LoadingFooter.State.Loading) {
            loadingFooter.setState(LoadingFooter.State.Normal);
        }
    }

    private void showResult(ShopArticleShuoMergeEntity shopArticleShuoMergeEntity) {
        touchBlocked = false;
        ptrLayout.refreshComplete();
        LoadingDialogHelper.getInstance().dismiss();
        if (shopArticleShuoMergeEntity != null) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The count getter is chosen by type. parseInt throws NumberFormatException for null
            // or non-numeric text, which is caught here and leaves totalCount at its previous
            // value.
            try {
                if (type.equals("7")) {  //商品
                    totalCount = Integer.parseInt(shopArticleShuoMergeEntity.getProduct_count());
                } else if (type.equals("8")) { //案例
                    totalCount = Integer.parseInt(shopArticleShuoMergeEntity.getCase_count());
                } else if (type.equals("1") || type.equals("0")) { //店铺
                    totalCount = Integer.parseInt(shopArticleShuoMergeEntity.getShop_count());
                } else if (type.equals("3")) {  //文章
                    totalCount = Integer.parseInt(shopArticleShuoMergeEntity.getArticle_count());
                } else if (type.equals("5")) {  //说
                    totalCount = Integer.parseInt(shopArticleShuoMergeEntity.getShuo_count());
                } else if (type.equals("6")) {  //问答
                    totalCount = Integer.parseInt(shopArticleShuoMergeEntity.getQuestion_count());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Page 1 results replace the list; later pages are appended to it.
            if (firstPage && adapter != null) {
                adapter.clear();
            }
            // Only the list that matches type is added, and an empty or missing list adds nothing.
            if (type.equals("7")) {  //商品
                if (CheckUtils.isNotEmpty(shopArticleShuoMergeEntity.getProducts())) {
                    adapter.addData(shopArticleShuoMergeEntity.getProducts());
                }
            } else if (type.equals("8")) {  //案例
                if (CheckUtils.isNotEmpty(shopArticleShuoMergeEntity.getCases())) {
                    adapter.addData(shopArticleShuoMergeEntity.getCases());
                }
            } else if (type.equals("1") || type.equals("0")) { //店铺
                if (CheckUtils.isNotEmpty(shopArticleShuoMergeEntity.getShops())) {
                    adapter.addData(shopArticleShuoMergeEntity.getShops());
                }
            } else if (type.equals("3")) {  //文章
                if (CheckUtils.isNotEmpty(shopArticleShuoMergeEntity.getArticles())) {
                    adapter.addData(shopArticleShuoMergeEntity.getArticles());
                }
            } else if (type.equals("5")) {  //说
                if (CheckUtils.isNotEmpty(shopArticleShuoMergeEntity.getShuos())) {
                    adapter.addData(shopArticleShuoMergeEntity.getShuos());
                }
            } else if (type.equals("6")) {  //问答
                if (CheckUtils.isNotEmpty(shopArticleShuoMergeEntity.getQuestions())) {
                    adapter.addData(shopArticleShuoMergeEntity.getQuestions());
                }
            }

            // With totalCount 45 and 20 rows per page, sizes 20 and 40 keep the footer Normal, and
            // size 45 after page 3 sets TheEnd, which stops further loads. A count that failed to
            // parse is compared against the old total.
            if (adapter.getData().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd,
                        true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
            // A total of zero shows the empty view even if rows were added, and a null entity does
            // the same below.
            if (totalCount == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing until initViews has created the adapter. After that it restarts at page 1 with
     * the current keyWord, and the list is cleared when the results arrive.
     */
    public void reload() {
        if (adapter != null) {
            page = 1;
            firstPage = true;
            adapter.setSearchDesc(keyWord);
            loadData();
        }
    }


    @Override
    public void onEmptyCallback() {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // PtrDefaultHandler allows the pull only when the content cannot scroll further up, so a
        // refresh starts from the top of the list.
        return PtrDefaultHandler
                .checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Same reset as reload, except that the adapter's search description is not updated.
        page = 1;
        firstPage = true;
        loadData();
    }

}
