/*
 * Shows a tag's articles with one pager page per day. initData reads the intent extras and builds
 * dayNum consecutive dates from startDate through addDate, with dates and dateLabels filled in
 * parallel. It then picks the starting page, sets the adapter, swaps in a fast scroller and links
 * a tab strip to the pager. ArticlePagerAdapter creates one HomepageArticleFragment per date and
 * uses dateLabels as page titles. The share button reads a cached Share record and hands it to the
 * share dialog.
 */
package com.velvaria.ui.homepage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.velvaria.R;
import com.velvaria.entity.Share;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.cotegary.CategoryTabStrip;
import com.velvaria.ui.homepage.fragment.HomepageArticleFragment;
import com.velvaria.utils.CacheManager;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 内容分二级页面——日期
 * 例如情感私话—-周一 的内容
 */
@ContentView(R.layout.homepage_second_article_layout)
@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HomePageSecondArticleActivity extends BaseFragmentActivity implements BaseSliderView.OnSliderClickListener{

    @ViewInject(R.id.article_vPager)
    private ViewPager articlePager;

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.function_back)
    ImageView backButton;

    @ViewInject(R.id.title_)
    RelativeLayout titleBar;

    // 传递到此Activity的数据
    private String dayTime;
    private String tagId;
    /**
     * dayNum is parsed as the number of consecutive days shown; 0 yields no pages and leaves the
     * pager without an adapter.
     */
    private String dayNum;//天数
    /**
     * Each addDate call moves startDate one day forward, so after initData it holds the day after
     * the last page.
     */
    private String startDate;
    private String tagName;

    private ArticlePagerAdapter pagerAdapter;

    /**
     * Index i of dateLabels holds the month-day tab title of page i, and index i of dates holds
     * the same day in yyyy-MM-dd form.
     */
    private List<String> dateLabels = new ArrayList<String>();
    private List<String> dates= new ArrayList<String>();
    /**
     * Page shown first; set by the loop in initData and adjusted by selectCurrentPage.
     */
    private int currentIndex = 0;

    Handler handler = new Handler();

    @ViewInject(R.id.cotegary_tab_linear)
    private LinearLayout tabContainer;
    CategoryTabStrip categoryStrip;

    private int screenWidth;

    private int tempIndex;
    private int tempCount;

    /**
     * Reads the Share record cached under the article fragment's class name and opens the share
     * dialog with its link, title, description and thumbnail; with no cached record no dialog is
     * shown.
     */
    private void shareArticle() {
        ShareSDKState shareSDKState = new ShareSDKState();
        HashMap<String, String> param = new HashMap<String, String>();
        Share cache = (Share) CacheManager
                .getInstance().readCache(HomePageSecondArticleActivity.this,
                        "json_data_Cache", "com.velvaria.ui.homepage.fragment.HomepageArticleFragment");
        if (cache!= null) {
            shareSDKState.setUrl(cache.getLink());
            shareSDKState.setTitle(cache.getTitle());
            shareSDKState.setContent(cache.getDesc());
            shareSDKState.setImageurl("http://files.example/" + cache.getThumb());
            UserUtil.showShare(this, cache.getLink(), shareSDKState, null);
        }
        if("婚宴攻略".equals(tagName)){
            param.put("type", "weddingStrategy");
        }else if("婚礼筹备".equals(tagName)){
            param.put("type", "weddingReady");
        }else if("新娘爱美丽".equals(tagName)){
            param.put("type", "brideLoveBeautiful");
        }else if("情感私话".equals(tagName)){
            param.put("type", "emotionWhisper");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获得屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager());
        // All extras arrive as strings; dayTime and startDate must be in yyyy-MM-dd form, since
        // addDate and selectCurrentPage parse them that way.
        dayTime = getIntent().getExtras().getString("dayTime");
        tagId = getIntent().getExtras().getString("tagId");
        startDate = getIntent().getExtras().getString("startDate");
        dayNum = getIntent().getExtras().getString("dayNum");
        tagName = getIntent().getExtras().getString("tagName");
        if (StringUtil.isNotEmpty(tagName)) {
            titleView.setText(tagName);
        }
        // The comparison runs before addDate advances startDate, so it sees the date of page i; if
        // dayTime is two days after startDate, currentIndex becomes 2.
        for(int i= 0; i<Integer.parseInt(dayNum);i++){
        	if(startDate.equals(dayTime)){
        		 currentIndex = i;
        	}
            addDate(startDate);
        }
        // Pages are set up only when at least one date label was produced.
        if (StringUtil.isNotEmpty(dateLabels)) {
            // Must run after the loop, since it reads the last entry of dates and the advanced
            // startDate.
            selectCurrentPage();
            articlePager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();

            // The replacement scroller makes every scroll last 10 ms, so moving between days is
            // near instant; it is attached after the adapter is set and before the initial
            // setCurrentItem.
            FixedSpeedScroller scroller = new FixedSpeedScroller(HomePageSecondArticleActivity.this);
            scroller.setDuration(10);

            scroller.attachToPager(articlePager);

            articlePager.setCurrentItem(currentIndex);
        }
		
        articlePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {	
			}
			@Override
			public void onPageScrollStateChanged(int state) {				
			}
			@Override
            public void onPageSelected(int position) {
				// Each selection sets a null transformer, which removes any page transformer from
				// the pager.
				ViewPager.PageTransformer transformer = null;
                articlePager.setPageTransformer(true, transformer);
            }
		});
		
        // The tab strip layout is inflated without a parent and given MATCH_PARENT in both
        // directions before it is added to the container.
        LinearLayout.LayoutParams mParams1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mParams1.topMargin = 0;
        LayoutInflater mInflater = LayoutInflater.from(this);
        View tabView = mInflater.inflate(R.layout.cotegary_tab, null);
        tabView.setLayoutParams(mParams1);
        tabContainer.addView(tabView);
        categoryStrip = (CategoryTabStrip) tabView.findViewById(R.id.category_strip);
        categoryStrip.setViewPager(articlePager, null);

    }

    /**
     * Appends the current startDate to dates, moves startDate one calendar day forward, and
     * appends the month-day label of the day just added to dateLabels; a date that fails to parse
     * only prints the stack trace.
     */
    private void addDate(String date) {
        try {
			dates.add(startDate);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date dt = sdf.parse(date);
			// Adds one calendar day in the local time zone.
			Calendar cal = Calendar.getInstance();
			cal.setTime(dt);
			cal.add(Calendar.DAY_OF_MONTH, 1);
			startDate = sdf.format(cal.getTime());
			// The label comes from the parsed day, not the advanced one, so dates and dateLabels
			// name the same day at each index.
			Date dt1 = new Date(dt.getTime());
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
			String format = sdf2.format(dt1);
			dateLabels.add(format);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	
    }

    /**
     * Moves currentIndex when dayTime falls outside the generated range of days.
     */
    private void selectCurrentPage() {
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// startDate here is one day after the last page's date, because addDate advanced it on
			// every call.
			long sd = sdf.parse(startDate).getTime();
			long l = sdf.parse(dates.get(dates.size()-1)).getTime();
			long d =sdf.parse(dayTime).getTime();
			
			if(sd<d){
				currentIndex =0;
			}
			// A dayTime after the last page's date opens the final page; a dayTime inside the
			// range keeps the index found in initData.
			if(d>l){
				currentIndex =dates.size()-1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onPostInit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both lists are cleared and dropped; getCount treats a null dateLabels as zero pages.
        if (StringUtil.isNotEmpty(dateLabels)) {
            dateLabels.clear();
            dateLabels = null;
        }
        if (StringUtil.isNotEmpty(dates)) {
            dates.clear();
            dates = null;
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Share opens the share dialog; back closes the activity.
     */
    @OnClick({R.id.function_back,R.id.share})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.share:
            	shareArticle();
                break;
            case R.id.function_back:
                finish();
                break;
            default:
                break;
        }
    }

       /**
        * Page i shows the articles for dates[i] under tagId, titled by dateLabels[i].
        */
       class ArticlePagerAdapter extends FragmentPagerAdapter {

        public ArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return dateLabels != null ? dateLabels.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // this position yet.
            return HomepageArticleFragment.newInstance(tagId,dates.get(position));
        }

        /**
         * Left empty so a page's fragment is never detached when it leaves the offscreen range;
         * every visited day keeps its fragment and view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dateLabels.get(position);
        }
    }

       /**
        * Uses the duration set here for every scroll and ignores the one ViewPager passes; the
        * default is 2000 ms.
        */
       class FixedSpeedScroller extends Scroller {  
    	    private int duration=2000;  
    	      
    	    public FixedSpeedScroller(Context context) {  
    	        super(context);  
    	    }  
    	      
    	    public FixedSpeedScroller(Context context,Interpolator interpolator) {  
    	        super(context,interpolator);  
    	    }  
    	   
    	    public FixedSpeedScroller(Context context, Interpolator interpolator,boolean flywheel) {  
    	        super(context, interpolator, flywheel);  
    	    }  
    	   
    	    public void setDuration(int duration){  
    	        this.duration=duration;  
    	    }  
    	      
    	    /**
    	     * Replaces ViewPager's private mScroller field by reflection; if the field cannot be
    	     * found or set, the error is printed and the pager keeps its own scroller.
    	     */
    	    public void attachToPager(ViewPager pager){  
    	        try {  
    	            Field field =ViewPager.class.getDeclaredField("mScroller");  
    	            field.setAccessible(true);  
    	            field.set(pager, this);  
    	        } catch (Exception e) {  
    	            e.printStackTrace();  
    	        }   
    	    }  
    	   
    	    @Override  
    	    public void startScroll(int startX, int startY, int dx, int dy) {  
    	        super.startScroll(startX, startY, dx, dy,duration);  
    	    }  
    	   
    	    @Override  
    	    public void startScroll(int startX, int startY, int dx, int dy,  
    	            int duration) {  
    	        super.startScroll(startX, startY, dx, dy,this.duration);  
    	    }  
    	      
    	} 

}
