package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**   
 * WineDetailEntity (酒水详情网络请求内容类) 
 */
public class WineDetailEntity implements JsonInterface,Serializable {
    /**
     * Raw text from the response. desc, photos, photo, other_product and comment keep the unparsed
     * strings that parseJsonData later turns into the lists below. comment and desc have no
     * getters.
     */
    String title="";
    String photos="";
    String photo="";
    String market_price="";
    String member_price="";
    String price="";
    String coupon_price="";
    String comment="";
    String count="";
    String views="";
    String info="";
    String other_product="";
    String content="";
    String ulogo="";
    String uname="";
    String is_good="";
    String is_lower="";
    String desc="";
    String is_favorite="";
    /**
     * The lists start empty and are replaced as whole objects by parseJsonData and the setters.
     * They are never appended to.
     */
    private ArrayList<WineSetEntity> wineSet=new ArrayList<WineSetEntity>();
    private ArrayList<WineDetailPhotos> WDphotos=new ArrayList<WineDetailPhotos>();
    private ArrayList<WineDetailPhotos> Wphotos=new ArrayList<WineDetailPhotos>();
    private ArrayList<WineDetailParameterEntity> WDParameter=new ArrayList<WineDetailParameterEntity>();
    public WineDetailEntity(){
        super();
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the photos
     */
    public String getPhotos() {
        return photos;
    }

    /**
     * @param photos the photos to set
     */
    public void setPhotos(String photos) {
        this.photos = photos;
    }

    /**
     * @return the market_price
     */
    public String getMarket_price() {
        return market_price;
    }

    /**
     * @param market_price the market_price to set
     */
    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    /**
     * @return the member_price
     */
    public String getMember_price() {
        return member_price;
    }

    /**
     * @param member_price the member_price to set
     */
    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }

    /**
     * @return the coupon_price
     */
    public String getCoupon_price() {
        return coupon_price;
    }

    /**
     * @param coupon_price the coupon_price to set
     */
    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    /**
     * @return the views
     */
    public String getViews() {
        return views;
    }

    /**
     * @param views the views to set
     */
    public void setViews(String views) {
        this.views = views;
    }

    /**
     * @return the wDphotos
     */
    public ArrayList<WineDetailPhotos> getWDphotos() {
        return WDphotos;
    }

    /**
     * @param wDphotos the wDphotos to set
     */
    public void setWDphotos(ArrayList<WineDetailPhotos> wDphotos) {
        WDphotos = wDphotos;
    }

    /**
     * @return the is_favorite
     */
    public String getIs_favorite() {
        return is_favorite;
    }

    /**
     * @param is_favorite the is_favorite to set
     */
    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * Always returns null. This entity takes no part in paging.
     */
    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * @return the photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @param photo the photo to set
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * @return the wphotos
     */
    public ArrayList<WineDetailPhotos> getWphotos() {
        return Wphotos;
    }

    /**
     * @param wphotos the wphotos to set
     */
    public void setWphotos(ArrayList<WineDetailPhotos> wphotos) {
        Wphotos = wphotos;
    }

    /**
     * @return the info
     */
    public String getInfo() {
        return info;
    }

    /**
     * @param info the info to set
     */
    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * @return the other_product
     */
    public String getOther_product() {
        return other_product;
    }

    /**
     * @param other_product the other_product to set
     */
    public void setOther_product(String other_product) {
        this.other_product = other_product;
    }

    /**
     * @return the wineSet
     */
    public ArrayList<WineSetEntity> getWineSet() {
        return wineSet;
    }

    /**
     * @param wineSet the wineSet to set
     */
    public void setWineSet(ArrayList<WineSetEntity> wineSet) {
        this.wineSet = wineSet;
    }

    /**
     * @return the count
     */
    public String getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the ulogo
     */
    public String getUlogo() {
        return ulogo;
    }

    /**
     * @param ulogo the ulogo to set
     */
    public void setUlogo(String ulogo) {
        this.ulogo = ulogo;
    }

    /**
     * @return the uname
     */
    public String getUname() {
        return uname;
    }

    /**
     * @param uname the uname to set
     */
    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return the is_good
     */
    public String getIs_good() {
        return is_good;
    }

    /**
     * @param is_good the is_good to set
     */
    public void setIs_good(String is_good) {
        this.is_good = is_good;
    }

    /**
     * @return the is_lower
     */
    public String getIs_lower() {
        return is_lower;
    }

    /**
     * @param is_lower the is_lower to set
     */
    public void setIs_lower(String is_lower) {
        this.is_lower = is_lower;
    }
    

    /**
     * @return the wDParameter
     */
    public ArrayList<WineDetailParameterEntity> getWDParameter() {
        return WDParameter;
    }

    /**
     * @param wDParameter the wDParameter to set
     */
    public void setWDParameter(ArrayList<WineDetailParameterEntity> wDParameter) {
        WDParameter = wDParameter;
    }

    /**
     * All keys are read with getString inside one try block. The first missing key throws
     * JSONException, and the exception is only printed. Fields read before that point keep their
     * new values; later ones stay "" or empty. Keep this order if a key is optional.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        try {
            setIs_favorite(json.getString("is_favorite")); 
            setIs_good(json.getString("is_good"));
            setIs_lower(json.getString("is_lower"));
             // The raw desc text is kept in the field and is also parsed into the parameter list.
             desc=json.getString("desc");
            setWDParameter(WineDetailParameterEntity.parse(desc));
            setPrice(json.getString("price"));
            setTitle(json.getString("title"));
             setMarket_price(json.getString("market_price"));
             setMember_price(json.getString("member_price"));
            setCoupon_price(json.getString("coupon_price"));
            setViews(json.getString("views"));
            // photos and photo are separate keys. They fill WDphotos and Wphotos respectively.
            photos =json.getString("photos"); 
            setWDphotos(WineDetailPhotos.parse(photos));
            photo =json.getString("photo");
            setWphotos(WineDetailPhotos.parse(photo));
            other_product =json.getString("other_product");
            setWineSet(WineSetEntity.parse(other_product));
            setInfo(json.getString("info"));
            comment=json.getString("comment");
            // comment must be JSON array text. If it is not, the exception skips both the comment
            // fields and count below.
            JSONArray commentArray=new JSONArray(comment);
            // isNull(0) is also true for an empty array, so an empty comment list leaves ulogo,
            // uname and content at "". Only the first comment is shown.
            if(!commentArray.isNull(0)){
                JSONObject commentJson=(JSONObject)commentArray.opt(0);
                setUlogo(commentJson.getString("ulogo"));
                setUname(commentJson.getString("uname"));
                setContent(commentJson.getString("content"));
            }
            // count is read last, so any failure earlier in the method leaves it at "".
            setCount(json.getString("count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    

}
