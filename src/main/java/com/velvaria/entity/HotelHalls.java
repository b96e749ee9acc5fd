/*
 * Turns one banquet-hall record from an org.json object into string fields and two photo holders,
 * and builds a list of such records from a JSON array string. parseJsonData copies each plain key
 * through the shared JsonFieldReader instance. It then passes the photo data to HotelHallsPhotos:
 * the single "photo" value is parsed in place into hotelHallPhotoTwo, and the "photos" array
 * string is replaced by a new list from HotelHallsPhotos.parse. The static parse calls
 * parseJsonData once for each array element and appends the results to a list the caller owns.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店宴会厅
 */
public class HotelHalls implements JsonInterface,Serializable {

    private static final long serialVersionUID = 4131777784126772640L;

    /**
     * Each string field starts as "", so a getter on an unparsed object yields "" rather than
     * null. parseJsonData reassigns every one of them, photos included, from the given object.
     */
    private String hall_id = "";// 宴会厅Id

    private String title = "";// 宴会厅名字

    private String min_count = "";// 餐位最小值

    private String max_count = "";// 餐位最大值

    private String min_price = "";// 最小消费

    private String hall_zz = "";

    private String hall_gao = "";// 高度

    private String hall_lc = "";

    private String hall_fwf = "";// 服务费

    private String hall_kpf = "";// 开瓶费

    private String hall_rcf = "";// 入场费

    private String hall_cdf = "";

    private String hall_mj = "";// 面积

    private String content = "";// 描述

    private String photocount = "";// 图片数量

    private String photos = "";// 图片

    private String photo = "";// 单张图片

    private String date = "";// 时间

    private String flag = "";// 标识

    /**
     * Holds the parsed "photos" array. It is replaced only when that string is non-empty and not
     * "[]". Otherwise it keeps its earlier contents, which on a new object is the initial empty
     * list.
     */
    private List<HotelHallsPhotos> hotelHallPhotoOne = new ArrayList<HotelHallsPhotos>();

    /**
     * One long-lived instance that parseJsonData fills in place rather than replacing. That path
     * sets only its photo field, so the other HotelHallsPhotos fields stay at their defaults
     * unless set elsewhere.
     */
    private HotelHallsPhotos hotelHallPhotoTwo = new HotelHallsPhotos();

    public String getHall_id() {
        return hall_id;
    }

    public void setHall_id(String hall_id) {
        this.hall_id = hall_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMin_count() {
        return min_count;
    }

    public void setMin_count(String min_count) {
        this.min_count = min_count;
    }

    public String getMax_count() {
        return max_count;
    }

    public void setMax_count(String max_count) {
        this.max_count = max_count;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getHall_zz() {
        return hall_zz;
    }

    public void setHall_zz(String hall_zz) {
        this.hall_zz = hall_zz;
    }

    public String getHall_gao() {
        return hall_gao;
    }

    public void setHall_gao(String hall_gao) {
        this.hall_gao = hall_gao;
    }

    public String getHall_lc() {
        return hall_lc;
    }

    public void setHall_lc(String hall_lc) {
        this.hall_lc = hall_lc;
    }

    public String getHall_fwf() {
        return hall_fwf;
    }

    public void setHall_fwf(String hall_fwf) {
        this.hall_fwf = hall_fwf;
    }

    public String getHall_kpf() {
        return hall_kpf;
    }

    public void setHall_kpf(String hall_kpf) {
        this.hall_kpf = hall_kpf;
    }

    public String getHall_rcf() {
        return hall_rcf;
    }

    public void setHall_rcf(String hall_rcf) {
        this.hall_rcf = hall_rcf;
    }

    public String getHall_cdf() {
        return hall_cdf;
    }

    public void setHall_cdf(String hall_cdf) {
        this.hall_cdf = hall_cdf;
    }

    public String getHall_mj() {
        return hall_mj;
    }

    public void setHall_mj(String hall_mj) {
        this.hall_mj = hall_mj;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhotocount() {
        return photocount;
    }

    public void setPhotocount(String photocount) {
        this.photocount = photocount;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<HotelHallsPhotos> getHotelHallPhotoOne() {
        return hotelHallPhotoOne;
    }

    /**
     * Takes an ArrayList although the field and getter are typed as List. The getter hands out
     * this same list object, so changes made by a caller show up in this hall.
     */
    public void setHotelHallPhotoOne(ArrayList<HotelHallsPhotos> hotelHallPhotoOne) {
        this.hotelHallPhotoOne = hotelHallPhotoOne;
    }

    public HotelHallsPhotos getHotelHallPhotoTwo() {
        return hotelHallPhotoTwo;
    }

    public void setHotelHallPhotoTwo(HotelHallsPhotos hotelHallPhotoTwo) {
        this.hotelHallPhotoTwo = hotelHallPhotoTwo;
    }

    /**
     * Not implemented for this type; always returns null.
     */
    @Override
    public String pageJsonData(JSONObject data) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject data) {
    	
        hall_id = JsonFieldReader.getInstance().readString(data, "hall_id");
        title =JsonFieldReader.getInstance().readString(data, "title");
        min_count = JsonFieldReader.getInstance().readString(data, "min_count");
        max_count = JsonFieldReader.getInstance().readString(data, "max_count");
        min_price = JsonFieldReader.getInstance().readString(data, "min_price");
        hall_zz = JsonFieldReader.getInstance().readString(data, "hall_zz");
        hall_gao = JsonFieldReader.getInstance().readString(data, "hall_gao");
        hall_lc = JsonFieldReader.getInstance().readString(data,"hall_lc");
        hall_fwf = JsonFieldReader.getInstance().readString(data, "hall_fwf");
        hall_kpf = JsonFieldReader.getInstance().readString(data, "hall_kpf");
        hall_rcf = JsonFieldReader.getInstance().readString(data, "hall_rcf");
        hall_cdf = JsonFieldReader.getInstance().readString(data,"hall_cdf");
        hall_mj =  JsonFieldReader.getInstance().readString(data, "hall_mj");
        content = JsonFieldReader.getInstance().readString(data, "content");
        photocount =  JsonFieldReader.getInstance().readString(data, "photocount");
        photo = JsonFieldReader.getInstance().readString(data, "photo");
        date = JsonFieldReader.getInstance().readString(data, "date");
        flag =  JsonFieldReader.getInstance().readString(data, "flag");
        
        // The "[]" check keeps an empty array literal away from fromObject. Any other non-empty
        // value must be JSON object text with a "photo" key: for example, {"photo":"a.jpg"} leaves
        // hotelHallPhotoTwo.getPhoto() returning "a.jpg". This method does not catch anything
        // fromObject throws.
        if (StringUtils2.isNotEmpty(photo) && !photo.equals("[]")) {
            hotelHallPhotoTwo.parseJsonPhotoData(net.sf.json.JSONObject.fromObject(photo));
        }
        
        // Read after the single-photo branch. The two branches touch separate fields, so their
        // order does not change the result. For example, an array string holding two objects
        // yields a two-element list, while "[]" leaves the existing list untouched.
        photos = JsonFieldReader.getInstance().readString(data,"photos");
        if (StringUtils2.isNotEmpty(photos) && !photos.equals("[]")) {
            hotelHallPhotoOne = HotelHallsPhotos.parse(photos);
        }

    }

    /**
     * Appends to mIteam without clearing it, so repeated calls accumulate. Malformed input, or an
     * element that is not an object, raises a JSONException, which is printed and swallowed. Halls
     * parsed before that point stay in the list: a three-element array whose second entry is a
     * number adds only one hall.
     */
    public static void parse(String jsonData, List<HotelHalls> mIteam) {
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HotelHalls iteam = new HotelHalls();
                iteam.parseJsonData(jsonObject);
                mIteam.add(iteam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
