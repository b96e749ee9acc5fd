/*
 * Shows a business's case entries as rows with a sized photo frame, title and count. The
 * constructor works out the usable width once from the screen width. getView uses that width to
 * give every row with a photo the same frame size. Rows are reused through a holder in the view's
 * tag, and the list passed in is used by reference.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.BusinessCaseDetailEntity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.DisplayUtil;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class BusinnessDetailCaseAdapter extends BaseAdapter {

	private Context mContext;
	private int screenWidth = 0;

	private List<BusinessCaseDetailEntity.CaselistBean> caselist;

	public BusinnessDetailCaseAdapter(Context mContext,
	                                  List<BusinessCaseDetailEntity.CaselistBean> caselist) {
		super();
		this.mContext = mContext;
		this.caselist = caselist;
		// The context must be an Activity, or this cast throws. The width is the screen width
		// minus 20dp.
		screenWidth = DisplayUtil.getScreenWidth((Activity) mContext) - CommonUtils.dip2px
				(mContext, 20);

	}

	public int getCount() {
		return caselist.size();
	}

	public Object getItem(int position) {
		return caselist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			holder = new Holder();
			convertView = Utils.LoadXmlView(mContext,R.layout.businness_detail_case_items);
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}

		// Only the first row shows the divider line. Reused rows have it reset every time.
		if (position == 0) {
			holder.Line.setVisibility(View.VISIBLE);
		} else {
			holder.Line.setVisibility(View.GONE);
		}

		// The frame is sized only for rows that have a photo.
		if (ValidateUtil.isNotEmptyString(caselist.get(position).getPhoto())) {

			ViewGroup.LayoutParams lp = holder.mFrameLayout.getLayoutParams();
			// Width-to-height ratio is 340:220 with integer division: a 1040-pixel width gives
			// 1040*220/340 = 672 pixels.
			lp.height = screenWidth * 220 / 340;
			lp.width = screenWidth;
			holder.mFrameLayout.setLayoutParams(lp);

			ImageUtils.loadImage(Tools.getPhotoOption(), holder.image,
					caselist.get(position).getPhoto(), null);

		} else {
			// A row without a photo clears its image but keeps whatever frame size the reused view
			// already had.
			holder.image.setImageDrawable(null);
		}
		holder.title.setText(caselist.get(position).getTitle());
		// Appending an empty string makes sure the text overload of setText is used, whatever type
		// the getter returns.
		holder.counts.setText(caselist.get(position).getViews_num() + "");

		return convertView;
	}

	class Holder {
		@ViewInject(R.id.line)
		View Line;
		@ViewInject(R.id.image)
		ImageView image;
		@ViewInject(R.id.title)
		TextView title;
		@ViewInject(R.id.counts)
		TextView counts;
		@ViewInject(R.id.frame_layout)
		FrameLayout mFrameLayout;

	}

}
