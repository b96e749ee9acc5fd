/*
 * Shows PhotosBean images in fixed-size cards 50dp narrower than the screen. GIF thumbnails are
 * loaded as animations and all others as bitmaps. onCreateItemViewHolder inflates
 * item_product_overview_pop and stores the parent's context, which bindItem needs for dp
 * conversion and for image loading.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;

import app.callback2.BitmapCallback;
import app.list.base.BaseRecyclerAdapter;
import app.util.AppCache;
import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectProductOverViewPopRecycleViewAdapater extends BaseRecyclerAdapter<PhotosBean> {


    private Context context;
    private List<PhotosBean> items = new ArrayList<>();

    public DirectProductOverViewPopRecycleViewAdapater() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_overview_pop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, final int position) {
        if (StringUtils.isEmpty(getData())) {
            return;
        }
        items = getData();
        PhotosBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        final ViewHolder holder = (ViewHolder) viewholder;

        // Example: on a 1080-pixel screen at density 3, 50dp is 150 pixels, which leaves 930.
        int screenWidth = AppCache.getScreenWidth() - ScreenUtils.dp2px(context, 50.0F);
        // Sizes the whole item view, not just the image.
        ViewGroup.LayoutParams imageParams = holder.itemView.getLayoutParams();
        imageParams.width = screenWidth;
        // The height is width * 880 / 642, truncated to an integer. A width of 930 gives 818400 /
        // 642 = 1274.
        imageParams.height = screenWidth * 880 / 642;
        holder.itemView.setLayoutParams(imageParams);
        // FIT_XY applies to whatever the image shows until the loaded content switches it to
        // CENTER_CROP.
        holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
        // The suffix test is case-sensitive, so ".GIF" takes the bitmap path. Null or empty
        // thumbnails also take the bitmap path.
        if (StringUtils.isNotEmpty(bean.getThumbnail()) && bean.getThumbnail().endsWith(".gif")) {
            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The GIF loader writes straight into the ImageView, with no callback.
            ImageManager.getInstance().loadGifImageSimple(context, bean.getThumbnail(), holder.img);
        } else {
            ImageManager.getInstance().loadBitmapFitCenter(context, bean.getThumbnail(), R.drawable.holder_mj_normal, new BitmapCallback() {
                @Override
                public void callback(Bitmap bitmap) {
                    // The scale type changes only when the bitmap arrives.
                    holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.img.setImageBitmap(bitmap);
                }
            });
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;

        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
