package com.velvaria.chatmgr.util.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel picker that the wheel listeners and adapters are written for. Nothing in the app
 * shows one any more; the listeners only name its type.
 */
public class WheelView extends View {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
