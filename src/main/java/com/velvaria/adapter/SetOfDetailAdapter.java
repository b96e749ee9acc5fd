/*
 * Shows one row per package section: the section's name, an icon picked by matching that name
 * against fixed strings, and a nested list of its entries built by SetOfDetailContentAdapter. Rows
 * are inflated through the annotation library and reused through a holder kept as the row's tag.
 */
package com.velvaria.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.SetOfDetail;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SetOfDetailAdapter extends BaseAdapter  {
	Context mContext;
	private ArrayList<SetOfDetail> list = new ArrayList<SetOfDetail>();
	public SetOfDetailAdapter(Context context){
		mContext = context;
	}
	/**
	 * Swaps the list reference without notifying, so a caller that replaces the list after the
	 * adapter is attached must call notifyDataSetChanged.
	 */
	public void updateList(ArrayList<SetOfDetail> l){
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

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		final int position = arg0;
		SetOfDetail item = list.get(position);
		SetsOfDetailHolder holder;
		if(arg1 == null){
			holder = new SetsOfDetailHolder();
			// Inflates the row and fills the holder's @ViewInject fields before tagging, so a
			// reused row needs no lookups.
			arg1 = Utils.LoadXmlView(mContext, R.layout.businesses_set_of_detail_item);
			ViewUtils.inject(holder, arg1);
			arg1.setTag(holder);
		}else{
			holder = (SetsOfDetailHolder)arg1.getTag();
		}
		// getId carries the display name, which is also the key for the icon choice below.
		holder.set_of_detail_name.setText(item.getId());
		// Matches are exact and case-sensitive; two names share each of the first two icons, and
		// any unlisted name falls back to the last drawable.
		if(item.getId().equals("服装造型")||item.getId().equals("婚礼布置")){
			holder.set_of_detail_logo.setImageResource(R.drawable.shangjia02);
		}else if(item.getId().equals("拍摄照片")||item.getId().equals("道具及灯光")){
			holder.set_of_detail_logo.setImageResource(R.drawable.shangjia03);
		}else if(item.getId().equals("服务团队")){
			holder.set_of_detail_logo.setImageResource(R.drawable.shangjia01);
		}else if(item.getId().equals("附赠产品")){
			holder.set_of_detail_logo.setImageResource(R.drawable.shangjia05);
		}else{
			holder.set_of_detail_logo.setImageResource(R.drawable.shangjia016);
		}
		// A new inner adapter on every bind keeps a recycled row showing the current section's
		// entries, not the previous one's.
		SetOfDetailContentAdapter adapter = new SetOfDetailContentAdapter(mContext);
		adapter.updateList(item.getSetOfDetailContent());
		holder.set_of_detail_list.setAdapter(adapter);
		return arg1;
	}
	class SetsOfDetailHolder{
		@ViewInject(R.id.set_of_detail_name)
		public TextView set_of_detail_name;
		@ViewInject(R.id.set_of_detail_logo)
		public ImageView set_of_detail_logo;
		@ViewInject(R.id.set_of_detail_list)
		public MyListView set_of_detail_list;
		public SetsOfDetailHolder(){
			
		}
	}

}
