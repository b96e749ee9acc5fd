/*
 * Shows a mixed RecyclerView list on top of LoadMoreAdapter, where each item's runtime class and
 * one string field pick its row. A ShopsBean with shop_or_hotel "1" becomes a hotel row and "2" a
 * shop row, a CasesBean a case row, and a ProductsEntity a product row. getItemType maps the item
 * to a ViewType code, onCreateItemViewHolder inflates the layout and holder for that code, and
 * onBindItemViewHolder repeats the same tests to cast the holder and fill it. These tests must
 * stay in step, because every bind branch casts the holder without checking its class. Rows are
 * recycled, so most optional views are set to both visible and gone in their branches.
 */
package com.velvaria.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.ProductsEntity;
import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.entity.ShopLiveShowDetailsEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.TagsEntity;
import com.velvaria.entity.hotel.BusinessEntify;
import app.callback2.BitmapCallback;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items come from getDataList(), which LoadMoreAdapter provides. T is unconstrained, so items of
 * any other class get their code from super.getItemType and are left as they are by
 * onBindItemViewHolder.
 */
public class HomeMutilRecycleAdapter<T> extends LoadMoreAdapter<T> {
    /**
     * The context is used to inflate rows, load images and read drawables. Case rows also cast it
     * to Activity, so any list holding CasesBean items needs an Activity here.
     */
    public HomeMutilRecycleAdapter(Context context) {
        this.context = context;
    }

    Context context;
    List<ShopArticleShuoMergeEntity.ShopsBean> shopList = new ArrayList<>();

    /**
     * These are the codes getItemType returns and onCreateItemViewHolder matches. Each code stands
     * for one layout and one holder class, so a new row kind needs a code, a branch in each of
     * those methods and a bind branch.
     */
    public interface ViewType {
        int TYPE_HOTEL_FILTER = 1000;
        int TYPE_SHOP_FILTER = 1001;
        int TYPE_CASE = 1002;
        int TYPE_WEDDING = 1003;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View convertView;

        if (viewType == ViewType.TYPE_HOTEL_FILTER) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_filter_list, parent, false);
            viewHolder = new HotelFilterListVHolder(convertView);
        } else if (viewType == ViewType.TYPE_SHOP_FILTER) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_filter_list, parent, false);
            viewHolder = new ShopFilterListVHolder(convertView);
        } else if (viewType == ViewType.TYPE_CASE) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_case_list, parent, false);
            viewHolder = new CaseViewHolder(convertView);
        } else if (viewType == ViewType.TYPE_WEDDING) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_home_wedding_list, parent, false);
            viewHolder = new WeddingListVHolder(convertView);
        } else {
            // Any other code that reaches here gets an empty plain View, so creation never fails.
            // onBindItemViewHolder sets nothing on such rows.
            viewHolder = new RecyclerView.ViewHolder(new View(context)) {
            };
        }
        return viewHolder;
    }

    @Override
    public int getItemType(int position) {
        if (getDataList().get(position) instanceof ShopArticleShuoMergeEntity.ShopsBean) {
            if ("1".equals(((ShopArticleShuoMergeEntity.ShopsBean) getDataList().get(position)).getShop_or_hotel())) {
                return ViewType.TYPE_HOTEL_FILTER;
            } else if ("2".equals(((ShopArticleShuoMergeEntity.ShopsBean) getDataList().get(position)).getShop_or_hotel())) {
                return ViewType.TYPE_SHOP_FILTER;
            }
        } else if (getDataList().get(position) instanceof DirectCaseListEntity.CasesBean) {
            return ViewType.TYPE_CASE;
        } else if (getDataList().get(position) instanceof ProductsEntity) {
            return ViewType.TYPE_WEDDING;
        }

        return super.getItemType(position);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int i) {

        if (CheckUtils.isListNotEmpty(getDataList()) && getDataList().get(i) != null) {
            if (getDataList().get(i) instanceof ShopArticleShuoMergeEntity.ShopsBean) {
                ShopArticleShuoMergeEntity.ShopsBean entity = (ShopArticleShuoMergeEntity.ShopsBean) getDataList().get(i);
                if (entity != null) {
                    if ("1".equals(entity.getShop_or_hotel())) {
                        // The cast holds because getItemType returned TYPE_HOTEL_FILTER for this
                        // item, which made onCreateItemViewHolder build a HotelFilterListVHolder.
                        HotelFilterListVHolder vHolderBus = (HotelFilterListVHolder) holder;
                        if (entity.getHotel() != null) {
                            // The separator shows under every row except the last one in the whole
                            // data list. With 5 items, only index 4 hides it.
                            if (i != getDataList().size() - 1) {
                                vHolderBus.bottomLine.setVisibility(View.VISIBLE);
                            } else {
                                vHolderBus.bottomLine.setVisibility(View.GONE);
                            }
                            // hotel_info and its photo are dereferenced without checks, so they
                            // must be non-null whenever hotel is.
                            ImageLoader.getInstance().displayImage(context, entity.getHotel()
                                    .getHotel_info().getPhoto().getThumbnail(), vHolderBus.shopIconView, R.drawable.holder_mj_normal);
                            vHolderBus.shopNameView.setText(entity.getHotel().getHotel_info().getName());
                            // A non-empty min_price shows the prefix and suffix around the price
                            // at text size 18. Otherwise both are hidden and fixed placeholder
                            // text appears at size 15. Setting the size in both branches matters
                            // because a recycled holder may arrive in the other state.
                            if (CheckUtils.isStrNotEmpty(entity.getHotel().getHotel_info().getMin_price())) {
                                vHolderBus.shopPricePreView.setVisibility(View.VISIBLE);
                                vHolderBus.shopPriceSuffixView.setVisibility(View.VISIBLE);
                                vHolderBus.shopPriceView.setTextSize(18);
                                vHolderBus.shopPriceView.setText(entity.getHotel().getHotel_info().getMin_price());
                            } else {
                                vHolderBus.shopPricePreView.setVisibility(View.GONE);
                                vHolderBus.shopPriceSuffixView.setVisibility(View.GONE);
                                vHolderBus.shopPriceView.setTextSize(15);
                                vHolderBus.shopPriceView.setText("暂无报价");
                            }
                            if (CheckUtils.isStrNotEmpty(entity.getHotel().getHotel_info().getTag())) {
                                vHolderBus.shopLevelNameView.setVisibility(View.VISIBLE);
                                vHolderBus.shopLevelNameView.setText(entity.getHotel().getHotel_info().getTag());
                            } else {
                                vHolderBus.shopLevelNameView.setVisibility(View.GONE);
                            }

                            // Only the first entry of tops is shown, even when there are several.
                            if (CheckUtils.isListNotEmpty(entity.getHotel().getTops())) {
                                vHolderBus.shop_level_top.setVisibility(View.VISIBLE);
                                vHolderBus.shop_level_top.setText(entity.getHotel().getTops().get(0).getName());
                            } else {
                                vHolderBus.shop_level_top.setVisibility(View.GONE);
                            }

                            vHolderBus.taocanNumView.setText("最多" + entity.getHotel().getHotel_info().getMax_table() + "桌");
                            vHolderBus.areaNameView.setText(entity.getHotel().getHotel_info().getArea());
                            // level is shown only when it is non-empty. Appending "" turns it into
                            // a string for setText.
                            if (CheckUtils.isStrNotEmpty(entity.getHotel().getHotel_info().getLevel())) {
                                vHolderBus.caseNumView.setVisibility(View.VISIBLE);
                                vHolderBus.caseNumView.setText(entity.getHotel().getHotel_info().getLevel() + "");
                            } else {
                                vHolderBus.caseNumView.setVisibility(View.GONE);
                            }

                            // All three detail layouts are hidden first, and then each promotion
                            // of type "1", "2" or "3" reveals its own layout and text. If two
                            // promotions share a type, the later desc wins. Other types reveal
                            // nothing, while the outer block stays visible.
                            if (entity.getHotel().getPromotions() != null && CheckUtils.isListNotEmpty(entity.getHotel().getPromotions())) {
                                vHolderBus.shop_youhui_layout.setVisibility(View.VISIBLE);
                                vHolderBus.shopGiftLayout.setVisibility(View.GONE);
                                vHolderBus.shopHuiLayout.setVisibility(View.GONE);
                                vHolderBus.shopFanLayout.setVisibility(View.GONE);
                                List<ShopLiveShowDetailsEntity.PromotionsBean> promotionsBeens = entity.getHotel().getPromotions();
                                for (ShopLiveShowDetailsEntity.PromotionsBean promotionsBeen : promotionsBeens) {
                                    if ("1".equals(promotionsBeen.getType())) {
                                        vHolderBus.shopGiftLayout.setVisibility(View.VISIBLE);
                                        vHolderBus.shopGiftDescView.setText(promotionsBeen.getDesc());
                                    } else if ("2".equals(promotionsBeen.getType())) {
                                        vHolderBus.shopHuiLayout.setVisibility(View.VISIBLE);
                                        vHolderBus.shopHuiDescView.setText(promotionsBeen.getDesc());
                                    } else if ("3".equals(promotionsBeen.getType())) {
                                        vHolderBus.shopFanLayout.setVisibility(View.VISIBLE);
                                        vHolderBus.shopFanDescView.setText(promotionsBeen.getDesc());
                                    }
                                }
                            } else {
                                vHolderBus.shop_youhui_layout.setVisibility(View.GONE);
                            }
                        }
                    } else if ("2".equals(entity.getShop_or_hotel())) {
                        // This cast relies on TYPE_SHOP_FILTER having produced a
                        // ShopFilterListVHolder.
                        ShopFilterListVHolder vHolder = (ShopFilterListVHolder) holder;
                        if (entity.getShop() != null) {
                            if (i != getDataList().size() - 1) {
                                vHolder.bottomLine.setVisibility(View.VISIBLE);
                            } else {
                                vHolder.bottomLine.setVisibility(View.GONE);
                            }
                            // shop_info is dereferenced directly, so it must be present whenever
                            // shop is.
                            ImageLoader.getInstance().displayImage(context, entity.getShop().getShop_info().getPhoto(), vHolder.shopIconView, R.drawable.holder_mj_normal);
                            vHolder.shopNameView.setText(entity.getShop().getShop_info().getShop_name());

                            // The price is compared as a number, and 0 means no quote. For
                            // example, a price of 1288 is shown as "1288" with the prefix and
                            // suffix, while 0 gives the placeholder at size 15.
                            if (entity.getShop().getShop_info().getPrice() != 0) {
                                vHolder.shopPricePreView.setVisibility(View.VISIBLE);
                                vHolder.shopPriceSuffixView.setVisibility(View.VISIBLE);
                                vHolder.shopPriceView.setTextSize(18);
                                vHolder.shopPriceView.setText(entity.getShop().getShop_info().getPrice() + "");
                            } else {
                                vHolder.shopPricePreView.setVisibility(View.GONE);
                                vHolder.shopPriceSuffixView.setVisibility(View.GONE);
                                vHolder.shopPriceView.setTextSize(15);
                                vHolder.shopPriceView.setText("暂无报价");
                            }

                            // Only grades "3" and "2" set the icon, background, label and label
                            // colour. Any other non-empty grade shows the layout and icon without
                            // changing them.
                            if (CheckUtils.isStrNotEmpty(entity.getShop().getShop_info().getGrade())) {
                                vHolder.shopLevelLayout.setVisibility(View.VISIBLE);
                                vHolder.shopLevelImageView.setVisibility(View.VISIBLE);
                                if ("3".equals(entity.getShop().getShop_info().getGrade())) {
                                    vHolder.shopLevelImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.jinpai));
                                    vHolder.shopLevelLayout.setBackgroundResource(R.drawable.wedding_hotel_spec_sale_radius_bg);
                                    vHolder.shopLevelNameView.setText("金牌商家");
                                    vHolder.shopLevelNameView.setTextColor(Color.parseColor("#ca7028"));
                                } else if ("2".equals(entity.getShop().getShop_info().getGrade())) {
                                    vHolder.shopLevelImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.yinpai));
                                    vHolder.shopLevelNameView.setText("银牌商家");
                                    vHolder.shopLevelNameView.setTextColor(Color.parseColor("#2587c6"));
                                    vHolder.shopLevelLayout.setBackgroundResource(R.drawable.wedding_hotel_yinpai_radius_bg);
                                }
                            } else {
                                vHolder.shopLevelImageView.setVisibility(View.GONE);
                                vHolder.shopLevelLayout.setVisibility(View.GONE);
                            }
                            // The package count and case count are always written after fixed
                            // labels. Unlike the hotel row, this row never hides them.
                            vHolder.taocanNumView.setText("套餐:" + entity.getShop().getShop_info().getSet_num());
                            vHolder.caseNumView.setText("案例:" + entity.getShop().getShop_info().getCate_num());
                            vHolder.areaNameView.setText(entity.getShop().getShop_info().getArea());

                            // Separate ifs behave like else-if here, because a type string can
                            // equal at most one literal. Each matching type reveals both its small
                            // flag in youhuiLayout and its detail row in shopYouHuiLayout. All six
                            // are hidden first so that a recycled row drops flags from its
                            // previous shop.
                            if (entity.getShop().getPromotions() != null && CheckUtils.isListNotEmpty(entity.getShop().getPromotions())) {
                                vHolder.youhuiLayout.setVisibility(View.VISIBLE);
                                vHolder.shopYouHuiLayout.setVisibility(View.VISIBLE);
                                vHolder.giftFlagView.setVisibility(View.GONE);
                                vHolder.youhuiFlagView.setVisibility(View.GONE);
                                vHolder.MianFlagView.setVisibility(View.GONE);
                                vHolder.shopGiftLayout.setVisibility(View.GONE);
                                vHolder.shopHuiLayout.setVisibility(View.GONE);
                                vHolder.shopMianLayout.setVisibility(View.GONE);
                                List<BusinessEntify.PromotionsBean> promotionsBeens = entity.getShop().getPromotions();
                                for (BusinessEntify.PromotionsBean promotionsBeen : promotionsBeens) {
                                    if ("1".equals(promotionsBeen.getType())) {
                                        vHolder.giftFlagView.setVisibility(View.VISIBLE);
                                        vHolder.shopGiftLayout.setVisibility(View.VISIBLE);
                                        vHolder.shopGiftDescView.setText(promotionsBeen.getDesc());
                                    }
                                    if ("2".equals(promotionsBeen.getType())) {
                                        vHolder.youhuiFlagView.setVisibility(View.VISIBLE);
                                        vHolder.shopHuiLayout.setVisibility(View.VISIBLE);
                                        vHolder.shopHuiDescView.setText(promotionsBeen.getDesc());
                                    }
                                    if ("3".equals(promotionsBeen.getType())) {
                                        vHolder.MianFlagView.setVisibility(View.VISIBLE);
                                        vHolder.shopMianLayout.setVisibility(View.VISIBLE);
                                        vHolder.shopMianDescView.setText(promotionsBeen.getDesc());
                                    }
                                }
                            } else {
                                vHolder.youhuiLayout.setVisibility(View.GONE);
                                vHolder.shopYouHuiLayout.setVisibility(View.GONE);
                            }

                        }

                    }
                }
            } else if (getDataList().get(i) instanceof ProductsEntity) {
                ProductsEntity entity = (ProductsEntity) getDataList().get(i);
                if (entity != null) {
                    // This cast relies on TYPE_WEDDING having produced a WeddingListVHolder.
                    final WeddingListVHolder weddingHolder = (WeddingListVHolder) holder;
                    ShopProductsEntity.ProductsBean productsBean = entity.getProduct_info();
                    // Sizing and loading run only when the product has a photo with a non-empty
                    // thumbnail.
                    if (productsBean != null && productsBean.getPhoto() != null && CheckUtils.isStrNotEmpty(productsBean.getPhoto().getThumbnail())) {
                        ViewGroup.LayoutParams lp = weddingHolder.ivIco.getLayoutParams();
                        // The image spans the screen width less 30dp and keeps a 345:220 box. On a
                        // 1080px screen where 30dp is 90px, the width is 990 and the height is 220
                        // * 990 / 345 = 631 after integer division. Multiplying before dividing
                        // matters, because 220 / 345 alone is 0 in int arithmetic.
                        int widths = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(context, 30);
                        int heights = 220 * widths / 345;
                        lp.height = heights;
                        lp.width = widths;
                        weddingHolder.ivIco.setLayoutParams(lp);
                        // The bitmap arrives in a callback, which sets CENTER_CROP together with
                        // it so the picture fills the fixed box computed above.
                        ImageLoader.getInstance().loadBitmap(this.context, productsBean.getPhoto().getThumbnail(),
                                R.drawable.holder_mj_normal, new BitmapCallback() {
                                    @Override
                                    public void callback(final Bitmap bitmap) {
                                        weddingHolder.ivIco.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        weddingHolder.ivIco.setImageBitmap(bitmap);
                                    }
                                });
                    }
                    // The name, the price after a currency sign and the tags are set whenever
                    // product_info exists, even when it has no thumbnail.
                    if (productsBean != null) {
                        weddingHolder.txtName.setText(productsBean.getName());
                        weddingHolder.txtPrice.setText("￥" + productsBean.getSale_price());
                        if (CheckUtils.isListNotEmpty(productsBean.getTags())) {
                            // Tags are joined with four spaces after each, trailing separator
                            // included: tags "A" and "B" give "A    B    ". With no tags the text
                            // is cleared.
                            String tag = "";
                            for (TagsEntity.TagsBean t : productsBean.getTags()) {
                                tag = tag + t.getTag_name() + "    ";
                            }
                            weddingHolder.txtTag.setText(tag);
                        } else {
                            weddingHolder.txtTag.setText("");
                        }
                    }

                }

            } else if (getDataList().get(i) instanceof DirectCaseListEntity.CasesBean) {
                DirectCaseListEntity.CasesBean entity = (DirectCaseListEntity.CasesBean) getDataList().get(i);
                if (entity != null) {
                    // This cast relies on TYPE_CASE having produced a CaseViewHolder.
                    final CaseViewHolder caseHolder = (CaseViewHolder) holder;

                    if (entity.getPhoto() != null) {
                        ViewGroup.LayoutParams lp = caseHolder.recomCasePhoto.getLayoutParams();
                        // The cast to Activity throws ClassCastException unless the adapter was
                        // built with an Activity. The width is the screen width less 15dp. If 15dp
                        // is 45px on a 1080px screen, the width is 1035 and the height is 220 *
                        // 1035 / 345 = 660.
                        int widths = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dip2px(context, 15);
                        int heights = 220 * widths / 345;
                        lp.height = heights;
                        lp.width = widths;
                        caseHolder.recomCasePhoto.setLayoutParams(lp);
                        ImageLoader.getInstance().loadBitmap(this.context, entity.getPhoto().getThumbnail(),
                                R.drawable.holder_mj_normal, new BitmapCallback() {
                                    @Override
                                    public void callback(final Bitmap bitmap) {
                                        caseHolder.recomCasePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        caseHolder.recomCasePhoto.setImageBitmap(bitmap);
                                    }
                                });
                    }
                    caseHolder.recomCaseName.setText(entity.getTitle());
                    // The intro is shown only when desc is non-empty, so an empty desc takes up no
                    // space.
                    if (CheckUtils.isStrNotEmpty(entity.getDesc())) {
                        caseHolder.txtIntro.setVisibility(View.VISIBLE);
                        caseHolder.txtIntro.setText(entity.getDesc());
                    } else {
                        caseHolder.txtIntro.setVisibility(View.GONE);
                    }
                    // The same separator rule as the other rows: it is hidden only for the final
                    // index of the data list.
                    if (i == getDataList().size() - 1) {
                        caseHolder.bottomLine.setVisibility(View.GONE);
                    } else {
                        caseHolder.bottomLine.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public class HotelFilterListVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_bus_image)
        ImageView shopIconView;
        @BindView(R.id.find_bus_title)
        TextView shopNameView;
        @BindView(R.id.shop_level_layout)
        LinearLayout shopLevelLayout;
        @BindView(R.id.shop_level_name)
        TextView shopLevelNameView;
        @BindView(R.id.find_bus_price_pre)
        TextView shopPricePreView;
        @BindView(R.id.find_bus_price)
        TextView shopPriceView;
        @BindView(R.id.find_bus_price_suffix)
        TextView shopPriceSuffixView;
        @BindView(R.id.area_name)
        TextView areaNameView;
        @BindView(R.id.tancan_num)
        TextView taocanNumView;
        @BindView(R.id.case_num)
        TextView caseNumView;
        /**
         * This is the outer promotion block. It is visible only when the hotel has promotions, and
         * its gift, hui and fan layouts are toggled per promotion type.
         */
        @BindView(R.id.shop_youhui_layout)
        LinearLayout shop_youhui_layout;
        @BindView(R.id.shop_fan_layout)
        LinearLayout shopFanLayout;
        @BindView(R.id.shop_gift_layout)
        LinearLayout shopGiftLayout;
        @BindView(R.id.shop_hui_layout)
        LinearLayout shopHuiLayout;
        @BindView(R.id.shop_gift_desc)
        TextView shopGiftDescView;
        @BindView(R.id.shop_hui_desc)
        TextView shopHuiDescView;
        @BindView(R.id.shop_fan_desc)
        TextView shopFanDescView;
        /**
         * Shows the name of the first tops entry. It is hidden when tops is empty.
         */
        @BindView(R.id.shop_level_top)
        TextView shop_level_top;
        /**
         * A separator under the row, hidden for the last item of the list.
         */
        @BindView(R.id.bottom_line)
        View bottomLine;

        public HotelFilterListVHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the shop row's views, filled by ButterKnife through
     * HomeMutilRecycleAdapter$ShopFilterListVHolder_ViewBinding. The bind code shows the level
     * icon and label only for grades "2" and "3".
     */
    public class ShopFilterListVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_bus_image)
        ImageView shopIconView;
        @BindView(R.id.find_bus_title)
        TextView shopNameView;
        @BindView(R.id.shop_level_layout)
        LinearLayout shopLevelLayout;
        @BindView(R.id.shop_level_image)
        ImageView shopLevelImageView;
        @BindView(R.id.shop_level_name)
        TextView shopLevelNameView;
        /**
         * The strip of small flags. It is toggled together with shopYouHuiLayout, and each flag
         * inside follows its own promotion type.
         */
        @BindView(R.id.youhui_flags)
        LinearLayout youhuiLayout;
        @BindView(R.id.gift_flag)
        TextView giftFlagView;
        @BindView(R.id.youhui_flag)
        TextView youhuiFlagView;
        @BindView(R.id.mian_flag)
        TextView MianFlagView;
        @BindView(R.id.find_bus_price_pre)
        TextView shopPricePreView;
        @BindView(R.id.find_bus_price)
        TextView shopPriceView;
        @BindView(R.id.find_bus_price_suffix)
        TextView shopPriceSuffixView;
        @BindView(R.id.area_name)
        TextView areaNameView;
        @BindView(R.id.tancan_num)
        TextView taocanNumView;
        @BindView(R.id.case_num)
        TextView caseNumView;

        @BindView(R.id.shop_youhui_layout)
        LinearLayout shopYouHuiLayout;
        @BindView(R.id.shop_gift_layout)
        LinearLayout shopGiftLayout;
        @BindView(R.id.shop_hui_layout)
        LinearLayout shopHuiLayout;
        @BindView(R.id.shop_mian_layout)
        LinearLayout shopMianLayout;
        @BindView(R.id.shop_gift_desc)
        TextView shopGiftDescView;
        @BindView(R.id.shop_hui_desc)
        TextView shopHuiDescView;
        @BindView(R.id.shop_mian_desc)
        TextView shopMianDescView;
        @BindView(R.id.bottom_line)
        View bottomLine;
        View rootView;

        public ShopFilterListVHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }

    /**
     * Holds the case row's photo, title, intro and separator. The photo's size is set during
     * binding, not in the layout.
     */
    public class CaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recom_case_photo)
        ImageView recomCasePhoto;
        @BindView(R.id.recom_case_name)
        TextView recomCaseName;
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.txt_intro)
        TextView txtIntro;
        View rootView;

        CaseViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }

    /**
     * Holds the product row's views. ivIco is resized and loaded in the bind code, and txtTag gets
     * the joined tag names.
     */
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

        public WeddingListVHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }


}
