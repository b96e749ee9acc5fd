/*
 * Supplies product cells for the homepage best-seller strip in one of two modes chosen by the type
 * string. With type "1" the strip is fixed at four cells. Positions 0 to 2 show an item's
 * thumbnail, title and price, and the fourth cell switches to the small_layout block, so the item
 * list must hold at least three entries. Any other type shows one product cell per item. getView
 * sets both layouts in every branch so recycled cells switch cleanly.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HomePageBaoKuanItems;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 今日宝款展示图片
 */
public class HomepageBaoKuanLunBoAdapter extends BaseAdapter {

    private ArrayList<HomePageBaoKuanItems> baokuanItems;
    Context conText;
    private String type;
    public HomepageBaoKuanLunBoAdapter(ArrayList<HomePageBaoKuanItems> bgs, Context context,String type) {
        baokuanItems = bgs;
        conText = context;
        this.type=type;
    }
    @Override
    public int getCount() {
    	// type must be non-null; "1" fixes the count at four whatever the list size.
    	if(type.equals("1")){
    		return 4;
    	}else{
    		return baokuanItems.size();
    	}
        
    }

    @Override
    public Object getItem(int position) {
        return baokuanItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGalleryHolder holder;
        if (convertView == null) {
            holder = new MyGalleryHolder();
            convertView =  Utils.LoadXmlView(conText,R.layout.homepage_baokuan_items);
            ViewUtils.inject(holder, convertView); // 注入view和事件
            convertView.setTag(holder);
        } else {
            holder = (MyGalleryHolder) convertView.getTag();
        }
        if(type.equals("1")){
        	// The last of the four cells shows small_layout instead of a product, so no item is
        	// read for it.
        	if(position==3){
        		holder.smallLayout.setVisibility(View.VISIBLE);
        		holder.moreLayout.setVisibility(View.GONE);
        	}else{
        		HomePageBaoKuanItems baokuan = baokuanItems.get(position);
                ImageUtils.loadImage(Tools.getPhotoOption(), holder.image, baokuan.getThumb(), null);
                holder.name.setText(baokuan.getTitle());
                // The desc field is shown as the price, prefixed with the yuan sign.
                holder.price.setText("￥"+baokuan.getDesc());
        		// Both layouts are reset here because the convert view may be the one last used
        		// for position 3, with more_layout hidden.
        		holder.smallLayout.setVisibility(View.GONE);
        		holder.moreLayout.setVisibility(View.VISIBLE);
        	}
        }else{
        		HomePageBaoKuanItems baokuan = baokuanItems.get(position);
                ImageUtils.loadImage(Tools.getPhotoOption(), holder.image, baokuan.getThumb(), null);
                holder.name.setText(baokuan.getTitle());
                holder.price.setText("￥"+baokuan.getDesc());
        		holder.smallLayout.setVisibility(View.GONE);
        		holder.moreLayout.setVisibility(View.VISIBLE);
        }
    	
        return convertView;
    }

    class MyGalleryHolder {
		@ViewInject(R.id.image)
        ImageView image;
		@ViewInject(R.id.name)
        TextView name;
		@ViewInject(R.id.price)
        TextView price;
		@ViewInject(R.id.more_layout)
        LinearLayout moreLayout;
		@ViewInject(R.id.small_layout)
        LinearLayout smallLayout;
    	
    }
}
