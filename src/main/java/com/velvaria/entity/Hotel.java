/*
 * Holds one hotel's data, built from a JSON object by parseJsonData or from a JSON array string by
 * the static parse, which creates one Hotel per element and appends it to a caller-supplied list.
 * parseJsonData reads each key through the JsonFieldReader singleton into String fields, renaming
 * several keys on the way. It decodes the youhui string into a list of Weddinghotelyouhui when
 * that string is non-empty and not the literal [], and copies a further set of keys into the
 * extParams map under camelCase names. The remaining members are getters and setters with no
 * derivation.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.BooleanParser;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店列表、信息
 */
public class Hotel implements JsonInterface, Serializable {

    /**
     * Fixed so Java serialization can keep reading previously written Hotel forms after compatible
     * changes to the class, instead of deriving a new id from the class shape.
     */
    private static final long serialVersionUID = 7637849465745271788L;
    /**
     * 是否收藏
     */
    private String is_favorite;
    /**
     * 每桌标准最低消费
     */
    private String min_price;
    /**
     * 酒店主键 ID
     */
    private String hotelId;
    /**
     * 酒店名称
     */
    private String title;
    /**
     * 酒店名称
     */

    private String name;
    /**
     * 城市编号
     */

    private String city_id;
    /**
     * 城市下行政区(area_name)编号
     */
    private String area_id;
    /**
     * 酒店图片链接
     */

    private String thumb;
    /***************** 评价分类 start ********************/
    /**
     * 总得分
     */

    private String score;
    /**
     * 服务质量得分
     */
    private String score1;
    /**
     * 餐位数量安排得分
     */
    private String score2;
    /**
     * 餐点质量得分
     */
    private String score3;
    /***************** 评价分类 end **********************/
    /**
     * 浏览次数
     */

    private String views;
    /**
     * 评论总人数
     */
    private String comments;
    /**
     * 已预订数
     */
    private String yuyues;
    /**
     * 酒店图集
     */
    private String photos;
    /**
     * 酒店菜单
     */
    private String menus = "";
    /**
     * 酒店宴会厅
     */
    private String halls = "";
    /**
     * 全景图片链接
     */
    private String quanjing;
    /**
     * 电话
     */
    private String phone;
    /**
     * 分机
     */
    private String fenji = "";
    /**
     * QQ号码
     */
    private String qq = "";
    /**
     * Lat
     */
    private String lat = "";
    /**
     * Lng
     */
    private String lng = "";
    /**
     * 描述
     */
    private String desc = "";
    /**
     * 优惠
     */
    private String youhui = "";
    /**
     * 推荐
     */
    private String tuijian = "";
    /**
     * 地址
     */
    private String addr = "";
    /**
     * 详细介绍
     */
    private String content = "";
    /**
     * 城市中文名
     */
    private String city_name ="";
    /**
     * 城市下行政区中文名
     */
    private String area_name = "";
    /**
     * 是否显示电话
     */
    private String show_phone = "";
    /**
     * 是否显示qq
     */
    private String show_qq = "";
    /**
     * 第一页图集
     */
    private String first_photo = "";
    /**
     * 星级编号
     */
    private String star_id = "";
    /**
     * 星级名称
     */
    private String star = "";


    /**
     * 案例数量
     */
    private String casesNum = "";
    /**
     * 用户点评
     */
    private String commentsNum = "";
    /**
     * 优惠数量
     */
    private String youHuisNum = "";
    /**
     * 是否包含酒店特惠活动
     */
    private String containsDiscount;
    /**
     * 是否包含酒店额外优惠
     */
    private String containsExtra;
    /**
     * 标签名称
     */
    private String tagName;
    /**
     * 折扣
     */
    private String discount;

    /**
     * 是否预售
     */
    private boolean isPreSales;
    /**
     * 酒店宴会厅数量
     */
    private String hallsNum;
    /**
     * 酒店菜单数量
     */
    private String menusNum;

    /**
     * 酒店距离
     */
    private String distance;
    /**
     * 酒店最大桌数
     */
    private String maxCount;

    /**
     * 额外参数
     */
    private Map<String, String> extParams = new HashMap<String, String>();

    /**
     * Created eagerly, so getHotelHalls returns a non-null object; parseJsonData does not touch
     * it, and only setHotelHalls replaces it.
     */
    private HotelHalls hotelHalls = new HotelHalls();
    /**
     * Starts as an empty list and is replaced in parseJsonData only when the youhui string holds
     * data, so a hotel without youhui entries exposes an empty list rather than null.
     */
    private List<Weddinghotelyouhui> hotel_youhuilist=new ArrayList<Weddinghotelyouhui>();
    /**
     * Used only as the receiver of parse when decoding the youhui string; its own fields are not
     * copied into this Hotel.
     */
    private Weddinghotelyouhui hotelyouhui=new Weddinghotelyouhui();

    /**
     * Returns the live list; when youhui has data, parseJsonData clears that same object before
     * swapping in a new one, so a reference taken earlier ends up empty after such a re-parse.
     */
    public List<Weddinghotelyouhui> getHotel_youhuilist() {
        return hotel_youhuilist;
    }

    public void setHotel_youhuilist(List<Weddinghotelyouhui> hotel_youhuilist) {
        this.hotel_youhuilist = hotel_youhuilist;
    }

    /**
     * Fields without an initializer, such as is_favorite, hotelId, title and score, are null until
     * parseJsonData or a setter runs, while fields like menus, fenji and addr start as "".
     */
    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    /**
     * title and name are both read from the hotel_name key, so after parsing they hold the same
     * value; extParams hotelName receives it too.
     */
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

    /**
     * Filled from the JSON key price, not min_price.
     */
    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    /**
     * Filled from the JSON key photo.
     */
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getScore3() {
        return score3;
    }

    public void setScore3(String score3) {
        this.score3 = score3;
    }

    /**
     * Filled from view_num, which parseJsonData also stores in extParams under viewNum.
     */
    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getYuyues() {
        return yuyues;
    }

    public void setYuyues(String yuyues) {
        this.yuyues = yuyues;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getMenus() {
        return menus;
    }

    public void setMenus(String menus) {
        this.menus = menus;
    }

    public String getHalls() {
        return halls;
    }

    public void setHalls(String halls) {
        this.halls = halls;
    }

    public String getQuanjing() {
        return quanjing;
    }

    public void setQuanjing(String quanjing) {
        this.quanjing = quanjing;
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

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getYouhui() {
        return youhui;
    }

    public void setYouhui(String youhui) {
        this.youhui = youhui;
    }

    public String getTuijian() {
        return tuijian;
    }

    public void setTuijian(String tuijian) {
        this.tuijian = tuijian;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getFirst_photo() {
        return first_photo;
    }

    public void setFirst_photo(String first_photo) {
        this.first_photo = first_photo;
    }

    public String getStar_id() {
        return star_id;
    }

    public void setStar_id(String star_id) {
        this.star_id = star_id;
    }

    /**
     * Holds the star_level value, while star_id comes from its own key.
     */
    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public HotelHalls getHotelHalls() {
        return hotelHalls;
    }

    public void setHotelHalls(HotelHalls hotelHalls) {
        this.hotelHalls = hotelHalls;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Filled from the table_count key; extParams tableNum is read from the separate table_num key.
     */
    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * False until parseJsonData sets it from BooleanParser applied to the isPreSales string.
     */
    public boolean isPreSales() {
        return isPreSales;
    }

    public void setPreSales(boolean isPreSales) {
        this.isPreSales = isPreSales;
    }

    public String getContainsDiscount() {
        return containsDiscount;
    }

    public void setContainsDiscount(String containsDiscount) {
        this.containsDiscount = containsDiscount;
    }

    public String getContainsExtra() {
        return containsExtra;
    }

    public void setContainsExtra(String containsExtra) {
        this.containsExtra = containsExtra;
    }

    /**
     * hallsNum, menusNum, casesNum and commentsNum come from halls_num, menus_num, cases_num and
     * comments_num and stay strings; nothing here converts them to numbers.
     */
    public String getHallsNum() {
        return hallsNum;
    }

    public void setHallsNum(String hallsNum) {
        this.hallsNum = hallsNum;
    }

    public String getMenusNum() {
        return menusNum;
    }

    public void setMenusNum(String menusNum) {
        this.menusNum = menusNum;
    }

    public String getCasesNum() {
        return casesNum;
    }

    public void setCasesNum(String casesNum) {
        this.casesNum = casesNum;
    }

    public String getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(String commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getYouHuisNum() {
        return youHuisNum;
    }

    public void setYouHuisNum(String youHuisNum) {
        this.youHuisNum = youHuisNum;
    }

    /**
     * Returns the live map; parseJsonData puts into whichever map is current, so a map passed to
     * setExtParams receives the parsed entries.
     */
    public Map<String, String> getExtParams() {
        return extParams;
    }

    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns null; only the parsing direction of JsonInterface is implemented here.
     */
    @Override
    public String pageJsonData(JSONObject obj) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject obj) {
        // Each line fetches the JsonFieldReader singleton and assigns the string it reads, so
        // every one of these fields is overwritten on each call; parsing the same Hotel twice
        // leaves only the second object's values.
        is_favorite = JsonFieldReader.getInstance().readString(obj, "is_favorite");
        hotelId = JsonFieldReader.getInstance().readString(obj, "hotel_id");
        title = JsonFieldReader.getInstance().readString(obj, "hotel_name");
        discount = JsonFieldReader.getInstance().readString(obj, "discount");
        name = JsonFieldReader.getInstance().readString(obj, "hotel_name");
        city_id = JsonFieldReader.getInstance().readString(obj, "city_id");
        area_id = JsonFieldReader.getInstance().readString(obj, "area_id");
        // Several fields take a differently named key: price into min_price, table_count into
        // maxCount, photo into thumb, view_num into views and star_level into star.
        min_price = JsonFieldReader.getInstance().readString(obj, "price");
        maxCount = JsonFieldReader.getInstance().readString(obj, "table_count");
        thumb = JsonFieldReader.getInstance().readString(obj, "photo");
        score = JsonFieldReader.getInstance().readString(obj, "score");
        score1 = JsonFieldReader.getInstance().readString(obj, "score1");
        score2 = JsonFieldReader.getInstance().readString(obj, "score2");
        score3 = JsonFieldReader.getInstance().readString(obj, "score3");
        views = JsonFieldReader.getInstance().readString(obj, "view_num");
        comments = JsonFieldReader.getInstance().readString(obj, "comments");
        yuyues = JsonFieldReader.getInstance().readString(obj, "yuyues");
        photos = JsonFieldReader.getInstance().readString(obj, "photos");
        menus = JsonFieldReader.getInstance().readString(obj, "menus");
        // menus and halls are kept as raw strings; youhui is the only field here that is decoded
        // into objects.
        halls = JsonFieldReader.getInstance().readString(obj, "halls");
        quanjing = JsonFieldReader.getInstance().readString(obj, "quanjing");
        phone = JsonFieldReader.getInstance().readString(obj, "phone");
        fenji = JsonFieldReader.getInstance().readString(obj, "fenji");
        qq = JsonFieldReader.getInstance().readString(obj, "qq");
        lat = JsonFieldReader.getInstance().readString(obj, "lat");
        lng = JsonFieldReader.getInstance().readString(obj, "lng");
        desc = JsonFieldReader.getInstance().readString(obj, "desc");
        youhui = JsonFieldReader.getInstance().readString(obj, "youhui");
        // The list is rebuilt only when youhui passes StringUtils2.isNotEmpty and is not the
        // literal "[]". Example: youhui "[]" skips the block and keeps the current list, initially
        // the empty ArrayList, while a non-empty array string replaces it with the parsed list.
        // The raw youhui string is kept in either case.
        if(StringUtils2.isNotEmpty(youhui)&&!youhui.equals("[]")){
            // Empties the old list object before the field points elsewhere, so code still holding
            // it sees no stale entries.
            hotel_youhuilist.clear();
            // The field takes whatever list hotelyouhui.parse returns rather than refilling the
            // existing list.
            hotel_youhuilist=hotelyouhui.parse(youhui);
        }
        tuijian = JsonFieldReader.getInstance().readString(obj, "tuijian");
        addr = JsonFieldReader.getInstance().readString(obj, "addr");
        content = JsonFieldReader.getInstance().readString(obj, "content");
        city_name =  JsonFieldReader.getInstance().readString(obj, "city_name");
        area_name = JsonFieldReader.getInstance().readString(obj, "area_name");
        show_phone =  JsonFieldReader.getInstance().readString(obj, "show_phone");
        show_qq = JsonFieldReader.getInstance().readString(obj, "show_qq");
        first_photo =  JsonFieldReader.getInstance().readString(obj, "first_photo");
        star_id = JsonFieldReader.getInstance().readString(obj, "star_id");
        star = JsonFieldReader.getInstance().readString(obj, "star_level");
        // containsDiscount and containsExtra stay strings; unlike isPreSales they are not passed
        // through BooleanParser.
        containsDiscount = JsonFieldReader.getInstance().readString(obj, "contains_discount");
        containsExtra = JsonFieldReader.getInstance().readString(obj, "contains_extra");
        tagName = JsonFieldReader.getInstance().readString(obj, "tag_name");
        distance = JsonFieldReader.getInstance().readString(obj, "distance");
        // The string from readString is turned into a boolean by BooleanParser and is not stored
        // itself.
        isPreSales = BooleanParser.parse(JsonFieldReader.getInstance().readString(obj, "isPreSales"));
        hallsNum = JsonFieldReader.getInstance().readString(obj, "halls_num");
        menusNum = JsonFieldReader.getInstance().readString(obj, "menus_num");
        casesNum = JsonFieldReader.getInstance().readString(obj, "cases_num");
        commentsNum = JsonFieldReader.getInstance().readString(obj, "comments_num");

        // The extParams entries use camelCase names for snake_case keys: is_real into isReal,
        // is_fan into isReturn, image_url into imageUrl, is_youhui into isYouHui, start_name into
        // starName and table_num into tableNum. put overwrites any value left from an earlier
        // parse, and all these keys except hotel_name and view_num are reachable only through this
        // map.
        extParams.put("hotelName", JsonFieldReader.getInstance().readString(obj, "hotel_name"));
        extParams.put("isReal", JsonFieldReader.getInstance().readString(obj, "is_real"));
        extParams.put("isReturn", JsonFieldReader.getInstance().readString(obj, "is_fan"));
        extParams.put("imageUrl", JsonFieldReader.getInstance().readString(obj, "image_url"));
        extParams.put("isYouHui", JsonFieldReader.getInstance().readString(obj, "is_youhui"));
        extParams.put("starName", JsonFieldReader.getInstance().readString(obj, "start_name"));
        extParams.put("tableNum", JsonFieldReader.getInstance().readString(obj, "table_num"));
        extParams.put("viewNum", JsonFieldReader.getInstance().readString(obj, "view_num"));

    }

    /**
     * 解析酒店列表
     */
    public static void parse(String source, List<Hotel> list) {
        // Appends to the caller's list without clearing it, so repeated calls accumulate;
        // malformed JSON is caught and printed, leaving the list with whatever was added before
        // the failure.
        try {
            JSONArray array = new JSONArray(source);
            if (null != array) {
                Hotel mCar = null;
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws for an element that is not an object, which ends the
                    // loop through the catch; hotels from earlier elements stay in the list.
                    JSONObject json = array.getJSONObject(i);
                    // A fresh Hotel per element gives each one its own extParams map and youhui
                    // list.
                    mCar = new Hotel();
                    mCar.parseJsonData(json);
                    list.add(mCar);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
