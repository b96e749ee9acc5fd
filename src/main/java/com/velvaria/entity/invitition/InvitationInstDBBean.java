/*
 * Maps one invitation instance from JSON for a class that extends BaseDataSupport, with
 * pageJsonData and parseJsonData overriding members of that parent. The static parse walks a JSON
 * array, builds one bean per element through parseJsonData and appends each to the caller's list.
 * parseJsonData reads ids, coordinates and share texts, derives closed from the close text, then
 * passes inst_items to InvitationItem.parse, which appends to invitationItems. title, uId and
 * isPreviewInst are not read from JSON; only their setters change them.
 */
package com.velvaria.entity.invitition;

import com.velvaria.db.BaseDataSupport;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationInstDBBean extends BaseDataSupport {

    private static final long serialVersionUID = 1L;
    /**
     * Text fields start as "", so a field that parseJsonData does not assign reads as empty text
     * rather than null.
     */
    private String id="";
    private String templateId="";
    private String musicId="";
    private String title="";
    private boolean isPreviewInst;
    /**
     * True only when the JSON close field is exactly "1".
     */
    private boolean closed;
    private String addrLng="";
    private String addrLat="";
    private String uId="";
    /**预览*/
    private String previewLink="";

    /** 分享的大图*/
    private String sharePhoto="";
    /** 分享的标题*/
    private  String shareTitle="";
    /** 分享的内容*/
    private  String shareContent="";
    /** 分享的链接*/
    private  String shareLink="";


    /**
     * Appended to by InvitationItem.parse and never cleared, so calling parseJsonData twice on one
     * bean duplicates its items.
     */
    private List<InvitationItem> invitationItems=new ArrayList<>();

  /**
   * 数据解析
   */

    public static void parse(String jsonString,List<InvitationInstDBBean> list){


        // On a JSONException the stack trace is printed and parsing stops. Beans built before the
        // bad element remain in the list.
        try {
            JSONArray jsonArray=new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                InvitationInstDBBean invitationInst=new InvitationInstDBBean();
                invitationInst.parseJsonData(jsonObject);

                list.add(invitationInst);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String pageJsonData(JSONObject jsonObject) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject jsonObject) {
        // The id field is filled from the inst_id key.
        id=JsonFieldReader.getInstance().getString(jsonObject,"inst_id");
        templateId=JsonFieldReader.getInstance().getString(jsonObject,"template_id");
        musicId=JsonFieldReader.getInstance().getString(jsonObject,"music_id");
        String close=JsonFieldReader.getInstance().getString(jsonObject,"close");
        previewLink=JsonFieldReader.getInstance().getString(jsonObject,"preview_link");
        addrLat=JsonFieldReader.getInstance().getString(jsonObject,"addr_lat");
        addrLng=JsonFieldReader.getInstance().getString(jsonObject,"addr_lng");
        sharePhoto=JsonFieldReader.getInstance().getString(jsonObject,"share_photo");
        shareTitle=JsonFieldReader.getInstance().getString(jsonObject,"share_title");
        shareContent=JsonFieldReader.getInstance().getString(jsonObject,"share_content");
        // If share_link is missing, shareLink keeps its current value, "" for a freshly built
        // bean.
        if(jsonObject.has("share_link")){
            shareLink= JsonFieldReader.getInstance().getString(jsonObject,"share_link");
        }

        // close is compared as text. "1" gives true; "0", "" or any other value gives false.
        closed=close.equals("1")?true:false;
        // Nested items are parsed last, after every scalar field is set. A malformed array is
        // printed inside InvitationItem.parse, and the bean keeps the items read up to the error.
        InvitationItem.parse(JsonFieldReader.getInstance().getString(jsonObject,"inst_items"),invitationItems);


    }


    public String getAddrLat() {
        return addrLat;
    }

    public String getAddrLng() {
        return addrLng;
    }

    public String getId() {
        return id;
    }

    public List<InvitationItem> getInvitationItems() {
        return invitationItems;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getSharePhoto() {
        return sharePhoto;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public String getuId() {
        return uId;
    }

    public boolean isClosed() {
        return closed;
    }


    /**
     * parseJsonData never sets this flag; it changes only through setPreviewInst.
     */
    public boolean isPreviewInst() {
        return isPreviewInst;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public void setAddrLng(String addrLng) {
        this.addrLng = addrLng;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitationItems(List<InvitationItem> invitationItems) {
        this.invitationItems = invitationItems;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setPreviewInst(boolean previewInst) {
        isPreviewInst = previewInst;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setSharePhoto(String sharePhoto) {
        this.sharePhoto = sharePhoto;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
