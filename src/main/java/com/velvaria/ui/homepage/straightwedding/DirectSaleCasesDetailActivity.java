/*
 * Shows one direct-sale case, fetched by the id passed in as "case_id", and offers booking, a
 * phone call, a chat with the case's planner and sharing. onPreOnCreate shows a loading dialog and
 * creates the three adapters over empty collections. It also sets up the share-points label,
 * scrolls to the top and hooks the scroll listener, and only then requests the detail. The
 * main-looper Handler dismisses the dialog, stores detail and calls fillDetail, which fills the
 * views and pushes the new lists into the existing adapters. Calling, chatting and sharing do
 * nothing while detail is still null, and the scroll listener swaps the title bar between a
 * transparent and an opaque style as the banner scrolls out of view.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.velvaria.R;
import com.velvaria.adapter.DirectSaleCaseDetailAreaAdapter;
import com.velvaria.adapter.DirectSaleCaseDetailPicAdapter;
import com.velvaria.adapter.DirectSaleCaseDetailTeamAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.chatmgr.activites.NormalUserChatActivity;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.entity.DirectSaleCaseDetail;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.task.DirectSaleCaseDetailTask;
import com.velvaria.sevices.login.LoginServices;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import app.util.AnalyticsUtil;
import com.velvaria.utils.EventUtil;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* @Description 直销案例详情
*/
@ContentView(R.layout.direct_sale_cases_detail)
public class DirectSaleCasesDetailActivity extends BaseActivity {

	/**
	 * Focus target used by focusTop to pull focus away from the content below.
	 */
	@ViewInject(R.id.view_none)
	View noneView;
	
	@ViewInject(R.id.case_banner)
	ImageView banner;
	@ViewInject(R.id.case_price)
	TextView price;
	@ViewInject(R.id.case_title)
	TextView title;
	@ViewInject(R.id.case_desc)
	TextView desc;
	@ViewInject(R.id.case_likers)
	LinearLayout likers;
	@ViewInject(R.id.case_like_num)
	TextView likeNum;
	@ViewInject(R.id.case_addr)
	TextView addr;
	@ViewInject(R.id.team_info)
	MyGridView teamInfo;
	@ViewInject(R.id.cust_say_content)
	TextView custSayContent;
	@ViewInject(R.id.cust_say_pics)
	MyGridView custSayPics;
	@ViewInject(R.id.detail_desc)
	TextView detailDesc;
	@ViewInject(R.id.detail_areas)
	MyListView detailAreas;
	
	@ViewInject(R.id.detail_back)
	ImageView backButton;
	@ViewInject(R.id.detail_share)
	TextView shareButton;
	@ViewInject(R.id.detail_share_no_point)
	ImageView shareNoPointIcon;
	
	@ViewInject(R.id.case_detail_scrollview)
	VelvariaScrollView scrollView;
	@ViewInject(R.id.promotion_detail_back)
	LinearLayout titleBar;
	@ViewInject(R.id.detail_title_line)
	ImageView titleLine;

	@Injection
	LoginServices chatLoginHelper;
	
	/**
	 * Recomputed on every scroll event from the measured banner and title bar heights.
	 */
	private int scrollThreshold;
	/**
	 * Fully transparent colour (alpha 0), used for the title bar while the banner is still under
	 * it.
	 */
	public final static int TRANSPARENT = Color.parseColor("#00000000");
	/**
	 * Overwritten in onPreOnCreate from the "case_id" extra and sent as the "id" request
	 * parameter.
	 */
	String caseId = "";
	
	/**
	 * The teams, custSayPhotos and areas collections start empty so the adapters can be built
	 * before any data arrives; fillDetail replaces them with the detail's collections when those
	 * are non-empty.
	 */
	List<Map<String, String>> teams = new ArrayList<Map<String, String>>();
	List<String> custSayPhotos = new ArrayList<String>();
	Map<String, List<Map<String, String>>> areas = new HashMap<String, List<Map<String, String>>>();
	/**
	 * Stays null until the detail request succeeds; phone, chat and share check it before using
	 * it.
	 */
	private DirectSaleCaseDetail detail;
	private DirectSaleCaseDetailTeamAdapter teamAdapter;
	private DirectSaleCaseDetailPicAdapter custSayPhotoAdapter;
	private DirectSaleCaseDetailAreaAdapter areaAdapter;

	@OnClick({R.id.phone_consultation,R.id.online_consultation,R.id.detail_share,R.id.detail_back,R.id.shop_info,R.id.detail_share_no_point,R.id.button_yuyue})
	public void onclick(View view){
    // Taps flagged by StringUtil.isFastDoubleClick as too close to the previous one are ignored
    // for every button.
    if(!StringUtil.isFastDoubleClick()){
		switch (view.getId()) {
		//预约
		case R.id.button_yuyue:
			EventUtil.onEvent(DirectSaleCasesDetailActivity.this, "lexi_case_bottom_yuyue");
			 // Booking is sent only if StringUtil.checkLogin returns true.
			 if(StringUtil.checkLogin()){
				 book();
			 }
			break;
		//点击进入商铺信息页面
		case R.id.shop_info:
			EventUtil.onEvent(DirectSaleCasesDetailActivity.this, "lexi_case_bottom_comment");
			// Whatever view holds focus gives it up before the shop screen opens.
			View views = getCurrentFocus();
			if(views!=null){
			     views.clearFocus();
			}
			openActivity(StraightWeddingHomeActivity.class);
			break;
		case R.id.detail_back:
			finish();
			break;
		case R.id.detail_share:
		case R.id.detail_share_no_point:
			share();
			break;
		//点击拨打商品的电话，询价
		case R.id.phone_consultation:
			  EventUtil.onEvent(this,"lexi_case_bottom_call");
			// The call starts only once detail is loaded and carries a non-empty mobile number.
			if(detail!=null&&StringUtil.isNotEmpty(detail.getMobile())){
				UserUtil.callPhone(DirectSaleCasesDetailActivity.this, detail.getMobile());
			}
			break;
		//点击进入咨询
		case R.id.online_consultation:
			 EventUtil.onEvent(this, "lexi_case_bottom_chat");
			 View focusedView= getCurrentFocus();
		     if(focusedView!=null){
		      focusedView.clearFocus();
		     }			
			// The chat opens only for a logged-in user, and openChat does nothing while detail is
			// null.
			if(StringUtil.checkLogin()){
				openChat();
			 }
			break;
		}
      }
	}
	
	/**
	 * Makes noneView focusable and gives it focus, then smooth-scrolls to (0, 0), so the page
	 * starts at its top rather than at whichever child would take focus.
	 */
	private void focusTop(){
		noneView.setFocusable(true);
		noneView.setFocusableInTouchMode(true);
		noneView.requestFocus();
		scrollView.smoothScrollTo(0, 0);
	}
	private void bindScrollListener(){
		scrollView.setScrollViewListener(new ScrollViewListener() {
			
			@Override
			public void onScrollChanged(int x, int y, int oldx, int oldy) {
				try {
					//设置当滑动到banner大图时
					scrollThreshold = banner.getMeasuredHeight()-titleBar.getMeasuredHeight();
					if(y>=scrollThreshold){
						backButton.setImageResource(R.drawable.jiud_fanhui);
						shareButton.setBackgroundResource(R.drawable.single_corner_rectangle_bg_color);
						shareNoPointIcon.setImageResource(R.drawable.fengxiang02);
						titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
						titleLine.setVisibility(View.VISIBLE);
					}
					else{
						backButton.setImageResource(R.drawable.back);
						shareButton.setBackgroundResource(R.drawable.single_corner_rectangle_bg_gray_color);
						shareNoPointIcon.setImageResource(R.drawable.share01);
						titleBar.setBackgroundColor(TRANSPARENT);
						titleLine.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onScrollStopped() {
				
			}

			@Override
			public void onTouchMoved(float deltaX, float deltaY, float absDeltaX,
					float absDeltaY) {
				
			}
		});
	}
	private void loadDetail() {
		// The handler dismisses the loading dialog from onPreOnCreate whatever the outcome, before
		// checking the status.
		DirectSaleCaseDetailTask task=new DirectSaleCaseDetailTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismiss();
				DirectSaleCaseDetailTask task=(DirectSaleCaseDetailTask) msg.obj;
				// Only -1, which shows a toast, and 0 are handled; on success the scroll view is
				// made visible before it is filled.
				switch (task.isDataExist()) {
				//代表数据异常
					case -1:
						ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(),R.string.tips_no_data),1);
						break;
					//数据不为空
					case 0:
						scrollView.setVisibility(View.VISIBLE);
						detail=task.getDetail();
						fillDetail();
						break;
				}
			}
		}, 1);
		
		// Exceptions while sending are only printed.
		try {
			task.sendRequest("direct-getcasedetail.html", 1, new String[]{ "id"}, new
					Object[]{ caseId}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void fillDetail() {
			// The banner is stretched to the full screen width, with its height left to the image
			// and capped at twice the width; a 1080 px wide screen gives a width of 1080 and a
			// maximum height of 2160.
			DisplayMetrics outMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			int width = outMetrics.widthPixels;
			ViewGroup.LayoutParams params=banner.getLayoutParams();
			params.width=width;
			params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		    banner.setLayoutParams(params);
			banner.setMaxWidth(width);
			banner.setMaxHeight(width*2);
		    if(StringUtil.isNotEmpty(detail.getPhoto())){
		    	//加载产品头图
		    	ImageLoader2.loadImage(this, ToastUtil.getDefaultDisplayOptions(), banner, detail.getPhoto(), null);
		    }
		    String priceStr="暂无价格";
		    // An empty price or the string "0" keeps the placeholder; otherwise a yuan sign is
		    // prefixed, so "5999" shows as "￥5999".
		    if(StringUtil.isNotEmpty(detail.getPrice())&&!detail.getPrice().equals("0")){
		    	priceStr="￥"+detail.getPrice();
		    }
		    price.setText(priceStr);
		    //标题
		    title.setText(detail.getTitle());
		    //简述
		    String infoStr = "暂无描述" ;
		    if(StringUtil.isNotEmpty(detail.getInfo())){
		    	infoStr = detail.getInfo();
		    }
		    desc.setText(infoStr);
			// With no hotel name, the address view keeps whatever text the layout gave it.
			if(StringUtil.isNotEmpty(detail.getHotelName())){
				addr.setText(detail.getHotelName());
			}
            String likeNumStr ="0";
            if(StringUtil.isNotEmpty(detail.getLikeNum())){
            	likeNumStr = detail.getLikeNum();
            }
            // The like count falls back to "0" and is followed by "人", giving for example "0人".
            likeNum.setText(likeNumStr+"人");
            
            // The avatar row is cleared first, so filling it again does not duplicate avatars.
            // Each avatar is a square whose side equals the row's layout height, with a 10 px
            // right margin, and is loaded with rounded display options.
            if (StringUtil.isNotEmpty(detail.getLikers())) {
            	likers.removeAllViews();
            	List<String> likersImageUrl = detail.getLikers();
            	ImageView image = null;
        		int tempHeight = likers.getLayoutParams().height;
        		LinearLayout.LayoutParams palyoutParamas = null;
            	for (String imageUrl : likersImageUrl) {
            		image = new ImageView(this);
            		palyoutParamas = new LinearLayout.LayoutParams(tempHeight, tempHeight) ;
            		palyoutParamas.setMargins(0, 0, 10, 0);
            		image.setLayoutParams(palyoutParamas);
                	ImageLoader2.loadImage(ToastUtil.getRoundedDisplayOptions(100), image, imageUrl, null);
            		likers.addView(image);
            	}
			}
            
            // The team list is replaced only when the detail has teams; otherwise the adapter
            // keeps its earlier list.
            if(StringUtil.isNotEmpty(detail.getTeams())){
            	teams = detail.getTeams();
            	teamAdapter.upDataList(teams);
            }
            // The customer photo grid is shown only when there are photos and is hidden otherwise.
            if(StringUtil.isNotEmpty(detail.getCustSayPhotos())){
            	custSayPics.setVisibility(View.VISIBLE);
            	custSayPhotos = detail.getCustSayPhotos();
            	custSayPhotoAdapter.upDataList(custSayPhotos);
            }else{
            	custSayPics.setVisibility(View.GONE);
            }
            // Placeholder texts are used when the customer quote or the case content is empty.
            String awText = "暂无新人说" ;
            if(StringUtil.isNotEmpty(detail.getCustSay())){
            	awText = detail.getCustSay();
            }
            custSayContent.setText(awText);
            String contentText = "暂无案例描述" ;
            if(StringUtil.isNotEmpty(detail.getContent())){
            	contentText = detail.getContent();
            }
            detailDesc.setText(contentText);
            // The area map is replaced only when non-empty, like teams.
            if(StringUtil.isNotEmpty(detail.getAreas())){
            	areas = detail.getAreas();
            	areaAdapter.upDataList(areas);
            }
	}
	
	private void openChat() {
		if(detail==null){
			return;
		}
		// The planner is stored in the shared planerInfoMap under its user id before the
		// chat-availability check, so the entry is added even when no chat opens.
		GaudetenetApplication.planerInfoMap.put(detail.getPlaner().getUserId(), detail.getPlaner());
		if(!StringUtil.isChatUnavailable()){
			// The chat screen gets the planner's user id as "userName", the name as both
			// "chatName" and "chatNickName", the phone as "weddingPlanerPhone", and chatType 0.
			Intent intent=new Intent();
			intent.putExtra("weddingPlanerPhone", detail.getPlaner().getTelPhone());
			intent.setClass(this, NormalUserChatActivity.class);
			intent.putExtra("userName", detail.getPlaner().getUserId());
			intent.putExtra("chatName", detail.getPlaner().getName());
			intent.putExtra("chatNickName", detail.getPlaner().getName());
			intent.putExtra("chatType", 0);
			startActivity(intent);
		}
		
	
	}
	private void share() {
		if(detail==null){
			return;
		}
		//分享跳转的url
		String shareUrl = detail.getShareUrl();
		//分享的内容信息对象
		ShareSDKState shareSdkOption =  new ShareSDKState();
		// The share uses a fixed title, an image URL built by UserUtil.getImageUrl from the case
		// photo, and a text that embeds the case title.
		shareSdkOption.setTitle("星河婚庆-海量精美婚礼案例看不停");
		shareSdkOption.setImageurl(UserUtil.getImageUrl(detail.getPhoto()));//分享显示图片
		shareSdkOption.setContent("来自星河婚庆的【"+detail.getTitle()+"】，精美案例推荐给你！");
		UserUtil.share(this, shareUrl, shareSdkOption,new ShareCallback() {
			
			@Override
			public void callBack(Map<String, Object> map) {
				// The literal calls equals, so a missing "oper_key" compares false; only
				// "complete" reports the caseShare task to AnalyticsUtil.
				if("complete".equals(map.get("oper_key"))){
					AnalyticsUtil.onTaskComplete("caseShare");
				}
			}
		});
	}

	private void book() {
		// The loading dialog stays up until the handler below runs.
		LoadingDialogManager.getInstance().show(this, "正在预约，请稍后...");
		ApiRequest request=new ApiRequest(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismiss();
				ApiRequest task=(ApiRequest) msg.obj;
				switch (task.isDataExist()) {
				//代表数据异常
					case -1:
						ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(),R.string.tips_no_data),1);
						break;
					//数据不为空
					case 0:
						LoadingDialogManager.getInstance().dismiss();
						ToastUtil.show("预约成功！", 1);
						break;
				}
			}
		}, 2);
		
		try {
			// The booking sends the user's name as contact, uid, mobile, and the shop id of the
			// current user, not of the case.
			request.sendRequest("shop-book.html", 2, new String[]{ "contact","uid","mobile","shop_id"}, new
					Object[]{ UserUtil.getUserName(),UserUtil.getUid(),UserUtil.getMobile(), UserManager.getCurrentUser().getShopId()}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// This dialog is dismissed only in loadDetail's handler.
		LoadingDialogManager.getInstance().show(this, "加载中...");
		// Requires the "case_id" extra; getExtras is dereferenced directly and the value is cast
		// to String.
		caseId=(String) getIntent().getExtras().getSerializable("case_id");
		teamAdapter= new DirectSaleCaseDetailTeamAdapter(this, teams);
		teamInfo.setAdapter(teamAdapter);
		custSayPhotoAdapter = new DirectSaleCaseDetailPicAdapter(this, custSayPhotos);
		custSayPics.setAdapter(custSayPhotoAdapter);
		areaAdapter =new DirectSaleCaseDetailAreaAdapter(this, areas,this);
		detailAreas.setAdapter(areaAdapter);
		custSayPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
			}
		});
		ShareSDK.initSDK(this);
		// Point statuses are refreshed before reading the caseShare points. A non-null value such
		// as "5" shows "+5分" on the share button and hides the plain share icon.
		AnalyticsUtil.refreshPointStatus();
		String numStr = AnalyticsUtil.getPoints("caseShare");
		//分享可得积分时显示在分享按钮上
		if(numStr != null){
			String numText = "+"+numStr+"分" ;
			shareButton.setText(numText);
			shareButton.setVisibility(View.VISIBLE);
			shareNoPointIcon.setVisibility(View.GONE);
		}
		// loadDetail runs last, so the adapters that fillDetail updates already exist when the
		// response arrives.
		focusTop();
		bindScrollListener();
		loadDetail();
	}

	@Override
	public void releaseMemory() {

	}

}
