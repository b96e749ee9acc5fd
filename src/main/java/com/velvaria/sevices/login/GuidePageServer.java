/*
 * Builds a four-page guide for LogoActivity: the four page layouts are inflated once, served to
 * the component's ViewPager by an adapter that adds and removes those same stored views, and a
 * page listener swaps the indicator dot images as pages change. A button on the last page, or any
 * failure while inflating, calls ValidateUtil.setGuided, starts SetWeddingDateNewActivity and
 * finishes the calling activity. initViewPager dereferences guidePc's pager and four dot views, so
 * they must already be set.
 */
package com.velvaria.sevices.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.element.GuidePageComponent;
import com.velvaria.ui.login.LogoActivity;
import com.velvaria.ui.login.SetWeddingDateNewActivity;
import com.velvaria.utils.ValidateUtil;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class GuidePageServer {
    
    /**
     * Position of the last selected page; it is written only by onPageSelected and nothing in this
     * class reads it.
     */
    public int currIndex = 0; 
    
    /**
     * context supplies the inflater and dot drawables, while gp is the activity that launches the
     * next screen and is finished.
     */
    public void initViewPager(final Context context, final GuidePageComponent guidePc,final LogoActivity gp){
        LayoutInflater mLi = LayoutInflater.from(context);
        View pageOne = null, pageTwo = null, pageThree = null, pageFour = null;
        try{
            pageOne = mLi.inflate(R.layout.page_one, null);
            pageTwo = mLi.inflate(R.layout.page_two, null);
            pageThree = mLi.inflate(R.layout.page_three, null);
             pageFour = mLi.inflate(R.layout.page_four, null);
            }catch(Exception e){
                // Guide pages could not be built: skip the guide
                e.printStackTrace();
                // The return below is required: a failed inflate leaves the views null, and
                // pageFour is used next.
                ValidateUtil.setGuided();
                Intent intent = new Intent();
                intent.setClass(gp, SetWeddingDateNewActivity.class);
                gp.startActivity(intent);
                gp.finish();
                return;
            }
        
       // Only the last page has the exit button, so leaving the guide normally means swiping to
       // position 3 first.
       TextView btn = (TextView) pageFour.findViewById(R.id.jumpBtnToLogin);
       btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any exception here is printed and swallowed, so the guide stays on screen after a
            // failed launch, although setGuided may already have run.
            try{
                ValidateUtil.setGuided();
                Intent intent = new Intent();
                intent.setClass(gp, SetWeddingDateNewActivity.class);
                gp.startActivity(intent);
                gp.finish();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    });

        // The order of this list fixes the page positions 0 to 3 that the switch below maps to
        // mPageZero through mPageThree.
        final ArrayList<View> views = new ArrayList<View>();
        views.add(pageOne);
        views.add(pageTwo);
        views.add(pageThree);
        views.add(pageFour);
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }
            @Override
            public int getCount() {
                return views.size();
            }

            // Pages live in views for the pager's whole life, so this only detaches them and
            // instantiateItem can add the same instance back.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(views.get(position));
                return views.get(position);
            }
        };
        guidePc.mViewPager.setAdapter(mPagerAdapter);
        
        // The listener is attached after setAdapter, so showing the first page fires no selection
        // callback and currIndex keeps its initial 0.
        guidePc.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case gives the selected page's dot the point drawable and the other three
                // point2; swiping to position 2, for example, highlights mPageTwo and dims
                // mPageZero, mPageOne and mPageThree.
                switch (position) {
                case 0:
                    guidePc.mPageZero.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.point));
                    guidePc.mPageOne.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.point2));
                    guidePc.mPageTwo.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.point2));
                    guidePc.mPageThree.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.point2));
                    break;

                case 1:
                    guidePc.mPageOne.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.point));
                    guidePc.mPageZero.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.point2));
                    guidePc.mPageTwo.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.point2));
                    guidePc.mPageThree.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.point2));
                    break;

                case 2:
                    guidePc.mPageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.point));
                    guidePc.mPageOne.setImageDrawable(context.getResources().getDrawable(R.drawable.point2));
                    guidePc.mPageZero.setImageDrawable(context.getResources().getDrawable(R.drawable.point2));
                    guidePc.mPageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.point2));
                    break;
                    
                case 3:
                    guidePc.mPageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.point2));
                    guidePc.mPageOne.setImageDrawable(context.getResources().getDrawable(R.drawable.point2));
                    guidePc.mPageZero.setImageDrawable(context.getResources().getDrawable(R.drawable.point2));
                    guidePc.mPageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.point));
                    break;
                    
                // getCount is 4, so the pager reports only positions 0 to 3; any other value would
                // leave the dots unchanged.
                default:
                    break;
                }

                // Recorded after the dots are updated.
                currIndex = position;
            }
        });

    }

}
