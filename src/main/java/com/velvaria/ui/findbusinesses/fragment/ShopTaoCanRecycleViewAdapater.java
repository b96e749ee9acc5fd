/*
 * Lists a shop's products as rows that can be tapped. onCreateItemViewHolder inflates the row
 * layout and records the parent's context. bindItem fills in the thumbnail, an optional tag image,
 * the name, sale price and like count, and an optional struck-through original price. It also
 * hides the divider on the last row and sends a tap to the product's detail screen by product id
 * and shop id. The products field is replaced by the current data on every bind.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.ShopProductsEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopTaoCanRecycleViewAdapater extends
	BaseRecyclerAdapter<ShopProductsEntity.ProductsBean> {
    /**
     * Reassigned to getData() on every bind and used to detect the last position.
     */
    public List<ShopProductsEntity.ProductsBean> products = new ArrayList<>();
    public Context context;
	@Override
	public void bindItem(RecyclerView.ViewHolder  viewholder, int position) {
		if (StringUtils.isListEmpty(getData())) {
			return;
		}
        products = getData();
		final ShopProductsEntity.ProductsBean productsBean = products.get(position);
		if (null == productsBean) {
			return;
		}
		final ViewHolder holder = (ViewHolder) viewholder;
		// Every product must carry a photo, because getPhoto() is used without a check.
		ImageManager.getInstance().loadImageWithPlaceholder(context,productsBean.getPhoto().getThumbnail(),holder.recomIcon);

		// The tag holds an image URL. A non-empty tag is loaded and shown, and an empty one hides
		// the view, so a recycled row drops its old tag.
		if (StringUtils.isNotEmpty(productsBean.getTag())){
			holder.recomTag.setVisibility(View.VISIBLE);
			ImageManager.getInstance().loadImage(context,productsBean.getTag(),holder.recomTag);
		}else {
			holder.recomTag.setVisibility(View.GONE);
		}

		holder.recomTitle.setText(productsBean.getName());
		holder.recomPrice.setText(productsBean.getSale_price());
		// The like count is joined to a fixed suffix, so like_num 12 shows as 12 followed by that
		// suffix.
		holder.recomLikes.setText(productsBean.getLike_num() + "人喜欢");
		// The two original-price views are hidden together when there is no original price and
		// shown again otherwise, since rows are recycled.
		if (StringUtils.isEmpty(productsBean.getOri_price())){
			holder.recomOriginTag.setVisibility(View.GONE);
			holder.recomOriginPrice.setVisibility(View.GONE);
		}else {
			holder.recomOriginTag.setVisibility(View.VISIBLE);
			holder.recomOriginPrice.setVisibility(View.VISIBLE);
			holder.recomOriginPrice.setText(productsBean.getOri_price());
			// setFlags replaces the paint's flags instead of adding to them, leaving only
			// strike-through and anti-aliasing.
			holder.recomOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		// With 3 products only position 2 hides the divider. Every other position shows it, which
		// also restores it on a recycled row.
		if (position == products.size()-1){
			holder.recomLine.setVisibility(View.GONE);
		}else {
			holder.recomLine.setVisibility(View.VISIBLE);
		}
		// Each bind sets a new listener on the whole row. It replaces the previous item's listener
		// and captures this item's bean.
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				JumpRouter.openShopTaoCanDetail(context,productsBean.getId(),productsBean.getShop_id());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

	}

	

	@Override
	public RecyclerView.ViewHolder  onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
		// Each row creation overwrites the shared context that binding and navigation use.
		context = viewGroup.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_shop_taocan_recommend, viewGroup,
				false);
		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder  {
		@BindView(R.id.recom_icon)
		public ImageView recomIcon;
		@BindView(R.id.recom_tag)
		public ImageView recomTag;
		@BindView(R.id.fl)
		public FrameLayout fl;
		@BindView(R.id.recom_title)
		public TextView recomTitle;
		@BindView(R.id.recom_pricetag)
		public TextView recomPricetag;
		@BindView(R.id.recom_price)
		public TextView recomPrice;
		@BindView(R.id.recom_origin_tag)
		public TextView recomOriginTag;
		@BindView(R.id.recom_origin_price)
		public TextView recomOriginPrice;
		@BindView(R.id.recom_likes)
		public TextView recomLikes;
		@BindView(R.id.recom_line)
		public View recomLine;
		/**
		 * Set to the inflated row so the click listener covers the entire item.
		 */
		public View rootView;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			rootView = view;
			
		}
	}


}
