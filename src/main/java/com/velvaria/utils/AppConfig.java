package com.velvaria.utils;

import com.velvaria.app.GaudetenetApplication;

import app.util.ApiEndpoints;

/**
 * The server addresses the screens build requests and pages on (all derived from the app's server
 * root, see GaudetenetApplication.getApiBaseUrl), and the flags and ids screens hand to each
 * other while the app runs.
 */
public class AppConfig {

    /** The server root, e.g. "http://127.0.0.1:8089". */
    public static final String API_HOST = ApiEndpoints.hostName;
    /** The mobile API root ("…/mobile/"); request paths like "hotel-detail.html" go after it. */
    public static final String BASE_URL = ApiEndpoints.mobileBaseUrl;
    public static final String API_URL = ApiEndpoints.mobileBaseUrl;
    public static final String serverUrl = ApiEndpoints.mobileBaseUrl;
    /** The server root without a trailing slash (page paths start with "/"). */
    public static final String baseUrl = ApiEndpoints.hostName;
    /** The root of the web pages shown in the app's web view, with its trailing slash. */
    public static final String WEB_URL = GaudetenetApplication.getBaseUrl();
    public static final String WEB_BASE_URL = GaudetenetApplication.getBaseUrl();
    public static final String shareBaseUrl = GaudetenetApplication.getBaseUrl();
    public static final String imageBaseUrl = ApiEndpoints.filesBaseUrl;
    /** A user's home page; %s is the uid. */
    public static final String UID_PAGE_URL = ApiEndpoints.mobileBaseUrl + "ucenter-home.html?uid=%s";
    /** Where the newest app package is offered. */
    public static final String UPDATE_URL = ApiEndpoints.downloadUrl;

    /** The showHint flag the chat screens pass when they sign in to the chat service. */
    public static final boolean CHAT_LOGIN_TYPE = true;
    public static final boolean CHAT_LOGIN_OPTION = true;

    /** Analytics switches (the analytics SDKs are stand-ins that send nothing). */
    public static boolean GROWINGIO_ENABLED = false;
    public static boolean enableGrowingIO = false;
    public static boolean growingEnabled = false;
    public static boolean growingIoEnabled = false;
    public static boolean statisticsEnabled = false;
    public static boolean trackEnabled = false;
    public static boolean trackingEnabled = false;

    /** Whether questions by operation staff are marked. */
    public static boolean showOperationMark = true;
    public static boolean isShowOperation = true;

    /** The shop and product category the shop screens are showing. */
    public static String shopId = "";
    public static String catId = "";

    /** Hand-over flags between screens. */
    public static boolean refreshSetsDetail = false;
    public static boolean setDetailShowing = false;
    public static boolean setsFromAdvert = false;
    public static boolean isFromShopDetail = false;
    public static int forumDataChanged = 0;

    /** What a pending payment was for, read back when the pay screen returns. */
    public static int orderMode = 0;
    public static int payScene = 0;
    public static int payType = 0;
    public static int wxPaySource = 0;
}
