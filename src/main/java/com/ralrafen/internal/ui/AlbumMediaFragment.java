/*
 * Shows one album's media in a RecyclerView grid fed by AlbumMediaLoader through this fragment's
 * own LoaderManager. The host activity must implement SelectionProvider, which supplies the
 * SelectionManager the adapter reads and changes. If the activity also implements the check-state,
 * click or capture interfaces, the adapter's events reach it through this fragment. newInstance
 * puts the album in the arguments. onViewCreated builds the grid and adapter before starting the
 * loader, whose cursor is swapped into the adapter when it finishes and cleared when it resets.
 */
package com.ralrafen.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.loader.AlbumMediaLoader;
import com.ralrafen.internal.model.SelectionManager;
import com.ralrafen.internal.ui.adapter.AlbumMediaAdapter;

/** The grid of one album's media, loaded from the media store; picks go to the activity's manager. */
public class AlbumMediaFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener {
    public static final String EXTRA_ALBUM = "extra_album";
    /**
     * Scoped to this fragment's LoaderManager, apart from the activity-level loader that
     * MediaPresenter starts.
     */
    private static final int LOADER_ID = 2;
    private RecyclerView mRecyclerView;
    private AlbumMediaAdapter mAdapter;
    private SelectionProvider mSelectionProvider;
    private AlbumMediaAdapter.CheckStateListener mCheckStateListener;
    private AlbumMediaAdapter.OnMediaClickListener mOnMediaClickListener;
    private Album mAlbum;

    public static AlbumMediaFragment newInstance(Album album) {
        AlbumMediaFragment fragment = new AlbumMediaFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time instead of later, when the adapter asks for the selection manager.
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        mSelectionProvider = (SelectionProvider) context;
        // These two listeners are optional, and the forwarding methods below check them for null.
        if (context instanceof AlbumMediaAdapter.CheckStateListener) {
            mCheckStateListener = (AlbumMediaAdapter.CheckStateListener) context;
        }
        if (context instanceof AlbumMediaAdapter.OnMediaClickListener) {
            mOnMediaClickListener = (AlbumMediaAdapter.OnMediaClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picker_fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        // The album has to be in the arguments, and newInstance is what puts it there.
        mAlbum = getArguments().getParcelable(EXTRA_ALBUM);
        SelectionSpec spec = SelectionSpec.getInstance();
        int spanCount = spec.spanCount;
        // A positive expected size overrides spanCount with the rounded screen width divided by
        // it. For example, 1080 px with 360 gives 3, and 1080 with 250 gives 4. When the size is
        // wider than the screen, the rounding gives 0, and the max lifts it to 1.
        if (spec.gridExpectedSize > 0) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            spanCount = Math.max(1, Math.round(screenWidth / (float) spec.gridExpectedSize));
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // The adapter shares the activity's selection manager, so marks made here are visible to
        // every screen that uses it.
        mAdapter = new AlbumMediaAdapter(getContext(), mSelectionProvider.provideSelectionManager(), mRecyclerView);
        mAdapter.registerCheckStateListener(this);
        mAdapter.registerOnMediaClickListener(this);
        // The capture listener comes straight from the activity. Without it, nothing is registered
        // for the camera tile.
        if (getActivity() instanceof AlbumMediaAdapter.OnPhotoCapture) {
            mAdapter.registerOnPhotoCapture((AlbumMediaAdapter.OnPhotoCapture) getActivity());
        }
        mRecyclerView.setAdapter(mAdapter);
        // Runs after the adapter is set, because a loader that already has data may call
        // onLoadFinished at once, and that method uses mAdapter.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader itself limits the camera tile to the "all" album.
        return AlbumMediaLoader.newInstance(getContext(), mAlbum, SelectionSpec.getInstance().capture);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Clears the adapter's cursor, because after a reset the loader's cursor may no longer be
        // used.
        mAdapter.swapCursor(null);
    }

    /** Redraws the check marks after the selection changed elsewhere (the preview). */
    public void refreshMediaGrid() {
        // Guarded because this can be called before onViewCreated has created the adapter.
        if (mAdapter != null) {
            mAdapter.refreshSelection();
        }
    }

    @Override
    public void onUpdate() {
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        if (mOnMediaClickListener != null) {
            // Forwards this fragment's own album, not the album argument from the adapter.
            mOnMediaClickListener.onMediaClick(mAlbum, item, adapterPosition);
        }
    }

    @Override
    public void onVideoChoose(Album album, Item item, int adapterPosition) {
        if (mOnMediaClickListener != null) {
            // Also forwards this fragment's own album in place of the album argument.
            mOnMediaClickListener.onVideoChoose(mAlbum, item, adapterPosition);
        }
    }

    public interface SelectionProvider {
        SelectionManager provideSelectionManager();
    }
}
