/*
 * Shows a list of wine photos supplied by the caller through setWinePhoto, or a text placeholder
 * when there are none. Nothing is fetched from the network. initData builds a new adapter from the
 * stored photos and is called from eventDispose, from setUserVisibleHint when the page becomes
 * visible, and from onActivityCreated when the list is not yet visible. The photos need to be set
 * before the page shows, or the placeholder stays until the next visibility change.
 */
package com.velvaria.ui.wine.modify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.adapter.WineDetailScriptAdapter;
import com.velvaria.entity.BusinessesCasesImage;
import com.velvaria.entity.WineDetailPhotos;
import com.velvaria.ui.BaseFragment;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class WineDetailScriptFragment extends BaseFragment {

	@ViewInject(R.id.wine_detail_script_list)
	MyListView wine_detail_script_list;
	
	@ViewInject(R.id.wine_detail_script_text)
	TextView wine_detail_script_text;
	
	
	private WineDetailScriptAdapter scriptAdapter;
	private ArrayList<BusinessesCasesImage> pList = new ArrayList<BusinessesCasesImage>();
	/**
	 * Only this list feeds the adapter; it is replaced whole by setWinePhoto.
	 */
	private ArrayList<WineDetailPhotos> WDphotos = new ArrayList<WineDetailPhotos>();//WineDetailPhotos
	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.wine_detail_script_fragment, null);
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
		
		// An empty or never-set photo list shows the placeholder text and hides the list.
		if(WDphotos.size()>0){
			wine_detail_script_list.setVisibility(View.VISIBLE);
			wine_detail_script_text.setVisibility(View.GONE);
			// A new adapter is created on each call rather than the existing one being refreshed.
			scriptAdapter = new WineDetailScriptAdapter(getActivity());
			scriptAdapter.updateList(WDphotos);
			wine_detail_script_list.setAdapter(scriptAdapter);
		}else
		{
			wine_detail_script_text.setVisibility(View.VISIBLE);
			wine_detail_script_list.setVisibility(View.GONE);
			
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
	    	// Hiding the list when the page leaves view makes onActivityCreated and the next
	    	// visible call rebuild it.
	    	wine_detail_script_list.setVisibility(View.GONE);
          }     
	  super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// A list that is already VISIBLE means rows were shown, so initData is skipped.
		if(getUserVisibleHint()&&wine_detail_script_list.getVisibility()!=View.VISIBLE)
		{initData();}
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void releaseMemory() {
		
	}

	
	//设置酒水图片属性
    public void setWinePhoto(ArrayList<WineDetailPhotos> winePhoto){
    	// Stores the caller's list by reference; a null argument would make initData fail on its
    	// size check.
    	this.WDphotos=winePhoto;
    }
}
