/*
 * Cookies live in a map keyed by name, "@", domain and path, mirrored into a private preferences
 * file. The constructor rebuilds the map from that file, where each entry holds a URL line and
 * then the cookie's text. saveFromResponse adds or replaces cookies in both places. loadForRequest
 * returns the matching cookies and drops expired ones from both places. Both methods are
 * synchronized on the store, which guards the shared map.
 */
package com.zenmerel.wkxannotationlib.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies kept in the app's preferences, so they outlive the process; given to a client with
 * AsyncHttpClient.setCookieStore.
 */
public class PersistentCookieStore implements CookieJar {

    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof String)) {
                continue;
            }
            // Splitting at the first newline gives the URL and the cookie text; an entry without a
            // newline is skipped.
            String[] parts = ((String) value).split("\n", 2);
            if (parts.length < 2) {
                continue;
            }
            HttpUrl url = HttpUrl.parse(parts[0]);
            // Cookie.parse needs a URL to read the cookie against. Entries that fail to parse are
            // left out of the map but stay in the preferences.
            Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
            if (cookie != null) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : list) {
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            cookies.put(key, cookie);
            editor.putString(key, url.scheme() + "://" + cookie.domain() + cookie.path() + "\n" + cookie.toString());
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<Cookie>();
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> entry = it.next();
            Cookie cookie = entry.getValue();
            if (cookie.expiresAt() < now) {
                // Removing through the iterator keeps the loop valid while the map shrinks.
                it.remove();
                prefs.edit().remove(entry.getKey()).apply();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
