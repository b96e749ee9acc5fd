/*
 * Shows a full-screen, swipeable gallery of the photos in a CaseAlbums passed in the launching
 * intent under the "caseTask" key. The nested activity reads that album, turns its photo list into
 * a list of photo strings and hands them to a TopicGalleryAdapterEx set on the injected
 * MyPicGallery. A gesture detector attached to the gallery switches the zoom of the selected
 * ImageViewEx on a double tap, and closes the activity on a confirmed single tap.
 */
package com.velvaria.ui.forum;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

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

public class ForumTopicPhotoGallery {

    @ContentView(R.layout.forum_topic_photo_iew)
    public static class BusinessesPhoto extends BaseActivity {
        /**
         * 从前一个Activity中传递过来的值
         */
        private CaseAlbums listData = new CaseAlbums();
        @ViewInject(R.id.topic_showpicture_gallery)
        MyPicGallery myPicGallery;
        TopicGalleryAdapterEx galleryAdapterEx = null;

        public void onPreOnCreate(Bundle savedInstanceState) {

            // getExtras() returns null when the intent carries no extras, so this line needs the
            // launcher to put a CaseAlbums under "caseTask".
            listData = (CaseAlbums) getIntent().getExtras().get("caseTask");
            ArrayList<String> sList = new ArrayList<String>();
            sList = getStringList();
            // The adapter starts with no data; the photo strings are handed to it by setData at
            // the end of this method.
            galleryAdapterEx = new TopicGalleryAdapterEx(this, null);
            galleryAdapterEx.setType(1);
            myPicGallery.setVerticalFadingEdgeEnabled(false);
            myPicGallery.setHorizontalFadingEdgeEnabled(false);
            // The gallery passes its touches to this detector, which sends double and single taps
            // to MySimpleGesture.
            myPicGallery.setDetector(new GestureDetector(this, new MySimpleGesture()));
            myPicGallery.setAdapter(galleryAdapterEx);
            myPicGallery.setSelection(0);
            // 图库滑动事件的监听
            myPicGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> paramAdapterView, View arg1, int arg2, long arg3) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            galleryAdapterEx.setData(sList);

        }

        /**
         * Copies each photo's getPhoto value in album order, so position i in the gallery is photo
         * i of the album; an empty photo list gives an empty gallery.
         */
        private ArrayList<String> getStringList() {
            ArrayList<CaseAlbumPhoto> pList = listData.getPhotolist();
            ArrayList<String> data = new ArrayList<String>();
            for (int i = 0; i < pList.size(); i++) {
                CaseAlbumPhoto sc = pList.get(i);
                data.add(sc.getPhoto());
            }
            return data;
        }

        @Override
        public void releaseMemory() {


        }

        /**
         * Handles taps on whichever gallery item is selected when the tap lands.
         */
        private class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                View temp = myPicGallery.getSelectedView();
                if (temp instanceof ImageViewEx) {
                    final ImageViewEx imageView = (ImageViewEx) temp;
                    // Zoom is toggled only when the view reports a positive image width; otherwise
                    // the double tap does nothing.
                    if (imageView.getImageWidth() > 0) {
                        // Above the minimum zoom it returns to the minimum, and at or below it
                        // jumps to the maximum, so repeated double taps alternate between the two.
                        if (imageView.getScale() > imageView.getMiniZoom()) {
                            imageView.zoomTo(imageView.getMiniZoom());
                        } else {
                            imageView.zoomTo(imageView.getMaxZoom());
                        }
                    }

                }
                // The double tap counts as handled even when the selected view is not an
                // ImageViewEx.
                return true;
            }


            /**
             * This fires only for a tap that did not become a double tap, so a double tap zooms
             * without closing the gallery.
             */
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return super.onSingleTapConfirmed(e);
            }
        }


    }


}
