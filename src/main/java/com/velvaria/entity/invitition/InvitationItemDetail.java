/*
 * Maps one detail entry of an invitation item from JSON: its content, its type codes, its template
 * link and its picture position and scale. The static parse turns a JSON array into
 * InvitationItemDetail objects appended to the caller's list, each filled by parseJsonData. Every
 * value is kept as the raw string read from the JSON. Two keys are optional: matrix and
 * phone_type.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  InvitationItemDetail implements JsonInterface, Serializable {

    private static final long serialVersionUID = 1L;

    private String instDetailId ;
    private String content;
    private String type;
    private String textType;
    private String templateItemDetailId;
    private String picX;
    private String picY;
    private String scaling;
    /**
     * Has no initializer, so a new object leaves it null when the JSON has no matrix key.
     */
    private String matrix;
    /**
     * Defaults to "0" when phone_type is absent, so it is never null after parseJsonData.
     */
    private String phoneType;

    /**
     * 数据解析
     */

    public static void parse(String jsonString,List<InvitationItemDetail> invitationItemDetails){


        // A JSONException is printed and ends the loop. Details already appended remain in the
        // list, and the later elements are skipped.
        try {
            JSONArray jsonArray=new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                InvitationItemDetail invitationItemDetail=new InvitationItemDetail();
                invitationItemDetail.parseJsonData(jsonObject);

                invitationItemDetails.add(invitationItemDetail);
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
        instDetailId=JsonFieldReader.getInstance().getString(jsonObject,"inst_detail_id");
        content=JsonFieldReader.getInstance().getString(jsonObject,"content");
        type=JsonFieldReader.getInstance().getString(jsonObject,"type");
        textType=JsonFieldReader.getInstance().getString(jsonObject,"text_type");
        templateItemDetailId=JsonFieldReader.getInstance().getString(jsonObject,"template_item_detail_id");
        // Position and scale are stored as the strings read from the JSON; a caller that needs
        // numbers must convert them.
        picX=JsonFieldReader.getInstance().getString(jsonObject,"pic_x");
        picY=JsonFieldReader.getInstance().getString(jsonObject,"pic_y");
        scaling=JsonFieldReader.getInstance().getString(jsonObject,"scaling");

        // When matrix is absent, the field keeps its previous value rather than being reset.
        if (jsonObject.has("matrix")) {
            matrix=JsonFieldReader.getInstance().getString(jsonObject,"matrix");
        }
        // phone_type is optional. Its absence gives "0" rather than keeping an older value, unlike
        // matrix above.
        if (jsonObject.has("phone_type")) {
            phoneType = JsonFieldReader.getInstance().getString(jsonObject, "phone_type");
        }else {
            phoneType = "0";
        }

    }


    public String getContent() {
        return content;
    }

    public String getInstDetailId() {
        return instDetailId;
    }

    public String getMatrix() {
        return matrix;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getPicX() {
        return picX;
    }

    public String getPicY() {
        return picY;
    }

    public String getScaling() {
        return scaling;
    }

    public String getTemplateItemDetailId() {
        return templateItemDetailId;
    }

    public String getTextType() {
        return textType;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInstDetailId(String instDetailId) {
        this.instDetailId = instDetailId;
    }

    public void setMatrix(String matrix) {
        this.matrix = matrix;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPicX(String picX) {
        this.picX = picX;
    }

    public void setPicY(String picY) {
        this.picY = picY;
    }

    public void setScaling(String scaling) {
        this.scaling = scaling;
    }

    public void setTemplateItemDetailId(String templateItemDetailId) {
        this.templateItemDetailId = templateItemDetailId;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
