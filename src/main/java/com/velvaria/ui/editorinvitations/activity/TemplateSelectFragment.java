/*
 * Shows a grid of photo template items to choose from, and opens the album screen for the chosen
 * one. newInstance sets fields directly rather than through arguments, so the values live only on
 * the instance it creates. onCreateView filters the cached template items by photo count and by
 * template id group into items, which SelectAdapter draws in cells a third of the screen wide. A
 * tap passes the chosen item's id and photo count, plus the stored ids, to
 * InvitationAlbumActivity.
 */
package com.velvaria.ui.editorinvitations.activity;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationTemplateItem;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 : 模板选择界面
 */
@SuppressLint("NewApi")
public class TemplateSelectFragment extends BaseFragment{
	
	private GridView gridView;
	private SelectAdapter selectAdapter;
	private List<InvitationTemplateItem> items=new ArrayList<>();
	private View selectView;
	/**
	 * Passed on unchanged as "photo_picture" when a template is picked.
	 */
	private int type=0;
	private String templateItemType="";//1表示内页
	private String templateId="";//表示模板Id
	private String instId="";//邀请函列表Id
	private String parentActivityId="";//父类Id
	private String fragementType="";/*类型*/


	/**
	 * The arguments go straight into fields instead of a Bundle, so a copy of the fragment that
	 * the system rebuilds with the no-argument constructor gets the field defaults.
	 */
	public static TemplateSelectFragment newInstance(String templateId,int type,String templateItemType,String instId,String parentActvityId,String fragementType){
		final TemplateSelectFragment fragment=new TemplateSelectFragment();
		fragment.templateId=templateId;
		fragment.type=type;
		fragment.templateItemType=templateItemType;
		fragment.instId=instId;
		fragment.parentActivityId = parentActvityId;
		fragment.fragementType = fragementType;
		return fragment;
	}
	
	@Override
	public void eventDispose() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		selectView=inflater.inflate(R.layout.invitation_template_style_select_layout, null);
		gridView=(GridView) selectView.findViewById(R.id.invitation_template_grid);
		List<InvitationTemplateItem> tempList = FileManagement.getInvitationPhotoTemplateItems();
		// When the cache returns nothing, items is left as it was and the grid may stay empty.
		if(ValidateUtil.isNotEmptyCollection(tempList)){
			items.clear();
			if(ValidateUtil.isEmptyString(templateId)){
				// An empty template id falls back to "1", which also keeps the parseInt calls
				// below from being given an empty string.
				templateId = "1";
			}
			for(InvitationTemplateItem item:tempList){
				if(item!=null&&fragementType!=null){
					// The photo count is matched as a substring of fragementType; for example,
					// "123" accepts the counts "1", "2" and "3". Items of the current template go
					// to the front through add(0, ...), so they come first, in reverse of cache
					// order.
					if(templateId.equals(item.getTemplateId())&&item.getPhotoCount()!=null&&fragementType.contains(item.getPhotoCount())){
						items.add(0,item);
					}else if(item.getPhotoCount()!=null&&fragementType.contains(item.getPhotoCount())){
						// Another template's item is kept only when both ids fall in the same
						// group, both at least 20 or both below 20. For example, template "3"
						// accepts items of template "7" but not of "25". A non-numeric id throws
						// NumberFormatException.
						if(Integer.parseInt(templateId)>=20&&Integer.parseInt(item.getTemplateId())>=20){
							items.add(item);
						}else if(Integer.parseInt(templateId)<20&&Integer.parseInt(item.getTemplateId())<20){
							items.add(item);
						}
					}
				}
			}

		}
		selectAdapter=new SelectAdapter();
		gridView.setAdapter(selectAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle=new Bundle();
				bundle.putInt("photo_picture", type);
				// The photo count must be a numeric string, or parseInt throws.
				bundle.putInt("totalNum", Integer.parseInt(items.get(position).getPhotoCount()));
				bundle.putString("templateItemType", templateItemType);
				bundle.putString("templateId", templateId);
				bundle.putString("instId", instId);
				bundle.putString("parentActivityId", parentActivityId);
				bundle.putString("templateItemId", items.get(position).getItemId());
				// Clears the shared static selection so the album opens with nothing picked.
				if (SelectedPhotos.selected != null && SelectedPhotos.selected.size() > 0)
					SelectedPhotos.selected.clear();
		    	openActivity(InvitationAlbumActivity.class, bundle);
			}
		});
		return selectView;
	}

	@Override
	public View layout(LayoutInflater inflater) {
		return null;
	}

	class SelectHolder{
		@ViewInject(value=R.id.invitation_temp_image)
		ImageView imageView;
	}
	
	class SelectAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SelectHolder selectHolder=null;
			if(convertView==null){
				selectHolder=new SelectHolder();
				convertView=LayoutInflater.from(getContext()).inflate(R.layout.invitation_template_style_select_item, null);
				ViewUtils.inject(selectHolder, convertView);
				convertView.setTag(selectHolder);
			}else{
				selectHolder=(SelectHolder) convertView.getTag();
			}
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			// For example, on a 1080 px screen where 40 dp is 120 px, itemwidth is (1080 - 120) /
			// 3 = 320 and itemheight is 320 * 168 / 104 = 516. Multiplying before dividing keeps
			// the integer result from losing precision early.
			int width = wm.getDefaultDisplay().getWidth();
			int itemwidth =(width-CommonUtils.dip2px(getContext(), 40))/3;
			int itemheight=itemwidth*168/104;
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemwidth, itemheight);
			convertView.setLayoutParams(param);
			InvitationTemplateItem item=items.get(position);
			ImageUtils.loadImage(Tools.getPhotoOption(), selectHolder.imageView, item.getPhoto(), null);
			return convertView;
		}
		
	}

	@Override
	public void releaseMemory() {

	}
}
