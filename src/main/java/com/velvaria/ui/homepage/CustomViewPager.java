/*
 * Sizes a ViewPager to its content instead of to the height its parent offers. onMeasure lets
 * ViewPager measure once and reads the first child's measured height. It adds the natural height
 * of the current page's fragment view, taken from measureViewHeight, and measures again with that
 * sum as an AT_MOST bound.
 */
package com.velvaria.ui.homepage;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CustomViewPager extends ViewPager {


    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Specs of 0 mean UNSPECIFIED with size 0, so the view reports its natural height; a null view
     * counts as 0.
     */
    public int measureViewHeight(View view) {
        int height = 0;
        if (view != null) {
            //精确计算子view宽高的类
            view.measure(0, 0);
            height = view.getMeasuredHeight();
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        boolean wrapHeight=false;
        if(getAdapter().getCount()>0){
            //如果此测量模式为at most或者specSize的大小，说明许多子View需要的容器空间都大于指定的SpecSize的大小
            //那么它将根据子View的尺寸相加来视图自己的大小
            if(MeasureSpec.getMode(heightMeasureSpec)==MeasureSpec.AT_MOST){
                wrapHeight=true;
            }
            View child=getChildAt(0);
            int w=getMeasuredWidth();
            if(child!=null){
                height=child.getMeasuredHeight();
            }
            // When the parent gives an AT_MOST height, the width is fixed to the size the first
            // pass chose.
            if (wrapHeight) {
                widthMeasureSpec= MeasureSpec.makeMeasureSpec(w,MeasureSpec.EXACTLY);
            }
            // For example, a first child of 120 px and a page view of 600 px give an AT_MOST limit
            // of 720 px for the second pass.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height+measureViewHeight(((Fragment) getAdapter().instantiateItem(this,getCurrentItem())).getView()), MeasureSpec.AT_MOST);

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
