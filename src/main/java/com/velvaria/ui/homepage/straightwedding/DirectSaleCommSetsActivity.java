/*
 * Loads the direct-sale packages for the current user's city and opens a web view for the one the
 * user taps. The request's main-looper Handler stores the list in commSets and binds it to the
 * list view through a new adapter. The item-click listener reads that field by position and sends
 * the item's url, title, photo and share url to DirectSaleCommonWebViewActivity, together with
 * connetState 2. A data-error status shows a no-data toast.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.velvaria.R;
import com.velvaria.adapter.DirectSaleCommSetAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.DirectSaleCommSetItem;
import com.velvaria.entity.task.DirectSaleCommSetTask;
import com.velvaria.ui.BaseActivity;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.List;

@ContentView(R.layout.direct_sale_commsets_list)
public class DirectSaleCommSetsActivity extends BaseActivity {

	@ViewInject(R.id.commset_listview)
	MyListView commSetListView;
	/**
	 * Filled only when the request answers with status 0; the click listener indexes into it with
	 * the row position.
	 */
	private List<DirectSaleCommSetItem> commSets;
	private DirectSaleCommSetAdapter adapter;

	@OnClick({ R.id.commsets_back })
	public void onclick(View view) {
      // Taps flagged by StringUtil.isFastDoubleClick are ignored.
      if(!StringUtil.isFastDoubleClick()){
		switch (view.getId()) {
		case R.id.commsets_back:
			finish();
			break;
		
		}
      }
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		loadCommSets();
		commSetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Bundle bundle=new Bundle();
				// Extras use the keys as spelled: "connet" carries the item URL, with "titleText",
				// "imagePath" and "share_url" for the rest.
				bundle.putSerializable("connet",commSets.get(position).getUrl());
				bundle.putSerializable("titleText", commSets.get(position).getTitle());
				bundle.putSerializable("imagePath",commSets.get(position).getPhoto());
				bundle.putSerializable("share_url",commSets.get(position).getShare_url());
				bundle.putInt("connetState", 2);
				openActivity(DirectSaleCommonWebViewActivity.class,bundle);
			}
		});
		
	}
	private void loadCommSets() {
		// The Handler runs on the main looper, and the message's obj is the task that holds the
		// parsed list.
		DirectSaleCommSetTask task=new DirectSaleCommSetTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				DirectSaleCommSetTask task=(DirectSaleCommSetTask) msg.obj;
				// Only statuses -1 and 0 are handled; other values change nothing.
				switch (task.isDataExist()) {
				//代表数据异常
					case -1:
						ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(),R.string.tips_no_data),1);
						break;
					//数据不为空
					case 0:
						commSets=task.getCommSets();
						// A null or empty list leaves the view without an adapter and shows no
						// message.
						if(StringUtil.isNotEmpty(commSets)){
							adapter=new DirectSaleCommSetAdapter(DirectSaleCommSetsActivity.this, commSets);
							commSetListView.setAdapter(adapter);
						}
						break;
				}
			}
		}, 1);
		// Any exception while building or sending the request is only printed, so the list stays
		// empty.
		try {
			task.sendRequest("direct-product_list.html",1, new String[]{ "city_id"}, new
					Object[]{ UserManager.getCurrentUser().getCityid()}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void releaseMemory() {

	}

}
