/*
 * Binds DirectSaleHotSetItem entries to rows of direct_sale_hotsets_item, each showing a banner,
 * price, title, description, like count, liker avatars, tag labels and up to three video covers.
 * The constructor reads the screen width once from the activity's default display. getView uses
 * that width to size the banner only when a row is first inflated, since recycled rows keep their
 * layout params. On every call the avatar and tag containers are emptied and refilled, and the
 * three video slots are cleared before the first three videos are written, so nothing leaks from
 * the row's previous item.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.DirectSaleHotSetItem;
import com.velvaria.ui.homepage.straightwedding.DirectSaleHotSetsActivity;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class DirectSaleHotSetAdapter extends BaseAdapter {
    private Context conText;
    private List<DirectSaleHotSetItem> hotSets;
    /**
     * Screen width in pixels, taken in the constructor; it sets the banner's width and caps its
     * height at twice that, so 1080 gives a 1080 px width and a 2160 px maximum height.
     */
    private int screenWidth = 0;

    /**
     * The activity is used only to reach its window manager for the display metrics and is not
     * stored; the adapter keeps just the context and the list.
     */
    public DirectSaleHotSetAdapter(Context conText,List<DirectSaleHotSetItem> hotSets,DirectSaleHotSetsActivity activity){
        this.conText=conText;
        this.hotSets=hotSets;
        DisplayMetrics dm=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
    }

    @Override
    public int getCount() {
        return hotSets.size();
    }

    @Override
    public Object getItem(int position) {
        return hotSets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotSetHolder mHolder=null;
        if(convertView==null){
            mHolder=new HotSetHolder();
            convertView=Utils.LoadXmlView(conText, R.layout.direct_sale_hotsets_item);
            ViewUtils.inject(mHolder,convertView);
            // Banner sizing happens only here, at inflation: the width is the full screen, the
            // height wraps the image, and the maximum bounds stop a tall picture from growing past
            // twice the screen width. Recycled rows reuse these params unchanged.
            ViewGroup.LayoutParams lp=mHolder.banner.getLayoutParams();
            lp.width=screenWidth;
            lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            mHolder.banner.setLayoutParams(lp);
            mHolder.banner.setMaxWidth(screenWidth);
            mHolder.banner.setMaxHeight(screenWidth*2);
            convertView.setTag(mHolder);
        }else{
            mHolder=(HotSetHolder)convertView.getTag();
        }
        DirectSaleHotSetItem hotSetItem= hotSets.get(position);
        if(ValidateUtil.isNotEmptyString(hotSetItem.getPhoto())){
            ImageUtils.loadImage(Tools.getPhotoOption(),mHolder.banner,hotSetItem.getPhoto(),null);
        }else{
            mHolder.banner.setImageDrawable(null);
        }
        // A price of exactly "0" is treated like a missing one and shows the placeholder; any
        // other non-empty string, such as "0.00", is shown as given.
        if(ValidateUtil.isNotEmptyString(hotSetItem.getPrice()) && !hotSetItem.getPrice().equals("0")){
            mHolder.price.setText(hotSetItem.getPrice());
        }else{
            mHolder.price.setText("暂无价格");
        }
        mHolder.title.setText(hotSetItem.getTitle());
        if(ValidateUtil.isNotEmptyString(hotSetItem.getDesc())){
            mHolder.desc.setText(hotSetItem.getDesc());
        }else{
            mHolder.desc.setText("暂无描述");
        }
        String num="";
        if(ValidateUtil.isNotEmptyString(hotSetItem.getLikes())){
            num=hotSetItem.getLikes();
        }else{
            num="0";
        }
        mHolder.likeNum.setText(num+"人");
        // The likers row is cleared before filling, so a recycled row does not add avatars on top
        // of the old ones. It is cleared even when the new list is empty.
        mHolder.likersLayout.removeAllViews();
        // One avatar ImageView is made per liker URL. Each is square, with both sides equal to the
        // container's declared layout height, and has a 10 px right margin.
        if(ValidateUtil.isNotEmptyCollection(hotSetItem.getLikers())){
            for (String liker:hotSetItem.getLikers()) {
                 ImageView imageView=new ImageView(conText);
                int w=mHolder.likersLayout.getLayoutParams().height;
                LinearLayout.LayoutParams image_params=new LinearLayout.LayoutParams(w,w);
                image_params.setMargins(0,0,10,0);
                imageView.setLayoutParams(image_params);
                ImageUtils.loadImage(Tools.getPortraitIconOption(100),imageView,liker,null);
                mHolder.likersLayout.addView(imageView);
            }
        }
        // Same clear-then-fill pattern as the likers: without removeAllViews a reused row would
        // keep its old tag labels and append the new ones after them.
        mHolder.tagsLayout.removeAllViews();
        if(ValidateUtil.isNotEmptyCollection(hotSetItem.getTags())){
            for (String tag:hotSetItem.getTags()) {
                // Each tag becomes its own TextView at 12 sp with a 7 px right margin, added to
                // tagsLayout in list order.
                TextView textView=new TextView(conText);
                textView.setText(tag);
                textView.setTextColor(Color.parseColor("#fe6e5d"));
                textView.setTextSize(12);
                textView.setGravity(4);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0,7,0);
                textView.setLayoutParams(layoutParams);
                mHolder.tagsLayout.addView(textView);
            }
        }
        // All three video slots are reset first, so an item with fewer than three videos leaves
        // the spare slots blank rather than showing a recycled row's covers. For example, one
        // video fills slot 1 and leaves slots 2 and 3 empty.
        mHolder.video1.setImageDrawable(null);
        mHolder.videoTitle1.setText("");
        mHolder.video2.setImageDrawable(null);
        mHolder.videoTitle2.setText("");
        mHolder.video3.setImageDrawable(null);
        mHolder.videoTitle3.setText("");
        if(ValidateUtil.isNotEmptyCollection(hotSetItem.getVideos())){
            // The loop walks the whole video list, but only indices 0, 1 and 2 have a slot, so a
            // fourth or later video is not shown.
            for (int j=0;j<hotSetItem.getVideos().size();j++){
                DirectSaleHotSetItem.VideoDetail detail=hotSetItem.getVideos().get(j);
                if(j==0){
                    ImageUtils.loadImage(Tools.getPhotoOption(),mHolder.video1,detail.getCover(),null);
                    mHolder.videoTitle1.setText(detail.getTitle());
                }else if(j==1){
                    ImageUtils.loadImage(Tools.getPhotoOption(),mHolder.video2,detail.getCover(),null);
                    mHolder.videoTitle2.setText(detail.getTitle());
                }else if(j==2){
                    ImageUtils.loadImage(Tools.getPhotoOption(),mHolder.video3,detail.getCover(),null);
                    mHolder.videoTitle3.setText(detail.getTitle());
                }
            }
        }
        return convertView;
    }
    /**
     * Holder for the injected widgets, kept as the row's tag; tagsLayout and likersLayout are the
     * containers filled at bind time.
     */
    class HotSetHolder{
        @ViewInject(R.id.hotset_banner) ImageView banner;
        @ViewInject(R.id.hoteset_title) TextView title;
        @ViewInject(R.id.hotset_price) TextView price;
        @ViewInject(R.id.attr_layout) LinearLayout tagsLayout;
        @ViewInject(R.id.hotset_desc) TextView desc;
        @ViewInject(R.id.hotset_supportor_num) TextView likeNum;
        @ViewInject(R.id.hotset_supportor) LinearLayout likersLayout;
        @ViewInject(R.id.video_title1) TextView videoTitle1;
        @ViewInject(R.id.video_title2) TextView videoTitle2;
        @ViewInject(R.id.video_title3) TextView videoTitle3;
        @ViewInject(R.id.video1) ImageView video1;
        @ViewInject(R.id.video2) ImageView video2;
        @ViewInject(R.id.video3) ImageView video3;
    }
}
