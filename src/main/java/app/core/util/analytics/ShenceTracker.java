/*
 * Turns parameter beans into a single JSONObject and hands it to the Sensors SDK's shared
 * instance, either as a named event (track) or as user profile properties (profileSet). Every
 * public event method funnels into send, which merges the base bean before the page bean, so on a
 * shared key the page's value wins; merge flattens a bean through Gson unless it is already a
 * JSONObject.
 */
package app.core.util.analytics;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Sends the app's Sensors (神策) events: each call merges the fields of its parameter beans (the
 * common base parameters and the page's own) into one property set and tracks it under the
 * method's name. The members are static, so INSTANCE.track(...) and track(...) are the same call.
 */
public class ShenceTracker {

    /**
     * One shared instance; the three fields below all point at this same object, so any of the
     * four names may be used.
     */
    public static final ShenceTracker INSTANCE = new ShenceTracker();
    public static final ShenceTracker instance = INSTANCE;
    public static final ShenceTracker tracker = INSTANCE;
    public static final ShenceTracker ShenceTracker = INSTANCE;

    private static final Gson GSON = new Gson();

    /**
     * Private so no other instance exists; callers use the static methods or one of the aliases.
     */
    private ShenceTracker() {
    }

    public static void track(Object baseParam, Object pageParam) {
        send("track", baseParam, pageParam);
    }

    public static void trackClick(Object baseParam, Object pageParam) {
        send("trackClick", baseParam, pageParam);
    }

    public static void trackButtonClick(Object baseParam, Object pageParam) {
        send("trackButtonClick", baseParam, pageParam);
    }

    public static void trackWeddingPage(Object baseParam, Object pageParam) {
        send("trackWeddingPage", baseParam, pageParam);
    }

    public static void trackHomePageClick(Object baseParam, Object pageParam) {
        send("trackHomePageClick", baseParam, pageParam);
    }

    public static void trackXitieEvent(Object baseParam, Object pageParam) {
        send("trackXitieEvent", baseParam, pageParam);
    }

    public static void trackAskPageClick(Object baseParam, Object pageParam) {
        send("trackAskPageClick", baseParam, pageParam);
    }

    public static void trackEvent(Object baseParam, Object pageParam) {
        send("trackEvent", baseParam, pageParam);
    }

    public static void trackPage(Object baseParam, Object pageParam) {
        send("trackPage", baseParam, pageParam);
    }

    public static void trackWeddingPageClick(Object baseParam, Object pageParam) {
        send("trackWeddingPageClick", baseParam, pageParam);
    }

    public static void trackPageClick(Object baseParam, Object pageParam) {
        send("trackPageClick", baseParam, pageParam);
    }

    public static void trackOwnerClick(Object baseParam, Object pageParam) {
        send("trackOwnerClick", baseParam, pageParam);
    }

    public static void trackHotelPage(Object baseParam, Object pageParam) {
        send("trackHotelPage", baseParam, pageParam);
    }

    /** Sets the signed-in user's profile properties. */
    public static void setUserProfile(Object profileParam) {
        // Starts empty, so a null profile bean sends an empty property set.
        JSONObject properties = new JSONObject();
        merge(properties, profileParam);
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }

    /**
     * The event name sent is the string passed in, which each public method sets to its own name.
     */
    private static void send(String event, Object baseParam, Object pageParam) {
        JSONObject properties = new JSONObject();
        // Order matters because put overwrites: base {"a":1,"b":2} then page {"b":3} yields
        // {"a":1,"b":3}.
        merge(properties, baseParam);
        merge(properties, pageParam);
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    private static void merge(JSONObject into, Object bean) {
        if (bean == null) {
            return;
        }
        try {
            // A JSONObject is copied key by key as it is; other beans go through Gson, which by
            // default leaves out null fields, so a null field never erases a value already merged.
            JSONObject fields = bean instanceof JSONObject ? (JSONObject) bean : new JSONObject(GSON.toJson(bean));
            Iterator<String> keys = fields.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                into.put(key, fields.get(key));
            }
        } catch (JSONException e) {
            // a bean that is no JSON object (a plain value) adds nothing
        }
    }
}
