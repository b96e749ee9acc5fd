package com.ralrafen.internal.entity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.velvaria.entity.invitation.XitiePageBean;
import com.velvaria.entity.invitation.XitieShapeBeanH5Respons;
import com.ralrafen.MimeType;
import com.ralrafen.engine.ImageEngine;
import com.ralrafen.engine.impl.GlideEngine;
import com.ralrafen.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The picker's settings for one run, written by {@link com.ralrafen.SelectionCreator} and read by
 * the picker screens. One shared instance.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public int maxSelectable;
    public List<Filter> filters;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int orientation;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    /** The fork's media type: 1 previews a picked video, 2 and 3 return the trimmed video as it is. */
    public int mediaType;
    /** After picking, go on to the crop (pictures) or trim (videos) screen. */
    public boolean cropEnabled;
    public boolean multiSelect;
    /** The H5 invitation shape the picked picture goes to (preview crop and upload). */
    public XitieShapeBeanH5Respons imageBean;
    /** The invitation slot the picked picture or video goes to. */
    public InvitationImageUploadBean uploadBean;
    public float aspectRatioX;
    public float aspectRatioY;
    /** Passed on to the video trim screen. */
    public Bundle trimExtras;
    public int trimSetting;
    public String cropSavePath;
    public String cropDirectory;
    public List<Item> preselectedItems;
    /** The shapes and pages of a batch crop. */
    public ArrayList<XitieShapeBeanH5Respons> imageList;
    public ArrayList<XitiePageBean> pageList;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    private void reset() {
        mimeTypeSet = null;
        countable = false;
        maxSelectable = 1;
        filters = null;
        capture = false;
        captureStrategy = null;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        spanCount = 3;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        imageEngine = new GlideEngine();
        mediaType = 0;
        cropEnabled = false;
        multiSelect = false;
        imageBean = null;
        uploadBean = null;
        aspectRatioX = 0;
        aspectRatioY = 0;
        trimExtras = null;
        trimSetting = 0;
        cropSavePath = null;
        cropDirectory = null;
        preselectedItems = null;
        imageList = null;
        pageList = null;
    }

    /** Fills what the caller left unset, so a screen opened without a creator still works. */
    public void initialize() {
        if (mimeTypeSet == null) {
            mimeTypeSet = MimeType.ofImage();
        }
        if (imageEngine == null) {
            imageEngine = new GlideEngine();
        }
        if (spanCount < 1) {
            spanCount = 3;
        }
        if (maxSelectable < 1) {
            maxSelectable = 1;
        }
        if (thumbnailScale <= 0f || thumbnailScale > 1f) {
            thumbnailScale = 0.5f;
        }
    }

    public boolean isSingleMode() {
        return !countable && maxSelectable == 1;
    }

    public boolean onlyShowImages() {
        return mimeTypeSet != null && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return mimeTypeSet != null && MimeType.ofVideo().containsAll(mimeTypeSet);
    }

    /** A picture for an invitation slot: cropped with the crop screen. */
    public boolean isImageMode() {
        return !isPreviewMode() && onlyShowImages();
    }

    /** A video: trimmed with the trim screen. */
    public boolean isVideoMode() {
        return onlyShowVideos();
    }

    /** A picture for an H5 shape: cropped and uploaded on the overlay crop screen. */
    public boolean isPreviewMode() {
        return imageBean != null;
    }

    private static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
