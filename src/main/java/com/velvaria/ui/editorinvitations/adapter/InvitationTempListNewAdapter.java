/*
 * Binds invitation templates to cells of a grid three cells wide, sizing each preview image from
 * the screen width and turning taps on the action button into listener calls. getView reuses or
 * inflates a cell, sets the image size and preview, and shows the lock icon while the template is
 * share-gated. It labels the button "下载" or "使用" depending on whether the template has items. The
 * label written here is read back on tap to choose between download and createInst, so label and
 * action stay in step. Unlike InvitationTempListAdapter, updateList refreshes the view itself.
 */
package com.velvaria.ui.editorinvitations.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.ui.editorinvitations.listener.InvitationTempListener;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class InvitationTempListNewAdapter extends BaseAdapter{

	private List<InvitationTemplate> list = new ArrayList<InvitationTemplate>();
	Context mContext;
	private InvitationTempListener velvariaListener;

	public InvitationTempListNewAdapter(Context context) {
		mContext = context;
	}

	public void updateList(List<InvitationTemplate> datas) {
		list = datas;
		// Refreshes right away, so callers need no separate notifyDataSetChanged.
		notifyDataSetChanged();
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
		final InvitationTemplateHolder hodlerTemp;
		final InvitationTemplate data = list.get(position);
		if (convertView == null) {
			hodlerTemp = new InvitationTemplateHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.invitation_temp_list_item_new);
			ViewUtils.inject(hodlerTemp, convertView);
			convertView.setTag(hodlerTemp);
		} else {
			hodlerTemp = (InvitationTemplateHolder) convertView.getTag();
		}
		//动态计算遮挡的大小
		WindowManager wm=(WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth=wm.getDefaultDisplay().getWidth();//获取屏幕宽度
		//每行三个模板，减去40dp后按宽高比104:168计算图片尺寸
		int imgWidth=(screenWidth - CommonUtils.dip2px(mContext, 40f)) /3;
		int imgHeight=imgWidth*168/104;
		FrameLayout.LayoutParams param=new FrameLayout.LayoutParams(imgWidth,imgHeight);
		hodlerTemp.invitationTempImage.setLayoutParams(param);
		ImageUtils.loadImage(Tools.getIconOption(10),
				hodlerTemp.invitationTempImage, data.getPreviewImg(), null);
		// This lookup takes no template id, so one stored flag decides the lock for every template
		// in the grid; a missing flag counts as not shared.
		boolean isShared = data.isShare() && !"true".equals(FileManagement.getInvitationTemplateShared());

		hodlerTemp.invitation_temp_image_lock.setVisibility(isShared ? View.VISIBLE
				: View.GONE);
		
		// The button is two thirds of the image width, for example 213 pixels for a 320-pixel
		// image.
		hodlerTemp.useTemplateLayout.setWidth(imgWidth*2/3);
		// A template with no entries in getItems is labelled as needing a download; only one with
		// entries is labelled for direct use.
		if(ValidateUtil.isEmptyCollection(this.list)||ValidateUtil.isEmptyCollection(this.list.get(position).getItems()))
		{
			hodlerTemp.useTemplateLayout.setText("下载");
		}else
		{
			hodlerTemp.useTemplateLayout.setText("使用");
		}
		
		final ImageView downloadImage = hodlerTemp.invitationTempDownloadImage;
		final ProgressBar progressImage = hodlerTemp.invitationTempDownloadProcess;
		// Captured at bind time, so a share made after binding takes effect only when the cell is
		// bound again.
		final boolean shouldShareLock = isShared;
		hodlerTemp.useTemplateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (velvariaListener != null) {
					TextView view = (TextView) v;
					if (shouldShareLock) {
						velvariaListener
								.shareInst(
										"" + data.getId(),
										data.getTemplateName()
												+ " - "
												+ "超好看电子请帖推荐",
										mContext.getResources().getString(R.string.invitation_inst_lock_share)
												+ "http://dwz.cn/4y80Lu",
										data.getPreviewLink(),
										data.getPreviewImg(), null);
					} else {
						// The label set during binding picks the action, so any change to the
						// texts above must be matched in this comparison.
						if ("下载".equals(view.getText())) {
							velvariaListener.download(position, data.getId(),
									downloadImage, progressImage, view);
						} else {
							velvariaListener.createInst(data.getId());
						}
					}
				}
			}
		});
		// 是否最后一个布局隐藏
		final int totalCount = list.size();
		// Spacer rule: every cell in the last row of three shows it. With 9
		// items positions 6 to 8 show it.
		hodlerTemp.templateLastEmptyView
				.setVisibility(position >= ((totalCount - 1) / 3) * 3 ? View.VISIBLE
						: View.GONE);
		return convertView;
	}

	public class InvitationTemplateHolder {
		@ViewInject(R.id.invitation_temp_image)
		public ImageView invitationTempImage;
		@ViewInject(R.id.invitation_temp_download_image)
		public ImageView invitationTempDownloadImage;
		@ViewInject(R.id.invitation_temp_download_process)
		public ProgressBar invitationTempDownloadProcess;
		@ViewInject(R.id.invitation_temp_image_lock)
		public ImageView invitation_temp_image_lock;
		@ViewInject(R.id.use_template_layout)
		public TextView useTemplateLayout;
		@ViewInject(R.id.template_last_empty)
		public View templateLastEmptyView;
	}
}
