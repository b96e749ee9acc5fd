/*
 * Shows an HTML string or a URL in a WebView, chosen from the launching intent's extras, under a
 * title that depends on the same extras. Back, from the button or the hardware key, first steps
 * back through the page history; once none is left it may open the home activity, may send the
 * "ChatNewMsg" broadcast and then finishes. onPause and onResume call the page's closeAudio and
 * playAudio functions, linked by the audioPaused flag. onDestroy detaches and destroys the WebView
 * and nulls the field, and the other handlers check for null before using it.
 */
package com.velvaria.ui.weddinghotels;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.UserManager;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 * 通用的网页 / HTML 内容展示页面
 */
@ContentView(R.layout.common_introduction_view)
public class HotelDetailBookCommon extends BaseActivity {
	
	
	@ViewInject(R.id.hotel_intro_webview)
	WebView webView;

	/**
	 * Holds either HTML markup or a URL, depending on connetState and title in onPreOnCreate; it
	 * is also what shareContent hands to UserUtil.share.
	 */
	private String content = "";
	@ViewInject(R.id.web_title)
	TextView titleView;
	private String title = "";
	private String imageUrl = "";
	/**
	 * Last mailto:, geo: or tel: link that the page tried to open; it is set only by
	 * shouldOverrideUrlLoading.
	 */
	private String externalUri = "";
	// 默认为false
	private boolean audioPaused = false;

	@OnClick({ R.id.my_back, R.id.detail_share })
	public void star(View view) {
		// The back button does the same steps as the hardware back key when there is no page
		// history, but it does not check the WebView history first.
		switch (view.getId()) {
		case R.id.my_back:
			// 需要时先回到首页
			if (HomePageFragmentActivity.sessionState.isEnterFromFlash()) {
				openActivity(HomePageFragmentActivity.class);
			}
			// 返回Activity时处理这个通知消息
			if (UserManager.hasNewChatMessage()) {
				UserManager.setHasNewChatMessage(false);
				// The flag is cleared before broadcasting, so one pending message produces one
				// broadcast.
				GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
			}
			finish();
			break;
		case R.id.detail_share:
			shareContent();
			break;
		}
	}

	/**
	 * Title and body text are fixed strings. An image is attached only when imageUrl is non-empty,
	 * after UserUtil.getImageUrl resolves it.
	 */
	private void shareContent() {
		ShareSDKState shareState = new ShareSDKState();
		shareState.setTitle("甜蜜时光-这个婚庆折扣活动力度好大，吓到宝宝了");
		// 判断地址不为空
		if (StringUtil.isNotEmpty(imageUrl)) {
			shareState.setImageurl(UserUtil.getImageUrl(imageUrl));
		}
		shareState.setContent("甜蜜时光APP里的活动超级给力，商家折扣好高，礼品好多，不是朋友我真不告诉他！");
		UserUtil.share(this, content, shareState);
	}

	/**
	 * removeJavascriptInterface exists from API 11, so onDestroy checks SDK_INT before calling
	 * this.
	 */
	@TargetApi(11)
	private void removeJsInterfaces() {
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
	}

	@Override
	protected void onDestroy() {

		if (Build.VERSION.SDK_INT >= 11 && webView != null) {
			removeJsInterfaces();
		}

		if (webView != null) {
			// The view is taken out of its parent before the cache is cleared and the view is
			// destroyed.
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeView(webView);
			/**
			 * clean all caches, includes memory cache and disk cache.
			 */
			webView.clearCache(true);
			webView.clearHistory();
			webView.destroy();
			// Nulling the field makes onKeyDown, onPause and onResume skip the WebView after
			// destruction.
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {

		boolean handle = false;
		// Back first walks the WebView history. Only when canGoBack is false, or the view is null,
		// does the activity leave.
		if (keycode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();// 返回前一个页面
			handle = true;
		} else if (keycode == KeyEvent.KEYCODE_BACK) {
			// 需要时先回到首页
			if (HomePageFragmentActivity.sessionState.isEnterFromFlash()) {
				openActivity(HomePageFragmentActivity.class);
			}
			// 返回Activity时处理这个通知消息
			if (UserManager.hasNewChatMessage()) {
				UserManager.setHasNewChatMessage(false);
				GaudetenetApplication.getInstance().sendBroadcast(new Intent("ChatNewMsg"));
			}
			finish();
		}

		// True only when the WebView went back. In the leaving branch the result stays false even
		// though finish was called.
		return handle;
	}

	@Override
	public void onPause() {

		try {
			if (webView != null) {
				// Runs the page's own closeAudio function. audioPaused tells onResume to restart
				// playback later.
				webView.loadUrl("javascript:closeAudio()");
				audioPaused = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {

		// 接收html文字内容
		Bundle b = this.getIntent().getExtras();
		// Extras must be present, because b is used without a null check.
		content = b.getString("connet");
		imageUrl = b.getString("image");
		// 接口不同，类型也不同，传过来所以不同类型的内容
		int connetState = b.getInt("connetState");
		title = b.getString("titleText");

		webView = (WebView) findViewById(R.id.hotel_intro_webview);
		if (webView == null) {
			// Shows a toast and returns without any WebView setup. Later handlers check webView
			// for null.
			ToastUtil.show("手机内核不支持", Toast.LENGTH_LONG);
			return;
		}
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setAllowFileAccess(true);
		// 判断返回的type是那种类型 0酒店详情；1商家详情；webview接收到html的字符串显示出来即可
		if (connetState == 0) {
			titleView.setText("酒店详情");
			// loadDataWithBaseURL with a null base is used on every API level, so % and # in the
			// HTML are kept as text.
			if (GaudetenetApplication.getSdkVersion() < 11) {
				// API 11 以下
				webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			} else {
				// API 11 及以上
				webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			}
			// The WebChromeClient is set after loading starts, as in the other HTML branches.
			webView.setWebChromeClient(new WebChromeClient());
		} else if (connetState == 1) {
			titleView.setText("商家详情");
			if (GaudetenetApplication.getSdkVersion() < 11) {
				// API 11 以下
				webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			} else {
				// API 11 及以上
				webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			}
			webView.setWebChromeClient(new WebChromeClient());
		} else {
			if (Utils.isEmpty(title)) {
				webSettings.setBuiltInZoomControls(true);
				// Here content is treated as a URL, and built-in zoom controls are enabled first.
				webView.loadUrl(content);
				webView.setWebViewClient(new WebViewClient());
				titleView.setText("广告页面");
			} else {

				titleView.setText(title);
				if (title.equals("关于我们")) {
					if (GaudetenetApplication.getSdkVersion() < 11) {
						// API 11 以下
						webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
					} else {
						// API 11 及以上
						webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
					}
					webView.setWebChromeClient(new WebChromeClient());
				} else {
					webSettings.setBuiltInZoomControls(true);
					webView.loadUrl(content);
					webView.setWebViewClient(new WebViewClient());

				}
			}

		}

		// This client replaces any WebViewClient set in the branches above, for every connetState
		// value.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// For example, "tel:123 " is stored, trimmed to "tel:123" and passed to
				// UserUtil.openUri. Returning true stops the WebView from loading it, while false
				// lets other links load in place.
				if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
					externalUri = url;
					UserUtil.openUri(HotelDetailBookCommon.this, externalUri.trim());
					return true;
				}
				return false;
			};
		});
	}

	@Override
	protected void onResume() {

		super.onResume();
		try {
			// Audio restarts only if onPause paused it, and the flag is cleared so the next resume
			// without a pause does nothing.
			if (audioPaused) {
				if (webView != null) {
					webView.onResume();
					// Calls the page-defined playAudio, matching the closeAudio call in onPause.
					webView.loadUrl("javascript:playAudio()");
				}
				audioPaused = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing is released here; WebView cleanup happens in onDestroy.
	 */
	@Override
	public void releaseMemory() {

	}

}
