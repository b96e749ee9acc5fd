/*
 * Shows a list of wine parameters supplied by the caller through setWineParameter, or a text
 * placeholder when that list is empty. Nothing is fetched from the network. initData rebuilds the
 * adapter from the current list and is called from eventDispose, from setUserVisibleHint when the
 * page becomes visible, and from onActivityCreated when the list is not yet visible. A list set
 * after the page is showing appears only on the next of these calls.
 */
package com.velvaria.ui.wine.modify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.adapter.WineDetailParameterAdapter;
import com.velvaria.entity.WineDetailParameterEntity;
import com.velvaria.ui.BaseFragment;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class WineDetailParameterFragment extends BaseFragment {

	@ViewInject(R.id.wine_detial_parameter_list)
	MyListView wine_detial_parameter_list;
    
	@ViewInject(R.id.wine_detial_parameter_text)
	TextView wine_detial_parameter_text;
	
	private ArrayList<WineDetailParameterEntity> wineParameter = new ArrayList<WineDetailParameterEntity>();
	
	private WineDetailParameterAdapter WDPAdapter= null;
	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.wine_detail_parameter_fragment, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void eventDispose() {
		if(this.isVisible()&&getUserVisibleHint())
		{
			initData();
		}
		
	}
	
	public void initData(){
		
		// The empty-list case covers both "never set" and "set to an empty list".
		if(wineParameter.size()>0){
			wine_detial_parameter_list.setVisibility(View.VISIBLE);
			wine_detial_parameter_text.setVisibility(View.GONE);
			// A fresh adapter is built on each call, so repeated visibility changes rebuild the
			// rows.
			WDPAdapter = new WineDetailParameterAdapter(getActivity());
			WDPAdapter.updateList(wineParameter);
			wine_detial_parameter_list.setAdapter(WDPAdapter);
		}else
		{
			wine_detial_parameter_text.setVisibility(View.VISIBLE);
			wine_detial_parameter_list.setVisibility(View.GONE);
			
		}
		
	}
	
	
	/**
	 * 判断页面显示时
	 */
	@Override 
	public void setUserVisibleHint(boolean isVisibleToUser) {
          if(isVisibleToUser&&this.isVisible()){
        	  initData();
          }
          if(!isVisibleToUser&&this.isVisible()){
	    	// Hiding the list when the page leaves view makes the check in onActivityCreated and
	    	// the next visible call redo initData.
	    	wine_detial_parameter_list.setVisibility(View.GONE);
          }     
	  super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// List visibility serves as a loaded flag; once initData has shown rows, this skips
		// repeating it.
		if(getUserVisibleHint()&&wine_detial_parameter_list.getVisibility()!=View.VISIBLE)
		{initData();}
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void releaseMemory() {
		
	}
    
	//设置酒水参数属性
    public void setWineParameter(ArrayList<WineDetailParameterEntity> wineParameter){
    	// Stores the caller's list by reference. Passing null would make initData fail on its size
    	// check.
    	this.wineParameter=wineParameter;
    }

}
