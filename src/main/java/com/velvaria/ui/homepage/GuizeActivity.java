/*
 * Shows the sign-in rules page by loading the "url" extra into a WebView under a red header titled
 * 签到规则. onPreOnCreate first shows a loading dialog and reads the URL. setNetwork then switches
 * between the offline hint and the page container, dismissing the dialog. Last, it configures the
 * WebView and loads the URL. The back key first steps back through WebView history through the
 * view's key listener. When there is no history left, onKeyDown opens the daily sign-in page and
 * closes this one, while the header arrow simply finishes.
 */
package com.velvaria.ui.homepage;

import app.util.JumpRouter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 * 签到页规则页
 */
@ContentView(R.layout.guize_view)
public class GuizeActivity extends BaseActivity {
	
	/**
	 * It holds the rules page; links are followed inside it and back presses walk its history.
	 */
	@ViewInject(R.id.guize_webView)
	WebView webView;
	
	/** 头部 **/
	@ViewInject(R.id.title_head)
	RelativeLayout head;
	/** 返回 **/
	@ViewInject(R.id.title_left)
	ImageView back;
	/** 标题 **/
	@ViewInject(R.id.title_titleView)
	TextView titleView;
	@ViewInject(R.id.title_right)
	TextView right;
	/**
	 * The offline hint, shown instead of the page container when there is no network.
	 */
	@ViewInject(R.id.guize_network)
	LinearLayout  guize_network;
	
	/**
	 * 根据网络状态切换网络提示与页面的显示
	 */
	public void updateNetworkView() {
		// Online, this behaves like setNetwork. Offline, it hides the container only when the hint
		// view cannot be found, so a present hint is shown on top of a still-visible container.
		View loading_view = findViewById(R.id.guize_network);
		View container_view = findViewById(R.id.guize_web);
		if (StringUtil.isNetworkConnected(this)) {
			if (loading_view != null) {
				loading_view.setVisibility(View.GONE);
			}
			if (container_view != null) {
				container_view.setVisibility(View.VISIBLE);
				LoadingDialogManager.getInstance().dismissDialog();
			}
		} else {
			if (loading_view != null) {
				loading_view.setVisibility(View.VISIBLE);
				LoadingDialogManager.getInstance().dismissDialog();
			} else {
				if (container_view != null) {
					container_view.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * A tap on the offline hint only shows the loading dialog; a later updateNetworkView or
	 * setNetwork call dismisses it.
	 */
	@OnClick(value = { R.id.guize_network })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guize_network:
			LoadingDialogManager.getInstance().showDialog(this, "正在加载中...");
			break;
		}
	}
	
	/**
	 * Filled by loadUrlFromIntent, which must run before webView.loadUrl at the end of
	 * onPreOnCreate, or a null URL is loaded.
	 */
	private String url;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press, not a repeat, goes to the daily sign-in page and closes this page instead
		// of returning to the previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			JumpRouter.openDailySignIn(this);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void releaseMemory() {
		
	}
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		LoadingDialogManager.getInstance().showDialog(this, "正在加载中...");
		// The URL is read first because the WebView setup below ends by loading it.
		loadUrlFromIntent();
		// 头部
		head.setBackgroundColor(Color.parseColor("#fe6e5d"));
		titleView.setText("签到规则");
		titleView.setTextColor(Color.parseColor("#ffffff"));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//网络检测
		setNetwork(savedInstanceState);
		
		// 页面
		WebSettings webSettings = webView.getSettings(); 
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true); 
		// Every link is loaded in this same WebView and reported as handled, so navigation never
		// leaves the page.
		webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                webView.loadUrl(url);
                return true;
            }
        });
		// Handles the back key while the WebView has focus: on key-down with history available it
		// goes back and consumes the event. Otherwise it returns false so that onKeyDown handles
		// it.
		webView.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)
                        && webView.canGoBack()){
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
		// 链接
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view,
					final int newProgress) {
				// The 0–100 page progress is scaled to the window progress range of 0–10000; for
				// example, 45 becomes 4500.
				GuizeActivity.this.setProgress(newProgress * 100);
			}
		});
		webView.loadUrl(url);
	}
	/**
	 * 获取url
	 */
	private void loadUrlFromIntent() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
	}
	/**
	 * Online, the hint is hidden and the container shown; offline, the hint is shown and the
	 * container hidden. The loading dialog is dismissed only inside a branch whose view was found,
	 * so with both views missing it stays up.
	 */
	public void setNetwork(Bundle savedInstanceState) {
		View loading_view = findViewById(R.id.guize_network);
		View container_view = findViewById(R.id.guize_web);
		if (StringUtil.isNetworkConnected(this)) {
			if (loading_view != null) {
				loading_view.setVisibility(View.GONE);
			}
			if (container_view != null) {
				container_view.setVisibility(View.VISIBLE);
				LoadingDialogManager.getInstance().dismissDialog();
			}
		} else {
			if (loading_view != null) {
				loading_view.setVisibility(View.VISIBLE);
				LoadingDialogManager.getInstance().dismissDialog();
			}
			if (container_view != null) {
				container_view.setVisibility(View.GONE);
			}
		}
	}
	
	
	
	
}
