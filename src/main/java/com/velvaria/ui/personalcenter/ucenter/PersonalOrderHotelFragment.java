/*
 * Shows the current user's hotel orders in a list. eventDispose starts a fetch, then builds the
 * adapter over the static POHEntity list and attaches it to the ListView. The fetch answers on a
 * main-looper handler, which replaces POHEntity with the server's list and refreshes the adapter,
 * or shows a prompt for no data or any other result. update reruns the same fetch.
 */
package com.velvaria.ui.personalcenter.ucenter;
import com.velvaria.utils.Tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.velvaria.R;
import com.velvaria.adapter.PersonalOrderHotelAdapter;
import com.velvaria.entity.PersonalOrderHotelEntity;
import com.velvaria.task.HttpPersonalOrderHotelTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class PersonalOrderHotelFragment extends BaseFragment {

	@ViewInject( R.id.personal_order_wine_list )
	ListView personal_order_wine_list;
	
	PersonalOrderHotelAdapter WLAdapter = null;
	/**
	 * Static, so it is shared by every instance and outlives the fragment; a new instance's
	 * adapter starts with the rows from the last successful fetch.
	 */
	public static ArrayList<PersonalOrderHotelEntity> POHEntity = new ArrayList<PersonalOrderHotelEntity>();
	HttpPersonalOrderHotelTask data ;	
	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.personal_order_hotel_fragment, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void releaseMemory() {
		
	}
	@Override
    public void eventDispose() {
    	// The reply handler calls WLAdapter, so the adapter must be assigned below before the main
    	// looper delivers the reply.
    	getOrderWineList();
    	WLAdapter = new PersonalOrderHotelAdapter(getActivity());
    	WLAdapter.updateList(POHEntity);
    	personal_order_wine_list.setAdapter(WLAdapter);
    }
    public void getOrderWineList(){  
        HttpPersonalOrderHotelTask ItemsTask = new HttpPersonalOrderHotelTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message val) {
                super.handleMessage(val);
                data = (HttpPersonalOrderHotelTask)val.obj;
                // Stops the progress dialog on every reply, whichever branch follows.
                ProgressDialogUtil.getInstance().stopLoad();
                switch (data.isDataExist()) {
				case -1:
					Tools.showPrompt("暂无数据", 1);
					break;
				case 0:
					POHEntity = data.getPOHEntity();
			    	WLAdapter.updateList(POHEntity);
					WLAdapter.notifyDataSetChanged();
					break;

				default:
					Tools.showPrompt("网络异常", 1);
					break;
				}
            }
        },2);
        try {
			// Sends the user id as uid; on an exception the trace is printed, no prompt is shown
			// and the list keeps its old rows.
			ItemsTask.sendRequest("market/product-hotelOrder.html", 2, new String[]{"uid"}, new Object []{CommonUtils.getUserId()}, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
        
    }
    public void update(){
    	getOrderWineList();
    }

}
