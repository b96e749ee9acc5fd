/*
 * Fills the rows of a load-more list with products, each row showing a picture sized to the screen
 * width, the name, a yuan price and the product's tags. The list is fetched from the base
 * adapter's getDataList on every bind. Images arrive through an asynchronous ImageLoader callback,
 * which checks a tag on the image view and drops results meant for a row's earlier product.
 */
package com.velvaria.ui.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.ProductsEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.TagsEntity;
import app.callback2.BitmapCallback;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class WeddingListRecycleAdapter extends LoadMoreAdapter<ProductsEntity> {

  private Context context;


  /**
   * Replaced by getDataList at each bind, so this initial empty list is read only until the first
   * bind.
   */
  List<ProductsEntity> items = new ArrayList<>();


  public WeddingListRecycleAdapter(Context context) {
    this.context = context;
  }


  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_home_wedding_list, parent, false);
    return new WeddingListVHolder(view);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    final WeddingListVHolder vHolder = (WeddingListVHolder) holder;
    items = getDataList();
    if (items != null && items.get(position) != null) {
      final ShopProductsEntity.ProductsBean productInfo = items.get(position).getProduct_info();
      // The view is tagged before any load starts, so a holder rebound to a product without a
      // photo also gets a new tag, and a late bitmap for the old product is then discarded.
      vHolder.ivIco.setTag(R.id.iv_ico, productInfo);

      if (productInfo != null && productInfo.getPhoto() != null && StringUtils2.isNotEmpty(productInfo.getPhoto().getPath())) {
        // The image loads asynchronously. The callback resizes and fills the holder captured here,
        // unless that holder has since been bound to another product.
        ImageLoader.getInstance().load(context, productInfo.getPhoto().getPath(), new BitmapCallback() {

          @Override
          public void callback(Bitmap bm) {
            if (vHolder.ivIco.getTag(R.id.iv_ico) != productInfo) {
              return;
            }

            //修改imageview的高度：屏幕宽度*（图片高度/图片宽度）
            int imgHeight = 0;
            int imgWidth = 0;

            // If the height fails to parse, the width is never read and stays 0. If the width
            // fails, it stays 0 as well. In both cases the size is left unchanged and only the
            // bitmap is set.
            try {
              imgHeight = Integer.parseInt(productInfo.getPhoto().getHeight());
              imgWidth = Integer.parseInt(productInfo.getPhoto().getWidth());
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }

            ViewGroup.LayoutParams params = vHolder.ivIco.getLayoutParams();
            int screenWith = ScreenUtils.getScreenWidth();
            if (imgWidth != 0) {
              // Integer math keeps the picture's aspect ratio at full screen width: an 800 by 600
              // photo on a 1080 wide screen gives 1080*600/800 = 810.
              params.height = screenWith * imgHeight / imgWidth;
              params.width = screenWith;
              vHolder.ivIco.setLayoutParams(params);
            }
            vHolder.ivIco.setImageBitmap(bm);
          }
        });
      }

      if (productInfo != null) {

        vHolder.txtName.setText(productInfo.getName());
        vHolder.txtPrice.setText("￥" + productInfo.getSale_price());
        String tagStr = "";
        if(StringUtils2.isNotEmpty(productInfo.getTags())){

          for (TagsEntity.TagsBean enties : productInfo.getTags()) {
            // Every tag, including the last, is followed by four spaces as a separator.
            tagStr += enties.getTag_name() + "    ";
          }

          vHolder.txtTag.setText(tagStr);

        } else {
          vHolder.txtTag.setText("");
        }

      }
    }

  }

  public class WeddingListVHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_ico)
    ImageView ivIco;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_tag)
    TextView txtTag;

    View rootView;

    public WeddingListVHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      rootView = itemView;
    }
  }
}
