/*
 * Edits the wedding details for an invitation: groom and bride names, wedding time, address with
 * map coordinates, a recommend code and an optional gift. initData fills the inputs from intent
 * extras, builds the time picker, attaches the gift ViewPager and then requests the gift list,
 * whose reply arrives on a main-looper Handler. The gifts list backs the pager, giftIndex follows
 * the shown page, currentGiftId is the gift on that page and selectedGiftId is the gift the user
 * picked, with "0" meaning none. Saving validates the inputs, writes them into the stored
 * InvitationUserInfo, and then either opens the item editor or returns RESULT_OK.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.invitition.InvitationGiftInfo;
import com.velvaria.entity.invitition.InvitationUserInfo;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.editorinvitations.request.GiftListRequest;
import com.velvaria.utils.DateFormatUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.editor_wedding_information)
public class EditWeddingInfoActivity extends BaseFragmentActivity {

	@ViewInject(R.id.editor_wedding_time_layout)
	LinearLayout timeLayout;
	@ViewInject(R.id.editor_wedding_time)
	TextView timeView;
	@ViewInject(R.id.groom_name)
	EditText groomNameInput;
	@ViewInject(R.id.bride_name)
	EditText brideNameInput;
	@ViewInject(R.id.wedding_address)
	EditText addressInput;
	@ViewInject(R.id.recommend_code)
	EditText recommendCodeInput;
	@ViewInject(R.id.loaction_marker_image)
	ImageView locationMarkerImage;
	
	TimePickerView timePicker;
	/**
	 * Set only in onTimeSelect, where the two values are compared to warn about a wedding time in
	 * the past.
	 */
	private long currentTimeMillis;
	private long weddingTimeMillis;
	/**
	 * Used as the request code when opening LocationActivity, and onActivityResult also compares
	 * the result code against it.
	 */
	public static final int REQUEST_LOCATION = 1;
	LocalActivityManager activityManager = null;
	private int unusedCounter=0;
	/**
	 * Page index of the gift pager, kept in step by onPageSelected and the two arrow handlers; it
	 * stays 0 until gifts load.
	 */
	private int giftIndex = 0;
	/**
	 * Static and public, so the value outlives a single instance of this screen; it holds "0"
	 * until the first gift list arrives.
	 */
	public static String currentGiftId="0";
	/**
	 * Gift chosen for the invitation, with "0" meaning none; saveWeddingInfo stores it through
	 * setGiftId.
	 */
	public static String selectedGiftId="0";
	
	@ViewInject(R.id.invitation_share_layout)
	LinearLayout shareLayout;

	@ViewInject(R.id.invitation_share_layout_all)
	LinearLayout shareLayoutAll;
	
	@ViewInject(R.id.invitation_gifts_viewpager_layout)
	LinearLayout giftsViewpagerLayout;

	@ViewInject(R.id.invitation_share_image_select)
	ImageView shareImageSelect;

	@ViewInject(R.id.invitation_gifts_vPager)
	private ViewPager giftsPager;
	private GiftPagerAdapter giftsAdapter;
	@ViewInject(R.id.wxt_fanye_l)
	private ImageView pageLeftButton;
	@ViewInject(R.id.wxt_fanye_r)
	private ImageView pageRightButton;
	private int unusedIndex;
	private String parentActivityId = "";
	private String templateId = "";
	private String instId;
	private String entryType = "";
	private String fromType = "";
	
	private String addrLng = "";
	private String addrLat = "";
	private String address = "";
	private String groomName = "";
	private String brideName = "";
	private String weddingTime = "";
	private String lunarDate = "";
	private String recommendCode = "";
	
	private boolean unusedFlag = false;
	/**
	 * Backs GiftPagerAdapter; it starts empty, so the pager has no pages until the response. The
	 * response replaces the list rather than filling it, so notifyDataSetChanged has to follow.
	 */
	private List<InvitationGiftInfo> gifts = new ArrayList<InvitationGiftInfo>();
	
	/**
	 * Last address text sent to the map screen; comparing against it decides the isSearch flag.
	 */
	private String originalAddress = "";
	@Override
	public void initViews() {
		
	}
	@Override
	public void initData(Bundle savedInstanceState) {
		// getExtras() must be non-null here. Keys without a fallback come back null when absent,
		// overwriting the "" defaults.
		parentActivityId = getIntent().getExtras().getString("parentActivityId");
		templateId = getIntent().getExtras().getString("templateId");
		instId = getIntent().getExtras().getString("instId");
		entryType = getIntent().getExtras().getString("type");
		fromType = getIntent().getExtras().getString("fromType");
		addrLng = getIntent().getExtras().getString("addrLng");
		addrLat = getIntent().getExtras().getString("addrLat");
		address = getIntent().getExtras().getString("address")!=null?getIntent().getExtras().getString("address"):"";
		// Starting equal to the incoming address means opening the map without editing sends
		// isSearch "0".
		originalAddress = address;
		addressInput.setText(address);
		groomName = getIntent().getExtras().getString("groomName")!=null?getIntent().getExtras().getString("groomName"):"";
		if(StringUtil.isNotEmpty(groomName)){
			groomNameInput.setText(groomName);
			// Puts the cursor after the prefilled name.
			groomNameInput.setSelection(groomNameInput.length());
		}
		
		brideName = getIntent().getExtras().getString("brideName")!=null?getIntent().getExtras().getString("brideName"):"";
		brideNameInput.setText(brideName);
		weddingTime = getIntent().getExtras().getString("weddingTime");
		timeView.setText(weddingTime);
		initTimePicker();
		recommendCode = getIntent().getExtras().getString("code");
		// An empty code or "0" counts as no code, so code "0" shows an empty field.
		recommendCodeInput.setText((StringUtil.isNotEmpty(recommendCode)&& !"0".equals(recommendCode))?recommendCode:"");
		
		selectedGiftId = getIntent().getExtras().getString("giftId");
		// A missing or empty giftId becomes "0", the same value the share toggle uses for no gift.
		selectedGiftId = StringUtil.isEmpty(selectedGiftId)?"0":selectedGiftId;
		
		//---------------- 礼物相关-----------------
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);

		
		giftsAdapter = new GiftPagerAdapter(getSupportFragmentManager());
		giftsPager.setAdapter(giftsAdapter);
		// giftIndex is 0 here and the pager has no pages until loadGifts gets its reply.
		giftsPager.setCurrentItem(giftIndex);
		giftsPager.setOnPageChangeListener(pageChangeListener);
		
		// Runs last so the adapter and page listener exist before the reply can update them.
		loadGifts();
	}

	
	private String formatDate(Date date){
		// Output has no spaces, so it matches the default pattern that saveWeddingInfo parses
		// with.
		DateFormat df = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
		return df.format(date);
	}
	
	private void initTimePicker() {
		timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
		// The picker opens at the current moment, not at the stored wedding time.
		timePicker.setTime(new Date());
		timePicker.setCyclic(true);
		timePicker.setCancelable(true);
		timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				Calendar calendar = Calendar.getInstance();
				currentTimeMillis = calendar.getTime().getTime();
				weddingTimeMillis = date.getTime();
				// A past time only warns and is still shown and saved; picking yesterday shows the
				// toast and then the date.
				if(currentTimeMillis > weddingTimeMillis){
					ToastUtil.showToast("婚礼时间早于当前时间！", Toast.LENGTH_LONG);
				}
				timeView.setText(formatDate(date));
			}
		});
	}

	///////////////////////// 礼物部分///////////////////////////////
	
	private void loadGifts(){
		// Posting to the main looper keeps the view changes in handleMessage on the UI thread; the
		// request delivers itself as msg.obj.
		GiftListRequest giftListRequest = new GiftListRequest(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				GiftListRequest gift = (GiftListRequest) msg.obj;
				// -1 shows a no-data toast, 0 means a reply arrived, and any other value is
				// ignored.
				switch (gift.isDataExist()) {
				case -1:
					ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.getContext(), R.string.tips_no_data), Toast.LENGTH_LONG);
					break;
				case 0:
					// An empty response leaves the gift list and the views as they were.
					if(!Utils.isEmpty(gift.getResponseData())){
						gifts = gift.getGiftList();
						// With no gifts, the share and pager layouts are hidden.
						boolean temp = StringUtil.hasElements((Collection) gifts);
						if(!temp){
							shareLayoutAll.setVisibility(View.GONE);
							shareLayout.setVisibility(View.GONE);
							giftsViewpagerLayout.setVisibility(View.GONE);
						}else{
							shareLayout.setVisibility(View.VISIBLE);
							giftsViewpagerLayout.setVisibility(View.VISIBLE);
							// 刷新礼物列表
							giftsAdapter.notifyDataSetChanged();
							// After loading, the first gift counts as the shown one, and the
							// toggle is marked selected only if its id equals selectedGiftId.
							String topGiftId = gifts.get(0).getGiftId();  // 置顶的礼物
							currentGiftId = topGiftId;
							if(!topGiftId.equals(selectedGiftId)){// 如顶部的礼物与当前用户选中的礼物不是同一个，则显示为未选中
								shareImageSelect.setTag("0");
								shareImageSelect.setImageResource(R.drawable.xzyx);
							}else{ // 如顶部的礼物与当前用户选中的礼物是同一个，则显示为选中
								shareImageSelect.setTag("1");
								shareImageSelect.setImageResource(R.drawable.xzyx02);
							}
						}
					}

					break;
				default:
					break;
				}
			}
		}, 1);
		try {
			// The gift list is requested for the current user id; any exception is only printed,
			// leaving the pager empty.
			giftListRequest.sendRequest("invitation-gift.html",
					1, new String[] { "uid" },
					new Object[] { UserUtil.getUserId() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Accepts the map result only when both the result code and the request code equal 1. Only
		// the coordinates are taken, and the address field is left unchanged.
		if(REQUEST_LOCATION == resultCode){
			switch(requestCode){
			case REQUEST_LOCATION:
				
				addrLat = data.getStringExtra("addrLat");
				addrLng = data.getStringExtra("addrLng");
				break;
			}
		}
	}
	
	//每次切换产品更新最新的ID
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int pos) {
			giftIndex = pos;
			// pos comes from the pager, so it lies within the current gifts list.
			currentGiftId = gifts.get(pos).getGiftId(); 
			//如果原来选中的礼物和当前礼物相同，一页显示为选中
			if(StringUtil.isNotEmpty(selectedGiftId) && selectedGiftId.equals(currentGiftId)){
				shareImageSelect.setTag("1");
				shareImageSelect.setImageResource(R.drawable.xzyx02);
			}else{
				shareImageSelect.setTag("0");
				shareImageSelect.setImageResource(R.drawable.xzyx);
			}
		}
	};
	
	//礼物的适配器
	class GiftPagerAdapter extends FragmentPagerAdapter {

		public GiftPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			return gifts.size();
		}

		@Override
		public Fragment getItem(int position) {
			return ShopItemFragment.newinstance(gifts.get(position));
		}
	}
	
	
	/**
	 * 礼物上一个
	 */
	private void showPreviousGift(){
		if (StringUtil.hasElements(gifts)) {
			// Wraps around: with 3 gifts, index 0 goes to 2.
			giftIndex = (giftIndex == 0 ? (gifts.size() - 1) : (giftIndex - 1));
			giftsPager.setCurrentItem(giftIndex);
			giftsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 礼物下一个
	 */
	private void showNextGift(){
		if (StringUtil.hasElements(gifts)) {
			// Wraps around: with 3 gifts, index 2 goes back to 0.
			giftIndex = (giftIndex == gifts.size() - 1 ? 0 : (giftIndex + 1));
			giftsPager.setCurrentItem(giftIndex);
			giftsAdapter.notifyDataSetChanged();
		}
	}
	
	//点击保存关闭界面
	@OnClick({R.id.editor_information_back, R.id.save_all, R.id.editor_wedding_time_layout, R.id.wedding_info_map_location, R.id.invitation_share_layout, R.id.wxt_fanye_l, R.id.wxt_fanye_r})
	public void onclick(View v){
		switch (v.getId()) {
		case R.id.editor_information_back:
			finish();
			break;
		case R.id.save_all:
			saveWeddingInfo();
			break;
		case R.id.editor_wedding_time_layout:
			GaudetenetApplication.hideSoftInput(this);
			timePicker.show();
			break;
			
			//地图定位
		case R.id.wedding_info_map_location:
			// The map screen opens only for a non-empty address; otherwise a toast asks for one.
			if(null != addressInput.getText()&& !StringUtil.isEmpty(addressInput.getText().toString())){
				Intent intent = new Intent(this, LocationActivity.class);
				intent.putExtra("type", entryType);
				intent.putExtra("addrLng", addrLng);
				intent.putExtra("addrLat", addrLat);
				String addressInputStr = "";
				if(null != addressInput.getText()){
					addressInputStr = addressInput.getText().toString();
				}
				// isSearch is "1" when the text changed since the last send. originalAddress then
				// takes the new text, so a repeat with the same text sends "0".
				if(addressInputStr.equals(originalAddress)){
					intent.putExtra("isSearch", "0");
				}else{
					intent.putExtra("isSearch", "1");
					originalAddress = addressInputStr;
				}
				intent.putExtra("address", addressInputStr);
				startActivityForResult(intent, REQUEST_LOCATION);
			}else{
				ToastUtil.showToast("请先输入婚礼地址！" ,Toast.LENGTH_LONG);
			}
			break;
		case R.id.invitation_share_layout:	// 礼物的分享
			// Tag "1" means selected. Deselecting resets selectedGiftId to "0", and selecting
			// takes the gift on the current page.
			if("1".equals(shareImageSelect.getTag())){
				shareImageSelect.setTag("0");
				selectedGiftId = "0";
				shareImageSelect.setImageResource(R.drawable.xzyx);
			}else{
				shareImageSelect.setTag("1");
				selectedGiftId = currentGiftId;
				shareImageSelect.setImageResource(R.drawable.xzyx02);
			}
			break;
		// The left arrow calls showNextGift and the right arrow calls showPreviousGift.
		case R.id.wxt_fanye_l:
			showNextGift();
			break;
		case R.id.wxt_fanye_r:
			showPreviousGift();
			break;
		}
	}
	
	private void saveWeddingInfo(){
		try{
			// Names are trimmed before the check, so input made only of spaces counts as empty.
			groomName = groomNameInput.getText().toString().trim();
			brideName = brideNameInput.getText().toString().trim();
			if(StringUtil.isEmpty(groomName) || StringUtil.isEmpty(brideName)){
				ToastUtil.showToast("请输入正确的名字" ,Toast.LENGTH_LONG);
				return;
			}
			// Names are silently cut to their first 4 characters; a 6-character name keeps
			// characters 1 to 4.
			if(4 < groomName.length()){
				groomName = groomName.substring(0, 4);
			}
			if(4 < brideName.length()){
				brideName = brideName.substring(0, 4);
			}
			weddingTime = timeView.getText().toString().trim();
			if(StringUtil.isEmpty(weddingTime)){
				ToastUtil.showToast("请选择婚礼时间", Toast.LENGTH_LONG);
				return;
			}
			
			// Text from formatDate has no spaces. Text with a double space, such as a weddingTime
			// extra in that form, is parsed with the spaced pattern. The lunar value is built as
			// lunar date followed by day info in parentheses.
			String weddingTimeString = "yyyy年MM月dd日HH时mm分";
			if(StringUtil.isNotEmpty(weddingTime)){
				if(weddingTime.contains("  ")){
					weddingTimeString = "yyyy年MM月dd日  HH时mm分";
				}
			}
			lunarDate = DateFormatUtils.getLunarDate(weddingTime, weddingTimeString) + "(" + DateFormatUtils.getLunarDayInfo(weddingTime, weddingTimeString) + ")";
			
			address = addressInput.getText().toString().trim();
			if(StringUtil.isEmpty(address)){
				ToastUtil.showToast("请输入婚礼地址" ,Toast.LENGTH_LONG);
				return;
			}
			// The code is stored untrimmed and unchecked.
			recommendCode = recommendCodeInput.getText().toString();
			
			// Saving stops only when both coordinates are empty; one set coordinate is enough.
			if(StringUtil.isEmpty(addrLng) && StringUtil.isEmpty(addrLat)){
				ToastUtil.showToast("请输入酒店在地图上的地址!" ,Toast.LENGTH_LONG);
				return;
			}
			// Reusing the stored object keeps any fields not set here; a new one is made only when
			// none is stored.
			InvitationUserInfo invitationUserInfo = UserManager.getInvitationUserInfo();
			if(invitationUserInfo == null){
				invitationUserInfo = new InvitationUserInfo();
			}
			invitationUserInfo.setUserId(UserUtil.getUserId());
			invitationUserInfo.setAddress(address);
			invitationUserInfo.setAddrLat(addrLat);
			invitationUserInfo.setAddrLng(addrLng);
			invitationUserInfo.setWedDate(weddingTime);
			invitationUserInfo.setXlName(groomName);
			invitationUserInfo.setXnName(brideName);
			invitationUserInfo.setWeddingNL(lunarDate);
			invitationUserInfo.setWeddingRecommendCode(recommendCode);
			invitationUserInfo.setGiftId(selectedGiftId);
			
			UserManager.saveInvitationUserInfo(invitationUserInfo);
			
			// A new invitation not already coming from the create flow continues to the item
			// editor for this template; every other case returns RESULT_OK to the caller.
			if("create".equals(entryType) && !"create".equals(fromType)){
				Intent intent = new Intent (EditWeddingInfoActivity.this, InvitationItemViewEditActivity.class);
				intent.putExtra("type", "create");
				intent.putExtra("templateId", templateId);
				intent.putExtra("templateItemType", "0");
				intent.putExtra("parentActivityId", parentActivityId);
				
				startActivity(intent);
				
				finish();
			}else{
				this.setResult(RESULT_OK);
				finish();
			}
		}catch(ParseException e){
			// A parse failure jumps here before UserManager.saveInvitationUserInfo runs. Nothing
			// is stored; the screen stays open and asks for the date again.
			e.printStackTrace();
			ToastUtil.showToast("请选择婚礼时间", Toast.LENGTH_LONG);
		}
	}
}
