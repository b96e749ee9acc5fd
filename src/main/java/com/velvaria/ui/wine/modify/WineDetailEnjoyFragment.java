/*
 * Shows a grid of wine sets fetched from the server for the saved current city and the logged-in
 * user, or a text placeholder when the result is empty. A load can start from three places:
 * eventDispose, setUserVisibleHint when the page becomes visible, and onActivityCreated when the
 * grid is not yet visible. Each of these calls initData, which calls showWineSet to send the
 * request. The reply arrives on a main-looper Handler, which replaces wineSet and builds a fresh
 * adapter. A list set through setWineSet is overwritten by the next successful reply.
 */
package com.velvaria.ui.wine.modify;
import com.velvaria.utils.Tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.adapter.WineSetAdapter;
import com.velvaria.entity.WineSetEntity;
import com.velvaria.task.HttpWineSetTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.widget.ForumGrideview;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class WineDetailEnjoyFragment extends BaseFragment {

	@ViewInject(R.id.wine_detail_enjoy_gride)
	ForumGrideview wine_detail_enjoy_gride;//gridview
	
	@ViewInject(R.id.wine_detail_enjoy_text)
	TextView wine_detail_enjoy_text;//textview
	
	/**
	 * Starting empty rather than null lets the size check in setUserVisibleHint run before any
	 * reply arrives.
	 */
	private ArrayList<WineSetEntity> wineSet = new ArrayList<WineSetEntity>();
	
	private WineSetAdapter WSAdapter =null;//适配器
	
	private HttpWineSetTask setData;
	
	View view;
	
	@Override
	public View layout(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.wine_detail_enjoy_fragment, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void releaseMemory() {
	}

	@Override
	public void eventDispose() {
		// Fetches only when the fragment is added and shown, and the pager hint says the user sees
		// it, so pages preloaded off-screen send no request.
		if(this.isVisible()&&getUserVisibleHint())
		{
			initData();
		}
		
	}
	
	
	
	public void initData(){
		
		showWineSet();
	}
	
	
	//设置酒套属性
    public void setWineSet(ArrayList<WineSetEntity> wineSet){
    	// Replaces the reference, not the contents; the next successful reply replaces it again.
    	this.wineSet=wineSet;
    }
    
    
    /**
	 * 判断页面显示时
	 */
	@Override 
	public void setUserVisibleHint(boolean isVisibleToUser) {
          // The data is re-requested every time the page becomes visible, even when it is already
          // shown. The grid is made visible first if a list is already held, which undoes the GONE
          // set when the page was left.
          if(isVisibleToUser&&this.isVisible()){
        	  if(wineSet!=null&&wineSet.size()>0){
        		  wine_detail_enjoy_gride.setVisibility(View.VISIBLE);
        	  }
        	  initData();
          }
          if(!isVisibleToUser&&this.isVisible()){
        	  wine_detail_enjoy_gride.setVisibility(View.GONE);
          }     
	  super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Grid visibility acts as a loaded flag here. It becomes VISIBLE after a non-empty reply,
		// so this check avoids a second request when data is already on screen.
		if(getUserVisibleHint()&&wine_detail_enjoy_gride.getVisibility()!=View.VISIBLE)
		{initData();}
		super.onActivityCreated(savedInstanceState);
	}
	
	
	
	
	public void showWineSet(){
		
		HttpWineSetTask ItemsTask = new HttpWineSetTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// The progress dialog is a shared singleton, so this stops whatever
						// loading indicator is showing, even though this method never started one.
						ProgressDialogUtil.getInstance().stopLoad();
						setData = (HttpWineSetTask) msg.obj;
						// A value of -1 shows the "no data" prompt and 0 means success. Any other
						// value is treated as a network error.
						switch (setData.isDataExist()) {
						case -1:
							Tools.showPrompt("暂无数据",
									1);

							break;
						case 0:
							wineSet = setData.getWineSet();
							// A successful but empty reply shows the placeholder text and hides
							// the grid.
							if(wineSet.size()>0){
								wine_detail_enjoy_gride.setVisibility(View.VISIBLE);
								wine_detail_enjoy_text.setVisibility(View.GONE);
								// A new adapter is built on each reply instead of the existing one
								// being refreshed.
								WSAdapter = new WineSetAdapter(getActivity());
								WSAdapter.updateList(wineSet);
								wine_detail_enjoy_gride.setAdapter(WSAdapter);
							}else
							{
								wine_detail_enjoy_text.setVisibility(View.VISIBLE);
								wine_detail_enjoy_gride.setVisibility(View.GONE);
							}
							
							
		
							break;
						default:
							Tools.showPrompt("网络异常",
									1);
		
							break;
						}
					}
				}, 2);
		try {
			// Exceptions thrown while sending are only logged. No message then reaches the
			// handler, so no prompt appears.
			ItemsTask.sendRequest("market/product-hotproduct.html",2,
					new String[] { "city_id", "uid"},
					new Object[] { FileManagement.getCurrCity().getCityid(), CommonUtils.getUserId()},null);
	
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	
	}

}
