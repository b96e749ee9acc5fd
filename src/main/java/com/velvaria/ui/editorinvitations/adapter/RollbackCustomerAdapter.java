/*
 * Shows InvitationCustomerRollback records in a list and lets each one be deleted after a
 * confirmation dialog. getView fills a row from its record. The row's delete control opens
 * CommonUtils.dialog, and a "yes" answer calls deleteCustomerRollback, which sends the id through
 * a VelvariaCommonTask. The task reports back on a main-thread Handler. There a successful result
 * removes the matching row from the adapter's list, notifies the optional VelvariaCommonCallBack
 * and refreshes the view.
 */
package com.velvaria.ui.editorinvitations.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.VelvariaCommonCallBack;
import app.core.util.DateUtils;
import com.velvaria.entity.invitition.InvitationCustomerRollback;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RollbackCustomerAdapter extends BaseAdapter{

	private List<InvitationCustomerRollback>  customerRollbacks= new ArrayList<InvitationCustomerRollback>();
	
	Context mContext;
	/**
	 * Set only by the two-argument constructor; it stays null otherwise, and deletions then skip
	 * the callback.
	 */
	private VelvariaCommonCallBack velvariaCommonListener;
	public RollbackCustomerAdapter(Context context ) {
		mContext =context;
	}
	
	public RollbackCustomerAdapter(Context context ,VelvariaCommonCallBack velvariaCommonListener) {
		mContext =context;
		this.velvariaCommonListener = velvariaCommonListener;
	}
	
	public RollbackCustomerAdapter(Context context ,boolean isHomePageRecomment) {
		mContext =context;
	}
	
	/**
	 * Keeps the caller's list and does not refresh the view, so the caller must call
	 * notifyDataSetChanged; later deletions remove rows from this same list object.
	 */
	public void updateList(List<InvitationCustomerRollback> customerRollbacksTemp){
		customerRollbacks =customerRollbacksTemp;
	}
	@Override
	public int getCount() {
		return customerRollbacks.size();
	}

	@Override
	public Object getItem(int position) {
		return customerRollbacks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parentView) {
		final  InvitationCustomerRollback  data =customerRollbacks.get(position);
		CustomerRollbackHolder holder ;
		if(contentView ==null){
			holder =new CustomerRollbackHolder();
			contentView = Utils.LoadXmlView(mContext, R.layout.invitation_rollback_cutomer_item);
			ViewUtils.inject(holder, contentView);
			contentView.setTag(holder);
		}else
		{
			holder = (CustomerRollbackHolder) contentView.getTag();
		}
		// The count area shows only when getAttend() is exactly "0"; any other value, including
		// null, hides it.
		holder.customerRollbackCountLayout.setVisibility("0".equals(data.getAttend())?View.VISIBLE: View.GONE);
		holder.customerName.setText(data.getName());
		String updateDate = data.getCreateDate();
		// The time text is set only for a non-empty date, which DateUtils turns into friendly
		// text.
		if (ValidateUtil.isNotEmptyString(updateDate)) {
			holder.customerTime.setText(DateUtils.toFriendlyDate(updateDate));
		}
		holder.customerRollbackContent.setText(data.getDesc());
		// Appending "" hands setText a string; if getNumbers returns an int, setText(int) would
		// treat it as a string resource id.
		holder.customerRollbackCount.setText(data.getNumbers()+"");
		// The id, not the position, is captured, so the delete still finds its row if the list
		// shifts before the user confirms.
		final String id =data .getId();
		holder.customerDeleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String,Object> tempParams =new HashMap<String, Object>();
				tempParams.put("middleContent", "你确定要删除该反馈信息吗？");
				CommonUtils.dialog(new VelvariaCommonCallBack() {
					@Override
					public void callBack(Map<String, Object> params) {
						// The dialog reports the choice under operationResultKey; only "yes"
						// deletes, and any other answer leaves the row.
						String  operationResult =params.get("operationResultKey").toString();
						if("yes".equals(operationResult))
						{
							deleteCustomerRollback(id);
						}
					}
				}, tempParams, mContext);
			}
		});
		return contentView;
	}
	class CustomerRollbackHolder{
		@ViewInject(R.id.rollback_customer_name)
		public TextView customerName;
		@ViewInject(R.id.rollback_customer_time)
		public TextView customerTime;
		@ViewInject(R.id.rollback_customer_delete)
		public TextView customerDeleteImage;
		@ViewInject(R.id.customer_rollback_content)
		public TextView customerRollbackContent;
		@ViewInject(R.id.customer_rollback_count_layout)
		public LinearLayout customerRollbackCountLayout;
		@ViewInject(R.id.customer_rollback_count)
		public TextView customerRollbackCount;
	}
	
	
	/**
	 * 删除
	 * @param rollbackId
	 */
	private void deleteCustomerRollback(final String rollbackId){
		// A main-looper Handler makes the prompt, the list change and the refresh run on the UI
		// thread.
		VelvariaCommonTask ItemsTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
				// A result of -1 shows a no-data prompt, 0 is the only result that can remove the
				// row, and any other value is ignored.
				switch (data.isDataExist()) {
				case -1:
					Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),1);
					break;
				case 0:
					// Removal needs both a non-empty getError() and a flag of "true"; otherwise
					// the row stays and no prompt appears.
					if(!Utils.isEmpty(data.getError())){
						String  flag =  data.getFlag();
						if("true".equals(flag)){
							// Removal looks up the row by id, since the list may have changed
							// after bind time.
							int index = -1;
							for (int i = 0; i < customerRollbacks.size(); i++) {
								if (rollbackId != null && rollbackId.equals(customerRollbacks.get(i).getId())) {
									index = i;
									break;
								}
							}
							// If the id is no longer present, nothing is removed, and neither the
							// callback nor a refresh happens.
							if( index >= 0)
							{
								customerRollbacks.remove(index);
								if(velvariaCommonListener!=null)
								{
									// The callback gets null params, so it learns only that a row
									// was removed, not which one.
									velvariaCommonListener.callBack(null);
								}
								notifyDataSetChanged();
							}
						}
					}
					break;
				default:
					break;
				}//switch 结束	
			}
			
		},1);
		try {
			// Sends only the id. If sending fails, the row stays and a failure prompt
			// appears.
			ItemsTask.sendRequest("invitation-delete_yuyue.html", 1, new String[]{"id"}, new Object[]{rollbackId},null);
		} catch (Exception e) {
			e.printStackTrace();
			Tools.showPrompt("删除失败", 1);
		}
	}
}
