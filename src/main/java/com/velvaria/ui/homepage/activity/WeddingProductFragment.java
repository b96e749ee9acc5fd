/*
 * Shows one page of a wedding product gallery. The static factory packs the page index, the page
 * count and one gallery entry into the fragment arguments. layout() reads them back, inflates the
 * page, fills the first-page or later-page block and shows only that block. A tap on the detail
 * text opens a web detail activity with the entry's click URL.
 */
package com.velvaria.ui.homepage.activity;
import com.velvaria.utils.Tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WeddingProductGallerys;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.ImageUtils;

public class WeddingProductFragment extends BaseFragment {

	private ImageView image1, image2;
	private TextView content1, title1, title2,page_current1,page_total1,page_current2,page_total2, click_detail;
	private View gallery;
	private int position;
	private int size;
	private FrameLayout layout1, layout2;
	private LinearLayout scroll_layout;
	/**
	 * This default object is replaced in layout() by the "detail" argument, so it is only used
	 * before the view is built.
	 */
	private WeddingProductGallerys galleryss = new WeddingProductGallerys();;

	/**
	 * Use this factory to create pages, because layout() reads "position", "size" and "detail"
	 * from the arguments without checking that they exist.
	 */
	public static WeddingProductFragment newinstance(int position, WeddingProductGallerys galler, int size) {
		WeddingProductFragment wp = new WeddingProductFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putInt("size", size);
		bundle.putSerializable("detail", galler);
		wp.setArguments(bundle);
		return wp;
	}

	@Override
	public void releaseMemory() {
	}

	@Override
	public View layout(LayoutInflater inflater) {
		gallery = inflater.inflate(R.layout.wedding_product_gallery_items, null);
		// The arguments must be read before initview(), which branches on position and reads
		// galleryss.
		position = getArguments().getInt("position");
		galleryss = (WeddingProductGallerys) getArguments().getSerializable("detail");
		size = getArguments().getInt("size");
		initview();
		// The first page uses its own layout with a description; later pages use the second one
		if (position == 0) {
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
		} else {
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
		}
		return gallery;
	}
	
	private void initview() {
		layout1 = (FrameLayout) gallery.findViewById(R.id.framlayout_1);
		layout2 = (FrameLayout) gallery.findViewById(R.id.framlayout_2);
		image1 = (ImageView) gallery.findViewById(R.id.image1);
		image2 = (ImageView) gallery.findViewById(R.id.image2);
		title1 = (TextView) gallery.findViewById(R.id.title1);
		title2 = (TextView) gallery.findViewById(R.id.title2);
		content1 = (TextView) gallery.findViewById(R.id.content1);
		page_current1 = (TextView) gallery.findViewById(R.id.page_current1);
		page_total1 = (TextView) gallery.findViewById(R.id.page_total1);
		page_current2 = (TextView) gallery.findViewById(R.id.page_current2);
		page_total2 = (TextView) gallery.findViewById(R.id.page_total2);
		click_detail = (TextView) gallery.findViewById(R.id.click_detail);
		scroll_layout = (LinearLayout) gallery.findViewById(R.id.scroll_layout);
		
		if (position == 0) {
			page_current1.setText("1");
			// Size is shown as given, and nothing checks that position is below it.
			page_total1.setText("/" + size);
			title1.setText(galleryss.getProduct_name());
			content1.setText(galleryss.getDesc());
			ImageUtils.loadIconImage(Tools.getIconOption(10), image1, galleryss.getPhoto(), null);
		} else {
			// Positions are zero-based but shown one-based. For example, position 2 with size 5
			// shows "3" and "/5": the addition runs before the string join.
			page_current2.setText(position + 1 + "");
			page_total2.setText("/" + size);
			title2.setText(galleryss.getProduct_name());
			ImageUtils.loadIconImage(Tools.getIconOption(10), image2, galleryss.getPhoto(), null);
		}
		
		// The listener field is initialised when the fragment is constructed, so it is already set
		// here on both layouts.
		click_detail.setOnClickListener(listener);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.click_detail:
				Bundle bundle = new Bundle();
				// The URL is stored under the key "url", and the detail activity must read that
				// same key.
				bundle.putSerializable("url", galleryss.getClick_url());
				openActivity(WeddingProductWebDetailActivity.class, bundle);
				break;
			}
		}
	};
}
