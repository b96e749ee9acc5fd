/*
 * Inflates the wine home screen and fills its annotated view fields (carousel, search box, two
 * image buttons, two grids) through annotation injection in layout(). The only working behaviour
 * is the back-button click handler, which finishes the host activity. The slider-click and
 * memory-release hooks are empty, and eventDispose only delegates to the base class.
 */
package com.velvaria.ui.wine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.velvaria.R;
import com.velvaria.adapter.WineBrandAdapter;
import com.velvaria.adapter.WineSetAdapter;
import com.velvaria.entity.ForumTopicTopThread;
import com.velvaria.ui.BaseFragment;
import com.velvaria.widget.ForumGrideview;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

public class FragmentWine extends BaseFragment implements BaseSliderView.OnSliderClickListener{

    private WineBrandAdapter WBAdapter=null;
    private WineSetAdapter WSAdapter=null;
    private ArrayList<ForumTopicTopThread> allList1 = new ArrayList<ForumTopicTopThread>();
    
    @ViewInject(R.id.wine_home_relayout)
    public InfiniteIndicatorLayout wine_home_relayout;//轮播view
    
    @ViewInject(R.id.wine_search_edit)
    private EditText wine_search_edit;//搜索框
    
    @ViewInject(R.id.wine_home_discount)
    private ImageView wine_home_discount;//找便宜
    
    @ViewInject(R.id.wine_home_crazy)
    private ImageView wine_home_crazy;//抢购
    
    @ViewInject(R.id.wine_home_brand_gride)
    ForumGrideview wine_home_brand_gride;//品牌
    
    @ViewInject(R.id.wine_home_set_gride)
    ForumGrideview wine_home_set_gride;//酒套
	
    @Override
    public View layout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.wine_wine_fragment, null);
        // Injection has to run against the inflated view before it is returned, so that every
        // @ViewInject field points into this layout by the time any click handler runs.
        ViewUtils.inject(this,view);
        return view;
    }
    
    /**
     * The annotation binds this method to the back view. Any id added to the annotation list also
     * needs a matching case below, or its clicks are silently ignored.
     */
    @OnClick({R.id.wine_home_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.wine_home_back:
                // Finishing the host activity closes the whole screen, not just this fragment.
                Activity activity=getActivity();
                activity.finish();
                break;

        }
    }

    @Override
    public void releaseMemory() {
       
    }
    
	@Override
	public void onSliderClick(BaseSliderView slider) {
		
	}
	
	@Override
	public void eventDispose(){
		
		// No wine-specific work happens here; only the base class's event setup runs.
		super.eventDispose();
	}
}
