/*
 * Binds invitation templates to list rows and turns taps on a row into calls on an
 * InvitationTempListener. getView inflates or reuses a row, reads its holder from the view tag,
 * and fills in the image, name, view count, lock icon, download icon and trailing spacer. It uses
 * the template and FileManagement lookups keyed by the template id as a string. A template is
 * locked while isShare() is true and the stored shared flag for its id is not "true"; taps on a
 * locked template go to shareInst, and taps on an unlocked one go to download, createInst or
 * previewInst. Until setVelvariaListener is called, every tap is ignored.
 */
package com.velvaria.ui.editorinvitations.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.ui.editorinvitations.listener.InvitationTempListener;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class InvitationTempListAdapter extends BaseAdapter{

	/**
	 * Starts empty, so getCount is zero before updateList is called.
	 */
	private List<InvitationTemplate>  list= new ArrayList<InvitationTemplate>();
	Context mContext;
	private InvitationTempListener velvariaListener;
	public InvitationTempListAdapter(Context context) {
		mContext =context;
	}
	/**
	 * Keeps the caller's list object itself and does not call notifyDataSetChanged, so the list
	 * view shows the new items only after the caller triggers a refresh.
	 */
	public void updateList(List<InvitationTemplate> datas){
		list = datas;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}
	
	
	public InvitationTempListener getVelvariaListener() {
		return velvariaListener;
	}
	public void setVelvariaListener(InvitationTempListener velvariaListener) {
		this.velvariaListener = velvariaListener;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		final InvitationTemplateListHolder hodlerTemp;
		final InvitationTemplate data = list.get(position);
		// A recycled row already carries its holder in its tag, so only a new row is inflated and
		// injected; the tag set here is what later getView calls read back.
		if(convertView ==null)
		{
			hodlerTemp =new InvitationTemplateListHolder();
			convertView =Utils.LoadXmlView(mContext, R.layout.invitation_temp_list_item);
			ViewUtils.inject(hodlerTemp,convertView);
			convertView.setTag(hodlerTemp);
		}else{
			hodlerTemp =(InvitationTemplateListHolder) convertView.getTag();
		}
		// Locked means the template requires sharing and the stored flag for this id is not yet
		// "true"; a missing flag also counts as not shared.
		boolean isShared =data.isShare()&&!"true".equals(FileManagement.getInvitationTemplateShared(""+data.getId()));
		ImageUtils.loadImage(Tools.getIconOption(10),hodlerTemp.invitationTempImage, data.getPreviewImg(), null);
		hodlerTemp.invitationTempName.setText(data.getTemplateName());
		hodlerTemp.invitationTempImageLock.setVisibility(isShared?View.VISIBLE:View.GONE);
		// The download icon is hidden only when a cache entry exists for the id and the template
		// is either not share-gated or already shared; a cached but still locked template keeps
		// the icon.
		if(FileManagement.getInvitationTemplateCache(""+data.getId())!=null&&(!data.isShare()||"true".equals(FileManagement.getInvitationTemplateShared(""+data.getId()))))  
		{
			hodlerTemp.invitationTempDownloadImage.setVisibility(View.GONE);
		}
		else
		{
			hodlerTemp.invitationTempDownloadImage.setVisibility(View.VISIBLE);
		}
		
		//最后一个布局隐藏
		final int totalCount =list.size();
		// Example: with 6 items, positions 5 and 4 show the spacer; with 5 items, only position 4
		// does.
		hodlerTemp.templateLastEmptyView.setVisibility( (position==totalCount-1||(position==totalCount-2&&totalCount%2==0))?View.VISIBLE:View.GONE);
		hodlerTemp.invitationTempViews.setText(data.getViews());
		// The views are copied to final locals so the anonymous click listeners below can pass
		// them on to the listener.
		final ImageView invitationTempLockImage = hodlerTemp.invitationTempImageLock;
		final ImageView downloadImage=hodlerTemp.invitationTempDownloadImage;
		final ProgressBar progressImage = hodlerTemp.invitationTempDownloadProcess;
		hodlerTemp.invitationTempDownloadImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(velvariaListener!=null)
				{
					// The lock state is read again at tap time, so a template shared after this
					// row was bound goes straight to download without a rebind.
					if(data.isShare()&&!"true".equals(FileManagement.getInvitationTemplateShared(""+data.getId())))
					{
						velvariaListener.shareInst(""+data.getId(),data.getTemplateName()+ " - "+ "超好看电子请帖推荐", "奔！走！相！告！超好用的备婚APP：乐喜婚礼。好多精美电子请帖，专业婚礼习俗，海量商家任你选，一站式轻松搞定婚礼。准备见家长的人都需要",
								data.getPreviewLink(),data.getPreviewImg(),invitationTempLockImage);
					}else{
					// download gets this row's icon and progress bar to update, and null for its
					// text view argument.
					velvariaListener.download(position, data.getId(),downloadImage,progressImage,null);
				}
				}
				
			}
		});
		hodlerTemp.useTemplateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(velvariaListener!=null)
					
				{
					if(data.isShare()&&!"true".equals(FileManagement.getInvitationTemplateShared(""+data.getId())))
					{
						velvariaListener.shareInst(""+data.getId(),data.getTemplateName()+ " - "+ "超好看电子请帖推荐", "奔！走！相！告！超好用的备婚APP：乐喜婚礼。好多精美电子请帖，专业婚礼习俗，海量商家任你选，一站式轻松搞定婚礼。准备见家长的人都需要",
								data.getPreviewLink(),data.getPreviewImg(),invitationTempLockImage);
					}
					else{
					velvariaListener.createInst(data.getId());	
				    }
				}
			}
		});
		// The lock icon always asks to share, without checking the stored flag; it is visible only
		// while the template is locked.
		hodlerTemp.invitationTempImageLock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(velvariaListener!=null)
				{
					velvariaListener.shareInst(""+data.getId(),data.getTemplateName()+ " - "+ "超好看电子请帖推荐", "奔！走！相！告！超好用的备婚APP：乐喜婚礼。好多精美电子请帖，专业婚礼习俗，海量商家任你选，一站式轻松搞定婚礼。准备见家长的人都需要",
							data.getPreviewLink(),data.getPreviewImg(),invitationTempLockImage);
				}
			}
		});
		hodlerTemp.previewTemplateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(velvariaListener!=null)
				{
					// Preview needs only the link, so it works whether or not the template is
					// locked.
					velvariaListener.previewInst(data.getPreviewLink());
				}
			}
		});
		return convertView;
	}
	class InvitationTemplateListHolder{
		@ViewInject(R.id.invitation_temp_image)
		public ImageView invitationTempImage;
		@ViewInject(R.id.invitation_temp_name)
		public TextView invitationTempName;
		@ViewInject(R.id.invitation_temp_download_image)
		public ImageView invitationTempDownloadImage;
		@ViewInject(R.id.invitation_temp_download_process)
		public ProgressBar invitationTempDownloadProcess;
		@ViewInject(R.id.invitation_temp_views)
		public TextView invitationTempViews;
		@ViewInject(R.id.invitation_temp_image_lock)
		public ImageView invitationTempImageLock;
		@ViewInject(R.id.use_template_layout)
		public TextView useTemplateLayout;
		@ViewInject(R.id.template_last_empty)
		public View templateLastEmptyView;
		@ViewInject(R.id.preview_template_layout)
		public TextView previewTemplateLayout;
	}
}
