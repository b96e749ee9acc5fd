/*
 * Describes one invitation template and resolves its editable elements by id or by a
 * type-and-photo-count key. parseJsonData reads only the template's own fields from JSON; the
 * items list must be filled separately through getItems or setItems. The two lookup maps are built
 * lazily from items by checkItemCache, which both getItem and getItemById call before each lookup.
 * Once the maps hold entries they are never rebuilt, so items added afterwards cannot be found
 * until itemsMap is emptied or replaced.
 */
package com.velvaria.ui.editorinvitations.domain;

import com.velvaria.callback.JsonInterface;
import com.velvaria.entity.invitition.InvitationTemplateItem;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationTemplate implements Serializable, JsonInterface {

    private static final long serialVersionUID = 1L;

    private long id; // 模板ID
    private String templateName; // 模板名称
    private String previewLink; // 模板演示链接
    private String previewImg; // 模板封面预览图片
    private boolean isShare; // 是否可以分享
    private boolean closed; // 此模版是否关闭
    private String views;
    /**
     * Source list for the two lookup maps below. It is not touched by parseJsonData.
     */
    private List<InvitationTemplateItem> items = new ArrayList<InvitationTemplateItem>();
    /**
     * Keyed by "0" for type "0" elements, otherwise by type followed by photo count. One element
     * per key is kept.
     */
    private Map<String, InvitationTemplateItem> itemsMap = new HashMap<String, InvitationTemplateItem>();
    /**
     * Keyed by each element's item id; filled in the same pass as itemsMap.
     */
    private Map<String, InvitationTemplateItem> itemsIdMap = new HashMap<String, InvitationTemplateItem>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public List<InvitationTemplateItem> getItems() {
        return items;
    }

    public void setItems(List<InvitationTemplateItem> items) {
        this.items = items;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public Map<String, InvitationTemplateItem> getItemsMap() {
        return itemsMap;
    }

    public void setItemsMap(Map<String, InvitationTemplateItem> itemsMap) {
        this.itemsMap = itemsMap;
    }

    public Map<String, InvitationTemplateItem> getItemsIdMap() {
        return itemsIdMap;
    }

    public void setItemsIdMap(Map<String, InvitationTemplateItem> itemsIdMap) {
        this.itemsIdMap = itemsIdMap;
    }

    @Override
    public void parseJsonData(JSONObject jo) {
        // The id is numeric here, read with getLongValue, unlike the string ids of the other
        // domain classes.
        id = JsonHelper.getOrgJsonDataService().getLongValue(jo, "template_id");
        templateName = JsonHelper.getOrgJsonDataService().getStringValue(jo, "template_name");
        previewLink = JsonHelper.getOrgJsonDataService().getStringValue(jo, "preview_link");
        // The cover preview image comes from the "img_background" key.
        previewImg = JsonHelper.getOrgJsonDataService().getStringValue(jo, "img_background");
        views = JsonHelper.getOrgJsonDataService().getStringValue(jo, "views");
        // Each flag is true only when its JSON value is exactly "1".
        isShare = JsonHelper.getOrgJsonDataService().getStringValue(jo, "is_share").equals("1");
        closed = JsonHelper.getOrgJsonDataService().getStringValue(jo, "close").equals("1");
    }

    public static void parse(String jsonString, List<InvitationTemplate> invitationTemplates) {
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject json = jsonarray.getJSONObject(i);
                InvitationTemplate data = new InvitationTemplate();
                data.parseJsonData(json);
                invitationTemplates.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String pageJsonData(JSONObject jo) {

        return null;
    }

    /**
     * 根据itemId获取相应的模板控件
     */
    public InvitationTemplateItem getItemById(String itemId) {
        // Returns null when no element has this id, including when items is empty and the maps
        // stay empty.
        checkItemCache();
        InvitationTemplateItem item = itemsIdMap.get(itemId);
        return item;
    }

    /**
     * 根据类型和图片数量获取相应的模版控件
     */
    public InvitationTemplateItem getItem(String key) {
        // The key has the same form that checkItemCache builds, for example "0" for type "0".
        checkItemCache();
        return itemsMap.get(key);
    }

    public void checkItemCache() {
        // Builds the maps only when itemsMap is empty and items has entries. Replacing items
        // through setItems after the first build therefore leaves the maps unchanged.
        if (ValidateUtil.isEmptyMap(itemsMap) && ValidateUtil.isNotEmptyCollection(items)) {
            String key;
            for (InvitationTemplateItem item : items) {
                // Every type "0" element shares the key "0", whatever its photo count.
                if ("0".equals(item.getType())) {
                    key = "0";
                } else {
                    // With a String type "2" and photo count 3, the key is "23".
                    key = item.getType() + item.getPhotoCount();
                }
                // If two elements produce the same key or id, the later one in items replaces the
                // earlier one in that map.
                itemsMap.put(key, item);
                itemsIdMap.put(item.getItemId(), item);
            }
        }
    }

}
