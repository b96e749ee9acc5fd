/*
 * Builds a self-advancing picture banner for any item type. Subclasses supply only the picture
 * address of an item. The base class creates a FrameLayout holding a Gallery, with a row of
 * indicator dots laid over its bottom edge. An inner adapter turns each item into a centre-cropped
 * ImageView loaded with Glide, and the gallery's selection listener repaints the dots so the white
 * one follows the picture shown. start posts a self-repeating task on the main thread's handler
 * that moves the selection on by one every interval ms; stop clears the flag and removes the
 * pending task, so both can be called repeatedly and in any order.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture banner of the detail pages: a gallery of pictures with a row of dots, that moves on
 * to the next picture every interval ms until stopped. PhotoBanner, BannerView and
 * AdGalleryBusinesses are this banner for their kind of picture.
 */
public abstract class GalleryBanner<T> {

    private final Context context;
    private final List<T> items;
    private final int interval;
    private final FrameLayout layout;
    private final Gallery gallery;
    private final LinearLayout dots;
    /**
     * Bound to the main looper, so the advance task runs on the UI thread whichever thread calls
     * start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps start from posting the task twice and stops the task from reposting itself after stop.
     */
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself after each step, forming a loop that lasts while running is
            // true and there are at least two items; with one item or none it ends on its first
            // run. The next position wraps: with 3 items and item 2 selected, (2 + 1) % 3 = 0 goes
            // back to the first.
            if (running && items.size() > 1) {
                gallery.setSelection((gallery.getSelectedItemPosition() + 1) % items.size(), true);
                handler.postDelayed(this, interval);
            }
        }
    };

    protected GalleryBanner(Context context, List<T> items, int interval) {
        this.context = context;
        // A null list becomes an empty one, so the adapter and the dot loop see zero items instead
        // of failing.
        this.items = items == null ? new ArrayList<T>() : items;
        this.interval = interval;
        layout = new FrameLayout(context);
        gallery = new Gallery(context);
        gallery.setSpacing(0);
        gallery.setAdapter(new PictureAdapter());
        layout.addView(gallery, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dotsParams.bottomMargin = dp(8);
        layout.addView(dots, dotsParams);
        // One dot per item, created once from the list size at construction time.
        for (int i = 0; i < this.items.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                markDot(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Paints the first dot as current before any selection event arrives; with no items there
        // are no dots and nothing is painted.
        markDot(0);
    }

    /** Address of the picture of one item. */
    protected abstract String getImageUrl(T item);

    /**
     * Converts dp to pixels with the screen density and truncates the result; at density 2.0,
     * dp(8) gives 16.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Gives every dot a fresh oval drawable, solid white for the given position and a translucent
     * white for the rest.
     */
    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#80ffffff"));
            dots.getChildAt(i).setBackground(d);
        }
    }

    /** The banner's view, to be added to the page. */
    public View getView() {
        return layout;
    }

    /** The gallery, for an item click listener. */
    public Gallery getGallery() {
        return gallery;
    }

    public void start() {
        // Does nothing while already running, so repeated calls do not stack several advance
        // loops.
        if (!running) {
            running = true;
            handler.postDelayed(next, interval);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(next);
    }

    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled ImageView when the gallery offers one, and makes a new one
            // otherwise.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            String url = getImageUrl(items.get(position));
            // Only a non-null, non-empty address is handed to Glide.
            if (url != null && url.length() > 0) {
                Glide.with(context).load(url).into(image);
            }
            return image;
        }
    }
}
