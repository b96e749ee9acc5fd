/*
 * Shows one hotel's wedding menus as a horizontal strip of menu names above a detail panel. On
 * creation it reads the menu index, hotel id and phone from the intent extras, shows a loading
 * dialog and requests the menu list with a hotel_id parameter. The response handler runs on the
 * main looper, puts the list in the adapter and selects a strip item. Every selection, whether a
 * strip change, a click or a sideways swipe over the detail frame, goes through selectMenu, which
 * updates currentIndex and rebuilds the panel. The buttons place a call, post a reservation, close
 * the screen or open the comment screen.
 */
package com.velvaria.ui.weddinghotels;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.entity.Menus;
import com.velvaria.entity.task.HttpHotelMenusTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.weddinghotels.scroll.FixGridLayout;
import com.velvaria.ui.weddinghotels.scroll.MyHorizontalScrollView;
import com.velvaria.ui.weddinghotels.scroll.HorizontalScrollViewAdapter;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.ImageLoader2;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@ContentView(R.layout.wedding_menu_view_new)
public class WeddingMenusListNew extends BaseActivity{
	private  String hotelId;//婚宴酒店ID
	@ViewInject(R.id.id_horizontalScrollView)
	private MyHorizontalScrollView horizontalScrollView;
	@ViewInject(R.id.hotel_detail_scrollview_linear)
	private LinearLayout detailScrollLayout;
	@ViewInject(R.id.hotel_detail_scrollview_frame)
	private FrameLayout detailScrollFrame;
	@ViewInject(R.id.menu_detail_head_img)
	private ImageView headImage;
	@ViewInject(R.id.menu_detail_name)
	private TextView nameText;
	@ViewInject(R.id.menu_detail_desc)
	private TextView descText;
	@ViewInject(R.id.menu_detail_price)
	private TextView priceText;
	@ViewInject(R.id.menu_detail_original_price)
	private TextView originalPriceText;
	@ViewInject(R.id.menu_detail_all_orders)
	private LinearLayout allOrdersLayout;
	@ViewInject(R.id.hotel_detail_scrollview)
	private ScrollView detailScrollView;
	@ViewInject(R.id.menu_detail_none_orders)
	private LinearLayout noOrdersLayout;

	/**
	 * Built in onPreOnCreate after loadMenus has started; the main-looper response handler relies
	 * on it being assigned before that message is processed.
	 */
	private HorizontalScrollViewAdapter adapter;
	/**
	 * Screen width in pixels, used to centre the strip when a swipe changes menus.
	 */
	private int screenWidth;
	/**
	 * Starts empty and is replaced by the downloaded list; every position from the strip or a
	 * swipe indexes into it.
	 */
	private List<Menus> menusList=new ArrayList<Menus>();
	/**
	 * Strip item to select once the menus arrive.
	 */
	private	int menuIndex=0;
	/**
	 * Position last passed to selectMenu; swipe handling moves to its neighbours.
	 */
	private int currentIndex = 0;

	/**
	 * Allows one menu change per touch gesture: set on ACTION_DOWN and cleared after a swipe
	 * switches menus.
	 */
	private boolean swipeEnabled = true;
	float touchDownX = 0;
	float touchMoveX = 0;
	float touchDownY = 0;
	float touchMoveY = 0;
	/**
	 * May be null, and the literal text "null" is also treated as no phone.
	 */
	private String hotelPhone = "";
	
	@OnClick({R.id.phone_consultation,R.id.mianfei_yuyue,R.id.my_back,R.id.hotel_online_comment})
	public void star(View view){
		switch(view.getId()){
		/* 联系方式*/
		case R.id.phone_consultation:
			// Calls only for a phone that is non-null, non-empty and not "null".
			if (hotelPhone != null && hotelPhone.length() != 0 && !hotelPhone.equals("null")) {
				UserUtil.callPhone(WeddingMenusListNew.this, hotelPhone.trim());
			}
			break;
		/* 预约 */
		case R.id.mianfei_yuyue:
			// A user who is not logged in gets no action from this branch.
			if(StringUtil.isLoggedIn()){
				// The dialog is closed either by the reservation handler or by its catch block.
				LoadingDialogManager.getInstance().showDialog(this, "正在加载中...请稍后");
				submitReservation();
			}
			break;
		/*返回键*/
		case R.id.my_back:
			this.finish();
			break;
		/*在线点评*/
		case R.id.hotel_online_comment:
			/*
			 * 查询焦点对象，若存在则清除焦点
			 * */
			View focus = getCurrentFocus();

			if (focus != null) {
				focus.clearFocus();
			}

			if(StringUtil.isLoggedIn()){
				Bundle bundle = new Bundle();
				bundle.putSerializable("hotelId", hotelId);
				openActivity(HotelCommentCreateActivity.class,bundle);
			}
			break;
		}
	}
	
	/**
	 * 预约
	 */
	public void submitReservation() {

		ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismissDialog();
				ApiRequest request = (ApiRequest) msg.obj;
				// Only status 0 is handled; any other status just closes the dialog.
				switch (request.isDataExist()) {
					case 0:
						// A toast appears only when getError is non-empty by Utils.isEmpty and the
						// message is not the text "[]".
						if (!Utils.isEmpty(request.getError())&& !request.getMessage().equals("[]")) {
							ToastUtil.showToast(request.getMessage(),Toast.LENGTH_LONG);
						}
						break;
				}
			}
		}, 1);
		try {
			// Keys and values are parallel arrays: hotel id plus the user's mobile, contact, city
			// id and uid.
			request.sendRequest("hotel-yuyue.html", 1, new String[] { "hotel_id","mobile","contact","city_id","uid" }, new Object[] {hotelId,UserUtil.getMobile(),UserUtil.getContact(),UserUtil.getCityId(),UserUtil.getUid() }, null);
		} catch (Exception e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissDialog();
			ToastUtil.showToast("预约失败，请稍后重试", Toast.LENGTH_LONG);
		}
	}

	/**
	 * Highlights the item at position and fills the detail panel from menusList.get(position), so
	 * position must be a valid index. clickView must contain the item text and underline views.
	 */
	public void selectMenu(View clickView, int position,
						   LinearLayout mGallery) {
		// Stored first so the next swipe counts from this item.
		currentIndex = position;
		//改变Item文字样式
		if (mGallery != null && mGallery.getChildCount() > 0) {
			// Every item goes back to black text with its underline hidden, then only clickView is
			// shown red and underlined.
			for (int i = 0; i < mGallery.getChildCount(); i++) {
				((TextView) mGallery.getChildAt(i).findViewById(
						R.id.id_index_gallery_item_text)).setTextColor(Color.BLACK);
				((TextView) mGallery.getChildAt(i).findViewById(
						R.id.id_index_gallery_item_line)).setVisibility(View.GONE);
			}
		}
		((TextView) clickView.findViewById(R.id.id_index_gallery_item_line))
				.setVisibility(View.VISIBLE);

		((TextView) clickView.findViewById(R.id.id_index_gallery_item_text))
				.setTextColor(Color.RED);

		Menus menu=menusList.get(position);
		// A photo of "null" or "" falls back to the default menu image path.
		if (menu.getPhoto().equals("null")||menu.getPhoto().equals("")) {
			ImageLoader2.displayImage(ToastUtil.getContext(), headImage,"photo/default/menu/default.png", null);
		} else {
			ImageLoader2.displayImage(ToastUtil.getContext(), headImage, menu.getPhoto(), null);
		}
		nameText.setText(menu.getTitle());
		descText.setText(menu.getTitle());
		priceText.setText("￥"+menu.getPrice());
		originalPriceText.setText("￥"+menu.getMarket_midwk_price());
		// A fresh item view is inflated on each call, and removeAllViews keeps only one in the
		// panel.
		View allOrdersView=Utils.LoadXmlView(WeddingMenusListNew.this,R.layout.wedding_menu_view_item_new);
		allOrdersLayout.removeAllViews();
		allOrdersLayout.addView(allOrdersView);

		List<String> caseOrderList = menu.getMenusList();
		// With dishes, the panel shows a grid; otherwise it is hidden and the no-dishes layout is
		// shown.
		if (StringUtil.isNotEmpty(caseOrderList)) {
			detailScrollView.setVisibility(View.VISIBLE);
			detailScrollLayout.setVisibility(View.VISIBLE);
			noOrdersLayout.setVisibility(View.GONE);

			FixGridLayout caseOrderLayout=(FixGridLayout)allOrdersView.findViewById(R.id.menu_detail_case_order_layout);
			
			WindowManager wm = (WindowManager) WeddingMenusListNew.this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			// A local that shadows the screenWidth field.
			int screenWidth = wm.getDefaultDisplay().getWidth();
			// Padding is 165/1080 of the width. At 1080 px: padding 165, cell width (1080-165)/7 =
			// 130 by integer division.
			int padding = screenWidth*165/1080;
			caseOrderLayout.setmCellWidth((screenWidth-padding)/7);
			//取最长的菜名来计算每项的高度
			String tempStr = ""; int maxLen = 0;
			for(String caseOrder:caseOrderList){
				View caseOrderView =Utils.LoadXmlView(WeddingMenusListNew.this,R.layout.wedding_menu_view_case_item_new);
				View caseOrderNameView=caseOrderView.findViewById(R.id.menu_detail_name_layout);
				
				TextView orderName=(TextView)caseOrderView.findViewById(R.id.menu_detail_case_order_name);
				//判断是否是组合菜
				if(caseOrder.contains("(")||caseOrder.contains("（")){
					// If the ASCII bracket is absent (-1) or at the start (0), the full-width
					// bracket's index is used. For "A（B）" the index becomes 1, giving left "A" and
					// right "B".
					int index = caseOrder.indexOf("(");
					if (index <= 0) {
						index = caseOrder.indexOf("（");
					}
					String leftName = caseOrder.substring(0, index);
					// Drops the last character, taken as the closing bracket.
					String rightName = caseOrder.substring(index+1, caseOrder.length()-1);
					
					int max = Math.max(leftName.length(), rightName.length());
					if(max > maxLen){
						maxLen = max;
						// When the left part is the longer one it gets the "补充" suffix; a longer
						// right part is stored as is.
						if(leftName.length()>rightName.length()){
							tempStr = leftName+"补充";
						}else{
							tempStr = rightName;
						}
					}
					
					TextView leftNameTextView=(TextView) caseOrderNameView.findViewById(R.id.menu_detail_menu_item_name_left);
					TextView rightNameTextView=(TextView) caseOrderNameView.findViewById(R.id.menu_detail_menu_item_name_right);
					
					leftNameTextView.setText(leftName);
					rightNameTextView.setText(rightName);
					orderName.setVisibility(View.GONE);
					caseOrderNameView.setVisibility(View.VISIBLE);
				}else{
					// A plain name counts its whole length, with the suffix added.
					if(caseOrder.length()>maxLen){
						maxLen = caseOrder.length();
						tempStr = caseOrder+"补充";
					}
					orderName.setText(caseOrder);
					orderName.setVisibility(View.VISIBLE);
					caseOrderNameView.setVisibility(View.GONE);
				}
				caseOrderLayout.addView(caseOrderView);
			}
			TextPaint p = new TextPaint();  
			// 15 scaled pixels; at scaledDensity 3 the paint size is 45 px.
			p.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);  
			float measureText = p.measureText(tempStr+"补充");
			// The measured pixel width of the longest name plus another "补充" becomes the cell
			// height, set after all cells are added.
			caseOrderLayout.setmCellHeight((int)measureText);
		} else {
			detailScrollLayout.setVisibility(View.GONE);
			noOrdersLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 *  加载菜单列表
	 */
	public void loadMenus(){
		// Without a hotel id the dialog is closed, no request is sent and the strip stays empty.
		if(hotelId==null|| Utils.isEmpty(hotelId)){
			LoadingDialogManager.getInstance().dismissDialog();
			return;
		}
		HttpHotelMenusTask info=new HttpHotelMenusTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						LoadingDialogManager.getInstance().dismissDialog();
						HttpHotelMenusTask  task = (HttpHotelMenusTask) msg.obj;
						switch (task.isDataExist()) {
							case 0:
								// Needs a non-empty getError by Utils.isEmpty and a non-empty
								// list; otherwise menusList stays as it was and only the dialog
								// closes.
								if (!Utils.isEmpty(task.getError())&&task.getMenusList() != null && task.getMenusList().size()>0) {
									// menusList now refers to the task's list, and the adapter
									// gets the same list through setData.
									menusList=task.getMenusList();
									if (StringUtil.isNotEmpty((Collection<?>) menusList)) {
										adapter.setData(menusList);
										horizontalScrollView.initData(adapter);
										// Both branches select menuIndex, since the else branch
										// runs only when it is 0.
										if(menuIndex!=0)
											horizontalScrollView.setCurrentItem(menuIndex);
										else
											horizontalScrollView.setCurrentItem(0);
									}
								}
								break;
						}
					}
				}, 1);
		try {
			info.sendRequest("hotel-menus.html", 1, new String[] {"hotel_id" },new Object[] {hotelId },null);
		} catch (HttpException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissDialog();
		} catch (FileNotFoundException e) {		
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissDialog();
		} catch (BaseException e) {			
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismissDialog();
		}
	}
	
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// The extras must hold an Integer under "menuIndex". Missing extras or a missing key throw
		// when unboxed.
		menuIndex=(Integer) getIntent().getExtras().get("menuIndex");
		hotelId = getIntent().getExtras().getString("hotelId");
		hotelPhone = getIntent().getExtras().getString("hotel_phone");

		// Shown before loadMenus, which closes it on every path.
		LoadingDialogManager.getInstance().showDialog(this, "正在请求数据。。。");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		loadMenus();
		// Built on the still-empty list; the response handler fills it later through setData.
		adapter=new HorizontalScrollViewAdapter(this, menusList);
		// Scrolling to a new item and clicking one both go through selectMenu.
		horizontalScrollView.setCurrentItemChangeListener(new MyHorizontalScrollView.CurrentItemChangeListener() {
			@Override
			public void onCurrentItemChanged(int currentItemIndex, View newFocusView,LinearLayout linearLayout) {
				selectMenu(newFocusView, currentItemIndex, linearLayout);
			}
		});
		horizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
			@Override
			public void onItemClick(View clickView, int currentItemIndex,LinearLayout linearLayout) {
				selectMenu(clickView, currentItemIndex, linearLayout);
			}
		});
		// A horizontal move of more than 25 px over the detail frame switches to the neighbouring
		// menu.
		detailScrollFrame.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					swipeEnabled = true;
					touchDownX = event.getX();
					touchDownY = event.getY();
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					touchMoveX = event.getX();
					touchMoveY = event.getY();
					// Finger moving left selects the next item. The target
					// childWidth*(i+2)-childWidth/2-screenWidth/2 centres item i+1. With
					// childWidth 200, i 2 and width 1080: 800-100-540 = 160, and item 3's centre
					// at 700 minus 540 is 160.
					if (touchDownX - touchMoveX > 25) {
						if(currentIndex < menusList.size()-1 &&swipeEnabled && horizontalScrollView.getItemView(currentIndex+1) != null){
							horizontalScrollView.smoothScrollTo(horizontalScrollView.childWidth*(currentIndex+2)-horizontalScrollView.childWidth/2-screenWidth/2,0);
							selectMenu(horizontalScrollView.getItemView(currentIndex+1), currentIndex+1, horizontalScrollView.getContainer());
							// Later moves in the same gesture cannot advance again until the next
							// ACTION_DOWN.
							swipeEnabled = false;
						}
					}else if(touchMoveX - touchDownX > 25){
						if(currentIndex>0&&swipeEnabled && horizontalScrollView.getItemView(currentIndex-1) != null){
							horizontalScrollView.smoothScrollTo(horizontalScrollView.childWidth*currentIndex-horizontalScrollView.childWidth/2-screenWidth/2,0);
							selectMenu(horizontalScrollView.getItemView(currentIndex-1), currentIndex-1, horizontalScrollView.getContainer());
							swipeEnabled = false;
						}
					}
				}
				// Returns false, so this listener does not consume the event.
				return false;
			}
		});
	}

	
	@Override
	public void releaseMemory() {
		
	}


}
