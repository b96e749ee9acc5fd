/*
 * Shows a grid of invitation templates loaded from the server when the screen is created, and lets
 * the user download, preview, share or start editing each one. Downloading a template stores its
 * items in a local cache keyed by template id. A cell tap first checks whether the template must
 * be shared; if not, it checks that cache, then loads the user's wedding info once and opens
 * either the editor or the wedding-info form. Every callback writes curreninvitationTemplateId
 * before calling the method that reads it. A broadcast receiver, registered on an action equal to
 * activityId, lets child screens given that id close this screen.
 */
package com.velvaria.ui.editorinvitations.activity;
import com.velvaria.utils.Tools;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.adapter.InvitationTempListAdapter;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.entity.invitition.InvitationTemplateItem;
import com.velvaria.entity.invitition.InvitationUserInfo;
import com.velvaria.ui.editorinvitations.listener.InvitationTempListener;
import com.velvaria.ui.editorinvitations.task.GetInvitationTempsTask;
import com.velvaria.ui.editorinvitations.task.GetInvitationUserInfoTask;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.SystemCommonUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板列表
 * @ClassName: TempListActivity
 */
@ContentView(R.layout.invitation_temp_list_view)
public class TempListActivity extends BaseActivity {

	/**
	 * Timestamp-based id used as the broadcast action for this screen's receiver and passed to
	 * child screens as "parentActivityId".
	 */
	private String activityId = "";

	@ViewInject(R.id.invitation_template_grid)
	GridView invitationTemplateGrid;
	
	/**
	 * Indexed by grid position in the click and download handlers. It is replaced as a whole when
	 * the list loads, so it must stay the same list the adapter shows.
	 */
	private List<InvitationTemplate> invitationTemplates = new ArrayList<InvitationTemplate>();

	private InvitationTempListAdapter invitationTempListAdapter;
	/**
	 * Template id as a string, also used as the cache key and the shared-flag key.
	 */
	private String curreninvitationTemplateId;
	@ViewInject(R.id.invitation_template_grid_layout)
	private LinearLayout invitationTemplateGridLayout;
	@ViewInject(R.id.without_temp_layout)
	private LinearLayout withoutTempLayout;
	private InvitationUserInfo invitationUserInfo;
	
	private UpMessageReceiver mUpMessageReceiver;
	
	/**
	 * Becomes true after the first accepted user-info response. From then on, dealWithUserInfo
	 * uses the cached invitationUserInfo instead of requesting it again.
	 */
	private boolean isUserDownloaded=false;
	
	/**
	 * Both maps are keyed by grid position as a string. hander reads the bar and the runnable back
	 * through msg.arg2.
	 */
	private Map<String, ProgressBar> progressBarMap = new HashMap<String, ProgressBar>();
	private Map<String, Runnable> runnableBarMap = new HashMap<String, Runnable>();

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		
		// Must be set before the receiver is registered below and before any child screen is
		// launched with it.
		activityId = CommonUtils.getTimeStampFileName("");
		getInvitationTempList();
		invitationTempListAdapter = new InvitationTempListAdapter(this);
		// 实现 InvitationTempListAdapter 定义的回调接口
		invitationTempListAdapter.setVelvariaListener(new InvitationTempListener() {
			
			@Override
			public void download(int position, long configId, ImageView downloadImage, ProgressBar progressImage, TextView useView) {
				curreninvitationTemplateId=configId+"";
				// Stored so hander can find this cell's bar when calculateProgress sends messages
				// for the same position.
				progressBarMap.put(position+"", progressImage);
				downloadTemplate(position,configId,downloadImage, progressImage);
			}
			
			 @Override
             public void createInst(long configId) {
                 curreninvitationTemplateId=configId+"";
                 // A non-null cache entry means downloadTemplate has stored this template's items.
                 if (FileManagement.getInvitationTemplateCache(curreninvitationTemplateId+"")!=null) {
                     dealWithUserInfo();
                 }else{
                     Tools.showPrompt("请先下载模板!", 1);
                 }
             }
			
			@Override
			public void previewInst(String configId) {
				// The value passed to previewInst is used as the preview page's "url".
				curreninvitationTemplateId = configId;
				previewTemplateInst(configId);
				
            }
			
			@Override
			public void shareInst(String tempId, String title, String sContent,
					String previewLink, String previewImgPath, View view) {

				curreninvitationTemplateId = tempId ;
				shareTemplateInst(tempId, title, sContent, previewLink, previewImgPath, view);
			}

		});
		// The adapter starts with the empty initial list. The load handler in
		// getInvitationTempList passes it the fetched list.
		invitationTempListAdapter.updateList(invitationTemplates);
		invitationTemplateGrid.setAdapter(invitationTempListAdapter);
		invitationTemplateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InvitationTemplate currentTemp = invitationTemplates.get(position);
				curreninvitationTemplateId = currentTemp.getId() + "";
				// The share dialog is shown when the template is flagged for sharing and its
				// stored shared flag is not "true". Example: isShare() is true and nothing is
				// stored yet, so the dialog opens. After a completed share stores "true", the next
				// tap reaches the cache check. A null view is passed, so nothing is hidden from
				// here.
				if (currentTemp.isShare() && !"true".equals(FileManagement.getInvitationTemplateShared(curreninvitationTemplateId))){
				    shareTemplateInst(curreninvitationTemplateId, currentTemp.getTemplateName() + " - 超好看电子请帖推荐", "奔！走！相！告！超好用的备婚APP：乐喜婚礼。好多精美电子请帖，专业婚礼习俗，海量商家任你选，一站式轻松搞定婚礼。准备见家长的人都需要", currentTemp.getPreviewLink(), currentTemp.getPreviewImg(), null);
				    invitationTempListAdapter.notifyDataSetChanged();
				} else {
				    if (FileManagement.getInvitationTemplateCache(curreninvitationTemplateId)!=null) {
                        dealWithUserInfo();
                    }else{
                        Tools.showPrompt("请先下载模板!", 1);
                    }
				}
			}
		});
		// Any broadcast whose action equals activityId finishes this screen.
		mUpMessageReceiver = new UpMessageReceiver();  
	      //实例化过滤器并设置要过滤的广播  
	      IntentFilter  intentFilter = new IntentFilter(activityId);  
	      //注册广播  
	      this.registerReceiver(mUpMessageReceiver, intentFilter);  
	}
	
	protected void shareTemplateInst(String tempId, String title, String sContent,
		String previewLink, String previewImgPath, View view) {
		dialog(tempId, title, sContent, previewLink, previewImgPath, view);
	}

	/**
	 * Three cases. If the info is loaded and both names are non-empty, it goes straight to the
	 * editor. If the info is loaded but null or missing a name, it opens the wedding-info form
	 * with instId "0". If the info is not loaded yet, it fetches it, and the response handler
	 * calls back here. Until a response is accepted, each tap sends a new request.
	 */
	public void dealWithUserInfo() {
		if (isUserDownloaded&&invitationUserInfo!=null&&ValidateUtil.isNotEmptyString(invitationUserInfo.getXnName())&&ValidateUtil.isNotEmptyString(invitationUserInfo.getXlName())) {
			createTemplateInst(curreninvitationTemplateId);
		}else if(isUserDownloaded&&(invitationUserInfo==null||ValidateUtil.isEmptyString(invitationUserInfo.getXnName())||ValidateUtil.isEmptyString(invitationUserInfo.getXlName()))){
			Intent intent = new Intent(this, EditWeddingInfoActivity.class);
			intent.putExtra("type", "create");
			intent.putExtra("templateId", curreninvitationTemplateId);
			intent.putExtra("parentActivityId", activityId);
			intent.putExtra("instId","0");
			startActivity(intent);
		}else if(!isUserDownloaded){
			getInvitationUserInfo();
		}
		
	}

	// 获取用户信息
	private void getInvitationUserInfo() {
		// The handler runs on the main looper. Case -1 shows the no-data prompt. Case 0 stores the
		// info only when getError() returns a non-empty value.
		GetInvitationUserInfoTask ItemsTask = new GetInvitationUserInfoTask(
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						GetInvitationUserInfoTask data = (GetInvitationUserInfoTask) msg.obj;
						switch (data.isDataExist()) {
						case -1:
							Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
							break;
						case 0:
							if (!Utils.isEmpty(data.getError())) {
								isUserDownloaded = true;
								invitationUserInfo = data.getInvitationUserInfo();
								FileManagement.setInvitationUserInfo(invitationUserInfo);
								// This call cannot loop, because isUserDownloaded is now true and
								// the fetch branch is skipped.
								dealWithUserInfo();
							}
							break;
						default:
							break;
						}
					};
				}, 1);
		try {
			ItemsTask.sendRequest("invitation-inst_user_info.html",1, new String[] { "uid" },new Object[] { CommonUtils.getUserId() }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void previewTemplateInst(String url) {
		Bundle intent = new Bundle();
		intent.putString("url", url);
		intent.putString("pageTitle", "模板预览");
		openActivity(InvitationPreviewActivity.class, intent);
	}

	protected void createTemplateInst(String configId) {
		// Clears the shared static photo selection so the editor does not start with photos picked
		// for an earlier template.
		SelectedPhotos.selected.clear();	
		Intent intent = new Intent(this, InvitationItemViewEditActivity.class);
		intent.putExtra("type", "create");
		intent.putExtra("templateId",configId);
		intent.putExtra("templateItemType", "0");
		intent.putExtra("parentActivityId", activityId);
		startActivity(intent);
	}

	// 在本地下载模板
	private void downloadTemplate(final int position,final long templateId,final ImageView downloadImage,final ProgressBar progressImage) {
		// Swaps the download icon for the progress bar. onFailure swaps them back.
		downloadImage.setVisibility(View.GONE);
		progressImage.setVisibility(View.VISIBLE);//显示进度
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("template_id",templateId + "");
		client.post("http://api.invite-app.example/api3/invitation-template_item.html",
				params, new AsyncHttpResponseHandler() {
				
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						try {
							JSONObject json = new JSONObject(content);
							List<InvitationTemplateItem> invitationTemplateItems = new ArrayList<InvitationTemplateItem>();
							String invitationTemplateItemsStr = JsonHelper.getOrgJsonDataService().getStringValue(json, "template_item");
							// An empty value or "[]" leaves the list empty, so the check below
							// skips caching and the progress animation.
							if (Utils.isEmpty(invitationTemplateItemsStr)||invitationTemplateItemsStr.equals("[]")) {
							}else {
								InvitationTemplateItem.parse(invitationTemplateItemsStr, invitationTemplateItems);
							}
							
							if (ValidateUtil.isNotEmptyCollection(invitationTemplateItems)) {
								// Attaches the items to the template at this position, then caches
								// the whole template under its id. createInst and the cell click
								// check that cache.
								invitationTemplates.get(position).setItems(invitationTemplateItems);
							    FileManagement.setInvitationTemplateCache(templateId + "", invitationTemplates.get(position));
							    // After the real transfer ends, a separate timed 0–100 animation
							    // runs on the same bar.
							    calculateProgress(position,progressImage);
							}
						} catch (JSONException e) {
							Tools.showPrompt("上传失败！", 1);
							e.printStackTrace();
						}
					}

				@Override
				public void onFailure(Throwable error, String content) {
					// Closes the shared loading dialog in case one is open.
					ProgressDialogUtil.getInstance().stopLoad();
					downloadImage.setVisibility(View.VISIBLE);
					progressImage.setVisibility(View.GONE);
					Tools.showPrompt("上传失败", 1);
					super.onFailure(error, content);
				}
				
				 @Override
			        public void onProgress(long totalSize, long currentSize, long speed) {
			            super.onProgress(totalSize, currentSize, speed);
			            // Byte counts are cast to int to drive the bar during the transfer.
			            // calculateProgress later resets the max to 100.
			            progressImage.setMax((int)totalSize);
			            progressImage.setProgress((int)currentSize);
			        }
			});
	}
	
	/**
	 * The runnable adds 10 to its counter on each run and sends a message with arg1 = counter and
	 * arg2 = position. hander sets the bar and reposts the runnable 100 ms later while arg1 < 100.
	 * Example: the values 10, 20 … 100 take ten runs, about one second. At 100 the bar is hidden
	 * and the counter resets.
	 */
	private void calculateProgress(final int position,final ProgressBar progressImage) {
		Runnable updateProgress = new Runnable()
		{
			int i = 0;
			@Override
			public void run() {
				i = i+10;
				Message msg = hander.obtainMessage();
				msg.arg1 = i;
				msg.arg2 = position;
				hander.sendMessage(msg);
				// Equality with 100 is reached because the counter starts at 0 and always steps by
				// 10.
				if (i == 100) {
					i = 0;
					progressImage.setVisibility(View.GONE);
					hander.removeCallbacks(this);
				}
			}
		};
		// Registered under the position so hander can repost this exact runnable.
		runnableBarMap.put(position+"", updateProgress);
		progressImage.setMax(100);
		hander.post(updateProgress);
	}

    @Override
    public void releaseMemory() {

    }

	@Override
	public int getCommonViewPageId() {
		return R.id.common_view_page_layout;
	}
	
	@OnClick({ R.id.backBtn,R.id.cutomer_rollback})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.cutomer_rollback:
			finish();
			break;	
		default:
			break;
		}
	}
	
	/**
	 * Shows the loading dialog, then requests the template list for the current user. Case -1
	 * closes the dialog and shows the no-data prompt. In case 0, a non-empty list shows the grid
	 * and hides the empty-state layout; an empty list does the reverse.
	 */
	public void getInvitationTempList() {
		 ProgressDialogUtil.getInstance().startLoad(this, ContextHelper.getStringResource(R.string.tips_loadind)); 
		 GetInvitationTempsTask ItemsTask = new GetInvitationTempsTask(new Handler(Looper.getMainLooper()) {
                   public void handleMessage(Message msg) {
                       super.handleMessage(msg);
                       GetInvitationTempsTask data = (GetInvitationTempsTask) msg.obj;
                       switch (data.isDataExist()) {
                       case -1:
                           ProgressDialogUtil.getInstance().stopLoad();
                           Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                           break;
                       case 0:
                           // The loading dialog is closed in this branch and on no data.
                           if (!Utils.isEmpty(data.getError())) {
                               // The field is replaced here, so later clicks and downloads index
                               // into this new list.
                               invitationTemplates=data.getInvitationTemplates();
                               if (ValidateUtil.isNotEmptyCollection(invitationTemplates)) {
                                   invitationTempListAdapter.updateList(invitationTemplates);
                                   invitationTemplateGridLayout.setVisibility(View.VISIBLE);
                                   withoutTempLayout.setVisibility(View.GONE);
                               }else{
                                   invitationTemplateGridLayout.setVisibility(View.GONE);
                                   withoutTempLayout.setVisibility(View.VISIBLE);
                               }
                               ProgressDialogUtil.getInstance().stopLoad();
                           }
                       }
                   }
               }, 1);
           try {
               ItemsTask.sendRequest("invitation-template.html", 1, new String[] { "uid"},new Object[] { CommonUtils.getUserId()}, null);
           } catch (Exception e) {
               e.printStackTrace();
           }
  }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消注册广播  
        if(GaudetenetApplication.getInstance()!=null){
        	 this.unregisterReceiver(mUpMessageReceiver);  
        }
        }
    private class UpMessageReceiver extends BroadcastReceiver {  
    	    
    	   @Override  
    	   public void onReceive(Context context, Intent intent) { 
    		   // Only an action equal to this screen's activityId finishes it.
    		   if(intent.getAction().equals(activityId)){  
    	           TempListActivity.this.finish();  
    	       }
    	     }       
    	  }
    
    /**
     * Builds a share dialog. Confirming it builds a share state from the title, content and
     * preview image and shares previewLink. When the callback reports "oper_key" as "complete",
     * the template is marked shared and the given view, if any, is hidden.
     */
    private void dialog(final String tempId, final String title, final String content, final String previewLink, final String previewImgUrl, final View view) {  
        	 final Dialog dialog = new Dialog(this, R.style.NobackDialog);  
        	 dialog.setContentView(R.layout.share_invitation_temp_dialog);
        	 LinearLayout exitLinear = (LinearLayout)dialog.findViewById(R.id.search_schedule_linear);
        	 ImageView search_schedule_dismiss =(ImageView)dialog.findViewById(R.id.search_schedule_dismiss);
        	 search_schedule_dismiss.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
        	 exitLinear.setVisibility(View.VISIBLE);
        	 TextView search_schedule_yes = (TextView)dialog.findViewById(R.id.search_schedule_yes);
        	 search_schedule_yes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					ShareSDKState sds = new ShareSDKState();
	                String sharePic = previewImgUrl;
	                // The preview image value is a path, so it is prefixed with the file host to
	                // form a full image URL.
	                sharePic = "http://files.invite-app.example/"+sharePic;
	                sds.setImageurl(sharePic);
	                sds.setTitle(title);
	                sds.setContent(content);
	                CommonUtils.shareState(TempListActivity.this, previewLink, sds, new VelvariaCommonCallBack() {
	                	@Override
	                	public void callBack(Map<String, Object> params) {
	                        // Only a completed share stores the flag. A cancelled or failed share
	                        // leaves the template asking to be shared again.
	                        if (ValidateUtil.isNotEmptyMap(params)&&params.containsKey("oper_key")&&"complete".equals(params.get("oper_key"))) {
	                            FileManagement.setInvitationTemplateShared(tempId, "true");
	                            if (view!=null){
	                                view.setVisibility(View.GONE);  
	                            }
	                        }
	                	}
					});
				}
			});
        	 dialog.show();
        	 WindowManager.LayoutParams p = dialog.getWindow()  
                     .getAttributes(); // 获取对话框当前的参数值  
        	 // Width is 80% of the screen width, e.g. 1080 px gives 864 px.
        	 p.width = (int) (SystemCommonUtil.getScreenWidth(this) * 0.8); // 新宽度  
         
        	 dialog.getWindow().setAttributes(p);  
    
    	}
    
    /**
     * Drives the timed progress animation. It looks up the bar for position arg2, sets it to arg1,
     * and schedules the same position's runnable again after 100 ms until arg1 reaches 100.
     */
    Handler hander = new Handler()
    {
    	public void handleMessage(Message msg) 
    	{
    		super.handleMessage(msg);
    		ProgressBar progressBar=progressBarMap.get(msg.arg2+"");
    		progressBar.setProgress(msg.arg1);
    		// 进度到 100 后停止轮询
    		if (msg.arg1 < 100) {
    			hander.postDelayed(runnableBarMap.get(msg.arg2+""), 100);
    		}
    	}
	};
}
