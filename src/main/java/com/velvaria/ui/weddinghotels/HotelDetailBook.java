/*
 * Shows a hotel introduction passed in the intent under "content", indented by eight spaces, and
 * also reads the "connetState" and "titleText" extras. The back button and back key both close the
 * screen.
 */
package com.velvaria.ui.weddinghotels;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

@ContentView(R.layout.hotel_introduction_view)
public class HotelDetailBook extends BaseActivity {
	
	@ViewInject(R.id.hotel_intro_textview)
	TextView introText;
	private String content = "";
	private String title = "";
	
	/**
	 * Loads every link inside the same WebView and returns true to mark the URL as handled.
	 */
	private class UrlWebViewClient extends WebViewClient{
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen and reports the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}else{
			finish();
		}
		return false;
	}
	
	@Override
	public void onPreOnCreate(Bundle paramBundle) {
		content = getIntent().getExtras().getString("content");
		introText.setText("        "+content);
		getIntent().getExtras().getInt("connetState");
		title = getIntent().getExtras().getString("titleText");
	}
	
	@Override
	public void releaseMemory() {

	}
	
	@OnClick(R.id.my_back)
	public void star(View v) {
		switch (v.getId()) {
		case R.id.my_back:
			finish();
			break;
		}
	}
}
