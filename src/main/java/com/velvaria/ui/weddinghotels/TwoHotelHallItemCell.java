/*
 * Binds up to two wedding hall entries into one list row shown as two side-by-side cells, and
 * opens a hall's photo list when a cell is tapped. The row's tag must be a HallRowHolder:
 * initViews finds each cell's image and text views through it, and bindHalls fills them and sets
 * the click listeners. A tap calls openHallPhotos, which shows a loading dialog, requests that
 * hall's photos and, when the reply arrives on the main thread, starts HotelPhotoListActivity.
 */
package com.velvaria.ui.weddinghotels;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HotelHalls;
import com.velvaria.entity.task.HttpHallPhotosTask;
import com.velvaria.ui.weddinghotels.HotelHallsListActivity.HallListAdapter.HallRowHolder;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ImageLoader2;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * 排版：两列
 */
public class TwoHotelHallItemCell extends LinearLayout {
	/**
	 * Used to show the loading dialog and to start the photo activity; openHallPhotos returns at
	 * once if it is null.
	 */
	Context context;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public TwoHotelHallItemCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	// views
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView leftTableCount;
	private TextView rightTableCount;
	private TextView leftHeight;
	private TextView rightHeight;
	private TextView leftArea;
	private TextView rightArea;
	private TextView leftTitle;
	private TextView rightTitle;

	/**
	 * Each view is looked up once and cached in its field, so later calls skip the search. Both
	 * cells use the same view ids, so left fields search leftItem and right fields search
	 * rightItem. getTag() must already hold a HallRowHolder, or the casts fail.
	 */
	void initViews() {
		if (leftImage == null)
			leftImage = (ImageView) ((HallRowHolder) getTag()).leftItem
					.findViewById(R.id.hotel_hall_img);

		if (rightImage == null)
			rightImage = (ImageView) ((HallRowHolder) getTag()).rightItem
					.findViewById(R.id.hotel_hall_img);

		if (leftTableCount == null)
			leftTableCount = (TextView) ((HallRowHolder) getTag()).leftItem
					.findViewById(R.id.hall_zhuoshu);

		if (rightTableCount == null)
			rightTableCount = (TextView) ((HallRowHolder) getTag()).rightItem
					.findViewById(R.id.hall_zhuoshu);

		if (leftHeight == null)
			leftHeight = (TextView) ((HallRowHolder) getTag()).leftItem
					.findViewById(R.id.hall_cenggao);

		if (rightHeight == null)
			rightHeight = (TextView) ((HallRowHolder) getTag()).rightItem
					.findViewById(R.id.hall_cenggao);

		if (leftArea == null)
			leftArea = (TextView) ((HallRowHolder) getTag()).leftItem
					.findViewById(R.id.hall_mianji);

		if (rightArea == null)
			rightArea = (TextView) ((HallRowHolder) getTag()).rightItem
					.findViewById(R.id.hall_mianji);

		if (leftTitle == null)
			leftTitle = (TextView) ((HallRowHolder) getTag()).leftItem
					.findViewById(R.id.hall_title);

		if (rightTitle == null)
			rightTitle = (TextView) ((HallRowHolder) getTag()).rightItem
					.findViewById(R.id.hall_title);

	}

	public void openHallPhotos(final HotelHalls hall, final String hotelId) {
		if (context == null)
			return;

		LoadingDialogManager.getInstance().showLoading(context,
				context.getString(R.string.tips_loadind));

		HttpHallPhotosTask httpHallPhotosTask = new HttpHallPhotosTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// The dialog is closed before the result is checked, so it closes whatever
						// the reply holds.
						LoadingDialogManager.getInstance().dismissLoading();

						HttpHallPhotosTask task = (HttpHallPhotosTask) msg.obj;
						switch (task.isDataExist()) {
						case 0:

							// The photo list opens only when isDataExist returns 0, Utils.isEmpty
							// reports the error string as not empty, and at least one photo came
							// back; in every other case the tap ends with the dialog closed.
							if (!Utils.isEmpty(task.getError())) {

								if (task.getPhotoList().size() > 0) {
									Intent intent = new Intent(context, HotelPhotoListActivity.class);
									intent.putExtra("getPhotoList",task.getPhotoList());
									intent.putExtra("hallInfo", hall);
									intent.putExtra("hotel_id", hotelId);
									context.startActivity(intent);
								}
							}
				
						default:
							break;
						}
					}
				}, 1);

		// Send failures are printed to the log and close the loading dialog.
		try {
			// hall_id is the only parameter sent; the reply reaches the handler above.
			httpHallPhotosTask.sendRequest("hotel-hallPhotos.html",
					1, new String[] { "hall_id" },
					new Object[] { hall.getHall_id() }, null);

		} catch (HttpException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissLoading();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissLoading();
		} catch (BaseException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissLoading();
		}
	}

	/**
	 * 只有一行显示两个
	 * 
	 * @param halls
	 */
	public void bindHalls(List<HotelHalls> halls, HallRowHolder viewHolder,
			final String hotelId) {
		// Views are resolved before any text is set, so the row's tag has to be attached before
		// the first bind.
		initViews();
		// Only the first two halls are used; when this check fails nothing is changed and the row
		// keeps what it showed before.
		if (StringUtil.isNotEmpty(halls)) {
			final HotelHalls hall = halls.get(0);
			ImageLoader2.displayImage(ToastUtil.getContext(), leftImage,hall.getHotelHallPhotoTwo().getPhoto(),null);
			// A null or empty height shows 无; otherwise a unit is appended, so "5.5" gives
			// 层高：5.5m. Area follows the same rule with m².
			if(hall.getHall_gao() == null || hall.getHall_gao().equals("")){
				leftHeight.setText("层高：" + "无");
			}else{
				leftHeight.setText("层高：" + hall.getHall_gao() + "m");
			}
			if(hall.getHall_mj() == null || hall.getHall_mj().equals("")){
				leftArea.setText("面积：" + "无");
			}else{
				leftArea.setText("面积：" + hall.getHall_mj() + "m²");
			}
			leftTableCount.setText("桌数：" + hall.getMax_count()+"桌");
			leftTitle.setText(hall.getTitle());

			((HallRowHolder) getTag()).leftItem
					.setOnClickListener(new OnClickListener() {

						// A new listener capturing this hall is set on every bind, so a reused row
						// opens the hall it now shows rather than an earlier one.
						@Override
						public void onClick(View v) {
							openHallPhotos(hall, hotelId);
							// 跳转大图
						}
					});

			// 显示右边的
			if (halls.size() > 1) {
				// The right cell is made visible again because an earlier bind with a single hall
				// may have hidden it; with one hall it becomes INVISIBLE, which keeps its space in
				// the row.
				final HotelHalls halls2 = halls.get(1);
				((HallRowHolder) getTag()).rightItem
						.setVisibility(View.VISIBLE);
				ImageLoader2.displayImage(ToastUtil.getContext(), rightImage,halls2.getHotelHallPhotoTwo().getPhoto(),null);
				if(halls2.getHall_gao() == null || halls2.getHall_gao().equals("")){
					rightHeight.setText("层高：" + "无");
				}else{
					rightHeight.setText("层高：" + halls2.getHall_gao() + "m");
				}
				if(halls2.getHall_mj() == null || halls2.getHall_mj().equals("")){
					rightArea.setText("面积：" + "无");
				}else{
					rightArea.setText("面积：" + halls2.getHall_mj() + "m²");
				}
				rightTableCount.setText("桌数：" + halls2.getMax_count()+"桌");
				rightTitle.setText(halls2.getTitle());

				((HallRowHolder) getTag()).rightItem
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								openHallPhotos(halls2, hotelId);
								// 跳转大图
							}
						});
			} else {
				((HallRowHolder) getTag()).rightItem
						.setVisibility(View.INVISIBLE);
			}

		}
	}
}
