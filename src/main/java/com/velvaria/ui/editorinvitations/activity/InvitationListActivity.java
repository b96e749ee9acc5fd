/*
 * Shows the user's electronic invitation instances, plus one example preview cell, in a grid
 * behind a leading "new invitation" cell, and switches to a blank hint layout when there is
 * nothing to show. Startup seeds user defaults once, loads instances with a loading dialog, and
 * starts a background thread that refreshes user info, template photo items and the template list
 * into UserManager. The server list is kept in instances, the latest example in example, and
 * mergeInstances combines them into displayedInsts, which the adapter renders. Every network
 * result comes back through a main-looper Handler or an HTTP callback that rebuilds the list,
 * writes the UserManager caches and switches layout visibility. Tapping a cell opens the editor,
 * fetching the template items first when they are missing, while deletes go through a confirm
 * dialog and then either a server request or a local removal of the example.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.chatmgr.util.FileUtil;
import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.entity.invitition.InvitationInstExample;
import com.velvaria.entity.invitition.InvitationItem;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.entity.invitition.InvitationTemplateItem;
import com.velvaria.entity.invitition.InvitationUserInfo;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.adapter.InvitationListNewAdapter;
import com.velvaria.ui.editorinvitations.config.EditorPaths;
import com.velvaria.ui.editorinvitations.listener.InvitationListener;
import com.velvaria.ui.editorinvitations.request.InstListRequest;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.editorinvitations.request.TemplateListRequest;
import com.velvaria.ui.editorinvitations.request.UserInfoRequest;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.CommonHeaderUtils;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.AppConfig;
import app.util.ResourceUtils;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.JsonFieldReader;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子请帖-tab入口界面：将请帖实例和示例显示到一个Grid里面，没有可显示的请帖时显示空白提示界面。<br>
 * 支持从服务器刷新数据和删除请帖。
 */
@ContentView(R.layout.invitation_list_view_new)
public class InvitationListActivity extends BaseActivity
{
	/**
	 * Container of the grid, shown whenever the merged list is non-empty.
	 */
	@ViewInject(R.id.invitations_grid_layout)
	LinearLayout invitationsGridLayout;
	/**
	 * Blank hint layout, shown in place of the grid container when the merged list is empty.
	 */
	@ViewInject(R.id.without_temp_inst)
	LinearLayout withoutTempInstLayout;
	@ViewInject(R.id.invitations_grid)
	GridView invitationsGrid;
	/**
	 * Real instances exactly as the last successful load returned them; deletes edit this list and
	 * it is written to the "invitationInstNewCache" cache.
	 */
	private List<InvitationInst> instances = new ArrayList<InvitationInst>();
	/**
	 * Example from the last load that carried one; a load without an example keeps the previous
	 * value, and deleting the preview cell sets it to null.
	 */
	private InvitationInstExample example;
	// 用于显示在界面上的电子请柬实例列表，例如最后列表中要显示最后的一个预览Cell
	private List<InvitationInst> displayedInsts = new ArrayList<InvitationInst>();
	/**
	 * Built in initListView over displayedInsts and refreshed through updateList after each merge.
	 */
	private InvitationListNewAdapter invitationAdapter;
	/**
	 * Id given to the synthetic preview instance built from the example; deleteInvitation checks
	 * for it to skip the server request.
	 */
	private static final String PREVIEW_INST_ID="999999999";
	
	/**
	 * Runs the three loaders in order; each only sends a request, and its result is handled later
	 * on the main looper, so these results can arrive in any order relative to each other and to
	 * loadInstances.
	 */
	Thread loadThread = new Thread(){
		public void run()
		{
			try {
				// An exception thrown by one loader skips the loaders after it, because all three
				// share this single try block.
				loadUserInfo();
				loadTemplatePhotoItems();
				loadTemplates();
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// The empty init flag marks a first run, so UserManager defaults are seeded once and the
		// flag set to "1" stops it happening again.
		if(StringUtil.isEmpty(UserManager.getInitFlag())){
			UserManager.initDefaults();
			UserManager.setInitFlag("1");
		}
		CommonHeaderUtils shareHelper = new CommonHeaderUtils(InvitationListActivity.this,
				this,true, "电子请帖",false);
		// The adapter and its listeners must exist before refresh, because the instance handler
		// calls invitationAdapter.updateList.
		initListView();
		// The first load shows the loading dialog; onResume skips this run because initialLoad is
		// still true.
		refresh(true, false);
		// The Thread object is passed as a Runnable, so its run method executes on the newly
		// started thread.
		new Thread(loadThread).start();
	}

	/**
	 * True until the first pause or stop, so the resume that directly follows creation does not
	 * load the list a second time.
	 */
	private boolean initialLoad = true;

	@Override
	public void releaseMemory() {

	}

	protected void onPause() {
		super.onPause();
		// If initialLoad is true the condition holds and it becomes false; if it is already false
		// nothing changes, so after the first pause it stays false.
		if (initialLoad || UserManager.getState() == 0) {
			initialLoad = false;
		}
	}

	protected void onStop() {
		super.onStop();
		if (initialLoad || UserManager.getState() == 0) {
			initialLoad = false;
		}
	}

	protected void onResume() {
		super.onResume();
		// Every resume after the first pause reloads the list without a dialog, which picks up
		// edits or new invitations made in the screens opened from here.
		if (!initialLoad) {
			refresh(false, true);
		}
	}


	/**
	 * 打开电子请帖项编辑界面
	 * 
	 * @param invitationInst
	 */
	private void openInvitationItems(InvitationInst invitationInst) {
		// The id is turned into a string by concatenation, and the preview link and template id go
		// along so InvitationItemsActivity can show and edit that instance.
		Bundle bundle = new Bundle();
		bundle.putString("instId",
				"" + invitationInst.getId());
		bundle.putString("previewLink",invitationInst.getPreviewLink());
		bundle.putString("templateId",
				invitationInst.getTemplateId());
		openActivity(InvitationItemsActivity.class, bundle);
	}

	private void initListView() {
		// The adapter is handed the current displayedInsts list; loadInstances later replaces that
		// field with a new list and passes it through updateList.
		invitationAdapter = new InvitationListNewAdapter(this, displayedInsts);
		invitationsGrid.setVisibility(View.GONE);


		// 点击列表
		invitationsGrid.setAdapter(invitationAdapter);
		invitationsGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the "new invitation" cell, so grid positions are one ahead of
				// displayedInsts; for example, position 3 reads displayedInsts.get(2).
				if (position == 0) {// 新建电子请帖Item
					openActivity(TempListNewActivity.class);
				} else {// 打开请帖项界面，注意减去第一个新建Item
					InvitationInst selectedInst = displayedInsts
							.get(position - 1);
					if (!selectedInst.isPreviewInst()) {
						// The editor opens directly only when a template with a non-empty items
						// list is cached for this template id; otherwise the items are downloaded
						// first.
						if (StringUtil.isNotEmpty(UserManager
								.getTemplate(selectedInst.getTemplateId()))
								&& StringUtil.isNotEmpty(UserManager.getTemplate(
										selectedInst.getTemplateId())
										.getItems())) {
							openInvitationItems(selectedInst);
						} else {
							// 下载后打开
							downloadTemplate(selectedInst);
						}
					} else {
						// 打开系统预览界面
						Bundle bundle = new Bundle();
						// The example cell opens a read-only preview of its template instead of
						// the editor.
						bundle.putString("url",selectedInst.getPreviewLink());
						bundle.putString("pageTitle","示例预览");
						bundle.putString("pageType","template_priview");
						bundle.putString("templateId", selectedInst.getTemplateId());
						openActivity(InvitationPreviewActivity.class, bundle);
					}

				}
			}
		});
		
		invitationAdapter.setInvitationListener(new InvitationListener()
		{

			@Override
			public void deleteInst(final String invitationId)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("middleContent", "你确定要删除请帖吗？");
				UserUtil.showConfirmDialog(new ShareCallback() {
					@Override
					public void callBack(Map<String, Object> info) {
						// The dialog reports its choice under "operationResultKey", and only "yes"
						// goes on to delete.
						if ("yes".equals(info.get("operationResultKey").toString()))
						{
							deleteInvitation(invitationId);
						}
					}
				}, map, InvitationListActivity.this);
			}
		});
	}

	private void downloadTemplate(final InvitationInst selectedInst) {
		// The loading dialog is dismissed on failure, on JSON errors and on success before the
		// editor opens.
		LoadingDialogManager.getInstance().showLoading(this, "模板下载中...");
		final String templateId = selectedInst.getTemplateId();
		// A new template object holds only the downloaded items, and it replaces whatever was
		// cached under this template id.
		final InvitationTemplate invitationTemplate = new InvitationTemplate();
		AsyncHttpClient downLoadHttpClient = new AsyncHttpClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("template_id", templateId);
		downLoadHttpClient.post(
				AppConfig.BASE_URL + "invitation-template_item.html",
				requestParams, new AsyncHttpResponseHandler() {
					@Override
					public void onProgress(long bytesWritten, long totalSize,
							long downloadSpeed) {
						super.onProgress(bytesWritten, totalSize, downloadSpeed);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						LoadingDialogManager.getInstance().dismissLoading();
						ToastUtil.show("下载失败", Toast.LENGTH_LONG);
						super.onFailure(error, content);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							JSONObject resultObject = new JSONObject(
									responseString);

							ArrayList<InvitationTemplateItem> items = new ArrayList<InvitationTemplateItem>();
							String templateItemsJson = JsonFieldReader.getInstance().getString(resultObject,
											"template_item");
							// An empty field or a literal "[]" leaves items empty, so nothing is
							// parsed.
							if (!Utils.isEmpty(templateItemsJson)
									&& !templateItemsJson.equals("[]")) {
								InvitationTemplateItem.parse(templateItemsJson, items);
							}
							LoadingDialogManager.getInstance().dismissLoading();
							// The template is cached only when items arrived, yet the editor opens
							// in either case, so an empty reply opens it with no cached template
							// items.
							if(StringUtil.isNotEmpty(items)){
								invitationTemplate.setItems(items);
								UserManager.saveTemplate(templateId,invitationTemplate);
							}
							
							openInvitationItems(selectedInst);
						} catch (JSONException e) {
							LoadingDialogManager.getInstance().dismissLoading();
							ToastUtil.show("下载失败！",Toast.LENGTH_LONG);
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * 刷新电子请帖实例列表
	 */
	private void loadInstances(){
		//从服务端刷新最新的数据。
		InstListRequest instListRequest = new InstListRequest(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				InstListRequest instListResult = (InstListRequest) msg.obj;
				// isDataExist returns 0 for data, -1 for no data, and any other value is treated
				// as a network error.
				switch (instListResult.isDataExist()) {
				case 0:
					LoadingDialogManager.getInstance().dismissLoading();
					// An empty response leaves instances, example and the grid as they were,
					// closing only the dialog.
					if (!Utils.isEmpty(instListResult
							.getResponse())) {
						instances.clear();
						if(StringUtil.isNotEmpty(instListResult.getInsts())){
							instances.addAll(instListResult.getInsts());
						}
						// The example is replaced only when the reply holds one, so a reply
						// without an example keeps the one from an earlier load.
						if(StringUtil.isNotEmpty(instListResult.getExample())){
							example= null;
							example = instListResult.getExample();
						}
						// A new list is assigned to the field, so the click listener and later
						// merges use it and the adapter receives it through updateList.
						displayedInsts=new ArrayList<InvitationInst>();
						displayedInsts.clear();
						displayedInsts.addAll(mergeInstances(instances,example));
						// The merged list is non-empty if there is at least one instance or an
						// example, because mergeInstances adds the example as its own cell.
						if(StringUtil.isNotEmpty(displayedInsts)){
							invitationsGridLayout.setVisibility(View.VISIBLE);
							withoutTempInstLayout.setVisibility(View.GONE);
							if(StringUtil.isNotEmpty(instances)){
								// Instances and example are cached only when present, so an empty
								// reply does not overwrite the cached instance list.
								UserManager.saveCache("invitationInstNewCache","",instances);
							}
							if(example!=null){
								UserManager.saveCache("invitationExampleCache","",example);
							}
							invitationsGrid.setVisibility(View.VISIBLE);
							invitationAdapter.updateList(displayedInsts);
							LoadingDialogManager.getInstance().dismissLoading();
						}else{
							LoadingDialogManager.getInstance().dismissLoading();
							invitationsGridLayout.setVisibility(View.GONE);
							withoutTempInstLayout.setVisibility(View.VISIBLE);
						}
					}
					break;
				case -1:
					LoadingDialogManager.getInstance().dismissLoading();
					ToastUtil.show(ResourceUtils.getString(
							GaudetenetApplication.c(),
							R.string.tips_no_data),
							Toast.LENGTH_LONG);
					break;
				default:
					ToastUtil.show(ResourceUtils.getString(
							GaudetenetApplication.c(),
							R.string.net_error),
							Toast.LENGTH_LONG);
					LoadingDialogManager.getInstance().dismissLoading();
					break;
				}

			}

		}, 1);
		try {
			// The instance list is requested for the current uid; exceptions from sending are
			// printed and the list stays as it was.
			instListRequest.sendRequest("invitation-inst.html", 1, 
					new String[] {"uid"},
					new Object[] {UserUtil.getUid()}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	/**
     * 获取用户自定义信息列表
     */
    private void loadUserInfo() {
    	UserInfoRequest userInfoRequest = new UserInfoRequest(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        UserInfoRequest userInfoRequest = (UserInfoRequest) msg.obj;
                        switch (userInfoRequest.isDataExist()) {
                            case 0:
                                // User info is saved only when the reply contains it; a no-data
                                // reply shows a toast and other results are ignored silently.
                                if (!Utils.isEmpty(userInfoRequest.getResponse())) {
                                	InvitationUserInfo invitationUserInfo = userInfoRequest.getUserInfo();
                                	if(invitationUserInfo!=null){
                                		UserManager.saveUserInfo(invitationUserInfo);
                                	}
                                    
                                }
                                break;
                            case -1:
                                ToastUtil.show(ResourceUtils.getString(
                                        GaudetenetApplication.c(),
                                        R.string.tips_no_data),
                                        Toast.LENGTH_LONG);
                                break;
                            default:
                                break;
                        }

                    }

                }, 1);
        try {
			userInfoRequest.sendRequest("invitation-inst_user_info.html", 1,
					new String[] {"uid"}, new Object[] {
							UserUtil.getUid()}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * 更新本地的模板项列表
     */
	private void loadTemplatePhotoItems() {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		// Posts without parameters; the parsed items are saved even when the list is empty,
		// replacing the stored photo items.
		httpClient.post(AppConfig.BASE_URL
				+ "invitation-get_template_photo_items.html", null,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						ToastUtil.show("网络请求失败", Toast.LENGTH_LONG);
						super.onFailure(error, content);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							// An empty response body skips parsing and leaves the stored photo
							// items untouched.
							if (StringUtil.isNotEmpty(responseString)) {
								JSONObject resultObject = new JSONObject(
										responseString);
								ArrayList<InvitationTemplateItem> items = new ArrayList<InvitationTemplateItem>();
								String templateItems = JsonFieldReader.getInstance().getString(resultObject, "template_item");
								if (!Utils.isEmpty(templateItems)
										&& !templateItems.equals("[]")) {
									InvitationTemplateItem
											.parse(templateItems, items);
								}
								UserManager.saveTemplatePhotoItems(items);
							}
						} catch (JSONException e) {
							ToastUtil.show("网络请求失败！", Toast.LENGTH_LONG);
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 合并电子请帖实例和示例，保证组装成一个新的List显示到界面上
	 */
	protected List<InvitationInst> mergeInstances(List<InvitationInst> instances,InvitationInstExample example) {
		// A new list is built on every call, so callers receive it and copy it into displayedInsts
		// instead of sharing it.
		List<InvitationInst> displayedInsts = new ArrayList<InvitationInst>();
	    if (StringUtil.isNotEmpty(instances)){
	        if(StringUtil.isNotEmpty(instances)){
	            displayedInsts.clear();
	        }
	        displayedInsts.addAll(instances);
	    }
		// 使用一种模板Inst来封装Exmaple预览ImagePath
		if (StringUtil.isNotEmpty(example)) {
			InvitationInst previewInst = new InvitationInst();
			previewInst.setTemplateId(example.getTemplateId());
			previewInst.setPreviewLink(example.getPreviewLink());
			previewInst.setPreviewInst(true);
			previewInst.setId(PREVIEW_INST_ID);
			List<InvitationItem> invitationItems = new ArrayList<InvitationItem>();
			InvitationItem invitationItem = new InvitationItem();
			invitationItem.setImagePath(example.getImagePath());
			invitationItems.add(invitationItem);
			previewInst.setInvitationItems(invitationItems);
			displayedInsts.add(previewInst);
		}
		return displayedInsts;
	}

    /**
     * 刷新模板缓存
     */
    public void loadTemplates() {
		TemplateListRequest templateListRequest = new TemplateListRequest(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						TemplateListRequest templateListRequest = (TemplateListRequest) msg.obj;
						switch (templateListRequest.isDataExist()) {
						case 0:
							if (!Utils.isEmpty(templateListRequest
									.getResponse())) {
								// Each template from the server is saved, but items already cached
								// for that id are copied onto it first, so refreshing the template
								// list does not drop items fetched by downloadTemplate.
								for (InvitationTemplate invitationTemplate : templateListRequest
										.getTemplates()) {
									// 1.判断UserManager里面是否有相同的缓存，更新缓存
									String templateId = "" + invitationTemplate.getId();
									InvitationTemplate oldInvitationTemplate = UserManager
											.getTemplate(templateId);
									if (StringUtil.isNotEmpty(oldInvitationTemplate)
											&& StringUtil.isNotEmpty(oldInvitationTemplate.getItems())) {
										invitationTemplate.setItems(oldInvitationTemplate.getItems());
									}
									UserManager
											.saveTemplate(
													templateId,invitationTemplate);
								}
							}
							break;
						case -1:
							ToastUtil.show(ResourceUtils.getString(
									GaudetenetApplication.c(),
									R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;
						default:
							break;
						}
					}

				}, 1);
		try {
			templateListRequest.sendRequest("invitation-template.html", 
					1, new String[] {"uid"},
					new Object[] {UserUtil.getUid()}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 删除一个请帖实例
     * @param invintationId
     */
    @SuppressWarnings("unchecked")
	protected void deleteInvitation(final String invintationId)
    {
        // The request and its handler are built on every call, but the request is sent only for
        // ids other than the preview id.
        ApiRequest invitationDeleteRequest = new ApiRequest(new Handler(Looper.getMainLooper()){
        	@Override
        	public void handleMessage(Message msg)
        	{
        		super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismissLoading();
        		ApiRequest invitationDeleteRequest = (ApiRequest)msg.obj;
        		switch (invitationDeleteRequest.isDataExist ())
        		{
					case -1:
						ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.c(), R.string.tips_no_data), Toast.LENGTH_LONG);
						break;
					case 0:
						if (!Utils.isEmpty(invitationDeleteRequest.getResponse()))
						{
							//判断删除结果，更新本地文件
							if("true".equals(invitationDeleteRequest.getResult()))
							{
								//更新本地请帖列表
								int deleteIndex=0;
								// The loop stops at the first instance whose id matches, after
								// removing both the instance's own cache entry and its "-items"
								// entry.
								for(deleteIndex=0;deleteIndex<instances.size();deleteIndex++){
									InvitationInst invitationInstTemp = instances.get(deleteIndex);
									if(invintationId.equals(invitationInstTemp.getId())){
										UserManager.removeCache(invintationId,"","invitationInstNewCache");
										UserManager.removeCache(invintationId,"-items","invitationInstNewCache");
										break;
									}
								}
								// 没有找到对应的请帖
								if(deleteIndex>=instances.size()){
									deleteIndex=-1;
								}
								if(-1!=deleteIndex){
									// The instance is removed, the list is merged again with the
									// current example, and the remaining instances are cached.
									instances.remove(deleteIndex);
									displayedInsts.clear();
									displayedInsts.addAll(mergeInstances(instances,example));
									invitationAdapter.updateList(displayedInsts);
									UserManager.saveCache("invitationInstNewCache","",instances);
								}
								ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.c(), R.string.invitation_inst_delete_success), Toast.LENGTH_LONG);
							}
						}
						break;
					default:
						break;
        		}
        	}
        }, 1);
        // The id is compared by reference to PREVIEW_INST_ID; on a match the example is dropped
        // without a request, and a later load that returns an example brings it back.
        if(invintationId==PREVIEW_INST_ID){
        	example=null;
        	// A null example is stored in the example cache.
        	UserManager.saveCache("invitationExampleCache","",example);
        	displayedInsts.clear();
        	displayedInsts.addAll(mergeInstances(instances,example));
        	invitationAdapter.updateList(displayedInsts);
        	// With no real instances left and the example gone, the grid would be empty, so the
        	// blank hint replaces it.
        	if(StringUtil.isEmpty(instances)){
        		invitationsGridLayout.setVisibility(View.GONE);
				withoutTempInstLayout.setVisibility(View.VISIBLE);
        	}
			ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.c(), R.string.invitation_inst_delete_success), Toast.LENGTH_LONG);
        }else{
        	try
            {
            	invitationDeleteRequest.sendRequest("invitation-inst_delete.html", 1,
                        new String[]{"inst_id"},new Object[]{invintationId}, null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    

	/**
	 * showLoading controls only the dialog; both paths end in loadInstances.
	 */
	public void refresh(boolean showLoading, boolean againGetData) {
		if (showLoading) {
			LoadingDialogManager.getInstance().showLoading(
					this,
					ResourceUtils.getString(R.string.tips_loadind));
		}
		loadInstances();
	}

	@Override
	public int getCommonViewPageId() {
		return R.id.common_view_page_layout;
	}

	@Override
	protected void onDestroy() {
		try
		{
			// The editor temp directory is deleted recursively as the screen is destroyed; any
			// error is printed so super.onDestroy still runs.
			FileUtil.RecursionDeleteFile(new File(EditorPaths.tempDir));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@OnClick({R.id.cutomer_rollback })
	public void onclick(View v)
	{
		switch (v.getId())
		{
			case R.id.cutomer_rollback:
				// isClickAllowed gates the tap, and the bundle passes index 0 to
				// CustomerRollbackActivity.
				if (StringUtil.isClickAllowed())
				{
					Bundle bundle = new Bundle();
					bundle.putInt("index", 0);
					openActivity(CustomerRollbackActivity.class,bundle);
				}
				break;
		
			default:
				break;
		}
	}

}
