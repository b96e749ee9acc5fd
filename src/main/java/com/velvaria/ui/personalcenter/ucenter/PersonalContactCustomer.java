/*
 * Shows a customer-service phone number passed in as the contact_customer extra and dials it when
 * its row is tapped. The back view closes the screen. onPreOnCreate stores the extra and onCreate
 * copies it into the TextView. The click handler then reads the number back from that view rather
 * than from the field.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

/**
 * 联系客服
 *
 */
@ContentView(R.layout.personal_contact_customer)
public class PersonalContactCustomer extends BaseActivity{
	
	@ViewInject(R.id.personal_contact_linear)
	RelativeLayout contactLayout;
	@ViewInject(R.id.personal_contact_phone)
	TextView phoneText;
	
	String contact;
	@OnClick({R.id.personal_contact_back,R.id.personal_contact_linear})
	public void onclik(View view){
		switch(view.getId()){
		case R.id.personal_contact_back:
			finish();
			break;
		case R.id.personal_contact_linear:
			String phone = phoneText.getText().toString();
			// Empty text or the literal word null counts as no number: the user gets a toast and
			// no call is placed.
			if(phone==null||phone.length()==0||phone.equals("null")){
				ToastUtils.showToast("暂未获取到客服电话！", 1);
				break;
			}
			// The text is trimmed only here, so a number with surrounding spaces passes the check
			// above and is dialled without the spaces.
			UserUtils.callPhone(this,phoneText.getText().toString().trim());
			break;
			default:break;
		}
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		
		// getExtras() is used unchecked, so the starting intent must carry extras.
		contact = getIntent().getExtras().getString("contact_customer");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phoneText.setText(contact);
	}

	@Override
	public void releaseMemory() {
		
		
	}
}
