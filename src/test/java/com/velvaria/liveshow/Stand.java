package com.velvaria.liveshow;

import com.velvaria.entity.UserData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.UserManager;

/** The signed-in sample user, and what the server stand-in holds, read back over its own paths. */
final class Stand {
    private Stand() {
    }

    static void signIn(String uid) {
        UserData user = new UserData();
        user.setUid(uid);
        UserManager.saveUserData(user);
    }

    /** The stand-in's answer to GET root/api5/PATH (path with its query). */
    static String get(String path) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("velvaria.api.root") + "/api5/" + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
