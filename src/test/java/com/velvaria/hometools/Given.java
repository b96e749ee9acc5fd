package com.velvaria.hometools;

import com.velvaria.entity.City;
import com.velvaria.entity.UserData;
import com.velvaria.utils.FileManagement;

import app.util.UserManager;

/** What the program has set before these screens open: the chosen city, the signed-in sample user, the app running. */
final class Given {
    private Given() {
    }

    /** The user picked Changsha (the city of the stand-in's sample records, direct shop 1) in the city list. */
    static void changshaChosen() {
        UserManager.setSelectedCity(new City("长沙", "changsha", "430100", "1", "1", "1"));
    }

    /** The sample user 10001 signed in earlier, and the app's screens are already running (not opened by a push). */
    static void signedInAndRunning() {
        UserData user = new UserData();
        try {
            user.parseJsonData(new org.json.JSONObject("{\"uid\": \"10001\", \"cityid\": \"430100\", \"city_id\": \"430100\"}"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        FileManagement.setUserData(user);
        // the app's task holds the home container and the screen that opens these (StringUtils.isAppRunning)
        android.app.ActivityManager.AppTask task = org.robolectric.shadows.ShadowAppTask.newInstance();
        android.app.ActivityManager.RecentTaskInfo info = new android.app.ActivityManager.RecentTaskInfo();
        info.numActivities = 2;
        ((org.robolectric.shadows.ShadowAppTask) org.robolectric.shadow.api.Shadow.extract(task)).setTaskInfo(info);
        android.app.ActivityManager am = (android.app.ActivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(am).setAppTasks(java.util.Collections.singletonList(task));
    }

    /** Reads what the stand-in now answers at path (as the app would ask), to check a record was stored. */
    static String standIn(String path) throws java.io.IOException {
        java.net.URL url = new java.net.URL(System.getProperty("velvaria.api.root") + path);
        try (java.io.InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
