/*
 * Shows a wedding-planner page on a shared image-page layout, with a booking form for mobile, name
 * and verification code. layout inflates the view and binds the annotated fields, and eventDispose
 * then reveals the parts of the shared layout this page uses. onclick checks the input, then hands
 * over to verification or yuyue through the name, edit and phone fields. Both requests report back
 * through main-looper Handlers that stop the progress dialog and use Tools for prompts and the
 * code-button countdown.
 */
package com.velvaria.ui.homepage;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.task.HttpPersonalYuyueTask;
import com.velvaria.task.HttpVerficationCodeTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.Tools;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.utils.netutils.NetUtil;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;

public class WeddingPlanFragment extends BaseFragment{
	@ViewInject(R.id.common_view_back)
	ImageView common_view_back;
	@ViewInject(R.id.common_view_title)
	TextView commonViewTitle;
	@ViewInject(R.id.common_page_image01)
	ImageView commonPageImage01;
	@ViewInject(R.id.common_page_image02)
	ImageView commonPageImage02;
	@ViewInject(R.id.common_page_image03)
	ImageView commonPageImage03;
	@ViewInject(R.id.common_page_image)
	ImageView commonPageImage;
	@ViewInject(R.id.wedding_planer_book_image)
	ImageView weddingPlanerBookImage;
	@ViewInject(R.id.wedding_planer_book_layout)
	FrameLayout weddingPlanerBookLayout;
	@ViewInject(R.id.wedding_planer_mobile)
	EditText wedding_planer_mobile;
	@ViewInject(R.id.wedding_planer_edit)
	EditText wedding_planer_edit;
	@ViewInject(R.id.wedding_planer_name)
	EditText wedding_planer_name;
	@ViewInject(R.id.wedding_planer_y_btn)
	TextView wedding_planer_btn;
	@ViewInject(R.id.wedding_planer_v_btn)
	Button wedding_planer_v_btn;
	@ViewInject(R.id.wedding_planer_return)
	TextView wedding_planer_return;
	@ViewInject(R.id.common_image_page_layout)
	ScrollView common_image_page_layout;
	/**
	 * Filled by onclick just before verification or yuyue runs, which read them when building the
	 * request; edit holds the typed verification code.
	 */
	private String name;
	private String edit;
	private String phone;
	@Override
	public void releaseMemory() {
		
	}

	@Override
	public View layout(LayoutInflater inflater) {
		View view=inflater.inflate(R.layout.common_image_page_view, null);
		// Binding must follow inflation because the annotated fields are looked up in this view;
		// until layout has run they stay null.
		ViewUtils.inject(this, view);
		return view;
	}
	@Override
	public void eventDispose() {
		// The shared layout starts with these parts in other states, so each one this page needs
		// is set explicitly before the base class runs its own handling last.
		common_view_back.setVisibility(View.GONE);
		Resources res = getResources();
		commonViewTitle.setText("婚礼策划人");
		commonPageImage01.setVisibility(View.VISIBLE);
		commonPageImage02.setVisibility(View.VISIBLE);
		commonPageImage03.setVisibility(View.VISIBLE);
		weddingPlanerBookLayout.setVisibility(View.VISIBLE);
		wedding_planer_return.setVisibility(View.VISIBLE);
		// Each of the three pictures is decoded into a full bitmap every time eventDispose runs.
		commonPageImage01.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.chr01));
		commonPageImage02.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.chr02));
		commonPageImage03.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.chr03));
		
		super.eventDispose();
	}
	/** The mobile field is filled and well formed; else a prompt says which it is not. */
	private boolean mobileIsValid(){
		// Emptiness is checked before format, so an empty field gets the empty-number prompt
		// rather than the bad-format one.
		if(Utils.isEmpty(wedding_planer_mobile.getText().toString())){
			Tools.showPrompt("手机号码不能为空！", Tools.TOAST_SHOW);
			return false;
		}
		if(!Utils.isMobileNO(wedding_planer_mobile.getText().toString())){
			Tools.showPrompt("手机号码格式不正确！", Tools.TOAST_SHOW);
			return false;
		}
		return true;
	}
	/**
	 * One handler serves four views; the name field is registered but has no case, so a click on
	 * it reaches default and does nothing.
	 */
	@OnClick({R.id.wedding_planer_v_btn,R.id.wedding_planer_return,R.id.wedding_planer_name,R.id.wedding_planer_y_btn})
	public void onclick(View view){
		switch (view.getId()) {
		case R.id.wedding_planer_v_btn:
			if(!mobileIsValid()){
				return;
			}
			// Network is checked after validation but before the countdown, so an offline tap
			// leaves the code button enabled.
			if (!NetUtil.isNetworkConnected(GaudetenetApplication.getInstance().getApplicationContext())) {
				Tools.showPrompt("暂无网络信号，验证码消息发送失败", Tools.TOAST_SHOW);
				return ;
			}
			// Disables the button and starts a 91-tick countdown; Tools.stopVerfy later resets it
			// on failure.
			Tools.stoPauth(91,wedding_planer_v_btn,"获取验证码");
			// phone is set here for the code request; booking reads the mobile field again.
			phone=wedding_planer_mobile.getText().toString();
			verification();
			break;
		// Mobile, name and code are checked in that order; the first failure shows its prompt and
		// returns without sending.
		case R.id.wedding_planer_y_btn:
			if(!mobileIsValid()){
				return;
			}
			if(Utils.isEmpty(wedding_planer_name.getText().toString())){
				Tools.showPrompt("用户名不能为空！", Tools.TOAST_SHOW);
				return;
			}
			if(Utils.isEmpty(wedding_planer_edit.getText().toString())){
				Tools.showPrompt("验证码不能为空！", Tools.TOAST_SHOW);
				return;
			}
			// All three values are re-read here, so the booking sends the current mobile text even
			// if it changed after the code was requested.
			phone=wedding_planer_mobile.getText().toString();
			name=wedding_planer_name.getText().toString();
			edit=wedding_planer_edit.getText().toString();
			yuyue();
			break;
		case R.id.wedding_planer_return:
			// Returns the scroll view to its top.
			common_image_page_layout.scrollTo(0, 0);
			break;
		default:
			break;
		}
	}
	//验证码
	private void verification(){
		// The Handler is bound to the main looper so its callback can touch views; 1 is the
		// request code also passed to sendRequest.
		HttpVerficationCodeTask codeTask=new HttpVerficationCodeTask(new Handler(Looper.getMainLooper()){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ProgressDialogUtil.getInstance().stopLoad();
				HttpVerficationCodeTask verficationData=(HttpVerficationCodeTask)msg.obj; 
				// Result -1 only resets the countdown, 0 shows the server message when an error
				// value is present, and any other value shows the network prompt and resets the
				// countdown.
				switch (verficationData.isDataExist()) {
				case -1:
					Tools.stopVerfy();
					break;
				case 0:
					if(!Utils.isEmpty(verficationData.getError())){
						Tools.showPrompt(verficationData.getMessage(), Tools.TOAST_SHOW);
						if(verficationData.getError().equals("201")){
						}
					}
					break;
				default:
					Tools.showPrompt("网络异常，请检查网络设置！", Tools.TOAST_SHOW);
					Tools.stopVerfy();
					break;
				}
			}},1);
		// Failures are printed, a prompt is shown, and the countdown already started is reset.
		try {
			codeTask.setmContext(super.getActivity());
			// Only the mobile number is sent, taken from phone as set in onclick.
			codeTask.sendRequest("passport-sendVerifyCode.html", 1, new String[]{"mobile"}, new Object[]{phone}, null);
		} catch (HttpException e2) {
			e2.printStackTrace();
			Tools.stopVerfy();
			Tools.showPrompt("网络异常，请检查网络设置！", Tools.TOAST_SHOW);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Tools.stopVerfy();
			Tools.showPrompt("网络异常，请检查网络设置！", Tools.TOAST_SHOW);
		} catch (BaseException e) {
			e.printStackTrace();
			Tools.stopVerfy();
			Tools.showPrompt("网络异常，请检查网络设置！", Tools.TOAST_SHOW);
		}
	}
	//预约
	private void yuyue(){
		// The dialog is started before the request; both the Handler and each catch branch stop
		// it, so every path shown here closes it.
		ProgressDialogUtil.getInstance().startLoad(getActivity(), "");
		HttpPersonalYuyueTask codeTask=new HttpPersonalYuyueTask(new Handler(Looper.getMainLooper()){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ProgressDialogUtil.getInstance().stopLoad();
				HttpPersonalYuyueTask verficationData=(HttpPersonalYuyueTask)msg.obj; 
				switch (verficationData.isDataExist()) {
				case -1:
					Tools.stopVerfy();
					break;
				case 0:
					Tools.showPrompt(verficationData.getResultMsg(), Tools.TOAST_SHOW);
					break;
				default:
					Tools.showPrompt("网络异常，请检查网络设置！", Tools.TOAST_SHOW);
					Tools.stopVerfy();
					break;
				}
			}},2);
		try {
			// Keys and values pair by position: mobile, contact name, verification code, then the
			// id of the current city from FileManagement, which is looked up inside the try.
			codeTask.sendRequest("wedding/data-yuyue.html", 2, new String[]{"mobile","contact","verifycode","city_id"}, new Object[]{phone,name,edit,FileManagement.getCurrCity().getCityid()}, null);
		} catch (HttpException e2) {
			e2.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常，请检查网络设置！", Tools.TOAST_SHOW);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常，请检查网络设置！", Tools.TOAST_SHOW);
		} catch (BaseException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常，请检查网络设置！", Tools.TOAST_SHOW);
		}
	}
}
