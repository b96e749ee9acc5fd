// Small replacement of daimajia's AndroidImageSlider (com.daimajia.slider), written from the app's callers: only the members they use.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * One slide of a SliderLayout: a picture from a url (with a placeholder while it loads and a
 * picture for a failed load), an optional description, extra values in a bundle, and a listener
 * told when the slide is tapped.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    private Bundle mBundle;
    private String mUrl;
    private int mEmptyPlaceHolderRes;
    private int mErrorPlaceHolderRes;
    private String mDescription;
    private ScaleType mScaleType = ScaleType.Fit;
    protected OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView empty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView error(int resId) {
        mErrorPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        mOnSliderClickListener = l;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public Context getContext() {
        return mContext;
    }

    /** The slide's view, built afresh for the pager. */
    public abstract View getView();

    /** Sets the tap listener on v and loads the picture into target. */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(view -> {
            if (mOnSliderClickListener != null) {
                mOnSliderClickListener.onSliderClick(BaseSliderView.this);
            }
        });
        if (target == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (mEmptyPlaceHolderRes != 0) {
            options = options.placeholder(mEmptyPlaceHolderRes);
        }
        if (mErrorPlaceHolderRes != 0) {
            options = options.error(mErrorPlaceHolderRes);
        }
        switch (mScaleType) {
            case CenterCrop:
                options = options.centerCrop();
                break;
            case CenterInside:
                options = options.centerInside();
                break;
            default:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
        if (mUrl != null) {
            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(mContext).load(mUrl).apply(options);
            request.into(target);
        } else if (mEmptyPlaceHolderRes != 0) {
            target.setImageResource(mEmptyPlaceHolderRes);
        }
    }
}
