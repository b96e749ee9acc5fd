/*
 * Holds the property keys used in the JSONObject payloads of analytics events. EventTracker uses
 * the coupon and message keys, and SensorsTracker uses downloadChannel and supportedAbis for its
 * install event. What reaches the SDK is the quoted value, and the values follow no single style.
 * Most are lower_snake_case, some are camelCase (phoneNumber, weddingDay, mvId, nickName,
 * realName), and three begin with '$'. A payload that spells the same idea differently lands under
 * a different key, so build payloads from these constants rather than typing the strings.
 */
package app.analytics;

/**
 *  事件属性键名常量
 *
 */
public class PropertyKeys {

    /**
     * Every helper in EventTracker sets this key. trackMessageDetailButton and trackUseCoupon fill
     * it with a page name; trackMessageList and trackGetCoupon fill it with the place the action
     * started.
     */
    public static final String positionFrom = "position_from"; //动作发生的位置
    public static final String phoneNumber = "phoneNumber";
    /**
     * signupTime, city and province begin with '$'. That character is part of the key text and
     * must be kept as is.
     */
    public static final String signupTime = "$signup_time";
    public static final String articleId = "article_id";
    public static final String articleTitle = "article_title";
    public static final String city = "$city";
    public static final String province = "$province";
    public static final String detailTitle = "detail_title";
    /**
     * The lifu_ keys (lifuStyle, lifuSeries, lifuTheme, lifuTitle, lifuId) are spread through the
     * list rather than grouped; search by prefix to find the whole set.
     */
    public static final String lifuStyle = "lifu_style";
    public static final String wxId = "wx_id";
    public static final String qaType = "qa_type";
    public static final String wxPath = "wx_path";
    public static final String ownerStyle = "owner_style";
    public static final String questionTitle = "question_title";
    public static final String index = "index";
    public static final String musicName = "music_name";
    /**
     * The filter_ keys (filterPrice, filterSort, filterStarType, filterArea, filterTableNum,
     * filterType) are likewise scattered, so check the whole list before adding another filter
     * key.
     */
    public static final String filterPrice = "filter_price";
    public static final String shareLink = "share_link";
    public static final String sharePhoto = "share_photo";
    public static final String musicUrl = "music_url";
    public static final String weddingDay = "weddingDay";
    public static final String advId = "adv_id";
    public static final String advTitle = "adv_title";
    /**
     * couponId, couponTitle, amount and shopName are set by both trackGetCoupon and
     * trackUseCoupon. couponTime is set by neither.
     */
    public static final String couponId = "coupon_id";
    public static final String bookType = "book_type";
    public static final String isLijinOpen = "is_lijin_open";
    public static final String plateName = "plate_name";
    public static final String channelTitle = "channel_title";
    /**
     * SensorsTracker.initSdk fills downloadChannel and supportedAbis for the AppInstall event. The
     * channel comes from the UMENG_CHANNEL meta-data, or is "android" when that is empty, and the
     * ABIs form a comma-joined list.
     */
    public static final String downloadChannel = "download_channel";
    public static final String lifuSeries = "lifu_series";
    public static final String isMove = "is_move";
    public static final String typeId = "type_id";
    public static final String typeName = "type_name";
    public static final String ownerId = "owner_id";
    public static final String ownerTab = "owner_tab";
    public static final String totalPicPage = "total_pic_page";
    /**
     * The c_owner_ keys (cOwnerId, cOwnerName, cOwnerStyle) differ in text from the owner_ keys
     * (ownerId, ownerName, ownerStyle, ownerTab, ownerType), so the two sets are recorded as
     * different properties.
     */
    public static final String cOwnerId = "c_owner_id";
    public static final String moduleName = "module_name";
    public static final String shareContent = "share_content";
    public static final String advUrl = "adv_url";
    public static final String couponTitle = "coupon_title";
    public static final String weddingPosition = "wedding_position";
    public static final String filterSort = "filter_sort";
    public static final String cOwnerName = "c_owner_name";
    public static final String xitieType = "xitie_type";
    public static final String isBlessingOpen = "is_blessing_open";
    public static final String lifuTheme = "lifu_theme";
    public static final String loseReason = "lose_reason";
    /**
     * The value of mvId is camelCase, unlike the underscored values of most keys here.
     */
    public static final String mvId = "mvId";
    public static final String couponTime = "coupon_time";
    public static final String loginType = "login_type";
    public static final String cOwnerStyle = "c_owner_style";
    public static final String payFee = "pay_fee";
    public static final String pageNum = "page_num";
    public static final String hotelName = "hotel_name";
    public static final String isHistory = "is_history";
    public static final String retNum = "ret_num";
    public static final String questionId = "question_id";
    public static final String isRegister = "is_register";
    public static final String filterStarType = "filter_star_type";
    public static final String shopName = "shop_name";
    public static final String receiveMobile = "receive_mobile";
    public static final String huatiId = "huati_id";
    public static final String huatiTitle = "huati_title";
    public static final String needType = "need_type";
    public static final String templateType = "template_type";
    /**
     * Holds the comma-joined ABI text built by initSdk, e.g. "arm64-v8a,armeabi-v7a,", trailing
     * comma included.
     */
    public static final String supportedAbis = "supported_abis";
    public static final String keyword = "keyword";
    public static final String isSwiperScreen = "is_swiper_screen";
    public static final String nickName = "nickName";
    public static final String searchType = "search_type";
    public static final String detailId = "detail_id";
    public static final String isFinish = "is_finish";
    public static final String isSuccess = "is_success";
    public static final String shareTitle = "share_title";
    public static final String templateId = "template_id";
    public static final String isPageStart = "is_page_start";
    public static final String templateName = "template_name";
    /**
     * EventTracker puts amount as an int, and only after StringUtils.isNumeric accepts the input
     * string.
     */
    public static final String amount = "amount";
    public static final String isGiftOpen = "is_gift_open";
    public static final String filterArea = "filter_area";
    public static final String xitieId = "xitie_id";
    public static final String prePrice = "pre_price";
    public static final String xitieStatus = "xitie_status";
    /**
     * The fourgreat_ keys (fourgreatWorkId, fourgreatName, fourgreatWorkName, fourgreatId) are
     * also spread out, next to unrelated keys.
     */
    public static final String fourgreatWorkId = "fourgreat_work_id";
    public static final String currentPage = "current_page";
    /**
     * trackMessageDetailButton sets this from its btnName argument.
     */
    public static final String buttonName = "button_name";
    public static final String gender = "gender";
    public static final String shareType = "share_type";
    public static final String isLogin = "is_login";
    public static final String groomName = "groom_name";
    public static final String havePages = "have_pages";
    public static final String hotelTag = "hotel_tag";
    public static final String ownerType = "owner_type";
    public static final String starType = "star_type";
    public static final String hotelId = "hotel_id";
    public static final String qaTitle = "qa_title";
    public static final String isDammuOpen = "is_dammu_open";
    public static final String finishPicPage = "finish_pic_page";
    public static final String totalTxtPage = "total_txt_page";
    public static final String brideName = "bride_name";
    public static final String qaId = "qa_id";
    public static final String isFuyanOpen = "is_fuyan_open";
    public static final String isBookSuccess = "is_book_success";
    public static final String customName = "custom_name";
    public static final String isHot = "is_hot";
    public static final String mobile = "mobile";
    public static final String otherNeed = "other_need";
    public static final String lifuTitle = "lifu_title";
    public static final String scheduleTime = "schedule_time";
    public static final String realName = "realName";
    public static final String filterTableNum = "filter_table_num";
    public static final String lifuId = "lifu_id";
    public static final String filterType = "filter_type";
    public static final String ownerName = "owner_name";
    public static final String fourgreatName = "fourgreat_name";
    public static final String weddingTime = "wedding_time";
    /**
     * Both coupon helpers in EventTracker put the coupon type under this generic key.
     */
    public static final String type = "type";
    public static final String finishTxtPage = "finish_txt_page";
    public static final String xinrenshuoTitle = "xinrenshuo_title";
    public static final String fourgreatWorkName = "fourgreat_work_name";
    public static final String cate = "cate";
    public static final String xinrenshuoId = "xinrenshuo_id";
    public static final String fourgreatId = "fourgreat_id";
    /**
     * EventTracker adds valid_date only when StringUtils.isNotEmpty and StringUtils.isDate both
     * accept the string.
     */
    public static final String validDate = "valid_date";
}
