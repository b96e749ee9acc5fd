package com.velvaria.hometools;

import com.velvaria.entity.City;

import app.util.UserManager;

/** What the program has set before these screens open: the chosen city, the app running. */
final class Given {
    private Given() {
    }

    /** The user picked Changsha (the city of the stand-in's sample records, direct shop 1) in the city list. */
    static void changshaChosen() {
        UserManager.setSelectedCity(new City("长沙", "changsha", "430100", "1", "1", "1"));
    }

    /**
     * The app's task as the system keeps it once the home container and the screen that opens these run
     * (StringUtils.isAppRunning reads it; the host keeps no task of its own).
     */
    static void running() {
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
