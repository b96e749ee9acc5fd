/*
 * Shows the product galleries of one advertised wedding topic as swipeable pages, one
 * WeddingProductFragment per gallery, with back and share buttons. onCreate reads the topic id
 * from the "adv_id" extra and requests the galleries. The main-looper handler replaces gallerys
 * and notifies GalleryPagerAdapter, which takes its page count from that list. The share button is
 * hidden on the first page, and sharing uses the click URL of the page on screen.
 */
package com.velvaria.ui.homepage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.WeddingProductGallerys;
import com.velvaria.entity.task.RequestWeddingTopicProductListTask;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 婚品专题图集
 */
public class WeddingProductGalleryActivity extends FragmentActivity {

	private String advId;
	private List<WeddingProductGallerys> gallerys = new ArrayList<WeddingProductGallerys>();
	private WeddingProductGallerys gallery;
	private ImageView backButton;
	ViewPager pager;
	private GalleryPagerAdapter pagerAdapter;
	private ImageView shareButton;
	/**
	 * GalleryPagerAdapter sets this whenever it builds a fragment, and shareGallery overwrites it
	 * with the current page's URL. When the current index is past the list, the last value from
	 * the adapter is shared.
	 */
	private String clickUrl;
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.function_back:
				finish();
				break;

			case R.id.share:
				shareGallery();
				break;
			default:
				break;
			}
		}
	};
	
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int index) {
			// Page 0 hides the share button, and every other page shows it.
			if(index == 0) {
				shareButton.setVisibility(View.GONE);
			} else {
				shareButton.setVisibility(View.VISIBLE);
				
			}
			
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	
	/**
	 * clickUrl is set to the click URL of the page currently shown before sharing.
	 */
	private void shareGallery() {
		int current = pager.getCurrentItem();
		// This bound check protects against a pager index beyond the list.
		if (current < gallerys.size()) {
			clickUrl = gallerys.get(current).getClick_url();
		}
		ShareSDKState  share = new ShareSDKState();
		UserUtil.share(this, clickUrl, share);
	}
	
	public void loadProductGallerys() {
        RequestWeddingTopicProductListTask task = new RequestWeddingTopicProductListTask(
                new Handler(Looper.getMainLooper()) {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        RequestWeddingTopicProductListTask responseTask = (RequestWeddingTopicProductListTask) msg.obj;
                        switch (responseTask.isDataExist()) {
                        case 0:// 请求成功
                        	// A response replaces the whole list instead of appending, and the
                        	// adapter then recounts its pages.
                        	gallerys = responseTask.getGallerys();
                        	pagerAdapter.notifyDataSetChanged();
                            break;
                        case -1:// 暂无数据
                            // Status -1 shows a no-data toast, and other statuses are silent.
                            ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getInstance(), R.string.tips_no_data), 1);
                            break;
                        default:
                            break;
                        }
                    }
                }, 1);
       try {
         
          task.sendRequest("wedding/product-getProductTheme.html",1, new String[] {"advId"},new Object[] {advId},null);
       } catch (Exception e) {
          e.printStackTrace();
       }
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras with a String under "adv_id".
		this.advId = (String) getIntent().getExtras().getSerializable("adv_id");
		this.loadProductGallerys();
		this.setContentView(R.layout.wedding_product_galley);
		pager = (ViewPager) this.findViewById(R.id.gallery_pager);
		backButton = (ImageView)this.findViewById(R.id.function_back);
		shareButton = (ImageView) this.findViewById(R.id.share);
		pagerAdapter = new GalleryPagerAdapter(this.getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		backButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		pager.setOnPageChangeListener(pageChangeListener);
	}
	
	
	
	class GalleryPagerAdapter extends FragmentPagerAdapter {
		public GalleryPagerAdapter(FragmentManager fm) {  
			super(fm);
		}
		@Override
		public int getCount() {
			// The pager has no pages until a successful response fills gallerys.
			return gallerys.size();
		}
		@Override
		public Fragment getItem(int position) {
			WeddingProductGallerys data = gallerys.get(position);
			// Setting clickUrl here is a side effect. It holds the last fragment built, which may
			// be a neighbouring page and not the one on screen.
			clickUrl = data.getClick_url();
			// Each fragment gets its position and the total count along with its data.
			return WeddingProductFragment.newinstance(position , data, gallerys.size());
		}
	}
}
