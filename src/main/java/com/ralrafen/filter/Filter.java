package com.ralrafen.filter;

import android.content.Context;

import com.ralrafen.MimeType;
import com.ralrafen.internal.entity.IncapableCause;
import com.ralrafen.internal.entity.Item;

import java.util.Set;

/** A rule an item must pass before it can be selected. */
public abstract class Filter {
    /** The types this filter applies to; other items pass unchecked. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item passes, else the reason it can't be selected. */
    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
