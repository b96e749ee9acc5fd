/*
 * Holds the home screen's views. Each annotated field is set by ViewInject from the id it names,
 * and declaration order does not matter, as view4 and view3 show.
 */
package com.velvaria.element;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

/**
 * @Description: 首页信息树状图
 */

public class HomePageComponet {

	@ViewInject(R.id.index_view00)
	public View view0;
	@ViewInject(R.id.index_view01)
	public View view1;
	@ViewInject(R.id.index_view02)
	public View view2;
	@ViewInject(R.id.index_view04)
	public View view4;
	@ViewInject(R.id.index_view03)
	public View view3;
	
	@ViewInject(R.id.wedding_planer_button_describe_textview)
	public TextView weddingPlanerText;
	/**
	 * Declared as a plain View even though its id names an image view, so any view class in the
	 * layout fits.
	 */
	@ViewInject(R.id.wedding_planer_button_describe_imageview)
	public View weddingPlanerImage;

	//消息提醒
	@ViewInject(R.id.message_notify_text)
	public TextView messageNotifyTextview;
	@ViewInject(R.id.message_notify)
	public RelativeLayout messageNotifyLayout;

	
	/**
	 * The bu, co and t fields below carry no ViewInject annotation, so they stay null until other
	 * code assigns them.
	 */
	public TextView bu0;
	public TextView bu1;
	public TextView bu2;
	public TextView bu3;
	public TextView bu4;
	public TextView co1;
	public TextView t0;
	public TextView t1;
	public TextView t2;
	public TextView t3;
	public TextView t4;


}
