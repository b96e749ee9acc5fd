/*
 * Adapts a database cursor to RecyclerView by moving the cursor to the requested position before
 * each bind, view-type lookup or id lookup. Subclasses only read the already-positioned row. The
 * cursor must contain the MediaStore _ID column, which supplies stable item ids. A null or closed
 * cursor counts as no data for the item count but throws when binding or looking up ids.
 */
package com.ralrafen.internal.ui.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter over a cursor; rows are bound at the cursor's position. */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor mCursor;
    private int mRowIDColumn;

    protected RecyclerViewCursorAdapter(Cursor c) {
        // Stable ids come from the row _ID column read in getItemId, which lets RecyclerView keep
        // views across a notifyDataSetChanged.
        setHasStableIds(true);
        // When c is null this returns at once because mCursor is also null, so mRowIDColumn keeps
        // its default of 0.
        swapCursor(c);
    }

    protected abstract void bindViewHolder(VH holder, Cursor cursor);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // RecyclerView only binds positions below getItemCount, which is 0 for an invalid cursor,
        // so reaching this means the cursor was closed or swapped without a notify.
        if (!isDataValid(mCursor)) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to bind view holder");
        }
        bindViewHolder(holder, mCursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get item view type.");
        }
        return getItemViewType(position, mCursor);
    }

    @Override
    public int getItemCount() {
        // A closed cursor reports zero rows instead of throwing.
        return isDataValid(mCursor) ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid(mCursor)) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get an item id");
        }
        // The _ID column index is looked up once in swapCursor and reused here.
        return mCursor.getLong(mRowIDColumn);
    }

    public void swapCursor(Cursor newCursor) {
        // Passing the same cursor again is a no-op and does not trigger a refresh.
        if (newCursor == mCursor) {
            return;
        }
        if (newCursor != null) {
            mCursor = newCursor;
            // getColumnIndexOrThrow rejects a cursor without _ID before any refresh is posted.
            mRowIDColumn = mCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            notifyDataSetChanged();
        } else {
            // The removal count is read while the old cursor is still set, because getItemCount
            // would report 0 after it is cleared. The old cursor is not closed by this method.
            notifyItemRangeRemoved(0, getItemCount());
            mCursor = null;
            mRowIDColumn = -1;
        }
    }

    public Cursor getCursor() {
        return mCursor;
    }

    private boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }
}
