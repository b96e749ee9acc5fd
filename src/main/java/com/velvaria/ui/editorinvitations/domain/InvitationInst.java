/*
 * Holds one user's invitation instance, with its template, music, share texts, map coordinates and
 * the list of its filled-in items, read from JSON. parseJsonData copies the scalar fields and
 * turns the "close" flag into a boolean. It then passes the nested "inst_items" array string to
 * InvitationItem.parse, which appends one InvitationItem per element. The static parse builds a
 * list of instances from a top-level JSON array in the same way.
 */
package com.velvaria.ui.editorinvitations.domain;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.json.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationInst implements Serializable, JsonInterface {

    private static final long serialVersionUID = 1L;

    /**
     * Read from the "inst_id" key, not "id".
     */
    private String id;
    private String templateId; // 模板ID
    private String musicId; // 音乐ID
    /**
     * True only when the JSON "close" value is exactly "1"; any other string gives false.
     */
    private boolean closed; // 此请帖是否关闭
    private String previewLink; // 演示预览地址
    /**
     * Starts empty and is filled by InvitationItem.parse during parseJsonData. It is not cleared
     * there, so a second parse of the same instance appends the items again.
     */
    private List<InvitationItem> invitationItems = new ArrayList<InvitationItem>();
    private String addrLng;
    private String addrLat;
    private String sharePhoto; // 分享图片地址
    private String shareTitle; // 分享文字标题
    private String shareContent; // 分享文字内容
    /**
     * isPreviewInst, uId and title are not read by parseJsonData; they hold values only when set
     * through their setters.
     */
    private boolean isPreviewInst; // 是否为用户预览请帖
    private String uId; // 用户ID
    private String title; // 请帖标题

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPreviewInst() {
        return isPreviewInst;
    }

    public void setPreviewInst(boolean isPreviewInst) {
        this.isPreviewInst = isPreviewInst;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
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

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public List<InvitationItem> getInvitationItems() {
        return invitationItems;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddrLng() {
        return addrLng;
    }

    public void setAddrLng(String addrLng) {
        this.addrLng = addrLng;
    }

    public String getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public void setInvitationItems(List<InvitationItem> invitationItems) {
        this.invitationItems = invitationItems;
    }

    public String getSharePhoto() {
        return sharePhoto;
    }

    public void setSharePhoto(String sharePhoto) {
        this.sharePhoto = sharePhoto;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public void parseJsonData(JSONObject jo) {
        // Latitude and longitude are kept as the raw strings from JSON, with no numeric parsing or
        // range check.
        id = JsonHelper.getOrgJsonDataService().getStringValue(jo, "inst_id");
        templateId = JsonHelper.getOrgJsonDataService().getStringValue(jo, "template_id");
        musicId = JsonHelper.getOrgJsonDataService().getStringValue(jo, "music_id");
        String closedStr = JsonHelper.getOrgJsonDataService().getStringValue(jo, "close");
        previewLink = JsonHelper.getOrgJsonDataService().getStringValue(jo, "preview_link");
        addrLat = JsonHelper.getOrgJsonDataService().getStringValue(jo, "addr_lat");
        addrLng = JsonHelper.getOrgJsonDataService().getStringValue(jo, "addr_lng");
        sharePhoto = JsonHelper.getOrgJsonDataService().getStringValue(jo, "share_photo");
        shareTitle = JsonHelper.getOrgJsonDataService().getStringValue(jo, "share_title");
        shareContent = JsonHelper.getOrgJsonDataService().getStringValue(jo, "share_content");
        // The comparison is done after all other scalar fields are read, so they are already
        // filled if this line throws.
        closed = closedStr.equals("1");

        // "inst_items" is itself a JSON array encoded as a string. If it is not a valid array,
        // InvitationItem.parse catches the error and leaves the list as it was.
        String invitationItemsStr = JsonHelper.getOrgJsonDataService().getStringValue(jo, "inst_items");
        InvitationItem.parse(invitationItemsStr, invitationItems);
    }

    /**
     * Creates a fresh instance for each array element, so the item lists of different instances
     * never share entries.
     */
    public static void parse(String jsonString, List<InvitationInst> invitationTemplates) {
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject json = jsonarray.getJSONObject(i);
                InvitationInst data = new InvitationInst();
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

}
