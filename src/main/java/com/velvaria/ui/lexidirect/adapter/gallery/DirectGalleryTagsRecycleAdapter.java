/*
 * Shows gallery tags in a row whose look and destination depend on a type fixed at construction.
 * When a tag has a name, type 1 and type 3 cards show it over its thumbnail at different sizes.
 * Type 2 shows a 36 dp color swatch with an 18 dp corner radius, and any other type keeps the
 * inflated size. Margins put 15 dp before the first card and after the last. A tap opens the tag
 * screen for type 2 and the theme screen otherwise, passing the tag's id, color, name and type.
 */
package com.velvaria.ui.lexidirect.adapter.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectGalleryTagsBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.lexidirect.DirectGalleryTagActivity;
import com.velvaria.ui.lexidirect.DirectGalleryThemeActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectGalleryTagsRecycleAdapter extends BaseRecyclerAdapter<DirectGalleryTagsBean> {

    /**
     * Taken from the parent when a holder is created, so binding relies on a holder having been
     * created first.
     */
    private Context context;

    /**
     * Refreshed from getData() on every bind.
     */
    private List<DirectGalleryTagsBean> tags = new ArrayList<>();

    /**
     * Values 1, 2 and 3 have their own sizes and styles. Any other value gets the type 1 text
     * style but keeps the layout's size and the 5 dp gap.
     */
    private int type = 1;//决定条目尺寸、样式和跳转页面

    public DirectGalleryTagsRecycleAdapter(int type) {
        this.type = type;
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        final Holder itemHolder = (Holder) holder;
        tags = getData();
        if (StringUtils.isEmpty(tags)) return;
        // A null entry is skipped without touching the holder.
        if (tags.get(position) == null) return;
        final DirectGalleryTagsBean tagsBean = tags.get(position);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemHolder.layout.getLayoutParams();
        // Gap after each card in dp: 5 by default, 8 for type 1.
        int width = 5;
        switch (type) {
            case 1:
                layoutParams.height = ScreenUtils.dip2px(context,60);
                layoutParams.width = ScreenUtils.dip2px(context,106);
                width = 8;
                break;
            case 2:
                layoutParams.height = ScreenUtils.dip2px(context,36);
                layoutParams.width = ScreenUtils.dip2px(context,36);
                break;
            case 3:
                layoutParams.height = ScreenUtils.dip2px(context,70);
                layoutParams.width = ScreenUtils.dip2px(context,140);
                break;
        }
        // A single item gets only the first-item margins, because position 0 is checked before the
        // last position. With type 1 and three items, the margins are 15 dp left and 8 dp right,
        // then 8 dp right, then 15 dp right.
        if (position == 0) {
            layoutParams.setMargins(ScreenUtils.dip2px(context,15),0,ScreenUtils.dip2px(context,width),0);
        } else if (position == tags.size() - 1) {
            layoutParams.setMargins(0,0,ScreenUtils.dip2px(context,15),0);
        } else {
            layoutParams.setMargins(0,0,ScreenUtils.dip2px(context,width),0);
        }
        itemHolder.layout.setLayoutParams(layoutParams);

        // Type 2, or a tag with no name, takes the swatch branch instead of the text branch.
        if (this.type != 2 && StringUtils.isNotEmpty(tagsBean.getTag_name())) {
            if (this.type == 3) {
                itemHolder.tvTxt.setVisibility(View.GONE);
                itemHolder.tvTitle.setVisibility(View.VISIBLE);
                itemHolder.tvTitle.setText(tagsBean.getTag_name());
                // Only the first type 3 title is shifted, matching the 15 dp margin before the
                // first card.
                if (position == 0) {
                    itemHolder.tvTitle.setPadding(ScreenUtils.dip2px(context,15),0,0,0);
                } else {
                    itemHolder.tvTitle.setPadding(0,0,0,0);
                }
            } else {
                itemHolder.tvTitle.setVisibility(View.GONE);
                itemHolder.tvTxt.setVisibility(View.VISIBLE);
                itemHolder.tvTxt.setText(tagsBean.getTag_name());
            }
            if (tagsBean.getPhoto() != null) {
                PhotosBean photosBean = tagsBean.getPhoto();
                ImageManager.getInstance().loadImageWithListener(context, photosBean.getThumbnail(), itemHolder.img, R.drawable.holder_mj_normal);
            } else {
                // Clears any image left in a recycled holder when this tag has no photo.
                itemHolder.img.setImageDrawable(null);
            }
        } else {
            // The foreground is removed and both texts are hidden, so only the card's image area
            // shows.
            itemHolder.cardview.setForeground(null);
            itemHolder.tvTxt.setVisibility(View.GONE);
            itemHolder.tvTitle.setVisibility(View.GONE);
            // Only type 2 with a color that passes StringUtils.isValidColor gets a swatch.
            // Color.parseColor needs a leading '#', which is added when the string has none, so
            // "FF6600" is parsed as "#FF6600".
            if (this.type == 2 && StringUtils.isNotEmpty(tagsBean.getColor()) && StringUtils.isValidColor(tagsBean.getColor())) {
                itemHolder.cardview.setRadius(ScreenUtils.dip2px(context,18));
                if (tagsBean.getColor().contains("#")) {
                    itemHolder.img.setBackgroundColor(Color.parseColor(tagsBean.getColor()));
                } else {
                    itemHolder.img.setBackgroundColor(Color.parseColor("#" + tagsBean.getColor()));
                }
            }
        }
        // Set on every bind so that a recycled holder opens the tag it now shows.
        itemHolder.rootView.setOnClickListener(v -> onTagClicked(tagsBean, v));
    }

    @SensorsDataInstrumented
    private void onTagClicked(final DirectGalleryTagsBean tagsBean, View v) {
        Intent intent = new Intent();
        // Type 2 tags open the tag screen; every other type opens the theme screen.
        if (type == 2) {
            intent.setClass(context,DirectGalleryTagActivity.class);
        } else {
            intent.setClass(context,DirectGalleryThemeActivity.class);
        }
        // Extras use the keys tagId, tagColor, tagName and type, and the color is sent as the raw
        // string.
        intent.putExtra("tagId",tagsBean.getTag_id());
        intent.putExtra("tagColor",tagsBean.getColor());
        intent.putExtra("tagName",tagsBean.getTag_name());
        intent.putExtra("type",type);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, int itemViewType) {
        // Overwritten by each new holder; bindItem and taps use the latest one.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.inspiration_item_type,
                parent, false);
        return new Holder(view);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.cardview)
        public CardView cardview;
        @BindView(R.id.tv_txt)
        public TextView tvTxt;
        @BindView(R.id.layout)
        public FrameLayout layout;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        /**
         * The whole item view, kept for the click listener that bindItem sets.
         */
        public View rootView;

        public Holder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

}
