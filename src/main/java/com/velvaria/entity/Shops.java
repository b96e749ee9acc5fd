/*
 * Holds one shop record as a set of string fields and builds lists of them from two JSON shapes.
 * parseJsonData copies each named key of an org.json object into its field in a fixed order. parse
 * applies it to each element of a JSON array string, and getDTOList applies it to each value of a
 * JSON object string read with json-lib. Both list builders catch errors raised while reading
 * elements and return whatever was built before the error, so bad element data yields a shorter
 * list rather than an exception.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shops implements JsonInterface,Serializable{


	/**
	 * Pins the serialization version so that stored instances stay readable across builds while
	 * the fields stay compatible, instead of relying on a value computed from the class shape.
	 */
	private static final long serialVersionUID = 4034633646987829362L;
	/**
	 * These fields have package access, so other classes in com.velvaria.entity can write them
	 * without going through the setters.
	 */
	String shop_id = "";
    String uid ="";
    String money ="";
    String cat_id ="";
    /**
     * Every field starts as the empty string, so getters return "" rather than null for a key that
     * was never read, including keys after the point where parseJsonData stops.
     */
    String city_id = "",area_id = "" ,title = "" ,name = "" ,thumb = "" ,logo = "" ,web = "" ,weibo = "" ,
            contact = "",phone = "",fenji = "",mobile = "",xiaobao = "",views = "",score = "",sales = "",credit = "", yuyues = "",
            comments = "",products = "",albums = "",photos = "", coupons = "",youhuis = "",news = "",verify_name = "",
            verify_shijing = "",quanjing = "",is_vip = "",is_fan = "",lng = "",lat = "",addr = "",orderby = "",audit = "", closed = "",
            dateline = "",type_id = "",min_price = "",max_price = "",jieshao = "",city_name = "",area_name = "",cat_title = "",avg_score = "",
            show_phone = "",show_qq = "",show_yuyue = "",shop_url = "",ind = "";
    /**
     * Leaves every field at its empty-string default; parseJsonData or the setters fill them
     * afterwards.
     */
    public Shops(){

    }

    /**
     * Each getter and setter pair below reads or replaces one field with no checks; a setter given
     * null stores null over the "" default.
     */
    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFenji() {
        return fenji;
    }

    public void setFenji(String fenji) {
        this.fenji = fenji;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getXiaobao() {
        return xiaobao;
    }

    public void setXiaobao(String xiaobao) {
        this.xiaobao = xiaobao;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getYuyues() {
        return yuyues;
    }

    public void setYuyues(String yuyues) {
        this.yuyues = yuyues;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getYouhuis() {
        return youhuis;
    }

    public void setYouhuis(String youhuis) {
        this.youhuis = youhuis;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getVerify_name() {
        return verify_name;
    }

    public void setVerify_name(String verify_name) {
        this.verify_name = verify_name;
    }

    public String getVerify_shijing() {
        return verify_shijing;
    }

    public void setVerify_shijing(String verify_shijing) {
        this.verify_shijing = verify_shijing;
    }

    public String getQuanjing() {
        return quanjing;
    }

    public void setQuanjing(String quanjing) {
        this.quanjing = quanjing;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_fan() {
        return is_fan;
    }

    public void setIs_fan(String is_fan) {
        this.is_fan = is_fan;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getJieshao() {
        return jieshao;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCat_title() {
        return cat_title;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public String getShow_phone() {
        return show_phone;
    }

    public void setShow_phone(String show_phone) {
        this.show_phone = show_phone;
    }

    public String getShow_qq() {
        return show_qq;
    }

    public void setShow_qq(String show_qq) {
        this.show_qq = show_qq;
    }

    public String getShow_yuyue() {
        return show_yuyue;
    }

    public void setShow_yuyue(String show_yuyue) {
        this.show_yuyue = show_yuyue;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getInd() {
        return ind;
    }

    public void setInd(String ind) {
        this.ind = ind;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    /**
     * Reads keys with org.json getString, which throws JSONException when a key is absent, so the
     * first missing key ends the method: fields before it hold the new values and fields from it
     * on keep their old ones. A null json is not checked and throws NullPointerException at the
     * first read, which the catch below does not handle.
     */
    @Override
    public void parseJsonData(JSONObject json) {
        try {
            // The order of these assignments decides which fields get filled when a key is
            // missing: for an object lacking "phone", shop_id through contact are set while phone
            // through ind stay "" on a new instance.
            shop_id = json.getString("shop_id");
            uid = json.getString("uid");
            money = json.getString("money");
            cat_id = json.getString("cat_id");
            city_id = json.getString("city_id");
            area_id = json.getString("area_id");
            title = json.getString("title");
            name = json.getString("name");
            thumb = json.getString("thumb");
            logo = json.getString("logo");
            web = json.getString("web");
            weibo = json.getString("weibo");
            contact = json.getString("contact");
            phone = json.getString("phone");
            fenji = json.getString("fenji");
            mobile = json.getString("mobile");
            xiaobao = json.getString("xiaobao");
            views = json.getString("views");
            score = json.getString("score");
            sales = json.getString("sales");
            credit = json.getString("credit");
            yuyues = json.getString("yuyues");
            // Values such as comments, products and photos are kept as the strings getString
            // returns; this class does not parse them further, unlike StraightWeddingHome, which
            // turns its own comments and cases strings into lists.
            comments = json.getString("comments");
            products = json.getString("products");
            albums = json.getString("albums");
            photos = json.getString("photos");
            coupons = json.getString("coupons");
            youhuis = json.getString("youhuis");
            news = json.getString("news");
            verify_name = json.getString("verify_name");
            verify_shijing = json.getString("verify_shijing");
            quanjing = json.getString("quanjing");
            is_vip = json.getString("is_vip");
            is_fan = json.getString("is_fan");
            lng = json.getString("lng");
            lat = json.getString("lat");
            addr = json.getString("addr");
            orderby = json.getString("orderby");
            audit = json.getString("audit");
            closed = json.getString("closed");
            dateline = json.getString("dateline");
            type_id = json.getString("type_id");
            min_price = json.getString("min_price");
            max_price = json.getString("max_price");
            jieshao = json.getString("jieshao");
            city_name = json.getString("city_name");
            area_name = json.getString("area_name");
            cat_title = json.getString("cat_title");
            avg_score = json.getString("avg_score");
            show_phone = json.getString("show_phone");
            show_qq = json.getString("show_qq");
            show_yuyue = json.getString("show_yuyue");
            shop_url = json.getString("shop_url");
            ind = json.getString("ind");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bad array text, or an element that is not an object, raises JSONException, caught below,
     * which ends the loop; entries built before it stay, so for [{...}, 5, {...}] the result holds
     * one shop. A record missing keys is still added, partly filled.
     */
    public static ArrayList<Shops> parse(String json){
        ArrayList<Shops> list = new ArrayList<Shops>();
        try {
            JSONArray arr = new JSONArray(json);
            for(int i = 0; i < arr.length(); i++){
                JSONObject object = arr.getJSONObject(i);
                // A fresh instance per element makes each record start from the "" defaults; a
                // reused one would carry values past a missing key from the previous element.
                Shops hotCase = new Shops();
                hotCase.parseJsonData(object);
                list.add(hotCase);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Expects a JSON object whose values are shop objects; keys are used only to fetch values and
     * are then dropped, so {"a":{...},"b":{...}} yields two shops.
     */
    public static ArrayList<Shops> getDTOList(String results) {
        // Parsed with json-lib rather than org.json, and placed outside the try, so any exception
        // this call raises leaves the method instead of being caught.
        net.sf.json.JSONObject demoJson = net.sf.json.JSONObject.fromObject(results);
        // The loop runs once per top-level key, so the list size equals the key count unless the
        // catch ends the loop early.
        Iterator it = demoJson.keySet().iterator();
        ArrayList<Shops> dtos = new ArrayList<Shops>();
        String key;
        try {
            while (it.hasNext()) {
                key = (String) it.next();
                Shops dto = new Shops();
                // Each value is turned back into text with + "" and reparsed by org.json, since
                // parseJsonData takes an org.json object; a value whose text is not a JSON object,
                // such as 5, makes that constructor throw.
                dto.parseJsonData(new JSONObject(demoJson.get(key) + ""));
                dtos.add(dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dtos;
    }

}
