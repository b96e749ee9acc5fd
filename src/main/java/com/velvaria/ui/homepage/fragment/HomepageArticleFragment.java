/*
 * Shows one recommended-articles page: a WebView for the article's own link with a list of related
 * articles under it, fetched for the day_time and tag_id passed through newInstance. layout()
 * builds the views, creates mHandler and then sends the request. The reply comes back on mHandler,
 * which fills selectArticles for MyBaseAdapter, loads the article link once and may cache the
 * share data. onStop and onStart blank and reload the page. onDestroyView tears the WebView down
 * and clears the handler and the list. A row tap opens the detail screen with the tapped item.
 */
package com.velvaria.ui.homepage.fragment;
import com.velvaria.utils.Tools;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HomePageSelectArticleItems;
import com.velvaria.entity.Share;
import com.velvaria.task.HomePageSecondArticleTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.SharedPreferencesSava;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HomepageArticleFragment extends BaseFragment {
	private View view;
	private FrameLayout fl_webview;
	private WebView webView;
	private MyListView listView;
	private MyBaseAdapter adapter;
	private TextView textline;
	/**
	 * Article link, empty until the first successful reply; the handler sets it only while it is
	 * empty, so later replies never replace it, and onDestroyView resets it.
	 */
	private String url = "";
	private List<HomePageSelectArticleItems> selectArticles = new ArrayList<HomePageSelectArticleItems>();
	private Share shAre = null;
	/**
	 * show_type value that selects the large-image row layout; every other value gets the small
	 * layout.
	 */
	private String Show_Type_Big = "1";

	private String day_time;

	private String tag_id;

	@Override
	public View layout(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.article_second_items, null);
		// Arguments normally come from newInstance; without them day_time and tag_id stay null and
		// go into the request as null.
		Bundle data = getArguments();
		if (data != null) {

			day_time = data.getString("day_time");
			tag_id = data.getString("tag_id");
		}
		// Must run before the request at the end of this method, because the task is built with
		// mHandler and would otherwise get null.
		initHandler();
		fl_webview = (FrameLayout) view.findViewById(R.id.fl_webview);
		textline = (TextView) view.findViewById(R.id.textline);
		listView = (MyListView) view.findViewById(R.id.list);
		// Built in code with the application context and added to the frame, so onDestroyView can
		// detach and destroy it separately from the inflated layout.
		webView = new WebView(getActivity().getApplicationContext());
		fl_webview.addView(webView);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);// 隐藏webview缩放按钮
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.setWebChromeClient(new WebChromeClient() {// 加载完成后显示文章列表
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Shows the list only once the page reports full progress, so the related articles
				// appear after the article body.
				if (newProgress == 100) {//WebView加载成功
					listView.setVisibility(View.VISIBLE);
				}
			}
		});
		adapter = new MyBaseAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes selectArticles directly, the same list the adapter draws
				// from.
				HomePageSelectArticleItems article = selectArticles
						.get(position);
				Bundle bun = new Bundle();
				bun.putSerializable("article", article);
				openActivity(HomePageArticleDetailActivity.class, bun);
			}
		});
		// Sent last, after the adapter and WebView exist, because the reply uses both.
		getHomepageSelectArticleDate(day_time, tag_id);
		return view;
	}

	@Override
	public void releaseMemory() {
	}

	private Handler mHandler = null;

	private void initHandler() {
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The cast runs before the activity check, so each message must carry the finished
				// task object.
				HomePageSecondArticleTask data = (HomePageSecondArticleTask) msg.obj;
				// Replies that arrive after the activity is gone or finishing are dropped.
				if (getActivity() == null || getActivity().isFinishing())
					return;

				// 0 means data came back and -1 means none; any other code does nothing.
				switch (data.isDataExist()) {
				case 0:

					// Swaps the list reference; the adapter reads this field on every call, so the
					// notify below is enough to redraw.
					selectArticles = data.getSecondArticles();
					adapter.notifyDataSetChanged();
					if (ValidateUtil.isEmptyString(url)) {
						url = data.getArticle_link();
						if (webView != null) {
							webView.loadUrl(url);
						}

					}
					if (!ValidateUtil.isEmptyObjectOrString(data.getShares())) {
						shAre = data.getShares();
						// Caches the share data only while this fragment is the one visible to the
						// user, so a fragment loaded in the background does not overwrite the
						// entry keyed by this class name.
						if (shAre != null && getUserVisibleHint()) {
							SharedPreferencesSava.getInstance().savaObject(
									getActivity(), "json_data_Cache",
									"com.velvaria.ui.homepage.fragment.HomepageArticleFragment",
									shAre);
						}
					}

					break;
				case -1:
					Tools.showPrompt(ContextHelper.getResourceText(
							GaudetenetApplication.getAppContext(),
							R.string.tips_no_data), 1);
					break;
				default:
					break;
				}

			}
		};

	}

	/**
	 * 作用:去除特殊View的缩放按钮
	 * 
	 * @param view
	 */
	public void setZoomControlGone(View view) {
		// Puts a new ZoomButtonsController with hidden controls into the private WebView field by
		// reflection; if the running platform has no such field, NoSuchFieldException is caught
		// and the view is left as it was.
		Field field;
		try {
			field = WebView.class
					.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field names and values are matched by position: wedding date, user first time, day_time,
	 * tag_id. A failed send is only printed, so mHandler never receives a message and the screen
	 * stays empty.
	 */
	public void getHomepageSelectArticleDate(String day_time, String tag_id) {
		HomePageSecondArticleTask ItemsTask = new HomePageSecondArticleTask(
				mHandler, 1);
		try {
			ItemsTask.sendRequest("article-getArticleRecommends.html",
					1, new String[] { "wed_time", "first_time", "day_time",
							"tag_id" }, new Object[] {
							FileManagement.getWeddingDate(),
							FileManagement.getUserFirstTime(), day_time, tag_id }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStop() {
		if (webView != null) {
			// Pauses the page and loads a blank one so it stops running while hidden; onStart
			// reloads url.
			webView.onPause();
			webView.loadUrl("about:blank");
		}
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (webView != null) {
			webView.onResume();
			// An empty url means no reply has arrived yet; the handler will load the page when it
			// does.
			if (!ValidateUtil.isEmptyString(url)) {
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Removes these named JavaScript interfaces before the WebView is destroyed below.
			dealJavascriptLeak();
		}
		if (mHandler != null) {
			// Drops pending messages so a late reply cannot touch views being destroyed; mHandler
			// stays null afterwards.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if (webView != null) {
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.clearCache(true);
			webView.clearHistory();
			webView.destroy();
			webView = null;
			url = "";
			if (ValidateUtil.isNotEmptyCollection(selectArticles)) {
				selectArticles.clear();
				selectArticles = null;
			}
		}
		super.onDestroyView();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void dealJavascriptLeak() {
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
	}

	class MyBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null or empty list gives zero rows, which covers the list that onDestroyView
			// clears and sets to null.
			return ValidateUtil.isNotEmptyCollection(selectArticles) ? selectArticles
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return selectArticles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Holds both row variants; getView fills both and only toggles which one is visible.
		 */
		class MyHolder {
			LinearLayout small_layout;
			ImageView small_image;
			TextView title;
			TextView from_channel_small;
			TextView time;
			TextView views;

			LinearLayout big_Layout;
			ImageView big_Image;
			TextView big_Content;
			TextView from_channel_big;
			TextView big_time;
			TextView big_views;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyHolder holder = null;
			// A row is inflated and its views looked up only when no recycled view is offered;
			// recycled rows reuse the holder stored in the tag.
			if (convertView == null) {
				holder = new MyHolder();
				convertView = Utils.LoadXmlView(getActivity(),
						R.layout.homepage_hunshasheying_items);
				bindViews(holder, convertView);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}
			holder = (MyHolder) convertView.getTag();

			HomePageSelectArticleItems articleItems = selectArticles
					.get(position);

			// Example: show_type "1" hides the small layout and shows the big one; "2" shows the
			// small layout. A null show_type would throw here.
			if (articleItems.getShow_type().equals(Show_Type_Big)) {// 大图
				holder.small_layout.setVisibility(View.GONE);
				holder.big_Layout.setVisibility(View.VISIBLE);
			} else {
				holder.small_layout.setVisibility(View.VISIBLE);
				holder.big_Layout.setVisibility(View.GONE);
			}
			// Both image views load the same thumbnail whichever layout is visible, so the hidden
			// one is filled as well.
			ImageUtils.loadImage(Tools.getPhotoOption(),
					holder.small_image, articleItems.getThumb(), null);
			holder.title.setText(articleItems.getTitle());
			holder.time.setText(articleItems.getDateline());
			holder.views.setText(articleItems.getViews());
			// An empty channel shows a fixed placeholder text instead.
			holder.from_channel_small
					.setText(ValidateUtil.isNotEmptyString(articleItems
							.getFrom_channel()) ? articleItems.getFrom_channel()
							: "暂无");

			ImageUtils.loadImage(Tools.getPhotoOption(),
					holder.big_Image, articleItems.getThumb(), null);
			holder.big_Content.setText(articleItems.getTitle());
			holder.big_time.setText(articleItems.getDateline());
			holder.big_views.setText(articleItems.getViews());
			holder.from_channel_big
					.setText(ValidateUtil.isNotEmptyString(articleItems
							.getFrom_channel()) ? articleItems.getFrom_channel()
							: "暂无");

			return convertView;
		}

		private void bindViews(MyHolder holder, View convertView) {
			holder.small_layout = (LinearLayout) convertView
					.findViewById(R.id.small_layout);
			holder.small_image = (ImageView) convertView
					.findViewById(R.id.small_image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.from_channel_small = (TextView) convertView
					.findViewById(R.id.from_channel_small);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.views = (TextView) convertView.findViewById(R.id.views);

			holder.big_Layout = (LinearLayout) convertView
					.findViewById(R.id.big_Layout);
			holder.big_Image = (ImageView) convertView
					.findViewById(R.id.big_Image);
			holder.big_Content = (TextView) convertView
					.findViewById(R.id.big_Content);
			holder.from_channel_big = (TextView) convertView
					.findViewById(R.id.from_channel_big);
			holder.big_time = (TextView) convertView
					.findViewById(R.id.big_time);
			holder.big_views = (TextView) convertView
					.findViewById(R.id.big_views);
		}

	}

	/**
	 * Stores both values under the keys that layout() reads back from getArguments().
	 */
	public static HomepageArticleFragment newInstance(String tag_id,
			String day_time) {
		Bundle args = new Bundle();
		args.putString("tag_id", tag_id);
		args.putString("day_time", day_time);
		HomepageArticleFragment f = new HomepageArticleFragment();
		f.setArguments(args);
		return f;
	}

}
