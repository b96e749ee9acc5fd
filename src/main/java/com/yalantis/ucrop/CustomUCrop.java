package com.yalantis.ucrop;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvaria.entity.invitation.XitieShapeBeanH5Respons;
import com.velvaria.entity.invitition.InstItemsDetailBean;

import app.invitation.image.model.ImageBean;

public class CustomUCrop  {

    private static final String EXTRA_PREFIX = "com.velvaria";
    public static final String EXTRA_INVITATION_IMAGE=EXTRA_PREFIX+".InvitationImage";
    public static final String EXTRA_INVITATION_IMAGEH5=EXTRA_PREFIX+".InvitationImageH5";
    public static final String EXTRA_IMAGELIST=EXTRA_PREFIX+".imageList";
    public static final String EXTRA_IMAGELIST2=EXTRA_PREFIX+".imageList2";
    public static final String EXTRA_INVITATION_UPLOADIMAGE_RESPONSE=EXTRA_PREFIX+".InvitationUploadImageResponse";

    private Intent mCropIntent;
    private Bundle mCropOptionsBundle;

    /**
     * This method creates new Intent builder and sets both source and destination image URIs.
     *
     * @param source      Uri for image to crop
     * @param destination Uri for saving the cropped image
     */
    public static CustomUCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new CustomUCrop(source, destination);
    }

    @Nullable
    public static Throwable getError(@NonNull Intent result) {
        return (Throwable) result.getSerializableExtra("com.velvaria.Error");
    }

    public static ImageBean getImageBean(@NonNull Intent intent) {
        return (ImageBean) intent.getSerializableExtra(EXTRA_INVITATION_IMAGE);
    }

    public static InstItemsDetailBean getInstItemsDetailBean(@NonNull Intent intent) {
        return (InstItemsDetailBean) intent.getSerializableExtra(EXTRA_INVITATION_UPLOADIMAGE_RESPONSE);
    }

    private CustomUCrop(@NonNull Uri source, @NonNull Uri destination) {
        mCropIntent = new Intent();
        mCropOptionsBundle = new Bundle();
        mCropOptionsBundle.putParcelable("com.velvaria.InputUri", source);
        mCropOptionsBundle.putParcelable("com.velvaria.OutputUri", destination);
    }

    /**
     * Set an aspect ratio for crop bounds.
     *
     * @param x aspect ratio X
     * @param y aspect ratio Y
     */
    public CustomUCrop withAspectRatio(float x, float y) {
        mCropOptionsBundle.putFloat("com.velvaria.AspectRatioX", x);
        mCropOptionsBundle.putFloat("com.velvaria.AspectRatioY", y);
        return this;
    }

    /**
     * Set an aspect ratio for crop bounds that is equal to the ratio of the source image
     */
    public CustomUCrop useSourceImageAspectRatio() {
        // Zero for both axes is the marker for using the source image's own ratio.
        mCropOptionsBundle.putFloat("com.velvaria.AspectRatioX", 0);
        mCropOptionsBundle.putFloat("com.velvaria.AspectRatioY", 0);
        return this;
    }

    /**
     * Set maximum size for result cropped image.
     *
     * @param width  max cropped image width
     * @param height max cropped image height
     */
    public CustomUCrop withMaxResultSize(@IntRange(from = 10) int width, @IntRange(from = 10) int height) {
        // Values below 10 are raised to 10 rather than rejected; for example 0 x 500 is stored as
        // 10 x 500.
        if (width < 10) {
            width = 10;
        }
        if (height < 10) {
            height = 10;
        }
        mCropOptionsBundle.putInt("com.velvaria.MaxSizeX", width);
        mCropOptionsBundle.putInt("com.velvaria.MaxSizeY", height);
        return this;
    }

    public CustomUCrop withOptions(@NonNull UCrop.Options options) {
        // Keys in the options bundle overwrite any already set here, so options passed after
        // withAspectRatio or withMaxResultSize take precedence, and vice versa.
        mCropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(@NonNull Context context) {
        // The same Intent object is returned on every call, so calling this and then
        // getIntentUCropOverlay retargets the Intent already handed out; extras are merged, with
        // later values winning on equal keys.
        mCropIntent.setClass(context, UCropActivity.class);
        mCropIntent.putExtras(mCropOptionsBundle);
        return mCropIntent;
    }

    public Intent getIntentUCropOverlay(@NonNull Context context) {
        mCropIntent.setClass(context, UCropOverlayActivity.class);
        mCropIntent.putExtras(mCropOptionsBundle);
        return mCropIntent;
    }

    public UCropFragment getFragment() {
        return UCropFragment.newInstance(mCropOptionsBundle);
    }

    public UCropFragment getFragment(Bundle bundle) {
        // Replaces the whole options bundle, so the source and destination URIs and any options
        // set earlier are dropped unless the given bundle carries them; later builder calls write
        // into this new bundle.
        mCropOptionsBundle = bundle;
        return getFragment();
    }

    public void start(@NonNull Activity activity) {
        // 69 is the default request code, so onActivityResult must match 69 unless a code is
        // passed in.
        start(activity, 69);
    }
    public void startUCropOverlay(@NonNull Activity activity) {
        startUCropOverlay(activity, 69);
    }




    /**
     * Send the crop Intent from an Activity
     *
     * @param activity    Activity to receive result
     * @param requestCode requestCode for result
     */
    public void start(@NonNull Activity activity, int requestCode) {
        Intent intent = getIntent(activity);
        activity.startActivityForResult(intent, requestCode);
    }
    public void startUCropOverlay(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(getIntentUCropOverlay(activity), requestCode);
    }

    public void start(@NonNull Context context, @NonNull Fragment fragment) {
        start(context, fragment, 69);
    }

    /**
     * Send the crop Intent from a Fragment
     *
     * @param context     Context to launch Intent
     * @param fragment    Fragment to receive result
     * @param requestCode requestCode for result
     */
    public void start(@NonNull Context context, @NonNull Fragment fragment, int requestCode) {
        // The result is delivered to the fragment's onActivityResult, not to the hosting
        // activity's.
        fragment.startActivityForResult(getIntent(context), requestCode);
    }


    public static int getOutputImageWidth(@NonNull Intent intent) {
        // Returns -1 when the result carries no width.
        return intent.getIntExtra("com.velvaria.ImageWidth", -1);
    }

    public static int getOutputImageHeight(@NonNull Intent intent) {
        return intent.getIntExtra("com.velvaria.ImageHeight", -1);
    }

    /**
     * Method for reading Uri from extras only
     *
     * @param intent Uri receiving Intent
     * @return Uri for saved image file (if set)
     */
    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra("com.velvaria.OutputUri");
    }

    public static float getOutputCropAspectRatio(@NonNull Intent intent) {
        // Returns 0 when no ratio was set.
        return intent.getFloatExtra("com.velvaria.CropAspectRatio", 0);
    }

    public CustomUCrop withImageBean(XitieShapeBeanH5Respons xitieShapeBeanH5Respons) {
        // Stored under the H5 key, which getImageBean does not read.
        mCropOptionsBundle.putSerializable(EXTRA_INVITATION_IMAGEH5, xitieShapeBeanH5Respons);
        return this;
    }
}
