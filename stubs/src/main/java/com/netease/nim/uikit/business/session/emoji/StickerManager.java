// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nim.uikit.business.session.emoji;

import android.net.Uri;

/** Stickers, by category and name: the app's assets under sticker/<category>/<name>. */
public class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public Uri getStickerUri(String category, String name) {
        return Uri.parse("file:///android_asset/sticker/" + category + "/" + name);
    }
}
