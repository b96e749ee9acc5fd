/*
 * Binds hotel case photos to a list of image rows. updateList swaps the backing list, and getView
 * loads each row's photo with a progress bar through ImageUtils.loadModifyImage, or clears the
 * image when the entry has no photo.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velvaria.R;
import com.velvaria.entity.HotelCasesImage;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 酒店案例图片适配器
 */
public class HotelCasesListAdapter extends BaseAdapter {
	private ArrayList<HotelCasesImage> list=new ArrayList<HotelCasesImage>();
	Context mContext;

	public HotelCasesListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Replaces the list reference only; the caller must call notifyDataSetChanged for the list to
	 * refresh.
	 */
	public void updateList(ArrayList<HotelCasesImage> data) {
		list = data;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HotelCasesImage data = list.get(position);
		HotelCasesHolder holder;
		if (convertView == null) {
			holder = new HotelCasesHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.businesses_cases_img_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotelCasesHolder) convertView.getTag();
		}
		String photo = data.getPhotos();
		// Null, empty, and the literal text "null" are treated as no photo.
		if (photo!=null&&!photo.equals("null")&&photo.length()!=0) {
			ImageUtils.loadModifyImage(mContext,Tools.getPhotoOption(), holder.cases_img, photo,holder.cases_refresh_progress);
		} else {
			// Clearing the drawable keeps a recycled row from showing the previous entry's photo.
			holder.cases_img.setImageDrawable(null);
		}
		return convertView;
	}

	class HotelCasesHolder {
		@ViewInject(R.id.cases_img)
		public ImageView cases_img;
		/**
		 * Passed to loadModifyImage together with the image view.
		 */
		@ViewInject(R.id.cases_refresh_progress)
		public ProgressBar cases_refresh_progress;
	}
}
