/*
 * Builds the wine home screen from three requests, each sent with the current city id and answered
 * on a main-looper handler. The first reply fills the InfiniteIndicatorLayout carousel with one
 * slide per item; the other two take their first item's thumbnail, download it on a worker thread
 * through ImageR and show it in wine_home_crazy or wine_home_discount, stretched to the screen
 * width. Carousel auto-scroll is restarted in onResume and stopped in onPause, and the back button
 * finishes the host activity.
 */
package com.velvaria.ui.wine;
import com.velvaria.utils.Tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.velvaria.R;
import com.velvaria.entity.AdvItems;
import com.velvaria.task.HttpAdvItemsTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageR;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class FragmentHomeScreen extends BaseFragment implements
		BaseSliderView.OnSliderClickListener {
	@ViewInject(R.id.wine_home_crazy)
	private ImageView wine_home_crazy;
	@ViewInject(R.id.wine_home_discount)
	private ImageView wine_home_discount;
	@ViewInject(R.id.wine_search_edit)
	private EditText wine_search_edit;
	@ViewInject(R.id.wine_home_relayout)
	public InfiniteIndicatorLayout wine_home_relayout;
	/**
	 * Each list is replaced by the list from its request's reply, so a later reply may leave it
	 * null or empty.
	 */
	List<AdvItems> advItem = new ArrayList<AdvItems>();
	List<AdvItems> overseasPhotographyDatas = new ArrayList<AdvItems>();
	List<AdvItems> weddingPlanerDatas = new ArrayList<AdvItems>();

	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.wine_home_fragment, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void releaseMemory() {

	}

	@Override
	public void eventDispose() {
		// Each reply touches only its own list and view, so the three requests do not depend on
		// each other's order.
		super.eventDispose();
		getAdvItemsData();
		getOverseasPhotographyData();
		getWeddingPlanerData();
	}

	@OnClick({ R.id.wine_home_back })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.wine_home_back:
			Activity parentActivity = getActivity();
			parentActivity.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {

	}

	/**
	 * Does nothing when the carousel view was not injected. Slides are built only for a non-empty
	 * list, but indicator position, stop-on-touch and auto-scroll are set in every case.
	 */
	public void loadhomeGalleryHelper(List<AdvItems> datas) {
		if (wine_home_relayout != null) {
			wine_home_relayout.removeRecyleAdapter();
			if (ValidateUtil.isNotEmptyCollection(datas)) {
				for (AdvItems data : datas) {
					DefaultSliderView textSliderView = new DefaultSliderView(
							getActivity());
					// Each slide's image URL is the file host plus the item's thumb path; the
					// bundle keeps the thumb, link and title under the keys extra, html and
					// titleText.
					textSliderView
							.image("http://files.wedding-site.example/" + data.getThumb())
							.setScaleType(BaseSliderView.ScaleType.Fit)
							.setOnSliderClickListener(this);
					textSliderView.getBundle()
							.putString("extra", data.getThumb());
					textSliderView.getBundle().putString("html",
							data.getLink());
					textSliderView.getBundle().putString("titleText",
							data.getTitle());
					wine_home_relayout.addSlider(textSliderView);
				}
			}
			wine_home_relayout
					.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
			wine_home_relayout.setStopScrollWhenTouch(true);
			wine_home_relayout.startAutoScroll();
		}
	}

	public void getAdvItemsData() {
		HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(
				Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message val) {
				super.handleMessage(val);
				HttpAdvItemsTask data = (HttpAdvItemsTask) val.obj;

				switch (data.isDataExist()) {
				case -1:
					Tools.showPrompt("暂无数据", 1);
					break;
				case 0: {
					// Proceeds only when getError() is non-empty, the same test all three handlers
					// use.
					if (!Utils.isEmpty(data.getError())) {
						advItem = data.getAdvItem();
						// A null or empty list leaves the carousel as it was, since
						// loadhomeGalleryHelper is not called.
						if (advItem != null && advItem.size() > 0) {
							loadhomeGalleryHelper(advItem);
						}
					}
				}
					break;

				default:
					Tools.showPrompt("网络异常", 1);
					break;
				}
			}
		}, 1);
		try {
			ItemsTask.sendRequest("data-indexlunbo.html", 1,
					new String[] { "city_id" }, new Object[] { FileManagement
							.getCurrCity().getCityid() }, null);
		} catch (HttpException e) {
			// Send failures are only printed: no prompt, and the carousel keeps its slides.
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the second list; a non-empty reply shows its first item in wine_home_crazy. Other
	 * items are kept in overseasPhotographyDatas but not displayed.
	 */
	public void getOverseasPhotographyData() {
		HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(
				Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message val) {
				super.handleMessage(val);
				HttpAdvItemsTask data = (HttpAdvItemsTask) val.obj;

				switch (data.isDataExist()) {
				case -1:
					Tools.showPrompt("暂无数据", 1);
					break;
				case 0: {
					if (!Utils.isEmpty(data.getError())) {
						overseasPhotographyDatas = data.getAdvItem();
						if (ValidateUtil
								.isNotEmptyCollection(overseasPhotographyDatas)) {
							initOverseasPhotographyView();
						}
					}
				}
					break;

				default:
					Tools.showPrompt("网络异常", 1);
					break;
				}
			}
		}, 1);
		try {
			ItemsTask.sendRequest("data-Indexhaiwai.html", 1,
					new String[] { "city_id" }, new Object[] { FileManagement
							.getCurrCity().getCityid() }, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The download runs on a new thread; ImageR is given what code 4 and this handler. The handler
	 * is made without a looper, so it binds to the calling thread's looper, which here is the main
	 * looper because the reply handler calls this method.
	 */
	protected void initOverseasPhotographyView() {
		if (ValidateUtil.isNotEmptyCollection(overseasPhotographyDatas)) {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 4) {
						Bitmap bitmap = (Bitmap) msg.obj;
						if (bitmap != null) {
							final int bitmapWidth = bitmap.getWidth();
							final int bitmapHeight = bitmap.getHeight();
							Activity activity = getActivity();
							// Returns when the fragment has been detached before the bitmap
							// arrived, since the display metrics come from the activity.
							if (activity == null) {
								return;
							}
							new DisplayMetrics();
							DisplayMetrics dm = activity.getResources()
									.getDisplayMetrics();
							final int screenWidth = dm.widthPixels;
							final int heightPixels = dm.heightPixels;
							wine_home_crazy.setImageBitmap(bitmap);
							ViewGroup.LayoutParams layoutParams = wine_home_crazy
									.getLayoutParams();
							// Height keeps the bitmap's aspect ratio at full screen width,
							// multiplying before dividing to keep integer precision: a 750x300
							// bitmap on a 1080-pixel screen gives 300 * 1080 / 750 = 432.
							layoutParams.height = bitmapHeight * screenWidth
									/ bitmapWidth;
							layoutParams.width = screenWidth;
							wine_home_crazy.setLayoutParams(layoutParams);
						}
					}
				}
			};
			String path = "http://files.wedding-site.example/"
					+ overseasPhotographyDatas.get(0).getThumb();
			new Thread(new ImageR(path, 4,
					getActivity(), handler)).start();
		}
	}

	/**
	 * Restarts the auto-scroll that onPause stopped and clears focus from the search field before
	 * uiRefrsh runs.
	 */
	@Override
	public void onResume() {
		super.onResume();
		wine_search_edit.clearFocus();
		if (wine_home_relayout != null) {
			wine_home_relayout.startAutoScroll();
		}
		uiRefrsh();
	}

	@Override
	public void onPause() {
		// Stops auto-scroll before the base class pauses, so the carousel does not keep scrolling
		// while the fragment is paused.
		if (wine_home_relayout != null) {
			wine_home_relayout.stopAutoScroll();
		}
		super.onPause();
	}

	/**
	 * Same pattern as getOverseasPhotographyData with its own endpoint; a non-empty reply fills
	 * wine_home_discount.
	 */
	public void getWeddingPlanerData() {
		HttpAdvItemsTask ItemsTask = new HttpAdvItemsTask(new Handler(
				Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message val) {
				super.handleMessage(val);
				HttpAdvItemsTask data = (HttpAdvItemsTask) val.obj;

				switch (data.isDataExist()) {
				case -1:
					Tools.showPrompt("暂无数据", 1);
					break;
				case 0: {
					if (!Utils.isEmpty(data.getError())) {
						weddingPlanerDatas = data.getAdvItem();
						if (ValidateUtil
								.isNotEmptyCollection(weddingPlanerDatas)) {
							initWeddingPlanerView();
						}
					}
				}
					break;

				default:
					Tools.showPrompt("网络异常", 1);
					break;
				}
			}
		}, 1);
		try {
			ItemsTask.sendRequest("data-Indexshey.html", 1,
					new String[] { "city_id" }, new Object[] { FileManagement
							.getCurrCity().getCityid() }, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same download and sizing as initOverseasPhotographyView, but reads the first wedding-planner
	 * item and fills wine_home_discount.
	 */
	protected void initWeddingPlanerView() {
		if (ValidateUtil.isNotEmptyCollection(weddingPlanerDatas)) {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					if (msg.what == 4) {
						Bitmap bitmap = (Bitmap) msg.obj;
						if (bitmap != null) {
							final int bitmapWidth = bitmap.getWidth();
							final int bitmapHeight = bitmap.getHeight();
							Activity activity = getActivity();
							if (activity == null) {
								return;
							}
							new DisplayMetrics();
							DisplayMetrics dm = activity.getResources()
									.getDisplayMetrics();
							final int screenWidth = dm.widthPixels;
							final int heightPixels = dm.heightPixels;
							wine_home_discount.setImageBitmap(bitmap);
							ViewGroup.LayoutParams layoutParams = wine_home_discount
									.getLayoutParams();
							layoutParams.height = bitmapHeight * screenWidth
									/ bitmapWidth;
							layoutParams.width = screenWidth;
							wine_home_discount.setLayoutParams(layoutParams);
						}
					}
				}
			};
			String path = "http://files.wedding-site.example/"
					+ weddingPlanerDatas.get(0).getThumb();
			new Thread(new ImageR(path, 4,
					getActivity(), handler)).start();
		}
	}
}
