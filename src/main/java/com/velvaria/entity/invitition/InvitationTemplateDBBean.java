/*
 * Mirrors InvitationTemplate as a BaseDataSupport subclass whose items are
 * InvitationTemplateItemDBBean objects. The static parse turns a JSON array string into instances
 * through parseJsonData, which fills only the scalar fields, so the item list is set separately
 * through setItems. getItem and getItemById first call checkItemCache, which builds the type-keyed
 * and id-keyed maps from the list once, so the list must be set before the first lookup or the
 * maps stay empty.
 */
package com.velvaria.entity.invitition;

import com.velvaria.db.BaseDataSupport;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationTemplateDBBean extends BaseDataSupport {

    private static final long serialVersionUID = 1L;

    private long id;

    private String templateName = "";

    private boolean closed;

    private boolean isShare;

    private String previewImg = "";

    private String previewLink = "";

    private String views = "";

    /**
     * Keys are the item type, or type plus photo count, as built by checkItemCache.
     */
    private Map<String, InvitationTemplateItemDBBean> itemsMap = new HashMap<String, InvitationTemplateItemDBBean>();

    private List<InvitationTemplateItemDBBean> items = new ArrayList<InvitationTemplateItemDBBean>();

    /**
     * Keys are item ids, filled alongside itemsMap.
     */
    private Map<String, InvitationTemplateItemDBBean> itemsIdMap = new HashMap<String, InvitationTemplateItemDBBean>();

    /**
     * Each element becomes a new instance appended to the caller's list; on JSONException the
     * trace is printed and parsing stops, keeping instances already added.
     */
    public static void parse(String string, List<InvitationTemplateDBBean> list) {

        try {
            JSONArray json = new JSONArray(string);
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsons = json.getJSONObject(i);
                InvitationTemplateDBBean work = new InvitationTemplateDBBean();
                work.parseJsonData(jsons);
                list.add(work);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Fills the lookup maps from the item list when they are still empty. */
    public void checkItemCache() {
        // Runs only when itemsMap is empty and items is not, so replacing items after the first
        // lookup leaves the old maps in use.
        if (StringUtil.isEmpty(itemsMap) && StringUtil.isNotEmpty(items)) {
            String key;
            for (InvitationTemplateItemDBBean item : items) {
                key = item.getType();
                // Type "0" keys on "0" alone; other types join type and photo count as strings, so
                // type "1" with photo count "4" gives "14". Duplicate keys keep the last item.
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
     * Returns null when no item has this key.
     */
    public InvitationTemplateItemDBBean getItem(String key) {
        checkItemCache();
        return itemsMap.get(key);
    }

    public InvitationTemplateItemDBBean getItemById(String key) {
        checkItemCache();
        return itemsIdMap.get(key);
    }

    public List<InvitationTemplateItemDBBean> getItems() {
        return items;
    }

    public Map<String, InvitationTemplateItemDBBean> getItemsIdMap() {
        return itemsIdMap;
    }

    public Map<String, InvitationTemplateItemDBBean> getItemsMap() {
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
        // The id comes from "template_id" as a long; the items and maps are left untouched here.
        this.id = JsonFieldReader.getInstance().readLong(json, "template_id");
        this.templateName = JsonFieldReader.getInstance().readString(json, "template_name");
        this.previewLink = JsonFieldReader.getInstance().readString(json, "preview_link");
        this.previewImg = JsonFieldReader.getInstance().readString(json, "img_background");
        this.views = JsonFieldReader.getInstance().readString(json, "views");

        // Only the exact string "1" counts as true for both flags; any other value gives false.
        this.isShare = JsonFieldReader.getInstance().readString(json, "is_share").equals("1");
        this.closed = JsonFieldReader.getInstance().readString(json, "close").equals("1");
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(List<InvitationTemplateItemDBBean> items) {
        this.items = items;
    }

    public void setItemsIdMap(Map<String, InvitationTemplateItemDBBean> itemsIdMap) {
        this.itemsIdMap = itemsIdMap;
    }

    /**
     * A non-empty map set here stops checkItemCache from rebuilding from items.
     */
    public void setItemsMap(Map<String, InvitationTemplateItemDBBean> itemsMap) {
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

}
