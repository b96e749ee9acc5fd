/*
 * Shows PhotosBean images at screen width, each given the height that its declared width and
 * height imply. onCreateItemViewHolder inflates item_product_overview and stores the parent's
 * context in a public field. bindItem reads the bean from getData(), sizes the image and loads the
 * thumbnail. The static parseDimension helper is also used by
 * DirectProductOverViewBottomRecycleViewAdapater in the same package.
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
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectProductOverViewRecycleViewAdapater extends BaseRecyclerAdapter<PhotosBean> {

    /**
     * Public, and set only when a holder is created.
     */
    public Context context;
    /**
     * Replaced with getData() on every bind.
     */
    public List<PhotosBean> items = new ArrayList<>();

    public DirectProductOverViewRecycleViewAdapater() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_overview, parent, false);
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
        ViewGroup.LayoutParams lp = holder.img.getLayoutParams();
        // A dimension that does not parse, or a width that is not positive, leaves the height as wrap_content.
        int width = parseDimension(bean.getWidth());
        int height = parseDimension(bean.getHeight());
        lp.width = AppCache.getScreenWidth();
        // Example: a 720-pixel screen with width "1200" and height "900" gives 720 * 900 / 1200 =
        // 540.
        lp.height = width > 0 && height >= 0 ? lp.width * height / width : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.img.setLayoutParams(lp);
        // The callback puts the decoded bitmap on this holder's image.
        ImageManager.getInstance().loadBitmapFitCenter(context, bean.getThumbnail(), R.drawable.holder_mj_normal, new BitmapCallback() {
            @Override
            public void callback(Bitmap bitmap) {
                holder.img.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * Parses a size string as a base-10 int. It returns -1 for text that does not parse, such as
     * null, "", " 12" or "12.5", and returns negative numbers such as "-5" unchanged. Callers
     * therefore treat any negative result as unknown.
     */
    static int parseDimension(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * This is a static class, so holders keep no reference to the adapter.
     */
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
