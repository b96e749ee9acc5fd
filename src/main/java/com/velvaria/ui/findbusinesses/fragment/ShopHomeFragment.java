/*
 * Shows a shop's home page: a header with coupons, promotion rows, recommended packages, an intro
 * and an address, placed above a paged list of live-show details. createView inflates the layout
 * once, reads shopId, zhiboId and shopName from the arguments, builds the list with the header and
 * a loading footer, then requests page one; later calls reuse the same root view.
 * requestShopDetails sends the page and limit to the shop repository, and bindShopDetails fills
 * the header and adds list items, with isRefreshing deciding whether the list is cleared first.
 * The scroll listener raises page and requests again until the footer is in its end state.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.CouponsBean;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.ShopLiveShowDetailsEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.ui.findbusinesses.ShopsOrderActivity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.ui.weddinghotels.HotelDetailGaoDeMap;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyListView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.mjhttplibrary.base.MJBaseHttpResult;

import com.velvaria.ui.BaseFragment2;
import app.list.base.EndlessScrollListener;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.util.UserManager;
import app.core.util.StringUtils;
import app.shop.api.ShopRepository;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;
import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopHomeFragment extends BaseFragment2 {
    /**
     * Kept across view recreation, so createView inflates and loads only the first time; on later
     * calls it is detached from its old parent and returned as it is.
     */
    public View rootView = null;
    /**
     * ButterKnife.bind in initViews fills these fields from headView, so every bound view lives in
     * the list header rather than directly in rootView.
     */
    @BindView(R.id.recycleview_shop_gift)
    public RecyclerView recycleviewShopGift;
    @BindView(R.id.li_text)
    public TextView liText;
    @BindView(R.id.li_layout)
    public LinearLayout liLayout;
    @BindView(R.id.hui_text)
    public TextView huiText;
    @BindView(R.id.hui_layout)
    public LinearLayout huiLayout;
    @BindView(R.id.mian_text)
    public TextView mianText;
    @BindView(R.id.mian_layout)
    public LinearLayout mianLayout;
    @BindView(R.id.listview_shoprecommend)
    public MyListView listviewShoprecommend;
    @BindView(R.id.textView6)
    public TextView textView6;
    @BindView(R.id.tv_intro)
    public ExpandTextView tvIntro;
    @BindView(R.id.ll_intro)
    public LinearLayout llIntro;
    @BindView(R.id.tv_dibiao)
    public TextView tvDibiao;
    @BindView(R.id.ll_liveshow_details)
    public LinearLayout llLiveshowDetails;
    @BindView(R.id.recycleview_line)
    public View recycleviewLine;
    @BindView(R.id.acctivity_line)
    public View acctivityLine;
    @BindView(R.id.acctivity_layout)
    public View acctivityLayout;
    @BindView(R.id.recommend_layout)
    public View recommendLayout;
    @BindView(R.id.dibiao_layout)
    public View dibiaoLayout;
    @BindView(R.id.ivZixun)
    public ImageView ivZixun;

    /**
     * Stays empty when there are no arguments, and requestShopDetails then sends nothing.
     */
    private String shopId = "";
    private String zhiboId = "";
    /**
     * Total count reported by the server, compared with the adapter's data size to decide the end
     * state; it keeps its last value when the field is empty or not a number.
     */
    private int liveDetailCount = 0;
    /**
     * One-based page number; the scroll listener raises it before a request and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    /**
     * The RecyclerView's touch listener returns this value, so while it is true the list's touches
     * are consumed there; bindShopDetails sets it to false once a response with list data arrives.
     */
    private boolean consumeTouch = false;
    /**
     * True from sending until either callback runs; if the view is recreated before that,
     * createView sends the request again.
     */
    private boolean requestPending = false;
    private Context context;
    private String intro = "";
    private ShopLiveShowDetailsEntity.AddressBean address = new ShopLiveShowDetailsEntity.AddressBean();
    private List<CouponsBean> coupons = new ArrayList<CouponsBean>();
    private List<ShopLiveShowDetailsEntity.PromotionsBean> promotions = new ArrayList<>();
    private List<ShopProductsEntity.ProductsBean> recommends = new ArrayList<>();
    private String shopName = "";
    private List<LiveShowDetailsBean> liveShowDetails = new ArrayList<>();
    private ShopLiveShowDetailsEntity shopDetails = null;
    private View headView;
    private View emptyView;
    private ShopGiftRecycleViewAdapter giftAdapter;
    private LiveShowMainNotitleRecycleAdapter liveShowAdapter;

    /**
     * True for the page-one load and false for a load-more; it decides whether the list is cleared
     * before adding and whether a failure rolls back page.
     */
    private boolean isRefreshing = true;
    private RecyclerView recyclerView;
    private LoadingFooter loadingFooter;
    private RelativeLayout reLayout;

    /**
     * Loads the next page. It returns early while the footer is Loading or TheEnd, so at most one
     * load-more runs at a time and none runs after the last page.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {

        @Override
        public void onLoadNextPage(View headView) {
            super.onLoadNextPage(headView);
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // The footer is set to Loading before the request, so further scroll callbacks stop at
            // the state check above.
            loadingFooter.setState(LoadingFooter.State.Loading);
            page ++;
            isRefreshing = false;
            requestShopDetails();
        }
    };

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public View createView(LayoutInflater paramLayoutInflater) {
        context = getActivity();
        // The order matters: readArguments comes before initViews because the gift adapter is
        // built with shopId, and initViews comes before the request because the callbacks use
        // emptyView, recyclerView and loadingFooter.
        if (rootView == null) {
            rootView = paramLayoutInflater.inflate(R.layout.fragment_recycle_shop_home, null);
            readArguments();
            initViews(rootView);
            resetPaging();
            LoadingDialogHelper.getInstance().showLoading(context, getString(R.string.tips_loadind));
            requestShopDetails();
        } else {
            // A view that still has a parent cannot be added to another, so the cached root is
            // detached by clearing its old parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            if (requestPending) {
                requestShopDetails();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests under the "getShopIndex" tag through the repository; requestPending is
        // left unchanged here, which lets createView resend the request.
        ShopRepository.getInstance(context).cancelRequests("getShopIndex");
    }

    /**
     * 获取商家首页数据
     */
    private void requestShopDetails() {
        // Closes the dialog that createView opened, because no request, and so no callback, will
        // follow.
        if (StringUtils.isEmpty(shopId)) {
            LoadingDialogHelper.getInstance().dismissLoading();
            return;
        }
        // Request fields: uid, shop_id, zhibo_id only when it is set, the one-based page, and 20
        // items per page; for example, the third load-more sends page 4 with limit 20.
        Map<String, Object> data = new HashMap<String, Object>(16);
        data.put("uid", UserManager.getUid());
        data.put("shop_id", shopId);
        if (StringUtils.isNotEmpty(zhiboId)) {
            data.put("zhibo_id", zhiboId);
        }
        data.put("page", page);
        data.put("limit", 20);
        requestPending = true;

        ShopRepository.getInstance(context).getShopIndex(data, new HttpCallback<MJBaseHttpResult<ShopLiveShowDetailsEntity>>() {

            @Override
            public void onSuccess(MJBaseHttpResult<ShopLiveShowDetailsEntity> response, String tag) {
                // getData() may be null, and bindShopDetails then shows the empty view.
                requestPending = false;
                bindShopDetails(response.getData());
            }

            @Override
            public void onFailure(String error) {
                // After a failed load-more, page goes back and the footer returns to Normal, so
                // the next scroll asks for the same page again; for example, a failed page 3 sets
                // page to 2 and the next scroll raises it to 3. A failed first load leaves the
                // views as they are.
                requestPending = false;
                LoadingDialogHelper.getInstance().dismissLoading();
                if (!isRefreshing) {
                    page--;
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }
            }
        });
    }

    @Override
    public void onShow() {

    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing shopId key gives "0", which is not empty, so a request is still sent in
            // that case.
            shopId = args.getString("shopId", "0");
            zhiboId = args.getString("zhiboId", "");
            shopName = args.getString("shopName", "");
        }
    }

    /**
     * 获取带参数的实例
     * 
     * @param shopId 商家id
     */
    public static ShopHomeFragment newInstance(String shopId, String zhiboId, String shopName) {
        // Stores the three values under the keys that readArguments reads back.
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putString("zhiboId", zhiboId);
        args.putString("shopName", shopName);
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void resetPaging() {
        // Called only on the first createView, before the page-one request.
        isRefreshing = true;
        page = 1;
    }

    /**
     * 绑定商家详情
     */
    private void bindShopDetails(ShopLiveShowDetailsEntity tempBean) {
        // The dialog is closed first, so it also closes when the data is null; null data shows the
        // empty view, hides the list and changes nothing else.
        LoadingDialogHelper.getInstance().dismissLoading();
        onDataLoaded();
        shopDetails = tempBean;
        if (shopDetails == null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The coupon strip and its divider are shown only for a non-empty coupon list, which is
        // handed to the gift adapter.
        if (StringUtils.isNotEmptyList(shopDetails.getCoupons())) {
            coupons = shopDetails.getCoupons();
            giftAdapter.setCoupons(coupons);
            recycleviewShopGift.setVisibility(View.VISIBLE);
            recycleviewLine.setVisibility(View.VISIBLE);
        } else {
            recycleviewShopGift.setVisibility(View.GONE);
            recycleviewLine.setVisibility(View.GONE);
        }

        // Promotions and recommendations are rebuilt from every response, load-more pages
        // included.
        bindPromotions();
        bindRecommends();

        // Intro and address change only when the response carries them; otherwise the earlier text
        // stays.
        if (StringUtils.isNotEmpty(shopDetails.getIntro())) {
            intro = shopDetails.getIntro();
            tvIntro.setText(intro);
        }

        if (shopDetails.getAddress() != null) {
            address = shopDetails.getAddress();
            tvDibiao.setText(address.getAddr());
        }

        try {
            // A value that is not a number is caught and leaves liveDetailCount at its previous
            // value.
            if (StringUtils.isNotEmpty(shopDetails.getLive_detail_count())) {
                liveDetailCount = Integer.parseInt(shopDetails.getLive_detail_count());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //拿到的是空数据
        if (liveDetailCount == 0 && StringUtils.isEmptyList(shopDetails.getLive_details())) {
            // With a total of zero and no items on this page, the footer is set to TheEnd with
            // false as the second argument, the whole live section is hidden, and the method
            // returns before touching the list.
            loadingFooter.setState(LoadingFooter.State.TheEnd, false);
            llLiveshowDetails.setVisibility(View.GONE);
            return;
        } else {
            llLiveshowDetails.setVisibility(View.VISIBLE);
        }

        // A refresh replaces the list; a load-more appends to it.
        if (isRefreshing) {
            liveShowAdapter.clear();
            if (liveShowDetails != null) {
                liveShowDetails.clear();
            }
        }
        consumeTouch = false;
        if (StringUtils.isNotEmptyList(shopDetails.getLive_details())) {
            liveShowDetails.addAll(shopDetails.getLive_details());
            liveShowAdapter.addData(shopDetails.getLive_details());
        }
        // The end is reached once the adapter's data size reaches the total. For example, with a
        // total of 45 and 20 items per page, sizes 20 and 40 give Normal and size 45 gives TheEnd;
        // a total of 0 with items on the page also gives TheEnd at once.
        if (liveShowAdapter.getData().size() >= liveDetailCount) {
            loadingFooter.setState(LoadingFooter.State.TheEnd, true);
        } else {
            loadingFooter.setState(LoadingFooter.State.Normal);
        }
    }

    private void bindRecommends() {
        // Each call builds a new adapter over the response's list and sets it on the list view;
        // when the list is empty, the section is hidden.
        if (StringUtils.isNotEmptyList(shopDetails.getRecoms())) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommends = shopDetails.getRecoms();
            BaseListAdapter recAdapter = new BaseListAdapter<ShopProductsEntity.ProductsBean>(context, R.layout.item_shop_taocan_recommend, recommends) {
                @Override
                public void convert(CommonViewHolder holder, final ShopProductsEntity.ProductsBean data, final int position) {
                    RelativeLayout recomLayout = holder.getRelativeLayout(R.id.recommend_layout);
                    ImageView recomIcon = holder.getImageView(R.id.recom_icon);
                    ImageView recomTag = holder.getImageView(R.id.recom_tag);
                    TextView recomTitle = holder.getTextView(R.id.recom_title);
                    TextView recomPrice = holder.getTextView(R.id.recom_price);
                    TextView recomOriginTag = holder.getTextView(R.id.recom_origin_tag);
                    TextView recomOriginPrice = holder.getTextView(R.id.recom_origin_price);
                    TextView recomLikes = holder.getTextView(R.id.recom_likes);
                    View recomLine = holder.getView(R.id.recom_line);
                    String httpUrl = "";
                    // The thumbnail is loaded only when the item has a photo.
                    if (null != data.getPhoto()) {
                        httpUrl = data.getPhoto().getThumbnail();
                        ImageManager.getInstance().loadImageWithPlaceholder(ShopHomeFragment.this.context, httpUrl, recomIcon);
                    }
                    // Tags "1", "2" and "3" each pick a drawable; any other non-empty tag leaves
                    // the image view visible without setting a new image.
                    if (StringUtils.isNotEmpty(data.getTag())) {
                        recomTag.setVisibility(View.VISIBLE);                        
                        if ("1".equals(data.getTag())) {
                            recomTag.setImageResource(R.drawable.tuijian);
                        } else if ("2".equals(data.getTag())) {
                            recomTag.setImageResource(R.drawable.tejia);
                        } else if ("3".equals(data.getTag())) {
                            recomTag.setImageResource(R.drawable.remai);
                        }
                    } else {
                        recomTag.setVisibility(View.GONE);
                    }

                    recomTitle.setText(data.getName());
                    recomPrice.setText(data.getSale_price());
                    recomLikes.setText(data.getLike_num() + "人喜欢");

                    // An original price is shown struck through; setFlags replaces the paint's
                    // flags with exactly anti-alias plus strike-through.
                    if (StringUtils.isEmpty(data.getOri_price())) {
                        recomOriginTag.setVisibility(View.GONE);
                        recomOriginPrice.setVisibility(View.GONE);
                    } else {
                        recomOriginTag.setVisibility(View.VISIBLE);
                        recomOriginPrice.setVisibility(View.VISIBLE);
                        recomOriginPrice.setText(data.getOri_price());
                        recomOriginPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    recomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the package detail with the item's id and the item's shop id.
                            JumpRouter.openShopTaoCanDetail(getActivity(), data.getId(), data.getShop_id());
                        }
                    });
                    // The divider is hidden on the last row only; recommends is the same list the
                    // adapter was given.
                    if (position == ShopHomeFragment.this.recommends.size() - 1) {
                        recomLine.setVisibility(View.GONE);
                    } else {
                        recomLine.setVisibility(View.VISIBLE);
                    }
                }
            };
            listviewShoprecommend.setAdapter(recAdapter);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    private void bindPromotions() {
        // All three rows are hidden first, then each promotion shows the row for its type. If two
        // promotions share a type, the later description wins, and unknown types are skipped.
        if (StringUtils.isNotEmptyList(shopDetails.getPromotions())) {
            acctivityLine.setVisibility(View.VISIBLE);
            acctivityLayout.setVisibility(View.VISIBLE);
            promotions = shopDetails.getPromotions();
            String shop = "";
            String order = "";
            String is_vip = "";
            liLayout.setVisibility(View.GONE);
            huiLayout.setVisibility(View.GONE);
            mianLayout.setVisibility(View.GONE);
            for (int i = 0; i < promotions.size(); i++) {
                ShopLiveShowDetailsEntity.PromotionsBean bean = promotions.get(i);
                if ("1".equals(bean.getType())) {
                    liLayout.setVisibility(View.VISIBLE);
                    shop = bean.getDesc();
                    liText.setText(shop);
                } else if ("2".equals(bean.getType())) {
                    huiLayout.setVisibility(View.VISIBLE);
                    order = bean.getDesc();
                    huiText.setText(order);
                } else if ("3".equals(bean.getType())) {
                    mianLayout.setVisibility(View.VISIBLE);
                    is_vip = bean.getDesc();
                    mianText.setText(is_vip);
                }
            }
            // Final copies for the click listener; a type with no promotion passes "" to
            // ShopsOrderActivity together with shopId.
            final String shopDesc = shop;
            final String orderDesc = order;
            final String vipDesc = is_vip;
            acctivityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundleActivity = new Bundle();
                    bundleActivity.putString("shop", shopDesc);
                    bundleActivity.putString("order", orderDesc);
                    bundleActivity.putString("is_vip", vipDesc);
                    bundleActivity.putString("shopId", shopId);
                    openActivity(ShopsOrderActivity.class, bundleActivity);
                }
            });
        } else {
            acctivityLine.setVisibility(View.GONE);
            acctivityLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Must run before any bind method, because it creates the list, its adapter, the header bound
     * by ButterKnife, the coupon adapter and the footer that those methods use.
     */
    public void initViews(View paramView) {
        reLayout = (RelativeLayout) paramView.findViewById(R.id.re_layout);
        recyclerView = (RecyclerView) paramView.findViewById(R.id.recycleview);
        emptyView = paramView.findViewById(R.id.empty_tv);
        reLayout.setBackgroundResource(R.color.color_f7f7f7);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭边界显示
        // The list stays hidden until bindShopDetails shows it or the empty view.
        recyclerView.setVisibility(View.GONE);
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // While consumeTouch is true, returning it stops the list from handling the
                    // touch.
                    return consumeTouch;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        // Turns off item prefetch on the layout manager.
        layoutManager.setItemPrefetchEnabled(false);//关闭预加载
        recyclerView.setLayoutManager(layoutManager);
        liveShowAdapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "7", "1", true);
        recyclerView.setAdapter(liveShowAdapter);
        recyclerView.addOnScrollListener(scrollListener);

        headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_shop_home, null);
        ButterKnife.bind(this, headView);
        // Removing any existing header first keeps the header count at one.
        liveShowAdapter.removeHeader();
        liveShowAdapter.addHeaderView(headView);

        //地址
        dibiaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when both latitude and longitude are non-empty; longitude
                // goes under "dedailDataY" as a Serializable and latitude under "dedailDataX".
                if (null == address) {
                    return;
                }
                if (StringUtils.isNotEmpty(address.getLat()) && StringUtils.isNotEmpty(address.getLng())) {
                    Bundle bundleDt = new Bundle();
                    bundleDt.putSerializable("dedailDataY", address.getLng());
                    bundleDt.putString("dedailDataX", address.getLat());
                    bundleDt.putString("title", shopName);
                    openActivity(HotelDetailGaoDeMap.class, bundleDt);
                }
            }
        });

        ivZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call and its report happen only when the loaded shop info has a non-blank
                // phone.
                if (shopDetails != null && shopDetails.getShop_info() != null) {
                    if (StringUtils.isNotBlank(shopDetails.getShop_info().getPhone())) {
                        UserManager.callPhone(getActivity(), shopDetails.getShop_info().getPhone());
                        UserManager.reportCall(shopDetails.getShop_info().getPhone(), "shop", shopId, "", "");
                    }
                }
            }
        });
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recycleviewShopGift.setLayoutManager(layoutManager1);
        //初始化优惠券适配器，传递优惠券数据
        giftAdapter = new ShopGiftRecycleViewAdapter(getActivity(), coupons, shopId, 1);
        recycleviewShopGift.setAdapter(giftAdapter);
        recycleviewShopGift.setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭边界显示
        //底部加载更多的UI
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            liveShowAdapter.addFooterView(loadingFooter);
        }

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onRefresh() {

    }
}
