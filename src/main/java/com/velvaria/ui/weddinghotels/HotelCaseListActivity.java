/*
 * Shows a hotel's cases in a grid and opens the picture detail screen for cases of type "1".
 * onPreOnCreate reads the hotel id from the intent, binds the adapter to the empty cases list,
 * shows the loading dialog and calls loadCases. The main-looper handler swaps in the returned list
 * and hands it to the adapter. The click listener indexes the same cases field, so grid positions
 * match the list the adapter last received.
 */
package com.velvaria.ui.weddinghotels;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.adapter.WeddingCaseDetailListAdapter;
import com.velvaria.entity.HotelCaseListEneity;
import com.velvaria.entity.task.HttpHotelCaseDetailListTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.wedding_case_detail)
public class HotelCaseListActivity extends BaseActivity {

    @ViewInject(R.id.hotel_cases_back)
    TextView backButton;
    @ViewInject(R.id.hotel_cases_list_)
    GridView casesGrid;
    String hotelId;
    private WeddingCaseDetailListAdapter adapter;
    /**
     * Holds the most recently finished task, taken from the handler message.
     */
    private HttpHotelCaseDetailListTask task;
    private ArrayList<HotelCaseListEneity> cases = new ArrayList<HotelCaseListEneity>();
	
	private void loadCases(String hotelId) {
		HttpHotelCaseDetailListTask task = new HttpHotelCaseDetailListTask(new Handler(Looper.getMainLooper()){
        	@Override
        	public void handleMessage(Message msg) {
        		super.handleMessage(msg);
        		HotelCaseListActivity.this.task = (HttpHotelCaseDetailListTask)msg.obj;
        		LoadingDialogManager.getInstance().dismiss();
        		switch (HotelCaseListActivity.this.task.isDataExist()) {
				case 0:
					// The field is replaced by a new list, not refilled, so updateList must
					// receive this new reference or the grid and click positions would disagree.
					cases = HotelCaseListActivity.this.task.getCasesListDetail();
					adapter.updateList(cases);
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
        	}
        }, 2);
		try {
			// Sends the hotel id with flag "1".
			task.sendRequest("hotel-cases.html",2, new String[]{"hotel_id","flag"}, new Object[]{this.hotelId,"1"}, null);
		} catch (Exception e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
		}
	}
	
	@Override
	public int getCommonViewPageId() {
		return R.id.hotel_cases_list_;
	}
	
	@Override
	public void onPreOnCreate(Bundle paramBundle) {
		// The hotel id arrives under the "WeddingDetail_WeddingCaseDetail" extra key; getExtras()
		// must not be null.
		hotelId = getIntent().getExtras().getString("WeddingDetail_WeddingCaseDetail");
		LoadingDialogManager.getInstance().show(this, "正在加载中...");
		adapter = new WeddingCaseDetailListAdapter(this);
		adapter.updateList(cases);
		casesGrid.setAdapter(adapter);
		casesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(cases.get(position).getType().equals("1")){
			Bundle bundle = new Bundle();
			// Case id and type go under the keys HotelCasesDetail reads in its onPreOnCreate.
			bundle.putSerializable("hotelDetail_hotelCasesDetail",cases.get(position).getId());
			bundle.putSerializable("caseType",cases.get(position).getType());
			openActivity(HotelCasesDetail.class, bundle);
		}else if(cases.get(position).getType().equals("2")){

			    Bundle bundle = new Bundle();
			    bundle.putSerializable("hotelDetail_hotelCasesPlayer",cases.get(position).getVideoUrl());

		}
		
	   }
		});
		loadCases(hotelId);
	}

	@Override
	public void releaseMemory() {

	}
	
	@OnClick(
	{ R.id.hotel_cases_back })
	public void onclick(View v) {
		switch(v.getId()){
		case R.id.hotel_cases_back:
			finish();
			break;
		}
	}
}
