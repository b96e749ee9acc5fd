/*
 * Shows the details of one set-meal product chosen by product id. createView reads the id from the
 * arguments and builds a RecyclerView whose header holds the text description and whose footer
 * holds the no-photos note, a prompt image and a recommendations list. loadData then requests the
 * detail JSON through ShopRepository, and renderDetails parses it, fills the photo rows, sizes and
 * loads the prompt image and hands the recommendations to GuessYouLikeAdapter. Tapping a
 * recommendation opens that product's own details page, and the recommendations field and the
 * adapter share one list so row positions and click positions match.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.TaoCanDetailsBean;
import com.velvaria.widget.MyListView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.BaseFragment2;
import app.shop.api.ShopRepository;
import app.util.ImageManager;
import app.util.LoadingDialogHelper;
import app.util.JumpRouter;
import app.core.util.StringUtils;
import app.util.AppCache;
import com.velvaria.utils.json.JsonHelper;
import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐详情
 */
public class TaoCanDetailsFragment extends BaseFragment2 {
    private RecyclerView recyclerView;
    private TaoCanDetailsBean detailsBean;
    private ShopTaoCanDetailsRecycleViewAdapater detailsAdapter;
    private View headerView;
    public TextView detailsText;
    private View bottomView;
    public TextView noPhotosText;

    /**
     * Defaults to empty but is overwritten by readArguments, which yields null when the argument
     * bundle has no productId key.
     */
    private String productId="";
    private View emptyView;
    public ImageView promptImage;
    public MyListView guessYouLikeList;
    public GuessYouLikeAdapter guessYouLikeAdapter=null;
    /**
     * Starts empty and is handed to GuessYouLikeAdapter in initViews; renderDetails later points
     * both this field and the adapter at the same recommendations list, so the click handler
     * indexes exactly what the list shows.
     */
    private List<ShopProductsEntity.ProductsBean> recommendations=new ArrayList<>();

    /**
     * Only a non-empty response body is parsed; an empty body or a failure leaves the views as
     * they were.
     */
    private void loadDetails(String product_id){
        ShopRepository.getInstance(getActivity()).getTaoCanDetail(product_id, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result, String url) {
                if (StringUtils.isNotEmpty(result)) {
                    renderDetails(result);
                }

            }

            @Override
            public void onFailure(String str) {
            }
        });
    }
    private void readArguments() {
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
        }
    }
    /**
     * Stores the product id under the same key that readArguments reads back, so the two keys must
     * match.
     */
    public static TaoCanDetailsFragment newInstance(String productId) {
        Bundle args = new Bundle();
        args.putString("productId", productId);
        TaoCanDetailsFragment fragment = new TaoCanDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses the detail JSON and shows either the list or the empty layout, depending on whether a
     * data object is present. Any exception while parsing or binding is printed and stops the rest
     * of the update.
     */
    private void renderDetails(String str){
        try {
            LoadingDialogHelper.getInstance().dismissLoading();
            detailsBean=JsonHelper.getInstance().fromJson(str,TaoCanDetailsBean.class);
            if (detailsBean.getData()!=null){
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                TaoCanDetailsBean.DataBean dataBean=detailsBean.getData();
                // The description takes precedence: when it is present, the no-photos note is
                // hidden even if the photo list is empty, and focus goes to the description.
                if (StringUtils.isNotEmpty(dataBean.getDesc())){
                    detailsText.setVisibility(View.VISIBLE);
                    noPhotosText.setVisibility(View.GONE);
                    detailsText.setText(dataBean.getDesc());
                    detailsText.setFocusable(true);
                    detailsText.setFocusableInTouchMode(true);
                    detailsText.requestFocus();
                }else{
                    // Without a description, the note shows only when there are also no photos;
                    // when photos are present, no view requests focus.
                    if (StringUtils.isEmptyList(dataBean.getPhotos())){
                        noPhotosText.setVisibility(View.VISIBLE);
                        noPhotosText.setFocusable(true);
                        noPhotosText.setFocusableInTouchMode(true);
                        noPhotosText.requestFocus();
                    }else{
                        noPhotosText.setVisibility(View.GONE);
                    }
                    detailsText.setVisibility(View.GONE);
                }
                // The photo rows sit between the header and the footer, and the adapter receives
                // them only when the list is non-empty.
                if (StringUtils.isNotEmptyList(dataBean.getPhotos())){
                    detailsAdapter.addData(dataBean.getPhotos());
                }
                //添加提示
                if (dataBean.getPrompt_photo()!=null){
                    promptImage.setVisibility(View.VISIBLE);
                    try{
                        PhotosBean photosBean=dataBean.getPrompt_photo();
                        // The image is resized to full screen width with the photo's aspect ratio
                        // only when both sizes are non-empty and not the literal "0", which avoids
                        // a division by zero. For height 600 and width 1200 on a 1080-pixel-wide
                        // screen, f is 0.5 and the height becomes 540. Otherwise the existing
                        // layout size is kept.
                        if (StringUtils.isNotEmpty(photosBean.getHeight()) && StringUtils.isNotEmpty(photosBean.getWidth()) && !"0".equals(photosBean.getHeight()) && !"0".equals(photosBean.getWidth())){
                            float f=Float.parseFloat(photosBean.getHeight()) / Float.parseFloat(photosBean.getWidth());
                            ViewGroup.LayoutParams layoutParams = promptImage.getLayoutParams();
                            layoutParams.width = AppCache.getScreenWidth();
                            layoutParams.height = (int) (((float) AppCache.getScreenWidth()) * f);
                            promptImage.setLayoutParams(layoutParams);
                        }
                        ImageManager.getInstance().loadFitCenterImageChecked(getActivity(),photosBean.getThumbnail(),promptImage);

                    }catch(NumberFormatException e){
                        e.printStackTrace();
                    }
                }else{
                    promptImage.setVisibility(View.GONE);
                }
                //处理猜你喜欢
                if (StringUtils.isNotEmptyList(dataBean.getRecoms())){
                    guessYouLikeList.setVisibility(View.VISIBLE);
                    recommendations=dataBean.getRecoms();
                    guessYouLikeAdapter.updateData(dataBean.getRecoms());
                }else{
                    guessYouLikeList.setVisibility(View.GONE);
                }
                recyclerView.scrollTo(0,0);
            }else{
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Must run before any rendering, since renderDetails writes to every view it looks up here.
     * The header and footer are inflated without a parent and added to the photo adapter so they
     * scroll along with the photo rows.
     */
    public void initViews(View view){
        recyclerView=(RecyclerView)view.findViewById(R.id.recycler);
        emptyView=view.findViewById(R.id.empty_layout);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WrapContentLinearLayoutManager layoutManager=new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        detailsAdapter=new ShopTaoCanDetailsRecycleViewAdapater();
        recyclerView.setAdapter(detailsAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // State 1 is RecyclerView's dragging state and 0 its idle state, so image loading
                // pauses while the user drags and resumes once scrolling stops. The settling state
                // leaves the current setting unchanged.
                if (i == 1) {
                    ImageManager.getInstance().pauseLoading(TaoCanDetailsFragment.this.getActivity());
                } else if (i == 0) {
                    ImageManager.getInstance().resumeLoading(TaoCanDetailsFragment.this.getActivity());
                }
            }
        });

        //头部
        headerView= LayoutInflater.from(getActivity()).inflate(R.layout.adapter_shops_taocan_details_photos,null);
        detailsText=(TextView)headerView.findViewById(R.id.tv_details);
        detailsAdapter.addHeaderView(headerView);
        //底部视图
        bottomView= LayoutInflater.from(getActivity()).inflate(R.layout.adapter_shops_taocan_details_photos_bottom,null);
        noPhotosText=(TextView)bottomView.findViewById(R.id.tv_nodata);
        promptImage=(ImageView)bottomView.findViewById(R.id.img_tishi);
        guessYouLikeList=(MyListView)bottomView.findViewById(R.id.guess_youlike);
        detailsAdapter.addFooterView(bottomView);
        //处理猜你喜欢
        guessYouLikeAdapter=new GuessYouLikeAdapter(recommendations);
        guessYouLikeList.setAdapter(guessYouLikeAdapter);
        guessYouLikeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the shared recommendations list. A null entry is only
                // tracked, while any other entry opens that product's details with its id and shop
                // id, and tracking runs after the navigation.
                ShopProductsEntity.ProductsBean curBean=recommendations.get(position);
                if (curBean==null){
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                JumpRouter.openShopTaoCanDetail(getActivity(),curBean.getId(),curBean.getShop_id());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }
    @Override
    public View getScrollableView() {
        return recyclerView;
    }
    @Override
    public void onPaused() {

    }
    @Override
    public View createView(LayoutInflater inflater) {
        // Arguments are read before the views are built, and loadData needs both, since it sends
        // productId and its result fills these views.
        View view = inflater.inflate(R.layout.fragment_common_recycler, null);
        readArguments();
        initViews(view);
        return view;
    }
    @Override
    public void loadData() {
        super.loadData();
        loadDetails(productId);
    }
    @Override
    public void onStopped() {

    }
    @Override
    public void cancelRequest() {
        ShopRepository.getInstance(getActivity()).cancelRequests("getTaoCanDetail");
    }
    //猜你喜欢列表适配
    public class GuessYouLikeAdapter extends BaseAdapter {
        private List<ShopProductsEntity.ProductsBean> products = new ArrayList<>();
        private ShopProductsEntity.ProductsBean currentProduct;

        public GuessYouLikeAdapter(List<ShopProductsEntity.ProductsBean> recomsBeanList) {
            products = recomsBeanList;
        }
        /**
         * Swaps in the new list reference and asks the ListView to redraw its rows.
         */
        public void updateData(List<ShopProductsEntity.ProductsBean> recomsBeanList) {
            products = recomsBeanList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return products.size();
        }
        @Override
        public Object getItem(int position) {
            return products.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoder hoder = null;
            if (convertView == null) {
                // A fresh row is inflated only when no recycled view is offered. Its holder looks
                // up the child views once and is stored as the tag, so recycled rows skip the
                // lookups.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_taocan_recommend_hasfooter , null);
                hoder = new ViewHoder(convertView);
                convertView.setTag(hoder);
            } else {
                hoder = (ViewHoder) convertView.getTag();
            }

            currentProduct = products.get(position);
            String title= currentProduct.getName();
            String curPrice= currentProduct.getSale_price();
            String originPrice= currentProduct.getOri_price();
            String likeSum= currentProduct.getLike_num();
            PhotosBean tagUrls= currentProduct.getPhoto();
            //相关设置
            hoder.recom_title.setText(title);
            hoder.recom_price.setText(curPrice);
            hoder.recom_origin_price.setText(originPrice);
            // setFlags replaces all paint flags, leaving anti-aliasing and strike-through set so
            // that the original price is drawn crossed out.
            hoder.recom_origin_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
            hoder.recom_likes.setText(likeSum+"人喜欢");
            ImageManager.getInstance().loadImageWithListener(getActivity(),tagUrls.getThumbnail(),hoder.recom_icon,R.drawable.holder_mj_normal);
            // Only the last row hides its divider and shows the loading text. With three
            // recommendations, position 2 is the last, while positions 0 and 1 show the divider.
            // Both branches set both views because rows are recycled.
            if (position==getCount()-1){
                hoder.recomLine.setVisibility(View.GONE);
                hoder.loadingText.setVisibility(View.VISIBLE);
            }else{
                hoder.recomLine.setVisibility(View.VISIBLE);
                hoder.loadingText.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Holds one row's child views, which ButterKnife fills in from the row view in the
         * constructor.
         */
        public class ViewHoder {
            @BindView(R.id.recom_icon)
            public ImageView recom_icon;
            @BindView(R.id.recom_tag)
            public ImageView recom_tag;
            @BindView(R.id.recom_title)
            public TextView recom_title;
            @BindView(R.id.recom_price)
            public TextView recom_price;
            @BindView(R.id.recom_origin_price)
            public TextView recom_origin_price;
            @BindView(R.id.recom_likes)
            public TextView recom_likes;
            @BindView(R.id.loading_text)
            public TextView loadingText;
            @BindView(R.id.recom_line)
            public View recomLine;

            public ViewHoder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
