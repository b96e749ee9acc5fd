/*
 * Fills the nested rows of a package section, each showing the title and value text of one
 * SetOfDetailContent. SetOfDetailAdapter creates one per bound section and hands it that section's
 * list through updateList.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.SetOfDetailContent;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class SetOfDetailContentAdapter extends BaseAdapter {
	Context mContext;
	private ArrayList<SetOfDetailContent> list = new ArrayList<SetOfDetailContent>();
	public SetOfDetailContentAdapter(Context context){
		mContext = context;
	}
	/**
	 * The starting list is empty until this is called; a null list would make getCount throw.
	 */
	public void updateList(ArrayList<SetOfDetailContent> l){
		list = l;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		final int position = arg0;
		SetOfDetailContent item = list.get(position);
		SetsOfDetailHolder holder;
		if(arg1 == null){
			holder = new SetsOfDetailHolder();
			arg1 = Utils.LoadXmlView(mContext, R.layout.businesses_set_of_detail_item_view);
			ViewUtils.inject(holder, arg1);
			arg1.setTag(holder);
		}else{
			holder = (SetsOfDetailHolder)arg1.getTag();
		}
		// Both texts are overwritten on every bind, so a recycled row never keeps old text.
		holder.set_item_title.setText(item.getTitle());
		holder.set_item_content.setText(item.getValue());
		return arg1;
	}
	class SetsOfDetailHolder{
		@ViewInject(R.id.set_item_title)
		public TextView set_item_title;
		@ViewInject(R.id.set_item_content)
		public TextView set_item_content;
		public SetsOfDetailHolder(){
			
		}
	}
}
