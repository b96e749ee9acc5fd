/*
 * Binds Hotel records to list rows showing name, area, capacity, price, image, flag badges and
 * discount lines. One flag chosen at construction decides whether each row shows score and views
 * or distance. Rows are recycled through a holder kept in the view tag, so each optional view is
 * set on both branches and the discount layouts are hidden before being re-shown.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.Weddinghotelyouhui;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class WeddingHotelAdapter extends BaseAdapter {
	Context mContext;
	private List<Hotel> hotelList = new ArrayList<Hotel>();
	/**
	 * This field is overwritten with the current hotel's discount list on every getView call. It
	 * only holds data for the row bound last.
	 */
	private List<Weddinghotelyouhui> hotelyouhuilist = new ArrayList<Weddinghotelyouhui>();
	/**
	 * When true, rows show the score instead of the distance.
	 */
	private boolean isHomePageRecomment = false;
	/**
	 * Built once in each constructor and reused for every image load.
	 */
	private DisplayImageOptions getPhotoOption;

	public WeddingHotelAdapter(Context context) {
		this.mContext = context;
		getPhotoOption = Tools.getIconOption(10);
	}

	public WeddingHotelAdapter(Context context,boolean isHomePageRecomment){
		this.mContext = context;
		this.isHomePageRecomment = isHomePageRecomment;
		getPhotoOption = Tools.getIconOption(10);
	}
	
	/**
	 * Copies the items into the adapter's own list, so the caller's list can change later without
	 * affecting the rows. Passing null would make addAll throw. No redraw is triggered here.
	 */
	public void updateList(List<Hotel> hotelList_old) {
		this.hotelList.clear();
		this.hotelList.addAll(hotelList_old);
	}

	@Override
	public int getCount() {
		return hotelList.size();
	}

	@Override
	public Object getItem(int position) {
		return hotelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hotel mHotel = hotelList.get(position);
		WeddingHotelHolder mHolder;
		if (convertView == null) {
			mHolder = new WeddingHotelHolder();
			convertView = Utils
					.LoadXmlView(mContext, R.layout.weding_hotels_item_view);
			ViewUtils.inject(mHolder, convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (WeddingHotelHolder) convertView.getTag();
		}
		//动态设置横线的展示
		if (hotelList.size() - 1 == position) {
			// The last row hides its divider, and every other row shows it again, so a recycled
			// last row does not leave the divider hidden.
			mHolder.jiuLine.setVisibility(View.GONE);
		} else {
			mHolder.jiuLine.setVisibility(View.VISIBLE);
		}
		mHolder.we_hotel_title.setText(mHotel.getTitle());//酒店名称
		mHolder.we_hotel_area.setText(mHotel.getArea_name());//所在地区
		// The literal text "null" counts as missing too. For example, "20" shows as "容纳20桌".
		if (ValidateUtil.isNotEmptyString(mHotel.getMaxCount()) && !"null".equals(mHotel.getMaxCount())) {
			mHolder.we_hotel_contain.setText("容纳"+mHotel.getMaxCount()+"桌");//容纳桌数
		}else{
			mHolder.we_hotel_contain.setText("容纳桌数："+"无");
		}
		//首页推荐显示评分，否则显示距离
		if (isHomePageRecomment) {
			mHolder.weddingHotelDistance.setVisibility(View.GONE);
			mHolder.weddingHotelDistanceHead.setVisibility(View.GONE);
			mHolder.weddingHotelComment.setVisibility(View.VISIBLE);
			mHolder.weddingHotelViews.setVisibility(View.GONE);

			// For example, a score of "4.5" shows as "4.5分".
			if (ValidateUtil.isNotEmptyString(mHotel.getScore())) {
				mHolder.weddingHotelComment.setText(mHotel.getScore() + "分");
			}else{
				mHolder.weddingHotelComment.setText("无评分");
			}
			if (ValidateUtil.isNotEmptyString(mHotel.getViews())) {
				mHolder.weddingHotelViews.setText("/"+mHotel.getViews()
						+ "次查看");
			}else{
				mHolder.weddingHotelViews.setText("/0"+"次查看");
			}
		}else{
			mHolder.weddingHotelComment.setVisibility(View.GONE);
			mHolder.weddingHotelViews.setVisibility(View.GONE);
			mHolder.weddingHotelDistance.setVisibility(View.VISIBLE);
			mHolder.weddingHotelDistanceHead.setVisibility(View.VISIBLE);
			
			// The distance is read as meters and shown in km with one decimal. For example, "1534"
			// becomes 1.534 and then "1.5km". A value that is not numeric makes parseDouble throw
			// NumberFormatException.
			if (ValidateUtil.isNotEmptyString(mHotel.getDistance())) {
				String str = mHotel.getDistance();
				Double distance = Double.parseDouble(str)/1000;
				String string = String.format("%1$.1f", distance);
				mHolder.weddingHotelDistance.setText(string + "km");
			}else{
				mHolder.weddingHotelDistance.setText("无数据");
			}
		}
		// When the price is empty the text is cleared, so a recycled row does not keep its
		// earlier price.
		if(ValidateUtil.isNotEmptyString(mHotel.getMin_price())){
			mHolder.we_hotel_price.setText(mHotel.getMin_price());//婚宴酒店最低价格
		}else{
			mHolder.we_hotel_price.setText("");
		}
		if (ValidateUtil.isNotEmptyString(mHotel.getTagName())) {
			mHolder.spec_sale_text.setVisibility(View.VISIBLE);
			mHolder.spec_sale_text.setText(mHotel.getTagName());
		}else {
			// With no tag name, the label is removed with GONE if any of the isReal, isReturn or
			// isYouHui flags is "1". Otherwise it turns INVISIBLE and keeps its space in the
			// layout.
			mHolder.spec_sale_text.setVisibility(("1".equals(mHotel.getExtParams().get("isReal"))||"1".equals(mHotel.getExtParams().get("isReturn"))||"1".equals(mHotel.getExtParams().get("isYouHui")))?View.GONE:View.INVISIBLE);
		}
		//显示iamgeview图片
		ImageUtils.loadImage(getPhotoOption, mHolder.image, mHotel.getThumb(), null);
		//判断标签是否显示
		mHolder.shiImage.setVisibility(("1".equals(mHotel.getExtParams().get("isReal"))) ? View.VISIBLE : View.GONE);
		// Each badge follows only its own flag, so one row can show several badges at once.
		mHolder.mianImage.setVisibility(("1".equals(mHotel.getExtParams().get("isReturn"))) ? View.VISIBLE : View.GONE);
		mHolder.huiImage.setVisibility(("1".equals(mHotel.getExtParams().get("isYouHui"))) ? View.VISIBLE : View.GONE);
		//优惠折扣的真实存在性进行判断
		hotelyouhuilist = mHotel.getHotel_youhuilist();
		//先隐藏
		mHolder.hotelLiLayout.setVisibility(View.GONE);
		mHolder.hotelHuiLayout.setVisibility(View.GONE);
		mHolder.hotelFanLayout.setVisibility(View.GONE);
		
		// Each discount switches on the layout for its tag_type: "3" is 礼, "1" is 惠 and "2" is 返.
		// If two entries share a type, the later title wins. Unknown types are ignored.
		if(ValidateUtil.isNotEmptyCollection(hotelyouhuilist)){
			for(Weddinghotelyouhui dataDiscount:hotelyouhuilist){
				if("3".equals(dataDiscount.tag_type)){//礼
					mHolder.hotelLiLayout.setVisibility(View.VISIBLE);
					mHolder.hotelLiText.setText(dataDiscount.youhui_title);
				}else if("1".equals(dataDiscount.tag_type)){//惠
					mHolder.hotelHuiLayout.setVisibility(View.VISIBLE);
					mHolder.hotelHuiText.setText(dataDiscount.youhui_title);
				}else if("2".equals(dataDiscount.tag_type)){//返
					mHolder.hotelFanLayout.setVisibility(View.VISIBLE);
					mHolder.hotelFanText.setText(dataDiscount.youhui_title);
				}
			}
		}
		return convertView;
	}

	/**
	 * Filled by ViewUtils.inject from the weding_hotels_item_view layout.
	 */
	class WeddingHotelHolder {
		@ViewInject(R.id.image)
		public ImageView image;
		@ViewInject(R.id.we_hotel_title)
		public TextView we_hotel_title;
		@ViewInject(R.id.we_hotel_price)
		public TextView we_hotel_price;
		@ViewInject(R.id.we_hotel_area)
		public TextView we_hotel_area;
		@ViewInject(R.id.we_hotel_comment)
		public TextView weddingHotelComment;// 评分
		@ViewInject(R.id.we_hotel_views)
		public TextView weddingHotelViews;// 几次查看
		@ViewInject(R.id.we_hotel_contain)
		public TextView we_hotel_contain;// 容纳几桌
		@ViewInject(R.id.wedding_hotel_distance)
		public TextView weddingHotelDistance;//距离几公里
		@ViewInject(R.id.wedding_hotel_distance_head)
		public TextView weddingHotelDistanceHead;//距离几公里
		@ViewInject(R.id.shiImage)
		public TextView shiImage;//实景
		@ViewInject(R.id.mianImage)
		public TextView mianImage;//免
		@ViewInject(R.id.huiImage)
		public TextView huiImage;//惠
		@ViewInject(R.id.spec_sale_text)
		public TextView spec_sale_text;//专享惠
		@ViewInject(R.id.jiud_line)
		ImageView jiuLine;
		@ViewInject(R.id.hotel_fan_text)
		TextView hotelFanText;
		@ViewInject(R.id.hotel_li_text)
		TextView hotelLiText;
		@ViewInject(R.id.hotel_hui_text)
		TextView hotelHuiText;
		@ViewInject(R.id.hotel_li_layout)
		LinearLayout hotelLiLayout;
		@ViewInject(R.id.hotel_hui_layout)
		LinearLayout hotelHuiLayout;
		@ViewInject(R.id.hotel_fan_layout)
		LinearLayout hotelFanLayout;

	}
}
