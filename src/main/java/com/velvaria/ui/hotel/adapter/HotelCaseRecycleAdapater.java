/*
 * Lists hotel cases. Each row shows the case photo scaled to the screen width minus 20dp, the case
 * name, an optional intro, and a divider on every row except the last. onCreateItemViewHolder
 * captures the parent's context, which bindItem then uses for screen metrics and image loading, so
 * a bind must follow the creation of at least one holder.
 */
package com.velvaria.ui.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.hotel.HotelCaseEntity;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelCaseRecycleAdapater extends BaseRecyclerAdapter<HotelCaseEntity>  {
    /**
     * Set from the parent in onCreateItemViewHolder and cast to Activity in bindItem, so the list
     * must sit inside an Activity.
     */
    public Context context;
    public List<HotelCaseEntity> entities = new ArrayList<>();
    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, int position) {
        // Nothing is bound while getData reports no items.
        if(StringUtils.isEmpty(getData())){
            return;
        }
        entities = getData();
        final HotelCaseEntity entity = entities.get(position);
        if (entity == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) viewholder;

        PhotosBean photo = entity.getPhoto();
        if (photo != null) {
            ViewGroup.LayoutParams params = viewHolder.recomCasePhoto.getLayoutParams();
            // Width and height arrive as strings and must parse as integers with a nonzero width,
            // or the parsing or the division throws.
            int imageW = Integer.parseInt(photo.getWidth());
            int imageH = Integer.parseInt(photo.getHeight());
            int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
            screenWidth -= ScreenUtils.dip2px(context, 20f);
            // The height keeps the photo's aspect ratio at the new width. For example, if dip2px
            // turns 20dp into 60 px on a 1080 px screen, the width is 1020, and an 800x600 photo
            // gets 1020 * 600 / 800 = 765 px.
            int height = (screenWidth * imageH) / imageW;

            params.height = height;
            params.width = screenWidth;
            // The params are reassigned so the view requests a new layout at this size before the
            // image loads.
            viewHolder.recomCasePhoto.setLayoutParams(params);

            ImageManager.getInstance().loadImageWithPlaceholder(context,
                    entity.getPhoto().getThumbnail(),
                    viewHolder.recomCasePhoto);

        }
        viewHolder.recomCaseName.setText(entity.getName());
        if(StringUtils.isNotEmpty(entity.getDesc())){
            viewHolder.txtIntro.setVisibility(View.VISIBLE);
            viewHolder.txtIntro.setText(entity.getDesc());
        }else{
            viewHolder.txtIntro.setVisibility(View.GONE);
        }
        // The last row hides its divider, and every other row shows it again because holders are
        // reused.
        if (position == (entities.size() - 1)) {
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_case_list, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        @BindView(R.id.recom_case_photo)
        public ImageView recomCasePhoto;
        @BindView(R.id.recom_case_name)
        public TextView recomCaseName;

        @BindView(R.id.bottom_line)
        public View bottomLine;

        @BindView(R.id.txt_intro)
        public TextView txtIntro;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
