/*
 * Keeps its own copy of the picked items and lays them out as cells, with one extra add cell after
 * them while the count is below maxCount. Listeners are read when a cell is tapped, so they can be
 * set before or after the data, and the positions sent to them are taken at tap time rather than
 * when the cell was bound. The editor reads the picks back through getImages and replaces them
 * through setData, which redraws every cell.
 */
package core.app.module.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrafen.internal.entity.Item;
import com.velvaria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the comment editor: one cell a picked item with a delete mark, then, while fewer
 * than the maximum are picked, an add cell. A tap on the add cell reports position -1 (the
 * editor's ADD_POSITION); a tap on a photo reports its index; a tap on a delete mark reports the
 * index to the delete listener.
 */
public class CommentPhotoAdapter extends RecyclerView.Adapter<CommentPhotoAdapter.PhotoHolder> {

    /**
     * Never a real index, so a listener can tell the add cell apart from a photo.
     */
    public static final int ADD_POSITION = -1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    private final Context context;
    private final int maxCount;
    /**
     * Owned by the adapter: filled only through setData and never handed out directly, since
     * getImages returns a copy.
     */
    private final List<Item> images = new ArrayList<Item>();
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;

    public CommentPhotoAdapter(Context context, List<Item> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        setData(images);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    public void setData(List<Item> data) {
        // Copying before the clear keeps the contents even when data is this very list; null
        // leaves only the add cell, when maxCount is above zero.
        List<Item> copy = data == null ? new ArrayList<Item>() : new ArrayList<Item>(data);
        images.clear();
        images.addAll(copy);
        notifyDataSetChanged();
    }

    public List<Item> getImages() {
        return new ArrayList<Item>(images);
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 9: 3 items give 4 cells, the last of them the add cell; 9 items
        // give 9 cells and no add cell.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        // Only index images.size() can be past the last item, and getItemCount allows it only
        // while below maxCount.
        final boolean addCell = position >= images.size();
        holder.delete.setVisibility(addCell ? View.GONE : View.VISIBLE);
        if (addCell) {
            // A recycled holder may still have a photo load running; clearing it stops that load
            // from later replacing the add icon.
            Glide.with(context).clear(holder.photo);
            holder.photo.setImageResource(R.drawable.shops_add_photo);
        } else {
            Glide.with(context).load(images.get(position).getContentUri()).into(holder.photo);
        }
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the index at tap time, which stays correct after
                    // earlier cells were removed without this one being rebound.
                    onItemClickListener.onItemClick(v, addCell ? ADD_POSITION : holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView delete;

        PhotoHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.comment_photo);
            delete = (TextView) itemView.findViewById(R.id.comment_photo_delete);
        }
    }
}
