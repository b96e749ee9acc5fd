/*
 * Holds a guide screen's ViewPager and four ImageViews with ids page_zero through page_three, each
 * set by ViewInject from its layout id.
 */
package com.velvaria.element;

import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;

import com.velvaria.R;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

/**
 * @Description: 引导页
 */
public class GuidePageComponent {
	@ViewInject(R.id.whatsnew_viewpager)
	public ViewPager mViewPager;
	
	@ViewInject(R.id.page_zero)
	public ImageView mPageZero;

	@ViewInject(R.id.page_one)
	public ImageView mPageOne;

	@ViewInject(R.id.page_two)
	public ImageView mPageTwo;

	@ViewInject(R.id.page_three)
	public ImageView mPageThree;
	
}
