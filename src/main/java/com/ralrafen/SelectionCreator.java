/*
 * A fluent builder returned by Matisse.choose: each setter writes into one SelectionSpec and
 * returns the same builder, so calls chain, and forResult or start then opens MatisseActivity. The
 * intent carries no extras, so the picker's settings travel only through the SelectionSpec object
 * obtained in the constructor. Setters may be called in any order, and a repeated setter keeps its
 * last value. The numeric limits are checked when they are set, not when the picker opens.
 */
package com.ralrafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velvaria.entity.invitation.XitieShapeBeanH5Respons;
import com.ralrafen.engine.ImageEngine;
import com.ralrafen.filter.Filter;
import com.ralrafen.internal.entity.CaptureStrategy;
import com.ralrafen.internal.entity.InvitationImageUploadBean;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/** Builds the picker's {@link SelectionSpec} and opens the picker. */
public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec selectionSpec;

    SelectionCreator(Matisse matisse, @NonNull Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        // Every choose() call builds a new creator that starts from what getCleanInstance()
        // returns, and the MIME types are set before any other setter can run.
        selectionSpec = SelectionSpec.getCleanInstance();
        selectionSpec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        selectionSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Zero or a negative value throws at once; for example, maxSelectable(0) fails and
        // maxSelectable(9) is stored.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        selectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(@NonNull Filter filter) {
        // The filter list is created on first use and then appended to, so two addFilter calls
        // keep both filters.
        if (selectionSpec.filters == null) {
            selectionSpec.filters = new ArrayList<>();
        }
        selectionSpec.filters.add(filter);
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        selectionSpec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        selectionSpec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        selectionSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        // Only a lower bound is checked; any count of 1 or more is stored.
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount cannot be less than 1");
        }
        selectionSpec.spanCount = spanCount;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        selectionSpec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        // The range is (0, 1]: 0.5 and 1.0 are stored, while 0 and 1.2 throw.
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        selectionSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        selectionSpec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator selectionMode(int mediaType) {
        selectionSpec.mediaType = mediaType;
        return this;
    }

    public SelectionCreator enableCrop(boolean enable) {
        selectionSpec.cropEnabled = enable;
        return this;
    }

    public SelectionCreator multiSelect(boolean multiSelect) {
        selectionSpec.multiSelect = multiSelect;
        return this;
    }

    public SelectionCreator shapeInfo(XitieShapeBeanH5Respons imageBean) {
        selectionSpec.imageBean = imageBean;
        return this;
    }

    public SelectionCreator uploadBean(InvitationImageUploadBean uploadBean) {
        selectionSpec.uploadBean = uploadBean;
        return this;
    }

    /**
     * The value goes to aspectRatioX unchecked, as cropHeight does to aspectRatioY; zero or a
     * negative value is stored as given.
     */
    public SelectionCreator cropWidth(float aspectRatioX) {
        selectionSpec.aspectRatioX = aspectRatioX;
        return this;
    }

    public SelectionCreator cropHeight(float aspectRatioY) {
        selectionSpec.aspectRatioY = aspectRatioY;
        return this;
    }

    public SelectionCreator trimExtras(Bundle extras) {
        selectionSpec.trimExtras = extras;
        return this;
    }

    public SelectionCreator cropSavePath(String path) {
        selectionSpec.cropSavePath = path;
        return this;
    }

    /** Opens the picker; its result comes back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        // A null activity, from a cleared reference or an unattached fragment, makes this a silent
        // no-op.
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = matisse.getFragment();
        // Starting from the fragment sends the result to the fragment's onActivityResult rather
        // than to the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Opens the picker without waiting for a result. */
    public void start() {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        // The fragment, if one was given, is not used here.
        activity.startActivity(new Intent(activity, MatisseActivity.class));
    }
}
