// Stand-in for the NetEase IM UIKit's resource class (com.netease.nim.uikit.R): the real UIKit library is not in
// the build, so its R class is missing. In an app build a library's R ids are the app's merged ids, so each id
// here is the app's own id of the same name. Only the ids the app reads are listed.
package com.netease.nim.uikit;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int tv_send = com.velvaria.R.id.tv_send;

        private id() {
        }
    }
}
