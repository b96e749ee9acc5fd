/*
 * Backs a grid of wedding tools where each cell shows a picture, a name and a toggle that adds the
 * tool to, or removes it from, a list of chosen tools kept through FileManagement. Every toggle
 * updates two stored records together: the chosen list itself, and a map from tool type to
 * "choosed" or "unChoosed" that decides the toggle icon. Tools are matched by their type string,
 * so two tools of the same type share one state. The stored "wedding_tool_show_select" value
 * decides whether the toggle is shown at all.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.JieHunGongJu;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeddingToolsGridViewAdapter extends BaseAdapter{
	
	
	/**
	 * The adapter's own list; updateDatas refills it in place, so the reference a caller passes in
	 * is never kept.
	 */
	private List<JieHunGongJu> weddingToolList = new ArrayList<JieHunGongJu>();
	private Context conText;
	/**
	 * Type-to-state map read by every cell's click listener, so a toggle in one cell is seen by
	 * all other cells of the same type.
	 */
	private Map<String,String> toolIsChoosedMap = new HashMap<String ,String>();
	public WeddingToolsGridViewAdapter(Context conText) {
		super();
		this.conText = conText;
	}
	
	/**
	 * Clears first, so a null or empty argument leaves the grid empty; no notifyDataSetChanged is
	 * sent here, so the grid shows the new rows only once the adapter is notified.
	 */
	public void updateDatas(List<JieHunGongJu> weddingToolList){
		this.weddingToolList.clear();
		if (ValidateUtil.isNotEmptyCollection(weddingToolList)) {
			this.weddingToolList.addAll(weddingToolList);
		}
	}
	@Override
	public int getCount() {
		return weddingToolList.size();
	}

	@Override
	public Object getItem(int position) {
		return weddingToolList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
		{
					GongjuHolder holder = new GongjuHolder();
					convertView = Utils.LoadXmlView(conText, R.layout.wedding_tools_grid_item_layout);
					ViewUtils.inject(holder, convertView);
					convertView.setTag(holder);
		}
		GongjuHolder holder = (GongjuHolder) convertView.getTag();
		
		final JieHunGongJu weddingToolItem = weddingToolList.get(position);
		final  String showSelectStr = FileManagement.getStringValue("wedding_tool_show_select", "false");
		final String weddingToolType = weddingToolItem.getType();
		// Re-read on every bind so the icon follows the last saved state; an empty stored map
		// keeps the in-memory one instead.
		toolIsChoosedMap = ValidateUtil.isNotEmptyMap(FileManagement.getWeddingToolIsChoosed()) ? FileManagement.getWeddingToolIsChoosed() : toolIsChoosedMap;
		//所对应的类型选项存在，就不添加
		if (!toolIsChoosedMap.containsKey(weddingToolType)) {
			// A type seen for the first time starts as unchosen; saveWeddingToolIsChoosed is
			// called only from the click listener.
			toolIsChoosedMap.put(weddingToolType, "unChoosed");	
		}
		if (ValidateUtil.isNotEmptyString(weddingToolItem.getImg_url())) {
			ImageUtils.loadImage(Tools.getPhotoOption(),holder.weddingToolImage, weddingToolItem.getImg_url(), null);
		}else {
			// An empty img_url falls back to this fixed relative image path.
			ImageUtils.loadImage(Tools.getPhotoOption(),holder.weddingToolImage, "photo/201604/20160408_E8A4ED07CD61B47CA678C809E1DC5153.png", null);
		}
		holder.title.setText(weddingToolItem.getName());
		holder.chooseImage.setImageResource("choosed".equals(toolIsChoosedMap.get(weddingToolType)) ? R.drawable.gongyu_tianjia01 : R.drawable.gongyu_tianjia02);
		// Any stored value other than the exact string "false" shows the toggle.
		holder.chooseImage.setVisibility("false".equals(showSelectStr) ? View.GONE : View.VISIBLE);
		// Final copy for the click listener; the saved list is read again on each click.
		final ImageView chooseImageTemp = holder.chooseImage;
		holder.chooseImage.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				List<JieHunGongJu> list = ValidateUtil.isNotEmptyCollection(FileManagement.getWeddingTools()) ? FileManagement.getWeddingTools() : new ArrayList<JieHunGongJu>();
				// The map, not the stored list, decides whether this click removes or adds.
				if ("choosed".equals(toolIsChoosedMap.get(weddingToolType))) {
					chooseImageTemp.setImageResource(R.drawable.gongyu_tianjia02);
					
					//移除已选婚礼工具
					int removeIndex = -1;
					// Only the first entry of the matching type is removed; null entries and
					// entries with no type are skipped.
					for (int i=0;i< list.size();i++) {
						JieHunGongJu toolItem = list.get(i);
						if (toolItem != null && toolItem.getType() != null ) {
							if (toolItem.getType().equals(weddingToolType)) {
								removeIndex = i;
								break;
							}
						}
					}
					if (-1 != removeIndex) {
						list.remove(removeIndex);
					}
					toolIsChoosedMap.put(weddingToolType, "unChoosed");
					FileManagement.saveWeddingTools((ArrayList<JieHunGongJu>)list);
				}else {
					chooseImageTemp.setImageResource(R.drawable.gongyu_tianjia01);
					boolean cantains = false;
					if (ValidateUtil.isNotEmptyCollection(list)) {
						for (JieHunGongJu weddingToolItemTemp : list) {
							if (weddingToolItemTemp.getType().equals(weddingToolItem.getType())) {
								cantains = true;
								break;
							}
						}
					}
					
					// Adding is skipped when an entry of the same type is already stored, so
					// repeated clicks never store one type twice.
					if (!cantains) {
						list.add(weddingToolItem);	
					}
					toolIsChoosedMap.put(weddingToolType, "choosed");
					FileManagement.saveWeddingTools((ArrayList<JieHunGongJu>)list);
				}
				// Saved after either branch so the state map and the chosen list in storage change
				// together.
				FileManagement.saveWeddingToolIsChoosed(toolIsChoosedMap);
							
			}
		});
		return convertView;
	}
	/**
	 * One holder per inflated cell, stored as the view's tag; ViewUtils.inject fills its fields
	 * from the annotated ids.
	 */
	class GongjuHolder 
	{
		 @ViewInject(R.id.choose_image)ImageView chooseImage;	//选择
		 @ViewInject(R.id.touxiang)ImageView weddingToolImage; //图片
		 @ViewInject(R.id.title)TextView title; //标题
	}

}
