package com.velvaria.stub;

import static com.velvaria.stub.Route.Action.ADD;
import static com.velvaria.stub.Route.Action.COUNT;
import static com.velvaria.stub.Route.Action.DELETE;
import static com.velvaria.stub.Route.Action.DETAIL;
import static com.velvaria.stub.Route.Action.GROUP;
import static com.velvaria.stub.Route.Action.LIST;
import static com.velvaria.stub.Route.Action.LOGIN;
import static com.velvaria.stub.Route.Action.MARK;
import static com.velvaria.stub.Route.Action.MARKED;
import static com.velvaria.stub.Route.Action.ME;
import static com.velvaria.stub.Route.Action.PROFILE;
import static com.velvaria.stub.Route.Action.SEND_CODE;
import static com.velvaria.stub.Route.Action.TOGGLE;
import static com.velvaria.stub.Route.Action.UNMARK;
import static com.velvaria.stub.Route.Action.UPDATE;
import static com.velvaria.stub.Route.Action.UPLOAD;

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
 *     takes its place.
 *   - "flag" "1" + "msg": the zhibo-*.html handlers (LiveShowInviteActivity,
 *     LiveShowNotifyDetailActivity, LiveShowGetCashActivity) test optString("flag") == "1" and
 *     toast optString("msg"); "success": LiveShowDetailsActivity tests optBoolean("success").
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

        // ---------------------------------------------------------------- home tab
        // WeddingApi.getShopHomepage(page, limit): HomeEntity
        r("shop/homepage", GROUP, null, null)
                .part("banners", "ads", "position", "banner", 0).part("advs", "ads", "position", "adv", 0)
                .part("icons", "ads", "position", "icon", 0).part("activityAdvs", "ads", "position", "activity", 0)
                .part("timeLimitAdvs", "ads", "position", "timelimit", 0).part("toolAdvs", "ads", "position", "tool", 0)
                .part("topic_block", "topics", 4).part("article_block", "articles", 4)
                .part("headlines", "articles", "is_headline", "1", 5).part("wedding_news", "articles", 5)
                .part("products", "products", 6).part("cases", "cases", -1);
        r("tool/homepage", GROUP, null, null)
                .part("tools", "tools", 0).part("banners", "ads", "position", "tool", 0).part("articles", "articles", 4);
        r("ziying/homepage", GROUP, null, null)
                .part("banners", "ads", "position", "banner", 0).part("shops", "shops", "is_zy", "1", 0)
                .part("products", "products", -1);
        r("ziying/hot/products", LIST, "products", "products").where("is_hot", "1");

        // ---------------------------------------------------------------- personal centre and log-in
        r("ucenter-newUcenter", ME, null, "member");
        r("ucenter-ucenter", ME, null, "member");
        r("ucenter-myInfo", ME, null, "member");
        r("ucenter-memberinfo", ME, null, "member");
        r("me/homepage", ME, null, "member");
        r("me/profile", ME, null, null);
        r("me/profile/setting", PROFILE, null, null);
        r("passport-saveInfo", PROFILE, null, null);
        r("login/send-verifycode", SEND_CODE, null, null);
        r("login/send-verifycode/voice", SEND_CODE, null, null);
        r("passport-sendVerifyCode", SEND_CODE, null, null);
        r("passport-sendCode", SEND_CODE, null, null);
        r("login/verifycode", LOGIN, null, null);
        r("login/verifycode-openid", LOGIN, null, null);
        r("passport-verifyCode", LOGIN, null, null);
        r("passport-login", LOGIN, null, null);
        r("message/unread/count", COUNT, "messages", "unread").mine().where("is_read", "0");

        // ---------------------------------------------------------------- uploads
        r("invitation-uploadFile", UPLOAD, null, null);
        r("upload-uploadfile", UPLOAD, null, null);
        r("shequ/data-uploadFile", UPLOAD, null, null);
        r("xitie/music/upload", UPLOAD, null, null);

        TABLE = Collections.unmodifiableMap(T);
    }

    private Routes() {
    }
}
