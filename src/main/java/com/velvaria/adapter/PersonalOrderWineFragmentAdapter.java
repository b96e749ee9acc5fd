/*
 * Binds a list of wine orders to rows. Each row shows the order number, status text, total and
 * item count, plus a nested list of the order's goods built by a new PersonalOrderWineShopAdapter
 * for that row. The checkbox writes its state back into the row's entity, so selection is kept in
 * the data list rather than in the views. The action button depends on status: for status "2" it
 * reports the position to the callback with action 0, and for status "0" it opens WinePay with the
 * order attached. updateList only swaps the list, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.PersonalOrderWineEntity;
import com.velvaria.ui.wine.modify.WinePay;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class PersonalOrderWineFragmentAdapter extends BaseAdapter { 
	
	Context mContext;
	private ArrayList<PersonalOrderWineEntity> list = new ArrayList<PersonalOrderWineEntity>();
	/**
	 * Optional; when null, a tap on the button of a status "2" order does nothing.
	 */
	private ForumTopicInterface.AdapterCallBack mCallBack;
	public PersonalOrderWineFragmentAdapter(Context context,ForumTopicInterface.AdapterCallBack callBack) {
		mContext = context;
		mCallBack = callBack;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it appear on the next layout
	 * pass; passing null makes getCount throw.
	 */
	public void updateList(ArrayList<PersonalOrderWineEntity> Posts) {
		list = Posts;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Holds only the child adapter built by the most recent getView call, so it does not refer to
	 * any particular row.
	 */
	PersonalOrderWineShopAdapter POWAdapter = null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotThreadsHolder holder;
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext,R.layout.personal_order_wine_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}
		final PersonalOrderWineEntity data = list.get(position);
		// a recycled view still carries the listener bound to its previous item
		holder.personal_order_cb.setOnCheckedChangeListener(null);
		// The state is restored while no listener is attached, so the entity of the row that last
		// used this checkbox is left untouched.
		holder.personal_order_cb.setChecked(data.isCheck());
		// A new child adapter for each bind means the nested list always shows this order's goods,
		// even in a recycled row.
		POWAdapter = new PersonalOrderWineShopAdapter(mContext);
		POWAdapter.updateList(data.getPOWNEntity());
		holder.personal_order_wine_item_list.setAdapter(POWAdapter);
		holder.personal_order_price.setText("￥"+data.getTotal_amout());
		holder.personal_order_goods_num.setText("共"+data.getNumbers()+"件商品");//订单中一共多少个商品
		//订单状态(0未付款 2已发货 1等待发货 3交易成功)
		if(data.getStatus().equals("0")){
			holder.personal_order_type.setText("未付款");
			holder.personal_order_pay.setVisibility(View.VISIBLE);
			holder.personal_order_pay.setText("立即支付");
		}else if(data.getStatus().equals("1")){
			holder.personal_order_type.setText("等待发货");
			// Statuses 1 and 3 hide the button; any other status value leaves the status text and
			// button exactly as the recycled row left them.
			holder.personal_order_pay.setVisibility(View.GONE);
		}else if(data.getStatus().equals("2")){
			holder.personal_order_type.setText("已发货");
			holder.personal_order_pay.setVisibility(View.VISIBLE);
			holder.personal_order_pay.setText("确认收货");
		}else if(data.getStatus().equals("3")){
			holder.personal_order_type.setText("交易成功");
			holder.personal_order_pay.setVisibility(View.GONE);
		}
		holder.personal_order_num.setText(data.getOrder_no());
		holder.personal_order_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//点击checkbox设置进list 
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Writes to the entity held in list, so the selection survives scrolling and can
				// be read by whoever owns the list.
				data.setCheck(isChecked);
			}
		});
		holder.personal_order_pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Status is read when the button is tapped, not when the row is bound, so a status
				// changed on the entity after binding takes effect.
				if(data.getStatus().equals("2")){//确定收货
					if (mCallBack != null) {
						// Only the position and action code 0 carry information here; the pid and
						// user arguments are empty strings.
						mCallBack.callBack(position, 0, "","");
					}
				}else if(data.getStatus().equals("0")){//给予支付
					Intent intent = new Intent(mContext,WinePay.class);
					// Pay type 1 is sent with the whole entity as an extra, which requires
					// PersonalOrderWineEntity to be Serializable or Parcelable.
					intent.putExtra("winePayType", 1);
					intent.putExtra("personalOrderWine", data);
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	
	class HotThreadsHolder {
		@ViewInject(R.id.personal_order_num)
		public TextView personal_order_num;
		@ViewInject(R.id.personal_order_type)
		public TextView personal_order_type;
		@ViewInject(R.id.personal_order_cb)
		public CheckBox personal_order_cb;
		@ViewInject(R.id.personal_order_pay)
		public TextView personal_order_pay;
		@ViewInject(R.id.personal_order_wine_item_list)
		public MyListView personal_order_wine_item_list;
		@ViewInject(R.id.personal_order_price)
	    public TextView personal_order_price;
		@ViewInject(R.id.personal_order_goods_num)
		public TextView personal_order_goods_num;
	}
}
