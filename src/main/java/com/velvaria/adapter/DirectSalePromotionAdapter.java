/*
 * Binds HomePageActivityItems promotion entries to rows of direct_sale_promotion_items, each
 * showing a cover image, title, formatted time and an end marker. The constructor takes the screen
 * width from the activity's display. getView applies that width to the cover only when a row is
 * inflated, making it full width with a wrapped height capped at twice the width. Every call then
 * reloads the cover, rewrites both texts and sets the end marker's visibility from the item, so a
 * recycled row shows only the current promotion.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HomePageActivityItems;
import com.velvaria.ui.homepage.straightwedding.DirectSalePromotionActivity;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class DirectSalePromotionAdapter extends BaseAdapter {
    private ArrayList<HomePageActivityItems> activityItemses;
    private Context conText;
    private int screenWidth=0;
    /**
     * The list is stored as passed, not copied; the activity is used only to read display metrics
     * and is not kept.
     */
    public DirectSalePromotionAdapter(ArrayList<HomePageActivityItems> activityItemses,Context conText,DirectSalePromotionActivity activity){
        this.activityItemses=activityItemses;
        this.conText=conText;
        DisplayMetrics dm=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
    }
    @Override
    public int getCount() {
        return activityItemses.size();
    }

    @Override
    public Object getItem(int position) {
        return activityItemses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder=null;
        if(convertView==null){
            holder=new MyHolder();
            convertView=Utils.LoadXmlView(conText, R.layout.direct_sale_promotion_items);
            ViewUtils.inject(holder, convertView);
            // This runs only for newly inflated rows; for example, a 720 px screen gives the cover
            // a 720 px width and a 1440 px maximum height, and recycled rows keep these params.
            ViewGroup.LayoutParams lp=holder.activiImage.getLayoutParams();
            lp.width=screenWidth;
            lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.activiImage.setLayoutParams(lp);
            holder.activiImage.setMaxWidth(screenWidth);
            holder.activiImage.setMaxHeight(screenWidth*2);
            convertView.setTag(holder);
        }else{
            holder=(MyHolder)convertView.getTag();
        }
        HomePageActivityItems items=activityItemses.get(position);
        // The cover goes through loadModifyImage, which also receives the context, with the shared
        // photo display options.
        ImageUtils.loadModifyImage(conText,Tools.getPhotoOption(),holder.activiImage,items.getCover(),null);
        holder.activiTitle.setText(items.getTitle());
        holder.activiContent.setText(items.getTime_format());
        // Only the exact string "1" marks a promotion as ended. Calling equals on the literal also
        // accepts a null is_end, which hides the marker. GONE, rather than INVISIBLE, frees the
        // marker's space in the row.
        if("1".equals(items.getIs_end())){
            holder.endView.setVisibility(View.VISIBLE);
        }else{
            holder.endView.setVisibility(View.GONE);
        }
       return convertView;
    }
    class MyHolder{
        @ViewInject(R.id.activi_layout) LinearLayout activiLayout;
        @ViewInject(R.id.activi_title)TextView activiTitle;
        @ViewInject(R.id.activi_content)TextView activiContent;
        @ViewInject(R.id.activi_image)ImageView activiImage;
        @ViewInject(R.id.activi_end)ImageView endView;
    }
}
