/*
 * Wraps a modal ListPopupWindow that lists albums from a CursorAdapter and opens when the
 * album-name TextView is tapped. Both a user tap and setSelection move the adapter's cursor to the
 * chosen row and write that album's name into the text. setAdapter and setSelectedTextView must be
 * called before a selection is made, since onItemSelected uses both without null checks.
 */
package com.ralrafen.internal.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrafen.internal.entity.Album;

/**
 * The album list that drops down under the title bar from the album-name text. Picking an album
 * shows its name in that text and tells the listener.
 */
public class AlbumCollection {
    /**
     * With more than six albums the popup is capped at six rows and scrolls; for example 10 albums
     * give 6 × item height, and 4 albums wrap their content.
     */
    private static final int MAX_SHOWN_COUNT = 6;
    private CursorAdapter mAdapter;
    private TextView mSelected;
    private final ListPopupWindow mListPopupWindow;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;

    public AlbumCollection(@NonNull Context context) {
        mListPopupWindow = new ListPopupWindow(context);
        // As a modal popup it takes touches until it is dismissed.
        mListPopupWindow.setModal(true);
        mListPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        // The name text is updated before the external listener runs, so the listener sees it
        // already changed.
        mListPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            onItemSelected(parent.getContext(), position);
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /** Selects an album from code; the listener is not told. */
    public void setSelection(Context context, int position) {
        // This only marks the row in the list; the popup is not shown.
        mListPopupWindow.setSelection(position);
        onItemSelected(context, position);
    }

    private void onItemSelected(Context context, int position) {
        // The popup is dismissed even when the position cannot be read.
        mListPopupWindow.dismiss();
        Cursor cursor = mAdapter.getCursor();
        // An invalid position or a missing cursor leaves the shown name unchanged.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        Album album = Album.valueOf(cursor);
        mSelected.setText(album.getDisplayName(context));
        mSelected.setVisibility(View.VISIBLE);
    }

    public void setAdapter(CursorAdapter adapter) {
        mListPopupWindow.setAdapter(adapter);
        mAdapter = adapter;
    }

    public void setSelectedTextView(TextView textView) {
        mSelected = textView;
        mSelected.setOnClickListener(v -> {
            int itemHeight = v.getResources().getDimensionPixelSize(com.velvaria.R.dimen.picker_album_item_height);
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            // The height is set again on each open because the album count can change between
            // taps.
            mListPopupWindow.setHeight(count > MAX_SHOWN_COUNT ? itemHeight * MAX_SHOWN_COUNT : ListPopupWindow.WRAP_CONTENT);
            mListPopupWindow.show();
        });
    }

    public void setPopupAnchorView(View view) {
        mListPopupWindow.setAnchorView(view);
    }
}
