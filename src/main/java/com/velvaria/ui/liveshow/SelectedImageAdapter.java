package com.velvaria.ui.liveshow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrafen.internal.entity.Item;
import com.velvaria.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageManager;

/**
 * The grid of images picked for a post: one square tile per image, with a delete mark, and while
 * fewer than maxCount are picked an add tile after them. A tap on an image reports its position, a
 * tap on the add tile reports ADD_POSITION (-1), and a tap on a delete mark reports the image's
 * position to the remove listener; the caller changes the list and hands it back with setImages.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ImageHolder> {

    public static final int ADD_POSITION = -1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemRemoveListener {
        void onItemRemove(View view, int position);
    }

    private final Context context;
    private final List<Item> images = new ArrayList<>();
    private final int maxCount;
    private final int columns;
    private OnItemClickListener onItemClickListener;
    private OnItemRemoveListener onItemRemoveListener;

    public SelectedImageAdapter(Context context, List<Item> images, int maxCount, int columns) {
        this.context = context;
        this.maxCount = maxCount;
        this.columns = columns;
        if (images != null) {
            this.images.addAll(images);
        }
    }

    public void setImages(List<Item> data) {
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<Item> getImages() {
        return images;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.onItemRemoveListener = listener;
    }

    private boolean isAddTile(int position) {
        return position == images.size() && images.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.liveshow_selected_image_item, parent, false);
        // Square tiles: the grid's width split evenly between the columns.
        int width = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth()
                : context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width / columns;
        lp.height = width / columns;
        view.setLayoutParams(lp);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        if (isAddTile(position)) {
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.drawable.liveshow_add_image);
            holder.delete.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, ADD_POSITION);
                }
            });
            return;
        }
        // The picked item's content uri, as text, is what the image loader reads.
        ImageManager.getInstance().loadImage(context, String.valueOf(images.get(position).getContentUri()), holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.add.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (onItemRemoveListener != null) {
                onItemRemoveListener.onItemRemove(v, holder.getAdapterPosition());
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;
        final View add;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_selected_image);
            delete = itemView.findViewById(R.id.iv_selected_delete);
            add = itemView.findViewById(R.id.tv_selected_add);
        }
    }
}
