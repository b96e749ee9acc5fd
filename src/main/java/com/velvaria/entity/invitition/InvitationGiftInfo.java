/*
 * Turns a JSON array of gifts into InvitationGiftInfo objects and appends them to a caller's list.
 * Each element is read by parseJsonData, which copies the plain text fields. It then expands two
 * nested arrays that arrive as text: photo becomes a list of strings, and shop_items becomes
 * InvitationShop objects through InvitationShop.parse.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物信息
 */
public class InvitationGiftInfo implements JsonInterface, Serializable {

    private static final long serialVersionUID = 1L;


    private String giftId;
    private String name;
    private String desc;
    /**
     * Filled from the photo field; stays empty when that field carries no array.
     */
    private List<String> photos=new ArrayList<>();
    private List<InvitationShop> shopItems=new ArrayList<>();
    private String shareNum;




    /**
     * 数据解析
     */

    public static void parse(String jsonString,List<InvitationGiftInfo> list){


       // If an element is malformed, the exception is printed and the loop stops. Gifts parsed
       // before it stay in the list, and the remaining elements are not read.
       try {

           JSONArray jsonArray=new JSONArray(jsonString);

           for (int i = 0; i < jsonArray.length(); i++) {
               JSONObject jsonObject=jsonArray.getJSONObject(i);
               InvitationGiftInfo giftInfo=new InvitationGiftInfo();
               giftInfo.parseJsonData(jsonObject);
               list.add(giftInfo);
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

        giftId=JsonFieldReader.getInstance().getString(jsonObject,"gift_id");
        name=JsonFieldReader.getInstance().getString(jsonObject,"name");
        desc=JsonFieldReader.getInstance().getString(jsonObject,"desc");
        shareNum=JsonFieldReader.getInstance().getString(jsonObject,"share_num");

        //礼物照片解析
        photos.clear();
        // photos is cleared just above, so parsing the same object again replaces its photos
        // instead of adding to them. The field holds a JSON array written as text.
        String picUrl = JsonFieldReader.getInstance().getString(jsonObject, "photo");
        // Skipped when StringUtil.isNotEmpty rejects the text or the text is exactly "[]"; photos
        // then stays empty.
        if (!StringUtil.isNotEmpty(picUrl) || "[]".equals(picUrl)) {
        } else {
            // A bad photo array is caught here, so shop items are still read afterwards. Photos
            // added before the failure are kept.
            try {
                JSONArray jsonArray = new JSONArray(picUrl);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    photos.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //商家ID集合解析
        String shopPicUrl = JsonFieldReader.getInstance().getString(jsonObject, "shop_items");
        // Unlike photos, shopItems is not cleared before InvitationShop.parse receives it. An
        // empty or "[]" value leaves the list as it was.
        if (!StringUtil.isNotEmpty(shopPicUrl) || "[]".equals(shopPicUrl)) {
        } else {
            InvitationShop.parse(shopPicUrl,shopItems);
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getShareNum() {
        return shareNum;
    }

    public List<InvitationShop> getShopItems() {
        return shopItems;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setShopItems(List<InvitationShop> shopItems) {
        this.shopItems = shopItems;
    }
}
