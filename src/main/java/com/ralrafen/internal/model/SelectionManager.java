/*
 * Keeps the picked items in a LinkedHashSet, so picking order gives the check numbers and a second
 * pick of an equal item (same id and uri) changes nothing. It also tracks a bit-flag collection
 * type: image 1, video 2, mixed 3. add only widens the type, while remove recomputes it from every
 * remaining item; clear and overwrite reset it. The items and type are saved under STATE_SELECTION
 * and STATE_COLLECTION_TYPE, and getDataWithBundle uses the same keys to hand the selection to
 * another screen. isAcceptable checks the count limit from SelectionSpec before running its
 * filters.
 */
package com.ralrafen.internal.model;

import android.content.Context;
import android.os.Bundle;

import com.velvaria.R;
import com.ralrafen.filter.Filter;
import com.ralrafen.internal.entity.IncapableCause;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The items picked so far, in the order picked, kept across re-creation. */
public class SelectionManager {
    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    /** Nothing picked yet. */
    public static final int COLLECTION_UNDEFINED = 0x00;
    public static final int COLLECTION_IMAGE = 0x01;
    public static final int COLLECTION_VIDEO = 0x01 << 1;
    /**
     * Equals 3, so either bit tested alone is still set for a mixed selection.
     */
    public static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;
    private final Context mContext;
    private Set<Item> mItems;
    private int mCollectionType = COLLECTION_UNDEFINED;

    public SelectionManager(Context context) {
        mContext = context;
    }

    /**
     * A null bundle starts empty. A saved bundle without the list also starts empty but keeps its
     * saved type.
     */
    public void onCreate(Bundle bundle) {
        if (bundle == null) {
            mItems = new LinkedHashSet<>();
        } else {
            List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
            mItems = saved == null ? new LinkedHashSet<Item>() : new LinkedHashSet<>(saved);
            // Falls back to undefined when the key is missing.
            mCollectionType = bundle.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Copied into an ArrayList because a Bundle stores parcelable lists only as ArrayList.
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items()));
        outState.putInt(STATE_COLLECTION_TYPE, mCollectionType);
    }

    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items()));
        bundle.putInt(STATE_COLLECTION_TYPE, mCollectionType);
        return bundle;
    }

    public boolean add(Item item) {
        boolean added = items().add(item);
        if (added) {
            if (mCollectionType == COLLECTION_UNDEFINED) {
                // An item that is neither image nor video, such as the camera tile, leaves the
                // type undefined. Picking an image and then a video goes 0, 1, 3.
                mCollectionType = item.isImage() ? COLLECTION_IMAGE : item.isVideo() ? COLLECTION_VIDEO : COLLECTION_UNDEFINED;
            } else if ((mCollectionType == COLLECTION_IMAGE && item.isVideo())
                    || (mCollectionType == COLLECTION_VIDEO && item.isImage())) {
                // Once mixed, further adds keep it mixed, since the flags only ever grow here.
                mCollectionType = COLLECTION_MIXED;
            }
        }
        return added;
    }

    public boolean remove(Item item) {
        boolean removed = items().remove(item);
        if (removed) {
            // Recomputed from all the remaining items. Removing the only video from a mixed
            // selection goes back to image.
            refineCollectionType();
        }
        return removed;
    }

    public void clear() {
        items().clear();
        // The type is reset together with the items, because refineCollectionType is not called
        // here.
        mCollectionType = COLLECTION_UNDEFINED;
    }

    /** Replaces the selection, as the preview screen returns it. */
    public void overwrite(ArrayList<Item> items, int collectionType) {
        // A fresh set replaces the old one, and the given list's order becomes the new picking
        // order.
        mItems = new LinkedHashSet<>();
        if (items != null) {
            mItems.addAll(items);
        }
        // An empty or null list always gives undefined, whatever type is passed in.
        mCollectionType = items == null || items.isEmpty() ? COLLECTION_UNDEFINED : collectionType;
    }

    public List<Item> asList() {
        return new ArrayList<>(items());
    }

    public boolean isSelected(Item item) {
        return items().contains(item);
    }

    public int count() {
        return items().size();
    }

    public boolean maxSelectableReached() {
        // Uses >= so that reaching the limit already counts as full. For example, with
        // maxSelectable 1, one pick is enough.
        return count() >= SelectionSpec.getInstance().maxSelectable;
    }

    /** 1-based place of the item in the selection, or 0 when it isn't picked. */
    public int checkedNumOf(Item item) {
        // Copies the set into a list to find the position, so each call costs time in proportion
        // to the selection size. For example, the third item picked returns 3.
        int index = new ArrayList<>(items()).indexOf(item);
        return index == -1 ? 0 : index + 1;
    }

    /** Null when the item may be added, else why not (the count is full, or a filter refuses it). */
    public IncapableCause isAcceptable(Item item) {
        // The count check runs before the filters, so no filter runs once the limit is reached.
        if (maxSelectableReached()) {
            return new IncapableCause(mContext.getString(R.string.picker_error_over_count,
                    SelectionSpec.getInstance().maxSelectable));
        }
        List<Filter> filters = SelectionSpec.getInstance().filters;
        if (filters != null) {
            // The first filter that returns a cause wins, and the remaining filters are not run.
            for (Filter filter : filters) {
                IncapableCause cause = filter.filter(mContext, item);
                if (cause != null) {
                    return cause;
                }
            }
        }
        return null;
    }

    /**
     * Created on demand, so the methods still work if onCreate has not run yet.
     */
    private Set<Item> items() {
        if (mItems == null) {
            mItems = new LinkedHashSet<>();
        }
        return mItems;
    }

    private void refineCollectionType() {
        boolean hasImage = false;
        boolean hasVideo = false;
        for (Item i : items()) {
            if (i.isImage()) {
                hasImage = true;
            }
            if (i.isVideo()) {
                hasVideo = true;
            }
        }
        mCollectionType = hasImage && hasVideo ? COLLECTION_MIXED
                : hasImage ? COLLECTION_IMAGE : hasVideo ? COLLECTION_VIDEO : COLLECTION_UNDEFINED;
    }
}
