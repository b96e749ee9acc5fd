/*
 * A ViewGroup that turns a ring of date labels on a half-disc and places up to four fixed
 * children, found by id, around it. Dragging adds angle changes to mStartAngle and asks for a new
 * layout. Each onLayout pass relabels the ring item that is off screen, places every item at
 * mStartAngle plus a fixed step, and syncs currentValue from the item in the selection zone. On
 * release, AutoFlingRunnable slows the ring every 30 ms and snaps it so the absolute angle mod 60
 * is 30, then reports the selection. The parallel arrays mItemTexts and mItemRealValues hold each
 * slot's label and date, and onDraw paints the disc and divider lines from the latest layout
 * angle.
 */
package com.velvaria.comp.layout.circle;

import java.util.Calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.comp.layout.circle.listener.CircleMenuLayoutListener;
import com.velvaria.comp.layout.circle.listener.OnMenuItemClickListener;
import com.velvaria.comp.text.RotateTextView;
import com.velvaria.utils.DateTimeHelper;
import com.velvaria.utils.ValidateUtil;

/**
 * Ring items are laid out around the point (width/2, 0), the middle of the top edge. Only angles
 * between 0 and 180 land inside the view, so half of the ring is always hidden above it.
 */
@SuppressLint({ "NewApi", "DrawAllocation", "ClickableViewAccessibility" })
public class CircleMenuLayout extends ViewGroup {

	private static final int CIRCLE_CHANGE_ANGEL = 2;

	/**
	 * 菜单的个数
	 */
	private int mMenuItemCount;

	/**
	 * 菜单的文字
	 */
	private String[] mItemTexts = { "婚期", "婚前1天", "婚前1天", "婚后3天",
			"婚后2天", "婚后1天" };
	// Parallel to mItemTexts: entry i is the date string behind the label of ring slot i.
	// setCurrent writes indices 0 to 5, so both arrays need at least six entries.
	private String[] mItemRealValues = { "婚期", "婚前1天", "婚前1天", "婚后3天",
			"婚后2天", "婚后1天" };

	/**
	 * 菜单项点击监听
	 */
	private OnMenuItemClickListener mOnMenuItemClickListener;
	
	/**
	 * 圆形菜单事件监听
	 */
	private CircleMenuLayoutListener circleMenuLayoutListener;

	/**
	 * 布局的半径
	 */
	private int mRadius;

	/**
	 * 图标直径与整体包括内边距的比例，菜单布局默认的宽或高两者最小值的1/4
	 */
	private static final float RADIO_DEFAULT_CHILD_DIMENSION = 1 / 4f;
	// Ring items are square with a side of mRadius/2. For example, mRadius 1080 gives 540 px.
	private static final float RADIO_DEFAULT_CHILD_DIMENSION_TEST = 1 / 2f;
	// The center child is measured as a square with a side of mRadius/3.
	private float RADIO_DEFAULT_CENTERITEM_DIMENSION = 1 / 3f;
	/**
	 * 内边距的比例，菜单布局默认的宽或高两者最小值的1/60
	 */
	private static final float RADIO_PADDING_LAYOUT = 1 / 60f;

	/**
	 * 当每秒移动角度达到该值时，认为是快速移动
	 */
	private int mFlingableValue = 300;

	/**
	 * 移动3度则视为拖动
	 */
	private static final int NOCLICK_VALUE = 3;

	/**
	 * 内边距的px值
	 */
	private float mPadding;

	/**
	 * 当每秒移动角度达到该值时，认为是快速移动
	 */
	private static final int FLINGABLE_VALUE = 300;

	/**
	 * 偏移角度
	 */
	private double mStartAngle = 90;

	/**
	 * 记录上次触屏点位置
	 */
	private float mLastX;

	// The last touch point is updated on every move, so each move turns the ring only by the angle
	// since the previous event.
	private float mLastY;

	/**
	 * 自动滚动的任务
	 */
	private AutoFlingRunnable mFlingRunnable;

	/**
	 * 记录down时刻，用于判断点击和快速滚动
	 */
	private long mDownTime;

	/**
	 * 如果移动角度达到该值，则屏蔽掉点击
	 */
	private float mTmpAngle;
//	总角度
	private double totalAngle = 0.0;

	// isFling is true while AutoFlingRunnable is still moving under its own speed. A down during
	// that time slows the ring to 10 degrees per second in the same direction instead of stopping
	// it.
	private boolean isFling;
	// isLast is set by the runnable when it enters its snapping phase, and is cleared on every
	// touch event.
	private boolean isLast;
//	是否到达目标时间点
	private boolean isStop = false;
	
	// In SHOW_MODEL_DEFAULT, labels are month/day text built from the dates. In
	// SHOW_MODEL_SELF_DEFINE, labels are day counts relative to middleValue, built from
	// startPreText, middleText, endPreText and endSuffixText.
	private int showModel = 0;
	public static final int SHOW_MODEL_DEFAULT = 0;
	public static final int SHOW_MODEL_SELF_DEFINE = 1;
	
	// When a label equal to one of these two values reaches the selection zone while the drag
	// moves toward it, onLayout sets isStop and zeroes totalAngle. The runnable then stops the
	// ring.
	private String startStopValue = "开始停止";
	private String endStopValue = "结束停止";
	
//	当前选择值
	private String currentValue = "2016-02-28";
	// This is the label of the item in the selection zone. updateCurrentView reads its prefix to
	// choose the distance caption and the number.
	private String currentValueText = "婚前10天";
	
	private String startPreText = "婚前";
	private String startPreDistanceText = "距婚礼还有";
	private String endPreText = "婚后";
	private String endPreDistanceText = "婚礼过后";
	private String middleText = "婚期";
	private String middleDistanceText = "举行婚礼";
	// The reference date: SELF_DEFINE labels count days from it, and getCurrentRealValue adds the
	// parsed count back to it.
	private String middleValue = "2016-02-28";
	private String endSuffixText = "天";
	
	
	// The inflated layout must contain a RotateTextView with id_circle_menu_item_text, because
	// onLayout casts to that type.
	private int mMenuItemLayoutId = R.layout.circle_menu_item;
	
	// This is the angle of the last ring item placed by onLayout. onDraw reads it so the divider
	// lines follow the ring.
	private double startAngleTemp = 0;
	// onDraw replaces this field on each pass, so drawArcOper draws on the canvas of the current
	// draw.
	private Canvas canvas = new Canvas();
	Paint paint = new Paint(Paint.DITHER_FLAG);

	// Padding is zeroed because all geometry uses mPadding instead.
	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 无视padding
		setPadding(0, 0, 0, 0);
	}

	// When either dimension is not exact, the width comes from the background or, without one,
	// from the smaller screen side, and the height is width*364/540. When both are exact, the view
	// is a square of the smaller size. Each child is then measured exactly according to its id.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int resWidth = 0;
		int resHeight = 0;

		/**
		 * 根据传入的参数，分别获取测量模式和测量值
		 */
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		/**
		 * 如果宽或高的测量模式非精确值
		 */
		if (widthMode != MeasureSpec.EXACTLY
				|| heightMode != MeasureSpec.EXACTLY) {
			// 主要设置为背景图的宽度
			resWidth = getSuggestedMinimumWidth();
			// 如果未设置背景图片，则设置为屏幕宽高的默认值
			resWidth = resWidth == 0 ? getDefaultWidth() : resWidth;

			// Without a background on a screen whose smaller side is 1080, this gives 1080*364/540
			// = 728, so the view is 1080 x 728.
			resHeight = getSuggestedMinimumHeight();
			// 如果未设置背景图片，则设置为屏幕宽高的默认值
			resHeight = resHeight == 0 ? (getDefaultWidth() * 364 / 540) : resHeight;

		} else {
			// 如果都设置为精确值，则直接取小值；
			resWidth = resHeight = Math.min(width, height);
		}

		// mRadius is set to the larger measured side, which is the full width here; the layout
		// uses mRadius/2 as the center x.
		setMeasuredDimension(resWidth, resHeight);

		// 获得半径
		mRadius = Math.max(getMeasuredWidth(), getMeasuredHeight());

		// menu item数量
		final int count = getChildCount();
		// menu item尺寸
		int childSize = (int) (mRadius * RADIO_DEFAULT_CHILD_DIMENSION_TEST);
		// With mRadius 1080, the sizes are: time panel 270 x 216, today button 108 square, article
		// panel 864 x 405.
		int childSize3 = (int) (mRadius * RADIO_DEFAULT_CHILD_DIMENSION);
		int childSize4 = mRadius / 5;
		int childSize5 = mRadius / 10;
		int childSize6 = mRadius * 4 / 5;
		int childSize7 = mRadius * 3 / 8;

		// 遍历去设置menuitem的大小
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			// GONE children are left unmeasured; onLayout skips them as well.
			if (child.getVisibility() == GONE) {
				continue;
			}
			int makeMeasureSpec = -1;
			// Fixed children are told apart only by id. Any other child is treated as a ring item
			// and measured mRadius/2 square.
			if (child.getId() == R.id.id_circle_menu_item_center) {
				makeMeasureSpec = MeasureSpec.makeMeasureSpec(
						(int) (mRadius * RADIO_DEFAULT_CENTERITEM_DIMENSION),
						MeasureSpec.EXACTLY);
				child.measure(makeMeasureSpec, makeMeasureSpec);
			} else if (child.getId() == R.id.id_circle_current_time_item) {
				makeMeasureSpec = MeasureSpec.makeMeasureSpec(childSize3,
						MeasureSpec.EXACTLY);
				child.measure(makeMeasureSpec, MeasureSpec.makeMeasureSpec(childSize4,
						MeasureSpec.EXACTLY));
			} else if (child.getId() == R.id.id_circle_current_item) {
				makeMeasureSpec = MeasureSpec.makeMeasureSpec(childSize5,
						MeasureSpec.EXACTLY);
				child.measure(makeMeasureSpec, makeMeasureSpec);
			} else if(child.getId() == R.id.id_circle_current_article_item){
				makeMeasureSpec = MeasureSpec.makeMeasureSpec(childSize6,
						MeasureSpec.EXACTLY);
				child.measure(makeMeasureSpec, MeasureSpec.makeMeasureSpec(childSize7,
						MeasureSpec.EXACTLY));
			}else {
				makeMeasureSpec = MeasureSpec.makeMeasureSpec(childSize,
						MeasureSpec.EXACTLY);
				child.measure(makeMeasureSpec, makeMeasureSpec);
			}
		}

		// This is recomputed on every measure, so a value given through setPadding(float) lasts
		// only until the next measure. For example, 1080/60 = 18 px.
		mPadding = RADIO_PADDING_LAYOUT * mRadius;

	}

	public void setOnMenuItemClickListener(
			OnMenuItemClickListener mOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = mOnMenuItemClickListener;
	}

	// Two passes run over the ring children. The first rewrites the label of the item in the
	// hidden zone so the ring seems to scroll through endless days. The second places and rotates
	// every item and records which one is selected. The fixed children are placed afterwards.
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int layoutRadius = mRadius;

		// Laying out the child views
		final int childCount = getChildCount();

		int left, top;
		// menu item 的尺寸
		int cWidth = (int) (layoutRadius * RADIO_DEFAULT_CHILD_DIMENSION_TEST);

		// 根据menu item的个数，计算角度
		float angleDelay = 360 / (getChildCount() - getOtherChildCount());

		// 遍历去设置menuitem的位置
		int minusCount = 0;
		// The first pass works on a copy, so mStartAngle is moved only by the placing pass.
		double tempStartAngle = mStartAngle;
		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			// Fixed children are counted in minusCount, so i - minusCount stays the index of a
			// ring item in mItemTexts and mItemRealValues.
			if (child.getId() == R.id.id_circle_menu_item_center
					|| child.getId() == R.id.id_circle_current_item
					|| child.getId() == R.id.id_circle_current_time_item
					|| child.getId() == R.id.id_circle_current_article_item) {
				minusCount++;
				continue;
			}

			if (child.getVisibility() == GONE) {
				minusCount++;
				continue;
			}
//			在第i个位置显示第j个数据项
			
			tempStartAngle = tempStartAngle % 360;
			RotateTextView tv = (RotateTextView) child
					.findViewById(R.id.id_circle_menu_item_text);
//			只需要变化数据即可
			if(tempStartAngle - mTmpAngle > 240 && tempStartAngle - mTmpAngle < 300){
				int tempIndex = 0;
				String tempStr = "";
				if(mTmpAngle > 0){
					tempIndex = getNextItemIndex(i - minusCount);
					tempStr = getNextItemContent(tempIndex);
					tv.setText(tempStr);
					mItemTexts[i - minusCount] = tempStr;
					// The date follows the same rule as the label: the neighbour's date plus one
					// day. This keeps the two arrays in step for SHOW_MODEL_DEFAULT.
					mItemRealValues[i - minusCount] = DateTimeHelper.getOffsetDate(mItemRealValues[tempIndex], Calendar.DAY_OF_YEAR, 1, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
				}else if(mTmpAngle < 0){
					tempIndex = getPreItemIndex(i - minusCount);
					tempStr = getPreItemContent(tempIndex);
					tv.setText(tempStr);
					mItemTexts[i - minusCount] = tempStr;
					mItemRealValues[i - minusCount] = DateTimeHelper.getOffsetDate(mItemRealValues[tempIndex], Calendar.DAY_OF_YEAR, -1, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
				}
			}else{
				// Other slots get their stored label again, so text rewritten earlier stays shown.
				tv.setText(mItemTexts[i - minusCount]);
			}
			tempStartAngle += angleDelay;
		}

		minusCount = 0;
		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			if (child.getId() == R.id.id_circle_menu_item_center
					|| child.getId() == R.id.id_circle_current_item
					|| child.getId() == R.id.id_circle_current_time_item
					|| child.getId() == R.id.id_circle_current_article_item) {
				minusCount++;
				continue;
			}

			if (child.getVisibility() == GONE) {
				minusCount++;
				continue;
			}
//			在第i个位置显示第j个数据项
			mStartAngle = mStartAngle % 360;
			startAngleTemp = mStartAngle;
			

			RotateTextView tv = (RotateTextView) child
					.findViewById(R.id.id_circle_menu_item_text);
			tv.setVisibility(View.VISIBLE);
			// The test uses the absolute angle, so both 90 and -90 fall in the range. After
			// snapping, slots sit at 30 + 60k, so exactly one positive slot is at 90.
			if (Math.abs(mStartAngle) > 60 && Math.abs(mStartAngle) < 120) {
//				同步到当前值
				if(showModel == SHOW_MODEL_DEFAULT){
					currentValue = mItemRealValues[i - minusCount];
				}else{
					// SELF_DEFINE derives the date by parsing the label back against middleValue,
					// instead of reading mItemRealValues.
					currentValue = getCurrentRealValue(tv.getText().toString(), DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
				}
				
				currentValueText = tv.getText().toString();
				// The stop applies only when the drag direction (the sign of mTmpAngle) moves
				// toward the stop label. Dragging away from it still works.
				if((currentValueText.equals(startStopValue) && mTmpAngle <0) || (currentValueText.equals(endStopValue) && mTmpAngle > 0)){
					totalAngle = 0.0;
					isStop = true;
				}
				
			}
			tv.setTextColor(Color.WHITE);
			// Items fade toward the horizontal ends. Alpha is 1 at 90 degrees and 0.5 at 30 or
			// 150.
			tv.setAlpha((float) Math.abs(Math
					.sin(Math.toRadians(mStartAngle))));
			// 计算，中心点到menu item中心的距离
			float tmp = layoutRadius / 2f - cWidth * 5 / 32 - mPadding;

			// tmp cosa 即menu item中心点的横坐标
			left = layoutRadius
					/ 2
					+ (int) Math.round((tmp * Math.cos(Math.toRadians(mStartAngle))) - 1 / 2f * cWidth);
			// tmp sina 即menu item的纵坐标
			top = (int) Math.round(tmp * Math.sin(Math.toRadians(mStartAngle))
					- 1 / 2f * cWidth);
			
			// Adding layoutRadius/2 to y cancels out, because getAngle and getQuadrant subtract
			// mRadius/2 from both axes. They therefore see the item's real offset (tmp cos, tmp
			// sin) from the ring center.
			int xCenter = layoutRadius
					/ 2
					+ (int) Math.round((tmp * Math.cos(Math.toRadians(mStartAngle))));
			// tmp sina 即menu item的纵坐标
			int yCenter = layoutRadius
					/ 2
					+ (int) Math.round(tmp * Math.sin(Math.toRadians(mStartAngle)));

			float angle = getAngle(xCenter,yCenter);
			int quadrant = getQuadrant(xCenter,yCenter);
			// In the visible quadrants 4 and 3, the result equals the slot angle minus 90. For
			// example, 30 gives -60, 90 gives 0 (upright), and 150 gives 60.
			if(quadrant == 1 || quadrant == 4){
				angle =  angle - 90;
			}else if(quadrant == 2){
				angle = -(angle + 90);
			}else if(quadrant == 3){
				angle = 90 - angle;
			}
			child.setRotation(angle);
			// At 90 degrees with the numbers above: left = 540 + round(0 - 270) = 270 and top =
			// round(438 - 270) = 168.
			child.layout(left, top, left + cWidth, top + cWidth);
			mStartAngle += angleDelay;
		}

		// 找到中心的view，如果存在设置onclick事件，居中显示
		View cView = findViewById(R.id.id_circle_menu_item_center);
		if (cView != null) {
			cView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnMenuItemClickListener != null) {
						mOnMenuItemClickListener.itemCenterClick(v);
					}
				}
			});

			// 设置center item位置
			int cl = layoutRadius / 2 - cView.getMeasuredWidth() / 2;
			int ct = layoutRadius / 2 - cView.getMeasuredWidth() / 2;
			int cr = cl + cView.getMeasuredWidth();
			int cb = ct + cView.getMeasuredHeight();

			// Both offsets use the measured width, then the box is moved up by layoutRadius/2. A
			// square center item is therefore centered on the top edge, and only its lower half
			// shows.
			cView.layout(cl, ct - layoutRadius/2, cr, cb - layoutRadius/2);
		}

		// 找到回到今天的view，如果存在设置onclick事件
		View currentView = findViewById(R.id.id_circle_current_item);
		if (currentView != null) {
			currentView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentSelectTime(DateTimeHelper.getCurrentDate(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT));
					if(circleMenuLayoutListener != null){
						circleMenuLayoutListener.onTodayButtonClick(currentValue);
					}
				}
			});

			// 设置该item位置
			int cl = layoutRadius / 8 - currentView.getMeasuredWidth() / 2;
			int ct = 0;
			int cr = cl + currentView.getMeasuredWidth();
			int cb = ct + currentView.getMeasuredHeight();

			currentView.layout(cl, ct, cr, cb);
		}

		// 找到当前时间的view，如果存在则水平居中显示
		View currentTimeView = findViewById(R.id.id_circle_current_time_item);
		if (currentTimeView != null) {
			currentTimeView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});

			// 设置该item位置
			int currentTimeChildWidth = currentTimeView.getMeasuredHeight();
			int cl = layoutRadius / 2 - currentTimeView.getMeasuredWidth() / 2;
			int ct = layoutRadius / 2 - currentTimeChildWidth - currentTimeChildWidth * 3 / 25;

			int cr = cl + currentTimeView.getMeasuredWidth();
			int cb = ct + currentTimeChildWidth;

			currentTimeView.layout(cl, ct, cr, cb);
		}

		// 找到文章的view，如果存在则水平居中显示
		View currentArticleView = findViewById(R.id.id_circle_current_article_item);
		if (currentArticleView != null) {
			currentArticleView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			// 设置该item位置
			int cl = layoutRadius / 2 - currentArticleView.getMeasuredWidth() / 2;
			// r - r/2 rounds up for odd r. With r 1080 and mPadding 18, the top is 522.
			int ct = layoutRadius - layoutRadius / 2 - (int)mPadding;
			int cr = cl + currentArticleView.getMeasuredWidth();
			int cb = ct + currentArticleView.getMeasuredHeight();

			currentArticleView.layout(cl, ct, cr, cb);
		}
	}

	// This rebuilds both arrays around the given date. It resets mStartAngle to 90 so slot 0 sits
	// in the selection zone, and zeroes totalAngle. The text set here is overwritten by
	// updateCurrentView, which shows the month/day of currentValue.
	public void setCurrentSelectTime(String string) {
		setCurrent(string);
		TextView currentTimeView = (TextView) findViewById(
				R.id.id_circle_current_time_item_text);
		
		if(showModel == SHOW_MODEL_DEFAULT){
			currentTimeView.setText(getShowText(string, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT));
		}else{
			currentTimeView.setText(getCurrentRealValue(mItemTexts[0], DateTimeHelper.DATE_TIME_FORMAT_DEFAULT));
		}
		
		mStartAngle = 90;
		totalAngle = 0.0;
		requestLayout();
		updateCurrentView();
	}


	/**
	 * 获得原始日期值
	 * @param showText
	 * @param format
	 * @return
	 */
	protected String getCurrentRealValue(String showText, String format) {
		// This converts a SELF_DEFINE label back to a date. startPreText + n + endSuffixText gives
		// middleValue minus n days, middleText gives middleValue itself, and endPreText + n +
		// endSuffixText gives plus n days. For example, the default "婚前10天" becomes -10. Prefixes
		// are checked in that order.
		String resultStr = null;
		if(showText != null){
			if(showText.startsWith(startPreText)){
				resultStr = showText.replace(startPreText, "");
				resultStr = resultStr.replace(endSuffixText, "");
				resultStr = "-" + resultStr;
			}else if(showText.startsWith(middleText)){
				resultStr = "0";
			}else if(showText.startsWith(endPreText)){
				resultStr = showText.replace(endPreText, "");
				resultStr = resultStr.replace(endSuffixText, "");
			}
		}
		return DateTimeHelper.getOffsetDate(middleValue, Calendar.DAY_OF_YEAR, Integer.parseInt(resultStr), format);
	}

	/**
	 * 根据日期获取显示的文字
	 */
	protected String getShowText(String dateStr, String format) {
		// The format argument is used only in SELF_DEFINE. A count of -3 gives startPreText + "3"
		// + endSuffixText, 0 gives middleText, and 5 gives endPreText + "5" + endSuffixText. A
		// null date or an unknown mode gives an empty string.
		String resultStr = "";
		if(dateStr != null){
			if(showModel == SHOW_MODEL_DEFAULT){
				resultStr = getDefaultDateContent(dateStr);
			}else if(showModel == SHOW_MODEL_SELF_DEFINE){
				int betweenDay = DateTimeHelper.daysBetween(middleValue, dateStr, format);
				if(betweenDay < 0){
					resultStr = startPreText + Math.abs(betweenDay) + endSuffixText;
				}else if(betweenDay == 0){
					resultStr = middleText;
				}else if(betweenDay > 0){
					resultStr = endPreText + betweenDay + endSuffixText;
				}
			}
		}
		
		return resultStr;
	}

	/**
	 * 获取默认的内容 6月7日
	 * @param dateStr
	 * @return
	 */
	private String getDefaultDateContent(String dateStr) {
		// This expects year-month-day separated by '-' and drops one leading zero from month and
		// day. For example, "2016-02-28" gives "2月28日". A string with fewer than three parts
		// throws ArrayIndexOutOfBoundsException.
		String resultContent = "";
		if(ValidateUtil.isNotEmptyString(dateStr)){
			String[] tempArray = dateStr.split("-");
			String tempMonth = tempArray[1];
			if(tempMonth != null){
				if(tempMonth.startsWith("0")){
					tempMonth = tempMonth.substring(1);
				}
			}
			String tempDay = tempArray[2];
			if(tempDay != null){
				if(tempDay.startsWith("0")){
					tempDay = tempDay.substring(1);
				}
			}
			resultContent = tempMonth + "月" + tempDay + "日";
		}
		return resultContent;
	}

	/**
	 * 获取指定项前一天的显示内容
	 * @param indexInt
	 */
	private String getPreItemContent(int indexInt) {
		// In DEFAULT mode, this shifts the slot's date back one day and formats it. In SELF_DEFINE
		// mode, it works on the label alone: endPreText3 becomes endPreText2, endPreText1 becomes
		// middleText, middleText becomes startPreText1, and startPreText4 becomes startPreText5.
		// An unmatched label gives null.
		String resultStr = null;
		if(showModel == SHOW_MODEL_DEFAULT){
			String realValue = mItemRealValues[indexInt];
			if(realValue != null){
				String dateStr = DateTimeHelper.getOffsetDate(realValue, Calendar.DAY_OF_YEAR, -1, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
				resultStr = getShowText(dateStr,DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
			}
		}else if(showModel == SHOW_MODEL_SELF_DEFINE){
			String tempStr = mItemTexts[indexInt];
			if(tempStr != null){
				if(tempStr.startsWith(endPreText)){
					tempStr = tempStr.replace(endPreText, "");
					tempStr = tempStr.replace(endSuffixText, "");
					if("1".equals(tempStr)){
						resultStr = middleText;
					}else{
						resultStr = endPreText + (Integer.parseInt(tempStr) -1) + endSuffixText;;
					}
				}else if(tempStr.startsWith(startPreText)){
					tempStr = tempStr.replace(startPreText, "");
					tempStr = tempStr.replace(endSuffixText, "");
					resultStr = startPreText + (Integer.parseInt(tempStr) +1) + endSuffixText;
				}else if(tempStr.startsWith(middleText)){
					resultStr = startPreText + "1" + endSuffixText;
				}
			}
		}
		return resultStr;
	}

	/**
	 * 获取指定项后一天的显示内容
	 * @param indexInt
	 */
	private String getNextItemContent(int indexInt) {
		// This mirrors getPreItemContent one day forward. startPreText1 becomes middleText,
		// middleText becomes endPreText1, and endPreText2 becomes endPreText3.
		String resultStr = null;
		if(showModel == SHOW_MODEL_DEFAULT){
			String realValue = mItemRealValues[indexInt];
			if(realValue != null){
				String dateStr = DateTimeHelper.getOffsetDate(realValue, Calendar.DAY_OF_YEAR, 1, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
				resultStr = getShowText(dateStr,DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
			}
		}else if(showModel == SHOW_MODEL_SELF_DEFINE){
			String tempStr = mItemTexts[indexInt];
			if(tempStr != null){
				if(tempStr.startsWith(startPreText)){
					tempStr = tempStr.replace(startPreText, "");
					tempStr = tempStr.replace(endSuffixText, "");
					if("1".equals(tempStr)){
						resultStr = middleText;
					}else{
						resultStr = startPreText + (Integer.parseInt(tempStr) -1) + endSuffixText;;
					}
				}else if(tempStr.startsWith(endPreText)){
					tempStr = tempStr.replace(endPreText, "");
					tempStr = tempStr.replace(endSuffixText, "");
					resultStr = endPreText + (Integer.parseInt(tempStr) +1) + endSuffixText;
				}else if(tempStr.startsWith(middleText)){
					resultStr = endPreText + "1" + endSuffixText;
				}
			}
		}
		return resultStr;
	}

	// Rotation is handled here rather than in onTouchEvent, so a drag that starts over a clickable
	// child still turns the ring.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
//		down 的时候记录的角度，move up的时候增加
		final float x = event.getX();
		final float y = event.getY();

		isLast = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = x;
			mLastY = y;
			mDownTime = System.currentTimeMillis();
			mTmpAngle = 0;
			isStop = false;

			// 如果当前已经在快速滚动
			if (isFling) {
				// The sign of the speed is kept while its size drops to 10 degrees per second. The
				// runnable keeps running and snaps soon after.
				float currentSpeed = mFlingRunnable.getAngelPerSecond();
				mFlingRunnable
						.setAngelPerSecond(10 * currentSpeed / Math.abs(currentSpeed));
				// 降低滚动速度，取消快速滚动标记
				isFling = false;
				// Consuming the down means a tap that only slows a fling does not reach a child.
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
//			move事件移动的距离 + startAngle = abs(startAngle)
			// The finger takes the ring: a fling or snap still running stops here.
			removeCallbacks(mFlingRunnable);
			// 获得开始的角度
			float start = getAngleNew(mLastX, mLastY);
			// 获得当前的角度
			float end = getAngleNew(x, y);
			// 如果是一、四象限，则直接end-start，角度值都是正值
			double diffAngle = end - start;
			// mStartAngle is the ring position. mTmpAngle is this gesture's drag, used for
			// direction and to suppress clicks. totalAngle is what the stop logic resets.
			mStartAngle += diffAngle;
			mTmpAngle += diffAngle;
			// 计算当前的角度
			totalAngle += diffAngle;
			// 重新布局
			requestLayout();
			mLastX = x;
			mLastY = y;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// 计算，每秒移动的角度
			float anglePerSecond = mTmpAngle * 1000
					/ (System.currentTimeMillis() - mDownTime);

			// A fling runnable is posted on every up or cancel, however small the drag, because it
			// also does the final snap; it takes over from one still running. Returning true for
			// drags over NOCLICK_VALUE degrees, or fast flings, keeps the up from reaching children
			// as a click.
			removeCallbacks(mFlingRunnable);
			// The speed is mTmpAngle*1000 divided by the milliseconds since down. For example, 45
			// degrees in 150 ms gives 300 degrees per second, the default mFlingableValue.
			post(mFlingRunnable = new AutoFlingRunnable(anglePerSecond));

			// 如果当前旋转角度超过NOCLICK_VALUE屏蔽点击
			if (Math.abs(mTmpAngle) > NOCLICK_VALUE
					|| (Math.abs(anglePerSecond) > mFlingableValue && !isFling))
				return true;
			// Short, slow gestures fall through to super, so children receive them as taps.
			break;
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true keeps the gesture flowing to this layout after a down that no child
		// consumed.
		return true;
	}

	/**
	 * 计算每次手指移动的角度
	 * 
	 * @param xTouch
	 * @param yTouch
	 * @return
	 */
	private float getAngle(float xTouch, float yTouch) {
//		点击点与中心点的连线 的弧度，根据x,y坐标计算点点的距离
		double x = xTouch - (mRadius / 2d);
		double y = yTouch - (mRadius / 2d);
		
		// The result is asin(dy/distance) in degrees about (mRadius/2, mRadius/2). It ranges from
		// -90 to 90, so mirror points left and right of center give the same value; callers use
		// getQuadrant to tell them apart. A point at the center yields NaN.
		return (float) (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
	}
	
	// Angles are measured about (halfWidth, 0). Quadrants 1 and 4 give asin(y/distance), and
	// quadrants 2 and 3 give 180 minus it. For example, a point straight below gives 90, to the
	// right on the edge 0, and to the left 180.
	private float getAngleNew(float xTouch, float yTouch) {
		float resultAngle = 0.0f;
		float halfWidth = (float)(getMeasuredWidth() / 2);
		
		int quadrant = getQuadrant(xTouch, yTouch);
		if(1 == quadrant || 4 == quadrant){
			resultAngle = (float) (Math.asin(yTouch
					/ Math.hypot(xTouch - halfWidth, yTouch)) * 180 / Math.PI);
		}else if(2 == quadrant || 3 == quadrant){
			resultAngle = 180.0f - (float) (Math.asin(yTouch
					/ Math.hypot(halfWidth - xTouch, yTouch)) * 180 / Math.PI);
		}
		
		return resultAngle;
	}

	/**
	 * 根据当前位置计算象限
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private int getQuadrant(float x, float y) {
		// These are screen quadrants about (mRadius/2, mRadius/2) with y pointing down: 1 is upper
		// right, 2 upper left, 3 lower left, 4 lower right. Offsets are truncated to int, so -0.5
		// becomes 0 and counts as right or lower.
		int tmpX = (int) (x - mRadius / 2);
		int tmpY = (int) (y - mRadius / 2);
		if (tmpX >= 0)
			return tmpY >= 0 ? 4 : 1;
		else
			return tmpY >= 0 ? 3 : 2;

	}

	public void setMenuItemIconsAndTexts(String[] texts) {
		this.mItemTexts = texts;

		if (texts == null) {
			throw new IllegalArgumentException("菜单项文本和图片至少设置其一");
		}

		// The item count follows the array length. addMenuItems inflates that many items only if
		// the ring is still empty.
		mMenuItemCount = texts == null ? 0 : texts.length;
		if (texts != null) mMenuItemCount = texts.length;

		addMenuItems();
	}
	
	public void setMenuItemLayoutId(int mMenuItemLayoutId) {
		this.mMenuItemLayoutId = mMenuItemLayoutId;
	}

	/**
	 * 初始化menuitem
	 */
	private void addMenuItems() {
		LayoutInflater mInflater = LayoutInflater.from(getContext());

		/**
		 * 根据用户设置的参数，初始化view
		 */
		if (getChildCount() - getOtherChildCount() == 0){
			for (int i = 0; i < mMenuItemCount; i++) {
				/**
				 * 初始化menuItem
				 */
				View view = mInflater.inflate(mMenuItemLayoutId, this, false);
				TextView tv = (TextView) view.findViewById(R.id.id_circle_menu_item_text);
				if (tv != null) {
					tv.setVisibility(View.VISIBLE);
					tv.setText(mItemTexts[i]);
				}

				/**
				 * 添加view到容器中
				 */
				addView(view,0);
			}
		}

	}

	/**
	 * 布局中除菜单项外的其他孩子数量，默认为4个：中心按钮、当前按钮、当前时间、文章，
	 * 如果要扩展时数量不同，请复写该方法
	 * 
	 * @return
	 */
	protected int getOtherChildCount() {
		// This must equal the number of fixed children, because the ring item count and angleDelay
		// are derived from it. With only these four children, onLayout's integer division by zero
		// throws ArithmeticException.
		return 4;
	}

	/**
	 * 设置认为是快速移动的每秒移动角度
	 * 
	 * @param mFlingableValue
	 */
	public void setFlingableValue(int mFlingableValue) {
		// This threshold is read only on ACTION_UP, to decide whether the release is consumed
		// instead of passed on as a click.
		this.mFlingableValue = mFlingableValue;
	}

	/**
	 * 设置内边距
	 * 
	 * @param mPadding
	 */
	public void setPadding(float mPadding) {
		// The value lasts until the next onMeasure, which sets mPadding to mRadius/60.
		this.mPadding = mPadding;
	}

	/**
	 * 获得默认该layout的尺寸
	 * 
	 * @return
	 */
	private int getDefaultWidth() {
		// This returns the smaller screen dimension in pixels, used when the measure spec is not
		// exact and there is no background.
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
	}

	/****************
	 * 自动滚动的Runnable
	 * 
	 * 
	 */
	private class AutoFlingRunnable implements Runnable {

		/**
		 * This is the speed in degrees per second; its sign gives the direction. Each frame
		 * divides it by 1.0666.
		 */
		private float angelPerSecond;

		public AutoFlingRunnable(float velocity) {
			this.angelPerSecond = velocity;
		}

		public void run() {
			// This measures how far the ring is from the 60-degree grid. 30 means slots sit at 30,
			// 90 and 150, with one centered in the selection zone.
			double tempValue = Math.abs(mStartAngle) % 60;
			// 速度足够小或已到达停止值时，进入收尾阶段
			if (((int)Math.abs(angelPerSecond)) < 20 || isStop ) {
				isLast = true;
				isFling = false;
				// 已对齐到30度，停止滚动
				if (tempValue == 30 ) {
//					到目标值后置最后标志位true，停止滚动
					isFling = false;
					if(circleMenuLayoutListener != null){
						circleMenuLayoutListener.onItemSelected(currentValue);
					}
					updateCurrentView();
					return;
				} 
			}
			isFling = true;
			// Each 30 ms frame moves by speed/30. For example, 300 degrees per second moves 10
			// degrees per frame.
			double tempSpeed = angelPerSecond / 30.0f;
			// After a stop label zeroed totalAngle, the step is capped below 60 and the speed is
			// cut to step/30. Later frames then barely move, and the snapping below does the work.
			if (totalAngle == 0.0 && isStop) {
				isLast = true;
				if (Math.abs(tempSpeed) > 60.0) {
					tempSpeed = tempSpeed % 60;
				}
				angelPerSecond = (float) (tempSpeed / 30.0);
			}
			mStartAngle += tempSpeed;
			totalAngle += angelPerSecond / 30.0f % 360.0f;

			// In the final phase, the ring is nudged toward 30 mod 60 by at most 2 degrees per
			// frame. Starting at 95: tempValue is 35, so it goes to 93, then 91 (31), then it
			// moves the last 1 to 90. The next frame sees 30 and stops.
			if (isLast && tempValue != 0) {

				// 获取目标值与结尾数的差值
				tempValue = Math.abs(mStartAngle) % 60;
				if (tempValue < 30.0) {
					if (30.0 - tempValue > 2.0) {
						mStartAngle = mStartAngle + 2.0;
						totalAngle = totalAngle + 2.0;
					} else {
						// 目标值与结尾数的差值如果小于2 则直接加上差值 以加到30为标准
						totalAngle = totalAngle + (30.0 - tempValue);
						mStartAngle = mStartAngle + (30.0 - tempValue);
					}
				} else if (tempValue > 30.0) {

					if (tempValue - 30.0 > 2.0) {
						// 目标值与结尾数的差值如果大于2 则直接减去2
						mStartAngle = mStartAngle - 2.0;
						totalAngle = totalAngle - 2.0;
					} else {
						// 目标值与结尾数的差值如果小于2 则直接减去差值 以减到30为标准
						totalAngle = totalAngle - (tempValue - 30.0);
						mStartAngle = mStartAngle - (tempValue - 30.0);
					}

				}

			}
			// At this decay, 300 degrees per second falls under 20 after about 42 frames, roughly
			// 1.3 s.
			angelPerSecond /= 1.0666F;

			// The only exit is the return above on alignment; otherwise only removeCallbacks from
			// a touch event ends the loop.
			postDelayed(this, 30);
			requestLayout();

		}

		public void setAngelPerSecond(float angelPerSecond) {
			this.angelPerSecond = angelPerSecond;
		}

		public float getAngelPerSecond() {
			return angelPerSecond;
		}
	}

	// This wraps from the last index to 0. With six items, 2 gives 3 and 5 gives 0; a null array
	// gives 0.
	public int getNextItemIndex(int nextItemIndex) {
		int resultIndex = 0;
		if(mItemTexts != null && mItemTexts.length-1 != nextItemIndex){
			resultIndex = nextItemIndex+1;
		}
		return resultIndex;
	}

	// This fills three TextViews that must exist in the hierarchy. The distance number is hidden
	// when it is "0", which is the middleText case.
	public void updateCurrentView() {
		TextView currentTimeView = (TextView) findViewById(
				R.id.id_circle_current_time_item_text);
		currentTimeView.setText(DateTimeHelper.getMonthDayTime(currentValue));
		
		TextView currentTimeDistanceTextView = (TextView) findViewById(
				R.id.id_circle_current_time_distance_text);
		currentTimeDistanceTextView.setText(getCurrentTimeDistanceText(currentValueText));
		
		TextView currentTimeDistanceDateView = (TextView) findViewById(
				R.id.id_circle_current_time_distance_date);
		String distanceDateStr = getCurrentTimeDistanceDate(currentValueText);
		currentTimeDistanceDateView.setText(distanceDateStr);
		if("0".equals(distanceDateStr)){
			currentTimeDistanceDateView.setVisibility(View.GONE);
		}else{
			currentTimeDistanceDateView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @param showText
	 * @return 
	 */
	public String getCurrentTimeDistanceDate(String showText) {
		// This strips the prefix but keeps the suffix. For example, startPreText + "10" +
		// endSuffixText gives "10" + endSuffixText, and middleText gives "0". An unmatched label
		// gives null.
		String resultStr = null;
		if(showText != null){
			if(showText.startsWith(startPreText)){
				resultStr = showText.replace(startPreText, "");
			}else if(showText.startsWith(middleText)){
				resultStr = "0";
			}else if(showText.startsWith(endPreText)){
				resultStr = showText.replace(endPreText, "");
			}
		}
		return resultStr;
	}

	/**
	 * @param currentValueText2
	 * @return 
	 */
	public String getCurrentTimeDistanceText(String currentValueText2) {
		// This picks the distance caption matching the label's prefix, checked in start, middle,
		// end order. It gives null when none match.
		String resultStr = null;
		if(currentValueText2 != null){
			if(currentValueText2.startsWith(startPreText)){
				resultStr = startPreDistanceText;
			}else if(currentValueText2.startsWith(middleText)){
				resultStr = middleDistanceText;
			}else if(currentValueText2.startsWith(endPreText)){
				resultStr = endPreDistanceText;
			}
		}
		
		return resultStr;
	}

	// This wraps from 0 to the last index; every other index steps back by one.
	public int getPreItemIndex(int currentItemIndex) {
		int resultIndex = 0;
		if(mItemTexts != null){
			if(currentItemIndex != 0){
				resultIndex = currentItemIndex-1;
			}else{
				resultIndex = mItemTexts.length-1;
			}
		}
		return resultIndex;
	}

	/**
	 * @return the startStopValue
	 */
	public String getStartStopValue() {
		return startStopValue;
	}

	/**
	 * @param startStopValue the startStopValue to set
	 */
	public void setStartStopValue(String startStopValue) {
		this.startStopValue = startStopValue;
	}

	/**
	 * @return the endStopValue
	 */
	public String getEndStopValue() {
		return endStopValue;
	}

	/**
	 * @param endStopValue the endStopValue to set
	 */
	public void setEndStopValue(String endStopValue) {
		this.endStopValue = endStopValue;
	}

	/**
	 * @return the circleMenuLayoutListener
	 */
	public CircleMenuLayoutListener getCircleMenuLayoutListener() {
		return circleMenuLayoutListener;
	}

	/**
	 * @param circleMenuLayoutListener the circleMenuLayoutListener to set
	 */
	public void setCircleMenuLayoutListener(
			CircleMenuLayoutListener circleMenuLayoutListener) {
		this.circleMenuLayoutListener = circleMenuLayoutListener;
	}

	/**
	 * @param currentValue 
	 */
	public void setCurrent(String currentValue) {
		// Slots get offsets 0, -1, -2, +3, +2, +1 days. With mStartAngle 90, they sit at 90, 150,
		// 210, 270, 330 and 30. The visible arc reads +1, date, -1, and the hidden side holds the
		// jump from -2 to +3, where onLayout relabels.
		this.currentValue = currentValue;
		this.currentValueText = getShowText(currentValue,DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
		mItemTexts[0] = currentValueText;
		mItemRealValues[0] = this.currentValue; 
		
		mItemRealValues[1] = DateTimeHelper.getOffsetDate(this.currentValue, Calendar.DAY_OF_YEAR, -1, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT); 
		mItemTexts[1] = getShowText(mItemRealValues[1], DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
		
		mItemRealValues[2] = DateTimeHelper.getOffsetDate(this.currentValue, Calendar.DAY_OF_YEAR, -2, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT); 
		mItemTexts[2] = getShowText(mItemRealValues[2], DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
		
		mItemRealValues[3] = DateTimeHelper.getOffsetDate(this.currentValue, Calendar.DAY_OF_YEAR, 3, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT); 
		mItemTexts[3] = getShowText(mItemRealValues[3], DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
		
		mItemRealValues[4] = DateTimeHelper.getOffsetDate(this.currentValue, Calendar.DAY_OF_YEAR, 2, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT); 
		mItemTexts[4] = getShowText(mItemRealValues[4], DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
		
		mItemRealValues[5] = DateTimeHelper.getOffsetDate(this.currentValue, Calendar.DAY_OF_YEAR, 1, DateTimeHelper.DATE_TIME_FORMAT_DEFAULT); 
		mItemTexts[5] = getShowText(mItemRealValues[5], DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
		
		updateCurrentView();
	}

	public void setMiddleValue() {
		
	}

	/**
	 * @return the startPreText
	 */
	public String getStartPreText() {
		return startPreText;
	}

	/**
	 * @param startPreText the startPreText to set
	 */
	public void setStartPreText(String startPreText) {
		this.startPreText = startPreText;
	}

	/**
	 * @return the endPreText
	 */
	public String getEndPreText() {
		return endPreText;
	}

	/**
	 * @param endPreText the endPreText to set
	 */
	public void setEndPreText(String endPreText) {
		this.endPreText = endPreText;
	}

	/**
	 * @return the endSuffixText
	 */
	public String getEndSuffixText() {
		return endSuffixText;
	}

	/**
	 * @param endSuffixText the endSuffixText to set
	 */
	public void setEndSuffixText(String endSuffixText) {
		this.endSuffixText = endSuffixText;
	}

	/**
	 * @return the middleText
	 */
	public String getMiddleText() {
		return middleText;
	}

	/**
	 * @param middleText the middleText to set
	 */
	public void setMiddleText(String middleText) {
		this.middleText = middleText;
	}

	/**
	 * @return the middleValue
	 */
	public String getMiddleValue() {
		return middleValue;
	}

	/**
	 * @param middleValue the middleValue to set
	 */
	public void setMiddleValue(String middleValue) {
		this.middleValue = middleValue;
	}

	public Object getCurrenRealValue() {
		return null;
	}

	/**
	 * @return the startPreDistanceText
	 */
	public String getStartPreDistanceText() {
		return startPreDistanceText;
	}

	/**
	 * @param startPreDistanceText the startPreDistanceText to set
	 */
	public void setStartPreDistanceText(String startPreDistanceText) {
		this.startPreDistanceText = startPreDistanceText;
	}

	/**
	 * @return the endPreDistanceText
	 */
	public String getEndPreDistanceText() {
		return endPreDistanceText;
	}

	/**
	 * @param endPreDistanceText the endPreDistanceText to set
	 */
	public void setEndPreDistanceText(String endPreDistanceText) {
		this.endPreDistanceText = endPreDistanceText;
	}

	/**
	 * @return the middleDistanceText
	 */
	public String getMiddleDistanceText() {
		return middleDistanceText;
	}

	/**
	 * @param middleDistanceText the middleDistanceText to set
	 */
	public void setMiddleDistanceText(String middleDistanceText) {
		this.middleDistanceText = middleDistanceText;
	}

	/**
	 * @return the showModel
	 */
	public int getShowModel() {
		return showModel;
	}

	/**
	 * @param showModel the showModel to set
	 */
	public void setShowModel(int showModel) {
		// Existing labels are not rebuilt here; the new mode applies from the next setCurrent or
		// relabel.
		this.showModel = showModel;
	}

	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This is stored so drawArcOper, called just below, draws on the same canvas.
		this.canvas = canvas;
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setColor(Color.parseColor("#fb8576"));
		paint.setStrokeWidth(3);
		// 画实心圆
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setShader(null);
		// The oval is centered at (width/2, 0) with radius width/2 - mPadding, and the 0 to 180
		// sweep fills the half-disc below the top edge. For width 1080 and padding 18, it is (18,
		// -522, 1062, 522).
		RectF oval=new RectF();
		oval.left=mPadding;
		oval.top=0-getMeasuredWidth()/2+mPadding;  
		oval.right=getMeasuredWidth()-mPadding;
		oval.bottom=getMeasuredWidth()/2-mPadding;
		canvas.drawArc(oval,
				0, 180, true, paint);
		
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		// The two stroked arcs cover the two visible quarters of the rim. Each gradient runs from
		// white near the bottom center toward the transparent colour at the side ends.
		LinearGradient shader1 = new LinearGradient(getMeasuredWidth()/2, oval.bottom,  
				oval.left, 0, Color.WHITE,  Color.parseColor("#00fffffe"), Shader.TileMode.MIRROR);  
		paint.setShader(shader1);
		canvas.drawArc(oval,
				90, 180, false, paint);
		LinearGradient shader3 = new LinearGradient(oval.right, 0, 
				getMeasuredWidth()/2, oval.bottom,  Color.parseColor("#00fffffe"), Color.WHITE, Shader.TileMode.MIRROR);  
		paint.setShader(shader3);
		canvas.drawArc(oval,
				0, 90, false, paint);
		
		// The dividers use the last slot angle from the latest layout, so they turn with the
		// items.
		drawArcOper((float)startAngleTemp);
	}

	public void drawArcOper(float startAngleTemp){
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setStrokeWidth(3);
		
		paint.setStyle(Paint.Style.STROKE);
		RectF oval1=new RectF();
		oval1.left=mPadding;
		oval1.top=0 - getMeasuredWidth()/2+mPadding;  
		oval1.right=getMeasuredWidth()-mPadding;
		oval1.bottom=getMeasuredWidth()/2-mPadding;
		// The first divider sits 30 degrees past that slot, midway between slots 60 apart, and
		// each next one is 60 further.
		float angle = startAngleTemp + 30;
		// 在相邻菜单项之间画6条渐变分隔线
		for(int i=0;i<6;i++){
			// Opacity follows |sin|, like the items. For example, 30 degrees gives alpha 127.
			int startColor = Color.argb((int)(Math.abs(Math.sin(Math.toRadians(angle)) * 255)), 255, 255, 255);
			paint.setColor(startColor);
			// This is the oval's width, so half of it is the rim radius. Each line runs from the
			// rim inward to 3/4 of that radius.
			float layoutRadius = getMeasuredWidth() - mPadding * 2;
			float tmp = layoutRadius/2f ; 
			float startX;
			float startY;
			float endX;
			float endY;
			// Angles of 90 and above are mirrored through 180 - angle. For 0 to 180 this gives the
			// same points as direct cos and sin. For example, angle 30 with rim radius 522 starts
			// at (992, 261).
			if(angle < 90){
				startY = (float) Math.sin(Math.toRadians(angle))
						* layoutRadius / 2;
				startX = (float) Math.cos(Math.toRadians(angle))
						* layoutRadius / 2; 
				endY = 3 * startY/4;
				endX = 3 * startX / 4 + getMeasuredWidth() / 2;
				startX = startX + getMeasuredWidth() / 2;
			}else{
				startY = (float) Math.sin(Math.toRadians(180 - angle))
						* layoutRadius / 2;
				startX = (float) Math.cos(Math.toRadians(180 - angle))
						* layoutRadius / 2; 
				endY = 3 * startY/4;
				endX = getMeasuredWidth() / 2 - 3 * startX / 4;
				startX = getMeasuredWidth() / 2 - startX;
			}
			
			
			LinearGradient shader2 = new LinearGradient(
					startX, 
					 startY, 
					endX, endY, startColor,  Color.parseColor("#00fffffe"), Shader.TileMode.MIRROR); 
			paint.setShader(shader2);
			// Lines exactly on the horizontal axis are skipped.
			if(angle != 0 && angle != 180 && angle != 360){
				canvas.drawLine(startX,
						startY,
						endX, 
						endY,
						paint);
			}
			
			angle = angle + 60.0f;
		}
	}
}
