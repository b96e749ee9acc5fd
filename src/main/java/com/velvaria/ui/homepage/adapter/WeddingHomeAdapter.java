/*
 * Shows guide categories as RecyclerView rows, each with an image and a title inflated from
 * direct_home_type_item. Binding sets the title and starts an asynchronous ImageLoader fetch. When
 * the bitmap arrives, the image view is sized to a third of the leftover screen width, keeping the
 * bitmap's aspect ratio. Tapping a row routes to the guide category screen with that bean's cat_id
 * and title.
 */
package com.velvaria.ui.homepage.adapter;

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
import com.velvaria.entity.WeddingToolsGuideEntity;
import app.callback2.BitmapCallback;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WeddingHomeAdapter extends RecyclerView.Adapter<WeddingHomeAdapter.MyViewHolder> {

    private Context context;
    private List<WeddingToolsGuideEntity.CatesBean> items = new ArrayList<>();

    public WeddingHomeAdapter(Context context, List<WeddingToolsGuideEntity.CatesBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and redraws every row. A null list shows as zero rows through
     * getItemCount.
     */
    public void setItems(List<WeddingToolsGuideEntity.CatesBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_home_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (!CheckUtils.isEmpty(items)) {
            final WeddingToolsGuideEntity.CatesBean bean = items.get(position);
            if (bean != null) {
                holder.tvTitle.setText(bean.getTitle());
                // Records which bean this image view now shows, so a late bitmap callback can tell
                // whether the holder was recycled in the meantime.
                holder.ivImg.setTag(R.id.iv_img, bean);
                ImageLoader.getInstance().loadBitmap(context, bean.getPhoto(), new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        // Drops a bitmap that arrives after this holder was rebound to a different
                        // bean. The comparison is by identity, not equality.
                        if (holder.ivImg.getTag(R.id.iv_img) != bean) {
                            return;
                        }
                        // For example, a screen width of 1080 with dip2px(context,140) returning
                        // 420 gives (1080 - 420) / 3 = 220 px.
                        int midWidth =  (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(context,140))/3;
                        //得到别缩放后的控件宽高
                        ViewGroup.LayoutParams para;
                        para = holder.ivImg.getLayoutParams();
                        // Multiplying before dividing keeps integer precision: a 400x300 bitmap at
                        // width 220 gets height 300 * 220 / 400 = 165.
                        para.height = bitmap.getHeight() * midWidth/bitmap.getWidth();
                        para.width = midWidth;
                        holder.ivImg.setLayoutParams(para);
                        holder.ivImg.setImageBitmap(bitmap);
                    }
                });
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityRouter.startGuideCategory(context, bean.getCat_id(), bean.getTitle());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        View rootView;

        public MyViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
