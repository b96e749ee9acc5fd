/*
 * Shows a case album's photos in a full-screen gallery. The album comes from the launching intent,
 * and its photo entries are turned into a URL list in album order. That list is handed to the
 * gallery adapter after the gallery is configured. A gesture detector on the gallery toggles zoom
 * on a double tap and closes the screen on a confirmed single tap.
 */
package com.velvaria.ui.findbusinesses;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.adapter.TopicGalleryAdapterEx;
import com.velvaria.entity.CaseAlbumPhoto;
import com.velvaria.entity.CaseAlbums;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.ImageViewEx;
import com.velvaria.widget.MyPicGallery;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.businesses_photo_view)
public class BusinessesPhoto
        extends BaseActivity {
    /**
     * Replaced by the intent's album in onPreOnCreate.
     */
    private CaseAlbums albums = new CaseAlbums();
    TopicGalleryAdapterEx adapter = null;
    @ViewInject(R.id.showpicture_gallery)
    MyPicGallery gallery;


    @Override
    public void onPreOnCreate(Bundle bundle) {
        // The "caseTask" extra must hold a CaseAlbums, and the intent must carry an extras bundle.
        this.albums = ((CaseAlbums) getIntent().getExtras().get("caseTask"));
        ArrayList<String> photoUrls = new ArrayList<String>();
        photoUrls = getPhotoUrls();
        this.adapter = new TopicGalleryAdapterEx(this, null);
        this.adapter.setType(1);
        this.gallery.setVerticalFadingEdgeEnabled(false);
        this.gallery.setHorizontalFadingEdgeEnabled(false);
        // Double-tap and single-tap handling comes from PhotoGestureListener.
        this.gallery.setDetector(new GestureDetector(this, new PhotoGestureListener()));
        this.gallery.setAdapter(this.adapter);
        // The gallery starts on the first photo.
        this.gallery.setSelection(0);
        this.gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @Instrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemSelected(this, parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Data is set last, once the adapter, listeners and selection are in place.
        this.adapter.setData(photoUrls);
    }

    /**
     * Produces one URL per photo, in the same order. An empty photo list gives an empty gallery.
     */
    private ArrayList<String> getPhotoUrls() {
        ArrayList<CaseAlbumPhoto> photos = this.albums.getPhotolist();
        ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0; i < photos.size(); i++) {
            urls.add(photos.get(i).getPhoto());
        }
        return urls;
    }

    @Override
    public void releaseMemory() {
    }

    private class PhotoGestureListener
            extends GestureDetector.SimpleOnGestureListener {
        private PhotoGestureListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Acts only when the selected view is an ImageViewEx whose image has loaded, judged by
            // a positive image width.
            View selectedView = BusinessesPhoto.this.gallery.getSelectedView();
            if ((selectedView instanceof ImageViewEx)) {
                ImageViewEx imageView = (ImageViewEx) selectedView;
                if (imageView.getImageWidth() > 0) {
                    // toggle between minimum and maximum zoom
                    if (imageView.getScale() > imageView.getMiniZoom()) {
                        imageView.zoomTo(imageView.getMiniZoom());
                    } else {
                        imageView.zoomTo(imageView.getMaxZoom());
                    }
                }
            }
            // Returns true in every case, so the double tap counts as handled.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Finishes first, then returns the superclass result.
            BusinessesPhoto.this.finish();
            return super.onSingleTapConfirmed(event);
        }
    }
}
