/*
 * Shows a cursor of media items in a grid and lets the user fill a fixed set of numbered slots
 * with picks. selectedPicMap is shared with the caller and holds one entry per slot; a null value
 * marks a free slot, so the map's size is the maximum number of picks. Binding marks a cell as
 * checked, with its slot number, if its item is in the map. A tap either fills the first free slot
 * or frees the slot shown on the checkbox, then recounts the slots and reports the map to the
 * listener.
 */
package app.picker.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvaria.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.util.AppCache;
import app.core.util.StringUtils;
import app.util.VerifyCodeTimer;

import com.ralrafen.internal.ui.adapter.RecyclerViewCursorAdapter;
import com.ralrafen.internal.entity.Item;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PicGridAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Keys are slot indexes starting at 0; the checkbox shows the key plus one.
     */
    private LinkedHashMap<Integer, Item> selectedPicMap;
    private int selectedCount = 0;
    private OnItemCheckListener checkListener;
    /**
     * One third of the screen width, used for every cell.
     */
    private int itemWidth = AppCache.getScreenWidth() / 3;
    /**
     * Starts square, then is overwritten on every bind with the aspect-scaled height of the item
     * just bound.
     */
    private int itemHeight = itemWidth;

    public PicGridAdapter(Context context, LinkedHashMap<Integer, Item> selectedPicMap, OnItemCheckListener checkListener) {
        super(null);
        this.context = context;
        this.selectedPicMap = selectedPicMap;
        this.checkListener = checkListener;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof MediaViewHolder) {
            final MediaViewHolder mediaHolder = (MediaViewHolder) holder;
            final Item item = Item.valueOf(cursor);
            // Keeps the image's aspect ratio with integer math. For example, a 600x800 image in a
            // 360-wide cell gives a height of 480. An unknown width of 0 gives a square cell.
            itemHeight = item.getWidth() > 0 ? itemWidth * item.getHeight() / item.getWidth() : itemWidth;
            ViewGroup.LayoutParams rootLp = mediaHolder.rootLayout.getLayoutParams();
            rootLp.width = itemWidth;
            rootLp.height = itemHeight;
            mediaHolder.rootLayout.setLayoutParams(rootLp);
            int width = itemWidth;
            int height = itemHeight;
            // Limits the size Glide decodes to. For example, a 360x480 cell loads at 200 wide and
            // 200*480/360 = 266 high, while the cell itself stays at 360x480.
            if (width > 200 || height > 200) {
                width = 200;
                height = 200 * height / itemWidth;
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.holder_mj_normal)
                    .override(width, height);
            Glide.with(context)
                    .load(item.getContentUri())
                    .apply(options.centerCrop())
                    .into(mediaHolder.imageView);

            // Reset first because views are recycled; the loop then restores the mark if this
            // item's id sits in any slot.
            mediaHolder.checkBox.setChecked(false);
            mediaHolder.checkBox.setText("");
            for (Map.Entry<Integer, Item> entry : selectedPicMap.entrySet()) {
                Item selectedItem = entry.getValue();
                if (selectedItem != null && selectedItem.id == item.id) {
                    mediaHolder.checkBox.setChecked(true);
                    mediaHolder.checkBox.setText((entry.getKey() + 1) + "");
                }
            }
            // The listener captures this bind's holder and item, so each rebind replaces it with
            // the new row's.
            mediaHolder.rootLayout.setOnClickListener((view) -> {
                onCheckClicked(mediaHolder, item, view);
            });
        }
    }

    private void onCheckClicked(MediaViewHolder mediaHolder, Item item, View view) {
        // For an unchecked cell, if every slot is already filled, a toast asks the user to press
        // the confirm button and nothing changes. Otherwise the item goes into the first null slot
        // in the map's insertion order.
        if (!mediaHolder.checkBox.isChecked()) {
            if (selectedCount >= selectedPicMap.size()) {
                VerifyCodeTimer.showToast("请点击'确定'按钮", 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Iterator<Map.Entry<Integer, Item>> iter = selectedPicMap.entrySet().iterator();
            Map.Entry<Integer, Item> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                if (entry.getValue() == null) {
                    entry.setValue(item);
                    mediaHolder.checkBox.setText((entry.getKey() + 1) + "");
                    mediaHolder.checkBox.setChecked(true);
                    break;
                }
            }
        } else if (mediaHolder.checkBox.getText() != null && StringUtils.isNumeric(mediaHolder.checkBox.getText().toString())) {
            int selectedIndex = Integer.parseInt(mediaHolder.checkBox.getText().toString()) - 1;
            Iterator<Map.Entry<Integer, Item>> iter = selectedPicMap.entrySet().iterator();
            Map.Entry<Integer, Item> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                if (entry.getKey() == selectedIndex && entry.getValue() != null) {
                    entry.setValue(null);
                    mediaHolder.checkBox.setText("");
                    mediaHolder.checkBox.setChecked(false);
                    break;
                }
            }
        }
        // The count is rebuilt from the map on every tap instead of being adjusted, so it matches
        // the non-null slots before the listener runs.
        selectedCount = 0;
        for (Map.Entry<Integer, Item> entry : selectedPicMap.entrySet()) {
            if (entry.getValue() != null) {
                selectedCount++;
            }
        }
        checkListener.onSelectionChanged(selectedPicMap, selectedCount);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.xitie_pic_staggered_item, parent, false);
        return new MediaViewHolder(root);
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        // Every cell uses the single MediaViewHolder layout.
        return 0;
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private RadioButton checkBox;
        private FrameLayout rootLayout;

        public MediaViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.flRoot);
            imageView = itemView.findViewById(R.id.image_view);
            checkBox = itemView.findViewById(R.id.rbPic);
        }
    }

    /**
     * Receives the shared slot map itself, together with the number of filled slots.
     */
    public interface OnItemCheckListener {
        void onSelectionChanged(LinkedHashMap<Integer, Item> selectedPicMap, int selectedCount);
    }
}
