/*
 * Binds each row of an album's media cursor to a grid tile and turns check-box taps into
 * SelectionManager changes. The base class positions the cursor, and each row is read as an Item
 * whose capture flag picks the tile type. Taps are checked against isAcceptable before adding, and
 * the listeners registered from outside hear about selection changes, thumbnail clicks, picked
 * videos and camera taps. Thumbnail size is worked out once from the grid's span count and then
 * cached.
 */
package com.ralrafen.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.IncapableCause;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.model.SelectionManager;

/**
 * The grid of one album: the camera tile first when capture is on, then the pictures and videos.
 * A tap on a tile's check box picks or unpicks it (up to maxSelectable); a tap on the picture
 * reports the click.
 */
public class AlbumMediaAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {
    /**
     * These must match getItemViewType, which maps capture rows to 0x01 and every other row to
     * 0x02.
     */
    private static final int VIEW_TYPE_CAPTURE = 0x01;
    private static final int VIEW_TYPE_MEDIA = 0x02;
    private final SelectionManager mSelectionManager;
    private final Drawable mPlaceholder;
    private final SelectionSpec mSelectionSpec;
    private final RecyclerView mRecyclerView;
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;
    private OnPhotoCapture mOnPhotoCapture;
    /**
     * Zero means the size has not been worked out yet; getImageResize fills it on first use.
     */
    private int mImageResize;

    public AlbumMediaAdapter(Context context, SelectionManager selectionManager, RecyclerView recyclerView) {
        // The adapter starts with no cursor and shows zero rows until swapCursor supplies one.
        super(null);
        mSelectionSpec = SelectionSpec.getInstance();
        mSelectionManager = selectionManager;
        mPlaceholder = new ColorDrawable(context.getResources().getColor(R.color.picker_thumbnail_placeholder));
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The camera tile has no binding data, so its click listener is attached once here and not
        // in bindViewHolder.
        if (viewType == VIEW_TYPE_CAPTURE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_photo_capture_item, parent, false);
            CaptureViewHolder holder = new CaptureViewHolder(v);
            holder.itemView.setOnClickListener(view -> {
                if (mOnPhotoCapture != null) {
                    mOnPhotoCapture.capture();
                }
            });
            return holder;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_media_grid_item, parent, false);
        return new MediaViewHolder(v);
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, Cursor cursor) {
        // Capture rows get a CaptureViewHolder and need no per-row binding.
        if (!(holder instanceof MediaViewHolder)) {
            return;
        }
        final MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        // The base class has already moved the cursor to this holder's position, so valueOf reads
        // the right row.
        final Item item = Item.valueOf(cursor);
        Context context = mediaHolder.itemView.getContext();
        mSelectionSpec.imageEngine.loadThumbnail(context, getImageResize(context), mPlaceholder,
                mediaHolder.thumbnail, item.getContentUri());
        if (item.isVideo()) {
            mediaHolder.duration.setVisibility(View.VISIBLE);
            // The duration is in milliseconds and formatElapsedTime takes seconds, for example
            // 75000 ms becomes 75 and shows as 01:15.
            mediaHolder.duration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
        } else {
            mediaHolder.duration.setVisibility(View.GONE);
        }
        setCheckStatus(item, mediaHolder);
        mediaHolder.thumbnail.setOnClickListener(v -> {
            if (mOnMediaClickListener != null) {
                // No album is known at this level, so null is passed; the position is read at
                // click time so it stays correct after the list shifts.
                mOnMediaClickListener.onMediaClick(null, item, mediaHolder.getAdapterPosition());
            }
        });
        mediaHolder.checkView.setOnClickListener(v -> onCheckClicked(item, mediaHolder));
    }

    private void setCheckStatus(Item item, MediaViewHolder holder) {
        // In countable mode the tile shows its pick number, and zero means unpicked so the text is
        // blank. Otherwise only the selected state is shown.
        if (mSelectionSpec.countable) {
            int checkedNum = mSelectionManager.checkedNumOf(item);
            holder.checkView.setSelected(checkedNum > 0);
            holder.checkView.setText(checkedNum > 0 ? String.valueOf(checkedNum) : "");
        } else {
            holder.checkView.setSelected(mSelectionManager.isSelected(item));
            holder.checkView.setText("");
        }
    }

    /**
     * Unpicking always goes through. Picking first asks isAcceptable, and a non-null cause is
     * shown to the user and the item is not added.
     */
    private void onCheckClicked(Item item, MediaViewHolder holder) {
        Context context = holder.itemView.getContext();
        if (mSelectionManager.isSelected(item)) {
            mSelectionManager.remove(item);
            notifyCheckStateChanged();
            return;
        }
        IncapableCause cause = mSelectionManager.isAcceptable(item);
        if (cause != null) {
            IncapableCause.handleCause(context, cause);
            return;
        }
        mSelectionManager.add(item);
        notifyCheckStateChanged();
        // The video callback fires only after a successful add, never on unpick or refusal.
        if (item.isVideo() && mOnMediaClickListener != null) {
            mOnMediaClickListener.onVideoChoose(null, item, holder.getAdapterPosition());
        }
    }

    private void notifyCheckStateChanged() {
        // A full refresh makes every visible tile re-read its check state, not just the tapped
        // one.
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        // The type depends only on the row's capture flag, so the camera tile can sit at any
        // cursor position the query puts it at.
        return Item.valueOf(cursor).isCapture() ? VIEW_TYPE_CAPTURE : VIEW_TYPE_MEDIA;
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    public void registerOnPhotoCapture(OnPhotoCapture onPhotoCapture) {
        mOnPhotoCapture = onPhotoCapture;
    }

    /**
     * Callers use this after changing the selection elsewhere so the tiles redraw their check
     * marks.
     */
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    /**
     * The span count comes from the GridLayoutManager if there is one, and from the spec
     * otherwise. For example a 1080 px screen with 4 columns and 4 px spacing gives 1080 - 12 =
     * 1068, then integer 1068 / 4 = 267, and a scale of 0.5 gives 133. The result is never below 1
     * and is not recomputed when the layout changes.
     */
    private int getImageResize(Context context) {
        if (mImageResize == 0) {
            RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
            int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : mSelectionSpec.spanCount;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int availableWidth = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.picker_media_grid_spacing) * (spanCount - 1);
            mImageResize = (int) (availableWidth / spanCount * mSelectionSpec.thumbnailScale);
            if (mImageResize < 1) {
                mImageResize = 1;
            }
        }
        return mImageResize;
    }

    public interface CheckStateListener {
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);

        void onVideoChoose(Album album, Item item, int adapterPosition);
    }

    public interface OnPhotoCapture {
        void capture();
    }

    private static class MediaViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final TextView checkView;
        private final TextView duration;

        MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.media_thumbnail);
            checkView = itemView.findViewById(R.id.check_view);
            duration = itemView.findViewById(R.id.video_duration);
        }
    }

    private static class CaptureViewHolder extends RecyclerView.ViewHolder {
        CaptureViewHolder(View itemView) {
            super(itemView);
        }
    }
}
