/*
 * Binds each row of an album cursor to a list item that shows the album's display name, its media
 * count and a cover thumbnail. newView only inflates the row layout. bindView reads the row the
 * cursor is currently on as an Album and fills the views, so it relies on CursorAdapter having
 * already positioned the cursor. Cover loading goes through the shared SelectionSpec image engine.
 */
package app.picker.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;

import com.ralrafen.engine.impl.GlideEngine;
import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.SelectionSpec;

public class AlbumCursorAdapter extends CursorAdapter {
    /**
     * Loaded once per adapter and reused as the placeholder for every cover.
     */
    private final Drawable placeholderDrawable;

    public AlbumCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);

        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_mj_normal);
    }

    public AlbumCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_mj_normal);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.xitie_album_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Album.valueOf reads whichever row the cursor currently points at.
        Album album = Album.valueOf(cursor);

        TextView name = view.findViewById(R.id.album_name);
        name.setText(album.getDisplayName(context));

        TextView count = view.findViewById(R.id.album_media_count);
        count.setText(String.valueOf(album.getCount()));

        // If the shared SelectionSpec has no engine, a GlideEngine is created so covers can
        // still load. It then stays set for every later user of SelectionSpec.
        if (SelectionSpec.getInstance().imageEngine == null) {
            SelectionSpec.getInstance().imageEngine = new GlideEngine();
        }
        // Every cover is requested at the media grid cell size, whatever the size of the row's
        // image view.
        SelectionSpec.getInstance().imageEngine.loadThumbnail(context, context.getResources().getDimensionPixelSize(R.dimen.media_grid_size),
                placeholderDrawable, (ImageView) view.findViewById(R.id.album_cover), album.getCover());
    }
}
