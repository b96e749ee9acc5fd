package com.velvaria.utils;

import android.content.Context;

import app.util.JumpRouter;

/**
 * Opens the customer-service chat of a shop or hotel (see JumpRouter.queryKefuAndChat).
 */
public class ChatUtils {

    private static ChatUtils instance;

    public static synchronized ChatUtils getInstance() {
        if (instance == null) {
            instance = new ChatUtils();
        }
        return instance;
    }

    /** type is the seller kind ("hotel"...), sellerId the shop or hotel. */
    public void startChat(Context context, String type, String sellerId, String productId, String companyName) {
        JumpRouter.startVisitChat(context, sellerId, productId, type, companyName);
    }

    public void openChat(Context context, String type, String sellerId, String productId, String companyName) {
        JumpRouter.startVisitChat(context, sellerId, productId, type, companyName);
    }

    /** The chat about a tip the user tapped; the tip's title is sent along as the page it came from. */
    public void startChatWithTip(Context context, String type, String sellerId, String productId, String companyName, String tip) {
        JumpRouter.queryKefuAndChat(context, sellerId, productId, type, companyName, tip);
    }

    /** Nothing is held between chats. */
    public void release() {
    }
}
