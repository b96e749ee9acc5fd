/*
 * initView wires two lists: a horizontal one for the ad cards through OXListRecycleAdapter, and a
 * vertical one for products through the inner ProductAdapter. initData shows the loading dialog
 * and requests the page. DirectLoadCallback dismisses the dialog, toasts errors and passes the
 * data to bind. bind refills both lists and shows tv_empty when there are no products. When the
 * "id" extra matches a product id, bind also scrolls to that row. onDestroy cancels the request
 * named "getMjOx".
 */
package com.velvaria.ui.lexidirect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.DirectMijOxBeans;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.lexidirect.adapter.OXListRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.util.StringUtils;
import app.direct.api.DirectRequestManager;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;

/**
 * 氧气指数: the direct-sale oxygen page, its ad cards and its products. The "id" extra (from the
 * router and the push receivers) names the product to bring into view once the list is loaded.
 */
public class DirectMjOXActivity extends BaseActivity {
    /**
     * Product id from the intent; when it is null or empty, bind scrolls to no row.
     */
    private String id;
    private RecyclerView banners;
    private RecyclerView products;
    private OXListRecycleAdapter bannerAdapter;
    /**
     * Created with the activity, so it already exists when initView attaches it.
     */
    private final ProductAdapter productAdapter = new ProductAdapter();

    @Override
    protected int initLayout() {
        return R.layout.activity_direct_mj_ox;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_mj_ox_title);
        banners = findViewById(R.id.recyclerViewMijOX);
        banners.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bannerAdapter = new OXListRecycleAdapter(this);
        banners.setAdapter(bannerAdapter);
        products = findViewById(R.id.rv_products);
        products.setLayoutManager(new LinearLayoutManager(this));
        products.setAdapter(productAdapter);
    }

    @Override
    protected void initData() {
        LoadingDialogHelper.getInstance().showLoading(this, getString(R.string.tips_loadind));
        DirectRequestManager.getInstance(this).getMjOx(new DirectLoadCallback<DirectMijOxBeans>() {
            @Override
            protected void onData(DirectMijOxBeans data) {
                // The data may be null; bind then returns and keeps both lists as they were.
                bind(data);
            }
        });
    }

    private void bind(DirectMijOxBeans data) {
        if (data == null) {
            return;
        }
        // Cleared first, so a second bind replaces the cards instead of adding to them.
        bannerAdapter.clear();
        if (StringUtils.isNotEmpty(data.getBanners())) {
            bannerAdapter.addData(data.getBanners());
            banners.setVisibility(View.VISIBLE);
        } else {
            banners.setVisibility(View.GONE);
        }
        // A null product list is treated as empty, so the adapter and the tv_empty check see the
        // same list.
        List<ShopProductsEntity.ProductsBean> list = data.getProducts() == null
                ? new ArrayList<>() : data.getProducts();
        productAdapter.setItems(list);
        findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // Finds the first product whose id equals the extra; e.g. if id "7" is at index 4, the
        // list scrolls to row 4. When nothing matches, the scroll position stays as it is.
        if (StringUtils.isNotEmpty(id)) {
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getId())) {
                    products.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        DirectRequestManager.getInstance(this).cancelRequests("getMjOx");
        super.onDestroy();
    }

    /** The products: picture, name and price; a tap opens the product's detail. */
    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {
        /**
         * Starts empty so getItemCount answers before the first load; setItems stores the caller's
         * list itself.
         */
        private List<ShopProductsEntity.ProductsBean> items = new ArrayList<>();

        void setItems(List<ShopProductsEntity.ProductsBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_direct_mj_ox_product, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ShopProductsEntity.ProductsBean bean = items.get(position);
            holder.name.setText(bean.getName());
            // With no sale price the label is empty rather than formatted.
            holder.price.setText(StringUtils.isNotEmpty(bean.getSale_price())
                    ? getString(R.string.screens_price, bean.getSale_price()) : "");
            // Loads the thumbnail only when the product has a photo object.
            if (bean.getPhoto() != null) {
                ImageManager.getInstance().loadImage(DirectMjOXActivity.this, bean.getPhoto().getThumbnail(), holder.img);
            }
            // Opens the tapped product's detail, with "氧气指数" as the third argument.
            holder.itemView.setOnClickListener(v ->
                    JumpRouter.openDirectProductDetail(DirectMjOXActivity.this, bean.getId(), "氧气指数"));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView img;
            final TextView name;
            final TextView price;

            Holder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.iv_product);
                name = itemView.findViewById(R.id.tv_product_name);
                price = itemView.findViewById(R.id.tv_product_price);
            }
        }
    }
}
