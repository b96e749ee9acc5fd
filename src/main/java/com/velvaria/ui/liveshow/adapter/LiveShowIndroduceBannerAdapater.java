/*
 * RecyclerView adapter that draws one product card per entry of a list supplied by the caller. For
 * each position it sizes the card to the screen width minus 30dp and scales the image height to
 * the photo's aspect ratio. It then fills in the name, price, like count and tag text, and makes a
 * tap on the card open the product's detail page. The list can be swapped through setProducts,
 * which also refreshes the view, and a null list shows no items.
 */
package com.velvaria.ui.liveshow.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 直播间商家推荐滚动Adapter
 */
public class LiveShowIndroduceBannerAdapater extends RecyclerView.Adapter<LiveShowIndroduceBannerAdapater.MyViewHolder> {

    Context context;
    /**
     * The constructor replaces this initial list with its argument, which may be null;
     * getItemCount treats null as zero items.
     */
    List<ShopProductsEntity.ProductsBean> products = new ArrayList<>();

    public LiveShowIndroduceBannerAdapater(Context context, List<ShopProductsEntity.ProductsBean> list) {
        this.context = context;
        this.products = list;
    }

    /**
     * Empties a previously held list that is a different object in place before switching, so any
     * caller still holding that old list sees it emptied.
     */
    public void setProducts(List<ShopProductsEntity.ProductsBean> list){
        // When the same list object is passed back, it is not cleared, so a caller can edit the
        // list in place and then call this method just to refresh.
        if(products != null && products != list){
            products.clear();
        }
        this.products = list;
        notifyDataSetChanged();
    }

    @Override
    public LiveShowIndroduceBannerAdapater.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveShowIndroduceBannerAdapater.MyViewHolder viewHolder = new LiveShowIndroduceBannerAdapater.MyViewHolder
                (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_home_wedding, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LiveShowIndroduceBannerAdapater.MyViewHolder holder, int position) {
        final ShopProductsEntity.ProductsBean product = products.get(position);
        if(CheckUtils.isNotEmpty(product)){

            //计算显示宽度
            int screenWidth = ScreenUtils.getScreenWidth();
            // Example: on a 1080px-wide screen at density 3, 30dp is 90px, so each card is 990px
            // wide.
            final int itemWidth = screenWidth - DensityUtils.dp2px(context, 30);
            ViewGroup.LayoutParams itemLP = holder.itemView.getLayoutParams();
            itemLP.width = itemWidth;
            holder.itemView.setLayoutParams(itemLP);

            try{
                int videoheight = Integer.parseInt(product.getPhoto().getHeight());
                int videoWidth = Integer.parseInt(product.getPhoto().getWidth());
                ViewGroup.LayoutParams lp = holder.ivIco.getLayoutParams();
                lp.width = itemWidth;
                // The multiplication comes before the division so integer truncation happens only
                // once. Example: a 600x400 photo in a 990px card gives 990*400/600 = 660px. A
                // non-numeric size throws NumberFormatException and a zero width throws
                // ArithmeticException. Both are caught, so the image size and load are skipped for
                // that card.
                lp.height = itemWidth * videoheight / videoWidth;
                holder.ivIco.setLayoutParams(lp);
                // The image is loaded only after the sizing above succeeds, so it is never drawn
                // into an unsized view.
                ImageLoader.getInstance().displayImage(context, product.getPhoto().getThumbnail(), holder.ivIco);
            }catch (NumberFormatException | ArithmeticException e){
                e.printStackTrace();
            }

            holder.txtName.setText(CheckUtils.nullToEmpty(product.getName()));
            if(CheckUtils.hasText(product.getSale_price())){
                // The ￥ prefix is added only when a price is present. Otherwise the text is set to
                // empty, so a recycled holder does not keep the previous product's price.
                holder.txtPrice.setText("￥" + CheckUtils.nullToEmpty(product.getSale_price()));
            }else {
                holder.txtPrice.setText("");
            }
            holder.tv_comment.setText(CheckUtils.nullToEmpty(product.getLike_num())+"人喜欢");
            if(CheckUtils.isNotEmpty(product.getTags())){
                StringBuilder builder = new StringBuilder();
                // Joins tag names with " / " and adds no trailing separator. For example, tags A,
                // B and C become "A / B / C".
                for (int i = 0; i < product.getTags().size(); i++) {
                    if(i == product.getTags().size() - 1){
                        builder.append(product.getTags().get(i).getTag_name());
                    }else {
                        builder.append(product.getTags().get(i).getTag_name()).append(" / ");
                    }
                }
                holder.txtTag.setText(builder.toString());

            }else {
                holder.txtTag.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // product is final so the listener opens the detail page for the entry this
                    // holder was last bound to.
                    ActivityRouter.openProductDetail(context, product.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ico)
        ImageView ivIco;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_tag)
        TextView txtTag;
        @BindView(R.id.tv_comment)
        TextView tv_comment;

        /**
         * This field hides ViewHolder.itemView, but the constructor assigns it the same view, so
         * both refer to the card root.
         */
        View itemView;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding. The returned unbinder is
            // not kept, so these fields are never cleared.
            ButterKnife.bind(this, view);
            itemView = view;
        }

    }

}
