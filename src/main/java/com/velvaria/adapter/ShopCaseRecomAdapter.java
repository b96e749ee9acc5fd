/*
 * Lists a shop's recommended cases: a photo sized from the screen width, the case name and its
 * like count. Rows are inflated through the annotation library and reused through a holder tag.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.CaseDetailEntity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class ShopCaseRecomAdapter extends BaseAdapter {

	private Context mContext;
	
	/**
	 * The wildcard type lets callers pass a list of any RetShopLikesBean subtype; the adapter only
	 * reads it.
	 */
	List<? extends CaseDetailEntity.DetailBean.RetShopLikesBean> recomCases;


	public ShopCaseRecomAdapter(Context mContext, List<? extends CaseDetailEntity.DetailBean.RetShopLikesBean> recomCases) {
		this.mContext = mContext;
		this.recomCases = recomCases;
	}

// 商家主页案例作品项类
	class CaseItemHolder{
		@ViewInject(R.id.case_frame) FrameLayout caseFrameLayout;
		@ViewInject(R.id.recom_case_photo)
		public ImageView casePhotoImageView;
		
		@ViewInject(R.id.recom_case_name)
		public TextView caseNameView;

		@ViewInject(R.id.recom_case_like)
		public TextView caseLikeNumView;


	}


	@Override
	public int getCount() {
		return recomCases.size();
	}

	@Override
	public Object getItem(int position) {
		return recomCases.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		CaseItemHolder holder;
		if (contentView == null) {
			holder = new CaseItemHolder();
			contentView = Utils.LoadXmlView(mContext, R.layout.shop_case_detail_recom_item);
			ViewUtils.inject(holder, contentView);
			contentView.setTag(holder);
		} else {
			holder = (CaseItemHolder) contentView.getTag();
		}

		// Guards the lookup; for an index past the list the row is returned without new data.
		if(position<recomCases.size()) {
			CaseDetailEntity.DetailBean.RetShopLikesBean recomPhoto = recomCases.get(position);
// 设置商家案例作品的图片尺寸
			Resources resources = mContext.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();

			// Width is the screen width less 20 dp of margin, converted to pixels.
			int width = dm.widthPixels - CommonUtils.dip2px(mContext, 10
					+ 10);

			ViewGroup.LayoutParams lp = holder.caseFrameLayout.getLayoutParams();
			//由于图片基准尺寸是770*416，所以按些比例
			int height = width * 208 / 385;

			lp.height = height;
			lp.width = width;
			// The frame's own layout params object is resized and then also set on the photo, so
			// both views share that size.
			holder.casePhotoImageView.setLayoutParams(lp);
			// No image load starts for an empty photo URL.
			if (ValidateUtil.isNotEmptyString(recomPhoto.getCasePhoto())){
				ImageUtils.loadImage(
						Tools.getPhotoOption(),
						holder.casePhotoImageView,
						recomPhoto.getCasePhoto(), null);
			}
			
			holder.caseNameView.setText(recomPhoto.getCaseName());
			// Appending "" converts the like count to text for setText.
			holder.caseLikeNumView.setText(recomPhoto.getLikeCount() +"");


		}

		return contentView;
	}
	
	
	
}
