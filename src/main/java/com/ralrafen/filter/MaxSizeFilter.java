/*
 * Rejects picked images that are too small in pixels or too large in bytes, returning a cause
 * whose message can be shown to the user.
 */
package com.ralrafen.filter;

import android.content.Context;

import com.velvaria.R;
import com.ralrafen.MimeType;
import com.ralrafen.internal.entity.IncapableCause;
import com.ralrafen.internal.entity.Item;

import java.util.Set;

/**
 * Pictures must be at least minWidth x minHeight pixels (when the media store knows the size) and
 * at most maxSize bytes.
 */
public class MaxSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public MaxSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Videos and other non-image types pass without checks.
        if (!needFiltering(item)) {
            return null;
        }
        // A width or height of 0 means the size is unknown, so this check is skipped; with a
        // 300x300 minimum, a 200x400 item fails.
        if (item.width > 0 && item.height > 0 && (item.width < minWidth || item.height < minHeight)) {
            return new IncapableCause(context.getString(R.string.picker_error_min_size, minWidth, minHeight));
        }
        if (item.size > maxSize) {
            // Megabytes come from integer division: 5,242,880 bytes gives 5, and 1,500,000 gives
            // 1.
            return new IncapableCause(context.getString(R.string.picker_error_max_size, maxSize / 1024 / 1024));
        }
        return null;
    }
}
