// Small replacement of lightsky's InfiniteIndicator (cn.lightsky.infiniteindicator), written from the app's callers: only the members they use.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One page of an InfiniteIndicatorLayout: a picture loaded from a URL, with a bundle for the
 * caller's own data and a click listener.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    private final Bundle mBundle = new Bundle();
    private String mUrl;
    private ScaleType mScaleType = ScaleType.Fit;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public Context getContext() {
        return mContext;
    }

    /** The page's view; built anew each time it is shown. */
    public abstract View getView();

    /** Sets the click on the page and loads the picture into the image. */
    protected void bindEventAndShow(View v, ImageView targetImageView) {
        final BaseSliderView me = this;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(me);
                }
            }
        });
        switch (mScaleType) {
            case CenterCrop:
                targetImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CenterInside:
                targetImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case FitCenterCrop:
                targetImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            default:
                targetImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
        if (mUrl != null) {
            Glide.with(mContext).load(mUrl).into(targetImageView);
        }
    }
}
