/*
 * Starts screens for web pages, shops, products, ads, cases, articles, user pages and live shows
 * by handing the arguments to JumpRouter, with empty strings or null for the options it does not
 * set. The home container and the login screen are instead started directly with intents from the
 * application context, which is why those two calls need no Context argument.
 */
package com.velvaria.utils;

import android.content.Context;
import android.content.Intent;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.LoginActivity;

import app.util.JumpRouter;

/**
 * Opens shops, products, ads, user pages, the home container and the login screen (through
 * {@link JumpRouter} where it has the route).
 */
public class ShopNavigator {

    public static void toWebPage(Context context, String url, String title, ShareBean share) {
        JumpRouter.openWebPageSimple(context, url, title, share);
    }

    /**
     * openShop and openShopDetail open the same shop home page.
     */
    public static void openShop(Context context, String shopId) {
        JumpRouter.openShopHome(context, shopId);
    }

    public static void openShopDetail(Context context, String shopId) {
        JumpRouter.openShopHome(context, shopId);
    }

    /**
     * openProductDetail and toProductDetail are the same JumpRouter call.
     */
    public static void openProductDetail(Context context, String productId) {
        JumpRouter.openDirectProductDetail(context, productId, "");
    }

    public static void toProductDetail(Context context, String productId) {
        JumpRouter.openDirectProductDetail(context, productId, "");
    }

    /**
     * jump and toAdPage both leave the ad's target to JumpRouter's default handling.
     */
    public static void jump(Context context, AdsBean ad) {
        JumpRouter.handleAdsJumpDefault(context, ad);
    }

    public static void toAdPage(Context context, AdsBean ad) {
        JumpRouter.handleAdsJumpDefault(context, ad);
    }

    public static void toCaseDetail(Context context, String caseId) {
        JumpRouter.openDirectCaseDetails(context, caseId, "");
    }

    public static void openArticleDetail(Context context, String articleId) {
        JumpRouter.openArticleDetail(context, articleId, "", null, "", "");
    }

    /**
     * openHomePage and openUserPage both open the user's profile.
     */
    public static void openHomePage(Context context, UserBaseBean user) {
        JumpRouter.openUserProfile(context, user, "");
    }

    public static void openUserPage(Context context, UserBaseBean user) {
        JumpRouter.openUserProfile(context, user, "");
    }

    public static void toLiveRoom(Context context, UserBaseBean user) {
        // A null user opens nothing. Otherwise the room is chosen by the user's live-show id and
        // uid.
        if (user != null) {
            JumpRouter.openLiveShowDetails(context, user.getZhibo_id(), user.getUid());
        }
    }

    public static void toPublishLiveShow(Context context, String topicTitle, String isQuestion) {
        JumpRouter.openLiveShowSendMessage(context, "0", topicTitle, "", isQuestion, "", "", "");
    }

    public static void navigate(boolean clearTask) {
        Intent intent = new Intent(GaudetenetApplication.getAppContext(), HomePageFragmentActivity.class);
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            // With clearTask set, the existing task is cleared so the home screen becomes its
            // root. CLEAR_TASK only takes effect together with NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        GaudetenetApplication.getAppContext().startActivity(intent);
    }

    public static void toLogin(boolean fromPersonalCenter) {
        Intent intent = new Intent(GaudetenetApplication.getAppContext(), LoginActivity.class);
        // NEW_TASK is needed here too, because the application context starts the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GaudetenetApplication.getAppContext().startActivity(intent);
    }
}
