/*
 * Shows either a product's detail photos or its detail parameters in one list, chosen by the
 * isAlbum argument. On the first createView it reads the id and the mode, builds the list with an
 * adapter told the same mode, and requests the matching endpoint with the user id and product id.
 * The handler passes the response text to showDetail, which parses it into a case detail entity
 * and appends the entity's areas to the list, clearing the list first when firstLoad is set. The
 * root view is cached, so later createView calls return it without reloading.
 */
package com.velvaria.ui.lexidirect.fragment.product;

import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.DirectCaseDetailEntity;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.lexidirect.adapter.product.DirectProductPhotosRecycleViewAdapater;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直销-商品详情 页面 （详情图片 / 参数）
 */
public class ProductPhotoAlbumFragment extends BaseNewFragment {

    /**
     * Same code values as the overview fragment; they only need to match what requestData passes
     * in and what handler checks.
     */
    public static final int MSG_REQUEST_FAILED = 0X100001;
    public static final int MSG_REQUEST_SUCCESS = 0X100002;

    private RecyclerView photoRecycler;
    View rootView = null;
    private String productId = "";
    private DirectProductPhotosRecycleViewAdapater photoAdapter;

    private View emptyView;
    private RelativeLayout containerLayout;

    private ExpandableListView paramsList;
    /**
     * true：请求详情图片，false：请求详情参数
     */
    private boolean isAlbum = true;

    private LinearLayout topLayout;
    private TextView topTitle;
    private ImageView topImage;
    private ImageView bottomImage;

    private DirectCaseDetailEntity detailEntity = null;

    /**
     * 为true时，显示数据前先清空列表
     */
    private boolean firstLoad = true;

    public static ProductPhotoAlbumFragment newInstance(String productId, boolean isAlbum) {
        Bundle bundle = new Bundle();
        bundle.putString("prodcut_id", productId);
        bundle.putBoolean("isAlbum", isAlbum);
        ProductPhotoAlbumFragment fragment = new ProductPhotoAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            readArguments();
            initViews(rootView);
            firstLoad = true;//加载布局前，置为true
            requestData();

        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    /**
     * A missing id leaves productId empty, so requestData shows the empty view.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            productId = bundle.getString("prodcut_id","");
            isAlbum = bundle.getBoolean("isAlbum",true);
        }
    }

    public void initViews(View view) {

        containerLayout = (RelativeLayout) view.findViewById(R.id.re_layout);
        photoRecycler = (RecyclerView) view.findViewById(R.id.recy_list);
        emptyView = view.findViewById(R.id.layout_no_data);

        containerLayout.setBackgroundResource(R.color.color_f7f7f7);
        photoRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        photoRecycler.setLayoutManager(layoutManager);
        // isAlbum must already be read when this line runs, which is why readArguments comes
        // before initViews in createView.
        photoAdapter = new DirectProductPhotosRecycleViewAdapater(isAlbum);
        photoRecycler.setAdapter(photoAdapter);

    }

    private void requestData() {

        if(CheckUtils.isEmpty(productId)){
            emptyView.setVisibility(View.VISIBLE);
            photoRecycler.setVisibility(View.GONE);
            return;
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("uid", UserUtils.getUid());
        paramsMap.put("product_id", productId);
        // The endpoint is chosen by isAlbum. The uid comes from UserUtils and is sent alongside
        // product_id.
        ApiClient.request(paramsMap,isAlbum?"ziying/product-getDetailPhotos":"ziying/product-getDetailParams", 1, handler,MSG_REQUEST_SUCCESS,MSG_REQUEST_FAILED,
                "productovervier",false);

    }


    /**
     * A failure arrives as an empty string, and showDetail returns on it without changing what is
     * shown.
     */
    private UiHandler handler = new UiHandler(getActivity()){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_SUCCESS:
                    showDetail(msg.obj.toString());
                    break;
                case MSG_REQUEST_FAILED:
                    showDetail("");
                    break;
            }
        }
    };



    /**
     * 显示具体数据
     */
    private void showDetail(String response){

        try {

            if(CheckUtils.isEmpty(response))
                return;

            // A parse exception is caught here, so detailEntity keeps its previous value. On the
            // first response that value is null, and the empty view is shown.
            try {
                detailEntity = JsonParser.getInstance().fromJson(response,DirectCaseDetailEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(detailEntity == null){
                emptyView.setVisibility(View.VISIBLE);
                photoRecycler.setVisibility(View.GONE);

            }else {
                emptyView.setVisibility(View.GONE);
                photoRecycler.setVisibility(View.VISIBLE);

                // When firstLoad is false, the new areas are appended after the existing items
                // instead of replacing them.
                if(firstLoad){
                    photoAdapter.clear();
                }
                List<com.velvaria.entity.AreasBean> areasBeen = detailEntity.getAreas();
                // Null or empty areas add nothing, but the list stays visible.
                if(CheckUtils.isNotEmpty(areasBeen)){
                    photoAdapter.addData(areasBeen);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }



    }


    @Override
    public View getScrollableView() {
        return photoRecycler;
    }

    public void refreshData() {

    }

}
