/*
 * A first-run guide that collects a gender and a wedding date on one screen, then goes to the home
 * page. onPreOnCreate resets the five interest flags to "1", sets the gender to woman and clears
 * WeddingDate. It then initializes the embedded DatePicker to today and restyles the picker's
 * spinners through reflection. Each date change converts the date to yyyy-MM-dd and marks that a
 * date exists. It then uploads the date if the user is logged in, or stores it locally otherwise.
 * The enter button leaves the screen only after a date change, while close and back leave at once.
 */
package com.velvaria.ui.login;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import app.util.UserManager;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

@ContentView(R.layout.set_wedding_date_new)
public class SetWeddingDateNewActivity extends BaseActivity {
	@ViewInject(R.id.guide_xn)
	TextView guide_xn;
	@ViewInject(R.id.guide_xl)
	TextView guide_xl;
	/**
	 * Becomes true on the first date change and never resets; guide_enter ignores taps until then.
	 */
	private boolean isDate = false;
	@ViewInject(R.id.guide_wedding_date)
	DatePicker guide_wedding_date;
	@ViewInject(R.id.guide_enter)
	TextView guide_enter;
	private Calendar calendar;
	private String chineseDate;

	private String isoDate;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private  HashMap<String, String> selectionStates = new HashMap<String, String>();

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		setRightSlipdingClose();
		prefs = this.getSharedPreferences("FileManagement", 0);
		prefsEditor = prefs.edit();
		selectionStates.put("jiudian", "Select");
		selectionStates.put("hunqing", "Select");
		selectionStates.put("hunpin", "Select");
		selectionStates.put("sheying", "Select");
		selectionStates.put("miyuey", "Select");
		// Every interest flag is set to "1" and committed each time this screen is created.
		prefsEditor.putString("InterestJiudian", "1");
		prefsEditor.putString("InterestHunqing", "1");
		prefsEditor.putString("InterestHunpin", "1");
		prefsEditor.putString("InterestSheying", "1");
		prefsEditor.putString("InterestMiyuey", "1");
		prefsEditor.commit();
		
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		// The defaults are gender woman and an empty WeddingDate, which stays empty unless the
		// user changes the picker.
		UserManager.setGender("woman");
		UserManager.putValue("WeddingDate", "");

		// init shows today's date and registers the listener; the listener runs only on later
		// changes, not for this initial date.
		guide_wedding_date.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, monthOfYear);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						// monthOfYear is zero-based, so index 4 with day 9 becomes "5月9日". It is
						// then parsed and reformatted zero-padded, ending as -05-09.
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
							isDate = true;
							// View.setBackground exists only from API 16, so older devices keep
							// the original button background.
							if (Build.VERSION.SDK_INT >= 16) {
								guide_enter
										.setBackground(getResources()
												.getDrawable(
														R.drawable.guide_set_wedding_enter_select_button));
							}
							// Logged-in users have the date uploaded on every change; otherwise it
							// goes straight into UserManager.
							if (UserManager.getLoginState() == 1) {
								uploadWeddingDate(isoDate);
							} else {
								UserManager.putValue("WeddingDate", isoDate);
							}
							
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				});

		// Resize each NumberPicker of the DatePicker and replace its selection divider
		LinearLayout llFirst = (LinearLayout) guide_wedding_date.getChildAt(0);  
		// The casts assume the picker's first child is a LinearLayout whose first child holds the
		// wheels; the instanceof check skips children that are not NumberPicker.
		LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);  
		for (int i = 0; i < mSpinners.getChildCount(); i++) {             
			if(mSpinners.getChildAt(i) instanceof NumberPicker){
                NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
                DisplayMetrics metric = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(metric);
                // The wheel width in pixels depends on the screen width: above 720 px gives 180,
                // below 720 px gives 100, and exactly 720 keeps 140. For example, a 1080 px wide
                // screen gets 180-pixel wheels.
                int width = 140;
                if(metric.widthPixels > 720){
                	width = 180;
                }else if(metric.widthPixels < 720){
                	width = 100;
                }

                LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);

                pa.leftMargin = 0;
                
                // A 10 px right margin with no left margin separates neighbouring wheels.
                pa.rightMargin = 10;
                picker.setLayoutParams(pa);
                Class<?> clazz = NumberPicker.class;
                Field[] fields = clazz.getDeclaredFields();
                // Looks up NumberPicker's declared field named mSelectionDivider and swaps in
                // line_bg. If no field has that name, the default divider stays. Errors while
                // setting it are only printed.
                for (Field f : fields) {
                    if (f.getName().equals("mSelectionDivider")) {
                        f.setAccessible(true);
                        try {
                            f.set(picker, this.getResources()
                                    .getDrawable(R.drawable.line_bg));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // Stops at the first match, since a class declares each field name only
                        // once.
                        break;
                    }
                }
            }
		}
	}
	public void uploadWeddingDate(final String weddingDate){
		ApiRequest api = new ApiRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				ApiRequest api = (ApiRequest) msg.obj;
				// An isDataExist of 0 stores the uploaded date in UserManager; -1 and any other
				// value only show a toast.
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
		// Back skips the guide: the home page opens, this screen finishes, and false is returned
		// in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openActivity(HomePageFragmentActivity.class);
			finish();
		}
		return false;
	}

	@OnClick({ R.id.guide_close,R.id.guide_xn, R.id.guide_xl, R.id.guide_enter })
	public void onclick(View arg0) {
		// Taps that StringUtil.isFastDoubleClick reports as too quick are dropped before any case
		// runs.
		if (!StringUtil.isFastDoubleClick()) {
			switch (arg0.getId()) {
			case R.id.guide_close:
				openActivity(HomePageFragmentActivity.class);
				finish();
				break;
			case R.id.guide_xn:
				// The gender choice is saved at once; the chosen label turns #7ccb86 and the other
				// #999999.
				UserManager.setGender("woman");
				guide_xn.setTextColor(Color.parseColor("#7ccb86"));
				guide_xl.setTextColor(Color.parseColor("#999999"));
				break;
			case R.id.guide_xl:
				UserManager.setGender("man");
				guide_xn.setTextColor(Color.parseColor("#999999"));
				guide_xl.setTextColor(Color.parseColor("#7ccb86"));
				break;
			case R.id.guide_enter:
				// Until a date change has set isDate, this tap does nothing.
				if (isDate) {
					openActivity(HomePageFragmentActivity.class);
					finish();

				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void releaseMemory() {
		
	}
}
