/*
 * Lets the user pick a wedding date from a DatePickerDialog, shows it as yyyy-MM-dd and stores it
 * through UserManager under WeddingDate. Picking a date converts it through a Chinese-formatted
 * string into isoDate. It uploads the date at once if the user is logged in, then posts a message
 * so updateHandler shows the date in the label. The save button stores isoDate, or an empty value
 * when the label holds one fixed text, and returns to SelectInterstActivity, as do the back icon
 * and the back key.
 */
package com.velvaria.ui.login;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import app.util.UserManager;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@ContentView(R.layout.set_wedding_date)
public class SetWeddingDateActivity extends BaseActivity {

	/**
	 * Last picked date as yyyy-MM-dd; it is null until a date has been parsed.
	 */
	private String isoDate;
	@ViewInject(R.id.function_back)
	ImageView function_back;
	@ViewInject(R.id.date)
	TextView date;
	@ViewInject(R.id.baocun)
	TextView baocun;
	/**
	 * Created the first time the picker opens and updated by each pick, so the dialog reopens at
	 * the last chosen date.
	 */
	private Calendar calendar;
	private String chineseDate;

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
	}

	@OnClick({ R.id.function_back, R.id.wedding_date_set_layout, R.id.date,
			R.id.baocun, R.id.date })
	public void onclick(View arg0) {
		switch (arg0.getId()) {
		case R.id.function_back:
			openActivity(SelectInterstActivity.class);
			finish();
			break;
		case R.id.wedding_date_set_layout:
			showDatePicker();
			break;
		case R.id.date:
			showDatePicker();
			break;
		case R.id.baocun:
			// When the label text equals this literal, an empty string is stored; otherwise the
			// last isoDate is stored.
			if (date.getText().toString().equals("婚期未定")) {
				UserManager.putValue("WeddingDate", "");
			} else {
				UserManager.putValue("WeddingDate", isoDate);
			}

			openActivity(SelectInterstActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	private void showDatePicker() {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		DatePickerDialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker datePicker, int year,
							int monthOfYear, int dayOfMonth) {
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, monthOfYear);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						// monthOfYear is zero-based, hence the +1. Example: month index 4 and day
						// 9 give month 5 and day 9 here, which the yyyy-MM-dd format below writes
						// as 05 and 09.
						chineseDate = year + "年" + (monthOfYear + 1) + "月"
								+ dayOfMonth + "日";

						try {
							long mill = new SimpleDateFormat(
									"yyyy年M月d日").parse(chineseDate)
									.getTime();
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd");

							Date d = new Date(mill);
							isoDate = sdf.format(d);

							// Only a login state of 1 triggers the upload; UserManager then stores
							// the date once the server answers with 0.
							if (UserManager.getLoginState() == 1) {
								uploadWeddingDate(isoDate);
							}

						} catch (ParseException e) {
							e.printStackTrace();
						}

						// Sent even after a ParseException, in which case the label shows the
						// previous isoDate.
						Message msg = Message.obtain();
						msg.what = 1;
						updateHandler.sendMessage(msg);
					}
				}, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	/**
	 * Created with no Looper argument during activity construction, so it handles messages on that
	 * thread's looper; case 1 copies isoDate into the label.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			switch (m.what) {
			case 1:
				date.setText(isoDate);
				break;
			default:
				break;
			}
		}
	};
	
	public void uploadWeddingDate(final String weddingDate){
		// The callback handler is bound to the main looper, so the result code is handled on the
		// UI thread.
		ApiRequest api = new ApiRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// Dismisses the shared loading dialog before the result is read.
				LoadingDialogManager.getInstance().dismiss();
				ApiRequest api = (ApiRequest) msg.obj;
				// An isDataExist of 0 stores the date locally; -1 and any other value only show a
				// toast.
				switch (api.isDataExist()) {
				case -1:
					ToastUtil.show("暂无数据！", 1);
					break;
				case 0:
					UserManager.putValue("WeddingDate", weddingDate);
					break;
				default:
					ToastUtil.show("网络异常！", 1);
					break;
				}
			};
		}, 2);

		try {
			// Posts the uid, the new date and the current profile values from UserUtil, paired by
			// position with the seven parameter names.
			api.sendRequest("ucenter-udpateUserSchedule.html", 2, new String[] { "uid", 
					"scheduleDate","cityId","realname","role","spouseRealname","spouseRole" }, new Object[] {                                                                               
					UserUtil.getUid(),
					weddingDate,	
					UserUtil.getCityId(),
					UserUtil.getRealname(),
					UserUtil.getRole(),
					// The app holds no spouse data; empty values are not sent, so the server keeps its own.
					"",
					""}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openActivity(SelectInterstActivity.class);
			finish();
		}
		return false;
	}

	@Override
	public void releaseMemory() {
		
	}
}
