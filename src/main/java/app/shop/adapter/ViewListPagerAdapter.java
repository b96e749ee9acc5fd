package app.shop.adapter;

import androidx.viewpager.widget.PagerAdapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages through a fixed list of views: each page object is the View itself, added to the container
 * when created and removed when destroyed.
 */
public class ViewListPagerAdapter extends PagerAdapter {
	private List<View> views; // 输入view

	public ViewListPagerAdapter(List<View> mViewList) {
		super();
		views = mViewList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views==null?0:views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));// 使其显示在viewPager上
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself, so the key check is just an identity
		// comparison.
		return arg0 == arg1;
	}

}
