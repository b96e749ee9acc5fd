/*
 * Static shortcuts onto JumpRouter. Many names map to the same call, and each fills the route's
 * extra arguments with an empty string or null so callers need not pass them. The methods hold no
 * state and only forward their arguments. Changing one route's defaults therefore means editing
 * every alias that shares the call.
 */
package com.velvaria.utils;

import android.content.Context;

import com.velvaria.entity.AdsBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.shence.ShenceBaseParam;

import app.util.JumpRouter;

/**
 * Opens the app's screens (web pages, shops, hotels, products, cases, questions, live shows, ads)
 * through the routes of {@link JumpRouter}.
 */
public class ActivityRouter {

    /**
     * All five web-page names forward the same four arguments to openWebPageSimple.
     */
    public static void openWebPage(Context context, String url, String title, ShareBean share) {
        JumpRouter.openWebPageSimple(context, url, title, share);
    }

    public static void openWebView(Context context, String url, String title, ShareBean share) {
        JumpRouter.openWebPageSimple(context, url, title, share);
    }

    public static void toWebView(Context context, String url, String title, ShareBean share) {
        JumpRouter.openWebPageSimple(context, url, title, share);
    }

    public static void openWeb(Context context, String url, String title, ShareBean share) {
        JumpRouter.openWebPageSimple(context, url, title, share);
    }

    public static void startWebActivity(Context context, String url, String title, ShareBean share) {
        JumpRouter.openWebPageSimple(context, url, title, share);
    }

    /**
     * The four shop names open the same shop home for shopId.
     */
    public static void openShop(Context context, String shopId) {
        JumpRouter.openShopHome(context, shopId);
    }

    public static void openShopDetail(Context context, String shopId) {
        JumpRouter.openShopHome(context, shopId);
    }

    public static void openHotelShop(Context context, String shopId) {
        JumpRouter.openShopHome(context, shopId);
    }

    public static void toShopDetail(Context context, String shopId) {
        JumpRouter.openShopHome(context, shopId);
    }

    /**
     * The three hotel names pass an empty third argument to openHotelDetail.
     */
    public static void openHotel(Context context, String hotelId) {
        JumpRouter.openHotelDetail(context, hotelId, "");
    }

    public static void openHotelDetail(Context context, String hotelId) {
        JumpRouter.openHotelDetail(context, hotelId, "");
    }

    public static void toHotelDetail(Context context, String hotelId) {
        JumpRouter.openHotelDetail(context, hotelId, "");
    }

    /**
     * The four product names pass productId with an empty second argument.
     */
    public static void openProduct(Context context, String productId) {
        JumpRouter.openDirectProductDetail(context, productId, "");
    }

    public static void openProductDetail(Context context, String productId) {
        JumpRouter.openDirectProductDetail(context, productId, "");
    }

    public static void startProductDetail(Context context, String productId) {
        JumpRouter.openDirectProductDetail(context, productId, "");
    }

    public static void toProductDetail(Context context, String productId) {
        JumpRouter.openDirectProductDetail(context, productId, "");
    }

    /**
     * openAd, toAdsJump and route all use the default ad handling; openAdDetail is the only ad
     * route that sets its own tracking parameter.
     */
    public static void openAd(Context context, AdsBean ad) {
        JumpRouter.handleAdsJumpDefault(context, ad);
    }

    /** The home tab's banners, ad slots and popup: tracked as the home's ad slots (case 133 reads the position). */
    public static void openAdDetail(Context context, AdsBean ad) {
        // The tracking page and slot are fixed strings here, and the final argument is null.
        JumpRouter.handleAdsJump(context, ad, new ShenceBaseParam("首页", "首页-广告位"), null);
    }

    public static void toAdsJump(Context context, AdsBean ad) {
        JumpRouter.handleAdsJumpDefault(context, ad);
    }

    public static void route(Context context, AdsBean ad) {
        JumpRouter.handleAdsJumpDefault(context, ad);
    }

    /**
     * The four live names pass zhiboId and uid unchanged to openLiveShowDetails.
     */
    public static void openLive(Context context, String zhiboId, String uid) {
        JumpRouter.openLiveShowDetails(context, zhiboId, uid);
    }

    public static void openLiveHome(Context context, String zhiboId, String uid) {
        JumpRouter.openLiveShowDetails(context, zhiboId, uid);
    }

    public static void openLiveRoom(Context context, String zhiboId, String uid) {
        JumpRouter.openLiveShowDetails(context, zhiboId, uid);
    }

    public static void openMemberLive(Context context, String zhiboId, String uid) {
        JumpRouter.openLiveShowDetails(context, zhiboId, uid);
    }

    /**
     * Both case names open the case detail for albumId.
     */
    public static void openCase(Context context, String albumId) {
        JumpRouter.openShopCaseDetail(context, albumId);
    }

    public static void toCaseDetail(Context context, String albumId) {
        JumpRouter.openShopCaseDetail(context, albumId);
    }

    /**
     * Both case-list names pass an empty second argument.
     */
    public static void openCaseList(Context context) {
        JumpRouter.openDirectCaseList(context, "");
    }

    public static void toCaseList(Context context) {
        JumpRouter.openDirectCaseList(context, "");
    }

    public static void openProductList(Context context) {
        JumpRouter.openDirectProductList(context, "");
    }

    /**
     * Unlike openProductList, this passes the caller's positionFrom through.
     */
    public static void toProductList(Context context, String positionFrom) {
        JumpRouter.openDirectProductList(context, positionFrom);
    }

    /**
     * Both question names pass an empty second argument.
     */
    public static void openQuestionDetail(Context context, String detailId) {
        JumpRouter.openLiveShowQuestionDetail(context, detailId, "");
    }

    public static void toQuestionDetail(Context context, String detailId) {
        JumpRouter.openLiveShowQuestionDetail(context, detailId, "");
    }

    /**
     * Only articleId is given; the other four arguments are empty strings or null.
     */
    public static void openArticleDetail(Context context, String articleId) {
        JumpRouter.openArticleDetail(context, articleId, "", null, "", "");
    }

    public static void openAskQuestion(Context context, String topicTitle, String isQuestion) {
        // The compose screen for a new post: isQuestion "1" asks a question, "0" posts.
        JumpRouter.openLiveShowSendMessage(context, "0", topicTitle, "", isQuestion, "", "", "");
    }

    public static void openQuestionEditor(Context context, String topicTitle, String isQuestion) {
        // The compose screen for a new post: isQuestion "1" asks a question, "0" posts.
        JumpRouter.openLiveShowSendMessage(context, "0", topicTitle, "", isQuestion, "", "", "");
    }

    /**
     * openFeed passes positionFrom to the home tab route, while navigate uses the default home
     * route without one.
     */
    public static void openFeed(Context context, String positionFrom) {
        JumpRouter.openHomeFragmentTab(context, positionFrom);
    }

    public static void navigate(Context context) {
        JumpRouter.openHomeFragmentDefault(context);
    }

    /**
     * Opens the article list for typeId.
     */
    public static void startGuideCategory(Context context, String typeId, String title) {
        JumpRouter.openArticleList(context, typeId);
    }
}
