package com.velvaria.widget;

/**
 * Callbacks of the home advert gallery.
 */
public interface AdGalleryCallbacks {

    /** Told which advert was tapped. */
    interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
