/*
 * Shows a wine's detail photos stacked at full screen width. Each row's height is scaled from the
 * width and height stored on its entry, so the photo keeps its aspect ratio and the row has its
 * size before the image arrives.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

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
import com.velvaria.entity.WineDetailPhotos;
import com.velvaria.utils.ImageR;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class WineDetailScriptAdapter extends BaseAdapter {
	
	private ArrayList<WineDetailPhotos> list = new ArrayList<WineDetailPhotos>();// 列表数据源
	Context mContext;

	public WineDetailScriptAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the caller's list by reference and does not notify; rows change only once the adapter
	 * is notified.
	 */
	public void updateList(ArrayList<WineDetailPhotos> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		BusinessesCasesHolder holder = null;
		final WineDetailPhotos list_item = list.get(position);
		if (convertView == null) {
			holder = new BusinessesCasesHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.wine_detail_script_img);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BusinessesCasesHolder) convertView.getTag();
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		dm = mContext.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// The image always spans the full screen width, whatever the list's own width.
		holder.cases_img.getLayoutParams().width = screenWidth;
		// Multiplies before dividing so integer math keeps precision: an 800x1200 entry on a
		// 1080-pixel-wide screen gets 1200 * 1080 / 800 = 1620. A stored width of 0 throws
		// ArithmeticException.
		int cases_imgHeight = list_item.getHeight() * screenWidth / list_item.getWidth();
		holder.cases_img.getLayoutParams().height = cases_imgHeight;
		// The image is loaded after the size is set, so the slot already has its final height
		// while the picture arrives.
		ImageUtils.loadImage(Tools.getPhotoOption(),holder.cases_img, list_item.getPhoto(), null);
		return convertView;
	}
	
	
	private void ImageDownload(String path,final ImageView img,final ProgressBar progress) {
		 Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				try {
						if(msg.obj!=null){
							Bitmap btp = (Bitmap) msg.obj;
							int cases_x = btp.getWidth()  ;  
		    				int cases_y = btp.getHeight()  ;  
		    				DisplayMetrics dm = new DisplayMetrics();
		    				dm = mContext.getResources().getDisplayMetrics();
		    				int screenWidth = dm.widthPixels;
		    			 	int screenHeight = dm.heightPixels;
		    			 	progress.setVisibility(View.GONE);
							img.setImageBitmap(btp);
							ViewGroup.LayoutParams lp = img.getLayoutParams();
							lp.height = cases_y*screenWidth / cases_x  ;
							lp.width = screenWidth  ;
							img.setLayoutParams(lp);
						}
				} catch (Exception e) {
				e.printStackTrace();
				}
			}
        };
        path = "http://files.example/" + path; 
        progress.setVisibility(View.VISIBLE);
    	new Thread(new ImageR(path,1,mContext,handler)).start();
		
	}
	
	/**
	 * Holder for the single image view, stored as the row's tag.
	 */
	class BusinessesCasesHolder {
		@ViewInject(R.id.cases_img)
		public ImageView cases_img;// 案例图片
	}
}
