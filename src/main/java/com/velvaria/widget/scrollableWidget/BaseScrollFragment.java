/*
 * Base for scrollable-widget fragments: subclasses supply a title, a tag, a vertical scroll check
 * and the fling-over callback.
 */
package com.velvaria.widget.scrollableWidget;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.velvaria.ui.BaseFragment;

public abstract class BaseScrollFragment extends BaseFragment implements CanScrollVerticallyDelegate, OnFlingOverListener {

	static final String ARG_COLOR = "arg.Color";
	 @SuppressWarnings("unchecked")  
	protected <V> V findView(View view, int id) {  
	        return (V) view.findViewById(id);  
	    }
	
	 /** 
	 * 获取color 
	 * @return color
	 */  
	protected int getColor() {  
	    // If ARG_COLOR is absent, getInt returns 0. If the arguments Bundle is null, this throws
	    // NullPointerException.
	    return getArguments().getInt(ARG_COLOR);  
	}

	/** 
	 * 获取展示标题 
	 */  
	public abstract CharSequence getTitle(Resources res);  

	/** 
	 * 获取自身的Tag标签 
	 */  
	public abstract String getSelfTag();  
	
	@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// This runs on every view creation and replaces any background the layout set.
			view.setBackgroundColor(Color.parseColor("#ffffff"));  
		}
}
