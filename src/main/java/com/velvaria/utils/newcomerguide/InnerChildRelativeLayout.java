/*
 * RelativeLayout that lets RelativeLayout place its children, then moves each visible child that
 * sticks out past an edge back inside its own bounds. The child keeps its size; only its position
 * changes.
 */
package com.velvaria.utils.newcomerguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 *
 * 描述: 嵌套的子RelativeLayout <br/>
 */
public class InnerChildRelativeLayout extends RelativeLayout {
	/**
	 * 创建一个新的实例 InnerChildRelativeLayout.
	 * 
	 * @param context
	 */
	public InnerChildRelativeLayout(Context context) {
		super(context);

	}

	/**
	 * 创建一个新的实例 InnerChildRelativeLayout.
	 * 
	 * @param context
	 * @param attrs
	 */
	public InnerChildRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 创建一个新的实例 InnerChildRelativeLayout.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public InnerChildRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Must run first, because the loop below reads the positions RelativeLayout just assigned.
		super.onLayout(changed, l, t, r, b);
		// 子目录的个数
		int mCount = getChildCount();
		// 当前viewGroup的宽度
		int mWidth = getMeasuredWidth();
		// 当前viewGroup的高度
		int mHeight = getMeasuredHeight();
		for (int i = 0; i < mCount; i++) {
			View child = getChildAt(i);
			// GONE children have no layout position, so they are left as they are.
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int childLeft = child.getLeft(); // 获取子view的左位置
			int childTop = child.getTop(); // 获取子view上边的位置
			int childRight = child.getRight(); // 获取子view右边的位置
			int childBottom = child.getBottom();// 获取子view下边的位置
			int dx = 0;
			int dy = 0;
			// Left overflow is checked before right, so a child wider than the layout is aligned
			// to the left edge: width 300, left -10, right 310 gives dx 10, and the child ends up
			// spanning 0 to 320.
			if (childLeft < 0) {
				dx = 0 - childLeft;
			} else if (childRight > mWidth) {
				// Width 300, right 320, left 100 gives dx -20, so the child moves to 80..300.
				dx = mWidth - childRight;
			}
			// Same rule on the vertical axis: top overflow wins over bottom overflow.
			if (childTop < 0) {
				dy = 0 - childTop;
			} else if (childBottom > mHeight) {
				dy = mHeight - childBottom;
			}

			/*
			 * 参数width
			 * ，height未数值时，childWidth和childHeight就是width和height；如果是wrapcondent，则需要计算出childWidth和childHeight
			 */
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			// Only an explicit positive size is used directly; MATCH_PARENT (-1), WRAP_CONTENT
			// (-2) and 0 fall back to the measured size.
			int childWidth = lp.width > 0 ? lp.width : child.getMeasuredWidth();
			int childHeight = lp.height > 0 ? lp.height : child
					.getMeasuredHeight();
			int left = childLeft + dx;
			int top = childTop + dy;
			// Right and bottom come from the shifted start plus the size, so the child's
			// dimensions are kept while it moves.
			int right = dx + childWidth + childLeft;
			int bottom = dy + childTop + childHeight;
			 /*
			  * dx，dy是偏移量
				left, top, right, bottom四个值分别为矩形坐标的四个顶点
				left, top 是左上角
				right，bottom是右下角
			 */
			child.layout(left, top, right, bottom);	
		}
	}

}
