/*
 * Connects an activity's LoaderManager to AlbumLoader and hands the album cursor to an
 * AlbumCallbacks. onCreate must run before loadAlbums because it sets the loader manager and
 * callbacks. onDestroy destroys the loader and drops the callbacks. The activity is held weakly,
 * and callbacks are skipped once it has been collected. The chosen album index is only stored,
 * saved and restored here.
 */
package com.ralrafen.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.ralrafen.internal.loader.AlbumLoader;

import java.lang.ref.WeakReference;

/**
 * Loads the album list with a {@link LoaderManager} and keeps the index of the album chosen in
 * it across re-creation.
 */
public class MediaPresenter implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 1;
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";
    private WeakReference<Context> mContext;
    private LoaderManager mLoaderManager;
    private AlbumCallbacks mCallbacks;
    private int mCurrentSelection;
    /**
     * Set to false when the loader is created and to true on its first result, so later deliveries
     * to this presenter do not reach the callbacks again.
     */
    private boolean mLoadFinished;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The context is passed on as it is, even if it has already been cleared.
        Context context = mContext.get();
        mLoadFinished = false;
        return AlbumLoader.newInstance(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        // When initLoader finds a loader that already has data, LoaderManager delivers that data
        // again. This flag keeps it from reaching onAlbumLoad a second time.
        if (!mLoadFinished) {
            mLoadFinished = true;
            mCallbacks.onAlbumLoad(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        mCallbacks.onAlbumReset();
    }

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = new WeakReference<Context>(activity);
        mLoaderManager = LoaderManager.getInstance(activity);
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // getInt returns 0 when the key is missing, so the first album is chosen by default.
        mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection);
    }

    public void onDestroy() {
        if (mLoaderManager != null) {
            // Guarded because onDestroy may run without an earlier onCreate.
            mLoaderManager.destroyLoader(LOADER_ID);
        }
        mCallbacks = null;
    }

    public void loadAlbums() {
        // Uses id 1 in the activity's LoaderManager. If a loader with this id already exists, it
        // is reused and not rebuilt.
        mLoaderManager.initLoader(LOADER_ID, null, this);
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
