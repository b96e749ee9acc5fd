/*
 * Shows one row per area: an icon scaled to a fixed 16dp height, and under it a vertical list of
 * that area's photos. onCreateItemViewHolder inflates item_product_photos and saves the parent's
 * Context. bindItem and the bitmap callback both use that Context, so a holder must be created
 * before any row is bound. On every bind, bindItem builds a new layout manager and a new
 * DirectProductPhotoRecycleViewAdapater for the inner list. It passes that adapter the full area
 * list, the row position and the album flag.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.AreasBean;
import com.velvaria.entity.PhotosEntity;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import app.callback2.BitmapCallback;
import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectProductPhotosRecycleViewAdapater extends BaseRecyclerAdapter<AreasBean> {
    /**
     * Set from the parent view in onCreateItemViewHolder and null until the first holder is
     * created.
     */
    public Context context;

    /**
     * Replaced with getData() on every bind, so each inner photo adapter gets the adapter's
     * current list.
     */
    public List<AreasBean> areas = new ArrayList<>();

    /**
     * Passed unchanged to each inner photo adapter.
     */
    public boolean album;

    public DirectProductPhotosRecycleViewAdapater(boolean album) {
        this.album = album;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, final int position) {
        // When there is no data, nothing in the row is changed.
        if (StringUtils.isEmpty(getData())) {
            return;
        }
        this.areas = getData();
        final AreasBean partner = areas.get(position);
        if (partner == null) {
            return;
        }
        final ViewHolder holder = (ViewHolder) viewholder;
        if (partner.getIcon() != null){
            // The bitmap arrives through the callback. The callback sizes imgAreaname to the
            // bitmap's aspect ratio and then shows it.
            ImageManager.getInstance().loadBitmapFitCenterCached(context, partner.getIcon().getPhoto(),
                    new BitmapCallback() {
                        @Override
                        public void callback(Bitmap result) {
                            ViewGroup.LayoutParams linearParams =
                                    holder.imgAreaname.getLayoutParams();
                            int imageW = result.getWidth();//获取图片的宽
                            int imageH = result.getHeight();//获取图片的高
                            // A height of zero would cause a division by zero below, so it is
                            // replaced with 192dp in pixels.
                            if (imageH == 0){
                                imageH = ScreenUtils.dp2px(context, 192);
                            }
                            linearParams.height = ScreenUtils.dp2px(context, 16);// 控件的高强制设成16dp;
                            // The width keeps the bitmap's aspect ratio at the fixed height. For
                            // example, a 300x100 bitmap with 16dp equal to 48px gives 48 * 300 /
                            // 100 = 144px. The multiplication happens before the integer division,
                            // so small ratios do not round down to 0.
                            linearParams.width = linearParams.height * imageW / imageH; //按比例换算控件的宽度
                            holder.imgAreaname.setLayoutParams(linearParams);
                            holder.imgAreaname.setImageBitmap(result);
                        }
                    });
        } else {
            // Clears the icon so a reused row does not show another area's image.
            holder.imgAreaname.setImageDrawable(null);
        }
        List<PhotosEntity> photos = partner.getPhotos();
        // A new manager and adapter are made on each bind, so the inner list is rebuilt every time
        // the row is bound.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerViewAreaPic.setLayoutManager(manager);
        DirectProductPhotoRecycleViewAdapater adapater = new DirectProductPhotoRecycleViewAdapater(context,photos,areas,position,album);
        holder.recyclerViewAreaPic.setOverScrollMode(View.OVER_SCROLL_NEVER);
        holder.recyclerViewAreaPic.setAdapter(adapater);


    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Saved because bindItem has no parent view to take a Context from.
        context = viewGroup.getContext();
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.item_product_photos, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_areaname)
        public ImageView imgAreaname;
        @BindView(R.id.recyclerView_area_pic)
        public RecyclerView recyclerViewAreaPic;
        public View itemView;

        public ViewHolder(View view) {
            super(view);
            // Fills imgAreaname and recyclerViewAreaPic through the ViewBinding class, so the row
            // layout must contain both ids.
            ButterKnife.bind(this, view);
            itemView = view;

        }
    }


}
