/*
 * Binds a list of MessageInfo items to rows inflated from message_list_item, reusing recycled
 * rows. Each row shows the content and creation time, plus a read-status label and a delete button
 * that appear only when tjid is non-empty. A delete click passes the row position and action code
 * 0 to the listener given to the constructor.
 */
package com.velvaria.entity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.utils.CallbackHolder;

import java.util.ArrayList;

public class MesageItemAdapter extends BaseAdapter {
	private Context context;

	/**
	 * The list is public and read on every call, so callers can change it in place.
	 */
	public ArrayList<MessageInfo> list;
	private CallbackHolder.OnItemActionListener mCallBack;


	public MesageItemAdapter(Context context, ArrayList<MessageInfo> list,CallbackHolder.OnItemActionListener listener) {
		this.context = context;
		this.list = list;
		this.mCallBack = listener;

	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position doubles as the item id, so ids change when items are removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {		
	
		final MessageInfo mInfo = list.get(position);

		// A new view is inflated only when there is no recycled one. Every widget below is set on
		// each call, so a reused row keeps nothing from its previous item.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item,
					parent, false);

		}

		TextView create = (TextView) convertView
				.findViewById(R.id.driver_good_create_time);
		TextView content = (TextView) convertView
				.findViewById(R.id.driver_good_info);
		Button deleteBtn = (Button) convertView.findViewById(R.id.btn_item_delete);
		TextView status = (TextView) convertView.findViewById(R.id.driver_good_info_status);
		Log.i("thpusuieweae", String.valueOf(mInfo.tjid));
		// Both a null and an empty tjid hide the delete button and the status label together.
		if(mInfo.tjid == null || mInfo.tjid.length() == 0)
		{
			//删除按钮
			deleteBtn.setVisibility(View.GONE);
			status.setVisibility(View.GONE);
		}
		else
		{
			//删除按钮
			deleteBtn.setVisibility(View.VISIBLE);
			status.setVisibility(View.VISIBLE);
		}
		
		// Both branches set the text. The null branch also clears the movement method first.
		if(mInfo.conent!=null)
		{
			content.setText(mInfo.conent);
		}else{
			content.setMovementMethod(null);
			content.setText(mInfo.conent);
		}
		
		// A new listener is set on each bind, so a recycled button reports the current position
		// and not the one it was first bound to.
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if(mCallBack != null)
				{
					mCallBack.onItemAction(position, 0);
				}
			}
		});
		
		// Only the exact string "1" counts as read. Any other value, including "", shows the
		// second label in red.
		if("1".equals(mInfo.readflag))
		{
			status.setText("已读");
			status.setTextColor(0xff33b5e5);
		}else
		{
			status.setText("未读");
			status.setTextColor(0xffff0000);
		}
		
		
		create.setText(mInfo.createtime);
		return convertView;
	}

}
