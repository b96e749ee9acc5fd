/*
 * Shows one screen picked by the "pageType" intent extra. Most known types set a title, show a
 * fixed image and close the activity three seconds later. The wedding-planner type stays open with
 * a booking form, "html_content" renders the HTML from "pageContent", and any other or missing
 * type loads the "url" extra in a WebView. Booking takes two clicks in order: the code button
 * checks the mobile number, stores it in phone and calls requestVerifyCode. The submit button then
 * stores contact and verifyCode and calls submitBooking, which sends the phone stored at the last
 * code request (null if there was none). Both requests report back through main-looper Handlers
 * that dismiss the loading dialog and show toasts.
 */
package com.velvaria.ui.homepage;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import app.util.UserManager;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.utils.netutils.NetUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 * 展现离线html代码
 */
@ContentView(R.layout.common_image_page_view)
public class CommonShowPageActivity extends BaseActivity {

	/**
	 * Keys compared against the "pageType" extra in onPreOnCreate; HTML_CONTENT_TYPE is public so
	 * other classes can build an intent for the raw-HTML branch.
	 */
	private static final String PAGE_ZHIFU = "home_page_zhifu";
	private static final String PAGE_JINPINCAIGOU = "home_page_jinpincaigou";
	private static final String PAGE_TIME_NOW_WARN = "time_now_warn";
	public static final String HTML_CONTENT_TYPE = "html_content";

	/**
	 * 海外摄影页面
	 */
	private static final String PAGE_OVERSEAS_PHOTOGRAPHY = "home_page_overseas_photography";

	/**
	 * 婚礼策划人页面
	 */
	private static final String PAGE_WEDDING_PLANER = "home_page_wedding_planer";

	/**
	 * 幸福时光树
	 */
	private static final String PAGE_HAPPY_TREE = "happy_tree";
	/**
	 * 商城酒水
	 */
	private static final String PAGE_WINE = "home_page_wine";
	/**
	 * 我的钱包
	 */
	private static final String PAGE_WALLET = "home_page_wallet";
	/**
	 * 档期查询
	 */
	private static final String PAGE_DANGQI = "home_page_dangqi";
	/**
	 * 婚礼仪式
	 */
	private static final String PAGE_LIYI = "home_page_liyi";
	/**
	 * 立即下单
	 */
	private static final String PAGE_XIADAN = "home_page_xiadan";

	/**
	 * The WebView is shown only by the HTML-content branch and the fallback URL branch; every
	 * other branch leaves it as the layout sets it.
	 */
	@ViewInject(R.id.common_page_web)
	private WebView webView;
	@ViewInject(R.id.common_image_page_scrollview)
	private ScrollView scrollView;
	@ViewInject(R.id.common_pageview_head_id)
	private RelativeLayout headLayout;
	/**
	 * 手机号码
	 */
	private String phone;

	/**
	 * 用户称呼
	 */
	private String contact;

	/**
	 * 验证码
	 */
	private String verifyCode;

	/**
	 * 查看详情
	 */
	@ViewInject(R.id.wedding_planer_return)
	TextView returnHint;

	/**
	 * Its click runs the booking checks in onclick and then submitBooking.
	 */
	@ViewInject(R.id.wedding_planer_y_btn)
	TextView submitButton;

	/**
	 * Bound to the same id as returnHint, so both fields refer to one view. The wedding-planner
	 * branch makes it visible, and its click scrolls the page back to the top.
	 */
	@ViewInject(R.id.wedding_planer_return)
	TextView returnLink;

	/**
	 * 验证码
	 */
	@ViewInject(R.id.wedding_planer_edit)
	EditText codeEdit;

	/**
	 * 手机
	 */
	@ViewInject(R.id.wedding_planer_mobile)
	EditText mobileEdit;

	/**
	 * 称呼
	 */
	@ViewInject(R.id.wedding_planer_name)
	EditText nameEdit;

	/**
	 * 获取验证码
	 */
	@ViewInject(R.id.wedding_planer_v_btn)
	Button codeButton;

	/**
	 * 海外摄影Img
	 */
	@ViewInject(R.id.common_page_image)
	ImageView imageView;

	/**
	 * 婚礼策划人Img
	 */
	@ViewInject(R.id.common_page_image01)
	ImageView imageView01;

	/**
	 * 婚礼策划人Img
	 */
	@ViewInject(R.id.common_page_image02)
	ImageView imageView02;

	/**
	 * 婚礼策划人Img
	 */
	@ViewInject(R.id.common_page_image03)
	ImageView imageView03;

	/**
	 * 标题
	 */
	@ViewInject(R.id.common_view_title)
	TextView titleView;

	/**
	 * 婚礼策划人预约界面
	 */
	@ViewInject(R.id.wedding_planer_book_layout)
	FrameLayout bookLayout;
	
	/**
	 * Made visible only in the HTML-content branch, and null-checked there so a layout without
	 * this id still works.
	 */
	@ViewInject(R.id.special_sell_hint_image)
	ImageView hintImage;

	@Override
	@TargetApi(16)
	public void onPreOnCreate(Bundle savedInstanceState) {
		getResources();
		// Any of the three extras may be null. A null pageType fails every constant.equals check
		// and falls through to the final URL branch.
		pageType = getIntent().getStringExtra("pageType");
		pageContent = getIntent().getStringExtra("pageContent");
		pageTitle = getIntent().getStringExtra("pageTitle");
		// The placeholder branches share one pattern: set the title, show imageView with the qidai
		// drawable in the scroll view, hide images 02 and 03, and schedule finishAfterDelay.
		if (PAGE_OVERSEAS_PHOTOGRAPHY.equals(pageType)) {
			titleView.setText("海外摄影");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			imageView02.setVisibility(View.GONE);
			imageView03.setVisibility(View.GONE);
			finishAfterDelay();
		} else if (PAGE_WINE.equals(pageType)) {
			titleView.setText("商城酒水");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			imageView02.setVisibility(View.GONE);
			imageView03.setVisibility(View.GONE);
			finishAfterDelay();
		} else if (PAGE_WALLET.equals(pageType)) {
			titleView.setText("我的钱包");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			imageView02.setVisibility(View.GONE);
			imageView03.setVisibility(View.GONE);
			finishAfterDelay();
		}
		else if (PAGE_HAPPY_TREE.equals(pageType)) {
			// Unlike the other placeholder branches, this one leaves imageView02 and imageView03
			// as the layout sets them.
			if (titleView != null)
				titleView.setText("我的幸福时光");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			finishAfterDelay();
		}
		else if (PAGE_WEDDING_PLANER.equals(pageType)) {
			// No finishAfterDelay here, so the page stays open for the booking form; all three
			// planner images, the booking layout and the return link are shown.
			if (titleView != null)
				titleView.setText("婚礼策划人");
			returnLink.setVisibility(View.VISIBLE);
			imageView01.setVisibility(View.VISIBLE);
			imageView02.setVisibility(View.VISIBLE);
			imageView03.setVisibility(View.VISIBLE);
			bookLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
		} else if (PAGE_DANGQI.equals(pageType)) {
			titleView.setText("档期查询");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			imageView02.setVisibility(View.GONE);
			imageView03.setVisibility(View.GONE);
			finishAfterDelay();
		} else if (PAGE_LIYI.equals(pageType)) {
			titleView.setText("结婚礼仪");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			imageView02.setVisibility(View.GONE);
			imageView03.setVisibility(View.GONE);
			finishAfterDelay();
		} else if (PAGE_XIADAN.equals(pageType)) {
			titleView.setText("立即下单");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			imageView02.setVisibility(View.GONE);
			imageView03.setVisibility(View.GONE);
			finishAfterDelay();
		} else if (PAGE_ZHIFU.equals(pageType)) {
			titleView.setText("立即支付");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			imageView02.setVisibility(View.GONE);
			imageView03.setVisibility(View.GONE);
			finishAfterDelay();
		} else if (PAGE_JINPINCAIGOU.equals(pageType)) {
			titleView.setText("精品采购");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			imageView02.setVisibility(View.GONE);
			imageView03.setVisibility(View.GONE);
			finishAfterDelay();
		}
		// 实时提醒
		else if (PAGE_TIME_NOW_WARN.equals(pageType)) {
			if (titleView != null)
				titleView.setText("实时提醒");
			imageView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			imageView.setBackground(getResources().getDrawable(
					R.drawable.qidai));
			imageView02.setVisibility(View.GONE);
			imageView03.setVisibility(View.GONE);
			finishAfterDelay();
		}
		// 显示传入的html内容
		else if(HTML_CONTENT_TYPE.equals(pageType)){
			if (titleView != null) {
				titleView.setText(pageTitle);
			}
			if(hintImage != null){
				hintImage.setVisibility(View.VISIBLE);
			}
			if (webView != null) {
				webView.setVisibility(View.VISIBLE);
				// With a null base URL, relative links and resources in pageContent have no base
				// to resolve against; the content is decoded as UTF-8.
				webView.loadDataWithBaseURL(null, pageContent, "text/html",
						"utf-8", null);
			}
		}
		else {
			// An empty or null pageTitle hides the whole header instead of showing a blank title.
			if (StringUtil.isNotEmpty(pageTitle)) {
				titleView.setText(pageTitle);
			}else {
				headLayout.setVisibility(View.GONE);
			}
			webView.setVisibility(View.VISIBLE);
			// This branch needs extras on the intent, because getExtras() is dereferenced
			// directly; the URL is read as a Serializable and cast to String.
			String url = (String) getIntent().getExtras().getSerializable("url");
			getIntent().getExtras().getInt("connetState");
			// The settings are applied before loadUrl so that JavaScript and the viewport apply to
			// the first page load.
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAllowFileAccess(true); // 允许访问文件
			webSettings.setSupportZoom(false); // 不支持缩放
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			webSettings.setAllowFileAccess(true); // 允许访问文件
			webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
			webSettings.setUseWideViewPort(true); // 使用宽视口
			webView.loadUrl(url);
			// A plain WebViewClient keeps followed links inside this WebView instead of handing
			// them to an external browser.
			webView.setWebViewClient(new WebViewClient());
		}
	}

	/**
	 * 获取公共布局的id
	 */
	@Override
	public int getCommonViewPageId() {
		return R.id.common_image_page_layout;
	}

	/**
	 * These "" defaults are overwritten in onPreOnCreate by getStringExtra, which can return null.
	 */
	private String pageType = "";
	private String pageTitle = "";
	private String pageContent = "";

	/**
	 * A background thread sleeps 3000 ms and then calls finish(), so the placeholder page closes
	 * on its own about three seconds after opening. If the thread is interrupted, the trace is
	 * printed and it finishes early.
	 */
	public void finishAfterDelay() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				finish();
			}
		}).start();
	}

	@Override
	public void releaseMemory() {
	}

	/**
	 * 点击事件处理
	 * 
	 * @param v
	 *            点击的view
	 */
	@OnClick({ R.id.common_view_back, R.id.wedding_planer_v_btn,
			R.id.wedding_planer_y_btn, R.id.wedding_planer_return })
	public void onclick(View v) {
		// Clicks are bound through @OnClick, and each id is handled once by the switch below.
		switch (v.getId()) {
		// 公共头部返回
		case R.id.common_view_back:
			finish();
			break;
		// 获取验证码
		case R.id.wedding_planer_v_btn:
			// The checks run in this order: empty number, number format, network. Each failure
			// shows a toast and returns before the countdown starts or any request is sent.
			if (Utils.isEmpty(mobileEdit.getText().toString())) {
				ToastUtil.showToast("手机号码不能为空！", 1);
				return;
			} else {

				if (!Utils.isMobileNO(mobileEdit.getText().toString())) {
					ToastUtil.showToast("手机号码格式不正确！", 1);
					return;
				}

				if (!NetUtil.isNetworkConnected(GaudetenetApplication.getInstance()
						.getApplicationContext())) {
					ToastUtil.showToast("暂无网络信号，验证码消息发送失败", 1);
					return;
				}

				// The countdown on codeButton starts only once every check has passed. phone is
				// captured here, so edits to the field after this point do not change the number
				// used for booking.
				ToastUtil.startCountDown(91, codeButton, "获取验证码");
				phone = mobileEdit.getText().toString();
				requestVerifyCode();
			}
			break;
		// 我要预约
		case R.id.wedding_planer_y_btn:
			// Booking checks only the name and the code. The mobile field is not read again;
			// submitBooking uses the phone stored by the last code request.
			if (Utils.isEmpty(nameEdit.getText().toString())) {
				ToastUtil.showToast("用户名不能为空！", 1);
				return;
			} else {
				if (Utils.isEmpty(codeEdit.getText().toString())) {
					ToastUtil.showToast("验证码不能为空！", 1);
					return;
				}
				contact = nameEdit.getText().toString();
				verifyCode = codeEdit.getText().toString();
				submitBooking();
			}
			break;
		// 查看详情
		case R.id.wedding_planer_return:
			// The return link takes the user back to the top of the long planner page.
			scrollView.scrollTo(0, 0);
			break;

		}
	}

	/**
	 * 调用获取验证码接口
	 */
	private void requestVerifyCode() {
		// The Handler runs on the main looper so it can safely touch the dialog and the toasts. An
		// isDataExist of -1, or any value other than 0, gives the generic error toast. A value of
		// 0 shows the server message only when an error code is present.
		ApiRequest request = new ApiRequest(new Handler(Looper
				.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismissDialog();
				ApiRequest apiRequest = (ApiRequest) msg.obj;
				switch (apiRequest.isDataExist()) {
				case -1:
					ToastUtil.showErrorToast();
					break;
				case 0:
					// 错误信息
					if (!Utils.isEmpty(apiRequest.getError())) {
						ToastUtil.showToast(apiRequest.getMessage(), 1);
						String errorCode = apiRequest.getError();
						if (errorCode.equals("201")) {

						}
					}
					break;
				default:
					ToastUtil.showErrorToast();
					break;
				}
			}
		}, 1);
		try {
			// The context is set before sendRequest. A failure in sending is only printed, so the
			// countdown started in onclick keeps running.
			request.setContext(this);
			request.sendRequest("passport-sendVerifyCode.html", 1, new String[] {
					"mobile", }, new Object[] { phone }, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用预约接口
	 */
	private void submitBooking() {
		// The dialog is shown before the request and dismissed either in the handler or in the
		// catch block below, so a send failure does not leave it on screen.
		LoadingDialogManager.getInstance().showDialog(this, "");
		ApiRequest request = new ApiRequest(new Handler(Looper
				.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismissDialog();
				ApiRequest apiRequest = (ApiRequest) msg.obj;
				switch (apiRequest.isDataExist()) {
				case -1:
					ToastUtil.showErrorToast();
					break;
				case 0:
					// On a result of 0, the toast shows the value read back for "resultMsg".
					ToastUtil.showToast(apiRequest.getResultValue("resultMsg"), 1);
					break;
				default:
					ToastUtil.showErrorToast();
					break;
				}
			}
		}, 2);
		try {
			// Names the response field that the handler reads back with getResultValue("resultMsg").
			request.addResultKey("resultMsg");
			// The key and value arrays are parallel: mobile→phone, contact→contact,
			// verifycode→verifyCode, city_id→the logged-in user's city id.
			request.sendRequest("wedding/data-yuyue.html", 2, new String[] {
					"mobile", "contact", "verifycode", "city_id" }, new Object[] {
					phone, contact, verifyCode,
					UserManager.getUserInfo().getCityid() },
					null);
		} catch (Exception e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissDialog();
			ToastUtil.showErrorToast();
		}
	}
}
