/*
 * Binds a list of DirectSaleCommSetItem entries to list rows, one row per item at the same index.
 * getView inflates direct_sale_commsets_item only when no recycled view is supplied, injects its
 * widgets into a CommSetHolder kept as the view's tag, and then rewrites all seven holder widgets
 * from the item on every call, so a recycled row carries nothing over from its previous item.
 * Fields that may be empty get a fallback: a cleared image, a fixed placeholder text, "0" likes or
 * an empty planner name.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.DirectSaleCommSetItem;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class DirectSaleCommSetAdapter extends BaseAdapter {
    private Context conText;
    /**
     * The list is stored as passed, not copied; getCount and getView read it on each call, so they
     * see whatever the caller has put in it by then.
     */
    private List<DirectSaleCommSetItem> commSets;
    private int screenWidth = 0;

    public DirectSaleCommSetAdapter(Context conText,List<DirectSaleCommSetItem> commSets){
        this.conText=conText;
        this.commSets=commSets;
        DisplayMetrics dm=new DisplayMetrics();
    }

    @Override
    public int getCount() {
        return commSets.size();
    }

    @Override
    public Object getItem(int position) {
        return commSets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // widgets injected once; the holder saved with setTag lets later calls skip those lookups.
        CommSetHolder mHolder=null;
        if(convertView==null){
            mHolder=new CommSetHolder();
            convertView= Utils.LoadXmlView(conText, R.layout.direct_sale_commsets_item);
            ViewUtils.inject(mHolder,convertView);
            convertView.setTag(mHolder);
        }else{
            mHolder=(CommSetHolder)convertView.getTag();
        }
        DirectSaleCommSetItem commSet= commSets.get(position);
        // The image is set in both branches; clearing the drawable when the photo is empty keeps a
        // recycled row from showing the previous item's picture.
        if(ValidateUtil.isNotEmptyString(commSet.getPhoto())){
            ImageUtils.loadImage(Tools.getPhotoOption(),mHolder.photo,commSet.getPhoto(),null);
        }else{
            mHolder.photo.setImageDrawable(null);
        }
        if(ValidateUtil.isNotEmptyString(commSet.getPrice())){
            mHolder.price.setText(commSet.getPrice());
        }else{
            mHolder.price.setText("暂无价格");
        }
        mHolder.title.setText(commSet.getTitle());
        // The market price is always shown with a currency sign and struck through; setFlags
        // replaces every other flag on that TextView's paint rather than adding to them.
        mHolder.oriPrice.setText("￥"+commSet.getMarketPrice());
        mHolder.oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String likeNum="";
        // An empty like count becomes "0", so the label reads "0人" rather than the bare suffix; a
        // count of "12" shows as "12人".
        if(ValidateUtil.isNotEmptyString(commSet.getLikes())){
            likeNum=commSet.getLikes();
        }else{
            likeNum="0";
        }
        mHolder.likeNum.setText(likeNum+"人");
        if(ValidateUtil.isNotEmptyString(commSet.getPlanerFace())){
            ImageUtils.loadImage(Tools.getPortraitIconOption(100),mHolder.face,commSet.getPlanerFace(),null);
        }else{
            mHolder.face.setImageDrawable(null);
        }
        if(ValidateUtil.isNotEmptyString(commSet.getPlanerName())){
            mHolder.planeName.setText(commSet.getPlanerName());
        }else{
            mHolder.planeName.setText("");
        }
       return convertView;
    }
    class CommSetHolder{
        @ViewInject(R.id.commset_photo)ImageView photo;
        @ViewInject(R.id.commset_title)TextView title;
        @ViewInject(R.id.commset_price)TextView price;
        @ViewInject(R.id.commset_ori_price)TextView oriPrice;
        @ViewInject(R.id.commset_like_num)TextView likeNum;
        @ViewInject(R.id.planer_face)ImageView face;
        @ViewInject(R.id.planer_name)TextView planeName;
    }
}
