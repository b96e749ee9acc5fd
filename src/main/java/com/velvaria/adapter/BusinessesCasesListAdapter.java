/*
 * Backs a list with one full-width image per case entry and fetches each bitmap on a background
 * thread. getView reuses row views through a holder stored in the view's tag and tags the image
 * view with its photo path. For a usable path it starts a download whose Handler later receives
 * the bitmap. The Handler shows the bitmap only if the tag still matches, so a reused row never
 * shows an earlier item's picture. It then sizes the view to full screen width.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velvaria.R;
import com.velvaria.entity.BusinessesCasesImage;
import com.velvaria.utils.ImageR;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class BusinessesCasesListAdapter extends BaseAdapter {

	private ArrayList<BusinessesCasesImage> list = new ArrayList<BusinessesCasesImage>();
	Context mContext;

	public BusinessesCasesListAdapter(Context context) {
		mContext = context;

	}

	/**
	 * Replaces the list reference without copying it and without refreshing any attached view.
	 */
	public void updateList(ArrayList<BusinessesCasesImage> list) {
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
		BusinessesCasesHolder holder;
		BusinessesCasesImage data = list.get(position);
		// A row is inflated and injected only the first time; after that the holder comes back
		// from the tag.
		if (convertView == null) {
			holder = new BusinessesCasesHolder();
			convertView = Utils
					.LoadXmlView(mContext, R.layout.businesses_cases_img_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BusinessesCasesHolder) convertView.getTag();
		}
		
		String url = data.getPhotos();
		// The tag records which path this row currently wants; the handler compares against it
		// before showing a result.
		holder.cases_img.setTag(url);
		// Clearing the drawable stops a reused row from showing the previous item's image while
		// the download runs.
		holder.cases_img.setImageDrawable(null);
		// A null path, an empty path and the literal text "null" all count as having no image.
		if((url!=null)&&!(url.equals("null"))&&(url.length()!=0)){
			ImageDownload(url, holder.cases_img,holder.cases_refresh_progress);	
		} else {
			holder.cases_refresh_progress.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * 下载图片
	 * */
	private void ImageDownload(final String url, final ImageView img,
			final ProgressBar progress) {
		// The no-argument Handler binds to the looper of the thread calling getView, so
		// handleMessage runs there and may touch the views.
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					if(msg.obj!=null && url.equals(img.getTag())){
					
					Bitmap bit = (Bitmap) msg.obj; // 调用回调函数返回的图片
					
					int w =bit.getWidth();
					int h=bit.getHeight();
					DisplayMetrics dm = new DisplayMetrics();  
					 dm = mContext.getResources().getDisplayMetrics();  
					int screenWidth=dm.widthPixels;
					progress.setVisibility(View.GONE);
					img.setImageBitmap(bit);
					
					ViewGroup.LayoutParams params = img.getLayoutParams();
					
					// Height keeps the bitmap's aspect ratio at screen width: an 800x600 bitmap on
					// a 1080-pixel screen gives 1080*600/800 = 810.
					params.height = screenWidth*h/w;
					params.width = screenWidth;
					
					img.setLayoutParams(params);
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				
			};
		};
		// The stored value is a relative path; the fixed host prefix is added here.
		final String imgurl = "http://files.photos.example/" + url;

		progress.setVisibility(View.VISIBLE);
		// Each download gets its own new thread and reports back through the handler.
		new Thread(new ImageR(imgurl, 1, mContext, handler)).start();
	}

	class BusinessesCasesHolder {
		@ViewInject(R.id.cases_img)
		public ImageView cases_img;
		@ViewInject(R.id.cases_refresh_progress)
		public ProgressBar cases_refresh_progress;

	}

}
