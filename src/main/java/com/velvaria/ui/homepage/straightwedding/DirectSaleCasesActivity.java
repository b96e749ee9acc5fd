/*
 * Loads the direct-sale wedding cases for the current user's city and opens the detail screen for
 * the case the user taps. onPreOnCreate starts the request and then attaches the item-click
 * listener. The request's Handler runs on the main looper, stores the returned list in cases and
 * binds it to the list view through a new adapter. The click listener reads that same cases field
 * by position and passes the chosen case's id to DirectSaleCasesDetailActivity. When the server
 * reports a data error, the only visible result is a short no-data toast.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.velvaria.R;
import com.velvaria.adapter.DirectSaleCaseAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.DirectSaleCaseItem;
import com.velvaria.entity.task.DirectSaleCaseTask;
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

/**
* @Description 直销案例列表
*/
@ContentView(R.layout.direct_sale_cases_list)
public class DirectSaleCasesActivity extends BaseActivity {

	@ViewInject(R.id.cases_listview)
	MyListView caseListView;
	/**
	 * Set only when the request answers with status 0; the click listener indexes into it with the
	 * tapped row position.
	 */
	private List<DirectSaleCaseItem> cases;
	private DirectSaleCaseAdapter adapter;
	

	@OnClick({ R.id.cases_back })
	public void onclick(View view) {
      // Taps that StringUtil.isFastDoubleClick flags as coming too soon after the previous one are
      // ignored.
      if(!StringUtil.isFastDoubleClick()){
		switch (view.getId()) {
		case R.id.cases_back:
			finish();
			break;
		
		}
      }
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		loadCases();
		caseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Bundle bundle=new Bundle();
				// The id travels under the key "case_id"; DirectSaleCasesDetailActivity reads it
				// back with getSerializable and casts it to String.
				bundle.putSerializable("case_id",cases.get(position).getId());
				openActivity(DirectSaleCasesDetailActivity.class,bundle);
				
			}
		});
		
	}
	private void loadCases() {
		// The Handler is bound to the main looper, so the UI work in handleMessage runs on the UI
		// thread; the message's obj is the finished task itself.
		DirectSaleCaseTask task=new DirectSaleCaseTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				DirectSaleCaseTask task=(DirectSaleCaseTask) msg.obj;
				// Only statuses -1 and 0 are handled; any other value leaves the list as it is.
				switch (task.isDataExist()) {
				//代表数据异常
					case -1:
						ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(),R.string.tips_no_data),1);
						break;
					//数据不为空
					case 0:
						cases=task.getCases();
						// A null or empty list leaves no adapter on the view, so the screen stays
						// blank with no message.
						if(StringUtil.isNotEmpty(cases)){
							adapter=new DirectSaleCaseAdapter(DirectSaleCasesActivity.this, cases, DirectSaleCasesActivity.this);
							caseListView.setAdapter(adapter);
						}
						break;
				}
			}
		}, 1);
		
		// Any exception while building the parameters or sending the request is only printed, so
		// the list stays empty.
		try {
			task.sendRequest("direct-getcaselist.html", 1, new String[]{ "city_id"}, new
					Object[]{ UserManager.getCurrentUser().getCityid()}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void releaseMemory() {

	}

}
