/*
 * Holds one invitation template's settings and its items, built either through the constructor or
 * by the static parse, which turns each JSON array element into an instance through parseJsonData.
 * parseJsonData reads only the scalar fields, so items must come through the constructor or
 * setItems. The two maps are a lookup cache over items: getItem and getItemById call
 * checkItemCache first, which fills both maps from the list on first use, so the list should be in
 * place before the first lookup.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationTemplate implements JsonInterface, Serializable {

	private static final long serialVersionUID = 1L;

	private long id;

	private String templateName = "";

	private boolean closed;
	private boolean isShare;
	private String previewImg = "";
	private String previewLink = "";
	private String views = "";
	/**
	 * Keyed by item type, or by type followed by photo count; filled by checkItemCache, never by
	 * parseJsonData.
	 */
	private Map<String, InvitationTemplateItem> itemsMap = new HashMap<String, InvitationTemplateItem>();

	private List<InvitationTemplateItem> items = new ArrayList<InvitationTemplateItem>();
	/**
	 * Keyed by item id and filled in the same pass as itemsMap.
	 */
	private Map<String, InvitationTemplateItem> itemsIdMap = new HashMap<String, InvitationTemplateItem>();

	public InvitationTemplate(long id, String templateName, boolean closed,
			boolean isShare, String views, String previewLink,
			Map<String, InvitationTemplateItem> itemsMap,
			List<InvitationTemplateItem> items,
			Map<String, InvitationTemplateItem> itemsIdMap, String previewImg) {
		super();
		this.id = id;
		this.templateName = templateName;
		this.closed = closed;
		this.isShare = isShare;
		this.views = views;
		this.previewLink = previewLink;
		// The maps and the list are stored as given, so the caller and this object share them;
		// passing a non-empty itemsMap means checkItemCache will not rebuild either map.
		this.itemsMap = itemsMap;
		this.items = items;
		this.itemsIdMap = itemsIdMap;
		this.previewImg = previewImg;
	}

	public InvitationTemplate() {
	}

	/**
	 * Appends one instance per array element to the caller's list. A malformed string or a
	 * non-object element raises JSONException, which is printed and ends the loop, so instances
	 * added before it stay in the list.
	 */
	public static void parse(String string, List<InvitationTemplate> list) {

		try {
			JSONArray json = new JSONArray(string);
			for (int i = 0; i < json.length(); i++) {
				JSONObject jsons = json.getJSONObject(i);
				InvitationTemplate work = new InvitationTemplate();
				work.parseJsonData(jsons);
				list.add(work);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Fills the lookup maps from the item list when they are still empty. */
	public void checkItemCache() {
		// The cache is built only once: while itemsMap has entries nothing is rebuilt, even if
		// items was replaced later through setItems.
		if (StringUtil.isEmpty(itemsMap) && StringUtil.isNotEmpty(items)) {
			String key;
			for (InvitationTemplateItem item : items) {
				key = item.getType();
				// Type "0" is keyed by its type alone; any other type appends the photo count, so
				// type "2" with photo count "3" gives key "23". Items sharing a key overwrite
				// earlier ones in the map.
				if ("0".equals(key)) {
					key = "0";
				} else {
					key = item.getType() + item.getPhotoCount();
				}
				itemsMap.put(key, item);
				itemsIdMap.put(item.getItemId(), item);
			}
		}
	}

	public long getId() {
		return id;
	}

	/**
	 * key must follow the format built in checkItemCache; null comes back when no item matches.
	 */
	public InvitationTemplateItem getItem(String key) {
		checkItemCache();
		return itemsMap.get(key);
	}

	public InvitationTemplateItem getItemById(String key) {
		checkItemCache();
		return itemsIdMap.get(key);
	}

	public List<InvitationTemplateItem> getItems() {
		return items;
	}

	public Map<String, InvitationTemplateItem> getItemsIdMap() {
		return itemsIdMap;
	}

	public Map<String, InvitationTemplateItem> getItemsMap() {
		return itemsMap;
	}

	public String getPreviewImg() {
		return previewImg;
	}

	public String getPreviewLink() {
		return previewLink;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getViews() {
		return views;
	}

	public boolean isClosed() {
		return closed;
	}

	public boolean isShare() {
		return isShare;
	}

	@Override
	public String pageJsonData(JSONObject json) {
		return null;
	}

	@Override
	public void parseJsonData(JSONObject json) {
		this.id = JsonFieldReader.getInstance().readLong(json, "template_id");
		this.templateName = JsonFieldReader.getInstance().readString(json,
				"template_name");
		this.previewLink = JsonFieldReader.getInstance().readString(json,
				"preview_link");
		this.previewImg = JsonFieldReader.getInstance().readString(json,
				"img_background");
		this.views = JsonFieldReader.getInstance().readString(json, "views");

		// Each flag is true only for the exact string "1"; "0", "true" or an empty value all give
		// false.
		this.isShare = JsonFieldReader.getInstance().readString(json, "is_share")
				.equals("1");
		this.closed = JsonFieldReader.getInstance().readString(json, "close")
				.equals("1");
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setItems(List<InvitationTemplateItem> items) {
		this.items = items;
	}

	public void setItemsIdMap(Map<String, InvitationTemplateItem> itemsIdMap) {
		this.itemsIdMap = itemsIdMap;
	}

	public void setItemsMap(Map<String, InvitationTemplateItem> itemsMap) {
		this.itemsMap = itemsMap;
	}

	public void setPreviewImg(String previewImg) {
		this.previewImg = previewImg;
	}

	public void setPreviewLink(String previewLink) {
		this.previewLink = previewLink;
	}

	public void setShare(boolean isShare) {
		this.isShare = isShare;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public void setViews(String views) {
		this.views = views;
	}

	@Override
	public String toString() {
		// Collections are shown by size only, not by content.
		return "id=" + this.id + ">templateName = " + this.templateName
				+ ">closed = " + this.closed + ">isShare = " + this.isShare
				+ ">views = " + this.views + ">previewLink = "
				+ this.previewLink + ">itemsMap = " + this.itemsMap.size()
				+ ">items = " + this.items.size() + ">itemsIdMap = "
				+ this.itemsIdMap.size() + ">previewImg = " + this.previewImg;
	}

}
