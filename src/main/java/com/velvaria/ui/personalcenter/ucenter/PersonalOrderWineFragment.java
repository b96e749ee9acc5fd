/*
 * Lists the current user's wine orders and lets the user confirm receipt of one. eventDispose
 * starts a fetch of the orders, then builds the adapter over the static POWEntity list, whose row
 * callback calls confirmGoods with that row's order id. Both requests show a progress dialog, send
 * the user id, and answer on a main-looper handler that stops the dialog first. A confirmed
 * receipt calls update, which refetches the list so the row's new state appears.
 */
package com.velvaria.ui.personalcenter.ucenter;
import com.velvaria.utils.Tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.velvaria.R;
import com.velvaria.adapter.PersonalOrderWineFragmentAdapter;
import com.velvaria.entity.PersonalOrderWineEntity;
import com.velvaria.task.HttpPersonalOrderWineTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ProgressDialogUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class PersonalOrderWineFragment extends BaseFragment {

	@ViewInject( R.id.personal_order_wine_list )
	ListView personal_order_wine_list;
	
	PersonalOrderWineFragmentAdapter WLAdapter = null;
	/**
	 * Static and shared by all instances; the reply handler replaces it, so the row callback and
	 * the adapter read whatever list was stored last.
	 */
	public static ArrayList<PersonalOrderWineEntity> POWEntity = new ArrayList<PersonalOrderWineEntity>();
	HttpPersonalOrderWineTask data ;	
	@Override
	public View layout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.personal_order_wine_fragment, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void releaseMemory() {
		
	}
	@Override
    public void eventDispose() {
    	// The fetch is started before WLAdapter exists; the reply handler depends on it being
    	// assigned below by the time the main looper delivers the reply.
    	getOrderWineList();
    	// Only the position is used. It indexes POWEntity, which is the list the adapter shows.
    	WLAdapter = new PersonalOrderWineFragmentAdapter(getActivity(),new ForumTopicInterface.AdapterCallBack() {
			@Override
			public  void callBack(int position,int opertype,String RelaId,String uname) {
				confirmGoods(POWEntity.get(position).getOrder_id());
			}
	    });
    	WLAdapter.updateList(POWEntity);
    	personal_order_wine_list.setAdapter(WLAdapter);
    }
    public void getOrderWineList(){  
    	// This dialog stays up until the reply handler calls stopLoad, or the send fails.
    	ProgressDialogUtil.getInstance().startLoad(getActivity(),
    							"正在获取数据。。。");
        HttpPersonalOrderWineTask ItemsTask = new HttpPersonalOrderWineTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message val) {
                super.handleMessage(val);
                data = (HttpPersonalOrderWineTask)val.obj;
                ProgressDialogUtil.getInstance().stopLoad();
                switch (data.isDataExist()) {
				case -1:
					Tools.showPrompt("暂无数据", 1);
					break;
				case 0:
					POWEntity = data.getPOWEntity();
					// An empty or null result clears the rows on screen.
					if (POWEntity == null) {
						POWEntity = new ArrayList<PersonalOrderWineEntity>();
					}
					WLAdapter.updateList(POWEntity);
					WLAdapter.notifyDataSetChanged();
					break;

				default:
					Tools.showPrompt("网络异常", 1);
					break;
				}
            }
        },2);
        try {
			ItemsTask.sendRequest("market/product-myOrder.html", 2, new String[]{"uid"}, new Object []{CommonUtils.getUserId()}, null);
		} catch (HttpException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常", 1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常", 1);
		} catch (BaseException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常", 1);
		}
        
    }
    /**
     * Asks the server to mark order_id as received, sending uid, orderId and type 2. The dialog is
     * stopped on every reply and on every send failure.
     */
    public void confirmGoods(String order_id){  
    	ProgressDialogUtil.getInstance().startLoad(getActivity(),
					"正在获取数据。。。");
    	VelvariaCommonTask ItemsTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message val) {
                super.handleMessage(val);
                VelvariaCommonTask cData =(VelvariaCommonTask)val.obj;
                ProgressDialogUtil.getInstance().stopLoad();
                switch (cData.isDataExist()) {
                case -1:
                	Tools.showPrompt("暂无数据", 1);
                    break;
                case 0:
                	// Only the exact string "true" counts as success; any other value, including
                	// null, shows the failure prompt, and calling equals on the literal keeps a
                	// null from throwing.
                	if ("true".equals(cData.getKeyValue("result"))) {
                    	Tools.showPrompt("操作成功！", 1);
                    	// Refetches the order list, which opens its own progress dialog after this
                    	// one has been stopped.
                    	update();
					}else {
						Tools.showPrompt("操作失败！", 1);
					}
                    break;
                default:
                	Tools.showPrompt("网络异常", 1);
                    break;
                }
            }
        },2);
        try {
        	// Registers "result", the same key the handler reads back with getKeyValue, before the
        	// request is sent.
        	ItemsTask.addParamKey("result");
			ItemsTask.sendRequest("market/product-confirmReceiptOrder.html", 2, new String[]{"uid","orderId","type"}, 
					new Object []{CommonUtils.getUserId(),order_id,2}, null);
		} catch (HttpException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常", 1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常", 1);
		} catch (BaseException e) {
			e.printStackTrace();
			ProgressDialogUtil.getInstance().stopLoad();
			Tools.showPrompt("网络异常", 1);
		}
    }
    /**
     * Public entry to refetch; confirmGoods uses it after a successful receipt.
     */
    public void update(){
    	getOrderWineList();
    }
}
