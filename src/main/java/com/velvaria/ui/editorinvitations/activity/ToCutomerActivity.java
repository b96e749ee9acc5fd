/*
 * Edits the text addressed to guests for one invitation instance, identified by the "instId"
 * extra. If the "toCustomerContent" extra is empty, the text is fetched from the server; otherwise
 * that extra is shown directly. Saving posts the edited text, and only a returned flag of "true"
 * sends the text back to the caller with RESULT_OK and closes the screen.
 */
package com.velvaria.ui.editorinvitations.activity;
import com.velvaria.utils.Tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

@ContentView(R.layout.invitation_to_customer)
public class ToCutomerActivity extends BaseActivity {

	/**
	 * Holds the text that was passed in, fetched or read from the editor. This value is returned
	 * to the caller.
	 */
	private String toCustomerContent;
	
	@ViewInject(R.id.to_customer_content)
	EditText toCustomerContentEdit;
	
	private String instId;

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// getExtras() is used directly, so this screen expects to be started with extras.
		toCustomerContent = getIntent().getExtras().getString("toCustomerContent");
		instId = getIntent().getExtras().getString("instId");
		if (ValidateUtil.isEmptyString(toCustomerContent)) {
			getToCustomerContent();
		}else {
			initViewData();
		}
	}

	/**
	 * When the text is empty, the editor is left unchanged.
	 */
	private void initViewData() {
		if (ValidateUtil.isNotEmptyString(toCustomerContent)) {
			toCustomerContentEdit.setText(toCustomerContent);
		}
	}

	@Override
	public void releaseMemory() {

	}

	@OnClick({ R.id.pager_back, R.id.to_cutomer_save })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.pager_back:// 返回
			finish();
			break;
		case R.id.to_cutomer_save:// 保存
			saveToCustomerContent();
			break;
		}

	}

	// 获取致宾客内容
	private void getToCustomerContent() {

		VelvariaCommonTask getToCustomerContentTask = new VelvariaCommonTask(
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
							break;
						case 0:
							if (!Utils.isEmpty(data.getError())) {
								toCustomerContent = data.getRetValue();
								initViewData();
							}
							break;
						default:
							break;
						}
					};
				}, 1);
		try {
			// The request key is set before sending; the handler then reads the fetched text
			// through getRetValue().
			getToCustomerContentTask.setRequestKey("content");
			getToCustomerContentTask.sendRequest("invitation-get_guest.html",1, new String[] { "uid","inst_id" }, new Object[] { CommonUtils.getUserId(),instId }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 保存致宾客内容
	private void saveToCustomerContent() {
		
		// The editor text is read at click time, so the value posted and the value returned on
		// success are the same.
		toCustomerContent = toCustomerContentEdit.getText().toString();
		VelvariaCommonTask ItemsTask = new VelvariaCommonTask(
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
							break;
						case 0:
							if (!Utils.isEmpty(data.getError())) {
								String flag = data.getFlag();
								// Any flag other than "true" leaves the screen open with the
								// user's edits.
								if ("true".equals(flag)) {
									Tools.showPrompt("致宾客内容保存成功", 1);
									Intent picIntent = new Intent();
									// Returned under the same "toCustomerContent" key this screen
									// reads on entry.
									picIntent.putExtra("toCustomerContent",toCustomerContent);
									setResult(RESULT_OK, picIntent);
									finish();
								}
							}
							break;
						default:
							break;
						}
					};
				}, 1);
		try {
			ItemsTask.sendRequest("invitation-inst_guest.html",1, new String[] { "uid","inst_id","content" },new Object[] { CommonUtils.getUserId(),instId ,toCustomerContent}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
