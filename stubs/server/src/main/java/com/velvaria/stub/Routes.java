// The app's server stand-in (stubs/server): the routing table, every path of the app's server that it answers.
package com.velvaria.stub;

import static com.velvaria.stub.Route.Action.ADD;
import static com.velvaria.stub.Route.Action.COUNT;
import static com.velvaria.stub.Route.Action.DAYS;
import static com.velvaria.stub.Route.Action.DELETE;
import static com.velvaria.stub.Route.Action.DETAIL;
import static com.velvaria.stub.Route.Action.GROUP;
import static com.velvaria.stub.Route.Action.LIST;
import static com.velvaria.stub.Route.Action.LOGIN;
import static com.velvaria.stub.Route.Action.THIRD_CHECK;
import static com.velvaria.stub.Route.Action.BOUND;
import static com.velvaria.stub.Route.Action.LOGOUT;
import static com.velvaria.stub.Route.Action.MARK;
import static com.velvaria.stub.Route.Action.MARKED;
import static com.velvaria.stub.Route.Action.ME;
import static com.velvaria.stub.Route.Action.PASSWORD_LOGIN;
import static com.velvaria.stub.Route.Action.PROFILE;
import static com.velvaria.stub.Route.Action.REFUSE;
import static com.velvaria.stub.Route.Action.SEND_CODE;
import static com.velvaria.stub.Route.Action.SET_PASSWORD;
import static com.velvaria.stub.Route.Action.TOGGLE;
import static com.velvaria.stub.Route.Action.UNMARK;
import static com.velvaria.stub.Route.Action.UNREGISTER;
import static com.velvaria.stub.Route.Action.UPDATE;
import static com.velvaria.stub.Route.Action.UPLOAD;
import static com.velvaria.stub.Route.Action.UPLOAD_TOKEN;
import static com.velvaria.stub.Route.Photo.ALBUM;
import static com.velvaria.stub.Route.Photo.OBJECT;
import static com.velvaria.stub.Route.Photo.TEXT;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * THE routing table: every path the stand-in answers, each mapped to a collection and an action.
 *
 * Keys are the app's request paths with the server root taken off: the app reaches the same
 * server under several roots (Constants.HTTPHOST = root + "/api5/", ApiEndpoints.api6BaseUrl =
 * root + "/api6/", mobileBaseUrl "/mobile/", appBaseUrl "/bridalhub/", and the Retrofit paths
 * "mijwed/..." and "api6/..."), so "/api6/zhibo-yuyue.html", "/api5/zhibo-yuyue.html" and
 * "/mijwed/zhibo-yuyue" all reach the key "zhibo-yuyue" (".html" is dropped too). A path
 * that is not in the table answers HTTP 404 with error 404 in the envelope below.
 *
 * The envelope (StubServer.envelope), one JSON object for every answer:
 *   {"error": 0, "message": "ok", "msg": "ok", "flag": "1", "success": true,
 *    "data": PAYLOAD, "result": PAYLOAD, ...PAYLOAD's own fields copied to the top level}
 * and on failure error != 0 (1 for a refused request: bad code, not signed in, no such record),
 * flag "0", success false, with the reason in message/msg. Why each key, by the app code that
 * reads it:
 *   - "error" + "message": com.velvaria.http.BaseRequest reads optString("error") and counts only
 *     "0" as success, toasting "message" otherwise; the com.velvaria.task.* parsers
 *     (HttpDataConnet.responDataParse) read getString("error") / getString("message") and then
 *     their fields from the TOP LEVEL (HomePageSelectTask: "count", "page", "choice_item"...).
 *   - "data": the Retrofit interfaces (app.*.api, WeddingApi, DataService, LoginApi...) parse
 *     com.mjhttplibrary.base.MJBaseHttpResult<T>, whose callers read getError() == 0,
 *     getMessage() and getData() (the T); handlers such as ShopCommentFragment check
 *     getError() == 0.
 *   - payload at the top level: the ApiClient.request callers parse msg.obj straight into the
 *     entity (WelcomeActivity.handleCityList: CityListEntity from the body, reading citys/hot/zy/
 *     time; CityActivity, HotelCaseDetailActivity, PersonalCenterFragment the same way), and the
 *     task parsers read their fields at the top level, so the payload's fields are also copied
 *     beside the envelope keys (never over them).
 *   - "result": upload replies are read as getJSONObject("result").getString("target_path")
 *     (PersonalCenterFragment, ForumReleaseTopicActivity, LiveShowSendQuestionNewActivity) and
 *     older tasks read getString("result") (Httphotel_task, PersonalBusinessTask); a payload's
 *     own "result" (the favourite toggle's "收藏成功"/"取消收藏", read by HotelDetailActivity)
 *     takes its place. The old-API invitation screens (editorinvitations ApiRequest) count a done
 *     write by "true".equals(getResult()), the primitive "result" only: their write routes say
 *     .result("true"), and ApiRequest reads the record's fields from the top level then.
 *   - "message" is "ok", except where a caller compares it or shows it: the upload that UploadMusicActivity
 *     waits for (the Qiniu stand-in posts to upload-uploadfile) says "success" (.says()); a favourite's add/delete
 *     says the words its toast shows (DirectCaseDetailsActivity).
 *   - "flag" "1" + "msg": the zhibo-*.html handlers (LiveShowInviteActivity,
 *     LiveShowNotifyDetailActivity, LiveShowGetCashActivity) test optString("flag") == "1" and
 *     toast optString("msg"); ToCutomerActivity's save tests flag "true" (.flag("true")); "success": LiveShowDetailsActivity tests optBoolean("success").
 * Pictures: a route's .photo(OBJECT|TEXT[, keys]) gives every "photo" of its answer the shape of
 * the entity the app parses it into (PhotosBean {path, thumbnail} or the URL text); the records
 * keep the shape they are stored in.
 * Lists carry the page the app asked for (page/limit, 1-based; also p/pagesize) under the key the
 * app's entity reads, with count/total/page/currentPage/limit/pages/has_more beside it; query
 * parameters named like a record field filter the list (a record without the field passes),
 * keyword/key/kw/q filter by text.
 */
public final class Routes {

    public static final Map<String, Route> TABLE;

    private static final Map<String, Route> T = new LinkedHashMap<>();

    private static Route r(String path, Route.Action action, String collection, String key) {
        Route route = new Route(path, action, collection, key);
        if (T.put(path, route) != null) {
            throw new IllegalStateException("path routed twice: " + path);
        }
        return route;
    }

    static {
        // ---------------------------------------------------------------- start: cities, splash, ads
        // WelcomeActivity/CityActivity (ApiClient, "time" param) and DataService.getCityList: CityListEntity
        r("config/config-getCitys", GROUP, null, null)
                .part("citys", "cities", 0).part("hot", "cities", "is_hot", "1", 0).part("zy", "cities", "is_zy", "1", 0);
        r("all/city", GROUP, null, null)
                .part("citys", "cities", 0).part("hot", "cities", "is_hot", "1", 0).part("zy", "cities", "is_zy", "1", 0);
        // WeddingApi.getPopupAds: AdsListEntity.getAds(); the splash ads ride on the data sync
        r("config/config-getpopup", GROUP, null, null).part("ads", "ads", "position", "popup", 0);
        r("data/sync", GROUP, null, null)
                .part("ads", "ads", "position", "splash", 0).part("splash_ads", "ads", "position", "splash", 0)
                .part("citys", "cities", 0);
        r("health", GROUP, null, null);
        // PersonalSetup.checkVersion (HttpRequest, "app/version"): AppVersionEntity at the top level; force_update 2 = up to date
        r("app/version", GROUP, null, null).part("force_update", "pages", "name", "app_version", Route.ONE).takes("force_update")
                .part("update_version", "pages", "name", "app_version", Route.ONE).takes("update_version")
                .part("update_desc", "pages", "name", "app_version", Route.ONE).takes("update_desc");

        // ---------------------------------------------------------------- home tab
        // WeddingApi.getShopHomepage(page, limit): HomeEntity
        r("shop/homepage", GROUP, null, null)
                .part("banners", "ads", "position", "banner", 0).part("advs", "ads", "position", "adv", 0)
                .part("icons", "ads", "position", "icon", 0).part("activityAdvs", "ads", "position", "activity", 0)
                .part("timeLimitAdvs", "ads", "position", "timelimit", 0).part("toolAdvs", "ads", "position", "tool", 0)
                .part("couponAdv", "ads", "position", "popup", Route.ONE).part("popup_adv", "ads", "position", "popup", Route.ONE)
                .part("topic_block", "topics", 4).part("article_block", "articles", 4)
                .part("shuo_block.shuos", "shuos", Route.PAGE).part("shuo_block.shuo_count", "shuos", 0).takes(Route.COUNT_OF)
                .part("question_block.questions", "questions", 3).newestEach("new_reply", "answers", "question_id").authors()
                .part("question_block.photo", "ads", "position", "activity", Route.ONE)
                .part("headlines", "articles", "is_headline", "1", 5).part("wedding_news", "articles", 5)
                .part("products", "products", 6).part("cases", "cases", 10)
                .photo(OBJECT).photo(TEXT, "topic_block");
        r("tool/homepage", GROUP, null, null)
                .part("tools", "tools", 0).part("banners", "ads", "position", "tool", 0).part("articles", "articles", 4);
        r("ziying/homepage", GROUP, null, null)
                .part("banners", "ads", "position", "banner", 0).part("shops", "shops", "is_zy", "1", 0)
                .part("products", "products", Route.PAGE)
                // DirectHomeFragment: DirectHomeEntity (shop_info, ads, hot_prods, cases, case_tag)
                .part("shop_info", "shops", "is_zy", "1", Route.ONE).part("ads", "ads", "position", "banner", 0)
                .part("hot_prods", "products", 6).part("cases", "cases", 4).part("case_tag", "gallery_tags", 0).photo(OBJECT);
        // DirectProductListActivity: DirectProductListEntity (the carousel, two banners, the product pager)
        r("ziying/hot/products", LIST, "products", "products").where("is_hot", "1").wrap("product_info")
                // HotelOrderActivity: its hot strip (hot_prods) and new strip (new_prods)
                .part("hot_prods", "products", "is_hot", "1", 6).part("new_prods", "products", 6)
                .part("productAdvList", "ads", "position", "banner", 0).part("bandingBanner", "ads", "position", "adv", 1)
                .part("gaodingBanner", "ads", "position", "activity", 1).photo(OBJECT);

        // ---------------------------------------------------------------- personal centre and log-in
        // PersonalCenterFragment's header reads the member's title, grade, percent and sort_num (worked out from its points)
        r("ucenter-newUcenter", ME, null, "member").grades();
        r("ucenter-ucenter", ME, null, "member");
        // PersonalData (gender) and PersonalModifyName (realname, nick_name) save through it
        r("ucenter-myInfo", PROFILE, null, "member");
        // PersonalData (HttpPersonalDataTask) reads the member under "memberinfo"
        r("ucenter-memberinfo", ME, null, "memberinfo");
        r("me/homepage", ME, null, "member");
        r("me/profile", ME, null, null);
        r("me/profile/setting", PROFILE, null, null);
        // LiveShowWeddingInformationActivity reads data.flag and data.message; PersonalData, PersonalDataEditeActivity the top-level flag
        r("passport-saveInfo", PROFILE, null, null).says("保存成功").statusInData();
        r("login/send-verifycode", SEND_CODE, null, null);
        r("login/send-verifycode/voice", SEND_CODE, null, null);
        r("passport-sendVerifyCode", SEND_CODE, null, null);
        r("passport-sendCode", SEND_CODE, null, null);
        r("login/verifycode", LOGIN, null, null);
        r("login/verifycode-openid", LOGIN, null, null);
        r("passport-verifyCode", LOGIN, null, null);
        r("passport-login", PASSWORD_LOGIN, null, null);
        // WeddingApi.getUnreadCount: MessageIsRead, counted from the user's unread messages by type
        r("message/unread/count", COUNT, "messages", "unread").mine().where("is_read", "0")
                .part("system_notice_count", null, "type", "system", 0).part("recive_zhibo_reply_count", null, "type", "reply", 0)
                .part("recive_zhibo_comment_count", null, "type", "comment", 0).part("recive_zhibo_zan_count", null, "type", "zan", 0)
                .part("invite_question_count", null, "type", "invite", 0).part("reward_gift_count", null, "type", "reward", 0)
                .part("xitie_zhufu_count", null, "type", "wish", 0).part("xitie_gift_count", null, "type", "gift", 0)
                .part("xitie_yuyue_count", null, "type", "xitie_yuyue", 0).part("new_recommend", null, "type", "recommend", 0);

        // ---------------------------------------------------------------- uploads (stored, served at /files/uploads/...)
        r("invitation-uploadFile", UPLOAD, null, null);
        // also the Qiniu stand-in's upload (UploadMusicActivity closes only on message "success"; the others read result.target_path)
        // the crop of an invitation page's photo (uCrop's UCropActivity) names its detail: the page shows it, answered as "detail"
        r("upload-uploadfile", UPLOAD, null, null).says("success").fills("inst_detail_id", "invitation_pages", "details", "detail");
        r("shequ/data-uploadFile", UPLOAD, null, null);
        r("xitie/music/upload", UPLOAD, null, null);

        // ---------------------------------------------------------------- older home, articles, encyclopedia (task parsers)
        r("data-citys", GROUP, null, null).part("cities", "cities", 0).part("hot", "cities", "is_hot", "1", 0);
        r("data-cities", GROUP, null, null).part("cities", "cities", 0).part("hot", "cities", "is_hot", "1", 0);
        r("data-citiesWithAreas", GROUP, null, null).part("cities", "cities", 0).part("areas", "areas", 0);
        r("data-areas", LIST, "areas", "areas");
        r("data-indexlunbo", GROUP, null, null).part("advItems", "ads", "position", "banner", 0);
        r("data-indexIcon", GROUP, null, null).part("advItems", "ads", "position", "icon", 0);
        r("data-tooltop", GROUP, null, null).part("advItems", "ads", "position", "tool", 0);
        r("data-Shopcenter", GROUP, null, null).part("advItems", "ads", "position", "shop", 0);
        r("data-Indexhaiwai", GROUP, null, null).part("advItems", "ads", "position", "adv", 0);
        r("data-Indexshey", GROUP, null, null).part("advItems", "ads", "position", "activity", 0);
        r("data-getcsindex", GROUP, null, null)
                .part("ads", "ads", "position", "banner", 0).part("top", "ads", "position", "adv", 0)
                .part("baokuan", "products", "is_hot", "1", 0).part("planer", "planners", 0)
                .part("dts", "articles", 4).part("middle", "ads", "position", "activity", 0);
        r("data-getArticle", LIST, "articles", "article_list").same("count", "article_count");
        r("data-getArticleCate", GROUP, null, null).part("articlecate", "article_tags", 0);
        r("data-recommendCase", GROUP, null, null).part("blockItems", "cases", 0);
        r("data-jiris", LIST, "calendar", "jiris");
        // ScheduleSearchActivity, HotelHomePageFragment, ScheduleSetActivity (HotelApi.getCalendar, "month" yyyyMM): data.jiris =
        // {date: day}, every day of the month (CalendarEntity), yi_hunjia "1" on the lucky days that lucky_months holds
        r("calendar", DAYS, "lucky_months", "jiris").ids("month");
        r("data-getSystemParam", GROUP, null, null).part("roles", "roles", 0);
        r("data-getNoviceGift", LIST, "coupons", "gifts");
        r("article-fastinstance", GROUP, null, null).part("firstTags", "article_tags", 0).part("task_item", "marry_tasks", 0);
        r("article-getDaySwitchTags", GROUP, null, null).part("firstTags", "article_tags", 0);
        r("article-getDaySwitchTagArticles", LIST, "articles", "getarticles");
        r("article-getArticles", LIST, "articles", "getarticles");
        r("article-discover", LIST, "articles", "articles");
        r("article-search", LIST, "articles", "getarticles");
        r("article-getArticleRecommends", LIST, "articles", "getArticleRecommends");
        r("article-getArticleDetail", DETAIL, "articles", null).ids("article_id", "id").kind("article")
                .children("comments", "comments", "article_id").part("getArticleRecommends", "articles", 3).others()
                // share: the article's own record, whose title, desc, thumb and link the Share reads
                .parent("share", "articles", "id").dates("getArticleRecommends.dateline");
        r("article-getRecommendsDetail", DETAIL, "articles", null).ids("article_id", "id").kind("article");
        r("article-detail", DETAIL, "articles", null).ids("article_id", "id").kind("article")
                .children("comments", "comments", "article_id");
        // WeddingToolsStrategyArticleActivity (WeddingToolsStrategyTask): article_cates = [{cateName, cateItems: [{id, name, desc, photo}]}]
        r("article-getstrategy", GROUP, null, null).part("article_cates", "strategy_cates", 0).part("adv", "ads", "position", "tool", 0).photo(TEXT);
        r("article-getstrategylist", LIST, "articles", "strategylist");
        r("article/article-getArticlesByTagname", LIST, "articles", "articles").photo(OBJECT);
        // WeddingArticleActivity (ArticleNewBean): cate = the asked category (cat_id), whose banner.path WeddingArticleAdapter's header shows
        r("article/article-getCompanions", GROUP, null, null).part("cate", "article_tags", Route.ONE).askedBy("cat_id")
                .part("articles", "articles", Route.PAGE).photo(OBJECT);
        r("article/article-getCompanionList", GROUP, null, null).part("advs", "ads", "position", "tool", 0).part("cates", "article_tags", 0);
        r("article/article-zan", TOGGLE, "zans", null).ids("article_id", "id").kind("article").counts("articles", null, "zan_num");
        // DirectStoryActivity: DirectStoryListEntity.list of StoryBean (desc, photo, url), 20 a page
        r("article/story", LIST, "stories", "list").photo(OBJECT).same("count", "total_count")
                .part("joinUrl", "articles", 1).takes("url");
        r("marrylist-listitem", GROUP, null, null).part("article_items", "articles", 4).part("thread_items", "threads", 4);
        // TalnoToEncyFragment / TalnoToEncyArticleListActivity (TalnoToService): the encyclopedia head, labels, article lists
        r("baike/homepage-head", GROUP, null, null).part("labels", "article_tags", 0).part("banners", "ads", "position", "baike", 0);
        r("baike/article/label", GROUP, null, null).part("appArticle", "article_tags", 0);
        r("baike/article/list", LIST, "articles", "list").photo(OBJECT);
        r("tools-getToolsAndLessons", GROUP, null, null).part("tools", "tools", 0).part("lessons", "articles", 4);
        r("tools-musicitem", LIST, "music", "ret_data");
        // MarriageRegistryActivity (WeddingApi.getMarryOffice): MarriageRegistryEntity.getRet_data()
        r("tools-officeitem", LIST, "offices", "ret_data");

        // ---------------------------------------------------------------- search
        // SearchGuideApi.postShopArticleShuoList: ShopArticleShuoMergeEntity; its shops are ShopsBean {shop_or_hotel "2", shop: {shop_info}}
        // (ShopSearchActivity, SearchResultListFragment, SingleSearchActivity), shop_info.photo as text
        // type is no record field: its codes (SearchResultListFragment's tabs: 1 酒店, 0 商家, 7 products, 8 cases, 3, 5, 6; "2,7,8" of the
        // search entry, 2 the shop search) name the kinds answered: hotels under "shops" as {shop_or_hotel "1", hotel:
        // HtBaseVo with hotel_info}, shops as {"2", shop}, products as {product_info}; a type of no codes (a jump's JSON) asks for all
        r("search", GROUP, null, null).part("shops", "hotels", Route.PAGE).items("shop_or_hotel", "1", "hotel", "hotel_info").forKinds("type", "1")
                .photoOf(OBJECT).part("shops", "shops", Route.PAGE).items("shop_or_hotel", "2", "shop", "shop_info").forKinds("type", "0", "2").photoOf(TEXT)
                .tallyEach("set_num", "products", "shop_id").tallyEach("cate_num", "cases", "shop_id")
                .part("cases", "cases", Route.PAGE).forKinds("type", "8").part("hotels", "hotels", Route.PAGE).forKinds("type", "1")
                .part("products", "products", Route.PAGE).wrapEach("product_info").forKinds("type", "7")
                .part("articles", "articles", Route.PAGE).forKinds("type", "3").part("shuos", "shuos", Route.PAGE).forKinds("type", "5")
                // MutilSearchRecycleAdapter shows a question's newest answer (new_reply {content, user}) and 等reply_count个回答
                .part("questions", "questions", Route.PAGE).forKinds("type", "6").newestEach("new_reply", "answers", "question_id")
                .tallyEach("reply_count", "answers", "question_id")
                // HomePageNewSearchActivity, SearchMoreUserActivity (Searcher.users): each a wedding's owner {user, is_gz}
                .part("users", "zhibos", Route.PAGE).notFilters("type", "from").photo(OBJECT).photo(null, "shops");
        // HomePageSearchGuideActivity (SearchGuideApi.getGuideSearchList, "kw"): TypeBeanListBean.list, the result tabs that match
        r("search/guide", GROUP, null, null).part("list", "search_types", 0).foundIn("collection").part("shops", "shops", 5).part("hotels", "hotels", 5).part("products", "products", 5)
                .part("articles", "articles", 5).part("hotkeys", "hotkeys", 0);
        r("search-search", GROUP, null, null).part("getarticles", "articles", 10).part("shops", "shops", 10)
                .part("hotels", "hotels", 10).part("hotThreads", "threads", 10).photo(TEXT);
        // HomePageSearchGuideActivity (WeddingApi.getHotKeys, type "2,7,8" or a jump's JSON): the keywords for every type
        r("search/hotkey", GROUP, null, null).part("hotkeys", "hotkeys", "type", "all", 0);
        r("search-gethotkey", LIST, "hotkeys", "hotkeys");
        r("gallery/search/hotkey", LIST, "hotkeys", "hotkeys").where("type", "gallery")
                .part("hotkey_list", "hotkeys", "type", "gallery", 0).values("name");
        // GalleryFragment (DirectApiService): DirectGalleryEntity = gallery_list + the banner above it
        r("gallery/search", LIST, "galleries", "gallery_list").part("banner", "ads", "position", "gallery", Route.ONE);
        r("album/album-getHotSearch", LIST, "hotkeys", "hotkeys").where("type", "gallery");

        // ---------------------------------------------------------------- shops: lists, details, cases, packages, comments, bookings
        // the org.json task parsers read "photo" as text: BussinessListDetail (shop-search, search-search), SetsDetail/OtherProduct
        // (shop-productdetail), WeddingProducts (market/wedding-*), HotelCaseListEneity (hotel-cases)
        // the older list tasks require their own count key (getString throws without it): shopcount, casecount, article_count
        r("shop-search", LIST, "shops", "shops").photo(TEXT).same("count", "shopcount");
        // BussinessHomeListFragment (ApiClient) and ShopApi.shop-query: BusinessListEntity.shops = [{shop_info, promotions}]
        r("shop/shop-search", LIST, "shops", "shops").wrap("shop_info").children("promotions", "packages", "shop_id").photo(TEXT)
                .tally("shop_info.set_num", "products", "shop_id").tally("shop_info.cate_num", "cases", "shop_id");
        // WeddingFilterListFragment: cat_id and the picked conditions ([{type: prices|area|shop_type|orderby, value: id}])
        r("shop-query", LIST, "shops", "shops").wrap("shop_info").children("promotions", "packages", "shop_id").photo(TEXT)
                .tally("shop_info.set_num", "products", "shop_id").tally("shop_info.cate_num", "cases", "shop_id")
                .conditions("conditions", "shop");
        r("shop-searchMore", LIST, "shops", "shops").photo(TEXT);
        r("shop-getCate", GROUP, null, null).part("cates", "shop_cates", 0);
        r("shop-fetchQueryCondition", GROUP, null, null).part("conditions", "conditions", "type", "shop", 0);
        // ShopManager (ShopApi.getQueryCondition): WeddingSingleConditionListEntity.conditions = {prices, shop_type, area, orderby}
        r("shop-getQueryCondition", GROUP, null, null).part("conditions", "condition_sets", "type", "shop", Route.ONE);
        // WeddingListActivity: the banners, the ad tiles and the header's articles (ShopRecommendArticalAdapater: TopsBean article_tilte, views)
        r("shop/banner-adv", GROUP, null, null).part("banners", "ads", "position", "shop", 0).part("ads", "ads", "position", "shop", 0)
                .part("tops", "articles", 3).rename("tops.title", "article_tilte");
        r("shop-detail", DETAIL, "shops", "shop").ids("shop_id", "id").kind("shop")
                .children("cases", "cases", "shop_id").children("products", "packages", "shop_id").children("comments", "comments", "shop_id");
        r("shop/detail", DETAIL, "shops", "shop_info").ids("shop_id", "id").kind("shop")
                .children("live_details", "news", "shop_id").children("coupons", "coupons", "shop_id")
                .children("promotions", "shop_promotions", "shop_id").children("recoms", "products", "shop_id")
                .lift("desc", "intro").lift("address", "address");
        // ShopsHomeDetailActivity (ShopApi.getShopBaseInfo): ShopBaseInfoEntity.shop_info, and share beside it (分享 does nothing without it)
        r("shop/baseinfo", DETAIL, "shops", "shop_info").ids("shop_id", "id").kind("shop")
                .tally("shop_info.product_num", "products", "shop_id").tally("shop_info.case_num", "cases", "shop_id")
                .tally("shop_info.comment_num", "comments", "shop_id").tally("shop_info.like_num", "favorites", "target_id").lift("share", "share");
        // StraightWeddingActivity (StraightWeddingHome): inside "shop" the shop's comments and hot sets, and the platform's
        // packages and cases, four of each (its grids show four: StraightWeddingCaseAdapter type "0")
        r("shop-direct_shop", DETAIL, "shops", "shop").ids("shop_id", "id").kind("shop").children("products", "products", "shop_id")
                .children("shop.comments", "comments", "shop_id").children("shop.hotsets", "products", "shop_id")
                .part("shop.sets", "packages", 4).part("shop.cases", "cases", 4);
        r("zhibo/zhibo-getShopInfo", DETAIL, "shops", "shop").ids("shop_id", "id").kind("shop");
        r("shop-photos", LIST, "galleries", "photos");
        r("shop-caselist", LIST, "cases", "caselist").photo(TEXT);
        r("shop-cases", LIST, "cases", "cases");
        r("shop/cases", LIST, "cases", "cases").photo(OBJECT);
        // BusinessesCasesDetail/BusinessesCasesList, HotelCasesDetail (album_id): casedetail = the case's pictures [{photos: url}], counts
        r("shop-casedetail", DETAIL, "cases", "casedetail").ids("album_id", "case_id", "id").kind("case").listing("photos")
                .same("count", "counts");
        // ShopCaseDetailActivity (ShopApi.getCaseDetail): ShopCaseDetailEntity = case_info + shop_info + photos (the case's pictures);
        // the place is the case's hotel (case_info.addr), shop_info.like_num the shop's favourites; the search's cases ask by albumId (a case's id)
        r("shop/shop-getCaseDetail", DETAIL, "cases", "case_info").ids("case_id", "id").kind("case").parent("shop_info", "shops", "shop_id")
                .children("photos", "case_photos", "case_id").tally("shop_info.like_num", "favorites", "target_id").by("shop_id").ofKind("shop")
                .rename("hotel_name", "addr").photo(OBJECT);
        r("case-detail", DETAIL, "cases", "case").ids("case_id", "id").kind("case");
        // DirectCaseDetailsActivity (DirectCaseDetailsEntity): case_info, shop_info, comment, and the case's photos at the top
        // as CaseProdsAdapter reads them (VideoBean: {photo: {path, thumbnail}}), and share (分享 does nothing without it);
        // asked for by its albumId (the case list's; a case's id), which its 收藏 marks as an album
        r("case/detail", DETAIL, "cases", "case_info").ids("album_id", "case_id", "id").kind("album")
                .parent("shop_info", "shops", "shop_id").firstChild("comment", "comments", "case_id").photo(OBJECT)
                .lift("photos", "photos").photo(ALBUM, "photos").lift("share", "share");
        r("case-search", LIST, "cases", "albums").same("count", "casecount");
        r("case-fetchQueryCondition", GROUP, null, null).part("conditions", "conditions", "type", "case", 0);
        // DirectApiService.getCustomCaseList: DirectCaseListEntity = cases + styles.tags (the filter) + advs
        r("custom-case", LIST, "cases", "cases").part("styles.tags", "gallery_tags", 0).part("advs", "ads", "position", "adv", 0)
                .photo(OBJECT);
        r("shop-productlist", LIST, "packages", "productlist").photo(TEXT);
        r("shop-productmore", LIST, "packages", "productmore");
        r("shop-productdetail", DETAIL, "packages", "productdetail").ids("product_id", "taocan_id", "id").kind("package")
                .parent("shop", "shops", "shop_id").photo(TEXT);
        r("shop-packageDetails", DETAIL, "packages", null).ids("product_id", "taocan_id", "id").kind("package")
                .parent("shop", "shops", "shop_id");
        r("shop/products", LIST, "products", "products").same("count", "totoal_count");
        // ShopsHomeTaoCanDetailActivity (ShopApi.getProductBaseInfo): ShopTacaoBaseInfoEntity = product_info + shop_info
        r("shop/product-getBaseInfo", DETAIL, "products", "product_info").ids("product_id", "id").kind("product").parent("shop_info", "shops", "shop_id");
        r("shop/product-getParamDetails", DETAIL, "products", null).ids("product_id", "id");
        // also BusinessesCommentDetail (HttpBusinessesCommentDetailTask): the comments as "casedetail", the count as "counts"
        r("shop-comment", LIST, "comments", "comments").same("comments", "casedetail").same("count", "counts");
        r("hotel/comment", LIST, "comments", "comments");
        // ShopCommentFragment (ShopApi.getProductComments): ShopCommentEntity.tags, the tag filter above the list, each with
        // the number of the asked reviews that carry it; a review's tag_id lists its tags, and the request's tag_id picks them
        r("product/comment", LIST, "comments", "comments").part("tags", "comment_tags", 0).tallies("count", "tag_id");
        r("hotel-comment", LIST, "comments", "comment");
        r("hotel-getComments", LIST, "comments", "comments").photo(TEXT);
        r("shop-createcomment", ADD, "comments", null).counts("shops", "shop_id", "comment_count");
        r("shop/shop-toComment", ADD, "comments", null).counts("shops", "shop_id", "comment_count");
        r("unified/comment/create", ADD, "comments", null).counts("shops", "shop_id", "comment_count");
        r("oblara/createComment", ADD, "comments", null);
        r("comment-deleteComment", DELETE, "comments", null).ids("comment_id", "id");
        r("shop-getmessage", LIST, "shop_messages", "ret_messages");
        r("shop-direct_message", LIST, "shop_messages", "ret_messages").same("ret_messages", "retMessage");
        r("shop-addmessage", ADD, "shop_messages", null);
        r("shop/dynamic", LIST, "news", "details");
        r("ziying/shop-getShopNews", LIST, "news", "details");
        // ShopsOrderActivity (ShopApi.shopBook) parses the body as BookEntity: book 1 shows the booked dialog
        r("shop-book", ADD, "bookings", null).set("kind", "shop").set("status", "0").set("book", "1");
        r("shop/shop-book", ADD, "bookings", null).set("kind", "shop").set("status", "0");
        r("shop/book", ADD, "bookings", null).set("kind", "shop").set("status", "0").set("flag", "1");
        r("unified/book", ADD, "bookings", null).set("kind", "unified").set("status", "0").set("flag", "1");
        r("direct-activity_yuyue", ADD, "bookings", null).set("kind", "activity").set("status", "0");
        r("wedding/data-yuyue", ADD, "bookings", null).set("kind", "planner").set("status", "0");
        r("me/yuyue", LIST, "bookings", "shops").mine();

        // ---------------------------------------------------------------- coupons
        r("ucenter/ucenter-getCoupons440", LIST, "coupons", "coupons");
        r("ucenter/ucenter-getCouponTypeList", LIST, "coupon_types", "types");
        // CouponCheckActivity (PersonalCenterApi.getCouponDetail): CouponsSingleEntity = {coupon: {...}}
        r("coupon/detail", DETAIL, "coupons", "coupon").ids("downloadId", "download_id", "coupon_id", "id");
        r("ucenter/ucenter-fetchCoupon", MARK, "user_coupons", null).ids("coupon_id", "id").kind("coupon");
        r("ucenter-fetchCoupon", MARK, "user_coupons", null).ids("coupon_id", "id").kind("coupon");
        r("shop/shop-fetchCoupon", MARK, "user_coupons", null).ids("coupon_id", "id").kind("coupon");
        r("ucenter/ucenter-toUserCoupon", MARK, "user_coupons", null).ids("coupon_id", "id").kind("coupon");
        r("market/product-getCoupon", MARK, "user_coupons", null).ids("coupon_id", "id").kind("coupon");
        // MyCardFragment (PersonalCenterApi.getMyCoupons): MyCardBean.data.coupons = [{coupon_info, shop_info}]
        r("ucenter/ucenter-getMyCoupons440", MARKED, "coupons", "coupons").marks("user_coupons").kind("coupon")
                .wrap("coupon_info").parent("shop_info", "shops", "shop_id").photo(TEXT).asList("rule");
        r("ucenter-couponsum", COUNT, "user_coupons", "coupon_count").mine();

        // ---------------------------------------------------------------- wedding hotels, halls, menus
        // HotelListActivity (HttpHotelTask: hotelcount, the hotels matched; Hotel: price, the lowest as the detail shows it,
        // table_count, distance from the device's lat/lng)
        r("hotel-search", LIST, "hotels", "hotels").distances().same("count", "hotelcount").rename("price_min", "price");
        // HotelHomeListFragment (ApiClient) and HotelApi: HotelListEntify/HotelListEntity.hotels = [{hotel_info, tops, promotions}]
        r("hotel/hotel-search", LIST, "hotels", "hotels").wrap("hotel_info").children("promotions", "hotel_promotions", "hotel_id");
        r("ht/list/search", LIST, "hotels", "hotelList");
        // HotelHotSaleActivity (HotelRecommendAdapter): [{hotel_info}]
        r("hotel/hotlist", LIST, "hotels", "hotels").wrap("hotel_info");
        r("data-recommendHotel", LIST, "hotels", "hotels");
        r("ht/homepage", GROUP, null, null).part("banners", "ads", "position", "hotel", 0).part("hotels", "hotels", Route.PAGE);
        r("hotel/banner-adv", GROUP, null, null).part("banners", "ads", "position", "hotel", 0).part("ads", "ads", "position", "hotel", 0)
                .part("tops", "hotels", 3);
        // HotelHomePageFragment: HotelHomeNewEntity (hotel: HtBaseVo with hotel_info; hotel_recommend: [{hotel_info}])
        r("hotel/index", DETAIL, "hotels", "hotel").ids("hotel_id", "id").kind("hotel").wrap("hotel_info")
                .children("hotel_cases", "cases", "hotel_id").children("halls", "halls", "hotel_id")
                .part("hotel_recommend", "hotels", 3).wrapEach("hotel_info").part("questions", "questions", 3)
                .newestEach("new_reply", "answers", "question_id").authors().photo(OBJECT);
        // NewHotelDetailActivity (HotelDetailSingleHeaderEntity): the hotel with its photos (the header's slider) and yuyues,
        // the hotel's visit bookings; its 收藏 reads hotel.is_favorite ("1"), its 分享 the share beside it: {root}/mobile/hotel/<id>
        r("hotel/getHotelInfo", DETAIL, "hotels", "hotel").ids("hotel_id", "id").kind("hotel").marked("1", "0")
                .children("promotions", "hotel_promotions", "hotel_id").part("tops", "ads", "position", "hotel", 0)
                .tally("hotel.yuyues", "bookings", "hotel_id").ofKind("hotel").viewAt("/mobile/hotel/", "share", "desc", "thumb");
        // HotelDetailActivity (HttpHotelDedailTask): one section a request (contentType), read inside "hotel": the lowest price
        // (Hotel reads "price"), comments (HotelComments), halls with their photo under "photo" (HotelHallsPhotos), menus,
        // and yuyues, the hotel's visit bookings
        r("hotel-detailHotelInfo", DETAIL, "hotels", "hotel").ids("hotel_id", "id").kind("hotel").marked("true", "false")
                .echo("contentType").children("hotel.halls", "halls", "hotel_id").children("hotel.menus", "menus", "hotel_id")
                .children("hotel.comments", "comments", "hotel_id").tally("hotel.yuyues", "bookings", "hotel_id").ofKind("hotel")
                .rename("price_min", "price").photo(Route.Photo.NESTED);
        r("ht/detail", DETAIL, "hotels", "hotel").ids("hotel_id", "id").kind("hotel")
                .children("halls", "halls", "hotel_id").children("menus", "menus", "hotel_id");
        r("hotel/getHalls", LIST, "halls", "halls");
        r("hotel-halls", LIST, "halls", "halls");
        r("ht/hall/list", LIST, "halls", "halls");
        // HotelHallsPhotos / HotelPhotos read photo_id, hall_id|hotel_id, title, photo, size, closed, clientip, dateline
        r("hotel-hallPhotos", LIST, "hall_photos", "hallPhotos").photo(TEXT).keyed();
        r("hotel-photos", LIST, "hall_photos", "photos").photo(TEXT).keyed();
        r("ht/photo/list", LIST, "halls", "photos");
        // HotelMenuListFragment (HotelApiManager.getHotelMenuList, HotelMenuEntity): market_price, the dishes as set_a, content
        r("hotel/getMenus", LIST, "menus", "menus").rename("dishes", "set_a");
        // WeddingMenusListNew (HttpHotelMenusTask, Menus): each menu's dishes as "menus", its market price as market_midwk_price
        r("hotel-menus", LIST, "menus", "menus").rename("dishes", "menus").rename("market_price", "market_midwk_price").photo(TEXT);
        r("ht/menu/list", LIST, "menus", "menus");
        r("hotel-cases", LIST, "cases", "cases").photo(TEXT);
        r("hotel/hotel-getCases", LIST, "cases", "cases");
        r("hotel-casedetail", DETAIL, "cases", "casedetail").ids("album_id", "case_id", "id").kind("case").listing("photos")
                .same("count", "counts");
        r("hotel/hotel-getCaseDetail", DETAIL, "cases", "case_info").ids("case_id", "id").kind("case")
                .parent("hotel_info", "hotels", "hotel_id");
        // HotelListActivity (HttpGetQueryConditionTask): conditions = [{id: area|price|zhuoshu, values: [{attr_value_id, title}]}];
        // the area filter sends attr_value_id as "area", matched against the hotels' area
        r("hotel/hotel-getQueryCondition", GROUP, null, null).part("conditions", "conditions", "type", "hotel", 0);
        r("hotel-fetchQueryCondition", GROUP, null, null).part("conditions", "conditions", "type", "hotel", 0);
        r("ht/search/condition", GROUP, null, null).part("conditions", "conditions", "type", "hotel", 0);
        r("hotel-getEvents", LIST, "activities", "events");
        // HotelHallScheduleResultActivity (CommentApi.getHotelSchedule): HotelScheduleListEntity.halls, the hotel's halls for the date
        r("hotel/schedule", LIST, "halls", "halls").busy("schedule_date", "booked_dates", "is_idle").photo(OBJECT);
        // ScheduleSearchActivity (HotelApi.getSchedule: city_id, start_date, uid, mobile, hotel_id): a query of the hotel's
        // schedule for a date, stored for a call back (the commit screen follows); MJBaseHttpResult<String> data "true"
        r("data-Schedule", ADD, "bookings", null).set("kind", "schedule").set("status", "0").text("true");
        r("hotel/book", ADD, "bookings", null).set("kind", "hotel").set("status", "0").set("flag", "1");
        r("hotel/hotel-order", ADD, "bookings", null).set("kind", "hotel").set("status", "0").set("flag", "1");
        r("hotel-yuyue", ADD, "bookings", null).set("kind", "hotel").set("status", "0");
        // HotelPayDetail reads immediate "true" and the new order's order_no
        r("hotel-immediate", ADD, "bookings", null).set("kind", "hotel").set("status", "0").set("immediate", "true").ids("order_no");
        // HotelDetailBookViewActivity (HotelApi.bookHotelVisit, MJBaseHttpResult<String>): books a visit for a period
        r("hotel-yuyuelook", ADD, "bookings", null).set("kind", "hotel").set("status", "0").text("ok");
        r("market/product-hotelOrder", LIST, "bookings", "hotelOrder").mine().where("kind", "hotel");

        // ---------------------------------------------------------------- direct sale (ziying): products, cases, galleries
        r("ziying/product-getProducts", LIST, "products", "products");
        // DirectSaleCommSetsActivity (DirectSaleCommSetTask: productlist, counts), DirectSaleHotSetsActivity (DirectSaleHotSetTask: productlist, count)
        r("direct-product_list", LIST, "products", "products").same("products", "productlist").same("count", "counts").photo(TEXT);
        r("direct-direct_list", LIST, "products", "products").same("products", "productlist").photo(TEXT);
        r("direct-direct_product", LIST, "products", "products");
        // StraightWeddingThemeActivity (VelvariaCommonTask: productlist, count) for the city's direct shop
        r("shop-direct_list", LIST, "products", "products").same("products", "productlist").photo(TEXT);
        r("shop-direct_product_list", LIST, "products", "products");
        r("ziying/oxygen", GROUP, null, null).part("banners", "ads", "position", "banner", 0).part("products", "products", Route.PAGE);
        r("ziying/product-getDetailPhotos", DETAIL, "products", null).ids("product_id", "id").areas("photos");
        r("ziying/product-getDetailParams", DETAIL, "products", null).ids("product_id", "id").areas("params");
        // DirectProductDetalisEntity.has_sku (1: an upgrade tab), comment_num (the 评价 tab's count), the banner's photos
        // (PhotosEntity: {photo}) and share (收藏 and 分享 show only with it) beside product_info
        r("product/detail/main", DETAIL, "products", "product_info").ids("product_id", "id").kind("product")
                .parent("shopInfo", "shops", "shop_id").children("comment", "comments", "product_id")
                .tally("comment_num", "comments", "product_id")
                .part("has_sku", "products", Route.PAGE).takes("has_sku")
                .lift("photos", "photos").photo(ALBUM, "photos").lift("share", "share");
        r("product/detail/summary", DETAIL, "products", null).ids("product_id", "id").part("case_list", "cases", 3).photo(OBJECT);
        // DirectProductPhotosFragment: the album (photos) and the parameters (params) as DirectCaseDetailEntity.areas
        r("product/detail/params", DETAIL, "products", null).ids("product_id", "id").areas("params");
        r("product/detail/photos", DETAIL, "products", null).ids("product_id", "id").areas("photos");
        r("product/photos", DETAIL, "products", null).ids("product_id", "id");
        r("product/sku/list", LIST, "products", "list");
        r("product/sku/group/baselist", LIST, "products", "list");
        r("product/sku/group/detail", DETAIL, "products", null).ids("product_id", "id");
        // DirectProductSemiCustomActivity: DirectProductSkuPhotosEntity.upgradePhotos of the tab (skuGroupType), each with its productInfo
        r("product/sku/group/upgradelist", LIST, "sku_upgrades", "upgradePhotos").parent("productInfo", "products", "product_id");
        r("pruduct/sku/zone/photolist", LIST, "galleries", "list");
        // SweetMasterQuestionActivity: SweetNewQuestion reads total_count and details; a question it asked (desc) reads as its title,
        // kept as its title too and marked a question (no feed card), as the seeded ones, for 首页's question block and 问呗's lists
        r("ziying/shop-getQuestions", LIST, "questions", "details").rename("desc", "title");
        r("ziying/shop-toQuestion", ADD, "questions", null).ids("question_id", "detail_id").under("desc", "title")
                .set("is_question", "1").set("is_feed", "0");
        // DirectSaleCasesActivity (DirectSaleCaseTask) reads ret_cases; DirectSaleCasesDetailActivity (DirectSaleCaseDetailTask) case_detail
        r("direct-getcaselist", LIST, "cases", "ret_cases");
        // DirectSaleCaseDetail reads photos as the case's areas, each a list of {subareaname, photo, desc}
        r("direct-getcasedetail", DETAIL, "cases", "case_detail").ids("case_id", "id").kind("case").rename("areas", "photos");
        r("direct-getactivity", LIST, "activities", "ret_activity_list");
        // PromotionDetail: partarks (the faces of who signed up, direct-activity_yuyue), partarks_count, ispartark (the user's own)
        r("direct-getactivitydetail", DETAIL, "activities", "ret_detail").ids("activity_id", "id")
                .childTexts("ret_detail.partarks", "bookings", "activity_id", "face", "ispartark");
        r("direct-getdynamics", LIST, "shuos", "dynamics").postComments("comments");
        r("direct-getdynamicslist", LIST, "shuos", "dynamicslist").postComments("comments");
        r("gallery/detail", DETAIL, "galleries", "gallery").ids("gallery_id", "album_id", "id").kind("gallery");
        r("gallery/tags", GROUP, null, null).part("style_list", "gallery_tags", 0).part("color_list", "gallery_tags", 0)
                .part("advise_list", "hotkeys", "type", "gallery", 0);
        r("album/album-getAlbums", LIST, "galleries", "albums").markedBy("is_fav", "favorites", "album", "id");
        r("album/album-getPhotos", LIST, "galleries", "photos");
        r("album/album-getAlbumStyles", GROUP, null, null).part("styles", "gallery_tags", 0);
        r("album/album-getPhotoTags", GROUP, null, null).part("tags", "gallery_tags", 0);
        r("album/album-favorite", MARK, "favorites", null).ids("album_id", "id").kind("album");
        r("album/album-disfavorite", UNMARK, "favorites", null).ids("album_id", "id").kind("album");
        // DirectGalleyMapFragment ("myMap", the collection's gallery entry): DirectGealleyMyFavoriteMapDetail reads favorites,
        // their photos as GalleyPhotosBean's {photo} items (the sets' pager reads each one's photo)
        r("album/album-getMyFavoriteAlbums", MARKED, "galleries", "favorites").kind("album").photo(ALBUM).markedBy("is_fav", "favorites", "album", "id");
        // DirectGalleySlingleFragment ("myMap", the single pictures page) reads them as DirectGealleyMyFavoriteMapDetail.favorites too
        // (its pager's 收藏 sends a picture's photo_id, the gallery's own id)
        r("album/album-myFavoritePhotos", MARKED, "galleries", "favorites").kind("album").markedBy("is_fav", "favorites", "album", "id");

        // ---------------------------------------------------------------- favourites, follows, browsing (the signed-in user's marks)
        r("member/favorite/add", MARK, "favorites", null).ids("item_id", "id").says("收藏成功");
        r("member/favorite/delete", UNMARK, "favorites", null).ids("item_id", "id").says("取消收藏成功");
        r("favorite-update", TOGGLE, "favorites", null).ids("item_id", "shop_id", "id");
        // from=shop (Personal_Center_business_fragment), from=hotel (Personal_Center_hotel_fragment: Hotel.parse)
        // (BussinessList_detail: a shop's 套餐 set_num and 案例 cate_num counted from its products and cases; Hotel: price the lowest)
        r("favorite-myfavorite", MARKED, "shops", "result").kind("shop").kindBy("from", "shop", "shops")
                .kindBy("from", "hotel", "hotels").photo(TEXT).tally("set_num", "products", "shop_id").forKind("shop")
                .tally("cate_num", "cases", "shop_id").forKind("shop").rename("min_price", "price");
        r("me/favorite/shop", MARKED, "shops", "shops").kind("shop");
        r("me/favorite/product", MARKED, "products", "products").kind("product").same("count", "totoal_count");
        r("me/favorite/album", MARKED, "galleries", "albums").kind("album");
        r("me/favorite/gallery", MARKED, "galleries", "gallery_list").kind("gallery");
        r("me/favorite/shuo", MARKED, "shuos", "details").kind("zhibo").jumps("details");
        r("me/favorite/question", MARKED, "questions", "details").kind("zhibo").jumps("details")
                .firstChild("new_reply", "answers", "question_id").tally("reply_count", "answers", "question_id");
        // MyCollectLivingshowActivity / MyCollectAskActivity (LiveShowWedDaRenTabFragment, activityFlag "2"):
        // LiveShowMyFollowEntity reads total_count and details
        r("zhibo/zhibo-getMyFavorite", MARKED, "shuos", "details").kind("zhibo").authors().markedBy("is_favorite", "favorites", "zhibo", "id")
                .jumps("details");
        r("zhibo/question-getMyFavorite", MARKED, "questions", "details").kind("zhibo").authors()
                .markedBy("is_favorite", "favorites", "zhibo", "id").jumps("details").tally("comment_num", "answers", "question_id")
                .firstChild("new_reply", "answers", "question_id").tally("reply_count", "answers", "question_id");
        r("me/browse/shop", MARKED, "shops", "shops").marks("browses").kind("shop");
        r("me/browse/shuo", MARKED, "shuos", "details").marks("browses").kind("zhibo").jumps("details");
        r("me/browse/question", MARKED, "questions", "details").marks("browses").kind("question").jumps("details")
                .firstChild("new_reply", "answers", "question_id").tally("reply_count", "answers", "question_id");
        r("me/guanzhu", MARKED, "zhibos", "guanzhu").marks("follows").kind("zhibo");
        // LiveShowWedDaRenTabFragment (my follows, LiveShowMyFollowEntity) reads the followed under "users" and their posts under "details" (the list hides with none)
        r("zhibo/zhibo-myCare", MARKED, "zhibos", "guanzhu").marks("follows").kind("zhibo").same("guanzhu", "users")
                .part("details", "shuos", Route.PAGE).ofMarked("zhibo_id").postComments("details.comments").authors().weddingDates().markedBy("details.is_favorite", "favorites", "zhibo", "id")
                .jumps("details");
        // SearchMoreUserActivity, HomePageNewSearchActivity read data.is_gz
        // type "1" follows, "0" unfollows (every caller sends it)
        r("zhibo/care", TOGGLE, "follows", null).ids("zhibo_id", "care_id", "id").kind("zhibo").counts("zhibos", null, "fans_num")
                .same("status", "is_gz").setBy("type");
        r("zhibo-guanZhu", TOGGLE, "follows", null).ids("zhibo_id", "id").kind("zhibo").counts("zhibos", null, "fans_num");
        r("zhibo-guanzhuDetail", MARKED, "zhibos", "guanzhu").marks("follows").kind("zhibo");

        // ---------------------------------------------------------------- live shows: posts (shuos), topics, comments, likes, rewards
        // is_zan: "1" on the posts the asking user has liked (LiveShowMainNotitleRecycleAdapter answers a second tap with 您已经点过赞了)
        r("shuo/list", LIST, "shuos", "details").postComments("comments").authors().weddingDates()
                .markedBy("is_zan", "zans", "shuo", "id").jumps("details");
        // LiveShowFeedFragment (LiveShowZhiboEntity): details + topics + products
        // its type is the feed's order ("jing": most liked first, "new": newest first), as shuo/label/detail's, not the posts' type
        r("shuo/homepage", LIST, "shuos", "details").postComments("comments")
                .part("topics", "topics", 4).part("products", "products", 3).notFilters("type")
                .orderBy("type", "jing", "zan_num").orderBy("type", "new", "dateline").authors().weddingDates().markedBy("is_zan", "zans", "shuo", "id")
                .markedBy("is_favorite", "favorites", "zhibo", "id").jumps("details");
        r("team/shuo/list", LIST, "shuos", "details").postComments("comments").authors().weddingDates().jumps("details");
        r("me/shuos", LIST, "shuos", "details").mine().postComments("comments").authors().weddingDates().jumps("details");
        r("zhibo/shuos", LIST, "shuos", "details").postComments("comments").authors().weddingDates()
                .markedBy("is_zan", "zans", "shuo", "id").jumps("details");
        r("zhibo/opensearch-search", LIST, "shuos", "details").postComments("comments").authors().weddingDates();
        r("shuo/homepage-head", GROUP, null, null).part("topics", "topics", 0).part("labels", "topics", 0);
        r("shuo/topics", LIST, "topics", "topics").same("count", "topic_count");
        r("shuo/topic/list", LIST, "shuos", "details").postComments("comments").authors().weddingDates().jumps("details");
        r("shuo/topic/head", DETAIL, "topics", "topic_info").ids("topic_id", "id");
        // LiveShowHotTopicFragment pages the topic's posts 20 at a time (LiveShowNewHotTopicEntity: details, total_count)
        r("shuo/topic/detail", DETAIL, "topics", "topic_info").ids("topic_id", "id").part("details", "shuos", Route.PAGE)
                .postComments("details.comments").authors().weddingDates()
                .jumps("details");
        r("shuo/type/detail", LIST, "shuos", "details").postComments("comments").authors().weddingDates();
        // LiveShowContentRefreshFragment (the channel's posts tab): type is the order ("new", "jing"), not the posts' type
        r("shuo/label/detail", LIST, "shuos", "details").postComments("comments").notFilters("type")
                .orderBy("type", "jing", "zan_num").orderBy("type", "new", "dateline").authors().weddingDates().markedBy("is_zan", "zans", "shuo", "id")
                .markedBy("is_favorite", "favorites", "zhibo", "id").jumps("details");
        // LiveShowNotifyDetailNewActivity reads the post's comments inside it (LiveShowDetailsBean.comments)
        r("shuo/detail", DETAIL, "shuos", "detail").ids("shuo_id", "detail_id", "id").kind("zhibo")
                .postComments("comments").postComments("detail.comments").authors().weddingDates()
                .markedBy("is_zan", "zans", "shuo", "id").markedBy("is_favorite", "favorites", "zhibo", "id");
        // LiveShowDetailsActivity (LiveShowDetailsEntity): the show's own record at the top (user, counters), its posts counted for the tab,
        // the likes (dz_num) and comments (pl_num) its posts hold, its questions counted for the 问答 tab
        r("zhibo/homepage", DETAIL, "zhibos", null).ids("zhibo_id", "id").kind("zhibo_home")
                .part("shuo_num", "shuos", Route.PAGE).takes(Route.COUNT_OF).same("fans_num", "gz_num")
                .part("dz_num", "shuos", Route.PAGE).takes(Route.SUM_OF + "zan_num").part("pl_num", "shuos", Route.PAGE).takes(Route.SUM_OF + "comment_num")
                .part("question_num", "questions", Route.PAGE).takes(Route.COUNT_OF);
        r("zhibo-zhiboIndex", GROUP, null, null).part("zhibos", "zhibos", 0).part("details", "shuos", Route.PAGE);
        r("zhibo-zhibo", DETAIL, "zhibos", "zhibo").ids("zhibo_id", "id").kind("zhibo_home").children("details", "shuos", "zhibo_id");
        r("zhibo-weddingInfo", DETAIL, "zhibos", "zhibo").ids("zhibo_id", "id").kind("zhibo_home");
        r("planner/WeddingDetail", DETAIL, "zhibos", "zhibo").ids("zhibo_id", "id").kind("zhibo_home").children("details", "shuos", "zhibo_id");
        r("zhibo-zhiboDetailList", LIST, "shuos", "details").postComments("comments");
        r("zhibo-allDetail", LIST, "shuos", "details").postComments("comments");
        r("zhibo-weddingDetailList", LIST, "shuos", "details").postComments("comments");
        r("zhibo-myDetail", LIST, "shuos", "details").mine().postComments("comments");
        r("zhibo-mycouple", LIST, "zhibos", "zhibos").mine();
        r("zhibo-couplePhotos", LIST, "shuos", "details").postComments("comments");
        r("zhibo-albumDetail", DETAIL, "shuos", "detail").ids("detail_id", "shuo_id", "id");
        r("zhibo-jing", LIST, "shuos", "details").postComments("comments");
        r("zhibo-typeData", LIST, "topics", "types");
        // LiveShowWeddingCoverActivity: WeddingStyleEntity.styleList {id, name}
        r("zhibo-wedStyleData", LIST, "gallery_tags", "styleList");
        r("zhibo-weddingPeople", LIST, "users", "users");
        r("zhibo/create", ADD, "shuos", null).set("zan_num", "0").set("comment_num", "0");
        // LiveShowSendQuestionNewActivity opens the success page with the new question's "detail_id" (LiveShowSendMessage),
        // whose 查看详情 opens the question detail, which reads the questions; the question keeps it as its detail_id (its 收藏, 写回答)
        // its share (LiveShowQuestionDetailActivity, the feed card's 分享): {root}/mobile/question/<id>, as the sample questions'
        r("zhibo/zhibo-live", ADD, "questions", null).set("zan_num", "0").set("comment_num", "0").ids("detail_id")
                .viewAt("/mobile/question/", "share", "content", "face");
        r("zhibo-live", ADD, "shuos", null).set("zan_num", "0").set("comment_num", "0");
        r("zhibo/create/prehandle", GROUP, null, null).part("topics", "topics", 0).part("roles", "roles", 0);
        r("zhibo/create/success", GROUP, null, null).part("topics", "topics", 4);
        r("zhibo-addWedding", ADD, "zhibos", null);
        r("zhibo/detail/delete", DELETE, "shuos", null).ids("detail_id", "shuo_id", "id");
        r("zhibo-deleteDetail", DELETE, "shuos", null).ids("detail_id", "shuo_id", "id");
        r("zhibo-delete", DELETE, "shuos", null).ids("detail_id", "shuo_id", "id");
        // LiveShowMainNotitleRecycleAdapter.handleZanResponse reads the post's likers (UserEntity.users);
        // LiveShowQuestionDetailsRecycleAdapter likes an answer by its comment_id (beside the question's detail_id)
        r("zhibo/zan", TOGGLE, "zans", null).ids("detail_id", "shuo_id", "id").kind("shuo").counts("shuos", null, "zan_num").markers("users")
                .on("answers", "comment_id", new Route("zhibo/zan", TOGGLE, "zans", null).ids("comment_id").kind("answer")
                        .counts("answers", null, "zan_num"));
        r("zhibo-zan", TOGGLE, "zans", null).ids("detail_id", "shuo_id", "id").kind("shuo").counts("shuos", null, "zan_num");
        r("zhibo/zhibo-getZans", LIST, "zans", "users");
        // LiveShowMainNotitleRecycleAdapter.handleCommentResponse reads the stored comment as "comment" (CommentEntity);
        // a reply names its parent by comment_id (CommentsBean), and gets its own;
        // on a question's detail_id (LiveShowQuestionDetailActivity), an answer kept under the question (question_id), or
        // with an answer's comment_id (LiveShowQuestionDetailsRecycleAdapter) a reply (or a reply's reply) kept under that answer (parent_id)
        r("zhibo/comment", ADD, "comments", null).counts("shuos", "detail_id", "comment_num").ids("comment_id").replies("comment_id", "parent_id")
                .same("ret_comment", "comment").authors()
                .on("questions", "detail_id", new Route("zhibo/comment", ADD, "answers", null).ids("comment_id").set("zan_num", "0")
                        .replies("comment_id", "parent_id").under("detail_id", "question_id").same("ret_comment", "comment").authors());
        // the message centre's 回复 (MessageCenterCommentListActivity) names the comment it answers by comment_id, and gets its own
        r("zhibo-returnComment", ADD, "comments", null).counts("shuos", "detail_id", "comment_num").ids("comment_id").replies("comment_id", "parent_id");
        r("question-comment", ADD, "answers", null).counts("questions", "question_id", "answer_count");
        r("zhibo/comment/best", LIST, "comments", "comments");
        r("zhibo/comment/delete", DELETE, "comments", null).ids("comment_id", "id");
        r("zhibo-deleteComment", DELETE, "comments", null).ids("comment_id", "id");
        // MessageCenterCommentListActivity / MessageCenterZanListActivity (McenterCommentListEntity.list): what the user received
        // McenterCommentListAdapter parses each event's dateline as "yyyy-MM-dd HH:mm:ss"
        r("zhibo/recive/comment", LIST, "received", "list").mine().where("kind", "comment").datesAs("yyyy-MM-dd HH:mm:ss", "list.event.dateline");
        r("zhibo/recive/reply", LIST, "received", "list").mine().where("kind", "reply").datesAs("yyyy-MM-dd HH:mm:ss", "list.event.dateline");
        r("zhibo/recive/zan", LIST, "received", "list").mine().where("kind", "zan").datesAs("yyyy-MM-dd HH:mm:ss", "list.event.dateline");
        r("me/sendReply", LIST, "comments", "list").mine();
        r("zhibo/reward", ADD, "rewards", null);
        // the gift picker (LiveShowRewardListActivity, LiveShowNotifyDetailActivity, LiveShowMainRecycleAdapter):
        // LiveShowDaShangGiftEntity = the user's gold_num + gift_defs
        r("zhibo-reward", ME, null, null).part("gift_defs", "gifts", 0);
        r("zhibo/gift", ADD, "rewards", null);
        r("zhibo/reward-toReward", ADD, "rewards", null);
        r("zhibo-toReward", GROUP, null, null).part("gifts", "gifts", 0);
        // LiveShowRewardListActivity's ranking (RewardListBean) reads "rewards" (each with its giver, "user") and "total_count"
        r("zhibo/reward-getRewardList", LIST, "rewards", "rewardLists").same("rewardLists", "rewards").same("count", "total_count")
                .parent("user", "users", "uid");
        // LiveShowRewardActivity (我的资产 → 打赏): the rewards given to the user, a row per giver (title, num, gold)
        r("zhibo-getRewardList", LIST, "rewards", "rewardLists").givers("to_uid");
        r("zhibo/reward-getRewards", LIST, "rewards", "rewardLists");
        r("zhibo-detailRewardInfo", LIST, "rewards", "rewardLists");
        r("zhibo/reward/tome", LIST, "rewards", "rewardLists");
        r("zhibo/zhibo-share", ADD, "shares", null);
        r("zhibo-shareSuccess", ADD, "shares", null);
        r("zhibo-zhiboRole", LIST, "roles", "roleList");
        r("speech-getrole", LIST, "roles", "roleList");
        r("zhibo-roleIndex", LIST, "roles", "roleList");
        r("zhibo-roleDetail", DETAIL, "roles", null).ids("role_id", "id");
        r("zhibo-editInfo", PROFILE, null, null);
        // LiveShowWeddingCoverActivity: the show's cover form (title, wedding_style, wed_price, wedding_time)
        r("zhibo-editSave", UPDATE, "zhibos", null).ids("zhibo_id", "id");
        r("zhibo-yuyue", ADD, "bookings", null).set("kind", "zhibo").set("status", "0");
        r("zhibo-invitation", LIST, "users", "users");
        r("zhibo-sucssInvitation", ADD, "invites", null);
        r("zhibo-msgWedding", LIST, "messages", "list").mine().set("is_read", "1");
        r("zhibo-msgDetail", DETAIL, "messages", null).ids("msg_id", "id");
        r("zhibo-xiaoxi", LIST, "messages", "list").mine().set("is_read", "1");
        r("zhibo/message", LIST, "messages", "list").mine().set("is_read", "1");

        // ---------------------------------------------------------------- questions and answers
        r("zhibo/question-getQuestions", LIST, "questions", "questions").children("answers", "answers", "question_id")
                .firstChild("new_reply", "answers", "question_id").jumps("questions");
        // LiveShowFeedFragment(2) (LiveShowQuestionEntity), LiveShowContentRefreshFragment (LiveshowChannelEntity): details, each
        // with its newest answer (new_reply) and its answers' number (reply_count), which LiveShowMainNotitleRecycleAdapter's
        // question rows show, as the search's do, and again as comment_num, which its cards show beside 赞
        r("question/list", LIST, "questions", "details").authors().markedBy("is_favorite", "favorites", "zhibo", "id").jumps("details")
                .tally("comment_num", "answers", "question_id")
                .firstChild("new_reply", "answers", "question_id").tally("reply_count", "answers", "question_id");
        r("question/homepage", LIST, "questions", "details").authors().markedBy("is_favorite", "favorites", "zhibo", "id").jumps("details")
                .tally("comment_num", "answers", "question_id")
                .firstChild("new_reply", "answers", "question_id").tally("reply_count", "answers", "question_id");
        // LiveShowTabNotitleFragment's question header: photos[0] Top20's picture, photos[1] 婚前必问's (PhotosBean)
        r("question/homepage-head", GROUP, null, null).part("tags", "question_tags", 0).part("hot", "questions", 3)
                .part("photos", "question_entries", 0);
        r("zhibo/question-getTags", LIST, "question_tags", "tags");
        // LiveShowQuestionDetailActivity asks by "detail_id" and reads the question itself at the top (LiveShowDetailsBean),
        // its comment_num the number of its answers (the rows that the screen counts to know its last page), the asker's
        // wedding_date less its last 8 characters, and each answer's author, agree_num (its likes), create_time, is_zan (the
        // asking member's like) and its replies (comments, comment_num); favorite_count its favourites (of its kind, zhibo)
        r("question/detail", DETAIL, "questions", null).ids("question_id", "detail_id", "id").kind("zhibo")
                .children("answers", "answers", "question_id").tally("comment_num", "answers", "question_id")
                .tally("favorite_count", "favorites", "target_id")
                .children("answers.comments", "answers", "parent_id").tally("answers.comment_num", "answers", "parent_id")
                .authors().weddingDates().rename("answers.zan_num", "agree_num").markedBy("answers.is_zan", "zans", "answer", "id");
        // LiveShowDetailsTabFragment (the show page's 问答 tab) pages the show's questions by zhibo_id (LiveShowRoomEntity: details, total_count)
        r("zhibo/question-getUserQuestionDetails", LIST, "questions", "details").authors().jumps("details")
                .tally("comment_num", "answers", "question_id").firstChild("new_reply", "answers", "question_id")
                .tally("reply_count", "answers", "question_id");
        // InterlocutionActivity, NotifyFragment (LiveNotifyInterlocution.data.questions): the questions the user is invited to
        // answer (detail_id, title, content, user with the member's wedding_date, create_time), replied "1" once the user's answer is stored
        r("zhibo/zhibo-getInviteQusetions", LIST, "received", "questions").mine().where("kind", "invite")
                .childTexts("answerers", "answers", "question_id", "uid", "replied").by("detail_id")
                .parentFields("users", "user.uid", "wedding_date");

        // ---------------------------------------------------------------- planners (wedding teams)
        // DirectFourKimFragment reads the same list as DirectFourKimListEntity.details
        r("planner/planner-getPlannersNew", LIST, "planners", "planners").same("planners", "details")
                .markedBy("is_gz", "follows", "zhibo", "user.zhibo_id");
        r("wedding/data-getWeddingPlanersNew", LIST, "planners", "weddingPlaners");
        r("data-user", LIST, "users", "member");
        // LiveShowDetailsToWedTeamActivity asks by the profile's "zhibo_id" beside the viewer's uid
        // LiveShowWedTeamPlayerNewEntity: the planner's own record at the top (user, gz_num, is_gz, zhibo_num, cases_num)
        r("planner/planner-getUserDetail", DETAIL, "planners", null).ids("planner_id", "zhibo_id", "uid", "id").children("cases", "cases", "planner_id")
                .same("case_num", "cases_num")
                .markedBy("is_gz", "follows", "zhibo", "user.zhibo_id");
        r("zhibo/zhibo-getPlannerDetails", DETAIL, "planners", "user").ids("planner_id", "uid", "id");
        r("wedding/data-getPlanerDetail", DETAIL, "planners", "planer").ids("planner_id", "id");
        // DesignerHomeActivity (ZenreLorService): the header's ads (ZenreLorHeadBean) and the designers, 20 a page (DesignerEntity)
        r("planer/header", GROUP, null, null).part("advList", "ads", "position", "planner", 0).part("banners", "ads", "position", "planner", 0);
        r("planer/list", LIST, "planners", "planerList").same("count", "total_count");
        // ZenreLorHomeActivity (ZenreLorHeadBean) and its four tabs, WedPlayerFragment by profession 20 a page (ZenreLorAndWorkListBean.oblaraList)
        r("zenrelor/header", GROUP, null, null).part("advList", "ads", "position", "zenrelor", 0).part("banners", "ads", "position", "zenrelor", 0);
        r("zenrelor/host/list", LIST, "oblaras", "oblaraList");
        // DesignerDetailsActivity (a row of the designer list, by its planerId): DesignerDetailsEntity.planer
        r("planer/detail", DETAIL, "planners", "planer").ids("planerId", "planner_id", "id");
        // LiveShowSelectedWorksFragment (LiveShowSelectWorkEntity): a team member's works, each {case_info: case}
        r("planner/planner-getCasesDetails", LIST, "cases", "cases").wrap("case_info").photo(OBJECT);
        r("wedding/data-sendPlanerEvaluation", ADD, "comments", null);

        // ---------------------------------------------------------------- forum (shequ)
        r("shequ/data-getAllForums", LIST, "forums", "forums");
        r("shequ/data-getForumThreads", LIST, "threads", "threads").children("posts", "posts", "thread_id|tid").part("member_list", "users", 8)
                .zeroFilters("is_top");
        r("shequ/data-getHotThreads", LIST, "threads", "threads").where("is_hot", "1");
        r("shequ/data-getPushedThreads", LIST, "threads", "pushedThreads").where("is_pushed", "1");
        r("shequ/data-search", LIST, "threads", "hotThreads");
        r("shequ/data-sheQuIndexlunbo", GROUP, null, null).part("advItems", "ads", "position", "shequ", 0);
        // ForumThreads reads its author under "member" and its opening post (the thread's own text) under "post";
        // replies name that opening post (the thread's pid, its id here) as postId
        r("shequ/data-showThreadDetail", DETAIL, "threads", "thread").ids("tid", "thread_id", "id").kind("thread")
                .children("posts", "posts", "thread_id|tid|postId").part("member_list", "users", 8)
                .parent("thread.member", "users", "uid").parent("thread.post", "threads", "id");
        r("shequ/data-createThread", ADD, "threads", null).set("reply_count", "0").set("up_count", "0");
        // a reply is listed by its own pid (HttpTopicTask matches replies by it); the app reads the new id as reply_post_id
        r("shequ/data-replyPost", ADD, "posts", null).ids("pid", "reply_post_id").counts("threads", "postId", "reply_count");
        r("shequ/data-upPost", TOGGLE, "zans", null).ids("tid", "thread_id", "pid", "id").kind("thread").counts("threads", null, "up_count");
        r("shequ/data-myThread", LIST, "threads", "threads").mine();
        r("shequ/data-myReply", LIST, "posts", "threads").mine();
        r("shequ/data-myUp", MARKED, "threads", "threads").marks("zans").kind("thread");

        // ---------------------------------------------------------------- wine shop (market)
        r("market/product-productList", LIST, "wines", "productlist");
        r("market/product-search", LIST, "wines", "productlist").searchBy("title");
        // the cart shows "coupon" as the red-packet amount (HttpWineSetTask.getCoupon)
        r("market/product-hotproduct", GROUP, null, null).part("products", "wines", 0).part("coupon", "coupons", 1).takes("amount");
        r("market/product-brandProducts", LIST, "wines", "products");
        r("market/product-mealProducts", LIST, "wines", "products");
        r("market/product-Indexlunbo", GROUP, null, null).part("advItems", "ads", "position", "banner", 0);
        r("market/product-Centerlunbo", GROUP, null, null).part("advItems", "ads", "position", "activity", 0);
        r("market/product-Buttomlunbo", GROUP, null, null).part("advItems", "ads", "position", "adv", 0);
        r("market/product-detail", DETAIL, "wine_details", "detail").ids("product_id", "id").kind("wine");
        r("market/product-addrlist", LIST, "wine_addresses", "addrlist").mine();
        r("market/product-createAddr", ADD, "wine_addresses", null).ids("addr_id", "id");
        r("market/product-editAddr", UPDATE, "wine_addresses", null).ids("addr_id", "id");
        r("market/product-deleteAddr", DELETE, "wine_addresses", null).ids("addr_id", "id");
        r("market/product-getregion", LIST, "wine_regions", "region");
        r("market/product-generateOrder", ADD, "wine_orders", null).set("status", "0").set("pay_status", "0");
        r("market/product-myOrder", LIST, "wine_orders", "orderItems").mine();
        // PersonalOrderWineFragment.confirmGoods sends "orderId" and reloads on result "true"; status 3 is 交易成功 (2 is 已发货)
        r("market/product-confirmReceiptOrder", UPDATE, "wine_orders", null).ids("orderId", "order_id", "id").set("status", "3").result("true");
        r("market/product-deleteOrder", DELETE, "wine_orders", null).ids("order_id", "id");
        r("market/wedding-getCat", GROUP, null, null).part("retCat", "article_tags", 0);
        // WeddingProductsActivity (RequestWeddingProductHotTask) reads the total as "counts"
        r("market/wedding-hotProduct", LIST, "products", "hotHots").where("is_hot", "1").photo(TEXT).same("count", "counts");
        r("market/wedding-productList", LIST, "products", "productlist").photo(TEXT);
        r("market/wedding-topic", GROUP, null, null).part("advItems", "ads", "position", "activity", 0);
        // WeddingProductGalleryActivity (RequestWeddingTopicProductListTask): theme an object, productItems a list; WeddingProductGallerys reads photo as text
        r("wedding/product-getProductTheme", GROUP, null, null).part("theme", "activities", Route.ONE).part("productItems", "products", 0).photo(TEXT);

        // ---------------------------------------------------------------- wedding-planner tasks and to-dos
        // MarryTaskActivity: MarriageTaskEntity (catalog_list, each with its todo_list; completed_count, total_count), the user's tasks
        r("todo/list", LIST, "todo_catalogs", "catalog_list").children("todo_list", "todos", "catalog_id").ofMineChildren()
                .part("total_count", "todos", 0).ofMine().takes(Route.COUNT_OF)
                .part("completed_count", "todos", "is_completed", "1", 0).ofMine().takes(Route.COUNT_OF);
        // AddEditWedTaskActivity: a custom task goes to catalog "1"; one sent with its id is that task edited
        r("todo/add", ADD, "todos", "todo").orUpdate().set("catalog_id", "1").set("is_custom", "1").set("is_completed", "0");
        r("todo/delete", DELETE, "todos", null).ids("todo_id", "id");
        r("todo/complete", UPDATE, "todos", null).ids("todo_id", "id").set("is_completed", "1");
        r("todo/cancle", UPDATE, "todos", null).ids("todo_id", "id").set("is_completed", "0");
        r("marry-wedding_task", LIST, "marry_tasks", "task_item").mine();
        r("marry-custom_task", ADD, "marry_tasks", null).set("is_select", "1").set("is_finish", "0");
        r("marry-task_item_name", LIST, "marry_tasks", "task_item");
        r("marry-update_task", UPDATE, "marry_tasks", null).ids("instance_id", "task_id", "id");
        r("marry-delete_task", DELETE, "marry_tasks", null).ids("instance_id", "task_id", "id");
        r("marry-finish_task", UPDATE, "marry_tasks", null).ids("instance_id", "task_id", "id").set("is_finish", "1");
        r("marry-unfinish_task", UPDATE, "marry_tasks", null).ids("instance_id", "task_id", "id").set("is_finish", "0");
        // the planner screen's task list: the task groups, each with its tasks (a custom task joins by its task_id)
        r("marry-select_task", LIST, "planner_groups", "select_task").children("unplanners", "marry_tasks", "group_id|task_id");
        r("marry-unselect_task", UPDATE, "marry_tasks", null).ids("task_id", "id").set("is_select", "0");
        r("ucenter-udpateUserSchedule", PROFILE, null, null);

        // ---------------------------------------------------------------- e-invitations (xitie), music, templates, replies, gifts
        // InvitationHomeActivity/InvitationHomeFragment (XitieService.weddingHomepage): XitieWedingInfoBean
        r("xitie/homepage", GROUP, null, null).part("templateTags", "gallery_tags", 0).part("musicTags", "music_tags", 0)
                .part("userInfo", "users", Route.ONE).ofMine().part("isVip", "users", Route.ONE).ofMine().takes("vip")
                .part("userGuide", "pages", "name", "xitie_guide", Route.ONE).takes("url")
                .part("invitationInfo", "invitations", Route.ONE).ofMine()
                .part("oldInvatationNum", "invitations", 0).ofMine().takes(Route.COUNT_OF)
                .part("xitie", "invitations", 0).part("samples", "templates", 4);
        // InvitationGiftActivity (GiftListAdapter), the invitation list: XitieListBean.list, each with its gifts' totals
        r("xitie/user/list", LIST, "invitations", "list").mine().giftTotals("list");
        r("wedmv/user/list", LIST, "invitations", "list").mine();
        r("xitie/create", ADD, "invitations", null).set("view_count", "0");
        r("xitie/copy", ADD, "invitations", null).set("view_count", "0");
        r("xitie/delete", DELETE, "invitations", null).ids("xitie_id", "id");
        r("wedmv/delete", DELETE, "invitations", null).ids("wedmv_id", "id");
        r("xitie/setting", UPDATE, "invitations", null).ids("xitie_id", "id");
        r("xitie/settingjson", UPDATE, "invitations", null).ids("xitie_id", "id");
        r("xitie/change/owner", UPDATE, "invitations", null).ids("xitie_id", "id");
        // UCropOverlayActivity, UCropPictureListActivity (SingleXitieBean): the changed record, whose "xitie" the app caches
        r("xitie/shape/change/photo", UPDATE, "invitations", null).ids("xitie_id", "id");
        r("xitie/shape/change/text", UPDATE, "invitations", null).ids("xitie_id", "id");
        r("wedmv/shape/change/photo", UPDATE, "invitations", null).ids("wedmv_id", "id");
        r("wedmv/shape/change/text", UPDATE, "invitations", null).ids("wedmv_id", "id");
        r("xitie/music/change", UPDATE, "invitations", null).ids("xitie_id", "id");
        r("xitie/music/change/compose", UPDATE, "invitations", null).ids("xitie_id", "id");
        r("wedmv/music/change", UPDATE, "invitations", null).ids("wedmv_id", "id");
        r("xitie/saveMp4Url", UPDATE, "invitations", null).ids("xitie_id", "id");
        r("xitie/share/change", UPDATE, "templates", null).ids("sample_id", "id");
        r("xitie/page/add", ADD, "invitation_pages", null);
        r("xitie/page/sort", UPDATE, "invitations", null).ids("xitie_id", "id");
        // InvitationHistoryActivity (XitieHistoryListBean.list): the wishes, each with its writer's nickname and logo (face)
        r("xitie/note", LIST, "wishes", "list").parentFields("users", "uid", "nickname", "face:logo");
        r("xitie/balance", DETAIL, "invitations", null).ids("xitie_id", "id");
        // InvitationMusicListAllFragment (XitieMusicListBean): the system tracks paged, the uploaded ones beside them
        r("xitie/music/list", GROUP, null, null).part("system", "music", Route.PAGE).part("myself", "music", "type", "myself", 5);
        r("wedmv/music/list", LIST, "music", "list");
        r("xitie/music/save", ADD, "music", null);
        r("xitie/music/delete", DELETE, "music", null).ids("music_id", "id");
        r("xitie/sample/homepage", GROUP, null, null).part("tags", "gallery_tags", 0).part("samples", "templates", 0);
        // InvitationTemplatesListFragment (XitieSampleListBean): the templates and vip_url, the members' page a template may lead to
        r("xitie/sample/list", LIST, "templates", "list").part("vip_url", "pages", "name", "vip", Route.ONE).takes("url");
        r("wedmv/sample/list", LIST, "templates", "list");
        r("xitie/sample/page/list", DETAIL, "templates", null).ids("sample_id", "id");
        // MVEditActivity (InvitationModel.updateSampleShareInfo, "sampleId"): SingleXitieBean.wedmv
        r("wedmv/view/sample", DETAIL, "templates", "wedmv").ids("sampleId", "sample_id", "id");
        // BlessAttendGiftFragment (InvitationModel.fetchMyBless): MyBlessBean.wishList, total_count; BlessAndAttendListAdapter
        // reads each wish's nickname and logo, its writer's (face)
        r("xitie/wish/list", LIST, "wishes", "wishList").parentFields("users", "uid", "nickname", "face:logo");
        r("xitie/wish/reply", ADD, "wishes", null).counts("invitations", "xitie_id", "reply_count");
        r("xitie/wish/delete", DELETE, "wishes", null).ids("wish_id", "id");
        // InvitationGiftDetailsActivity, BlessAttendGiftFragment (InvitationModel.fetchMyGift): MyGiftBean.giftList and its xitie;
        // BlessAndAttendListAdapter reads a gift row's giver (nickname, logo) and its gift (content = name, price, giftPhoto)
        r("xitie/gift/list", LIST, "xitie_gifts", "giftList").part("xitie", "invitations", Route.ONE).askedBy("xitieId").giftTotals("xitie")
                .parentFields("users", "uid", "nickname", "face:logo").parentFields("gifts", "gift_id", "name:content", "price", "photo:giftPhoto");
        r("xitie/yuyue/list", LIST, "bookings", "list").where("kind", "xitie");
        r("xitie/user/idea", ADD, "ideas", null);
        r("xitie/user/idea/list", LIST, "ideas", "ideaList").mine();
        r("xitie/withdraw/list", LIST, "asset_records", "list").mine();
        r("invitation-template", LIST, "templates", "template");
        r("invitation-template_item", DETAIL, "templates", "template").ids("template_id", "id");
        r("invitation-template_test", DETAIL, "templates", "template").ids("template_id", "id");
        r("invitation-get_template_photo_items", DETAIL, "templates", "template").ids("template_id", "id");
        r("invitation-inst", LIST, "invitations", "insts").mine();
        // the old-API screens (ApiRequest) count a done request by "true".equals(getResult()): InvitationListActivity (delete),
        // MusicActivity/InvitationItemsActivity (music), InvitationPreviewActivity/InvitationItemsActivity (share count),
        // InvitationItemViewEditActivity (create, detail, update, user update); they read the record from the top level then
        r("invitation-inst_create", ADD, "invitations", null).result("true");
        r("invitation-inst_update", UPDATE, "invitations", null).ids("inst_id", "id").result("true");
        r("invitation-inst_delete", DELETE, "invitations", null).ids("inst_id", "id").result("true");
        r("invitation-inst_detail", DETAIL, "invitations", "inst").ids("inst_id", "id").children("wishes", "wishes", "inst_id")
                .result("true");
        r("invitation-detail", DETAIL, "invitations", "inst").ids("inst_id", "id");
        r("invitation-inst_music", LIST, "music", "musics");
        r("invitation-inst_music_update", UPDATE, "invitations", null).ids("inst_id", "id").result("true");
        r("invitation-inst_user_info", DETAIL, "invitations", "inst_user_info").ids("inst_id", "id");
        r("invitation-inst_user_update", UPDATE, "invitations", null).ids("inst_id", "id").result("true");
        // ToCutomerActivity: the invitation's words to its guests, saved (VelvariaCommonTask tests flag "true") and read back as "content"
        r("invitation-inst_guest", UPDATE, "invitations", null).ids("inst_id", "id").flag("true");
        r("invitation-get_guest", DETAIL, "invitations", null).ids("inst_id", "id");
        r("invitation-inst_yuyue", LIST, "bookings", "yuyue").where("kind", "xitie");
        r("invitation-delete_yuyue", DELETE, "bookings", null).ids("yuyue_id", "id");
        r("invitation-delete_temp_inst_item", DELETE, "invitation_pages", null).ids("item_id", "id");
        r("invitation-update_temp_inst_item_order", UPDATE, "invitations", null).ids("inst_id", "id");
        r("invitation-share_count", UPDATE, "invitations", null).ids("inst_id", "id").result("true");
        r("invitation-gift", LIST, "gifts", "gifts");
        // InvitationService (com.velvaria.ui.editorinvitations.service.InvitationApiService): home, templates, items, music
        // WeddingInvitationsActivity (我的请帖): the signed-in user's own invitations, each with its pages (InstsBean.inst_items)
        r("invitation/index", LIST, "invitations", "insts").mine().children("inst_items", "invitation_pages", "inst_id")
                .part("tags", "gallery_tags", 0);
        r("invitation/template/list", LIST, "templates", "templates");
        r("invitation/template/items", GROUP, null, null).part("sames", "templates", 0).part("others", "templates", Route.PAGE);
        r("invitation/template/videos", GROUP, null, null).part("sames", "templates", 0).part("others", "templates", Route.PAGE);
        // a template item is a page of a template (TempItemsBean: item_id, background_img, elements), asked by its id:
        // WeddingInvitationsActivity.saveTemplate (我的请帖's tile) and WeddingInvitationItemsActivity.saveTemplateItem (getTempItemDetail's
        // template_id) read data.template_item
        r("invitation/template/item", DETAIL, "templates", "template_item").ids("template_item_id", "item_id", "id").inList("pages");
        r("invitation/template/detail", DETAIL, "templates", "template_item").ids("template_id", "id").inList("pages");
        // the added page is a picture page: the editor reads each page's type; TemplateSelectNewFragment reads it back as inst_item
        r("invitation/inst/item/add", ADD, "invitation_pages", "inst_item").set("type", "1").pageOf("template_item_id", "sort_after");
        // InvitationInstItemChangeActivity: data, the ids of the pages that stay, in their order
        r("invitation/inst/item/order", UPDATE, "invitations", null).ids("inst_id", "id").keeps("data", "invitation_pages", "inst_id");
        // InvitationCreateEntity: inst (inst_id...), invitationInfo (xl_name, xn_name, wed_date, wed_nl, address, addr_lat, addr_lng), inst_items
        r("invitation/inst/items", DETAIL, "invitations", "inst").ids("inst_id", "id").children("inst_items", "invitation_pages", "inst_id")
                .same("inst", "invitationInfo");
        r("invitation/inst/delete", DELETE, "invitations", null).ids("inst_id", "id");
        // WeddingInvitationUserInfoActivity: a new invitation, or the one its inst_id names edited
        r("invitation/inst/create", ADD, "invitations", "inst").ids("inst_id").orUpdate().set("view_count", "0").pagesOf("template_id")
                .viewAt("/xitie/view/")
                .children("inst_items", "invitation_pages", "inst_id").same("inst", "invitationInfo");
        // WeddingInvitationShareActivity, WeddingMusicActivity (uploadShareInfo, saveMusic, deleteMusic): MJBaseHttpResult<String>
        r("invitation/inst/share", UPDATE, "invitations", null).ids("inst_id", "id").text("ok");
        r("invitation/inst/music", UPDATE, "invitations", null).ids("inst_id", "id").text("ok");
        r("invitation/music/list", GROUP, null, null).part("system", "music", Route.PAGE).part("myself", "music", "type", "myself", 5);
        r("invitation/music/delete", DELETE, "music", null).ids("music_id", "id").text("ok");
        r("invitation/upload/token", UPLOAD_TOKEN, null, null);
        // InvitationModel.getUploadToken: XitieUploadTokenBean.token for the (Qiniu stand-in) picture uploads
        r("xitie/upload/token", UPLOAD_TOKEN, null, null);

        // ---------------------------------------------------------------- messages, account, wallet, misc
        // SystemNotifyActivity: SystemEntity reads total_count and "mesages" (create_time, msg, title)
        r("message/message-getMessages", LIST, "messages", "mesages").mine().where("type", "system").set("is_read", "1");
        // LiveshowLexiRecomendFragment: NotifyLexiRecommendEntity reads total_count and details (push_type, article...)
        r("ucenter-getPushMessages", LIST, "push_messages", "details").photo(OBJECT);
        r("me/push/history", LIST, "push_messages", "list");
        r("me/asset", ME, null, "asset");
        // LiveShowMyAssetsActivity / LiveShowChongzhiActivity (LiveShowMyAssetsEntity): the user's balance and
        // balancebygold (the gold), and the recharge choices, in data itself
        r("zhibo-myAssets", ME, null, null).same("gold_num", "balancebygold").part("rechargeList", "recharges", 0);
        r("zhibo-toRecharge", LIST, "recharges", "rechargeList");
        r("pay/recharge/list", LIST, "recharges", "list");
        r("me/withdraw", LIST, "asset_records", "recordLists").mine();
        // LiveShowPresentRecordAtivity: the user's cash-outs (num, status, dateline as a date)
        r("zhibo-getCashList", LIST, "asset_records", "recordLists").mine().where("type", "withdraw").dates("dateline");
        r("me/balance/withdraw/list", LIST, "asset_records", "list").mine();
        r("ucenter/ucenter-getAssetRecord", LIST, "asset_records", "list").mine();
        // ShareIncomeActivity: each of LiveShowMyRecommendIncomeBean.revenues carries the sharing user and its revenue
        r("me/asset/share-from-other", LIST, "asset_records", "revenues").mine().where("type", "share");
        // PersonalCeterInviteActivity (LiveShowInviteDetailEntity) reads the invited users inside invite_info
        r("ucenter-invite", GROUP, null, null).part("invite_info.users", "invites", 0).ofMine();
        r("ucenter/invite-invite", LIST, "invites", "users").mine();
        r("ucenter-toInvite", ADD, "invites", null);
        r("passport-editmobile", PROFILE, null, null);
        r("passport-check", THIRD_CHECK, null, "member");
        // LiveShowMyAssetsActivity and WXAuthenActivity read data.is_bind
        r("member/isbind/wechat", ME, null, null);
        r("activity/xtjc", LIST, "activities", "list");
        r("signin-pointDef", LIST, "recharges", "points");
        r("trace/event", ADD, "events", null);
        // PointModel.addPoint (point.model): MJBaseHttpResult<String>
        r("point/add", ADD, "points", null).text("ok");
        // GiftListActivity: MessageGiftListEntity reads total_count and rewards (user, gift_name, rewardTime)
        r("zhibo/reward/tome/list", LIST, "rewards", "rewards").parent("user", "users", "uid");
        // PersonalCenterApi.getBalance: RedPackgeBean (balance, limits, openId, realname) from the user's record
        r("me/balance", ME, null, null);
        r("me/balance/withdraw", ADD, "asset_records", null).set("type", "withdraw").set("status", "0");
        r("xitie/withdraw", ADD, "asset_records", null).set("type", "withdraw").set("status", "0");
        // InvitationGetCashActivity confirms the amount alone (no record yet) before xitie/withdraw: accepted
        r("xitie/withdraw/confirm", ME, null, null);
        // LiveShowPresentRecordAtivity reads status "1" as a withdrawal in progress
        r("zhibo-toGetCash", ADD, "asset_records", null).set("type", "withdraw").set("status", "1");
        // LiveShowGetCashActivity (assets): UserTiXianEntity reads flag 1 for a taken request
        r("wexin/wthdraw", ADD, "asset_records", null).set("type", "withdraw").set("status", "0").set("flag", "1");
        r("signin-my_signin", ADD, "signins", null);
        r("signin-numsByUid", COUNT, "signins", "nums").mine();
        r("signin-getPoint", ME, null, "point");
        r("article-getFace", ME, null, "member");
        r("data-about", LIST, "pages", "about").where("name", "about");
        r("data-dengji", LIST, "levels", "levels");
        r("chat/register", ME, null, "yunXinKeFuInfo");
        // JumpRouter.queryKefuAndChat opens the chat with yunXinKeFuInfo, the adviser who answers consults (user 10002)
        r("chat/query", LIST, "chat_messages", "messageList").part("yunXinKeFuInfo", "users", "uid", "10002", Route.ONE);
        r("shop-download", ADD, "leads", null).set("kind", "shop");
        r("hotel-download", ADD, "leads", null).set("kind", "hotel");
        r("shop-Release", ADD, "leads", null).set("kind", "wedding_demand");
        r("hotel-Release", ADD, "leads", null).set("kind", "hotel_demand");
        r("xitie/ve/compose", UPDATE, "invitations", null).ids("xitie_id", "id").set("compose_status", "1");
        r("wedmv/ve/compose", UPDATE, "invitations", null).ids("wedmv_id", "id").set("compose_status", "1");

        // ---------------------------------------------------------------- pay: orders are kept, never paid here (the pay stand-in answers unpaid)
        r("wexin/order/create", ADD, "orders", null).set("pay_status", "0").set("status", "0");
        r("xitie/video/payorder/create", ADD, "orders", null).set("kind", "xitie").set("pay_status", "0");
        r("wedmv/video/payorder/create", ADD, "orders", null).set("kind", "wedmv").set("pay_status", "0");
        r("zhibo-rewardByWxPay", ADD, "orders", null).set("kind", "reward").set("pay_status", "0");
        r("wexin/order/query", DETAIL, "orders", null).ids("order_id", "out_trade_no", "id");
        r("weixin/unifiedorder/query", DETAIL, "orders", null).ids("order_id", "out_trade_no", "id");
        r("wexin/order/callback", DETAIL, "orders", null).ids("order_id", "out_trade_no", "id");
        r("hotel-notify_verify", DETAIL, "orders", null).ids("order_id", "out_trade_no", "id");
        r("hotel-paymentComplet", DETAIL, "orders", null).ids("order_id", "out_trade_no", "id");
        r("market/product-notify_verify", DETAIL, "wine_orders", null).ids("order_id", "out_trade_no", "id");
        r("zhibo-wxPayCallBackForRecharge", DETAIL, "orders", null).ids("order_id", "out_trade_no", "id");
        r("zhibo-wxPayCallBackForReward", DETAIL, "orders", null).ids("order_id", "out_trade_no", "id");

        // ---------------------------------------------------------------- password log-in, log-out, third-party sign-in (not here)
        r("passport-signup", LOGIN, null, null);
        r("passport-resetPasswdVerifyCode", SEND_CODE, null, null);
        r("passport-resetPasswd", SET_PASSWORD, null, null);
        r("passport-editPasswd", SET_PASSWORD, null, null);
        r("logout", LOGOUT, null, null);
        r("passport-loginout", LOGOUT, null, null);
        r("cancleAccount", UNREGISTER, null, null);
        r("login/openid", REFUSE, null, null);
        r("login/clflash", REFUSE, null, null);
        r("login/clvalidate", REFUSE, null, null);
        r("passport-otherLogin", LOGIN, null, null);
        r("admin-login", REFUSE, null, null);
        r("member/bind/adminid", REFUSE, null, null);
        r("member/bind/wechat", PROFILE, null, null).set("is_bind", "1");
        r("member/unbind/wechat", PROFILE, null, null).set("openid", "").set("is_bind", "0");
        // LiveShowMyAssetsActivity asks whether WeChat is bound (an openid kept by zhibo-saveOpenid) before a cash-out
        r("zhibo-bindWechat", BOUND, null, "openid");
        r("zhibo-saveOpenid", PROFILE, null, null);
        r("wx/tencent/api/federationToken", UPLOAD_TOKEN, null, null);
        r("static-access", ADD, "events", null);
        r("return-data", ADD, "events", null);
        TABLE = Collections.unmodifiableMap(T);
    }

    private Routes() {
    }
}
