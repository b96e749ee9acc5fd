/*
 * Fills a list of case entries, each with a title and a picture. Rows are reused through a holder
 * kept in the view's tag. The picture comes from one of two sources, chosen by the entry's type:
 * type "1" loads a remote photo, and type "2" builds a thumbnail from a video at the entry's link.
 * updateList only swaps the list reference.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.BusinessesCasesListDetail;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class BusinessesCasesListDetailAdapter extends BaseAdapter {

	private ArrayList<BusinessesCasesListDetail> list = new ArrayList<BusinessesCasesListDetail>();
	Context mContext;

	public BusinessesCasesListDetailAdapter(Context context) {
		mContext = context;

	}

	public void updateList(ArrayList<BusinessesCasesListDetail> list) {
		this.list = list;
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
		BusinessesCasesListHolder holder;
		BusinessesCasesListDetail data = list.get(position);
		if (convertView == null) {
			holder = new BusinessesCasesListHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.businesses_cases_list_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BusinessesCasesListHolder) convertView.getTag();
		}
		
		
		// getType must not be null, since equals is called on it. A type other than "1" or "2"
		// sets no image here.
		if(data.getType().equals("1")){
			// The photo is loaded through ImageUtils with icon display options, and the shared
			// loader handles the download.
			ImageUtils.loadImage(Tools.getIconOption(10),
					holder.businesses_sets_image, data.getPhoto(), null);
		}else if(data.getType().equals("2")){
			Log.i("ddddddddddddddd", "-->"+data.getType());
			Bitmap yyBitmap = null;
			  // The thumbnail is decoded synchronously on the calling thread, from the video at
			  // the link path. It can be null when decoding fails.
			  yyBitmap = ThumbnailUtils.createVideoThumbnail(data.getLink(), MediaStore.Images.Thumbnails.MINI_KIND);// 获取视频的缩略图
			    // The thumbnail is scaled and center-cropped to exactly 210 by 210 pixels before
			    // it is shown.
			    yyBitmap = ThumbnailUtils.extractThumbnail(yyBitmap, 210, 210);
			    holder.businesses_sets_image.setImageBitmap(yyBitmap);
		}
		

		holder.businesses_sets_text.setText(data.getTitle());
		return convertView;
	}

	class BusinessesCasesListHolder {
		@ViewInject(R.id.businesses_sets_image)
		public ImageView businesses_sets_image;
		@ViewInject(R.id.businesses_sets_text)
		public TextView businesses_sets_text;
		@ViewInject(R.id.businesses_sets_collection)
		public TextView businesses_sets_collection;

	}

}
