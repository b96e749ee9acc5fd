/*
 * Supplies recommendation rows for an endlessly cycling list. getCount reports Integer.MAX_VALUE
 * and each position is wrapped onto the item list with a modulo, so scrolling keeps repeating the
 * same entries. getView writes the name, logo, description, creation time and content of the
 * wrapped item into a recycled or newly inflated row.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HomePageTextSlipItems;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 首页推荐lunbo适配器
 */
public class HomePageTextSlipAdapter extends BaseAdapter {

    private ArrayList<HomePageTextSlipItems> textSlipItems;
    Context conText;
    public HomePageTextSlipAdapter(ArrayList<HomePageTextSlipItems> bgs, Context context) {
        textSlipItems = bgs;
        conText = context;
    }
    @Override
    public int getCount() {
        // The count is effectively unbounded; the real data is reached only through position %
        // size.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Example: with 3 items, position 7 maps to 7 % 3 = 1, the second item.
        return textSlipItems.get(position % textSlipItems.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView =  Utils.LoadXmlView(conText,R.layout.homepage_lunbo_items_layout);
            ViewUtils.inject(holder, convertView); // 注入view和事件
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // When the list is empty nothing is written, so the row keeps whatever its inflated or
        // recycled views already show.
        if (ValidateUtil.isNotEmptyCollection(textSlipItems)) {
            // Each field re-reads the same wrapped index, and all five setters run every time so a
            // recycled row never keeps text from a previous item.
            holder.name.setText(textSlipItems.get(position % textSlipItems.size()).getNick_name());
            ImageUtils.loadImage(Tools.getIconOption(100),holder.logo ,textSlipItems.get(position % textSlipItems.size()).getUlogo(),null);
            holder.zhiwei.setText(textSlipItems.get(position % textSlipItems.size()).getDesc());
            holder.date.setText(textSlipItems.get(position % textSlipItems.size()).getCreate_time());
            holder.content.setText(textSlipItems.get(position % textSlipItems.size()).getContent());
        }
        return convertView;
    }

    class MyHolder {
		@ViewInject(R.id.tuijian_name)
		TextView name;
		@ViewInject(R.id.tuijian_zhiwei)
		TextView zhiwei;
		@ViewInject(R.id.tuijian_logo)
		ImageView logo;
		@ViewInject(R.id.tuijian_date)
		TextView date;
		@ViewInject(R.id.tuijian_content)
		TextView content;
    	
    }
}
