/*
 * Lists a business's packages as image cards. The constructor works out a usable width once, from
 * the screen width less 20dp, and getView uses it to size each photo at a fixed 340:186 ratio.
 * getView also sets divider visibility from the row's position, shows a price or a no-quote label,
 * and rebuilds a strip of liker avatars. Rows are recycled through a Holder kept in the view tag,
 * so every call resets each view it touches.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.BusinnessHomeDteailEntity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.DisplayUtil;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class BusinnessDetailTaocanAdapter extends BaseAdapter {
	private Context mContext;
	private List<BusinnessHomeDteailEntity.ShopBean.SetsBean> sets;
	/**
	 * Card width in pixels, computed once in the constructor and reused by every getView call.
	 */
	int screenWidth = 0;
	public BusinnessDetailTaocanAdapter(Context mContext,
			List<BusinnessHomeDteailEntity.ShopBean.SetsBean> sets) {
		this.mContext = mContext;
		this.sets = sets;
		// The cast means the context passed in must be an Activity, otherwise construction throws
		// ClassCastException. On a 1080px screen where dip2px(mContext, 20) gives 60, the width is
		// 1020.
		screenWidth = DisplayUtil.getScreenWidth((Activity) mContext)
				- CommonUtils.dip2px(mContext, 20);
	}
	@Override
	public int getCount() {
		return sets.size();
	}

	@Override
	public Object getItem(int position) {
		return sets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = Utils.LoadXmlView(mContext, R.layout.business_detail_taocan_items);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// Only the first row shows the top line. The else branch hides it again on recycled rows
		// that were first rows before.
		if (position ==0) {
			holder.Line.setVisibility(View.VISIBLE);
		}else {
			holder.Line.setVisibility(View.GONE);
		}
		
		// A lone row hides the spacer. The last of several rows shows the spacer and hides the
		// underline. Middle rows hide the spacer and show the underline. A first row that is not
		// last hides the spacer and shows the underline.
		if (position == sets.size()-1) {
			if (position == 0) {//相当于一条数据
				holder.space.setVisibility(View.GONE);
			}else {
				holder.space.setVisibility(View.VISIBLE);
				holder.xiahualine.setVisibility(View.GONE);
			}
		}else {
			if (position == 0) {
				holder.space.setVisibility(View.GONE);
				holder.xiahualine.setVisibility(View.VISIBLE);
			}else {
				holder.space.setVisibility(View.GONE);
				holder.xiahualine.setVisibility(View.VISIBLE);
			}
		}
		// Rows without a photo URL skip both sizing and loading, and their image is cleared.
		if (ValidateUtil.isNotEmptyString(sets.get(position).getPhoto())) {
			ViewGroup.LayoutParams lp = holder.mFrameLayout.getLayoutParams();
			try {
				// Height keeps a 186:340 ratio to the width using integer math, so a width of 1020
				// gives 1020*186/340 = 558.
				lp.height = screenWidth * 186 / 340;
				lp.width = screenWidth;
				holder.image.setLayoutParams(lp);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			ImageUtils.loadImage(Tools.getPhotoOption(), holder.image, sets.get(position).getPhoto(), null);
		} else {
			holder.image.setImageDrawable(null);
		}
		// A price is shown with its surrounding labels only when it is present and nonzero. A zero
		// or missing price falls through to the no-quote text and hides both labels.
		if (ValidateUtil.isNotEmptyObjectOrString(sets.get(position).getPrice())&&sets.get(position).getPrice() != 0) {
			holder.price_start.setVisibility(View.VISIBLE);
			holder.price_end.setVisibility(View.GONE);
			holder.price.setText(""+sets.get(position).getPrice());
		}else {//暂无报价
			holder.price_start.setVisibility(View.GONE);
			holder.price_end.setVisibility(View.GONE);
			holder.price.setText("暂无报价");
		}
		holder.title.setText(sets.get(position).getTitle());
		holder.likes_counts.setText(sets.get(position).getViews_num()+"人喜欢");
		// Clearing first matters because recycled rows still hold the avatars of whatever item
		// they showed before.
		holder.case_likers.removeAllViews();//先清空，再添加
		if (ValidateUtil.isNotEmptyCollection(sets.get(position).getFaces())) {//头像
			// At most the first nine faces get an avatar.
				for (int i = 0; i < sets.get(position).getFaces().size() && i < 9; i++) {
					ImageView imageView=new ImageView(mContext);
					// Each avatar is a square whose side is the container's layout height. If that
					// height is WRAP_CONTENT or MATCH_PARENT, the same constant is passed through
					// for both dimensions.
					LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(holder.case_likers.getLayoutParams().height, holder.case_likers.getLayoutParams().height); // 头像宽高与容器高度一致
	           		image_params.setMargins(0, 0, 10, 0); // 设置10px右边距
		           	imageView.setLayoutParams(image_params);
		            ImageUtils.loadImage(Tools.getPortraitIconOption(100), imageView, sets.get(position).getFaces().get(i), null);
		            holder.case_likers.addView(imageView);
				}
			
		}
		return convertView;
	}

	class Holder {
		@ViewInject(R.id.image)
		ImageView image;
		@ViewInject(R.id.price_start)
		TextView price_start;
		@ViewInject(R.id.prices)
		TextView price;
		@ViewInject(R.id.price_end)
		TextView price_end;
		@ViewInject(R.id.title)
		TextView title;
		@ViewInject(R.id.line)
		View Line;
		@ViewInject(R.id.xiahualine)
		View xiahualine;
		@ViewInject(R.id.space)
		TextView space;
		@ViewInject(R.id.likes_counts)
		TextView likes_counts;
		@ViewInject(R.id.case_likers)
		LinearLayout case_likers;
		@ViewInject(R.id.frame_layout)
		FrameLayout mFrameLayout;
	}
}
