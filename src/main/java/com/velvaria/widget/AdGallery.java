/*
 * Gallery that shows a list of photos as a looping banner. Its adapter reports a very large count
 * that is a multiple of the photo count, and it maps every position modulo the list size, so the
 * banner can keep moving in one direction. A Timer thread posts messages to a Handler, and the
 * Handler advances the gallery by sending D-pad key presses. A touch pauses the advance through
 * the running flag, and lifting the finger resumes it. setPhotos supplies the list, interval and
 * listener that the adapter, timer and selection callback read.
 */
package com.velvaria.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.HotelPhotos;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.widget.listener.PhotoSelectListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告
 * 
 * 
 */

public class AdGallery extends Gallery implements View.OnTouchListener,
		AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {
	private Context context;

	/**
	 * Read by the timer task; it starts false, so nothing advances until a touch ends or
	 * setRunFlag(true) is called.
	 */
	private boolean running = false;

	// 两张图之间的间隔
	private int interval;
	/**
	 * Created in each constructor, so isStarted is true even before startAutoScroll runs;
	 * stopAutoScroll sets it to null.
	 */
	private Timer timer;
	private List<HotelPhotos> photos;
	private PhotoSelectListener listener;
	/**
	 * Only the three-argument constructor fills this; the other constructors leave it null when it
	 * is passed to ImageLoader2.
	 */
	private DisplayImageOptions displayOptions = null;

	public AdGallery(Context context) {
		super(context);
		this.context = context;
		timer = new Timer();
	}

	public AdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		timer = new Timer();

	}

	public AdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		displayOptions = ToastUtils.getDisplayImageOptions();
		timer = new Timer();
	}

	public void setPhotos(List<HotelPhotos> photos, int interval,
			PhotoSelectListener listener) {
		this.interval = interval;
		this.listener = listener;
		this.photos = photos;
		// Builds a new adapter on each call, so its count reflects the list given here.
		PhotoAdapter photoAdapter = new PhotoAdapter();
		setAdapter(photoAdapter);
		setOnItemClickListener(this);
		setOnTouchListener(this);
		setOnItemSelectedListener(this);
		setSoundEffectsEnabled(false);
		setSelection(0);
		setFocusableInTouchMode(true);

	}

	/**
	 * The first step back only tests the bounds. Otherwise the selection goes back two and D-pad
	 * right moves forward one: from 10, select 8, then 9.
	 */
	public void selectPrevious(int count) {
		int selectedItemPosition = getSelectedItemPosition();
		selectedItemPosition -= 1;
		// Near either end of the virtual range, selection is reset to the middle before stepping.
		if (selectedItemPosition < 1 || selectedItemPosition >= (this.getCount() - 1)) {
			this.setSelection((this.getCount()) / 2, true);
			this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		} else {
			selectedItemPosition -= 1;
			this.setSelection(selectedItemPosition, true);
			this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
	}

	/**
	 * Mirrors selectPrevious: from 10, select 12, then D-pad left lands on 11. At the end of the
	 * range it jumps to the middle instead.
	 */
	public void selectNext() {
		int selectedItemPosition = getSelectedItemPosition();
		selectedItemPosition += 1;
		if (selectedItemPosition >= (this.getCount() - 1)) {
			this.setSelection((this.getCount()) / 2, true);
			this.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			selectedItemPosition += 1;
			this.setSelection(selectedItemPosition, true);
			this.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Replaces Gallery's fling with a one-item step. A swipe more than 50 px to the right goes
		// back; any other fling, including a short or vertical one, goes forward. It always
		// consumes the fling.
		if (isSwipeRight(e1, e2)) {
			this.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}

	// 判断是左滑还是右滑
	private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
		if (e2.getX() > e1.getX() + 50) {
			// 右滑动
			return true;
		} else {
			// 左划动
			return false;
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	// 定时掉换广告条
	public void startAutoScroll() {
		if (timer == null) {
			timer = new Timer();
		}
		// The first run comes after interval ms and then repeats every interval ms;
		// java.util.Timer rejects a period of 0 or less. A second call without stopping adds
		// another task to the same timer.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (running) {

					Message message = new Message();

					if (getSelectedItemPosition() < (getCount() - 1)) {
						message.what = (getSelectedItemPosition() + 1);
					} else {
						message.what = 0;
					}
					handler.sendMessage(message);
				}
			}
		}, interval, interval);
	}

	public void setRunFlag(boolean flag) {
		running = flag;

	}

	public void stopAutoScroll() { // 让界面的更新停下来
		if (timer != null) {
			// A cancelled Timer is nulled here, so afterwards isStarted returns false until
			// startAutoScroll creates a new one.
			timer.cancel();
			timer = null;
		}
	}

	public boolean isStarted() {
		return timer != null;
	}

	/**
	 * A Handler built without a Looper uses the constructing thread's Looper, so the key presses
	 * run there rather than on the Timer thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// At the last position, the selection jumps to the middle and moves back one;
			// otherwise D-pad right advances one item.
			if (getSelectedItemPosition() >= (getCount() - 1)) {
				setSelection((getCount()) / 2, true);
				onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			} else {
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
		}
	};

	// 实现OnTouchListen接口
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Any down or move event pauses auto-scroll, and up or cancel resumes it. Returning false
		// lets Gallery handle the touch as well.
		if (MotionEvent.ACTION_UP == event.getAction()
				|| MotionEvent.ACTION_CANCEL == event.getAction()) {
			setRunFlag(true);
		} else {
			setRunFlag(false);
		}
		return false;
	}

	// 实现OnItemSelectedListener接口的方法
	@Override
	@Instrumented
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		VdsAgent.onItemSelected(this, parent, view, position, id);
		// Converts the virtual position to a photo index: with 3 photos, position 7 maps to 1. The
		// listener and photos must already be set.
		listener.onPhotoSelected(position % photos.size());
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	// 实现OnItemClickListener接口
	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
	}

	class PhotoAdapter extends BaseAdapter {

		// 长度取不超过Integer最大值的数组长度的最大倍数，这样就有足够多的元素供循环使用
		@Override
		public int getCount() {
			// With 3 photos: 2147483647 / 3 = 715827882, and times 3 gives 2147483646. When the
			// list is empty the count is 0.
			return StringUtils2.isNotEmpty(photos) ? (Integer.MAX_VALUE / photos
					.size()) * photos.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageHolder holder;
			// Inflated views are reused; the holder stored in the tag saves repeating
			// findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adgallery_image, null);
				convertView.setLayoutParams(new Gallery.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				holder = new ImageHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.gallery_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageHolder) convertView.getTag();
			}
			// 使position不越界
			position %= photos.size();
			ImageLoader2.displayImage(displayOptions, holder.image,photos.get(position).getPhoto(), null);
			return convertView;
		}

	}

	class ImageHolder {
		ImageView image;
	}

}
