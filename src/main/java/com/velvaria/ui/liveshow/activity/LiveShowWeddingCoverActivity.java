/*
 * Edits the cover details of one live show: its title, wedding style, budget and wedding date.
 * onPreOnCreate fills the form from Intent extras, then fires two requests, one for the cover data
 * and one for the style list, and builds the date picker. Every reply goes through myHandler,
 * which routes it by message code to a parse method. The style reply fills titles and styleMap and
 * then builds the style picker. Save checks the form, then sends an edit request whose reply saves
 * the date, broadcasts a refresh and closes the screen.
 */
package com.velvaria.ui.liveshow.activity;
import com.velvaria.utils.Tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.LiveShowSendMessage;
import com.velvaria.entity.LiveShowWeddingCoverEntity;
import com.velvaria.entity.WeddingStyleEntity;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.DateTimeHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.LiveShowPickerView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.wedding_cover_items)
public class LiveShowWeddingCoverActivity extends BaseActivity {
	@ViewInject(R.id.zhibo_title)
	TextView zhiboTitleView;
	@ViewInject(R.id.live_show_text)
	TextView liveShowText;
	@ViewInject(R.id.style_text)
	TextView styleText;
	@ViewInject(R.id.date_text)
	TextView weddingTimeText;
	@ViewInject(R.id.yusuan_text)
	TextView yusuanText;
	private LiveShowPickerView mstylePickerView;
	private TimePickerView pvTime;
    private InputMethodManager imm;
    private String zhiboId;
	private ArrayList<String> titles = new ArrayList<String>();
	private Map<String,String> styleMap = new HashMap<>();
	/**
	 * Message codes that myHandler uses to tell the three replies apart; each request passes its
	 * own code to BaseRequest.requestData.
	 */
	public final int WEDDINGCOVER_DATE_SUCCEED = 0x00440001;
	public final int WEDDINGCOVER_EDITE_SUCCEED = 0x00440002;
	public final int WEDDINGCOVER_STYLE_DATA = 0x00440003;
	private String  wedTime,wedTitle,wedStyle;
	private String wedPrice;
	private long nowTime;
	private long selectTime;


	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// getExtras() must be non-null; zhibo_id is the key that all three requests send to the
		// server.
		zhiboId = getIntent().getExtras().getString("zhibo_id");
		wedTitle = getIntent().getExtras().getString("wed_title");
		wedTime = getIntent().getExtras().getString("wed_time");
		wedPrice = getIntent().getExtras().getString("wed_price");
		wedStyle = getIntent().getExtras().getString("wed_style");
		// An empty or missing style is shown as a fixed placeholder text, which the save check
		// later compares against wedStyle.
		if(ValidateUtil.isEmptyString(wedStyle)){
			wedStyle =  "未设置";
		}

		zhiboTitleView.setText(wedTitle);
		liveShowText.setText(wedTitle);

		liveShowText.requestFocus();

		styleText.setText(wedStyle);
		yusuanText.setText(wedPrice);
		weddingTimeText.setText(wedTime);
		// Both requests are sent before the pickers exist; myHandler is a field initializer, so it
		// is already set when these calls use it.
		getDateCoverRequest();
		getWeddingStyleRequest();
		// Only the time picker is built here. The style picker is built in setWeddingStyleData, so
		// mstylePickerView stays null, and the style row does nothing, until the style list arrives.
		initSelectTimePicker();


	}

	@Override
	public void releaseMemory() {

	}

	@OnClick({R.id.back,R.id.style_select_layout,R.id.date_select_layout,R.id.baocun})
	public void onclick(View v){
		// Clicks that come too quickly after the previous one are ignored through
		// ValidateUtil.isFastDoubleClick.
		if(!ValidateUtil.isFastDoubleClick()){
			switch (v.getId()){
				case R.id.back:
					finish();
					break;
				case R.id.style_select_layout:
						if (mstylePickerView != null) {
							mstylePickerView.show();
						}
					imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					break;
				case R.id. date_select_layout:
						// pvTime is built in onPreOnCreate, so it is ready before any click
						// reaches here.
						pvTime.show();
					imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					break;
				case R.id. baocun:
					imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					// Save needs a non-empty title of at most 10 characters and non-empty style
					// and date texts; the date text then becomes wedTime for both the request and
					// the later local save.
					if(ValidateUtil.isNotEmptyString(liveShowText.getText().toString())
							&&liveShowText.getText().toString().length()<=10
							&&ValidateUtil.isNotEmptyString(styleText.getText().toString())
							&&ValidateUtil.isNotEmptyString(weddingTimeText.getText().toString())){
						wedTime=weddingTimeText.getText().toString();
						sendEditData();
					}else if (ValidateUtil.isEmptyString(liveShowText.getText().toString())){
						Toast.makeText(LiveShowWeddingCoverActivity.this ,"请设置直播名称",Toast.LENGTH_SHORT).show();
					}else if (liveShowText.getText().toString().length()>10){
						Toast.makeText(LiveShowWeddingCoverActivity.this ,"直播名称在十个字以内",Toast.LENGTH_SHORT).show();
					}else if (!ValidateUtil.isNotEmptyString(styleText.getText().toString())&&!"未设置".equals( wedStyle)){
						if (ValidateUtil.isNotEmptyString(weddingTimeText.getText().toString())){
							Toast.makeText(LiveShowWeddingCoverActivity.this ,"请设置婚礼日期",Toast.LENGTH_SHORT).show();
						}
					}else {
						Toast.makeText(LiveShowWeddingCoverActivity.this ,"请设置婚礼风格",Toast.LENGTH_SHORT).show();
					}

					break;
			}
		}
	}
	
	/**
	 * The picker gets the shared titles list, so it offers the style names in the order the reply
	 * listed them; the first one is pre-selected.
	 */
	private void initStylePickerView(){
		//选择器
		mstylePickerView = new LiveShowPickerView<String>(LiveShowWeddingCoverActivity.this,styleText,titles);
		mstylePickerView.setPicker(titles);//一级选择器
		mstylePickerView.setSelectOptions(0);
		mstylePickerView.setLabels("");
		mstylePickerView.setCyclic(false);
		mstylePickerView.setCancelable(true);
	}

	private void initSelectTimePicker() {
		
		//时间选择器
		pvTime = new TimePickerView(LiveShowWeddingCoverActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
		Date weddingDate;
		// wedTime is parsed as yyyy-MM-dd; if it is empty or fails to parse, the picker starts at
		// the current date.
		if(ValidateUtil.isNotEmptyString(wedTime)){
            //设置婚礼日期
			try {
				DateFormat fmt =new SimpleDateFormat("yyyy-MM-dd");
				weddingDate = fmt.parse(wedTime);
			} catch (Exception ex) {
				ex.printStackTrace();
				weddingDate =new Date();
			}
		}else{
			weddingDate =new Date();
		}
		pvTime.setTime(weddingDate);
		pvTime.setCyclic(true);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			
			@Override
			public void onTimeSelect(Date date) {
				Calendar calendar = Calendar.getInstance();
				nowTime = calendar.getTime().getTime();
				selectTime =date.getTime();
				// A date earlier than the current moment only shows a warning; the date text is
				// still updated.
				if(nowTime >selectTime){
					Tools.showPrompt("婚礼时间早于当前时间！",1);
				}
				weddingTimeText.setText(getTimes(date));
			}
		});
	}
	
	private String getTimes(Date date){
		// The chosen date is formatted with DateTimeHelper.DATE_TIME_FORMAT_DEFAULT, and the save
		// step later sends that text as wedding_time.
		SimpleDateFormat format =  new SimpleDateFormat(DateTimeHelper.DATE_TIME_FORMAT_DEFAULT);
		return format.format(date);
	}

	private void getDateCoverRequest(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("zhibo_id", zhiboId);
		BaseRequest.requestData(map, "zhibo-see.html", 0, myHandler,
				WEDDINGCOVER_DATE_SUCCEED, "", false);

	}

	private void setDateCoverData(String msgStr){
		try {
			// Parses the zhibo-see reply; parse failures, and a null entity, are caught and
			// printed.
			LiveShowWeddingCoverEntity entity = GsonImpl.get().toObject(msgStr,LiveShowWeddingCoverEntity.class);
			ValidateUtil.isNotEmptyObjectOrString(entity.getDetail());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private void getWeddingStyleRequest(){
		Map<String, String> map = new HashMap<String, String>();
		BaseRequest.requestData(map, "zhibo-wedStyleData.html", 0, myHandler,
				WEDDINGCOVER_STYLE_DATA, "", false);

	}
	/**
	 * Appends to titles and styleMap without clearing them first, so if this reply arrived a
	 * second time its names would be added again.
	 */
	private void setWeddingStyleData(String msgStr){
		try {
			WeddingStyleEntity  entity = 	GsonImpl.get().toObject(msgStr, WeddingStyleEntity.class);
		    if(ValidateUtil.isNotEmptyObjectOrString(entity.getStyleList())){
				// Each style adds its name to titles and a name-to-id entry to styleMap; with two
				// styles of the same name, both names appear in the picker but the map keeps the
				// later id.
				for (int i= 0;i<entity.getStyleList().size();i++){
					titles.add(entity.getStyleList().get(i).getName());
					styleMap.put(entity.getStyleList().get(i).getName(),entity.getStyleList().get(i).getId());
				}
				initStylePickerView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private void sendEditData(){
		ProgressDialogUtil.getInstance().startLoad(this ,"正在保存...");
		Map<String,String> map  = new HashMap<>();
		map.put("zhibo_id",zhiboId);
		map.put("title",liveShowText.getText().toString());
		// The style id is looked up from the text shown in styleText; text that is not in
		// styleMap, such as the placeholder, gives a null wedding_style.
		String styleId = styleMap.get(styleText.getText().toString());
		map.put("wedding_style",styleId );
		map.put("wed_price", yusuanText.getText().toString());
		map.put("wedding_time",wedTime);
		map.put("member_id", CommonUtils.getUserId());
		// The progress dialog started above is dismissed when any reply reaches myHandler.
		BaseRequest.requestData(map, "zhibo-editSave.html", 0, myHandler,
				WEDDINGCOVER_EDITE_SUCCEED, "", false);



	}
	private void seteditData(String msgStr){
		try {
		 LiveShowSendMessage entity = GsonImpl.get().toObject(msgStr, LiveShowSendMessage.class);
		 // A flag of "1" counts as success: the date is stored locally, and a broadcast with the
		 // action string below is sent so that registered receivers can refresh before this screen
		 // closes.
		 if("1".equals(entity.getFlag())){
			  FileManagement.setWeddingDate(wedTime);
			 Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
			 GaudetenetApplication.getInstance().sendBroadcast(new Intent("com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity"));
			 finish();
		 }else {
			 Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
		 }
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private BaseHandler myHandler = new BaseHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is stopped for every reply, including the two load replies, which never
			// started it.
			ProgressDialogUtil.getInstance().stopLoad();
			switch (msg.what) {
				case WEDDINGCOVER_DATE_SUCCEED:
					setDateCoverData(msg.obj.toString());
					break;
				case WEDDINGCOVER_EDITE_SUCCEED:
					seteditData(msg.obj.toString());
					break;
				case WEDDINGCOVER_STYLE_DATA:
					setWeddingStyleData(msg.obj.toString());
					break;
				default:
					break;
			}
		}
	};

}
