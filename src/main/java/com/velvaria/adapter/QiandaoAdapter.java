/*
 * Binds a list of daily sign-in items to grid cells, marking every day up to the sign-in count
 * given to the constructor and giving gift days (reward type "2") their own look and a click
 * prompt. getView restores each recycled cell to the defaults captured when it was inflated, then
 * applies per-position view visibility through setPosition, then reward styling, and last the
 * signed-in highlight, so later steps override earlier ones. A reward dialog can open once per
 * setFlag call, when the flag is "true" and the bound item's day equals the count. A static helper
 * also reads the app's version code.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.QiandaoItem;
import com.velvaria.utils.NormalDialogUtil;
import com.velvaria.widget.RingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日签到界面adapter
 */
public class QiandaoAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list and read directly, so changes the caller makes to that
	 * list show after the next refresh.
	 */
	private List<QiandaoItem> mList = new ArrayList<QiandaoItem>();

	private LayoutInflater mInflater;

	private Context mContext;

	private String type;

	private String content = "";

	/**
	 * Holder of the cell being bound; getView sets it before calling setPosition, which reads it,
	 * so setPosition only works inside getView.
	 */
	private ViewHolder holder = null;

	private String flag;

	/**
	 * Guards the reward dialog: set when the dialog opens and cleared by setFlag, so rebinding
	 * cells while scrolling does not open it again.
	 */
	private boolean dialogShown = false;
	//签到数
	private int count;
	
	public QiandaoAdapter(Context context, List<QiandaoItem> list, String day_num) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
		// day_num must be a decimal integer string, or parseInt throws NumberFormatException and
		// the adapter is not built; days numbered at or below this count are drawn as signed in.
		count = Integer.parseInt(day_num);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
		// Clearing the guard lets the new flag value open the dialog again on the next bind.
		this.dialogShown = false;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.qiandao_item, null);
			holder = new ViewHolder();
			holder.qiandaoItem = (TextView) convertView
					.findViewById(R.id.qiandaoitem);
			holder.qiandaoGiftTime = (TextView) convertView
					.findViewById(R.id.qiandao_gift_time);
			holder.qiandaoGiftImg = (TextView) convertView
					.findViewById(R.id.qiandao_gift_img);
			holder.qiandao_view1 = convertView.findViewById(R.id.qiandao_view1);
			holder.qiandao_view2 = (RingView) convertView.findViewById(R.id.qiandao_view2);
			holder.qiandao_view3 = convertView.findViewById(R.id.qiandao_view3);
			// Captures the inflated cell's original look so each later bind can undo the styling
			// that a previous item left on this recycled view.
			holder.defaultBg = holder.qiandaoItem.getBackground();
			holder.defaultTextColors = holder.qiandaoItem.getTextColors();
			holder.defaultClickable = holder.qiandaoItem.isClickable();
			holder.giftTimeVisibility = holder.qiandaoGiftTime.getVisibility();
			holder.giftImgVisibility = holder.qiandaoGiftImg.getVisibility();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final QiandaoItem item = mList.get(position);
		// Each item's day must also parse as an integer, or binding throws.
		final int dayNum = Integer.parseInt(item.getDay_num());
		// Restoring the captured defaults first keeps a recycled cell from holding on to a
		// previous item's yellow or pink background, white text, click prompt or gift visibility.
		holder.qiandaoItem.setBackgroundDrawable(holder.defaultBg);
		holder.qiandaoItem.setTextColor(holder.defaultTextColors);
		holder.qiandaoItem.setOnClickListener(null);
		holder.qiandaoItem.setClickable(holder.defaultClickable);
		holder.qiandaoGiftTime.setVisibility(holder.giftTimeVisibility);
		holder.qiandaoGiftImg.setVisibility(holder.giftImgVisibility);
		// Points rewards show "+" and the reward content, e.g. content "5" shows "+5".
		if ("1".equals(item.getReward_type())) {
			holder.qiandaoItem.setText("+" + item.getReward_content());
		}
		// Runs before the gift-day block, so a gift day shows its gift time label again even at a
		// position where setPosition hides it.
		setPosition(position);
		if ("2".equals(item.getReward_type())) {
			 holder.qiandaoItem.setBackgroundResource(R.drawable.qiandao_yellow);
			 holder.qiandaoItem.setText("");
			holder.qiandaoGiftTime.setVisibility(View.VISIBLE);
			holder.qiandaoGiftImg.setVisibility(View.VISIBLE);
			holder.qiandaoGiftTime.setText("第" + item.getDay_num() + "天");
			// The prompt compares with count when tapped: with count 5, tapping a day-7 gift shows
			// the keep-signing message with 7, and tapping a day-3 gift shows the already-received
			// message.
			holder.qiandaoItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (count >= dayNum) {
						Tools.showPrompt("恭喜你已经拿到这个大礼包啦！",1);
					}else {
						Tools.showPrompt("亲，只有连续签到"+dayNum+"天才能获得大礼包哦！",1);
					}
				}
			});
		}
		String rewardType = item.getReward_type();
		Map<String, Object> initParams = new HashMap<String, Object>();
		// The reward dialog opens only when flag is "true" and the item's day equals count, and
		// only once per setFlag call. Other reward types open none.
		if (!dialogShown && "true".equals(flag) && "1".equals(rewardType) && dayNum == count) {
			// Set before the dialog starts, so other cells bound in the same layout pass see it
			// and skip.
			dialogShown = true;
			initParams.put("middle", "恭喜您获得了" + item.getReward_content()
					+ "积分");
			NormalDialogUtil.startDialog(null, initParams, mContext);
		}else if (!dialogShown && "true".equals(flag) && "2".equals(rewardType) && dayNum == count) {
			dialogShown = true;
			initParams.put("middle", "恭喜您获得了一次抽奖机会");
			NormalDialogUtil.startDialog(null, initParams, mContext);
		}
		// Example: count 5 highlights days 1 to 5 with the pitch background and white text; a gift
		// on day 7 keeps the yellow set above, while a gift on day 3 switches to pink.
		if (dayNum <= count) {
			holder.qiandaoItem.setBackgroundResource(R.drawable.qiandao_pitch);
			holder.qiandaoItem.setTextColor(Color.parseColor("#ffffff"));
			if ("2".equals(item.getReward_type())) {
				 holder.qiandaoItem.setBackgroundResource(R.drawable.qiandao_pink);
				 holder.qiandaoGiftImg.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Sets the gift time label and the three helper views' visibility for positions 0, 5, 6, 11,
	 * 17, 18, 23 and 29; other positions leave them as they are.
	 */
	private void setPosition(int position) {
		if (position == 5) {
			holder.qiandaoGiftTime.setVisibility(View.GONE);
			holder.qiandao_view1.setVisibility(View.GONE);
			holder.qiandao_view2.setVisibility(View.VISIBLE);
		} else if (position == 0) {
			holder.qiandaoGiftTime.setVisibility(View.GONE);
			holder.qiandao_view1.setVisibility(View.VISIBLE);
			holder.qiandao_view2.setVisibility(View.GONE);
			holder.qiandao_view3.setVisibility(View.VISIBLE);
		} else if (position == 6) {
			holder.qiandaoGiftTime.setVisibility(View.GONE);
			holder.qiandao_view1.setVisibility(View.VISIBLE);
			holder.qiandao_view2.setVisibility(View.VISIBLE);
		} else if (position == 11) {
			holder.qiandaoGiftTime.setVisibility(View.GONE);
			holder.qiandao_view1.setVisibility(View.GONE);
			holder.qiandao_view2.setVisibility(View.GONE);
			holder.qiandao_view3.setVisibility(View.VISIBLE);
		} else if (position == 17) {
			holder.qiandaoGiftTime.setVisibility(View.GONE);
			holder.qiandao_view1.setVisibility(View.GONE);
			holder.qiandao_view2.setVisibility(View.VISIBLE);
		} else if (position == 18) {
			holder.qiandaoGiftTime.setVisibility(View.GONE);
			holder.qiandao_view1.setVisibility(View.VISIBLE);
			holder.qiandao_view2.setVisibility(View.VISIBLE);
		} else if (position == 23) {
			holder.qiandaoGiftTime.setVisibility(View.GONE);
			holder.qiandao_view1.setVisibility(View.GONE);
			holder.qiandao_view2.setVisibility(View.GONE);
			holder.qiandao_view3.setVisibility(View.VISIBLE);
		} else if (position == 29) {
			holder.qiandaoGiftTime.setVisibility(View.GONE);
			holder.qiandao_view1.setVisibility(View.GONE);
			holder.qiandao_view2.setVisibility(View.GONE);
			holder.qiandao_view3.setVisibility(View.GONE);
		}
	}

	/**
	 * Views looked up once per inflated cell, plus the defaults captured at that time; stored as
	 * the cell's tag.
	 */
	class ViewHolder {
		TextView qiandaoItem, qiandaoGiftTime, qiandaoGiftImg;
		View qiandao_view1;
		RingView qiandao_view2;
		View qiandao_view3;
		Drawable defaultBg;
		ColorStateList defaultTextColors;
		boolean defaultClickable;
		int giftTimeVisibility;
		int giftImgVisibility;
	}

	/**
	 * Returns the installed package's version code as text, or "0" if the lookup throws.
	 */
	public static String code(Context context) {
		String version = "0";
		try {
			PackageManager pca = context.getPackageManager();
			PackageInfo info = pca.getPackageInfo(context.getPackageName(), 0);
			version = info.versionCode + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
}
