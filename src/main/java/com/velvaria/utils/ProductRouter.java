package com.velvaria.utils;

import android.content.Context;

import app.util.JumpRouter;

/**
 * Opens a direct-sale product or a web page (through {@link JumpRouter}).
 */
public class ProductRouter {

    public static void openProductDetail(Context context, String productId) {
        JumpRouter.openDirectProductDetail(context, productId, "");
    }

    public static void openWebView(Context context, String url) {
        JumpRouter.openWebPageSimple(context, url, "", null);
    }
}
