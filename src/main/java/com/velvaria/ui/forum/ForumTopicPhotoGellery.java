/*
 * Full-screen gallery of a topic's pictures. onPreOnCreate reads the URL array and the start index
 * from the intent, copies the array into a list for the adapter and selects the starting item. A
 * gesture detector on the gallery closes the screen on a confirmed single tap and toggles zoom on
 * a double tap.
 */
package com.velvaria.ui.forum;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.velvaria.R;
import com.velvaria.adapter.TopicGalleryAdapterEx;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.widget.ImageViewEx;
import com.velvaria.widget.MyPicGallery;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.forum_topic_photo_iew)
public class ForumTopicPhotoGellery extends BaseActivity {

	@ViewInject(R.id.topic_showpicture_gallery)
	MyPicGallery gallery;
	private String[] pictures;
	TopicGalleryAdapterEx adapter = null;
	
	/**
	 * Copies pictures into a new list in the same order; pictures must already be set, or this
	 * throws.
	 */
	private ArrayList<String> getPictureList(){
		ArrayList<String> images = new ArrayList<String>();
		for (int i = 0; i < pictures.length; i++) {
			images.add(pictures[i]);
		}
		
		return images ;
	}

	@SuppressWarnings("static-access")
	@Override
	public void onPreOnCreate(Bundle bundle) {
		
		// picture_list must hold a String array or the cast fails, and a missing picture_position
		// gives 0 from getInt.
		pictures = (String[]) getIntent().getExtras().get("picture_list");
		int thisPosition = getIntent().getExtras().getInt("picture_position");
		
		ArrayList<String> myList = new ArrayList<String>();

		myList = getPictureList();

		adapter = new TopicGalleryAdapterEx(this, new ForumTopicInterface.AdapterCallBack() {

			@Override
			public void callBack(int type, int position, String imageid,
					String itemid) {
			}
		});
		adapter.setType(1);
		
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setDetector(new GestureDetector(this, new GestureListener()));
		gallery.setAdapter(adapter);
		gallery.setSelection(thisPosition);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		adapter.setData(myList);
	}

	@Override
	public void releaseMemory() {
		
	}
	
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			finish();
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			
			View selectedView = gallery.getSelectedView();
			if (selectedView instanceof ImageViewEx) {
				ImageViewEx imageView = (ImageViewEx) selectedView;
				if (imageView.getImageWidth() > 0) {
					if (imageView.getScale() > imageView.getMiniZoom()) {
						imageView.zoomTo(imageView.getMiniZoom());
					} else {
						imageView.zoomTo(imageView.getMaxZoom());
					}
				}
			}
			return true;
		}
	}
}
