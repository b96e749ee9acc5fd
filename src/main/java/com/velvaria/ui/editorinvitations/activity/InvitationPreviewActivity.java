/*
 * Shows an invitation page in a WebView created in code. Depending on the "pageType" extra, the
 * user can either start creating from a template or share an existing instance. onPreOnCreate
 * copies the intent extras into fields that the click handler reads later. Template previews show
 * the create button and instance previews show the share button. Creating first passes a
 * share-unlock check, then routeToEditor picks the next screen from the cached template and the
 * user info, fetching template items over HTTP when the cache has none. Lifecycle callbacks stop
 * and restart page audio through JavaScript calls and tear the WebView down on destroy.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.entity.invitition.InvitationTemplateItem;
import com.velvaria.entity.invitition.InvitationUserInfo;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.AppConfig;
import app.util.ResourceUtils;
import com.velvaria.utils.ShareHelper2;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.JsonFieldReader;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.utils.netutils.NetUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.invitation_preview_view)
public class InvitationPreviewActivity extends BaseActivity {
	/**
	 * Values of the "pageType" extra that decide which button shows. Any other value leaves both
	 * buttons as the layout declares them and reads no template or share extras.
	 */
	private static final String TEMPLATE_PREVIEW_TYPE = "template_priview";
	private static final String INSTANCE_PREVIEW_TYPE = "instance_priview";

	/**
	 * Built in onPreOnCreate with the application context rather than injected, then added to
	 * webviewContainer. onDestroy detaches, destroys and nulls it, which is why the lifecycle
	 * methods check it for null.
	 */
	private WebView webView;
	@ViewInject(R.id.fl_webview)
	private FrameLayout webviewContainer;
	@ViewInject(R.id.preview_create)
	private TextView createButton;
	@ViewInject(R.id.preview_share)
	private TextView shareButton;
	/**
	 * Read from UserManager's cache in routeToEditor, which sets it before fetchTemplateItems can
	 * run. The fetch callback then fills its items and saves it back under templateId.
	 */
	private InvitationTemplate loadedTemplate;
	/**
	 * Template from the "currentTemp" extra. Only its isShare flag is read, to decide whether
	 * creating requires a share first.
	 */
	InvitationTemplate currentTemplate;
	/**
	 * From the "invitationUserInfo" extra. When it is null or either getXnName or getXlName is
	 * empty, routeToEditor opens EditWeddingInfoActivity instead of the item editor.
	 */
	private InvitationUserInfo userInfo;

	/**
	 * Intent string extras overwrite these defaults, and getStringExtra returns null for a missing
	 * key, so any of these fields can end up null.
	 */
	private String pageType = "";
	private String pageTitle = "";
	private String shareTitle = "";
	private String sharePhoto = "";
	private String shareContent = "";
	private String shareLink = "";
	private String shareInstanceId = "";
	private String templateId = "";
	private String parentActivityId = "";

	/**
	 * Set in onPause after the page is asked to stop audio. onResume restarts audio only when this
	 * is set, then clears it.
	 */
	private boolean audioPaused = false;

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {

		pageType = getIntent().getStringExtra("pageType");
		pageTitle = getIntent().getStringExtra("pageTitle");

		webView = new WebView(getApplicationContext());
		webviewContainer.addView(webView);
		webView.setVisibility(View.VISIBLE);
		Bundle bundle = getIntent().getExtras();
		// The URL is read as a Serializable from the extras bundle and cast to String. A missing
		// "url" key gives null.
		String url = (String) bundle.getSerializable("url");

		if (TEMPLATE_PREVIEW_TYPE.equals(pageType)) {
			createButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.GONE);
			templateId = getIntent().getStringExtra("templateId");
			parentActivityId = getIntent().getStringExtra("parentActivityId");
		} else if (INSTANCE_PREVIEW_TYPE.equals(pageType)) {
			shareTitle = getIntent().getStringExtra("shareTitle");
			sharePhoto = getIntent().getStringExtra("sharePhoto");
			shareContent = getIntent().getStringExtra("shareContent");
			shareLink = getIntent().getStringExtra("shareLink");
			shareInstanceId = getIntent().getStringExtra("shareInstId");

			createButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
		}

		// The field is filled only when the extra is both present and non-empty by StringUtil's
		// test; otherwise it stays null.
		if (getIntent().hasExtra("currentTemp") && StringUtil.isNotEmpty(getIntent().getSerializableExtra("currentTemp"))) {
			currentTemplate = (InvitationTemplate) getIntent().getSerializableExtra("currentTemp");
		}

		if (getIntent().hasExtra("invitationUserInfo") && StringUtil.isNotEmpty(getIntent().getSerializableExtra("invitationUserInfo"))) {
			userInfo = (InvitationUserInfo) getIntent().getSerializableExtra("invitationUserInfo");
		}

		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		// JavaScript has to be on for the javascript: calls to the page's closeAudio and playAudio
		// functions made from onPause and onResume.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDisplayZoomControls(false);

		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.setWebViewClient(new WebViewClient() {

			// Every link opens in this same WebView. Returning true tells the WebView the
			// navigation was handled here.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

			}
		});

		// Drops cached content, so the page is fetched again each time this screen opens.
		webView.clearCache(true);

		// Without a network the URL is never loaded; only a toast is shown and the WebView stays
		// blank.
		if (NetUtil.isNetworkAvailable(this)) {
			webView.loadUrl(url);
		} else {
			ToastUtil.show("网络异常,请重试", 1);
		}
	}

	/**
	 * Builds a dialog sized to 80% of the screen width. Its confirm button dismisses the dialog
	 * and passes shareType to shareInvitation as the content to share, along with the tapped view,
	 * which is hidden once the share completes.
	 */
	private void showShareDialog(final String shareType) {
		final Dialog dialog = new Dialog(this, R.style.NobackDialog);
		dialog.setContentView(R.layout.share_invitation_temp_dialog);
		LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.search_schedule_linear);
		TextView yesTextView = (TextView) dialog.findViewById(R.id.search_schedule_yes);
		ImageView cancelImageView=(ImageView) dialog.findViewById(R.id.search_schedule_dismiss);
		cancelImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		linearLayout.setVisibility(View.VISIBLE);
		yesTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				shareInvitation("weixinmomments", shareType, v);
			}
		});
		dialog.show();
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		// For example, a 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864 pixels.
		wl.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
		dialog.getWindow().setAttributes(wl);

	}

	// 分享
	private void shareInvitation(String wxWay, String targetUrl, final View v) {
		// Shares targetUrl on the platform named by wxWay. The callback acts only when the result
		// map's "oper_key" equals "complete". It then stores "true" as the share-unlock flag, so
		// later create taps skip the share dialog, hides v if given, and shows a toast.
		ShareHelper2 shareHelper = new ShareHelper2();
		shareHelper.setPlatform(wxWay);
		shareHelper.setActivity(this);
		shareHelper.setCallback(new ShareCallback() {

			@Override
			public void callBack(Map<String, Object> arg0) {
				if (StringUtil.isNotEmpty(arg0) && arg0.containsKey("oper_key") && "complete".equals(arg0.get("oper_key"))) {
					UserManager.setShareUnlocked("true");
					if (v != null) {
						v.setVisibility(View.GONE);
					}
                    ToastUtil.show("分享成功", 1);
				}
			}
		});
		shareHelper.share(targetUrl);
	}

	/**
	 * Picks the screen that follows a create tap. With no cached template it opens the template
	 * list. If the template has no items, it fetches them and the fetch opens the item editor.
	 * Otherwise it opens the wedding info form when a couple name is missing, or else the item
	 * editor. The caller finishes this activity right after this returns.
	 */
	private void routeToEditor() {
		loadedTemplate = UserManager.getTemplate(templateId);
		if (loadedTemplate == null) {
			// 没有模板，返回模板列表页
			openActivity(TempListNewActivity.class);
		} else {

			if (StringUtil.isEmpty(loadedTemplate.getItems())) {
				fetchTemplateItems();
			} else {
				if (userInfo == null || StringUtil.isEmpty(userInfo.getXnName()) || StringUtil.isEmpty(userInfo.getXlName())) {
					Intent intent = new Intent(this, EditWeddingInfoActivity.class);
					intent.putExtra("type", "create");
					intent.putExtra("templateId", templateId);
					intent.putExtra("parentActivityId", parentActivityId);
					intent.putExtra("instId", "0");
					startActivity(intent);
				} else {
					openItemEditor();
				}
			}
		}
	}

	/**
	 * Clears the static shared photo selection so the editor starts with none selected. An empty
	 * parentActivityId falls back to UserUtil.getParentActivityId(""), and the field keeps that
	 * value.
	 */
	private void openItemEditor() {
		if (SelectedPhotos.selectedList != null && SelectedPhotos.selectedList.size() > 0) {
			SelectedPhotos.selectedList.clear();
		}
		Intent intent = new Intent(InvitationPreviewActivity.this, InvitationItemViewEditActivity.class);
		intent.putExtra("type", "create");
		intent.putExtra("templateId", templateId);
		intent.putExtra("templateItemType", "0");
		if (StringUtil.isEmpty(parentActivityId)) {
			parentActivityId = UserUtil.getParentActivityId("");
		}
		intent.putExtra("parentActivityId", parentActivityId);
		startActivity(intent);
	}

	/**
	 * Posts template_id to the template item endpoint and parses the "template_item" array into
	 * items. When at least one item is parsed, it stores the items on loadedTemplate, saves the
	 * template back to the cache and opens the item editor. If no items come back, nothing else
	 * happens; a JSONException only shows a toast.
	 */
	private void fetchTemplateItems() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("template_id", "" + templateId);
		client.post(AppConfig.BASE_URL + "invitation-template_item.html", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				try {

					JSONObject json = new JSONObject(content);
					ArrayList<InvitationTemplateItem> listItems = new ArrayList<InvitationTemplateItem>();
					String data = JsonFieldReader.getInstance().getString(json, "template_item");
					// An empty string or "[]" is not parsed, so listItems stays empty and the
					// block below is skipped.
					if (!Utils.isEmpty(data) && !data.equals("[]")) {
						InvitationTemplateItem.parse(data, listItems);
					}

					if (StringUtil.isNotEmpty(listItems)) {
						loadedTemplate.setItems(listItems);
						UserManager.saveTemplate(templateId, loadedTemplate);
						openItemEditor();
					}

				} catch (JSONException e) {
					ToastUtil.show("上传失败！", 1);
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				LoadingDialogManager.getInstance().dismiss();
				ToastUtil.show("上传失败", 1);
				super.onFailure(error, content);
			}
		});
	}

	@OnClick({ R.id.common_view_back, R.id.preview_share, R.id.preview_create })
	public void onclick(View view) {
        if (StringUtil.isFastDoubleClick()) {
            return;
        }
		switch (view.getId()) {
		case R.id.common_view_back:
			finish();
			break;
		case R.id.preview_share:
			recordShare();
			break;
		case R.id.preview_create:
			// When isLoggedIn returns false, the create tap does nothing more here.
			if (!StringUtil.isLoggedIn()) {
				return;
			}

			// A template flagged for sharing must be shared first unless the unlock flag saved by
			// the share callback reads "true". The dialog content is the lock-share string
			// resource followed by a short link.
			if (currentTemplate != null && currentTemplate.isShare() && !"true".equals(UserManager.getShareUnlocked())) {
				showShareDialog(getResources().getString(R.string.invitation_inst_lock_share)+"http://dwz.cn/4y80Lu");
			} else {
				routeToEditor();
				finish();
			}

			break;
		}
	}

	/**
	 * Opens the share UI for the instance, with the image URL built by prefixing sharePhoto with
	 * the file host. It then reports the share to the share-count endpoint with inst_id. The
	 * handler shows a no-data toast when isDataExist returns -1.
	 */
	private void recordShare() {

		ShareSDKState shareState = new ShareSDKState();
		shareState.setImageurl("http://files.wedding.example/" + sharePhoto);
		shareState.setTitle(shareTitle);
		shareState.setContent(shareContent);

		UserUtil.showShare(InvitationPreviewActivity.this, shareLink, shareState, null);

		// The handler runs on the main looper so it can show toasts. msg.obj carries the
		// ApiRequest itself.
		ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);

				ApiRequest response = (ApiRequest) msg.obj;
				switch (response.isDataExist()) {
				case -1:
					ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getInstance(), (R.string.tips_no_data)), 1);
					break;
				case 0:
					if (!Utils.isEmpty(response.getRawData())) {

						if ("true".equals(response.getResult())) {

						}
					}
					break;
				}
			}
		}, 1);

		try {
			// Parameter names and values are parallel arrays matched by index.
			request.sendRequest("invitation-share_count.html", 1, new String[] { "inst_id" }, new Object[] { shareInstanceId }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes three named JavaScript interfaces from the WebView. removeJavascriptInterface exists
	 * only from API 11, hence the version check in onDestroy.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void removeJavascriptInterfaces() {
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
	}

	@Override
	public int getCommonViewPageId() {

		return R.id.common_image_page_layout;
	}

	@Override
	public void releaseMemory() {

	}

	@Override
	public void onPause() {
		// Calls the page's closeAudio function through a javascript: URL and sets audioPaused so
		// onResume can restart playback. Exceptions are only logged, and super.onPause still runs.
		try {
			if (null != webView) {
				webView.loadUrl("javascript:closeAudio()");
				audioPaused = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Acts only after an onPause that reached the WebView. It resumes the WebView, calls
			// the page's playAudio, then clears the flag so a later resume without a pause does
			// nothing.
			if (audioPaused) {
				if (null != webView) {

					webView.onResume();
					webView.loadUrl("javascript:playAudio()");
				}
				audioPaused = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    protected void onDestroy() {
		// 移除 WebView 内置的 JavaScript 接口
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			removeJavascriptInterfaces();
		}

		// The WebView is removed from its parent before being cleared and destroyed, then nulled
		// so the null checks in onPause and onResume skip it. super.onDestroy runs last.
		if (null != webView) {
			ViewGroup webParent = (ViewGroup) webView.getParent();
			webParent.removeView(webView);
			webView.clearCache(true);
			webView.clearHistory();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
